/*
 * Holds one comparison of a named quest counter against a constant: parse turns text such as gold
 * >= 10 into an instance, and evaluate reads the counter from the quest block each time it is
 * called and returns 1 when the comparison holds, 0 otherwise.
 */
package com.solvadex.game.event;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*************************************************************************
 *
 * Class: QCVarCompare - Compares a quest counter against a fixed value.
 *
 *************************************************************************/
public class QCVarCompare
{
  /**
   * Group 1 is the counter name, group 2 the run of operator characters and group 3 the digits;
   * for gold>=10 these are gold, >= and 10.
   */
  static private Pattern variablePattern = Pattern.compile("[\\s]*([a-zA-Z\\d_]+)[\\s]*([<>=!]+)[\\s]*([\\d]*)[\\s]*");

  private QCQuestBlock questBlock;
  private String variableName;
  private int operator;
  private int compareValue;

  public QCVarCompare(QCQuestBlock questBlock, String variableName, int operator, int compareValue)
  {
    this.questBlock = null;
    this.variableName = null;

    this.questBlock = questBlock;
    this.variableName = variableName;
    this.operator = operator;
    this.compareValue = compareValue;
  }

  public static QCVarCompare parse(QCQuestBlock questBlock, String text)
  {
    Matcher matcher = variablePattern.matcher(text);

    if(matcher.matches() == true)
    {
      String name = matcher.group(1);
      // Operators map to -2 for <, -1 for <=, 1 for >=, 2 for > and 3 for !=; anything else, such
      // as = or ==, stays 0 and means equality.
      int operator = 0;
      if(matcher.group(2).equals("<"))
        operator = -2;
      else if(matcher.group(2).equals("<="))
        operator = -1;
      else if(matcher.group(2).equals(">="))
        operator = 1;
      else if(matcher.group(2).equals(">"))
        operator = 2;
      else if(matcher.group(2).equals("!="))
        operator = 3;
      // An empty number, as in gold >, makes parseInt throw NumberFormatException.
      return new QCVarCompare(questBlock, name, operator, Integer.parseInt(matcher.group(3)));
    }
    return null;
  }

  public int evaluate()
  {
    // The counter is fetched on every call, so the result follows later changes; with a counter of
    // 7 and >= 10 this returns 0.
    int counter = questBlock.getCounter(variableName);

    switch(operator)
    {
      case -2:
        if(counter < compareValue)
          return 1;
        break;
      case -1:
        if(counter <= compareValue)
          return 1;
        break;
      case 0:
        if(counter == compareValue)
          return 1;
        break;
      case 1:
        if(counter >= compareValue)
          return 1;
        break;
      case 2:
        if(counter > compareValue)
          return 1;
        break;
      case 3:
        if(counter != compareValue)
          return 1;
        break;
    }
    return 0;
  }
}
