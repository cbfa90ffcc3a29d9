/*
 * Static rules over shared static state: amounts, timers, icons and quest flags live in GameState,
 * map objects in the loaded VisibleMap's collection, and windows come from WindowManager2. A timer
 * is queued on the EventQueue and then stored in GameState.objectsEvents under its position;
 * cancels and accelerations remove it from both, and finishNow removes it before executing so it
 * runs only once. Placing works on tile footprints: canPlace before putOnTiles, and liftOffTiles
 * before a move or a swap. Crystal prices round up to at least 1, and a crystal shortfall opens
 * window 11.
 */
package com.solvadex.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import com.elravo.FacebookHelper;
import com.elravo.TwitterLogin;
import com.solvadex.game.UI.ControlConstants;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.UIFloatingText;
import com.solvadex.game.UI.UIVerticalSlide;
import com.solvadex.game.UI.UIText;
import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.UI.clicks.ICloseClick;
import com.solvadex.game.UI.clicks.IConfirmClick;
import com.solvadex.game.UI.clicks.IOpenAdventureLocationClick;
import com.solvadex.game.UI.clicks.IQuestIconClick;
import com.solvadex.game.UI.clicks.Click;
import com.solvadex.game.UI.clicks.IAdventureIconClick;
import com.solvadex.game.data.Adventure;
import com.solvadex.game.data.AdventureRecipe;
import com.solvadex.game.data.AnimatedObject;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.BonusInfo;
import com.solvadex.game.data.BuildingInfo;
import com.solvadex.game.data.CascadProbability;
import com.solvadex.game.data.RandomDrop;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.IDrawableObjectCollection;
import com.solvadex.game.data.ItemData;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.MediaPlayerWrapper;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.MapTaps;
import com.solvadex.game.data.ObjectsCollection;
import com.solvadex.game.data.QuestState;
import com.solvadex.game.data.Recipe;
import com.solvadex.game.data.Resource;
import com.solvadex.game.data.SearchingRecipe;
import com.solvadex.game.event.BuildBuildingEvent;
import com.solvadex.game.event.BuildProductEvent;
import com.solvadex.game.event.CharacterRandomPathEvent;
import com.solvadex.game.event.CharacterSearchEvent;
import com.solvadex.game.event.DeleteArrowEvent;
import com.solvadex.game.event.EventQueue;
import com.solvadex.game.event.GameEvent;
import com.solvadex.game.event.MouseHarvestEvent;
import com.solvadex.game.event.QCConditionBlock;
import com.solvadex.game.event.QCQuestBlock;
import com.solvadex.game.event.QuestEvent;
import com.solvadex.game.event.QuestEventHandler;
import com.solvadex.game.event.RepairEvent;
import com.solvadex.game.event.UpgradeBuildingEvent;
import com.solvadex.game.graphics.Image;
import com.solvadex.game.graphics.TexFont;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The game's rules that clicks, events and quests run through: buying, placing, building,
 * finalising, upgrading, storing and selling buildings; production and its acceleration with
 * crystals; resources and currency; unlocks read from BuildingRequirement and QuestDefinition;
 * adventures and locations; save files; sounds and fonts; and small view helpers.
 * Costs are always taken from the player's resources through changeResource / addCurrencyAmount,
 * and every timer is a GameEvent queued on the EventQueue and recorded in GameState.objectsEvents.
 */
public class CommonHelper {
	/**
	 * Log tag for logScriptMessage and for the warnings of saveBitmap and loadSounds.
	 */
	private static final String TAG = "CommonHelper";

	// ---------------------------------------------------------------- small accessors

	private static ObjectsCollection objects() {
		// Every map lookup goes through the singleton's current collection, so these helpers act
		// on whichever map is loaded when they are called.
		return VisibleMap.getInstance().objects;
	}

	private static MapObject mapObject(ObjectPosition p) {
		// Null for a null position and for any drawable that is not a MapObject, so callers get
		// null instead of a ClassCastException.
		return p != null && p.drawObject instanceof MapObject ? (MapObject) p.drawObject : null;
	}

	private static String nameOf(ObjectPosition p) {
		MapObject m = mapObject(p);
		// Returns an empty string instead of null, so callers can compare names with equals
		// without a null check.
		return m == null ? "" : m.name;
	}

	private static ItemData item(GameItem type) {
		// ensureItem is called before the lookup; every helper here that takes a GameItem reaches
		// ItemData through this one path.
		GameState.ensureItem(type);
		return GameState.getItemByType(type);
	}

	/** A floating text over the object (or the middle of the view), as MapTaps shows costs; none before the fonts are loaded. */
	private static void floatText(ObjectPosition p, String text) {
		if (GameState.loadedFonts.isEmpty()) return; // no font loaded yet (loadFont) to draw it with
		// The object's world pixel position is converted to view coordinates; without one the text
		// sits at the view centre, e.g. (400, 240) on an 800x480 view.
		PointF at = p != null && p.pixelsPosition != null ? ScreenHelper.worldToView(p.pixelsPosition)
				: new PointF(ScreenHelper.viewWidth / 2f, ScreenHelper.viewHeight / 2f);
		WindowManager2.getInstance().queueControlFront(new UIFloatingText(at, null, null, null, true, true, text,
				ControlConstants.FLOATING_TEXT_SIZE, null, 1, "#FFFFFF"));
	}

	// ---------------------------------------------------------------- resources and currency

	public static boolean canAfford(ItemData item, float amount) {
		// Equal counts as affordable: holding 10 passes a test for 10.
		return GameState.getResourceAmount(item) >= amount;
	}

	public static boolean canAfford(GameItem item, float amount) {
		return canAfford(item(item), amount);
	}

	/**
	 * Same test as canAfford under another name; hasCurrency below likewise widens its int to
	 * float for canAffordCurrency.
	 */
	public static boolean hasResource(ItemData item, float amount) {
		return canAfford(item, amount);
	}

	public static boolean canAffordCurrency(GameItem type, float amount) {
		// Currency is read with getCurrencyAmount by type instead of through an ItemData.
		return GameState.getCurrencyAmount(type) >= amount;
	}

	public static boolean hasCurrency(GameItem type, int amount) {
		return canAffordCurrency(type, amount);
	}

	/**
	 * Adds delta (negative to take) to the item's amount; experience also levels the player up, and
	 * the status window shows the new amounts.
	 */
	public static void changeResource(ItemData item, float delta) {
		// A null item, for example from an unknown id, changes nothing.
		if (item != null) {
			GameState.setResourceWithLevelUp(item, delta, false);
		}
	}

	public static void changeResource(GameItem type, float delta) {
		changeResource(item(type), delta);
	}

	public static void changeResourceById(int id, float delta) {
		changeResource(GameState.getItemById(id), delta);
	}

	public static void changeResourceByName(String name, float delta) {
		// GameItem.valueOf throws IllegalArgumentException for a name with no matching constant.
		changeResource(GameItem.valueOf(name), delta);
	}

	/** withLevelUp false adds without the level check (used by quest scripts). */
	public static void applyResourceChange(ItemData item, float delta, boolean withLevelUp) {
		if (item == null) return;
		if (withLevelUp) changeResource(item, delta);
		else GameState.addResource(item, delta, false);
	}

	public static void changeCurrency(ItemData item, float delta, boolean showText) {
		changeResource(item, delta);
		// The text uses the truncated delta: 3.9 shows "+3", -2.7 shows "-2", 0 shows "0"; when
		// showText is true item must not be null, because its title is read.
		if (showText) floatText(null, (delta > 0 ? "+" : "") + (int) delta + " " + item.title);
	}

	public static void addCurrencyAmount(GameItem type, float amount) {
		// Currencies are ordinary resources here, so a negative amount spends.
		changeResource(type, amount);
	}

	/** Takes amount when the player has it; false (and nothing taken) otherwise. */
	public static boolean trySpendResource(ItemData item, float amount) {
		if (!canAfford(item, amount)) return false;
		changeResource(item, -amount);
		return true;
	}

	/** Changes the mice charge counter by delta (reported by the mice when charges change). */
	public static void addMiceCharges(int delta) {
		// No lower bound: a delta that takes the counter below zero is stored as it is.
		GameState.miceChargesCount += delta;
	}

	/** Gives amount experience and shows the shown value above the position. */
	public static void giveExperience(int amount, int shown, ObjectPosition position) {
		// amount is what is credited and shown is only the number in the text, so the two may
		// differ.
		addCurrencyAmount(GameItem.CURRENCY_EXPERIENCE, amount);
		floatText(position, "+" + shown + " " + item(GameItem.CURRENCY_EXPERIENCE).title);
	}

	/**
	 * Pays out the loot waiting for the position (GameState.linkedLoot) to the player. actionType
	 * tells who collects (18 finalise, 19 repair, 2x harvest, 30 character) and is kept in the log.
	 */
	public static void giveLoot(ObjectPosition position, int actionType) {
		// remove reads and clears the waiting loot at once, so a second call for the same position
		// pays only fresh random drops.
		ArrayList loot = (ArrayList) GameState.linkedLoot.remove(position);
		MapObject m = (MapObject) position.drawObject;
		// Drops are rolled from the table keyed by object name and, for objects with a sprite,
		// from the table keyed by the sprite id; both sets join the loot.
		ArrayList drops = rollDrops(GameState.probabilityDrop.get(m.name), actionType);
		if (m.sprite != null) drops.addAll(rollDrops(GameState.probabilityDrop2.get(Integer.valueOf(m.sprite.Id())), actionType));
		// With no waiting loot, the rolled list itself becomes the payout.
		if (loot == null) loot = drops; else loot.addAll(drops);
		// Nothing is paid, logged or shown when the combined list is empty.
		if (loot.isEmpty()) return;
		StringBuilder text = new StringBuilder();
		for (Object o : loot) {
			Resource r = (Resource) o;
			changeResource(r.type, r.getValue());
			// The full value is credited while the text shows it truncated, e.g. 2.5 credits 2.5
			// and reads "+2 <title> ".
			text.append("+").append((int) r.getValue()).append(" ").append(r.type.title).append(" ");
		}
		logScriptMessage("loot " + actionType + " " + text);
		// trim drops the space left after the last entry.
		floatText(position, text.toString().trim());
	}

	/**
	 * The quest drops (droppingwithcascadprobability) of an object for the action: each drops one of
	 * its resource while under its limits, with GameState.dropChanceByCount's chance for the drops so
	 * far times its multiplier.
	 */
	private static ArrayList rollDrops(Object byResource, int actionType) {
		ArrayList drops = new ArrayList();
		// No table for the key gives an empty list.
		if (byResource == null) return drops;
		for (Object o : ((HashMap) byResource).values()) {
			CascadProbability c = (CascadProbability) o;
			RandomDrop r = c.randomDrop;
			// An entry is skipped for another action type, after maxDropped successes, or when a
			// positive maxActions has been used up; maxActions 0 allows unlimited attempts.
			if (c.actionType != actionType || r.dropped >= r.maxDropped || (r.maxActions > 0 && r.attempts >= r.maxActions)) continue;
			// The attempt counts before the roll, so a failed roll still uses one of maxActions.
			r.attempts++;
			// The chance depends on how many drops this entry has already given, and without a
			// chance for that count nothing drops; e.g. chance 0.5 with multiplier 0.4 succeeds
			// 20% of the time.
			Double chance = (Double) GameState.dropChanceByCount.get(Integer.valueOf(r.dropped));
			if (chance != null && Math.random() < chance * r.multiplier) {
				r.dropped++;
				// Each success yields exactly one unit of the entry's resource.
				drops.add(Resource.ofType(GameState.getItemById(c.resourceId), 1));
			}
		}
		return drops;
	}

	/**
	 * The production bonus of the position in percent (what Recipe.getOutputs takes): the bonus
	 * its tiles get from decorations plus the player's own bonus item.
	 */
	public static float giveLoot(ObjectPosition position, ItemData bonusItem) {
		return getBonusPercent(position, bonusItem);
	}

	/**
	 * giveLoot(ObjectPosition, ItemData), getProductionBonus, both getBonusMultiplier forms and
	 * applyBonus all return getBonusPercent's value.
	 */
	public static float getProductionBonus(ObjectPosition position, ItemData bonusItem) {
		return getBonusPercent(position, bonusItem);
	}

	public static float getBonusMultiplier(ObjectPosition position, ItemData bonusItem) {
		return getBonusPercent(position, bonusItem);
	}

	public static float getBonusMultiplier(ObjectPosition position, float playerBonus) {
		return getBonusPercent(position, playerBonus);
	}

	public static float applyBonus(ObjectPosition position, ItemData bonusItem) {
		return getBonusPercent(position, bonusItem);
	}

	/** Bonus percent on the position's tiles (from decorations) plus the player's own bonus item. */
	public static float getBonusPercent(ObjectPosition position, ItemData bonusItem) {
		// Starts from the player's stored amount of the bonus item, so holding 5 means +5 percent
		// before any tile bonus.
		float percent = GameState.getResourceAmount(bonusItem);
		// seen counts each bonus resource once even when it lies on several footprint tiles: a
		// decoration bonus of 10 over all four tiles of a 2x2 house adds 10, not 40.
		HashSet seen = new HashSet();
		for (Object o : getTiles(position)) {
			Tile t = (Tile) o;
			if (t.bonus == null) continue;
			for (Object r : t.bonus.getResourcesOf(bonusItem)) {
				if (seen.add(r)) percent += ((Resource) r).getValue();
			}
		}
		return percent;
	}

	public static float getBonusPercent(ObjectPosition position, float playerBonus) {
		// The tile sum is looked up with a null item, and the fixed player bonus is added to it.
		return getBonusPercent(position, (ItemData) null) + playerBonus;
	}

	/**
	 * Sells count units of the item: they are taken and count * sellPrice soft currency is added
	 * (bubble 41, "Sell ... for ..." -> IConfirmClick 14).
	 */
	public static void buyConstruction(ItemData item, int count) {
		// Null, zero or negative counts and counts above the stock are refused as a whole; nothing
		// is partly sold.
		if (item == null || count <= 0 || !canAfford(item, count)) return;
		changeResource(item, -count);
		// E.g. 3 units with sellPrice 15 add 45 soft currency.
		addCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY, item.sellPrice * count);
	}

	/** Sells every product in the warehouse at its sellPrice (warehouse "sell all", confirm 13). */
	public static void sellAllProducts() {
		float income = 0;
		// Iterates over a copy of the values, so the item map may change while stock is taken.
		for (Object o : new ArrayList(GameState.itemsById.values())) {
			ItemData d = (ItemData) o;
			float have = GameState.getResourceAmount(d);
			if (d.category == ItemType.PRODUCT && have > 0) {
				changeResource(d, -have);
				// Income counts whole units only: holding 4.6 pays 4 * sellPrice, while all 4.6
				// are removed.
				income += d.sellPrice * (int) have;
			}
		}
		addCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY, income);
		ControlHelper.showShopCategory(9);
	}

	/**
	 * Buys the shortfall of resource (up to required) for crystals, goldCoinsCost per unit, at
	 * least 1 (the adventure recipe's "buy all").
	 */
	public static boolean sellResource(Resource resource, int required) {
		// The shortfall against required; if there is none, true is returned and nothing is
		// charged.
		float missing = required - GameState.getResourceAmount(resource.type);
		if (missing <= 0) return true;
		// The crystal price is rounded up and is never below 1: 3 missing at 0.4 costs ceil(1.2) =
		// 2, and 1 missing at 0.1 still costs 1.
		float price = Math.max(1, (int) Math.ceil(missing * resource.type.goldCoinsCost));
		if (!canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY, price)) {
			// Too few crystals opens window 11, as every crystal shortfall here does, and changes
			// nothing.
			ControlHelper.showWindow("1.png", 11);
			return false;
		}
		addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY, -price);
		// Only the shortfall is credited, so afterwards the player holds exactly required.
		changeResource(resource.type, missing);
		return true;
	}

	/** Buys amount units of resource.type for crystals (goldCoinsCost each, at least 1). */
	private static boolean buyForCrystals(Resource resource, float amount) {
		// Same rounding as sellResource, but the price is for the whole amount asked, not for a
		// shortfall.
		float price = Math.max(1, (int) Math.ceil(amount * resource.type.goldCoinsCost));
		if (!canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY, price)) {
			ControlHelper.showWindow("1.png", 11);
			return false;
		}
		addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY, -price);
		changeResource(resource.type, amount);
		return true;
	}

	public static void launchFullBuilding(Resource resource, float amount, BuildingInfo building) {
		// The finalise window is redrawn only after a successful purchase.
		if (buyForCrystals(resource, amount)) ControlHelper.showFinalizeBuilding(building);
	}

	public static void launchFullRecipe(Resource resource, float amount, Recipe recipe) {
		if (buyForCrystals(resource, amount) && recipe instanceof AdventureRecipe) ControlHelper.updateRecipeWindow((AdventureRecipe) recipe);
	}

	/** Asks to buy the missing amount of a building's finalise resource (confirm 8). */
	public static void adjustResourceForBuilding(Resource resource, Integer amount, BuildingInfo building) {
		// Nothing is bought here; the IConfirmClick performs the purchase if Yes is tapped.
		confirmBuy(resource, amount, new IConfirmClick(8, resource, amount, building));
	}

	public static void adjustResourceForLocations(Resource resource, Integer amount, Recipe recipe) {
		confirmBuy(resource, amount, new IConfirmClick(8, resource, amount, recipe));
	}

	public static void adjustResourceForRecipe(Resource resource, Integer amount, AdventureRecipe recipe) {
		confirmBuy(resource, amount, new IConfirmClick(8, resource, amount, (Recipe) recipe));
	}

	private static void confirmBuy(Resource resource, Integer amount, IConfirmClick yes) {
		UIWindow w = (UIWindow) WindowManager2.getInstance().getControl("Confirm");
		// The shown price follows the buyForCrystals rule, so 5 units at 0.3 show (2).
		int price = Math.max(1, (int) Math.ceil(amount * resource.type.goldCoinsCost));
		((UIText) w.findById("ConfirmText")).setTextOrBlank(TextConstants.getConfirmBuyText() + " " + amount + " " + resource.type.title + " (" + price + ")");
		w.findById("Yes").setClickListener(yes);
		// The close button only closes the window, so dismissing it buys nothing.
		w.findById("CloseBtn").setClickListener(new ICloseClick(w));
		w.activate();
	}

	/** Buys the missing ingredient of a factory recipe and refreshes the factory window. */
	public static void refundFactoryResource(Resource resource, Integer amount, ObjectPosition position, Recipe recipe) {
		// The factory window is refreshed only when the purchase went through.
		if (buyForCrystals(resource, amount)) ControlHelper.refreshFabrique(position, resource, true);
	}

	/**
	 * A payment (purchase, referral reward): count units of the item id. paymentId is remembered so
	 * the same payment is never paid twice.
	 */
	public static boolean onPaymentReceived(Integer itemId, float count, Integer paymentId) {
		// HashSet.add returns false for an id already recorded, so a repeated payment is refused
		// before any credit; a null id skips the check.
		if (paymentId != null && !paidIds.add(paymentId)) return false;
		ItemData d = GameState.getItemById(itemId);
		// An unknown item returns false after its payment id has already been recorded.
		if (d == null) return false;
		changeResource(d, count);
		// Any credited payment clears firstPay.
		GameState.firstPay = false;
		return true;
	}

	/**
	 * Ids of payments already credited while the process runs.
	 */
	private static final HashSet paidIds = new HashSet();

	/** A store purchase being fulfilled: amount of the bought currency (storage type = item id). */
	public static boolean onPaymentReceived(int storageType, float amount, com.solvadex.proto.PurchaseData purchase) {
		// purchase is not read; the storage type serves as the item id, and without a payment id
		// no duplicate check applies.
		return onPaymentReceived(Integer.valueOf(storageType), amount, (Integer) null);
	}

	/** The daily bonus of day GameState.dayBonus, as updateDailyBonusWindow shows it: 100, 300, 400, 500 coins, then 1 crystal. */
	public static void grantDailyBonus() {
		// dayBonus is clamped to 1..5, so 0 acts as day 1 and 7 as day 5.
		int day = Math.max(1, Math.min(5, GameState.dayBonus));
		// One flag per day; once set, another claim for that day does nothing.
		if (GameState.alreadyGet[day - 1] != 0) return;
		GameState.alreadyGet[day - 1] = 1;
		// Day 5 pays 1 hard currency; days 1 to 4 index the array by day - 1, e.g. day 3 pays 400
		// soft currency.
		if (day == 5) addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY, 1);
		else addCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY, new int[] {100, 300, 400, 500}[day - 1]);
	}

	/**
	 * At the game's start: on a new day (GameState.lastDayActivity, days since 1970 in local time) the
	 * daily bonus window shows the day's bonus. The day after a taken bonus brings the next one; a
	 * missed day or the fifth bonus starts again at day 1. A new game's first day only counts.
	 */
	public static void checkDailyBonus() {
		long now = System.currentTimeMillis();
		// The zone offset is added before dividing by 86400000 ms, so the day changes at local
		// midnight, not at UTC midnight.
		int today = (int) ((now + java.util.TimeZone.getDefault().getOffset(now)) / 86400000L), last = GameState.lastDayActivity;
		// lastActivity is refreshed on every call, even on the same day.
		GameState.lastActivity = now;
		if (last == today) return;
		GameState.lastDayActivity = today;
		// A negative stored day means no day was recorded yet: today is stored and no window
		// shows.
		if (last < 0) return;
		boolean taken = GameState.alreadyGet[GameState.dayBonus - 1] != 0;
		// A skipped day, or a taken day-5 bonus, restarts at day 1 with every flag cleared; e.g.
		// last 100, today 101 with day 2 taken moves to day 3, while today 102 restarts.
		if (last != today - 1 || (taken && GameState.dayBonus == 5)) {
			GameState.dayBonus = 1;
			GameState.alreadyGet = new int[5];
		} else if (taken) {
			// On the next day an untaken bonus stays on the same day, so it is offered again.
			GameState.dayBonus++;
		}
		// Reached on every new day after the first, so the window shows once a day.
		ControlHelper.updateDailyBonusWindow(GameState.dayBonus);
	}

	// ---------------------------------------------------------------- unlocks

	private static boolean isBuilding(BuildingType t, String binFile) {
		// A table row without a building type never matches.
		return t != null && t.BinFile().equals(binFile);
	}

	/**
	 * Shop state of a building from BuildingRequirement (its tiers are cumulative caps): -4 every
	 * copy is built, -2 the player's level is too low for the next copy, and otherwise the number
	 * of the next copy (1, 2, ...) that can be bought. Types without a row are not limited.
	 */
	public static int findBuildingLevelFloat(String binFile, int playerLevel, int builtCount) {
		// allowed is the highest cap among rows whose MinimumLevel the player has reached; total
		// is the highest cap of all rows for the building.
		int allowed = 0, total = 0;
		boolean any = false;
		for (BuildingRequirement r : BuildingRequirement.values()) {
			if (!isBuilding(r.TheBuilding(), binFile)) continue;
			any = true;
			total = Math.max(total, r.MaxQuantity());
			if (r.MinimumLevel() <= playerLevel) allowed = Math.max(allowed, r.MaxQuantity());
		}
		// With no row the building is unlimited, and the next copy number is always returned.
		if (!any) return builtCount + 1;
		if (builtCount >= total) return -4;
		// E.g. rows (level 1, cap 1) and (level 5, cap 3): at level 3 with 1 built, allowed 1 and
		// total 3 give -2; at level 5 it gives 2; with 3 built it gives -4.
		return builtCount < allowed ? builtCount + 1 : -2;
	}

	/** The lowest player level at which one more copy (after builtCount) may be built; 0 if none is needed. */
	public static int findUnlockLevelFloat(String binFile, int playerLevel, int builtCount) {
		int level = Integer.MAX_VALUE;
		for (BuildingRequirement r : BuildingRequirement.values()) {
			// The smallest MinimumLevel among rows whose cap exceeds builtCount: with the rows
			// above and 1 built only the cap-3 row qualifies, giving 5.
			if (isBuilding(r.TheBuilding(), binFile) && r.MaxQuantity() > builtCount) level = Math.min(level, r.MinimumLevel());
		}
		// No qualifying row, because there are no limits or every copy is built, gives 0.
		return level == Integer.MAX_VALUE ? 0 : level;
	}

	/** The quest that must be done before copy builtCount + 1 of the building, "" when none. */
	public static String getQuestNameFloat(String binFile, int builtCount) {
		for (QuestDefinition q : QuestDefinition.values()) {
			// BuildingNumber counts copies from 1, so builtCount 0 looks for the quest of the
			// first copy.
			if (isBuilding(q.TheBuilding(), binFile) && q.BuildingNumber() == builtCount + 1) return q.QuestName();
		}
		return "";
	}

	/** The level at which the object (by bin file or picture name) first unlocks. */
	public static int getRequiredLevel(String name) {
		// The first copy's unlock level; 0 means no row restricts it.
		return findUnlockLevelFloat(name, 0, 0);
	}

	/** True when the player holds every resource of the list. */
	public static boolean hasAllResources(List resources) {
		// A null list counts as holding everything.
		if (resources != null) {
			for (Object o : resources) {
				Resource r = (Resource) o;
				if (!canAfford(r.type, r.getValue())) return false;
			}
		}
		return true;
	}

	// ---------------------------------------------------------------- buildings

	/** The finalise materials of a building, from the ConstructionRecipe row of its latest copy (copies bought so far). */
	public static ArrayList getBuildingCost(BuildingInfo info) {
		ArrayList result = new ArrayList();
		// With no info or object the name is null, which matches no row, so the list is empty.
		String bin = info == null || info.buildingObject == null ? null : info.buildingObject.name;
		// The quest counter for the bin file gives the copy number; values below 1 count as copy
		// 1.
		int copy = Math.max(1, GameState.getQuestCounterValue(bin));
		for (ConstructionRecipe c : ConstructionRecipe.values()) {
			if (!c.TheBuilding().BinFile().equals(bin) || c.numberOfBuildings() != copy) continue;
			// A row has up to three materials; a slot without a name or with a quantity of 0 or
			// less is left out.
			if (c.ResourceName1() != null && c.Quantity1() > 0) result.add(Resource.ofItem(c.ResourceName1(), c.Quantity1()));
			if (c.ResourceName2() != null && c.Quantity2() > 0) result.add(Resource.ofItem(c.ResourceName2(), c.Quantity2()));
			if (c.ResourceName3() != null && c.Quantity3() > 0) result.add(Resource.ofItem(c.ResourceName3(), c.Quantity3()));
			// Only the first matching row is used.
			break;
		}
		return result;
	}

	public static boolean canAffordBuilding(BuildingInfo info) {
		// A building with no shop price is always affordable.
		return info.shopCost == null || canAfford(info.shopCost.type, info.shopCost.getValue());
	}

	/**
	 * Shop click on a building: refused with the level needed when BuildingRequirement locks it
	 * (returns that level; -1 with no message when no level unlocks another copy), refused when the price cannot be paid (returns -1); otherwise the
	 * building is put on the map in the given state (3 = bought, its price is taken when placing
	 * is confirmed in ControlHelper.finishBuilding) and picked up for placing (returns 0).
	 */
	public static int placeBuilding(BuildingInfo info, int state, boolean inverted) {
		String bin = info.buildingObject.name;
		// The player's level is a currency amount, truncated to int.
		int playerLevel = (int) GameState.getCurrencyAmount(GameItem.CURRENCY_LEVEL);
		int built = GameState.getQuestCounterValue(bin);
		// Only state 3, a purchase, checks limits and price; other states, such as 4 from the
		// warehouse, are placed without them.
		if (state == 3 && findBuildingLevelFloat(bin, playerLevel, built) <= 0) {
			int level = findUnlockLevelFloat(bin, playerLevel, built);
			// When no level unlocks another copy, the click is refused without a message.
			if (level <= 0) return -1;
			ControlHelper.showInformationWindow(info.buildingName, String.format(TextConstants.getRequiredLevelFormat(), Integer.valueOf(level)));
			return level;
		}
		if (state == 3 && !canAffordBuilding(info)) {
			// A crystal price opens window 11 and any other currency window 10.
			ControlHelper.showWindow("1", info.shopCost.type == GameState.getItemByType(GameItem.CURRENCY_HARD_CURRENCY) ? 11 : 10);
			return -1;
		}
		// The building starts on the tile under the screen centre, rounded: a centre at tile
		// (10.6, 4.2) gives (11, 4).
		PointF tile = IsometricHelper.screenToTileF(ScreenHelper.centerX, ScreenHelper.centerY);
		// Layer 4 is also the layer pickupItem moves carried objects to.
		ObjectPosition p = objects().addObject(info.buildingObject, new PointF(Math.round(tile.x), Math.round(tile.y)), Integer.valueOf(4), true, true, state);
		if (inverted) p.invert();
		// The tiles are freed at once, so the carried building blocks nothing until placing is
		// confirmed.
		liftOffTiles(p);
		pickUp(p);
		return 0;
	}

	private static void pickUp(ObjectPosition p) {
		// Both tap reference points are new copies of the pixel position, so later changes to them
		// do not move the object itself.
		GameState.buildingPosition = p;
		GameState.tmpPoint2 = new PointF(p.pixelsPosition.x, p.pixelsPosition.y);
		GameState.lastTapPoint = new PointF(p.pixelsPosition.x, p.pixelsPosition.y);
		GameState.isTapHandled = p.invertedObject;
		p.startMoving();
		ControlHelper.showConstructorMenu(p);
	}

	/**
	 * Takes one copy of a stored building out of the warehouse and picks it up for placing
	 * (state 4, nothing charged; finishPlacement puts it back when placing is cancelled). The
	 * warehouse tile in the shop (IGetBuildingClick mode 4) comes here.
	 */
	public static void getTilesInArea(ObjectPosition stored, boolean inverted) {
		// Keys are the stored positions, so the entry is found by building name, not by the
		// position passed in.
		ObjectPosition key = warehouseKey(stored);
		if (key == null) {
			// With nothing stored, only the main buttons are refreshed.
			ControlHelper.refreshMainButtons();
			return;
		}
		// The count drops before placing; placing in state 4 then skips limits and price.
		decrementPositionCount(key);
		placeBuilding(mapObject(key).buildingInfo, 4, inverted);
	}

	/** Places the next copy of the same building from the warehouse (fast placing). */
	public static void startPlacement(ObjectPosition from, boolean inverted) {
		getTilesInArea(from, inverted);
	}

	/** The warehouse key (a stored position) of the building type, or null. */
	private static ObjectPosition warehouseKey(ObjectPosition p) {
		// Linear search; the first key with the same name wins, and positions without a MapObject
		// compare by the empty name.
		for (ObjectPosition k : GameState.warehouseBuildings.keySet()) {
			if (nameOf(k).equals(nameOf(p))) return k;
		}
		return null;
	}

	/** Takes a copy of a building out of the warehouse count (it goes on the map or is sold). */
	public static void decrementPositionCount(ObjectPosition p) {
		ObjectPosition k = warehouseKey(p);
		if (k == null) return;
		// Reaching 0 removes the key, so the warehouse never lists an entry with no copies.
		int n = GameState.warehouseBuildings.get(k) - 1;
		if (n > 0) GameState.warehouseBuildings.put(k, n);
		else GameState.warehouseBuildings.remove(k);
	}

	public static void incrementPositionCount(ObjectPosition p) {
		ObjectPosition k = warehouseKey(p);
		// A building not yet stored becomes its own key with count 1, and later copies of the same
		// name add to that key.
		if (k == null) GameState.warehouseBuildings.put(p, 1);
		else GameState.warehouseBuildings.put(k, GameState.warehouseBuildings.get(k) + 1);
	}

	/**
	 * Buys the missing finalise materials of a building for crystals: half their gold price,
	 * truncated and at least 1 (the price shown by showFinalizeBuilding). Then refreshes the window.
	 */
	public static void finaliseBuilding(BuildingInfo info) {
		float total = 0;
		ArrayList cost = getBuildingCost(info);
		for (Object o : cost) {
			Resource r = (Resource) o;
			// Only missing materials count: the missing units times their gold price.
			if (!canAfford(r.type, r.getValue())) total += (r.getValue() - GameState.getResourceAmount(r.type)) * r.type.goldCoinsCost;
		}
		// Half the total, truncated, at least 1: 7 missing at 3 gold is 21 * 0.5 = 10.5, so 10
		// crystals; with nothing missing the price is still 1.
		float price = Math.max(1, (int) (total * 0.5f));
		if (!canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY, price)) {
			ControlHelper.showWindow("1.png", 11);
			return;
		}
		addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY, -price);
		for (Object o : cost) {
			Resource r = (Resource) o;
			// The shortfall is rounded before it is credited, so 2.4 missing gives 2 and 2.6 gives
			// 3; a surplus gives 0.
			int missing = Math.max(0, Math.round(r.getValue() - GameState.getResourceAmount(r.type)));
			if (missing > 0) changeResource(r.type, missing);
		}
		// Redraws the window with the new amounts.
		ControlHelper.showFinalizeBuilding(info);
	}

	/** Swaps the building on the position for another object of the table (a repaired or finished form). */
	public static void replaceObject(ObjectPosition p, String binFile) {
		MapObject next = IDrawableObjectCollection.getMapObject(binFile);
		// An unknown bin file or a null position changes nothing.
		if (p == null || next == null) return;
		// The old footprint is freed and the index entry removed before the drawable changes,
		// because both are worked out from the object that is drawn now.
		liftOffTiles(p);
		GameState.removeFromObjectIndex(p);
		p.drawObject = next;
		// The pixel position is recomputed from the tile position and shifted by the new object's
		// offset: minus offset.x and plus offset.y.
		p.pixelsPosition = IsometricHelper.tileToScreenPointF(p.position);
		p.pixelsPosition.x -= next.offset.x;
		p.pixelsPosition.y += next.offset.y;
		putOnTiles(p);
		p.updateBounds();
		GameState.addObjectPositionByType(p);
		// A house form without a running timer starts its own production at once.
		if (next.sprite == EntityType.OBJECT_TYPE_HOUSE && !GameState.objectsEvents.containsKey(p)) startBuildProduct(p);
		objects().setNeedsSort(true);
	}

	/** Puts a building from the map into the warehouse; its running timer is dropped. */
	public static void storeObject(ObjectPosition p) {
		if (p == null) return;
		// The timer leaves both the per-object map and the queue, so it cannot fire for a stored
		// building.
		GameEvent e = GameState.objectsEvents.remove(p);
		if (e != null) EventQueue.getInstance().remove(e);
		// Waiting loot and icons are discarded, not paid out.
		GameState.linkedLoot.remove(p);
		GameState.objectIcons.remove(p);
		// Counted into the warehouse before removal; with no stored copy of its name, this
		// position becomes the key.
		incrementPositionCount(p);
		removeObject(p);
		GameState.buildingPosition = null;
	}

	/** A stored decoration takes its bonus off the tiles around it. */
	public static void storeDecoration(ObjectPosition p) {
		// Unlike removeDecoration, the decoration itself stays on the map.
		removeBonusFromTiles(p);
	}

	public static void removeDecoration(ObjectPosition p) {
		removeBonusFromTiles(p);
		removeObject(p);
	}

	public static void removeObject(ObjectPosition p) {
		removeObject(p, true, true);
	}

	/** Takes the object off the map (tiles freed); withIndex also drops it from GameState's indexes. */
	public static void removeObject(ObjectPosition p, boolean withIndex, boolean withEvents) {
		// withEvents cancels the timer as storeObject does; withIndex unregisters map objects by
		// type and by id, but never characters.
		if (p == null) return;
		if (withEvents) {
			GameEvent e = GameState.objectsEvents.remove(p);
			if (e != null) EventQueue.getInstance().remove(e);
		}
		if (withIndex && p.drawObject instanceof MapObject && !(p instanceof AnimatedObjectPosition)) {
			GameState.removeFromObjectIndex(p);
			GameState.objectPositionsById.remove(p.objectId);
		}
		objects().queueRemoval(p);
		processPendingRemovals();
	}

	public static void processPendingRemovals() {
		objects().flushAll();
	}

	public static void updateMap() {
		objects().setNeedsSort(true);
	}

	public static void refreshObjects() {
		objects().flushAll();
		objects().setNeedsSort(true);
	}

	/** The needs a character arrives with: one need a building in the park can serve, if any. */
	public static ArrayList newObjectList() {
		// An empty current list lets any need recipe whose building stands on the map be chosen.
		return objects() == null ? new ArrayList() : new ArrayList(getRandomResourceList(new ArrayList()));
	}

	/** Harvests a scene object (tree, stone, bush): it gives its loot and leaves the map. */
	public static void collectObject(ObjectPosition p) {
		collectObject(p, true);
	}

	public static void collectObject(ObjectPosition p, boolean withLoot) {
		// Harvest drops are rolled for action type 0; withLoot false removes the object without
		// paying anything.
		if (withLoot) giveLoot(p, 0);
		removeObject(p, true, true);
	}

	/** Picks up a placed object to move it (confirm 2). */
	public static void pickupItem(ObjectPosition p) {
		if (p == null) return;
		// Tiles are freed and the object moves to layer 4 before pickup, the same way a newly
		// bought building is carried.
		liftOffTiles(p);
		objects().changeLayer(p, 4);
		pickUp(p);
	}

	/**
	 * Upgrade table row (ParkItem) for the building's next level, or null at the top level.
	 */
	public static ParkItem findBuildingUpgrade(ObjectPosition p) {
		String bin = nameOf(p);
		for (ParkItem it : ParkItem.values()) {
			// Looks for the row of level current + 1, with buildingLevel cast to int: level 2
			// finds the row with buildingLevel 3.
			if (it.Building().BinFile().equals(bin) && it.buildingLevel() == (int) p.buildingLevel + 1) return it;
		}
		return null;
	}

	/** The row when the player's level allows it; otherwise the level window shows and null. */
	private static ParkItem allowedUpgrade(ObjectPosition p) {
		ParkItem up = findBuildingUpgrade(p);
		// A player level below the row's userLevel shows window 12 with that level and gives null,
		// the same result as having no row.
		if (up != null && GameState.getCurrencyAmount(GameItem.CURRENCY_LEVEL) < up.userLevel()) {
			ControlHelper.showWindowAtLevel("1.png", 12, up.userLevel());
			return null;
		}
		return up;
	}

	/**
	 * Starts an upgrade (ParkItem row of the next level, from the row's player level on): the
	 * row's currency price is taken and the upgrade timer (q1 minutes) queued; state 6 meanwhile.
	 */
	public static boolean upgradeBuilding(ObjectPosition p) {
		ParkItem up = allowedUpgrade(p);
		if (up == null) return false;
		// Both prices are checked before either is taken; when i1 is RESOURCE_TIME, q1 is the
		// duration and is neither checked nor charged.
		if (!canAffordCurrency(up.i2(), up.q2()) || (up.i1() != GameItem.RESOURCE_TIME && !canAffordCurrency(up.i1(), up.q1()))) {
			// The shortfall window depends on i2 alone: 11 for crystals, 10 otherwise.
			ControlHelper.showWindow("1", up.i2() == GameItem.CURRENCY_HARD_CURRENCY ? 11 : 10);
			return false;
		}
		addCurrencyAmount(up.i2(), -up.q2());
		if (up.i1() != GameItem.RESOURCE_TIME) addCurrencyAmount(up.i1(), -up.q1());
		// State 6 marks the upgrade; notifyBuildingMilestones finishes a state-6 building whose
		// event is missing.
		p.state = 6;
		UpgradeBuildingEvent e = new UpgradeBuildingEvent(p);
		EventQueue.getInstance().enqueue(e);
		// Recorded so that finishUpgrade and accelerateUpgrade can find the event.
		GameState.objectsEvents.put(p, e);
		return true;
	}

	/** Upgrades at once for the row's fastUpgradeCost crystals. */
	public static boolean fastUpgradeBuilding(ObjectPosition p) {
		ParkItem up = allowedUpgrade(p);
		if (up == null) return false;
		if (!canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY, up.fastUpgradeCost())) {
			ControlHelper.showWindow("1", 11);
			return false;
		}
		addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY, -up.fastUpgradeCost());
		// Raises the level directly; no timer is queued.
		finishUpgrade(p);
		return true;
	}

	/** Finishes an upgrade: next level, idle again. */
	public static void finishUpgrade(ObjectPosition p) {
		GameEvent e = GameState.objectsEvents.get(p);
		// Only an upgrade timer is dropped; any other event kind on the building stays.
		if (e instanceof UpgradeBuildingEvent) {
			GameState.objectsEvents.remove(p);
			EventQueue.getInstance().remove(e);
		}
		// The level rises by exactly one per call.
		p.buildingLevel += 1;
		p.state = 0;
		// State is already 0 here, so notifyBuildingMilestones only lifts factoryMineLevel and
		// does not call finishUpgrade again.
		notifyBuildingMilestones(p);
	}

	/** Finishes a running upgrade at once for the row's fastUpgradeCost crystals (confirm 12). */
	public static void accelerateUpgrade(ObjectPosition p) {
		GameEvent e = GameState.objectsEvents.get(p);
		// The price comes from the next-level row, found while the level is still the old one.
		ParkItem up = findBuildingUpgrade(p);
		if (e == null || up == null) return;
		// Nothing is charged unless the event is still queued; finishNow runs the queued event
		// instead of finishing the upgrade here.
		if (queued(e) && payCrystals((int) up.fastUpgradeCost())) finishNow(e);
	}

	/**
	 * Repairs a broken building (state 5) for its level in soft currency; the queued RepairEvent
	 * then makes it work again (state 0, tags, loot, quest).
	 */
	public static void repairBuilding(ObjectPosition p) {
		// The price equals the level ControlHelper reports, e.g. level 4 costs 4 soft currency.
		int cost = ControlHelper.getObjectLevel(p);
		// Only state 5 is repaired; with too little currency nothing happens and no window shows.
		if (p.state != 5 || !canAffordCurrency(GameItem.CURRENCY_SOFT_CURRENCY, cost)) return;
		addCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY, -cost);
		p.state = 0;
		// The RepairEvent is queued but not stored in objectsEvents.
		EventQueue.getInstance().enqueue(new RepairEvent(p));
	}

	/**
	 * Brings a building in line with its upgrade level before its window shows (and for every
	 * building after loading): factories and mines open recipes up to their level, and an upgrade
	 * whose timer was lost is finished.
	 */
	public static void notifyBuildingMilestones(ObjectPosition p) {
		if (p == null) return;
		// factoryMineLevel never goes down: it becomes the larger of itself and buildingLevel.
		p.factoryMineLevel = Math.max(p.factoryMineLevel, p.buildingLevel);
		// instanceof is false for null, so a missing entry counts as a lost timer just as a timer
		// of another kind does.
		if (p.state == 6 && !(GameState.objectsEvents.get(p) instanceof UpgradeBuildingEvent)) finishUpgrade(p);
	}

	public static void handleObjectAction(int major, int minor, ObjectPosition p) {
		// The QuestEvent carries the object's name and position with the given major and minor
		// codes.
		QuestEventHandler.handleEvent(new QuestEvent(major, minor, nameOf(p), null, p, null, null));
	}

	// ---------------------------------------------------------------- production

	public static boolean canAffordRecipe(Recipe recipe) {
		// A null recipe is never affordable; one without costs always is.
		if (recipe == null) return false;
		for (Object o : recipe.getCosts()) {
			Resource r = (Resource) o;
			if (!canAfford(r.type, r.getValue())) return false;
		}
		return true;
	}

	/**
	 * Nothing is checked here; callers test canAffordRecipe first.
	 */
	private static void takeCosts(Recipe recipe) {
		for (Object o : recipe.getCosts()) {
			Resource r = (Resource) o;
			changeResource(r.type, -r.getValue());
		}
	}

	/**
	 * Starts a recipe in a factory, mine or attraction: the ingredients are taken now (a mine may
	 * also start without them), the building works (actionState 1) and a BuildProductEvent is
	 * queued for the recipe's time; when it runs the products wait in GameState.linkedLoot until
	 * collected (finishAction / giveLoot). Null when refused.
	 */
	public static BuildProductEvent startProduction(ObjectPosition building, Recipe recipe, Resource reward) {
		// One timer per building: a building with any running event is refused.
		if (GameState.objectsEvents.containsKey(building)) return null;
		// A mine that cannot pay starts anyway with nothing taken; any other building is refused.
		if (canAffordRecipe(recipe)) takeCosts(recipe);
		else if (mapObject(building).sprite != EntityType.OBJECT_TYPE_MINE) return null;
		building.actionState = 1;
		// Queued first and recorded second, as everywhere here, so objectsEvents names the event
		// that is in the queue.
		BuildProductEvent e = new BuildProductEvent(building, recipe, reward);
		EventQueue.getInstance().enqueue(e);
		GameState.objectsEvents.put(building, e);
		return e;
	}

	/** Houses: starts the building's own recipe (its first one) without costs. */
	public static void startBuildProduct(ObjectPosition building) {
		MapObject m = mapObject(building);
		// Refused without a message when there are no recipes or a timer already runs.
		if (m == null || m.buildingInfo == null || m.buildingInfo.recipes == null || m.buildingInfo.recipes.isEmpty()
				|| GameState.objectsEvents.containsKey(building)) return;
		Recipe r = (Recipe) m.buildingInfo.recipes.get(0);
		building.actionState = 1;
		BuildProductEvent e = new BuildProductEvent(building, r);
		EventQueue.getInstance().enqueue(e);
		GameState.objectsEvents.put(building, e);
	}

	/** Starts the recipe in the first idle building of that type (confirm 7). */
	public static void launchRecipe(Recipe recipe, BuildingInfo info) {
		for (Object o : objects().getAllByName(info.buildingObject.name)) {
			ObjectPosition p = (ObjectPosition) o;
			// The first idle building (state 0, no timer) of that name is used; if the recipe is
			// too dear, nothing starts and nothing is shown.
			if (p.state == 0 && !GameState.objectsEvents.containsKey(p) && canAffordRecipe(recipe)) {
				startProduction(p, recipe, null);
				return;
			}
		}
	}

	// ---------------------------------------------------------------- acceleration with crystals

	private static boolean payCrystals(int price) {
		// Shared by every crystal acceleration: a shortfall opens window 11 and charges nothing.
		if (!canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY, price)) {
			ControlHelper.showWindow("1", 11);
			return false;
		}
		addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY, -price);
		return true;
	}

	private static boolean queued(GameEvent e) {
		// An event already run or removed is no longer queued, so a second tap cannot pay for it
		// again.
		return e != null && EventQueue.getInstance().contains(e);
	}

	/** Runs a queued timer now: it leaves the queue and executes at once. */
	private static void finishNow(GameEvent e) {
		// Removing first means only one caller can run the event; a later call finds it gone and
		// returns.
		if (!EventQueue.getInstance().remove(e)) return;
		// The event time is set to now, so it runs as though its time had come.
		e.eventTime = System.currentTimeMillis();
		e.execute();
	}

	/**
	 * Crystal price of finishing a production now, from the tables: AttractionUpgrade tier price
	 * for attractions, ProductionRecipe base yield for factories and mines, HouseUpgrade for houses.
	 */
	private static int getAcceleratePrice(BuildProductEvent e) {
		MapObject m = mapObject(e.building);
		// 10 crystals when no table row matches.
		int cost = 10;
		if (m.sprite == EntityType.OBJECT_TYPE_ATTRACTION) {
			for (AttractionUpgrade a : AttractionUpgrade.values()) {
				if (a.TheBuilding().BinFile().equals(m.name)) {
					// The recipe id's ten-thousands digit picks the tier: 20345 is tier 2 and uses
					// Multiplier2; a tier outside 1..4 keeps the price so far, and the last
					// matching row wins.
					int tier = e.recipe.getRecipeId() / 10000;
					cost = (int) (tier == 1 ? a.Multiplier1() : tier == 2 ? a.Multiplier2() : tier == 3 ? a.Multiplier3() : tier == 4 ? a.Multiplier4() : cost);
				}
			}
		} else if (m.sprite == EntityType.OBJECT_TYPE_MINE || m.sprite == EntityType.OBJECT_TYPE_FACTORY) {
			for (ProductionRecipe r : ProductionRecipe.values()) {
				// Factories and mines are priced at the base yield of the ProductionRecipe with
				// the same id.
				if (r.TheItem().Id() == e.recipe.getRecipeId()) cost = (int) r.getBaseYield();
			}
			// Returns early, so the subscription discount below is not applied to factories and
			// mines.
			return cost;
		} else if (m.sprite == EntityType.OBJECT_TYPE_HOUSE) {
			for (HouseUpgrade h : HouseUpgrade.values()) {
				if (h.TheBuilding().BinFile().equals(m.name)) cost = (int) h.rateMultiplier();
			}
		}
		// While the discount end time (ms) lies ahead, the price is scaled and rounded up: 15 at
		// 0.7 gives ceil(10.5) = 11.
		if (GameState.subscribeEndCrystalDiscount > System.currentTimeMillis()) cost = (int) Math.ceil(cost * GameState.subscribeCoefCrystalDiscount);
		return cost;
	}

	/** Finishes a production now for its table price (confirm 3). */
	public static void accelerateBuild(BuildProductEvent e) {
		// The price is taken from the tables at the moment of the tap.
		if (queued(e) && payCrystals(getAcceleratePrice(e))) finishNow(e);
	}

	/** Finishes a production or search now for price crystals (the price shown in the bubble). */
	public static void accelerateProduction(GameEvent e, int price) {
		if (queued(e) && payCrystals(price)) finishNow(e);
	}

	/**
	 * Finishes the construction of the building now for price crystals (BuildingType
	 * AcceleratePrice, shown in the bubble): the building is then ready to finalise (state 2).
	 */
	public static void accelerateGrow(ObjectPosition p, int price) {
		GameEvent e = GameState.objectsEvents.get(p);
		// Only a construction timer is accelerated; other event kinds on the building are left
		// alone.
		if (e instanceof BuildBuildingEvent && queued(e) && payCrystals(price)) finishNow(e);
	}

	/** Accomplishes the quest's open condition of the block in slot (0-based; its clause is slot + 1), paid for in confirm 9. */
	public static void accelerateRare(String questId, int slot) {
		QCQuestBlock block = QuestEventHandler.getQuestBlock(questId);
		if (block == null) return;
		for (Object o : block.getConditionBlocks()) {
			QCConditionBlock c = (QCConditionBlock) o;
			// slot is 0-based while clause indexes start at 1, so slot 0 matches clause 1; only
			// the first open match is completed.
			if (c.getClauseIndex() == slot + 1 && !c.isAccomplished()) {
				c.accomplishDelayed();
				return;
			}
		}
	}

	// ---------------------------------------------------------------- tiles and placing

	private static Point footprint(ObjectPosition p) {
		// Without a MapObject the footprint is 1x1.
		MapObject m = mapObject(p);
		if (m == null) return new Point(1, 1);
		// An inverted object swaps width and depth: a 3x2 grid becomes 2x3.
		return p.invertedObject ? new Point(m.gridSize.y, m.gridSize.x) : new Point(m.gridSize.x, m.gridSize.y);
	}

	/** The map tiles under the object's footprint (tiles off the map are left out). */
	public static ArrayList getOccupiedTiles(ObjectPosition p) {
		ArrayList tiles = new ArrayList();
		if (p == null || p.position == null) return tiles;
		Point size = footprint(p);
		for (int i = 0; i < size.x; i++) {
			for (int a = 0; a < size.y; a++) {
				// The float position is rounded first: (4.6, 2.2) with a 2x2 footprint covers x
				// 5..6 and y 2..3.
				Tile t = VisibleMap.getTile(Math.round(p.position.x) + i, Math.round(p.position.y) + a);
				// Tiles off the map are null and left out, so the list can be shorter than the
				// footprint; canPlace relies on that.
				if (t != null) tiles.add(t);
			}
		}
		return tiles;
	}

	public static ArrayList getTiles(ObjectPosition p) {
		return getOccupiedTiles(p);
	}

	private static ArrayList areaTiles(ObjectPosition p) {
		ArrayList tiles = new ArrayList();
		MapObject m = mapObject(p);
		int r = m == null || m.buildingInfo == null ? 0 : m.buildingInfo.bonusRadius;
		Point size = footprint(p);
		// The footprint grown by bonusRadius on every side: a 2x2 object with radius 1 covers 4x4
		// = 16 tiles, fewer at the map edge.
		for (int x = Math.round(p.position.x) - r; x < Math.round(p.position.x) + size.x + r; x++) {
			for (int y = Math.round(p.position.y) - r; y < Math.round(p.position.y) + size.y + r; y++) {
				Tile t = VisibleMap.getTile(x, y);
				if (t != null) tiles.add(t);
			}
		}
		return tiles;
	}

	/** True when every footprint tile is on the map, opened and free of other objects. */
	public static boolean canPlace(ObjectPosition p) {
		Point size = footprint(p);
		ArrayList tiles = getOccupiedTiles(p);
		// Fewer tiles than the footprint means part of it lies off the map.
		if (tiles.size() < size.x * size.y) return false;
		for (Object o : tiles) {
			Tile t = (Tile) o;
			// Tiles of type 0 are always open; other types need their location bought
			// (unlockLocation).
			if (t.type != 0 && !GameState.boughtLocationTypes.contains(t.type)) return false;
			for (Object it : t.items) {
				// The object itself and characters do not block a tile; any other object does.
				if (it != p && !(it instanceof AnimatedObjectPosition)) return false;
			}
		}
		return true;
	}

	public static void occupyTiles(ObjectPosition p) {
		setTilesOccupied(p, true);
	}

	public static void releaseTiles(ObjectPosition p) {
		setTilesOccupied(p, false);
	}

	/** Marks the footprint as taken by the object (not passable) or frees it. */
	public static void setTilesOccupied(ObjectPosition p, boolean occupied) {
		for (Object o : getOccupiedTiles(p)) {
			Tile t = (Tile) o;
			if (occupied) {
				// The contains check keeps one entry per object, so occupying twice does not add
				// it twice.
				if (!t.items.contains(p)) t.items.add(p);
				t.setPassable(false);
			} else {
				t.items.remove(p);
				// A freed tile becomes passable only when no other object remains on it.
				t.setPassable(t.items.isEmpty());
			}
		}
	}

	public static void setObjectTilesFlag(ObjectPosition p, boolean selected) {
		for (Object o : getOccupiedTiles(p)) ((Tile) o).setSelected(selected);
	}

	/** Puts the object down on its tiles; false (nothing taken) when they are not free. */
	public static boolean putOnTiles(ObjectPosition p) {
		if (p == null || !canPlace(p)) return false;
		occupyTiles(p);
		// Tiles are marked selected only for visible objects; an object without a MapObject counts
		// as visible.
		setObjectTilesFlag(p, mapObject(p) == null || mapObject(p).visible);
		return true;
	}

	/** Lifts the object off its tiles (for moving or replacing). */
	public static void liftOffTiles(ObjectPosition p) {
		if (p == null) return;
		releaseTiles(p);
		setObjectTilesFlag(p, false);
	}

	/** The footprint's centre tile. */
	public static Point getCenterPoint(ObjectPosition p) {
		Point size = footprint(p);
		// Integer division: a 3x3 at (10, 10) gives (11, 11), and a 2x2 there also gives (11, 11),
		// its far corner tile.
		return new Point(Math.round(p.position.x) + size.x / 2, Math.round(p.position.y) + size.y / 2);
	}

	/** True when target lies within the bonus radius of source's footprint. */
	public static boolean isInBonusRange(ObjectPosition source, ObjectPosition target) {
		MapObject m = mapObject(source);
		if (m == null || m.buildingInfo == null || target == null || target.position == null) return false;
		int r = m.buildingInfo.bonusRadius;
		Point s = footprint(source), t = footprint(target);
		// On each axis the area runs from position - r up to position + size + r, exclusive at the
		// far end.
		float sx = source.position.x - r, sy = source.position.y - r, ex = source.position.x + s.x + r, ey = source.position.y + s.y + r;
		// Strict overlap: a source at x 5, width 2 and radius 1 spans 4 to 8, so a target at 7 is
		// in range and one at 8 is not.
		return target.position.x < ex && target.position.x + t.x > sx && target.position.y < ey && target.position.y + t.y > sy;
	}

	private static Resource decorationBonus(ObjectPosition decoration) {
		// Null when the position has no attributes.
		return decoration.attributes == null ? null : decoration.attributes.decorationBonusResource;
	}

	/** A decoration's bonus goes onto every tile within its radius (houses there produce more). */
	public static void applyBonusToHouses(ObjectPosition decoration) {
		Resource bonus = decorationBonus(decoration);
		if (bonus == null) return;
		for (Object o : areaTiles(decoration)) {
			Tile t = (Tile) o;
			// A BonusInfo is created on first use; the same Resource object goes onto every tile,
			// which is what lets getBonusPercent count it once.
			if (t.bonus == null) t.bonus = new BonusInfo();
			t.bonus.addResource(bonus);
		}
	}

	public static void removeBonusFromTiles(ObjectPosition decoration) {
		Resource bonus = decorationBonus(decoration);
		if (bonus == null) return;
		// The decoration must stand where it stood when the bonus was applied, since the same
		// position and radius choose the tiles.
		for (Object o : areaTiles(decoration)) {
			Tile t = (Tile) o;
			if (t.bonus != null) t.bonus.removeResource(bonus);
		}
	}

	/** A random tile next to a random object of the map. */
	public static Point getRandomObjectPoint() {
		return objects().randomPoint();
	}

	/** A free point of the map (for the character of a building). */
	public static PointF findFreePoint(Point from, Point to, Point size) {
		// x + size.x <= to.x keeps the whole area inside the bound: with to.x 10 and width 3, the
		// last start column is 7.
		for (int x = from.x; x + size.x <= to.x; x++) {
			for (int y = from.y; y + size.y <= to.y; y++) {
				boolean free = true;
				for (int i = 0; i < size.x && free; i++) {
					for (int a = 0; a < size.y && free; a++) {
						Tile t = VisibleMap.getTile(x + i, y + a);
						// A tile is free when it is on the map, passable, and either of type 0 or
						// in a bought location.
						free = t != null && t.getPassable() && (t.type == 0 || GameState.boughtLocationTypes.contains(t.type));
					}
				}
				// The first fit in scan order (x outer, y inner) is returned, so results lean
				// towards low x.
				if (free) return new PointF(x, y);
			}
		}
		return null;
	}

	public static PointF findFreeSpot(Point from, Point to, Point size) {
		return findFreePoint(from, to, size);
	}

	// ---------------------------------------------------------------- map objects and characters

	public static ObjectPosition findObjectByName(int entityTypeId, String binFile) {
		return objects().findByName(binFile);
	}

	public static ObjectPosition findObjectOfType(EntityType type) {
		ArrayList list = objects().getObjectsOfType(type);
		return list == null || list.isEmpty() ? null : (ObjectPosition) list.get(0);
	}

	public static ObjectPosition getRandomObjectOfType(EntityType type) {
		ArrayList list = objects().getObjectsOfType(type);
		// Math.random() * size, truncated, gives each index 0..size-1 the same chance.
		return list == null || list.isEmpty() ? null : (ObjectPosition) list.get((int) (Math.random() * list.size()));
	}

	/** Puts a character of the bin file on the map at the tile. */
	public static AnimatedObjectPosition spawnCharacter(String binFile, PointF tile) {
		AnimatedObject o = IDrawableObjectCollection.getAnimatedObject(binFile);
		if (o == null) return null;
		// Layer 1, facing down-right; null when no animated object has that bin file.
		return objects().addCharacter(o, tile, Integer.valueOf(1), CharacterAction.IDLE_DOWNRIGHT);
	}

	public static void spawnMouse() {
		ObjectPosition house = objects().findByName(BuildingType.HOUSE_MOUSE_HOUSE.BinFile());
		// The mouse appears on the centre tile of the first mouse house; without a house nothing
		// spawns.
		if (house != null) spawnCharacter(GameCharacter.MOUSE.BinFile(), new PointF(getCenterPoint(house).x, getCenterPoint(house).y));
	}

	public static void removeMouse() {
		ObjectPosition mouse = objects().findByName(GameCharacter.MOUSE.BinFile());
		if (mouse instanceof AnimatedObjectPosition) objects().queueCharacterRemoval((AnimatedObjectPosition) mouse);
	}

	/** Puts a mouse house on a free place of the map (tutorial). */
	public static void placeMouseHouse() {
		MapObject m = IDrawableObjectCollection.getMapObject(BuildingType.HOUSE_MOUSE_HOUSE.BinFile());
		// Searches the whole map, from (0, 0) up to mapSize, for the house's grid size.
		PointF at = m == null ? null : findFreePoint(new Point(0, 0), VisibleMap.mapSize, m.gridSize);
		if (at != null) objects().addObject(m, at, Integer.valueOf(1), true, false, 0);
	}

	/** Mice ready for work (not feeding, ill or busy) and all mice on the map. */
	public static int countActiveMice() {
		int n = 0;
		for (Object o : objects().getAllByName(GameCharacter.MOUSE.BinFile())) {
			// Entries with the mouse name that are not characters are not counted.
			if (o instanceof AnimatedObjectPosition && ((AnimatedObjectPosition) o).canRequestNeed()) n++;
		}
		return n;
	}

	public static int countMouseCharacters() {
		return objects().getAllByName(GameCharacter.MOUSE.BinFile()).size();
	}

	/** A tired mouse (waiting for food, action 38), or null. */
	public static AnimatedObjectPosition findTiredMouse() {
		return findMouse(38);
	}

	/** A wounded mouse (waiting for the medic, action 7), or null. */
	public static AnimatedObjectPosition findWoundedMouse() {
		return findMouse(7);
	}

	private static AnimatedObjectPosition findMouse(int actionType) {
		for (Object o : objects().getAllByName(GameCharacter.MOUSE.BinFile())) {
			if (o instanceof AnimatedObjectPosition && ((AnimatedObjectPosition) o).currentActionType == actionType) return (AnimatedObjectPosition) o;
		}
		return null;
	}

	/** 0 when a mouse is free to harvest, 1 when all are busy, 2 when there is none. */
	public static int evaluateMouseStatus() {
		// The no-mouse case is tested first, so 2 wins over 1.
		if (countMouseCharacters() == 0) return 2;
		return countActiveMice() > 0 ? 0 : 1;
	}

	/** Gives every mouse its current needs again (after loading). */
	public static void updateMouseNeeds() {
		for (Object o : objects().getAllByName(GameCharacter.MOUSE.BinFile())) {
			if (o instanceof AnimatedObjectPosition) ((AnimatedObjectPosition) o).updateNeeds();
		}
	}

	/** Queues a resource object for the next free mouse to harvest. */
	public static void queuePosition(ObjectPosition p) {
		// The contains check keeps duplicates out; objects are harvested in the order they were
		// queued.
		if (!GameState.harvestQueue.contains(p)) GameState.harvestQueue.add(p);
	}

	/** Sends a free mouse to harvest the object (MouseHarvestEvent); false when no mouse is free. */
	public static boolean tryHarvest(ObjectPosition p) {
		// An object already being harvested is not handed out again.
		if (p.objectIsBeingHarvested) return false;
		ArrayList free = objects().takeCharacters(1);
		// No free mouse: the object stays in the queue and false is returned.
		if (free.isEmpty()) return false;
		AnimatedObjectPosition mouse = (AnimatedObjectPosition) free.get(0);
		mouse.objectToHarvest = p;
		// The busy flag is set and the queue entry removed together, once a mouse has the object.
		p.objectIsBeingHarvested = true;
		GameState.harvestQueue.remove(p);
		// The current adventure is passed with the mouse to the harvest event.
		EventQueue.getInstance().enqueue(new MouseHarvestEvent(mouse, 0, GameState.currentAdventure));
		return true;
	}

	/**
	 * A harvest is over: the object is free again, and the next queued harvest (another charge of
	 * it, or another object) starts when a mouse is free.
	 */
	public static void releasePosition(ObjectPosition p) {
		if (p == null) return;
		p.objectIsBeingHarvested = false;
		// The tool icons come off when the object is released.
		hideToolIcons(p);
		// Walks a copy, because tryHarvest removes entries; it stops at the first object no mouse
		// can take, so the queue keeps its order.
		for (Object o : new ArrayList(GameState.harvestQueue)) {
			ObjectPosition q = (ObjectPosition) o;
			if (!q.objectIsBeingHarvested && !tryHarvest(q)) break;
		}
	}

	/** After the harvest bar: the object's waiting loot is paid out. */
	public static void finishAction(ObjectPosition p, int actionType) {
		// Releasing first lets the next queued harvest start before this object's loot is paid.
		releasePosition(p);
		giveLoot(p, actionType);
	}

	/**
	 * Loot flying from an object: with a resource (a product a character brought to a house) the
	 * house pays its sell price in coins; without one (a visit to an attraction) the attraction
	 * gives its AttractionUpgrade production resource.
	 */
	public static void spawnLoot(ObjectPosition p, int count, Resource resource) {
		ItemData type = item(GameItem.CURRENCY_SOFT_CURRENCY);
		float amount = count;
		if (resource != null) {
			// With a resource: its sell price, at least 1, times count; 3 units selling at 12 pay
			// 36, and a product priced 0 still pays 3.
			amount = Math.max(1, resource.type.sellPrice) * count;
		} else {
			for (AttractionUpgrade a : AttractionUpgrade.values()) {
				// Without a resource the attraction's row decides the paid item, and the last
				// matching row wins; with no row it stays soft currency, and the amount stays
				// count.
				if (a.TheBuilding().BinFile().equals(nameOf(p))) type = item(a.ProdactionResource());
			}
		}
		// A character drops the loot itself; anything else is credited at once and floats the
		// text.
		if (p instanceof AnimatedObjectPosition) ((AnimatedObjectPosition) p).spawnLoot(type.id, amount);
		else {
			changeResource(type, amount);
			floatText(p, "+" + (int) amount + " " + type.title);
		}
	}

	/** A product the player has (one unit) for a character to ask for, or null when there is none. */
	public static Resource getDefaultResource() {
		ArrayList have = new ArrayList();
		for (Object o : GameState.itemsById.values()) {
			ItemData d = (ItemData) o;
			// Only products with at least one whole unit qualify, and the pick among them is
			// uniform.
			if (d.category == ItemType.PRODUCT && GameState.getResourceAmount(d) >= 1) have.add(d);
		}
		return have.isEmpty() ? null : Resource.ofType((ItemData) have.get((int) (Math.random() * have.size())), 1);
	}

	/**
	 * A new character need: a random need recipe (ProductionRecipe2) whose building stands on the
	 * map and that the character does not have yet; empty when there is none.
	 */
	public static List getRandomResourceList(List current) {
		ArrayList candidates = new ArrayList();
		for (ProductionRecipe2 r : ProductionRecipe2.values()) {
			Recipe recipe = GameState.getRecipe(r.Id());
			if (recipe != null && !current.contains(recipe) && objects().findByName(r.TheBuilding().BinFile()) != null) candidates.add(recipe);
		}
		ArrayList result = new ArrayList();
		// At most one need is returned, picked uniformly.
		if (!candidates.isEmpty()) result.add(candidates.get((int) (Math.random() * candidates.size())));
		return result;
	}

	public static ArrayList getApproachTiles(ObjectPosition target, Adventure adventure, boolean withRoad, boolean nearest) {
		ArrayList tiles = new ArrayList();
		Point size = footprint(target);
		int x0 = Math.round(target.position.x), y0 = Math.round(target.position.y);
		for (int x = x0 - 1; x <= x0 + size.x; x++) {
			for (int y = y0 - 1; y <= y0 + size.y; y++) {
				// Only the ring just outside the footprint counts: for a 2x2 at (5, 5), x and y
				// from 4 to 7 minus the inner 2x2, 12 tiles.
				boolean edge = x == x0 - 1 || y == y0 - 1 || x == x0 + size.x || y == y0 + size.y;
				Tile t = VisibleMap.getTile(x, y);
				if (edge && t != null && t.getPassable()) tiles.add(new Point(x, y));
			}
		}
		// With no passable neighbour the tile just past the far corner is returned, so the list is
		// never empty and callers may take get(0).
		if (tiles.isEmpty()) tiles.add(new Point(x0 + size.x, y0 + size.y));
		return tiles;
	}

	public static ArrayList getAdventureTiles(ObjectPosition target, Adventure adventure, boolean withRoad, boolean nearest) {
		return getApproachTiles(target, adventure, withRoad, nearest);
	}

	/**
	 * Searching buildings: the recipe's amount of free mice go searching if its costs can be paid
	 * (the caller, IStartSearchClick, takes the costs); the CharacterSearchEvent ends the search
	 * after the recipe's time.
	 */
	public static boolean startSearching(SearchingRecipe recipe, ObjectPosition building) {
		for (Resource r : recipe.costs) {
			if (!canAfford(r.type, r.getValue())) return false;
		}
		// A recipe amount below 1 still sends one mouse.
		ArrayList mice = objects().takeCharacters(Math.max(1, recipe.amount));
		// Fewer free mice than needed refuses the search.
		if (mice.size() < Math.max(1, recipe.amount)) return false;
		CharacterSearchEvent e = new CharacterSearchEvent(mice, building, recipe);
		// Every mouse and the building map to the same event.
		for (Object m : mice) GameState.characterSearchEvents.put((ObjectPosition) m, e);
		GameState.characterSearchEvents.put(building, e);
		// Marked busy like a harvested object, so tryHarvest leaves the building alone.
		building.objectIsBeingHarvested = true;
		EventQueue.getInstance().enqueue(e);
		// Also stored like any timer, so accelerateObjectByName, storeObject and removeObject find
		// it.
		GameState.objectsEvents.put(building, e);
		return true;
	}

	public static boolean startSearch(SearchingRecipe recipe, ObjectPosition building) {
		return startSearching(recipe, building);
	}

	/**
	 * A finished search: the number of drops is drawn from the recipe's count chances, then each
	 * drop from the drops not yet found, weighted by their chances; all are given.
	 */
	public static Pair<String, ArrayList<Object>> getSearchResult(ObjectPosition building, SearchingRecipe recipe) {
		ArrayList<Object> found = new ArrayList<Object>();
		int count = 1;
		double roll = Math.random(), sum = 0;
		// The count is drawn cumulatively: chances {0.5, 0.3, 0.2} with roll 0.65 pass 0.5 and
		// stop at 0.8, giving 2; a roll past the sum, or no chances, leaves 1.
		for (int k = 0; recipe.countChances != null && k < recipe.countChances.length; k++) {
			sum += recipe.countChances[k];
			if (roll < sum) { count = k + 1; break; }
		}
		// A working copy, so drawn drops can be removed without changing the recipe and none
		// repeats.
		ArrayList<SearchingRecipe.ResourceProbability> left = new ArrayList<SearchingRecipe.ResourceProbability>(recipe.probabilities);
		for (int n = 0; n < count && !left.isEmpty(); n++) {
			float total = 0;
			for (SearchingRecipe.ResourceProbability rp : left) total += rp.probability;
			// Weighted pick: weights 1 and 3 with pick 2.5 leave 1.5 after the first and -1.5
			// after the second, so the second is chosen.
			double pick = Math.random() * total;
			// The last entry is the fallback if rounding leaves pick at or above 0 after every
			// subtraction.
			SearchingRecipe.ResourceProbability rp = left.get(left.size() - 1);
			for (SearchingRecipe.ResourceProbability r : left) {
				if ((pick -= r.probability) < 0) { rp = r; break; }
			}
			left.remove(rp);
			// Each drop is credited in full as soon as it is drawn.
			changeResource(rp.resource.type, rp.resource.getValue());
			found.add(rp.resource);
		}
		// Clears the building's timer entry and working state.
		GameState.objectsEvents.remove(building);
		building.actionState = 0;
		// The pair names the window to open and the drops it lists.
		return new Pair<String, ArrayList<Object>>("SearchFinalWindow", found);
	}

	/** A random scene object of the type (SceneObject table) on a random free tile next to an object. */
	private static ObjectPosition spawnScene(EntityType type) {
		ArrayList rows = new ArrayList();
		for (SceneObject o : SceneObject.values()) {
			if (o.TypeOfObject() == type) rows.add(o);
		}
		if (rows.isEmpty()) return null;
		// A uniformly random row of that type supplies the bin file.
		MapObject m = IDrawableObjectCollection.getMapObject(((SceneObject) rows.get((int) (Math.random() * rows.size()))).BinFile());
		Point at = getRandomObjectPoint();
		Tile t = VisibleMap.getTile(at.x, at.y);
		// No object for the file, a tile off the map, blocked or on unbought land: nothing spawns
		// and null is returned.
		if (m == null || t == null || !t.getPassable() || (t.type != 0 && !GameState.boughtLocationTypes.contains(t.type))) return null;
		return objects().addObject(m, new PointF(at.x, at.y), Integer.valueOf(1), true, false, 0);
	}

	/** A tree grows again (TreeRespawnEvent). */
	public static void spawnRandomObject() {
		spawnScene(EntityType.OBJECT_TYPE_TREE);
	}

	/**
	 * A strawberry bush grows (StrawberryCreateEvent, every 200-300 s); it withers after 300 s,
	 * the longest gap, if not picked.
	 */
	public static void spawnStrawberryBush() {
		ObjectPosition p = spawnScene(EntityType.OBJECT_TYPE_STRAWBERRY_BUSH);
		if (p == null) return;
		// createTime plus timeToDel marks when the bush withers.
		p.createTime = System.currentTimeMillis();
		p.timeToDel = 300000;
	}

	/** Takes the mouse house's strawberries (its waiting loot) and starts the next batch. */
	public static void takeIngredient(ObjectPosition p) {
		// The icon comes off, the loot is paid for action 22, and the house goes idle before
		// startBuildProduct, which refuses while a timer still runs.
		unlinkObjectFromGroup("mouse_house_finished.bin", p);
		giveLoot(p, 22);
		p.actionState = 0;
		startBuildProduct(p);
	}

	/** Digs out the object with the shovel; a strawberry bush gives one mice food (up to the cap). */
	public static void useShovel(ObjectPosition p) {
		MapObject m = mapObject(p);
		// Food rises only while below strawberryMaxCount; at the cap the bush is dug out for
		// nothing.
		if (m != null && m.sprite == EntityType.OBJECT_TYPE_STRAWBERRY_BUSH
				&& GameState.getCurrencyAmount(GameItem.CURRENCY_MICE_FOOD) < GameState.strawberryMaxCount) {
			addCurrencyAmount(GameItem.CURRENCY_MICE_FOOD, 1);
		}
		removeObject(p, true, true);
	}

	/** Character name shown in windows. */
	public static String getCharacterName(AnimatedObject o) {
		for (GameCharacter c : GameCharacter.values()) {
			if (c.BinFile().equals(o.name)) return c.title();
		}
		// Falls back to the bin file name when no GameCharacter matches.
		return o.name;
	}

	public static String getDisplayName(AnimatedObject o) {
		return getCharacterName(o);
	}

	/** Bin file of the building that serves the character need recipe (ProductionRecipe2). */
	public static String getBinFileById(int recipeId) {
		for (ProductionRecipe2 r : ProductionRecipe2.values()) {
			if (r.Id() == recipeId) return r.TheBuilding().BinFile();
		}
		return "";
	}

	/** Text of the character need recipe (ProductionRecipe2). */
	public static String getDescById(int recipeId) {
		for (ProductionRecipe2 r : ProductionRecipe2.values()) {
			if (r.Id() == recipeId) return r.Desc();
		}
		return "";
	}

	public static String getCharSound(AnimatedObjectPosition p) {
		AnimatedObject o = (AnimatedObject) p.drawObject;
		for (GameCharacter c : GameCharacter.values()) {
			if (c.BinFile().equals(o.name)) return c.CharSound();
		}
		return "";
	}

	public static Image loadSmallPortrait(AnimatedObjectPosition p) {
		AnimatedObject o = (AnimatedObject) p.drawObject;
		for (GameCharacter c : GameCharacter.values()) {
			// A new Image on every call; null for a character with no table row.
			if (c.BinFile().equals(o.name)) return new Image(c.PortretSmall());
		}
		return null;
	}

	// ---------------------------------------------------------------- object tags, icons and arrows

	/** Shows the bin file as an icon over the object (ObjectPosition draws GameState.objectIcons). */
	public static void addObjectTag(String binFile, ObjectPosition p) {
		if (p == null || binFile == null) return;
		ArrayList icons = (ArrayList) GameState.objectIcons.get(p);
		// The icon list is created on first use and holds each bin file once.
		if (icons == null) GameState.objectIcons.put(p, icons = new ArrayList());
		if (!icons.contains(binFile)) icons.add(binFile);
	}

	public static void unlinkObjectFromGroup(String binFile, ObjectPosition p) {
		ArrayList icons = (ArrayList) GameState.objectIcons.get(p);
		if (icons != null) {
			icons.remove(binFile);
			// The map entry goes with its last icon, so objectIcons never holds an empty list.
			if (icons.isEmpty()) GameState.objectIcons.remove(p);
		}
	}

	public static void addObjectTagByName(String binFile, String objectName) {
		addObjectTag(binFile, objects().findByName(objectName));
	}

	public static void unlinkObjectByName(String binFile, String objectName) {
		unlinkObjectFromGroup(binFile, objects().findByName(objectName));
	}

	public static void playAnimation(String binFile, ObjectPosition p) {
		addObjectTag(binFile, p);
	}

	/** The tool icon over an object while it is harvested; releasePosition takes it away. */
	public static void showToolIcon(String binFile, ObjectPosition p) {
		addObjectTag(binFile, p);
	}

	private static void hideToolIcons(ObjectPosition p) {
		for (String tool : new String[] {"hatchet.bin", "shovel.bin", "pick.bin"}) unlinkObjectFromGroup(tool, p);
	}

	/** Shows an arrow (direction 1..4) at the object and removes it after delay ms. */
	public static void showTimedArrow(int direction, ObjectPosition p, long delay) {
		if (p == null) return;
		GameState.objectArrows.put(p, Integer.valueOf(direction));
		// objectArrows holds one direction per object, so a second arrow on the same object
		// replaces the first.
		EventQueue.getInstance().enqueue(new DeleteArrowEvent(p, delay));
	}

	// ---------------------------------------------------------------- view

	private static final PointF scrollVelocity = new PointF();
	/**
	 * 0 means no drag since the last reset; scrollVelocity is kept in pixels per millisecond.
	 */
	private static long lastDragTime = 0;

	/** Centres the camera on the object. */
	public static void centerOn(ObjectPosition p) {
		if (p == null || p.position == null) return;
		Point c = getCenterPoint(p);
		centerOnIsoPoint(c.x, c.y);
	}

	/** Centres the camera on a world (pixel) point. */
	public static void centerOnPoint(float x, float y) {
		ScreenHelper.shiftCenter(new PointF(x - ScreenHelper.centerX, y - ScreenHelper.centerY));
	}

	/** Centres the camera on a map tile. */
	public static void centerOnIsoPoint(float x, float y) {
		PointF w = IsometricHelper.tileToScreenF(x, y);
		centerOnPoint(w.x, w.y);
	}

	public static void focusOnObject(String name) {
		centerOn(objects().findByName(name));
	}

	public static void resetScrollState() {
		scrollVelocity.set(0, 0);
		lastDragTime = 0;
	}

	/** Records the camera's last move so the scroll can go on after the finger is lifted. */
	public static void updateDragOffset(PointF offset) {
		long now = System.currentTimeMillis();
		// The first move after a reset assumes one 16 ms frame, and later ones divide by the real
		// gap, at least 1 ms: 32 px in 16 ms gives 2 px/ms.
		float dt = lastDragTime == 0 ? 16f : Math.max(1, now - lastDragTime);
		scrollVelocity.set(offset.x / dt, offset.y / dt);
		lastDragTime = now;
	}

	/** Moves the camera on by the remaining scroll speed, which slows down each call. */
	public static void updateScrollVelocity() {
		// Below 0.01 px/ms on both axes the scroll stops and the state is reset.
		if (Math.abs(scrollVelocity.x) < 0.01f && Math.abs(scrollVelocity.y) < 0.01f) {
			resetScrollState();
			return;
		}
		// Each call moves by one 16 ms frame and keeps 90% of the speed: 2 px/ms moves 32 px, then
		// 28.8, then about 25.9.
		ScreenHelper.shiftCenter(new PointF(scrollVelocity.x * 16f, scrollVelocity.y * 16f));
		scrollVelocity.x *= 0.9f;
		scrollVelocity.y *= 0.9f;
	}

	/** Scales what is drawn next (the frame's front windows) about the middle of the view. */
	public static void applyScale(float scale) {
		MatrixStack m = OpenglStatic.getCurrentStack();
		// Translating to the centre, scaling and translating back scales about the view's middle
		// instead of its origin.
		m.translate(ScreenHelper.viewWidth / 2f, ScreenHelper.viewHeight / 2f, 0);
		m.scale(scale, scale, 1f);
		m.translate(-ScreenHelper.viewWidth / 2f, -ScreenHelper.viewHeight / 2f, 0);
	}

	/** Is point inside the rectangle of the given position and size (world or view units). */
	public static boolean isPointInRect(PointF pos, PointF size, PointF point) {
		// Edges are inclusive.
		return point.x >= pos.x && point.x <= pos.x + size.x && point.y >= pos.y && point.y <= pos.y + size.y;
	}

	/** Is the world point on the footprint given in tiles (tile position, grid size)? */
	public static boolean isPointInRect(PointF tile, Point gridSize, PointF worldPoint) {
		// The world point is converted to tile coordinates; the lower edge is inclusive and the
		// upper edge exclusive.
		PointF t = IsometricHelper.screenToTileF(worldPoint.x, worldPoint.y);
		return t.x >= tile.x && t.x < tile.x + gridSize.x && t.y >= tile.y && t.y < tile.y + gridSize.y;
	}

	public static boolean isPointInRect2(PointF pos, PointF size, PointF point) {
		return isPointInRect(pos, size, point);
	}

	public static boolean rectContains(PointF pos, PointF size, PointF point) {
		return isPointInRect(pos, size, point);
	}

	/** A point given relative to a hit box [min, max] (rect.x/y = min, rect of the top-right corner). */
	public static boolean isInsideRect(PointF rect, PointF point) {
		// point must already be relative to the rectangle's origin; negative coordinates are
		// outside.
		return point.x >= 0 && point.y >= 0 && point.x <= rect.x && point.y <= rect.y;
	}

	/** Do two rectangles (position, size) overlap. */
	public static boolean rectsOverlap(float x1, float y1, float w1, float h1, float x2, float y2, float w2, float h2) {
		// Strict comparisons: rectangles that only share an edge do not overlap.
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	public static int nextPowerOfTwo(int n) {
		// The smallest power of two not below n, for n up to 2^30: 5 gives 8, 8 gives 8, and n of
		// 1 or less gives 1.
		int p = 1;
		while (p < n) p <<= 1;
		return p;
	}

	// ---------------------------------------------------------------- time texts

	private static String two(long n) {
		// Pads to two digits, so 7 becomes "07".
		return n < 10 ? "0" + n : Long.toString(n);
	}

	/** h:mm:ss, or m:ss under an hour. */
	public static String formatTime(long ms) {
		// Negative times show as 0:00.
		long s = Math.max(0, ms) / 1000;
		// 3725000 ms is 3725 s and reads 1:02:05; 125000 ms reads 2:05, with no hour part and
		// unpadded minutes.
		return s >= 3600 ? s / 3600 + ":" + two(s / 60 % 60) + ":" + two(s % 60) : s / 60 + ":" + two(s % 60);
	}

	public static String formatTimer(long ms) {
		return formatTime(ms);
	}

	public static String formatCountdown(long ms) {
		return formatTime(ms);
	}

	/** Days in front of formatTime when the time is a day or longer: 1d 2:03:04. */
	public static String formatDuration(long ms) {
		long d = Math.max(0, ms) / 86400000L;
		// 90061000 ms is 1 day plus 3661 s, so it reads 1d 1:01:01.
		return d > 0 ? d + "d " + formatTime(ms - d * 86400000L) : formatTime(ms);
	}

	public static String formatDuration2(long ms) {
		return formatDuration(ms);
	}

	public static String formatTimeLeft(long ms) {
		return formatDuration(ms);
	}

	// ---------------------------------------------------------------- adventures and locations

	private static Adventure adventure(int id) {
		// Null for an unknown id.
		return GameState.adventuresById.get(Integer.valueOf(id));
	}

	/** Opens adventure book bookIndex (window AdventureBook, AdventureBook2 ...) with one entry per adventure of that book. */
	public static void openAdventureBook(int bookIndex) {
		// Book 1 is the window AdventureBook; any other book n is AdventureBook followed by n.
		UIElement book = WindowManager2.getInstance().getControl(bookIndex == 1 ? "AdventureBook" : "AdventureBook" + bookIndex);
		if (book == null) return;
		for (Object o : GameState.adventuresById.values()) {
			Adventure a = (Adventure) o;
			// Each adventure of this book enables the control Adventure<controlNum>; adventures of
			// other books and missing controls are skipped.
			UIElement entry = a.adventureBookNum == bookIndex ? book.findById("Adventure" + a.adventureControlNum) : null;
			if (entry != null) {
				entry.setClickListener(new IOpenAdventureLocationClick(a.adventureNum));
				entry.activate();
			}
		}
		UIElement expedition = WindowManager2.getInstance().getControl("ExpeditionWindow");
		// The expedition window closes before the book opens.
		if (expedition != null) expedition.deactivate();
		book.activate();
	}

	public static void enterAdventure(int bookIndex) {
		openAdventureBook(bookIndex);
	}

	/**
	 * Whether an adventure can start: 0 yes, 1 no station (warehouse) on the map, 6 another
	 * adventure is under way, 7 the player's level is too low, 8 the mice food or costs are short.
	 */
	public static int checkLocationAccess(Adventure a, ObjectPosition warehouse) {
		// The checks run in a fixed order and the first failure decides the code: a missing
		// station beats a busy adventure, which beats level, which beats costs.
		if (warehouse == null) return 1;
		for (Object o : GameState.adventuresById.values()) {
			Adventure other = (Adventure) o;
			// Any other adventure in state 5 or 7 blocks this one; the adventure itself is not
			// counted.
			if (other != a && (other.state == 5 || other.state == 7)) return 6;
		}
		if (GameState.getCurrencyAmount(GameItem.CURRENCY_LEVEL) < a.recipe.minLevel) return 7;
		if (!canAffordCurrency(GameItem.CURRENCY_MICE_FOOD, a.recipe.miceFoodCost) || !canAffordRecipe(a.recipe)) return 8;
		return 0;
	}

	/** Enters the adventure's location map, or goes back to the park with null. */
	public static void enterLocation(Adventure a) {
		GameState.currentAdventure = a;
		// Objects are re-sorted and the main buttons refreshed whether a location is entered or
		// left.
		objects().setNeedsSort(true);
		ControlHelper.refreshMainButtons();
	}

	/**
	 * Ends an adventure trip: the recipe's coins, experience and mice food are paid, each result
	 * with its chance, and the trip's timer is dropped.
	 */
	public static void completeAdventure(int id, boolean questFinish) {
		Adventure a = adventure(id);
		if (a == null) return;
		AdventureRecipe r = a.recipe;
		// The fixed rewards are always paid; controlCount is paid as mice food.
		addCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY, r.softCurrencyResult);
		addCurrencyAmount(GameItem.CURRENCY_EXPERIENCE, r.experienceResult);
		addCurrencyAmount(GameItem.CURRENCY_MICE_FOOD, r.controlCount);
		for (int i = 0; i < r.results.size(); i++) {
			// results and resultChances are read by the same index, and each result rolls on its
			// own: chance 0.25 pays about one trip in four.
			if (Math.random() < r.resultChances.get(i)) changeResource(r.results.get(i).type, r.results.get(i).getValue());
		}
		a.isQuestFinish = questFinish;
		// The timer is looked up and removed under the map's lock, as in finishAnimationsById.
		synchronized (GameState.adventureEvents) {
			GameEvent e = (GameEvent) GameState.adventureEvents.remove(a);
			if (e != null) EventQueue.getInstance().remove(e);
		}
		// Finishing the adventure whose location is open returns the player to the park.
		if (GameState.currentAdventure == a) enterLocation(null);
		// The adventure's icon uses its id as quest key, with index 0.
		removeQuestIcon(Integer.toString(id), 0);
	}

	/** A finished adventure's icon was tapped: it is open again (state 1, or 0 for quest adventures). */
	public static void removeAdventure(int id) {
		Adventure a = adventure(id);
		if (a == null) return;
		// A recipe of type 6 reopens to state 0, every other type to 1.
		a.state = a.recipe.type == 6 ? 0 : 1;
		if (GameState.currentAdventure == a) enterLocation(null);
		removeQuestIcon(Integer.toString(id), 0);
	}

	/** The adventure's travel timer ends now (bought with crystals). */
	public static void finishAnimationsById(int id) {
		// Only the timer is removed here; state and rewards do not change.
		Adventure a = adventure(id);
		synchronized (GameState.adventureEvents) {
			GameEvent e = (GameEvent) GameState.adventureEvents.remove(a);
			if (e != null) EventQueue.getInstance().remove(e);
		}
	}

	/** Opens a land (Location id): its tiles become buildable and the map shows them. */
	public static void unlockLocation(int locationId) {
		// Adding the id makes canPlace and findFreePoint accept its tiles; the contains check
		// keeps it once.
		if (!GameState.boughtLocationTypes.contains(locationId)) GameState.boughtLocationTypes.add(locationId);
		if (VisibleMap.tiles != null) {
			for (Tile[] column : VisibleMap.tiles) {
				for (Tile t : column) {
					// Matching tiles become revealed and unlocked; with no tiles loaded the id is
					// still recorded.
					if (t != null && t.type == locationId) {
						t.revealed = true;
						t.locked = false;
					}
				}
			}
		}
	}

	// ---------------------------------------------------------------- quests and their icons

	private static final HashMap questIcons = new HashMap();

	public static QuestState getCurrentQuest() {
		ArrayList list = GameState.questStateList;
		// Null when the list is missing or currentQuest is out of range.
		return list != null && GameState.currentQuest >= 0 && GameState.currentQuest < list.size() ? (QuestState) list.get(GameState.currentQuest) : null;
	}

	/** The nearest chapter up to number that holds a started story quest (the quests book shows it), or number itself. */
	public static int findPreviousActiveQuest(int number) {
		ArrayList list = GameState.questStateList;
		// Walks down from number to 1 and returns the first chapter with a quest of flags -1 and a
		// status other than 0: with such a quest only in chapter 3, number 5 gives 3.
		for (int k = number; k > 0; k--) {
			for (Object o : list) if (((QuestState) o).level == k && ((QuestState) o).flags == -1 && ((QuestState) o).status != 0) return k;
		}
		return number;
	}

	/** A quest's progress changed: the quest window, when it shows that quest, shows the new counts. */
	public static void showQuestProgress(String questKey, int flags) {
		UIElement w = WindowManager2.getInstance().getControl("QuestsWindow");
		// The window's identifier names the quest it shows; it is redrawn only while active and
		// showing that quest.
		if (w.isActive() && questKey.equals(w.identifier)) ControlHelper.displayQuestWindow(questKey);
	}

	/** Shows a quest icon (tap opens the quest) in the quest icon bar. */
	public static void showQuestIcon(String questKey, String icon, boolean animated, Integer index, boolean front) {
		showQuestIcon(questKey, icon, index, null);
	}

	private static void showQuestIcon(String questKey, String icon, Integer index, Click click) {
		// The id joins quest key and index, e.g. qi_7_0; an id already shown is ignored, so each
		// key and index shows once.
		String id = "qi_" + questKey + "_" + index;
		UIElement bar = WindowManager2.getInstance().getControl("QuestIcons");
		if (bar == null || questIcons.containsKey(id)) return;
		// questIcons records the shown ids; removeQuestIcon checks it before touching the bar.
		questIcons.put(id, icon);
		UIWindow image = new UIWindow(new PointF(0, 0), null, icon, bar.findById("SliderIcons"), true, 0, 0, -1L, false, null, id); // in its bar
		image.name = questKey; // IQuestIconClick opens the quest of this name; the slide removes its items by name
		image.setClickListener(click != null ? click : new IQuestIconClick(image));
		((UIVerticalSlide) bar.findById("SliderIcons")).queueAdd(image);
		ControlHelper.refreshQuestIcons();
	}

	public static void addQuestIcon(String questKey, String icon, boolean animated) {
		showQuestIcon(questKey, icon, animated, Integer.valueOf(0), false);
	}

	/** An adventure's icon: a tap opens its book, or opens a finished adventure again. */
	public static void addQuestIcon(int adventureId, String icon, boolean animated) {
		// Adventure icons use the adventure id as key and open through IAdventureIconClick.
		showQuestIcon(Integer.toString(adventureId), icon, Integer.valueOf(0), new IAdventureIconClick(adventureId));
	}

	public static void addQuestIconAnimated(String questKey, String icon, boolean animated, boolean front) {
		showQuestIcon(questKey, icon, animated, Integer.valueOf(0), front);
	}

	public static void addQuestIconWithIndex(String questKey, String icon, boolean animated, int index) {
		showQuestIcon(questKey, icon, animated, Integer.valueOf(index), false);
	}

	public static void removeQuestIcon(String questKey, int index) {
		String id = "qi_" + questKey + "_" + index;
		// An id never shown returns at once.
		if (questIcons.remove(id) == null) return;
		UIElement bar = WindowManager2.getInstance().getControl("QuestIcons");
		// The slide removes items by name, which is the quest key, so every icon of that key
		// leaves the bar while only this id leaves questIcons.
		if (bar != null) {
			((UIVerticalSlide) bar.findById("SliderIcons")).queueRemove(questKey);
			ControlHelper.refreshQuestIcons();
		}
	}

	/**
	 * droppingwithcascadprobability: the object (by name) may drop the resource on that action,
	 * at most maxDropped times, the chance shrinking by multiplier, over maxActions actions. Kept
	 * per object as resource id -> CascadProbability, as GameState saves it.
	 */
	public static void registerCascadeProbabilityByName(String name, int actionType, String resource, int maxDropped, float multiplier, int maxActions) {
		cascade(GameState.probabilityDrop, name, actionType, resource, maxDropped, multiplier, maxActions);
	}

	/** The same for every object of an entity type. */
	public static void registerCascadeProbability(int entityTypeId, int actionType, String resource, int maxDropped, float multiplier, int maxActions) {
		cascade(GameState.probabilityDrop2, Integer.valueOf(entityTypeId), actionType, resource, maxDropped, multiplier, maxActions);
	}

	private static void cascade(HashMap drops, Object key, int actionType, String resource, int maxDropped, float multiplier, int maxActions) {
		// One map per object name or entity type id, keyed by resource id; registering the same
		// resource again replaces its entry with a fresh one.
		HashMap byResource = (HashMap) drops.get(key);
		if (byResource == null) drops.put(key, byResource = new HashMap());
		int id = itemId(resource);
		byResource.put(Integer.valueOf(id), new CascadProbability(id, 0, maxDropped, actionType, multiplier, maxActions));
	}

	private static int itemId(String resource) {
		try {
			// A numeric string is taken as the id, e.g. "12" gives 12; otherwise the text must
			// name a GameItem constant.
			return Integer.parseInt(resource);
		} catch (NumberFormatException e) {
			return GameItem.valueOf(resource).Id();
		}
	}

	/** Script message for the log. */
	public static void logScriptMessage(String message) {
		Log.d(TAG, message);
	}

	// ---------------------------------------------------------------- flags, selection and windows

	/** Shop tabs all show their "new" mark again (level up, new building). */
	public static void markAllShopTabsNew() {
		// Sets every entry of GameState.flags.
		java.util.Arrays.fill(GameState.flags, true);
	}

	public static void resetSelection() {
		objects().setSelected(null);
		GameState.currentPosition = null;
		GameState.selectedPosition = null;
	}

	public static void showWindow(UIElement e) {
		if (e != null) e.activate();
	}

	public static void openWindowByName(String name) {
		// An unknown name opens nothing.
		showWindow(WindowManager2.getInstance().getControl(name));
	}

	public static void hideWindowByName(String name) {
		ControlHelper.hideWindowByName(name);
	}

	/** A window closed: it no longer holds the focus or the dialog slot. */
	public static void onControlDeactivated(UIWindow w) {
		// Each slot is cleared only if it still points at this window, so focus held by another
		// window stays.
		if (GameState.activeControl == w) GameState.activeControl = null;
		if (GameState.focusedControl == w) GameState.focusedControl = null;
		if (GameState.activeDialogControl == w) GameState.activeDialogControl = null;
		if (GameState.hoveredControl == w) GameState.hoveredControl = null;
	}

	public static void refreshUi(UIElement e) {
		showWindow(e);
	}

	// ---------------------------------------------------------------- quest script commands (QCFunction)

	private static ObjectPosition named(String name) {
		// The first object with that name; the script commands below do nothing when it is absent.
		return objects().findByName(name);
	}

	private static AnimatedObjectPosition character(String name) {
		ObjectPosition p = named(name);
		// A named object that is not a character gives null.
		return p instanceof AnimatedObjectPosition ? (AnimatedObjectPosition) p : null;
	}

	private static ArrayList characters(String name) {
		ArrayList list = new ArrayList();
		for (Object o : objects().getAllByName(name)) {
			if (o instanceof AnimatedObjectPosition) list.add(o);
		}
		return list;
	}

	/** moveviewporttoobjectbynameoffset: centre on the named object moved by an offset (tiles). */
	public static void moveViewportToObjectByNameOffset(String name, float dx, float dy) {
		ObjectPosition p = named(name);
		if (p == null) return;
		Point c = getCenterPoint(p);
		// The offset is added in tiles to the centre tile: centre (8, 8) with dx 2 focuses (10,
		// 8).
		centerOnIsoPoint(c.x + dx, c.y + dy);
	}

	/** addarrowtoobject(byid): an arrow (1 left, 2 right, 3 down, 4 up) at the object. */
	public static void addArrowToObject(int direction, ObjectPosition p) {
		if (p != null) GameState.objectArrows.put(p, Integer.valueOf(direction));
	}

	/** addarrowtoobjectfortimebyid: the arrow goes away after ms. */
	public static void addArrowToObjectForTime(int direction, ObjectPosition p, int ms) {
		showTimedArrow(direction, p, ms);
	}

	/** addarrowtoobjectbyname. */
	public static void addArrowToObjectByName(int direction, String name) {
		addArrowToObject(direction, named(name));
	}

	/** deletearrowfromobject(byid); also the end of a timed arrow. */
	public static void deleteArrowFromObject(ObjectPosition p) {
		if (p != null) GameState.objectArrows.remove(p);
	}

	/** deletearrowfromobjectbyname. */
	public static void deleteArrowFromObjectByName(String name) {
		deleteArrowFromObject(named(name));
	}

	/** addarrowtouiobject: an arrow at a window (drawn from GameState.controlArrowDirections). */
	public static void addArrowToUiObject(int direction, String control) {
		UIElement e = WindowManager2.getInstance().getControl(control);
		if (e != null) GameState.controlArrowDirections.put(e, Integer.valueOf(direction));
	}

	/** addarrowtouiobjectbysid: an arrow at a control inside a window (e.g. a shop item). */
	public static void addArrowToUiObjectBySid(int direction, String window, String sid) {
		UIElement w = WindowManager2.getInstance().getControl(window);
		UIElement e = w == null ? null : w.findById(sid);
		if (e != null) GameState.controlArrowDirections.put(e, Integer.valueOf(direction));
	}

	/** deletearrowfromuiobject. */
	public static void deleteArrowFromUiObject(String control) {
		GameState.controlArrowDirections.remove(WindowManager2.getInstance().getControl(control));
	}

	/** deletearrowfromuiobjectbysid. */
	public static void deleteArrowFromUiObjectBySid(String window, String sid) {
		UIElement w = WindowManager2.getInstance().getControl(window);
		if (w != null) GameState.controlArrowDirections.remove(w.findById(sid));
	}

	/** deletequesticon. */
	public static void deleteQuestIcon(String questKey) {
		removeQuestIcon(questKey, 0);
	}

	/** movecharacterbynametotile. */
	public static void moveCharacterByNameToTile(String name, int x, int y) {
		moveToTile(character(name), x, y);
	}

	public static void moveToTile(AnimatedObjectPosition a, int x, int y) {
		if (a == null) return;
		// The path starts at the rounded current tile; when no path is found the character stays
		// where it is.
		List path = IsometricHelper.findPathNoBounds(new Point(Math.round(a.position.x), Math.round(a.position.y)), new Point(x, y));
		if (path != null) a.setPath(path);
	}

	/** movecharacterbynametoobjectbyname: the character walks next to the object. */
	public static void moveCharacterByNameToObjectByName(String characterName, String objectName) {
		ObjectPosition target = named(objectName);
		AnimatedObjectPosition a = character(characterName);
		if (a == null || target == null) return;
		// get(0) relies on getApproachTiles never returning an empty list.
		Point to = (Point) getApproachTiles(target, GameState.currentAdventure, true, true).get(0);
		moveToTile(a, to.x, to.y);
	}

	/** startcharacterrandomactivity: the character walks about at random again. */
	public static void startCharacterRandomActivity(AnimatedObjectPosition a) {
		if (a != null) EventQueue.getInstance().enqueue(new CharacterRandomPathEvent(a, 0, GameState.currentAdventure));
	}

	/** startcharacterbynamerandomactivity. */
	public static void startCharacterByNameRandomActivity(String name) {
		startCharacterRandomActivity(character(name));
	}

	/** stopcharactermoving. */
	public static void stopCharacterMoving(AnimatedObjectPosition a) {
		if (a != null) a.clearPaths();
	}

	/** stopcharacterbynamemoving. */
	public static void stopCharacterByNameMoving(String name) {
		stopCharacterMoving(character(name));
	}

	/** setcharacteranimation: one of CharacterAction's names. */
	public static void setAnimationState(AnimatedObjectPosition a, String action) {
		// The name is upper-cased first, so idle_downright also works; a name with no constant
		// throws IllegalArgumentException.
		if (a != null) a.currentAction = CharacterAction.valueOf(action.toUpperCase());
	}

	/** setcharacterbynameanimation. */
	public static void setCharacterByNameAnimation(String name, String action) {
		setAnimationState(character(name), action);
	}

	/** addcharacter: a character of the bin file at the tile. */
	public static void spawnAnimatedObject(String binFile, int x, int y) {
		spawnCharacter(binFile, new PointF(x, y));
	}

	/** characteremergebytile: the character appears at the tile and is happy there. */
	public static void placeAnimatedObject(String binFile, float x, float y, boolean guestMode) {
		AnimatedObjectPosition a = spawnCharacter(binFile, new PointF(x, y));
		// startHappyAt gets the rounded tile.
		if (a != null) a.startHappyAt(guestMode, false, false, new Point(Math.round(x), Math.round(y)));
	}

	/** removecharacter. */
	public static void removeObjectByName(String name) {
		AnimatedObjectPosition a = character(name);
		if (a != null) objects().queueCharacterRemoval(a);
	}

	/** characteremerge. */
	public static void characterEmerge(String name, boolean guestMode, boolean showSpeech, boolean centerCamera) {
		AnimatedObjectPosition a = character(name);
		if (a != null) a.startHappy(guestMode, showSpeech, centerCamera);
	}

	/** characterleave. */
	public static void characterLeave(String name) {
		AnimatedObjectPosition a = character(name);
		if (a != null) a.startLeave();
	}

	/** saysomething. */
	public static void saySomething(String name, String text) {
		AnimatedObjectPosition a = character(name);
		if (a != null) a.showSpeech(text);
	}

	/** hidecharacter. */
	public static void hideCharacter(String name) {
		AnimatedObjectPosition a = character(name);
		if (a != null) a.setVisible(false);
	}

	/** hideallcharacterwiththisname. */
	public static void hideAllCharactersWithThisName(String name) {
		for (Object o : characters(name)) ((AnimatedObjectPosition) o).setVisible(false);
	}

	/** showcharacter. */
	public static void showCharacter(String name) {
		for (Object o : characters(name)) ((AnimatedObjectPosition) o).setVisible(true);
	}

	/** onetimeaccelerate: the next construction, production or upgrade takes ms milliseconds. */
	public static void setOneTimeAccelerate(long ms) {
		// Only stored here; the timers that start later read it.
		GameState.oneTimeAccelerate = ms;
	}

	/** breakbuildingbyname: the building breaks and must be repaired (state 5). */
	public static void breakBuildingByName(String name) {
		ObjectPosition p = named(name);
		// An already broken building is skipped, so brokenBuildings counts each break once.
		if (p == null || p.state == 5) return;
		p.state = 5;
		GameState.brokenBuildings++;
		// The idle icon is swapped for the broken one.
		unlinkObjectFromGroup("house_idle.bin", p);
		addObjectTag("house_broken.bin", p);
	}

	/** injuremouse: the mouse needs the medic (15 minutes). */
	public static void injureMouse(String name) {
		// 15 * 60000 = 900000 ms; every mouse with that name is affected.
		for (Object o : characters(name)) ((AnimatedObjectPosition) o).startMedicAction(15 * 60000);
	}

	/** tiremouse: the mouse needs food (5 minutes). */
	public static void tireMouse(String name) {
		// 5 * 60000 = 300000 ms, again for every mouse with that name.
		for (Object o : characters(name)) ((AnimatedObjectPosition) o).startFeedAction(5 * 60000);
	}

	/** curemouse. */
	public static void cureMouse(String name) {
		for (Object o : characters(name)) ((AnimatedObjectPosition) o).completeCure();
	}

	/** restmouse. */
	public static void restMouse(String name) {
		for (Object o : characters(name)) ((AnimatedObjectPosition) o).completeFeed();
	}

	/** setneedhidecontrol. */
	public static void setNeedHideControl(boolean hide) {
		GameState.needHideControl = hide;
	}

	/** increasecharacterbynamespeed. */
	public static void increaseCharacterByNameSpeed(String name, float factor) {
		AnimatedObjectPosition a = character(name);
		if (a != null) a.scaleFps(factor);
	}

	/** decreasecharacterbynamespeed. */
	public static void decreaseCharacterByNameSpeed(String name, float factor) {
		AnimatedObjectPosition a = character(name);
		if (a != null) a.unscaleFps(factor);
	}

	/** settutorialfixedloot: the next harvest gives exactly this. */
	public static void setTutorialFixedLoot(int itemId, float amount) {
		GameState.tutorialFixedLoot = Resource.ofId(itemId, amount);
	}

	/** droplootfromcharacterbyname. */
	public static void dropLootFromCharacterByName(String name, int itemId, float amount) {
		AnimatedObjectPosition a = character(name);
		if (a != null) a.spawnLoot(itemId, amount);
	}

	/** activatecharacterinproductneed: the character wants product itemId. */
	public static void activateCharacterInProductNeed(String name, int itemId) {
		AnimatedObjectPosition a = character(name);
		if (a != null) a.setProductResource(itemId);
	}

	/** setcharacterguestmodebyname. */
	public static void setCharacterGuestModeByName(String name) {
		AnimatedObjectPosition a = character(name);
		if (a != null) a.enterGuestMode();
	}

	/** recalccharacterneedsbyname. */
	public static void recalcCharacterNeedsByName(String name) {
		AnimatedObjectPosition a = character(name);
		if (a != null) a.updateNeeds();
	}

	/** getobjectbyname: the quest variable gets the id of the named object. */
	public static void getObjectIdByName(String name, String variable) {
		ObjectPosition p = named(name);
		// The id is stored among questCounters under the variable name; an absent object leaves
		// the variable unchanged.
		if (p != null) GameState.questCounters.put(variable, Integer.valueOf(p.objectId));
	}

	/** accelerateobjectbyname: the named building's running timer ends now (tutorial). */
	public static void accelerateObjectByName(String name) {
		GameEvent e = GameState.objectsEvents.get(named(name));
		// No crystals are taken, unlike the player's accelerations.
		if (e != null) finishNow(e);
	}

	/** setfogofwararoundobject(byid/byname): everything but the object is dimmed. */
	public static void setFogOfWarAroundObject(ObjectPosition p) {
		if (p == null) return;
		GameState.fogObjectPosition = p;
		GameState.fogControl = null;
		// Each fog setter also clears the other target, so only one of object and control is set
		// at a time.
		GameState.gameFogMode = 3;
	}

	/** setfogofwararoundcontrolbysid: only that control takes touches. */
	public static void setFogOfWarAroundControlBySid(String window, String sid) {
		UIElement w = WindowManager2.getInstance().getControl(window);
		UIElement e = w == null ? null : w.findById(sid);
		if (e == null) return;
		GameState.fogControl = e;
		GameState.fogObjectPosition = null;
		GameState.gameFogMode = 4;
	}

	/** unsetfogofwar. */
	public static void unsetFogOfWar() {
		GameState.gameFogMode = 0;
		GameState.fogObjectPosition = null;
		GameState.fogControl = null;
	}

	/** blockmapobject: taps on the object only show an info window (MapTaps reads infoOnlyObjectNames). */
	public static void blockMapObject(String name) {
		// Kept as a list without duplicates.
		if (!GameState.infoOnlyObjectNames.contains(name)) GameState.infoOnlyObjectNames.add(name);
	}

	/** unblockmapobject. */
	public static void unblockMapObject(String name) {
		GameState.infoOnlyObjectNames.remove(name);
	}

	/** blockallmapobjects. */
	public static void blockAllMapObjects() {
		// Blocks the name of every known MapObject, not only those standing on the map.
		for (Object o : IDrawableObjectCollection.getMapObjects()) blockMapObject(((MapObject) o).name);
	}

	/** unblockallmapobjects. */
	public static void unblockAllMapObjects() {
		GameState.infoOnlyObjectNames.clear();
	}

	/**
	 * The draw mode for greyed objects; ungrayObject and ungrayAllMapObjects set -1 instead.
	 */
	private static final int GRAY = 5;

	/** grayobject. */
	public static void grayObject(String name) {
		for (Object o : objects().getAllByName(name)) ((ObjectPosition) o).drawMode = GRAY;
	}

	/** ungrayobject. */
	public static void ungrayObject(String name) {
		for (Object o : objects().getAllByName(name)) ((ObjectPosition) o).drawMode = -1;
	}

	private static void grayAll(int mode) {
		// Covers every object in every layer of the collection.
		for (Object list : objects().objectsByLayer.values()) {
			for (Object o : (List) list) ((ObjectPosition) o).drawMode = mode;
		}
	}

	/** grayallmapobjects. */
	public static void grayAllMapObjects() {
		grayAll(GRAY);
	}

	/** ungrayallmapobjects. */
	public static void ungrayAllMapObjects() {
		grayAll(-1);
	}

	public static boolean isSocialConnected(int network) {
		// Network 1 reads fblogin, 2 reads twlogin, and any other number is false.
		return network == 1 ? GameState.fblogin : network == 2 && GameState.twlogin;
	}

	/** showsociallogin: the network's sign-in (1 Facebook, 2 Twitter), as the social offer's tumblers start it. */
	public static void showSocialLogin(int network) {
		if (network == 1) {
			FacebookHelper.onClickLogin();
		} else if (network == 2 && RunGame.twitter == null) {
			RunGame.getInstance().startActivityForResult(new Intent(RunGame.getInstance(), TwitterLogin.class), 1);
		}
	}

	// ---------------------------------------------------------------- save files, sounds, fonts, net

	private static File filesDir() {
		return RunGame.getInstance().getFilesDir();
	}

	private static File saveFile(File dir, String key, String part) {
		// Key and part form the name: key 3 with part map gives frdl3_map.fdl.
		return new File(dir, "frdl" + key + "_" + part + ".fdl");
	}

	/** Reads save part frdl<slot>_<part>.fdl from the app's files dir. */
	public static MyInput openSaveInput(Context context, String key, String part) {
		try {
			// A missing part becomes an unchecked IllegalStateException naming key and part; the
			// caller must close the stream.
			return new MyInput(new BufferedInputStream(new FileInputStream(saveFile(context.getFilesDir(), key, part))));
		} catch (IOException e) {
			throw new IllegalStateException("save part missing: " + key + "_" + part, e);
		}
	}

	public static MyInput openQuestInput(Context context, String key, String part) {
		return openSaveInput(context, key, part);
	}

	public static MyOutput openSaveOutput(String key, String part) {
		try {
			// FileOutputStream truncates an existing part before it is written.
			return new MyOutput(new BufferedOutputStream(new FileOutputStream(saveFile(filesDir(), key, part))));
		} catch (IOException e) {
			throw new IllegalStateException("cannot write save part " + key + "_" + part, e);
		}
	}

	/** A gzip-compressed save part, or null when the slot has none. */
	public static InputStream openCompressedInput(String key, String part) {
		File f = saveFile(filesDir(), key, part);
		try {
			// A missing file gives null without opening it; a file that is not valid gzip also
			// gives null, because GZIPInputStream reads the header in its constructor.
			return f.exists() ? new GZIPInputStream(new BufferedInputStream(new FileInputStream(f))) : null;
		} catch (IOException e) {
			return null;
		}
	}

	public static OutputStream openCompressedOutput(String key, String part) {
		try {
			// The caller must close the stream so the gzip trailer is written.
			return new GZIPOutputStream(new BufferedOutputStream(new FileOutputStream(saveFile(filesDir(), key, part))));
		} catch (IOException e) {
			throw new IllegalStateException("cannot write save part " + key + "_" + part, e);
		}
	}

	public static boolean deleteSaveFile(String fileName) {
		// false when the file is missing or could not be deleted.
		return new File(filesDir(), fileName).delete();
	}

	/**
	 * Picks up the saves on disk before the windows load (a save is loaded only once they exist,
	 * RunGame.startGame): the next slot follows the newest complete one, 0 when there is none.
	 */
	public static void reloadState() {
		TreeSet<Integer> saves = GlRenderer.listSaveIds(RunGame.getInstance(), false);
		// The next slot is one above the highest listed id: ids {0, 2, 5} give 6.
		GameState.saveCounter = saves.isEmpty() ? 0 : saves.last() + 1;
	}

	public static void saveBitmap(Bitmap bitmap, String name, Bitmap.CompressFormat format) {
		// try-with-resources closes the file; lossless formats such as PNG ignore quality 100.
		try (OutputStream out = new FileOutputStream(new File(filesDir(), name))) {
			bitmap.compress(format, 100, out);
		} catch (IOException e) {
			// Failures are only logged.
			Log.w(TAG, "saveBitmap " + name, e);
		}
	}

	/** One sound pool per file under the assets' sounds/ folder, named by the file name without extension. */
	public static void loadSounds() {
		try {
			String[] files = RunGame.getInstance().getAssets().list("sounds");
			if (files == null) return;
			for (String f : files) {
				// The pool name is the file name up to its last dot, so click.ogg becomes click; a
				// name starting with a dot keeps the whole name.
				int dot = f.lastIndexOf('.');
				MediaPlayerWrapper.createPool(dot > 0 ? f.substring(0, dot) : f, false, 2, "sounds/" + f, 1f);
			}
			// Prepared together after every pool exists.
			MediaPlayerWrapper.prepareAll();
		} catch (IOException e) {
			Log.w(TAG, "loadSounds", e);
		}
	}

	/** Builds the glyph atlas of a font at a size and records the pair as loaded. */
	public static void loadFont(String font, int size) {
		// The pair is recorded before the atlas is built, so floatText starts drawing once any
		// font is listed.
		GameState.loadedFonts.add(new Pair(font, Integer.valueOf(size)));
		TexFont.loadFont(font, size);
	}

	public static void openMarketPage(Activity activity) {
		// A market URI with this app's package id; FLAG_ACTIVITY_NEW_TASK starts the view in its
		// own task, and with no handler for the scheme startActivity throws
		// ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	/** POSTs the parameters (name=value pairs) as a form and returns the answer, or null. */
	public static String sendPostRequest(String address, ArrayList params) {
		HttpURLConnection c = null;
		try {
			StringBuilder body = new StringBuilder();
			if (params != null) {
				for (Object p : params) {
					// Each parameter is split at the first '=' only, so a=b=c sends a with the
					// value b=c, and one without '=' is sent with an empty value.
					String[] kv = p.toString().split("=", 2);
					if (body.length() > 0) body.append('&');
					body.append(URLEncoder.encode(kv[0], "UTF-8")).append('=').append(kv.length > 1 ? URLEncoder.encode(kv[1], "UTF-8") : "");
				}
			}
			c = (HttpURLConnection) new URL(address).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			// Allows 10 s to connect and 10 s between reads.
			c.setConnectTimeout(10000);
			c.setReadTimeout(10000);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			c.getOutputStream().write(body.toString().getBytes("UTF-8"));
			InputStream in = c.getInputStream();
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Reads until read returns 0 or -1.
			for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			// The connection is released on success and on failure alike.
			if (c != null) c.disconnect();
		}
	}
}
