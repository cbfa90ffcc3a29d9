/*
 * Holds one condition clause of a quest: a main need with its do functions and an optional sub
 * need with its own sub-do functions. linkToEvents builds the block's condition id from the quest
 * key and text and registers the block in QuestEventHandler's event, condition and block maps.
 * runIfNeedMet and reset are then called to test the needs. A met main need goes through
 * accomplishDelayed to accomplish, which runs the do functions, advances the clause's progress
 * slot, may start the quest, notifies the handler and may finish the quest. A met sub need runs
 * only the sub-do functions and advances the slot, without marking the block accomplished.
 */
package com.solvadex.game.event;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.Convertions;
import com.solvadex.game.TextConstants;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.QuestState;
import com.elravo.FacebookHelper;
import com.elravo.StatisticHelper;
import com.elravo.TwitterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class QCConditionBlock {
	private String text;
	private QCNeed need;
	private QCNeed subNeed;
	private ArrayList doFunctions;
	private ArrayList subDoFunctions;
	/**
	 * When true, accomplishing this block also finishes the whole quest.
	 */
	private boolean completesQuest;
	/**
	 * A delay above 0 defers accomplishment through a queued event. clauseIndex is a 1-based
	 * position in the quest's slot values, and 0 means the block advances no slot.
	 */
	private int delay, clauseIndex;
	private boolean accomplished;
	/**
	 * Set by linkToEvents and null before it; used as the key in the handler's link maps and
	 * conditionBlocks.
	 */
	private Integer conditionId;
	/**
	 * Set while a delayed accomplishment is queued; runIfNeedMet and reset return early while it
	 * is true.
	 */
	private boolean delayed;
	private boolean removed;
	private QCQuestBlock questBlock;

	private QCConditionBlock() {
		text="";
		need=null;
		subNeed=null;
		doFunctions=new ArrayList();
		subDoFunctions=new ArrayList();
		completesQuest=false;
		delay=0;
		accomplished=false;
		delayed=false;
		clauseIndex=0;
	}
	public QCConditionBlock(QCQuestBlock questBlock) {
		this();		
		this.questBlock=questBlock;
	}
	public QCConditionBlock(String text, int delay, boolean completesQuest, int clauseIndex, QCQuestBlock questBlock) {
		this.questBlock=questBlock;
		this.text=text;
		this.completesQuest=completesQuest;
		this.delay=delay;
		this.clauseIndex=clauseIndex;
		need=null;
		subNeed=null;
		doFunctions=new ArrayList();
		subDoFunctions=new ArrayList();
		accomplished=false;
		delayed=false;
	}
	public QCQuestBlock getQuestBlock() {
		return questBlock;
	}
	/**
	 * Negative delays are ignored and the previous value stays.
	 */
	public void setDelay(int delay) {
		if(delay>=0)
			this.delay=delay;
	}
	public void addDoFunction(QCFunction doFunction) {
		doFunctions.add(doFunction);
	}
	public void setNeed(QCNeed need) {
		this.need=need;
	}
	public void setText(String text) {
		this.text=text;
	}
	public void setDoFunctions(ArrayList doFunctions) {
		this.doFunctions=doFunctions;
	}
	public void setCompletesQuest(boolean completesQuest) {
		this.completesQuest=completesQuest;
	}
	public String getText() {
		return text;
	}
	public void setClauseIndex(int clauseIndex) {
		this.clauseIndex=clauseIndex;
	}
	public void addSubDoFunction(QCFunction doFunction) {
		subDoFunctions.add(doFunction);
	}
	public void setSubNeed(QCNeed subNeed) {
		this.subNeed=subNeed;
	}
	/**
	 * Must run before linkToEvents, which reads the need's ids and targets to register links.
	 */
	public void parseNeed(String text) {
		setNeed(QCNeed.parse(this, text));
	}
	public void setSubDoFunctions(ArrayList subDoFunctions) {
		this.subDoFunctions=subDoFunctions;
	}
	public void setAccomplished(boolean accomplished) {
		this.accomplished=accomplished;
	}
	public void parseSubNeed(String text) {
		setSubNeed(QCNeed.parse(this, text));
	}
	/**
	 * Tests the main need against the pending event and, only if that need is absent or not met,
	 * the sub need.
	 */
	public void runIfNeedMet(boolean forced) {
		if(delayed)
			return;
		// Proceeds only when forced, or when the quest's flags match the current context. That
		// means flags of -1 outside an adventure, or the current adventure's number inside one.
		if(!(forced || (GameState.currentAdventure==null && questBlock.getFlags()==-1) || (GameState.currentAdventure!=null && questBlock.getFlags()==GameState.currentAdventure.adventureNum)))
			return;
		// Taken before the need is checked, because a met event need marks the event consumed.
		QuestEvent pendingEvent=QuestEventHandler.peekEvent();
		if(need != null && need.checkResult()==1) {
			CommonHelper.logScriptMessage("    CONDITION NEED=TRUE >> "+questBlock.getKey()+" - "+text);
			// A need listing event ids was met by the pending event. Each do function is handed
			// that event before accomplishDelayed runs it, and QuestEventHandler.stopProcessing is
			// called.
			if(need.getIds().size()>0) {
				QuestEvent stateEvent=pendingEvent;
				if(stateEvent!=null) {
					for(QCFunction function: (ArrayList<QCFunction>)doFunctions)
						function.setEvent(stateEvent);
					QuestEventHandler.stopProcessing();
					CommonHelper.logScriptMessage("    CONDITION set eventRemoveFlag=true >> "+questBlock.getKey()+" - "+text+"["+EventType.majorName(stateEvent.getMajorId())+"; "+EventType.minorName(stateEvent.getMajorId(), stateEvent.getMinorId())+"; P2="+stateEvent.name+"; P3="+stateEvent.description+"; P4="+(stateEvent.value==null?"null":"class \""+stateEvent.value.getClass().getSimpleName()+"\"")+"; P5="+stateEvent.extra+"; P6="+stateEvent.extra2+"]");
				}
			}
			// Queued when delay is above 0; otherwise accomplished at once.
			accomplishDelayed();
		} else {
			// Because the sub need sits in the else branch, one call never runs both function
			// lists.
			if(subNeed!=null && subNeed.checkResult()==1) {
				CommonHelper.logScriptMessage("    CONDITION SUBNEED=TRUE >> "+questBlock.getKey()+" - "+text);
				CommonHelper.logScriptMessage("    CONDITION start SUBDO >> "+questBlock.getKey()+" - "+text);
				if(subNeed.getIds().size()>0) {
					QuestEvent stateEvent=pendingEvent;
					if(stateEvent!=null) {
						for(QCFunction function: (ArrayList<QCFunction>)subDoFunctions) {
							function.setEvent(stateEvent);
						}
						QuestEventHandler.stopProcessing();
						CommonHelper.logScriptMessage("    CONDITION set eventRemoveFlag=true >> "+questBlock.getKey()+" - "+text+"["+EventType.majorName(stateEvent.getMajorId())+"; "+EventType.minorName(stateEvent.getMajorId(), stateEvent.getMinorId())+"; P2="+stateEvent.name+"; P3="+stateEvent.description+"; P4="+(stateEvent.value==null?"null":"class \""+stateEvent.value.getClass().getSimpleName()+"\"")+"; P5="+stateEvent.extra+"; P6="+stateEvent.extra2+"]");
					}
				}
				if(subDoFunctions != null) {
					for(QCFunction function: (ArrayList<QCFunction>)subDoFunctions) {
						function.execute();
					}
				}
				// Progress slot update. With clauseIndex 2, slot 1 is set to its collection's
				// amount, and the collection is dropped once that amount reaches its count. A slot
				// without a collection is incremented by one. An index above the number of slots
				// is ignored.
				if(clauseIndex>0) {
					int slotValues[]=questBlock.getSlotValues();
					if(clauseIndex<=slotValues.length) {
						if(questBlock.hasCollection(clauseIndex-1)) {
							slotValues[clauseIndex-1]=questBlock.getCollection(clauseIndex-1).getAmount();
							if(slotValues[clauseIndex-1]>=questBlock.getCollection(clauseIndex-1).getCount())
								questBlock.setCollection(clauseIndex-1, null);
						} else
							slotValues[clauseIndex-1]++;
						CommonHelper.showQuestProgress(questBlock.getKey(), questBlock.getFlags());
						questBlock.setSlotValues(slotValues);
					}
				}
				CommonHelper.logScriptMessage("    CONDITION end SUBDO >> "+questBlock.getKey()+" - "+text);
				// The handler is notified with this block's id, but the block is not marked
				// accomplished here.
				QuestEventHandler.handleCondition(conditionId);
			}
		}
	}
	public boolean isAccomplished() {
		return accomplished;
	}
	public void setRemoved(boolean removed) {
		this.removed=removed;
	}
	/**
	 * Re-checks the need against the current state (QCNeed.checkState: no event is pending) and
	 * accomplishes the block when it is met, as runIfNeedMet does for an event.
	 */
	public void reset(boolean forced) {
		if(delayed)
			return;
		if(!(forced || (GameState.currentAdventure==null && questBlock.getFlags()==-1) || (GameState.currentAdventure!=null && questBlock.getFlags()==GameState.currentAdventure.adventureNum)))
			return;
		if(need != null && need.checkState()==1)
			accomplishDelayed();
	}
	/**
	 * Unforced check, so the flags test in runIfNeedMet applies.
	 */
	public void runNeeds() {
		runIfNeedMet(false);
	}
	/**
	 * Each '&'-separated part becomes one do function, kept in order; "a&b" gives two functions
	 * that accomplish runs in that order.
	 */
	public void parseDoFunctions(String functions) {
		String funcs[]=functions.split("&");
		for(String s: funcs)
			addDoFunction(QCFunction.parse(s, questBlock));
	}
	/**
	 * Restores an accomplished state without executing the do functions. A quest at status 0 moves
	 * to status 1, and only the saved-data effects of function types 24, 25, 101 and 102 are
	 * replayed into GameState. The block is then unlinked from events.
	 */
	public void setAccomplishmentWithoutActions(boolean accomplished) {
		if(accomplished) {
			CommonHelper.logScriptMessage("    CONDITION setAccomplishmentWithouthActions >> "+questBlock.getKey()+" - "+text);
			if(QuestEventHandler.questStates.containsKey(questBlock.getKey())) {
				if(QuestEventHandler.questStates.get(questBlock.getKey()).status==0)
					QuestEventHandler.questStates.get(questBlock.getKey()).status=1;
				if(doFunctions!=null) {
					for(QCFunction function: (ArrayList<QCFunction>)doFunctions) {
						if(function.type==24) {
							String saveName=Convertions.toText(function.getArg(1));
							// Each named map or set is created on first use, keyed by the text of
							// argument 1. Types 24 and 101 store argument 2 as text under key 0 or
							// under argument 4. Types 25 and 102 add 0 or argument 2 to the set.
							if(!GameState.savedStringMaps.containsKey(saveName))
								GameState.savedStringMaps.put(saveName, new HashMap());
							GameState.savedStringMaps.get(saveName).put(0, Convertions.toText(function.getArg(2)));
						} else if(function.type==25) {
							String saveName=Convertions.toText(function.getArg(1));
							if(!GameState.savedIdSets.containsKey(saveName))
								GameState.savedIdSets.put(saveName, new HashSet());
							GameState.savedIdSets.get(saveName).add(0);
						} else if(function.type==101) {
							String saveName=Convertions.toText(function.getArg(1));
							if(!GameState.savedStringMaps.containsKey(saveName))
								GameState.savedStringMaps.put(saveName, new HashMap());
							GameState.savedStringMaps.get(saveName).put(Convertions.toInt(function.getArg(4)), Convertions.toText(function.getArg(2)));
						} else if(function.type==102) {
							String saveName=Convertions.toText(function.getArg(1));
							if(!GameState.savedIdSets.containsKey(saveName))
								GameState.savedIdSets.put(saveName, new HashSet());
							GameState.savedIdSets.get(saveName).add(Convertions.toInt(function.getArg(2)));
						}
					}
				}
				// Unlinks directly here, while accomplish queues a DeletingConditionLink instead.
				unlinkFromEvents();
			}
			// Applies when the text equals the fixed string that QCCondition uses as the second
			// key part of global conditions. The quest's status then becomes 2, its defaults are
			// reloaded and every condition block of the quest is marked accomplished.
			if(getText().equals("-:_:_:-")) {
				if(QuestEventHandler.questStates.containsKey(questBlock.getKey()))
					QuestEventHandler.questStates.get(questBlock.getKey()).status=2;
				questBlock.loadDefaults();
				if(questBlock.getConditionBlocks()!=null) {
					for(QCConditionBlock conditionBlock: (ArrayList<QCConditionBlock>)questBlock.getConditionBlocks())
						conditionBlock.setAccomplished(true);
				}
			}
		}
		// Stored last, so passing false only clears the flag, with no other effect.
		this.accomplished=accomplished;
	}
	/**
	 * Marks the block accomplished before running the do functions, so anything they trigger
	 * already sees the block as accomplished.
	 */
	public void accomplish() {
		CommonHelper.logScriptMessage("    CONDITION set accomplishment = true >> "+questBlock.getKey()+" - "+text);
		accomplished=true;
		CommonHelper.logScriptMessage("    CONDITION start DO >> "+questBlock.getKey()+" - "+text);
		if(doFunctions != null) {
			for(QCFunction function: (ArrayList<QCFunction>)doFunctions) {
				function.execute();
			}
		}
		CommonHelper.logScriptMessage("    CONDITION end DO >> "+questBlock.getKey()+" - "+text);
		// Removal of the need links is queued as a DeletingConditionLink event; nothing is queued
		// when neither need is set.
		removeConditionLinks();
		if(this.clauseIndex>0) {
			CommonHelper.logScriptMessage("  CLAUSE progress >> "+questBlock.getKey()+" - "+clauseIndex);
			int slotValues[]=questBlock.getSlotValues();
			if(this.clauseIndex<=slotValues.length) {
				int previousValue=slotValues[this.clauseIndex-1];
				// Same slot update as in runIfNeedMet.
				if(questBlock.hasCollection(this.clauseIndex-1)) {
					slotValues[this.clauseIndex-1]=questBlock.getCollection(this.clauseIndex-1).getAmount();
					if(slotValues[this.clauseIndex-1]>=questBlock.getCollection(this.clauseIndex-1).getCount())
						questBlock.setCollection(this.clauseIndex-1, null);
				} else
					slotValues[this.clauseIndex-1]++;
				CommonHelper.showQuestProgress(questBlock.getKey(), questBlock.getFlags());
				questBlock.setSlotValues(slotValues);
			}
		}
		// A quest still at status 0 is started by the first of its blocks to be accomplished. Its
		// status becomes 1, and a start statistic and log entry are recorded.
		if(QuestEventHandler.questStates.containsKey(questBlock.getKey()) && QuestEventHandler.questStates.get(questBlock.getKey()).status==0) {
			if(GameState.sortedCounts!=null && GameState.sortedCounts.containsKey(questBlock.getLevel())) {
				// share only when this is the first started quest of the chapter
				boolean completed=false;
				// Any quest state at the same level with a non-zero status suppresses the chapter
				// posts. The posts are also skipped when the level is absent from
				// GameState.sortedCounts.
				for(QuestState questState: GameState.questStateList)
					if(questState.level==questBlock.getLevel() && questState.status!=0) {
						completed=true;
						break;
					}
				if(!completed) {
					TwitterHelper.sendTweet(String.format(TextConstants.getChapterTweetFormat(), questBlock.getLevel())+" "+TextConstants.getTweetSuffix(), "quest");
					FacebookHelper.sendFb("me/APP_NAMESPACE:complete", "chapter", TextConstants.getChapterTitle()+" "+questBlock.getLevel(), "http://game.example/fbicons/chapter_"+questBlock.getLevel()+".png", TextConstants.getChapterShareText());
				}
			}
			QuestEventHandler.questStates.get(questBlock.getKey()).status=1;
			CommonHelper.logScriptMessage("QUEST START >> "+questBlock.getKey()+" - "+text);
			StatisticHelper.questStart(questBlock.getKey());
			GameLogger.logMessage(questBlock.getKey());
			// A positive quest index schedules a DelayedQuestEvent for the quest key with major 8
			// and minor 7, using the index as its first argument.
			if(questBlock.getIndex()>0) {
				CommonHelper.logScriptMessage("QUEST finished by time event create >> "+questBlock.getKey());
				DelayedQuestEvent queueEvent=new DelayedQuestEvent(questBlock.getIndex(), 8, 7, questBlock.getKey(), null, null);
				EventQueue.getInstance().enqueue(queueEvent);
			}
		}
		// The handler is notified after the quest-start step and before questBlock.finish runs.
		QuestEventHandler.handleCondition(conditionId);
		if(completesQuest)
			questBlock.finish();
	}
	public void parseSubDoFunctions(String functions) {
		String funcs[]=functions.split("&");
		for(String s: funcs)
			addSubDoFunction(QCFunction.parse(s, questBlock));
	}
	/**
	 * While delayed is true, runIfNeedMet and reset return early, so the need cannot trigger a
	 * second accomplishment before the queued one.
	 */
	public void accomplishDelayed() {
		if(delay>0) {
			delayed=true;
			CommonHelper.logScriptMessage("    CONDITION start delayedAccomplishment >> "+questBlock.getKey()+" - "+text);
			DelayedAccomplishConditionEvent queueEvent=new DelayedAccomplishConditionEvent(delay, this);
			EventQueue.getInstance().enqueue(queueEvent);
		} else
			accomplish();
	}
	/**
	 * Any text other than "true" in any letter case, such as "yes" or "1", gives false.
	 */
	public void setCompletesQuestFromString(String value) {
		setCompletesQuest(value.equalsIgnoreCase("true"));
	}
	public void removeConditionLinks() {
		if(need!=null || subNeed!=null) {
			DeletingConditionLink event=new DeletingConditionLink(conditionId, need, subNeed);
			EventQueue.getInstance().enqueue(event);
		}
	}
	/**
	 * Integer.parseInt throws NumberFormatException on non-numeric text. A negative number parses,
	 * but setDelay then ignores it.
	 */
	public void setDelayFromString(String value) {
		setDelay(Integer.parseInt(value));
	}
	/**
	 * Removes this block's id from each event's and each target condition's link list, for both
	 * needs; lists without the id are left unchanged. It uses conditionId, so linkToEvents must
	 * have run before it for the removal to match anything.
	 */
	public void unlinkFromEvents() {
		if(need!=null) {
			if(need.getIds()!=null) {
				for(Integer event: (ArrayList<Integer>)need.getIds()) {
					if(QuestEventHandler.eventLinks.containsKey(event) && QuestEventHandler.eventLinks.get(event).contains(conditionId)) {
						QuestEventHandler.eventLinks.get(event).remove(conditionId);
					}
				}
			}
			if(need.getTargets()!=null) {
				for(Integer condition: (ArrayList<Integer>)need.getTargets()) {
					if(QuestEventHandler.conditionLinks.containsKey(condition) && QuestEventHandler.conditionLinks.get(condition).contains(conditionId)) {
						QuestEventHandler.conditionLinks.get(condition).remove(conditionId);
					}
				}
			}
		}
		if(subNeed!=null) {
			if(subNeed.getIds()!=null) {
				for(Integer event: (ArrayList<Integer>)subNeed.getIds()) {
					if(QuestEventHandler.eventLinks.containsKey(event) && QuestEventHandler.eventLinks.get(event).contains(conditionId)) {
						QuestEventHandler.eventLinks.get(event).remove(conditionId);
					}
				}
			}
			if(subNeed.getTargets()!=null) {
				for(Integer condition: (ArrayList<Integer>)subNeed.getTargets()) {
					if(QuestEventHandler.conditionLinks.containsKey(condition) && QuestEventHandler.conditionLinks.get(condition).contains(conditionId)) {
						QuestEventHandler.conditionLinks.get(condition).remove(conditionId);
					}
				}
			}
		}
	}
	/**
	 * conditionId comes from the quest key and text. Two blocks of one quest with the same text
	 * therefore share an id, and the later one replaces the earlier in conditionBlocks. Each list
	 * receives the id at most once and is created on first use.
	 */
	public void linkToEvents() {
		conditionId=QuestEventHandler.conditionKey(questBlock.getKey(), text);
		if(need!=null) {
			for(Integer event: (ArrayList<Integer>)need.getIds()) {
				if(QuestEventHandler.eventLinks.containsKey(event)) {
					if(!QuestEventHandler.eventLinks.get(event).contains(conditionId))
						QuestEventHandler.eventLinks.get(event).add(conditionId);
				} else {
					QuestEventHandler.eventLinks.put(event, new ArrayList());
					QuestEventHandler.eventLinks.get(event).add(conditionId);
				}
			}
			for(Integer condition: (ArrayList<Integer>)need.getTargets()) {
				if(QuestEventHandler.conditionLinks.containsKey(condition)) {
					if(!QuestEventHandler.conditionLinks.get(condition).contains(conditionId))
						QuestEventHandler.conditionLinks.get(condition).add(conditionId);
				} else {
					QuestEventHandler.conditionLinks.put(condition, new ArrayList());
					QuestEventHandler.conditionLinks.get(condition).add(conditionId);
				}
			}
		}
		if(subNeed!=null) {
			for(Integer event: (ArrayList<Integer>)subNeed.getIds()) {
				if(QuestEventHandler.eventLinks.containsKey(event)) {
					if(!QuestEventHandler.eventLinks.get(event).contains(conditionId))
						QuestEventHandler.eventLinks.get(event).add(conditionId);
				} else {
					QuestEventHandler.eventLinks.put(event, new ArrayList());
					QuestEventHandler.eventLinks.get(event).add(conditionId);
				}
			}
			for(Integer condition: (ArrayList<Integer>)subNeed.getTargets()) {
				if(QuestEventHandler.conditionLinks.containsKey(condition)) {
					if(!QuestEventHandler.conditionLinks.get(condition).contains(conditionId))
						QuestEventHandler.conditionLinks.get(condition).add(conditionId);
				} else {
					QuestEventHandler.conditionLinks.put(condition, new ArrayList());
					QuestEventHandler.conditionLinks.get(condition).add(conditionId);
				}
			}
		}
		QuestEventHandler.conditionBlocks.put(conditionId, this);
	}
	public int getClauseIndex() {
		return clauseIndex;
	}
	public ArrayList getDoFunctions() {
		return doFunctions;
	}
	public ArrayList getSubDoFunctions() {
		return subDoFunctions;
	}
	public QCNeed getNeed() {
		return need;
	}
	public QCNeed getSubNeed() {
		return subNeed;
	}
	public Integer getConditionId() {
		return conditionId;
	}
}
