/*
 * Parses a condition such as P3 >= 10 or P2 == "abc" into a field index, an operator code and a
 * float or string value. It then tests that condition against the quest event returned by
 * QuestEventHandler.peekEvent. evaluate returns 1 when the condition holds, 0 when it fails, and
 * -1 when there is no event or the event does not match questId.
 */
package com.solvadex.game.event;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QCCompare {

	/**
	 * Group 2 is the digits after one or more P letters (the field index), group 3 the operator
	 * run, group 4 the value with no whitespace. E.g. "P5 != 3" gives 5, "!=" and "3".
	 */
	private static Pattern compareExpression = Pattern
			.compile("[\\s]*([Pp]+([\\d]+))[\\s]*([<>=!]+)[\\s]*([\\S]*)[\\s]*");
	/**
	 * A value wrapped in double quotes is compared as a string without its quotes. Group 4 is
	 * whitespace-free, so a quoted value from parse holds no spaces.
	 */
	private static Pattern quotedString = Pattern.compile("[\"]([\\S\\s]*)[\"]");

	private int questId = 0;

	/**
	 * Operator codes: -2 is <, -1 is <=, 0 is ==, 1 is >=, 2 is >, 3 is !=.
	 */
	private int compareMode = 0, fieldIndex = 0, operator = 0;

	private float floatValue = 0.0f;
	
	private String stringValue = null;
	
	public QCCompare(int questId, int fieldIndex, int operator, float value)
	{
		this.questId = questId;
		
		compareMode = 0; //floats
		this.fieldIndex = fieldIndex;
		this.operator = operator;
		this.floatValue = value;
	}
	
	public QCCompare(int questId, int fieldIndex, int operator, String value)
	{
		this.questId = questId;
		
		compareMode = 1; //strings
		this.fieldIndex = fieldIndex;
		this.operator = operator;
		this.stringValue = value;
	}

	public static QCCompare parse(int questId, String value) 
	{
		QCCompare result;

		Matcher matcher = compareExpression.matcher(value);
		if (matcher.matches()) {
			int pId = Integer.parseInt(matcher.group(2));
			// Any operator run not matched below, such as "=", "==" or "<>", falls to 0, equality.
			int compType = 2;
			if (matcher.group(3).equals("<"))
				compType = -2;
			else if (matcher.group(3).equals("<="))
				compType = -1;
			else if (matcher.group(3).equals(">"))
				compType = 2;
			else if (matcher.group(3).equals(">="))
				compType = 1;
			else if (matcher.group(3).equals("!="))
				compType = 3;
			else
				compType = 0;

			Matcher stringMatcher = quotedString.matcher(matcher.group(4));
			if (stringMatcher.matches()) {
				String strValue = stringMatcher.group(1);
				result = new QCCompare(questId, pId, compType, strValue);
			} else {
				// An unquoted value must parse as a float; otherwise Float.parseFloat throws
				// NumberFormatException.
				float fltValue =  Float.parseFloat(matcher.group(4));
				result = new QCCompare(questId, pId, compType, fltValue);
			}
		} else
			result = null;
		return result;
	}

	public int evaluate() {
		int result;

		QuestEvent event = QuestEventHandler.peekEvent();
		// The event matches on an equal key, or when questId is a multiple of 1000 whose quotient
		// is the event's major id: questId 3000 matches any event with major id 3.
		if (event != null && (event.getKey() == questId || (questId % 1000 == 0 && (questId / 1000) == event.getMajorId()))) 
		{
			String value;
			
			// Field 2 reads name, 3 description, 5 extra; any other index reads extra2.
			if(fieldIndex == 2) value = event.name;
			else if(fieldIndex == 3) value = event.description;
			else if(fieldIndex == 5) value = event.extra;
			else value = event.extra2;
			
			result = 0;
			if(compareMode == 0) //float
			{
				switch (operator) {
				case -2:
					// In float mode the event's field text is parsed on each check, so a
					// non-numeric field throws NumberFormatException.
					if (Float.parseFloat(value) < floatValue) 
					{
						result = 1;
					}
					break;
				case -1:
					if (Float.parseFloat(value) <= floatValue) 
					{
						result = 1;
					}
					break;
				case 0:
					if (Float.parseFloat(value) == floatValue) 
					{
						result = 1;
					}
					break;
				case 1:
					if (Float.parseFloat(value) >= floatValue) 
					{
						result = 1;
					}
					break;
				case 2:
					if (Float.parseFloat(value) > floatValue) 
					{
						result = 1;
					}
					break;
				case 3:
					if (Float.parseFloat(value) != floatValue) 
					{
						result = 1;
					}
					break;
				default:
					result = 0;
				}
			}
			else
			{
				// Lexicographic comparison: "abc" against "abd" is negative, so operator -2 (<)
				// yields 1.
				int comparison = value.compareTo(stringValue);
				switch (operator) {
				case -2:
					if (comparison < 0) 
					{
						result = 1;
					}
					break;
				case -1:
					if (comparison <= 0) 
					{
						result = 1;
					}
					break;
				case 0:
					if (comparison == 0) 
					{
						result = 1;
					}
					break;
				case 1:
					if (comparison >= 0) 
					{
						result = 1;
					}
					break;
				case 2:
					if (comparison > 0) 
					{
						result = 1;
					}
					break;
				case 3:
					if (comparison != 0) 
					{
						result = 1;
					}
					break;
				default:
					result = 0;
				}
			}
		}  else
			result = -1;
		
		// -1 separates "no matching event" from 0, a condition that was checked and failed.
		return result;
	}

	public int getFieldIndex() {
		return fieldIndex;
	}

	public String getStringValue() {
		return stringValue;
	}
}
