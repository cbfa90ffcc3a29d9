/*
 * Turns one condition written in quest script text into an object that evaluates to 1 (true), 0
 * (false) or a negative value meaning it does not apply. parse tries its patterns in a fixed
 * order. The order is a [major; minor; compares] event check, a {name} quest condition, a (:name:)
 * collection, a (*text*) variable compare and a (name) global condition. Text matching none of
 * them becomes an always-true condition. evaluate and evaluateDialog treat every kind the same way
 * except event checks. Quest and global conditions take their result from QuestEventHandler
 * through a condition key built when the object is created.
 */
package com.solvadex.game.event;

import android.graphics.Point;

import com.solvadex.game.data.GameState;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QCCondition {
	/**
	 * Every pattern allows whitespace around its parts. In the bracket form, group 2 is the major
	 * event name and group 3 the minor. Group 4 holds the compare chain, which is everything after
	 * the second run of semicolons. In the brace and paren forms, group 2 is a run of '!' and
	 * group 3 is the name; in the tag and comment forms, group 2 is the name.
	 */
	private static Pattern bracketPattern=Pattern.compile("[\\s]*[\\[][\\s]*(([\\S]*)[\\s]*[;]+[\\s]*([\\S]*)[\\s]*[;]+[\\s]*([\\S\\s]*))[\\s]*[\\]][\\s]*"),
			bracePattern=Pattern.compile("[\\s]*[{][\\s]*(([!]*)[\\s]*([\\S]*))[\\s]*[}][\\s]*"),
			commentPattern=Pattern.compile("[\\s]*[(][*][\\s]*([\\s]*([\\S]*))[\\s]*[*][)][\\s]*"),
			tagPattern=Pattern.compile("[\\s]*([(][\\:][\\s]*([\\S]*)[\\s]*[\\:][)])[\\s]*"),
			parenPattern=Pattern.compile("[\\s]*[(][\\s]*(([!]*)[\\s]*([\\S]*))[\\s]*[)][\\s]*"),
			combinePattern=Pattern.compile("([^|&]+)([&|]+)[\\s]*([\\S\\s]*[\\S])[\\s]*");
	// kind: 0 always true, 1 event compare, 2 condition of the quest, 3 global condition, 4 variable compare, 5 collection
	private int kind=0;
	/**
	 * Condition key for kinds 2 and 3, produced by QuestEventHandler.conditionKey; it stays null
	 * for the other kinds.
	 */
	private Integer value=null;
	/**
	 * Read only for kinds 2 and 3, where it inverts the looked-up condition state.
	 */
	private boolean negated=false;
	/**
	 * x is the event major id and y the minor id; when there are no compares, a y of 0 matches any
	 * minor id.
	 */
	private Point position=null;
	/**
	 * Compare chain for kind 1: operators.get(i) joins compares i and i+1, where 1 means or and 0
	 * means and.
	 */
	private ArrayList compares=null;
	private ArrayList operators=null;
	private QCVarCompare varCompare=null;
	private QCQuestBlock questBlock;
	/**
	 * Set only for kind 5; while it is null, the condition evaluates to 0.
	 */
	private QCCollectionBlock collectionBlock=null;
	
	public QCCondition(QCQuestBlock questBlock) {
		this.questBlock=questBlock;
	}
	/**
	 * Kind 2 keys the name to the owning quest's key, so the same name in two quests gives two
	 * keys. Any other kind pairs the name with a fixed second part, so the key does not depend on
	 * the quest.
	 */
	public QCCondition(QCQuestBlock questBlock, int kind, boolean negated, String value) {
		this.questBlock=questBlock;
		this.kind=kind;
		if(kind==2)
			this.value=QuestEventHandler.conditionKey(questBlock.getKey(), value);
		else
			this.value=QuestEventHandler.conditionKey(value, "-:_:_:-");
		this.negated=negated;
	}
	public QCCondition(QCQuestBlock questBlock, Point position, ArrayList compares, ArrayList operators) {
		this.questBlock=questBlock;
		kind=1;
		this.position=position;
		this.compares=compares;
		this.operators=operators;
	}
	public QCCondition(QCQuestBlock questBlock, QCVarCompare varCompare) {
		this.questBlock=questBlock;
		kind=4;
		this.varCompare=varCompare;
	}
	public QCCondition(QCQuestBlock questBlock, String varText) {
		this.questBlock=questBlock;
		kind=4;
		this.varCompare=QCVarCompare.parse(questBlock, varText);
	}
	/**
	 * Registers the clause block with the named collection, so the name must already be in
	 * QuestEventHandler.questHashes when the script is parsed.
	 */
	public QCCondition(QCConditionBlock clauseBlock, String collectionName) {
		questBlock=clauseBlock.getQuestBlock();
		kind=5;
		collectionBlock=(QCCollectionBlock)QuestEventHandler.questHashes.get(collectionName);
		collectionBlock.addCondition(clauseBlock);
	}
	/**
	 * Builds an event check with no quest block and an empty chain. Compares and operators are
	 * added later through addCompare and addOperator, and setQuestBlock attaches the quest.
	 */
	public QCCondition(Point position) {
		kind=1;
		this.position=position;
		compares=new ArrayList();
		operators=new ArrayList();
	}
	public QCCondition(Point position, QCCompare compare) {
		kind=1;
		this.position=position;
		compares=new ArrayList();
		compares.add(compare);
		operators=new ArrayList();
	}
	public static QCCondition parse(QCConditionBlock clauseBlock, String text) {
		Matcher mStub, m=bracketPattern.matcher(text);
		if(m.matches()) {
			Point position=new Point();
			position.x=EventType.parseMajor(m.group(2));
			position.y=EventType.parseMinor(m.group(3));
			// Packs major and minor as major*1000+minor, so major 6 with minor 1 gives 6001; this
			// code is passed to every compare in the chain.
			int positionCode=position.x*1000+position.y;
			text=m.group(4);
			ArrayList compares=new ArrayList(), operators=new ArrayList();
			while(text!=null && !text.equals("")) {
				// Splits off the text before the first & or |, then the operator run, then the
				// rest. For "a=1 | b=2 & c=3", the first pass yields "a=1 ", operator 1 and "b=2 &
				// c=3". The second pass yields "b=2 ", operator 0 and "c=3". "c=3" has no
				// operator, so the loop stops and the statement below adds it as the final
				// compare.
				m=combinePattern.matcher(text);
				if(m.matches()) {
					compares.add(QCCompare.parse(positionCode, m.group(1)));
					// A lone '|' becomes or (1); every other operator run becomes and (0).
					operators.add((m.group(2).equals("|")?1:0));
					text=m.group(3);
				} else
					break;
			}
			text.trim();
			if(text!=null && !text.equals(""))
				compares.add(QCCompare.parse(position.x*1000+position.y, text));
			return new QCCondition(clauseBlock.getQuestBlock(), position, compares, operators);
		} else {
			m=bracePattern.matcher(text);
			if(m.matches())
				return new QCCondition(clauseBlock.getQuestBlock(), 2, (m.group(2)!=null && m.group(2).equals("!")), m.group(3));
			else {
				mStub=tagPattern.matcher(text);
				if(mStub.matches()) {
					// The tag form becomes a kind 5 collection condition.
					return new QCCondition(clauseBlock, mStub.group(2));
				} else {
					mStub=commentPattern.matcher(text);
					if(mStub.matches()) {
						// The comment form becomes a kind 4 variable compare.
						return new QCCondition(clauseBlock.getQuestBlock(), mStub.group(2));
					} else {
						mStub=parenPattern.matcher(text);
						if(mStub.matches()) {
							return new QCCondition(clauseBlock.getQuestBlock(), 3, ((mStub.group(2)!=null && mStub.group(2).equals("!"))), mStub.group(3));
						} else
							return new QCCondition(clauseBlock.getQuestBlock());
					}
				}
			}
		}
	}
	public int evaluate() {
		int result=1;
		if(kind==1) {
			// With no compares, the check only matches the pending event. The major id must be
			// equal, and the minor id must be equal unless position.y is 0. If no event is
			// pending, the result is -1.
			if(compares.size()<=0) {
				QuestEvent stateEvent=QuestEventHandler.peekEvent();
				if(stateEvent==null || position.x!=stateEvent.getMajorId() || (position.y!=stateEvent.getMinorId() && position.y!=0))
					result=-1;
			} else {
				int compareResult;
				result=((QCCompare)compares.get(0)).evaluate();
				// Compares are folded left to right with no precedence. A compare is skipped when
				// its operator can no longer change the result.
				for(int i=0; result>=0 && i<operators.size(); ++i) {
					if(((Integer)operators.get(i)).intValue()==result)
						continue;
					compareResult=((QCCompare)compares.get(i+1)).evaluate();
					// A negative compare result becomes the result and ends the loop through its
					// result>=0 test. For compares 1, 0, 1 joined by and then or, 1 and 0 gives 0,
					// then 0 or 1 gives 1.
					if(compareResult<0)
						result=compareResult;
					else if(((Integer)operators.get(i)).intValue()==0)
						if(result==1 && compareResult==1)
							result=1;
						else
							result=0;
					else if(result==1 || compareResult==1)
						result=1;
					else
						result=0;
				}
			}
		} else if(kind==5) {
			if(collectionBlock!=null) {
				// The collection is met once its collected amount reaches the required count.
				if(collectionBlock.getAmount()>=collectionBlock.getCount()) {
					result=1;
				} else
					result=0;
			} else
				result=0;
		} else if(kind==4) {
			result=varCompare.evaluate();
		} else if(kind!=0) {
			// Covers kinds 2 and 3: the result stays 1 unless the looked-up condition state
			// disagrees with negated.
			if(negated) {
				if(QuestEventHandler.isConditionMet(value))
					result=0;
			} else if(!QuestEventHandler.isConditionMet(value))
				result=0;
		}
		return result;
	}
	public void addCompare(QCCompare compare) {
		compares.add(compare);
	}
	public void addOperator(int operator) {
		operators.add(operator);
	}
	public int getKind() {
		return kind;
	}
	public Integer getValue() {
		return value;
	}
	public int getPositionCode() {
		// Conditions without a position return 0.
		if(position!=null)
			return position.x*1000+position.y;
		return 0;
	}
	public void setQuestBlock(QCQuestBlock questBlock) {
		this.questBlock=questBlock;
	}
	/**
	 * Matches evaluate for every kind except event checks, which here never consult the pending
	 * event.
	 */
	public int evaluateDialog() {
		int result=1;
		if(kind==1) {
			// Returns 1 only under these conditions: major 6 and minor 1, at least two compares,
			// and a first compare that tests field 2 against "DialogWindow". The second compare
			// must also test field 3 against a string not yet in GameState.savedObjectIds. Every
			// other event check gives -1.
			if(position.x==6 && position.y==1 && compares.size()>1 && ((QCCompare)compares.get(0)).getFieldIndex()==2 && ((QCCompare)compares.get(0)).getStringValue()!=null && ((QCCompare)compares.get(0)).getStringValue().equals("DialogWindow") && ((QCCompare)compares.get(1)).getFieldIndex()==3 && ((QCCompare)compares.get(1)).getStringValue()!=null && !GameState.savedObjectIds.contains(((QCCompare)compares.get(1)).getStringValue()))
				result=1;
			else
				result=-1;
		} else if(kind==5) {
			if(collectionBlock!=null) {
				if(collectionBlock.getAmount()>=collectionBlock.getCount())
					result=1;
				else
					result=0;
			} else
				result=0;
		} else if(kind==4) {
			result=varCompare.evaluate();
		} else if(kind!=0) {
			if(negated) {
				if(QuestEventHandler.isConditionMet(value))
					result=0;
			} else if(!QuestEventHandler.isConditionMet(value))
				result=0;
		}
		return result;
	}
}
