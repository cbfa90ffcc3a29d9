/*
 * Runs the quest condition system as static tables plus one shared event queue. Game code raises
 * QuestEvent objects through handleEvent. It finds the condition ids linked to the event's key in
 * eventLinks, and to its major-id-only key, and calls runNeeds() on each unfinished
 * QCConditionBlock in conditionBlocks. handleCondition does the same for condition-to-condition
 * links in conditionLinks. loadFromStream rebuilds the tables from a quest file. readState parses
 * saved condition records into pendingStates, and applyTempStates later pushes them into the
 * blocks, so readState must run first and records are only kept once questIndexByHash is set.
 * writeState emits the same record layout that readState reads.
 */
package com.solvadex.game.event;

import android.annotation.SuppressLint;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameItem;
import com.solvadex.game.data.DatabaseSaveHelper;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ItemData;
import com.solvadex.game.data.QuestState;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

public class QuestEventHandler {

	/**
	 * Condition text of a quest's quest-level condition; the same literal is passed directly in
	 * handleConditionByName, getQuestBlock and applyTempStates.
	 */
	public static final String KEY_SEPARATOR = "-:_:_:-";

	/**
	 * Nesting counter, raised and lowered by the draining call of handleEvent, by handleCondition
	 * and by resetAllConditions; nothing in this class reads it.
	 */
	public static volatile int depth;

	public static HashMap questHashes;
	public static HashMap<ItemData, Vector<QCCollectionBlock>> questTargets;
	public static HashMap<String, Vector<QCCollectionBlock>> questLinks;
	public static HashMap eventCodes;

	/**
	 * Maps a saved qcHash to the index used in accomplishedIds, incompleteIds and
	 * linkedConditionIds; while it is null, readState still parses records but keeps none of them.
	 */
	public static HashMap questIndexByHash;
	/**
	 * Index to ids for activeIds: the list under 0 seeds activeIds on every keyed readState, and
	 * the list under index j is added when a record for j is accomplished.
	 */
	public static HashMap<Integer, ArrayList<Integer>> linkedConditionIds;
	public static HashMap<Integer, ArrayList<Integer>> conditionGroups;

	public static TreeMap<Integer, QCQuestBlock> sortedEntries;
	/**
	 * Records collected by readState; applyTempStates consumes them and sets this to null.
	 */
	public static ArrayList pendingStates;
	/**
	 * Stays null until the first keyed readState.
	 */
	public static HashSet activeIds;
	/**
	 * True after a keyed readState in which at least one accomplished record had a known index.
	 */
	public static volatile boolean hasAccomplished;
	public static HashSet accomplishedIds;
	private static HashSet incompleteIds;

	/**
	 * Keyed by quest key (getQuestBlock().getKey()); writeState saves only quests whose status is
	 * 1 or 2.
	 */
	public static HashMap<String, QuestState> questStates;
	
	@SuppressLint("UseSparseArrays")
	public static HashMap<Integer, ArrayList<Integer>> eventLinks;
	
	/**
	 * Condition id to the dependent condition ids that handleCondition runs.
	 */
	public static HashMap<Integer, ArrayList<Integer>> conditionLinks;
	/**
	 * Condition id, as built by conditionKey, to its QCConditionBlock.
	 */
	public static HashMap conditionBlocks;
	/**
	 * The head is the event being handled and stays queued until pollEvent removes it; handleEvent
	 * touches the queue only under its monitor.
	 */
	private static Vector eventQueue;
	/**
	 * Set by stopProcessing and cleared by handleEvent and pollEvent.
	 */
	public static volatile boolean stopRequested;

	/**
	 * One entry per QCQuestBlock.slotCount slot, paired with collectionSlots; resetCollections
	 * sets both back.
	 */
	public static int[] collectionProgress;
	public static QCCollectionBlock[] collectionSlots;
	
	/**
	 * All tables start empty; questIndexByHash, activeIds and incompleteIds start null.
	 */
	static
	{
		depth = 0;
		questHashes = new HashMap();
		questTargets = new HashMap();
		questLinks = new HashMap();
		eventCodes = new HashMap();

		questIndexByHash = null;
		linkedConditionIds = new HashMap();
		conditionGroups = new HashMap();

		sortedEntries = new TreeMap();
		pendingStates = new ArrayList();
		activeIds = null;
		hasAccomplished = false;
		accomplishedIds = new HashSet();
		incompleteIds = null;

		questStates = new HashMap();
		eventLinks = new HashMap();
		conditionLinks = new HashMap();
		conditionBlocks = new HashMap();
		eventQueue = new Vector();
		stopRequested = false;
		collectionProgress = new int[QCQuestBlock.slotCount];
		collectionSlots = new QCCollectionBlock[QCQuestBlock.slotCount];
	}

	public QuestEventHandler() {
	}

	/**
	 * Plain String.hashCode, so different strings can share a key and a null argument throws.
	 */
	public static int hashOf(String paramString) {
		return paramString.hashCode();
	}

	// Key of a condition block: hash of the quest name and the condition name joined by a fixed marker.
	public static Integer conditionKey(String paramString1, String paramString2) {
		// String concatenation turns a null name into "null", so conditionKey(null, x) equals
		// conditionKey("null", x).
		int i = hashOf(paramString1 + "MaxMega4yvak" + paramString2);
		return Integer.valueOf(i);
	}

	/**
	 * Sets every progress entry to 500 and empties every slot; readState calls this before it
	 * checks its flag.
	 */
	public static void resetCollections() {
		for (int i = 0; i < QCQuestBlock.slotCount; i++) {
			collectionProgress[i] = 500;
			collectionSlots[i] = null;
		}
	}

	// Events raised while another one is being handled are queued and processed by the outer call.
	public static void handleEvent(QuestEvent paramQuestEvent) {
		CommonHelper.logScriptMessage("  Handle EVENT >> [" + EventType.getTypeName(paramQuestEvent.getMajorId()) + "; " + EventType.getSubtypeName(
				paramQuestEvent.getMajorId(), paramQuestEvent.getMinorId()) + "; P2=" +
				paramQuestEvent.name + "; P3=" + paramQuestEvent.description + "; P4=" +
				(paramQuestEvent.value == null ? "null" : "class \"" +
						paramQuestEvent.value.getClass().getSimpleName() + "\"") + "; P5=" +
				paramQuestEvent.extra + "; P6=" + paramQuestEvent.extra2 + "]");

		QuestEvent localQuestEvent;
		int m;
		QCConditionBlock localQCConditionBlock;
		// Only the call that finds the queue empty becomes the drainer. If the size is above 1
		// after adding, another call is already processing, because the head stays queued while it
		// runs, so this event simply waits for that loop.
		synchronized (eventQueue) {
			eventQueue.add(paramQuestEvent);

			if (eventQueue.size() > 1)
				return;

			// Counted once per drain, not once per event.
			depth += 1;
			// Cleared so that peekEvent returns the head instead of null.
			stopRequested = false;

			localQuestEvent = peekEvent();
		}

		int i;
		ArrayList<Integer> localArrayList;
		while (true) {
			// Exact key built from the event's major and minor ids.
			i = localQuestEvent.getKey();

			CommonHelper.logScriptMessage("  Parse EVENT START >> [" + EventType.getTypeName(localQuestEvent.getMajorId())
					+ "; " + EventType.getSubtypeName(localQuestEvent.getMajorId(), localQuestEvent
					.getMinorId()) + "; P2=" +
					localQuestEvent.name + "; P3=" + localQuestEvent.description + "; P4=" +
					(localQuestEvent.value == null ? "null" : "class \"" +
							localQuestEvent.value.getClass().getSimpleName() + "\"") + "; P5=" +
					localQuestEvent.extra + "; P6=" + localQuestEvent.extra2 + "]");

			if ((eventLinks.containsKey(Integer.valueOf(i))) && (eventLinks.get(Integer.valueOf(i)) != null)) {
				// Iterates over a copy, because runNeeds() and unlinkFromEvents() can change the link
				// lists while the loop runs.
				localArrayList = new ArrayList<Integer>((Collection) eventLinks.get(Integer.valueOf(i)));
				// Each id is skipped if its block is missing or accomplished; if the block's quest
				// is already complete, the block is marked removed and unlinked instead of running
				// its needs.
				for (Integer localInteger : localArrayList) {
					if (stopRequested) {
						break;
					}

					if (conditionBlocks.containsKey(localInteger)) {
						localQCConditionBlock = (QCConditionBlock) conditionBlocks.get(localInteger);

						if ((localQCConditionBlock != null) && (!localQCConditionBlock.isAccomplished())) {
							if (localQCConditionBlock.getQuestBlock().isComplete()) {
								localQCConditionBlock.setRemoved(true);
								localQCConditionBlock.unlinkFromEvents();
								CommonHelper.logScriptMessage(
										"  DELETE CONDITION LINK Event Start >> " + localQCConditionBlock.getQuestBlock()
										.getKey() + " - " + localQCConditionBlock.getText());
							}
							else {
								localQCConditionBlock.runNeeds();
							}

						}

					}

				}

			}

			// The major-id pass is skipped when stopProcessing was called during the exact-key
			// pass.
			if (!stopRequested) {
				CommonHelper.logScriptMessage("  Check EVENT >> [" + EventType.getTypeName(localQuestEvent.getMajorId()) + "; ; P2=" +
						localQuestEvent.name + "; P3=" + localQuestEvent.description + "; P4=" +
						(localQuestEvent.value == null ? "null" : "class \"" +
								localQuestEvent.value.getClass().getSimpleName() + "\"") + "; P5=" +
						localQuestEvent.extra + "; P6=" + localQuestEvent.extra2 + "]");

				// Minor id 0 collects conditions that listen to every event of this major id; an
				// event (1, 8) also runs conditions linked under makeKey(1, 0).
				m = QuestEvent.makeKey(localQuestEvent.getMajorId(), 0);

				if ((eventLinks.containsKey(Integer.valueOf(m))) && (eventLinks.get(Integer.valueOf(m)) != null)) {
					localArrayList = new ArrayList<Integer>((Collection) eventLinks.get(Integer.valueOf(m)));
					for (Integer localInteger : localArrayList) {
						if (stopRequested) {
							break;
						}

						if (conditionBlocks.containsKey(localInteger)) {
							localQCConditionBlock = (QCConditionBlock) conditionBlocks.get(localInteger);

							if ((localQCConditionBlock != null) && (!localQCConditionBlock.isAccomplished())) {
								if (localQCConditionBlock.getQuestBlock().isComplete()) {
									localQCConditionBlock.setRemoved(true);
									localQCConditionBlock.unlinkFromEvents();
									CommonHelper
											.logScriptMessage("  DELETE CONDITION LINK Event Start >> " + localQCConditionBlock.getQuestBlock()
											.getKey() + " - " + localQCConditionBlock.getText());
								}
								else {
									localQCConditionBlock.runNeeds();
								}

							}

						}

					}

				}

			}

			CommonHelper.logScriptMessage("  Parse EVENT FINISH >> [" + EventType.getTypeName(localQuestEvent.getMajorId()) + "; " + EventType
					.getSubtypeName(localQuestEvent.getMajorId(),
							localQuestEvent.getMinorId()) + "; P2=" +
					localQuestEvent.name + "; P3=" + localQuestEvent.description + "; P4=" +
					(localQuestEvent.value == null ? "null" : "class \"" +
							localQuestEvent.value.getClass().getSimpleName() + "\"") + "; P5=" +
					localQuestEvent.extra + "; P6=" + localQuestEvent.extra2 + "]");

			// Removes the event just handled and returns the next one that other calls queued, or
			// null once none are left.
			synchronized (eventQueue) {
				localQuestEvent = pollEvent();
			}
			// Events queued by runNeeds() during this pass are picked up by this same loop, so the
			// loop ends only once the queue is empty.
			if (localQuestEvent == null) {
				// Restores the counter raised when draining began.
				depth -= 1;
				break;
			}
		}
	}

	/**
	 * Parses saved condition records only when paramBoolean is set. Each "condition" record holds
	 * nested fields qcHash, accompl, clF and vars, ending at a null field name. Example:
	 * linkedConditionIds {0:[1,2], 4:[3]}, with one accomplished record at index 4 and one
	 * incomplete record at index 5, gives accomplishedIds {4} and activeIds {1,2,3} minus {4} plus
	 * {5}, that is {1,2,3,5}.
	 */
	public static void readState(Kryo paramKryo, MyInput paramInput, boolean paramBoolean) {
		resetCollections();

		if (paramBoolean) {
			// Only its class is used, as the type to read "clF" lists with.
			ArrayList localArrayList1 = new ArrayList();

			// New sets on every call, so ids from an earlier load are not kept.
			accomplishedIds = new HashSet();
			incompleteIds = null;
			pendingStates = new ArrayList();
			activeIds = new HashSet();

			if ((linkedConditionIds != null) && (linkedConditionIds.containsKey(Integer.valueOf(0))) && (linkedConditionIds
					.get(Integer.valueOf(0)) != null)) {
				for (Integer linkedId : linkedConditionIds.get(Integer.valueOf(0))) {
					activeIds.add(linkedId);
				}
			}

			// Declared outside the record loop, so a record that omits qcHash or accompl keeps the
			// value read for the previous record.
			boolean accomplished = false;
			HashMap localHashMap = null;
			ArrayList localArrayList2 = null;
			Integer localInteger = null;

			while (true) {
				String fieldName = paramInput.readFieldName();
				if (fieldName == null) {
					break;
				}

				if (fieldName.equals("condition")) {
					while (true) {
						String conditionField = paramInput.readFieldName();
						if (conditionField == null) {
							break;
						} else if (conditionField.equals("qcHash")) {
							localInteger = paramInput.readInt();
						} else if (conditionField.equals("accompl")) {
							accomplished = paramInput.readBoolean();
						} else if (conditionField.equals("clF")) {
							localArrayList2 = (ArrayList) paramKryo.readObject(paramInput, localArrayList1.getClass());
						} else if (conditionField.equals("vars")) {
							// Nested name and int pairs up to a null name; each value is wrapped
							// in an AtomicInteger, the type that writeState casts counters to.
							localHashMap = new HashMap();

							while (true) {
								String variableName = paramInput.readFieldName();
								if (variableName == null) {
									break;
								}
								localHashMap.put(variableName, new AtomicInteger(paramInput.readInt()));
							}
						}
					}

					if (questIndexByHash != null) {
						TempQuestState localTempQuestState = new TempQuestState();
						localTempQuestState.progress = localInteger;
						localTempQuestState.completed = accomplished;

						if (localArrayList2 != null) {
							// The list is copied, then the reference is dropped so the next record
							// does not inherit it.
							localTempQuestState.items = new ArrayList(localArrayList2);

							localArrayList2 = null;
						}

						// An empty vars block leaves variables null, so applyTempStates keeps the
						// block's own counters.
						if ((localHashMap != null) && (localHashMap.size() > 0)) {
							localTempQuestState.variables = new HashMap(localHashMap);

							localHashMap = null;
						}

						pendingStates.add(localTempQuestState);

						// A hash missing from the index is still kept as pending but changes none
						// of the id sets.
						if (questIndexByHash.containsKey(localTempQuestState.progress)) {
							int j = ((Integer) questIndexByHash.get(localTempQuestState.progress)).intValue();

							if (accomplished) {
								accomplishedIds.add(Integer.valueOf(j));

								if ((linkedConditionIds != null) && (linkedConditionIds.containsKey(Integer.valueOf(j))) && (linkedConditionIds
										.get(Integer.valueOf(j)) != null)) {
									for (Integer linkedId : linkedConditionIds.get(Integer.valueOf(j))) {
										activeIds.add(linkedId);
									}
								}
							} else {
								if (incompleteIds == null) {
									incompleteIds = new HashSet();
								}

								incompleteIds.add(Integer.valueOf(j));
							}
						}

					}
				}
			}

			// Runs after all records are read, so an index named in a link list is dropped once
			// its own record is accomplished.
			if (accomplishedIds.size() > 0) {
				activeIds.removeAll(accomplishedIds);

				hasAccomplished = true;
			} else {
				hasAccomplished = false;
			}

			// Added last, so an index seen in both an accomplished and an incomplete record ends
			// up active.
			if (incompleteIds != null) {
				activeIds.addAll(incompleteIds);
			}

			incompleteIds = null;
		}
	}

	/**
	 * Walks questStates. Status 2 writes one record with the quest-level condition id and accompl
	 * true, and no clF. Status 1 writes one record per condition block and then the quest-level
	 * record with slot counts and counters. Any other status writes nothing.
	 */
	public static void writeState(Kryo paramKryo, MyOutput paramOutput) {
		Iterator localIterator1 = questStates.entrySet().iterator();

		while (localIterator1.hasNext()) {
			Map.Entry localObject = (Map.Entry) localIterator1.next();

			if (((QuestState) localObject.getValue()).status == 2) {
				paramOutput.writeStartField("condition");
				paramOutput.writeField("qcHash", ((QuestState) localObject.getValue()).questBlock.getConditionBlock().getConditionId().intValue());
				paramOutput.writeField("accompl", true);
				paramOutput.writeEndField();

			} else if (((QuestState) localObject.getValue()).status == 1) {

				// Per-condition records carry only the id and the accomplished flag.
				Iterator localIterator2 = ((QuestState) localObject.getValue()).questBlock.getConditionBlocks().iterator();
				while (localIterator2.hasNext()) {
					QCConditionBlock localQCConditionBlock = (QCConditionBlock) localIterator2.next();
					paramOutput.writeStartField("condition");
					paramOutput.writeField("qcHash", localQCConditionBlock.getConditionId().intValue());
					paramOutput.writeField("accompl", localQCConditionBlock.isAccomplished());
					paramOutput.writeEndField();
				}

				QuestState localQuestState = (QuestState) localObject.getValue();
				paramOutput.writeStartField("condition");
				paramOutput.writeField("qcHash", localQuestState.questBlock.getConditionBlock().getConditionId().intValue());
				paramOutput.writeField("accompl", localQuestState.questBlock.getConditionBlock().isAccomplished());
				ArrayList localArrayList = new ArrayList();
				int[] arrayOfInt = localQuestState.questBlock.getSlotValues();

				// Index of the last non-zero count; trailing zeros are not written.
				int i = -1;

				// Example: slots [3,0,5,0] give i = 2 and the list [3,0,5]; all zeros leave i at
				// -1 and an empty list.
				for (int j = 0; j < QCQuestBlock.slotCount; j++) {
					if (arrayOfInt[j] == 0) {
						continue;
					}

					i = j;
				}

				for (int j = 0; j <= i; j++) {
					localArrayList.add(Integer.valueOf(arrayOfInt[j]));
				}

				// Written through Kryo, which readState reads back as an ArrayList.
				paramOutput.writeField("clF", localArrayList, paramKryo);

				HashMap localHashMap = localQuestState.questBlock.getCounters();
				// Nested inside the still-open quest-level record. Null or zero counters are
				// skipped, so a counter at 0 comes back absent rather than as 0.
				if ((localHashMap != null) && (localHashMap.size() > 0)) {
					paramOutput.writeStartField("vars");

					Iterator localIterator3 = localHashMap.entrySet().iterator();
					while (localIterator3.hasNext()) {
						Map.Entry localEntry = (Map.Entry) localIterator3.next();
						if ((localEntry.getKey() == null) || (localEntry.getValue() == null) ||
								(((AtomicInteger) localEntry.getValue()).intValue() == 0)) {
							continue;
						}
						paramOutput.writeField((String) localEntry.getKey(), ((AtomicInteger) localEntry.getValue()).intValue());
					}

					paramOutput.writeEndField();
				}

				// Closes the quest-level record opened before the per-slot list.
				paramOutput.writeEndField();
			}
		}
	}

	@SuppressLint("UseSparseArrays")
	public static void loadFromStream(FileInputStream paramFileInputStream) {
		// Tables and GameState lists are replaced with new empty ones before parsing, so nothing
		// from an earlier load remains; eventCodes, linkedConditionIds and conditionGroups are
		// kept.
		GameState.unusedListO = new ArrayList();
		GameState.questStateList = new ArrayList();

		GameState.sortedCounts = new TreeMap();
		questStates = new HashMap();
		eventLinks = new HashMap();
		conditionLinks = new HashMap();
		conditionBlocks = new HashMap();
		questHashes = new HashMap();
		questTargets = new HashMap();
		questLinks = new HashMap();
		
		QCQuestsParser.parseQuests(paramFileInputStream);
		
		// Runs after parsing, so blocks the parse marked accomplished keep their state.
		resetAllConditions();
	}

	/**
	 * Returns false for an id that has no block.
	 */
	public static boolean isConditionMet(Integer paramInteger) {
		boolean flag = false;

		if (conditionBlocks.containsKey(paramInteger)) {
			QCConditionBlock localQCConditionBlock = (QCConditionBlock) conditionBlocks.get(paramInteger);
			// "TL<n>" conditions are met once the player reaches level n.
			if (localQCConditionBlock.getQuestBlock().getKey().startsWith("TL")) {
				// "TL12" gives level 12; a suffix that is not a number throws
				// NumberFormatException.
				int level = Integer.parseInt(localQCConditionBlock.getQuestBlock().getKey().substring(2));
				flag = GameState.getCurrencyAmount(GameItem.CURRENCY_LEVEL) >= level;
			} else{
				flag = localQCConditionBlock.isAccomplished();
			}
		}

		return flag;
	}

	/**
	 * Maps lower-case action names to consecutive codes 1 to 117, each name with its own code;
	 * calling it again puts the same values.
	 */
	public static void initEventCodes() {
		eventCodes.put("none", Integer.valueOf(1));
		eventCodes.put("settutorialfinished", Integer.valueOf(2));
		eventCodes.put("moveviewporttopoint", Integer.valueOf(3));
		eventCodes.put("moveviewporttotile", Integer.valueOf(4));
		eventCodes.put("moveviewporttoobject", Integer.valueOf(5));
		eventCodes.put("moveviewporttoobjectbynameoffset", Integer.valueOf(6));
		eventCodes.put("moveviewporttoobjectbyname", Integer.valueOf(7));
		eventCodes.put("moveviewporttoobjectbyid", Integer.valueOf(8));
		eventCodes.put("addicontoobject", Integer.valueOf(9));
		eventCodes.put("addicontoobjectbyname", Integer.valueOf(10));
		eventCodes.put("addarrowtoobject", Integer.valueOf(11));
		eventCodes.put("addarrowtoobjectbyname", Integer.valueOf(12));
		eventCodes.put("addarrowtouiobject", Integer.valueOf(13));
		eventCodes.put("addarrowtouiobjectbysid", Integer.valueOf(14));
		eventCodes.put("addarrowtoobjectbyid", Integer.valueOf(15));
		eventCodes.put("addarrowtoobjectfortimebyid", Integer.valueOf(16));
		eventCodes.put("deleteiconfromobject", Integer.valueOf(17));
		eventCodes.put("deleteiconfromobjectbyname", Integer.valueOf(18));
		eventCodes.put("deletearrowfromobject", Integer.valueOf(19));
		eventCodes.put("deletearrowfromobjectbyid", Integer.valueOf(20));
		eventCodes.put("deletearrowfromobjectbyname", Integer.valueOf(21));
		eventCodes.put("deletearrowfromuiobject", Integer.valueOf(22));
		eventCodes.put("deletearrowfromuiobjectbysid", Integer.valueOf(23));
		eventCodes.put("addquesticon", Integer.valueOf(24));
		eventCodes.put("deletequesticon", Integer.valueOf(25));
		eventCodes.put("openquestwindow", Integer.valueOf(26));
		eventCodes.put("openquestfinishwindow", Integer.valueOf(27));
		eventCodes.put("opendialogwindow", Integer.valueOf(28));
		eventCodes.put("opensingledialogwindow", Integer.valueOf(29));
		eventCodes.put("closedialogwindow", Integer.valueOf(30));
		eventCodes.put("closealldialogwindows", Integer.valueOf(31));
		eventCodes.put("giveresource", Integer.valueOf(32));
		eventCodes.put("giveresourceindirectly", Integer.valueOf(33));
		eventCodes.put("giveresourcebyname", Integer.valueOf(34));
		eventCodes.put("movecharactertotile", Integer.valueOf(35));
		eventCodes.put("movecharacterbynametotile", Integer.valueOf(36));
		eventCodes.put("startcharacterrandomactivity", Integer.valueOf(37));
		eventCodes.put("startcharacterbynamerandomactivity", Integer.valueOf(38));
		eventCodes.put("stopcharactermoving", Integer.valueOf(39));
		eventCodes.put("stopcharacterbynamemoving", Integer.valueOf(40));
		eventCodes.put("setcharacteranimation", Integer.valueOf(41));
		eventCodes.put("setcharacterbynameanimation", Integer.valueOf(42));
		eventCodes.put("openwindow", Integer.valueOf(43));
		eventCodes.put("openwindowbyname", Integer.valueOf(44));
		eventCodes.put("closewindow", Integer.valueOf(45));
		eventCodes.put("closewindowbyname", Integer.valueOf(46));
		eventCodes.put("accelerateobjectbyname", Integer.valueOf(47));
		eventCodes.put("opendialogbubble", Integer.valueOf(48));
		eventCodes.put("closedialogbubble", Integer.valueOf(49));
		eventCodes.put("variableadd", Integer.valueOf(50));
		eventCodes.put("variableaddvariable", Integer.valueOf(51));
		eventCodes.put("getobjectbyname", Integer.valueOf(52));
		eventCodes.put("closequestwindow", Integer.valueOf(53));
		eventCodes.put("setfogofwararoundobjectbyid", Integer.valueOf(54));
		eventCodes.put("setfogofwararoundobjectbyname", Integer.valueOf(55));
		eventCodes.put("setfogofwararoundcontrolbysid", Integer.valueOf(56));
		eventCodes.put("unsetfogofwar", Integer.valueOf(57));
		eventCodes.put("addcharacter", Integer.valueOf(58));
		eventCodes.put("characteremergebytile", Integer.valueOf(59));
		eventCodes.put("removecharacter", Integer.valueOf(60));
		eventCodes.put("setfogopacity", Integer.valueOf(61));
		eventCodes.put("characteremerge", Integer.valueOf(62));
		eventCodes.put("characterleave", Integer.valueOf(63));
		eventCodes.put("saysomething", Integer.valueOf(64));
		eventCodes.put("hidecharacter", Integer.valueOf(65));
		eventCodes.put("hideallcharacterwiththisname", Integer.valueOf(66));
		eventCodes.put("showcharacter", Integer.valueOf(67));
		eventCodes.put("onetimeaccelerate", Integer.valueOf(68));
		eventCodes.put("breakbuildingbyname", Integer.valueOf(69));
		eventCodes.put("injuremouse", Integer.valueOf(70));
		eventCodes.put("tiremouse", Integer.valueOf(71));
		eventCodes.put("curemouse", Integer.valueOf(72));
		eventCodes.put("restmouse", Integer.valueOf(73));
		eventCodes.put("setneedhidecontrol", Integer.valueOf(74));
		eventCodes.put("increasecharacterbynamespeed", Integer.valueOf(75));
		eventCodes.put("decreasecharacterbynamespeed", Integer.valueOf(76));
		eventCodes.put("settutorialfixedloot", Integer.valueOf(77));
		eventCodes.put("droplootfromcharacterbyname", Integer.valueOf(78));
		eventCodes.put("setcurrentobjectinslider", Integer.valueOf(79));
		eventCodes.put("movecharacterbynametoobjectbyname", Integer.valueOf(80));
		eventCodes.put("blockcontrolbysid", Integer.valueOf(81));
		eventCodes.put("unblockcontrolbysid", Integer.valueOf(82));
		eventCodes.put("blockallcontrols", Integer.valueOf(83));
		eventCodes.put("unblockallcontrols", Integer.valueOf(84));
		eventCodes.put("blockmapobject", Integer.valueOf(85));
		eventCodes.put("unblockmapobject", Integer.valueOf(86));
		eventCodes.put("blockallmapobjects", Integer.valueOf(87));
		eventCodes.put("unblockallmapobjects", Integer.valueOf(88));
		eventCodes.put("grayobject", Integer.valueOf(89));
		eventCodes.put("ungrayobject", Integer.valueOf(90));
		eventCodes.put("grayallmapobjects", Integer.valueOf(91));
		eventCodes.put("ungrayallmapobjects", Integer.valueOf(92));
		eventCodes.put("addmouse", Integer.valueOf(93));
		eventCodes.put("changemousehousetonormal", Integer.valueOf(94));
		eventCodes.put("startstrawberryregen", Integer.valueOf(95));
		eventCodes.put("disablebuylocation", Integer.valueOf(96));
		eventCodes.put("enablebuylocation", Integer.valueOf(97));
		eventCodes.put("openquestadventure", Integer.valueOf(98));
		eventCodes.put("finishadventure", Integer.valueOf(99));
		eventCodes.put("replacemapobjectwithanothermapobjectbybinfilename", Integer.valueOf(100));
		eventCodes.put("addadventurequesticon", Integer.valueOf(101));
		eventCodes.put("deleteadventurequesticon", Integer.valueOf(102));
		eventCodes.put("showexitadventure", Integer.valueOf(103));
		eventCodes.put("droppingwithcascadprobability", Integer.valueOf(104));
		eventCodes.put("droppingwithcascadprobability2", Integer.valueOf(105));
		eventCodes.put("droppingwithcascadprobabilitydisable", Integer.valueOf(106));
		eventCodes.put("droppingwithcascadprobabilitydisable2", Integer.valueOf(107));
		eventCodes.put("activatecharacterinproductneed", Integer.valueOf(108));
		eventCodes.put("setcharacterguestmodebyname", Integer.valueOf(109));
		eventCodes.put("recalccharacterneedsbyname", Integer.valueOf(110));
		eventCodes.put("setresource", Integer.valueOf(111));
		eventCodes.put("setbuildingcounter", Integer.valueOf(112));
		eventCodes.put("replacemapobject", Integer.valueOf(113));
		eventCodes.put("imitatelevelupcircular", Integer.valueOf(114));
		eventCodes.put("imitateqevent", Integer.valueOf(115));
		eventCodes.put("showsociallogin", Integer.valueOf(116));
		eventCodes.put("issocialauthorized", Integer.valueOf(117));
	}

	/**
	 * The id must be in conditionBlocks, because the log lines call getQuestBlock() on the lookup
	 * result. Linked unaccomplished conditions run straight away: there is no queue and no stop
	 * check, and completed quests are not unlinked here.
	 */
	public static void handleCondition(Integer paramInteger) {
		depth += 1;

		CommonHelper.logScriptMessage("  Handle Condition Start >> [" + paramInteger + "; " + getConditionBlockById(paramInteger).getQuestBlock().getKey() + "-" + getConditionBlockById(paramInteger).getText() + "]");

		if ((conditionLinks.containsKey(paramInteger)) && (conditionLinks.get(paramInteger) != null)) {
			// Iterates over a copy, because runNeeds() may change the link lists.
			for(Integer conditionLink : new ArrayList<Integer>((Collection) conditionLinks.get(paramInteger))){
				if (conditionBlocks.containsKey(conditionLink)) {
					QCConditionBlock localQCConditionBlock = (QCConditionBlock) conditionBlocks.get(conditionLink);
					if ((localQCConditionBlock != null) && (!localQCConditionBlock.isAccomplished())) {
						localQCConditionBlock.runNeeds();
					}
				}
			}
		}

		CommonHelper.logScriptMessage("  Handle Condition Finish >> [" + paramInteger + "; " + getConditionBlockById(paramInteger).getQuestBlock().getKey() + "-" + getConditionBlockById(paramInteger).getText() + "]");

		depth -= 1;
	}

	/**
	 * Runs the conditions linked to the named quest's quest-level condition.
	 */
	public static void handleConditionByName(String paramString) {
		handleCondition(conditionKey(paramString, "-:_:_:-"));
	}

	public static void handleConditionByKey(String paramString1, String paramString2) {
		// Same as handleCondition(conditionKey(paramString1, paramString2)).
		handleCondition(Integer.valueOf(conditionKey(paramString1, paramString2).intValue()));
	}

	/**
	 * Null when no block has that key.
	 */
	public static QCConditionBlock getConditionBlock(String paramString1, String paramString2) {
		QCConditionBlock localQCConditionBlock = null;

		Integer localInteger = conditionKey(paramString1, paramString2);

		if (conditionBlocks.containsKey(localInteger)) {
			localQCConditionBlock = (QCConditionBlock) conditionBlocks.get(localInteger);
		}

		return localQCConditionBlock;
	}

	/**
	 * Finds the quest through its quest-level condition; null if the quest has no such block.
	 */
	public static QCQuestBlock getQuestBlock(String paramString) {
		QCQuestBlock localQCQuestBlock = null;
		Integer localInteger = conditionKey(paramString, "-:_:_:-");

		if (conditionBlocks.containsKey(localInteger)) {
			localQCQuestBlock = ((QCConditionBlock) conditionBlocks.get(localInteger)).getQuestBlock();
		}

		return localQCQuestBlock;
	}

	/**
	 * handleEvent calls this while holding the queue's monitor.
	 */
	public static QuestEvent peekEvent() {
		return (eventQueue.size() > 0) && (!stopRequested)?(QuestEvent)eventQueue.firstElement():null;
	}

	/**
	 * Same as handleCondition.
	 */
	public static void retriggerCondition(Integer paramInteger) {
		handleCondition(paramInteger);
	}

	public static QCConditionBlock getConditionBlockById(Integer paramInteger) {
		return conditionBlocks.containsKey(paramInteger)?(QCConditionBlock)conditionBlocks.get(paramInteger):null;
	}

	/**
	 * Queue [A, B] removes A and returns B; queue [A] is cleared and null is returned. Callers
	 * hold the queue's monitor.
	 */
	public static QuestEvent pollEvent() {
		if (eventQueue.size() > 1) {
			eventQueue.remove(0);
			stopRequested = false;

			return (QuestEvent) eventQueue.firstElement();
		}

		if (!eventQueue.isEmpty()) {
			eventQueue.clear();
		}

		stopRequested = false;

		return null;
	}

	/**
	 * Cuts short only the event being handled: its remaining conditions and its major-id pass are
	 * skipped, and pollEvent clears the flag so queued events still run.
	 */
	public static void stopProcessing() {
		stopRequested = true;
	}

	/**
	 * Accomplished blocks keep their state; every other block gets reset(true).
	 */
	public static void resetAllConditions() {
		depth += 1;

		Iterator i = conditionBlocks.values().iterator();
		while (i.hasNext()) {
			QCConditionBlock etConditionBlock = (QCConditionBlock)i.next();
			if ((etConditionBlock != null) && (!etConditionBlock.isAccomplished())) {
				etConditionBlock.reset(true);
			}
		}

		depth -= 1;
	}

	/**
	 * Calls loadSaveState first, then removes the id of each accomplished block from every event
	 * link list and condition link list, so later events and conditions no longer reach it.
	 */
	public static void removeCompletedLinks() {
		DatabaseSaveHelper dbHelper = DatabaseSaveHelper.getInstance();
		dbHelper.loadSaveState();

		for(Map.Entry<Integer, QCConditionBlock> conditionBlockEntry : ((Set<Map.Entry<Integer, QCConditionBlock>>) conditionBlocks.entrySet())){
			if (conditionBlockEntry.getValue().isAccomplished()){
				Iterator i = eventLinks.entrySet().iterator();
				while (i.hasNext()) {
					Map.Entry localEntry3 = (Map.Entry)i.next();
					// The Integer key selects ArrayList.remove(Object), which removes a value, not
					// an index: id 3 in [7,3] leaves [7]. Only the first occurrence goes.
					if ((localEntry3.getValue() != null) && (((ArrayList)localEntry3.getValue()).contains(conditionBlockEntry.getKey()))) {
						((ArrayList)localEntry3.getValue()).remove(conditionBlockEntry.getKey());
					}
				}

				i = conditionLinks.entrySet().iterator();
				while (i.hasNext()) {
					Map.Entry entrySet = (Map.Entry)i.next();
					if ((entrySet.getValue() != null) && (((ArrayList)entrySet.getValue()).contains(conditionBlockEntry.getKey()))) {
						((ArrayList)entrySet.getValue()).remove(conditionBlockEntry.getKey());
					}
				}
			}
		}
	}

	/**
	 * Two passes over pendingStates, which must come after readState and after the tables are
	 * loaded.
	 */
	public static void applyTempStates() {
		if (pendingStates != null) {
			Iterator j = pendingStates.iterator();
			while (j.hasNext()) {
				TempQuestState localTempQuestState = (TempQuestState) j.next();

				// Records whose hash has no block are skipped.
				if (conditionBlocks.containsKey(localTempQuestState.progress)) {
					// Restores the quest status and the quest icons as well, without running the actions.
					((QCConditionBlock) conditionBlocks.get(localTempQuestState.progress)).setAccomplishmentWithoutActions(localTempQuestState.completed);

					if ((localTempQuestState.items != null) && (localTempQuestState.items.size() > 0)) {
						Iterator k = localTempQuestState.items.iterator();
						// m counts positions, so the i-th saved value goes to slot i. A saved 10
						// against a collection target of 10 clears that collection, while 9 keeps
						// it. Slots past the list end are untouched.
						int m = 0;
						while (k.hasNext()) {
							Integer localObject = (Integer) k.next();

							((QCConditionBlock) conditionBlocks.get(localTempQuestState.progress)).getQuestBlock().setSlotValue(m, localObject.intValue());

							// A collection that already reached its target is cleared.
							if ((((QCConditionBlock) conditionBlocks.get(localTempQuestState.progress)).getQuestBlock().hasCollection(m)) && (localObject.intValue() >=
									((QCConditionBlock) conditionBlocks.get(localTempQuestState.progress)).getQuestBlock().getCollection(m).getCount())) {
								((QCConditionBlock) conditionBlocks.get(localTempQuestState.progress)).getQuestBlock().setCollection(m, null);
							}

							m++;
						}
					}
					// Counters are replaced only when the record had a non-empty vars block.
					if (((localTempQuestState.variables == null) || (localTempQuestState.variables.isEmpty()))) continue;
					((QCConditionBlock) conditionBlocks.get(localTempQuestState.progress)).getQuestBlock().setCounters(localTempQuestState.variables);
				}

			}
		}

		// Second pass, after every stored status is in place: for records saved as not completed,
		// whose condition is not quest-level and whose quest has status 1, setAccomplished(true)
		// is called.
		if (pendingStates != null) {
			Iterator j = pendingStates.iterator();
			while (j.hasNext()) {
				TempQuestState tempQuestState = (TempQuestState) j.next();
				if (!tempQuestState.completed) {
					QCConditionBlock cb = (QCConditionBlock)conditionBlocks.get(tempQuestState.progress);
					if ((cb != null) && (!cb.getText().equals("-:_:_:-")) &&
							(questStates.get(cb.getQuestBlock().getKey()) != null) && (questStates.get(cb.getQuestBlock().getKey()).status == 1)) {
						cb.setAccomplished(true);
					}
				}
			}
		}

		// Set to null so a repeat call does nothing; the next keyed readState builds a new list.
		pendingStates = null;
	}
}
