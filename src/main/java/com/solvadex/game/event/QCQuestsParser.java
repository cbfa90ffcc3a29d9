/*
 * Reads a line-based quest script and builds quests, their condition blocks, chapters and two
 * kinds of named collections from it, registering each as its block closes or its line is read.
 * parseQuests runs a state machine over the lines: state 0 waits for a block opener, 1 fills a
 * quest, 2 fills a condition nested in that quest, 3 and 6 read collection entries, 4 waits for
 * chapters and 5 fills one chapter. Collections go into the static tables of QuestEventHandler,
 * and quest clauses marked FINISHED look names up there, so collection blocks must come earlier in
 * the file than the quests that refer to them. Each line read also advances
 * GameState.loadingProgress.
 */
package com.solvadex.game.event;

import android.content.Context;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.SurfaceView;
import com.solvadex.game.data.GameState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**************************************************************************
 * Class: QCQuestsParser - A class that reads the quest data file and
 * loads all the quests.
 *
 **************************************************************************/
public class QCQuestsParser
{
  /**
   * Captures everything between the first and the last double quote of a value, greedily, so a
   * quoted "red gem" yields red gem without the quotes.
   */
  static private Pattern quotedPattern = Pattern.compile("[\"]([\\S\\s]*)[\"]");
  /**
   * Block markers like this one must stand alone on a line; (?i) makes the keyword
   * case-insensitive and leading or trailing whitespace is allowed.
   */
  static private Pattern questPattern = Pattern.compile("^(?i)[\\s]*QUEST[\\s]*$");
  static private Pattern endQuestPattern = Pattern.compile("^(?i)[\\s]*ENDQUEST[\\s]*$");
  static private Pattern conditionPattern = Pattern.compile("^(?i)[\\s]*CONDITION[\\s]*$");
  static private Pattern endConditionPattern = Pattern.compile("^(?i)[\\s]*ENDCOND[\\s]*$");
  static private Pattern rCollectionsPattern = Pattern.compile("^(?i)[\\s]*RCOLLECTIONS[\\s]*$");
  static private Pattern endRCollectionsPattern = Pattern.compile("^(?i)[\\s]*ENDRCOLLECTIONS[\\s]*$");
  static private Pattern bCollectionsPattern = Pattern.compile("^(?i)[\\s]*BCOLLECTIONS[\\s]*$");
  static private Pattern endBCollectionsPattern = Pattern.compile("^(?i)[\\s]*ENDBCOLLECTIONS[\\s]*$");
  /**
   * Matches an entry like ore = [5, 10]: group 1 is the name, group 4 the first element and group
   * 5 the second; groups 2 and 3 hold the bracketed and inner text and are not read by the parser.
   */
  static private Pattern collectionPattern = Pattern.compile("^(?i)[\\s]*([\\S]+)[\\s]*=[\\s]*([\\[][\\s]*(([\\S]+)[\\s]*,[\\s]*([\\S]+))[\\s]*[\\]])[\\s]*$");
  /**
   * Key = value lines capture the value up to its last non-space character, so trailing whitespace
   * is dropped while inner spaces are kept; the other text keys below share this shape.
   */
  static private Pattern namePattern = Pattern.compile("^(?i)[\\s]*NAME[\\s]*=[\\s]*([\\S\\s]*[\\S]+)[\\s]*$");
  /**
   * Only digits match, so a negative or non-numeric MAXTIME line is not recognised and is skipped.
   */
  static private Pattern maxTimePattern = Pattern.compile("^(?i)[\\s]*MAXTIME[\\s]*=[\\s]*([\\d]+)[\\s]*$");
  static private Pattern adventurePattern = Pattern.compile("^(?i)[\\s]*ADVENTURE[\\s]*=[\\s]*([\\d]+)[\\s]*$");
  static private Pattern titlePattern = Pattern.compile("^(?i)[\\s]*TITLE[\\s]*=[\\s]*([\\S\\s]*[\\S]+)[\\s]*$");
  static private Pattern descriptionPattern = Pattern.compile("^(?i)[\\s]*DESCRIPTION[\\s]*=[\\s]*([\\S\\s]*[\\S]+)[\\s]*$");
  static private Pattern finalDescriptionPattern = Pattern.compile("^(?i)[\\s]*FINALDESCRIPTION[\\s]*=[\\s]*([\\S\\s]*[\\S]+)[\\s]*$");
  static private Pattern questGiverPattern = Pattern.compile("^(?i)[\\s]*QUESTGIVER[\\s]*=[\\s]*([\\S\\s]*[\\S]+)[\\s]*$");
  static private Pattern questIconPattern = Pattern.compile("^(?i)[\\s]*QUESTICON[\\s]*=[\\s]*([\\S\\s]*[\\S]+)[\\s]*$");
  /**
   * CHAPTER = n sets a quest's chapter inside a quest block; it differs from chapterBlockPattern,
   * a bare CHAPTER line that opens a chapter inside CHAPTERS.
   */
  static private Pattern chapterPattern = Pattern.compile("^(?i)[\\s]*CHAPTER[\\s]*=[\\s]*([\\d]+)[\\s]*$");
  /**
   * Splits CLAUSE<n><suffix> = value: for CLAUSE3NEED = 5 group 1 is 3, group 2 is NEED and group
   * 3 is 5; with no suffix group 2 is the empty string. AWARD lines use the same layout.
   */
  static private Pattern clauseNumberPattern = Pattern.compile("^(?i)[\\s]*CLAUSE([\\d]+)([\\S]*)[\\s]*=[\\s]*([\\S\\s]*[\\S]+)[\\s]*$");
  static private Pattern awardNumberPattern = Pattern.compile("^(?i)[\\s]*AWARD([\\d]+)([\\S]*)[\\s]*=[\\s]*([\\S\\s]*[\\S]+)[\\s]*$");
  static private Pattern needPattern = Pattern.compile("^(?i)[\\s]*NEED[\\s]*=[\\s]*([\\S\\s]*[\\S]+)[\\s]*$");
  static private Pattern subNeedPattern = Pattern.compile("^(?i)[\\s]*SUBNEED[\\s]*=[\\s]*([\\S\\s]*[\\S]+)[\\s]*$");
  static private Pattern doPattern = Pattern.compile("^(?i)[\\s]*DO[\\s]*=[\\s]*([\\S\\s]*[\\S]+)[\\s]*$");
  static private Pattern subDoPattern = Pattern.compile("^(?i)[\\s]*SUBDO[\\s]*=[\\s]*([\\S\\s]*[\\S]+)[\\s]*$");
  static private Pattern endFlagPattern = Pattern.compile("^(?i)[\\s]*ENDFLAG[\\s]*=[\\s]*([\\S\\s]*[\\S]+)[\\s]*$");
  /**
   * CLAUSE = n, with no number joined to the keyword, is only read inside a condition block;
   * CLAUSE3 = text in a quest block is handled by clauseNumberPattern instead.
   */
  static private Pattern clausePattern = Pattern.compile("^(?i)[\\s]*CLAUSE[\\s]*=[\\s]*([\\d]+)[\\s]*$");
  static private Pattern timeOutPattern = Pattern.compile("^(?i)[\\s]*TIMEOUT[\\s]*=[\\s]*([\\d]+)[\\s]*$");
  static private Pattern chaptersPattern = Pattern.compile("^(?i)[\\s]*CHAPTERS[\\s]*$");
  static private Pattern endChaptersPattern = Pattern.compile("^(?i)[\\s]*ENDCHAPTERS[\\s]*$");
  static private Pattern chapterBlockPattern = Pattern.compile("^(?i)[\\s]*CHAPTER[\\s]*$");
  static private Pattern endChapterPattern = Pattern.compile("^(?i)[\\s]*ENDCHAPTER[\\s]*$");
  static private Pattern chapterNumberPattern = Pattern.compile("^(?i)[\\s]*CHAPTERNUMBER[\\s]*=[\\s]*([\\d]+)[\\s]*$");


  /*************************************************************************
   *
   * Method: loadQuests
   *
   * This method loads the quest data file and reads in the quests.
   *
   *************************************************************************/
  public static void loadQuests(Context context, String filename)
  {
    // Any IOException, such as a missing asset, is only printed, and nothing is loaded from this
    // file.
    try
    {
      // Open the quest file
      InputStream is = SurfaceView.getAssetManager().open(filename);

      // parseQuests reads the stream to its end and handles its own read errors.
      parseQuests(is);
    }
    catch(IOException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Parses the whole stream in one pass. Only IOException is caught, so a NumberFormatException
   * from a malformed number, or an out-of-range CLAUSE or AWARD index, leaves this method, and
   * everything registered before that line stays registered.
   */
  public static void parseQuests(InputStream is)
  {
    try
    {
      // state holds the block being read: 0 top level, 1 quest, 2 condition, 3 RCOLLECTIONS, 4
      // CHAPTERS, 5 CHAPTER, 6 BCOLLECTIONS.
      int state = 0;
      // These three blocks only keep the variables non-null before any block opens; each is
      // replaced by a new object when its opening line is seen.
      QCQuestBlock qBlock = new QCQuestBlock();
      QCConditionBlock conditionBlock = new QCConditionBlock(qBlock);
      QCChapterBlock cBlock = new QCChapterBlock();
      int available;
      int size;

      // Quests file
      available = is.available();

      BufferedReader reader = new BufferedReader(new InputStreamReader(is));
      while(true)
      {
        String line = reader.readLine();
        if(line == null)
          break;
        // The +2 allows for a two-byte line ending that readLine removes, so the sizes add up
        // roughly to the byte count.
        size = line.length() + 2;
        synchronized(GameState.loadingProgress)
        {
          // Each line adds its share of 250 units, scaled by the byte estimate taken from
          // available() before reading; a 48-character line in a 10000-byte file adds 250 * 50 /
          // 10000 = 1.25, so the whole file adds about 250.
          GameState.loadingProgress = (float)(250.0 * size / available) + GameState.loadingProgress;
        }
        switch(state)
        {
          // Lookin' for chapters, quests, or collections
          case 0:
            // Only block openers are recognised at top level; any other line, such as a blank or
            // comment line, is skipped.
            if(questPattern.matcher(line).matches() == true)
            {
              state = 1;
              qBlock = new QCQuestBlock();
            }
            else if(rCollectionsPattern.matcher(line).matches() == true)
            {
              state = 3;
            }
            else if(chaptersPattern.matcher(line).matches() == true)
            {
              state = 4;
              cBlock = new QCChapterBlock();
            }
            else if(bCollectionsPattern.matcher(line).matches() == true)
            {
              state = 6;
            }
            break;

          // Quest block
          case 1:
            if(endQuestPattern.matcher(line).matches() == true)
            {
              // The quest is started only when its closing line is read, after all its fields and
              // condition blocks are in place.
              qBlock.start();
              state = 0;
              break;
            }
            Matcher questMatcher = namePattern.matcher(line);
            if(questMatcher.matches() == true)
            {
              qBlock.setKey(questMatcher.group(1));
              CommonHelper.logScriptMessage("PARSE QUEST " + qBlock.getKey());
              break;
            }
            questMatcher = maxTimePattern.matcher(line);
            if(questMatcher.matches() == true)
            {
              qBlock.setIndexFromText(questMatcher.group(1));
              break;
            }
            questMatcher = adventurePattern.matcher(line);
            if(questMatcher.matches() == true)
            {
              qBlock.setFlags(Integer.parseInt(questMatcher.group(1)));
              break;
            }
            if(conditionPattern.matcher(line).matches() == true)
            {
              state = 2;
              // Each condition block is bound to the current quest, but is added to it only at
              // ENDCOND.
              conditionBlock = new QCConditionBlock(qBlock);
              break;
            }
            questMatcher = titlePattern.matcher(line);
            if(questMatcher.matches() == true)
            {
              qBlock.setTitle(questMatcher.group(1));
              break;
            }
            questMatcher = descriptionPattern.matcher(line);
            if(questMatcher.matches() == true)
            {
              String description = questMatcher.group(1);
              description.replaceAll("\\n", "\n");
              qBlock.setDescription(description);
              break;
            }
            questMatcher = finalDescriptionPattern.matcher(line);
            if(questMatcher.matches() == true)
            {
              String description = questMatcher.group(1);
              description.replaceAll("\\n", "\n");
              qBlock.setExtra(description);
              break;
            }
            questMatcher = chapterPattern.matcher(line);
            if(questMatcher.matches() == true)
            {
              qBlock.setLevel(Integer.parseInt(questMatcher.group(1)));
              break;
            }
            questMatcher = questGiverPattern.matcher(line);
            if(questMatcher.matches() == true)
            {
              qBlock.setIcon(questMatcher.group(1));
              break;
            }
            questMatcher = questIconPattern.matcher(line);
            if(questMatcher.matches() == true)
            {
              qBlock.setFbIcon(questMatcher.group(1));
              break;
            }
            questMatcher = clauseNumberPattern.matcher(line);
            if(questMatcher.matches() == true)
            {
              String otherText = questMatcher.group(2);
              int clauseNumber = Integer.parseInt(questMatcher.group(1));

              // Text
              if(otherText == null || otherText.equals(""))
              {
                // With no suffix the value is the clause text, stored at index n - 1, so clauses
                // are numbered from 1; CLAUSE0 gives index -1 and throws.
                String text = questMatcher.group(3);
                text.replaceAll("\\n", "\n");
                String[] stringValues = qBlock.getSlotStrings();
                stringValues[clauseNumber - 1] = text;
                qBlock.setSlotStrings(stringValues);
              }
              else if(otherText.equals("NEED"))
              {
                // CLAUSEnNEED sets the required count for clause n and resets its current value to
                // 0.
                int value = Integer.parseInt(questMatcher.group(3));
                int[] slotCounts = qBlock.getSlotCounts();
                slotCounts[clauseNumber - 1] = value;
                qBlock.setSlotCounts(slotCounts);
                int[] slotValues = qBlock.getSlotValues();
                slotValues[clauseNumber - 1] = 0;
                qBlock.setSlotValues(slotValues);
              }
              else
              {
                // Finds or external reference
                String potential = questMatcher.group(3);
                QCFind find = null;
                if(otherText.equals("FINISHED"))
                {
                  // FINISHED links clause n to a collection named in an earlier RCOLLECTIONS or
                  // BCOLLECTIONS block; an unknown name leaves the clause without a collection and
                  // raises no error.
                  if(QuestEventHandler.questHashes.containsKey(potential))
                  {
                    QCCollectionBlock block = (QCCollectionBlock)QuestEventHandler.questHashes.get(potential);
                    qBlock.setCollection(clauseNumber - 1, block);
                  }
                }
                else
                {
                  // Any other suffix stores a QCFind: a quoted value gives a text find from the
                  // inner text, and a bare value such as 17 gives a numeric one; an unquoted
                  // non-number throws NumberFormatException.
                  Matcher resourceMatcher = quotedPattern.matcher(potential);
                  if(resourceMatcher.matches() == true)
                    find = new QCFind(resourceMatcher.group(1));
                  else
                    find = new QCFind(Integer.parseInt(potential));
                  QCFind[] finds = qBlock.getFinds();
                  finds[clauseNumber - 1] = find;
                  qBlock.setFinds(finds);
                }
              }
              break;
            }
            questMatcher = awardNumberPattern.matcher(line);
            if(questMatcher.matches() == true)
            {
              // AWARDnTEXT fills textValues at index n - 1; any other suffix, the empty one
              // included, fills otherStrings instead.
              int awardNumber = Integer.parseInt(questMatcher.group(1));

              // TEXT
              if(questMatcher.group(2).equals("TEXT") == true)
              {
                String text = questMatcher.group(3);
                text.replaceAll("\\n", "\n");
                String[] textValues = qBlock.getTextValues();
                textValues[awardNumber - 1] = text;
                qBlock.setTextValues(textValues);
                break;
              }

              // OTHER
              String text = questMatcher.group(3);
              text.replaceAll("\\n", "\n");
              String[] otherStrings = qBlock.getOtherStrings();
              otherStrings[awardNumber - 1] = text;
              qBlock.setOtherStrings(otherStrings);
            }
            // Lines matching no quest key are ignored.
            break;

          // Condition block
          case 2:
            // An end of condition block means processing the conditions
            if(endConditionPattern.matcher(line).matches() == true)
            {
              // The condition is linked to events before it is added to the quest, then control
              // returns to the enclosing quest block.
              conditionBlock.linkToEvents();
              qBlock.addConditionBlock(conditionBlock);
              state = 1;
              break;
            }
            // NAME here sets the condition's text, not the quest key, because state 2 checks these
            // patterns instead of the quest ones.
            Matcher conditionMatcher = namePattern.matcher(line);
            if(conditionMatcher.matches() == true)
            {
              conditionBlock.setText(conditionMatcher.group(1));
              break;
            }
            conditionMatcher = needPattern.matcher(line);
            if(conditionMatcher.matches() == true)
            {
              conditionBlock.parseNeed(conditionMatcher.group(1));
              break;
            }
            conditionMatcher = subNeedPattern.matcher(line);
            if(conditionMatcher.matches() == true)
            {
              conditionBlock.parseSubNeed(conditionMatcher.group(1));
              break;
            }
            conditionMatcher = doPattern.matcher(line);
            if(conditionMatcher.matches() == true)
            {
              conditionBlock.parseDoFunctions(conditionMatcher.group(1));
              break;
            }
            conditionMatcher = subDoPattern.matcher(line);
            if(conditionMatcher.matches() == true)
            {
              conditionBlock.parseSubDoFunctions(conditionMatcher.group(1));
              break;
            }
            conditionMatcher = endFlagPattern.matcher(line);
            if(conditionMatcher.matches() == true)
            {
              conditionBlock.setCompletesQuestFromString(conditionMatcher.group(1));
              break;
            }
            conditionMatcher = timeOutPattern.matcher(line);
            if(conditionMatcher.matches() == true)
            {
              conditionBlock.setDelayFromString(conditionMatcher.group(1));
              break;
            }
            conditionMatcher = clausePattern.matcher(line);
            if(conditionMatcher.matches() == true)
            {
              conditionBlock.setClauseIndex(Integer.parseInt(conditionMatcher.group(1)));
            }
            // Lines matching no condition key are ignored.
            break;

          // RCollections
          case 3:
            // Look for a close collections block
            if(endRCollectionsPattern.matcher(line).matches() == true)
            {
              state = 0;
              break;
            }
            // In RCOLLECTIONS both bracketed elements must be integers; ore = [5, 10] gives a
            // block named ore built from 5 and 10.
            Matcher collectionMatcher = collectionPattern.matcher(line);
            if(collectionMatcher.matches() == true)
            {
              QCCollectionBlock block = new QCCollectionBlock(collectionMatcher.group(1), Integer.parseInt(collectionMatcher.group(4)), Integer.parseInt(collectionMatcher.group(5)));
              // Blocks are grouped in lists per resource, with the list created on the first block
              // for that resource, so several collections can share one resource.
              if(QuestEventHandler.questTargets.containsKey(block.getResource()) == false)
                QuestEventHandler.questTargets.put(block.getResource(), new Vector());
              ((Vector)QuestEventHandler.questTargets.get(block.getResource())).add(block);
              // The name table is shared with BCOLLECTIONS; a repeated name replaces the earlier
              // entry there, while the earlier block stays in its list.
              QuestEventHandler.questHashes.put(block.getName(), block);
            }
            break;

          // Chapter blocks
          case 4:
            // Look for an end chapter blocks
            if(endChaptersPattern.matcher(line).matches() == true)
            {
              state = 0;
              break;
            }
            // Inside CHAPTERS only a bare CHAPTER line opens a chapter; every other line up to
            // ENDCHAPTERS is skipped.
            if(chapterBlockPattern.matcher(line).matches() == true)
            {
              state = 5;
              cBlock = new QCChapterBlock();
            }
            break;

          // Chapter block
          case 5:
            Matcher chapterMatcher = namePattern.matcher(line);
            if(chapterMatcher.matches() == true)
            {
              cBlock.setTitle(chapterMatcher.group(1));
              break;
            }
            chapterMatcher = chapterNumberPattern.matcher(line);
            if(chapterMatcher.matches() == true)
            {
              cBlock.setNumber(Integer.parseInt(chapterMatcher.group(1)));
              break;
            }
            chapterMatcher = descriptionPattern.matcher(line);
            if(chapterMatcher.matches() == true)
            {
              String description = chapterMatcher.group(1);
              description.replaceAll("\\n", "\n");
              cBlock.setDescription(description);
              break;
            }
            // register() is called only here, so a chapter whose ENDCHAPTER line never comes is
            // never registered.
            if(endChapterPattern.matcher(line).matches() == true)
            {
              cBlock.register();
              // Returning to state 4 lets further chapters follow before ENDCHAPTERS.
              state = 4;
            }
            break;

          // BCollections
          case 6:
            // Look for a close collections block
            if(endBCollectionsPattern.matcher(line).matches() == true)
            {
              state = 0;
              break;
            }
            collectionMatcher = collectionPattern.matcher(line);
            if(collectionMatcher.matches() == true)
            {
              // BCOLLECTIONS keeps the first element as text and parses only the second as an
              // integer, so [sword, 2] is accepted here but would throw in RCOLLECTIONS.
              QCCollectionBlock block = new QCCollectionBlock(collectionMatcher.group(1), collectionMatcher.group(4), Integer.parseInt(collectionMatcher.group(5)));
              // These blocks are grouped by the BinFile() of their item in the separate questLinks
              // table.
              if(QuestEventHandler.questLinks.containsKey(block.getItem().BinFile()) == false)
                QuestEventHandler.questLinks.put(block.getItem().BinFile(), new Vector());
              ((Vector)QuestEventHandler.questLinks.get(block.getItem().BinFile())).add(block);
              QuestEventHandler.questHashes.put(block.getName(), block);
            }
            break;
          default:
            break;
        }
      }
    }
    catch(IOException e)
    {
      // A read error stops parsing and keeps whatever was registered before it.
      e.printStackTrace();
    }
  }
}
