/*
 * Holds a quest event's name, description, value and two extra strings, with an integer key
 * combined from its major and minor ids.
 */
package com.solvadex.game.event;

/**************************************************************************
 * Class: QuestEvent - A quest event identified by a major and a minor id.
 *
 **************************************************************************/
public class QuestEvent
{
  String name;
  String description;
  Object value;
  private int key;
  private int majorId;
  private int minorId;
  String extra;
  String extra2;

  public QuestEvent(int majorId, int minorId, String name, String description, Object value)
  {
    this(majorId, minorId, name, description, value, null, null);
  }

  public QuestEvent(int majorId, int minorId, String name, String description, Object value, String extra, String extra2)
  {
    this.majorId = majorId;
    this.minorId = minorId;
    key = makeKey(this.majorId, this.minorId);
    this.name = name;
    this.description = description;
    this.value = value;
    this.extra = extra;
    this.extra2 = extra2;
  }

  public static int makeKey(int majorId, int minorId)
  {
    // Packs both ids into one int, so major 3 and minor 42 give 3042; keys stay distinct only
    // while minorId is between 0 and 999.
    return (majorId * 1000) + minorId;
  }

  public int getKey()
  {
    return key;
  }

  public int getMajorId()
  {
    return majorId;
  }

  public int getMinorId()
  {
    return minorId;
  }
}
