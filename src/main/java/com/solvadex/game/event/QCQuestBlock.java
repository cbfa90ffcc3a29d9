/*
 * Keeps one quest's display data, per-slot task data and named counters, and drives its lifecycle
 * through a main QCConditionBlock marked with the text "-:_:_:-". setKey or restart create that
 * block; start and restart link it to events and then register, which swaps in the block stored in
 * QuestEventHandler.conditionBlocks under the quest key and records a new QuestState with status 0
 * in GameState and QuestEventHandler. finish accomplishes the block, sets that state to 2, may
 * post the completion through TwitterHelper, FacebookHelper and StatisticHelper, and drops the
 * quest's extra condition blocks from QuestEventHandler. Slot arrays hold slotCount entries and
 * text arrays textSlotCount.
 */
package com.solvadex.game.event;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.DatabaseMainHelper;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.QuestState;
import com.elravo.FacebookHelper;
import com.elravo.StatisticHelper;
import com.elravo.TwitterHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class QCQuestBlock {

    /**
     * Read when a block is built to size its arrays and again by the slot bounds checks; a change
     * sizes arrays only for blocks created afterwards.
     */
    public static int slotCount = 3;
    public static int textSlotCount = 3;
    private QCConditionBlock conditionBlock = null;
    /**
     * Extra condition blocks besides the main one; null after finish and, with the full
     * constructor, until addConditionBlock first runs.
     */
    private ArrayList conditionBlocks;
    private int index = 0;
    private String key = "";
    private int level = 1;
    private String icon = "quest_head.png";
    private String fbIcon = "quest_head.png";
    private String title = null;
    private String description = null;
    private String extra = null;
    private String[] slotStrings = null;
    private int[] slotValues = null;
    private float[] slotFloats = null;
    private String[] textValues = null;
    private String[] otherStrings = null;
    private int[] slotCounts = null;
    private QCCollectionBlock[] collectionBlocks = null;
    /**
     * Maps counter ids to AtomicInteger objects; an id with no entry reads as 0 through
     * getCounter.
     */
    private HashMap counters = null;
    private QCFind[] finds = null;
    /**
     * Stays -1 unless set; finish posts the completion externally only when flags is 0 or less.
     */
    private int flags = -1;

    public HashMap getCounters() {
        return counters;
    }

    public void setCounters(HashMap value) {
        counters = value;
    }

    public void addConditionBlock(QCConditionBlock newConditionBlock) {
        if (conditionBlocks == null) {
            conditionBlocks = new ArrayList();
        }
        conditionBlocks.add(newConditionBlock);
    }

    public void setFinds(QCFind[] newFinds) {
        finds = newFinds;
    }

    /**
     * Each task slot starts with target count 1, current value 0 and float 10, with no collection,
     * find or strings; no main condition block exists until setKey or restart.
     */
    public QCQuestBlock() {
        int slotCounter;

        conditionBlocks = new ArrayList();

        slotStrings = new String[slotCount];
        for (slotCounter = 0; slotCounter < slotCount; slotCounter++) {
            slotStrings[slotCounter] = null;
        }

        slotCounts = new int[slotCount];
        for (slotCounter = 0; slotCounter < slotCount; slotCounter++) {
            slotCounts[slotCounter] = 1;
        }

        collectionBlocks = new QCCollectionBlock[slotCount];
        for (slotCounter = 0; slotCounter < slotCount; slotCounter++) {
            collectionBlocks[slotCounter] = null;
        }

        slotValues = new int[slotCount];
        for (slotCounter = 0; slotCounter < slotCount; slotCounter++) {
            slotValues[slotCounter] = 0;
        }

        finds = new QCFind[slotCount];
        for (slotCounter = 0; slotCounter < slotCount; slotCounter++) {
            finds[slotCounter] = null;
        }

        slotFloats = new float[slotCount];
        for (slotCounter = 0; slotCounter < slotCount; slotCounter++) {
            slotFloats[slotCounter] = 10;
        }

        textValues = new String[textSlotCount];
        for (slotCounter = 0; slotCounter < textSlotCount; slotCounter++) {
            textValues[slotCounter] = null;
        }

        otherStrings = new String[textSlotCount];
        for (slotCounter = 0; slotCounter < textSlotCount; slotCounter++) {
            otherStrings[slotCounter] = null;
        }
        counters = new HashMap();
        flags = -1;
    }

    /**
     * Same slot defaults as the other constructor, but conditionBlocks is left null here and is
     * created lazily by addConditionBlock.
     */
    public QCQuestBlock(String newKey, int newIndex, String newIcon, String newFbIcon, String newTitle, String newDescription, String newExtra, int newLevel, int newFlags) {
        int slotCounter;
        key = newKey;
        index = newIndex;
        icon = newIcon;
        fbIcon = newFbIcon;
        title = newTitle;
        description = newDescription;
        extra = newExtra;
        level = newLevel;
        flags = newFlags;

        slotStrings = new String[slotCount];
        for (slotCounter = 0; slotCounter < slotCount; slotCounter++) {
            slotStrings[slotCounter] = null;
        }

        slotCounts = new int[slotCount];
        for (slotCounter = 0; slotCounter < slotCount; slotCounter++) {
            slotCounts[slotCounter] = 1;
        }

        collectionBlocks = new QCCollectionBlock[slotCount];
        for (slotCounter = 0; slotCounter < slotCount; slotCounter++) {
            collectionBlocks[slotCounter] = null;
        }

        slotValues = new int[slotCount];
        for (slotCounter = 0; slotCounter < slotCount; slotCounter++) {
            slotValues[slotCounter] = 0;
        }

        finds = new QCFind[slotCount];
        for (slotCounter = 0; slotCounter < slotCount; slotCounter++) {
            finds[slotCounter] = null;
        }

        slotFloats = new float[slotCount];
        for (slotCounter = 0; slotCounter < slotCount; slotCounter++) {
            slotFloats[slotCounter] = 10;
        }

        textValues = new String[textSlotCount];
        for (slotCounter = 0; slotCounter < textSlotCount; slotCounter++) {
            textValues[slotCounter] = null;
        }

        otherStrings = new String[textSlotCount];
        for (slotCounter = 0; slotCounter < textSlotCount; slotCounter++) {
            otherStrings[slotCounter] = null;
        }
        counters = new HashMap();
    }

    /**
     * Puts a new object instead of zeroing the old one, so a reference taken earlier from
     * getCounterRef stops tracking this id; setCounter behaves the same way.
     */
    public void resetCounter(String id) {
        counters.put(id, new AtomicInteger(0));
    }

    /**
     * Adds the current value of addedId to targetId, creating either as 0 when missing, and leaves
     * addedId unchanged. With target 5 and added 3, target becomes 8.
     */
    public void addCounter(String targetId, String addedId) {
        AtomicInteger counterObject;
        AtomicInteger addedObject;
        if (counters.containsKey(targetId)) {
            counterObject = (AtomicInteger) counters.get(targetId);
        } else {
            counterObject = new AtomicInteger(0);
            counters.put(targetId, counterObject);
        }
        if (counters.containsKey(addedId)) {
            addedObject = (AtomicInteger) counters.get(addedId);
        } else {
            addedObject = new AtomicInteger(0);
            counters.put(addedId, addedObject);
        }
        counterObject.addAndGet(addedObject.get());
    }

    public void setCounter(String id, int newValue) {
        counters.put(id, new AtomicInteger(newValue));
    }

    public void setSlotFloats(float[] value) {
        slotFloats = value;
    }

    public void setSlotCounts(int[] value) {
        slotCounts = value;
    }

    public void setSlotStrings(String[] value) {
        slotStrings = value;
    }

    /**
     * Negative values are ignored and the old index stays.
     */
    public void setIndex(int newIndex) {
        if (newIndex >= 0) {
            index = newIndex;
        }
    }

    /**
     * Out-of-range slots are silently ignored, as in setSlotValue and setCollection.
     */
    public void setSlotFloat(int whichSlot, float newValue) {
        if (whichSlot < 0 || whichSlot >= slotCount) {
            return;
        }
        slotFloats[whichSlot] = newValue;
    }

    public void setSlotValue(int whichSlot, int newValue) {
        if (whichSlot < 0 || whichSlot >= slotCount) {
            return;
        }
        slotValues[whichSlot] = newValue;
    }

    /**
     * A non-null collection also sets the slot's target count from its count; clearing with null
     * leaves the last target count in place.
     */
    public void setCollection(int whichSlot, QCCollectionBlock newCollection) {
        if (whichSlot < 0 || whichSlot >= slotCount) {
            return;
        }
        collectionBlocks[whichSlot] = newCollection;
        if (newCollection != null) {
            slotCounts[whichSlot] = newCollection.getCount();
        }
    }

    public int getCounter(String id) {
        return counters.containsKey(id) ? ((AtomicInteger) counters.get(id)).get() : 0;
    }

    public String getKey() {
        return key;
    }

    /**
     * Also raises the shared GameState.maxChapter when this level is higher, so it tracks the
     * highest level set on any quest block.
     */
    public void setLevel(int value) {
        if (value > GameState.maxChapter) {
            GameState.maxChapter = value;
        }
        level = value;
    }

    public void removeConditionBlock(QCConditionBlock conditionBlock) {
        if (conditionBlocks != null) {
            conditionBlocks.remove(conditionBlock);
        }
    }

    /**
     * Adds in place to the existing object, so references from getCounterRef see the change.
     */
    public void increaseCounter(String id, int value) {
        AtomicInteger counterObject;
        if (counters.containsKey(id)) {
            counterObject = (AtomicInteger) counters.get(id);
        } else {
            counterObject = new AtomicInteger(0);
            counters.put(id, counterObject);
        }
        counterObject.addAndGet(value);
    }

    public void setSlotValues(int[] value) {
        slotValues = value;
    }

    public void setTextValues(String[] value) {
        textValues = value;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns 0 for a slot outside the range instead of throwing.
     */
    public int getSlotCount(int whichSlot) {
        return (whichSlot < 0 || whichSlot >= slotCount) ? 0 : slotCounts[whichSlot];
    }

    /**
     * Returns the live object, or null when the id has no counter.
     */
    public AtomicInteger getCounterRef(String id) {
        return (AtomicInteger) (counters.containsKey(id) ? counters.get(id) : null);
    }

    public void setOtherStrings(String[] value) {
        otherStrings = value;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Any previous main block is dropped for a new one carrying the marker text, which register
     * and finish rely on.
     */
    public void setKey(String newKey) {
        key = newKey;
        conditionBlock = new QCConditionBlock(this);
        conditionBlock.setText("-:_:_:-");
    }

    /**
     * A slot with a collection reports the collection's amount and ignores slotValues; the index
     * is not range-checked here, unlike getSlotCount.
     */
    public int getSlotValue(int whichSlot) {
        return collectionBlocks[whichSlot] != null ? collectionBlocks[whichSlot].getAmount() : slotValues[whichSlot];
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Integer.parseInt throws NumberFormatException on non-numeric text, and a negative number is
     * then ignored by setIndex.
     */
    public void setIndexFromText(String begining) {
        setIndex(Integer.parseInt(begining));
    }

    public boolean hasCollection(int whichSlot) {
        return collectionBlocks[whichSlot] != null;
    }

    public String getFbIcon() {
        return fbIcon;
    }

    public void setTitle(String newTitle) {
        title = newTitle;
    }

    public QCCollectionBlock getCollection(int whichSlot) {
        return collectionBlocks[whichSlot];
    }

    public String getDescription() {
        return description;
    }

    public void setIcon(String newIcon) {
        icon = newIcon;
    }

    public float getSlotFloat(int whichSlot) {
        return (whichSlot < 0 || whichSlot >= slotCount) ? 0 : slotFloats[whichSlot];
    }

    public String getExtra() {
        return extra;
    }

    public void setFbIcon(String newFbIcon) {
        fbIcon = newFbIcon;
    }

    public void setFlags(int value) {
        flags = value;
    }

    public int getLevel() {
        return level;
    }

    public void setDescription(String newDescription) {
        description = newDescription;
    }

    /**
     * These getters and the aliases below return the internal arrays, so writes through them
     * change this block.
     */
    public String[] getSlotStrings() {
        return slotStrings;
    }

    public void setExtra(String newExtra) {
        extra = newExtra;
    }

    public ArrayList getConditionBlocks() {
        return conditionBlocks;
    }

    public String[] getTextValues() {
        return textValues;
    }

    public String[] getOtherStrings() {
        return otherStrings;
    }

    public int[] getSlotCounts() {
        return slotCounts;
    }

    public int[] getSlotValues() {
        return slotValues;
    }

    // Names the quest windows use: task texts, award pictures and texts, target and current counts,
    // and the crystal price of a task.
    public String[] getTaskTexts() { return slotStrings; }
    public String[] getAwardImages() { return otherStrings; }
    public String[] getAwardTexts() { return textValues; }
    public int[] getTargetCounts() { return slotCounts; }
    public int[] getCurrentCounts() { return slotValues; }
    public float getPrice(int whichSlot) { return getSlotFloat(whichSlot); }

    /**
     * Points slotValues and collectionBlocks at QuestEventHandler's arrays instead of copying
     * them, so later slot writes on this block change those shared arrays.
     */
    public void loadDefaults() {
        slotValues = QuestEventHandler.collectionProgress;
        collectionBlocks = QuestEventHandler.collectionSlots;
    }

    public float[] getSlotFloats() {
        return slotFloats;
    }

    public QCFind[] getFinds() {
        return finds;
    }

    /**
     * Linked quest conditions are loaded before the main block is accomplished; the state change,
     * external posting and cleanup follow in that order.
     */
    public void finish() {
        CommonHelper.logScriptMessage("QUEST FINISH >> " + key);
        // The quest index is looked up by the main block's condition id; with no entry, no linked
        // conditions are loaded.
        Integer index = (Integer) QuestEventHandler.questIndexByHash.get(conditionBlock.getConditionId());
        if (index != null && QuestEventHandler.linkedConditionIds != null && QuestEventHandler.linkedConditionIds.containsKey(index)) {
            DatabaseMainHelper.getInstance().loadQuestConditions((Collection) QuestEventHandler.linkedConditionIds.get(index));
        }
        conditionBlock.accomplish();
        if (QuestEventHandler.questStates.containsKey(key)) {
            QuestEventHandler.questStates.get(key).status = 2;
        }
        // External posting runs only for flags 0 or less, and only when GameState.sortedCounts has
        // an entry for this quest's level.
        if (flags <= 0) {
            if (GameState.sortedCounts.containsKey(level)) {
                TwitterHelper.sendTweet(TextConstants.getQuestTweetPrefix() + " " + ControlHelper.resolveStringId(title) + " " + TextConstants.getQuestTweetSuffix(), "quest");
                FacebookHelper.sendFb("me/app_namespace:complete", "quest", ControlHelper.resolveStringId(title), "http://icons.example/fbicons/" + fbIcon, TextConstants.getQuestFbDescription());
                StatisticHelper.questFinish(key);
                GameLogger.logWarning(getKey());
            }
        }
        if (conditionBlocks != null) {
            for (QCConditionBlock conditionBlock : (ArrayList<QCConditionBlock>) conditionBlocks) {
                // Blocks carrying the marker text stay in QuestEventHandler.conditionBlocks; every
                // other extra block is removed by its condition id. The list is then nulled, so a
                // later addConditionBlock starts a new one.
                if (!conditionBlock.getText().equals("-:_:_:-")) {
                    QuestEventHandler.conditionBlocks.remove(conditionBlock.getConditionId());
                }
            }
            conditionBlocks = null;
        }
    }

    public boolean isComplete() {
        return conditionBlock.isAccomplished();
    }

    public int getFlags() {
        return flags;
    }

    public QCConditionBlock getConditionBlock() {
        return conditionBlock;
    }

    /**
     * Unlinks from events each extra block and the main block that is not yet accomplished;
     * accomplished ones keep their links.
     */
    public void refreshConditions() {
        if (conditionBlocks != null) {
            for (QCConditionBlock conditionBlock : (ArrayList<QCConditionBlock>) conditionBlocks) {
                if (!conditionBlock.isAccomplished()) {
                    conditionBlock.removeConditionLinks();
                }
            }
        }
        if (!conditionBlock.isAccomplished()) {
            conditionBlock.removeConditionLinks();
        }
    }

    /**
     * Links the current main block before register replaces the field with the block stored under
     * the quest key.
     */
    public void start() {
        conditionBlock.linkToEvents();
        register();
    }

    /**
     * Unlike start, builds a fresh main block first, so any accomplished state on the old one is
     * discarded.
     */
    public void restart() {
        conditionBlock = new QCConditionBlock(this);
        conditionBlock.setText("-:_:_:-");
        conditionBlock.linkToEvents();
        register();
    }

    /**
     * Each call appends another QuestState to GameState.questStateList and replaces this key's
     * entry in questStates, so repeated starts leave several states in the list.
     */
    public void register() {
        conditionBlock = (QCConditionBlock) QuestEventHandler.conditionBlocks.get(QuestEventHandler.conditionKey(key, "-:_:_:-"));
        QuestState quest = new QuestState();
        quest.key = key;
        quest.flags = flags;
        quest.status = 0;
        quest.level = level;
        quest.icon = icon;
        quest.fbIcon = fbIcon;
        quest.title = title;
        quest.questBlock = this;
        GameState.questStateList.add(quest);
        QuestEventHandler.questStates.put(key, quest);
    }
}
