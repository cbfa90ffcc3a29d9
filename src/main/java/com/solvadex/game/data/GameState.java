/*
 * Holds the whole game state in static fields and provides the routines that change it, save it
 * and restore it. Resources live in resourcesByType keyed by item id. addResource and the two
 * level-up methods change them, work out the player level from experience, refresh the status
 * window, and send quest, statistics and social updates. saveGame writes a numbered slot as
 * separate parts: resources, map, values, simple lists, objects, events, quests, stats and a final
 * marker. loadGame reads the same parts back in a fixed order and resolves saved ids through
 * objectPositionsById, hideAllControlsEventsById and adventuresById. Per-level counters are kept
 * in private maps and turned into Scenario messages, by buildStats for the save and by
 * buildStatsDelta for level-up reports.
 */
package com.solvadex.game.data;

import com.solvadex.game.TexturesCollection;
import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Pair;

import com.solvadex.game.BuildingCategory;
import com.solvadex.game.BuildingType;
import com.solvadex.game.ProductionRecipe2;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.CraftRecipe;
import com.solvadex.game.GameCharacter;
import com.solvadex.game.GameItem;
import com.solvadex.game.GlRenderer;
import com.solvadex.game.SceneObject;
import com.solvadex.game.ItemType;
import com.solvadex.game.LockedObjects;
import com.solvadex.game.PlayerLevel;
import com.solvadex.game.PlayerLevelAlt;
import com.solvadex.game.PurchaseSource;
import com.solvadex.game.RecipeType;
import com.solvadex.game.RunGame;
import com.solvadex.game.ScreenHelper;
import com.solvadex.game.TextConstants;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.UI.ControlConstants;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIButton;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.UIProgress;
import com.solvadex.game.UI.UIText;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.event.CharacterNeedEvent;
import com.solvadex.game.event.CharacterRandomPathEvent;
import com.solvadex.game.event.DelayedQuestLoaderEvent;
import com.solvadex.game.event.DelayedQuestParserEvent;
import com.solvadex.game.event.EventQueue;
import com.solvadex.game.event.GameEvent;
import com.solvadex.game.event.GameLogger;
import com.solvadex.game.event.HideAllControls;
import com.solvadex.game.event.MouseBuildingsEvent;
import com.solvadex.game.event.MouseHarvestEvent;
import com.solvadex.game.event.QCChapterBlock;
import com.solvadex.game.event.QCCollectionBlock;
import com.solvadex.game.event.QCConditionBlock;
import com.solvadex.game.event.QuestEvent;
import com.solvadex.game.event.QuestEventHandler;
import com.solvadex.game.event.SaveGameStateEvent;
import com.solvadex.game.event.ShowEvaluateControlEvent;
import com.solvadex.game.event.StrawberryCreateEvent;
import com.solvadex.game.event.TreeRespawnEvent;
import com.solvadex.game.graphics.Image;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.solvadex.game.serializers.PointFSerializer;
import com.solvadex.game.serializers.PointSerializer;
import com.solvadex.game.serializers.ResourceSerializer;
import com.solvadex.proto.ActionType;
import com.solvadex.proto.PlayerItem;
import com.solvadex.proto.ClientSettingsBuilder;
import com.solvadex.proto.ExchangeSettings;
import com.solvadex.proto.ExchangeSettingsBuilder;
import com.solvadex.proto.ExchangeSettingsKey;
import com.solvadex.proto.ExchangeSettingsList;
import com.solvadex.proto.ItemAction;
import com.solvadex.proto.OffsetVector;
import com.solvadex.proto.Condition;
import com.solvadex.proto.Scenario;
import com.solvadex.proto.ScenarioBuilder;
import com.solvadex.proto.Stats;
import com.solvadex.proto.StatsBuilder;
import com.solvadex.proto.TimedEffect;
import com.esotericsoftware.kryo.Kryo;
import com.flurry.android.FlurryAgent;
import com.elravo.FacebookHelper;
import com.elravo.StatisticHelper;
import com.elravo.TwitterHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Every member is static, so one game state exists per process, and each entry point resets only
 * the parts it clears itself. The lint suppression covers the many HashMaps keyed by Integer that
 * the platform lint would otherwise flag for sparse arrays.
 */
@SuppressLint("UseSparseArrays")
public class GameState {
	public static String pendingText;
	public static ObjectPosition selectedPosition;
	public static Recipe selectedRecipe;
	public static String[] savedStrings;
	public static ArrayList pendingList;
	public static ArrayList queuedWindows;
	public static TreeMap<Integer, QCChapterBlock> sortedCounts;
	/**
	 * Each boost below keeps the same set of fields: an end time, a start time, a length
	 * (86400000, one day in milliseconds, by default), a coefficient and a price. saveGame writes
	 * these five by name and loadGame reads them back by the same names. startNewGame sets every
	 * end time back to 0.
	 */
	public static long subscribeEndFastAdventure = 0,
		subscribeStartFastAdventure = 0,
		subscribeTimeFastAdventure = 86400000;
	public static float subscribeCoefFastAdventure = (float)0.85,
		subscribePriceFastAdventure = (float)19;
	/**
	 * Title and description are taken from TextConstants when the class loads. loadGame reads the
	 * saved title and description strings only to move past them and never stores them, and
	 * saveGame does not write them.
	 */
	public static String subscribeTitleFastAdventure = TextConstants.getFastAdventureTitle(),
		subscribeDescFastAdventure = TextConstants.getFastAdventureDesc();
	public static long subscribeEndMoreRandomItem = 0,
		subscribeStartMoreRandomItem = 0,
		subscribeTimeMoreRandomItem = 86400000;
	public static float subscribeCoefMoreRandomItem = (float)1,
		subscribePriceMoreRandomItem = (float)1;
	/**
	 * This boost and FastProduce start with empty title and description, coefficient 1 and price
	 * 1, unlike the others, which get their texts from TextConstants.
	 */
	public static String subscribeTitleMoreRandomItem = "",
		subscribeDescMoreRandomItem = "";
	public static long subscribeEndFastProduce = 0,
		subscribeStartFastProduce = 0,
		subscribeTimeFastProduce = 86400000;
	public static float subscribeCoefFastProduce = (float)1,
		subscribePriceFastProduce = (float)1;
	public static String subscribeTitleFastProduce = "",
		subscribeDescFastProduce = "";
	public static long subscribeEndFastBuild = 0,
		subscribeStartFastBuild = 0,
		subscribeTimeFastBuild = 86400000;
	public static float subscribeCoefFastBuild = (float)0.8,
		subscribePriceFastBuild = (float)19;
	public static String subscribeTitleFastBuild = TextConstants.getFastBuildTitle(),
		subscribeDescFastBuild = TextConstants.getFastBuildDesc();
	public static long subscribeEndCrystalDiscount = 0,
		subscribeStartCrystalDiscount = 0,
		subscribeTimeCrystalDiscount = 86400000;
	public static float subscribeCoefCrystalDiscount = (float)0.6,
		subscribePriceCrystalDiscount = (float)39;
	public static String subscribeTitleCrystalDiscount = TextConstants.getCrystalDiscountTitle(),
		subscribeDescCrystalDiscount = TextConstants.getCrystalDiscountDesc();
	public static long subscribeEndFastAttraction = 0,
		subscribeStartFastAttraction = 0,
		subscribeTimeFastAttraction = 86400000;
	public static float subscribeCoefFastAttraction = (float)0.8,
		subscribePriceFastAttraction = (float)19;
	public static String subscribeTitleFastAttraction = TextConstants.getFastAttractionTitle(),
		subscribeDescFastAttraction = TextConstants.getFastAttractionDesc();
	public static long subscribeEndMoreStrawberry = 0,
		subscribeStartMoreStrawberry = 0,
		subscribeTimeMoreStrawberry = 86400000;
	public static float subscribeCoefMoreStrawberry = (float)1.2,
		subscribePriceMoreStrawberry = (float)24;
	public static String subscribeTitleMoreStrawberry = TextConstants.getMoreStrawberryTitle(),
		subscribeDescMoreStrawberry = TextConstants.getMoreStrawberryDesc();
	public static long subscribeEndMoreGold = 0,
		subscribeStartMoreGold = 0,
		subscribeTimeMoreGold = 86400000;
	public static float subscribeCoefMoreGold = (float)1.2,
		subscribePriceMoreGold = (float)19;
	public static String subscribeTitleMoreGold = TextConstants.getMoreGoldTitle(),
		subscribeDescMoreGold = TextConstants.getMoreGoldDesc();
	public static long subscribeEndRandomOneCrystal = 0,
		subscribeStartRandomOneCrystal = 0,
		subscribeTimeRandomOneCrystal = 86400000;
	public static float subscribeCoefRandomOneCrystal = (float)0.05,
		subscribePriceRandomOneCrystal = (float)39;
	public static String subscribeTitleRandomOneCrystal = TextConstants.getRandomOneCrystalTitle(),
		subscribeDescRandomOneCrystal = TextConstants.getRandomOneCrystalDesc();
	/**
	 * Saved and restored as longs under their own names next to the boost fields. The maximum
	 * starts at 30 for a new process.
	 */
	public static long oneRandomCrystalCount = 0;
	public static long oneRandomCrystalMaxCount = 30;
	/**
	 * The quests in the quest window, as QCQuestBlock.register adds them.
	 */
	public static ArrayList<QuestState> questStateList = new ArrayList<QuestState>();
	/**
	 * Quest icons to show per quest key (icon id to name), and the icon ids removed per key.
	 */
	public static HashMap<String, HashMap<Integer, String>> savedStringMaps = new HashMap<String, HashMap<Integer, String>>();
	public static HashMap<String, HashSet<Integer>> savedIdSets = new HashMap<String, HashSet<Integer>>();
	/**
	 * questsLoading: quests are loading. locationPurchaseDisabled: buying locations is disabled.
	 */
	public static boolean questsLoading = false, locationPurchaseDisabled = false;
	public static ArrayList unusedListO = new ArrayList();
	public static UIButton constructorConfirmButton = null;
	/**
	 * Direction of the arrow drawn at each control (addarrowtouiobject).
	 */
	public static HashMap<UIElement, Integer> controlArrowDirections = new HashMap<UIElement, Integer>();
	/**
	 * Tile types of the locations bought.
	 */
	public static ArrayList<Integer> boughtLocationTypes = new ArrayList<Integer>();
	public static String currentQuestName = null;
	public static String windowToShow = null, childToShow = null;
	public static long lastTextChangeTime = 0;
	public static HashMap<Integer, Boolean> lockedObjects = new HashMap<Integer, Boolean>();
	public static Integer selectedObjectId = null;
	public static Object selectedObjectData = null;
	public static boolean shopButtonActive = false;
	public static int shopPage = 0;
	public static String selectedAdventureName = null;
	/**
	 * A purchase waiting for BuyGoldWindow to close: type 1 by kind, 2 an object, 3 an item.
	 */
	public static boolean pendingPurchase = false;
	public static int pendingPurchaseType = 0, pendingPurchaseKind = 0, pendingPurchaseAmount = 0;
	public static float pendingPurchaseCost = 0;
	public static ObjectPosition pendingPurchaseObject = null;
	public static ItemData pendingPurchaseItem = null;
	public static boolean pendingFacebookShare = false, pendingTwitterShare = false;

	/**
	 * A character waiting in emergeCharacterQueue for the train, and how it arrives.
	 */
	public static class charQueue {
		/**
		 * Set once by the constructor. saveGame writes them in the order guestMode, showSpeech,
		 * centerCamera after the character's internal id.
		 */
		public final boolean guestMode, showSpeech, centerCamera;

		/**
		 * The parameters come in the order guestMode, centerCamera, showSpeech, which differs from
		 * the saved order. loadGame therefore passes its second and third read flags swapped, so
		 * each value lands back in the field it came from.
		 */
		public charQueue(boolean guestMode, boolean centerCamera, boolean showSpeech) {
			this.guestMode = guestMode;
			this.centerCamera = centerCamera;
			this.showSpeech = showSpeech;
		}
	}
	/**
	 * autoSaveIfNeeded and onSaveRequested save only while isGameStarted is true.
	 */
	public static volatile boolean isGameStarted = false, ready = true;
	public static long lastSaveTime = -1;
	/**
	 * Written whole with Kryo to its own save part. loadGame reads it back only for saves whose
	 * version is 5 or more, so older saves keep whatever the map held before.
	 */
	public static HashMap finishedCollections = new HashMap();
	public static boolean isSaving = false;
	/**
	 * Maps a window id to an ArrayList of Pair(event name, argument list). writeWindowQueues saves
	 * only the six event names it knows, and readWindowQueues hands each saved entry to
	 * ControlHelper.readWindowFromInput.
	 */
	public static HashMap queuedWindowsById = new HashMap();
	public static long lastTickTime = 0;
	public static boolean firstPay = true;
	/**
	 * The save format version read from the values part. saveGame always writes 5, and loadGame
	 * uses the read value to pick migrations and optional parts.
	 */
	public static int version = 0;
	/**
	 * Maps each BuildingType's bin file name to the BuildingType. It is filled in initGameData,
	 * and the stats builders use it to turn counted event names into building ids.
	 */
	public static HashMap levelsByBinFile = new HashMap();
	/**
	 * Maps an adventure id to its Adventure. It is rebuilt by initAdventures, or by readGameState
	 * when loading. Saved references to adventures (the current one and adventureEvents) are
	 * resolved through it.
	 */
	public static HashMap<Integer, Adventure> adventuresById = new HashMap<Integer, Adventure>();
	public static ArrayList objectsToFocusWhenPlaced = new ArrayList();
	public static ArrayList mouseHouseObjects = new ArrayList(0);
	public static boolean fblogin = false;
	public static boolean twlogin = false;
	public static int defaultLevel = 1;
	public static boolean bridgeIsBroken = true;
	public static boolean stationExists = false;
	public static boolean screenshotRequested = false;
	public static boolean screenshotAllowed = true;
	public static String lastDestination = null;
	public static long lastVisitTime = -1;
	public static boolean showEvaluateExplication = true;
	public static boolean showEvaluateExplicationForCrystals = true;
	public static boolean reservedFlag = false;
	public static boolean secondaryFlag = false;
	public static int lastControlFlag = -1;
	public static boolean wasBuy = false;
	public static int lastSelectedId;
	public static int lastSelectedIndex;
	/**
	 * The number of the next save slot. saveGame takes the current value as the slot id and
	 * increments it, so slot ids grow within a process.
	 */
	public static volatile int saveCounter = 0;
	/**
	 * waitAndAutoSave busy-waits with Thread.yield while this is true, before it saves.
	 */
	public static boolean isSaveBusy = false;
	public static boolean pendingFlag = false;
	public static int pendingCount = 0;
	public static boolean isSoundOn = false;
	public static boolean extraState = false;
	/**
	 * While set, mice food added through addResource without usePureMouse goes to this adventure's
	 * resourceStrawberries instead of the global resource. The status window then shows that count
	 * with no maximum.
	 */
	public static volatile Adventure currentAdventure = null;
	public static AnimatedObjectPosition selectedAnimatedPosition = null;
	public static PointF touchStartPoint = new PointF();
	public static PointF touchEndPoint = new PointF();
	public static ArrayList loadedFonts = new ArrayList();
	/**
	 * Raised at the start of loadGame, saveGame and waitAndAutoSave, and lowered at the end of
	 * loadGame and saveGame.
	 */
	public static boolean isSavingInProgress = false;
	public static boolean isPaused = false;
	public static ArrayList pendingWindows;
	public static boolean flags[] = {
		false, false, false, false, false, false, false, false, false, false, false, false, false
	};
	/**
	 * Maps an AnimatedObjectPosition to a charQueue. Saved by internal id with three flags, and
	 * rebuilt through objectPositionsById on load.
	 */
	public static HashMap emergeCharacterQueue = new HashMap();
	public static boolean markerFlag = false;
	public static ArrayList infoOnlyObjectNames = new ArrayList();
	public static ArrayList blockedControlsList = new ArrayList();
	public static Float loadingProgress = (float)0;
	public static long gameTimeOffset = 0;
	public static boolean tutorialEnabled = true;
	public static ArrayList pendingEvents = null;
	public static int loadedFlagsCount = 0;
	public static ArrayList pendingMessages = null;
	public static ArrayList pendingQuests = new ArrayList();
	public static UIElement activeDialogControl = null;
	public static UIElement hoveredControl = null;
	public static long lastMessageTime = -1;
	public static long startupTime = System.currentTimeMillis();
	public static long accumulatedTime = 0;
	public static HashMap<String, TreeMap<Integer, TreeMap<Integer, SymbolData>>> eventsById = new HashMap<String, TreeMap<Integer, TreeMap<Integer, SymbolData>>>();
	public static UIElement focusedControl = null;
	public static PointF dragStartPoint = new PointF();
	public static PointF zeroPoint = new PointF(0,0);
	public static PointF dragPoint = new PointF();
	public static long lastDragTime = 0;
	public static PointF lastPoint = new PointF();
	public static boolean isDragging = false;
	public static ArrayList resourcesList = new ArrayList();
	public static HashMap objectsByCode = new HashMap();
	/**
	 * Maps an internal id to its ObjectPosition. Every position reference in the objects and
	 * events parts of a save is an internal id, and loadGame turns it back into a position through
	 * this map, dropping ids it does not find.
	 */
	public static HashMap<Integer, ObjectPosition> objectPositionsById = new HashMap<Integer, ObjectPosition>();
	/**
	 * Maps an event id to its event while loading. The values and events parts resolve saved event
	 * ids through it, and loadGame clears it at the start and again at the end.
	 */
	public static HashMap<Integer, GameEvent> hideAllControlsEventsById = new HashMap<Integer, GameEvent>();
	public static HashMap temporaryEventsById = new HashMap();
	public static HashMap auxiliaryMap = new HashMap();
	public static HashMap secondaryMap = new HashMap();
	public static RandomDrop randomDrop = new RandomDrop();
	public static PriceList priceList = PriceList.getInstance();
	public static AssetsWrapper assets = null;
	/**
	 * Taken once when the class loads. refreshDailyEvents counts notification times from this
	 * moment, not from the time of the call.
	 */
	private static long startTimeMillis = System.currentTimeMillis();
	/**
	 * Integer snapshots of three currencies: index 0 soft currency, 1 mice food, 2 hard currency.
	 * loadGame fills them at its end, and resetCurrency zeroes them.
	 */
	public static int[] currencyCache = new int[3];
	/**
	 * Replaced by resetCurrency with a fresh Stats builder whose level, offsets, code and kind are
	 * 0, count is 1 and start time is now.
	 */
	public static StatsBuilder saveStateBuilder = null;
	public static HashSet savedObjectIds = new HashSet();
	public static volatile boolean isProcessing = false;
	/**
	 * The maximum shown after the slash in the status window's berry text, for example "7/20". It
	 * is saved and restored under its own name.
	 */
	public static int strawberryMaxCount = 20;
	public static ArrayList auxiliaryList = new ArrayList();
	public static int currentQuest = 0;
	public static int tutorialFinish = 0;
	public static String lastDestinationCode = null;
	public static String currentDestinationCode = null;
	public static HideAllControls hideControlsEvent = null;
	/**
	 * Value 1 is switched back to 0 by onSaveRequested and autoSaveIfNeeded before a save.
	 * waitAndAutoSave does not save while it is 1.
	 */
	public static int gameMode = 0;
	public static int gameFogMode = 0;
	public static boolean soundEnabled = true;
	public static long oneTimeAccelerate = -1;
	public static int regobjectsCount = 0;
	public static mPlayer primaryPlayer = new mPlayer();
	public static mPlayer secondaryPlayer = new mPlayer();
	public static int dayBonus = 1;
	/**
	 * Five counters saved as alredyGet0 to alredyGet4. startNewGame replaces the array with five
	 * zeros.
	 */
	public static int[] alreadyGet = {0, 0, 0, 0, 0};
	public static long lastActivity = 0;
	public static int lastDayActivity = -1;
	/**
	 * Maps an event name to a count. incrementQuestCounter and decrementQuestCounter keep it, and
	 * it is saved with Kryo as the first object of the simplists part.
	 */
	public static HashMap<String, Integer> questCounters = new HashMap<String, Integer>();
	public static boolean isLoadedFromSave = false;
	public static PointF fogPoint = new PointF();
	public static PointF fogPoint2 = new PointF();
	public static int shopTapStateId = BuildingCategory.BUILDING_CATEGORY_ATTRACTION.Id();
	public static UIButton currentButton = null;
	public static boolean canBuild = true;
	public static ObjectPosition buildingPosition = null;
	/**
	 * Saved as tmpObjectPositionId, either its internal id or -1 for none, and resolved through
	 * objectPositionsById on load.
	 */
	public static ObjectPosition finalizingPosition = null;
	public static ObjectPosition tappedPosition = null;
	/**
	 * Saved as fogObjectPositionId, either its internal id or -1 for none, and resolved the same
	 * way as finalizingPosition.
	 */
	public static ObjectPosition fogObjectPosition = null;
	public static UIElement fogControl = null;
	public static UIElement tutorialControl = null;
	public static PointF fogArrowPoint = null;
	public static PointF tmpPoint = null;
	public static PointF tmpPoint2 = null;
	public static boolean isTapHandled = false;
	public static PointF lastTapPoint = null;
	public static int fogArrowPosition = 0;
	public static float additionalFogRadius = 0;
	public static float fogOpacity = 1;
	/**
	 * Maps an ObjectPosition to an ArrayList of icons. Only non-empty lists are saved, keyed by
	 * internal id.
	 */
	public static HashMap objectIcons = new HashMap();
	/**
	 * Maps an ObjectPosition to an int. It is saved as internal id to int and restored only for
	 * positions that still exist.
	 */
	public static HashMap objectArrows = new HashMap();
	public static HashMap objectExtras = new HashMap();
	public static ArrayList objectExtraList = new ArrayList();
	/**
	 * Both dialog lists are saved in list order and read back in that order by appending.
	 */
	public static ArrayList<DialogWindow> minorDialogWindows = new ArrayList<DialogWindow>();
	public static ArrayList<DialogWindow> majorDialogWindows = new ArrayList<DialogWindow>();
	/**
	 * Positions in harvest order. The part is written only when the queue is not empty, and
	 * loadGame keeps only ids it can resolve.
	 */
	public static ArrayList harvestQueue = new ArrayList();
	/**
	 * These three maps key events by position. In the events part each one is saved as internal id
	 * to event id and restored only when both ids resolve.
	 */
	public static HashMap<ObjectPosition, GameEvent> objectsEvents = new HashMap<ObjectPosition, GameEvent>();
	public static HashMap adventureEvents = new HashMap();
	public static HashMap<ObjectPosition, CharacterNeedEvent> objectsCharNeedEvents = new HashMap<ObjectPosition, CharacterNeedEvent>();
	public static HashMap<ObjectPosition, GameEvent> characterSearchEvents = new HashMap<ObjectPosition, GameEvent>();
	/**
	 * Loot per position, saved under the position's internal id as a Kryo-written list. Empty
	 * lists are not saved.
	 */
	public static HashMap<ObjectPosition, ArrayList<Resource>> linkedLoot = new HashMap<ObjectPosition, ArrayList<Resource>>();
	/**
	 * An index from a map object's sprite id to the positions using that sprite. It is kept by
	 * addObjectPositionByType and removeFromObjectIndex and saved as lists of internal ids.
	 */
	public static HashMap objects = new HashMap();
	public static HashMap objectTypeExtras = new HashMap();
	/**
	 * A TreeMap, so levels stay sorted. Each value is an ArrayList of LockedObjects added through
	 * addLockedObjects.
	 */
	public static TreeMap lockedObjectsByLevel = new TreeMap();
	public static ObjectPosition currentPosition = null;
	public static boolean needHideControl = false;
	public static Resource tutorialFixedLoot = null;
	public static boolean isTutorialOver = false;
	public static int chapter = 1;
	public static int maxChapter = 1;
	/**
	 * Maps a position to an int. It is saved with the position serialized whole, not by id.
	 */
	public static Map<ObjectPosition, Integer> warehouseBuildings = new HashMap<ObjectPosition, Integer>();
	/**
	 * Slot ids written by saveGame while EventQueue.replaying is true. saveGame deletes the oldest
	 * of them beyond four, and the slot cleanup never deletes a slot listed here.
	 */
	private static volatile TreeSet savedSlots = new TreeSet();
	/**
	 * Maps an item id to its ItemData. addItem keeps the first ItemData for each id and ignores
	 * later ones with the same id.
	 */
	public static final HashMap itemsById = new HashMap();
	/**
	 * Maps an item id to its Resource. It is the source of every amount read through
	 * getResourceAmount and getCurrencyAmount, and it is saved whole with Kryo.
	 */
	public static final HashMap resourcesByType = new HashMap();
	/**
	 * Maps a recipe id to its Recipe. It is filled by rebuildRecipes for adventure recipes and by
	 * initCharacterRecipes for character needs, and a later put with the same id replaces the
	 * entry.
	 */
	public static final HashMap recipesById = new HashMap();
	public static int state = 0;
	public static long viewportMovingState = 0;
	/**
	 * Saved as four floats, left, top, right and bottom, under the field sAFVMP.
	 */
	public static RectF viewportRect = new RectF();
	public static Image unitShadowImage = null;
	public static UIElement activeControl = null;
	public static int brokenBuildings = 0;
	public static int miceChargesCount = 0;
	public static int miceCount = 0;
	/**
	 * Maps a String key to a HashMap from an int key to a CascadProbability, saved nested under
	 * both keys.
	 */
	public static final HashMap probabilityDrop = new HashMap();
	/**
	 * Same shape as probabilityDrop but with an Integer outer key, which is saved as text and
	 * parsed back with Integer.parseInt.
	 */
	public static final HashMap probabilityDrop2 = new HashMap();
	/**
	 * Maps a count to a chance, filled by initDropChances with keys 0 to 9. No entry exists above
	 * 9.
	 */
	public static final HashMap dropChanceByCount = new HashMap();
	/**
	 * Maps a player level to a map from event name to the count of that event at that level.
	 */
	private static HashMap dailyEventCounts
	= new HashMap();
	/**
	 * Maps a player level to a map from PurchaseSource to how many bonuses of that source were
	 * added at that level.
	 */
	private static HashMap dailyBonusCounts
	= new HashMap();
	/**
	 * Same keys as dailyBonusCounts, holding the sum of the ratios passed to addDailyBonus. An
	 * inner map exists here whenever one exists there.
	 */
	private static HashMap dailyBonusValues
	= new HashMap();
	/**
	 * Incremented by every addActionCount call, reset by loadStats, and sent in the Scenario
	 * config as amount.
	 */
	private static int totalActionCount
	= 0;
	/**
	 * Incremented only by addActionCount calls with isActive true, and sent in the Scenario config
	 * as duration.
	 */
	private static int activeActionCount
	= 0;
	/**
	 * Maps a player level to how many times addCurrentLevelBonus ran at that level.
	 */
	private static HashMap dailyTimeBonuses
	= new HashMap();

	// Builds the statistics of the current (and optionally the previous) level, or null if nothing was collected.
	public static Scenario buildStatsDelta(boolean includeCumulative) {
		// Three flags record what was added for the level just left and three for the current
		// level. Together they decide whether any Scenario is built and which level markers are
		// set.
		boolean addedPrevEvents = false;
		boolean addedPrevBonuses = false;
		boolean addedPrevTimeBonus = false;
		boolean addedEvents = false;
		boolean addedBonuses = false;
		// Starts true and is cleared only when the current level has no time bonus entry, so after
		// that check it tells whether a current-level condition was added.
		boolean addedTimeBonus = true;
		ScenarioBuilder builder = Scenario.newBuilder();
		long currentTime = System.currentTimeMillis();
		// idx is the player level and idx - 1 the level just left. In this delta form the level
		// travels in setLevel and setScore, not in each entry's third field as in
		// buildStats.
		int idx = (int) getCurrencyAmount(GameItem.CURRENCY_LEVEL);
		// With includeCumulative, the level just left goes into separate lists (secondary items,
		// end actions, extra conditions), so one report carries both levels.
		if (includeCumulative) {
			if (dailyEventCounts.containsKey(idx - 1)) {
				for (Object object : ((HashMap) dailyEventCounts.get(idx - 1)).entrySet()) {
					Map.Entry entry = (Map.Entry) object;
					// The map key is an event name, and levelsByBinFile turns it into a building
					// id, so the counted names are expected to be building bin file names. For
					// example, "mill.bin" counted 3 times gives an item whose first field is the
					// mill's id and whose second field is 3.
					builder.addSecondaryItems(PlayerItem.newBuilder().
							setFirst(((BuildingType) levelsByBinFile.get(entry.getKey())).Id()).setSecond((Integer) entry.getValue()));
					addedPrevEvents = true;
				}
				// Marks the previous level as soon as its events are added. The same marker is set
				// again below if only bonuses or time bonuses were found for it.
				if (addedPrevEvents) {
					builder.setScore(idx - 1).setEndTime(currentTime);
				}
			}

			if (dailyBonusCounts.containsKey(idx - 1)) {
				for (Object object : ((HashMap) dailyBonusCounts.get(idx - 1)).entrySet()) {
					Map.Entry entry = (Map.Entry) object;
					// The PurchaseSource key is matched to the ActionType with the same enum name.
					// The ratio is the summed value from dailyBonusValues, so two bonuses of 0.5
					// and 1.5 report count 2 and ratio 2.0.
					builder.addEndActions(ItemAction.newBuilder().
							setType(ActionType.valueOf(((PurchaseSource) entry.getKey()).name())).
							setCount((Integer) entry.getValue()).
							setRatio((Float) ((HashMap) dailyBonusValues.get(idx - 1)).get(entry.getKey())));
					addedPrevBonuses = true;
				}
			}

			if (dailyTimeBonuses.containsKey(idx - 1)) {
				// One condition carries the whole time-bonus count for the previous level in its
				// second field.
				builder.addExtraConditions(Condition.newBuilder().
						setSecond((Integer) dailyTimeBonuses.get(idx - 1)));
				addedPrevTimeBonus = true;
			}
		}

		// The current level's events go into the primary items, built the same way as the
		// secondary items above.
		if (dailyEventCounts.containsKey(idx)) {
			for (Object object : ((HashMap) dailyEventCounts.get(idx)).entrySet()) {
				Map.Entry entry = (Map.Entry) object;
				builder.addPrimaryItems(PlayerItem.newBuilder().
						setFirst(((BuildingType) levelsByBinFile.get(entry.getKey())).Id()).setSecond((Integer) entry.getValue()));
				addedEvents = true;
			}
		}

		// The current level's bonuses become start actions, with the same name matching and summed
		// ratio as the end actions.
		if (dailyBonusCounts.containsKey(idx)) {
			for (Object object : ((HashMap) dailyBonusCounts.get(idx)).entrySet()) {
				Map.Entry entry = (Map.Entry) object;
				builder.addStartActions(ItemAction.newBuilder().
						setType(ActionType.valueOf(((PurchaseSource) entry.getKey()).name())).
						setCount((Integer) entry.getValue()).
						setRatio((Float) ((HashMap) dailyBonusValues.get(idx)).get(entry.getKey())));
				addedBonuses = true;
			}
		}

		if (dailyTimeBonuses.containsKey(idx)) {
			builder.addConditions(Condition.newBuilder().
					setSecond((Integer) dailyTimeBonuses.get(idx)));
		} else {
			addedTimeBonus = false;
		}

		Scenario result = null;
		// Returns null when neither level had anything recorded. The action counters alone never
		// produce a report.
		if (addedEvents || addedPrevEvents || addedPrevBonuses || addedBonuses || addedPrevTimeBonus || addedTimeBonus) {
			// Both action totals are sent as they stand and are not split by level.
			builder.setConfig(TimedEffect.newBuilder().setAmount(totalActionCount).setDuration(activeActionCount));
			// The current level and a start time are set only when something was added for the
			// current level. For example, level 5 with events only at level 4 gives score 4 and no
			// level.
			if (addedEvents || addedBonuses || addedTimeBonus) {
				builder.setLevel(idx).setStartTime(currentTime);
			}

			// Sets the previous-level score and end time once more whenever anything was found for
			// it, covering the cases where the event branch did not set them.
			if (includeCumulative && (addedPrevEvents || addedPrevBonuses || addedPrevTimeBonus)) {
				builder.setScore(idx - 1).setEndTime(currentTime);
			}

			result = builder.build();
		}

		return result;
	}
	/**
	 * Returns null when no item with that id was registered.
	 */
	public static ItemData getItemById(int id) {
		return itemsById.containsKey(Integer.valueOf(id)) ? (ItemData)itemsById.get(Integer.valueOf(id)) : null;
	}
	/**
	 * Goes through GameItem's id, so it finds only items added through addItem or ensureItem.
	 */
	public static ItemData getItemByType(GameItem type) {
		return getItemById(type.Id());
	}
	/**
	 * Counts one time bonus at the player's current level. The first call at level 6 stores 1, and
	 * the next one stores 2.
	 */
	public static void addCurrentLevelBonus() {
		int idx = (int) getCurrencyAmount(GameItem.CURRENCY_LEVEL);
		if (!dailyTimeBonuses.containsKey(idx)) {
			dailyTimeBonuses.put(idx, 1);
		} else {
			int count = (Integer) dailyTimeBonuses.get(idx) + 1;
			dailyTimeBonuses.put(idx, count);
		}
	}
	/**
	 * Adds amount rather than setting it, through setResourceWithLevelUp, so experience added here
	 * can raise the level and refresh the status window.
	 */
	@Deprecated
	public static void addResourceById(int id, float amount) {
		setResourceWithLevelUp(getItemById(id), amount, false);
	}
	/**
	 * Creates the map if it is null and the list for that level on first use, then appends. Adding
	 * the same LockedObjects twice keeps both entries.
	 */
	public static void addLockedObjects(int level, LockedObjects lockedObjects) {
		if (lockedObjectsByLevel == null)
		lockedObjectsByLevel = new TreeMap();
		if (!lockedObjectsByLevel.containsKey(level))
		lockedObjectsByLevel.put(level, new ArrayList());
		((ArrayList)lockedObjectsByLevel.get(level)).add(lockedObjects);
	}
	/**
	 * A delta of 3 with isActive false raises only the total. With isActive true, both counters
	 * rise by 3.
	 */
	public static void addActionCount(int delta, boolean isActive) {
		totalActionCount += delta;
		if (isActive)
		activeActionCount += delta;
	}
	/**
	 * Counts bonuses per source at the current level and sums their ratios. The first bonus stores
	 * count 1 and the ratio given, and each later bonus adds 1 and its ratio.
	 */
	public static void addDailyBonus(PurchaseSource source, float ratio) {
		int idx = (int) getCurrencyAmount(GameItem.CURRENCY_LEVEL);
		// The two maps get their inner map for a level together, so the lookups in the stats
		// builders find both.
		if (!dailyBonusCounts.containsKey(idx)) {
			dailyBonusCounts.put(idx, new HashMap());
			dailyBonusValues.put(idx, new HashMap());
		}

		if (!((HashMap) dailyBonusCounts.get(idx)).containsKey(source)) {
			((HashMap) dailyBonusCounts.get(idx)).put(source, 1);
			((HashMap) dailyBonusValues.get(idx)).put(source, ratio);
		}
		else {
			int count = (Integer) ((HashMap) dailyBonusCounts.get(idx)).get(source) + 1;
			((HashMap) dailyBonusCounts.get(idx)).put(source, count);
			float total = (Float) ((HashMap) dailyBonusValues.get(idx)).get(source) + ratio;
			((HashMap) dailyBonusValues.get(idx)).put(source, total);
		}
	}
	/**
	 * Groups positions by the sprite id of their MapObject. The position must draw a MapObject, or
	 * the cast fails.
	 */
	public static void addObjectPositionByType(ObjectPosition position) {
		int id = ((MapObject)position.drawObject).sprite.Id();
		ArrayList existingList = null;
		if (objects.containsKey(id)) {
			existingList = (ArrayList)objects.get(id);
			if (existingList != null)
			existingList.add(position);
			// The list is removed and put back under the same id, so the net effect is that the
			// position is appended to the existing list.
			objects.remove(Integer.valueOf(id));
			objects.put(id, existingList);
		}
		else {
			existingList = new ArrayList();
			existingList.add(position);
			objects.put(id, existingList);
		}
	}
	/** Releases the texture of that name, when it is loaded. */
	public static void unloadImage(String name) {
		Texture texture = name == null ? null : TexturesCollection.getTexture(name);
		if (texture != null) texture.release();
	}
	/**
	 * Ignores null and any item whose id is already registered, so the first ItemData for an id
	 * stays.
	 */
	public static void addItem(ItemData item) {
		if (item != null && getItemById(item.id) == null)
		itemsById.put(item.id, item);
	}
	/**
	 * Sets an absolute amount, unlike addResource, and logs only the change. Setting 30 on a
	 * resource at 25 logs 5.
	 */
	public static void setResourceAmount(ItemData item, float amount) {
		if (item != null) {
			if (resourcesByType.containsKey(item.id)) {
				GameLogger.logValue(item.id, amount - ((Resource) resourcesByType.get(Integer.valueOf(item.id))).getValue());
				((Resource)resourcesByType.get(item.id)).setValue(amount);
			}
			else
			addResource(item, amount, false);
		}
	}
	public static void addResource(ItemData item, float delta, boolean usePureMouse) {
		// Mice food during an adventure goes only into the adventure's own count, and no global
		// resource, log or quest check is touched. Passing usePureMouse as true forces the global
		// path.
		if (!usePureMouse && currentAdventure != null && item.id == GameItem.CURRENCY_MICE_FOOD.Id()) {
			currentAdventure.resourceStrawberries += delta;
		} else {
			Resource resource = getResource(item);
			if (resource != null) {
				resource.setValue(resource.getValue() + delta);
				GameLogger.logValue(item.id, delta);
			} else {
				// A first delta creates the resource with that delta as its value, so adding -5 to
				// a missing resource starts it at -5.
				resource = Resource.ofType(item, delta);
				resourcesByType.put(item.id, resource);
				GameLogger.logValue(item.id, delta);
			}

			// Quest collections that track this item. For each one whose amount has reached its
			// count and that has conditions, every condition not yet accomplished runs its needs.
			Vector collections = (Vector) QuestEventHandler.questTargets.get(item);
			if (collections != null) {
				for (Object collection : collections) {
					QCCollectionBlock block = (QCCollectionBlock) collection;
					if (block.getAmount() >= block.getCount() && block.getConditions().size() > 0) {
						for (Object conditionObject : block.getConditions()) {
							QCConditionBlock condition = (QCConditionBlock) conditionObject;
							if (condition != null && !condition.isAccomplished()) {
								condition.runNeeds();
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Registers an ItemData for the type if it is missing, so the add always finds an item. It
	 * skips the level-up logic of setResourceWithLevelUp.
	 */
	public static void addCurrencyAmount(GameItem item, float amount) {
		ItemData itemData = getItemByType(item);
		if (itemData == null) {
			itemData = new ItemData(item);
			addItem(itemData);
		}
		addResource(itemData, amount, false);
	}
	/**
	 * Reads the adventures block that writeAdventures wrote. Recipes are rebuilt first so that
	 * adventure objects read from the save can refer to them.
	 */
	public static void readGameState(Kryo kryo, MyInput in) {
		rebuildRecipes();
		// Starts from an empty map and no current adventure, so adventures missing from the save
		// are added only later by updateAdventures.
		adventuresById = new HashMap();
		currentAdventure = null;
		// Reads field names until the block ends, which returns from the method.
		while (true) {
			String field = in.readFieldName();
			if (field == null) {
				return;
			}

			// writeAdventures writes CA after the adv list, so the id can be looked up here. An id
			// of -1, or one not in the map, leaves no current adventure.
			if (field.equals("CA")) {
				int id = in.readInt();
				if (id != -1) {
					currentAdventure = adventuresById.get(id);
				}
				else
				currentAdventure = null;
				continue;
			}

			if (field.equals("adv")) {
				// Each adventure is stored by its adventureNum. Entries that fail to decode or
				// decode to null are skipped.
				while (in.isHasField()) {
					if (JsonCoder.readValue(kryo, in)) {
						Adventure adventure = (Adventure) JsonCoder.getValue();
						if (adventure != null) {
							adventuresById.put(adventure.adventureNum, adventure);
						}
					}
				}
			}
		}
	}
	public static void writeAdventures(Kryo kryo, MyOutput out) {
		// Writes the wrapper field adventures, then the adv list in map order, then CA only when
		// an adventure is current. readGameState treats a missing CA as none.
		out.writeStartField("adventures");
		out.writeStartField("adv");
		for (Object object : adventuresById.entrySet()) {
			Map.Entry entry = (Map.Entry) object;
			out.writeField(entry.getValue(), kryo);
		}
		out.writeEndField();
		if (currentAdventure != null) {
			out.writeField("CA", currentAdventure.adventureNum);
		}
		out.writeEndField();
	}
	/**
	 * The counter starts at 1 on first use and then rises by one per call.
	 */
	public static void incrementQuestCounter(String eventName) {
		if (!hasQuestCounter(eventName))
		questCounters.put(eventName, 1);
		else {
			Integer counter = questCounters.get(eventName);
			questCounters.put(eventName, counter + 1);
		}

		// Runs the same completion check as addResource, for collections linked to this event
		// name, after the counter has been raised.
		Vector collections = (Vector)QuestEventHandler.questLinks.get(eventName);
		if (collections != null) {
			for (Object collection : collections) {
				QCCollectionBlock block = (QCCollectionBlock)collection;
				if (block.getAmount() >= block.getCount() && block.getConditions().size() > 0) {
					for (Object conditionObject : block.getConditions()) {
						QCConditionBlock condition = (QCConditionBlock)conditionObject;
						if (condition != null && !condition.isAccomplished())
						condition.runNeeds();
					}
				}
			}
		}

		// The same name is also counted per level for the stats. Two calls at level 4 give {4:
		// {name: 2}}.
		int idx = (int) getCurrencyAmount(GameItem.CURRENCY_LEVEL);
		if (!dailyEventCounts.containsKey(idx)) {
			dailyEventCounts.put(idx, new HashMap());
		}

		if (!((HashMap) dailyEventCounts.get(idx)).containsKey(eventName)) {
			((HashMap) dailyEventCounts.get(idx)).put(eventName, 1);
		}
		else {
			int count = (Integer) ((HashMap) dailyEventCounts.get(idx)).get(eventName) + 1;
			((HashMap) dailyEventCounts.get(idx)).put(eventName, count);
		}
	}
	/**
	 * Replaces the per-level stats with those in scenario. The level comes from getThird for
	 * PlayerItem and Condition and from getAmount for ItemAction, matching buildStats.
	 * Repeated entries for the same level and key are summed: counts 2 and 5 for one building on
	 * level 3 give 7.
	 */
	private static boolean loadStats(Scenario scenario) {
		// Each of the three stat maps is cleared just before it is refilled, so the loaded
		// Scenario fully replaces what was counted before.
		dailyEventCounts.clear();

		String binFile;
		// The reverse of levelsByBinFile: a building id to its bin file. It turns saved building
		// ids back into the names the counters use.
		HashMap stringMap = new HashMap();
		for (BuildingType type : BuildingType.values()) {
			stringMap.put(type.Id(), type.BinFile());
		}

		for (int i = 0; i < scenario.getPrimaryItemsCount(); ++i) {
			PlayerItem policy = scenario.getPrimaryItem(i);
			int idx = policy.getThird();
			// An id that matches no BuildingType gives a null name, and the count is then stored
			// under a null key.
			binFile = (String)stringMap.get(policy.getFirst());
			if (!dailyEventCounts.containsKey(idx)) {
				dailyEventCounts.put(idx, new HashMap());
			}

			if (!((HashMap) dailyEventCounts.get(idx)).containsKey(binFile)) {
				((HashMap) dailyEventCounts.get(idx)).put(binFile, policy.getSecond());
			}
			else {
				int total = (Integer) ((HashMap) dailyEventCounts.get(idx)).get(binFile);
				total = policy.getSecond() + total;
				((HashMap) dailyEventCounts.get(idx)).put(binFile, total);
			}
		}

		dailyBonusCounts.clear();
		dailyBonusValues.clear();

		for (int i = 0; i < scenario.getStartActionsCount(); ++i) {
			ItemAction action = scenario.getStartActions(i);
			int idx = action.getAmount();
			if (!dailyBonusCounts.containsKey(idx)) {
				dailyBonusCounts.put(idx, new HashMap());
				dailyBonusValues.put(idx, new HashMap());
			}

			// The saved ActionType is matched back to the PurchaseSource with the same enum name.
			if (!((HashMap) dailyBonusCounts.get(idx)).containsKey(PurchaseSource.valueOf(action.getType().name()))) {
				((HashMap) dailyBonusCounts.get(idx)).put(PurchaseSource.valueOf(action.getType().name()),action.getCount());
				((HashMap) dailyBonusValues.get(idx)).put(PurchaseSource.valueOf(action.getType().name()), action.getRatio());
			}
			else {
				int total = (Integer) ((HashMap) dailyBonusCounts.get(idx)).get(PurchaseSource.valueOf(action.getType().name()));
				total = action.getCount() + total;
				((HashMap) dailyBonusCounts.get(idx)).put(PurchaseSource.valueOf(action.getType().name()),total);
				float ratio = (Float) ((HashMap) dailyBonusValues.get(idx)).get(PurchaseSource.valueOf(action.getType().name()));
				ratio = action.getRatio() + ratio;
				((HashMap) dailyBonusValues.get(idx)).put(PurchaseSource.valueOf(action.getType().name()), ratio);
			}
		}

		dailyTimeBonuses.clear();
		for (int i = 0; i < scenario.getConditionsCount(); ++i) {
			Condition policy = scenario.getConditions(i);
			int idx = policy.getThird();
			if (!dailyTimeBonuses.containsKey(idx)) {
				dailyTimeBonuses.put(idx, policy.getSecond());
			}
			else {
				int total = (Integer) dailyTimeBonuses.get(idx);
				total += policy.getSecond();
				dailyTimeBonuses.put(idx, total);
			}
		}

		// Without a config both counters stay at 0.
		totalActionCount = 0;
		activeActionCount = 0;

		if (scenario.hasConfig()) {
			totalActionCount = scenario.getConfig().getAmount();
			activeActionCount = scenario.getConfig().getDuration();
		}

		// Always returns true. Read errors surface as exceptions at the caller, not through the
		// result.
		return true;
	}
	/**
	 * Returns null when no recipe has that id.
	 */
	public static Recipe getRecipe(int id) {
		return recipesById.containsKey(Integer.valueOf(id)) ? (Recipe)recipesById.get(Integer.valueOf(id)) : null;
	}
	/**
	 * Null-safe: a null item or an item without a resource gives null.
	 */
	public static Resource getResource(ItemData item) {
		return item != null && resourcesByType.containsKey(Integer.valueOf(item.id)) ? (Resource)resourcesByType.get(Integer.valueOf(item.id)) : null;
	}
	/**
	 * Starts again from an empty map. The chances fall as the key grows, from 0.9 at 0 to 0.02 at
	 * 9.
	 */
	public static void initDropChances() {
		dropChanceByCount.clear();
		dropChanceByCount.put(0, 0.9);
		dropChanceByCount.put(1, 0.4);
		dropChanceByCount.put(2, 0.2);
		dropChanceByCount.put(3, 0.1);
		dropChanceByCount.put(4, 0.075);
		dropChanceByCount.put(5, 0.05);
		dropChanceByCount.put(6, 0.034);
		dropChanceByCount.put(7, 0.025);
		dropChanceByCount.put(8, 0.0225);
		dropChanceByCount.put(9, 0.02);
	}
	/**
	 * The position must draw a MapObject whose sprite gives the id, the same rule
	 * addObjectPositionByType follows.
	 */
	public static void removeFromObjectIndex(ObjectPosition position) {
		int id = ((MapObject)position.drawObject).sprite.Id();
		ArrayList objectList = null;
		if (objects.containsKey(id)) {
			objectList = (ArrayList)objects.get(id);
			objectList.remove(position);
			objects.remove(Integer.valueOf(id));

			// A list left empty is not put back, so this path never leaves an empty list in the
			// index.
			if (objectList.size() > 0)
			objects.put(id, objectList);
		}
	}
	/**
	 * Adds the amount, then, only for experience, works out the level from the new total. The
	 * level table is scanned in declaration order.
	 */
	public static void addResourceWithLevelUp(ItemData item, float amount, boolean usePureMouse) {
		addResource(item, amount, usePureMouse);
		// Read after the add, so the level check sees the new total.
		float exp = getCurrencyAmount(GameItem.CURRENCY_EXPERIENCE);
		if (GameItem.CURRENCY_EXPERIENCE.Id() == item.id) {
			int prevLevel = (int)getCurrencyAmount(GameItem.CURRENCY_LEVEL);
			int curLevel = 1;
			// The first level whose accumulated experience is reached wins.
			for (PlayerLevel level : PlayerLevel.values()) {
				if (!(exp < level.accumulatedExperience())) {
					curLevel = level.level();
					break;
				}
			}

			// Levels above 40 are capped at 40.
			if(curLevel > 40) {
				curLevel = 40;
			}

			// The level resource is set directly, without a level-up check of its own. Any change,
			// up or down, is stored.
			if(curLevel != prevLevel) {
				setResourceAmount(getItemByType(GameItem.CURRENCY_LEVEL), curLevel);
			}

			// Only a rise triggers the level-up effects. A drop is stored silently.
			if(curLevel > prevLevel) {
				// Level 1 skips the window, the social posts, the shop marks, the controller
				// update and the statistics report. The quest event and the analytics below still
				// run.
				if(curLevel != 1) {
					ControlHelper.showLevelUp(curLevel);
					StatisticHelper.levelUpEvent(curLevel);
					TwitterHelper.sendTweet(String.format(TextConstants.getLevelUpTweetFormat(), Integer.valueOf(curLevel)) + " " + TextConstants.getTweetSuffix(), "level");
					FacebookHelper.sendFb("me/APP_NAMESPACE:received", "level", TextConstants.getLevelPrefix() + curLevel, "http://game.example/fbicons/level.png", TextConstants.getLevelPostDescription());
					// Each CraftRecipe whose minimum level equals the new level also gets a social
					// post with its adventure's title.
					for (CraftRecipe adventure : CraftRecipe.values()) {
						if(adventure.minLevel() == curLevel) {
							TwitterHelper.sendTweet(String.format(TextConstants.getAdventureTweetFormat(), adventure.Adventure().title()) + " " + TextConstants.getTweetSuffix(), "adventure");
							FacebookHelper.sendFb("me/APP_NAMESPACE:open", "adventure", adventure.Adventure().title(), "http://game.example/fbicons/adventure_" + adventure.Adventure().id() + ".png", TextConstants.getAdventurePostDescription());
						}
					}

					CommonHelper.markAllShopTabsNew();
					RunGame.getInstance().fzView.getController().setPlayerLevel(curLevel);
					// The report covers the level just reached and the one left, so a rise from 4
					// to 5 sends both levels' counters.
					StatisticHelper.perLevelCounterStats(buildStatsDelta(true));
				}

				// The quest event carries the new level as text.
				QuestEventHandler.handleEvent(new QuestEvent(7, 1, Integer.toString(curLevel), null, null, null, null));
				// The evaluate prompt is queued only while showEvaluateExplication is true and the
				// new level equals the value from getMaxRetries in the client settings.
				if(showEvaluateExplication && curLevel == ((ClientSettingsBuilder) RunGame.getInstance().clientSettings.builder).getMaxRetries()) {
					ShowEvaluateControlEvent event = new ShowEvaluateControlEvent(60000L);
					EventQueue.getInstance().enqueue(event);
				}

				// The analytics event is logged only for levels up to 10 and for 20 and 30.
				// Reaching 15 returns here.
				if(curLevel > 10 && curLevel != 20 && curLevel != 30) {
					return;
				}

				Map params = new HashMap();
				params.put("level", Integer.toString(curLevel));
				// For levels above 1, the previous timed Level_Get event is ended before the new
				// one starts, so each timed event spans one level.
				if(curLevel != 1) {
					FlurryAgent.endTimedEvent("Level_Get");
				}

				FlurryAgent.logEvent("Level_Get", params, true);
			}
		}
	}
	/**
	 * Creates an ItemData only when the type has none, so existing items keep their data.
	 */
	public static void ensureItem(GameItem type) {
		if (getItemByType(type) == null) {
			addItem(new ItemData(type));
		}
	}
	/**
	 * Adds amount rather than setting it, because it goes through setResourceWithLevelUp. Passing
	 * 0 leaves the amount as it is but still runs the level check and refreshes the status window.
	 */
	public static void setCurrencyAmount(GameItem type, float amount) {
		setResourceWithLevelUp(getItemByType(type), amount, false);
	}
	/**
	 * Reads the queueWindowsZ block. Each window id is a field name and each event inside it a
	 * nested field name, and ControlHelper reads the payload in the layout writeWindowQueues
	 * wrote.
	 */
	public static void readWindowQueues(Kryo kryo, MyInput in) {
		// The queue map is replaced, not merged, so windows queued before the load are dropped.
		savedObjectIds.clear();
		queuedWindowsById = new HashMap();
		String windowId;
		while ((windowId = in.readFieldName()) != null) {
			String eventName;
			while ((eventName = in.readFieldName()) != null) {
				// The window id was written as text and is parsed back to an int here.
				ControlHelper.readWindowFromInput(Integer.parseInt(windowId), eventName, kryo, in);
			}
		}
	}
	public static void writeWindowQueues(Kryo kryo, MyOutput out) {
		// Keys are copied to an array first. Queues that are null or empty are skipped, so no
		// empty window block is written.
		Object[] keys = queuedWindowsById.keySet().toArray();
		out.writeStartField("queueWindowsZ");
		for (int i = 0; i < keys.length; ++i) {
			int key = (Integer) keys[i];
			ArrayList queue = (ArrayList) queuedWindowsById.get(key);
			if (queue != null && queue.size() != 0) {
				out.writeStartField(Integer.toString(key));
				for (Object object : queue) {
					Pair entry = (Pair) object;
					String eventName = (String) entry.first;
					ArrayList arguments = (ArrayList) entry.second;
					// LevelUp carries one int, the level.
					if (eventName.equals("LevelUp")) {
						out.writeStartField(eventName);
						out.writeInt((Integer) arguments.get(0));
					}
					// QuestFinalWindow carries one string.
					if (eventName.equals("QuestFinalWindow")) {
						out.writeStartField(eventName);
						out.writeString((String) arguments.get(0));
					}
					// RandomItemWindow carries one Resource written with Kryo and closes its
					// field.
					if (eventName.equals("RandomItemWindow")) {
						out.writeStartField(eventName);
						out.writeField((Resource) arguments.get(0), kryo);
						out.writeEndField();
					}
					// DialogWindow carries four strings and then three booleans, in argument
					// order.
					if (eventName.equals("DialogWindow")) {
						out.writeStartField(eventName);
						out.writeString((String) arguments.get(0));
						out.writeString((String) arguments.get(1));
						out.writeString((String) arguments.get(2));
						out.writeString((String) arguments.get(3));
						out.writeBoolean((Boolean) arguments.get(4));
						out.writeBoolean((Boolean) arguments.get(5));
						out.writeBoolean((Boolean) arguments.get(6));
					}
					// SingleDialogWindow carries three strings and then two booleans.
					if (eventName.equals("SingleDialogWindow")) {
						out.writeStartField(eventName);
						out.writeString((String) arguments.get(0));
						out.writeString((String) arguments.get(1));
						out.writeString((String) arguments.get(2));
						out.writeBoolean((Boolean) arguments.get(3));
						out.writeBoolean((Boolean) arguments.get(4));
					}
					// SearchFinalWindow carries every argument as a Resource and closes its field.
					// An event name not handled here is not saved at all.
					if (eventName.equals("SearchFinalWindow")) {
						out.writeStartField(eventName);
						for (Object loot : arguments) {
							out.writeField((Resource) loot, kryo);
						}
						out.writeEndField();
					}
				}
				out.writeEndField();
			}
		}
		out.writeEndField();
	}
	/**
	 * Never goes below zero. An unknown name is stored as 0, and a counter already at 0 stays 0.
	 */
	public static void decrementQuestCounter(String eventName) {
		if (!hasQuestCounter(eventName)) {
			questCounters.put(eventName, 0);
		} else {
			Integer counter = questCounters.get(eventName);
			if (counter > 0)
			--counter;
			questCounters.put(eventName, counter);
		}
	}
	/**
	 * Returns 0 when the item is null or has no resource.
	 */
	public static float getResourceAmount(ItemData item) {
		return getResource(item) == null
		? 0.0F : getResource(item).getValue();
	}
	public static Resource getResourceByType(GameItem type) {
		return getResource(getItemByType(type));
	}
	/**
	 * Ensures every GameItem has an ItemData, then appends every resource-category item except
	 * wood to resourcesList.
	 */
	public static void initResources() {
		for (GameItem type : GameItem.values()) {
			ensureItem(type);
		}

		for (Object object : itemsById.values()) {
			ItemData item = (ItemData) object;
			if (item.category == ItemType.RESOURCE && item != getItemByType(GameItem.RESOURCE_WOOD)) {
				resourcesList.add(item);
			}
		}
	}
	/**
	 * Adds amount (it does not set it), then recomputes the level when the item is experience, and
	 * finally refreshes the status window for currency and experience-level items.
	 */
	public static void setResourceWithLevelUp(ItemData item, float amount, boolean usePureMouse) {
		addResource(item, amount, usePureMouse);
		float exp = getCurrencyAmount(GameItem.CURRENCY_EXPERIENCE);
		// The defaults (level 1, one experience per level, zero accumulated) stay in place when no
		// level entry is reached. The progress then equals the raw experience, and the bar is
		// clamped to full.
		int curLevel = 1;
		float levelExp = 1.0F;
		float lastExp = 0.0F;
		if (GameItem.CURRENCY_EXPERIENCE.Id() == item.id) {
			int prevLevel = (int) getCurrencyAmount(GameItem.CURRENCY_LEVEL);
			// Keeps the reached level's size and its accumulated start, which the progress text
			// and bar below need.
			for (PlayerLevel level : PlayerLevel.values()) {
				if (!(exp < level.accumulatedExperience())) {
					curLevel = level.level();
					levelExp = level.experienceForLevel();
					lastExp = level.accumulatedExperience();
					break;
				}
			}

			// Levels above 40 are capped at 40.
			if (curLevel > 40) {
				curLevel = 40;
			}

			// Any change of level, up or down, is stored directly.
			if (curLevel != prevLevel) {
				setResourceAmount(getItemByType(GameItem.CURRENCY_LEVEL), curLevel);
			}

			// Only a rise triggers the level-up effects, with the same steps as
			// addResourceWithLevelUp.
			if (curLevel > prevLevel) {
				if (curLevel != 1) {
					ControlHelper.showLevelUp(curLevel);
					StatisticHelper.levelUpEvent(curLevel);
					TwitterHelper.sendTweet(String.format(TextConstants.getLevelUpTweetFormat(), Integer.valueOf(curLevel)) + " " + TextConstants.getTweetSuffix(), "level");
					FacebookHelper.sendFb("me/APP_NAMESPACE:received", "level", TextConstants.getLevelPrefix() + curLevel, "http://game.example/fbicons/level.png", TextConstants.getLevelPostDescription());
					for (CraftRecipe adventure : CraftRecipe.values()) {
						if (adventure.minLevel() == curLevel) {
							TwitterHelper.sendTweet(String.format(TextConstants.getAdventureTweetFormat(),
									adventure.Adventure().title()) + " " + TextConstants.getTweetSuffix(), "adventure");
							FacebookHelper.sendFb("me/APP_NAMESPACE:open", "adventure",
									adventure.Adventure().title(),
									"http://game.example/fbicons/adventure_" + adventure.Adventure().id() + ".png", TextConstants.getAdventurePostDescription());
						}
					}

					CommonHelper.markAllShopTabsNew();
					RunGame.getInstance().fzView.getController().setPlayerLevel(curLevel);
					StatisticHelper.perLevelCounterStats(buildStatsDelta(true));
				}

				QuestEventHandler.handleEvent(new QuestEvent(7, 1,
						Integer.toString(curLevel), null, null, null, null));
				if (showEvaluateExplication
						&& curLevel == ((ClientSettingsBuilder) RunGame.getInstance().clientSettings.builder).getMaxRetries()) {
					ShowEvaluateControlEvent event = new ShowEvaluateControlEvent(60000L);
					EventQueue.getInstance().enqueue(event);
				}

				// Levels up to 10, and 20 and 30, log the analytics event. Other levels skip only
				// this part, and the status window refresh below still runs.
				if (curLevel <= 10 || curLevel == 20 || curLevel == 30) {
					Map params = new HashMap();
					params.put("level", Integer.toString(curLevel));
					if (curLevel != 1) {
						FlurryAgent.endTimedEvent("Level_Get");
					}

					FlurryAgent.logEvent("Level_Get", params, true);
				}
			}
		}

		// Only currency and experience-level items refresh the status window. Other items change
		// the amount silently.
		switch (item.category) {
			case CURRENCY:
			case EXP_LEVEL:
				// Each text is set only if its control is found, so a missing window or control is
				// skipped without error.
				UIElement w = WindowManager2.getInstance().getControl("StatusWindow");
				if (w != null) {
					UIElement c2 = w.findById("CoinsText");
					if (c2 != null) {
						((UIText)c2).setTextOrBlank("" + (int)getCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY));
					}

					c2 = w.findById("RealText");
					if (c2 != null) {
						((UIText)c2).setTextOrBlank("" + (int)getCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY));
					}

					// During an adventure the berry text shows the adventure's own count.
					// Otherwise it shows global mice food over strawberryMaxCount, for example
					// "7/20".
					if (currentAdventure != null) {
						c2 = w.findById("BerryText");
						if (c2 != null) {
							((UIText)c2).setTextOrBlank("" + (int)currentAdventure.resourceStrawberries);
						}
					} else {
						c2 = w.findById("BerryText");
						if (c2 != null) {
							((UIText)c2).setTextOrBlank((int)getCurrencyAmount(GameItem.CURRENCY_MICE_FOOD) + "/" + strawberryMaxCount);
						}
					}

					// The level and progress controls change only when experience changed.
					// curLevel would otherwise still be the default 1.
					if (GameItem.CURRENCY_EXPERIENCE.Id() == item.id) {
						c2 = w.findById("Level");
						if (c2 != null) {
							((UIText)c2).setTextOrBlank("" + curLevel);
						}

						c2 = w.findById("LevelText");
						// The percentage inside the level. With the level starting at 1000 total
						// experience, needing 500, and exp 1250, this gives 50.
						int value = (int)(100.0F * (exp - lastExp) / levelExp);
						if (c2 != null) {
							((UIText)c2).setTextOrBlank(value + "%");
						}

						c2 = w.findById("LevelProgress");
						if (c2 != null) {
							// The bar uses the same fraction clamped to 1. The text is not
							// clamped, so it can show more than 100.
							float val = (exp - lastExp) / levelExp;
							if (val > 1.0F) {
								val = 1.0F;
							}

							((UIProgress)c2).setProgress(val * 100.0F);
						}
					}
				}
				break;
			default:
				break;
		}
	}
	/**
	 * Tells a counter stored as 0 apart from one never stored.
	 */
	public static boolean hasQuestCounter(String eventName) {
		return questCounters.containsKey(eventName);
	}
	public static float getCurrencyAmount(GameItem type) {
		return getResourceAmount(getItemByType(type));
	}
	/**
	 * Unknown names count as 0.
	 */
	public static int getQuestCounterValue(String eventName) {
		return !hasQuestCounter(eventName) ? 0
		: questCounters.get(eventName);
	}
	/**
	 * Passes zero experience to CommonHelper.addCurrencyAmount, then clears the currency snapshot
	 * and starts a fresh stats builder.
	 */
	public static void resetCurrency() {
		CommonHelper.addCurrencyAmount(GameItem.CURRENCY_EXPERIENCE, 0.0F);
		currencyCache[0] = 0;
		currencyCache[1] = 0;
		currencyCache[2] = 0;
		saveStateBuilder = Stats.newBuilder().setLevel(0)
		.setDetail(OffsetVector.newBuilder().setOffsetX(0.0F).setOffsetY(0.0F).setOffsetZ(0.0F))
		.setCount(1).setStartTime(System.currentTimeMillis()).setCode(0).setKind(0);
	}
	/**
	 * Refreshes the status window the same way setResourceWithLevelUp does, without changing any
	 * amount. For a non-experience item, exp stays 0 and only the currency texts change.
	 */
	public static void updateLevelDisplay(ItemData item) {
		float exp = 0.0F;
		int curLevel = 1;
		float levelExp = 1.0F;
		float lastExp = 0.0F;
		float maxProgress = 1.0F;
		// The level is worked out only for experience, with the same scan and cap as
		// setResourceWithLevelUp.
		if (GameItem.CURRENCY_EXPERIENCE.Id() == item.id) {
			exp = getCurrencyAmount(GameItem.CURRENCY_EXPERIENCE);
			for (PlayerLevel level : PlayerLevel.values()) {
				if (!(exp < level.accumulatedExperience())) {
					curLevel = level.level();
					levelExp = level.experienceForLevel();
					lastExp = level.accumulatedExperience();
					break;
				}
			}

			if (curLevel > 40) {
				curLevel = 40;
			}
		}
		switch (item.category) {
			case CURRENCY:
			case EXP_LEVEL:
				UIElement w = WindowManager2.getInstance().getControl("StatusWindow");
				if (w != null) {
					UIElement c2 = w.findById("CoinsText");
					if (c2 != null) {
						((UIText)c2).setTextOrBlank("" + (int)getCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY));
					}

					c2 = w.findById("RealText");
					if (c2 != null) {
						((UIText)c2).setTextOrBlank("" + (int)getCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY));
					}

					if (currentAdventure != null) {
						c2 = w.findById("BerryText");
						if (c2 != null) {
							((UIText)c2).setTextOrBlank("" + (int)currentAdventure.resourceStrawberries);
						}
					} else {
						c2 = w.findById("BerryText");
						if (c2 != null) {
							((UIText)c2).setTextOrBlank((int)getCurrencyAmount(GameItem.CURRENCY_MICE_FOOD) + "/" + strawberryMaxCount);
						}
					}

					if (GameItem.CURRENCY_EXPERIENCE.Id() == item.id) {
						c2 = w.findById("Level");
						if (c2 != null) {
							((UIText)c2).setTextOrBlank("" + curLevel);
						}

						c2 = w.findById("LevelText");
						// Matches the formula of setResourceWithLevelUp. With exp equal to the
						// level's start, it shows 0%.
						int value = (int)((exp - lastExp) * 100.0F / levelExp);
						if (c2 != null) {
							((UIText)c2).setTextOrBlank(value + "%");
						}

						c2 = w.findById("LevelProgress");
						if (c2 != null) {
							float val = (exp - lastExp) / levelExp;
							if (val > 1.0F) {
								val = maxProgress;
							}

							((UIProgress)c2).setProgress(100.0F * val);
						}
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Builds one Adventure per CraftRecipe, keyed by the adventure's id, using the recipe that
	 * rebuildRecipes has just stored under recipeId.
	 */
	public static void initAdventures() {
		rebuildRecipes();
		// The whole map is replaced, so adventures from an earlier game do not survive.
		adventuresById = new HashMap();
		for (CraftRecipe recipe : CraftRecipe.values()) {
			adventuresById.put(recipe.Adventure().id(), new Adventure(recipe.Adventure().id(), recipe.Adventure().AdventurePageNum(),
					recipe.Adventure().AdventureCtrlNum(), (AdventureRecipe) recipesById.get(Integer.valueOf(recipe.recipeId())), recipe.Adventure().desc()));
			// Every adventure whose recipe type is not 6 has its state cleared right after it is
			// created.
			if (recipe.recipeType() != 6) {
				adventuresById.get(recipe.Adventure().id()).clearState();
			}
		}
	}

	/**
	 * Restores a save slot, reading its parts in this order: resources, map, values, finished
	 * collections, simple lists, objects, events and stats. Later parts refer to positions, events
	 * and adventures by id and resolve those ids through maps filled by earlier steps.
	 */
	public static void loadGame(String gameDataResourceName) {
		CommonHelper.logScriptMessage("TRY TO LOAD GAME >> destinationCode = "+ gameDataResourceName);
		isSavingInProgress = true;
		// Clears every map that the save parts refill, so nothing from the previous game remains
		// where the save has no entry.
		objectPositionsById.clear();
		hideAllControlsEventsById.clear();
		temporaryEventsById.clear();
		objectIcons.clear();
		objectArrows.clear();
		minorDialogWindows.clear();
		majorDialogWindows.clear();
		harvestQueue.clear();
		linkedLoot.clear();
		objects.clear();
		lockedObjectsByLevel.clear();
		blockedControlsList.clear();
		warehouseBuildings.clear();
		probabilityDrop.clear();
		probabilityDrop2.clear();
		objectsEvents.clear();
		objectsCharNeedEvents.clear();
		characterSearchEvents.clear();
		adventureEvents.clear();
		// The same three serializers are registered as in saveGame, so the Kryo data reads back in
		// the format it was written.
		Kryo kryo = new Kryo();
		kryo.register(Resource.class, new ResourceSerializer());
		kryo.register(Point.class, new PointSerializer());
		kryo.register(PointF.class, new PointFSerializer());
		MyInput in = CommonHelper.openSaveInput(RunGame.getInstance(), gameDataResourceName, "resources");
		// resourcesByType's class is used only to tell Kryo to read a HashMap.
		HashMap map = (HashMap) kryo.readObject(in, resourcesByType.getClass());
		resourcesByType.clear();

		// Each entry is rebuilt as a new Resource keyed by its type's id, so the keys come from
		// the stored types rather than the stored keys.
		for (Object object : map.values()) {
			Resource r = (Resource) object;
			resourcesByType.put(r.type.id, new Resource(r.type, r.getValue()));
		}

		in.close();
		unitShadowImage = new Image("unit_shadow.png");
		// Adds zero experience, which runs the level check and refreshes the status window before
		// the values part is read.
		setCurrencyAmount(GameItem.CURRENCY_EXPERIENCE, 0.0F);
		initDropChances();
		loadAssetFiles();
		initCharacterRecipes();
		in = CommonHelper.openSaveInput(RunGame.getInstance(), gameDataResourceName, "visibleMap");
		// The map part is read before objects and events, which refer to positions only by
		// internal id.
		VisibleMap.load(kryo, in, true);
		in.close();

		String field;
		in = CommonHelper.openSaveInput(RunGame.getInstance(), gameDataResourceName, "values");
		// Fields come as name and value pairs. Each known name reads its value with the type
		// saveGame wrote it in.
		while ((field = in.readFieldName()) != null) {

			if (field.equals("version")) {
				version = in.readInt();
				// Saves of version 3 or below convert their experience as soon as the version is
				// read. The resources part is already loaded, so the old amount is available.
				if (version <= 3) {
					migrateExperience();
				}

			} else if (field.equals("currentQuest")) {
				currentQuest = in.readInt();
			} else if (field.equals("tutorialFinish")) {
				tutorialFinish = in.readInt();
			} else if (field.equals("gameMode")) {
				gameMode = in.readInt();
			} else if (field.equals("gameFogMode")) {
				gameFogMode = in.readInt();
			} else if (field.equals("regobjectsCount")) {
				regobjectsCount = in.readInt();
			} else if (field.equals("dayBonus")) {
				dayBonus = in.readInt();
			} else if (field.equals("alredyGet0")) {
				alreadyGet[0] = in.readInt();
			} else if (field.equals("alredyGet1")) {
				alreadyGet[1] = in.readInt();
			} else if (field.equals("alredyGet2")) {
				alreadyGet[2] = in.readInt();
			} else if (field.equals("alredyGet3")) {
				alreadyGet[3] = in.readInt();
			} else if (field.equals("alredyGet4")) {
				alreadyGet[4] = in.readInt();
			} else if (field.equals("lastDayActivity")) {
				lastDayActivity = in.readInt();
			} else if (field.equals("shopTapStateId")) {
				shopTapStateId = in.readInt();
			} else if (field.equals("fogArrowPosition")) {
				fogArrowPosition = in.readInt();
			} else if (field.equals("chapter")) {
				chapter = in.readInt();
			} else if (field.equals("maxChapter")) {
				maxChapter = in.readInt();
			} else if (field.equals("state")) {
				state = in.readInt();
			} else if (field.equals("brokenBuildings")) {
				brokenBuildings = in.readInt();
			} else if (field.equals("miceChargesCount")) {
				miceChargesCount = in.readInt();
			} else if (field.equals("miceCount")) {
				miceCount = in.readInt();
			} else if (field.equals("strawberryMaxCount")) {
				strawberryMaxCount = in.readInt();
			} else if (field.equals("lastControlFlag")) {
				lastControlFlag = in.readInt();
			} else if (field.equals("oneTimeAccelerate")) {
				oneTimeAccelerate = in.readLong();
			} else if (field.equals("lastActivity")) {
				lastActivity = in.readLong();
			} else if (field.equals("viewportMovingState")) {
				viewportMovingState = in.readLong();
			} else if (field.equals("additionalFogRadius")) {
				additionalFogRadius = in.readFloat();
			} else if (field.equals("fogOpacity")) {
				fogOpacity = in.readFloat();
			} else if (field.equals("scale")) {
				// The zoom set here is set again from sScale in the VI block of the objects part,
				// which is read later.
				ScreenHelper.setZoom(in.readFloat());
			} else if (field.equals("firstPay")) {
				firstPay = in.readBoolean();
			} else if (field.equals("sound")) {
				// The saved value is skipped; the preference decides.
				in.readBoolean();
				soundEnabled = RunGame.getInstance()
				.getSharedPreferences("sound", 0).getBoolean("sound", true);
			} else if (field.equals("canBuild")) {
				canBuild = in.readBoolean();
			} else if (field.equals("needHideControl")) {
				needHideControl = in.readBoolean();
			} else if (field.equals("stationExists")) {
				stationExists = in.readBoolean();
			} else if (field.equals("bridgeIsBroken")) {
				bridgeIsBroken = in.readBoolean();
			} else if (field.equals("wasBuy")) {
				wasBuy = in.readBoolean();
			} else if (field.equals("showEvaluateExplication")) {
				showEvaluateExplication = in.readBoolean();
			} else if (field.equals("showEvaluateExplicationForCrystals")) {
				showEvaluateExplicationForCrystals = in.readBoolean();
			} else if (field.equals("fblogin")) {
				fblogin = in.readBoolean();
			} else if (field.equals("twlogin")) {
				twlogin = in.readBoolean();
			} else if (field.equals("hideControlsEventId")) {
				int eventId = in.readInt();
				// -1 means no event. An id not yet in hideAllControlsEventsById also gives none.
				if (eventId != -1
				&& hideAllControlsEventsById.containsKey(eventId)) {
					GameState.hideControlsEvent = (HideAllControls) hideAllControlsEventsById
					.get(eventId);
				} else
				GameState.hideControlsEvent = null;
			} else if (field.equals("flagObjectMovingId")) {
				// The value is read only to move past it, and nothing stores it.
				in.readInt();
			} else if (field.equals("tmpObjectPositionId")) {
				int positionId = in.readInt();
				// -1 or an id not in objectPositionsById gives no position.
				if (positionId != -1
				&& objectPositionsById.containsKey(positionId)) {
					finalizingPosition = GameState.objectPositionsById
					.get(positionId);
				} else
				finalizingPosition = null;
			} else if (field.equals("fogObjectPositionId")) {
				int positionId = in.readInt();
				if (positionId != -1
				&& objectPositionsById.containsKey(positionId)) {
					fogObjectPosition = objectPositionsById
					.get(positionId);
				} else
				fogObjectPosition = null;
			} else if (field.equals("subscribeEndFastAdventure")) {
				subscribeEndFastAdventure = in.readLong();
			} else if (field.equals("subscribeStartFastAdventure")) {
				subscribeStartFastAdventure = in.readLong();
			} else if (field.equals("subscribeTimeFastAdventure")) {
				subscribeTimeFastAdventure = in.readLong();
			} else if (field.equals("subscribeCoefFastAdventure")) {
				subscribeCoefFastAdventure = in.readFloat();
			} else if (field.equals("subscribePriceFastAdventure")) {
				subscribePriceFastAdventure = in.readFloat();
			} else if (field.equals("subscribeTitleFastAdventure")) {
				// The saved title and description strings are read past, so the fields keep their
				// current texts.
				in.readString();
			} else if (field.equals("subscribeDescFastAdventure")) {
				in.readString();
			} else if (field.equals("subscribeEndMoreRandomItem")) {
				subscribeEndMoreRandomItem = in.readLong();
			} else if (field.equals("subscribeStartMoreRandomItem")) {
				subscribeStartMoreRandomItem = in.readLong();
			} else if (field.equals("subscribeTimeMoreRandomItem")) {
				subscribeTimeMoreRandomItem = in.readLong();
			} else if (field.equals("subscribeCoefMoreRandomItem")) {
				subscribeCoefMoreRandomItem = in.readFloat();
			} else if (field.equals("subscribePriceMoreRandomItem")) {
				subscribePriceMoreRandomItem = in.readFloat();
			} else if (field.equals("subscribeTitleMoreRandomItem")) {
				in.readString();
			} else if (field.equals("subscribeDescMoreRandomItem")) {
				in.readString();
			} else if (field.equals("subscribeEndFastProduce")) {
				subscribeEndFastProduce = in.readLong();
			} else if (field.equals("subscribeStartFastProduce")) {
				subscribeStartFastProduce = in.readLong();
			} else if (field.equals("subscribeTimeFastProduce")) {
				subscribeTimeFastProduce = in.readLong();
			} else if (field.equals("subscribeCoefFastProduce")) {
				subscribeCoefFastProduce = in.readFloat();
			} else if (field.equals("subscribePriceFastProduce")) {
				subscribePriceFastProduce = in.readFloat();
			} else if (field.equals("subscribeTitleFastProduce")) {
				in.readString();
			} else if (field.equals("subscribeDescFastProduce")) {
				in.readString();
			} else if (field.equals("subscribeEndFastBuild")) {
				subscribeEndFastBuild = in.readLong();
			} else if (field.equals("subscribeStartFastBuild")) {
				subscribeStartFastBuild = in.readLong();
			} else if (field.equals("subscribeTimeFastBuild")) {
				subscribeTimeFastBuild = in.readLong();
			} else if (field.equals("subscribeCoefFastBuild")) {
				subscribeCoefFastBuild = in.readFloat();
			} else if (field.equals("subscribePriceFastBuild")) {
				subscribePriceFastBuild = in.readFloat();
			} else if (field.equals("subscribeTitleFastBuild")) {
				in.readString();
			} else if (field.equals("subscribeDescFastBuild")) {
				in.readString();
			} else if (field.equals("subscribeEndCrystalDiscount")) {
				subscribeEndCrystalDiscount = in.readLong();
			} else if (field.equals("subscribeStartCrystalDiscount")) {
				subscribeStartCrystalDiscount = in.readLong();
			} else if (field.equals("subscribeTimeCrystalDiscount")) {
				subscribeTimeCrystalDiscount = in.readLong();
			} else if (field.equals("subscribeCoefCrystalDiscount")) {
				subscribeCoefCrystalDiscount = in.readFloat();
			} else if (field.equals("subscribePriceCrystalDiscount")) {
				subscribePriceCrystalDiscount = in.readFloat();
			} else if (field.equals("subscribeTitleCrystalDiscount")) {
				in.readString();
			} else if (field.equals("subscribeDescCrystalDiscount")) {
				in.readString();
			} else if (field.equals("subscribeEndFastAttraction")) {
				subscribeEndFastAttraction = in.readLong();
			} else if (field.equals("subscribeStartFastAttraction")) {
				subscribeStartFastAttraction = in.readLong();
			} else if (field.equals("subscribeTimeFastAttraction")) {
				subscribeTimeFastAttraction = in.readLong();
			} else if (field.equals("subscribeCoefFastAttraction")) {
				subscribeCoefFastAttraction = in.readFloat();
			} else if (field.equals("subscribePriceFastAttraction")) {
				subscribePriceFastAttraction = in.readFloat();
			} else if (field.equals("subscribeTitleFastAttraction")) {
				in.readString();
			} else if (field.equals("subscribeDescFastAttraction")) {
				in.readString();
			} else if (field.equals("subscribeEndMoreStrawberry")) {
				subscribeEndMoreStrawberry = in.readLong();
			} else if (field.equals("subscribeStartMoreStrawberry")) {
				subscribeStartMoreStrawberry = in.readLong();
			} else if (field.equals("subscribeTimeMoreStrawberry")) {
				subscribeTimeMoreStrawberry = in.readLong();
			} else if (field.equals("subscribeCoefMoreStrawberry")) {
				subscribeCoefMoreStrawberry = in.readFloat();
			} else if (field.equals("subscribePriceMoreStrawberry")) {
				subscribePriceMoreStrawberry = in.readFloat();
			} else if (field.equals("subscribeTitleMoreStrawberry")) {
				in.readString();
			} else if (field.equals("subscribeDescMoreStrawberry")) {
				in.readString();
			} else if (field.equals("subscribeEndMoreGold")) {
				subscribeEndMoreGold = in.readLong();
			} else if (field.equals("subscribeStartMoreGold")) {
				subscribeStartMoreGold = in.readLong();
			} else if (field.equals("subscribeTimeMoreGold")) {
				subscribeTimeMoreGold = in.readLong();
			} else if (field.equals("subscribeCoefMoreGold")) {
				subscribeCoefMoreGold = in.readFloat();
			} else if (field.equals("subscribePriceMoreGold")) {
				subscribePriceMoreGold = in.readFloat();
			} else if (field.equals("subscribeTitleMoreGold")) {
				in.readString();
			} else if (field.equals("subscribeDescMoreGold")) {
				in.readString();
			} else if (field.equals("subscribeEndRandomOneCrystal")) {
				subscribeEndRandomOneCrystal = in.readLong();
			} else if (field.equals("subscribeStartRandomOneCrystal")) {
				subscribeStartRandomOneCrystal = in.readLong();
			} else if (field.equals("subscribeTimeRandomOneCrystal")) {
				subscribeTimeRandomOneCrystal = in.readLong();
			} else if (field.equals("subscribeCoefRandomOneCrystal")) {
				subscribeCoefRandomOneCrystal = in.readFloat();
			} else if (field.equals("subscribePriceRandomOneCrystal")) {
				subscribePriceRandomOneCrystal = in.readFloat();
			} else if (field.equals("subscribeTitleRandomOneCrystal")) {
				in.readString();
			} else if (field.equals("subscribeDescRandomOneCrystal")) {
				in.readString();
			} else if (field.equals("oneRandomCrystalCount")) {
				oneRandomCrystalCount = in.readLong();
			} else if (field.equals("oneRandomCrystalMaxCount")) {
				oneRandomCrystalMaxCount = in.readLong();
			}
		}
		in.close();

		// Saves from before version 5 have no finished-collections part, so none is read.
		if (version >= 5) {
			in = CommonHelper.openSaveInput(RunGame.getInstance(), gameDataResourceName,
					"finishedCollections");
			finishedCollections = (HashMap) kryo.readObject(in,
					finishedCollections.getClass());
			in.close();
		}

		// Adds zero mice food, which refreshes the status window's currency and berry texts
		// without changing any amount.
		setCurrencyAmount(GameItem.CURRENCY_MICE_FOOD, 0.0F);

		in = CommonHelper.openSaveInput(RunGame.getInstance(), gameDataResourceName,
				"simplists");
		// Read in the order saveGame writes them: counters first, then the list, then the bought lands.
		questCounters = (HashMap) kryo.readObject(in, questCounters.getClass());
		infoOnlyObjectNames = (ArrayList) kryo.readObject(in, infoOnlyObjectNames.getClass());
		boughtLocationTypes = (ArrayList<Integer>) kryo.readObject(in, boughtLocationTypes.getClass());
		in.close();

		// Only its class is used, to tell Kryo to read an ArrayList.
		ArrayList listTemplate = new ArrayList();
		in = CommonHelper.openSaveInput(RunGame.getInstance(), gameDataResourceName,
				"objects");
		String field_name;
		while ((field_name = in.readFieldName()) != null) {
			// Keys are internal ids written as text. Icons of positions not found are read and
			// then dropped.
			if (field_name.equals("objectIcons")) {
				while ((field_name = in.readFieldName()) != null) {
					ArrayList icons = (ArrayList) kryo.readObject(in, listTemplate.getClass());
					int id = Integer.parseInt(field_name);
					if (objectPositionsById.containsKey(id)) {
						objectIcons.put(objectPositionsById.get(id),
								icons);
					}
				}
			} else if (field_name.equals("objectArrows")) {
				while ((field_name = in.readFieldName()) != null) {
					int id = Integer.parseInt(field_name);
					int value = in.readInt();
					if (objectPositionsById.containsKey(id))
					objectArrows.put(objectPositionsById.get(id), value);
				}
			} else if (field_name.equals("minorDialogWindows")) {
				DialogWindow window;
				// Each window is decoded with JsonCoder, and entries that fail to decode are
				// skipped.
				while (in.isHasField()) {
					if (JsonCoder.readValue(kryo, in)) {
						window = (DialogWindow) JsonCoder.getValue();
						minorDialogWindows.add(window);
					}
				}
			} else if (field_name.equals("majorDialogWindows")) {
				DialogWindow window;
				while (in.isHasField()) {
					if (JsonCoder.readValue(kryo, in)) {
						window = (DialogWindow) JsonCoder.getValue();
						majorDialogWindows.add(window);
					}
				}
			} else if (field_name.equals("emergeCharacterQueue")) {
				// saveGame writes the id, then guestMode, showSpeech and centerCamera. The
				// constructor takes guestMode, centerCamera and showSpeech, hence the order of the
				// arguments here.
				while (in.isHasField()) {
					int objectId = in.readInt();
					boolean isSpecial = in.readBoolean();
					boolean isSection3 = in.readBoolean();
					boolean isSection6 = in.readBoolean();
					emergeCharacterQueue
					.put((AnimatedObjectPosition) objectPositionsById.get(objectId),
							new charQueue(isSpecial,
							isSection6, isSection3));
				}
			} else if (field_name.equals("harvestQueue")) {
				while (in.isHasField()) {
					int positionId = in.readInt();
					// Harvest order is kept, and ids that no longer resolve are skipped.
					if (objectPositionsById.containsKey(positionId)) {
						harvestQueue.add(objectPositionsById
						.get(Integer.valueOf(positionId)));
					}
				}
			} else if (field_name.equals("linkedLoot")) {
				ArrayList lootTemplate = new ArrayList();
				while ((field_name = in.readFieldName()) != null) {
					int objectId = Integer.parseInt(field_name);
					ArrayList loot = (ArrayList) kryo.readObject(in, lootTemplate.getClass());
					if (objectPositionsById.containsKey(objectId)) {
						linkedLoot.put(objectPositionsById.get(objectId),
								loot);
					}
				}
			} else if (field_name.equals("objects")) {
				// Rebuilds the sprite-id index. A key whose positions all fail to resolve still
				// gets an empty list.
				while ((field_name = in.readFieldName()) != null) {
					int key = Integer.parseInt(field_name);
					ArrayList objectList = new ArrayList();
					while (in.isHasField()) {
						int positionId = in.readInt();
						if (objectPositionsById.containsKey(positionId)) {
							objectList
							.add(objectPositionsById
							.get(Integer.valueOf(positionId)));
						}
					}
					objects.put(key, objectList);
				}
			} else if (field_name.equals("lockedObjectsByLevel")) {
				// Locked objects are decoded whole and grouped under the level parsed from the
				// field name.
				while ((field_name = in.readFieldName()) != null) {
					int key = Integer.parseInt(field_name);
					ArrayList lockList = new ArrayList();
					while (in.isHasField()) {
						if (JsonCoder.readValue(kryo, in)) {
							lockList.add((LockedObjects) JsonCoder
							.getValue());
						}
					}
					lockedObjectsByLevel.put(key, lockList);
				}
			} else if (field_name.equals("tutorialFixedLoot")) {
				// The loot is decoded with JsonCoder. When it decodes to a value, one more
				// isHasField call follows.
				if (JsonCoder.readValue(kryo, in)) {
					tutorialFixedLoot = (Resource) JsonCoder.getValue();
					if (tutorialFixedLoot != null) {
						in.isHasField();
					}
				}
			} else if (field_name.equals("blockedControls")) {
				// Each entry becomes Pair(field name, string), in saved order.
				while ((field_name = in.readFieldName()) != null) {
					Pair pair = new Pair(field_name, in.readString());
					blockedControlsList.add(pair);
				}
			} else if (field_name.equals("warehouseBuildings")) {
				// The key is decoded with JsonCoder rather than looked up by id. The int is read
				// even when no position was decoded, and that entry is then not stored.
				while (in.isHasField()) {
					ObjectPosition pos = null;
					if (JsonCoder.readValue(kryo, in)) {
						pos = (ObjectPosition) JsonCoder.getValue();
					}
					if (pos != null)
					in.isHasField();
					int levels = in.readInt();
					if (pos != null)
					warehouseBuildings.put(pos, levels);
				}
			} else if (field_name.equals("probabilityDrop")) {
				String dropKey;
				// Outer keys stay strings here. Inner keys are parsed to ints.
				while ((dropKey = in.readFieldName()) != null) {
					HashMap resMap = new HashMap();
					String probabilityKey;
					while ((probabilityKey = in.readFieldName()) != null) {
						if (JsonCoder.readValue(kryo, in)) {
							CascadProbability prob = (CascadProbability) JsonCoder
							.getValue();
							resMap.put(Integer.parseInt(probabilityKey), prob);
						}
					}
					probabilityDrop.put(dropKey, resMap);
				}
			} else if (field_name.equals("probabilityDrop2")) {
				String dropKey;
				// Same as probabilityDrop, except that the outer key is also parsed to an int.
				while ((dropKey = in.readFieldName()) != null) {
					HashMap regId = new HashMap();
					String probabilityKey;
					while ((probabilityKey = in.readFieldName()) != null) {
						if (JsonCoder.readValue(kryo, in)) {
							CascadProbability scale = (CascadProbability) JsonCoder
							.getValue();
							regId.put(Integer.parseInt(probabilityKey), scale);
						}
					}
					probabilityDrop2.put(Integer.parseInt(dropKey),
							regId);
				}
			} else if (field_name.equals("sAFVMP")) {
				// Four floats in the order saveGame writes them: left, top, right, bottom.
				viewportRect.left = in.readFloat();
				viewportRect.top = in.readFloat();
				viewportRect.right = in.readFloat();
				viewportRect.bottom = in.readFloat();
				in.isHasField();
			} else if (field_name.equals("VI")) {
				// Camera centre, zoom and the window queues share this block. The camera is
				// clamped once after all of them are read.
				while ((field_name = in.readFieldName()) != null) {
					if (field_name.equals("sCX")) {
						ScreenHelper.centerX = in.readFloat();
					} else if (field_name.equals("sCY")) {
						ScreenHelper.centerY = in.readFloat();
					} else if (field_name.equals("sScale")) {
						ScreenHelper.setZoom(in.readFloat());
					} else if (field_name.equals("queueWindowsZ")) {
						readWindowQueues(kryo, in);
					}
				}
				ScreenHelper.clampCamera();
			} else if (field_name.equals("adventures")) {
				readGameState(kryo, in);
				updateAdventures();
			}
		}
		in.close();

		in = CommonHelper.openSaveInput(RunGame.getInstance(), gameDataResourceName,
				"events");
		while ((field_name = in.readFieldName()) != null) {
			// The list is replaced and holds only ids that resolve.
			if (field_name.equals("mouseHouseActive")) {
				mouseHouseObjects = new ArrayList(0);
				while (in.isHasField()) {
					int objId = in.readInt();
					if (objectPositionsById.containsKey(objId)) {
						mouseHouseObjects.add(objectPositionsById.get(Integer.valueOf(objId)));
					}
				}
			} else if (field_name.equals("objectsEvents")) {
				while ((field_name = in.readFieldName()) != null) {
					int objId = Integer.parseInt(field_name);
					// Each entry is kept only when both the position id and the event id resolve.
					int evId = in.readInt();
					if (objectPositionsById.containsKey(objId)
					&& hideAllControlsEventsById
					.containsKey(evId)) {
						objectsEvents.put(GameState.objectPositionsById
						.get(objId),
								hideAllControlsEventsById
						.get(evId));
					}
				}
			} else if (field_name.equals("objectsCharNeedEvents")) {
				while ((field_name = in.readFieldName()) != null) {
					int objId = Integer.parseInt(field_name);
					int evId = in.readInt();
					if (objectPositionsById.containsKey(objId)
					&& GameState.hideAllControlsEventsById
					.containsKey(evId)) {
						GameState.objectsCharNeedEvents.put(GameState.objectPositionsById
						.get(objId),
								(CharacterNeedEvent) GameState.hideAllControlsEventsById
						.get(evId));
					}
				}
			} else if (field_name.equals("characterSearchEvents")) {
				while ((field_name = in.readFieldName()) != null) {
					int objId = Integer.parseInt(field_name);
					int evId = in.readInt();
					if (GameState.objectPositionsById.containsKey(objId)
					&& GameState.hideAllControlsEventsById
					.containsKey(evId)) {
						GameState.characterSearchEvents.put(GameState.objectPositionsById
						.get(objId),
								GameState.hideAllControlsEventsById
						.get(evId));
					}
				}
			} else if (field_name.equals("adventureEvents")) {
				while ((field_name = in.readFieldName()) != null) {
					// Keys are adventure numbers, resolved through adventuresById, which the
					// objects part filled earlier.
					int key = Integer.parseInt(field_name);
					int evId = in.readInt();
					if (GameState.adventuresById.containsKey(key)
					&& GameState.hideAllControlsEventsById
					.containsKey(evId)) {
						GameState.adventureEvents.put(GameState.adventuresById
						.get(key),
								GameState.hideAllControlsEventsById
								.get(evId));
					}
				}
			}
		}
		in.close();

		CommonHelper.updateMouseNeeds();

		// The stats part exists from version 2 on. If it cannot be read or parsed, the exception
		// is swallowed and the per-level stats keep their earlier values.
		if (version > 1) {
			InputStream in2 = CommonHelper.openCompressedInput(
					gameDataResourceName, "stats1");
			if (in2 != null) {
				try {
					loadStats(Scenario.parseFrom(in2));
				} catch (IOException ioex) {
				}
			}
		}

		// The quest state is not read in this method. Loading it is queued as an event carrying
		// the slot name.
		DelayedQuestLoaderEvent event = new DelayedQuestLoaderEvent(
				gameDataResourceName);
		EventQueue.getInstance().enqueue(event);

		// Events reference adventures only by id in the save; resolve them now.
		for (Object eventObject : hideAllControlsEventsById.values()) {
			GameEvent object = (GameEvent) eventObject;
			if (object.getClass().equals(CharacterRandomPathEvent.class)
					&& ((CharacterRandomPathEvent) object).adventureId != -1) {
				if (adventuresById
				.containsKey(((CharacterRandomPathEvent) object).adventureId)) {
					((CharacterRandomPathEvent) object).adventure = (adventuresById
					.get(((CharacterRandomPathEvent) object).adventureId));
				}
				((CharacterRandomPathEvent) object).adventureId = -1;
			}

			if (object.getClass().equals(MouseBuildingsEvent.class)
					&& ((MouseBuildingsEvent) object).adventureId != -1) {
				if (adventuresById
				.containsKey(((MouseBuildingsEvent) object).adventureId)) {
					((MouseBuildingsEvent) object).adventure = (adventuresById
					.get(((MouseBuildingsEvent) object).adventureId));
				}
				((MouseBuildingsEvent) object).adventureId = -1;
			}

			if (object.getClass().equals(MouseHarvestEvent.class)
					&& ((MouseHarvestEvent) object).adventureId != -1) {
				if (adventuresById
				.containsKey(((MouseHarvestEvent) object).adventureId)) {
					((MouseHarvestEvent) object).adventure = (adventuresById
					.get(((MouseHarvestEvent) object).adventureId));
				}
				((MouseHarvestEvent) object).adventureId = -1;
			}
		}

		// The adventure view or the quest icons are refreshed once adventures and events are
		// restored.
		if (currentAdventure != null)
		ControlHelper.handleAdventure(currentAdventure);
		else
		ControlHelper.refreshQuestIcons();

		CommonHelper.markAllShopTabsNew();
		// The id maps are only needed while loading and are emptied once every reference is
		// resolved.
		hideAllControlsEventsById.clear();
		temporaryEventsById.clear();
		isSavingInProgress = false;
		RunGame.getInstance().fzView.getController().setPlayerLevel((int) getCurrencyAmount(GameItem.CURRENCY_LEVEL));
		// The currency snapshot holds soft currency, mice food and hard currency at indexes 0, 1
		// and 2.
		currencyCache[0] = (int) getCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY);
		currencyCache[1] = (int) getCurrencyAmount(GameItem.CURRENCY_MICE_FOOD);
		currencyCache[2] = (int) getCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY);
		// The next save is queued for 180000 ms, three minutes, after the load.
		EventQueue.getInstance().enqueue(
				new SaveGameStateEvent(System.currentTimeMillis()
				+ 180000L));
		CommonHelper.logScriptMessage("LOAD GAME >> SUCCESS " + gameDataResourceName);
	}

	/**
	 * Adds an Adventure for each CraftRecipe whose adventure id is missing, built as in
	 * initAdventures. Adventures already present keep their saved state and only take the current
	 * description.
	 */
	public static void updateAdventures() {
		rebuildRecipes();
		for (CraftRecipe recipe : CraftRecipe.values()) {
			if(!adventuresById.containsKey(recipe.Adventure().id())) {
				adventuresById.put(recipe.Adventure().id(), new Adventure(recipe.Adventure().id(), recipe.Adventure().AdventurePageNum(), recipe.Adventure().AdventureCtrlNum(), (AdventureRecipe)recipesById.get(Integer.valueOf(recipe.recipeId())), recipe.Adventure().desc()));
				// New adventures whose recipe type is not 6 start with cleared state, matching
				// initAdventures.
				if(recipe.recipeType() != 6) {
					Adventure adv = adventuresById.get(recipe.Adventure().id());
					adv.clearState();
				}
			} else {
				Adventure adv = adventuresById.get(recipe.Adventure().id());
				adv.description = recipe.Adventure().desc();
			}
		}

	}

	/**
	 * Builds an AdventureRecipe for each CraftRecipe and stores it under its recipe id, replacing
	 * any earlier entry with that id.
	 */
	public static void rebuildRecipes() {
		for (CraftRecipe recipe : CraftRecipe.values()) {
			// The three time costs are multiplied by 1000, so a time cost of 30 becomes 30000.
			AdventureRecipe reci = new AdventureRecipe(recipe.recipeId(), recipe.recipeType(), recipe.numMap(), recipe.Adventure().title(), recipe.minLevel(), recipe.timeCost() * 1000, recipe.timeCost2() * 1000, recipe.timeCost3() * 1000, recipe.mouseCount(), recipe.strawberryNeed(), recipe.softCurrencyNeed(), recipe.hardCurrencyNeed(), recipe.softCurrencyResult(), recipe.experienceResult(), recipe.strawberiesResult(), recipe.numStrawberries(), recipe.numTrees(), recipe.numHaystacks());
			// Up to four ingredients are added, each only when its type is set, with its quantity.
			if(recipe.i1() != null) {
				reci.addIngredient(Resource.ofType(recipe.i1(), recipe.iq1()));
			}

			if(recipe.i2() != null) {
				reci.addIngredient(Resource.ofType(recipe.i2(), recipe.iq2()));
			}

			if(recipe.i3() != null) {
				reci.addIngredient(Resource.ofType(recipe.i3(), recipe.iq3()));
			}

			if(recipe.i4() != null) {
				reci.addIngredient(Resource.ofType(recipe.i4(), recipe.iq4()));
			}

			// Up to six results are added in order, each with its quantity and the matching pr
			// value.
			if(recipe.r1() != null) {
				reci.addResult(Resource.ofType(recipe.r1(), recipe.rq1()), recipe.pr1());
			}

			if(recipe.r2() != null) {
				reci.addResult(Resource.ofType(recipe.r2(), recipe.rq2()), recipe.pr2());
			}

			if(recipe.r3() != null) {
				reci.addResult(Resource.ofType(recipe.r3(), recipe.rq3()), recipe.pr3());
			}

			if(recipe.r4() != null) {
				reci.addResult(Resource.ofType(recipe.r4(), recipe.rq4()), recipe.pr4());
			}

			if(recipe.r5() != null) {
				reci.addResult(Resource.ofType(recipe.r5(), recipe.rq5()), recipe.pr5());
			}

			if(recipe.r6() != null) {
				reci.addResult(Resource.ofType(recipe.r6(), recipe.rq6()), recipe.pr6());
			}

			recipesById.put(reci.recipeId, reci);
		}

	}

	/**
	 * Loads a map object or animated object for every enum entry with a non-empty bin file, then a
	 * fixed set of arrow, fire, need, progress and hotspot objects.
	 */
	public static void loadAssetFiles() {
		for (SceneObject definition : SceneObject.values()) {
			if (!definition.BinFile().equals("")) {
				IDrawableObjectCollection.getMapObject(definition.BinFile());
			}
		}
		for (GameCharacter type : GameCharacter.values()) {
			if(!type.BinFile().equals("")) {
				IDrawableObjectCollection.getAnimatedObject(type.BinFile());
			}
		}
		for (BuildingType type2 : BuildingType.values()) {
			if(!type2.BinFile().equals("")) {
				IDrawableObjectCollection.getMapObject(type2.BinFile());
			}
		}

		IDrawableObjectCollection.getMapObject("arrow_down.bin");
		IDrawableObjectCollection.getMapObject("arrow_left.bin");
		IDrawableObjectCollection.getMapObject("arrow_right.bin");
		IDrawableObjectCollection.getMapObject("arrow_up.bin");
		IDrawableObjectCollection.getMapObject("fires4.bin");
		IDrawableObjectCollection.getMapObject("need_attraction.bin");
		IDrawableObjectCollection.getMapObject("need_off.bin");
		IDrawableObjectCollection.getMapObject("need_product.bin");
		IDrawableObjectCollection.getMapObject("progress_bar.bin");
		IDrawableObjectCollection.getMapObject("hotspot_LD.bin");
		IDrawableObjectCollection.getMapObject("hotspot_MD.bin");
		IDrawableObjectCollection.getMapObject("hotspot_HD.bin");
	}
	/**
	 * Picks font sizes by UI scale. The 1.5 set is the 1.0 set times 1.5 rounded up (17 becomes
	 * 26, 18 becomes 27), and the 2.0 set doubles it. Any other scale loads no fonts.
	 */
	public static void loadFonts() {
		loadedFonts.clear();
		if (ControlConstants.scale == 1.0F) {
			CommonHelper.loadFont("YesevaOne-Regular.ttf",17);
			CommonHelper.loadFont("Candara.ttf",18);
			CommonHelper.loadFont("Candara.ttf",20);
			CommonHelper.loadFont("Candara.ttf",22);
			CommonHelper.loadFont("YesevaOne-Regular.ttf",26);
			CommonHelper.loadFont("YesevaOne-Regular.ttf",100);
		} else if (ControlConstants.scale == 1.5F) {
			CommonHelper.loadFont("YesevaOne-Regular.ttf",26);
			CommonHelper.loadFont("Candara.ttf",27);
			CommonHelper.loadFont("Candara.ttf",30);
			CommonHelper.loadFont("Candara.ttf",33);
			CommonHelper.loadFont("YesevaOne-Regular.ttf",39);
			CommonHelper.loadFont("YesevaOne-Regular.ttf",150);
		} else if (ControlConstants.scale == 2.0F) {
			CommonHelper.loadFont("YesevaOne-Regular.ttf",34);
			CommonHelper.loadFont("Candara.ttf",36);
			CommonHelper.loadFont("Candara.ttf",40);
			CommonHelper.loadFont("Candara.ttf",44);
			CommonHelper.loadFont("YesevaOne-Regular.ttf",52);
			CommonHelper.loadFont("YesevaOne-Regular.ttf",200);
		}
	}
	/**
	 * Builds one recipe per character need (ProductionRecipe2). The first ingredient's quantity is scaled by 60000 (2
	 * becomes 120000), and the recipe has two results.
	 */
	public static void initCharacterRecipes() {
		for (ProductionRecipe2 type : ProductionRecipe2.values()) {
			ArrayList ing = new ArrayList();
			ing.add(Resource.ofType(type.Ingrid1(), 60000.0F * type.Ingrid1quant()));
			ArrayList prod = new ArrayList();
			prod.add(Resource.ofType(type.Result1(), type.Result1quant()));
			prod.add(Resource.ofType(type.Result2(), type.Result2quant()));

			Recipe reci = new Recipe(type.Id(), ing, prod, RecipeType.RECIPE_TYPE_CHARACTER_NEED);
			recipesById.put(type.Id(), reci);
		}

	}
	public static void initGameData() {
		// The quests start afresh (also when the process lives on): the quest loader then reads
		// them from the database and the save.
		QuestEventHandler.accomplishedIds.clear(); QuestEventHandler.activeIds = null; QuestEventHandler.hasAccomplished = false;
		QuestEventHandler.questStates.clear(); QuestEventHandler.conditionBlocks.clear(); QuestEventHandler.eventLinks.clear();
		QuestEventHandler.conditionLinks.clear(); QuestEventHandler.sortedEntries.clear(); questStateList.clear();
		queuedWindowsById.clear(); currentQuest = 0; finishedCollections.clear();
		// Filled before initResources and the database setup, so the stats builders can turn
		// counted bin file names into buildings.
		levelsByBinFile.clear();
		for (BuildingType b : BuildingType.values()) {
			levelsByBinFile.put(b.BinFile(), b);
		}
		// Items are registered before the windows load, so status texts can read their amounts.
		initResources();
		CommonHelper.reloadState();
		WindowManager2.getInstance().loadWindows(GlRenderer.context);
		WindowManager2.getInstance().closeAllWindows(); // a start shows no window of an earlier game (the windows load once per process)
		CommonHelper.markAllShopTabsNew(); // the new windows' shop slides are filled on first show
		// The main database is initialized and opened last, after all the in-memory state is
		// reset.
		DatabaseMainHelper.getInstance().initialize();
		DatabaseMainHelper.getInstance().openMainDatabase();
	}

	public static void startNewGame() {
		// A new game starts with no resources and no boost running (also when the process lives on).
		resourcesByType.clear();
		boughtLocationTypes.clear(); // no land is bought yet
		subscribeEndFastAdventure = subscribeEndMoreRandomItem = subscribeEndFastProduce = subscribeEndFastBuild = subscribeEndCrystalDiscount = subscribeEndFastAttraction = subscribeEndMoreStrawberry = subscribeEndMoreGold = subscribeEndRandomOneCrystal = 0;
		dayBonus = 1; alreadyGet = new int[5]; lastDayActivity = -1; // the daily bonus counts from this day on
		// resetCurrency runs after resourcesByType was cleared, so the zero experience goes into
		// an empty map.
		resetCurrency();
		initDropChances();
		initCharacterRecipes();
		loadAssetFiles();
		// Only obtains the map instance. Unlike loadGame, no map part is read.
		VisibleMap.getInstance();
		unitShadowImage = new Image("unit_shadow.png");
		// A new game starts with both social login flags true, and both are saved with the values.
		fblogin = true;
		twlogin = true;
		// Tree respawn is queued for 900000 ms, fifteen minutes, from now.
		TreeRespawnEvent treeEvent = new TreeRespawnEvent(System.currentTimeMillis() + 900000L);
		EventQueue.getInstance().enqueue(treeEvent);
		// Math.random() * 0.0 adds nothing, so the argument is always 200000.
		StrawberryCreateEvent berryEvent = new StrawberryCreateEvent(200000 + (int)(Math.random() * 0.0));
		EventQueue.getInstance().enqueue(berryEvent);
		initAdventures();
		// A new game's quests are parsed by a queued event with argument 0 rather than loaded from
		// a save.
		DelayedQuestParserEvent evQueue = new DelayedQuestParserEvent(0L);
		EventQueue.getInstance().enqueue(evQueue);
		if (currentAdventure != null) {
			ControlHelper.handleAdventure(currentAdventure);
		} else
		ControlHelper.refreshQuestIcons();
		RunGame.getInstance().fzView.getController().setPlayerLevel((int) getCurrencyAmount(GameItem.CURRENCY_LEVEL));
		// As after a load, the first save is queued three minutes ahead.
		EventQueue.getInstance().enqueue(new SaveGameStateEvent(System.currentTimeMillis() + 180000L));
	}
	public static void saveGame() throws IOException {
		// Writes one numbered slot as separate parts. The final part is written last, after every
		// other part is closed.
		isSavingInProgress = true;

		// The counter is raised before any writing, so a failed save does not reuse its id.
		int saveId = saveCounter;
		saveCounter = saveId + 1;
		String saveKey = "" + saveId;
		// Only slots written during replay are tracked for the four-slot cap below.
		if (EventQueue.replaying) {
			savedSlots.add(saveId);
		}

		Kryo kryo = new Kryo();
		kryo.register(Resource.class, new ResourceSerializer());
		kryo.register(Point.class, new PointSerializer());
		kryo.register(PointF.class, new PointFSerializer());
		MyOutput out = CommonHelper.openSaveOutput(saveKey, "resources");
		kryo.writeObject(out, resourcesByType);
		out.close();
		out = CommonHelper.openSaveOutput(saveKey, "visibleMap");
		VisibleMap.getInstance().save(kryo, out);
		out.close();
		out = CommonHelper.openSaveOutput(saveKey, "values");
		// Always writes version 5. loadGame reads finished collections only from version 5 on and
		// migrates experience only up to version 3.
		out.writeField("version", 5);
		out.writeField("currentQuest", currentQuest);
		out.writeField("tutorialFinish", tutorialFinish);
		out.writeField("gameMode", gameMode);
		out.writeField("gameFogMode", gameFogMode);
		out.writeField("regobjectsCount", regobjectsCount);
		out.writeField("dayBonus", dayBonus);

		// Writes alredyGet0 to alredyGet4, the names loadGame expects.
		for (int i = 0; i <= 4; ++i) {
			out.writeField("alredyGet" + i, alreadyGet[i]);
		}

		out.writeField("lastDayActivity", lastDayActivity);
		out.writeField("shopTapStateId", shopTapStateId);
		out.writeField("fogArrowPosition", fogArrowPosition);
		out.writeField("chapter", chapter);
		out.writeField("maxChapter", maxChapter);
		out.writeField("state", state);
		out.writeField("brokenBuildings", brokenBuildings);
		out.writeField("miceChargesCount", miceChargesCount);
		out.writeField("miceCount", miceCount);
		out.writeField("strawberryMaxCount", strawberryMaxCount);
		out.writeField("lastControlFlag", lastControlFlag);
		out.writeField("firstPay", firstPay);
		out.writeField("oneTimeAccelerate", oneTimeAccelerate);
		out.writeField("lastActivity", lastActivity);
		out.writeField("viewportMovingState", viewportMovingState);
		out.writeField("additionalFogRadius", additionalFogRadius);
		out.writeField("fogOpacity", fogOpacity);
		out.writeField("scale", ScreenHelper.getZoom());
		out.writeField("sound", soundEnabled);
		out.writeField("canBuild", canBuild);
		out.writeField("needHideControl", needHideControl);
		out.writeField("stationExists", stationExists);
		out.writeField("bridgeIsBroken", bridgeIsBroken);
		out.writeField("wasBuy", wasBuy);
		out.writeField("showEvaluateExplication", showEvaluateExplication);
		out.writeField("showEvaluateExplicationForCrystals",
				showEvaluateExplicationForCrystals);
		out.writeField("fblogin", fblogin);
		out.writeField("twlogin", twlogin);

		// Boost titles and descriptions are not written. loadGame only reads past them when an
		// older save contains them.
		out.writeField("subscribeEndFastAdventure", subscribeEndFastAdventure);
		out.writeField("subscribeStartFastAdventure",
				subscribeStartFastAdventure);
		out.writeField("subscribeTimeFastAdventure", subscribeTimeFastAdventure);
		out.writeField("subscribeCoefFastAdventure", subscribeCoefFastAdventure);
		out.writeField("subscribePriceFastAdventure",
				subscribePriceFastAdventure);
		out.writeField("subscribeEndMoreRandomItem", subscribeEndMoreRandomItem);
		out.writeField("subscribeStartMoreRandomItem",
				subscribeStartMoreRandomItem);
		out.writeField("subscribeTimeMoreRandomItem",
				subscribeTimeMoreRandomItem);
		out.writeField("subscribeCoefMoreRandomItem",
				subscribeCoefMoreRandomItem);
		out.writeField("subscribePriceMoreRandomItem",
				subscribePriceMoreRandomItem);
		out.writeField("subscribeEndFastProduce", subscribeEndFastProduce);
		out.writeField("subscribeStartFastProduce", subscribeStartFastProduce);
		out.writeField("subscribeTimeFastProduce", subscribeTimeFastProduce);
		out.writeField("subscribeCoefFastProduce", subscribeCoefFastProduce);
		out.writeField("subscribePriceFastProduce", subscribePriceFastProduce);
		out.writeField("subscribeEndFastBuild", subscribeEndFastBuild);
		out.writeField("subscribeStartFastBuild",
				subscribeStartFastBuild);
		out.writeField("subscribeTimeFastBuild", subscribeTimeFastBuild);
		out.writeField("subscribeCoefFastBuild",
				subscribeCoefFastBuild);
		out.writeField("subscribePriceFastBuild",
				subscribePriceFastBuild);
		out.writeField("subscribeEndCrystalDiscount", subscribeEndCrystalDiscount);
		out.writeField("subscribeStartCrystalDiscount", subscribeStartCrystalDiscount);
		out.writeField("subscribeTimeCrystalDiscount", subscribeTimeCrystalDiscount);
		out.writeField("subscribeCoefCrystalDiscount", subscribeCoefCrystalDiscount);
		out.writeField("subscribePriceCrystalDiscount", subscribePriceCrystalDiscount);

		out.writeField("subscribeEndFastAttraction", subscribeEndFastAttraction);
		out.writeField("subscribeStartFastAttraction",
				subscribeStartFastAttraction);
		out.writeField("subscribeTimeFastAttraction",
				subscribeTimeFastAttraction);
		out.writeField("subscribeCoefFastAttraction",
				subscribeCoefFastAttraction);
		out.writeField("subscribePriceFastAttraction",
				subscribePriceFastAttraction);
		out.writeField("subscribeEndMoreStrawberry", subscribeEndMoreStrawberry);
		out.writeField("subscribeStartMoreStrawberry",
				subscribeStartMoreStrawberry);
		out.writeField("subscribeTimeMoreStrawberry",
				subscribeTimeMoreStrawberry);
		out.writeField("subscribeCoefMoreStrawberry",
				subscribeCoefMoreStrawberry);
		out.writeField("subscribePriceMoreStrawberry",
				subscribePriceMoreStrawberry);
		out.writeField("subscribeEndMoreGold", subscribeEndMoreGold);
		out.writeField("subscribeStartMoreGold",
				subscribeStartMoreGold);
		out.writeField("subscribeTimeMoreGold", subscribeTimeMoreGold);
		out.writeField("subscribeCoefMoreGold",
				subscribeCoefMoreGold);
		out.writeField("subscribePriceMoreGold",
				subscribePriceMoreGold);
		out.writeField("subscribeEndRandomOneCrystal", subscribeEndRandomOneCrystal);
		out.writeField("subscribeStartRandomOneCrystal", subscribeStartRandomOneCrystal);
		out.writeField("subscribeTimeRandomOneCrystal", subscribeTimeRandomOneCrystal);
		out.writeField("subscribeCoefRandomOneCrystal", subscribeCoefRandomOneCrystal);
		out.writeField("subscribePriceRandomOneCrystal", subscribePriceRandomOneCrystal);
		out.writeField("oneRandomCrystalCount", oneRandomCrystalCount);
		out.writeField("oneRandomCrystalMaxCount", oneRandomCrystalMaxCount);

		// Event and position references are saved as ids, with -1 for none, which is what loadGame
		// checks.
		if (hideControlsEvent == null) {
			out.writeField("hideControlsEventId", -1);
		} else {
			out.writeField("hideControlsEventId", hideControlsEvent.eventId);
		}

		if (finalizingPosition == null) {
			out.writeField("tmpObjectPositionId", -1);
		} else {
			out.writeField("tmpObjectPositionId", finalizingPosition.getInternalId());
		}

		if (fogObjectPosition == null) {
			out.writeField("fogObjectPositionId", -1);
		} else {
			out.writeField("fogObjectPositionId", fogObjectPosition.getInternalId());
		}

		out.writeEndField();
		out.close();
		out = CommonHelper.openSaveOutput(saveKey, "finishedCollections");
		kryo.writeObject(out, finishedCollections);
		out.close();
		out = CommonHelper.openSaveOutput(saveKey, "simplists");
		// The order here, counters, names, then bought locations, must match the order loadGame
		// reads them in.
		kryo.writeObject(out, questCounters);
		kryo.writeObject(out, infoOnlyObjectNames);
		kryo.writeObject(out, boughtLocationTypes);
		out.close();
		out = CommonHelper.openSaveOutput(saveKey, "objects");
		// Only non-empty icon lists with a key are written, under the position's internal id.
		out.writeStartField("objectIcons");
		for (Object object : objectIcons.entrySet()) {
			Map.Entry entry = (Map.Entry) object;
			if (entry.getKey() != null && entry.getValue() != null && ((ArrayList) entry.getValue()).size() > 0) {
				out.writeField(Integer.toString(((ObjectPosition) entry.getKey()).getInternalId()), entry.getValue(), kryo);
			}
		}

		out.writeEndField();
		out.writeStartField("objectArrows");
		for (Object object : objectArrows.entrySet()) {
			Map.Entry entry = (Map.Entry) object;
			if (entry.getKey() != null) {
				out.writeField(Integer.toString(((ObjectPosition) entry.getKey()).getInternalId()),
						((Integer) entry.getValue()).intValue());
			}
		}

		out.writeEndField();
		out.writeStartField("minorDialogWindows");
		for (Object window : minorDialogWindows) {
			out.writeField((DialogWindow) window, kryo);
		}

		out.writeEndField();
		out.writeStartField("majorDialogWindows");
		for (Object window : majorDialogWindows) {
			out.writeField((DialogWindow) window, kryo);
		}

		out.writeEndField();
		// Each entry is a false flag, the internal id, and then guestMode, showSpeech and
		// centerCamera. loadGame loops on isHasField and then reads the id and three flags.
		out.writeStartField("emergeCharacterQueue");
		for (Object object : emergeCharacterQueue.entrySet()) {
			Map.Entry entry = (Map.Entry) object;
			out.writeBoolean(false);
			out.writeInt(((AnimatedObjectPosition) entry.getKey()).getInternalId());
			out.writeBoolean(((charQueue) entry.getValue()).guestMode);
			out.writeBoolean(((charQueue) entry.getValue()).showSpeech);
			out.writeBoolean(((charQueue) entry.getValue()).centerCamera);
		}

		out.writeEndField();
		// Written only when the queue has entries. loadGame simply finds no field otherwise.
		if (harvestQueue != null && harvestQueue.size() > 0) {
			out.writeStartField("harvestQueue");
			for (Object object : harvestQueue) {
				ObjectPosition position = (ObjectPosition) object;
				if (position != null) {
					out.writeField(position.getInternalId());
				}
			}

			out.writeEndField();
		}

		out.writeStartField("linkedLoot");
		for (Object object : linkedLoot.entrySet()) {
			Map.Entry entry = (Map.Entry) object;
			if (entry.getKey() != null && entry.getValue() != null && ((ArrayList) entry.getValue()).size() > 0) {
				// Each loot list is written with Kryo right after its id field, matching the
				// id-then-readObject loop on load.
				out.writeStartField(Integer.toString(((ObjectPosition) entry.getKey()).getInternalId()));
				kryo.writeObject(out, entry.getValue());
			}
		}

		out.writeEndField();
		out.writeStartField("objects");
		for (Object object : objects.entrySet()) {
			Map.Entry entry = (Map.Entry) object;
			if (entry.getKey() != null && entry.getValue() != null && ((ArrayList) entry.getValue()).size() > 0) {
				// Sprite ids become field names, and each position is written as its internal id.
				// Null positions are skipped.
				out.writeStartField(Integer.toString(((Integer) entry.getKey()).intValue()));
				for (Object item : (ArrayList) entry.getValue()) {
					ObjectPosition position = (ObjectPosition) item;
					if (position != null) {
						out.writeField(position.getInternalId());
					}
				}

				out.writeEndField();
			}
		}

		out.writeEndField();
		if (lockedObjectsByLevel != null) {
			out.writeStartField("lockedObjectsByLevel");
			for (Object object : lockedObjectsByLevel.entrySet()) {
				Map.Entry entry = (Map.Entry) object;
				if (entry.getKey() != null && entry.getValue() != null && ((ArrayList) entry.getValue()).size() > 0) {
					out.writeStartField(Integer.toString(((Integer) entry.getKey()).intValue()));
					for (Object item : (ArrayList) entry.getValue()) {
						LockedObjects lockedObjects = (LockedObjects) item;
						if (lockedObjects != null) {
							out.writeField(lockedObjects, kryo);
						}
					}

					out.writeEndField();
				}
			}

			out.writeEndField();
		}

		// Written even when null. loadGame then gets no value from JsonCoder and leaves the loot
		// unset.
		out.writeField("tutorialFixedLoot", tutorialFixedLoot, kryo);
		out.writeStartField("blockedControls");
		for (Object object : blockedControlsList) {
			Pair pair = (Pair) object;
			out.writeField((String) pair.first,
					(String) pair.second);
		}

		out.writeEndField();
		if (warehouseBuildings != null) {
			out.writeStartField("warehouseBuildings");
			for (Object object : warehouseBuildings.entrySet()) {
				Map.Entry entry = (Map.Entry) object;
				if (entry.getKey() != null && entry.getValue() != null) {
					// The position is written whole with Kryo, not by id, followed by its int.
					out.writeField(entry.getKey(), kryo);
					out.writeField(((Integer) entry.getValue()).intValue());
				}
			}

			out.writeEndField();
		}

		if (probabilityDrop != null) {
			out.writeStartField("probabilityDrop");
			for (Object object : probabilityDrop.entrySet()) {
				Map.Entry entry = (Map.Entry) object;
				if (entry.getKey() != null && entry.getValue() != null && ((HashMap) entry.getValue()).size() > 0) {
					out.writeStartField((String) entry.getKey());
					for (Object inner : ((HashMap) entry.getValue()).entrySet()) {
						Map.Entry probability = (Map.Entry) inner;
						out.writeField(Integer.toString(((Integer) probability.getKey()).intValue()),
								probability.getValue(), kryo);
					}

					out.writeEndField();
				}
			}

			out.writeEndField();
		}

		if (probabilityDrop2 != null) {
			out.writeStartField("probabilityDrop2");
			for (Object object : probabilityDrop2.entrySet()) {
				Map.Entry entry = (Map.Entry) object;
				if (entry.getKey() != null && entry.getValue() != null && ((HashMap) entry.getValue()).size() > 0) {
					out.writeStartField(Integer.toString(((Integer) entry.getKey()).intValue()));
					for (Object inner : ((HashMap) entry.getValue()).entrySet()) {
						Map.Entry probability = (Map.Entry) inner;
						out.writeField(Integer.toString(((Integer) probability.getKey()).intValue()),
								probability.getValue(), kryo);
					}

					out.writeEndField();
				}
			}

			out.writeEndField();
		}

		// Four floats without names, read back in the same order under sAFVMP.
		out.writeStartField("sAFVMP");
		out.writeFloat(viewportRect.left);
		out.writeFloat(viewportRect.top);
		out.writeFloat(viewportRect.right);
		out.writeFloat(viewportRect.bottom);
		out.writeEndField();
		// Camera centre, zoom and window queues share the VI block that loadGame reads before
		// clamping the camera.
		out.writeStartField("VI");
		out.writeField("sCX", ScreenHelper.centerX);
		out.writeField("sCY", ScreenHelper.centerY);
		out.writeField("sScale", ScreenHelper.getZoom());
		writeWindowQueues(kryo, out);
		out.writeEndField();
		// The adventures block goes inside the objects part, so events saved later can refer to
		// adventures by number.
		writeAdventures(kryo, out);
		out.writeEndField();
		out.close();
		out = CommonHelper.openSaveOutput(saveKey, "events");
		out.writeStartField("mouseHouseActive");
		for (Object object : mouseHouseObjects) {
			out.writeField(((ObjectPosition) object).getInternalId());
		}

		out.writeEndField();
		// Each event map is written as the key's id as text, then the event's eventId.
		out.writeStartField("objectsEvents");
		for (Object object : objectsEvents.entrySet()) {
			Map.Entry entry = (Map.Entry) object;
			if (entry.getKey() != null && entry.getValue() != null) {
				out.writeField(Integer.toString(((ObjectPosition) entry.getKey()).getInternalId()), ((GameEvent) entry.getValue()).eventId);
			}
		}

		out.writeEndField();
		out.writeStartField("objectsCharNeedEvents");
		for (Object object : objectsCharNeedEvents.entrySet()) {
			Map.Entry entry = (Map.Entry) object;
			if (entry.getKey() != null && entry.getValue() != null) {
				out.writeField(Integer.toString(((ObjectPosition) entry.getKey()).getInternalId()), ((GameEvent) entry.getValue()).eventId);
			}
		}

		out.writeEndField();
		out.writeStartField("characterSearchEvents");
		for (Object object : characterSearchEvents.entrySet()) {
			Map.Entry entry = (Map.Entry) object;
			if (entry.getKey() != null && entry.getValue() != null) {
				out.writeField(Integer.toString(((ObjectPosition) entry.getKey()).getInternalId()), ((GameEvent) entry.getValue()).eventId);
			}
		}

		out.writeEndField();
		out.writeStartField("adventureEvents");
		for (Object object : adventureEvents.entrySet()) {
			Map.Entry entry = (Map.Entry) object;
			if (entry.getKey() != null && entry.getValue() != null) {
				// Adventures are keyed by adventureNum, the same key readGameState uses for
				// adventuresById.
				out.writeField(Integer.toString(((Adventure) entry.getKey()).adventureNum), ((GameEvent) entry.getValue()).eventId);
			}
		}

		out.writeEndField();
		out.writeEndField();
		out.close();
		out = CommonHelper.openSaveOutput(saveKey, "quests");
		out.writeStartField("quests");
		// Quest state has its own part, which the delayed quest loader queued by loadGame reads.
		QuestEventHandler.writeState(kryo, out);
		out.writeEndField();
		out.close();
		// Writes the full per-level stats, with each entry carrying its level, to a compressed
		// stats1 part.
		Scenario scenario = buildStats();
		OutputStream out2 = CommonHelper.openCompressedOutput(saveKey, "stats1");
		scenario.writeTo(out2);
		out2.flush();
		out2.close();
		// The final marker is written last, so a slot without it was left incomplete.
		out = CommonHelper.openSaveOutput(saveKey, "final");
		out.writeField("finalfile");
		out.close();
		// Keeps at most four slots written during this session.
		if (EventQueue.replaying) {
			// Removes the oldest tracked slots until at most four remain, deleting all ten parts
			// of each.
			while (savedSlots.size() > 4) {
				int id = (Integer) savedSlots.pollFirst();
				CommonHelper.deleteSaveFile("frdl" + id + "_resources.fdl");
				CommonHelper.deleteSaveFile("frdl" + id + "_finishedCollections.fdl");
				CommonHelper.deleteSaveFile("frdl" + id + "_visibleMap.fdl");
				CommonHelper.deleteSaveFile("frdl" + id + "_values.fdl");
				CommonHelper.deleteSaveFile("frdl" + id + "_simplists.fdl");
				CommonHelper.deleteSaveFile("frdl" + id + "_objects.fdl");
				CommonHelper.deleteSaveFile("frdl" + id + "_events.fdl");
				CommonHelper.deleteSaveFile("frdl" + id + "_quests.fdl");
				CommonHelper.deleteSaveFile("frdl" + id + "_final.fdl");
				CommonHelper.deleteSaveFile("frdl" + id + "_stats1.fdl");
			}
		}

		// Removes incomplete slots and, beyond ten complete ones, the oldest that are not kept.
		TreeSet totalFdl = GlRenderer.listSaveIds(RunGame.getInstance(), true);
		TreeSet finalFdl = GlRenderer.listSaveIds(RunGame.getInstance(), false);
		if (totalFdl != null && finalFdl != null) {
			// The cleanup runs only when more than ten completed slots exist. For example, with
			// twelve complete slots, none of them tracked, the two lowest ids are deleted and ten
			// remain.
			int remaining = finalFdl.size();
			if (remaining > 10) {
				// Ids are visited from lowest to highest, so older slots go first.
				while (totalFdl.size() > 0) {
					int id = (Integer) totalFdl.pollFirst();
					boolean erase;
					// A slot without its final part is always deleted once the cleanup runs.
					if (!finalFdl.contains(id)) {
						erase = true;
					} else if (savedSlots.contains(id)) {
						--remaining;
						erase = false;
					} else if (remaining > 10) {
						--remaining;
						erase = true;
					} else {
						erase = false;
					}

					if (erase) {
						CommonHelper.deleteSaveFile("frdl" + id
								+ "_resources.fdl");
						CommonHelper.deleteSaveFile("frdl" + id
								+ "_finishedCollections.fdl");
						CommonHelper.deleteSaveFile("frdl" + id
								+ "_visibleMap.fdl");
						CommonHelper.deleteSaveFile("frdl" + id
								+ "_values.fdl");
						CommonHelper.deleteSaveFile("frdl" + id
								+ "_simplists.fdl");
						CommonHelper.deleteSaveFile("frdl" + id
								+ "_objects.fdl");
						CommonHelper.deleteSaveFile("frdl" + id
								+ "_events.fdl");
						CommonHelper.deleteSaveFile("frdl" + id
								+ "_quests.fdl");
						CommonHelper.deleteSaveFile("frdl" + id
								+ "_final.fdl");
						CommonHelper.deleteSaveFile("frdl" + id
								+ "_stats1.fdl");
					}
				}
			}
		}

		isSavingInProgress = false;
	}

	/**
	 * Saves only when not paused. The building mode value 1 is cleared first even when no save
	 * follows.
	 */
	public static void autoSaveIfNeeded() throws IOException {
		if(!isPaused) {
			if(gameMode == 1) {
				gameMode = 0;
			}

			if(isGameStarted) {
				// Waits in 30 ms steps until no quest handling is in progress. An interrupt is
				// printed and the wait goes on.
				while(QuestEventHandler.depth > 0) {
					try {
						Thread.sleep(30L);
					} catch (InterruptedException exception) {
						exception.printStackTrace();
					}
				}

				saveGame();
			}
		}
	}

	// Schedules the arrival/absence notifications and thins out the already scheduled ones.
	public static void refreshDailyEvents() {
		// Both notification templates hold several texts separated by '|'. They are split once
		// here and used in turn.
		ExchangeSettings persvalue = RunGame.getInstance().notifications.getTemplate(ExchangeSettingsKey.PERS_ARRIVAL).build();
		ExchangeSettings absentvalue = RunGame.getInstance().notifications.getTemplate(ExchangeSettingsKey.ABSENT_IN_GAME).build();
		List qpers = Arrays.asList(persvalue.getText().split("\\|"));
		List qabsent = Arrays.asList(absentvalue.getText().split("\\|"));
		// Collects the drawn names of visible characters that have no character-need event.
		Set present = new HashSet();
		for (Object item : VisibleMap.getInstance().objects.characters) {
			AnimatedObjectPosition object = (AnimatedObjectPosition) item;
			// Skips hidden characters, and any that already have a
			// character-need event.
			if (!object.isVisible() || objectsCharNeedEvents.containsKey(object)) {
				continue;
			}
			present.add(((AnimatedObject) object.drawObject).name);
		}

		// Only GameCharacter entries whose bin file matches a collected name take part, in enum
		// order.
		ArrayList presentTypes = new ArrayList();
		for (GameCharacter type : GameCharacter.values()) {
			if (present.contains(type.BinFile())) {
				presentTypes.add(type);
			}
		}

		// Notifications are spaced one day apart below level 20 and two days apart from level 20
		// on.
		long bonusInterval = getCurrencyAmount(GameItem.CURRENCY_LEVEL) < 20.0F ? 86400000L : 172800000L;
		int ipers = 0;
		int iabsent = 0;
		int itype = 0;

		// Schedules 25 notifications. Odd positions use the absence texts when any character type
		// is present, otherwise every position uses the arrival texts, and each text list restarts
		// when used up.
		for (int i = 0; i < 25; i++) {
			ExchangeSettingsBuilder answer;
			String text;
			if (i % 2 != 0 && presentTypes.size() != 0) {
				answer = ExchangeSettings.newBuilder(absentvalue);
				text = (String) qabsent.get(iabsent);
				iabsent++;
				if (iabsent >= qabsent.size()) {
					iabsent = 0;
				}
			} else {
				answer = ExchangeSettings.newBuilder(persvalue);
				text = (String) qpers.get(ipers);
				ipers++;
				if (ipers >= qpers.size()) {
					ipers = 0;
				}
			}

			// Times count from the class-load time. Below level 20, notification i is due (i + 1)
			// days after it, so the first comes one day in.
			answer.setTime(startTimeMillis + (i + 1) * bonusInterval);
			// A "%s" in the text takes the title of the next present character, in turn, or the
			// MOUSE character when none is present, and that character is attached to the
			// notification.
			if (text.contains("%s")) {
				GameCharacter type;
				if (presentTypes.size() > 0) {
					type = (GameCharacter) presentTypes.get(itype);
					itype++;
					if (itype >= presentTypes.size()) {
						itype = 0;
					}
				} else {
					type = GameCharacter.MOUSE;
				}

				text = text.replace("%s", type.title());
				answer.setCharacter(type.TheName());
			}

			RunGame.getInstance().notifications.schedule(answer.setText(text).build());
		}

		// The scheduled notifications are then thinned through three windows: 2, 6 and 24 hours
		// from now.
		long currentTime = System.currentTimeMillis();
		TreeSet candidates = new TreeSet();
		HashSet kept = new HashSet();
		TreeMap byPriority = new TreeMap();
		int count = ((ExchangeSettingsList) RunGame.getInstance().notifications.scheduled.builder).getCount();
		long deadline = currentTime + 7200000L;
		for (int i = 0; i < count; i++) {
			ExchangeSettings settings = ((ExchangeSettingsList) RunGame.getInstance().notifications.scheduled.builder).get(i);
			// Type-1 notifications due by the deadline, and not handled in an earlier window, are
			// grouped by priority.
			if (settings.getType() == 1 && settings.getTime() <= deadline && !kept.contains(i) && !candidates.contains(i)) {
				if (!byPriority.containsKey(settings.getPriority())) {
					byPriority.put(settings.getPriority(), new ArrayList());
				}
				((ArrayList) byPriority.get(settings.getPriority())).add(Integer.valueOf(i));
			}
		}

		if (byPriority.size() > 0) {
			// The first entry under the lowest priority value is kept and moved to exactly the
			// deadline. Every other entry grouped in this window is marked for removal. For
			// example, type-1 entries at +1 h (priority 2) and +1.5 h (priority 1) keep the
			// second, now at +2 h.
			int first = (Integer) ((ArrayList) byPriority.get(byPriority.firstKey())).get(0);
			kept.add(first);
			ExchangeSettings settings = ((ExchangeSettingsList) RunGame.getInstance().notifications.scheduled.builder).get(first);
			((ExchangeSettingsList) RunGame.getInstance().notifications.scheduled.builder).set(first, settings.toBuilder().setTime(deadline).build());
			for (Object key : byPriority.keySet()) {
				candidates.addAll((Collection) byPriority.get(((Integer) key).intValue()));
			}
			byPriority.clear();
		}

		// The six-hour window works the same way, skipping entries already kept or marked.
		long deadline2 = currentTime + 21600000L;
		for (int i = 0; i < count; i++) {
			ExchangeSettings settings = ((ExchangeSettingsList) RunGame.getInstance().notifications.scheduled.builder).get(i);
			if (settings.getType() == 1 && settings.getTime() <= deadline2 && !kept.contains(i) && !candidates.contains(i)) {
				if (!byPriority.containsKey(settings.getPriority())) {
					byPriority.put(settings.getPriority(), new ArrayList());
				}
				((ArrayList) byPriority.get(settings.getPriority())).add(Integer.valueOf(i));
			}
		}

		if (byPriority.size() > 0) {
			int first = (Integer) ((ArrayList) byPriority.get(byPriority.firstKey())).get(0);
			kept.add(first);
			ExchangeSettings settings = ((ExchangeSettingsList) RunGame.getInstance().notifications.scheduled.builder).get(first);
			((ExchangeSettingsList) RunGame.getInstance().notifications.scheduled.builder).set(first, settings.toBuilder().setTime(deadline2).build());
			for (Object key : byPriority.keySet()) {
				candidates.addAll((Collection) byPriority.get(((Integer) key).intValue()));
			}
			byPriority.clear();
		}

		// The 24-hour window keeps at most one more notification.
		long deadline3 = currentTime + 86400000L;
		for (int i = 0; i < count; i++) {
			ExchangeSettings settings = ((ExchangeSettingsList) RunGame.getInstance().notifications.scheduled.builder).get(i);
			if (settings.getType() == 1 && settings.getTime() <= deadline3 && !kept.contains(i) && !candidates.contains(i)) {
				if (!byPriority.containsKey(settings.getPriority())) {
					byPriority.put(settings.getPriority(), new ArrayList());
				}
				((ArrayList) byPriority.get(settings.getPriority())).add(Integer.valueOf(i));
			}
		}

		if (byPriority.size() > 0) {
			int first = (Integer) ((ArrayList) byPriority.get(byPriority.firstKey())).get(0);
			kept.add(first);
			ExchangeSettings settings = ((ExchangeSettingsList) RunGame.getInstance().notifications.scheduled.builder).get(first);
			((ExchangeSettingsList) RunGame.getInstance().notifications.scheduled.builder).set(first, settings.toBuilder().setTime(deadline3).build());
			for (Object key : byPriority.keySet()) {
				candidates.addAll((Collection) byPriority.get(((Integer) key).intValue()));
			}
			byPriority.clear();
		}

		// Marked entries are removed from the highest index down, so the indexes still to be
		// removed stay valid. Kept entries are only unmarked.
		while (candidates.size() > 0) {
			int index = (Integer) candidates.last();
			if (!kept.contains(index)) {
				((ExchangeSettingsList) RunGame.getInstance().notifications.scheduled.builder).remove(index);
			}
			candidates.remove(index);
		}

		// Any notification that still holds several '|'-separated texts gets one of them picked at
		// random.
		int remaining = ((ExchangeSettingsList) RunGame.getInstance().notifications.scheduled.builder).getCount();
		for (int i = 0; i < remaining; i++) {
			ExchangeSettings settings = ((ExchangeSettingsList) RunGame.getInstance().notifications.scheduled.builder).get(i);
			if (settings.getText().contains("|")) {
				List variants = Arrays.asList(settings.getText().split("\\|"));
				String text = (String) variants.get((int) (Math.random() * variants.size()));
				((ExchangeSettingsList) RunGame.getInstance().notifications.scheduled.builder).set(i, settings.toBuilder().setText(text).build());
			}
		}

	}
	/**
	 * Waits until no other save is busy, then auto-saves unless building mode 1 is active. On
	 * success saveGame lowers the in-progress flag itself, and on an exception it is lowered here.
	 */
	public static void waitAndAutoSave() {
		isSavingInProgress = true;

		try {
			while(isSaveBusy) {
				Thread.yield();
			}

			if(gameMode != 1) {
				autoSaveIfNeeded();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			isSavingInProgress = false;
		}
	}
	/**
	 * In building mode with a building in progress, the building is collected before saving, so
	 * the save does not hold a half-placed building.
	 */
	public static void onSaveRequested() {
		CommonHelper.logScriptMessage("SAVE GAME");
		if(gameMode == 1 && buildingPosition != null) {
			ControlHelper.collectBuilding(buildingPosition);
			gameMode = 0;
		}

		if(gameMode == 1) {
			gameMode = 0;
		}

		// Only a started game is saved, and the notification schedule is refreshed after each such
		// save.
		if(isGameStarted) {
			waitAndAutoSave();
			refreshDailyEvents();
		}

	}
	// Converts experience from the old level table to the same relative progress in the current one.
	public static void migrateExperience() {
		// Finds the player's old level and the fraction of it completed, then moves experience to
		// the same fraction of that level in the current table.
		float oldExp = getCurrencyAmount(GameItem.CURRENCY_EXPERIENCE);
		float levelExp = 1.0F;
		float lastExp = 0.0F;
		int curLevel = 1;
		for (PlayerLevelAlt level : PlayerLevelAlt.values()) {
			if (!(oldExp < level.accumulatedExperience())) {
				levelExp = level.experienceForLevel();
				curLevel = level.level();
				lastExp = level.accumulatedExperience();
				break;
			}
		}

		// For example, an old level starting at 100 and needing 50, with 125 experience, gives
		// progress 0.5.
		float progress = (oldExp - lastExp) / levelExp;
		for (PlayerLevel level : PlayerLevel.values()) {
			if (curLevel == level.level()) {
				// Continuing the example, a new level starting at 200 and needing 80 gives 240, so
				// 115 experience is added. A level missing from the new table changes nothing.
				float newExp = level.accumulatedExperience() + level.experienceForLevel() * progress;
				CommonHelper.addCurrencyAmount(GameItem.CURRENCY_EXPERIENCE, newExp - oldExp);
				break;
			}
		}

	}
	/**
	 * Writes every level's counters. The level goes in the third field of items and conditions and
	 * in amount for actions, which is where loadStats reads it back.
	 */
	private static Scenario buildStats() {
		ScenarioBuilder builder = Scenario.newBuilder();
		// Each counted name turns into a building id through levelsByBinFile, as in
		// buildStatsDelta.
		for (Object key : dailyEventCounts.keySet()) {
			int idx = (Integer) key;

			for (Object object : ((HashMap) dailyEventCounts.get(idx)).entrySet()) {
				Map.Entry entry = (Map.Entry) object;
				builder.addPrimaryItems(PlayerItem.newBuilder()
								.setThird(idx).setSecond((Integer) entry.getValue())
								.setFirst(((BuildingType) levelsByBinFile.get(entry.getKey())).Id())
				);
			}
		}

		for (Object key : dailyBonusCounts.keySet()) {
			int idx = (Integer) key;

			for (Object object : ((HashMap) dailyBonusCounts.get(idx)).entrySet()) {
				Map.Entry entry = (Map.Entry) object;
				// The ratio is the summed value from dailyBonusValues for the same level and
				// source.
				builder.addStartActions(ItemAction.newBuilder().setType(
						ActionType.valueOf(((PurchaseSource) entry.getKey()).name())).setAmount(idx)
						.setCount((Integer) entry.getValue())
						.setRatio((Float) ((HashMap) dailyBonusValues.get(Integer.valueOf(idx))).get(entry.getKey())));
			}
		}

		// The action counters are written once for the whole game, not per level.
		builder.setConfig(TimedEffect.newBuilder().setAmount(totalActionCount).setDuration(activeActionCount));

		// Each level's time-bonus count becomes one condition with the level in its third field.
		for (Object key : dailyTimeBonuses.keySet()) {
			int idx = (Integer) key;
			builder.addConditions(Condition.newBuilder()
					.setSecond((Integer) dailyTimeBonuses.get(Integer.valueOf(idx)))
					.setThird(idx));
		}

		// The start time is the moment of the save. The result is never null, even when every map
		// is empty.
		return builder.setStartTime(System.currentTimeMillis()).build();
	}
}
