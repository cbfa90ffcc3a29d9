package com.solvadex.game.UI;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Pair;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameCharacter;
import com.solvadex.game.GameItem;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.IBuyAllResClick;
import com.solvadex.game.UI.clicks.IChangeNeeds;
import com.solvadex.game.UI.clicks.ICloseClick;
import com.solvadex.game.UI.clicks.IConfirmClick;
import com.solvadex.game.UI.clicks.IFreeClick;
import com.solvadex.game.UI.clicks.INeedsClick;
import com.solvadex.game.UI.clicks.IOpenAdventureLocationFromRecipeClick;
import com.solvadex.game.UI.clicks.IOpenBuyGoldWindow;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.Adventure;
import com.solvadex.game.data.AdventureRecipe;
import com.solvadex.game.data.AnimatedObject;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ItemData;
import com.solvadex.game.data.JsonCoder;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.PriceList;
import com.solvadex.game.data.QuestState;
import com.solvadex.game.data.Recipe;
import com.solvadex.game.data.Resource;
import com.solvadex.game.event.BuildProductEvent;
import com.solvadex.game.event.CharacterNeedEvent;
import com.solvadex.game.event.QuestEventHandler;
import com.solvadex.game.graphics.Image;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.ProductionRecipe2;
import com.esotericsoftware.kryo.Kryo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import com.solvadex.game.UI.clicks.Click;
import com.solvadex.game.UI.clicks.IMoveCharacterToObject;
import com.solvadex.game.UI.clicks.IReverseBuildingClick;
import com.solvadex.game.UI.clicks.IShowNormalStateClick;
import com.solvadex.game.data.BuildingInfo;
import com.solvadex.game.UI.clicks.HideInformClick;
import com.solvadex.game.UI.clicks.IActivateBuildingClick;
import com.solvadex.game.UI.clicks.IBuyResClick;
import com.solvadex.game.UI.clicks.IOpenExplicationWindowClick;
import com.solvadex.game.UI.clicks.ShowInformClick;
import com.solvadex.game.EntityType;
import com.solvadex.game.UI.clicks.IBuyLocationClick;
import com.solvadex.game.UI.clicks.IPlusMinusClick;
import com.solvadex.game.UI.clicks.ISellProductsClick;
import android.annotation.SuppressLint;
import com.solvadex.game.AttractionUpgrade;
import com.solvadex.game.BuildingType;
import com.solvadex.game.ButtonLabel;
import com.solvadex.game.ChestItem;
import com.solvadex.game.CraftRecipe2;
import com.solvadex.game.PurchasableItem;
import com.solvadex.game.RunGame;
import com.solvadex.game.UI.clicks.IExecutePersonNeed;
import com.solvadex.game.UI.clicks.INonFictiveBuyClick;
import com.solvadex.game.data.mSoundTrack;
import com.facebook.Session;
import java.util.Collection;
import java.util.Map;
import com.solvadex.game.ObjectPreset;
import com.solvadex.game.UI.clicks.IBuyRestrictionClick;
import com.solvadex.game.UI.clicks.ICloseExplicationClick;
import com.solvadex.game.UI.clicks.IEvaluateForCrystalsGoToMarketClick;
import com.solvadex.game.UI.clicks.IEvaluateForCrystalsRememberClick;
import com.solvadex.game.UI.clicks.IEvaluateGoToMarketClick;
import com.solvadex.game.UI.clicks.IEvaluateRefuseClick;
import com.solvadex.game.UI.clicks.IEvaluateRememberClick;
import com.solvadex.game.UI.clicks.IExecuteAdventureClick;
import com.solvadex.game.UI.clicks.IMouseTiredClick;
import com.solvadex.game.UI.clicks.IMouseWoundedClick;
import com.solvadex.game.UI.clicks.IMoveToObject;
import com.solvadex.game.UI.clicks.IMoveToObjectInBuilding;
import com.solvadex.game.UI.clicks.IOpenAdventureLocationClick;
import com.solvadex.game.UI.clicks.IOpenBoostWindowClick;
import com.solvadex.game.UI.clicks.IOpenQuestClick;
import com.solvadex.game.UI.clicks.IOpenShopClick;
import com.solvadex.game.UI.clicks.IPickStrawberryClick;
import com.solvadex.game.UI.clicks.IRentClick;
import com.solvadex.game.UI.clicks.ITapClick;
import com.solvadex.game.UI.clicks.IUpdateClick;
import com.solvadex.game.event.QCChapterBlock;
import com.solvadex.game.UI.clicks.IOpenAdventureLocationFromRecipeForGoldClick;
import com.solvadex.game.data.ObjectAtributes;
import com.solvadex.game.event.BuildBuildingEvent;
import com.solvadex.game.event.EventQueue;
import com.solvadex.game.event.QuestEvent;
import com.solvadex.game.event.UpdateSliderEvent;
import com.solvadex.proto.EffectKind;
import com.elravo.StatisticHelper;
import com.solvadex.game.UI.clicks.ICloseQuestWindowClick;
import com.solvadex.game.data.DialogWindow;
import com.solvadex.game.BuildingCategory;
import com.solvadex.game.ItemType;
import com.solvadex.game.UI.clicks.IGetBuildingClick;
import com.solvadex.game.UI.clicks.IOpenSellResWndClick;
import com.solvadex.game.UI.clicks.ISellAllProductsClick;
import com.solvadex.game.ScreenHelper;
import com.solvadex.game.UI.clicks.IBuyCollectionClick;
import com.solvadex.game.UI.clicks.ICloseAndShowStatusClick;
import com.solvadex.game.UI.clicks.ICollectLootClick;
import com.solvadex.game.UI.clicks.IFinishAdventureClick;
import com.solvadex.game.UI.clicks.IShowExitInfo;
import com.solvadex.game.event.QCCollectionBlock;
import com.solvadex.game.event.QCFind;
import com.solvadex.game.event.QCQuestBlock;
import java.util.Random;
import com.solvadex.game.UI.clicks.IBuyChestClick;
import com.solvadex.game.UI.clicks.ITakeDailyBonus;
import com.solvadex.game.PlayerLevel;
import com.solvadex.game.ParkItem;
import com.solvadex.game.BuildingRequirement;
import com.solvadex.game.UI.clicks.IFinalizeClick;
import com.solvadex.game.UI.clicks.IUpgradeBuildingClick;
import android.view.View;
import com.solvadex.game.CommonConstants;
import com.solvadex.game.data.IDrawableObjectCollection;
import com.solvadex.game.HouseUpgrade;
import com.solvadex.game.ProductionRecipe;
import com.solvadex.game.UI.clicks.IOpenAdventureBookClick;
import com.solvadex.game.UI.clicks.ISaveScreenClick;
import com.solvadex.game.event.CharacterSearchEvent;
import com.solvadex.game.event.GameEvent;
import com.solvadex.game.event.UpgradeBuildingEvent;
import java.util.HashSet;
import com.solvadex.game.UI.clicks.ICreateCollectionItemClick;
import com.solvadex.game.UI.clicks.IKeyboardInputTextClick;
import com.solvadex.game.UI.clicks.ISwitchCodeTabsClick;
import com.solvadex.game.UI.clicks.IUpgradeClick;
import android.view.Gravity;
import com.solvadex.game.UI.clicks.IActivateSubscribeCrystalDiscountClick;
import com.solvadex.game.UI.clicks.IActivateSubscribeFastAdvenutreClick;
import com.solvadex.game.UI.clicks.IActivateSubscribeFastAttractionClick;
import com.solvadex.game.UI.clicks.IActivateSubscribeFastBuildClick;
import com.solvadex.game.UI.clicks.IActivateSubscribeMoreGoldClick;
import com.solvadex.game.UI.clicks.IActivateSubscribeMoreStrawberryClick;
import com.solvadex.game.UI.clicks.IActivateSubscribeRandomOneCrystalClick;
import com.solvadex.game.UI.clicks.IStartSearchClick;
import com.solvadex.game.data.SearchingBuildingInfo;
import com.solvadex.game.data.SearchingRecipe;

public class ControlHelper {

	public static UIText sharedText;

	/**
	 * Shows only the head of each queue. The rest are shown one by one through popPending. Null or
	 * empty queues are skipped.
	 */
	public static void showAllPending() {
		for (Integer obj : (Set<Integer>) GameState.queuedWindowsById.keySet()) {
			ArrayList<Pair<String, ArrayList<Object>>> list = (ArrayList<Pair<String, ArrayList<Object>>>) GameState.queuedWindowsById.get(obj);
			if (list == null || list.size() <= 0) {
				continue;
			}
			showWindowFromPair(list.get(0));
		}
	}
	
	/**
	 * Drops the head of the player's queue, if any, and always shows whatever is now first.
	 */
	public static void popPending(int playerId) {
		ArrayList<Pair<String, ArrayList<Object>>> list = (ArrayList<Pair<String, ArrayList<Object>>>) GameState.queuedWindowsById.get(playerId);
		if (list != null && list.size() > 0){
			list.remove(0);
		}
		showFirstAt(playerId);
	}
	
	/**
	 * A window of this priority was closed. Once no window of that priority stays open, the shown
	 * head of its queue is done: it is dropped and the next one is shown.
	 */
	public static void releasePriority(int priority) {
		ArrayList list = (ArrayList) GameState.queuedWindowsById.get(priority);
		if (list == null || list.size() == 0 || GameState.isPaused) return;
		ArrayList layer = (ArrayList) WindowManager2.getInstance().layers.get(priority);
		if (layer != null) for (Object o : layer) if (((UIElement) o).active) return;
		popPending(priority);
	}

	/**
	 * A purchase that found too little currency waits in GameState.pendingPurchase* while
	 * BuyGoldWindow is open; UIWindow.deactivate offers it again once that window closes.
	 * Type 1: the confirm of action kind for the object is shown again.
	 */
	public static void retryPurchase(int kind, ObjectPosition object, int amount, float cost) {
		showConfirmForPosition(kind, TextConstants.getConfirmBuyText(), object);
	}

	/** Type 2: a bought building still held in state 3 is placed, which charges its price. */
	public static void retryObjectPurchase(ObjectPosition object) {
		if (object != null && object.state == 3) finishBuilding(object);
	}

	/** After a retried object purchase the main buttons are restored. */
	public static void refreshObject(ObjectPosition object) {
		refreshMainButtons();
	}

	/** Type 3: the confirm for buying the item (confirm 14) is shown again. */
	public static void retryItemPurchase(ItemData item) {
		showConfirmForData(14, TextConstants.getConfirmBuyText(), item, 1);
	}

	/** A held building is put down where it stands (before a save, or a road tapped in edit mode). */
	public static void collectBuilding(ObjectPosition pos) {
		finishPlacement(pos, false);
	}

	public static void enqueueWindow(int playerId, Pair<String, ArrayList<Object>> window) {
		ArrayList<Pair<String, ArrayList<Object>>> list = (ArrayList<Pair<String, ArrayList<Object>>>) GameState.queuedWindowsById.get(playerId);
		if (list == null) {
			list = new ArrayList<>();
			list.add(window);
			GameState.queuedWindowsById.put(playerId, list);
		} else {
			list.add(window);
		}
		// Show now only if this window is the only one queued and the game is not paused.
		// Otherwise it waits until popPending removes the entries ahead of it.
		if (GameState.isPaused || list.size() != 1) {
			return;
		}
		WindowManager2.getInstance().closeStatusWindows();
		showFirstAt(playerId);
	}
	
	public static void showBuyCurrencyPrompt(int priceSlotId, UIElement element) {
		// The price comes from the current quest's block at priceSlotId. When it can't be
		// afforded, the other window is shown instead of the confirm.
		float count = QuestEventHandler.getQuestBlock(GameState.questStateList.get(GameState.currentQuest).key).getPrice(priceSlotId);
		if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY, count)) {
			ControlHelper.showConfirmWithCost(
					9, TextConstants.getConfirmBuyText(), GameItem.CURRENCY_HARD_CURRENCY.Id(),
					count, GameState.questStateList.get(GameState.currentQuest).key, priceSlotId);
		} else {
			ControlHelper.showWindow("1", 13);
		}
	}

	public static void showQuestsBook(final int currentFirstPanelId, final String questId) {
		ArrayList<Object> questsBookData = new ArrayList<>();
		// Layout is [panelId] or [panelId, questId]. showWindowFromPair tells the two apart by
		// size.
		questsBookData.add(currentFirstPanelId);

		if (questId != null)
			questsBookData.add(questId);

		Pair<String, ArrayList<Object>> window = new Pair<>("QuestsBook", questsBookData);

		UIElement questsBook = WindowManager2.getInstance().getControl("QuestsBook");
		// The QuestsBook control's priority is used as the queue key, in the same slot other
		// callers use for a player id.
		enqueueWindow(questsBook.priority, window);
	}

	/**
	 * Confirm is one shared window. Each showConfirm* call replaces the Yes and Close handlers, so
	 * only the latest caller's action runs.
	 */
	public static void showConfirmWithCost(int actionId, String text, int itemType, float wanted, String questId, int priceId) {
		UIWindow uiWindow = (UIWindow) WindowManager2.getInstance().getControl("Confirm");
		((UIText)uiWindow.findById("ConfirmText")).setTextOrBlank(text);
		uiWindow.findById("Yes").setClickListener(new IConfirmClick(actionId, itemType, wanted, questId, priceId));
		uiWindow.findById("CloseBtn").setClickListener(new ICloseClick(uiWindow));
		uiWindow.activate();
	}

	public static void showConfirmForPosition(int actionId, String text, ObjectPosition op) {
		UIWindow uiWindow = (UIWindow) WindowManager2.getInstance().getControl("Confirm");
		((UIText)uiWindow.findById("ConfirmText")).setTextOrBlank(text);
		uiWindow.findById("Yes").setClickListener(new IConfirmClick(actionId, op));
		uiWindow.findById("CloseBtn").setClickListener(new ICloseClick(uiWindow));
		uiWindow.activate();
	}

	public static void showConfirmForData(int actionId, String text, ItemData med, int quantity) {
		UIWindow uiWindow = (UIWindow) WindowManager2.getInstance().getControl("Confirm");
		((UIText)uiWindow.findById("ConfirmText")).setTextOrBlank(text);
		uiWindow.findById("Yes").setClickListener(new IConfirmClick(actionId, med, quantity));
		uiWindow.findById("CloseBtn").setClickListener(new ICloseClick(uiWindow));
		uiWindow.activate();
	}

	public static void showConfirmForBuildProduct(int actionId, String text, BuildProductEvent e) {
		UIWindow uiWindow = (UIWindow) WindowManager2.getInstance().getControl("Confirm");
		((UIText)uiWindow.findById("ConfirmText")).setTextOrBlank(text);
		uiWindow.findById("Yes").setClickListener(new IConfirmClick(actionId, e));
		uiWindow.findById("CloseBtn").setClickListener(new ICloseClick(uiWindow));
		uiWindow.activate();
	}

	/**
	 * The fields read for each windowId must follow the writer's order. The element order they
	 * produce is the order showWindowFromPair indexes, e.g. DialogWindow gives 3 strings, the key,
	 * then 3 booleans, which are indexes 0 to 6.
	 */
	public static void readWindowFromInput(int playerId, String windowId, Kryo kryo, MyInput stream) {
		ArrayList<Pair<String, ArrayList<Object>>> list = (ArrayList<Pair<String, ArrayList<Object>>>) GameState.queuedWindowsById.get(playerId);
		ArrayList<Object> data = new ArrayList<>();
		if (windowId.equals("LevelUp")) {
			data.add(stream.readInt());
		}
		if (windowId.equals("QuestFinalWindow")) {
			data.add(stream.readString());
		}
		// Only values that JsonCoder reads successfully are added. showWindowFromPair shows only
		// element 0 of this list.
		if (windowId.equals("RandomItemWindow")) {
			while (stream.isHasField()) {
				if (JsonCoder.readValue(kryo, stream)) {
					data.add((Resource) JsonCoder.getValue());
					// A Resource ends with its own end flag; this takes the writeField's one.
					if (JsonCoder.getValue() != null)
						stream.isHasField();
				}
			}
		}
		if (windowId.equals("DialogWindow")) {
			data.add(stream.readString());
			data.add(stream.readString());
			data.add(stream.readString());
			String key = stream.readString();
			data.add(key);
			// The dialog key is recorded in savedObjectIds as well as being passed on in the
			// window data.
			GameState.savedObjectIds.add(key);
			data.add(stream.readBoolean());
			data.add(stream.readBoolean());
			data.add(stream.readBoolean());
		}
		if (windowId.equals("SingleDialogWindow")) {
			data.add(stream.readString());
			data.add(stream.readString());
			String key = stream.readString();
			data.add(key);
			GameState.savedObjectIds.add(key);
			data.add(stream.readBoolean());
			data.add(stream.readBoolean());
		}
		if (windowId.equals("SearchFinalWindow")) {

			while (stream.isHasField()) {
				if (JsonCoder.readValue(kryo, stream)) {
					data.add((Resource) JsonCoder.getValue());
					// A Resource ends with its own end flag; this takes the writeField's one.
					if (JsonCoder.getValue() != null)
						stream.isHasField();
				}
			}
		}
		// An unrecognised windowId is still queued, with empty data.
		Pair<String, ArrayList<Object>> window = new Pair<>(windowId, data);
		if (list == null) {
			list = new ArrayList<>();
			list.add(window);
			GameState.queuedWindowsById.put(playerId, list);
		} else {
			list.add(window);
		}
		// Same rule as enqueueWindow: show only the first entry of an idle queue. Later entries
		// wait for popPending.
		if (GameState.isPaused || list.size() != 1) {
			return;
		}
		WindowManager2.getInstance().closeStatusWindows();
		showFirstAt(playerId);
	}

	public static void showSalesTimer(long millis) {
		UIWindow windg = (UIWindow) WindowManager2.getInstance().getControl("SettingsButton");
		windg.findById("SaleButton").active = true;
		windg.findById("SaleButton").setClickListener(new IOpenBuyGoldWindow(GameItem.CURRENCY_HARD_CURRENCY));
		((UIText)windg.findById("Timer")).startCountdownAlt("", millis, "", false);

		UIWindow window = (UIWindow) WindowManager2.getInstance().getControl("StatusWindow");
		window.findById("StrawSale").active = true;
		window.findById("GoldSale").active = true;
		window.findById("CrystalSale").active = true;
		Image x2 = new Image("label_x2.png");
		Image x3 = new Image("label_x3.png");
		GameItem gameItem = GameItem.CURRENCY_MICE_FOOD;
		int v = 1;
		// Scans price slots 1 to 6. A missing slot in any currency hides all sale buttons, even if
		// labels were already set for an earlier currency.
		for (int i = 1; i <= 6; i++) {
			PriceList.PriceListElement pl = GameState.priceList.findElement(gameItem, i);
			if (pl != null) {
				v = Math.max(v, pl.getAmount());
			} else {
				ControlHelper.hideSaleButtons();
				return;
			}
		}
		// Only a maximum of exactly 2 gets the x2 label. Any other maximum gets x3, including 1
		// when every slot's amount is 1. Amounts 1,1,2,1,1,1 give v = 2 and x2.
		if (v == 2) {
			((UIImage)window.findById("StrawSale")).setImage(x2, false);
		} else {
			((UIImage)window.findById("StrawSale")).setImage(x3, false);
		}

		gameItem = GameItem.CURRENCY_SOFT_CURRENCY;
		v = 1;
		for (int i = 1; i <= 6; i++) {
			PriceList.PriceListElement pl = GameState.priceList.findElement(gameItem, i);
			if (pl != null) {
				v = Math.max(v, pl.getAmount());
			} else {
				ControlHelper.hideSaleButtons();
				return;
			}
		}
		if (v == 2) {
			((UIImage)window.findById("GoldSale")).setImage(x2, false);
		} else {
			((UIImage)window.findById("GoldSale")).setImage(x3, false);
		}

		gameItem = GameItem.CURRENCY_HARD_CURRENCY;
		v = 1;
		for (int i = 1; i <= 6; i++) {
			PriceList.PriceListElement pl = GameState.priceList.findElement(gameItem, i);
			if (pl != null) {
				v = Math.max(v, pl.getAmount());
			} else {
				ControlHelper.hideSaleButtons();
				return;
			}
		}
		if (v == 2) {
			((UIImage)window.findById("CrystalSale")).setImage(x2, false);
		} else {
			((UIImage)window.findById("CrystalSale")).setImage(x3, false);
		}
	}

	/**
	 * Each branch casts data by index, so the element order and types must match what
	 * enqueueWindow or readWindowFromInput stored for that window id.
	 */
	public static void showWindowFromPair(Pair<String, ArrayList<Object>> window) {
		WindowManager2.getInstance().closeStatusWindows();
		String w = window.first;
		ArrayList<Object> data = window.second;
		if (w.equals("LevelUp")) {
			ControlHelper.displayLevelUp((int)data.get(0));
		}
		if (w.equals("QuestFinalWindow")) {
			ControlHelper.displayQuestFinalWindow((String)data.get(0));
		}
		if (w.equals("QuestsBook")) {
			ControlHelper.refreshQuestBook((int)data.get(0), data.size() > 1 ? (String)data.get(1) : null);
		}
		if (w.equals("QuestWindow")) {
			ControlHelper.displayQuestWindow((String)data.get(0));
		}
		if (w.equals("RandomItemWindow")) {
			ControlHelper.showRandomItem((Resource)data.get(0));
		}
		if (w.equals("DialogWindow")) {
			ControlHelper.displayDialogWindow((String)data.get(0), (String)data.get(1), (String)data.get(2), (String)data.get(3),
					(boolean)data.get(4), (boolean)data.get(5), (boolean)data.get(6));
		}
		if (w.equals("SingleDialogWindow")) {
			ControlHelper.showDialog((String)data.get(0), (String)data.get(1), (String)data.get(2), (boolean)data.get(3), (boolean)data.get(4));
		}
		if (w.equals("SearchFinalWindow")) {
			ControlHelper.showSearchFinalWindow(data);
		}
	}

	public static void updateAdventureRecipeWindow(Adventure adventure) {
		if (adventure != null) {
			AdventureRecipe recipe = adventure.recipe;
			UIWindow uiWindow = (UIWindow) WindowManager2.getInstance()
					.getControl("AdventureRecipeNew").findById("MainWindow");
			((UIText)uiWindow.findById("Title")).setTextOrBlank(recipe.name);
			uiWindow.findById("Go").setClickListener(new IOpenAdventureLocationFromRecipeClick(adventure));
			uiWindow.findById("Go").activate();
			uiWindow.findById("BuyAll").deactivate();
			uiWindow.findById("BuyAll").setClickListener(new IBuyAllResClick(recipe));
			uiWindow.findById("BuyAll2").setClickListener(new IBuyAllResClick(recipe));
			((UIText)uiWindow.findById("Description")).setTextOrBlank(adventure.description);
			((UIText)uiWindow.findById("Strawberry")).setTextOrBlank("" + recipe.rewardCoins);
			((UIText)uiWindow.findById("Mouse")).setTextOrBlank("" + recipe.durationSeconds);
			long rt = recipe.baseTime + recipe.startTime + recipe.endTime;
			// subscribeEndFastAdventure is compared with epoch milliseconds. The coefficient
			// applies only while that end time lies in the future.
			if (GameState.subscribeEndFastAdventure > System.currentTimeMillis()) {
				rt *= GameState.subscribeCoefFastAdventure;
			}
			((UIText)uiWindow.findById("Time")).setTextOrBlank(CommonHelper.formatTime(rt));
			((UIText)uiWindow.findById("SoftCurrency")).setTextOrBlank("" + recipe.rewardXp);
			float totalCount = 0;

			ArrayList<Resource> resources = recipe.getResources();
			if (resources != null && resources.size() != 0) {
				// At most three slots, Res1 to Res3. Further resources are not shown or priced.
				// Slots without a resource are hidden. An empty or null list leaves all slots as
				// they were.
				for (int i = 0; i <= 2; i++) {
					if (i < resources.size()) {
						Resource res = resources.get(i);
						((UIWindow)uiWindow.findById("Res" + (i + 1))).active = true;
						((UIText)uiWindow.findById("Name" + (i + 1))).setTextOrBlank(res.type.title);
						((UIImage)uiWindow.findById("Img" + (i + 1))).setImage(res.type.bigImage, false);

						PointF l = new PointF();
						// Centers the image in its slot, then shifts it by resourceImageOffsetY. A
						// 200 wide slot with a 120 wide image gives x = 40.
						l.x = (uiWindow.findById("Res" + (i + 1)).size.x - res.type.bigImage.getWidth()) / 2;
						l.y = (uiWindow.findById("Res" + (i + 1)).size.y - res.type.bigImage.getHeight()) / 2
								+ ControlConstants.resourceImageOffsetY;
						((UIImage)uiWindow.findById("Img" + (i + 1))).setPosition(l);

						((UIText)uiWindow.findById("ResCount" + (i + 1)))
								.setTextOrBlank((int)GameState.getResourceAmount(res.type) + "/"
										+ (int)resources.get(i).getValue());
						// Any shortfall disables Go and enables BuyAll, which the earlier lines
						// reset to the opposite states.
						if (!CommonHelper.canAfford(resources.get(i).type, resources.get(i).getValue())) {
							uiWindow.findById("Go").deactivate();
							uiWindow.findById("BuyAll").activate();
							float unitPrice = res.type.goldCoinsCost;
							// The shortfall is truncated to int before pricing. Having 3 of 10 at
							// cost 2 adds 7 * 2 = 14.
							totalCount += Math.abs((int)(GameState.getResourceAmount(res.type) - resources.get(i).getValue())) * unitPrice;
						}
					} else {
						((UIWindow)uiWindow.findById("Res" + (i + 1))).active = false;
					}
				}

			}

			((UIText)uiWindow.findById("BuyAllCost")).setTextOrBlank(Integer.toString((int)(totalCount * 0.5)));

			WindowManager2.getInstance().getControl("AdventureRecipeNew").activate();
		}
	}

	public static void updateRecipeWindow(AdventureRecipe recipe) {
		UIWindow uiWindow = (UIWindow) WindowManager2.getInstance().getControl("AdventureRecipeNew").findById("MainWindow");
		((UIText)uiWindow.findById("Title")).setTextOrBlank(recipe.name);
		uiWindow.findById("Go").activate();
		uiWindow.findById("BuyAll").deactivate();
		float totalCount = 0;

		ArrayList<Resource> resources = recipe.getResources();
		if (resources != null) {
			// Unlike updateAdventureRecipeWindow, there is no three-slot cap here. Res(i+1) must
			// exist for every index. A null entry hides its slot.
			for (int i = 0; i < resources.size(); i++) {
				if (resources.get(i) != null) {
					Resource res = resources.get(i);
					((UIWindow)uiWindow.findById("Res" + (i + 1))).active = true;
					((UIImage)uiWindow.findById("Img" + (i + 1))).setImage(res.type.bigImage, false);
					PointF l = new PointF();
					l.x = (uiWindow.findById("Res" + (i + 1)).size.x - res.type.bigImage.getWidth()) / 2;
					l.y = (uiWindow.findById("Res" + (i + 1)).size.y - res.type.bigImage.getHeight()) / 2
							+ ControlConstants.resourceImageOffsetY;
					((UIImage)uiWindow.findById("Img" + (i + 1))).setPosition(l);

					((UIText)uiWindow.findById("ResCount" + (i + 1)))
							.setTextOrBlank((int)GameState.getResourceAmount(res.type) + "/"
									+ (int)resources.get(i).getValue());
					if (!CommonHelper.canAfford(resources.get(i).type, resources.get(i).getValue())) {
						uiWindow.findById("Go").deactivate();
						uiWindow.findById("BuyAll").activate();
						float unitPrice = res.type.goldCoinsCost;
						totalCount += Math.abs((int)(GameState.getResourceAmount(res.type) - resources.get(i).getValue())) * unitPrice;
					}
				} else {
					((UIWindow)uiWindow.findById("Res" + (i + 1))).active = false;
				}
			}
		}

		((UIText)uiWindow.findById("BuyAllCost")).setTextOrBlank(Integer.toString((int)(totalCount * 0.5)));
	}

	@SuppressWarnings("rawtypes")
	public static void showCharacterNeeds(AnimatedObjectPosition pos) {
		UIElement characterNeeds = WindowManager2.getInstance().getControl("CharacterNeeds");
		for (GameCharacter t : GameCharacter.values()) {
			if (t.BinFile().equals(((AnimatedObject)pos.drawObject).name)) {
				Image image = new Image(t.PortretBig());
				((UIImage)characterNeeds.findById("PersonIcon")).setImage(image, false);
				break;
			}
		}

		UISlide slide = (UISlide) characterNeeds.findById("PersSlider");
		slide.reset2();
		ArrayList<Pair<Recipe, Pair<ObjectPosition, ObjectPosition>>> list = new ArrayList<>();
		// The first loop finds any state 0 or 6 position (opGood). The second prefers one not
		// already serving a need (op1). A recipe is listed only if opGood exists. A null op1 marks
		// it busy and shows it red.
		for (Recipe recipe : (List<Recipe>) pos.isMapObjectWithType()) {
			// only positions in state 0 or 6 can serve the need
			ObjectPosition opGood = null;
			ArrayList<ObjectPosition> ops = VisibleMap.getInstance().objects.getAllByName(CommonHelper.getBinFileById(recipe.getRecipeId()));
			for (ObjectPosition opx : ops) {
				if (opx.state == 0 || opx.state == 6) {
					opGood = opx;
					break;
				}
			}
			// a suitable position that is not already busy with another need
			ObjectPosition op1 = null;
			for (ObjectPosition opx : ops) {
				if (!GameState.objectsCharNeedEvents.containsKey(opx) && (opx.state == 0 || opx.state == 6)) {
					op1 = opx;
					break;
				}
			}
			if (opGood != null){
				Pair<ObjectPosition, ObjectPosition> pair = new Pair<ObjectPosition, ObjectPosition>(op1, opGood);
				list.add(new Pair(recipe, pair));
			}
			
		}
		// Stored before the empty check so updateNeedSelection and click handlers always read the
		// list built by the latest call.
		GameState.pendingList = list;
		if (list.size() == 0) {
			return;
		}
		int recipeForSelect = -1;

		// Sorting happens before the blocks are built, so the first recipe after sorting becomes
		// the initial selection.
		Collections.sort(list, new RecipeSoftCurrencyComparator());

		Image lred = new Image("need_block_red.png");
		Image lgreen = new Image("need_block_green.png");

		for (Pair<Recipe, Pair<ObjectPosition, ObjectPosition>> p : list) {
			Image l = null;
			Recipe recipe = p.first;
			ObjectPosition op1 = p.second.first;
			ObjectPosition op2 = p.second.second;
			ObjectPosition op = null;
			if (op1 == null) {
				l = lred;
				op = op2;
			} else {
				l = lgreen;
				op = op1;
			}

			recipeForSelect = recipeForSelect == -1 ? recipe.getRecipeId() : recipeForSelect;

			// The block id is the recipe id as a string. updateNeedSelection looks blocks up by
			// that id.
			UIWindow uiWindow = new UIWindow(new PointF(0, 0), l.getSize(), l.picture.name, slide, true, 0, 0, -1L, false, null, Long.toString(recipe.getRecipeId()));

			UIText text = new UIText(new PointF(ControlConstants.needNameTextX, ControlConstants.needNameTextY), new PointF(
					ControlConstants.needNameTextWidth, ControlConstants.needNameTextHeight), null, uiWindow,
					false, true, ((MapObject)(op.drawObject)).buildingInfo.buildingName,
					ControlConstants.needNameFontSize,
					null, 1, "#043362", null);
			uiWindow.addChild(text);

			UIAnimation anim = new UIAnimation(
					new PointF(ControlConstants.needAnimationX, ControlConstants.needAnimationY),
					new PointF(ControlConstants.needAnimationWidth, ControlConstants.needAnimationHeight),
					uiWindow, true, ((MapObject)(op.drawObject)).name, null);
			anim.enabled = false;
			anim.setVisible(false);
			uiWindow.addChild(anim);

			text = new UIText(new PointF(ControlConstants.needTimeTextX, ControlConstants.needTimeTextY), new PointF(
					ControlConstants.needValueTextWidth, ControlConstants.needValueTextHeight), null, uiWindow,
					false, true, recipe.getFormattedDuration(0.0F), ControlConstants.needValueFontSize,
					null, 0, "#3F1507", "TimeText");
			uiWindow.addChild(text);

			ArrayList<Resource> res = recipe.getOutputs(0.0F);
			for (Resource r : res) {
				// Soft currency outputs go to GoldText. Every other output gets an ExpText at the
				// same position, so several non-gold outputs overlap.
				if (r.type == GameState.getItemByType(GameItem.CURRENCY_SOFT_CURRENCY)) {
					text = new UIText(new PointF(ControlConstants.needGoldTextX, ControlConstants.needGoldTextY), new PointF(
							ControlConstants.needValueTextWidth, ControlConstants.needValueTextHeight), null, uiWindow, false,
							true, "" + (int)r.getValue(),
							ControlConstants.needValueFontSize, null, 0, "#3F1507", "GoldText");
				} else {

					text = new UIText(new PointF(ControlConstants.needExpTextX, ControlConstants.needExpTextY), new PointF(
							ControlConstants.needValueTextWidth, ControlConstants.needValueTextHeight), null, uiWindow, false,
							true, "" + (int)r.getValue(),
							ControlConstants.needValueFontSize, null, 0, "#3F1507", "ExpText");
				}
				uiWindow.addChild(text);
			}

			uiWindow.setClickListener(new IChangeNeeds(pos, recipe.getRecipeId()));
			slide.addItem(uiWindow);
		}
		updateNeedSelection(pos, recipeForSelect);
		WindowManager2.getInstance().closeTransientWindows();
		characterNeeds.activate();
	}

	public static void updateNeedSelection(AnimatedObjectPosition pos, int recipeId) {
		UIElement characterNeeds = WindowManager2.getInstance().getControl("CharacterNeeds");
		UISlide slide = (UISlide) characterNeeds.findById("PersSlider");
		UIText needText = (UIText) characterNeeds.findById("Text");
		UIButton sendText = (UIButton) characterNeeds.findById("SendButton");

		ArrayList<Pair<Recipe, Pair<ObjectPosition, ObjectPosition>>> list = GameState.pendingList;
		// The first pass resets every block to its unpressed colour. The second pass marks only
		// the selected recipe and sets the send button for it.
		for (Pair<Recipe, Pair<ObjectPosition, ObjectPosition>> p : list) {
			Recipe recipe = p.first;
			ObjectPosition op1 = p.second.first;
			UIWindow window = (UIWindow) slide.findById(Long.toString(recipe.getRecipeId()));
			if (op1 != null) {
				window.setImage("need_block_green.png");
			} else {
				window.setImage("need_block_red.png");
			}
		}
		for (Pair<Recipe, Pair<ObjectPosition, ObjectPosition>> p : list) {
			Recipe recipe = p.first;
			ObjectPosition op1 = p.second.first;
			ObjectPosition op2 = p.second.second;
			UIWindow window = (UIWindow) slide.findById(Long.toString(recipe.getRecipeId()));
			if (recipe.getRecipeId() != recipeId) {
				continue;
			}
			if (op1 == null) {
				window.setImage("need_block_red_pressed.png");

				int cnt = 10;

				// op1 is null only when every state 0 or 6 position, op2 included, already has an
				// entry in objectsCharNeedEvents, so cnev is found as long as that map has not
				// changed since showCharacterNeeds built pendingList.
				CharacterNeedEvent cnev = GameState.objectsCharNeedEvents.get(op2);
				// cnt keeps its default of 10 unless a ProductionRecipe2 has the Id of the recipe
				// occupying op2. If several match, the last one's level wins.
				for (ProductionRecipe2 pr2 : ProductionRecipe2.values()) {
					if (pr2.Id() == cnev.recipe.getRecipeId()) {
						cnt = (int)pr2.getLevel();
					}
				}

				sendText.setText(TextConstants.getFreeButtonText());
				sendText.setImage(new Image("additional_button_3.png"), false);
				sendText.setPressedImage(new Image("additional_button_3_pressed.png"));
				characterNeeds.findById("GoAway").active = true;
				((UIText)characterNeeds.findById("GoAwayCnt")).setTextOrBlank(cnt + "");
				// In the busy case the button targets op2, the position already serving another
				// need, with cnt as the count shown next to GoAway.
				sendText.setClickListener(new IFreeClick(pos, op2, cnt, recipeId));
				needText.setTextOrBlank(String.format(TextConstants.getNeedBusyFormat(),
						((MapObject)(op2.drawObject)).buildingInfo.buildingName));
			} else {
				characterNeeds.findById("GoAway").active = false;
				window.setImage("need_block_green_pressed.png");
				needText.setTextOrBlank(CommonHelper.getDescById(recipe.getRecipeId()));
				sendText.setText(TextConstants.getSendButtonText());
				sendText.setImage(new Image("additional_button_3G.png"), false);
				sendText.setPressedImage(new Image("additional_button_3G_pressed.png"));
				sendText.setClickListener(new INeedsClick(pos, op1, recipe));
			}
			break;
		}

	}




    public static void showNeedResource(AnimatedObjectPosition position, String featureName, Resource resource) {
        UIWindow window = (UIWindow) WindowManager2.getInstance().getControl("NeedWindow");
        ((UIImage) window.findById("Img")).setImage(resource.type.smallImage, true);
        PointF imgpos = new PointF();
        // The image is centred inside the "Res" element using the icon's own dimensions.
        imgpos.x = (window.findById("Res").size.x - resource.type.smallImage.getWidth()) / 2;
        imgpos.y = (window.findById("Res").size.y - resource.type.smallImage.getHeight()) / 2;
        ((UIImage) window.findById("Img")).setPosition(imgpos);
        ((UIText) window.findById("Text")).setTextOrBlank(TextConstants.getTextBy() + " " + resource.type.title +"?");
        ((UIButton) window.findById("GiveBtn")).setClickListener(new IMoveCharacterToObject(position));
        window.activate();
    }

    public static void showFinalizeBuilding(BuildingInfo building) {
        UIElement window = WindowManager2.getInstance().getControl("FinalizeBuilding");
        ArrayList buildingCost = CommonHelper.getBuildingCost(building);
        float expanseRes = 0;
        int missingResCount = 0;
        boolean enough = true;

        // Slot ids start at 1 ("ResName1", "Img1" and so on), so the window needs a numbered slot
        // for every cost entry.
        for(int i = 1; i <= buildingCost.size(); i++){
            Resource res = (Resource) buildingCost.get(i-1);
            ((UIText) window.findById("ResName"+i)).setTextOrBlank(res.type.title);
            ((UIImage)window.findById("Img"+i)).setImage(res.type.smallImage,false);
            PointF imgpos = new PointF();
            // Every icon is centred against the size of "Res1", so all slots are assumed to be the
            // same size. For example, a slot 100 wide and an icon 60 wide give x = 20.
            imgpos.x = (window.findById("Res1").size.x - res.type.smallImage.getWidth()) / 2;
            imgpos.y = ((window.findById("Res1").size.y - res.type.smallImage.getHeight()) / 2)+ControlConstants.resourceIconOffsetY;
            ((UIImage)window.findById("Img"+i)).setPosition(imgpos);
            ((UIText) window.findById("ResCount"+i)).setTextOrBlank(((int) GameState.getResourceAmount(res.type))+"/"+((int)res.getValue()));
            if(CommonHelper.canAfford(res.type,res.getValue())){
                ((UIWindow)window.findById("Res"+i)).setImage("window_received_fin.png");
                ((UIText)window.findById("ResEnough"+i)).activate();
                window.findById("NotResEnough"+i).deactivate();
                // A slot that is already covered gets no click listener.
                window.findById("Res"+i).setClickListener((Click) null);
            }
            else{
                // missingResCount is only counted and is not read afterwards.
                missingResCount++;
                ((UIWindow)window.findById("Res"+i)).setImage("objects3.png");
                ((UIText)window.findById("ResEnough"+i)).deactivate();
                window.findById("NotResEnough"+i).deactivate();
                // The gem price is per unit of the missing resource.
                float gemcost = res.type.goldCoinsCost;
                // This value is positive here because canAfford was false.
                float missingres = res.getValue()-GameState.getResourceAmount(res.type);
                expanseRes += missingres * gemcost;
                enough = false;
            }
        }
        if(enough){
            window.findById("Star").deactivate();
            window.findById("NoFinish").deactivate();
            window.findById("Finish").activate();
            ((UIButton) window.findById("NoFinish")).setText(TextConstants.getTextFinish());
        }
        else{
            // Half the gem price of everything missing, truncated toward zero and raised to at
            // least 1, so the "buy all" price never reads 0. For example, 3 missing units at
            // gemPrice 5 cost 15, and half of that, 7.5, becomes 7.
            float gemsCount = (int) (float) (expanseRes * 0.5);
            if(gemsCount < 1){
                gemsCount = 1;
            }
            ((UIButton) window.findById("NoFinish")).setText(TextConstants.getTextBuyAll());
            ((UIText)window.findById("StarText")).setTextOrBlank(Integer.toString((int) gemsCount));
            window.findById("Star").enabled = true;
            window.findById("Star").activate();
            window.findById("Finish").deactivate();
            window.findById("NoFinish").activate();
            window.findById("NoFinish").setClickListener(new IBuyAllResClick(building));
            window.findById("Star").setClickListener(new IBuyAllResClick(building));
        }
    }

    public static void showConstructorMenu(ObjectPosition clicked) { //строительное меню
        // Mode 1 marks the constructor interface until something resets it.
        GameState.gameMode =1 ;
        // Open windows are closed before the regular HUD controls are hidden.
        WindowManager2.getInstance().closeWindows(); //закрываем все открытые окна
        WindowManager2.getInstance().getControl("ShopButton").deactivate();
        WindowManager2.getInstance().getControl("QuestsButton").deactivate();
        WindowManager2.getInstance().getControl("SettingsButton").deactivate();
        WindowManager2.getInstance().getControl("StatusWindow").deactivate();
        WindowManager2.getInstance().getControl("QuestIcons").deactivate();
        WindowManager2.getInstance().getControl("ShopBackButton").activate();

        ((UIWindow) WindowManager2.getInstance().getControl("ConstructorModeTitle")).makeVisible();
        UIElement shopWindow = WindowManager2.getInstance().getControl("ShopButtonConstructorFundament");
        UIElement sellButton = shopWindow.findById("SellButton1");
        UIElement warehouseButton = shopWindow.findById("WarehouseButton1");
        // Both buttons start disabled, so they stay that way when no object was clicked.
        sellButton.setEnabled(false);
        warehouseButton.setEnabled(false);
        shopWindow.activate();
        if (clicked != null) {
            UIWindow wnd = (UIWindow) WindowManager2.getInstance().getControl("Constructor");
            wnd.attachTo(clicked, 3, 3);
            wnd.findById("ConstructorB2").setClickListener(new IReverseBuildingClick(clicked));
            ((UIButton) wnd.findById("ConstructorB3")).setClickListener(new IShowNormalStateClick());

            wnd.activate();

            // This switch sets both buttons for every state. The checks after it can only disable
            // them, so it must run first or it would undo them.
            switch(clicked.state){
                case 0:
                    sellButton.setEnabled(true);
                    warehouseButton.setEnabled(true);
                    break;
                case 1:
                    sellButton.setEnabled(false);
                    warehouseButton.setEnabled(false);
                    break;
                case 2:
                    sellButton.setEnabled(true);
                    warehouseButton.setEnabled(false);
                    break;
                case 3:
                    sellButton.setEnabled(false);
                    warehouseButton.setEnabled(false);
                    break;
                case 4:
                    sellButton.setEnabled(true);
                    warehouseButton.setEnabled(true);
                    break;
                case 5:
                    sellButton.setEnabled(false);
                    warehouseButton.setEnabled(false);
                    break;
                case 6:
                    sellButton.setEnabled(false);
                    warehouseButton.setEnabled(false);
                    break;
                default:
                    sellButton.setEnabled(true);
                    warehouseButton.setEnabled(true);
                    break;
            }

            // While actionState is 1 or 2, only houses keep the buttons the state switch gave
            // them.
            switch (clicked.actionState){
                case 1:
                    if(((MapObject)clicked.drawObject).sprite != EntityType.OBJECT_TYPE_HOUSE){
                        sellButton.setEnabled(false);
                        warehouseButton.setEnabled(false);
                    }
                    break;
                case 2:
                    if(((MapObject)clicked.drawObject).sprite != EntityType.OBJECT_TYPE_HOUSE) {
                        sellButton.setEnabled(false);
                        warehouseButton.setEnabled(false);
                    }
                    break;
            }

            // With null attributes there is no sellable restriction and the earlier result stands.
            if(clicked.attributes != null && !clicked.attributes.canSell){
                sellButton.enabled = false;
            }
            if(GameState.objectsCharNeedEvents.containsKey(GameState.buildingPosition)){
                sellButton.enabled = false;
                warehouseButton.enabled = false;
            }
            if(GameState.buildingPosition.attributes != null && !GameState.buildingPosition.attributes.canMoveToWarehouse){
                warehouseButton.enabled = false;
            }
        }
    }

    public static void showDecorBonus(ObjectPosition attachTo, float procentage) {
        // the bonus label is shown only once per object
        if (attachTo.linkedObjects != null){
            // This finds an existing label by the identifier given at construction below, so the
            // two strings must match. Every linked object is cast to UIElement.
            for (Object item: attachTo.linkedObjects){
                UIElement e = (UIElement) item;
                if(e.identifier != null && e.identifier.equals("decorWnd"))
                    return;
            }
        }
        UIWindow wnd = new UIWindow(null, new PointF(ControlConstants.decorWindowSize,ControlConstants.decorWindowSize), null, null, true, 0, 0, -1L, false, null, "decorWnd");
        wnd.setEnabled(false);
        // The percentage is truncated, so 12.9 shows as "+12%".
        String text = "+" + (int) procentage + "%";
        UIText uiText = new UIText(new PointF(0,0),new PointF(ControlConstants.decorWindowSize,ControlConstants.decorWindowSize), null, wnd, false, true, text, ControlConstants.decorTextSize, null, 1, "#ffffff", null);
        wnd.addChild(uiText);
        wnd.attachTo(attachTo);
        WindowManager2.getInstance().addControl(wnd);
        wnd.activate();
    }


	
	/**
	 * Fill a UI control with the recipes list of a specific map object
	 */
	public static void fillFactoryWindow(ObjectPosition position, UIWindow window) {
		// Only a null window is checked; the position's mapObject is cast to MapObject below
		// without a check.
		if(window == null) 
			return;
			
		//Disable the updating of the window
		boolean windowActiveStatus = window.active;
		window.active = false;
		
		//Get the textbox with the name, and set the name	
		((UIText)window.findById("FactoryName")).setTextOrBlank(((MapObject)position.drawObject).buildingInfo.buildingName);		
		((UIText)window.findById("DescriptionZoneText")).setTextOrBlank(((MapObject)position.drawObject).buildingInfo.briefDescription);
		
		//Get the slider, where the items are
		UIVerticalSlide slide = (UIVerticalSlide)window.findById("SliderFactory");
		
		slide.clearItems();//Clear other items
		
		ArrayList resources = sortedCopy(((MapObject) position.drawObject).buildingInfo.recipes);
		
		//Create the images
		Image windowTabImage = new Image("window_object.png");
		Image resReceivedImage = new Image("window_received.png");
		Image resDescriptionImage = new Image("window_received.png");
		Image buyButtonImage = new Image("button_purchase_donation.png");
		Image buttonCreateEnabledImage = new Image("button_create.png");
		Image windowImage = new Image("scrolling2.png");
		
		//Create row for each item
		for(Object resource : resources) {
			Recipe recipe = (Recipe)resource;
			
			//Locked recipes get a cover image and no click actions
			boolean unlocked = recipe.experience <= position.factoryMineLevel;
			
			float coef = CommonHelper.applyBonus(position, GameState.getItemByType(com.solvadex.game.GameItem.BONUS_PERCENT));
			
			// The first output's item id names the row and builds the button ids below, so every
			// recipe needs at least one output.
			String rowName = "curr_" + recipe.getOutputs(coef).get(0).item.id;
			
			//Create the row and attach it to the slide
			UIWindow windowRow = new UIWindow(new PointF(0,0), windowImage.getSize(), windowImage.picture.name, slide, true, 0, 0, -1, false, null, rowName);				
			windowRow.enabled = true;
			
			//Add space between the tabs
			int spaceWidth = (int)(windowRow.size.x - 4*windowTabImage.getWidth())/5;
			
			// This is the x of the fourth tab slot, e.g. 20 + 3 * (20 + 100) = 380; the time panel
			// and the create window both sit there, after the three cost slots.
			int secondOffset = (int) (spaceWidth + 3*(spaceWidth+windowTabImage.getWidth()));
			
			//Title
			UIWindow titleWindow = new UIWindow(new PointF(ControlConstants.slotOffsetX + spaceWidth,0), 
					new PointF(ControlConstants.slotWidth, ControlConstants.slotHeight), 
					null, 
					windowRow, 
					true, 0, 0, -1, false, null, null);
			
			titleWindow.addChild(new UIText(
					new PointF(0, ControlConstants.titleY), 
					new PointF(0, ControlConstants.lineHeight), 
					null, 
					null, 
					false, true,
					recipe.getOutputs(coef).get(0).item.title, 
					ControlConstants.titleFontSize, 			
					null,
					1, "#FFF2A3", null
			));
			
			windowRow.addChild(titleWindow);
			
			//Right panel
			UIWindow timeWindow = new UIWindow(new PointF(secondOffset, 0), 
					new PointF(ControlConstants.clockWidth, ControlConstants.clockHeight), 
					null, windowRow, true, 
					0, 0, -1, false, null, null);
			
			//Time for production
			String durationText;
			if(unlocked) {
				long duration = recipe.getDuration(position.buildingLevel);
				// The fast-production factor applies only to unlocked recipes and only while the
				// subscription end time is still in the future.
				if(GameState.subscribeEndFastProduce > System.currentTimeMillis()) {
					duration *= GameState.subscribeCoefFastProduce;
				}
				durationText = CommonHelper.formatDuration2(duration);
			} else {
				// Locked recipes show the recipe's own duration text, with no subscription factor.
				durationText = recipe.getDurationText(position.buildingLevel);
			}
			timeWindow.addChild(new UIText(
					new PointF(0, ControlConstants.timeY), 
					new PointF(0, ControlConstants.lineHeight), 
					null,
					null, 
					false, true,
					durationText, 
					ControlConstants.timeFontSize, 			
					null,
					1, "#FFF2A3", null));
			
			//ClockImage
			Image clockImage = new Image("clock_icon.png");
			
			timeWindow.addChild(new UIImage(new PointF(timeWindow.size.x + ControlConstants.clockOffsetX, ControlConstants.clockOffsetY), null, clockImage.picture.name, timeWindow, true, null));
			
			windowRow.addChild(timeWindow);
			
			//Last resource window, or the time panel before the first one
			UIWindow windowResource = timeWindow;
			
			// Only the first three costs get a slot; any further costs of a recipe are not shown.
			for(int i=0;i<3;i++) {
				ArrayList resourcesToBuy = recipe.getCosts();
				int startPosition = (int) (spaceWidth + i*(spaceWidth+windowTabImage.getWidth()));
				
				if(resourcesToBuy.size()>i) {
					// The result picks the slot texture: the plain tab when it is false, the
					// received texture when it is true.
					boolean enought = CommonHelper.trySpendResource(recipe.getCosts().get(i).item, recipe.getCosts().get(i).getValue());
					
					UIWindow windowResourceInfo;
					
					if(!enought) {
						windowResource = new UIWindow(
								new PointF(startPosition, ControlConstants.rowY + 5), windowTabImage.getSize(), 
								windowTabImage.picture.name, windowRow, 
								true, 0, 0, -1, false, null, "Res"+(i+1)
						);	
						
						// The info window takes the same place as its slot but starts inactive;
						// the show and hide buttons switch between the two, and they are wired
						// only for unlocked recipes.
						windowResourceInfo = new UIWindow(
								new PointF(startPosition, ControlConstants.rowY + 5), windowTabImage.getSize(), 
								windowTabImage.picture.name, windowRow,
								false, 6, 300, -1, false, null, "ResInfo"+(i+1)
						);
					} else {
						windowResource = new UIWindow(
								new PointF(startPosition, ControlConstants.rowY + 5), resReceivedImage.getSize(), 
								resReceivedImage.picture.name, windowRow, 
								true, 0, 0, -1, false, null, "Res"+(i+1)
						);	
						
						windowResourceInfo = new UIWindow(
								new PointF(startPosition, ControlConstants.rowY + 5), resDescriptionImage.getSize(),
								resDescriptionImage.picture.name, windowRow, 
								false, 6, 300, -1, false, null, "ResInfo"+(i+1)
						);
					}
					
					windowResourceInfo.enabled = true;
					
					
					
					// The placeholder text stays when the item's description is null or empty.
					UIText uiDescription =new UIText(
							new PointF(ControlConstants.descX, ControlConstants.descY), 
							new PointF(windowResourceInfo.size.x - ControlConstants.descInset, windowResourceInfo.size.y - ControlConstants.descInset), 
							null,
							windowResourceInfo, 
							false, true,
							"Need description!", 
							ControlConstants.descFontSize, 			
							null,
							0, "#3F1507", "InformationText");
					
					windowResourceInfo.addChild(uiDescription);
					
					
					if(recipe.getCosts().get(i).item.description != null && !recipe.getCosts().get(i).item.description.equals("")) {
						uiDescription.setTextOrBlank(recipe.getCosts().get(i).item.description);
					}
					
					//Slot, need, icon
					Image iconImage = recipe.getCosts().get(i).item.bigImage;
					windowResource.addChild(new UIImage(
							new PointF(ControlConstants.iconOffsetX + (windowResource.size.x - iconImage.getWidth())/3, (windowResource.size.y - iconImage.getHeight())/3), 
							iconImage.picture.name
					));
					
					Image numberImage = new Image("window_number.png");
					
					
					// Both amounts are cut to int before display, e.g. 4.7 owned of 10 shows
					// "4/10".
					String textVal = ((int)GameState.getResourceAmount(recipe.getCosts().get(i).item)) +"/"+((int)(recipe.getCosts().get(i)).getValue());
					UIWindow neededResources = new UIWindow(new PointF(0,ControlConstants.numberY), numberImage.getSize(), numberImage.picture.name, windowResource, true, 0, 0, -1, false, null, null);
					
					
					neededResources.addChild(new UIText(
							new PointF(0, ControlConstants.countY), 
							new PointF(numberImage.getWidth(), ControlConstants.textHeight), 
							null,
							neededResources, 
							false, true,textVal, 
							ControlConstants.textHeight, 			
							null,
							1, "#034752", "ResNeedHave" + (i+1))
					);
					
					windowResource.addChild(neededResources);
					
					//Show/hide description buttons
					String buttonText = recipe.getOutputs(coef).get(0).item.id + "_" + (i+1);
					Image imageQuery = new Image("button_query.png");
					UIButton buttonShowInfo = new UIButton(new PointF(windowResource.size.x - imageQuery.getWidth(), 0), 
							imageQuery.getSize(), imageQuery.picture.name, 
							windowResource, true, 
							true, "button_query_pressed.png", "q_" + buttonText, "", 
							20, 0, null);
					
					windowResource.addChild(buttonShowInfo);
					
					
					Image imageQueryReverse = new Image("button_query.png");
					UIButton buttonHideInfo = new UIButton(new PointF(windowResource.size.x - imageQueryReverse.getWidth(), 0), 
							imageQueryReverse.getSize(), imageQueryReverse.picture.name, 
							windowResource, true, 
							true, "button_query_pressed.png", "r_" + buttonText, "", 
							20, 0, null);
					
					windowResourceInfo.addChild(buttonHideInfo);
					
					//Buy Resources
					UIElement buyWindow = neededResources;
					if(!enought) {
						// The shortfall is the absolute gap between cost and stock, e.g. cost 10
						// with 4 owned gives 6, and an item price of 3 makes resPrice 18.
						int resNeed = (int) Math.abs((recipe.getCosts().get(i).getValue() - GameState.getResourceAmount(recipe.getCosts().get(i).item)));
						int resPrice =  (int) recipe.getCosts().get(i).item.sellPrice * resNeed;
						
						String buyText;
						// For unlocked recipes the label is padded and the price goes in a
						// separate child text; for locked ones the price is appended to the label
						// and no click action is set.
						if(unlocked) {
							buyText = TextConstants.getBuyText() + "         ";
						} else {
							buyText = TextConstants.getBuyText() + "     " + resPrice;
						}
						
						String windowId = recipe.getOutputs(coef).get(0).item.id + "_" + (i+1);
						
						buyWindow = new UIButton(
								new PointF(ControlConstants.buyX, windowResource.size.y - buyButtonImage.getHeight()), 
								buyButtonImage.getSize(), 
								buyButtonImage.picture.name, 
								windowResource, 
								true, true, buyButtonImage.picture.name, 
								windowId,
								buyText, 
								ControlConstants.buyTextSize, 
								"#FFF2A3", 
								ControlConstants.buyTextStyle, null
						);
						
						if(unlocked) {
							buyWindow.addChild(new UIText(
									new PointF(ControlConstants.buyCountX, ControlConstants.buyCountY), 
									new PointF(ControlConstants.buyCountWidth, ControlConstants.buyCountHeight), 
									null,
									buyWindow, 
									false, true,"" + resPrice, ControlConstants.buyTextSize, 			
									null,
									1, "#FFF2A3", null
							));
							
							// The button and the whole slot both buy the same shortfall, so a tap
							// anywhere on the slot triggers the purchase.
							buyWindow.setClickListener(new IBuyResClick(2, (recipe.getCosts().get(i)), resNeed, position, recipe));
							windowResource.setClickListener(new IBuyResClick(2, (recipe.getCosts().get(i)), resNeed, position, recipe));
						}
					}
					
					windowResource.addChild(buyWindow);
					
					UIText windowEnought;
					
					if(!enought) {
						windowEnought = new UIText(
								new PointF(0, windowResource.size.y - ControlConstants.textHeight - ControlConstants.enoughOffset), 
								windowResource.size, 
								null,
								windowResource, 
								false, 
								false,TextConstants.getEnoughText(), ControlConstants.textHeight, 			
								null,
								1, "#3F1507", "EnoughText" + (i+1));
					} else {
						windowEnought = new UIText(
								new PointF(0, windowResource.size.y - ControlConstants.textHeight - ControlConstants.enoughOffset), 
								windowResource.size, 
								null,
								windowResource, 
								false, true, 
								TextConstants.getEnoughText(), 
								ControlConstants.textHeight, 			
								null,
								1, "#3F1507", "EnoughText" + (i+1));
					}
					
					windowResource.addChild(windowEnought);
					
					
					if(unlocked) {
						buttonShowInfo.setClickListener(new ShowInformClick(windowResource, windowResourceInfo));
						buttonHideInfo.setClickListener(new HideInformClick(windowResource, windowResourceInfo));
					}
					windowRow.addChild(windowResourceInfo);
				}
				
				windowRow.addChild(windowResource);
			}
			
			//Create the button field
			UIWindow windowCreate = new UIWindow(new PointF(secondOffset,ControlConstants.rowY + 5),
					windowTabImage.getSize(), 
					windowTabImage.picture.name, 
					windowRow, true, 0, 0, -1, false, null, null);
			
			Image image = recipe.getOutputs(coef).get(0).item.bigImage;
			
			if(image!=null) {
				windowCreate.addChild(new UIImage(
						new PointF(ControlConstants.iconOffsetX + (windowCreate.size.x - image.getWidth())/3, (windowCreate.size.y - image.getHeight())/3), 
						image.picture.name
				));
			}
			
			// The create button's id is the bare output item id, unlike the slot buttons, which
			// add "_" and the slot number.
			String windowId = Integer.toString(recipe.getOutputs(coef).get(0).item.id);
			UIElement buttonCreate = 
					new UIButton(
							new PointF(ControlConstants.buyX, windowTabImage.getHeight() - buttonCreateEnabledImage.getHeight()), 
							buttonCreateEnabledImage.getSize(), 
							buttonCreateEnabledImage.picture.name, 
							windowCreate, 
							true, 
							true, 
							buttonCreateEnabledImage.picture.name, 
							windowId,
							TextConstants.getCreateText(), 
							ControlConstants.buyTextSize, "#FFF2A3", -2, null);
					
					// Both the button and the whole create window start production, and only for
					// unlocked recipes.
					if(unlocked) {
						buttonCreate.setClickListener(new IActivateBuildingClick(position, recipe));
						
						
						windowCreate.setClickListener(new IActivateBuildingClick(position, recipe));
					}
					
					windowCreate.addChild(buttonCreate);
			
			// The lock image is added after the create window, so it is the row's last child; it
			// keeps its click action, which opens the explanation window.
			if(!unlocked) {
				Image closedItemImage = new Image("lock_factory.png");
				
				UIImage lockedMsg = new UIImage(new PointF(), closedItemImage.getSize(), closedItemImage.picture.name, windowRow, true, "lock_" + recipe.getRecipeId());
				
				lockedMsg.setClickListener(new IOpenExplicationWindowClick("", 19));
				
				lockedMsg.setEnabled(true);
				
				windowRow.addChild(windowCreate);
				
				windowRow.addChild(lockedMsg);
			} else {
				windowRow.addChild(windowCreate);
			}
					
			slide.queueAdd(windowRow);
		}
		
		// The saved flag is put back rather than set to true, so a window that was inactive before
		// the call stays inactive.
		window.active = windowActiveStatus;
	}
	

	
	
	public static void openSellResource(ItemData d){
		showSellResource(d,1);
	}
	
	public static void showSellResource(ItemData d,int bluecount){
		UIWindow sellWnd = (UIWindow) WindowManager2.getInstance().getControl("SellResourceWindow");
		Resource res = GameState.getResource(d);
		((UIText) sellWnd.findById("ResName")).setText(d.title);
		((UIText) sellWnd.findById("ResNameBack")).setText(d.title);
		((UIText) sellWnd.findById("ResDesc")).setText(d.description);
		((UIText) sellWnd.findById("Count")).setText(Integer.toString((int)res.getAmount() - bluecount));
		((UIText) sellWnd.findById("ResChecked")).setText(TextConstants.getSelectedCountText() + " " + bluecount);
		((UIText) sellWnd.findById("CostAll")).setText(TextConstants.getTotalCostText() + " " + Integer.toString((int)d.sellPrice * bluecount));
		// Without a big image, the previous image stays in place.
		if(d.bigImage != null)((UIImage) sellWnd.findById("ResImg")).setImage(d.bigImage,true);
		
		// Listeners carry bluecount by value, so they are replaced on every call to match the
		// shown count.
		sellWnd.findById("PlusButton").setClickListener(new IPlusMinusClick(0,bluecount,d));
		sellWnd.findById("MinusButton").setClickListener(new IPlusMinusClick(1,bluecount,d));
		sellWnd.findById("SellBtn").setClickListener(new ISellProductsClick(d, bluecount));
		
		sellWnd.activate();
		UIWindow mainWnd = (UIWindow) sellWnd.findById("MainWnd");
		UIWindow backWnd = (UIWindow) sellWnd.findById("BackWnd");
		UIButton queryButton = (UIButton) sellWnd.findById("QueryButton");
		UIButton returnButton = (UIButton) sellWnd.findById("ReturnButton");
		queryButton.setClickListener(new ShowInformClick(mainWnd, backWnd));
		returnButton.setClickListener(new HideInformClick(mainWnd,backWnd));
    }
	
	public static void showRandomItemWindow(Resource res){
		
		ArrayList<Object> resources = new ArrayList<Object>();
		resources.add(res);
			
		Pair<String, ArrayList<Object>> pair = new Pair<String, ArrayList<Object>>("RandomItemWindow", resources);
			
		// The window is queued with its own priority rather than shown at once.
		enqueueWindow(WindowManager2.getInstance().getControl("RandomItemWindow").priority, pair);
    }

	public static void refreshFabrique(ObjectPosition position, Resource res, boolean force) {
	
		// The sorted list is cached on the position at the first call. Later changes to
		// productionInfo.recipes are not picked up while extraList is non-null.
		if (position.extraList == null)
			position.extraList = sortedCopy(((MapObject) position.drawObject).buildingInfo.recipes);

		ArrayList<Recipe> recipes = position.extraList;
		float multiplier = CommonHelper.getBonusMultiplier(position, GameState.getCurrencyAmount(GameItem.BONUS_PERCENT));
		for (Recipe r : recipes) {
			// The lock icon's visibility is the only record of the previous lock state. Later
			// steps compare it with shouldLock, so listeners are rebound only when the state flips
			// or force is set. A first call without force leaves listeners unset for any recipe
			// whose icon already matches.
			boolean wasLocked = ((UIElement) position.attributesMap.get("lock_" + r.getId())).isActive();

			// A recipe stays locked while the position's level is below the recipe's experience.
			// At level 4 and experience 5 it is locked; at 5 it opens.
			boolean shouldLock = position.buildingLevel < r.experience;
			if (shouldLock) {
				if (!wasLocked || force) {
					((UIElement) position.attributesMap.get("lock_" + r.getId())).activate();
				}
			} else {
				if (wasLocked || force) {
					((UIElement) position.attributesMap.get("lock_" + r.getId())).deactivate();
				}
			}

			/** Only recipes that use the given resource are refreshed, all of them if none is given */
			ArrayList<Resource> resources = r.getResources();
			boolean result = false;
			if (res != null) {
				for (Resource resource : resources) {
					if (resource.item.id == res.item.id) {
						result = true;
						break;
					}
				}
			} else {
				result = true;
			}
			if (!result) {
				continue;
			}

			// The first output resource's id names this recipe's panel inside FabriqueInactive, as
			// "curr_" plus that id.
			int resId = r.getOutput(multiplier).get(0).item.id;
			
			UIWindow fabriqueWindow = (UIWindow) WindowManager2.getInstance().getControl("FabriqueInactive").findById("curr_" + resId);
			UIText textTime = (UIText)fabriqueWindow.findById("time_" + r.getId());
			if(textTime != null){
				long apidayForProduction = r.getProductionTime(position.buildingLevel);
			
				// While the fast-produce subscription runs, the displayed time is scaled by its
				// coefficient. For example, 600 with a coefficient of 0.5 shows 300.
				if(GameState.subscribeEndFastProduce > System.currentTimeMillis()){
					apidayForProduction = (long) (apidayForProduction * GameState.subscribeCoefFastProduce);
				}
			
				textTime.setText(CommonHelper.formatDuration2(apidayForProduction));
			}
			
			// Resource i fills the 1-based slots Res(i+1) and ResInfo(i+1). When res is given,
			// only that resource's slot is refreshed.
			for (int i = 0; i < resources.size(); i++) {
				if (res != null && resources.get(i).item.id != res.item.id) {
					continue;
				}
				UIWindow windowRes = (UIWindow) fabriqueWindow.findById("Res" + (i + 1));
				UIWindow windowDescription = (UIWindow) fabriqueWindow.findById("ResInfo" + (i + 1));
				String idres = new StringBuilder().append(resId).append("_").append(i + 1).toString();
				UIButton backinfoBtn = (UIButton) windowRes.findById("q_" + idres);
				UIButton backdescrBtn = (UIButton) windowDescription.findById("r_" + idres);
				if (CommonHelper.canAfford(resources.get(i).item, resources.get(i).getAmount())) {
					windowRes.setImage("window_received.png");
					windowRes.setClickListener((Click) null);

					((UIText) windowRes.findById(new StringBuilder().append("EnoughText").append(i + 1).toString())).activate();
					UIButton btn = (UIButton) windowRes.findById(new StringBuilder().append(resId).append("_").append(i + 1).toString());
					if (btn != null) {
						btn.deactivate();
					}
					String text = (int) GameState.getResourceAmount(resources.get(i).item) + "/" + (int) resources.get(i).getAmount();
					((UIText) fabriqueWindow.findById("ResNeedHave" + (i + 1))).setText(text);
					windowDescription.setImage("window_received.png");
				} else {
					windowRes.setImage("window_object.png");
					windowDescription.setImage("window_object.png");
					((UIText) windowRes.findById(new StringBuilder().append("EnoughText").append(i + 1).toString())).deactivate();

					UIButton un = (UIButton) windowRes.findById(new StringBuilder().append(resId).append("_").append(i + 1).toString());
					un.activate();
					// This is negative when short. Having 3 of 5 gives -2, and the absolute value
					// is taken next.
					float lackResource = GameState.getResourceAmount(resources.get(i).item) - resources.get(i).getAmount();
					
					// The cost is item price times shortage, truncated. A price of 2.5 and a
					// shortage of 2 costs 5; a price of 1.3 and a shortage of 2 costs 2.
					int goldCoinsCost = (int)(Math.abs(resources.get(i).item.goldCoinsCost * lackResource));

					// The trailing spaces are part of the compared value, so setText runs only
					// when the text actually differs.
					final String keop = TextConstants.getBuyResourceText() + "         ";
					if (!un.getText().equals(keop)) {
						un.setText(keop);
					}
					UIText costT = (UIText) windowRes.findById(new StringBuilder().append("costtext").append(resId).append("_").append(i + 1).toString());
					if (costT != null) {
						costT.setText(new StringBuilder().append(goldCoinsCost).toString());
					}

					// The shortage is truncated to whole units before it goes to the buy click.
					// Needing 5 and having 2.5 gives 2.
					int lack = (int) (Math.abs(r.getResources().get(i).getAmount() - GameState.getResourceAmount(r.getResources().get(i).item)));
					String text = (int) GameState.getResourceAmount(resources.get(i).item) + "/" + (int) resources.get(i).getAmount();
					((UIText) fabriqueWindow.findById("ResNeedHave" + (i + 1))).setText(text);
					if (!shouldLock) {
						un.setClickListener(new IBuyResClick(2, resources.get(i), lack, position, r));
						windowRes.setClickListener(new IBuyResClick(2, resources.get(i), lack, position, r));
						(((UIImage) un.findById("almaz"))).activate();
					}
					if (!shouldLock && (wasLocked || force)) {
						un.setClickListener(new IBuyResClick(2, resources.get(i), lack, position, r));
						windowRes.setClickListener(new IBuyResClick(2, resources.get(i), lack, position, r));
						((UIImage) un.findById("almaz")).activate();
					}
				}
				// The flip buttons between the resource panel and its description are live only
				// while unlocked. They are cleared on the transition to locked.
				if (!shouldLock) {
					if (wasLocked || force) {
						backinfoBtn.setClickListener(new ShowInformClick(windowRes, windowDescription));
						backdescrBtn.setClickListener(new HideInformClick(windowRes, windowDescription));
					}
				} else {
					if (!wasLocked || force) {
						backinfoBtn.setClickListener((Click) null);
						backdescrBtn.setClickListener((Click) null);
					}
				}
			}
			
			String prodId = Integer.toString(r.getOutput(multiplier).get(0).item.id);
			UIWindow prodres = (UIWindow) fabriqueWindow.findById("prod_" + prodId);

			UIButton productNtn = (UIButton) prodres.findById(prodId);
			// A locked recipe's product opens the explication window instead of starting
			// production.
			if (shouldLock) {
				if (!wasLocked || force) {
					prodres.setClickListener(new IOpenExplicationWindowClick("", 19));
					productNtn.setClickListener(new IOpenExplicationWindowClick("", 19));
				}
			} else {
				if (wasLocked || force) {
					prodres.setClickListener(new IActivateBuildingClick(position, r));
					productNtn.setClickListener(new IActivateBuildingClick(position, r));
				}
			}
		}
	}

	public static void removeAttachedElement(ObjectPosition position, String name) {
		if (position.linkedObjects != null && position.linkedObjects.size() > 0) {
			/** Iterate over a copy, the element is removed from the original list */
			ArrayList<UIElement> elements = new ArrayList<UIElement>(position.linkedObjects);
			for (UIElement element : elements) {
				if (name.equals(element.identifier)) {
					// Hide, unregister and list removal happen together under the element's lock.
					synchronized (element) {
						if (element.isActive()) {
							element.deactivate();
						}
						// Elements of type 8 are only hidden and dropped from the position's list.
						// They stay registered in WindowManager2.
						if (element.layer != 8) {
							WindowManager2.getInstance().queueRemoval(element);
						}
						position.linkedObjects.remove(element);
					}
					// Only the first element with this name is removed.
					return;
				}
			}
		}
	}

	public static void refreshBuyLocations(Recipe selectedRecipe) {
		// An index of -1 leaves the stored selection untouched and skips recolouring GoldCost.
		ControlHelper.updateBuyLocations(selectedRecipe, -1);

	}

	public static void updateBuyLocations(Recipe selectedRecipe, int index) {
		UIWindow buyLocationsWindow = (UIWindow) WindowManager2.getInstance().getControl("BuyLocations");
		final int num = selectedRecipe.getResources().size();
		float need = 0;
		if (index != -1) {
			// This field also holds the type passed to showBuyLocations, so both writers share it.
			GameState.lastSelectedIndex = index;
			GameState.selectedRecipe = selectedRecipe;
			// The cost text turns red when the soft currency does not cover index.
			if (CommonHelper.hasCurrency(GameItem.CURRENCY_SOFT_CURRENCY, index)) {
				((UIText) buyLocationsWindow.findById("GoldCost")).setTextColor("#3F1507");
			} else {
				((UIText) buyLocationsWindow.findById("GoldCost")).setTextColor("#FF0000");
			}
		}
		int canBuy = 0;
		for (int i = 0; i < num; i++) {
			((UIText) buyLocationsWindow.findById("ResName" + (i + 1))).setText(selectedRecipe.getResources().get(i).item.title);
			((UIImage) buyLocationsWindow.findById("Img" + (i + 1))).setImage(selectedRecipe.getResources().get(i).item.bigImage, false);
			PointF point = new PointF();
			// The image is centred in a panel the size of Res1, so all slots are assumed to share
			// that size. For a 200-wide panel and a 120-wide image, x is 40.
			point.x = (buyLocationsWindow.findById("Res1").size.x - selectedRecipe.getResources().get(i).item.bigImage.getWidth()) / 2f;
			point.y = (buyLocationsWindow.findById("Res1").size.y - selectedRecipe.getResources().get(i).item.bigImage.getHeight()) / 2f
					+ ControlConstants.imageOffsetY;
			((UIImage) buyLocationsWindow.findById("Img" + (i + 1))).setPosition(point);
			((UIText) buyLocationsWindow.findById("ResCount" + (i + 1))).setText((int) GameState.getResourceAmount(selectedRecipe.getResources().get(i).item) + "/"
					+ (int) selectedRecipe.getResources().get(i).getAmount());
			if (CommonHelper.canAfford(selectedRecipe.getResources().get(i).item, selectedRecipe.getResources().get(i).getAmount())) {
				((UIWindow) buyLocationsWindow.findById("Res" + (i + 1))).setImage("window_received_fin.png");
				((UIText) buyLocationsWindow.findById("ResEnough" + (i + 1))).activate();
				buyLocationsWindow.findById("NotResEnough" + (i + 1)).deactivate();
				buyLocationsWindow.findById("Res" + (i + 1)).setClickListener((Click) null);
			} else {
				canBuy++;
				((UIWindow) buyLocationsWindow.findById("Res" + (i + 1))).setImage("objects3.png");
				((UIText) buyLocationsWindow.findById("ResEnough" + (i + 1))).deactivate();
				buyLocationsWindow.findById("NotResEnough" + (i + 1)).deactivate();
				((UIButton) buyLocationsWindow.findById("NotResEnough" + (i + 1))).setText(TextConstants.getNotEnoughText() + "      "
						+ (int) selectedRecipe.getResources().get(i).item.goldCoinsCost);
				float price = selectedRecipe.getResources().get(i).item.goldCoinsCost;
				// This sums shortage times item price over every resource still lacking. Short by
				// 2 at 3 and short by 1 at 1 gives 7.
				need = (selectedRecipe.getResources().get(i).getAmount() - GameState.getResourceAmount(selectedRecipe.getResources().get(i).item))
						* price + need;
			}
		}
		if (!CommonHelper.canAffordRecipe(selectedRecipe)) {
			// Gold costs half the summed value, truncated, and never less than 1. A value of 7
			// gives 3; 1 gives 0.5, which truncates to 0 and is raised to 1.
			float price = (int) (float) (need * 0.5);
			if (price < 1)
				price = 1;
			((UIButton) buyLocationsWindow.findById("BuyForGoldBtn")).setText(TextConstants.getBuyForGoldText());
			((UIText) buyLocationsWindow.findById("StarText")).setText(Integer.toString((int)price));
			buyLocationsWindow.findById("Star").activate();
			((UIButton) buyLocationsWindow.findById("BuyForGoldBtn")).activate();

			((UIButton) buyLocationsWindow.findById("BuyBtn")).deactivate();
		} else {

			buyLocationsWindow.findById("Star").deactivate();
			((UIButton) buyLocationsWindow.findById("BuyForGoldBtn")).deactivate();
			((UIButton) buyLocationsWindow.findById("BuyBtn")).activate();

		}
	}

	public static void showBuyLocations(Recipe selectedRecipe, int index, String description, int type) {
		// These selections are read back later. For example, finishPlacement reopens the shop tab
		// from lastSelectedId.
		GameState.lastSelectedId = index;
		GameState.lastSelectedIndex = type;
		GameState.selectedRecipe = selectedRecipe;
		GameState.selectedAdventureName = description;
		UIWindow buyLocationsWindow = (UIWindow) WindowManager2.getInstance().getControl("BuyLocations");
		
		/** Reset the resource panels to their front side */
		for (int i = 1; i <= 3; i++) {
			((UIWindow) buyLocationsWindow.findById("Res" + i + "Info")).setAnimType(0);
			((UIWindow) buyLocationsWindow.findById("Res" + i )).setAnimType(0);
			buyLocationsWindow.findById("Res" + i + "Info").deactivate();
			buyLocationsWindow.findById("Res" + i ).activate();
			
			buyLocationsWindow.findById("Res" + i + "Info").enabled = true;
			buyLocationsWindow.findById("Res" + i ).enabled = true;
			((UIWindow) buyLocationsWindow.findById("Res" + i + "Info")).setAnimType(7);
			((UIWindow) buyLocationsWindow.findById("Res" + i )).setAnimType(8);

		}
		
		if (buyLocationsWindow != null) {
			((UIText) buyLocationsWindow.findById("Description")).setText(description);
			if (CommonHelper.hasCurrency(GameItem.CURRENCY_SOFT_CURRENCY, type)) {
				((UIText) buyLocationsWindow.findById("GoldCost")).setTextColor("#3F1507");
			} else {
				((UIText) buyLocationsWindow.findById("GoldCost")).setTextColor("#FF0000");
			}
			((UIText) buyLocationsWindow.findById("GoldCost")).setText("" + type);
			final float hWindows = buyLocationsWindow.findById("Resourses").size.x;

			/** Spread the resource panels evenly over the free width */
			float sizeNeed = hWindows;
			// At most three resources fit, since only Res1 to Res3 exist.
			for (int i = 1; i <= selectedRecipe.getResources().size(); i++) {
				sizeNeed -= buyLocationsWindow.findById("Res" + i).size.x;
			}
			// The free width is split into n+1 equal gaps, one before each panel and one after the
			// last. With 600 width and two 200-wide panels, the gap is 200/3, about 66.7.
			sizeNeed /= (selectedRecipe.getResources().size() + 1);
			for (int i = 1; i <= selectedRecipe.getResources().size(); i++) {
				PointF f = new PointF();
				// Each panel steps by Res1's width plus one gap. For the example above, x1 is 66.7
				// and x2 is 333.3.
				f.x = (buyLocationsWindow.findById("Res1").size.x + sizeNeed) * (i - 1) + sizeNeed;
				f.y = buyLocationsWindow.findById("Res1").getPosition().y;
				buyLocationsWindow.findById("Res" + i).setPosition(f);
				buyLocationsWindow.findById("Res" + i + "Info").setPosition(f);
				UIButton queryButton = (UIButton) buyLocationsWindow.findById("Info" + i + "Btn");
				UIButton returnButton = (UIButton) buyLocationsWindow.findById("BackInfo" + i + "Btn");
				queryButton.setClickListener(new ShowInformClick(buyLocationsWindow.findById("Res" + i), buyLocationsWindow.findById("Res" + i + "Info")));
				returnButton.setClickListener(new HideInformClick(buyLocationsWindow.findById("Res" + i), buyLocationsWindow.findById("Res" + i + "Info")));
			}
			// Slots beyond the recipe's resources are hidden so stale panels do not show.
			if (selectedRecipe.getResources().size() == 1) {
				buyLocationsWindow.findById("Res2").deactivate();
				buyLocationsWindow.findById("Res3").deactivate();
				buyLocationsWindow.findById("Res2Info").deactivate();
				buyLocationsWindow.findById("Res3Info").deactivate();
			}
			if (selectedRecipe.getResources().size() == 2) {
				buyLocationsWindow.findById("Res3").deactivate();
				buyLocationsWindow.findById("Res3Info").deactivate();
			}
			final int num = selectedRecipe.getResources().size();
			int canBuy = 0;
			float need = 0;
			for (int i = 0; i < num; i++) {
				((UIText) buyLocationsWindow.findById("ResName" + (i + 1))).setText(selectedRecipe.getResources().get(i).item.title);
				((UIText) buyLocationsWindow.findById("Info" + (i + 1))).setText(selectedRecipe.getResources().get(i).item.description);
				((UIImage) buyLocationsWindow.findById("Img" + (i + 1))).setImage(selectedRecipe.getResources().get(i).item.bigImage, false);
				PointF point = new PointF();
				point.x = (buyLocationsWindow.findById("Res1").size.x - selectedRecipe.getResources().get(i).item.bigImage.getWidth()) / 2f;
				point.y = (buyLocationsWindow.findById("Res1").size.y - selectedRecipe.getResources().get(i).item.bigImage.getHeight()) / 2f
						+ ControlConstants.imageOffsetY;
				((UIImage) buyLocationsWindow.findById("Img" + (i + 1))).setPosition(point);
				((UIText) buyLocationsWindow.findById("ResCount" + (i + 1))).setText((int) GameState.getResourceAmount(selectedRecipe.getResources().get(i).item)
						+ "/" + (int) selectedRecipe.getResources().get(i).getAmount());
				if (CommonHelper.canAfford(selectedRecipe.getResources().get(i).item, selectedRecipe.getResources().get(i).getAmount())) {
					((UIWindow) buyLocationsWindow.findById("Res" + (i + 1))).setImage("window_received_fin.png");
					((UIText) buyLocationsWindow.findById("ResEnough" + (i + 1))).activate();
					buyLocationsWindow.findById("NotResEnough" + (i + 1)).deactivate();
					buyLocationsWindow.findById("Res" + (i + 1)).setClickListener((Click) null);
				} else {
					canBuy++;
					((UIWindow) buyLocationsWindow.findById("Res" + (i + 1))).setImage("objects3.png");
					((UIText) buyLocationsWindow.findById("ResEnough" + (i + 1))).deactivate();
					buyLocationsWindow.findById("NotResEnough" + (i + 1)).deactivate();
					final float price = selectedRecipe.getResources().get(i).item.goldCoinsCost;
					need = (selectedRecipe.getResources().get(i).getAmount() - GameState.getResourceAmount(selectedRecipe.getResources().get(i).item))
							* price + need;
				}
			}
			if (!CommonHelper.canAffordRecipe(selectedRecipe)) {
				float price = (int) (float) (need * 0.5);
				if (price < 1)
					price = 1;
				((UIButton) buyLocationsWindow.findById("BuyForGoldBtn")).setText(TextConstants.getBuyForGoldText());
				((UIText) buyLocationsWindow.findById("StarText")).setText(Integer.toString((int)price));
				buyLocationsWindow.findById("Star").enabled = true;
				// The star icon and BuyForGoldBtn share the same gold purchase click.
				buyLocationsWindow.findById("Star").setClickListener(new IBuyLocationClick(3, selectedRecipe, index, type));
				((UIButton) buyLocationsWindow.findById("BuyForGoldBtn")).setClickListener(new IBuyLocationClick(3, selectedRecipe, index, type));

				buyLocationsWindow.findById("Star").activate();
				((UIButton) buyLocationsWindow.findById("BuyForGoldBtn")).activate();
				((UIButton) buyLocationsWindow.findById("BuyBtn")).deactivate();

			} else {
				buyLocationsWindow.findById("Star").deactivate();
				((UIButton) buyLocationsWindow.findById("BuyForGoldBtn")).deactivate();
				((UIButton) buyLocationsWindow.findById("BuyBtn")).activate();
			}
			// BuyBtn always gets its listener, even while hidden.
			buyLocationsWindow.findById("BuyBtn").setClickListener(new IBuyLocationClick(2, selectedRecipe, index, type));

			// Every other window is hidden so this one shows alone.
			WindowManager2.getInstance().closeWindows();
			buyLocationsWindow.activate();
		}
	}

	public static void finishPlacement(ObjectPosition fa, boolean isAccInst) {
		// Edit mode ends before any placement handling.
		VisibleMap.setEditMode(false);
		UIElement confirmWindow = WindowManager2.getInstance().getControl("Confirm");
		if (confirmWindow != null && confirmWindow.active) {
			confirmWindow.deactivate();
		}
		UIWindow constructorView = (UIWindow) WindowManager2.getInstance().getControl("Constructor");
		constructorView.reset();
		if (constructorView != null && constructorView.active) {
			constructorView.deactivate();
		}
		if (fa != null) {
			switch (fa.state) {
				case 3 :
					// State 3 (bought, not yet placed) finishes the move and then reopens the shop on the tab last chosen
					// in showBuyLocations.
					fa.stopMoving();
					CommonHelper.collectObject(fa, false);
					GameState.buildingPosition = null;

					UIElement constructorTitle = WindowManager2.getInstance().getControl("ConstructorModeTitle");
					if (constructorTitle != null && constructorTitle.active)
						constructorTitle.deactivate();
							
					showShopCategory(GameState.lastSelectedId);

					break;
				case 4 :
					final UIWindow accInstWindow = (UIWindow) WindowManager2.getInstance().getControl("AccelerateBubble");
					accInstWindow.reset();

					// State 4 (taken from the warehouse) raises the position count before the move is finished.
					CommonHelper.incrementPositionCount(fa);
					fa.stopMoving();
					
					CommonHelper.collectObject(fa, false);
					GameState.buildingPosition = null;

					// Selection is refreshed only when the call does not come from an instant
					// acceleration.
					if (!isAccInst)
						refreshMainButtons();
					break;
				default :
					/** Put the moved object on its new tile */
					fa.stopMoving();
						
					// Without a target tile, the object is only collected and left in place.
					if (GameState.tmpPoint2 == null) {
						CommonHelper.collectObject(fa, false);
						GameState.buildingPosition = null;
						break;
					}
					
					// The mirrored flag is taken from the tap state at the moment of drop.
					fa.invertedObject = GameState.isTapHandled;
						
					VisibleMap.getInstance().objects.moveObject(fa, GameState.tmpPoint2.x, GameState.tmpPoint2.y);
						
					VisibleMap.getInstance().objects.changeLayer(fa,1);
						
					// Placing a decoration reapplies its bonus to nearby houses.
					if (((MapObject) fa.drawObject).sprite == EntityType.OBJECT_TYPE_DECORATION || ((MapObject) fa.drawObject).sprite == EntityType.OBJECT_TYPE_DECORATION_UNSORT) {
						CommonHelper.applyBonusToHouses(fa);
					}
						
					UIElement shopTab = WindowManager2.getInstance().getControl("ShopButtonConstructorFundament");
					// The sell and warehouse buttons stay disabled once placement is done.
					shopTab.findById("SellButton1").setEnabled(false);
					shopTab.findById("WarehouseButton1").setEnabled(false);
						
					GameState.buildingPosition = null;
						
					// Tile flags are updated only after the object has been moved.
					CommonHelper.setTilesOccupied(fa, true);
					CommonHelper.setObjectTilesFlag(fa, false);

					break;
			}
		}
		// This cleanup runs on every path, even with a null position. Pending removals are
		// processed, and the drop point and drag target are cleared before the object layer is
		// redrawn.
		CommonHelper.processPendingRemovals();

		GameState.tmpPoint2 = null;
		VisibleMap.getInstance().objects.selectedObject = null;

		VisibleMap.getInstance().objects.setNeedsSort(true);
	}

/**
 * These static helpers fill shared windows fetched by name from WindowManager2. A window keeps the
 * state from its last showing, so every conditionally shown part must be set explicitly on each
 * call.
 */

	public static void showBuildProductPopup(BuildProductEvent event) {
		// Nothing is shown for a missing event or one that has not started yet.
		if (event == null ||
				event.startTime > System.currentTimeMillis()) {
			return;
		}
		
		UIElement popup = WindowManager2.getInstance().getControl("PersonInHouse");
		
		UIText Time = (UIText) popup.findById("Time");
		Time.startCountdown("", event.eventTime, null);
		
		// The default acceleration cost is used when no upgrade or tier matches.
		int price = 10;
		
		ArrayList<Resource> ress = event.recipe.getRewards(0.0f);
		
		for (Resource res : ress) {
			if (res.type == GameState.getItemByType(GameItem.CURRENCY_MICE_FOOD)) {
				String text = ((int)res.getValue()) + "";
				if (event.subscribeCoef > 1.0f) {
					// The bonus share is rounded up and shown after a plus sign. A value of 30
					// with bonusFactor 1.5 shows "30+15". A factor of 1 or less adds no suffix.
					text += "+" + ((int)((float)Math.ceil(res.getValue() * (event.subscribeCoef - 1.0f))) + "");
				}
				((UIText)popup.findById("CoinsAward")).setTextOrBlank(text);
			}
		}
		
		AttractionUpgrade[] list = AttractionUpgrade.values();
		
		for (AttractionUpgrade pt : list) {
			String binfile = ((MapObject)event.building.drawObject).name;
			if (pt.TheBuilding().BinFile().equals(binfile)) {
				// The recipe id divided by 10000 selects the upgrade tier, so id 20315 uses a2 and
				// desc2. Ids outside 10000–49999 keep the default price and leave "Text" as it
				// was.
				switch (event.recipe.getId() / 10000) {
				case 1:
					price = (int)pt.Multiplier1();
					((UIText)popup.findById("Text")).setTextOrBlank(TextConstants.getProducingText() + " " + pt.desc1());
					break;
				case 2:
					price = (int)pt.Multiplier2();
					((UIText)popup.findById("Text")).setTextOrBlank(TextConstants.getProducingText() + " " + pt.desc2());
					break;
				case 3:
					price = (int)pt.Multiplier3();
					((UIText)popup.findById("Text")).setTextOrBlank(TextConstants.getProducingText() + " " + pt.desc3());
					break;
				case 4:
					price = (int)pt.Multiplier4();
					((UIText)popup.findById("Text")).setTextOrBlank(TextConstants.getProducingText() + " " + pt.desc4());
					break;
				}
			}
		}
		
		((UIText)popup.findById("AccelerateCost")).setTextOrBlank(Integer.toString(price));
		((UIText)popup.findById("Name")).setTextOrBlank(CommonHelper.getCharacterName((AnimatedObject)event.mouse.drawObject));
		((UIButton)popup.findById("AccelerateButton")).setClickListener((new IConfirmClick(4, event, price)));
		
		((UIText) popup.findById("ExpAward")).active = false;
		((UIImage) popup.findById("StarIcon")).active = false;
		
		((UIImage) popup.findById("GoldIcon")).setImage(new Image("straw_icon.png"), false);

		Image img = CommonHelper.loadSmallPortrait(event.mouse);
		if (img != null) {
			((UIImage) popup.findById("PersIcon")).setImage(img, true);

			PointF pos = new PointF(0, 0);
			// The portrait is centered inside the "Pers" frame. A frame 200 wide and a portrait
			// 120 wide give x = 40.
			pos.x = ((UIWindow) popup.findById("Pers")).size.x
					- ((UIImage) popup.findById("PersIcon")).size.x;
			pos.x /= 2;
			pos.y = ((UIWindow) popup.findById("Pers")).size.y
					- ((UIImage) popup.findById("PersIcon")).size.y;
			pos.y /= 2;

			((UIImage) popup.findById("PersIcon")).setPosition(pos);
		}
		
		popup.activate();
	}

	public static void showCharacterNeedPopup(CharacterNeedEvent curEvent) {
		// curEvent must be non-null. An event that has not started shows nothing.
		if (curEvent.eventStartTime > System.currentTimeMillis())
			return;

		int price = 10;
		
		UIElement popup = WindowManager2.getInstance().getControl(
				"PersonInHouse");
		
		UIText Time = (UIText) popup.findById("Time");
		Time.startCountdown("", curEvent.eventTime, null);
		
		if (((MapObject)curEvent.buildingPosition.drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile())) {
			// A mouse house is priced from its build-product event, so one must exist for this
			// building position.
			BuildProductEvent event = (BuildProductEvent) GameState.objectsEvents.get(curEvent.buildingPosition);
			
			ArrayList<Resource> ress = event.recipe.getRewards(0.0f);
			
			for (Resource res : ress) {
				if (res.type == GameState.getItemByType(GameItem.CURRENCY_MICE_FOOD)) {
					((UIText)popup.findById("CoinsAward")).setTextOrBlank(((int)res.getValue()) + "");
				}
			}

			AttractionUpgrade[] list = AttractionUpgrade.values();
			
			for (AttractionUpgrade pt : list) {
				String binfile = ((MapObject)curEvent.buildingPosition.drawObject).name;
				if (pt.TheBuilding().BinFile().equals(binfile)) {
					switch (event.recipe.getId() / 10000) {
					case 1:
						price = (int)pt.Multiplier1();
						((UIText)popup.findById("Text")).setTextOrBlank(TextConstants.getProducingText() + " " + pt.desc1());
						break;
					case 2:
						price = (int)pt.Multiplier2();
						((UIText)popup.findById("Text")).setTextOrBlank(TextConstants.getProducingText() + " " + pt.desc2());
						break;
					case 3:
						price = (int)pt.Multiplier3();
						((UIText)popup.findById("Text")).setTextOrBlank(TextConstants.getProducingText() + " " + pt.desc3());
						break;
					case 4:
						price = (int)pt.Multiplier4();
						((UIText)popup.findById("Text")).setTextOrBlank(TextConstants.getProducingText() + " " + pt.desc4());
						break;
					}
				}
			}
			
			if (GameState.subscribeEndCrystalDiscount > System.currentTimeMillis()) {
				// The discount only applies while its end time lies ahead, and it rounds up. A
				// price of 15 with factor 0.7 becomes 11.
				price = (int) Math.ceil(price * GameState.subscribeCoefCrystalDiscount);
			}
			
			((UIText)popup.findById("AccelerateCost")).setTextOrBlank(Integer.toString(price));
			((UIText)popup.findById("Name")).setTextOrBlank(CommonHelper.getCharacterName((AnimatedObject)curEvent.characterPosition.drawObject));
			((UIButton)popup.findById("AccelerateButton")).setClickListener((new IConfirmClick(4, event, price)));
			
			((UIText) popup.findById("ExpAward")).active = false;
			((UIImage) popup.findById("StarIcon")).active = false;
			((UIImage) popup.findById("GoldIcon")).setImage(new Image("straw_icon.png"), false);
		} else {
			ArrayList<Resource> ress = curEvent.recipe.getRewards(0.0f);
			
			((UIImage) popup.findById("GoldIcon")).setImage(new Image("icon_gold.png"), false);
			((UIImage) popup.findById("StarIcon")).active = true;
			((UIText) popup.findById("ExpAward")).active = true;
			
			for (Resource res : ress) {
				// Soft currency goes to CoinsAward and every other reward type to ExpAward. With
				// several such rewards, the last one wins.
				if (res.type == GameState.getItemByType(GameItem.CURRENCY_SOFT_CURRENCY)) {
					((UIText)popup.findById("CoinsAward")).setTextOrBlank(((int)res.getValue()) + "");
				} else {
					((UIText)popup.findById("ExpAward")).setTextOrBlank(((int)res.getValue()) + "");
				}
			}
			
			ProductionRecipe2[] list = ProductionRecipe2.values();
			
			// No matching recipe keeps the default price of 10. If several match, the last one
			// wins.
			for (ProductionRecipe2 pt : list) {
				if (pt.Id() == curEvent.recipe.getId()) {
					price = (int)pt.getLevel();
				}
			}
			
			if (GameState.subscribeEndCrystalDiscount > System.currentTimeMillis()) {
				price = (int) Math.ceil(price * GameState.subscribeCoefCrystalDiscount);
			}
			
			((UIText)popup.findById("AccelerateCost")).setTextOrBlank(Integer.toString(price));
			((UIText)popup.findById("Text")).setTextOrBlank(CommonHelper.getDescById(curEvent.recipe.getId()));
			((UIText)popup.findById("Name")).setTextOrBlank(CommonHelper.getCharacterName((AnimatedObject)curEvent.characterPosition.drawObject));
			((UIButton)popup.findById("AccelerateButton")).setClickListener(new IExecutePersonNeed(curEvent, price));
		}
		
		Image img = CommonHelper.loadSmallPortrait(curEvent.characterPosition);
		if (img != null) {
			((UIImage) popup.findById("PersIcon")).setImage(img, true);

			PointF pos = new PointF(0, 0);
			pos.x = ((UIWindow) popup.findById("Pers")).size.x
					- ((UIImage) popup.findById("PersIcon")).size.x;
			pos.x /= 2;
			pos.y = ((UIWindow) popup.findById("Pers")).size.y
					- ((UIImage) popup.findById("PersIcon")).size.y;
			pos.y /= 2;

			((UIImage) popup.findById("PersIcon")).setPosition(pos);
		}

		popup.activate();
	}


	public static void showChestAwardWindow(PurchasableItem myItem) {
		mSoundTrack.playSound("important_event");

		UIElement popup = WindowManager2.getInstance().getControl(
				"ChestAward");
		
		double rand = Math.random();

		float curRand = 0.0f;
		
		GameItem resType = GameItem.CURRENCY_EXPERIENCE;
		int count = 0;
		// pick the first chest item whose cumulative probability reaches the roll
		for (ChestItem type : ChestItem.values()) {
			if (type.Chest().equals(myItem)) {
				curRand += type.Probability();
				if (curRand >= rand) {
					resType = type.Item();
					count = (int) type.Count();
					break;
				}
			}
		}

		// The reward is credited before the window is built, so the player keeps it even if
		// showing the window fails.
		CommonHelper.addCurrencyAmount(resType, count);

		popup.findById("bgWnd").setScaleEnabled(true);
		popup.findById("bgWnd").setScale(0.75f);
		((UIText) popup.findById("ResName")).setTextOrBlank(resType.Title());
		((UIText) popup.findById("CountText")).setTextOrBlank("" + count);

		UIImage resImg = ((UIImage) popup.findById("ResImg"));
		UIWindow resWnd = ((UIWindow) popup.findById("ResWnd"));

		resImg.setImage(new Image(resType.bigpic()), true);
		resImg.setPosition(new PointF((resWnd.size.x - resImg.size.x) / 2,
				(resWnd.size.y - resImg.size.y) / 2));

		popup.activate();
	}

	public static void showQuestFinalWindow(CraftRecipe2 myRecipe) {
		refreshMainButtons();

		mSoundTrack.playSound("important_event");

		ArrayList<String> images = new ArrayList<String>();
		ArrayList<String> texts = new ArrayList<String>();

		// finishedCollections must hold an entry for this recipe, or unboxing fails. Once it
		// reaches DecorNum, the counter resets and the decor reward takes the experience slot.
		if (((Integer) GameState.finishedCollections.get(myRecipe.name())).intValue() == myRecipe
				.DecorNum()) {
			GameState.finishedCollections.put(myRecipe.name(), 0);
			images.add(myRecipe.DecorImg());
			texts.add("1");
		} else if (myRecipe.addExp() > 0) {
			images.add(GameItem.CURRENCY_EXPERIENCE.bigpic());
			texts.add(((int) myRecipe.addExp()) + "");
		}

		if (myRecipe.addGold() > 0) {
			images.add(GameItem.CURRENCY_SOFT_CURRENCY.bigpic());
			texts.add(((int) myRecipe.addGold()) + "");
		}

		if (myRecipe.addCrystal() > 0) {
			images.add(GameItem.CURRENCY_HARD_CURRENCY.bigpic());
			texts.add(((int) myRecipe.addCrystal()) + "");
		}

		images.add(myRecipe.Result().bigpic());
		texts.add("1");

		// There are at most four entries here, matching AwardBlock1..AwardBlock4.
		int count = images.size();

		UIElement window = WindowManager2.getInstance().getControl(
				"QuestFinalWindow");
		
		window.identifier = myRecipe.name();

		((UIText) window.findById("QuestFinalDescription"))
				.setTextOrBlank(String.format(TextConstants.getQuestCompletedFormat(), myRecipe.Title()));
		Image img = new Image("portret_fairy_frame.png");

		((UIImage) window.findById("IconPers")).setImage(img, true);

		PointF pos = new PointF();
		pos.x = (((UIWindow) window.findById("Pers")).size.x - ((UIImage) window
				.findById("IconPers")).size.x)
				/ 2;
		pos.y = (((UIWindow) window.findById("Pers")).size.y - ((UIImage) window
				.findById("IconPers")).size.y)
				/ 2;
		((UIImage) window.findById("IconPers")).setPosition(pos);

		// Free width is split into count + 1 equal gaps. With a width of 500 and three blocks of
		// 100, spacing is 50 and the blocks sit at x = 50, 200 and 350. Every block uses
		// AwardBlock1's width, so all blocks are assumed equally wide.
		float totalSize = window.findById("Resourses").size.x;
		for (int i = 1; i <= count; i++) {
			totalSize -= window.findById("AwardBlock" + i).size.x;
		}
		
		float spacing = totalSize / (count + 1);

		for (int i = 1; i <= count; i++) {
			pos = new PointF();
			pos.x = (window.findById("AwardBlock1").size.x + spacing) * (i - 1)
					+ spacing;
			pos.y = window.findById("AwardBlock1").getPosition().y;
			window.findById("AwardBlock" + i).setPosition(pos);
		}

		// The window is reused, so blocks left over from a larger award must be hidden.
		for (int i = count + 1; i <= 4; i++) {
			window.findById("AwardBlock" + i).deactivate();
		}

		for (int i = 1; i <= count; i++) {
			img = new Image(images.get(i - 1));
			((UIImage) window.findById("AwardImg" + i)).setImage(img, false);
			pos = new PointF();
			// The image is centered in its block, then shifted left by awardImageOffset.
			pos.x = (window.findById("AwardBlock1").size.x - img.getWidth()) / 2
					- ControlConstants.awardImageOffset;
			pos.y = (window.findById("AwardBlock1").size.y - img.getHeight()) / 2;
			((UIImage) window.findById("AwardImg" + i)).setPosition(pos);
			((UIText) window.findById("Award" + i)).setTextOrBlank(texts
					.get(i - 1));
			window.findById("AwardBlock" + i).activate();
		}
		
		((UITumbler) window.findById("TwitterTum")).checked = GameState.twlogin;
		((UITumbler) window.findById("FacebookTum")).checked = GameState.fblogin;
		
		// The Facebook offer appears only while no session is open. The Twitter offer appears only
		// while RunGame.twitter is null.
		if (Session.getActiveSession().isOpened()) {
			window.findById("FacebookTum").deactivate();
			window.findById("FacebookC").deactivate();
			window.findById("FacebookCrystals").deactivate();
		} else {
			((UIText) window.findById("FacebookCrystals")).setTextOrBlank("40");
			window.findById("FacebookTum").activate();
			window.findById("FacebookC").activate();
			window.findById("FacebookCrystals").activate();
		}
		
		if (RunGame.twitter == null) {
			((UIText) window.findById("TwitterCrystals")).setTextOrBlank("40");
			window.findById("TwitterTum").activate();
			window.findById("TwitterC").activate();
			window.findById("TwitterCrystals").activate();
		} else {
			window.findById("TwitterTum").deactivate();
			window.findById("TwitterC").deactivate();
			window.findById("TwitterCrystals").deactivate();
		}
		
		// This runs after the login checks so that, before the tutorial ends, it overrides them
		// and hides both social offers.
		if (GameState.tutorialFinish != 1) {
			window.findById("FacebookTum").deactivate();
			window.findById("FacebookC").deactivate();
			window.findById("FacebookCrystals").deactivate();
			window.findById("TwitterTum").deactivate();
			window.findById("TwitterC").deactivate();
			window.findById("TwitterCrystals").deactivate();
		}

		WindowManager2.getInstance().closeStatusWindows();
		window.activate();
	}

	public static void showBuyCurrencyWindow(GameItem item) {
		setBuyCurrencyWindow(item, 0);
	}

	@SuppressLint("NewApi")
	public static void setBuyCurrencyWindow(GameItem item, int controlFlag) {
		// Other transient windows and the explanation panel are closed before the shop opens.
		WindowManager2.getInstance().closeTransientWindows();
		WindowManager2.getInstance().getControl("Explication")
				.deactivate();
		UIWindow window = (UIWindow) WindowManager2.getInstance().getControl("BuyGoldWindow");
		// A flag of 0 keeps the previously stored control flag.
		if (controlFlag != 0) {
			GameState.lastControlFlag = controlFlag;
		}
		if (window != null) {
			// Only the three currencies have a shop page. Any other item returns after the
			// transient windows were already closed.
			switch (item) {
			case CURRENCY_MICE_FOOD:
				GameState.currentButton = (UIButton) window.findById("Category1");

				Image img = new Image("straw_icon.png");

				for (int i = 1; i <= 6; i++) {
					img = new Image("straw" + i + ".png");
					((UIImage) window.findById("V" + i)).setImage(img, false);
					PointF slotSize = ((UIWindow) window.findById("Gold" + i)).size;
					PointF imageSize = img.getSize();

					((UIImage) window.findById("V" + i)).position = new PointF((slotSize.x - imageSize.x) / 2,
							(slotSize.y - imageSize.y) / 2 - ControlConstants.packImageOffset);
				}
				break;
			case CURRENCY_SOFT_CURRENCY:
				GameState.currentButton = (UIButton) window.findById("Category2");

				img = new Image("icon_gold.png");

				for (int i = 1; i <= 6; i++) {
					img = new Image("gold" + (i - 1) + ".png");
					((UIImage) window.findById("V" + i)).setImage(img, false);
					PointF slotSize = ((UIWindow) window.findById("Gold" + i)).size;
					PointF imageSize = img.getSize();

					((UIImage) window.findById("V" + i)).position = new PointF((slotSize.x - imageSize.x) / 2,
							(slotSize.y - imageSize.y) / 2 - ControlConstants.packImageOffset);
				}
				break;
			case CURRENCY_HARD_CURRENCY:
				GameState.currentButton = (UIButton) window.findById("Category3");

				img = new Image("icon_crystal.png");

				for (int i = 1; i <= 6; i++) {
					img = new Image("crystal_" + i + ".png");
					((UIImage) window.findById("V" + i)).setImage(img, false);
					PointF slotSize = ((UIWindow) window.findById("Gold" + i)).size;
					PointF imageSize = img.getSize();

					((UIImage) window.findById("V" + i)).position = new PointF((slotSize.x - imageSize.x) / 2,
							(slotSize.y - imageSize.y) / 2 - ControlConstants.packImageOffset);
				}
				break;
			default:
				return;
			}
			
			int maxAmount = 1;
			int specialDays = 0;
			
			for (int i = 1; i <= 6; i++) {
				UIElement TreasurePack = window.findById("TreasurePack" + i);
				
				UIElement Cost = window.findById("Cost" + i);
				
				UIElement NativeCost = window.findById("NativeCost" + i);
				
				UIElement BuyButton = window.findById("Buy" + i);
				
				UIElement SpecialLabel = window.findById("TreasurePackNew" + i);
				
				UIElement Gold = window.findById("Gold" + i);
				
				UIElement DiscLabel = window.findById("DiscLabel" + i);
				UIElement DiscLabelText = window.findById("DiscLabelText" + i);
				UIElement DiscLabelIcon = window.findById("DiscLabelIcon" + i);
				
				PriceList.PriceListElement pleObject = GameState.priceList.getElement(item, i);
				
				// A slot counts as available only when the price list has a valid element for it.
				// Otherwise its texts show the not-available labels and its buttons are disabled.
				boolean result = (pleObject != null && pleObject.valid);
				
				if (TreasurePack != null) {
					if (result) { 
						if (pleObject.hasDiscount()) {
							// Any discounted pack sets the flag that switches the title and side
							// banners to the sale look.
							specialDays |= 1;
							SpecialLabel.active = true;
						} else {
							specialDays |= 0;
							SpecialLabel.active = false;
						}
						
						// This tracks the largest pack multiplier, which is never below 1. Only
						// the values 2 and 3 change the banner images. Other values keep the
						// images from the last showing.
						maxAmount = Math.max(maxAmount, pleObject.getAmount());
						
						((UIText)TreasurePack).setTextOrBlank("" + (int)pleObject.getBaseAmount() * pleObject.getAmount());
						((UIText)SpecialLabel).setTextOrBlank("" + (int)pleObject.getBaseAmount());
					} else {
						((UIText)TreasurePack).setTextOrBlank(ButtonLabel.BUY_TREASURE_PACK_NA.s_text());
						((UIText)SpecialLabel).setTextOrBlank(ButtonLabel.BUY_TREASURE_PACK_NA.s_text());
					}
				}
				
				if (Cost != null) {
					if (result) {
						// An empty description shows the plain cost. Otherwise the NativeCost
						// field shows the name and description.
						if (pleObject.getDescription().equals("")) {
							Cost.activate();
							NativeCost.deactivate();
						} else {
							Cost.deactivate();
							NativeCost.activate();
						}
						
						((UIText)Cost).setTextOrBlank(pleObject.getName());
						((UIText)NativeCost).setTextOrBlank(pleObject.getName() + "\\n" + pleObject.getDescription());
					} else {
						((UIText)Cost).setTextOrBlank(ButtonLabel.BUY_TREASURE_PACK_PRICE_NA.s_text());
					}
				}
				
				if (BuyButton != null) {
					if (result) {
						BuyButton.setClickListener((new INonFictiveBuyClick(pleObject)));
						BuyButton.setEnabled(true);
					} else {
						BuyButton.setClickListener((Click) null);
						BuyButton.setEnabled(false);
					}
				}
				
				if (Gold != null) {
					if (result) {
						Gold.setClickListener((new INonFictiveBuyClick(pleObject)));
						Gold.setEnabled(true);
					} else {
						Gold.setClickListener((Click) null);
						Gold.setEnabled(false);
					}
				}
				
				if (DiscLabel != null) {
					if (result) {
						Resource bonus = pleObject.getPriceResource();
						if (bonus != null) {
							// Slot 3's "Hit" label gives way to the bonus label when that slot has
							// a bonus.
							if (i == 3) {
								window.findById("Hit").deactivate();
							}
							DiscLabel.activate();
							((UIText)DiscLabelText).setTextOrBlank("+" + (int)bonus.getValue());
							((UIImage)DiscLabelIcon).setImage(bonus.type.smallImage, false);
							((UIImage)DiscLabelIcon).fitScale = Math.min(DiscLabelIcon.size.x / bonus.type.smallImage.getWidth(),
									DiscLabelIcon.size.y / bonus.type.smallImage.getHeight());
						} else {
							if (i == 3) {
								window.findById("Hit").activate();
							}
							DiscLabel.deactivate();
						}
					} else {
						DiscLabel.setClickListener((Click) null);
						DiscLabel.setEnabled(false);
					}
				}
			}
			
			if (specialDays != 0) {
				((UIText)window.findById("Title")).setTextOrBlank(ButtonLabel.BUY_TREASURE_SALE.s_text());
				if (maxAmount == 2) {
					((UIImage)window.findById("DiscRight")).setImage(new Image("disc_right_x2.png"), false);
					((UIImage)window.findById("DiscLeft")).setImage(new Image("disc_left_x2.png"), false);
				} else if (maxAmount == 3) {
					((UIImage)window.findById("DiscRight")).setImage(new Image("disc_right.png"), false);
					((UIImage)window.findById("DiscLeft")).setImage(new Image("disc_left.png"), false);
				}
				window.findById("DiscRight").active = true;
				window.findById("DiscLeft").active = true;
			} else {
				((UIText)window.findById("Title")).setTextOrBlank(ButtonLabel.BUY_TREASURE.s_text());
				window.findById("DiscRight").active = false;
				window.findById("DiscLeft").active = false;
			}

			window.activate();
		}
	}

	public static void hideWindowByName(String name) {
		// Each layer is walked over a copy, so queued removals cannot disturb the loop. The break
		// ends only the inner loop, so at most one match per layer is handled.
		for (Map.Entry el : (Set<Map.Entry>) WindowManager2.getInstance().layers
				.entrySet()) {
			for (UIElement myElement : new ArrayList<UIElement>((Collection) el.getValue())) {
				if (TextUtils.equals(myElement.identifier, name)) {
					synchronized (myElement) {
						if (myElement.isActive()) {
							myElement.deactivate();
						}
						// Elements on layer 8 are only deactivated and stay registered. All others
						// are queued for removal.
						if (myElement.layer != 8){
							WindowManager2.getInstance().queueRemoval(myElement);
						}
						break;
					}
				}
			}
		}
	}
	
	public static void showWindow(String id, int exp) {
		// The shortcut overloads pass null for the details they lack and -1 as the level.
		showWindowDetailed(id, exp, null, null, null, -1);
	}
	
	public static void showWindowAtLevel(String id, int exp, int level) {
		showWindowDetailed(id, exp, null, null, null, level);
	}
	
	public static void showAdventureWindow(String id, int exp,
			Adventure adventure) {
		showWindowDetailed(id, exp, null, adventure, null, -1);
	}
	
	public static void showBuildingWindow(String id, int exp,
			BuildingInfo buildingInfo) {
		showWindowDetailed(id, exp, buildingInfo, null, null, -1);
	}
	
	public static void showWindowDetailed(String id, int exp,
			BuildingInfo buildingInfo, Adventure adventure,
			ObjectPosition buildingPosition, int level) {
		showExplication(id, exp, buildingInfo, adventure, buildingPosition,
				level, null, 0, null);
	}


/**
 * Static helpers that fill and show shared UI windows.
 */

	
	/**
	 * Fills the shared Explication window and its ExplicationBottom part for dialog type idx, then
	 * shows it. Each type reads only the parameters it needs, so the others may be null or 0.
	 * Types that dereference adventure, objPos, itemData, item or id require those to be set.
	 */
	public static void showExplication(String id // quest id or message text
			, int idx // explication type
			, final BuildingInfo building // buy restriction, building name
			, final Adventure adventure // location, execution, count
			, final ObjectPosition objPos // confirm, pick strawberry
			, int packIndex // buy gold amount, format value
			, final ItemData itemData // item to confirm
			, int itemCount // item count to confirm
			, GameItem item) // item description, shop
	{
		final UIWindow window = (UIWindow) WindowManager2.getInstance().getControl("Explication");

		// The close listener is set again on every call because the window is shared. Cases 42, 43
		// and 49 clear it afterwards, so this element does not close those dialogs.
		UIElement element = window.findById("NullWindow");
		if (element != null)
			element.setClickListener(new ICloseClick(window));

		// The face always shows the fairy portrait, which is loaded again on every call.
		UIImage face = (UIImage) window.findById("Face");
		String portretPath = GameCharacter.FAIRY.PortretFrame();
		Image portret = new Image(portretPath);
		if (portret != null)
			face.setImage(portret, false);

		// Btn1 is deactivated by every type. Btn2 to Btn4 and the Text element are set per type.
		final UIWindow windowBottom = (UIWindow) WindowManager2.getInstance().getControl("ExplicationBottom");

		// Only cases 27 and 40 turn this off, and only while GameState.tutorialFinish is 0. The
		// bottom window is still filled in, but the Explication window is not activated.
		boolean show = true;

		// idx picks the dialog type. Each case sets the text and the active state of all four
		// buttons, because the bottom window is shared and keeps whatever an earlier call left.
		// Listeners on deactivated buttons are left as they were. An idx outside 1 to 53 matches
		// no case, so the bottom window is left untouched while the Explication window is still
		// activated.
		switch (idx) {
			case 1: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBe());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextO());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				// No pack index is passed, so the buy window opens for mice food without a chosen
				// pack.
				windowBottom.findById("Btn3").setClickListener(new IOpenBuyGoldWindow(GameItem.CURRENCY_MICE_FOOD));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 2: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBd());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextAF());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAB());

				// The mouse is looked up when the dialog is built, not when Btn3 is pressed.
				windowBottom.findById("Btn3").setClickListener(new IMouseTiredClick(window,
						CommonHelper.findTiredMouse()));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 3: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBc());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextLowerO());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAB());

				// As in case 2, the mouse is found at build time and passed to the click together
				// with the window.
				windowBottom.findById("Btn3").setClickListener(new IMouseWoundedClick(window,
						CommonHelper.findWoundedMouse()));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 4: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBb());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextAG());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAB());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 5: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAZ());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 6: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAY());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").activate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn2")).setText(TextConstants.getTextAH());
				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextAG());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn2").setClickListener(new IOpenShopClick(1));
				windowBottom.findById("Btn3").setClickListener(new IRentClick());
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 7: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAX());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextO());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn3").setClickListener(new IBuyRestrictionClick(building));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 8: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAW());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 9: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAV());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").activate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn2")).setText(TextConstants.getTextAB());
				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextAI());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				// Clearing both listeners drops any that an earlier dialog left. Btn2 and Btn3
				// stay active here but have no listener.
				windowBottom.findById("Btn2").setClickListener((Click) null);
				windowBottom.findById("Btn3").setClickListener((Click) null);
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 10: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAT());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextK());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				// A positive packIndex opens the window on that pack; 0 or less opens it without
				// one.
				if (packIndex > 0)
					windowBottom.findById("Btn3").setClickListener(
							new IOpenBuyGoldWindow(GameItem.CURRENCY_SOFT_CURRENCY, packIndex));
				else
					windowBottom.findById("Btn3").setClickListener(
							new IOpenBuyGoldWindow(GameItem.CURRENCY_SOFT_CURRENCY));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 11: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAS());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextO());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				// Same pack rule as case 10, applied to hard currency.
				if (packIndex > 0)
					windowBottom.findById("Btn3").setClickListener(
							new IOpenBuyGoldWindow(GameItem.CURRENCY_HARD_CURRENCY, packIndex));
				else
					windowBottom.findById("Btn3").setClickListener(
							new IOpenBuyGoldWindow(GameItem.CURRENCY_HARD_CURRENCY));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 12: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAQ());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 13: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAP());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 14: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank("Test.");

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 15: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAO());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextAE());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				// adventure must be non-null for this type; only its location is passed on.
				windowBottom.findById("Btn3").setClickListener(
						new IOpenAdventureLocationClick(adventure.adventureNum));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 16: {
				// The value shown is the crystal price IExecuteAdventureClick charges, reduced while a discount runs. The
				// unit word below follows only the last digit: 1, 11 and 21 take getTextLowerT; 2
				// to 4 and 12 to 14 take getTextLowerU; 0 and 5 to 9 take getTextLowerV.
				int duration = adventure.recipe.crystalPrice;

				// subscribeEndCrystalDiscount is compared with System.currentTimeMillis(), so it
				// holds an end time in epoch milliseconds. The discount applies only before that
				// moment.
				if (GameState.subscribeEndCrystalDiscount > System.currentTimeMillis()) {
					// Math.ceil rounds the discounted value up before the int cast. For example, a
					// duration of 7 with a coefficient of 0.5 gives 3.5, which is shown as 4.
					duration = (int) Math.ceil(duration * GameState.subscribeCoefCrystalDiscount);
				}

				// the unit word depends on the last digit of the shown duration
				if (duration % 10 == 1)
					((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAN() + " "
							+ duration + " " + TextConstants.getTextLowerT());
				else if (duration % 10 > 0 && duration % 10 < 5)
					((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAN() + " "
							+ duration + " " + TextConstants.getTextLowerU());
				else
					((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAN() + " "
							+ duration + " " + TextConstants.getTextLowerV());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextAC());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				// The click gets the adventure itself, not the discounted duration computed above.
				windowBottom.findById("Btn3").setClickListener(new IExecuteAdventureClick(adventure));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 17: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAK());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 18: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAK());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 19: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAU());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 20: {
				// adventure may be null for this type. The count is shown only when an adventure
				// is present; otherwise a fixed text is used.
				if (adventure != null)
					((UIText) windowBottom.findById("Text")).setTextOrBlank(String.format(TextConstants.getTextAL(),
							(int) adventure.resourceStrawberries));
				else
					((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextAM());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 21: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBg());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 22: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBi());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 23: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBk());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextLowerJ());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				// The first IConfirmClick argument differs per type: 6 here, 5 in type 24 and 14
				// in type 41.
				windowBottom.findById("Btn3").setClickListener(new IConfirmClick(6, objPos));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 24: {
				// The shown price starts from the building's shop cost and applies every matching
				// reduction in turn: hard currency keeps 70%, state 0 keeps 75%, state 2 keeps
				// 50%. A hard-currency cost of 100 in state 2 shows 100 * 0.7 * 0.5 = 35. A soft
				// cost of 10 in state 0 gives 7.5, which the (int) cast below shows as 7. objPos
				// and its mapObject must be non-null.
				float cost = ((MapObject) objPos.drawObject).buildingInfo.shopCost.getAmount();

				if (((MapObject) objPos.drawObject).buildingInfo.shopCost.id == GameState
						.getItemByType(GameItem.CURRENCY_HARD_CURRENCY))
					cost *= 0.7f;
				if (objPos.state == 0)
					cost *= 0.75f;
				if (objPos.state == 2)
					cost *= 0.5f;

				((UIText) windowBottom.findById("Text")).setTextOrBlank(String.format(TextConstants.getTextBl(),
						(int) cost));

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextLowerJ());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				// The confirm click gets objPos, not the cost computed above, so that figure only
				// feeds the message.
				windowBottom.findById("Btn3").setClickListener(new IConfirmClick(5, objPos));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 25: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBm());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			// For this type packIndex serves only as the value for the message format.
			case 26: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(String.format(TextConstants.getTextAR(),
						packIndex));

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 27: {
				// With tutorialFinish at 0 the text is still set, but the window stays inactive.
				show = (GameState.tutorialFinish == 0) ? false : true;

				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBn());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 28: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBj());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 29: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBh());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 30: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBo());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 31: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBp());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 32: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBq());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 33: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBr());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextT());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				// Types 33 and 34 differ only in their text; both pass objPos to the pick click.
				windowBottom.findById("Btn3").setClickListener(new IPickStrawberryClick(objPos));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 34: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBs());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextT());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn3").setClickListener(new IPickStrawberryClick(objPos));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 35: {
				// With a null building the text is not set, so Text keeps what the previous dialog
				// showed.
				if (building != null)
					((UIText) windowBottom.findById("Text")).setTextOrBlank(String.format(TextConstants.getTextBt(),
							building.buildingName, packIndex));

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 36: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBu());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 37: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBv());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 38: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBa());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 39: {
				// id must name a quest held in QuestEventHandler.questStates. Its questName is
				// resolved to localized text before formatting.
				QuestState questState = QuestEventHandler.questStates.get(id);
				String localizedQuestName = resolveStringId(questState.key);

				((UIText) windowBottom.findById("Text")).setTextOrBlank(String.format(TextConstants.getTextBw(),
						localizedQuestName));

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				// The shop window is deactivated before this quest dialog is shown. Unlike the
				// other types, Btn3 closes the dialog here and Btn4 opens the quest.
				WindowManager2.getInstance().getControl("ShopWindow").deactivate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextAj());
				windowBottom.findById("Btn3").setClickListener(new ICloseExplicationClick());

				((UIButton) windowBottom.findById("Btn4")).setText(ButtonLabel.HELP.s_text());
				windowBottom.findById("Btn4").setClickListener(new IOpenQuestClick(id));

				break;
			}
			case 40: {
				// Same tutorial rule as case 27.
				show = (GameState.tutorialFinish == 0) ? false : true;

				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBx());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 41: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextD()
						+ " " + itemData.title + " (" + itemCount + ") "
						+ TextConstants.getTextLowerM() + " " + ((int) itemData.sellPrice) * itemCount
						+ " " + TextConstants.getTextLowerL());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextLowerJ());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn3").setClickListener(
						new IConfirmClick(14, itemData, itemCount));
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 42: {
				// Removing the close listener leaves the two buttons as the only listeners set for
				// this dialog.
				element.setClickListener(null);

				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBW());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextBX());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextBY());

				windowBottom.findById("Btn3").setClickListener(new IUpdateClick());
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 43: {
				element.setClickListener(null);

				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextBZ());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").activate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn2")).setText(TextConstants.getTextCa());
				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextCb());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextCc());

				windowBottom.findById("Btn2").setClickListener(new IEvaluateRefuseClick());
				windowBottom.findById("Btn3").setClickListener(new IEvaluateRememberClick());
				windowBottom.findById("Btn4").setClickListener(new IEvaluateGoToMarketClick());

				break;
			}
			case 44: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextCf());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 45: {
				// Same lookup rule as case 39: id must name a quest in
				// QuestEventHandler.questStates.
				QuestState questState = QuestEventHandler.questStates.get(id);
				String localizedQuestName = resolveStringId(questState.key);

				((UIText) windowBottom.findById("Text")).setTextOrBlank(String.format(TextConstants.getTextCg(),
						localizedQuestName));

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 46: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextCm());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 47: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextCn());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 48: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(String.format(TextConstants.getTextCo(),
						StatisticHelper.Vars.supportId));

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 49: {
				element.setClickListener(null);

				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextCH());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextCa());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextCc());

				windowBottom.findById("Btn3").setClickListener(
						new IEvaluateForCrystalsRememberClick());
				windowBottom.findById("Btn4").setClickListener(
						new IEvaluateForCrystalsGoToMarketClick());

				break;
			}
			case 50: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(TextConstants.getTextDu());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(TextConstants.getTextDv());
				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextCa());

				windowBottom.findById("Btn3").setClickListener(new ExplicationInviteClick());
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 51: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(item.Desc());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").activate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn2")).setText(ButtonLabel.SHOP.s_text());
				windowBottom.findById("Btn2").setClickListener(new ITapClick(13, true));

				((UIButton) windowBottom.findById("Btn3")).setText(ButtonLabel.HELP.s_text());

				// Takes the first preset whose item equals this item and that has a building, a
				// character or an object type, checked in that order. Each break leaves only this
				// loop. If no preset qualifies, Btn3 keeps whatever listener an earlier dialog
				// left on it.
				for (ObjectPreset objectPreset : ObjectPreset.values()) {
					if (objectPreset.Item().equals(item)) {
						if (objectPreset.Building() != null) {
							windowBottom.findById("Btn3").setClickListener(
									new IMoveToObject(objectPreset.Building().BinFile(), true));

							break;
						} else if (objectPreset.Character() != null) {
							windowBottom.findById("Btn3").setClickListener(
									new IMoveToObjectInBuilding("objecttype", objectPreset.Character()
											.TypeOfObject().TheName(), true));

							break;
						} else if (objectPreset.TypeOfObject() != null) {
							windowBottom.findById("Btn3").setClickListener(
									new IMoveToObjectInBuilding("objecttype", objectPreset.TypeOfObject().TheName(),
											true));

							break;
						}
					}
				}

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 52: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(id);

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").deactivate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());

				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
			case 53: {
				((UIText) windowBottom.findById("Text")).setTextOrBlank(item.Desc());

				windowBottom.findById("Btn1").deactivate();
				windowBottom.findById("Btn2").deactivate();
				windowBottom.findById("Btn3").activate();
				windowBottom.findById("Btn4").activate();

				((UIButton) windowBottom.findById("Btn3")).setText(ButtonLabel.SHOP.s_text());
				// Boost items open the boost window; any other item uses the same shop tap as case
				// 51.
				if (item.TypeOfObject().equals(EntityType.OBJECT_TYPE_BOOST))
					windowBottom.findById("Btn3").setClickListener(new IOpenBoostWindowClick());
				else
					windowBottom.findById("Btn3").setClickListener(new ITapClick(13, true));

				((UIButton) windowBottom.findById("Btn4")).setText(TextConstants.getTextAj());
				windowBottom.findById("Btn4").setClickListener(new ICloseExplicationClick());

				break;
			}
		}

		// Activation comes last, after the switch has set all content.
		if (show)
			window.activate();
	}

	
	public static void showBubble(String client, int direction, ObjectPosition positionOnMap)
	{
		showWindowDetailed(client, direction, null, null, positionOnMap, -1);				
	}
	
	public static void showBubbleWithText(String client, int direction, ObjectPosition positionOnMap, String text, long delay)
	{		
		Image ss = null;
		PointF txtPos = null;
		PointF txtSize = null;
				
		// Only directions 1 to 4 pick a bubble image. The default branch leaves the image null, so
		// callers must stay in that range. Text width leaves right padding on both sides.
		switch (direction)
		{
			case 1:
				ss = new Image("bubble_person4.png");
				
				txtPos = new PointF(ControlConstants.xRightPadding, ControlConstants.yTopPadding);
				txtSize = new PointF(ss.getWidth() - ControlConstants.xRightPadding*2, ss.getHeight() - ControlConstants.yTopPadding);
				break;
				
			case 2:
				ss = new Image("bubble_person2.png");
																		
				txtPos = new PointF(ControlConstants.xLeftPadding, ControlConstants.yTopPadding);
				txtSize = new PointF(ss.getWidth() - ControlConstants.xRightPadding*2 , ss.getHeight() - ControlConstants.yTopPadding);
				break;
				
			case 3:
				ss = new Image("bubble_person1.png");
				
				txtPos = new PointF(ControlConstants.xRightPadding, ControlConstants.yTopPadding);
				txtSize = new PointF(ss.getWidth() - ControlConstants.xRightPadding*2, ss.getHeight() - ControlConstants.yBottomPadding);
				break;
				
			case 4:
				ss = new Image("bubble_person3.png");
				
				txtPos = new PointF(ControlConstants.xRightPadding, ControlConstants.yBottomPadding);
				txtSize = new PointF(ss.getWidth() - ControlConstants.xRightPadding*2, ss.getHeight() - ControlConstants.yBottomPadding);				
				break;
			
			default:
				ss = null;
				txtPos = null;
				txtSize = null;
				break;
		}
						
		UIWindow bubbleWindow = new UIWindow(null, ss.getSize(), ss.picture.name, null, false, 0, 0, delay, false, null, client);
		
		UIText labelText = new UIText(txtPos, txtSize, null, bubbleWindow, true, true, text, ControlConstants.BUBBLE_TEXT_SIZE, null, 1, "#3F1507", "Text");
					
		bubbleWindow.addChild(labelText);
		
		bubbleWindow.attachTo(positionOnMap, direction, 7);
		
		WindowManager2.getInstance().addControlFront(bubbleWindow);
		
		bubbleWindow.activate();
	}
	
	public static void showBubbleForData(String client, int pos, ItemData data, int cost)
	{
		showExplication(client, pos, null, null, null, -1, data, cost, null);
	}
	
	public static void showBubbleForUnit(String client, int pos, GameItem unit)
	{
		showExplication(client, pos, null, null, null, -1, null, -1, unit);
	}
	
	public static void showBubbleOnMap(String name, int pos, String address, String text)
	{		
		showBubbleOnMapTimed(name, pos, address, text, -1);
	}
	
	public static void showBubbleOnMapTimed(String name, int pos, String address, String text, long delay)
	{		
		ObjectPosition pobj = VisibleMap.getInstance().objects.findByName(address);
		
		PointF txtSize = null;
		PointF txtPos = null;
		Image img = null;
		
		// Only pos 1 to 4 picks a bubble image. The default branch leaves the image null.
		switch (pos)
		{
			case 1:
				img = new Image("bubble_person4.png");
				txtPos = new PointF(ControlConstants.xRightPadding, ControlConstants.yTopPadding);
				txtSize = new PointF(img.getWidth() - ControlConstants.yBottomPadding, img.getHeight() - ControlConstants.yTopPadding);
				break;
				
			case 2:
				img = new Image("bubble_person2.png");
																		
				txtPos = new PointF(ControlConstants.xLeftPadding, ControlConstants.yTopPadding);
				txtSize = new PointF(img.getWidth() - ControlConstants.yBottomPadding , img.getHeight() - ControlConstants.yTopPadding);
				break;
				
			case 3:
				img = new Image("bubble_person1.png");
					
				txtPos = new PointF(ControlConstants.xRightPadding, ControlConstants.yTopPadding);
				txtSize = new PointF(img.getWidth() - ControlConstants.yTopPadding, img.getHeight() - ControlConstants.yBottomPadding);
				break;
				
			case 4:
				img = new Image("bubble_person3.png");
				
				txtPos = new PointF(ControlConstants.xRightPadding, ControlConstants.yBottomPadding);
				txtSize = new PointF(img.getWidth() - ControlConstants.yTopPadding, img.getHeight() - ControlConstants.yBottomPadding);				
				break;
			
			default:
				txtSize = null;
				txtPos = null;
				img = null;
				break;
		}
				
		UIWindow bubbleWindow = new UIWindow(null, 
				img.getSize(), 
				img.picture.name,
				null, false, 0, 0, delay, false, null, name);
		
		UIText labelText = new UIText(txtPos, txtSize, null, bubbleWindow, true, true, text, ControlConstants.BUBBLE_TEXT_SIZE, null, 1, "#3F1507", "Text");
					
		bubbleWindow.addChild(labelText);		
		bubbleWindow.attachTo(pobj, pos, 7);
		
		WindowManager2.getInstance().addControlFront(bubbleWindow);
		bubbleWindow.activate();		
	}
	
	public static void blockControl(String name, String flag)
	{
		if (name != null)
		{
			// A null flag is stored as "default", the same key isControlBlocked builds for a control
			// with no identifier. The same pair is never added twice.
			Pair<String, String> pair = new Pair(name, flag == null ? "default" : flag);
			if (GameState.blockedControlsList.size() <= 0 || !GameState.blockedControlsList.contains(pair))
			{
				GameState.blockedControlsList.add(pair);
			}
		}
	}
	
	public static void setSlideValue(String name, String address, String id, String val)
	{
		UIWindow address_last = (UIWindow)WindowManager2.getInstance().getControl(address);
		
		// "vs" selects a vertical slide and "s" a horizontal one. Any other name, or an id that is
		// not found, changes nothing.
		if (name.equals("vs"))
		{
			UIVerticalSlide sliderZero = (UIVerticalSlide)address_last.findById(id);
			
			if (sliderZero != null)
			{
				sliderZero.scrollToItem(val);
			}
		}
		
		if (name.equals("s"))
		{
			UISlide sliderOne = (UISlide)address_last.findById(id);
			
			if (sliderOne != null)
			{
				sliderOne.scrollToItem(val);
			}
		}
	}
	
	public static void showDialogWindow(String textKey, String leftIcon, String rightIcon, String sid, boolean leftSpeak, boolean showPortraits, boolean needClose)
	{
		final ArrayList<Object> responce = new ArrayList<Object>();
		
		// The order of these entries is their position in the queued list, so whatever reads the
		// pair must use the same order.
		responce.add(textKey);
		responce.add(leftIcon);
		responce.add(rightIcon);
		responce.add(sid);
		responce.add(leftSpeak);
		responce.add(showPortraits);
		responce.add(needClose);
		
		String ControlName = "DialogWindow";
		Pair<String,ArrayList<Object>> pair = new Pair<String,ArrayList<Object>>(ControlName,responce);
		
		// The DialogWindow control must already be registered, because its priority decides where
		// the pair is queued.
		UIElement window = WindowManager2.getInstance().getControl(ControlName);
		
		enqueueWindow(window.priority,pair);
	}
	
	public static void showSingleDialogWindow(String textKey, String leftIcon, String sid, boolean leftSpeak, boolean needClose)
	{
		final ArrayList<Object> responce = new ArrayList<Object>();
		
		responce.add(textKey);
		responce.add(leftIcon);
		responce.add(sid);
		responce.add(leftSpeak);
		responce.add(needClose);
		
		String ControlName = "SingleDialogWindow";
		Pair<String, ArrayList<Object>> pair = new Pair<String, ArrayList<Object>>(ControlName, responce);
		
		// This is queued with the priority of DialogWindow, not a control of its own.
		UIElement window = WindowManager2.getInstance().getControl("DialogWindow");
		
		enqueueWindow(window.priority, pair);
	}
	
	public static void showQuestFinalWindow(ArrayList<Resource> reward)
	{
		ArrayList<Object> responce = new ArrayList<Object>();
		
		for (Resource element : reward)
		{
			responce.add(element);
		}
		
		String ControlName = "SearchFinalWindow";
		Pair<String, ArrayList<Object>> pair = new Pair<String, ArrayList<Object>>(ControlName, responce);
		
		UIElement window = WindowManager2.getInstance().getControl("QuestFinalWindow");
		
		enqueueWindow(window.priority,pair);
	}
	
	/**
	 * A control is blocked when its root control's name, paired with its own identifier, is in
	 * blockedControlsList. Layer 4 controls and roots with no name are never blocked.
	 */
	public static boolean isControlBlocked(UIElement elem)
	{
		if (elem.layer == 4)
		{
			return false;
		}
		
		String val = elem.identifier;
		
		// the flag is stored under the name of the top-level control
		while (elem.parent != null)
		{
			elem = elem.parent;
		}
		
		if (elem.name == null)
		{
			return false;
		}
	
		Pair<String, String> flag = new Pair<String, String>(elem.name, val == null ? "default" : val);
		
		if (GameState.blockedControlsList.size() <= 0)
		{
			return false;
		}
		else
		{
			if (!GameState.blockedControlsList.contains(flag))
			{
				return false;
			}
		}
		
		return true;
	}
	
	public static String resolveStringId(String id)
	{
		int resource_id = 0;
		
		try
		{
			resource_id = Integer.parseInt(id);
			// A numeric id is looked up as the string resource "sid_<id>", so "42" reads "sid_42".
			// A non-numeric id or a missing resource throws, and the id is returned unchanged.
			resource_id = RunGame.getInstance().getResources().getIdentifier("sid_" + resource_id, "string", RunGame.getInstance().getPackageName());
			id = RunGame.getInstance().getString(resource_id);
		}
		catch (Exception e)
		{		
			e.printStackTrace();
		}
				
		return id;
	}
	
	public static void disableLocationPurchase()
	{
		GameState.locationPurchaseDisabled = true;
	}
	
	public static void showFirstAt(int orientation)
	{
		// Only the head of the queue under this key is shown, and it is not removed here. An
		// absent or empty queue shows nothing.
		ArrayList<Pair<String,ArrayList<Object>>> respond = (ArrayList<Pair<String,ArrayList<Object>>>) GameState.queuedWindowsById.get(orientation);
				
		if (respond != null && respond.size() > 0)
		{
			Pair<String,ArrayList<Object>> attr = respond.get(0);
			showWindowFromPair(attr);
		}
	}
	
	public static void refreshQuestBook(int number, String find)
	{
		UIElement questBook = WindowManager2.getInstance().getControl("QuestsBook");
		
		if (questBook != null)
		{
			final UIVerticalSlide onlyQuestSlider = (UIVerticalSlide) questBook.findById("QuestBookSlider");
			
			onlyQuestSlider.clearItems();
			
			final Image ramka = new Image("ramka_knigi.png");
			
			// With no current adventure the book shows a story chapter and its arrows. Otherwise
			// it shows the adventure title and text, and the arrows are left as they were.
			if (GameState.currentAdventure == null)
			{
				// The chapter actually shown is stored in GameState.chapter.
				number = CommonHelper.findPreviousActiveQuest(number);
				
				GameState.chapter = number;				
				boolean enabled = false;
								
				if (number != 1)
				{
					int k = number;
					
					// look for an earlier chapter with a started quest
					do
					{
						k--;
						if (GameState.questStateList != null && GameState.sortedCounts.containsKey(k))
						{
							for (QuestState entry : GameState.questStateList)
							{
								if (entry.level == k && entry.flags == -1 && entry.status != 0)
								{
									enabled = true;
									break;
								}
							}
						}
						else
						{
							// A chapter with no block in sortedCounts counts as not reachable.
							enabled = false;
						}
											
					} while (k > 0 && !enabled);
					
					if (enabled == true)
					{
						questBook.findById("LeftButton").setEnabled(true);
					}
					else
					{
						questBook.findById("LeftButton").setEnabled(false);
					}
				}
				else
				{
					questBook.findById("LeftButton").setEnabled(false);						
				}
				
				if (number != GameState.maxChapter)
				{
					int k = number;
					enabled = false;
				
					// look for a later chapter with a started quest
					do
					{
						k++;
						if (GameState.questStateList != null && GameState.sortedCounts.containsKey(k))
						{
							for (QuestState entry : GameState.questStateList)
							{
								if (entry.level == k && entry.flags == -1 && entry.status != 0)
								{
									enabled = true;
									break;
								}
							}
						}
						else
						{
							enabled = false;
						}				
					} while (k < GameState.maxChapter && !enabled);
									
					if (enabled == true)
					{
						questBook.findById("RightButton").setEnabled(true);
					}
					else
					{
						questBook.findById("RightButton").setEnabled(false);							
					}
				}
				else
				{
					questBook.findById("RightButton").setEnabled(false);
				}
				
				if (GameState.sortedCounts != null)
	            {
					QCChapterBlock scheme = GameState.sortedCounts.get(number);
					
					if (scheme != null)
					{						
						Image nick = new Image("chapter" + scheme.number + ".png");
						
						if (nick != null)
						{
							((UIImage)questBook.findById("ChpterNum")).setImage(nick, true);									
							// Centres the chapter number image in ChapterWnd, truncated to whole
							// pixels. A 300 wide window and a 120 wide image give 90.
							float padding = (questBook.findById("ChapterWnd").size.x - nick.getWidth())/2;
							int px = (int)(padding);
							
							questBook.findById("ChpterNum").setPosition(new PointF(px, questBook.findById("ChpterNum").position.y));
						}
						
						((UIText)questBook.findById("ChapterTitle")).setTextOrBlank(resolveStringId(scheme.title));
						((UIText)questBook.findById("ChapterText")).setTextOrBlank(resolveStringId(scheme.description));						
					}
	            }
			}
			else
			{
				((UIText)questBook.findById("ChapterTitle")).setTextOrBlank(TextConstants.getAdventureChapterTitle());
				((UIText)questBook.findById("ChapterText")).setTextOrBlank(TextConstants.getAdventureChapterText());
			}
			
			if (GameState.questStateList != null)
			{
				for (QuestState entry : GameState.questStateList)
				{
					// Story mode lists only the shown chapter. Adventure mode lists every chapter
					// of the current adventure except negative ones. Status 0 is never listed.
					if (GameState.currentAdventure == null)
					{
						if (entry.level != number || entry.status == 0)
						{
							continue;
						}
					}
					else
					{
						if (entry.flags != GameState.currentAdventure.adventureNum || entry.status == 0 || entry.level < 0)
						{
							continue;
						}
					}
										
					final  UIWindow slider = new UIWindow(new PointF(0.0F, 0.0F), ramka.getSize(), ramka.picture.name, onlyQuestSlider, true, 0, 0, -1L, false, null, null);
					
					slider.enabled = true;
					
					Image image = new Image(entry.icon);
							
					// The first load only checks that a picture exists. The one that is scaled and
					// shown is a separate Image.
					if (image != null && image.picture != null)
					{
						final Image begger = new Image(entry.icon, null, true);
						
						PointF pozz = new PointF(ControlConstants.QuestFrameX,ControlConstants.QuestFrameY);
						PointF siszz = new PointF(ControlConstants.QuestFrameW,ControlConstants.QuestFrameH);
						
						// The smaller of the two ratios fits the whole picture inside the frame at
						// its own aspect ratio. A 200x100 picture in a 100x80 frame gives 0.5 and
						// 0.8, so it scales by 0.5.
						float x = siszz.x / begger.getWidth();
						float y = siszz.y / begger.getHeight();
						
						float finalScale = Math.min(x,y);
						
						// The scaled picture is pinned to the bottom-right corner of the frame. In
						// the example above it is drawn 100x50, so it shifts 0 right and 30 down.
						pozz = new PointF(pozz.x + siszz.x - finalScale*begger.getWidth(), pozz.y + siszz.y - finalScale*begger.getHeight());
						
						begger.scale(finalScale,finalScale);
						
						final UIElement dollyQuestGiver = new UIImage(pozz, siszz, begger.picture.name, slider, true, "QuestGiverImage");
						dollyQuestGiver.enabled = false;
						slider.addChild(dollyQuestGiver);
						
						((UIImage)slider.findById("QuestGiverImage")).setPosition(pozz);
						((UIImage)slider.findById("QuestGiverImage")).setImage(begger, false);	
					}
					
					if (entry.title != null)
					{
						final UIElement textlabel = new UIText(new PointF(ControlConstants.QuestTextFramePosX, ControlConstants.QuestTextFramePosY), new PointF(ControlConstants.QuestTextFrameW, ControlConstants.QuestTextFrameH), null, slider, true, true, resolveStringId(entry.title), ControlConstants.QUEST_TITLE_TEXT_SIZE, null, 1, "#3F1507", null);
						
						textlabel.enabled = false;
						
						slider.addChild(textlabel);
					}
					
					Image statusBoxImage = new Image("dop_okno.png");
					
					final UIElement statusBox = new UIWindow(new PointF(ControlConstants.QUEST_STATUS_BOX_X,ControlConstants.QUEST_STATUS_BOX_Y), statusBoxImage.getSize(), statusBoxImage.picture.name, slider, true, 0, 0, -1L, false, null, null);
					
					statusBox.enabled = false;
					
					slider.addChild(statusBox);
						
					// Status 1 is shown as active. Any other non-zero status is shown as
					// completed, in green, with the received icon.
					if (entry.status == 1)
					{
						slider.addChild(new UIText(new PointF(ControlConstants.QUEST_STATUS_TEXT_X, ControlConstants.QUEST_STATUS_TEXT_Y), statusBoxImage.getSize(), null, slider, false, true, TextConstants.getQuestActiveText(), ControlConstants.QUEST_STATUS_TEXT_SIZE, null, 1, "#3F1507", null));
					}
					else
					{
						slider.addChild(new UIText(new PointF(ControlConstants.QUEST_STATUS_TEXT_X, ControlConstants.QUEST_STATUS_TEXT_Y), new PointF(3f/4*statusBoxImage.getWidth(), statusBoxImage.getHeight()), null, slider, false, true, TextConstants.getQuestCompletedText(), ControlConstants.QUEST_STATUS_TEXT_SIZE, null, 1, "#228B22", null));
						slider.addChild(new UIImage(new PointF(ControlConstants.QUEST_RECEIVED_ICON_X,ControlConstants.QUEST_RECEIVED_ICON_Y),"received_1.png"));
					}
					
					if (entry.key != null)
					{
						slider.setClickListener(new IOpenQuestClick(entry.key));
					}
					
					if (find != null && entry.key != null)
					{
						if (find.equals(entry.key))
						{
							int index = onlyQuestSlider.queueAdd(slider);
							
							// The matching quest is scrolled into view by its queue index. The
							// continue below keeps it from being queued a second time.
							onlyQuestSlider.scrollOffset.y = -index;
							
							continue;
						}
					}
					
					onlyQuestSlider.queueAdd(slider);
				}
			}
		}
		
		if (questBook != null)
		{
			questBook.activate();
		}
	}
	
	public static void dismissElement(UIElement control)
	{
		// Inactive controls are left untouched. Layer 8 controls are only deactivated; they are
		// neither reset nor queued for removal.
		if (control.isActive())
		{
			control.deactivate();
			
			if (control.layer != 8)
			{
				control.reset();			
				WindowManager2.getInstance().queueRemoval(control);
			}
		} 
	}


    /**
     * Fills the AdventureRecipe window for one adventure and then shows it. The slider is emptied
     * first, so showing the window again does not stack old cards.
     */
    public static void fillAdventureWindow(Adventure adventure) {
        AdventureRecipe recipe = adventure.recipe;
        UIWindow window = (UIWindow) WindowManager2.getInstance().getControl("AdventureRecipe");

        UIVerticalSlide adventureSlider = (UIVerticalSlide) window.findById("AdventureSlider");
        adventureSlider.clearItems();

        UIText title = (UIText) window.findById("Title");
        title.setTextOrBlank(recipe.name);

        UIButton go = (UIButton) window.findById("Go");
        go.setClickListener(new IOpenAdventureLocationFromRecipeClick(adventure));

        UIButton LetsGo = (UIButton) window.findById("LetsGo");
        UIButton goButton = (UIButton) window.findById("Go");
        LetsGo.setText(TextConstants.getLetsGoText());
        goButton.setText(TextConstants.getGoText());

        UIText speedGoCost = (UIText) window.findById("SpeedGoCost");
        speedGoCost.setTextOrBlank(Integer.toString(adventure.recipe.rewardItems));

        // Both LetsGo and LetsGoGo open the location through the gold variant of the click.
        window.findById("LetsGo").setClickListener(new IOpenAdventureLocationFromRecipeForGoldClick(adventure));
        window.findById("LetsGoGo").setClickListener(new IOpenAdventureLocationFromRecipeForGoldClick(adventure));

        UIText strText = (UIText) window.findById("Strawberry");
        strText.setTextOrBlank("" + recipe.rewardCoins);

        UIText mouseGoodies = (UIText) window.findById("Mouse");
        mouseGoodies.setTextOrBlank("" + recipe.durationSeconds);

        UIText timeGoodies = (UIText) window.findById("Time");
        timeGoodies.setTextOrBlank("" + recipe.getFormattedDuration(0f));

        UIText softCurrency = (UIText) window.findById("SoftCurrency");
        softCurrency.setTextOrBlank("" + recipe.rewardXp);

        ArrayList<Resource> productItems = recipe.getOutputs(0f);
        ArrayList<Resource> recipeItems = recipe.getCosts();

        //Создаем для странствия плашку для бесплатной еды
        if (adventure.recipe.controlCount != 0) {
            // The free-food card is tagged with the currency item's id. Product cards are tagged
            // with the recipe id.
            String tag = Long.toString(GameItem.CURRENCY_MICE_FOOD.Id());
            Resource item = Resource.ofCurrency(GameItem.CURRENCY_MICE_FOOD, adventure.recipe.controlCount);

            Image windowPlaceImg = new Image("window_mine_production_02.png");
            UIWindow window_mine_production = new UIWindow(new PointF(0, 0), windowPlaceImg.getSize(), null, adventureSlider, true, 0, 0, -1, false, null, tag);
            UIWindow window_mine_production0 = new UIWindow(new PointF(0, 0), windowPlaceImg.getSize(), windowPlaceImg.picture.name,
                    window_mine_production, true, 0, 0, -1, false, null, null);
            UIWindow info_mine_production = new UIWindow(new PointF(0, 0), windowPlaceImg.getSize(), windowPlaceImg.picture.name,
                    window_mine_production, false, 6, 300, -1, false, null, null);
            UIText info_mine_production_info_mine_name = new UIText(new PointF(ControlConstants.infoTextX, ControlConstants.infoTextY), new PointF(
                    info_mine_production.size.x - ControlConstants.infoTextWidthInset, info_mine_production.size.y - ControlConstants.infoTextHeightInset), null,
                    info_mine_production, false, true,
                    "Need description!", ControlConstants.infoTextFontSize, null, 1, "#3F1507",
                    item.type.description);
            info_mine_production.addChild(info_mine_production_info_mine_name);
            // The placeholder text stays unless the description is non-null and non-empty.
            if (item.type.description != null && !item.type.description.equals("")) {
                info_mine_production_info_mine_name.setTextOrBlank(item.type.description);
            }

            window_mine_production0.enabled = true;
            info_mine_production.enabled = true;
            window_mine_production.addChild(window_mine_production0);
            window_mine_production.addChild(info_mine_production);

            Image iconImg = item.type.smallImage;
            UIImage icon = new UIImage(new PointF((window_mine_production0.size.x - iconImg.getWidth()) / 2f, (window_mine_production0.size.y - iconImg.getHeight()) / 2f - ControlConstants.itemIconOffsetY), iconImg.picture.name);

            if (icon != null) {
                window_mine_production0.addChild(icon);
            }

            UIText title0 = new UIText(new PointF(0, window_mine_production0.size.y - ControlConstants.itemTitleFontSize + ControlConstants.itemTitleOffsetY), new PointF(window_mine_production0.size.x, ControlConstants.itemTitleHeight), null, null, false, true, item.type.title, ControlConstants.itemTitleFontSize, null, 1, "#3F1507", null);
            window_mine_production0.addChild(title0);

            Image info_mine_production0Btn = new Image("button_query.png");
            UIButton info_mine_production0btn = new UIButton(new PointF(window_mine_production0.size.x - info_mine_production0Btn.getWidth(), ControlConstants.queryButtonY), info_mine_production0Btn.getSize(), info_mine_production0Btn.picture.name, window_mine_production0, true, true,
                    "button_query_pressed.png", null, "", 20, 0, null);
            info_mine_production0btn.setClickListener(new ShowInformClick(window_mine_production0, info_mine_production));

            Image info_mine_production1Btn = new Image("button_query.png");
            UIButton info_mine_production1btn = new UIButton(new PointF(info_mine_production.size.x - info_mine_production1Btn.getWidth(), ControlConstants.queryButtonY), info_mine_production1Btn.getSize(), info_mine_production1Btn.picture.name, info_mine_production, true, true,
                    "button_query_pressed.png", null, "", 20, 0, null);
            info_mine_production1btn.setClickListener(new HideInformClick(window_mine_production0, info_mine_production));

            window_mine_production0.addChild(info_mine_production0btn);
            info_mine_production.addChild(info_mine_production1btn);


            // The free-food card is queued before the product cards, so it comes first in the
            // slider.
            adventureSlider.queueAdd(window_mine_production);
        }

        if (productItems != null && productItems.size() != 0) {
            for (Resource item : productItems) {
                String tag = Long.toString(recipe.getRecipeId());

                Image windowPlaceImg = new Image("window_mine_production_02.png");
                UIWindow window_mine_production = new UIWindow(new PointF(0, 0), windowPlaceImg.getSize(), null, adventureSlider, true, 0, 0, -1, false, null, tag);
                UIWindow window_mine_production0 = new UIWindow(new PointF(0, 0), windowPlaceImg.getSize(), windowPlaceImg.picture.name,
                        window_mine_production, true, 0, 0, -1, false, null, null);
                UIWindow info_mine_production = new UIWindow(new PointF(0, 0), windowPlaceImg.getSize(), windowPlaceImg.picture.name,
                        window_mine_production, false, 6, 300, -1, false, null, null);
                UIText info_mine_production_info_mine_name = new UIText(new PointF(ControlConstants.infoTextX, ControlConstants.infoTextY), new PointF(
                        info_mine_production.size.x - ControlConstants.infoTextWidthInset, info_mine_production.size.y - ControlConstants.infoTextHeightInset), null,
                        info_mine_production, false, true,
                        "Need description!", ControlConstants.infoTextFontSize, null, 1, "#3F1507",
                        item.type.description);
                info_mine_production.addChild(info_mine_production_info_mine_name);
                if (item.type.description != null && !item.type.description.equals("")) {
                    info_mine_production_info_mine_name.setTextOrBlank(item.type.description);
                }

                window_mine_production0.enabled = true;
                info_mine_production.enabled = true;
                window_mine_production.addChild(window_mine_production0);
                window_mine_production.addChild(info_mine_production);

                Image iconImg = item.type.smallImage;
                UIImage icon = new UIImage(new PointF((window_mine_production0.size.x - iconImg.getWidth()) / 2f, (window_mine_production0.size.y - iconImg.getHeight()) / 2f - ControlConstants.itemIconOffsetY), iconImg.picture.name);

                if (icon != null) {
                    window_mine_production0.addChild(icon);
                }

                UIText title0 = new UIText(new PointF(0, window_mine_production0.size.y - ControlConstants.itemTitleFontSize + ControlConstants.itemTitleOffsetY), new PointF(window_mine_production0.size.x, ControlConstants.itemTitleHeight), null, null, false, true, item.type.title, ControlConstants.itemTitleFontSize, null, 1, "#3F1507", null);
                window_mine_production0.addChild(title0);

                Image info_mine_production0Btn = new Image("button_query.png");
                UIButton info_mine_production0btn = new UIButton(new PointF(window_mine_production0.size.x - info_mine_production0Btn.getWidth(), ControlConstants.queryButtonY), info_mine_production0Btn.getSize(), info_mine_production0Btn.picture.name, window_mine_production0, true, true,
                        "button_query_pressed.png", null, "", 20, 0, null);
                info_mine_production0btn.setClickListener(new ShowInformClick(window_mine_production0, info_mine_production));

                Image info_mine_production1Btn = new Image("button_query.png");
                UIButton info_mine_production1btn = new UIButton(new PointF(info_mine_production.size.x - info_mine_production1Btn.getWidth(), ControlConstants.queryButtonY), info_mine_production1Btn.getSize(), info_mine_production1Btn.picture.name, info_mine_production, true, true,
                        "button_query_pressed.png", null, "", 20, 0, null);
                info_mine_production1btn.setClickListener(new HideInformClick(window_mine_production0, info_mine_production));

                window_mine_production0.addChild(info_mine_production0btn);
                info_mine_production.addChild(info_mine_production1btn);


                adventureSlider.queueAdd(window_mine_production);
            }
        }
        // Cost entry i maps to the 1-based controls Res(i+1), ResName(i+1), Img(i+1),
        // ResCount(i+1) and so on. Slots past the last cost entry are not changed here.
        if (recipeItems != null && recipeItems.size() != 0) {
            PointF centered_ico_pos = new PointF();
            for (int i = 0; i < recipeItems.size(); i++) {
                // A null cost entry hides its slot.
                if (recipeItems.get(i) == null) {
                    UIWindow resWindow = (UIWindow) window.findById(("Res") + (i + 1));
                    resWindow.active = false;
                } else {
                    UIWindow resWindow = (UIWindow) window.findById(("Res") + (i + 1));
                    resWindow.active = true;
                    UIText resText = (UIText) window.findById(("ResName") + (i + 1));
                    resText.setTextOrBlank(recipeItems.get(i).type.title);
                    UIImage resImg = (UIImage) window.findById(("Img") + (i + 1));
                    resImg.setImage(recipeItems.get(i).type.smallImage, false);
                    // Every slot centers its icon using the size of Res1, so all slots are assumed
                    // to be that size. For example, Res1 width 200 and icon width 80 give x = 60.
                    centered_ico_pos.x = (window.findById("Res1").size.x - recipeItems.get(i).type.smallImage.getWidth()) / 2f;
                    centered_ico_pos.y = (window.findById("Res1").size.y - recipeItems.get(i).type.smallImage.getHeight()) / 2f + ControlConstants.resIconOffsetY;
                    resImg.setPosition(centered_ico_pos);

                    UIText resCntText = (UIText) window.findById(("ResCount") + (i + 1));
                    // Both amounts are cast to int before they are shown. A held amount of 3.9
                    // against a cost of 5 shows as "3/5".
                    resCntText.setTextOrBlank((int) GameState.getResourceAmount(recipeItems.get(i).type) + "/" + (int) recipeItems.get(i).getValue());
                    if (CommonHelper.canAfford(recipeItems.get(i).type, recipeItems.get(i).getValue())) {
                        resWindow.setImage("window_received.png");
                        UIText text = (UIText) window.findById(("ResEnough") + (i + 1));
                        text.activate();
                        UIButton enp = (UIButton) window.findById(("NotResEnough") + (i + 1));
                        enp.deactivate();
                        UIWindow uiWindow = (UIWindow) window.findById("Res" + (i + 1));
                        // An affordable slot has its click removed, so tapping it does not start a
                        // purchase.
                        uiWindow.setClickListener((Click) null);
                        UIWindow window1 = (UIWindow) window.findById("Res" + (i + 1));
                        UIWindow info2 = (UIWindow) window.findById(("Res") + (i + 1) + "Info");
                        UIButton temp = (UIButton) window.findById(("Info") + (i + 1) + "Btn");
                        UIButton temp2 = (UIButton) window.findById(("BackInfo") + (i + 1) + "Btn");

                        info2.setImage("window_received.png");
                        UIText title2 = (UIText) window.findById(("Info") + (i + 1));
                        title2.setTextOrBlank(recipeItems.get(i).type.description);

                        temp.setClickListener(new ShowInformClick(window1, info2));
                        temp2.setClickListener(new HideInformClick(window1, info2));

                    } else {
                        float nowHas = GameState.getResourceAmount(recipeItems.get(i).type);
                        // For example, holding 3 with value 5 and costPerUnit 2 gives needs = 10
                        // and need = |3 - 10| = 7. The difference is truncated toward zero before
                        // abs is applied.
                        float needs = recipeItems.get(i).getValue() * recipeItems.get(i).type.sellPrice;
                        Integer need = (int) (nowHas - needs);
                        need = Math.abs(need);
                        String yeahYeah = TextConstants.getBuyText() + "     " + need;
                        resWindow.setImage("window_object.png");
                        UIText resForBuy = (UIText) window.findById(("ResEnough") + (i + 1));
                        resForBuy.deactivate();
                        UIButton enp = (UIButton) window.findById(("NotResEnough") + (i + 1));
                        enp.activate();
                        enp.setText(yeahYeah);

                        UIWindow paywindow = (UIWindow) window.findById("Res" + (i + 1));
                        // The same purchase click goes on both the slot and its buy button.
                        paywindow.setClickListener(new IBuyResClick(4, recipeItems.get(i), need, recipe));
                        enp.setClickListener(new IBuyResClick(4, recipeItems.get(i), need, recipe));


                        /*ADD QUESTION */
                        UIWindow window1 = (UIWindow) window.findById("Res" + (i + 1));
                        UIWindow info2 = (UIWindow) window.findById(("Res") + (i + 1) + "Info");
                        UIButton temp = (UIButton) window.findById(("Info") + (i + 1) + "Btn");
                        UIButton temp2 = (UIButton) window.findById(("BackInfo") + (i + 1) + "Btn");

                        info2.setImage("window_object.png");
                        UIText title2 = (UIText) window.findById(("Info") + (i + 1));
                        title2.setTextOrBlank(recipeItems.get(i).type.description);

                        temp.setClickListener(new ShowInformClick(window1, info2));
                        temp2.setClickListener(new HideInformClick(window1, info2));
                        /*END ADD QUESTION*/
                    }
                }
            }
        }
        window.activate();
    }

    /**
     * Refreshes the cost slots of an already filled AdventureRecipe window. Unlike
     * fillAdventureWindow, it does not change whether a slot is active or set up the info panels.
     * Null entries are skipped and keep their current state.
     */
    public static void updateRecipeResources(AdventureRecipe recipe) {
        UIWindow window = (UIWindow) WindowManager2.getInstance().getControl("AdventureRecipe");

        ArrayList<Resource> recipeItems = recipe.getCosts();
        // A null cost list leaves the window unchanged.
        if (recipeItems != null) {
            PointF centered_ico_pos = new PointF();
            for (int i = 0; i < recipeItems.size(); i++) {
                if (recipeItems.get(i) == null) {
                    continue;
                } else {
                    UIText resText = (UIText) window.findById(("ResName") + (i + 1));
                    resText.setTextOrBlank(recipeItems.get(i).type.title);
                    UIImage resImg = (UIImage) window.findById(("Img") + (i + 1));
                    resImg.setImage(recipeItems.get(i).type.smallImage, false);
                    centered_ico_pos.x = (window.findById("Res1").size.x - recipeItems.get(i).type.smallImage.getWidth()) / 2f;
                    centered_ico_pos.y = (window.findById("Res1").size.y - recipeItems.get(i).type.smallImage.getHeight()) / 2f + ControlConstants.resIconOffsetY;
                    resImg.setPosition(centered_ico_pos);

                    UIText resCntText = (UIText) window.findById(("ResCount") + (i + 1));
                    resCntText.setTextOrBlank((int) GameState.getResourceAmount(recipeItems.get(i).type) + "/" + (int) recipeItems.get(i).getValue());
                    if (CommonHelper.canAfford(recipeItems.get(i).type, recipeItems.get(i).getValue())) {
                        UIWindow resWindow = (UIWindow) window.findById(("Res") + (i + 1));
                        resWindow.setImage("window_received.png");
                        UIText text = (UIText) window.findById(("ResEnough") + (i + 1));
                        text.activate();
                        UIButton enp = (UIButton) window.findById(("NotResEnough") + (i + 1));
                        enp.deactivate();
                        UIWindow uiWindow = (UIWindow) window.findById("Res" + (i + 1));
                        uiWindow.setClickListener((Click) null);
                    } else {
                        float nowHas = GameState.getResourceAmount(recipeItems.get(i).type);
                        float needs = recipeItems.get(i).getValue() * recipeItems.get(i).type.sellPrice;
                        // This uses the same truncation and abs as fillAdventureWindow. The two
                        // must stay in step so the buy text matches after a refresh.
                        Integer need = (int) (nowHas - needs);
                        need = Math.abs(need);
                        String yeahYeah = TextConstants.getBuyText() + "     " + need;
                        UIWindow resWindow = (UIWindow) window.findById(("Res") + (i + 1));
                        resWindow.setImage("window_object.png");
                        UIText resForBuy = (UIText) window.findById(("ResEnough") + (i + 1));
                        resForBuy.deactivate();
                        UIButton enp = (UIButton) window.findById(("NotResEnough") + (i + 1));
                        enp.activate();
                        enp.setText(yeahYeah);

                        UIWindow paywindow = (UIWindow) window.findById("Res" + (i + 1));
                        paywindow.setClickListener(new IBuyResClick(4, recipeItems.get(i), need, recipe));
                        enp.setClickListener(new IBuyResClick(4, recipeItems.get(i), need, recipe));
                    }
                }
            }
        }
    }

    /**
     * Rewrites the pending build list so that an entry with no character but with a target that
     * has no character-needed event uses the target itself as its character. A new list is built
     * and then swapped in, so the list is not changed while it is being iterated. Entry order is
     * kept.
     */
    public static void fixBuildQueue(AnimatedObjectPosition obj, int type) {
        ArrayList<Pair<Recipe, Pair<ObjectPosition, ObjectPosition>>> recipesToCreate = GameState.pendingList;
        ArrayList<Pair<Recipe, Pair<ObjectPosition, ObjectPosition>>> fixedList = new ArrayList<Pair<Recipe, Pair<ObjectPosition, ObjectPosition>>>();
        for (Pair<Recipe, Pair<ObjectPosition, ObjectPosition>> r : recipesToCreate) {
            Recipe d = r.first;
            ObjectPosition character = r.second.first;
            ObjectPosition mine = r.second.second;

            // The target stands in for the character only when the character is null, the target
            // is not null, and the target has no key in objectsCharNeedEvents. Every other entry
            // is copied over with the same values.
            if (character == null && mine != null && !GameState.objectsCharNeedEvents.containsKey(mine)) {
                character = mine;
            }
            Pair<ObjectPosition, ObjectPosition> n = new Pair<ObjectPosition, ObjectPosition>(character, mine);
            fixedList.add(new Pair<Recipe, Pair<ObjectPosition, ObjectPosition>>(d, n));
        }
        GameState.pendingList = fixedList;
        // This runs after pendingList has been replaced, so the selection update sees the
        // rewritten entries.
        updateNeedSelection(obj, type);
    }

    /**
     * Completes a placement. State 3 becomes 1: the cost is charged and a build event is queued.
     * State 4 becomes 0 and no cost is charged. The confirm and constructor windows are then
     * closed, and placement may restart.
     */
    public static void finishBuilding(ObjectPosition obj) {
        //Играем звук объекта строительства
        mSoundTrack.playObjectSoundNamed(obj, "building_install");

        VisibleMap.setEditMode(false);
        CommonHelper.markAllShopTabsNew();
        // The state is saved before the checks below change it. The re-placement choice at the end
        // depends on the state the object had on entry, not the state it has after this call.
        int saveState = obj.state;

        if (((MapObject) obj.drawObject).sprite == EntityType.OBJECT_TYPE_DECORATION || ((MapObject) obj.drawObject).sprite == EntityType.OBJECT_TYPE_DECORATION_UNSORT) {
            //Если наверху нет бонуса от декора,то присваиваем,иначе идем дальше)
            if (obj.attributes == null) {
                obj.attributes = ObjectAtributes.create();
            }
            if (obj.attributes.decorationBonusResource == null) {
                BuildingInfo bi = ((MapObject) obj.drawObject).buildingInfo;
                obj.attributes.decorationBonusResource = Resource.ofCurrency(GameItem.BONUS_PERCENT, bi.bonus);
            }
            CommonHelper.applyBonusToHouses(obj);
        }

        // This runs before the two state changes below. An object that moves from 4 to 0 in this
        // call does not raise this quest event.
        if (obj.state == 0) {
            QuestEventHandler.handleEvent(new QuestEvent(5, 1, String.valueOf(((MapObject) obj.drawObject).name), null, obj.drawObject, null, null));
        }
        // These checks are separate ifs, not else-ifs. Since state 3 becomes 1 here, the state 4
        // block below cannot also run for the same object.
        if (obj.state == 3)
        {
            QuestEventHandler.handleEvent(new QuestEvent(4, 2, ((MapObject) obj.drawObject).name, null, obj, null, null));
            GameState.incrementQuestCounter(((MapObject) obj.drawObject).name); // copies built: the shop's limits read it
            obj.state = 1;
            Resource cost = ((MapObject) obj.drawObject).buildingInfo.shopCost;
            // The shop cost is taken off by passing a negative amount. For example, a cost of 50
            // passes -50.
            CommonHelper.changeResource(cost.type, -cost.getValue());
            obj.startTime = System.currentTimeMillis();

            // Добавляем источник траты
            try {
                if (((MapObject) obj.drawObject).buildingInfo.shopCost.type == GameState.getItemByType(GameItem.CURRENCY_HARD_CURRENCY)) {

                    StatisticHelper.purchaseCrystalEvent(EffectKind.BYE_BUILDING_OR_OBJECT,
                            Math.round(((MapObject) obj.drawObject).buildingInfo.shopCost.getValue()),
                            1, 0, ((MapObject) obj.drawObject).name, 0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            BuildBuildingEvent e = new BuildBuildingEvent(obj);
            EventQueue.getInstance().enqueue(e);
            // The queued event is also recorded against the object in objectsEvents.
            GameState.objectsEvents.put(obj, e);

            if (((MapObject) obj.drawObject).sprite == EntityType.OBJECT_TYPE_MINE) {
                UpdateSliderEvent resUpdate = new UpdateSliderEvent(obj);
                EventQueue.getInstance().enqueue(resUpdate);
            }
            if (((MapObject) obj.drawObject).sprite == EntityType.OBJECT_TYPE_FACTORY) {
                UpdateSliderEvent resUpdate = new UpdateSliderEvent(obj);
                EventQueue.getInstance().enqueue(resUpdate);
            }

            // Only the listed kinds add buildingPrice. Any other kind adds nothing here.
            switch (((MapObject) obj.drawObject).sprite) {
                case OBJECT_TYPE_ATTRACTION:
                case OBJECT_TYPE_HOUSE:
                case OBJECT_TYPE_FACTORY:
                case OBJECT_TYPE_MINE:
                case OBJECT_TYPE_TRAVEL:
                case OBJECT_TYPE_DECORATION:
                case OBJECT_TYPE_DECORATION_UNSORT:
                case OBJECT_TYPE_ROAD:
                    GameState.addItem(((MapObject) obj.drawObject).buildingInfo.shopCost.type);
                    break;
            }


            switch (((MapObject) obj.drawObject).sprite) {
                // Only the sorted decoration kind also calls handleObjectAction. The unsorted kind
                // and roads raise only the quest event.
                case OBJECT_TYPE_DECORATION: {
                    QuestEventHandler.handleEvent(new QuestEvent(4, 1, ((MapObject) obj.drawObject).name, null, obj, null, null));
                    CommonHelper.handleObjectAction(1, 5, obj);
                }
                break;
                case OBJECT_TYPE_DECORATION_UNSORT: {
                    QuestEventHandler.handleEvent(new QuestEvent(4, 1, ((MapObject) obj.drawObject).name, null, obj, null, null));
                }
                break;
                case OBJECT_TYPE_ROAD: {
                    QuestEventHandler.handleEvent(new QuestEvent(4, 1, ((MapObject) obj.drawObject).name, null, obj, null, null));
                }
                break;
            }
        }
        if (obj.state == 4) {
            obj.state = 0;

            switch (((MapObject) obj.drawObject).sprite) {
                case OBJECT_TYPE_ATTRACTION:
                case OBJECT_TYPE_FACTORY:
                case OBJECT_TYPE_MINE: {
                    CommonHelper.addObjectTag("house_idle.bin", obj);
                }
                break;
            }
            //проверка на мышиный домик
            if (obj.drawObject.getClass().getSimpleName().equals(MapObject.class.getSimpleName())) {
                if (((MapObject) obj.drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile())) {
                    CommonHelper.spawnCharacter(GameCharacter.MOUSE.BinFile(), new PointF(CommonHelper.getCenterPoint(obj).x, CommonHelper.getCenterPoint(obj).y));
                }
            }
        }

        // These steps run for every state, including states other than 3 and 4.
        WindowManager2.getInstance().getControl("Confirm").deactivate();
        UIWindow window = (UIWindow) WindowManager2.getInstance().getControl("Constructor");
        window.scheduleDetach();
        window.deactivate();

        obj.stopMoving();
        VisibleMap.getInstance().objects.changeLayer(obj, 1);
        GameState.buildingPosition = null;
        GameState.tmpPoint2 = null;

        //start pulse
        obj.markPulseTime();

        //Если не активно окно QuestFinalWindow, то покажем окно
        if (!WindowManager2.getInstance().getControl("QuestFinalWindow").isActive()) {
            // Если нужно поместить здание повторно
            if (saveState == 3 && ((MapObject) obj.drawObject).buildingInfo.fastPlacing && CommonHelper.canAffordBuilding(((MapObject) obj.drawObject).buildingInfo)) {
                // With fastPlacing on, a new build placement starts at once, but only if the
                // player can pay for another copy. Otherwise the main buttons are refreshed.
                CommonHelper.placeBuilding(((MapObject) obj.drawObject).buildingInfo, saveState, obj.invertedObject);
            } else if (saveState == 4 && ((MapObject) obj.drawObject).buildingInfo.fastPlacing) {
                CommonHelper.startPlacement(obj, obj.invertedObject);
            } else {
                refreshMainButtons();
            }
        }

        // This runs even when the follow-up above was skipped.
        CommonHelper.processPendingRemovals();
        VisibleMap.getInstance().objects.setNeedsSort(true);
    }



    /**
     * The icon is centered inside ItemContainer using the Item control's size, which is read after
     * setImage.
     */
    public static void showRandomItem(Resource res) {
        UIElement newItem = WindowManager2.getInstance().getControl("RandomItemWindow");

        UIImage item = (UIImage) newItem.findById("Item");

        item.setImage(res.type.smallImage, false);

        UIElement itemCont = newItem.findById("ItemContainer");

        PointF itemIcoPos = new PointF();
        itemIcoPos.x = (itemCont.size.x - newItem.findById("Item").size.x) / 2f;
        itemIcoPos.y = (itemCont.size.y - newItem.findById("Item").size.y) / 2f;
        ((UIImage) newItem.findById("Item")).setPosition(itemIcoPos);

        UIText text = (UIText) newItem.findById("Text");
        // The separator is a literal backslash followed by n, not a newline character.
        text.setTextOrBlank(res.type.title + ".\\n" + res.type.description);
        newItem.activate();

    }

    /**
     * A null tag does nothing. A null current is matched as "default". The entry is matched with
     * Pair equality on both fields.
     */
    public static void removeQueueEntry(String tag, String current) {
        if (tag != null) {
            Pair<String, String> entry;
            if (current == null)
                entry = new Pair<String, String>(tag, "default");
            else
                entry = new Pair<String, String>(tag, current);
            if (GameState.blockedControlsList.size() > 0)
                if (GameState.blockedControlsList.contains(entry))
                    GameState.blockedControlsList.remove(entry);
        }
    }


   public static void displayDialogWindow(String textKey, String leftIcon, String rightIcon, String sid, boolean leftSpeak, boolean showPortraits, boolean needClose) {
      String text = resolveStringId(textKey);
      DialogWindow dialog = new DialogWindow(text, leftIcon, rightIcon, sid, leftSpeak, showPortraits, needClose);
      WindowManager2.getInstance().getControl("PersonInHouse").deactivate();
      WindowManager2.getInstance().getControl("CharacterNeeds").deactivate();
      UIElement dialogControl = WindowManager2.getInstance().getControl("DialogWindow");
      UIElement nullWindow = dialogControl.findById("NullDialogWindow");
      UIElement nullNullWindow = nullWindow.findById("NullNullDialogWindow");
      UIElement nextButton = dialogControl.findById("NextBtn");
      UIElement iconLeft = dialogControl.findById("IconPersLeft");
      UIElement persLeft = dialogControl.findById("PersLeft");
      UIElement iconRight = dialogControl.findById("IconPersRight");
      UIElement persRight = dialogControl.findById("PersRight");
      UIElement persLeftBg = dialogControl.findById("PersLeftBg");
      UIElement persRightBg = dialogControl.findById("PersRightBg");
      UIElement textZone = dialogControl.findById("TextZone");
      UIElement textControl = dialogControl.findById("Text");
      nextButton.setEnabled(true);
      nullWindow.setEnabled(true);
      nullNullWindow.setEnabled(true);
      nextButton.setClickListener(new ICloseQuestWindowClick(dialogControl, dialog.needClose));
      // With needClose, only the Next button closes the dialog. Otherwise a tap on either
      // background layer closes it as well.
      if (dialog.needClose) {
         nullWindow.setClickListener((Click)null);
         nullNullWindow.setClickListener((Click)null);
         ((UIButton)nextButton).setText(TextConstants.getTextAj());
      } else {
         nullWindow.setClickListener(new ICloseQuestWindowClick(dialogControl, dialog.needClose));
         nullNullWindow.setClickListener(new ICloseQuestWindowClick(dialogControl, dialog.needClose));
         ((UIButton)nextButton).setText(TextConstants.getTextAi());
      }

      Image image;
      if (dialog.iconNameLeft != null) {
         // Reload the portrait only when the name changes, so repeated lines from the same speaker
         // reuse the current image.
         if (iconLeft.image == null || !iconLeft.image.picture.name.equals(dialog.iconNameLeft)) {
            image = new Image(dialog.iconNameLeft, (PointF)null, true);
            ((UIImage)iconLeft).setImage(image, true);
         }

         ((UIWindow)persLeft).active = true;
         ((UIImage)iconLeft).active = true;
      } else {
         ((UIWindow)persLeft).active = false;
         ((UIImage)iconLeft).active = false;
      }

      if (dialog.iconNameRight != null) {
         // The highlight is applied only when a new right portrait is loaded. A reused image keeps
         // its current highlight state.
         if (iconRight.image == null || !iconRight.image.picture.name.equals(dialog.iconNameRight)) {
            image = new Image(dialog.iconNameRight, (PointF)null, true);
            ((UIImage)iconRight).setImage(image, true);
            ((UIImage)iconRight).setHighlighted(true);
         }

         ((UIWindow)persRight).active = true;
         ((UIImage)iconRight).active = true;
      } else {
         ((UIWindow)persRight).active = false;
         ((UIImage)iconRight).active = false;
      }

      dialogControl.layer = 6;
      ((UIText)textControl).setTextOrBlank(dialog.questText);
      dialogControl.identifier = dialog.sid;
      if (dialog.leftSpeak) {
         if (textZone.image == null || !textZone.image.picture.name.equals("dialog_left.png")) {
            ((UIWindow)textZone).setImage("dialog_left.png");
         }

         // The icon on the side opposite the speaker becomes the active dialog control.
         GameState.activeDialogControl = iconRight;
         GameState.hoveredControl = persRightBg;
      } else {
         if (textZone.image == null || !textZone.image.picture.name.equals("dialog_right.png")) {
            ((UIWindow)textZone).setImage("dialog_right.png");
         }

         GameState.activeDialogControl = iconLeft;
         GameState.hoveredControl = persLeftBg;
      }

      GameState.lastMessageTime = System.currentTimeMillis();
      // Status windows are closed before the dialog is activated so they are not left open
      // alongside it.
      WindowManager2.getInstance().closeStatusWindows();
      dialogControl.activate();
   }

   public static void showDialog(String textKey, String leftIcon, String sid, boolean leftSpeak, boolean needClose) {
      displayDialogWindow(textKey, leftIcon, (String)null, sid, leftSpeak, true, needClose);
   }

   public static void showSearchFinalWindow(ArrayList resources) {
      UIElement window = WindowManager2.getInstance().getControl("QuestFinalWindow");
      window.identifier = "SearchFinalWindow";
      ArrayList awardTexts = new ArrayList();
      ArrayList awardImages = new ArrayList();
      if (resources.size() > 0) {
         for (int i = 0; i < resources.size(); i++) {
            Resource resource = (Resource)resources.get(i);
            if (resource.type.bigImage != null) {
               awardImages.add(resource.type.bigImage.picture.name);
            } else if (resource.type.smallImage != null) {
               awardImages.add(resource.type.smallImage.picture.name);
            }

            // The resource value is truncated toward zero for display.
            awardTexts.add(Integer.toString((int)resource.getValue()));
         }

         ((UIText)window.findById("QuestFinalDescription")).setTextOrBlank(TextConstants.getTextAt());
      } else {
         ((UIText)window.findById("QuestFinalDescription")).setTextOrBlank(TextConstants.getTextAu());
         // With no resources there is still one text-only award, so count is never zero and the
         // gap division below always has at least two gaps.
         awardTexts.add(TextConstants.getTextAv());
      }

      int count = awardTexts.size();
      Image portrait = new Image(GameCharacter.MOUSE.PortretFrame());
      ((UIImage)window.findById("IconPers")).setImage(portrait, true);
      PointF portraitPosition = new PointF();
      // Centre the portrait inside its frame.
      portraitPosition.x = (((UIWindow)window.findById("Pers")).size.x - ((UIImage)window.findById("IconPers")).size.x) / 2.0F;
      portraitPosition.y = (((UIWindow)window.findById("Pers")).size.y - ((UIImage)window.findById("IconPers")).size.y) / 2.0F;
      ((UIImage)window.findById("IconPers")).setPosition(portraitPosition);
      // Start from the full row width and subtract each shown block's width. What remains is split
      // into count + 1 equal gaps.
      float freeWidth = window.findById("Resourses").size.x;

      for (int i = 1; i <= count; i++) {
         freeWidth -= window.findById("AwardBlock" + i).size.x;
      }

      // Spread the award blocks evenly across the remaining width
      float gap = freeWidth / (count + 1);

      for (int i = 1; i <= count; i++) {
         PointF blockPosition = new PointF();
         // Every slot is placed using AwardBlock1's width, so all blocks are assumed equally wide.
         // With a Resourses width of 400, two blocks of 100 and a gap of 200 / 3 ≈ 66.7, the
         // blocks start at x ≈ 66.7 and x ≈ 233.3, leaving equal gaps at both edges and between
         // them.
         blockPosition.x = (window.findById("AwardBlock1").size.x + gap) * (i - 1) + gap;
         blockPosition.y = window.findById("AwardBlock1").getPosition().y;
         window.findById("AwardBlock" + i).setPosition(blockPosition);
      }

      // Hide the unused slots up to the fourth so blocks left over from an earlier showing don't
      // stay visible.
      for (int i = count + 1; i <= 4; i++) {
         window.findById("AwardBlock" + i).deactivate();
      }

      for (int i = 1; i <= count; i++) {
         // Images are matched to slots by index and can be fewer than texts, because a resource
         // with neither image adds none and the empty case adds none at all. Slots without an
         // image hide it.
         if (awardImages.size() >= i) {
            Image awardImage = new Image((String)awardImages.get(i - 1));
            ((UIImage)window.findById("AwardImg" + i)).setImage(awardImage, true);
            PointF imagePosition = new PointF();
            // Centre the image in its block, then shift it left by a fixed offset.
            imagePosition.x = (window.findById("AwardBlock1").size.x - awardImage.getWidth()) / 2.0F - ControlConstants.awardImageOffsetX;
            imagePosition.y = (window.findById("AwardBlock1").size.y - awardImage.getHeight()) / 2.0F;
            ((UIImage)window.findById("AwardImg" + i)).setPosition(imagePosition);
            ((UIImage)window.findById("AwardImg" + i)).activate();
         } else {
            ((UIImage)window.findById("AwardImg" + i)).deactivate();
         }

         ((UIText)window.findById("Award" + i)).setTextOrBlank((String)awardTexts.get(i - 1));
         window.findById("AwardBlock" + i).activate();
      }

      ((UITumbler)window.findById("TwitterTum")).checked = GameState.twlogin;
      ((UITumbler)window.findById("FacebookTum")).checked = GameState.fblogin;
      // The share toggle and crystal text appear only for a network that is not yet connected.
      if (Session.getActiveSession().isOpened()) {
         window.findById("FacebookTum").deactivate();
         window.findById("FacebookC").deactivate();
         window.findById("FacebookCrystals").deactivate();
      } else {
         ((UIText)window.findById("FacebookCrystals")).setTextOrBlank("40");
         window.findById("FacebookTum").activate();
         window.findById("FacebookC").activate();
         window.findById("FacebookCrystals").activate();
      }

      if (RunGame.twitter == null) {
         ((UIText)window.findById("TwitterCrystals")).setTextOrBlank("40");
         window.findById("TwitterTum").activate();
         window.findById("TwitterC").activate();
         window.findById("TwitterCrystals").activate();
      } else {
         window.findById("TwitterTum").deactivate();
         window.findById("TwitterC").deactivate();
         window.findById("TwitterCrystals").deactivate();
      }

      window.activate();
   }

   /**
    * The input list keeps its order. The copy holds the same element references.
    */
   public static ArrayList sortedCopy(ArrayList recipes) {
      ArrayList sorted = new ArrayList();
      sorted.addAll(recipes);
      Collections.sort(sorted, new RecipeValueComparator());
      return sorted;
   }

   public static void enableLocationPurchase() {
      GameState.locationPurchaseDisabled = false;
   }

   public static void openWindowById(int windowId) {
      showQuestsBook(windowId, (String)null);
   }

   public static void showConfirm(int confirmId, String text) {
      UIWindow confirmWindow = (UIWindow)WindowManager2.getInstance().getControl("Confirm");
      ((UIText)confirmWindow.findById("ConfirmText")).setTextOrBlank(text);
      // Listeners are replaced on every call, so Yes always carries the latest confirmId.
      confirmWindow.findById("Yes").setClickListener(new IConfirmClick(confirmId));
      confirmWindow.findById("CloseBtn").setClickListener(new ICloseClick(confirmWindow));
      confirmWindow.activate();
   }

   public static void handleAdventure(Adventure adventure) {
   }

   public static void openAtPosition(ObjectPosition pos) {
      finishPlacement(pos, false);
   }

   public static void showQuestWindow(String text) {
      ArrayList args = new ArrayList();
      args.add(text);
      Pair pair = new Pair("QuestWindow", args);
      // The window is queued with the priority of the QuestsWindow control, not shown immediately.
      int priority = WindowManager2.getInstance().getControl("QuestsWindow").priority;
      enqueueWindow(priority, pair);
   }

   /**
    * A null name is never blocked. A null identifier is looked up as "default", matching how
    * blockAllControls stores it, so both sides compare the same key.
    */
   public static boolean hasPair(String name, String identifier) {
      boolean result = false;
      if (name != null) {
         int size;
         if (identifier == null) {
            identifier = "default";
         }

         Pair check = new Pair(name, identifier);
         size = GameState.blockedControlsList.size();
         // Pair equality compares both name and identifier.
         if (size > 0 && GameState.blockedControlsList.contains(check)) {
            result = true;
         }
      }

      return result;
   }

   /**
    * The list is cleared and rebuilt from every named control, so it reflects only the current
    * controls.
    */
   public static void blockAllControls() {
      GameState.blockedControlsList.clear();

      for (UIElement element : (Collection<UIElement>)WindowManager2.getInstance().controlsByName.values()) {
         if (element.name != null) {
            GameState.blockedControlsList.add(new Pair(element.name, element.identifier == null ? "default" : element.identifier));
         }
      }
   }

/**
 * Static helpers that rebuild the shop window's contents. Everything here works on the shared
 * "ShopWindow" control and on static fields of GameState.
 */
    public static UIText uiText;

    //функция показа товаров в категории
    public static void showShopCategory(int category) {
        // Switches the shop window to one category code and refills it. Codes 0 and 1 show a
        // caption instead of tab buttons. Codes 2 and 3 share a two-button bar, and so do 6 and
        // 13. Codes 4, 11 and 12 share a three-button bar, and so do the warehouse codes 8, 9 and
        // 10. Any other code falls to the default case, which leaves the tab bar and slides as the
        // previous call left them. lastSelectedId and gameMode are written before the window
        // lookup, so they change even when the window does not exist.
        GameState.lastSelectedId = category;
        GameState.gameMode = 0;
        // Without a "ShopWindow" control nothing else happens. Every id looked up below is cast
        // and used with no null check, so the window must contain each of them with the matching
        // type.
        UIElement e2 = WindowManager2.getInstance().getControl("ShopWindow");
        if (e2 != null) {
            // "Warehouse" receives the building tiles for code 10, "WarehouseProduct" the product
            // tiles for code 9 and "WarehouseIngridient" the resource tiles for code 8.
            UISlide s_res = (UISlide) e2.findById("Warehouse");
            UISlide s_products = (UISlide) e2.findById("WarehouseProduct");
            UISlide s_ingridients = (UISlide) e2.findById("WarehouseIngridient");
            UISlide shopAtracts = (UISlide) e2.findById("ShopAttraction");
            UISlide shopHouses = (UISlide) e2.findById("ShopHouse");
            UISlide shopFacts = (UISlide) e2.findById("ShopFactory");
            UISlide shopMines = (UISlide) e2.findById("ShopMine");
            UISlide shopDecorations = (UISlide) e2.findById("ShopDecoration");


            UISlide shopDecorStatues = (UISlide) e2.findById("ShopDecorationStatue");
            UISlide shopDecorRoads = (UISlide) e2.findById("ShopDecorationRoad");
            UISlide shopPremium = (UISlide) e2.findById("ShopSliderPremium");
            UISlide shopChests = (UISlide) e2.findById("ShopSliderChest");

            // These three slides are filled with addItem further down on every call that reaches
            // those branches, so they are reset before anything is added.
            s_res.reset2();
            s_products.reset2();
            s_ingridients.reset2();
            UIText shopHeaderCaption = (UIText)e2.findById("ShopTitle");

            UIElement shopCategoryZone = e2.findById("CategoryZone");
            UIText shopCategoryZoneCaption = (UIText)e2.findById("CategoryZoneText");
            UIButton shopCategoryButton1 = (UIButton) e2.findById("Category1");
            UIButton shopCategoryButton2 = (UIButton) e2.findById("Category2");
            UIButton shopCategoryButton3 = (UIButton) e2.findById("Category3");
            UIButton sellAllButton = (UIButton) e2.findById("SellAll");
            // Sell-all starts disabled on every call. Only the product pass for code 9 can turn it
            // back on, and only when the summed price is non-zero.
            sellAllButton.active = false;

            // Each case rewrites the images, positions and listeners of the tab buttons because
            // the same three buttons serve every group. GameState.currentButton is always set to
            // the button whose ITapClick carries the code being shown; for example, code 11 marks
            // button 3, which taps back to 11. Each case activates and enables exactly one slide
            // and deactivates all the others.
            switch (category) {
                case 11: // статуи
                    shopHeaderCaption.setTextOrBlank(BuildingCategory.BUILDING_CATEGORY_DECORATION_STATUE.Title());
                    shopCategoryButton1.activate();
                    shopCategoryButton2.activate();
                    shopCategoryButton3.activate();
                    shopCategoryButton1.setPressedImage(new Image("flowersbtn_pressed.png"));
                    shopCategoryButton1.setImage(new Image("flowersbtn.png"), true);
                    shopCategoryButton2.setPressedImage(new Image("decorbtn_pressed.png"));
                    shopCategoryButton2.setImage(new Image("decorbtn.png"), true);
                    shopCategoryButton3.setPressedImage(new Image("statuebtn_pressed.png"));
                    shopCategoryButton3.setImage(new Image("statuebtn.png"), true);
                    // All three decoration codes store the same state id, 4.
                    GameState.shopTapStateId = 4;
                    GameState.currentButton = shopCategoryButton3;

                    // Three-button layout centred on button 2. Button 1 ends at button 2's left
                    // edge and button 3 starts at its right edge, each pulled in so neighbours
                    // overlap by one pixel. With a zone 300 wide and buttons 60 wide: button 1 at
                    // 60 (to 120), button 2 at 119 (to 179), button 3 at 178.
                    shopCategoryButton1.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - shopCategoryButton1.size.x;
                    shopCategoryButton2.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - 1;
                    shopCategoryButton3.position.x = shopCategoryZone.size.x / 2 + shopCategoryButton2.size.x / 2 - 2;
                    shopCategoryButton1.setClickListener(new ITapClick(4));
                    shopCategoryButton2.setClickListener(new ITapClick(12));
                    shopCategoryButton3.setClickListener(new ITapClick(11));

                    shopCategoryZoneCaption.deactivate();
                    s_res.deactivate();
                    s_products.deactivate();
                    s_ingridients.deactivate();
                    shopAtracts.deactivate();
                    shopHouses.deactivate();
                    shopFacts.deactivate();
                    shopMines.deactivate();
                    shopDecorations.deactivate();
                    shopDecorStatues.activate();
                    shopDecorStatues.setEnabled(true);
                    shopDecorRoads.deactivate();
                    shopPremium.deactivate();
                    shopChests.deactivate();
                    break;
                case 12: // дороги
                    shopHeaderCaption.setTextOrBlank(BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD.Title());
                    shopCategoryButton1.activate();
                    shopCategoryButton2.activate();
                    shopCategoryButton3.activate();
                    shopCategoryButton1.setPressedImage(new Image("flowersbtn_pressed.png"));
                    shopCategoryButton1.setImage(new Image("flowersbtn.png"), true);
                    shopCategoryButton2.setPressedImage(new Image("decorbtn_pressed.png"));
                    shopCategoryButton2.setImage(new Image("decorbtn.png"), true);
                    shopCategoryButton3.setPressedImage(new Image("statuebtn_pressed.png"));
                    shopCategoryButton3.setImage(new Image("statuebtn.png"), true);
                    GameState.shopTapStateId = 4;
                    GameState.currentButton = shopCategoryButton2;

                    shopCategoryButton1.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - shopCategoryButton1.size.x;
                    shopCategoryButton2.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - 1;
                    shopCategoryButton3.position.x = shopCategoryZone.size.x / 2 + shopCategoryButton2.size.x / 2 - 2;
                    shopCategoryButton1.setClickListener(new ITapClick(4));
                    shopCategoryButton2.setClickListener(new ITapClick(12));
                    shopCategoryButton3.setClickListener(new ITapClick(11));

                    shopCategoryZoneCaption.deactivate();
                    s_res.deactivate();
                    s_products.deactivate();
                    s_ingridients.deactivate();
                    shopAtracts.deactivate();
                    shopHouses.deactivate();
                    shopFacts.deactivate();
                    shopMines.deactivate();
                    shopDecorations.deactivate();
                    shopDecorStatues.deactivate();
                    shopDecorRoads.activate();
                    shopDecorRoads.setEnabled(true);
                    shopPremium.deactivate();
                    shopChests.deactivate();
                    break;
                case 4: // декорации
                    shopCategoryZoneCaption.deactivate();
                    shopHeaderCaption.setTextOrBlank(BuildingCategory.BUILDING_CATEGORY_DECORATION.Title());
                    shopCategoryButton1.activate();
                    shopCategoryButton2.activate();
                    shopCategoryButton3.activate();
                    shopCategoryButton1.setPressedImage(new Image("flowersbtn_pressed.png"));
                    shopCategoryButton1.setImage(new Image("flowersbtn.png"), true);
                    shopCategoryButton2.setPressedImage(new Image("decorbtn_pressed.png"));
                    shopCategoryButton2.setImage(new Image("decorbtn.png"), true);
                    shopCategoryButton3.setPressedImage(new Image("statuebtn_pressed.png"));
                    shopCategoryButton3.setImage(new Image("statuebtn.png"), true);
                    GameState.shopTapStateId = 4;
                    GameState.currentButton = shopCategoryButton1;

                    shopCategoryButton1.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - shopCategoryButton1.size.x;
                    shopCategoryButton2.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - 1;
                    shopCategoryButton3.position.x = shopCategoryZone.size.x / 2 + shopCategoryButton2.size.x / 2 - 2;
                    shopCategoryButton1.setClickListener(new ITapClick(4));
                    shopCategoryButton2.setClickListener(new ITapClick(12));
                    shopCategoryButton3.setClickListener(new ITapClick(11));

                    s_res.deactivate();
                    s_products.deactivate();
                    s_ingridients.deactivate();
                    shopAtracts.deactivate();
                    shopHouses.deactivate();
                    shopFacts.deactivate();
                    shopMines.deactivate();
                    shopDecorations.activate();
                    shopDecorations.setEnabled(true);
                    shopDecorStatues.deactivate();
                    shopDecorRoads.deactivate();
                    shopPremium.deactivate();
                    shopChests.deactivate();

                    break;

                case 8: // склад: ресурсы
                    shopCategoryZoneCaption.deactivate();

                    shopHeaderCaption.setTextOrBlank(TextConstants.getWarehouseTitle());
                    shopCategoryButton1.activate();
                    shopCategoryButton2.activate();
                    shopCategoryButton3.activate();
                    shopCategoryButton1.setPressedImage(new Image("housebtn_pressed.png"));
                    shopCategoryButton1.setImage(new Image("housebtn.png"), true);
                    shopCategoryButton2.setPressedImage(new Image("resbtn_pressed.png"));
                    shopCategoryButton2.setImage(new Image("resbtn.png"), true);
                    shopCategoryButton3.setPressedImage(new Image("prembtn_pressed.png"));
                    shopCategoryButton3.setImage(new Image("prembtn.png"), true);
                    // The warehouse tabs share state id 10 whichever of 8, 9 or 10 is shown. Their
                    // button images differ from the decoration bar, but the layout is the same.
                    GameState.shopTapStateId = 10;
                    GameState.currentButton = shopCategoryButton2;

                    // изменим координаты
                    shopCategoryButton1.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - shopCategoryButton1.size.x;
                    shopCategoryButton2.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - 1;
                    shopCategoryButton3.position.x = shopCategoryZone.size.x / 2 + shopCategoryButton2.size.x / 2 - 2;

                    shopCategoryButton1.setClickListener(new ITapClick(10));
                    shopCategoryButton2.setClickListener(new ITapClick(8));
                    shopCategoryButton3.setClickListener(new ITapClick(9));
                    s_res.deactivate();
                    s_products.deactivate();
                    s_ingridients.activate();
                    s_ingridients.setEnabled(true);
                    shopAtracts.deactivate();
                    shopHouses.deactivate();
                    shopFacts.deactivate();
                    shopMines.deactivate();
                    shopDecorations.deactivate();
                    shopDecorStatues.deactivate();
                    shopDecorRoads.deactivate();
                    shopPremium.deactivate();
                    shopChests.deactivate();
                    break;

                case 9: // склад: продукты
                    shopCategoryZoneCaption.deactivate();

                    shopHeaderCaption.setTextOrBlank(TextConstants.getWarehouseTitle());
                    shopCategoryButton1.activate();
                    shopCategoryButton2.activate();
                    shopCategoryButton3.activate();
                    shopCategoryButton1.setPressedImage(new Image("housebtn_pressed.png"));
                    shopCategoryButton1.setImage(new Image("housebtn.png"), true);
                    shopCategoryButton2.setPressedImage(new Image("resbtn_pressed.png"));
                    shopCategoryButton2.setImage(new Image("resbtn.png"), true);
                    shopCategoryButton3.setPressedImage(new Image("prembtn_pressed.png"));
                    shopCategoryButton3.setImage(new Image("prembtn.png"), true);
                    GameState.shopTapStateId = 10;
                    GameState.currentButton = shopCategoryButton3;
                    // изменим координаты
                    shopCategoryButton1.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - shopCategoryButton1.size.x;
                    shopCategoryButton2.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - 1;
                    shopCategoryButton3.position.x = shopCategoryZone.size.x / 2 + shopCategoryButton2.size.x / 2 - 2;

                    shopCategoryButton1.setClickListener(new ITapClick(10));
                    shopCategoryButton2.setClickListener(new ITapClick(8));
                    shopCategoryButton3.setClickListener(new ITapClick(9));
                    s_res.deactivate();
                    s_ingridients.deactivate();
                    s_products.activate();
                    s_products.setEnabled(true);
                    shopAtracts.deactivate();
                    shopHouses.deactivate();
                    shopFacts.deactivate();
                    shopMines.deactivate();
                    shopDecorations.deactivate();
                    shopDecorStatues.deactivate();
                    shopDecorRoads.deactivate();
                    shopPremium.deactivate();
                    shopChests.deactivate();
                    break;
                case 10: // склад: здания
                    shopCategoryZoneCaption.deactivate();

                    shopHeaderCaption.setTextOrBlank(TextConstants.getWarehouseTitle());
                    shopCategoryButton1.activate();
                    shopCategoryButton2.activate();
                    shopCategoryButton3.activate();
                    shopCategoryButton1.setPressedImage(new Image("housebtn_pressed.png"));
                    shopCategoryButton1.setImage(new Image("housebtn.png"), true);
                    shopCategoryButton2.setPressedImage(new Image("resbtn_pressed.png"));
                    shopCategoryButton2.setImage(new Image("resbtn.png"), true);
                    shopCategoryButton3.setPressedImage(new Image("prembtn_pressed.png"));
                    shopCategoryButton3.setImage(new Image("prembtn.png"), true);
                    GameState.shopTapStateId = 10;
                    GameState.currentButton = shopCategoryButton1;
                    // изменим координаты
                    shopCategoryButton1.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - shopCategoryButton1.size.x;
                    shopCategoryButton2.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - 1;
                    shopCategoryButton3.position.x = shopCategoryZone.size.x / 2 + shopCategoryButton2.size.x / 2 - 2;

                    shopCategoryButton1.setClickListener(new ITapClick(10));
                    shopCategoryButton2.setClickListener(new ITapClick(8));
                    shopCategoryButton3.setClickListener(new ITapClick(9));

                    s_res.activate();
                    s_res.setEnabled(true);
                    s_products.deactivate();
                    s_ingridients.deactivate();
                    shopAtracts.deactivate();
                    shopHouses.deactivate();
                    shopFacts.deactivate();
                    shopMines.deactivate();
                    shopDecorations.deactivate();
                    shopDecorStatues.deactivate();
                    shopDecorRoads.deactivate();
                    shopPremium.deactivate();
                    shopChests.deactivate();
                    break;
                case 2: // фабрики
                    shopHeaderCaption.setTextOrBlank(TextConstants.getProductionTitle());
                    shopCategoryButton1.setPressedImage(new Image("minebtn_pressed.png"));
                    shopCategoryButton1.setImage(new Image("minebtn.png"), true);
                    shopCategoryButton2.setPressedImage(new Image("factorybtn_pressed.png"));
                    shopCategoryButton2.setImage(new Image("factorybtn.png"), true);
                    GameState.shopTapStateId = 3;
                    GameState.currentButton = shopCategoryButton2;
                    shopCategoryZoneCaption.deactivate();
                    shopCategoryButton1.activate();
                    shopCategoryButton2.activate();
                    shopCategoryButton3.deactivate();
                    // Two-button layout. Button 1 ends at the zone's centre and button 2 starts
                    // one pixel left of it, so the two overlap by one pixel. With a zone 300 wide
                    // and buttons 60 wide: button 1 at 90 (to 150), button 2 at 149. Button 3 is
                    // deactivated but keeps whatever images and listener the last three-button
                    // case gave it.
                    shopCategoryButton1.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton1.size.x;
                    shopCategoryButton2.position.x = shopCategoryZone.size.x / 2 - 1;
                    shopCategoryButton1.setClickListener(new ITapClick(3));
                    shopCategoryButton2.setClickListener(new ITapClick(2));

                    s_res.deactivate();
                    s_products.deactivate();
                    s_ingridients.deactivate();
                    shopAtracts.deactivate();
                    shopHouses.deactivate();
                    shopFacts.activate();
                    shopFacts.setEnabled(true);
                    shopMines.deactivate();
                    shopDecorations.deactivate();
                    shopDecorStatues.deactivate();
                    shopDecorRoads.deactivate();
                    shopPremium.deactivate();
                    shopChests.deactivate();
                    break;
                case 3: // шахты
                    shopHeaderCaption.setTextOrBlank(TextConstants.getProductionTitle());
                    shopCategoryButton1.setPressedImage(new Image("minebtn_pressed.png"));
                    shopCategoryButton1.setImage(new Image("minebtn.png"), true);
                    shopCategoryButton2.setPressedImage(new Image("factorybtn_pressed.png"));
                    shopCategoryButton2.setImage(new Image("factorybtn.png"), true);
                    GameState.shopTapStateId = 3;
                    GameState.currentButton = shopCategoryButton1;
                    shopCategoryZoneCaption.deactivate();
                    shopCategoryButton1.activate();
                    shopCategoryButton2.activate();
                    shopCategoryButton3.deactivate();
                    shopCategoryButton1.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton1.size.x;
                    shopCategoryButton2.position.x = shopCategoryZone.size.x / 2 - 1;
                    shopCategoryButton1.setClickListener(new ITapClick(3));
                    shopCategoryButton2.setClickListener(new ITapClick(2));

                    s_res.deactivate();
                    s_products.deactivate();
                    s_ingridients.deactivate();
                    shopAtracts.deactivate();
                    shopHouses.deactivate();
                    shopFacts.deactivate();
                    shopMines.activate();
                    shopMines.setEnabled(true);
                    shopDecorations.deactivate();
                    shopDecorStatues.deactivate();
                    shopDecorRoads.deactivate();
                    shopPremium.deactivate();
                    shopChests.deactivate();
                    break;
                case 0: // аттракционы
                    shopHeaderCaption.setTextOrBlank(BuildingCategory.BUILDING_CATEGORY_ATTRACTION.Title());
                    // Codes 0 and 1 hide all tab buttons and show the zone caption instead. Every
                    // other case deactivates that caption.
                    shopCategoryButton1.deactivate();
                    shopCategoryButton2.deactivate();
                    shopCategoryButton3.deactivate();
                    shopCategoryZoneCaption.setTextOrBlank(TextConstants.getAttractionsCaption());
                    shopCategoryZoneCaption.activate();

                    s_res.deactivate();
                    s_products.deactivate();
                    s_ingridients.deactivate();
                    shopAtracts.activate();
                    shopAtracts.setEnabled(true);
                    shopHouses.deactivate();
                    shopFacts.deactivate();
                    shopMines.deactivate();
                    shopDecorations.deactivate();
                    shopDecorStatues.deactivate();
                    shopDecorRoads.deactivate();
                    shopPremium.deactivate();
                    shopChests.deactivate();
                    break;
                case 1: // дома
                    shopCategoryButton1.deactivate();
                    shopCategoryButton2.deactivate();
                    shopCategoryButton3.deactivate();
                    shopCategoryZoneCaption.setTextOrBlank(TextConstants.getHousesCaption());
                    shopCategoryZoneCaption.activate();
                    shopHeaderCaption.setTextOrBlank(BuildingCategory.BUILDING_CATEGORY_HOUSE.Title());

                    s_res.deactivate();
                    s_products.deactivate();
                    s_ingridients.deactivate();
                    shopAtracts.deactivate();
                    shopHouses.activate();
                    shopHouses.setEnabled(true);
                    shopFacts.deactivate();
                    shopMines.deactivate();
                    shopDecorations.deactivate();
                    shopDecorStatues.deactivate();
                    shopDecorRoads.deactivate();
                    shopPremium.deactivate();
                    shopChests.deactivate();
                    break;
                case 6: // премиум
                    shopCategoryZoneCaption.deactivate();
                    // изменим заголовок магазина
                    shopHeaderCaption.setTextOrBlank(BuildingCategory.BUILDING_CATEGORY_PREMIUM.Title());
                    // изменим вид кнопок магазина
                    shopCategoryButton1.setPressedImage(new Image("premchestbtn_pressed.png"));
                    shopCategoryButton1.setImage(new Image("premchestbtn.png"), true);
                    shopCategoryButton2.setPressedImage(new Image("premdecbtn_pressed.png"));
                    shopCategoryButton2.setImage(new Image("premdecbtn.png"), true);

                    // Unlike the other paired tabs, the two premium codes store different state
                    // ids, 6 here and 13 in the next case.
                    GameState.shopTapStateId = 6;
                    GameState.currentButton = shopCategoryButton2;
                    shopCategoryButton1.activate();
                    shopCategoryButton2.activate();
                    shopCategoryButton3.deactivate();
                    // изменим координаты
                    shopCategoryButton1.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton1.size.x;
                    shopCategoryButton2.position.x = shopCategoryZone.size.x / 2 - 1;

                    shopCategoryButton1.setClickListener(new ITapClick(13));
                    shopCategoryButton2.setClickListener(new ITapClick(6));

                    s_res.deactivate();
                    s_products.deactivate();
                    s_ingridients.deactivate();
                    shopAtracts.deactivate();
                    shopHouses.deactivate();
                    shopFacts.deactivate();
                    shopMines.deactivate();
                    shopDecorations.deactivate();
                    shopDecorStatues.deactivate();
                    shopDecorRoads.deactivate();
                    shopPremium.activate();
                    shopPremium.setEnabled(true);
                    shopChests.deactivate();
                    break;
                case 13: // премиум сундуки
                    shopCategoryZoneCaption.deactivate();
                    // изменим заголовок магазина
                    shopHeaderCaption.setTextOrBlank(BuildingCategory.BUILDING_CATEGORY_PREMIUM.Title());
                    // изменим вид кнопок магазина
                    shopCategoryButton1.setPressedImage(new Image("premchestbtn_pressed.png"));
                    shopCategoryButton1.setImage(new Image("premchestbtn.png"), true);
                    shopCategoryButton2.setPressedImage(new Image("premdecbtn_pressed.png"));
                    shopCategoryButton2.setImage(new Image("premdecbtn.png"), true);

                    GameState.shopTapStateId = 13;
                    GameState.currentButton = shopCategoryButton1;
                    shopCategoryButton1.activate();
                    shopCategoryButton2.activate();
                    shopCategoryButton3.deactivate();
                    // изменим координаты
                    shopCategoryButton1.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton1.size.x;
                    shopCategoryButton2.position.x = shopCategoryZone.size.x / 2 - 1;

                    shopCategoryButton1.setClickListener(new ITapClick(13));
                    shopCategoryButton2.setClickListener(new ITapClick(6));

                    s_res.deactivate();
                    s_products.deactivate();
                    s_ingridients.deactivate();
                    shopAtracts.deactivate();
                    shopHouses.deactivate();
                    shopFacts.deactivate();
                    shopMines.deactivate();
                    shopDecorations.deactivate();
                    shopDecorStatues.deactivate();
                    shopDecorRoads.deactivate();
                    shopPremium.deactivate();
                    // The chest tiles are built here; nothing else fills this slide.
                    populateChestShop();
                    shopChests.activate();
                    shopChests.setEnabled(true);
                    break;
                // Unknown codes change no widget in the switch, yet the flag lookup after it still
                // runs with this code.
                default:
                    break;
            }

            // Code 10 lists buildings held in the warehouse, one tile per map entry, with the
            // entry's value as the count shown. When the map is null, code 10 skips both listing
            // branches and reaches the flag check at the end instead.
            if ((category == 10) && (GameState.warehouseBuildings != null))
            {
                for (Map.Entry<ObjectPosition, Integer> entry : GameState.warehouseBuildings.entrySet()) {
                    // The key's mapObject is cast to MapObject, and its buildingInfo and name both
                    // feed the tile, so every key must carry one.
                    BuildingInfo info = ((MapObject)entry.getKey().drawObject).buildingInfo;
                    //Создаем окно магазина
                    Image shopWnd = new Image("window_construction.png");
                    // Each tile is a holder without texture that carries two faces of the same
                    // size: the front face childWnd and the info face childWnd1, which is built
                    // inactive. Control ids are formed from the object's name ("wnd" + name,
                    // "wndinf" + name), so two entries with the same name yield the same ids.
                    UIWindow parentWnd = new UIWindow(new PointF(0, 0),
                            shopWnd.getSize(),
                            null,
                            s_res, true, 0, 0, -1L, false, null, ((MapObject)entry.getKey().drawObject).name);

                    //Создаем окно магазина
                    UIWindow childWnd = new UIWindow(new PointF(0, 0),
                            shopWnd.getSize(),
                            shopWnd.picture.name,
                            parentWnd, true, 0, 0, -1L, false, null, "wnd" + ((MapObject)entry.getKey().drawObject).name);

                    UIWindow childWnd1 = new UIWindow(new PointF(0, 0),
                            shopWnd.getSize(),
                            shopWnd.picture.name,
                            parentWnd, false, 6, 300, -1L, false, null, "wndinf" + ((MapObject)entry.getKey().drawObject).name);

                    // The placeholder text stays when the brief description is null or empty.
                    UIText test = new UIText(new PointF(ControlConstants.INFO_TEXT_X, ControlConstants.INFO_TEXT_Y),
                            new PointF(childWnd1.size.x - ControlConstants.INFO_TEXT_MARGIN_X, childWnd1.size.y - ControlConstants.INFO_TEXT_MARGIN_Y),
                            null, childWnd1,false,true, "Need description!", ControlConstants.TEXT_SIZE, null,1, "#431F10", "InformationText");
                    childWnd1.addChild(test);
                    if ((info.briefDescription != null) && (!info.briefDescription.equals("")))
                        test.setTextOrBlank(info.briefDescription);

                    childWnd.enabled = true;
                    childWnd1.enabled = true;
                    parentWnd.addChild(childWnd);
                    parentWnd.addChild(childWnd1);

                    // Готовим позицию и добавляем картинку здания
                    if (info.buildingObject.name != null)
                    {
                        // No preview is built when the building object has no name. The preview
                        // starts hidden and does not take taps itself.
                        UIAnimation image = new UIAnimation(new PointF(0, ControlConstants.PREVIEW_Y),
                                new PointF(shopWnd.getWidth(), shopWnd.getHeight() - ControlConstants.PREVIEW_MARGIN_Y),
                                childWnd,
                                true, info.buildingObject.name, null);
                        image.enabled = false;
                        image.setVisible(false);

                        childWnd.addChild(image);
                    }

                    // Готовим позицию и добавляем наименование здания
                    UIText marker = new UIText(new PointF(0, ControlConstants.TITLE_Y),
                            new PointF(childWnd.size.x, ControlConstants.TITLE_SIZE),
                            null, null, false, true, info.buildingName, ControlConstants.TITLE_SIZE, null, 1, "#431F10", null);

                    childWnd.addChild(marker);

                    Image button2 = new Image("button_query.png");
                    // The query buttons on both faces sit at the same spot. Tapping it shows the
                    // info face, and tapping again in the same place hides it.
                    UIButton button1 = new UIButton(new PointF(childWnd.size.x - button2.getWidth() + ControlConstants.QUERY_BUTTON_OFFSET_X, ControlConstants.QUERY_BUTTON_Y),
                            button2.getSize(),
                            button2.picture.name,
                            childWnd,
                            true, true, "button_query_pressed.png", null, "", 20, 0, null);

                    Image button5 = new Image("button_query.png");
                    UIButton button0 = new UIButton(new PointF(childWnd1.size.x - button5.getWidth() + ControlConstants.QUERY_BUTTON_OFFSET_X, ControlConstants.QUERY_BUTTON_Y),
                            button5.getSize(),
                            button5.picture.name,
                            childWnd1,
                            true, true, "button_query_pressed.png", null, "", 20, 0, null);

                    button1.setClickListener(new ShowInformClick(childWnd, childWnd1));
                    button0.setClickListener(new HideInformClick(childWnd, childWnd1));

                    childWnd.addChild(button1);
                    childWnd1.addChild(button0);

                    childWnd.setClickListener(new IGetBuildingClick(entry.getKey(), 4));

                    Image window_amount = new Image("window_number.png");
                    UIImage window_amount_image = new UIImage(new PointF(0, ControlConstants.NUMBER_Y), window_amount.getSize(),window_amount.picture.name,childWnd, true, null);
                    childWnd.addChild(window_amount_image);

                    // The count text sits 5 units below the top of the number plate it overlays.
                    UIText window_amount_text = new UIText(new PointF(0, ControlConstants.NUMBER_Y + 5), window_amount.getSize(),null,
                            childWnd,false,true,Integer.toString(entry.getValue()), ControlConstants.TEXT_SIZE,null,
                            1, "#431F10", null);
                    childWnd.addChild(window_amount_text);

                    // The caption sits CAPTION_OFFSET_Y above the tile's bottom edge. The level is
                    // cast to int, dropping any fraction.
                    UIText _caption = new UIText(new PointF(0, parentWnd.size.y - ControlConstants.CAPTION_OFFSET_Y),
                            new PointF(childWnd.size.x, ControlConstants.TEXT_SIZE),
                            null, null, false, true, TextConstants.getLevelLabel() + (int)entry.getKey().factoryMineLevel, ControlConstants.TEXT_SIZE, null,
                            1, "#431F10", null);

                    childWnd.addChild(_caption);

                    // The finished holder, with both faces inside, is the single item added to the
                    // buildings slide for this entry.
                    s_res.addItem(parentWnd);
                }
            }
            else if ((category == 9) || (category == 8))
            {
                // Both totals grow only from products and only for code 9. For code 8 they stay 0,
                // so sell-all never shows on the resource tab.
                int moneyIncome = 0;
                int productsCount = 0;

                // Tiles are added in the order getSortedValues() returns.
                for (ItemData key : getSortedValues()) {
                    // The amount is truncated to int, so an item holding less than one whole unit
                    // is skipped along with empty ones.
                    int cellSize = (int) GameState.getResourceAmount(key);

                    if (cellSize > 0) {
                        // Only PRODUCT and RESOURCE items get tiles. The branch further down
                        // decides which slide, if any, receives the tile.
                        if ((key.category.equals(ItemType.PRODUCT)) || (key.category.equals(ItemType.RESOURCE))) {
                            //Создаем окно магазина
                            Image shopWnd = new Image("window_construction.png");
                            // This is the same two-faced tile as for buildings, with the control
                            // ids built from the item id.
                            UIWindow parentWnd = new UIWindow(new PointF(0, 0),
                                    shopWnd.getSize(),
                                    null,
                                    s_res, true, 0, 0, -1L, false, null, Integer.toString(key.id));

                            //Создаем окно магазина
                            UIWindow childWnd = new UIWindow(new PointF(0, 0),
                                    shopWnd.getSize(),
                                    shopWnd.picture.name,
                                    parentWnd, true, 0, 0, -1L, false, null, "wnd" + Integer.toString(key.id));

                            UIWindow childWnd1 = new UIWindow(new PointF(0, 0),
                                    shopWnd.getSize(),
                                    shopWnd.picture.name,
                                    parentWnd, false, 6, 300, -1L, false, null, "wndinf" + Integer.toString(key.id));

                            UIText test = new UIText(new PointF(ControlConstants.INFO_TEXT_X, ControlConstants.INFO_TEXT_Y),
                                    new PointF(childWnd1.size.x - ControlConstants.INFO_TEXT_MARGIN_X, childWnd1.size.y - ControlConstants.INFO_TEXT_MARGIN_Y),
                                    null, childWnd1,false,true, "Need description!", ControlConstants.TEXT_SIZE, null,1, "#431F10", "InformationText");
                            childWnd1.addChild(test);
                            if ((key.description != null) && (!key.description.equals("")))
                                test.setTextOrBlank(key.description);

                            childWnd.enabled = true;
                            childWnd1.enabled = true;
                            parentWnd.addChild(childWnd);
                            parentWnd.addChild(childWnd1);

                            // Готовим позицию и добавляем картинку ресурса/багажа
                            Image bigImage = key.bigImage;
                            if (bigImage != null)
                            {
                                // The big image is centred in the front face. A 200 by 240 face
                                // with a 120 by 100 image places it at (40, 70).
                                final PointF setPosition = new PointF(
                                        (childWnd.size.x - bigImage.getWidth()) / 2,
                                        (childWnd.size.y - bigImage.getHeight()) / 2 );

                                UIImage image = new UIImage(setPosition, bigImage.picture.name);

                                childWnd.addChild(image);
                            }

                            Image button2 = new Image("button_query.png");
                            UIButton button1 = new UIButton(new PointF(childWnd.size.x - button2.getWidth() + ControlConstants.QUERY_BUTTON_OFFSET_X, ControlConstants.QUERY_BUTTON_Y),
                                    button2.getSize(),
                                    button2.picture.name,
                                    childWnd,
                                    true, true, "button_query_pressed.png", null, "", 20, 0, null);

                            Image button5 = new Image("button_query.png");
                            UIButton button0 = new UIButton(new PointF(childWnd1.size.x - button5.getWidth() + ControlConstants.QUERY_BUTTON_OFFSET_X, ControlConstants.QUERY_BUTTON_Y),
                                    button5.getSize(),
                                    button5.picture.name,
                                    childWnd1,
                                    true, true, "button_query_pressed.png", null, "", 20, 0, null);

                            button1.setClickListener(new ShowInformClick(childWnd, childWnd1));
                            button0.setClickListener(new HideInformClick(childWnd, childWnd1));

                            childWnd.addChild(button1);
                            childWnd1.addChild(button0);

                            // Products are added only for code 9 and resources only for code 8. A
                            // tile of the other type is built but added to no slide.
                            if ((key.category.equals(ItemType.PRODUCT)) && (category == 9)) {
                                // Income is price times held count: a price of 12 with 5 units
                                // adds 60. If sellPrice is wider than int, the compound assignment
                                // narrows the sum back to int.
                                moneyIncome += (key.sellPrice * cellSize);

                                Image window_amount = new Image("window_number.png");
                                UIImage window_amount_image = new UIImage(new PointF(0, ControlConstants.NUMBER_Y), window_amount.getSize(),window_amount.picture.name,childWnd, true, null);
                                childWnd.addChild(window_amount_image);

                                UIText window_amount_text = new UIText(new PointF(0, ControlConstants.NUMBER_Y + 5), window_amount.getSize(),null,
                                        childWnd,false,true,Integer.toString(cellSize), ControlConstants.TEXT_SIZE,null,
                                        1, "#431F10", null);
                                childWnd.addChild(window_amount_text);

                                // Готовим позицию и добавляем наименование продукта
                                UIText marker = new UIText(new PointF(0, ControlConstants.TITLE_Y),
                                        new PointF(childWnd.size.x, ControlConstants.TEXT_SIZE),
                                        null, null, false, true, key.title, ControlConstants.TEXT_SIZE, null, 1, "#431F10", null);

                                childWnd.addChild(marker);

                                // The price shown is cast to int, dropping any fraction.
                                UIText caption = new UIText(new PointF(0, parentWnd.size.y - ControlConstants.CAPTION_OFFSET_Y),
                                        new PointF(childWnd.size.x, ControlConstants.TEXT_SIZE),
                                        null, null, false, true, TextConstants.getPriceLabel() + " " + (int) key.sellPrice, ControlConstants.TEXT_SIZE,
                                        null, 1, "#431F10",  null);

                                childWnd.addChild(caption);

                                childWnd.setClickListener(new IOpenSellResWndClick(key));

                                // productsCount totals units, not distinct products: 3 of one
                                // product and 4 of another give 7.
                                productsCount += cellSize;

                                s_products.addItem(parentWnd);
                            }
                            else if ((key.category.equals(ItemType.RESOURCE) && (category == 8))) {
                                // Готовим позицию и добавляем наименование ресурса/багажа
                                UIText marker = new UIText(new PointF(0, ControlConstants.TITLE_Y),
                                        new PointF(childWnd.size.x, ControlConstants.TEXT_SIZE),
                                        null, null, false, true, key.title, ControlConstants.TEXT_SIZE, null, 1, "#431F10", null);

                                childWnd.addChild(marker);

                                UIText _caption = new UIText(new PointF(0, parentWnd.size.y - ControlConstants.CAPTION_OFFSET_Y),
                                        new PointF(childWnd.size.x, ControlConstants.TEXT_SIZE),
                                        null, null, false, true, TextConstants.getAmountLabel() + ": " + cellSize, ControlConstants.TEXT_SIZE, null,
                                        1, "#431F10", null);

                                childWnd.addChild(_caption);

                                s_ingridients.addItem(parentWnd);
                            }
                        }
                    }
                }

                // Products priced at zero add nothing, so stock made only of them leaves sell-all
                // disabled. The button's label and listener both come from this call's totals.
                if (moneyIncome != 0) {
                    // Кнопка Продать все
                    sellAllButton.setText(TextConstants.getSellAllLabel() + " " + moneyIncome);
                    sellAllButton.setClickListener(new ISellAllProductsClick(moneyIncome, productsCount));
                    sellAllButton.active = true;
                }
            }
            else {
                // This is reached for every code other than 8 and 9, and for 10 only when
                // warehouseBuildings is null. flags is indexed by the category code, so a code
                // outside its bounds throws here. Code 13 is never looked up. The flag is cleared
                // after fillShopCategory, so the call happens once each time the flag is raised.
                if ((category != 13) && (GameState.flags[category])) {
                    fillShopCategory(category);
                    GameState.flags[category] = false;
                }
            }

            // Скрываем окно предпросмотра
            UIWindow previewShop = (UIWindow) WindowManager2.getInstance().getControl("ShopPreview");
            // "ShopPreview" is cast and used without a null check, so it must exist.
            previewShop.deactivate();

            WindowManager2.getInstance().closeStatusWindows();

            // The shop is activated last, after its tabs and slides are set and the status windows
            // are closed.
            e2.activate();
        }
    }


	// Shows exit adventure window
	public static void showExitAdventureWindow(Adventure adv)
	{
		// Other windows are closed first so this one is shown alone.
		WindowManager2.getInstance().closeWindows();
		UIWindow w = (UIWindow)(WindowManager2.getInstance().getControl("ExitAdventureWindow"));
		w.findById("InfoBtn").setClickListener(new IShowExitInfo(true));
		// Clicking the background area passes false to the info toggle; the info button passes
		// true.
		w.findById("NullWindow").setClickListener(new IShowExitInfo(false));
		w.findById("ExitBtn").setClickListener(new IFinishAdventureClick(adv));
		w.activate();
	}

	// Sells the object: hides the constructor, drops soft currency loot and removes the object
	public static void sellObject(ObjectPosition opos)
	{
		// Selling is refused when the object's attributes forbid it, or while the selected object
		// is locked.
		if ((opos.attributes != null && !opos.attributes.canSell) || GameState.lockedObjects.containsKey(GameState.selectedObjectId))
			return;

		VisibleMap.setEditMode(false);
		UIWindow w = (UIWindow)WindowManager2.getInstance().getControl("Constructor");
		w.reset();
		w.deactivate();

		// Objects in state 3 give no quest event, no refund and no decoration removal, but are
		// still removed from the map below.
		if (opos != null && opos.state != 3)
		{
			QuestEventHandler.handleEvent(new QuestEvent(1, 2,
				"" + ((MapObject)opos.drawObject).sprite, null, opos.drawObject, null, null));
			opos.stopMoving();
			// Refund example: a hard-currency price of 100 on an object in state 0 gives 100 * 0.7
			// * 0.75 = 52.5. The loot is always paid as soft currency, whatever currency the price
			// was in.
			float sum = ((MapObject)opos.drawObject).buildingInfo.shopCost.getValue();
			if (((MapObject)opos.drawObject).buildingInfo.shopCost.type == GameState.getItemByType(GameItem.CURRENCY_HARD_CURRENCY))
                sum *= 0.7f;

			if (opos.state == 0)
				sum *= 0.75f;
			if (opos.state == 2)
				sum *= 0.5f;

			if (sum > 0)
			{
				Resource res = Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, sum);
				// The loot spawns half of mapObject.position right of and above the object's pixel
				// position, converted to view coordinates.
				PointF ap = ScreenHelper.worldToView(new PointF(opos.pixelsPosition.x + opos.drawObject.position.x / 2, opos.pixelsPosition.y - opos.drawObject.position.y / 2));
				// Math.random() * 40 - 20 gives a spread in [-20, 20).
				UILoot l = new UILoot(ap, new PointF(), null, null, true,
					res, (float)(Math.random() * (2 * 20) - 20), 100.0f, 40.0f, new PointF(0.0f, 0.0f), 1000.0f);
				l.setClickListener(new ICollectLootClick(l));
				WindowManager2.getInstance().queueControl(l);
			}
			if (((MapObject)opos.drawObject).sprite == EntityType.OBJECT_TYPE_DECORATION ||
				((MapObject)opos.drawObject).sprite == EntityType.OBJECT_TYPE_DECORATION_UNSORT)
			{
				CommonHelper.removeDecoration(opos);
			}
		}

		// Small pictures are unloaded only for building and decoration types, before the object is
		// removed.
		switch (((MapObject)opos.drawObject).sprite)
		{
			case OBJECT_TYPE_ATTRACTION:
			case OBJECT_TYPE_HOUSE:
			case OBJECT_TYPE_FACTORY:
			case OBJECT_TYPE_MINE:
			case OBJECT_TYPE_DECORATION:
			case OBJECT_TYPE_DECORATION_UNSORT:
				GameState.unloadImage(((MapObject)opos.drawObject).buildingInfo.imageName);
				break;
		}
		if (opos.state != 3) GameState.decrementQuestCounter(((MapObject)opos.drawObject).name); // a copy less (a state 3 one was never counted)
		CommonHelper.removeObject(opos);
		CommonHelper.updateMap();
		// Selection is cleared only after the object is removed and the map is updated.
		GameState.selectedObjectId = null;
		GameState.selectedObjectData = null;
	}

	// Sets Quest window elements and shows it
	public static void displayQuestWindow(String questId)
	{
		QCQuestBlock b = QuestEventHandler.getQuestBlock(questId);
		if (b != null)
		{
			try {
				String[] text = b.getTaskTexts();
				String[] pics = b.getAwardImages();
				String[] ptext = b.getAwardTexts();

				// Null award slots are dropped from both lists. titles.get(i - 1) below is paired
				// with items.get(i - 1), so pics and texts are expected to have nulls in the same
				// slots.
				ArrayList<String> items = new ArrayList<String>();
				if (pics[0] != null)
					items.add(pics[0]);
				if (pics[1] != null)
					items.add(pics[1]);
				if (pics[2] != null)
					items.add(pics[2]);
				ArrayList<String> titles = new ArrayList<String>();
				if (ptext[0] != null)
					titles.add(ptext[0]);
				if (ptext[1] != null)
					titles.add(ptext[1]);
				if (ptext[2] != null)
					titles.add(ptext[2]);
				int len = items.size();

				UIElement window = WindowManager2.getInstance().getControl("QuestsWindow");
				int[] offset = b.getTargetCounts();
				int[] counter = b.getCurrentCounts();
				QCFind[] finds = b.getFinds();

				QuestState state = QuestEventHandler.questStates.get(questId);
				// currentQuestIndex is set before the neighbour searches, which start from it.
				GameState.currentQuest = GameState.questStateList.indexOf(state);
				// Search backwards for a visible quest of the same group
				boolean prev = true;
				int prevPos = GameState.currentQuest;
				do
				{
					prevPos = Math.max(prevPos - 1, 0);
					QuestState s2 = GameState.questStateList.get(prevPos);
					prev = true;
					if (s2.status == 1 || s2.status == 2)
						if ((GameState.currentAdventure == null &&
							s2.level == state.level && s2.flags == -1) ||
							(GameState.currentAdventure != null &&
								s2.flags == state.flags && s2.level >= 0))
							prev = false;
				} while (prev && prevPos > 0);
				// The left button is enabled only when a match was found at a position other than
				// the current quest. At index 0 the position never moves, so the button stays off.
				if (prevPos != GameState.currentQuest && !prev)
					window.findById("LeftButton").activate();
				else
					window.findById("LeftButton").deactivate();

				// Search forwards for a visible quest of the same group
				boolean next = true;
				int nextPos = GameState.currentQuest;
				do
				{
					// Mirror of the backward search, clamped at the last index of questList.
					nextPos = Math.min(nextPos + 1, GameState.questStateList.size() - 1);
					QuestState s2 = GameState.questStateList.get(nextPos);
					next = true;
					if (s2.status == 1 || s2.status == 2)
						if ((GameState.currentAdventure == null &&
							s2.level == state.level && s2.flags == -1) ||
							(GameState.currentAdventure != null &&
								s2.flags == state.flags && s2.level >= 0))
							next = false;
				} while (next && nextPos < GameState.questStateList.size() - 1);
				if (nextPos != GameState.currentQuest && !next)
					window.findById("RightButton").activate();
				else
					window.findById("RightButton").deactivate();

				window.identifier = questId;
				// The frame image name comes from the quest icon, with "_big" replaced by
				// "_frame".
				Image img = new Image(state.icon.replace("_big", "_frame"));
				((UIImage)window.findById("QuestGiverImageFrame")).setImage(img, false);
				((UIText)window.findById("QuestTitle")).setTextOrBlank(resolveStringId(b.getTitle()));
				((UIText)window.findById("QuestDescription")).setTextOrBlank(resolveStringId(b.getDescription()));
				for (int i = 0; i < QCQuestBlock.slotCount; i++)
				{
					if (text[i] != null)
					{
						window.findById("QuestBlock" + (i + 1)).activate();
						((UIText)window.findById("QuestBlockText" + (i + 1))).setTextOrBlank(resolveStringId(text[i]));
						// A zero target counts as done once the counter is above zero. Otherwise
						// the block is done when the counter reaches the target or its collection
						// has collected the target count.
						if ((offset[i] != 0 && counter[i] >= offset[i])
							|| (offset[i] == 0 && counter[i] > offset[i])
							|| (b.hasCollection(i) && b.getCollection(i).getCollectedCount() >= offset[i]))
						{
							window.findById("QuestSuccess" + (i + 1)).activate();
							window.findById("QuestBlockTextNeed" + (i + 1)).deactivate();
						}
						else
						{
							window.findById("QuestBlock" + (i + 1)).activate();
							String n = null;
							if (offset[i] != 0)
							{
								if (b.hasCollection(i))
									n = String.format(TextConstants.progressFormat(), Integer.toString(b.getCollection(i).getCollectedCount()), Integer.toString(offset[i]));
								else
									n = String.format(TextConstants.progressFormat(), Integer.toString(counter[i]), Integer.toString(offset[i]));
								((UIText)window.findById("QuestBlockTextNeed" + (i + 1))).setTextOrBlank(n);
								window.findById("QuestBlockTextNeed" + (i + 1)).activate();
							}
							else
								window.findById("QuestBlockTextNeed" + (i + 1)).deactivate();
							window.findById("QuestSuccess" + (i + 1)).deactivate();
						}
					}
					else
						window.findById("QuestBlock" + (i + 1)).deactivate();

					// Help is offered only while the block is unfinished and has a find hint. Type
					// 1 moves to an object, type 2 closes the window and shows status. Any other
					// type reads the target as "name/level", split at the first slash ("X/2" gives
					// "X" and "2"); a target without a slash falls back to moving to the object.
					if (counter[i] < offset[i] && finds[i] != null &&
						!(b.hasCollection(i) && b.getCollection(i).getCollectedCount() >= offset[i]))
					{
						window.findById("HelpButton" + (i + 1)).activate();
						if (finds[i].getType() == 1)
							window.findById("HelpButton" + (i + 1)).setClickListener(new IMoveToObject(finds[i].getTarget(), questId, i + 1));
						else if (finds[i].getType() == 2)
							window.findById("HelpButton" + (i + 1)).setClickListener(new ICloseAndShowStatusClick(window));
						else
						{
							String s = finds[i].getTarget();
							if (!s.contains("/"))
								window.findById("HelpButton" + (i + 1)).setClickListener(new IMoveToObject(finds[i].getTarget(), questId, i + 1));
							else
							{
								String name = s.substring(0, s.indexOf("/"));
								String level = s.substring(s.indexOf("/") + 1);
								window.findById("HelpButton" + (i + 1)).setClickListener(new IMoveToObjectInBuilding(name, level, questId, i + 1));
							}
						}
					}
					else
						window.findById("HelpButton" + (i + 1)).deactivate();

					// Only type 1 collections can be bought. The button appears while required
					// exceeds collected, and it hides the help button once the collection is
					// complete.
					if (b.hasCollection(i) && b.getCollection(i).getType() == 1)
					{
						QCCollectionBlock it = b.getCollection(i);
						if (it.getRequiredCount() > it.getCollectedCount())
						{
							window.findById("DBuy" + (i + 1)).activate();
							String n = TextConstants.buyText();
							((UIButton)window.findById("DBuy" + (i + 1))).setText("");
							((UIText)window.findById("DBuyText" + (i + 1))).setTextOrBlank(n);
							// Cost is the item price times the missing count, truncated: a price
							// of 2.5 with 3 missing shows 7.
							n = it.getType() == 1 ? ("" + (int)(it.getResource().goldCoinsCost * (it.getRequiredCount() - it.getCollectedCount()))) : "";
							((UIText)window.findById("DBuyNum" + (i + 1))).setTextOrBlank(n);
							window.findById("DBuy" + (i + 1)).setClickListener(new IBuyCollectionClick(it.getResource(), it.getRequiredCount() - it.getCollectedCount(), questId));
						}
						else
						{
							window.findById("DBuy" + (i + 1)).deactivate();
							window.findById("HelpButton" + (i + 1)).deactivate();
						}
					}
					else
						window.findById("DBuy" + (i + 1)).deactivate();
				}
				// Award frames get equal gaps: (block width - sum of frame widths) / (len + 1).
				// With a 400 block and three 80 frames the gap is 40, so frames sit at x = 40,
				// 160, 280. Spacing uses frame 1's width for every frame, so all frames are
				// expected to be the same width.
				float sum = window.findById("AwardsBlock").size.x;
				for (int i = 1; i <= len; i++)
					sum -= window.findById("AwardFrameImg" + i).size.x;
				sum = sum / (len + 1);
				for (int i = 1; i <= len; i++)
				{
					PointF p = new PointF();
					p.x = sum + (window.findById("AwardFrameImg" + 1).size.x + sum) * (i - 1);
					p.y = window.findById("AwardFrameImg" + 1).getPosition().y;
					window.findById("AwardFrameImg" + i).setPosition(p);
				}
				// There are four award frames but at most three awards, so frame 4 is always
				// hidden. Frames past len are hidden so leftovers from a previous quest don't
				// show.
				if (len == 0)
				{
					window.findById("AwardFrameImg" + 1).deactivate();
					window.findById("AwardFrameImg" + 2).deactivate();
					window.findById("AwardFrameImg" + 3).deactivate();
					window.findById("AwardFrameImg" + 4).deactivate();
				}
				if (len == 1)
				{
					window.findById("AwardFrameImg" + 2).deactivate();
					window.findById("AwardFrameImg" + 3).deactivate();
					window.findById("AwardFrameImg" + 4).deactivate();
				}
				if (len == 2)
				{
					window.findById("AwardFrameImg" + 3).deactivate();
					window.findById("AwardFrameImg" + 4).deactivate();
				}
				if (len == 3)
					window.findById("AwardFrameImg" + 4).deactivate();
				for (int i = 1; i <= len; i++)
				{
					Image it = new Image(items.get(i - 1));
					((UIImage)window.findById("AwardImg" + i)).setImage(it, false);

					// Center image inside frame
					PointF p = new PointF();
					// Centers the award image using frame 1's size, then shifts it by the fixed
					// offsets.
					p.x = (window.findById("AwardFrameImg" + 1).size.x - it.getWidth()) / 2 - ControlConstants.awardImageXOffset;
					p.y = (window.findById("AwardFrameImg" + 1).size.y - it.getHeight()) / 2 + ControlConstants.awardImageYOffset;
					((UIImage)window.findById("AwardImg" + i)).setPosition(p);

					((UIText)window.findById("Award" + i)).setTextOrBlank(titles.get(i - 1));
					window.findById("AwardFrameImg" + i).activate();
				}
				// The explication window is hidden before the quest window is shown.
				WindowManager2.getInstance().getControl("Explication").deactivate();
				window.activate();
			} catch (NullPointerException e) { e.printStackTrace(); }
		}
	}

	// Shows information window
	public static void showInformationWindow(String title, String text)
	{
		UIWindow window = (UIWindow)WindowManager2.getInstance().getControl("InformationWindow");
		((UIText)window.findById("InformationTitle")).setTextOrBlank(title);
		((UIText)window.findById("InformationText")).setTextOrBlank(text);
		UIButton b = (UIButton)window.findById("InformationCloseButton1");
		b.setClickListener(new ICloseClick(window));
		window.activate();
	}

	// Shows quest complete window in queue
	public static void showQuestFinalWindow(String questId)
	{
		ArrayList<Object> data = new ArrayList<Object>();
		data.add(questId);
		Pair<String, ArrayList<Object>> m = new Pair<String, ArrayList<Object>>("QuestFinalWindow", data);
		// The window is queued with its own priority, and the quest id is its only payload.
		enqueueWindow(WindowManager2.getInstance().getControl("QuestFinalWindow").priority, m);
	}

	public static boolean tryBreakObject(ObjectPosition position) {
		boolean isBroken = false;
		if(GameState.gameMode == 1){
			float canSell = ((MapObject)position.drawObject).buildingInfo.sellPrice;
			float randValue = new Random().nextFloat();
			// The break chance equals canSell. The small epsilon makes canSell 0 never break,
			// since nextFloat is never below zero. The count check allows one more break when
			// brokenCount is 10, so breaks stop after 11.
			if (randValue < canSell - 0.000001 && GameState.brokenBuildings <= 10)
			{
				GameState.brokenBuildings += 1;
				isBroken = true;
				showBrokenHouse(position);
			}
		}
		return isBroken;
	}

	public static void clearPendingList() {
		GameState.pendingList.clear();
	}

	public static void showShopPreview() {
		VisibleMap.setEditMode(false);
		if (GameState.isSaving) {
			// The tumbler is switched off first and its own listener is fired, so the shop
			// button's state follows before the shop closes.
			UITumbler t = ((UITumbler) WindowManager2.getInstance().getControl("ShopButton").findById("ShopButtonFundament"));
			t.checked = false;
			t.getClickListener().execute();
		}
		GameState.shopPage = 0;
		WindowManager2.getInstance().getControl("ShopWindow").deactivate();
		WindowManager2.getInstance().getControl("ShopPreview").activate();
	}

	public static void selectShopCategory(int category) {
		GameState.shopTapStateId = category;
		// Changing category always returns to the first page.
		GameState.shopPage = 0;
		updateShopWindow(category);
	}

	/*
	 * Fills the shop window slider of the given category with the objects of that category
	 */
	public static void fillShopCategory(int i) {
		UIElement window = WindowManager2.getInstance().getControl("ShopWindow");
		if (window != null) {
			UISlide slide = (UISlide) (window.findById("ShopAttraction"));
			// The premium slider is cleared on every call, whatever the category.
			UISlide slider = ((UISlide) (window.findById("ShopSliderPremium")));
			slider.reset2();
			switch(i)
			{
				case 0:
					slide = (UISlide) (window.findById("ShopAttraction")); slide.reset2();
					break;
				case 1:
					slide = (UISlide) (window.findById("ShopHouse")); slide.reset2();
					break;
				case 2:
					slide = (UISlide) (window.findById("ShopFactory")); slide.reset2();
					break;
				case 3:
					slide = (UISlide) (window.findById("ShopMine")); slide.reset2();
					break;
				case 4:
					slide = (UISlide) (window.findById("ShopDecoration")); slide.reset2();
					break;
				case 6:
					slide = (UISlide) (window.findById("ShopSliderPremium")); slide.reset2();
					break;
				case 11:
					slide = (UISlide) (window.findById("ShopDecorationStatue")); slide.reset2();
					break;
				case 12:
					slide = (UISlide) (window.findById("ShopDecorationRoad")); slide.reset2();
					break;
			}
			// Objects without buildingInfo get no card.
			for (MapObject object : (List<MapObject>) getSortedObjects(i)) {
				if (object.buildingInfo == null)
					continue;

				Image im = new Image("window_construction.png");
				// Each card is a container holding a front panel and an info panel. The query
				// buttons swap between them, and child names carry object.name so the per-card
				// findChild lookups stay unique.
				UIWindow temp = new UIWindow(new PointF(0.0f, 0.0f), im.getSize(), null, slide, true, 0,0,-1,false,
						null,
						object.name);
				UIWindow frontPanel = new UIWindow(new PointF(0.0f, 0.0f), im.getSize(), im.picture.name, temp, true, 0,0,-1,false,
                        null,
                        "wnd" + object.name);
				UIWindow infoPanel = new UIWindow(new PointF(0.0f, 0.0f), im.getSize(), im.picture.name, temp, false, 6,300,-1,false,
                        null,
                        "wndinf" + object.name);

				UIText info = new UIText(new PointF(ControlConstants.infoTextX, ControlConstants.infoTextY), new PointF(infoPanel.size.x - ControlConstants.infoTextWidthPadding, infoPanel.size.y - ControlConstants.infoTextHeightPadding), null, infoPanel,
					false, true, "Need description!", ControlConstants.infoTextSize, null, 0, "#431F10", "InformationText");
				infoPanel.addChild(info);
				if (object.buildingInfo.fullDescription != null && !object.buildingInfo.fullDescription.equals("")) {
					info.setTextOrBlank(object.buildingInfo.fullDescription);
				}

				frontPanel.enabled = true;
				infoPanel.enabled = true;
				temp.addChild(frontPanel);
				temp.addChild(infoPanel);
				if (object.name != null) {
					UIAnimation anim = new UIAnimation(new PointF(0.0f, ControlConstants.shopAnimY), new PointF(im.getWidth(), im.getHeight() - ControlConstants.shopAnimHeightPadding), frontPanel, true,
							object.name, "anim_" + object.name);
					anim.enabled = false;
					anim.setVisible(false);
					// Only this building's shop animation plays, in mode 2; all others stay
					// stopped.
					if (object.name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile())) {
						anim.setFrameStep(2);
						anim.setVisible(true);
					}
					frontPanel.addChild(anim);
				}

				// Object category caption
				UIText categoryTxt = new UIText(new PointF(ControlConstants.categoryTextPadding/2, ControlConstants.categoryTextY),
						new PointF(frontPanel.size.x - ControlConstants.categoryTextPadding, ControlConstants.categoryTextSize),
						null, null, false, true, object.buildingInfo.category.Title(),
						ControlConstants.categoryTextSize, null, 1, "#3F1507", null);
				frontPanel.addChild(categoryTxt);

				Image im2 = new Image("button_query.png");
				UIButton but = new UIButton(new PointF(frontPanel.size.x - im2.getWidth() + ControlConstants.queryButtonXOffset, ControlConstants.queryButtonY), im2.getSize(), im2.picture.name, frontPanel, true, true, "button_query_pressed.png", "q_" + object.name, "", 20, 0, null);

				Image im3 = new Image("button_query.png");
				UIButton butInf = new UIButton(new PointF(infoPanel.size.x - im3.getWidth() + ControlConstants.queryButtonXOffset, ControlConstants.queryButtonY), im3.getSize(), im3.picture.name, infoPanel, true, true, "button_query_pressed.png", "r_" + object.name, "", 20, 0, null);

				but.setClickListener(new ShowInformClick(frontPanel, infoPanel));
				butInf.setClickListener(new  HideInformClick(frontPanel, infoPanel));
				frontPanel.addChild(but);
				infoPanel.addChild(butInf);

				Image im4 = new Image("lock_shop.png");

                frontPanel.setClickListener(new IGetBuildingClick(object.buildingInfo, 3));

				Image imCurr = null;
				if (object.buildingInfo.shopCost.type == GameState.getItemByType(GameItem.CURRENCY_HARD_CURRENCY)) {
					imCurr = new Image("icon_crystal.png");
				} else {
					imCurr = new Image("icon_gold.png");
				}
				frontPanel.addChild(new UIImage(new PointF(ControlConstants.currencyIconX, im.getHeight() - ControlConstants.currencyIconBottom),
                        imCurr.getSize(), imCurr.picture.name, null, false, "gold_" + object.name));

				Image im5 = new Image("clock_icon.png");
				UIImage temp1 = new UIImage(new PointF(im.getWidth() / 2, im.getHeight() - ControlConstants.clockIconBottom), im5.getSize(), im5.picture.name, null, false, "clock_"
						+ object.name); frontPanel.addChild(temp1);

                // While the build boost is active the shown time is scaled and truncated: 3600
                // with a 0.5 factor shows 1800.
                long cost = (long)object.buildingInfo.timeCost.getValue();
				if(GameState.subscribeEndFastBuild > System.currentTimeMillis())
					cost = (long) (cost * GameState.subscribeCoefFastBuild);
				UIText temp2_1 = new UIText(new PointF(im.getWidth() / 2 + ControlConstants.timeTextXOffset + im5.getWidth(),
						im.getHeight() - ControlConstants.priceRowBottom), new PointF(im.getWidth() / 2, ControlConstants.timeTextSize),
						null, null, false, false,
						CommonHelper.formatTimeLeft(cost),
                        ControlConstants.timeTextSize, null, 0, "#431F10", "time_" + object.name);
				frontPanel.addChild(temp2_1);

				UIText temp2_2 = new UIText(new PointF(imCurr.getWidth() + ControlConstants.costTextXOffset, im.getHeight() - ControlConstants.priceRowBottom), new PointF(im.getWidth() / 2, ControlConstants.costTextSize),
					null, null, false, false, Integer.toString((int)object.buildingInfo.shopCost.getValue()), ControlConstants.costTextSize, null, 0, "#431F10", "cost_" + object.name);
				frontPanel.addChild(temp2_2);

				frontPanel.addChild(new UIImage(new PointF(ControlConstants.lockIconX, ControlConstants.lockIconY), im4.getSize(), im4.picture.name, frontPanel, false, "lock_"
						+ object.name));

				UIText temp2_4 = new UIText(new PointF(0.0f, im.getHeight() - ControlConstants.levelTextBottom), new PointF(im.getWidth(), ControlConstants.levelTextSize),
						null, null, false, false, String.format(TextConstants.levelFormat(), 0), ControlConstants.levelTextSize, null, 1, "#FF0000",
						"level_" + object.name);
				frontPanel.addChild(temp2_4);

				UIText temp2_5 = new UIText(new PointF(0.0f, im.getHeight() - ControlConstants.levelTextBottom), new PointF(im.getWidth(), ControlConstants.levelTextSize),
					null, null, false, false, TextConstants.builtText(), ControlConstants.levelTextSize, null, 1, "#431F10", "built_" + object.name);
				frontPanel.addChild(temp2_5);

				((UIText)(frontPanel).findById("cost_" + object.name)).setTextColor("#FF0000");
				((UIText)(frontPanel).findById("cost_" + object.name)).setTextOrBlank(Integer.toString((int)object.buildingInfo.shopCost.getValue()));

			    // Category 6 fills the premium slider with hard-currency objects only. Every other
			    // category fills its own slide.
			    if(i == 6)
				{
					if (object.buildingInfo.shopCost.type == GameState.getItemByType(GameItem.CURRENCY_HARD_CURRENCY))
						slider.addItem(temp);
				}
				else
				{
					slide.addItem(temp);
				}
			}
			// The category's flag is cleared once its slider has been rebuilt.
			GameState.flags[i] = false;
			updateShopWindow(i);
		}
	}


	public static void showBrokenHouse(ObjectPosition objectPos)
	{
		if(GameState.objectsCharNeedEvents.containsKey(objectPos))
			CommonHelper.unlinkObjectFromGroup(((AnimatedObject)GameState.objectsCharNeedEvents.get(objectPos).characterPosition.drawObject).name2, objectPos);
		else
			CommonHelper.unlinkObjectFromGroup("house_idle.bin", objectPos);
		
		objectPos.state = 5;
		CommonHelper.addObjectTag("house_broken.bin", objectPos);
	}

	/**
	 * Leaves constructor mode and restores the main buttons before the window is filled, so the
	 * dialog never opens over the constructor.
	 */
	public static void displayQuestFinalWindow(String questBlockID)
	{
		refreshMainButtons();
		mSoundTrack.playSound("important_event");
		QCQuestBlock questBlock = QuestEventHandler.getQuestBlock(questBlockID);
		QuestState questState = QuestEventHandler.questStates.get(questBlockID);
		String[] awardIcons = questBlock.getOtherStrings();
		String[] awardTexts = questBlock.getTextValues();
		
		ArrayList<String> awardPics = new ArrayList<String>();
		
		// Only the first three entries are read. Null entries are dropped, so the icons that
		// remain close up in order.
		if(awardIcons[0] != null)
			awardPics.add(awardIcons[0]);
		if(awardIcons[1] != null)
			awardPics.add(awardIcons[1]);
		if(awardIcons[2] != null)
			awardPics.add(awardIcons[2]);
		
		ArrayList<String> descriptions = new ArrayList<String>();
		
		if(awardTexts[0] != null)
			descriptions.add(awardTexts[0]);
		if(awardTexts[1] != null)
			descriptions.add(awardTexts[1]);
		if(awardTexts[2] != null)
			descriptions.add(awardTexts[2]);
		
		// The slot count comes from the icons alone. There must be at least as many non-null texts
		// as icons, or descriptions.get() below goes out of range.
		int awardsCount = awardPics.size();
		
		UIElement window = WindowManager2.getInstance().getControl("QuestFinalWindow");

		window.identifier = questBlockID;
		((UIText)window.findById("QuestFinalDescription")).setTextOrBlank(resolveStringId(questBlock.getExtra()));
		
		Image img = new Image(questState.fbIcon.replace("_big", "_frame"));
		
		//Character
		
		((UIImage)window.findById("IconPers")).setImage(img, true);
		
		PointF offset = new PointF();
		offset.x = ((((UIWindow) window.findById("Pers")).size.x - ((UIImage)window.findById("IconPers")).size.x)) / 2;
		offset.y = ((((UIWindow) window.findById("Pers")).size.y - ((UIImage)window.findById("IconPers")).size.y)) / 2;
		
		((UIImage)window.findById("IconPers")).setPosition(offset);
		
		//Awards

		float extraSpace = window.findById("Resourses").size.x;
		
		// Free width is the container width minus the widths of the used blocks. It is split into
		// awardsCount + 1 equal gaps, one before each block and one after the last.
		for(int i = 1; i <= awardsCount; i++)
			extraSpace = extraSpace - window.findById("AwardBlock" + i).size.x;

		float space = extraSpace / (awardsCount + 1);

		for(int i = 1; i <= awardsCount; i++)
		{
			PointF fOffset = new PointF();
			
			// This assumes every block is as wide as AwardBlock1. Example: container 600 and three
			// blocks of 150 leave 150 free. The gap is 37.5, so the blocks start at x = 37.5, 225
			// and 412.5.
			fOffset.x = space + (i-1) * (space + window.findById("AwardBlock1").size.x);
			fOffset.y = window.findById("AwardBlock1").getPosition().y;
			
			window.findById("AwardBlock" + i).setPosition(fOffset);
		}
		
		// There are at most three awards, so AwardBlock4 is always hidden. With no awards all four
		// are hidden.
		for(int i = awardsCount + 1; i <= 4; i++)
			window.findById("AwardBlock" + i).deactivate();
		
		for(int i = 1; i <= awardsCount; i++)
		{
			Image pic = new Image(awardPics.get(i - 1));
			
			((UIImage)window.findById("AwardImg" + i)).setImage(pic, false);
			
			PointF fOffset = new PointF();
			
			// Centres the picture in its block, then moves it left by AWARD_IMAGE_SHIFT.
			fOffset.x = (window.findById("AwardBlock1").size.x - pic.getWidth()) / 2 - ControlConstants.AWARD_IMAGE_SHIFT;
			fOffset.y = (window.findById("AwardBlock1").size.y - pic.getHeight()) / 2;
			
			((UIImage)window.findById("AwardImg" + i)).setPosition(fOffset);
			
			((UIText)window.findById("Award" + i)).setTextOrBlank(descriptions.get(i - 1));
			
			window.findById("AwardBlock" + i).activate();
		}
		
		//Social networks
		
		((UITumbler)window.findById("TwitterTum")).checked = GameState.twlogin;
		((UITumbler)window.findById("FacebookTum")).checked = GameState.fblogin;
		
		// The Facebook reward toggle is shown only while no session is open.
		if(Session.getActiveSession().isOpened())  {
			window.findById("FacebookTum").deactivate();
			window.findById("FacebookC").deactivate();
			window.findById("FacebookCrystals").deactivate();
		} else {
			((UIText) window.findById("FacebookCrystals")).setTextOrBlank("40");
			window.findById("FacebookTum").activate();
			window.findById("FacebookC").activate();
			window.findById("FacebookCrystals").activate();
		}
		
		// The Twitter reward toggle is shown only while RunGame.twitter is null.
		if (RunGame.twitter == null) {
			((UIText) window.findById("TwitterCrystals")).setTextOrBlank("40");
			window.findById("TwitterTum").activate();
			window.findById("TwitterC").activate();
			window.findById("TwitterCrystals").activate();
		} else {
			window.findById("TwitterTum").deactivate();
			window.findById("TwitterC").deactivate();
			window.findById("TwitterCrystals").deactivate();
		}
		
		// This must run after the two checks above: until the tutorial is finished, both toggles
		// stay hidden whatever the login state.
		if(GameState.tutorialFinish != 1) {
			window.findById("FacebookTum").deactivate();
			window.findById("FacebookC").deactivate();
			window.findById("FacebookCrystals").deactivate();
			window.findById("TwitterTum").deactivate();
			window.findById("TwitterC").deactivate();
			window.findById("TwitterCrystals").deactivate();
		}
		
		WindowManager2.getInstance().closeStatusWindows();
		window.activate();
	}
	
	public static int getObjectLevel(ObjectPosition pos)
	{
		return ((pos != null) ? (int) pos.buildingLevel : 0);
	}
	
	/**
	 * Puts the map back in normal mode (gameMode 0, constructor off). Every control is
	 * null-checked and its state compared first, so missing controls are skipped and none is
	 * toggled twice.
	 */
	public static void refreshMainButtons()
	{
		GameState.gameMode = 0;
		VisibleMap.setEditMode(false);
		
		if(GameState.buildingPosition != null)
			finishPlacement(GameState.buildingPosition, true);
		
		UIWindow backToMapButton = ((UIWindow)WindowManager2.getInstance().getControl("ShopBackButton"));
		
		if(backToMapButton != null && backToMapButton.active)
			backToMapButton.deactivate();
		
		UIWindow fundamentButton = ((UIWindow)WindowManager2.getInstance().getControl("ShopButtonConstructorFundament"));
		
		if(fundamentButton != null && fundamentButton.active)
			fundamentButton.deactivate();
		
		UIElement constructorTitle = WindowManager2.getInstance().getControl("ConstructorModeTitle");
		
		if(constructorTitle != null && constructorTitle.active)
			constructorTitle.deactivate();
		
		// On the home map the shop is offered. Inside an adventure the shop is hidden and
		// LocationBackButton is shown instead.
		if(GameState.currentAdventure == null)
		{
			UIElement button = WindowManager2.getInstance().getControl("ShopButton");
			
			if(button != null && !button.active)
				button.activate();
			
			button = WindowManager2.getInstance().getControl("QuestsButton");
			
			if(button != null && !button.active)
				button.activate();
			
			button = WindowManager2.getInstance().getControl("QuestIcons");
			
			if(button != null && !button.active)
				button.activate();
			
			button = WindowManager2.getInstance().getControl("SettingsButton");
			
			if(button != null && !button.active)
				button.activate();
			
			button = WindowManager2.getInstance().getControl("StatusWindow");
			
			if(button != null && !button.active)
				button.activate();
			
			button = WindowManager2.getInstance().getControl("LocationBackButton");
			
			if(button != null && button.active)
				button.deactivate();
		}
		else
		{
			UIElement button = WindowManager2.getInstance().getControl("ShopButton");
			
			if(button != null && button.active)
				button.deactivate();
			
			button = WindowManager2.getInstance().getControl("LocationBackButton");
			
			if(button != null && !button.active)
				button.activate();

			button = WindowManager2.getInstance().getControl("SettingsButton");
			
			if(button != null && !button.active)
				button.activate();
			
			button = WindowManager2.getInstance().getControl("StatusWindow");
			
			if(button != null && !button.active)
				button.activate();
			
			button = WindowManager2.getInstance().getControl("QuestsButton");
			
			if(button != null && !button.active)
				button.activate();
			
			button = WindowManager2.getInstance().getControl("QuestIcons");
			
			if(button != null && !button.active)
				button.activate();
		}
	}

	
	/**
	 * nextBonus is the 1-based day that can be taken now. For example, with nextBonus 3: days 1
	 * and 2 show Received, day 3 shows the today text, day 4 shows the tomorrow text, and Img4 and
	 * Img5 shrink to 0.4.
	 */
	public static void updateDailyBonusWindow(int nextBonus)
	{
		UIWindow window = ((UIWindow)WindowManager2.getInstance().getControl("DailyBonusWindow"));
		
		if(window != null)
		{
			((UIText)window.findById("BonusText1")).setTextOrBlank("100");
			((UIText)window.findById("BonusText2")).setTextOrBlank("300");
			((UIText)window.findById("BonusText3")).setTextOrBlank("400");
			((UIText)window.findById("BonusText4")).setTextOrBlank("500");
			((UIText)window.findById("BonusText5")).setTextOrBlank("1");
			
			for(int i = 1; i < 6; i++)
			{
				if(nextBonus > i)
				{
					window.findById("Bonus" + i).deactivate();
					window.findById("Received" + i).activate();
				}
				else
				{
					if(nextBonus == i)
					{
						((UIText) window.findById("Bonus" + i)).setTextColor("#0c92b7");
						((UIText) window.findById("Bonus" + i)).setTextOrBlank(TextConstants.getTodayText());
					}
					
					if(nextBonus + 1 == i)
						((UIText) window.findById("Bonus" + i)).setTextOrBlank(TextConstants.getTomorrowText());
				}
			}

			// Images are scaled in both directions on every call, so an earlier shrink is undone
			// once that day is reached.
			for(int i = 5; i > nextBonus; i--)
				((UIImage) window.findById("Img" + i)).applyScale(0.4f);
			
			for(int i = nextBonus; i >= 1; i--)
				((UIImage) window.findById("Img" + i)).applyScale(1f);
			
			((UIButton) window.findById("TakeBonusButton")).setClickListener(new ITakeDailyBonus());
			((UIButton) window.findById("CloseBtn")).setClickListener(new ITakeDailyBonus());
			
			window.activate();
		}
	}
	
	/**
	 * Closes the window only if it is showing that sid. The identifier must not be null.
	 */
	public static void closeQuestsWindow(String sid)
	{
		UIWindow window = ((UIWindow)WindowManager2.getInstance().getControl("QuestsWindow"));
		
		if(window != null && window.identifier.equals(sid))
		{
			window.deactivate();
			WindowManager2.getInstance().getControl("SettingsButton").activate();
		}
	}
	
	public static void populateChestShop()
	{
		UIElement shopWindow = WindowManager2.getInstance().getControl("ShopWindow");
		
		if(shopWindow != null)
		{
			UISlide shopSlider = ((UISlide)shopWindow.findById("ShopSliderChest"));
			// The slider is cleared first, so repeated calls rebuild the list instead of adding
			// duplicates.
			shopSlider.reset2();
			
			for(PurchasableItem chest : PurchasableItem.values())
			{
				Image chestBG = new Image("window_chest.png");
				
				// Every child id carries chest.Id(), so the ids stay unique across chests.
				UIWindow chestD = new UIWindow(new PointF(0, 0), chestBG.getSize(), null, shopSlider, true, 0, 0, -1L, false, null, "chest" + chest.Id());
				UIWindow chestDBG = new UIWindow(new PointF(0, 0), chestBG.getSize(), chestBG.picture.name, chestD, true, 0, 0, -1L, false, null, "wnd_chest" + chest.Id());

				chestDBG.enabled = true;
				
				chestD.addChild(chestDBG);
				
				chestDBG.addChild(new UIText(new PointF(ControlConstants.CHEST_TITLE_MARGIN / 2, ControlConstants.CHEST_TITLE_TOP),new PointF(chestDBG.size.x - ControlConstants.CHEST_TITLE_MARGIN, ControlConstants.CHEST_TITLE_FONT_SIZE), null, null, false, true, TextConstants.getChestTitleText(), ControlConstants.CHEST_TITLE_FONT_SIZE, null, 1, "#3F1507", null));
				
				chestDBG.setClickListener(new IBuyChestClick(chest));
				
				Image goldSmall = new Image("icon_crystal.png");
				
				chestDBG.addChild(new UIImage(new PointF(ControlConstants.CHEST_CRYSTAL_LEFT, chestBG.getHeight() - ControlConstants.CHEST_CRYSTAL_BOTTOM), goldSmall.getSize(), goldSmall.picture.name, null, true, "gold_chest" + chest.Id()));
				
				Image clockIcon = new Image("clock_icon.png");
				
				chestDBG.addChild(new UIImage(new PointF(chestBG.getWidth() / 2.0F, chestBG.getHeight() - ControlConstants.CHEST_CLOCK_BOTTOM), clockIcon.getSize(), clockIcon.picture.name, null, true, "clock_chest" + chest.Id()));
				// The timer starts at formatTime(0).
				chestDBG.addChild(new UIText(new PointF(chestBG.getWidth() / 2.0F + ControlConstants.CHEST_CLOCK_TEXT_GAP + clockIcon.getWidth(), chestBG.getHeight() - ControlConstants.CHEST_TEXT_BOTTOM),new PointF(chestBG.getWidth() / 2.0F, ControlConstants.CHEST_TIME_FONT_SIZE), null, null, false, true, CommonHelper.formatTime(0L), ControlConstants.CHEST_TIME_FONT_SIZE, null, 0, "#431F10", "time_chest" + chest.Id()));
				// The price is cast to int, so any fraction is cut off.
				chestDBG.addChild(new UIText(new PointF(goldSmall.getWidth() + ControlConstants.CHEST_COST_TEXT_GAP, chestBG.getHeight() - ControlConstants.CHEST_TEXT_BOTTOM),new PointF(chestBG.getWidth() / 2.0F, ControlConstants.CHEST_COST_FONT_SIZE), null, null, false, true, Integer.toString((int) chest.Price()), ControlConstants.CHEST_COST_FONT_SIZE, null, 0, "#431F10", "cost_chest" + chest.Id()));
				
				shopSlider.addItem(chestD);
			}
		}
	}
	
	/**
	 * The window is queued with the LevelUp control's priority, not shown at once. The level
	 * travels in the data list.
	 */
	public static void showLevelUp(int currentLevel)
	{
		ArrayList<Object> data = new ArrayList<Object>();
		data.add(currentLevel);
		Pair<String, ArrayList<Object>> wnd = new Pair<String, ArrayList<Object>>("LevelUp", data);
		enqueueWindow(WindowManager2.getInstance().getControl("LevelUp").priority, wnd);
	}
	
	/**
	 * Iterates over a copy, so changes to linkedObjects during deactivate or reset cannot disturb
	 * the loop.
	 */
	public static void clearAttachedObjects(ObjectPosition objpos)
	{
		if(objpos.linkedObjects != null)
		{
			if(objpos.linkedObjects.size() > 0)
			{
				ArrayList<UIElement> tmpLinkedObjects = new ArrayList<UIElement>(objpos.linkedObjects);
				
				for(UIElement elem : tmpLinkedObjects)
				{
					synchronized(elem) {
						if(elem.isActive())
							elem.deactivate();
						// Layer 8 elements are only deactivated. They are neither reset nor queued
						// for removal.
						if(elem.layer != 8)
							elem.reset();
					}
					
					if(elem.layer != 8)
						WindowManager2.getInstance().queueRemoval(elem);
				}
				
				// The list is set to null only when it was non-empty. An empty list is left in
				// place.
				objpos.linkedObjects = null;
			}
		}
	}

	/**
	 * Removes at most the first matching entry from each queue, then closes the dialog if it is
	 * currently showing that sid.
	 */
	public static void removeDialog(String sid)
	{
		for(int i = 0; i < GameState.minorDialogWindows.size(); i++)
		{
			if(TextUtils.equals(GameState.minorDialogWindows.get(i).sid, sid))
			{
				GameState.minorDialogWindows.remove(i);
				break;
			}
		}
		
		for(int i = 0; i < GameState.majorDialogWindows.size(); i++)
		{
			if(TextUtils.equals(GameState.majorDialogWindows.get(i).sid, sid))
			{
				GameState.majorDialogWindows.remove(i);
				break;
			}
		}
		
		UIWindow dialog = ((UIWindow)WindowManager2.getInstance().getControl("DialogWindow"));
		
		if(dialog != null && TextUtils.equals(dialog.identifier, sid))
			dialog.deactivate();
	}

	/**
	 * Only the queues are cleared. A dialog that is already open stays on screen.
	 */
	public static void clearDialogs() {
		GameState.minorDialogWindows.clear();
		GameState.majorDialogWindows.clear();
	}

/**
 * Static helpers that fill named windows from WindowManager2 with game data and then open them.
 */



    /**
     * Shows the LevelUp window and also grants that level's rewards, so every call pays out again.
     * The sound always plays, but nothing else happens when the window is absent.
     */
    public static void displayLevelUp(int level) {
        mSoundTrack.playSound("important_event");

        ArrayList<BuildingType> buildingsOnNewLevel = new ArrayList<>();

        UIElement root = WindowManager2.getInstance().getControl("LevelUp");
        if(root != null) {
            UIText text = (UIText)root.findById("Level");
            text.setTextOrBlank(Integer.toString(level));
            ArrayList<Resource> resourceRewards = new ArrayList<Resource>();
            // Every PlayerLevel entry whose level matches adds up to six rewards. Empty slots are
            // skipped, so the list may be empty.
            for(PlayerLevel pl : PlayerLevel.values()) {
                if(level ==  pl.level()) {
                    if(pl.i1() != null)
                        resourceRewards.add(Resource.ofCurrency(pl.i1(), pl.q1()));
                    if(pl.i2() != null)
                        resourceRewards.add(Resource.ofCurrency(pl.i2(), pl.q2()));
                    if(pl.i3() != null)
                        resourceRewards.add(Resource.ofCurrency(pl.i3(), pl.q3()));
                    if(pl.i4() != null)
                        resourceRewards.add(Resource.ofCurrency(pl.i4(), pl.q4()));
                    if(pl.i5() != null)
                        resourceRewards.add(Resource.ofCurrency(pl.i5(), pl.q5()));
                    if(pl.i6() != null)
                        resourceRewards.add(Resource.ofCurrency(pl.i6(), pl.q6()));
                }
            }

            UISlide slide = (UISlide)root.findById("Slider");
            // The slider is reset before any cards are added.
            slide.reset2();
            // ----------  add to new level buildings
            for(ParkItem parkItem: ParkItem.values()) {
                // Buildings are matched against the level stored in GameState, not against the
                // level argument. The break keeps the tower keeper to one card even when several
                // ParkItems match.
                if(parkItem.Building().equals(BuildingType.HOUSE_TOWER_KEEPER) && parkItem.userLevel() == GameState.getCurrencyAmount(GameItem.CURRENCY_LEVEL)) {
                    buildingsOnNewLevel.add(parkItem.Building());
                    break;
                }

            }
            // These passes set the card order: tower keeper, then houses, factories, mines,
            // attractions and finally decorations.
            for(BuildingRequirement build : BuildingRequirement.values()) {
                if(build.MinimumLevel() == GameState.getCurrencyAmount(GameItem.CURRENCY_LEVEL)
                        && build.TheBuilding().TypeOfObject().equals(EntityType.OBJECT_TYPE_HOUSE)) {
                    buildingsOnNewLevel.add(build.TheBuilding());
                }
            }
            for(BuildingRequirement build:BuildingRequirement.values()) {
                if(build.MinimumLevel() == GameState.getCurrencyAmount(GameItem.CURRENCY_LEVEL)
                        && build.TheBuilding().TypeOfObject().equals(EntityType.OBJECT_TYPE_FACTORY)) {
                    buildingsOnNewLevel.add(build.TheBuilding());
                }
            }
            for(BuildingRequirement build:BuildingRequirement.values()) {
                if(build.MinimumLevel() == GameState.getCurrencyAmount(GameItem.CURRENCY_LEVEL)
                        && build.TheBuilding().TypeOfObject().equals(EntityType.OBJECT_TYPE_MINE)) {
                    buildingsOnNewLevel.add(build.TheBuilding());
                }
            }
            for(BuildingRequirement build:BuildingRequirement.values()) {
                if(build.MinimumLevel() == GameState.getCurrencyAmount(GameItem.CURRENCY_LEVEL)
                        && build.TheBuilding().TypeOfObject().equals(EntityType.OBJECT_TYPE_ATTRACTION)) {
                    buildingsOnNewLevel.add(build.TheBuilding());
                }
            }
            for(BuildingRequirement build:BuildingRequirement.values()) {
                if(build.MinimumLevel() == GameState.getCurrencyAmount(GameItem.CURRENCY_LEVEL)
                        && build.TheBuilding().TypeOfObject().equals(EntityType.OBJECT_TYPE_DECORATION)) {
                    // Only decorations named here get a card. Other decorations unlocked at this
                    // level are left out of the window.
                    if(build.TheBuilding().equals(BuildingType.DECORATION_BEE_FLOWERBED) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_BUTTERFLY_FLOWERBED) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_HARE_BUSH) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_VIOLET_FLOWERBED) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_CYCLAMEN) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_SAKURA) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_WATER_TREE) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_WHITE_FLOWERBED) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_FLOATING_FLOWERBED) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_HEART_FLOWERBED) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_BLOOMING_FLOWERBED) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_TULIPS) ||
                            build.TheBuilding().equals(BuildingType.OBJECT_SCENE_GRASS) ||
                            build.TheBuilding().equals(BuildingType.OBJECT_SCENE_HEATHER_FIELD) ||
                            build.TheBuilding().equals(BuildingType.OBJECT_SCENE_LAGUNA1) ||
                            build.TheBuilding().equals(BuildingType.OBJECT_SCENE_LAGUNA2) ||
                            build.TheBuilding().equals(BuildingType.OBJECT_SCENE_SWAMP) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_ROSES) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_ROUND_FOUNTAIN) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_FIRE_DRAGON) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_SPITING_FOUNTAIN) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_ANGEL_STATUE) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_SWAN_SCULPTURE) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_DRAGON_STATUE) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_LAMP_POST) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_LATH_FENCE) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_WHITE_FENCE) ||
                            build.TheBuilding().equals(BuildingType.DECORATION_HEDGE)) {
                        buildingsOnNewLevel.add(build.TheBuilding());
                    }

                }
            }
            // ----------

            for(BuildingType bt : buildingsOnNewLevel) {
                Image item = new Image("quest_final_dop_window.png");
                // Each card carries the building's BinFile. When the file is present, an animation
                // child is added disabled and hidden.
                UIWindow itemInfo = new UIWindow(new PointF(0, 0),item.getSize(), item.picture.name, slide, true,0,0, -1L,false,null, bt.BinFile());
                if(bt.BinFile() != null) {
                    UIAnimation anim = new UIAnimation(new PointF(0,0), new PointF(item.getWidth(), item.getHeight()), itemInfo, true, bt.BinFile(), null );

                    anim.enabled = false;
                    anim.setVisible(false);
                    itemInfo.addChild(anim);
                }

                if(bt.TypeOfObject().equals(EntityType.OBJECT_TYPE_WAREHOUSE)) {
                    Image overlay = new Image("tower_up.png");
                    // Warehouse cards get an "Up" badge in the top-right corner. Its x is the card
                    // width minus the badge width.
                    itemInfo.addChild(new UIImage(new PointF(itemInfo.size.x - overlay.getWidth(), 0), overlay.getSize(), overlay.picture.name, itemInfo, true, "Up" ));
                }
                slide.addItem(itemInfo);

            }

            // Labels start at "0" so currencies with no reward show zero rather than an old value.
            UIText gold = (UIText)root.findById("GoldNum");
            gold.setTextOrBlank("0");
            UIText  straw = (UIText)root.findById("StrawNum");
            straw.setTextOrBlank("0");
            UIText  crystal = (UIText)root.findById("CrystalNum");
            crystal.setTextOrBlank("0");
            for(int i = 1; i <= resourceRewards.size(); i++) {
                // Type matching here uses reference equality with GameState's item. If several
                // rewards share a type, the label shows the last one, truncated to int, but each
                // of them is still granted below.
                if(resourceRewards.get(i-1).type == GameState.getItemByType(GameItem.CURRENCY_SOFT_CURRENCY)) //gold
                    ((UIText)root.findById("GoldNum")).setTextOrBlank("" + (int)resourceRewards.get(i-1).getValue());
                if(resourceRewards.get(i-1).type == GameState.getItemByType(GameItem.CURRENCY_MICE_FOOD)) //straw
                    ((UIText)root.findById("StrawNum")).setTextOrBlank("" + (int)resourceRewards.get(i-1).getValue());
                if(resourceRewards.get(i-1).type == GameState.getItemByType(GameItem.CURRENCY_HARD_CURRENCY)) //crystals
                    ((UIText)root.findById("CrystalNum")).setTextOrBlank("" + (int)resourceRewards.get(i-1).getValue());
                //check max storage and new rewards
                if(resourceRewards.get(i-1).type.equals(GameState.getItemByType(GameItem.CURRENCY_MICE_FOOD))){
                    // Straw is capped at the free storage. For example, a 50 reward with max 200
                    // and 180 held grants 20. At or over the max, val is 0 or below and nothing is
                    // granted, while the label still shows the full 50.
                    float val = Math.min(resourceRewards.get(i-1).getValue(), (GameState.strawberryMaxCount-(int)GameState.getCurrencyAmount(GameItem.CURRENCY_MICE_FOOD)));
                    if(val > 0)
                        CommonHelper.changeResource(resourceRewards.get(i-1).type, val);
                }else
                    CommonHelper.changeResource(resourceRewards.get(i-1).type, resourceRewards.get(i-1).getValue());


            }

            ((UITumbler)root.findById("TwitterTum")).checked = GameState.twlogin;
            ((UITumbler)root.findById("FacebookTum")).checked = GameState.fblogin;

            //fb
            if (Session.getActiveSession().isOpened()) {
                // Session.getActiveSession() is dereferenced directly, so a session must exist.
                // With the session open, the Facebook offer is hidden. Otherwise it is shown with
                // 40 crystals.
                root.findById("FacebookTum").deactivate();
                root.findById("FacebookC").deactivate();
                root.findById("FacebookCrystals").deactivate();
            } else {
                ((UIText)root.findById("FacebookCrystals")).setTextOrBlank("40");
                root.findById("FacebookTum").activate();
                root.findById("FacebookC").activate();
                root.findById("FacebookCrystals").activate();
            }

            //twitter

            if (RunGame.twitter == null) {
                ((UIText)root.findById("TwitterCrystals")).setTextOrBlank("40");
                // The Twitter offer is shown only while RunGame.twitter is null.
                root.findById("TwitterTum").activate();
                root.findById("TwitterC").activate();
                root.findById("TwitterCrystals").activate();
            } else {
                root.findById("TwitterTum").deactivate();
                root.findById("TwitterC").deactivate();
                root.findById("TwitterCrystals").deactivate();
            }

            // This must run after the two branches above. Until tutorialFinish is 1, it hides both
            // offers whatever they set.
            if(GameState.tutorialFinish != 1) {
                root.findById("FacebookTum").deactivate();
                root.findById("FacebookC").deactivate();
                root.findById("FacebookCrystals").deactivate();
                root.findById("TwitterTum").deactivate();
                root.findById("TwitterC").deactivate();
                root.findById("TwitterCrystals").deactivate();
            }

            // Status windows are closed before the window is activated.
            WindowManager2.getInstance().closeStatusWindows();
            root.activate();
        }
    }

    /**
     * Fills the FinalizeBuilding window with the building's cost in up to four slots. It stores
     * pos in GameState.finalizingPosition and sets the buttons for either finishing or buying the
     * shortfall.
     */
    public static void showFinalizeWindow(ObjectPosition pos) {
        WindowManager2.getInstance().closeTransientWindows();
        GameState.finalizingPosition = pos;

        UIElement root = WindowManager2.getInstance().getControl("FinalizeBuilding");

        // All four slots are reset on every call. Each info panel is hidden, its slot shown, and
        // the anim type set to 0 before the final types 7 and 8 are applied.
        for(int k = 1; k <= 4; k++) {
            ((UIWindow)root.findById("Res"+k+"Info")).setAnimType(0);
            ((UIWindow)root.findById("Res"+k)).setAnimType(0);
            root.findById("Res" + k + "Info").deactivate();
            root.findById("Res" + k).activate();
            root.findById("Res"+k+"Info").enabled = true;
            root.findById("Res"+k).enabled = true;
            ((UIWindow)root.findById("Res"+k+"Info")).setAnimType(7);
            ((UIWindow)root.findById("Res"+k)).setAnimType(8);
        }

        ((UIText)root.findById("BuildingName")).setTextOrBlank(((MapObject)pos.drawObject).buildingInfo.buildingName);
        ((UIText)root.findById("Description")).setTextOrBlank(((MapObject)pos.drawObject).buildingInfo.briefDescription);
        root.findById("Finish").setClickListener(new IFinalizeClick(1));

        // Slots are spaced evenly. dx is the free width divided by count + 1.
        float dx = 0;
        float previousWight = root.findById("Resourses").size.x;
        ArrayList<Resource> resources = CommonHelper.getBuildingCost(((MapObject) pos.drawObject).buildingInfo);
        for(int v = 1; v <= resources.size(); v++)
            previousWight -= root.findById("Res"+v).size.x;
        // For example, Resourses 600 wide with three 120-wide slots gives (600 - 360) / 4 = 60.
        dx = previousWight/(1+resources.size());
        for(int v = 1; v <= resources.size(); v++) {
            PointF position = new PointF();
            // Positions use Res1's width for every slot, so the layout relies on equal slot
            // widths. With the numbers above, x is 60, 240 and 420, leaving 60 after the last
            // slot.
            position.x = (root.findById("Res1").size.x+dx)*(v-1)+dx;
            position.y = root.findById("Res1").getPosition().y;
            root.findById("Res"+v).setPosition(position);
            // Each info panel sits exactly over its slot so the two can swap in place.
            root.findById("Res"+v+"Info").setPosition(position);
            UIButton infoBtn = ((UIButton)root.findById("Info"+v+"Btn"));
            UIButton closeInfoBtn = ((UIButton)root.findById("BackInfo"+v+"Btn"));
            infoBtn.setClickListener(new ShowInformClick(root.findById("Res"+v), root.findById("Res"+v+"Info")));
            closeInfoBtn.setClickListener( new HideInformClick(root.findById("Res"+v), root.findById("Res"+v+"Info")));

        }
        // Slots beyond the cost count are hidden, together with their info panels.
        if(resources.size() == 1) {
            root.findById("Res2").deactivate();
            root.findById("Res3").deactivate();
            root.findById("Res4").deactivate();

            root.findById("Res2Info").deactivate();
            root.findById("Res3Info").deactivate();
            root.findById("Res4Info").deactivate();
        }
        if(resources.size() == 2) {
            root.findById("Res3").deactivate();
            root.findById("Res4").deactivate();

            root.findById("Res3Info").deactivate();
            root.findById("Res4Info").deactivate();
        }
        if(resources.size() == 3) {
            root.findById("Res4").deactivate();

            root.findById("Res4Info").deactivate();

        }


        float price = 0;
        int num = 0;
        int enoughPrice = 1;
        for(int i =1; i <= resources.size(); i++) {

            ((UIText)root.findById("ResName"+i)).setTextOrBlank(resources.get(i-1).type.title);
            ((UIText)root.findById("Info"+i)).setTextOrBlank(resources.get(i-1).type.description);
            ((UIImage)root.findById("Img"+i)).setImage(resources.get(i-1).type.bigImage, false);

            PointF position = new PointF();
            // The resource image is centred in the slot, then shifted down by
            // resourceImageOffsetY.
            position.x = (root.findById("Res1").size.x-resources.get(i-1).type.bigImage.getWidth())/2;
            position.y = (root.findById("Res1").size.y-resources.get(i-1).type.bigImage.getHeight())/2+ControlConstants.resourceImageOffsetY;
            ((UIImage)root.findById("Img"+i)).setPosition(position);


            ((UIText)root.findById("ResCount"+i)).setTextOrBlank((int)GameState.getResourceAmount(resources.get(i-1).type)+ "/" + (int)resources.get(i-1).getValue());
            // An affordable resource shows the received frame and has its click listener cleared.
            if(CommonHelper.canAfford(resources.get(i-1).type, resources.get(i-1).getValue())) {

                ((UIWindow)root.findById("Res"+i)).setImage("window_received_fin.png");
                ((UIText)root.findById("ResEnough"+i)).activate();
                root.findById("NotResEnough"+i).deactivate();
                root.findById("Res"+i).setClickListener(null);

            } else {
                // num counts the short resources.
                num++;
                ((UIWindow)root.findById("Res"+i)).setImage("objects3.png");
                ((UIText)root.findById("ResEnough"+i)).deactivate();
                root.findById("NotResEnough"+i).deactivate();
                float h = resources.get(i-1).type.goldCoinsCost;
                // Cost of the shortfall is the missing amount times the unit price. For example,
                // needing 10 with 4 held at price 3 adds 18.
                price += (resources.get(i-1).getValue()-GameState.getResourceAmount(resources.get(i-1).type))*h;

                // A single short resource is enough to switch the window to buy-all mode.
                enoughPrice = 0;
            }

        }
        // Only when everything is affordable is Finish shown, with Star and NoFinish hidden.
        if(enoughPrice == 1) {
            root.findById("Star").deactivate();
            root.findById("NoFinish").deactivate();
            root.findById("Finish").activate();
            ((UIButton)root.findById("NoFinish")).setText(TextConstants.getFinishText());
        } else {
            // Stars are half the shortfall price, truncated, with a minimum of 1. A price of 18
            // gives 9. A price of 1.5 gives 0.75, which truncates to 0 and is raised to 1.
            float numOfStars = (float)((int)(float)(price*0.5));
            if(numOfStars < 1)
                numOfStars = 1;
            ((UIButton)root.findById("NoFinish")).setText(TextConstants.getBuyAllText());
            ((UIText)root.findById("StarText")).setTextOrBlank(Integer.toString((int)numOfStars));
            root.findById("Star").enabled = true;
            root.findById("Star").activate();
            root.findById("Finish").deactivate();
            root.findById("NoFinish").activate();
            // Star and NoFinish both trigger the same buy-all action for this building.
            root.findById("Star").setClickListener(new IBuyAllResClick(((MapObject) pos.drawObject).buildingInfo));
            root.findById("NoFinish").setClickListener(new IBuyAllResClick(((MapObject) pos.drawObject).buildingInfo));
        }

        root.activate();
    }

    /**
     * Slides the status window to x = 0 with a duration of 300 and hides the shop, quests and
     * settings buttons. Any control that is missing is skipped.
     */
    public static void showStatusWindow() {
        UIElement statusWindow = WindowManager2.getInstance().getControl("StatusWindow");
        if(statusWindow != null) {
            ((UIWindow)statusWindow).moveTo(0.0F, statusWindow.getPosition().y, 300L);
        }
        UIElement shopButton = WindowManager2.getInstance().getControl("ShopButton");
        if(shopButton != null) {
            shopButton.deactivate();
        }
        UIElement questsButton = WindowManager2.getInstance().getControl("QuestsButton");
        if(questsButton != null) {
            questsButton.deactivate();
        }
        UIElement settingsButton = WindowManager2.getInstance().getControl("SettingsButton");
        if(settingsButton != null) {
            settingsButton.deactivate();
        }
    }

    /**
     * Only promo 1 adds a card, 20 hard currency and a discount extension. Any other value shows
     * an empty slider with just the social section.
     */
    public static void showPromoAward(int promo) {
        mSoundTrack.playSound("important_event");

        UIElement root = WindowManager2.getInstance().getControl("RefPromoAward");
        if(root != null) {

            UISlide slide = (UISlide)root.findById("Slider");
            slide.reset2();

            if(promo == 1) {
                Image item = new Image("quest_final_dop_window.png");
                Image item2 = new Image("number_bg.png");

                UIWindow itemInfo = new UIWindow(new PointF(0, 0),item.getSize(), item.picture.name, slide, true,0,0, -1L,false,null, null);
                Image overlay = new Image(GameItem.CURRENCY_HARD_CURRENCY.bigpic());
                itemInfo.addChild(new UIImage(new PointF(itemInfo.size.x - overlay.getWidth(), 0), overlay.getSize(), overlay.picture.name, itemInfo, true, "crstl" ));

                UIWindow itemInfo1 = new UIWindow(new PointF(ControlConstants.promoNumberX, ControlConstants.promoNumberY),item2.getSize(), item2.picture.name, itemInfo, true,0,0, -1L,false,null, null);
                itemInfo1.addChild(new UIText(new PointF(0, ControlConstants.promoTextOffsetY), new PointF(itemInfo1.size.x, ControlConstants.promoTextSize), null, itemInfo1,false, true, "20",ControlConstants.promoTextSize, "Candara.ttf",  1,"#004b5a", null));
                itemInfo.addChild(itemInfo1);
                slide.addItem(itemInfo);

                CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY, 20.0F);

                // A discount that is still running is extended from its current end, and its start
                // is kept. For example, one ending in 1 h with a 24 h period now ends in 25 h. An
                // expired discount restarts from now.
                if (GameState.subscribeEndCrystalDiscount > System.currentTimeMillis()) {
                    GameState.subscribeEndCrystalDiscount += GameState.subscribeTimeCrystalDiscount;
                } else {
                    GameState.subscribeStartCrystalDiscount = System.currentTimeMillis();
                    GameState.subscribeEndCrystalDiscount = GameState.subscribeStartCrystalDiscount + GameState.subscribeTimeCrystalDiscount;
                }

                // The BoostWindow's discount timer and progress are restarted so they show the new
                // end time. The progress bar runs reversed.
                UIWindow itemCrystalDiscount = (UIWindow)((UIVerticalSlide)WindowManager2.getInstance().getControl("BoostWindow").findById("BoostSlider")).findItemById("CrystalDiscountWindow");
                UIProgress crystalDiscountProgress = (UIProgress)itemCrystalDiscount.findById("Progress");
                UIText crystalDiscountTimer = (UIText)itemCrystalDiscount.findById("Timer");
                crystalDiscountTimer.startFormattedTimer("",  GameState.subscribeEndCrystalDiscount, "", false);
                crystalDiscountTimer.active = true;
                crystalDiscountProgress.startAnimation(GameState.subscribeStartCrystalDiscount, GameState.subscribeEndCrystalDiscount, false);
                crystalDiscountProgress.setReversed(true);

            }
             ((UITumbler)root.findById("TwitterTum")).checked = GameState.twlogin;
            ((UITumbler)root.findById("FacebookTum")).checked = GameState.fblogin;

            //fb
            if (Session.getActiveSession().isOpened()) {
                root.findById("FacebookTum").deactivate();
                root.findById("FacebookC").deactivate();
                root.findById("FacebookCrystals").deactivate();
            } else {
                ((UIText)root.findById("FacebookCrystals")).setTextOrBlank("40");
                root.findById("FacebookTum").activate();
                root.findById("FacebookC").activate();
                root.findById("FacebookCrystals").activate();
            }

            //twitter

            if (RunGame.twitter == null) {
                ((UIText)root.findById("TwitterCrystals")).setTextOrBlank("40");
                root.findById("TwitterTum").activate();
                root.findById("TwitterC").activate();
                root.findById("TwitterCrystals").activate();
            } else {
                root.findById("TwitterTum").deactivate();
                root.findById("TwitterC").deactivate();
                root.findById("TwitterCrystals").deactivate();
            }

            if(GameState.tutorialFinish != 1) {
                root.findById("FacebookTum").deactivate();
                root.findById("FacebookC").deactivate();
                root.findById("FacebookCrystals").deactivate();
                root.findById("TwitterTum").deactivate();
                root.findById("TwitterC").deactivate();
                root.findById("TwitterCrystals").deactivate();
            }

            WindowManager2.getInstance().closeStatusWindows();
            root.activate();
        }
    }

    /**
     * Fills the FabriqueInactive window for this factory or mine and opens it if it is not already
     * open.
     */
    public static void showFactoryWindow(ObjectPosition pos) {
        CommonHelper.notifyBuildingMilestones(pos);
        UIWindow window = (UIWindow) WindowManager2.getInstance().getControl("FabriqueInactive");
        // Level 5 is treated as the cap, so upgrading is offered only below it. The level is
        // truncated to int for this check.
        if ((int) pos.factoryMineLevel != 5) {
            window.findById("UpgradeBtn").setEnabled(true);
            window.findById("UpgradeBtn").setClickListener(new IUpgradeBuildingClick(pos));
        } else
            window.findById("UpgradeBtn").setEnabled(false);

        Image active = new Image("zvezda1.png");
        Image inactive = new Image("zvezda0.png");
        for (int k = 1; k <= 5; k++)
            ((UIImage) window.findById("Star" + k)).setImage(inactive, false);
        // All five stars are cleared first, then the first level's worth are lit. Level 3 lights
        // three stars and leaves two dim.
        for (int k = 1; k <= pos.factoryMineLevel; k++)
            ((UIImage) window.findById("Star" + k)).setImage(active, false);

        ((UIText) window.findById("FactoryName")).setTextOrBlank(((MapObject) pos.drawObject).buildingInfo.buildingName);
        ((UIText) window.findById("DescriptionZoneText")).setTextOrBlank(((MapObject) pos.drawObject).buildingInfo.briefDescription);

        UIVerticalSlide sliderRecipes = (UIVerticalSlide) window.findById("SliderFactory");

        // The slider is given the same items list object as pos.hoverWindow, not a copy. A missing
        // hover window is built first, and createFactoryWindows must set pos.hoverWindow for the
        // cast below.
        if (pos.hoverWindow != null)
            sliderRecipes.items = ((UIVerticalSlide) pos.hoverWindow).items;
        else {
            createFactoryWindows(pos);
            sliderRecipes.items = ((UIVerticalSlide) pos.hoverWindow).items;
        }

        sliderRecipes.resetScroll();

        // An already open window only has its contents refreshed. Closing transient windows and
        // updating the recipe buttons happen only when the window is being opened.
        if (!window.isActive()) {
            WindowManager2.getInstance().closeTransientWindows();
            refreshFabrique(pos, null, false);
            window.activate();
        }
    }



    /**
     * Returns a new list of a group's objects, sorted for display. The list can be reordered
     * without touching the shared collection, but its elements are the shared MapObject instances.
     * Group 6 holds hard-currency objects. Groups 4, 11 and 12 use the priority order, and every
     * other group is sorted by object value.
     */
    public static List getSortedObjects(int groupItem) {
        List kslide = null;
        // get sorted list of objects
        if (groupItem==6){
            kslide = new ArrayList(IDrawableObjectCollection.getHardCurrencyObjects());
            Collections.sort(kslide, new HardCurrencyCostComparator());
        } else if (groupItem==4 || groupItem==12 ||
                groupItem==11) {
            kslide = new ArrayList<MapObject>(IDrawableObjectCollection.getObjectsByGroup(groupItem));

            // The required player level is written into each object's flags field before sorting,
            // so the value stays on the shared MapObject after this call returns.
            for (MapObject mapObject : (List<MapObject>)kslide) {
                mapObject.flags = CommonHelper.getRequiredLevel(mapObject.name);
            }

            Collections.sort((List<MapObject>)kslide, new BuildingPriorityComparator());
        } else {
            Collection mapObjects = IDrawableObjectCollection.getObjectsByGroup(groupItem);

            // copy set to list for sorting
            if (mapObjects == null) {
                // A group with no objects yields an empty list rather than null.
                kslide = new ArrayList<MapObject>();
            } else {
                kslide = new ArrayList<MapObject>(mapObjects);
            }

            // determine required player level for each building
            for (MapObject mapObject : (List<MapObject>) kslide) {
                mapObject.flags = CommonHelper.getRequiredLevel(mapObject.name);
            }

            Collections.sort((List<MapObject>)kslide, new ObjectValueComparator());
        }
        return kslide;
    }

    /**
     * Restores the main screen. Each control is looked up by name and skipped if absent, so this
     * can run before all windows exist.
     */
    public static void resetMainWindows(){
        UIElement statusWindow = WindowManager2.getInstance().getControl("StatusWindow");
        if (statusWindow != null)
            ((UIWindow) statusWindow).slideBy(300L);

        UIElement buttonShop = WindowManager2.getInstance().getControl("ShopButton");
        if (buttonShop != null)
            buttonShop.activate();

        UIElement buttonQuests = WindowManager2.getInstance().getControl("QuestsButton");
        if (buttonQuests != null)
            buttonQuests.activate();

        UIElement buttonSettings = WindowManager2.getInstance().getControl("SettingsButton");
        if (buttonSettings != null)
            buttonSettings.activate();
    }

    /**
     * Refreshes the shared "MineInactive" dialog for one building. The same dialog serves every
     * building, so each visible part is rewritten here.
     */
    public static void updateMineWindow(ObjectPosition buildingPosition){
        CommonHelper.notifyBuildingMilestones(buildingPosition);

        UIWindow buildingDialog = (UIWindow) WindowManager2.getInstance().getControl("MineInactive");
        // Level 5 keeps the upgrade button disabled. Below it, a new upgrade click bound to this
        // building replaces the previous one.
        if ((int) buildingPosition.factoryMineLevel != 5) {
            buildingDialog.findById("UpgradeBtn").setEnabled(true);
            buildingDialog.findById("UpgradeBtn").setClickListener(new IUpgradeBuildingClick(buildingPosition));
        } else {
            buildingDialog.findById("UpgradeBtn").setEnabled(false);
        }

        Image zvezda1 = new Image("zvezda1.png");
        Image zvezda0 = new Image("zvezda0.png");
        // All five stars are emptied first, because the dialog still shows the previous building's
        // stars. Then the first factoryMineLevel stars are filled, e.g. level 3 fills stars 1 to 3
        // and leaves 4 and 5 empty.
        for(int i=1; i<=5; i++){
            UIImage star = (UIImage)buildingDialog.findById("Star" + i);
            star.setImage(zvezda0,false);
        }
        for(int i=1; i<=buildingPosition.factoryMineLevel; i++){
            UIImage star = (UIImage)buildingDialog.findById("Star" + i);
            star.setImage(zvezda1,false);
        }

        ((UIText)buildingDialog.findById("BuildingName")).setTextOrBlank(((MapObject)buildingPosition.drawObject).buildingInfo.buildingName);
        ((UIText)buildingDialog.findById("DescText")).setTextOrBlank(((MapObject)buildingPosition.drawObject).buildingInfo.briefDescription);
        // rebuild available recipes list
        if (buildingDialog != null && !buildingDialog.isActive()) {
            // The slider is refilled only when the dialog is not already showing.
            UISlide kslide = (UISlide) buildingDialog.findById("SliderMine");
            // reuse recipe cache

            if (buildingPosition.hoverWindow != null) {
                // hoverWindow holds the UISlide that buildRecipeSlider built for this building, so
                // its items are shared rather than rebuilt on every open.
                kslide.items = ((UISlide)buildingPosition.hoverWindow).items;
            }
            // recreate recipe cache
            else {
                // buildRecipeSlider always sets hoverWindow before returning, so the read on the
                // next line has a value.
                buildRecipeSlider(buildingPosition);
                kslide.items = ((UISlide)buildingPosition.hoverWindow).items;
            }
            // Other transient windows are closed before the dialog is shown.
            WindowManager2.getInstance().closeTransientWindows();
            buildingDialog.activate();
        }
    }

    /**
     * Shows level progress, the mouse count, and the building count against the allowed limit.
     */
    public static void updateExperienceWindow(){
        UIElement experienceWindow = WindowManager2.getInstance().getControl("ExperienceWindow");

        // level is one more than the stored level, so level-1 below matches the PlayerLevel entry
        // for the stored level itself.
        int level = (int)GameState.getCurrencyAmount(GameItem.CURRENCY_LEVEL) + 1;
        // Fallback values, used when no PlayerLevel matches the stored level.
        int maxExperience = 28860;
        int levelExperience = 0;

        for (PlayerLevel pl : PlayerLevel.values())
        {
            if (level-1 == pl.level())
            {
                maxExperience = pl.experienceForLevel();
                levelExperience = pl.accumulatedExperience();
                break;
            }
        }

        // Shows progress inside the current level, not the total. With 1500 total experience, 1200
        // accumulated before this level and 800 needed, the label reads "300/800".
        int exp =  ((int)GameState.getCurrencyAmount(GameItem.CURRENCY_EXPERIENCE) - levelExperience);
        ((UIText)experienceWindow.findById("Experience")).setTextOrBlank(""+exp + "/" +maxExperience);

        ((UIText)experienceWindow.findById("AllMouse")).setTextOrBlank(TextConstants.getAllMiceLabel()+" "+CommonHelper.countActiveMice()+"/"+CommonHelper.countMouseCharacters());

        int countCurrent = 0;
        int countBuildQuest = 0;
        // Counts every quest counter whose key is the BinFile of a building type other than roads
        // and decorations. A key is added once for each BuildingType sharing that BinFile. Values
        // must be Integer or the cast throws.
        if (GameState.questCounters != null && GameState.questCounters.size() != 0) {
            for (String key : GameState.questCounters.keySet()) {
                for(BuildingType building : BuildingType.values()) {
                    if (building.BinFile().equals(key) && !(building.TypeOfObject().equals(EntityType.OBJECT_TYPE_ROAD) || building.TypeOfObject().equals(EntityType.OBJECT_TYPE_DECORATION))) {
                        countCurrent += GameState.questCounters.get(key).intValue();
                    }
                }
            }
        }
        // Buildings kept in the warehouse are summed the same way and then subtracted, so 7
        // counted and 2 stored shows 5.
        if (GameState.warehouseBuildings != null && GameState.warehouseBuildings.size() != 0) {
            for (ObjectPosition position : GameState.warehouseBuildings.keySet()) {
                for (BuildingType building : BuildingType.values()) {
                    if (building.BinFile().equals(((MapObject) position.drawObject).name) && !(building.TypeOfObject().equals(EntityType.OBJECT_TYPE_ROAD) || building.TypeOfObject().equals(EntityType.OBJECT_TYPE_DECORATION))) {
                        countBuildQuest += GameState.warehouseBuildings.get(position).intValue();
                    }
                }
            }
        }
        countCurrent = countCurrent - countBuildQuest;

        // Without a tower keeper on the map, the limit is 5.
        int countOptional = 5;

        ObjectPosition keeper = VisibleMap.getInstance().objects.findByName(BuildingType.HOUSE_TOWER_KEEPER.BinFile());
        if (keeper != null)
        {
            // With a keeper, the limit comes from the ParkItem for the keeper's current level. If
            // several entries match, the last one wins; if none matches, 9999 remains.
            countOptional = 9999;
            for (ParkItem pi : ParkItem.values())
            {
                if (pi.Building() == BuildingType.HOUSE_TOWER_KEEPER && (((keeper == null && pi.buildingLevel() == 0) || (keeper != null && pi.buildingLevel() == keeper.factoryMineLevel))))
                {
                    countOptional = pi.maxBuildings();
                }
            }
        }

        ((UIText)experienceWindow.findById("Buildings")).setTextOrBlank(TextConstants.getBuildingsLabel()+" "+countCurrent+"/"+countOptional);
        experienceWindow.activate();
    }

    /**
     * Always hides the text input. Only ACTION_INPUT_TEXT copies the typed text into sharedText.
     */
    public static void hideMessageText(int actionIdCreator){
        RunGame.inputField.setVisibility(View.INVISIBLE);
        if (actionIdCreator == CommonConstants.ACTION_INPUT_TEXT){
            if (sharedText!= null)
                sharedText.setTextOrBlank(RunGame.inputField.getText().toString());
        }
        // Cleared on every call, so a later input cannot write into an old target.
        sharedText = null;
    }

    /**
     * Builds or refills the recipe slider cached on the building in hoverWindow. A new slide is
     * attached under the "MineInactive" dialog's SliderContainer.
     */
    public static void buildRecipeSlider(ObjectPosition buildingPlayerPosition){
        UISlide kslid = (UISlide) buildingPlayerPosition.hoverWindow;
        if (kslid == null)
            kslid = new UISlide(new PointF(ControlConstants.MINE_SLIDER_X,ControlConstants.MINE_SLIDER_Y), new PointF(ControlConstants.MINE_SLIDER_WIDTH, ControlConstants.MINE_SLIDER_HEIGHT), null,
                    WindowManager2.getInstance().getControl("MineInactive").findById("SliderContainer"), true,20,"SliderMine");
        // Runs for both reused and new slides, before any recipe item is added.
        kslid.reset2();

        Image windowImage = new Image("window_mine_production.png");

        Image buttonImage = new Image("button_create.png");
        Image buttonPressedImage = new Image("button_create_pressed.png");

        // The sorted recipe list is cached on the position on first use, and later calls reuse it.
        if (buildingPlayerPosition.extraList == null)
        {
            buildingPlayerPosition.extraList = sortedCopy(((MapObject) buildingPlayerPosition.drawObject).buildingInfo.recipes);
        }

        for (Recipe recipe : (ArrayList<Recipe>)buildingPlayerPosition.extraList)
        {
            // is the building level high enough for this recipe?
            boolean unlocked = buildingPlayerPosition.factoryMineLevel >= recipe.experience;
            // is the player level high enough for this recipe?
            boolean coinsAvailable = GameState.getCurrencyAmount(GameItem.CURRENCY_LEVEL) >= recipe.quantity;
            // A recipe waits only when its priority is positive, the building level suffices and
            // the player level does not. With priority 0, a low player level doesn't lock it.
            // Example: building level 2, experience 2, quantity 10 and player level 8 give waiting
            // at priority 1, and active at priority 0.
            boolean waiting = recipe.priority > 0 && !coinsAvailable && unlocked;
            // can the recipe be started?
            boolean active = unlocked && !waiting;
            // locked implies !unlocked or !coinsAvailable, so at least one explanation listener is
            // always set below.
            boolean locked = !active;

            float bonusPercent = CommonHelper.getBonusPercent(buildingPlayerPosition, GameState.getCurrencyAmount(GameItem.BONUS_PERCENT));
            // The recipe id as a decimal string is passed to the outer item window.
            String comments = Long.toString(recipe.getRecipeId());
            UIWindow sliderWnd = new UIWindow(new PointF(0f,0f),windowImage.getSize(), null,kslid,true,0,0,-1L,false, null,comments);
            // slidePer is the recipe face and slidVibPer the description face. The two query
            // buttons below switch between them.
            UIWindow slidePer = new UIWindow(new PointF(0f,0f), windowImage.getSize(), windowImage.picture.name,sliderWnd,true,0,0,-1L,false, null,null);
            UIWindow slidVibPer = new UIWindow(new PointF(0f,0f), windowImage.getSize(), windowImage.picture.name,sliderWnd,false,6,300,-1L,false, null,null);
            // Only the first output is shown, so getOutputs must return at least one resource.
            UIText text = new UIText(new PointF(ControlConstants.RECIPE_INFO_TEXT_X,ControlConstants.RECIPE_INFO_TEXT_Y), new PointF(slidVibPer.size.x-ControlConstants.RECIPE_INFO_TEXT_MARGIN_X,slidVibPer.size.y-ControlConstants.RECIPE_INFO_TEXT_MARGIN_Y),null,slidVibPer,false,true,"Need description!",ControlConstants.RECIPE_INFO_TEXT_SIZE,null,3,"#431F10",recipe.getOutputs(bonusPercent).get(0).goods.description);

            slidVibPer.addChild(text);
            // The placeholder text stays unless the output's description is non-null and
            // non-empty.
            if (recipe.getOutputs(buildingPlayerPosition.buildingLevel).get(0).goods.description != null)
                if (!recipe.getOutputs(bonusPercent).get(0).goods.description.equals(""))
                    text.setTextOrBlank(recipe.getOutputs(bonusPercent).get(0).goods.description);

            slidePer.enabled = true;
            slidVibPer.enabled = true;
            sliderWnd.addChild(slidePer);
            sliderWnd.addChild(slidVibPer);


            //get image

            Image imageGood = recipe.getOutputs(bonusPercent).get(0).goods.bigImage;

            // Centered horizontally and raised by RECIPE_IMAGE_OFFSET_Y. A 200-wide face and an
            // 80-wide image give x = 60.
            UIImage imToSlide = new UIImage(new PointF(((slidePer.size.x - imageGood.getWidth())/2f), ((slidePer.size.y- imageGood.getHeight())/2f-ControlConstants.RECIPE_IMAGE_OFFSET_Y)), imageGood.picture.name);
            if (imToSlide != null)
                slidePer.addChild(imToSlide);

            //slide calculate button
            UIElement buttonClick = new UIButton(new PointF (((slidePer.size.x-buttonImage.getWidth())/2f), (windowImage.getHeight()-buttonImage.getHeight())), buttonImage.getSize(), buttonImage.picture.name, slidePer, true, true, buttonPressedImage.picture.name, null, TextConstants.getCreateText(),ControlConstants.RECIPE_BUTTON_TEXT_SIZE,"#FCE680",ControlConstants.BUTTON_TEXT_STYLE,null);
            if (active) {
                buttonClick.setClickListener(new IActivateBuildingClick(buildingPlayerPosition, recipe, true));
                slidePer.setClickListener(new IActivateBuildingClick(buildingPlayerPosition, recipe, true));
            }
            // When both checks fail, the second setClickListener replaces the first, so the
            // player-level explanation is the one shown.
            if (locked){
                if (!unlocked) {
                    buttonClick.setClickListener(new IOpenExplicationWindowClick("1", 19));
                }
                if (!coinsAvailable) {
                    buttonClick.setClickListener(new IOpenExplicationWindowClick("1", 12));
                }
            }

            slidePer.addChild(buttonClick);

            //out item
            slidePer.addChild(new UIText(new PointF(0.0f, ControlConstants.RECIPE_NAME_TEXT_Y),new PointF(slidePer.size.x, ControlConstants.RECIPE_TEXT_HEIGHT),null,null,false,true,recipe.getOutputs(bonusPercent).get(0).goods.title,ControlConstants.RECIPE_NAME_TEXT_SIZE,null, 1,"#431F10",null));
            //slide time calculate
            long time = recipe.getDuration(buildingPlayerPosition.buildingLevel);

            // subscription bonus: faster production
            if (GameState.subscribeEndFastProduce > System.currentTimeMillis()) {
                // While the subscription end time (milliseconds) is in the future, the displayed
                // duration is scaled and truncated. For example, 600000 with a coefficient of 0.5
                // shows 300000.
                time = (long) (time * GameState.subscribeCoefFastProduce);
            }


            slidePer.addChild(new UIText(new PointF(0.0f, (slidePer.size.y-buttonImage.getHeight()-ControlConstants.RECIPE_TIME_TEXT_MARGIN_Y)),new PointF(slidePer.size.x-ControlConstants.RECIPE_TIME_TEXT_MARGIN,ControlConstants.RECIPE_TEXT_HEIGHT),null,null,false,true,CommonHelper.formatDuration(time),ControlConstants.RECIPE_TIME_TEXT_SIZE,null,1,"#431F10",null));

            Image imageClocks = new Image("clock_icon.png");
            UIImage imToClocks = new UIImage(new PointF(slidePer.size.x-imageClocks.getWidth()-ControlConstants.RECIPE_CLOCK_MARGIN_X, slidePer.size.y-buttonImage.getHeight()-ControlConstants.RECIPE_CLOCK_MARGIN_Y), null, imageClocks.picture.name, slidePer, true, null);
            slidePer.addChild(imToClocks);

            //slide i button
            Image buttonIm = new Image("button_query.png");
            UIButton buttonI = new UIButton(new PointF (((slidePer.size.x-buttonIm.getWidth())), ControlConstants.QUERY_BUTTON_Y), buttonIm.getSize(), buttonIm.picture.name, slidePer, true, true, "button_query_pressed.png", null, "",20,0,null);

            buttonI.setClickListener(new ShowInformClick(slidePer, slidVibPer));
            Image buttonImB = new Image("button_query.png");
            UIButton buttonIB = new UIButton(new PointF (((slidVibPer.size.x-buttonImB.getWidth())), ControlConstants.QUERY_BUTTON_Y), buttonImB.getSize(), buttonImB.picture.name, slidVibPer, true, true, "button_query_pressed.png", null, "",20,0,null);

            buttonIB.setClickListener(new HideInformClick(slidePer, slidVibPer));
            slidePer.addChild(buttonI);
            slidVibPer.addChild(buttonIB);



            // Locked items lose both query listeners, so the description face can't be opened, and
            // they get a lock icon. The same override order as for the button applies to the face
            // click.
            if (locked) {
                Image lockIm = new Image("lock_mine.png");
                buttonI.setClickListener((Click) null);
                buttonIB.setClickListener((Click) null);

                slidePer.addChild(new UIImage(new PointF(ControlConstants.RECIPE_LOCK_X,ControlConstants.RECIPE_LOCK_Y), lockIm.getSize(), lockIm.picture.name, slidePer, true, null));
                if (!unlocked) {
                    slidePer.setClickListener(new IOpenExplicationWindowClick("1", 19));
                }
                if (!coinsAvailable) {
                    slidePer.setClickListener(new IOpenExplicationWindowClick("1", 12));
                }
            }

            kslid.addItem(sliderWnd);
        }
        // Stored last, so updateMineWindow can copy the items right after this returns.
        buildingPlayerPosition.hoverWindow = kslid;
    }


    /**
     * Returns a sorted copy of all items. GameState.itemsById itself is not reordered.
     */
    public static List<ItemData> getSortedValues() {
        List result = new ArrayList();
        result.addAll(GameState.itemsById.values());
        Collections.sort(result, new ResourceFieldComparator());
        return result;
    }


    /**
     * Refreshes each shop item for one menu, where menu 6 takes hard-currency objects. A menu
     * without a case below, a missing slide, or a null group leaves the window unchanged.
     */
    private static void updateShopWindow(int menuItem) {
        // get shop window
        UIElement window = WindowManager2.getInstance().getControl("ShopWindow");

                if (window != null) {
                    // get shop slide
                    UISlide slide = null;
                    UISlide oldslide;

                    Collection mapObjects;

                    if (menuItem == 6){
                        mapObjects = IDrawableObjectCollection.getHardCurrencyObjects();
                    } else {
                        mapObjects = IDrawableObjectCollection.getObjectsByGroup(menuItem);
                    }
                    if (mapObjects != null) {
                        switch (menuItem) {
                            case 0:
                                oldslide = (UISlide) window.findById("ShopAttraction");
                                if (oldslide != null) {
                                    slide = oldslide;
                                }
                                break;
                            case 1:
                                oldslide = (UISlide) window.findById("ShopHouse");
                                if (oldslide != null) {
                                    slide = oldslide;
                                }
                                break;
                            case 2:
                                oldslide = (UISlide) window.findById("ShopFactory");
                                if (oldslide != null) {
                                    slide = oldslide;
                                }
                                break;
                            case 3:
                                oldslide = (UISlide) window.findById("ShopMine");
                                if (oldslide != null) {
                                    slide = oldslide;
                                }
                                break;
                            case 4:
                                oldslide = (UISlide) window.findById("ShopDecoration");
                                if (oldslide != null) {
                                    slide = oldslide;
                                }
                                break;
                            case 6:
                                oldslide = (UISlide) window.findById("ShopSliderPremium");
                                if (oldslide != null) {
                                    slide = oldslide;
                                }
                                break;
                            case 11:
                                oldslide = (UISlide) window.findById("ShopDecorationStatue");
                                if (oldslide != null) {
                                    slide = oldslide;
                                }
                                break;
                            case 12:
                                oldslide = (UISlide) window.findById("ShopDecorationRoad");
                                if (oldslide != null) {
                                    slide = oldslide;
                                }
                                break;
                        }
                        if (slide != null) {
                            for (MapObject currentObject : (Collection<MapObject>) mapObjects) {
                                // check if object is buyable i.e. has building info
                                if (currentObject.buildingInfo != null) {
                                    // Objects without buildingInfo aren't sold and are skipped.
                                    // Level codes: -3 or -4 shows the built state, -2 shows a
                                    // required level, and positive values depend on a quest. Any
                                    // other value leaves the item's elements as they were. The
                                    // build time shown is scaled by the fast-build coefficient
                                    // while that subscription is active.
                                    int level = CommonHelper.findBuildingLevelFloat(currentObject.name, (int) GameState.getCurrencyAmount(GameItem.CURRENCY_LEVEL), GameState.getQuestCounterValue(currentObject.name));
                                    UIAnimation anim = (UIAnimation) slide.findById("anim_" + currentObject.name);
                                    // Every animation is hidden except the mouse house's, which
                                    // runs with frame step 2.
                                    if (anim != null) {
                                        anim.setVisible(false);
                                        if (currentObject.name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile())) {
                                            anim.setFrameStep(2);
                                            anim.setVisible(true);
                                        }
                                    }
                                    // get shop items
                                    UIElement priceImage = slide.findById("gold_" + currentObject.name);
                                    UIElement priceClock = slide.findById("clock_" + currentObject.name);
                                    UIElement priceTimes = slide.findById("time_" + currentObject.name);
                                    UIText unlockText = (UIText) slide.findById("level_" + currentObject.name);
                                    UIElement builtText = slide.findById("built_" + currentObject.name);
                                    UIText priceText = (UIText) slide.findById("cost_" + currentObject.name);
                                    UIElement unlockImage = slide.findById("lock_" + currentObject.name);
                                    UIButton buttonQuest = (UIButton) slide.findById("q_" + currentObject.name);
                                    UIButton buttonRemove = (UIButton) slide.findById("r_" + currentObject.name);
                                    UIWindow sliderView = (UIWindow) slide.findById("wnd" + currentObject.name);
                                    UIWindow sliderText = (UIWindow) slide.findById("wndinf" + currentObject.name);
                                    // set time
                                    long times = (long) currentObject.buildingInfo.timeCost.getValue();
                                    // subscription bonus: faster building
                                    if (GameState.subscribeEndFastBuild > System.currentTimeMillis()) { times = (long) (times * GameState.subscribeCoefFastBuild); }
                                    ((UIText) priceTimes).setTextOrBlank(CommonHelper.formatTime(times));
                                    // already built: show the built label
                                    if (level == -3 || level == -4) {
                                        // deactivate shop button
                                        priceImage.deactivate();
                                        priceClock.deactivate();
                                        priceTimes.deactivate();
                                        unlockText.deactivate();
                                        builtText.activate();
                                        priceText.deactivate();
                                        unlockImage.activate();
                                        // set coin value
                                        priceText.setTextOrBlank(Integer.toString((int) currentObject.buildingInfo.shopCost.getValue()));

                                        // In the built state, the info buttons do nothing.
                                        buttonQuest.setClickListener((Click) null);
                                        buttonRemove.setClickListener((Click) null);
                                        // The price turns red when hasAllResources returns false for the
                                        // building's required resources.
                                        if (!CommonHelper.hasAllResources(CommonHelper.getBuildingCost(currentObject.buildingInfo))) {
                                            priceText.setTextColor("#FF0000");
                                        } else {
                                            priceText.setTextColor("#3F1507");
                                        }
                                    } else if (level == -2) {
                                        // player level too low: show required level
                                        int requiredLevel = CommonHelper.findUnlockLevelFloat(currentObject.name, (int) GameState.getCurrencyAmount(GameItem.CURRENCY_LEVEL), GameState.getQuestCounterValue(currentObject.name));
                                        priceImage.deactivate();
                                        priceClock.deactivate();
                                        priceTimes.deactivate();
                                        priceText.deactivate();
                                        unlockText.activate();
                                        builtText.deactivate();
                                        unlockImage.activate();
                                        unlockText.setTextOrBlank(String.format(TextConstants.getRequiredLevelFormat(), Integer.valueOf(requiredLevel)));
                                        buttonQuest.setClickListener((Click) null);
                                        buttonRemove.setClickListener((Click) null);
                                    } else if (level > 0) {

                                        // Buyable when no quest is tied to the next build, or when
                                        // that quest has status 2. Status 1 and any other status
                                        // both show the quest-locked text, and neither branch
                                        // changes the info button listeners. A quest name missing
                                        // from questStates leaves the item unchanged.
                                        String questReq = CommonHelper.getQuestNameFloat(currentObject.name, GameState.getQuestCounterValue(currentObject.name));
                                        if (questReq.equals("") || (QuestEventHandler.questStates.containsKey(questReq) && QuestEventHandler.questStates.get(questReq).status == 2)) {
                                            priceImage.activate();
                                            priceClock.activate();
                                            priceTimes.activate();
                                            unlockText.deactivate();
                                            builtText.deactivate();
                                            priceText.activate();
                                            unlockImage.deactivate();
                                            // set coin value
                                            priceText.setTextOrBlank(Integer.toString((int) currentObject.buildingInfo.shopCost.getValue()));

                                            buttonQuest.setClickListener(new ShowInformClick(sliderView, sliderText));
                                            buttonRemove.setClickListener(new HideInformClick(sliderView, sliderText));
                                            if (!CommonHelper.hasAllResources(CommonHelper.getBuildingCost(currentObject.buildingInfo))) {
                                                priceText.setTextColor("#FF0000");
                                            } else {
                                                priceText.setTextColor("#3F1507");
                                            }
                                        } else if (!questReq.equals("") && QuestEventHandler.questStates.containsKey(questReq) && QuestEventHandler.questStates.get(questReq).status == 1) {
                                            // deactivate shop button
                                            priceImage.deactivate();
                                            priceClock.deactivate();
                                            priceTimes.deactivate();
                                            unlockText.activate();
                                            builtText.deactivate();
                                            priceText.deactivate();
                                            unlockImage.activate();
                                            unlockText.setTextOrBlank(TextConstants.getQuestLockedText());
                                        } else if (!questReq.equals("") && QuestEventHandler.questStates.containsKey(questReq) && QuestEventHandler.questStates.get(questReq).status != 1) {
                                            // deactivate shop button
                                            priceImage.deactivate();
                                            priceClock.deactivate();
                                            priceTimes.deactivate();
                                            unlockText.activate();
                                            builtText.deactivate();
                                            priceText.deactivate();
                                            unlockImage.activate();
                                            unlockText.setTextOrBlank(TextConstants.getQuestLockedText());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
    }

/**
 * Static helpers that build the factory production UI and return drawables in sorted order.
 */


    /**
     * Builds or rebuilds the production slider for a factory position, with one row per recipe in
     * the cached sorted order. Each row shows the name, the duration, up to three cost columns
     * with buy and info controls, and the produced resource tile with a create button and a lock
     * image. An empty recipe list still leaves an empty slider on the position.
     */
    public static void createFactoryWindows(final ObjectPosition position)
    {
        // An existing hoverWindow is reused and cleared rather than recreated. The cast fails if
        // the position holds some other window type; a null falls through to a new slider.
        UIVerticalSlide sliderFactory = (UIVerticalSlide) position.hoverWindow;
        if (sliderFactory == null)
            sliderFactory = new UIVerticalSlide(
                    new PointF(ControlConstants.FACTORY_SLIDER_X, ControlConstants.FACTORY_SLIDER_Y), new PointF(ControlConstants.FACTORY_SLIDER_WIDTH, ControlConstants.FACTORY_SLIDER_HEIGHT),
                    null, WindowManager2.getInstance().getControl("FabriqueInactive") , true, 10, "SliderFactory");
        sliderFactory.clearItems();
        // The sorted recipe list is built only once per position and then reused. Later changes to
        // buildingInfo.recipes do not show up until extraList is set back to null.
        if (position.extraList == null)
            position.extraList = ControlHelper.sortedCopy(((MapObject) position.drawObject).buildingInfo.recipes);
        final ArrayList entries = position.extraList;

        //цикл для построения контролов объектов в окнах "Производство" для здания с индексом принадлежащим (соответсвующему положению на карте)
        final Image imageWindowProduce = new Image("window_object.png");
        final Image imageWindowReceivedProduce = new Image("window_received.png");
        final Image imageWindowReceivedProduceInfo = new Image("window_received.png");
        final Image imageButton3 = new Image("additional_button_3.png");
        Image imageButtonCreate = new Image("button_create.png");
        final Image almaz = new Image("Almaz.png");
        Image scroll = new Image("scrolling2.png");

        // Cleared so that lock images from an earlier build do not remain. Each row below puts its
        // lock under "lock_" + recipe id. Two recipes with the same id would leave only the later
        // lock in the map.
        position.attributesMap.clear();
        // The bonus is read once per build, and every getOutputs call in the loop uses this same
        // value.
        final float bonusPercent = CommonHelper.getBonusPercent(position, GameState.getItemByType(GameItem.BONUS_PERCENT));
        for (int i = 0; i < entries.size() ; i++)
        {
            // Every recipe must have at least one output. Only the first output, computed with
            // bonusPercent, names and pictures the row.
            final Recipe currentRecipe = (Recipe) entries.get(i);
            //Кнопки "создать"
            if (currentRecipe.experience <= position.factoryMineLevel)
            {

                // Row names come from the first output's id, so two recipes with the same first
                // output produce rows with the same name.
                UIWindow uiWindowDesriprion = new UIWindow(new PointF(0, 0), scroll.getSize(), scroll.picture.name
                        ,sliderFactory, true, 0, 0, -1L, false, null
                        , "curr_" + currentRecipe.getOutputs(bonusPercent).get(0).type.id);
                uiWindowDesriprion.enabled = true;
                // Spacing for four equal columns of window_object width with five equal gaps: one
                // before each column and one after the last. Example: a 600 wide row with 120 wide
                // tiles gives (600 - 480) / 5 = 24. If the row is narrower than four tiles, step
                // goes negative and the columns overlap.
                int step = (int) (uiWindowDesriprion.size.x - 4 * imageWindowProduce.getWidth()) / 5;
                // X of the fourth column, after three tiles and their gaps. With step 24 and tile
                // 120 this is 24 + 3 * 144 = 456. The time label and the produced resource tile
                // share this column.
                int djoin = (int) (step + 3 * (imageWindowProduce.getWidth() + step));
                UIWindow uiWindowName = new UIWindow(new PointF(ControlConstants.RECIPE_NAME_X + step, 0), new PointF(ControlConstants.RECIPE_NAME_WIDTH, ControlConstants.RECIPE_NAME_HEIGHT), null, uiWindowDesriprion, true, 0, 0, -1L, false, null, null);
                uiWindowName.addChild(new UIText(new PointF(0, ControlConstants.RECIPE_NAME_TEXT_Y), new PointF(0, ControlConstants.HEADER_TEXT_HEIGHT), null, null, false, true,
                        currentRecipe.getOutputs(bonusPercent).get(0).type.title, ControlConstants.RECIPE_NAME_TEXT_SIZE, null, 1, "#FFF2A3", null));
                uiWindowDesriprion.addChild(uiWindowName);

                UIWindow uiTimeWindow = new UIWindow(new PointF(djoin, 0), new PointF(ControlConstants.RECIPE_TIME_WIDTH, ControlConstants.RECIPE_TIME_HEIGHT), null, uiWindowDesriprion, true, 0, 0, -1L, false, null, null);
                long duration = currentRecipe.getDuration(position.buildingLevel);
                // While the fast-produce subscription is active, the shown duration is scaled by
                // subscribeCoefFastProduce. The compound assignment narrows the product back to
                // long. Only unlocked rows apply this.
                if (GameState.subscribeEndFastProduce > System.currentTimeMillis())
                    duration *= GameState.subscribeCoefFastProduce;

                uiTimeWindow.addChild(new UIText(new PointF(ControlConstants.RECIPE_TIME_TEXT_X, ControlConstants.RECIPE_TIME_TEXT_Y),
                        new PointF(0, ControlConstants.HEADER_TEXT_HEIGHT), null, null, false, true,
                        CommonHelper.formatDuration2(duration), ControlConstants.RECIPE_TIME_TEXT_SIZE, null, 1, "#FFF2A3", "time_" + currentRecipe.getRecipeId()));
                //Изображение часиков
                Image imageTimers = new Image("clock_icon.png");
                uiTimeWindow.addChild(new UIImage(new PointF(ControlConstants.CLOCK_ICON_X, ControlConstants.CLOCK_ICON_Y),
                        null, imageTimers.picture.name, uiTimeWindow, true, null));

                uiWindowDesriprion.addChild(uiTimeWindow);
                // the last cost window built (the time window if none yet) is added after each column
                UIWindow uiCostWindow = uiTimeWindow;
                // At most three cost columns are laid out, so costs past index 2 are not shown.
                // For columns with no cost, the last built window is re-added, as the comment
                // above says.
                for (int j = 0; j < 3; j++)
                {
                    UIWindow uiCostWindowInf;
                    UIWindow uiNotReceivedResourceWindow = null;
                    UIWindow uiReceivedResourceWindow = null;
                    ArrayList cosfn = currentRecipe.getCosts();
                    // X of cost column j. With step 24 and tile 120, the columns start at 24, 168
                    // and 312.
                    int shift = (int) (step + j * (imageWindowProduce.getWidth() + step));
                    if (cosfn.size() > j)
                    {
                        boolean A = CommonHelper.canAfford(currentRecipe.getCosts().get(j).type, currentRecipe.getCosts().get(j).getValue());
                        if (!A)
                        {
                            // Each cost column gets two windows at the same spot. The first, named
                            // Res<n>, becomes uiCostWindow and holds the icon, count and buy
                            // button. The second, named ResInfo<n>, holds the description text.
                            // The variable is reused for both, so only uiCostWindow keeps the
                            // first.
                            uiNotReceivedResourceWindow = new UIWindow(new PointF(shift, ControlConstants.RESOURCE_WINDOW_Y + 5), imageWindowProduce.getSize(), imageWindowProduce.picture.name
                                    ,uiWindowDesriprion, true, 0, 0, -1L, false, null, "Res" + (j + 1));
                            uiCostWindow = uiNotReceivedResourceWindow;
                            uiNotReceivedResourceWindow = new UIWindow(new PointF(shift, ControlConstants.RESOURCE_WINDOW_Y + 5), imageWindowProduce.getSize(), imageWindowProduce.picture.name
                                    ,uiWindowDesriprion, false, 6, 300, -1L, false, null, "ResInfo" + (j + 1));
                            uiCostWindowInf = uiNotReceivedResourceWindow;
                        }
                        else
                        {
                            uiReceivedResourceWindow = new UIWindow(new PointF(shift, ControlConstants.RESOURCE_WINDOW_Y + 5), imageWindowReceivedProduce.getSize(), imageWindowReceivedProduce.picture.name
                                    ,uiWindowDesriprion, true, 0, 0, -1L, false, null, "Res" + (j + 1));
                            uiCostWindow = uiReceivedResourceWindow;
                            uiReceivedResourceWindow = new UIWindow(new PointF(shift, ControlConstants.RESOURCE_WINDOW_Y + 5), imageWindowReceivedProduceInfo.getSize(), imageWindowReceivedProduceInfo.picture.name
                                    ,uiWindowDesriprion, false, 6, 300, -1L, false, null, "ResInfo" + (j + 1));
                            uiCostWindowInf = uiReceivedResourceWindow;
                        }
                        uiCostWindowInf.enabled = true;
                        // The info text keeps "Need description!" unless the cost type has a
                        // non-null, non-empty description.
                        UIText uiInfo = new UIText(new PointF(ControlConstants.INFO_TEXT_X, ControlConstants.INFO_TEXT_Y), new PointF(uiCostWindowInf.size.x - ControlConstants.INFO_TEXT_MARGIN, uiCostWindowInf.size.y - ControlConstants.INFO_TEXT_MARGIN), null, uiCostWindowInf, false, true,
                                "Need description!", ControlConstants.INFO_TEXT_SIZE, null, 0, "#3F1507", "InformationText");
                        uiCostWindowInf.addChild(uiInfo);
                        if (currentRecipe.getCosts().get(j).type.description != null && !currentRecipe.getCosts().get(j).type.description.equals(""))
                            uiInfo.setTextOrBlank(currentRecipe.getCosts().get(j).type.description);
                        // Label in the form "held/needed", with both sides truncated to int.
                        // Example: holding 7.9 of 10 shows "7/10".
                        String text = ((int) GameState.getResourceAmount(currentRecipe.getCosts().get(j).type) + "/" + (int) currentRecipe.getCosts().get(j).getValue());
                        //изображение ресурса

                        Image imageResourceIcon = currentRecipe.getCosts().get(j).type.bigImage;
                        // The cost icon is placed at a third of the free space plus a fixed x
                        // offset. Here the cost resource type must have an image, because only the
                        // output icon below is checked for null.
                        uiCostWindow.addChild(new UIImage(new PointF((uiCostWindow.size.x
                                - imageResourceIcon.getWidth()) / 3 + ControlConstants.RESOURCE_ICON_OFFSET_X, (uiCostWindow.size.y - imageResourceIcon.getHeight()) / 3),
                                imageResourceIcon.picture.name));

                        Image imageWindowNumberInifo = new Image("window_number.png");
                        UIWindow uiNeedResourseCountWidow = new UIWindow(new PointF(0, ControlConstants.RESOURCE_COUNT_WINDOW_Y), imageWindowNumberInifo.getSize(), imageWindowNumberInifo.picture.name
                                ,uiCostWindow, true, 0, 0, -1L, false, null, null);
                        UIText uiNeedResourseCount = new UIText(new PointF(0, ControlConstants.RESOURCE_COUNT_TEXT_Y),
                                new PointF(imageWindowNumberInifo.getWidth(), ControlConstants.RESOURCE_COUNT_TEXT_SIZE), null, uiNeedResourseCountWidow, false, true, text,
                                ControlConstants.RESOURCE_COUNT_TEXT_SIZE, null, 1, "#034752", "ResNeedHave" + (j + 1));
                        uiNeedResourseCountWidow.addChild(uiNeedResourseCount);
                        uiCostWindow.addChild(uiNeedResourseCountWidow);

                        // Button names are built from the first output's id and the 1-based column
                        // number. Example: output 12, second cost gives "12_2", so the buttons are
                        // "q_12_2" and "r_12_2".
                        String iconFileResource = currentRecipe.getOutputs(bonusPercent).get(0).type.id + "_" + (j + 1);
                        //кнопка і для отображения окна информации
                        Image imageButton = new Image("button_query.png");
                        // The show button sits in the top-right corner of the cost window.
                        UIButton buttonInfoShow = new UIButton(new PointF(uiCostWindow.size.x - imageButton.getWidth(), 0), imageButton.getSize(), imageButton.picture.name, uiCostWindow, true, true
                                , "button_query_pressed.png", "q_" + iconFileResource, "", 20, 0, null);
                        uiCostWindow.addChild(buttonInfoShow);

                        //кнопка i для сокрытия окна информации
                        Image imageButtonHide = new Image("button_query.png");
                        // The hide button takes the same corner, but it is added to the info
                        // window rather than the cost window it was constructed with. Both clicks
                        // at 183 and 184 receive the same pair of windows.
                        UIButton buttonInforHide = new UIButton(new PointF(uiCostWindow.size.x - imageButtonHide.getWidth(), 0), imageButtonHide.getSize(), imageButtonHide.picture.name, uiCostWindow, true, true
                                , "button_query_pressed.png", "r_" + iconFileResource, "", 20, 0, null);
                        uiCostWindowInf.addChild(buttonInforHide);
                        //проверка на количество требуемых ресурсов
                        UIElement uiButton1_2;
                        if (!A)
                        {
                            // c is held minus needed, so it is negative whenever the resource is
                            // short. price is the absolute shortfall times goldCoinsCost, truncated
                            // to int; f is the absolute shortfall, truncated. Example: holding 3
                            // of 10 with goldCoinsCost 2.5 gives c = -7, price = 17 (17.5 truncated)
                            // and f = 7.
                            float c = GameState.getResourceAmount(currentRecipe.getCosts().get(j).type) - currentRecipe.getCosts().get(j).getValue();
                            int price = (int) Math.abs(currentRecipe.getCosts().get(j).type.goldCoinsCost * c);
                            int f = (int) Math.abs(currentRecipe.getCosts().get(j).getValue() - GameState.getResourceAmount(currentRecipe.getCosts().get(j).type));
                            String iconFileResourceNull = TextConstants.getBuyText() + "         " ;
                            iconFileResource = currentRecipe.getOutputs(bonusPercent).get(0).type.id + "_" + (j + 1);

                            uiButton1_2 = new UIButton(new PointF(ControlConstants.BUY_BUTTON_X, uiCostWindow.size.y - imageButton3.getHeight()), imageButton3.getSize(), imageButton3.picture.name, uiCostWindow, true, true
                                    , imageButton3.picture.name, iconFileResource, iconFileResourceNull, ControlConstants.BUTTON_TEXT_SIZE, "#FFF2A3", ControlConstants.BUY_BUTTON_TEXT_STYLE, null);
                            uiButton1_2.addChild(new UIImage(new PointF(ControlConstants.DIAMOND_ICON_X, ControlConstants.DIAMOND_ICON_Y), almaz.getSize(), almaz.picture.name, uiButton1_2, true, "almaz"));
                            uiButton1_2.addChild(new UIText(new PointF(ControlConstants.COST_TEXT_X, ControlConstants.COST_TEXT_Y), new PointF(ControlConstants.COST_TEXT_WIDTH, ControlConstants.COST_TEXT_HEIGHT), null
                                    , uiButton1_2, false, true, "" + price, ControlConstants.BUTTON_TEXT_SIZE, null, 1, "#FFF2A3", "costtext" + iconFileResource));
                            // The purchase click goes on the buy button and also on the whole cost
                            // window, so a tap on either one requests the shortfall f. Both use
                            // the same arguments.
                            uiButton1_2.setClickListener(new IBuyResClick(2, currentRecipe.getCosts().get(j), f, position, currentRecipe));
                            uiCostWindow.setClickListener(new IBuyResClick(2, currentRecipe.getCosts().get(j), f, position, currentRecipe));
                        }
                        else
                        {
                            String iconFileResourceNull = text;
                            iconFileResource = currentRecipe.getOutputs(bonusPercent).get(0).type.id + "_" + (j + 1);
                            // When the cost is affordable, the buy button is built with its second
                            // flag false, its diamond icon with false, and its cost text as a
                            // single space. No click is attached to it or to the cost window.
                            uiButton1_2 = new UIButton(new PointF(ControlConstants.BUY_BUTTON_X, uiCostWindow.size.y - imageButton3.getHeight()), imageButton3.getSize(), imageButton3.picture.name, uiCostWindow, true, false
                                    , imageButton3.picture.name, iconFileResource, iconFileResourceNull, ControlConstants.BUTTON_TEXT_SIZE, "#FFF2A3", ControlConstants.BUY_BUTTON_TEXT_STYLE, null);
                            uiButton1_2.addChild(new UIImage(new PointF(ControlConstants.DIAMOND_ICON_X, ControlConstants.DIAMOND_ICON_Y), almaz.getSize(), almaz.picture.name, uiButton1_2, false, "almaz"));
                            uiButton1_2.addChild(new UIText(new PointF(ControlConstants.COST_TEXT_X, ControlConstants.COST_TEXT_Y), new PointF(ControlConstants.COST_TEXT_WIDTH, ControlConstants.COST_TEXT_HEIGHT), null
                                    , uiButton1_2, false, true, " ", ControlConstants.BUTTON_TEXT_SIZE, null, 1, "#FFF2A3", "costtext" + iconFileResource));
                        }
                        uiCostWindow.addChild(uiButton1_2);
                        // Both choices create the same EnoughText label. They differ only in the
                        // flag after the parent, which is false when the resource is short and
                        // true when it is affordable.
                        uiCostWindow.addChild(A == false ? new UIText(new PointF(0, uiCostWindow.size.y - ControlConstants.RESOURCE_COUNT_TEXT_SIZE - ControlConstants.ENOUGH_TEXT_MARGIN), uiCostWindow.size, null, uiCostWindow, false, false,
                                TextConstants.getEnoughText(), ControlConstants.RESOURCE_COUNT_TEXT_SIZE, null, 1, "#3F1507", "EnoughText" + (j + 1))
                                : new UIText(new PointF(0, uiCostWindow.size.y - ControlConstants.RESOURCE_COUNT_TEXT_SIZE - ControlConstants.ENOUGH_TEXT_MARGIN), uiCostWindow.size, null, uiCostWindow, false, true,
                                TextConstants.getEnoughText(), ControlConstants.RESOURCE_COUNT_TEXT_SIZE, null, 1, "#3F1507", "EnoughText" + (j + 1)));
                        buttonInfoShow.setClickListener(new ShowInformClick(uiCostWindow, uiCostWindowInf));
                        buttonInforHide.setClickListener(new HideInformClick(uiCostWindow, uiCostWindowInf));
                        uiWindowDesriprion.addChild(uiCostWindowInf);
                    }
                    uiWindowDesriprion.addChild(uiCostWindow);
                }


                //Добавляем блок с готовой продукцией
                String iconFileProdused = Integer.toString(currentRecipe.getOutputs(bonusPercent).get(0).type.id);
                UIWindow uiWindowProducedResource = new UIWindow(new PointF(djoin, ControlConstants.RESOURCE_WINDOW_Y + 5), imageWindowProduce.getSize(), imageWindowProduce.picture.name
                        ,uiWindowDesriprion, true, 0, 0, -1L, false, null, "prod_" + iconFileProdused);
                Image imageIcon = currentRecipe.getOutputs(bonusPercent).get(0).type.bigImage;
                // Outputs without an image still get a tile and a create button, just no icon.
                if (imageIcon != null)
                {
                    uiWindowProducedResource.addChild(new UIImage(new PointF((uiWindowProducedResource.size.x - imageIcon.getWidth()) / 3 + ControlConstants.RESOURCE_ICON_OFFSET_X, (uiWindowProducedResource.size.y - imageIcon.getHeight()) / 3)
                            , imageIcon.picture.name));
                }
                //кнопка создать
                UIElement uiActivateProduction = new UIButton(new PointF(ControlConstants.CREATE_BUTTON_X, imageWindowProduce.getHeight() - imageButtonCreate.getHeight()), imageButtonCreate.getSize(), imageButtonCreate.picture.name, uiWindowProducedResource
                        , true, true, imageButtonCreate.picture.name, iconFileProdused, TextConstants.getCreateText(), ControlConstants.BUTTON_TEXT_SIZE, "#FFF2A3", -2, null);  //activateProduction
                // Activation is attached to the create button and to the whole produced tile, so a
                // tap on either one starts this recipe.
                uiActivateProduction.setClickListener(new IActivateBuildingClick(position, currentRecipe));

                uiWindowProducedResource.setClickListener(new IActivateBuildingClick(position, currentRecipe));
                uiWindowProducedResource.addChild(uiActivateProduction);
                //Добавить блок на замок
                //добавляем картинку замка (заблокировать функционал)
                Image imageBlockRecipe = new Image("lock_factory.png");
                // In unlocked rows the lock image is built with its flag false. The locked branch
                // passes true. It is still clickable and is stored for lookup by recipe id.
                UIImage uiViewLocrecipe = new UIImage(new PointF(), imageBlockRecipe.getSize(), imageBlockRecipe.picture.name, uiWindowDesriprion, false, "lock_" + currentRecipe.getRecipeId());
                // The same explication click is used in both branches.
                uiViewLocrecipe.setClickListener(new IOpenExplicationWindowClick("", 19));
                uiViewLocrecipe.setEnabled(true);
                position.attributesMap.put("lock_" + currentRecipe.getRecipeId(), uiViewLocrecipe);

                //добавить готовые изделия
                uiWindowDesriprion.addChild(uiWindowProducedResource);
                // The lock is added after the produced tile, so it is the last child of the row.
                uiWindowDesriprion.addChild(uiViewLocrecipe);
                // Rows are queued here and take effect only when the pending adds are applied
                // after the loop.
                sliderFactory.queueAdd(uiWindowDesriprion);
            }
            else
            {
                //заблокировать окно
                UIWindow uiWindowDesriprion = new UIWindow(new PointF(0, 0), scroll.getSize(), scroll.picture.name
                        ,sliderFactory, true, 0, 0, -1L, false, null
                        , "curr_" + currentRecipe.getOutputs(bonusPercent).get(0).type.id);
                // Locked rows use the same layout and the same names as unlocked rows. They differ
                // in the unscaled time, the create button with no click, and the lock flag set to
                // true.
                uiWindowDesriprion.enabled = true;
                int step = (int) (uiWindowDesriprion.size.x - 4 * imageWindowProduce.getWidth()) / 5;
                int djoin = (int) (step + 3 * (imageWindowProduce.getWidth() + step));
                UIWindow uiWindowName = new UIWindow(new PointF(ControlConstants.RECIPE_NAME_X + step, 0), new PointF(ControlConstants.RECIPE_NAME_WIDTH, ControlConstants.RECIPE_NAME_HEIGHT), null, uiWindowDesriprion, true, 0, 0, -1L, false, null, null);
                uiWindowName.addChild(new UIText(new PointF(0, ControlConstants.RECIPE_NAME_TEXT_Y), new PointF(0, ControlConstants.HEADER_TEXT_HEIGHT), null, null, false, true,
                        currentRecipe.getOutputs(bonusPercent).get(0).type.title, ControlConstants.RECIPE_NAME_TEXT_SIZE, null, 1, "#FFF2A3", null));
                uiWindowDesriprion.addChild(uiWindowName);

                UIWindow uiTimeWindow = new UIWindow(new PointF(djoin, 0), new PointF(ControlConstants.RECIPE_TIME_WIDTH, ControlConstants.RECIPE_TIME_HEIGHT), null, uiWindowDesriprion, true, 0, 0, -1L, false, null, null);
                // Locked rows show the unscaled time from getFormattedTime, so it can differ from
                // an unlocked row of the same recipe while the subscription is active.
                uiTimeWindow.addChild(new UIText(new PointF(ControlConstants.RECIPE_TIME_TEXT_X, ControlConstants.RECIPE_TIME_TEXT_Y),
                        new PointF(0, ControlConstants.HEADER_TEXT_HEIGHT), null, null, false, true,
                        currentRecipe.getFormattedTime(position.buildingLevel), ControlConstants.RECIPE_TIME_TEXT_SIZE, null, 1, "#FFF2A3", null));
                //Изображение часиков
                Image imageTimers = new Image("clock_icon.png");
                uiTimeWindow.addChild(new UIImage(new PointF(ControlConstants.CLOCK_ICON_X, ControlConstants.CLOCK_ICON_Y),
                        null, imageTimers.picture.name, uiTimeWindow, true, null));

                uiWindowDesriprion.addChild(uiTimeWindow);
                UIText uiInfo1 = null;
                // the last cost window built (the time window if none yet) is added after each column
                UIWindow uiCostWindow = uiTimeWindow;
                for (int j = 0; j < 3; j++)
                {
                    UIWindow uiCostWindowInf;
                    UIWindow uiNotReceivedResourceWindow = null;
                    UIWindow uiReceivedResourceWindow = null;
                    ArrayList cosfn = currentRecipe.getCosts();
                    int shift = (int) (step + j * (imageWindowProduce.getWidth() + step));
                    if (cosfn.size() > j)
                    {
                        boolean A = CommonHelper.canAfford(currentRecipe.getCosts().get(j).type, currentRecipe.getCosts().get(j).getValue());
                        if (!A)
                        {
                            uiNotReceivedResourceWindow = new UIWindow(new PointF(shift, ControlConstants.RESOURCE_WINDOW_Y + 5), imageWindowProduce.getSize(), imageWindowProduce.picture.name
                                    ,uiWindowDesriprion, true, 0, 0, -1L, false, null, "Res" + (j + 1));
                            uiCostWindow = uiNotReceivedResourceWindow;
                            uiNotReceivedResourceWindow = new UIWindow(new PointF(shift, ControlConstants.RESOURCE_WINDOW_Y + 5), imageWindowProduce.getSize(), imageWindowProduce.picture.name
                                    ,uiWindowDesriprion, false, 6, 300, -1L, false, null, "ResInfo" + (j + 1));
                            uiCostWindowInf = uiNotReceivedResourceWindow;
                        }
                        else
                        {
                            uiReceivedResourceWindow = new UIWindow(new PointF(shift, ControlConstants.RESOURCE_WINDOW_Y + 5), imageWindowReceivedProduce.getSize(), imageWindowReceivedProduce.picture.name
                                    ,uiWindowDesriprion, true, 0, 0, -1L, false, null, "Res" + (j + 1));
                            uiCostWindow = uiReceivedResourceWindow;
                            uiReceivedResourceWindow = new UIWindow(new PointF(shift, ControlConstants.RESOURCE_WINDOW_Y + 5), imageWindowReceivedProduceInfo.getSize(), imageWindowReceivedProduceInfo.picture.name
                                    ,uiWindowDesriprion, false, 6, 300, -1L, false, null, "ResInfo" + (j + 1));
                            uiCostWindowInf = uiReceivedResourceWindow;
                        }
                        uiCostWindowInf.enabled = true;
                        uiInfo1 = new UIText(new PointF(ControlConstants.INFO_TEXT_X, ControlConstants.INFO_TEXT_Y), new PointF(uiCostWindowInf.size.x - ControlConstants.INFO_TEXT_MARGIN, uiCostWindowInf.size.y - ControlConstants.INFO_TEXT_MARGIN), null, uiCostWindowInf, false, true,
                                "Need description!", ControlConstants.INFO_TEXT_SIZE, null, 0, "#3F1507", "InformationText");
                        uiCostWindowInf.addChild(uiInfo1);
                        if (currentRecipe.getCosts().get(j).type.description != null && !currentRecipe.getCosts().get(j).type.description.equals(""))
                            uiInfo1.setTextOrBlank(currentRecipe.getCosts().get(j).type.description);
                        String text = ((int) GameState.getResourceAmount(currentRecipe.getCosts().get(j).type) + "/" + (int) currentRecipe.getCosts().get(j).getValue());
                        //изображение ресурса

                        Image imageResourceIcon = currentRecipe.getCosts().get(j).type.bigImage;
                        uiCostWindow.addChild(new UIImage(new PointF((uiCostWindow.size.x
                                - imageResourceIcon.getWidth()) / 3 + ControlConstants.RESOURCE_ICON_OFFSET_X, (uiCostWindow.size.y - imageResourceIcon.getHeight()) / 3),
                                imageResourceIcon.picture.name));

                        Image imageWindowNumberInifo = new Image("window_number.png");
                        UIWindow uiNeedResourseCountWidow = new UIWindow(new PointF(0, ControlConstants.RESOURCE_COUNT_WINDOW_Y), imageWindowNumberInifo.getSize(), imageWindowNumberInifo.picture.name
                                ,uiCostWindow, true, 0, 0, -1L, false, null, null);
                        UIText uiNeedResourseCount = new UIText(new PointF(0, ControlConstants.RESOURCE_COUNT_TEXT_Y),
                                new PointF(imageWindowNumberInifo.getWidth(), ControlConstants.RESOURCE_COUNT_TEXT_SIZE), null, uiNeedResourseCountWidow, false, true, text,
                                ControlConstants.RESOURCE_COUNT_TEXT_SIZE, null, 1, "#034752", "ResNeedHave" + (j + 1));
                        uiNeedResourseCountWidow.addChild(uiNeedResourseCount);
                        uiCostWindow.addChild(uiNeedResourseCountWidow);

                        String iconFileResource = currentRecipe.getOutputs(bonusPercent).get(0).type.id + "_" + (j + 1);
                        //кнопка і для отображения окна информации
                        Image imageButton = new Image("button_query.png");
                        UIButton buttonInfoShow = new UIButton(new PointF(uiCostWindow.size.x - imageButton.getWidth(), 0), imageButton.getSize(), imageButton.picture.name, uiCostWindow, true, true
                                , "button_query_pressed.png", "q_" + iconFileResource, "", 20, 0, null);
                        uiCostWindow.addChild(buttonInfoShow);

                        //кнопка i для сокрытия окна информации
                        Image imageButtonHide = new Image("button_query.png");
                        UIButton buttonInforHide = new UIButton(new PointF(uiCostWindow.size.x - imageButtonHide.getWidth(), 0), imageButtonHide.getSize(), imageButtonHide.picture.name, uiCostWindow, true, true
                                , "button_query_pressed.png", "r_" + iconFileResource, "", 20, 0, null);
                        uiCostWindowInf.addChild(buttonInforHide);
                        //проверка на количество требуемых ресурсов
                        UIElement uiButton1_2;
                        if (!A)
                        {
                            float c = GameState.getResourceAmount(currentRecipe.getCosts().get(j).type) - currentRecipe.getCosts().get(j).getValue();
                            int price = (int) Math.abs(currentRecipe.getCosts().get(j).type.goldCoinsCost * c);
                            int f = (int) Math.abs(currentRecipe.getCosts().get(j).getValue() - GameState.getResourceAmount(currentRecipe.getCosts().get(j).type));
                            String iconFileResourceNull = TextConstants.getBuyText() + "         " ;
                            iconFileResource = currentRecipe.getOutputs(bonusPercent).get(0).type.id + "_" + (j + 1);

                            uiButton1_2 = new UIButton(new PointF(ControlConstants.BUY_BUTTON_X, uiCostWindow.size.y - imageButton3.getHeight()), imageButton3.getSize(), imageButton3.picture.name, uiCostWindow, true, true
                                    , imageButton3.picture.name, iconFileResource, iconFileResourceNull, ControlConstants.BUTTON_TEXT_SIZE, "#FFF2A3", ControlConstants.BUY_BUTTON_TEXT_STYLE, null);
                            uiButton1_2.addChild(new UIImage(new PointF(ControlConstants.DIAMOND_ICON_X, ControlConstants.DIAMOND_ICON_Y), almaz.getSize(), almaz.picture.name, uiButton1_2, true, "almaz"));
                            uiButton1_2.addChild(new UIText(new PointF(ControlConstants.COST_TEXT_X, ControlConstants.COST_TEXT_Y), new PointF(ControlConstants.COST_TEXT_WIDTH, ControlConstants.COST_TEXT_HEIGHT), null
                                    , uiButton1_2, false, true, "" + price, ControlConstants.BUTTON_TEXT_SIZE, null, 1, "#FFF2A3", "costtext" + iconFileResource));
                            uiButton1_2.setClickListener(new IBuyResClick(2, currentRecipe.getCosts().get(j), f, position, currentRecipe));
                            uiCostWindow.setClickListener(new IBuyResClick(2, currentRecipe.getCosts().get(j), f, position, currentRecipe));
                        }
                        else
                        {
                            String iconFileResourceNull = text;
                            iconFileResource = currentRecipe.getOutputs(bonusPercent).get(0).type.id + "_" + (j + 1);
                            uiButton1_2 = new UIButton(new PointF(ControlConstants.BUY_BUTTON_X, uiCostWindow.size.y - imageButton3.getHeight()), imageButton3.getSize(), imageButton3.picture.name, uiCostWindow, true, false
                                    , imageButton3.picture.name, iconFileResource, iconFileResourceNull, ControlConstants.BUTTON_TEXT_SIZE, "#FFF2A3", ControlConstants.BUY_BUTTON_TEXT_STYLE, null);
                            uiButton1_2.addChild(new UIImage(new PointF(ControlConstants.DIAMOND_ICON_X, ControlConstants.DIAMOND_ICON_Y), almaz.getSize(), almaz.picture.name, uiButton1_2, false, "almaz"));
                            uiButton1_2.addChild(new UIText(new PointF(ControlConstants.COST_TEXT_X, ControlConstants.COST_TEXT_Y), new PointF(ControlConstants.COST_TEXT_WIDTH, ControlConstants.COST_TEXT_HEIGHT), null
                                    , uiButton1_2, false, true, " ", ControlConstants.BUTTON_TEXT_SIZE, null, 1, "#FFF2A3", "costtext" + iconFileResource));
                        }
                        uiCostWindow.addChild(uiButton1_2);
                        uiCostWindow.addChild(A == false ? new UIText(new PointF(0, uiCostWindow.size.y - ControlConstants.RESOURCE_COUNT_TEXT_SIZE - ControlConstants.ENOUGH_TEXT_MARGIN), uiCostWindow.size, null, uiCostWindow, false, false,
                                TextConstants.getEnoughText(), ControlConstants.RESOURCE_COUNT_TEXT_SIZE, null, 1, "#3F1507", "EnoughText" + (j + 1))
                                : new UIText(new PointF(0, uiCostWindow.size.y - ControlConstants.RESOURCE_COUNT_TEXT_SIZE - ControlConstants.ENOUGH_TEXT_MARGIN), uiCostWindow.size, null, uiCostWindow, false, true,
                                TextConstants.getEnoughText(), ControlConstants.RESOURCE_COUNT_TEXT_SIZE, null, 1, "#3F1507", "EnoughText" + (j + 1)));

                        uiWindowDesriprion.addChild(uiCostWindowInf);
                    }
                    uiWindowDesriprion.addChild(uiCostWindow);
                }


                //Добавляем блок с готовой продукцией
                String iconFileProdused = Integer.toString(currentRecipe.getOutputs(bonusPercent).get(0).type.id);
                UIWindow uiWindowProducedResource = new UIWindow(new PointF(djoin, ControlConstants.RESOURCE_WINDOW_Y + 5), imageWindowProduce.getSize(), imageWindowProduce.picture.name
                        ,uiWindowDesriprion, true, 0, 0, -1L, false, null, "prod_" + iconFileProdused);
                Image imageIcon = currentRecipe.getOutputs(bonusPercent).get(0).type.bigImage;
                if (imageIcon != null)
                {
                    uiWindowProducedResource.addChild(new UIImage(new PointF((uiWindowProducedResource.size.x - imageIcon.getWidth()) / 3 + ControlConstants.RESOURCE_ICON_OFFSET_X, (uiWindowProducedResource.size.y - imageIcon.getHeight()) / 3)
                            , imageIcon.picture.name));
                }
                // This create button gets no click, so locked rows cannot start production from it
                // or from the tile.
                uiWindowProducedResource.addChild(new UIButton(new PointF(ControlConstants.CREATE_BUTTON_X, imageWindowProduce.getHeight() - imageButtonCreate.getHeight()), imageButtonCreate.getSize(), imageButtonCreate.picture.name, uiWindowProducedResource
                        , true, true, imageButtonCreate.picture.name, iconFileProdused, TextConstants.getCreateText(), ControlConstants.BUTTON_TEXT_SIZE, "#FFF2A3", -2, null));
                //Добавить блок на замок
                //добавляем картинку замка (заблокировать функционал)
                Image imageBlockRecipe = new Image("lock_factory.png");
                UIImage uiViewLocrecipe = new UIImage(new PointF(), imageBlockRecipe.getSize(), imageBlockRecipe.picture.name, uiWindowDesriprion, true, "lock_" + currentRecipe.getRecipeId());
                //запилить клик
                uiViewLocrecipe.setClickListener(new IOpenExplicationWindowClick("", 19));
                uiViewLocrecipe.setEnabled(true);
                position.attributesMap.put("lock_" + currentRecipe.getRecipeId(), uiViewLocrecipe);
                //добавить готовые изделия
                uiWindowDesriprion.addChild(uiWindowProducedResource);
                uiWindowDesriprion.addChild(uiViewLocrecipe);
                sliderFactory.queueAdd(uiWindowDesriprion);
            }
        }
        // The slider is stored on the position only after every row has been queued. Pending adds
        // are applied before pending removes, and the same slider then serves as the click window.
        position.hoverWindow = sliderFactory;
        ((UIVerticalSlide) position.hoverWindow).applyPendingAdds();
        ((UIVerticalSlide) position.hoverWindow).applyPendingRemoves();

        position.clickWindow = position.hoverWindow;
    }
////////////////////////////////////////////////////////////////////////////////////////////////

    public static List getSortedDrawables()
    {
        // The map objects are copied into a new list before sorting, so the shared collection
        // keeps its own order.
        List sortedDrawables = new ArrayList<>();
        sortedDrawables.addAll(IDrawableObjectCollection.getMapObjects());
        Collections.sort(sortedDrawables, new ProductionComparator());
        return sortedDrawables;
    }

    /**
     * Builds the slider the first time. After that it updates the recipe buttons in place rather
     * than rebuilding every row.
     */
    public static void refreshFactoryWindows(ObjectPosition position)
    {
        if (position.hoverWindow == null)
            createFactoryWindows(position);
        else
            refreshFabrique(position, null, true);
    }

/**
 * Static helpers that fill named controls of UI windows from GameState and VisibleMap, then show
 * those windows.
 */
	public static void refreshKeeperWindow() {
		CommonHelper.notifyBuildingMilestones(VisibleMap.getInstance().objects.findByName(BuildingType.HOUSE_TOWER_KEEPER.BinFile()));
		UIWindow keeperWindow = (UIWindow)WindowManager2.getInstance().getControl("KeeperWindow");
		int level;
		int expToUse;
		int currentLevelCost;

		ObjectPosition p = VisibleMap.getInstance().objects.findByName(BuildingType.HOUSE_TOWER_KEEPER.BinFile());

		// Level 10 is the cap. At the cap the button is only disabled, and its earlier listener is
		// left as it was.
		if ((int)p.factoryMineLevel != 10)
		{
			keeperWindow.findById("UpgradeBtn").setEnabled(true);
			keeperWindow.findById("UpgradeBtn").setClickListener(new IUpgradeBuildingClick(p));
		}
		else 
		{
			keeperWindow.findById("UpgradeBtn").setEnabled(false);
		}
		Image starFalse = new Image("zvezda0.png");
		Image starTrue = new Image("zvezda1.png");
		
		// All ten stars are reset before filling, so a refresh after a lower level leaves no stale
		// filled stars. For example, level 3 fills Star1 to Star3 and empties Star4 to Star10.
		for (int s = 1; s <= 10; s++)
		{
			UIImage star = (UIImage)keeperWindow.findById("Star" + s);
			star.setImage(starFalse, false);			
		}
		for (int s = 1; s <= p.factoryMineLevel; s++)
		{
			UIImage star = (UIImage)keeperWindow.findById("Star" + s);
			star.setImage(starTrue, false);			
		}
	           

		// The stored level currency is one below the displayed level. The PlayerLevel entry
		// matched is therefore level - 1. The text shows experience earned inside that level over
		// its cost. For example, total 1500 with 1000 accumulated and cost 2000 shows "500/2000".
		// If no entry matches, expToUse stays 0 and the cost stays 28860.
		level = (int)GameState.getCurrencyAmount(GameItem.CURRENCY_LEVEL) + 1;
		expToUse = 0;
		currentLevelCost = 28860;
		for (PlayerLevel l : PlayerLevel.values()) {
			if (level - 1 == l.level())
			{
				currentLevelCost = l.experienceForLevel();
				expToUse = l.accumulatedExperience();
				break;
			}
		}
		((UIText)(keeperWindow.findById("ExpCnt"))).setTextOrBlank((int)GameState.getCurrencyAmount(GameItem.CURRENCY_EXPERIENCE) - expToUse + "/" + currentLevelCost + "");
		
		((UIText)(keeperWindow.findById("MouseCnt"))).setTextOrBlank(CommonHelper.countActiveMice() + "/" + CommonHelper.countMouseCharacters());
		// Roads and decorations do not count towards the building limit
		int quests = 0;
		// A null or empty map contributes 0. Bin files matching no BuildingType are ignored.
		if (GameState.questCounters != null && GameState.questCounters.size() != 0) {
			for (String binFile : GameState.questCounters.keySet()) {
				for (BuildingType e : BuildingType.values()) {
					if (e.BinFile().equals(binFile))
					{
						if (!e.TypeOfObject().equals(EntityType.OBJECT_TYPE_ROAD) && !e.TypeOfObject().equals(EntityType.OBJECT_TYPE_DECORATION)) {
							quests += GameState.questCounters.get(binFile);
						}
					}
				}
			}
		}
		int warehouses = 0;
		if (GameState.warehouseBuildings != null && GameState.warehouseBuildings.size() != 0) {
			for (ObjectPosition o : GameState.warehouseBuildings.keySet()) {
				for (BuildingType e : BuildingType.values()) {
					if (e.BinFile().equals(((MapObject) o.drawObject).name))
					{	
						if (!e.TypeOfObject().equals(EntityType.OBJECT_TYPE_ROAD) && !e.TypeOfObject().equals(EntityType.OBJECT_TYPE_DECORATION)) {
							warehouses += GameState.warehouseBuildings.get(o);
						}
					}
				}
			}
		}
		
		// Warehouse counts are subtracted from the quest counters. For example, 12 counted
		// buildings and 2 warehouse entries show 10.
		int totalObjects = quests - warehouses;
		int maximumObjects = 9999;
		
		for (ParkItem p2 : ParkItem.values())
		{
			if (p2.Building() == BuildingType.HOUSE_TOWER_KEEPER)
			{
				// The limit depends on the keeper tower level
				ObjectPosition pp = VisibleMap.getInstance().objects.findByName(BuildingType.HOUSE_TOWER_KEEPER.BinFile()); 				
				// With no keeper tower on the map, the row with buildingLevel 0 applies. Otherwise
				// the row whose level equals the tower level applies. The last matching row wins,
				// and 9999 remains if none match.
				if (pp == null && p2.buildingLevel() == 0)
				{
					maximumObjects = p2.maxBuildings();
				}
				else if (pp != null && p2.buildingLevel() == pp.factoryMineLevel)
				{
					maximumObjects = p2.maxBuildings();
				}
			}
		}
		
		((UIText)(keeperWindow.findById("BuildingsCnt"))).setTextOrBlank(totalObjects + "/" + maximumObjects);
		((UIText)(keeperWindow.findById("StrawCnt"))).setTextOrBlank((int)GameState.getCurrencyAmount(GameItem.CURRENCY_MICE_FOOD) + "/" + GameState.strawberryMaxCount);
		((UIText)(keeperWindow.findById("GoldCnt"))).setTextOrBlank((int)GameState.getCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY) + "");
		((UIText)(keeperWindow.findById("LandsCnt"))).setTextOrBlank(GameState.boughtLocationTypes.size() + "/" + VisibleMap.getInstance().maxLands);
		// The set counts each chapter once, however many of its quests qualify. A quest qualifies
		// when it has started (status nonzero), is of no adventure (flags -1) and its chapter (level)
		// is in sortedCounts.
		HashSet<Integer> chapters = new HashSet<Integer>();
		for (QuestState q : GameState.questStateList) {	
			if (q.status != 0 && q.flags == -1 && GameState.sortedCounts.containsKey(q.level)) {
				chapters.add(q.level);
			}
		}
		((UIText)(keeperWindow.findById("ChaptersCnt"))).setTextOrBlank("" + chapters.size());
		((UIText)(keeperWindow.findById("TimeCnt"))).updateCountUp(GameState.lastTickTime);
		// Transient windows are closed before the keeper window is activated.
		WindowManager2.getInstance().closeTransientWindows();
		keeperWindow.activate();
	}
	
	public static void refreshAttractionWindow(ObjectPosition p) {
		CommonHelper.notifyBuildingMilestones(p);
		UIWindow attractionWindow = (UIWindow)WindowManager2.getInstance().getControl("AttractionInactive");
		// The window is filled only when it exists and is not already active. A second call while
		// it is open changes nothing.
		if (attractionWindow != null && !attractionWindow.isActive()) {
			((UIText)(attractionWindow.findById("BuildingName"))).setTextOrBlank(((MapObject) p.drawObject).buildingInfo.buildingName);
			int size = ((MapObject) p.drawObject).buildingInfo.recipes.size();
			
			// Level 4 is the attraction cap, matching the four stars and four contract slots.
			if (4 == (int)p.factoryMineLevel)
			{
				((UIButton)(attractionWindow.findById("UpgradeBtn"))).setEnabled(false);
			}
			else
			{
				((UIButton)(attractionWindow.findById("UpgradeBtn"))).setEnabled(true);
				attractionWindow.findById("UpgradeBtn").setClickListener(new IUpgradeBuildingClick(p));				
			}
			Image starFalse = new Image("zvezda0.png");
			Image starTrue = new Image("zvezda1.png");
			
			for (int s = 1; s <= 4; s++)
			{
				UIImage star = (UIImage)attractionWindow.findById("Star" + s);
				star.setImage(starFalse, false);			
			}
			for (int s = 1; s <= p.factoryMineLevel; s++)
			{
				UIImage star = (UIImage)attractionWindow.findById("Star" + s);
				star.setImage(starTrue, false);			
			}
			
			// At most four bonus recipes are shown, and slots beyond the list keep their previous
			// text. While a subscription end time (in milliseconds) is still ahead of the clock,
			// duration and price are scaled. The price is truncated to int, so 100 with a 1.5
			// coefficient gives 150.
			for (int i = 0; i < Math.min(size, 4); i++) {
				Recipe recipe = (Recipe) ((MapObject) p.drawObject).buildingInfo.recipes.get(i);
				long scale = recipe.getDuration(p.buildingLevel);
				
				if (GameState.subscribeEndFastAttraction > System.currentTimeMillis())
					scale *= GameState.subscribeCoefFastAttraction;
				
				((UIText)(attractionWindow.findById("TimeText" + (i + 1)))).setTextOrBlank(CommonHelper.formatDuration(scale));
				int priceToUse = (int)recipe.getOutputs(0).get(0).getValue();
				
				if (GameState.subscribeEndMoreGold > System.currentTimeMillis())
				{
					priceToUse = (int)(priceToUse * GameState.subscribeCoefMoreGold);
				}
				((UIText)(attractionWindow.findById("CostText" + (i + 1)))).setTextOrBlank(Integer.toString(priceToUse));
				
				((UIWindow)attractionWindow.findById("Contract" + (i + 1))).setClickListener(new IActivateBuildingClick(p, recipe));
				
				((UIButton)attractionWindow.findById("Activate" + (i + 1))).setClickListener(new IActivateBuildingClick(p, recipe));
			}
			
			// The first output of the first bonus recipe picks the mice or gold layout, so at
			// least one bonus recipe must exist. This block runs after the contract loop, so in
			// the mice layout every CostText ends up as "1", whatever price the loop computed.
			ItemData testRecipe = ((Recipe) ((MapObject) p.drawObject).buildingInfo.recipes.get(0)).getOutputs(0).get(0).type;
			if (GameState.getItemByType(GameItem.CURRENCY_MICE_FOOD) == testRecipe) {
                ((UIImage)attractionWindow.findById("Icon1")).setImage(new Image("straw1.png"),false);
                ((UIImage)attractionWindow.findById("Icon2")).setImage(new Image("straw2.png"),false);
                ((UIImage)attractionWindow.findById("Icon3")).setImage(new Image("straw3.png"),false);
                ((UIImage)attractionWindow.findById("Icon4")).setImage(new Image("straw4.png"),false);

                ((UIImage)attractionWindow.findById("IconGold1")).setImage(new Image("ic_mouse.png"),true);
                ((UIImage)attractionWindow.findById("IconGold2")).setImage(new Image("ic_mouse.png"),true);
                ((UIImage)attractionWindow.findById("IconGold3")).setImage(new Image("ic_mouse.png"),true);
                ((UIImage)attractionWindow.findById("IconGold4")).setImage(new Image("ic_mouse.png"),true);

                ((UIText)attractionWindow.findById("ContractName1")).setTextOrBlank(TextConstants.getMiceContractNames()[0]);
                ((UIText)attractionWindow.findById("ContractName2")).setTextOrBlank(TextConstants.getMiceContractNames()[1]);
                ((UIText)attractionWindow.findById("ContractName3")).setTextOrBlank(TextConstants.getMiceContractNames()[2]);
                ((UIText)attractionWindow.findById("ContractName4")).setTextOrBlank(TextConstants.getMiceContractNames()[3]);

                ((UIText)attractionWindow.findById("CostText1")).setTextOrBlank("1");
                ((UIText)attractionWindow.findById("CostText2")).setTextOrBlank("1");
                ((UIText)attractionWindow.findById("CostText3")).setTextOrBlank("1");
                ((UIText)attractionWindow.findById("CostText4")).setTextOrBlank("1");

                ((UIButton)attractionWindow.findById("Activate1")).setText(TextConstants.getMiceActivateLabel());
                ((UIButton)attractionWindow.findById("Activate2")).setText(TextConstants.getMiceActivateLabel());
                ((UIButton)attractionWindow.findById("Activate3")).setText(TextConstants.getMiceActivateLabel());
                ((UIButton)attractionWindow.findById("Activate4")).setText(TextConstants.getMiceActivateLabel());


			}
            else
			{
                ((UIImage)attractionWindow.findById("Icon1")).setImage(new Image("gold1.png"),false);
                ((UIImage)attractionWindow.findById("Icon2")).setImage(new Image("gold2.png"),false);
                ((UIImage)attractionWindow.findById("Icon3")).setImage(new Image("gold3.png"),false);
                ((UIImage)attractionWindow.findById("Icon4")).setImage(new Image("gold4.png"),false);

                ((UIImage)attractionWindow.findById("IconGold1")).setImage(new Image("icon_gold.png"),true);
                ((UIImage)attractionWindow.findById("IconGold2")).setImage(new Image("icon_gold.png"),true);
                ((UIImage)attractionWindow.findById("IconGold3")).setImage(new Image("icon_gold.png"),true);
                ((UIImage)attractionWindow.findById("IconGold4")).setImage(new Image("icon_gold.png"),true);

                ((UIText)attractionWindow.findById("ContractName1")).setTextOrBlank(TextConstants.getGoldContractNames()[0]);
                ((UIText)attractionWindow.findById("ContractName2")).setTextOrBlank(TextConstants.getGoldContractNames()[1]);
                ((UIText)attractionWindow.findById("ContractName3")).setTextOrBlank(TextConstants.getGoldContractNames()[2]);
                ((UIText)attractionWindow.findById("ContractName4")).setTextOrBlank(TextConstants.getGoldContractNames()[3]);

                ((UIButton)attractionWindow.findById("Activate1")).setText(TextConstants.getGoldActivateLabel());
                ((UIButton)attractionWindow.findById("Activate2")).setText(TextConstants.getGoldActivateLabel());
                ((UIButton)attractionWindow.findById("Activate3")).setText(TextConstants.getGoldActivateLabel());
                ((UIButton)attractionWindow.findById("Activate4")).setText(TextConstants.getGoldActivateLabel());

			}

            // Slots up to the attraction level are unlocked. Slots above it show a lock, and their
            // contract and button listeners are replaced with the explanation window. For example,
            // level 2 leaves slots 1 and 2 active and locks slots 3 and 4.
            for (int s = 1; s <= p.factoryMineLevel; s++)
            {
                attractionWindow.findById("Activate" + s).activate();
                attractionWindow.findById("Lock" + s).deactivate();
            }
            for (int s = (int)p.factoryMineLevel + 1; s <= 4; s++)
            {
                attractionWindow.findById("Lock" + s).activate();
                ((UIWindow)attractionWindow.findById("Contract" + s)).setClickListener(new IOpenExplicationWindowClick("1",19));
                ((UIButton)attractionWindow.findById("Activate" + s)).setClickListener(new IOpenExplicationWindowClick("1", 19));
            }



			WindowManager2.getInstance().closeTransientWindows();
			attractionWindow.activate();
		}					
	}
	
	
	public static void refreshExpeditionWindow() {
		UIWindow expeditionWindow = (UIWindow)WindowManager2.getInstance().getControl("ExpeditionWindow");
		
				ObjectPosition p = VisibleMap.getInstance().objects.findByName(BuildingType.HOUSE_TOWER_KEEPER.BinFile());
				
				// A missing keeper tower counts as below every threshold. Adventure 1 opens only
				// from tower level 2 upward.
				if (p != null && p.factoryMineLevel >= 2.0f)
				{
                    expeditionWindow.findById("Adventure1").setClickListener(new IOpenAdventureBookClick(1));
                    expeditionWindow.findById("Go1").setClickListener(new IOpenAdventureBookClick(1));
                    expeditionWindow.findById("Go1").activate();
					expeditionWindow.findById("Lock1").deactivate();				
				}
				else
				{
                    expeditionWindow.findById("Adventure1").setClickListener(new IOpenExplicationWindowClick("1",17));
                    expeditionWindow.findById("Go1").setClickListener(new IOpenExplicationWindowClick("1",17));
                    expeditionWindow.findById("Lock1").activate();
				}

                if (p != null && p.factoryMineLevel >= 4.0f)
                {
                    expeditionWindow.findById("Adventure2").setClickListener(new IOpenExplicationWindowClick("1",17));
                    expeditionWindow.findById("Go2").setClickListener(new IOpenExplicationWindowClick("1",17));
                    expeditionWindow.findById("Lock2").activate();
                }
                else
                {
                    expeditionWindow.findById("Adventure2").setClickListener(new IOpenExplicationWindowClick("1",17));
                    expeditionWindow.findById("Go2").setClickListener(new IOpenExplicationWindowClick("1",17));
                    expeditionWindow.findById("Lock2").activate();
                }

                if (p != null && p.factoryMineLevel >= 6.0f)
                {
                    expeditionWindow.findById("Adventure3").setClickListener(new IOpenExplicationWindowClick("1",17));
                    expeditionWindow.findById("Go3").setClickListener(new IOpenExplicationWindowClick("1",17));
                    expeditionWindow.findById("Lock3").activate();
                }
                else
                {
                    expeditionWindow.findById("Adventure3").setClickListener(new IOpenExplicationWindowClick("1",17));
                    expeditionWindow.findById("Go3").setClickListener(new IOpenExplicationWindowClick("1",17));
                    expeditionWindow.findById("Lock3").activate();
                }

                // These are set last, so slots 2 and 3 end up with these listeners whichever
                // branch ran above.
                expeditionWindow.findById("Adventure2").setClickListener(new IOpenExplicationWindowClick("1", 25));
                expeditionWindow.findById("Adventure3").setClickListener(new IOpenExplicationWindowClick("1", 25));
                expeditionWindow.findById("Go2").setClickListener(new IOpenExplicationWindowClick("1", 25));
                expeditionWindow.findById("Go3").setClickListener(new IOpenExplicationWindowClick("1", 25));


					WindowManager2.getInstance().closeTransientWindows();
					expeditionWindow.activate();
			}
					
	
	
	public static void refreshAccelerateBubble(ObjectPosition position) {
		if (position != null) {
			CommonHelper.centerOn(position);
			
			UIWindow accelerateBubble = (UIWindow)WindowManager2.getInstance().getControl("AccelerateBubble");
			if (accelerateBubble != null) {
				((UIText)accelerateBubble.findById("AccelerateCost")).setTextOrBlank(Integer.toString(10));
				UIText txt = (UIText)accelerateBubble.findById("AccelerateTitle");
				((UIImage)accelerateBubble.findById("AccelerateIcon")).setImage(new Image("icon_crystal.png"), false);
				accelerateBubble.attachTo(position);
				accelerateBubble.layer = 8;
				// Searching buildings take their timer from characterSearchEvents, and other
				// objects (a searching building under construction too) from objectsEvents. With
				// neither event present, the bubble is detached instead of shown.
				GameEvent e1 = GameState.objectsEvents.get(position);
				GameEvent e2 = GameState.characterSearchEvents.get(position);
				BuildProductEvent e3 = null;
				BuildBuildingEvent e4 = null;
				CharacterSearchEvent e5 = null;
				
				if (e1 == null && e2 == null) {
					accelerateBubble.scheduleDetach();				
				} else {
					if (((MapObject) position.drawObject).sprite == EntityType.OBJECT_TYPE_SEARCHING_BUILDING && e2 != null) {
						
						((UIText)accelerateBubble.findById("AccelerateTime")).startCountdown("", e2.eventTime, null);
						if (e2.getClass().equals(CharacterSearchEvent.class))
						{
							e5 = (CharacterSearchEvent)e2;
						}
						// The search price follows the recipe duration in milliseconds: 1800000
						// (30 min) costs 6, 3600000 (1 h) costs 12, and 10800000 (3 h) costs 36.
						// Any other duration keeps 6.
						int RequiredCrystals = 6;
						
						// Price depends on the search duration in milliseconds
						switch(e5.searchRecipe.duration)
						{
						case 1800000:
							RequiredCrystals = 6;
							break;
						case 3600000:
							RequiredCrystals = 12;
							break;
						case 10800000:
							RequiredCrystals = 36;
						}
						if (GameState.subscribeEndCrystalDiscount > System.currentTimeMillis())
						{
							// Math.ceil rounds the discounted price up. For example, 36 with a 0.7
							// coefficient gives 25.2, shown as 26.
							RequiredCrystals = (int)Math.ceil(RequiredCrystals * GameState.subscribeCoefCrystalDiscount);
						}
						
						((UIText)accelerateBubble.findById("AccelerateCost")).setTextOrBlank(Integer.toString(RequiredCrystals));
						((UIButton)accelerateBubble.findById("AccelerateButton")).setClickListener(new IConfirmClick(4, e2, RequiredCrystals));
						UIProgress prg = (UIProgress)accelerateBubble.findById("Progress");
						prg.startAnimation(((CharacterSearchEvent)e2).eventStartTime + 1, e2.eventTime, true);
					} else {
						// getClass().equals matches only the exact class, so a subclass of either
						// event type sets neither e3 nor e4.
						if (e1.getClass().equals(BuildProductEvent.class))
						{
							e3 = (BuildProductEvent)e1;
						} else if (e1.getClass().equals(BuildBuildingEvent.class)) {
							e4 = (BuildBuildingEvent)e1;
						}
						
						if (e3 != null) {
							// If production has not started yet, the bubble is detached. The
							// method returns before the title is set or the bubble is activated.
							if (e3.startTime > System.currentTimeMillis())
							{
								accelerateBubble.scheduleDetach();
								return;
							}
							((UIText)accelerateBubble.findById("AccelerateTime")).startCountdown("", e3.eventTime, null);
							int Cost = 10;
							
							if (((MapObject) position.drawObject).sprite == EntityType.OBJECT_TYPE_ATTRACTION)
							{
								for (AttractionUpgrade h : AttractionUpgrade.values()) {
									if (h.TheBuilding().BinFile().equals(((MapObject) position.drawObject).name))
									{
										// The recipe id divided by 10000 selects the attraction
										// tier. For example, id 20003 gives 2 and uses the level 2
										// value. Any other quotient keeps the default cost of 10.
										switch (e3.recipe.getRecipeId() / 10000) {
										case 1:
											Cost = (int)h.Multiplier1();
											break;
										case 2:
											Cost = (int)h.Multiplier2();
											break;
										case 3:
											Cost = (int)h.Multiplier3();
											break;
										case 4:
											Cost = (int)h.Multiplier4();
											break;
										}
										
									}
								}
							} else if ((((MapObject) position.drawObject).sprite == EntityType.OBJECT_TYPE_MINE || ((MapObject) position.drawObject).sprite == EntityType.OBJECT_TYPE_FACTORY) ) {
								for (ProductionRecipe rx : ProductionRecipe.values()) {
									// The cost is the base yield of the production recipe whose
									// item id equals the running recipe id. If several match, the
									// last one wins.
									if (rx.TheItem().Id() == e3.recipe.getRecipeId())
									{
											Cost = (int)rx.getBaseYield();
									}
								}
							} else if (((MapObject) position.drawObject).sprite == EntityType.OBJECT_TYPE_HOUSE) {
								for (HouseUpgrade h1 : HouseUpgrade.values()) {
									if (h1.TheBuilding().BinFile().equals(((MapObject) position.drawObject).name))
									{
											Cost = (int)h1.rateMultiplier();
									}
								}
							}
							
							// Mines and factories never get the crystal discount. Their cost comes
							// straight from the recipe's base yield.
							if (GameState.subscribeEndCrystalDiscount > System.currentTimeMillis() && ((MapObject) position.drawObject).sprite != EntityType.OBJECT_TYPE_MINE && ((MapObject) position.drawObject).sprite != EntityType.OBJECT_TYPE_FACTORY)
							{
									Cost = (int)Math.ceil(Cost * GameState.subscribeCoefCrystalDiscount);
							}
							((UIText)accelerateBubble.findById("AccelerateCost")).setTextOrBlank(Integer.toString(Cost));
							((UIButton)accelerateBubble.findById("AccelerateButton")).setClickListener(new IConfirmClick(4, e3, Cost));
							UIProgress prg = (UIProgress)accelerateBubble.findById("Progress");
							prg.startAnimation(e3.startTime + 1, e3.eventTime, true);
						} else if (e4 != null) {
							((UIText)accelerateBubble.findById("AccelerateTime")).startCountdown("", e4.eventTime, null);
							int Cost = 10;
								// A bin file missing from levelsByBinFile keeps the default cost
								// of 10. The confirm click here receives the position rather than
								// the event.
								BuildingType b = (BuildingType) GameState.levelsByBinFile.get(((MapObject) position.drawObject).name);
								if (b != null)
								{
									Cost = (int)b.AcceleratePrice();
								}
								
								if (GameState.subscribeEndCrystalDiscount > System.currentTimeMillis())
								{
									Cost = (int)Math.ceil(Cost * GameState.subscribeCoefCrystalDiscount);
								}
								
								((UIText)accelerateBubble.findById("AccelerateCost")).setTextOrBlank(Integer.toString(Cost));
								((UIButton)accelerateBubble.findById("AccelerateButton")).setClickListener(new IConfirmClick(1, position, Cost));
								UIProgress prg = (UIProgress)accelerateBubble.findById("Progress");
								prg.startAnimation(e4.startTime + 1, e4.eventTime, true);
						}
					}
					// The title follows the event type. For production, it follows the sprite, and
					// any other sprite keeps the previous title.
					if (e4 != null) {
						txt.setTextOrBlank(TextConstants.getBuildAccelerateTitle());
					} else if (e3 != null) {
						if (((MapObject) position.drawObject).sprite.equals(EntityType.OBJECT_TYPE_ATTRACTION)) {
							txt.setTextOrBlank(TextConstants.getProductionAccelerateTitle());
						}
                        if (((MapObject) position.drawObject).sprite.equals(EntityType.OBJECT_TYPE_HOUSE)) {
                            txt.setTextOrBlank(TextConstants.getProductionAccelerateTitle());
                        }
						if (((MapObject) position.drawObject).sprite.equals(EntityType.OBJECT_TYPE_FACTORY)) {
							txt.setTextOrBlank(TextConstants.getFactoryAccelerateTitle());
						}
						if (((MapObject) position.drawObject).sprite.equals(EntityType.OBJECT_TYPE_MINE)) {
							txt.setTextOrBlank(TextConstants.getMineAccelerateTitle());
						}
					} else if (e5 != null) {
						txt.setTextOrBlank(TextConstants.getSearchAccelerateTitle());
					}
					
					accelerateBubble.activate();
				}
			}
		}
	}
	
	public static void refreshQuestIcons() {
		UIWindow window = (UIWindow)WindowManager2.getInstance().getControl("QuestIcons");
		
		// Every child is hidden and only the slider is shown again. The window itself stays
		// visible only while the slider has items.
		for (UIElement e: window.children) {
			e.deactivate();
		}
		
		window.findById("SliderIcons").activate();
		
		if (!((UIVerticalSlide)window.findById("SliderIcons")).isEmpty()) {
			window.activate();
		} else {
			window.deactivate();
		}
	}
	
	public static void refreshUpgradeAccelerate(ObjectPosition position) {
		if (position != null) {
			CommonHelper.centerOn(position);
			
			UIWindow accelerateBubble = (UIWindow)WindowManager2.getInstance().getControl("AccelerateBubble");
			if (accelerateBubble != null) {
				((UIText)accelerateBubble.findById("AccelerateCost")).setTextOrBlank(Integer.toString((int)CommonHelper.findBuildingUpgrade(position).fastUpgradeCost()));
				((UIText)accelerateBubble.findById("AccelerateTitle")).setTextOrBlank(TextConstants.getUpgradeAccelerateTitle());
				((UIImage)accelerateBubble.findById("AccelerateIcon")).setImage(new Image("icon_crystal.png"), false);
				accelerateBubble.attachTo(position);
				accelerateBubble.layer = 8;
				GameEvent e1 = GameState.objectsEvents.get(position);
				UpgradeBuildingEvent e2 = null;
				
				// Only an exact UpgradeBuildingEvent starts the countdown, progress and confirm
				// click. The bubble is activated either way, with the upgrade cost already filled
				// in.
				if (e1.getClass().equals(UpgradeBuildingEvent.class))
				{
					e2 = (UpgradeBuildingEvent)e1;
				}
				
				if (e2 != null) {
					((UIText)accelerateBubble.findById("AccelerateTime")).startCountdown("", e2.eventTime, null);
					((UIButton)accelerateBubble.findById("AccelerateButton")).setClickListener(new IConfirmClick(12, position));
					UIProgress prg = (UIProgress)accelerateBubble.findById("Progress");
					prg.startAnimation(e2.startTime + 1, e2.eventTime, true);
				}
				
				accelerateBubble.activate();
			}
		}
	}

    /**
     * The three save buttons pass 0, 1 and 2 in the order Save, SaveFb, SaveTw. The window is
     * shown only after all three are bound.
     */
    public static void bindScreenshotButtons() {
        final UIWindow scrWindow = (UIWindow) WindowManager2.getInstance().getControl("ScreenshotWindow");
        UIButton btnSave = (UIButton) scrWindow.findById("Save");
        UIButton btnSaveFb = (UIButton) scrWindow.findById("SaveFb");
        UIButton btnSaveTw = (UIButton) scrWindow.findById("SaveTw");
        btnSave.setClickListener(new ISaveScreenClick(0));
        btnSaveFb.setClickListener(new ISaveScreenClick(1));
        btnSaveTw.setClickListener(new ISaveScreenClick(2));
        scrWindow.activate();
    }
	

/**
 * Static helpers that fill named windows from WindowManager2 and open them.
 */

	// ==============================================================================

	// ==============================================================================
	public static void showStrawAccelerate(ObjectPosition pos)
	{
		// A null position opens nothing.
		if (pos==null) return;
		// The position must be an AnimatedObjectPosition, otherwise the cast throws before any
		// window is touched.
		AnimatedObjectPosition aopos=(AnimatedObjectPosition)pos;
		
		CommonHelper.centerOn(pos);
		UIWindow wnd = (UIWindow)WindowManager2.getInstance().getControl("AccelerateBubble");
		
		if (wnd!=null) {
			((UIText)wnd.findById("AccelerateCost")).setTextOrBlank(Integer.toString(1));				
			((UIText)wnd.findById("AccelerateTitle")).setTextOrBlank(TextConstants.getTextCP());
			((UIImage)wnd.findById("AccelerateIcon")).setImage(new Image("straw_icon.png"),false);
			wnd.attachTo(pos);
			wnd.layer=8;				
			((UIButton)wnd.findById("AccelerateButton")).setClickListener(new IMouseTiredClick(wnd,aopos));
			
			long endtime;
			// The bubble runs 30 s while the tutorial is unfinished (tutorialFinish != 1),
			// otherwise 300 s. For startTime 1000 that gives 31000 or 301000. The countdown and
			// progress bar share this end time.
			if (GameState.tutorialFinish!=1) endtime = aopos.startTime + 30*1000;//Если обучение не пройдено
			else endtime = aopos.startTime + 300*1000;
			
			((UIText)wnd.findById("AccelerateTime")).startCountdown("", endtime, null);
			
			((UIProgress)wnd.findById("Progress")).startAnimation(aopos.startTime + 1, endtime, true);
			wnd.activate();
		}
	}

	// ==============================================================================
	public static void hideSaleButtons()
	{
		((UIWindow)WindowManager2.getInstance().getControl("SettingsButton")).findById("SaleButton").active = false;

		// Hides the sale entry under the settings button and the three currency sale markers in
		// the status window.
		UIWindow wnd = (UIWindow)WindowManager2.getInstance().getControl("StatusWindow");
		wnd.findById("StrawSale").active = false;
		wnd.findById("GoldSale").active = false;
		wnd.findById("CrystalSale").active = false;
	}

	// ==============================================================================
	public static void showAccelerateTenCost(ObjectPosition pos)
	{
		if (pos==null) return;
		AnimatedObjectPosition aopos=(AnimatedObjectPosition)pos;

		CommonHelper.centerOn(pos);
		UIWindow wnd = (UIWindow)WindowManager2.getInstance().getControl("AccelerateBubble");

		if (wnd!=null)
		{
			((UIText)wnd.findById("AccelerateCost")).setTextOrBlank(Integer.toString(10));
			((UIText)wnd.findById("AccelerateTitle")).setTextOrBlank(TextConstants.getTextCO());
			((UIImage)wnd.findById("AccelerateIcon")).setImage(new Image("straw_icon.png"),false);
			wnd.attachTo(pos);
			wnd.layer=8;
			((UIButton)wnd.findById("AccelerateButton")).setClickListener(new IMouseWoundedClick(wnd,aopos));

			long endtime;
			// Same as the straw bubble, but after the tutorial the wait is 15 minutes: 15 * 60 *
			// 1000 = 900000 ms.
			if (GameState.tutorialFinish!=1) endtime = aopos.startTime + 30*1000;//Если обучение не пройдено
			else endtime = aopos.startTime + 15 * 60 * 1000;

			((UIText)wnd.findById("AccelerateTime")).startCountdown("", endtime, null);

			((UIProgress)wnd.findById("Progress")).startAnimation(aopos.startTime + 1, endtime, true);
			wnd.activate();
		}
	}

	// ==============================================================================
	public static void setupRegisterCode()
	{
		UIWindow wnd = (UIWindow)WindowManager2.getInstance().getControl("RegisterCode");
		// Tapping the field opens keyboard input that writes into CodeText.
		wnd.findById("CodeField").setClickListener(new IKeyboardInputTextClick((UIText)wnd.findById("CodeText")));
		
		wnd.findById("EnterBtn").setClickListener(new CopyReferralCodeClick());

		wnd.findById("SwitchBtn").setClickListener(new ISwitchCodeTabsClick());
		wnd.activate();
	}

	// ==============================================================================
	public static void finalizeHouse(ObjectPosition pos)
	{
		CommonHelper.addObjectTag("house_finalize.bin", pos);
	}

	// ==============================================================================
	public static void setupShowCode()
	{
		UIWindow wnd = (UIWindow)WindowManager2.getInstance().getControl("ShowCode");
		((UIText)wnd.findById("Text")).setTextOrBlank(5+" "+TextConstants.getTextDo());
		((UIText)wnd.findById("FriendsCrystal")).setTextOrBlank("20");
		((UIText)wnd.findById("CodeText")).setTextOrBlank(StatisticHelper.Vars.supportId);
		wnd.findById("CopyBtn").setClickListener(new IKeyboardInputTextClick(null));

		wnd.findById("SwitchBtn").setClickListener(new ISwitchCodeTabsClick());
		
		wnd.findById("FBButton").setClickListener(new FacebookShareClick());
		wnd.findById("TWButtom").setClickListener(new TwitterShareClick());		
		wnd.activate();
	}

	// ==============================================================================
	public static void updateActivatedProduction(ObjectPosition pos)
	{
		UIWindow wnd = (UIWindow)WindowManager2.getInstance().getControl("ActivatedProduction");
		// Skips refilling while the window is already showing, and skips positions with no pending
		// event.
		if (wnd==null || wnd.isActive() || !GameState.objectsEvents.containsKey(pos)) return;

		float giveloot = CommonHelper.giveLoot(pos, GameState.getItemByType(GameItem.BONUS_PERCENT));
		// The event stored for a position is assumed to be a BuildProductEvent. Name, image and
		// centering all come from the first output at the bonus-percent loot rate.
		BuildProductEvent evnt = (BuildProductEvent)GameState.objectsEvents.get(pos);
		((UIText)wnd.findById("ResName")).setTextOrBlank(evnt.recipe.getOutputs(giveloot).get(0).type.title);
		((UIImage)wnd.findById("Img")).setImage(evnt.recipe.getOutputs(giveloot).get(0).type.bigImage, false);

		PointF point = new PointF();
		// Centers the image in the slot: a 100-wide slot with a 60-wide image gives x = 20.
		point.x = (wnd.findById("Res").size.x - evnt.recipe.getOutputs(giveloot).get(0).type.bigImage.getWidth())/2;
		point.y = (wnd.findById("Res").size.y - evnt.recipe.getOutputs(giveloot).get(0).type.bigImage.getHeight())/2;
		((UIImage)wnd.findById("Img")).setPosition(point);

		wnd.activate();
	}

	// ==============================================================================
	public static void fillCollectionWindow()
	{
		UIElement collectionWnd = WindowManager2.getInstance().getControl("CollectionWindow");
		UIVBlockSlider slider = (UIVBlockSlider)collectionWnd.findById("Slider");
		// Cleared first so repeated calls don't stack duplicate rows.
		slider.items.clear();

		for (CraftRecipe2 rec : CraftRecipe2.values())
		{
			// Each row is built from the same template in GameState.savedStrings.
			UIElement elem = UIFactory.create(GameState.savedStrings);


			// Rows follow CraftRecipe2 declaration order. ID1 also supplies the window's recipe
			// title and gets the inactive up arrow. ID11 gets the inactive down arrow.
			if(rec.name().equals("ID1"))
			{
				((UIText)collectionWnd.findById("RecName")).setTextOrBlank(rec.Title());
				((UIImage)elem.findById("ArrowUp")).setImage(new Image("arrow_inactive_reverse.png"),false);
			}

			if(rec.name().equals("ID11"))
				((UIImage)elem.findById("ArrowDown")).setImage(new Image("arrow_inactive.png"),false);

			UIWindow wnd1 = (UIWindow)elem.findById("ItemWindow1");
			UIWindow wnd2 = (UIWindow)elem.findById("ItemWindow2");
			UIWindow wnd3 = (UIWindow)elem.findById("ItemWindow3");
			UIWindow wnd4 = (UIWindow)elem.findById("ItemWindow4");
			UIImage img1 = (UIImage)wnd1.findById("ItemImg1");
			UIImage img2 = (UIImage)wnd2.findById("ItemImg2");
			UIImage img3 = (UIImage)wnd3.findById("ItemImg3");
			UIImage img4 = (UIImage)wnd4.findById("ItemImg4");
			UIWindow imgwnd1 = (UIWindow)wnd1.findById("ItemImgWnd1");
			UIWindow imgwnd2 = (UIWindow)wnd2.findById("ItemImgWnd2");
			UIWindow imgwnd3 = (UIWindow)wnd3.findById("ItemImgWnd3");
			UIWindow imgwnd4 = (UIWindow)wnd4.findById("ItemImgWnd4");

			img1.setImage(new Image(rec.Item1().bigpic()),true);
			img2.setImage(new Image(rec.Item2().bigpic()),true);
			img3.setImage(new Image(rec.Item3().bigpic()),true);
			img4.setImage(new Image(rec.Item4().bigpic()),true);

			// Centers each ingredient in its frame: an 80-wide frame with a 50-wide image gives an
			// offset of 15.
			img1.setPosition(new PointF((imgwnd1.size.x-img1.size.x)/2,(imgwnd1.size.y-img1.size.y)/2));
			img2.setPosition(new PointF((imgwnd2.size.x-img2.size.x)/2,(imgwnd2.size.y-img2.size.y)/2));
			img3.setPosition(new PointF((imgwnd3.size.x-img3.size.x)/2,(imgwnd3.size.y-img3.size.y)/2));
			img4.setPosition(new PointF((imgwnd4.size.x-img4.size.x)/2,(imgwnd4.size.y-img4.size.y)/2));

			((UIText)wnd1.findById("ItemText1")).setTextOrBlank(rec.Item1().Title());
			((UIText)wnd2.findById("ItemText2")).setTextOrBlank(rec.Item2().Title());
			((UIText)wnd3.findById("ItemText3")).setTextOrBlank(rec.Item3().Title());
			((UIText)wnd4.findById("ItemText4")).setTextOrBlank(rec.Item4().Title());

			// The overlay marks an ingredient the player has none of. Clicking it opens
			// explanation window 51 for that item.
			if(!CommonHelper.canAffordCurrency(rec.Item1(), 1))
				{wnd1.findById("NoItem1").activate();
				wnd1.findById("NoItem1").setClickListener(new IOpenExplicationWindowClick("1", 51, rec.Item1()));}
			else wnd1.findById("NoItem1").deactivate();

			if(!CommonHelper.canAffordCurrency(rec.Item2(), 1))
				{wnd2.findById("NoItem2").activate();
				wnd2.findById("NoItem2").setClickListener(new IOpenExplicationWindowClick("1", 51, rec.Item2()));}
			else wnd2.findById("NoItem2").deactivate();

			if(!CommonHelper.canAffordCurrency(rec.Item3(), 1))
			{wnd3.findById("NoItem3").activate();
				wnd3.findById("NoItem3").setClickListener(new IOpenExplicationWindowClick("1", 51, rec.Item3()));}
			else wnd3.findById("NoItem3").deactivate();

			if(!CommonHelper.canAffordCurrency(rec.Item4(), 1))
			{wnd4.findById("NoItem4").activate();
				wnd4.findById("NoItem4").setClickListener(new IOpenExplicationWindowClick("1", 51, rec.Item4()));}
			else wnd4.findById("NoItem4").deactivate();

			UIWindow resnact = (UIWindow)elem.findById("ResultWindow");
			UIImage resimg = (UIImage)resnact.findById("ReultImg");
			UIWindow resImgWnd = (UIWindow)resnact.findById("ReultImgWnd");

			resimg.setImage(new Image(rec.Result().bigpic()),true);
			resimg.setPosition(new PointF((resImgWnd.size.x-resimg.size.x)/2,(resImgWnd.size.y-resimg.size.y)/2));
			((UIText)resnact.findById("ResultText")).setTextOrBlank(rec.Result().Title());

			// Inside the result block only the window itself stays enabled. It carries the same
			// craft listener as the button.
			resnact.findById("ResultText").setEnabled(false);
			resimg.setEnabled(false);
			resImgWnd.setEnabled(false);
			resnact.setEnabled(true);

			((UIText)elem.findById("ExpCnt")).setTextOrBlank(""+(int)rec.addExp());
			((UIText)elem.findById("GldCnt")).setTextOrBlank(""+(int)rec.addGold());
			((UIText)elem.findById("CrsCnt")).setTextOrBlank(""+(int)rec.addCrystal());

			UIButton button = (UIButton)elem.findById("ResultButton");

			// Crafting is enabled only when all four ingredients are held at least once.
			if(CommonHelper.canAffordCurrency(rec.Item1(), 1)
					&& CommonHelper.canAffordCurrency(rec.Item2(), 1)
					&& CommonHelper.canAffordCurrency(rec.Item3(),1)
					&& CommonHelper.canAffordCurrency(rec.Item4(),1))
			{button.setEnabled(true);}
			else {button.setEnabled(false);}

			button.setClickListener(new ICreateCollectionItemClick(rec));
			resnact.setClickListener(new ICreateCollectionItemClick(rec));

			// A recipe never finished shows 0 in the progress text.
			int current = 0;
			if(GameState.finishedCollections.containsKey(rec.name())) { current = (Integer)GameState.finishedCollections.get(rec.name());}

			((UIButton)elem.findById("QueryBtn")).setClickListener(new IOpenExplicationWindowClick(String.format(TextConstants.getTextDz(), rec.Decor().Title(), rec.DecorNum(), current, rec.DecorNum()), 52));

			// The recipe name identifies the row inside the slider.
			elem.identifier = rec.name();
			slider.appendItem(elem);
		}

		// Transient windows are closed before the collection window opens over them.
		WindowManager2.getInstance().closeTransientWindows();
		collectionWnd.activate();
	}
	 
	// ==============================================================================
	public static void showUpgradeWindow(ObjectPosition position)
	{
        // Stored before the max-level check, so it is set even when only the info message appears.
        GameState.selectedPosition=position;
		
        // Max levels: attraction 4, mine 5, factory 5, warehouse 10. At these levels an info
        // message replaces the upgrade window. Since && binds tighter than ||, each level pairs
        // only with its own sprite type.
        if (position.factoryMineLevel == 4 && ((MapObject)position.drawObject).sprite == EntityType.OBJECT_TYPE_ATTRACTION ||
        		position.factoryMineLevel == 5 && ((MapObject)position.drawObject).sprite == EntityType.OBJECT_TYPE_MINE ||
        		position.factoryMineLevel == 5 && ((MapObject)position.drawObject).sprite == EntityType.OBJECT_TYPE_FACTORY ||
        		position.factoryMineLevel == 10 && ((MapObject)position.drawObject).sprite == EntityType.OBJECT_TYPE_WAREHOUSE )
			showInformationWindow("", TextConstants.getTextAq());
		else
		{
		
		UIWindow wnd = (UIWindow)WindowManager2.getInstance().getControl("UpgradeBuilding");
		if (wnd!=null)
		{
			ArrayList<Recipe> rv = sortedCopy(((MapObject)position.drawObject).buildingInfo.recipes);
			
			ArrayList<Recipe> slb = new ArrayList();
			// Only recipes for the next level (experience == level + 1) are shown. Those with
			// priority > 0 also need the player level to reach their quantity.
			for (Recipe r : rv)
				if (r.experience==position.factoryMineLevel+1)
				{
					if (r.priority>0)
					{
						if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_LEVEL,r.quantity))
							slb.add(r);
					}
					else slb.add(r);
				}
			
			// At most three slots exist, Res1 to Res3.
			int count = Math.min(slb.size(),3);

			float space = wnd.findById("Resourses").size.x;
			for (int i=1; i<=count; i++)
				space-=wnd.findById("Res"+i).size.x;
			// The gap is (container width − sum of slot widths) / (count + 1). For example, 300
			// wide with three 60-wide slots gives 120 / 4 = 30. With no slots, count is 0, so the
			// divisor is 1 and the placement loops do nothing.
			space/=count+1;

				for (int i=1; i<=count; i++)
				{
					PointF pos = new PointF();
					// Every slot is spaced by Res1's width and takes Res1's y, so this holds only
					// while the three slots are equally sized. With the numbers above, slot 2
					// lands at (60 + 30) * 1 + 30 = 120.
					pos.x = (wnd.findById("Res1").size.x+space)*(i-1)+space;
					pos.y = wnd.findById("Res1").getPosition().y;
					wnd.findById("Res"+i).setPosition(pos);
					wnd.findById("Res"+i).activate();
				}

                // Hides the unused slots, counting down from 3 to count + 1.
                for (int i=3; i>count; i--)
                    wnd.findById("Res"+i).deactivate();

				for (int i=0; i<count; i++)
				{
					((UIImage)wnd.findById("Img"+(i+1))).setImage(slb.get(i).getOutputs(0).get(0).type.bigImage, false);
		
					PointF pos = new PointF();
					pos.x = (wnd.findById("Res"+(i+1)).size.x - slb.get(i).getOutputs(0).get(0).type.bigImage.getWidth())/2;
					pos.y = (wnd.findById("Res"+(i+1)).size.y - slb.get(i).getOutputs(0).get(0).type.bigImage.getHeight())/2;
					((UIImage)wnd.findById("Img"+(i+1))).setPosition(pos);
				}
				
			// With no upgrade config, none of the cost, time or button fields are filled, yet the
			// window still opens.
			ParkItem cfg = CommonHelper.findBuildingUpgrade(position);
			
			if (cfg!=null) {
			
			//Проверка на отображение здания или контракта вместо уровня терема
			if (((MapObject)position.drawObject).sprite == EntityType.OBJECT_TYPE_WAREHOUSE
					|| ((MapObject)position.drawObject).sprite == EntityType.OBJECT_TYPE_ATTRACTION)
			{
				if (((MapObject)position.drawObject).sprite == EntityType.OBJECT_TYPE_WAREHOUSE)
				{
					wnd.findById("WarehouseText").deactivate();
					wnd.findById("AtrContract").deactivate();
					wnd.findById("AtrImg").deactivate();


					UISlide slide = (UISlide)wnd.findById("WarehouseSlide");
					slide.activate();
					// The slide is reset before tiles are added, so tiles from an earlier opening
					// don't remain.
					slide.reset2();
					UIWindow prizwnd;


					//Здания
					for (ParkItem i : ParkItem.values())
					{
						// Each park item unlocked at the next keeper level gets a reward tile.
						if (i.keeperLevel() == position.factoryMineLevel+1)
						{
							Image pic = new Image("nagrady.png");
							prizwnd = new UIWindow(new PointF(0,0),
									pic.getSize(),
									pic.picture.name,
									slide, true, 0, 0,
									-1, false, null, i.Building().BinFile()); 

							// The animated preview and the upgrade badge are added only when the
							// building has a bin file. The animation is added disabled and hidden.
							if (i.Building().BinFile()!=null)
							{
								UIAnimation anim = new UIAnimation(new PointF(0,0), new PointF(pic.getWidth(), pic.getHeight()),prizwnd,true, i.Building().BinFile(), null);
								anim.enabled = false;
								anim.setVisible(false);
								prizwnd.addChild(anim);
						
								Image upimg = new Image("tower_up.png");
								prizwnd.addChild(new UIImage(new PointF(prizwnd.size.x-upimg.getWidth(),0),
										upimg.getSize(),
										upimg.picture.name,
										prizwnd, true, null));
							}
	
							MapObject mo = IDrawableObjectCollection.getMapObject(i.Building().BinFile());
							
							prizwnd.setClickListener(new IOpenExplicationWindowClick("1", 35, mo.buildingInfo, i.buildingLevel()));
							slide.addItem(prizwnd);	
						}
					}
					
					//Новый зональный объект
					 Image pic = new Image("nagrady.png");
					 prizwnd = new UIWindow(new PointF(0,0),
							  pic.getSize(),
							  pic.picture.name,
							slide, true, 0, 0,
							-1, false, null, "region"); 
				
					// The region tile is always built but only added to the slide when the next
					// level is 2, 4 or 6.
					if ((position.factoryMineLevel + 1) == 2 )
					{
						 Image imgobj = new Image("region1.png");
						 UIImage img = new UIImage(new PointF((pic.getWidth() - imgobj.getWidth())/2.0f, (pic.getHeight() - imgobj.getHeight())/2.0f),
								   imgobj.getSize(),
								   imgobj.picture.name,
								   prizwnd, true, null);
						  prizwnd.addChild(img);
						  prizwnd.setClickListener(new IOpenExplicationWindowClick("1", 36));
						  slide.addItem(prizwnd);	
					}
					
					if ((position.factoryMineLevel + 1) == 4 )
					{
						 Image imgobj = new Image("region2.png");
						 UIImage img = new UIImage(new PointF((pic.getWidth() - imgobj.getWidth())/2.0f, (pic.getHeight() - imgobj.getHeight())/2.0f),
								   imgobj.getSize(),
								   imgobj.picture.name,
								   prizwnd, true, null);
						  prizwnd.addChild(img);

						  prizwnd.setClickListener(new IOpenExplicationWindowClick("1", 36));
						  slide.addItem(prizwnd);	
					}
					
					if ((position.factoryMineLevel + 1) == 6 )
					{
						 Image imgobj = new Image("region3.png");
						 UIImage img = new UIImage(new PointF((pic.getWidth() - imgobj.getWidth())/2.0f, (pic.getHeight() - imgobj.getHeight())/2.0f),
								   imgobj.getSize(),
								   imgobj.picture.name,
								   prizwnd, true, null);
						  prizwnd.addChild(img);

						  prizwnd.setClickListener(new IOpenExplicationWindowClick("1", 36));
						  slide.addItem(prizwnd);	
					}					
								
					//Проверка на число участков
					int maxbuild = 9999;

					// Rows are assigned in order, so the last keeper row for the next level sets
					// maxbuild. If no row matches, it stays 9999.
					if (position != null)
					for (ParkItem i : ParkItem.values())
					{
						 if (i.Building() == BuildingType.HOUSE_TOWER_KEEPER
								&& i.buildingLevel() == position.factoryMineLevel+1)
							maxbuild = i.maxBuildings();
					}

					 prizwnd = new UIWindow(new PointF(0,0),
							  pic.getSize(),
							  pic.picture.name,
							slide, true, 0, 0,
							-1, false, null, "MaxBuild"); 
						  
						  Image imgobj = new Image("max_buildings.png");
						  UIImage  img = new UIImage(new PointF((pic.getWidth() - imgobj.getWidth())/2.0f, (pic.getHeight() - imgobj.getHeight())/2.0f),
								   imgobj.getSize(),
								   imgobj.picture.name,
								   prizwnd, true, null);
						  prizwnd.addChild(img);
						  
						  // The label sits at the bottom: y = height − TEXT_SIZE −
						  // TEXT_BOTTOM_MARGIN. The placeholder text is replaced with maxbuild
						  // right after.
						  prizwnd.addChild(new UIText(new PointF(0, prizwnd.size.y - ControlConstants.TEXT_SIZE - ControlConstants.TEXT_BOTTOM_MARGIN),
					    			  					   new PointF(prizwnd.size.x , ControlConstants.TEXT_SIZE),
					    			  					   null,
					    			  					   prizwnd,
					    			  					   false,
					    			  					   true,
					    			  					   "Need description!",
					    			  					   ControlConstants.TEXT_SIZE,
					    			  					   null,
					    			  					   1,
					    			  					   "#3F1507",
					    			  					   "MaxBuildText"));
						  
						  ((UIText)prizwnd.findById("MaxBuildText")).setTextOrBlank(""+maxbuild);
						  
						  prizwnd.setClickListener(new IOpenExplicationWindowClick("1", 37));
						  slide.addItem(prizwnd);	
				}
				else {
		                 wnd.findById("WarehouseText").deactivate();
		                 wnd.findById("WarehouseSlide").deactivate();
		                 
		                 String ContractType = TextConstants.getTextArrayE()[0];
		                 		 
		                 //Атраккцион
		                 if (((MapObject)position.drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile()))
		                 {
		                	 ((UIImage)wnd.findById("AtrImg")).setImage(new Image("atr_upgrade_02.png"),false);
		                	 // Both text arrays are indexed by the current level. An attraction at
		                	 // level 4 never gets here, so for non-negative levels the index runs
		                	 // 0 to 3.
		                	 ContractType =  TextConstants.getTextArrayF()[(int)position.factoryMineLevel];
		                 }
		                 else 
		                 {
		                 ((UIImage)wnd.findById("AtrImg")).setImage(new Image("atr_upgrade.png"),false);
				         ContractType =  TextConstants.getTextArrayE()[(int)position.factoryMineLevel];
		                 }
		                 
				         ((UIText)wnd.findById("AtrContract")).setTextOrBlank(ContractType);
						 wnd.findById("AtrContract").activate();
						 wnd.findById("AtrImg").activate();
			}
			
            //Если не хватает уровня
    		if (!CommonHelper.canAffordCurrency(GameItem.CURRENCY_LEVEL, cfg.userLevel()))
    			((UIText)wnd.findById("LevelText")).setTextColor("#FF0000");
    		else ((UIText)wnd.findById("LevelText")).setTextColor("#3F1507");

	        ((UIText)wnd.findById("LevelText")).setTextOrBlank(String.format(TextConstants.getTextAn(), cfg.userLevel()));  
	        // Warehouse and attraction upgrades are gated by player level, so the Level block is
	        // shown. Other buildings are gated by the keeper building and show the Terem block.
	        wnd.findById("Terem").deactivate();
	        wnd.findById("Level").activate();
			}
			else
			{
				wnd.findById("WarehouseText").deactivate();
				wnd.findById("WarehouseSlide").deactivate();
				wnd.findById("AtrContract").deactivate();
				wnd.findById("AtrImg").deactivate();

				// With no keeper building placed, the requirement counts as met only when the
				// required keeper level is 0.
				ObjectPosition keeperPos = VisibleMap.getInstance().objects.findByName(BuildingType.HOUSE_TOWER_KEEPER.BinFile());
				// Red when the keeper building is missing or below the required level
				if (keeperPos == null && cfg.keeperLevel() > 0
						|| keeperPos != null && keeperPos.factoryMineLevel < cfg.keeperLevel())
					((UIText)wnd.findById("LevelText")).setTextColor("#FF0000");
				else ((UIText)wnd.findById("LevelText")).setTextColor("#3F1507");

				((UIText)wnd.findById("LevelText")).setTextOrBlank(cfg.keeperLevel()+" "+TextConstants.getTextAo());
				wnd.findById("Terem").activate();
				wnd.findById("Level").deactivate();
			}

	        ((UIText)wnd.findById("TitleText")).setTextOrBlank(String.format(TextConstants.getTextAp(), (int)(position.factoryMineLevel + 1))); 
	        
	        	        
	    	//Если не хватает по ценнику
    		if (!CommonHelper.canAffordCurrency(GameItem.CURRENCY_SOFT_CURRENCY, cfg.q2()))
    			((UIText)wnd.findById("CoinsText")).setTextColor("#FF0000");
    		else ((UIText)wnd.findById("CoinsText")).setTextColor("#3F1507");
        	((UIText)wnd.findById("CoinsText")).setTextOrBlank(""+(int)cfg.q2()); 

	        ((UIText)wnd.findById("TimeText")).setTextOrBlank(CommonHelper.formatDuration2((long)(int)(cfg.q1()*60*1000)));
	        ((UIText)wnd.findById("GoldCost")).setTextOrBlank(Integer.toString(((int)CommonHelper.findBuildingUpgrade(position).fastUpgradeCost())));
	        // Both buttons act on this position. The regular button passes 2 and the gold button
	        // passes 1.
	        wnd.findById("UpgradeBtn").setClickListener(new IUpgradeClick(2,position));
	        wnd.findById("GoldUpgradeBtn").setClickListener(new IUpgradeClick(1,position));
	        
			}
			
			// Activated on every path past the max-level check.
			wnd.activate();
		}
		
		}
	}


/**
 * Builds the content of the boost promo window. Every entry is assembled from GameState values at
 * the moment of the call, so nothing here updates itself when those values change later.
 */

  /**
   * Rebuilds the "BoostSlider" list inside "BoostWindow" with seven entries, queued in this order:
   * Fast Adventure, Fast Build, Crystal Discount, Fast Attraction, More Strawberry, More Gold,
   * Random One Crystal. "BoostWindow" must already be registered with WindowManager2, and its
   * "BoostSlider" child must be a UIVerticalSlide, or the cast throws ClassCastException. Whether
   * each entry is shown as running or idle is decided once per call, against the clock at that
   * moment. Call this again after a boost is bought or its times change so the entries match
   * GameState.
   */
  public static void fillBoostSlider() {
    UIVerticalSlide promoSlide = (UIVerticalSlide) WindowManager2.getInstance().getControl("BoostWindow").findById("BoostSlider");
    // The slider's existing items are cleared first, so a repeat call replaces the entries instead
    // of appending a second set of seven.
    promoSlide.items.clear();

    // These images are loaded once and their textures are shared by all seven entries. Only
    // promoItemImage, promoPictureImage05 and promoPictureImage07 also supply sizes; the rest
    // supply textures only.
    Image promoItemImage = new Image("scrolling2.png");
    Image promoPictureImage01 = new Image("window_mine_production_02.png");
    Image promoPictureImage02 = new Image("promo_text.png");
    Image promoPictureImage05 = new Image("promo_progress2.png");
    Image promoPictureImage09 = new Image("promo_progressbar2.png");
    new Image("promo_progress_long.png");
    new Image("promo_progressbar_long.png");
    Image promoPictureImage07 = new Image("promo_button2.png");
    Image promoPictureImage08 = new Image("promo_button_pressed2.png");

    //Fast Adventure begin
    {
// local decoration
      String TitleFastAdventure = GameState.subscribeTitleFastAdventure;
      // Each block below builds one entry with the same layout. Blocks differ only in the
      // GameState fields they read, the window id, the icon file and the click listener. A change
      // to the layout has to be repeated in all seven blocks to keep the entries alike.
      String Description = GameState.subscribeDescFastAdventure;
// local decoration end
// main Promo Window control
      UIWindow promoPictWnd = new UIWindow(new PointF(0.0F, 0.0F), promoItemImage.getSize(), promoItemImage.picture.name, promoSlide, true, 0, 0, 0L, false, null, "FastAdventureWindow");
// Promo icon window control
      UIWindow promoItemWnd = new UIWindow(new PointF(ControlConstants.promoIconWindowX, ControlConstants.promoIconWindowY), promoPictureImage01.picture.name);
// Promo icon control
      UIImage promoIcon = new UIImage(new PointF(ControlConstants.promoIconX, ControlConstants.promoIconY), "sapogi2.png");
      promoItemWnd.addChild(promoIcon);
// Time control
      UIText promoTime = new UIText(new PointF(ControlConstants.promoTimeX, ControlConstants.promoTimeY), new PointF(ControlConstants.promoTimeWidth, ControlConstants.promoTimeHeight), null, promoItemWnd, false, true, "", ControlConstants.promoTimeTextSize, null, 1, "#431F10", "Time");
      // This label shows the boost's full duration, not the time remaining; the remaining time
      // belongs to the "Timer" control in the info panel.
      promoTime.setTextOrBlank(CommonHelper.formatTime(GameState.subscribeTimeFastAdventure));
      promoItemWnd.addChild(promoTime);
      promoPictWnd.addChild(promoItemWnd);
// Promo title,description window control
      UIWindow promoTDWnd = new UIWindow(new PointF(ControlConstants.promoInfoWindowX, ControlConstants.promoInfoWindowY), promoPictureImage02.picture.name);
// Promo title control
      UIText promoTitle = new UIText(new PointF(ControlConstants.promoTitleX, ControlConstants.promoTitleY), new PointF(ControlConstants.promoTitleWidth, ControlConstants.promoTitleHeight), null, promoTDWnd, false, true, TitleFastAdventure, ControlConstants.promoTitleTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoTitle);
// Promo description control
      UIText promoDescription = new UIText(new PointF(ControlConstants.promoDescriptionX, ControlConstants.promoDescriptionY), new PointF(ControlConstants.promoDescriptionWidth, ControlConstants.promoDescriptionHeight), null, promoTDWnd, false, true, Description, ControlConstants.promoDescriptionTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoDescription);
// Progress control
      UIProgress promoProgress = new UIProgress(new PointF(ControlConstants.promoProgressX, ControlConstants.promoProgressY), promoPictureImage05.getSize(), promoPictureImage05.picture.name, promoTDWnd, true, promoPictureImage09.picture.name, null, null, promoPictureImage05.getSize(), "Progress");
      promoTDWnd.addChild(promoProgress);
// Timer control
      UIText promoTimer = new UIText(new PointF(ControlConstants.promoTimerX, ControlConstants.promoTimerY), new PointF(ControlConstants.promoTimerWidth, ControlConstants.promoTimerHeight), null, promoTDWnd, false, true, "", ControlConstants.promoTimerTextSize, null, 1, "#FCE680", "Timer");
      promoTDWnd.addChild(promoTimer);
      // The strict comparison treats an end time equal to the current time as expired. GameState
      // end and start times are compared with System.currentTimeMillis(), so they must be epoch
      // milliseconds. For example, an end time 1,000 ms ahead of now takes the running branch; one
      // exactly at now takes the idle branch.
      if (GameState.subscribeEndFastAdventure > System.currentTimeMillis()) {
        // While the boost runs, the bar animates over the boost's own start-to-end span, and the
        // timer below counts toward the same end time, so bar and countdown finish together.
        promoProgress.startAnimation(GameState.subscribeStartFastAdventure, GameState.subscribeEndFastAdventure, false);
        // The reversed flag is set explicitly in both branches, so the entry's look depends only
        // on which branch ran.
        promoProgress.setReversed(true);
        promoTimer.active = true;
        promoTimer.startFormattedTimer("", GameState.subscribeEndFastAdventure, "", false);
      } else {
        // Idle state: a maximum of 1.0 with progress 0.0 gives an empty bar with no animation.
        promoProgress.setMaxProgress(1.0F);
        promoProgress.setProgress(0.0F);
        promoProgress.setReversed(false);
        // With no end time ahead there is nothing to count down to, so the timer is left inactive
        // and no timer is started.
        promoTimer.active = false;
      }
// Button control
      UIButton promoButton = new UIButton(new PointF(ControlConstants.promoButtonX, ControlConstants.promoButtonY), promoPictureImage07.getSize(), promoPictureImage07.picture.name, promoTDWnd, true, true, promoPictureImage08.picture.name, "Button", null, Gravity.CENTER, 0, null);
      // The listener decides which boost this button activates. It must match the GameState fields
      // read in this block, or the button buys a different boost from the one it describes.
      promoButton.setClickListener(new IActivateSubscribeFastAdvenutreClick());
      String ButtonText = TextConstants.getPromoButtonText();
      // The cast drops any fractional part of the price, so 25.7 would display as "25". The cast
      // only changes the label; the price itself is not modified here.
      String ButtonCost = "" + (int) (GameState.subscribePriceFastAdventure);
      UIText promoButtonText = new UIText(new PointF(ControlConstants.promoButtonTextX, ControlConstants.promoButtonTextY), new PointF(ControlConstants.promoButtonTextWidth, ControlConstants.promoButtonTextHeight), null, promoButton, false, true, ButtonText, ControlConstants.promoButtonTextSize, null, 0, "#FCE680", "BtnText");
      promoButton.addChild(promoButtonText);
      // The crystal icon sits beside the price, so the number shown is read as a crystal cost.
      UIImage promoIconCrystal = new UIImage(new PointF(ControlConstants.promoCrystalIconX, ControlConstants.promoCrystalIconY), "icon_crystal.png");
      promoButton.addChild(promoIconCrystal);
      UIText promoButtonCost = new UIText(new PointF(ControlConstants.promoPriceX, ControlConstants.promoPriceY), new PointF(ControlConstants.promoPriceWidth, ControlConstants.promoPriceHeight), null, promoButton, false, true, ButtonCost, ControlConstants.promoPriceTextSize, null, 0, "#FCE680", "BtnPrice");
      promoButton.addChild(promoButtonCost);
      promoTDWnd.addChild(promoButton);
      promoPictWnd.addChild(promoTDWnd);
      // The entry is queued only after its whole subtree is built, and entries are queued in block
      // order.
      promoSlide.queueAdd(promoPictWnd);
    }
//Fast Adventure end

    //Fast Build begin
    {
// local decoration
      String TitleFastBuild = GameState.subscribeTitleFastBuild;
      // Fast Build entry: same layout as Fast Adventure, reading the fastBuild fields, with its
      // own listener.
      String Description = GameState.subscribeDescFastBuild;
// local decoration end
// main Promo Window control
      UIWindow promoPictWnd = new UIWindow(new PointF(0.0F, 0.0F), promoItemImage.getSize(), promoItemImage.picture.name, promoSlide, true, 0, 0, 0L, false, null, "FastBuildWindow");
// Promo icon window control
      UIWindow promoItemWnd = new UIWindow(new PointF(ControlConstants.promoIconWindowX, ControlConstants.promoIconWindowY), promoPictureImage01.picture.name);
// Promo icon control
      UIImage promoIcon = new UIImage(new PointF(ControlConstants.promoIconX, ControlConstants.promoIconY), "molotok.png");
      promoItemWnd.addChild(promoIcon);
// Time control
      UIText promoTime = new UIText(new PointF(ControlConstants.promoTimeX, ControlConstants.promoTimeY), new PointF(ControlConstants.promoTimeWidth, ControlConstants.promoTimeHeight), null, promoItemWnd, false, true, "", ControlConstants.promoTimeTextSize, null, 1, "#431F10", "Time");
      promoTime.setTextOrBlank(CommonHelper.formatTime(GameState.subscribeTimeFastBuild));
      promoItemWnd.addChild(promoTime);
      promoPictWnd.addChild(promoItemWnd);
// Promo title,description window control
      UIWindow promoTDWnd = new UIWindow(new PointF(ControlConstants.promoInfoWindowX, ControlConstants.promoInfoWindowY), promoPictureImage02.picture.name);
// Promo title control
      UIText promoTitle = new UIText(new PointF(ControlConstants.promoTitleX, ControlConstants.promoTitleY), new PointF(ControlConstants.promoTitleWidth, ControlConstants.promoTitleHeight), null, promoTDWnd, false, true, TitleFastBuild, ControlConstants.promoTitleTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoTitle);
// Promo description control
      UIText promoDescription = new UIText(new PointF(ControlConstants.promoDescriptionX, ControlConstants.promoDescriptionY), new PointF(ControlConstants.promoDescriptionWidth, ControlConstants.promoDescriptionHeight), null, promoTDWnd, false, true, Description, ControlConstants.promoDescriptionTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoDescription);
// Progress control
      UIProgress promoProgress = new UIProgress(new PointF(ControlConstants.promoProgressX, ControlConstants.promoProgressY), promoPictureImage05.getSize(), promoPictureImage05.picture.name, promoTDWnd, true, promoPictureImage09.picture.name, null, null, promoPictureImage05.getSize(), "Progress");
      promoTDWnd.addChild(promoProgress);
// Timer control
      UIText promoTimer = new UIText(new PointF(ControlConstants.promoTimerX, ControlConstants.promoTimerY), new PointF(ControlConstants.promoTimerWidth, ControlConstants.promoTimerHeight), null, promoTDWnd, false, true, "", ControlConstants.promoTimerTextSize, null, 1, "#FCE680", "Timer");
      promoTDWnd.addChild(promoTimer);
      // Same strict end-time check as above: an end time equal to now counts as expired.
      if (GameState.subscribeEndFastBuild > System.currentTimeMillis()) {
        promoProgress.startAnimation(GameState.subscribeStartFastBuild, GameState.subscribeEndFastBuild, false);
        promoProgress.setReversed(true);
        promoTimer.active = true;
        promoTimer.startFormattedTimer("", GameState.subscribeEndFastBuild, "", false);
      } else {
        promoProgress.setMaxProgress(1.0F);
        promoProgress.setProgress(0.0F);
        promoProgress.setReversed(false);
        promoTimer.active = false;
      }
// Button control
      UIButton promoButton = new UIButton(new PointF(ControlConstants.promoButtonX, ControlConstants.promoButtonY), promoPictureImage07.getSize(), promoPictureImage07.picture.name, promoTDWnd, true, true, promoPictureImage08.picture.name, "Button", null, Gravity.CENTER, 0, null);
      promoButton.setClickListener(new IActivateSubscribeFastBuildClick());
      String ButtonText = TextConstants.getPromoButtonText();
      // A fractional fastBuildPrice is truncated for display.
      String ButtonCost = "" + (int) (GameState.subscribePriceFastBuild);
      UIText promoButtonText = new UIText(new PointF(ControlConstants.promoButtonTextX, ControlConstants.promoButtonTextY), new PointF(ControlConstants.promoButtonTextWidth, ControlConstants.promoButtonTextHeight), null, promoButton, false, true, ButtonText, ControlConstants.promoButtonTextSize, null, 0, "#FCE680", "BtnText");
      promoButton.addChild(promoButtonText);
      UIImage promoIconCrystal = new UIImage(new PointF(ControlConstants.promoCrystalIconX, ControlConstants.promoCrystalIconY), "icon_crystal.png");
      promoButton.addChild(promoIconCrystal);
      UIText promoButtonCost = new UIText(new PointF(ControlConstants.promoPriceX, ControlConstants.promoPriceY), new PointF(ControlConstants.promoPriceWidth, ControlConstants.promoPriceHeight), null, promoButton, false, true, ButtonCost, ControlConstants.promoPriceTextSize, null, 0, "#FCE680", "BtnPrice");
      promoButton.addChild(promoButtonCost);
      promoTDWnd.addChild(promoButton);
      promoPictWnd.addChild(promoTDWnd);
      promoSlide.queueAdd(promoPictWnd);
    }
//Fast Build end

    //Crystal Discount begin
    {
// local decoration
      String TitleCrystalDiscount = GameState.subscribeTitleCrystalDiscount;
      // Crystal Discount entry: same layout, reading the crystalDiscount fields.
      String Description = GameState.subscribeDescCrystalDiscount;
// local decoration end
// main Promo Window control
      UIWindow promoPictWnd = new UIWindow(new PointF(0.0F, 0.0F), promoItemImage.getSize(), promoItemImage.picture.name, promoSlide, true, 0, 0, 0L, false, null, "CrystalDiscountWindow");
// Promo icon window control
      UIWindow promoItemWnd = new UIWindow(new PointF(ControlConstants.promoIconWindowX, ControlConstants.promoIconWindowY), promoPictureImage01.picture.name);
// Promo icon control
      UIImage promoIcon = new UIImage(new PointF(ControlConstants.promoIconX, ControlConstants.promoIconY), "kolpak2.png");
      promoItemWnd.addChild(promoIcon);
// Time control
      UIText promoTime = new UIText(new PointF(ControlConstants.promoTimeX, ControlConstants.promoTimeY), new PointF(ControlConstants.promoTimeWidth, ControlConstants.promoTimeHeight), null, promoItemWnd, false, true, "", ControlConstants.promoTimeTextSize, null, 1, "#431F10", "Time");
      promoTime.setTextOrBlank(CommonHelper.formatTime(GameState.subscribeTimeCrystalDiscount));
      promoItemWnd.addChild(promoTime);
      promoPictWnd.addChild(promoItemWnd);
// Promo title,description window control
      UIWindow promoTDWnd = new UIWindow(new PointF(ControlConstants.promoInfoWindowX, ControlConstants.promoInfoWindowY), promoPictureImage02.picture.name);
// Promo title control
      UIText promoTitle = new UIText(new PointF(ControlConstants.promoTitleX, ControlConstants.promoTitleY), new PointF(ControlConstants.promoTitleWidth, ControlConstants.promoTitleHeight), null, promoTDWnd, false, true, TitleCrystalDiscount, ControlConstants.promoTitleTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoTitle);
// Promo description control
      UIText promoDescription = new UIText(new PointF(ControlConstants.promoDescriptionX, ControlConstants.promoDescriptionY), new PointF(ControlConstants.promoDescriptionWidth, ControlConstants.promoDescriptionHeight), null, promoTDWnd, false, true, Description, ControlConstants.promoDescriptionTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoDescription);
// Progress control
      UIProgress promoProgress = new UIProgress(new PointF(ControlConstants.promoProgressX, ControlConstants.promoProgressY), promoPictureImage05.getSize(), promoPictureImage05.picture.name, promoTDWnd, true, promoPictureImage09.picture.name, null, null, promoPictureImage05.getSize(), "Progress");
      promoTDWnd.addChild(promoProgress);
// Timer control
      UIText promoTimer = new UIText(new PointF(ControlConstants.promoTimerX, ControlConstants.promoTimerY), new PointF(ControlConstants.promoTimerWidth, ControlConstants.promoTimerHeight), null, promoTDWnd, false, true, "", ControlConstants.promoTimerTextSize, null, 1, "#FCE680", "Timer");
      promoTDWnd.addChild(promoTimer);
      // The running or idle look is chosen once, from crystalDiscountEndTime against the current
      // clock.
      if (GameState.subscribeEndCrystalDiscount > System.currentTimeMillis()) {
        promoProgress.startAnimation(GameState.subscribeStartCrystalDiscount, GameState.subscribeEndCrystalDiscount, false);
        promoProgress.setReversed(true);
        promoTimer.active = true;
        promoTimer.startFormattedTimer("", GameState.subscribeEndCrystalDiscount, "", false);
      } else {
        promoProgress.setMaxProgress(1.0F);
        promoProgress.setProgress(0.0F);
        promoProgress.setReversed(false);
        promoTimer.active = false;
      }
// Button control
      UIButton promoButton = new UIButton(new PointF(ControlConstants.promoButtonX, ControlConstants.promoButtonY), promoPictureImage07.getSize(), promoPictureImage07.picture.name, promoTDWnd, true, true, promoPictureImage08.picture.name, "Button", null, Gravity.CENTER, 0, null);
      promoButton.setClickListener(new IActivateSubscribeCrystalDiscountClick());
      String ButtonText = TextConstants.getPromoButtonText();
      // A fractional crystalDiscountPrice is truncated for display.
      String ButtonCost = "" + (int) (GameState.subscribePriceCrystalDiscount);
      UIText promoButtonText = new UIText(new PointF(ControlConstants.promoButtonTextX, ControlConstants.promoButtonTextY), new PointF(ControlConstants.promoButtonTextWidth, ControlConstants.promoButtonTextHeight), null, promoButton, false, true, ButtonText, ControlConstants.promoButtonTextSize, null, 0, "#FCE680", "BtnText");
      promoButton.addChild(promoButtonText);
      UIImage promoIconCrystal = new UIImage(new PointF(ControlConstants.promoCrystalIconX, ControlConstants.promoCrystalIconY), "icon_crystal.png");
      promoButton.addChild(promoIconCrystal);
      UIText promoButtonCost = new UIText(new PointF(ControlConstants.promoPriceX, ControlConstants.promoPriceY), new PointF(ControlConstants.promoPriceWidth, ControlConstants.promoPriceHeight), null, promoButton, false, true, ButtonCost, ControlConstants.promoPriceTextSize, null, 0, "#FCE680", "BtnPrice");
      promoButton.addChild(promoButtonCost);
      promoTDWnd.addChild(promoButton);
      promoPictWnd.addChild(promoTDWnd);
      promoSlide.queueAdd(promoPictWnd);
    }
//Crystal Discount end

    //Fast Attraction begin
    {
// local decoration
      String TitleFastAttraction = GameState.subscribeTitleFastAttraction;
      // Fast Attraction entry: same layout, reading the fastAttraction fields.
      String Description = GameState.subscribeDescFastAttraction;
// local decoration end
// main Promo Window control
      UIWindow promoPictWnd = new UIWindow(new PointF(0.0F, 0.0F), promoItemImage.getSize(), promoItemImage.picture.name, promoSlide, true, 0, 0, 0L, false, null, "FastAttractionWindow");
// Promo icon window control
      UIWindow promoItemWnd = new UIWindow(new PointF(ControlConstants.promoIconWindowX, ControlConstants.promoIconWindowY), promoPictureImage01.picture.name);
// Promo icon control
      UIImage promoIcon = new UIImage(new PointF(ControlConstants.promoIconX, ControlConstants.promoIconY), "pesochnye_chasy.png");
      promoItemWnd.addChild(promoIcon);
// Time control
      UIText promoTime = new UIText(new PointF(ControlConstants.promoTimeX, ControlConstants.promoTimeY), new PointF(ControlConstants.promoTimeWidth, ControlConstants.promoTimeHeight), null, promoItemWnd, false, true, "", ControlConstants.promoTimeTextSize, null, 1, "#431F10", "Time");
      promoTime.setTextOrBlank(CommonHelper.formatTime(GameState.subscribeTimeFastAttraction));
      promoItemWnd.addChild(promoTime);
      promoPictWnd.addChild(promoItemWnd);
// Promo title,description window control
      UIWindow promoTDWnd = new UIWindow(new PointF(ControlConstants.promoInfoWindowX, ControlConstants.promoInfoWindowY), promoPictureImage02.picture.name);
// Promo title control
      UIText promoTitle = new UIText(new PointF(ControlConstants.promoTitleX, ControlConstants.promoTitleY), new PointF(ControlConstants.promoTitleWidth, ControlConstants.promoTitleHeight), null, promoTDWnd, false, true, TitleFastAttraction, ControlConstants.promoTitleTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoTitle);
// Promo description control
      UIText promoDescription = new UIText(new PointF(ControlConstants.promoDescriptionX, ControlConstants.promoDescriptionY), new PointF(ControlConstants.promoDescriptionWidth, ControlConstants.promoDescriptionHeight), null, promoTDWnd, false, true, Description, ControlConstants.promoDescriptionTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoDescription);
// Progress control
      UIProgress promoProgress = new UIProgress(new PointF(ControlConstants.promoProgressX, ControlConstants.promoProgressY), promoPictureImage05.getSize(), promoPictureImage05.picture.name, promoTDWnd, true, promoPictureImage09.picture.name, null, null, promoPictureImage05.getSize(), "Progress");
      promoTDWnd.addChild(promoProgress);
// Timer control
      UIText promoTimer = new UIText(new PointF(ControlConstants.promoTimerX, ControlConstants.promoTimerY), new PointF(ControlConstants.promoTimerWidth, ControlConstants.promoTimerHeight), null, promoTDWnd, false, true, "", ControlConstants.promoTimerTextSize, null, 1, "#FCE680", "Timer");
      promoTDWnd.addChild(promoTimer);
      // The running or idle look is chosen once, from fastAttractionEndTime against the current
      // clock.
      if (GameState.subscribeEndFastAttraction > System.currentTimeMillis()) {
        promoProgress.startAnimation(GameState.subscribeStartFastAttraction, GameState.subscribeEndFastAttraction, false);
        promoProgress.setReversed(true);
        promoTimer.active = true;
        promoTimer.startFormattedTimer("", GameState.subscribeEndFastAttraction, "", false);
      } else {
        promoProgress.setMaxProgress(1.0F);
        promoProgress.setProgress(0.0F);
        promoProgress.setReversed(false);
        promoTimer.active = false;
      }
// Button control
      UIButton promoButton = new UIButton(new PointF(ControlConstants.promoButtonX, ControlConstants.promoButtonY), promoPictureImage07.getSize(), promoPictureImage07.picture.name, promoTDWnd, true, true, promoPictureImage08.picture.name, "Button", null, Gravity.CENTER, 0, null);
      promoButton.setClickListener(new IActivateSubscribeFastAttractionClick());
      String ButtonText = TextConstants.getPromoButtonText();
      // A fractional fastAttractionPrice is truncated for display.
      String ButtonCost = "" + (int) (GameState.subscribePriceFastAttraction);
      UIText promoButtonText = new UIText(new PointF(ControlConstants.promoButtonTextX, ControlConstants.promoButtonTextY), new PointF(ControlConstants.promoButtonTextWidth, ControlConstants.promoButtonTextHeight), null, promoButton, false, true, ButtonText, ControlConstants.promoButtonTextSize, null, 0, "#FCE680", "BtnText");
      promoButton.addChild(promoButtonText);
      UIImage promoIconCrystal = new UIImage(new PointF(ControlConstants.promoCrystalIconX, ControlConstants.promoCrystalIconY), "icon_crystal.png");
      promoButton.addChild(promoIconCrystal);
      UIText promoButtonCost = new UIText(new PointF(ControlConstants.promoPriceX, ControlConstants.promoPriceY), new PointF(ControlConstants.promoPriceWidth, ControlConstants.promoPriceHeight), null, promoButton, false, true, ButtonCost, ControlConstants.promoPriceTextSize, null, 0, "#FCE680", "BtnPrice");
      promoButton.addChild(promoButtonCost);
      promoTDWnd.addChild(promoButton);
      promoPictWnd.addChild(promoTDWnd);
      promoSlide.queueAdd(promoPictWnd);
    }
//Fast Attraction end

    //More Strawberry begin
    {
// local decoration
      String TitleMoreStrawberry = GameState.subscribeTitleMoreStrawberry;
      // More Strawberry entry: same layout, reading the moreStrawberry fields.
      String Description = GameState.subscribeDescMoreStrawberry;
// local decoration end
// main Promo Window control
      UIWindow promoPictWnd = new UIWindow(new PointF(0.0F, 0.0F), promoItemImage.getSize(), promoItemImage.picture.name, promoSlide, true, 0, 0, 0L, false, null, "MoreStrawberryWindow");
// Promo icon window control
      UIWindow promoItemWnd = new UIWindow(new PointF(ControlConstants.promoIconWindowX, ControlConstants.promoIconWindowY), promoPictureImage01.picture.name);
// Promo icon control
      UIImage promoIcon = new UIImage(new PointF(ControlConstants.promoIconX, ControlConstants.promoIconY), "dudochka.png");
      promoItemWnd.addChild(promoIcon);
// Time control
      UIText promoTime = new UIText(new PointF(ControlConstants.promoTimeX, ControlConstants.promoTimeY), new PointF(ControlConstants.promoTimeWidth, ControlConstants.promoTimeHeight), null, promoItemWnd, false, true, "", ControlConstants.promoTimeTextSize, null, 1, "#431F10", "Time");
      promoTime.setTextOrBlank(CommonHelper.formatTime(GameState.subscribeTimeMoreStrawberry));
      promoItemWnd.addChild(promoTime);
      promoPictWnd.addChild(promoItemWnd);
// Promo title,description window control
      UIWindow promoTDWnd = new UIWindow(new PointF(ControlConstants.promoInfoWindowX, ControlConstants.promoInfoWindowY), promoPictureImage02.picture.name);
// Promo title control
      UIText promoTitle = new UIText(new PointF(ControlConstants.promoTitleX, ControlConstants.promoTitleY), new PointF(ControlConstants.promoTitleWidth, ControlConstants.promoTitleHeight), null, promoTDWnd, false, true, TitleMoreStrawberry, ControlConstants.promoTitleTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoTitle);
// Promo description control
      UIText promoDescription = new UIText(new PointF(ControlConstants.promoDescriptionX, ControlConstants.promoDescriptionY), new PointF(ControlConstants.promoDescriptionWidth, ControlConstants.promoDescriptionHeight), null, promoTDWnd, false, true, Description, ControlConstants.promoDescriptionTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoDescription);
// Progress control
      UIProgress promoProgress = new UIProgress(new PointF(ControlConstants.promoProgressX, ControlConstants.promoProgressY), promoPictureImage05.getSize(), promoPictureImage05.picture.name, promoTDWnd, true, promoPictureImage09.picture.name, null, null, promoPictureImage05.getSize(), "Progress");
      promoTDWnd.addChild(promoProgress);
// Timer control
      UIText promoTimer = new UIText(new PointF(ControlConstants.promoTimerX, ControlConstants.promoTimerY), new PointF(ControlConstants.promoTimerWidth, ControlConstants.promoTimerHeight), null, promoTDWnd, false, true, "", ControlConstants.promoTimerTextSize, null, 1, "#FCE680", "Timer");
      promoTDWnd.addChild(promoTimer);
      // The running or idle look is chosen once, from moreStrawberryEndTime against the current
      // clock.
      if (GameState.subscribeEndMoreStrawberry > System.currentTimeMillis()) {
        promoProgress.startAnimation(GameState.subscribeStartMoreStrawberry, GameState.subscribeEndMoreStrawberry, false);
        promoProgress.setReversed(true);
        promoTimer.active = true;
        promoTimer.startFormattedTimer("", GameState.subscribeEndMoreStrawberry, "", false);
      } else {
        promoProgress.setMaxProgress(1.0F);
        promoProgress.setProgress(0.0F);
        promoProgress.setReversed(false);
        promoTimer.active = false;
      }
// Button control
      UIButton promoButton = new UIButton(new PointF(ControlConstants.promoButtonX, ControlConstants.promoButtonY), promoPictureImage07.getSize(), promoPictureImage07.picture.name, promoTDWnd, true, true, promoPictureImage08.picture.name, "Button", null, Gravity.CENTER, 0, null);
      promoButton.setClickListener(new IActivateSubscribeMoreStrawberryClick());
      String ButtonText = TextConstants.getPromoButtonText();
      // A fractional moreStrawberryPrice is truncated for display.
      String ButtonCost = "" + (int) (GameState.subscribePriceMoreStrawberry);
      UIText promoButtonText = new UIText(new PointF(ControlConstants.promoButtonTextX, ControlConstants.promoButtonTextY), new PointF(ControlConstants.promoButtonTextWidth, ControlConstants.promoButtonTextHeight), null, promoButton, false, true, ButtonText, ControlConstants.promoButtonTextSize, null, 0, "#FCE680", "BtnText");
      promoButton.addChild(promoButtonText);
      UIImage promoIconCrystal = new UIImage(new PointF(ControlConstants.promoCrystalIconX, ControlConstants.promoCrystalIconY), "icon_crystal.png");
      promoButton.addChild(promoIconCrystal);
      UIText promoButtonCost = new UIText(new PointF(ControlConstants.promoPriceX, ControlConstants.promoPriceY), new PointF(ControlConstants.promoPriceWidth, ControlConstants.promoPriceHeight), null, promoButton, false, true, ButtonCost, ControlConstants.promoPriceTextSize, null, 0, "#FCE680", "BtnPrice");
      promoButton.addChild(promoButtonCost);
      promoTDWnd.addChild(promoButton);
      promoPictWnd.addChild(promoTDWnd);
      promoSlide.queueAdd(promoPictWnd);
    }
//More Strawberry end

    //More Gold begin
    {
// local decoration
      String TitleMoreGold = GameState.subscribeTitleMoreGold;
      // More Gold entry: same layout, reading the moreGold fields.
      String Description = GameState.subscribeDescMoreGold;
// local decoration end
// main Promo Window control
      UIWindow promoPictWnd = new UIWindow(new PointF(0.0F, 0.0F), promoItemImage.getSize(), promoItemImage.picture.name, promoSlide, true, 0, 0, 0L, false, null, "MoreGoldWindow");
// Promo icon window control
      UIWindow promoItemWnd = new UIWindow(new PointF(ControlConstants.promoIconWindowX, ControlConstants.promoIconWindowY), promoPictureImage01.picture.name);
// Promo icon control
      UIImage promoIcon = new UIImage(new PointF(ControlConstants.promoIconX, ControlConstants.promoIconY), "kopilka04.png");
      promoItemWnd.addChild(promoIcon);
// Time control
      UIText promoTime = new UIText(new PointF(ControlConstants.promoTimeX, ControlConstants.promoTimeY), new PointF(ControlConstants.promoTimeWidth, ControlConstants.promoTimeHeight), null, promoItemWnd, false, true, "", ControlConstants.promoTimeTextSize, null, 1, "#431F10", "Time");
      promoTime.setTextOrBlank(CommonHelper.formatTime(GameState.subscribeTimeMoreGold));
      promoItemWnd.addChild(promoTime);
      promoPictWnd.addChild(promoItemWnd);
// Promo title,description window control
      UIWindow promoTDWnd = new UIWindow(new PointF(ControlConstants.promoInfoWindowX, ControlConstants.promoInfoWindowY), promoPictureImage02.picture.name);
// Promo title control
      UIText promoTitle = new UIText(new PointF(ControlConstants.promoTitleX, ControlConstants.promoTitleY), new PointF(ControlConstants.promoTitleWidth, ControlConstants.promoTitleHeight), null, promoTDWnd, false, true, TitleMoreGold, ControlConstants.promoTitleTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoTitle);
// Promo description control
      UIText promoDescription = new UIText(new PointF(ControlConstants.promoDescriptionX, ControlConstants.promoDescriptionY), new PointF(ControlConstants.promoDescriptionWidth, ControlConstants.promoDescriptionHeight), null, promoTDWnd, false, true, Description, ControlConstants.promoDescriptionTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoDescription);
// Progress control
      UIProgress promoProgress = new UIProgress(new PointF(ControlConstants.promoProgressX, ControlConstants.promoProgressY), promoPictureImage05.getSize(), promoPictureImage05.picture.name, promoTDWnd, true, promoPictureImage09.picture.name, null, null, promoPictureImage05.getSize(), "Progress");
      promoTDWnd.addChild(promoProgress);
// Timer control
      UIText promoTimer = new UIText(new PointF(ControlConstants.promoTimerX, ControlConstants.promoTimerY), new PointF(ControlConstants.promoTimerWidth, ControlConstants.promoTimerHeight), null, promoTDWnd, false, true, "", ControlConstants.promoTimerTextSize, null, 1, "#FCE680", "Timer");
      promoTDWnd.addChild(promoTimer);
      // The running or idle look is chosen once, from moreGoldEndTime against the current clock.
      if (GameState.subscribeEndMoreGold > System.currentTimeMillis()) {
        promoProgress.startAnimation(GameState.subscribeStartMoreGold, GameState.subscribeEndMoreGold, false);
        promoProgress.setReversed(true);
        promoTimer.active = true;
        promoTimer.startFormattedTimer("", GameState.subscribeEndMoreGold, "", false);
      } else {
        promoProgress.setMaxProgress(1.0F);
        promoProgress.setProgress(0.0F);
        promoProgress.setReversed(false);
        promoTimer.active = false;
      }
// Button control
      UIButton promoButton = new UIButton(new PointF(ControlConstants.promoButtonX, ControlConstants.promoButtonY), promoPictureImage07.getSize(), promoPictureImage07.picture.name, promoTDWnd, true, true, promoPictureImage08.picture.name, "Button", null, Gravity.CENTER, 0, null);
      promoButton.setClickListener(new IActivateSubscribeMoreGoldClick());
      String ButtonText = TextConstants.getPromoButtonText();
      // A fractional moreGoldPrice is truncated for display.
      String ButtonCost = "" + (int) (GameState.subscribePriceMoreGold);
      UIText promoButtonText = new UIText(new PointF(ControlConstants.promoButtonTextX, ControlConstants.promoButtonTextY), new PointF(ControlConstants.promoButtonTextWidth, ControlConstants.promoButtonTextHeight), null, promoButton, false, true, ButtonText, ControlConstants.promoButtonTextSize, null, 0, "#FCE680", "BtnText");
      promoButton.addChild(promoButtonText);
      UIImage promoIconCrystal = new UIImage(new PointF(ControlConstants.promoCrystalIconX, ControlConstants.promoCrystalIconY), "icon_crystal.png");
      promoButton.addChild(promoIconCrystal);
      UIText promoButtonCost = new UIText(new PointF(ControlConstants.promoPriceX, ControlConstants.promoPriceY), new PointF(ControlConstants.promoPriceWidth, ControlConstants.promoPriceHeight), null, promoButton, false, true, ButtonCost, ControlConstants.promoPriceTextSize, null, 0, "#FCE680", "BtnPrice");
      promoButton.addChild(promoButtonCost);
      promoTDWnd.addChild(promoButton);
      promoPictWnd.addChild(promoTDWnd);
      promoSlide.queueAdd(promoPictWnd);
    }
//More Gold end

    //Random One Crystal begin
    {
// local decoration
      String TitleRandomOneCrystal = GameState.subscribeTitleRandomOneCrystal;
      // Random One Crystal entry: same layout, reading the randomOneCrystal fields. It is the last
      // entry queued.
      String Description = GameState.subscribeDescRandomOneCrystal;
// local decoration end
// main Promo Window control
      UIWindow promoPictWnd = new UIWindow(new PointF(0.0F, 0.0F), promoItemImage.getSize(), promoItemImage.picture.name, promoSlide, true, 0, 0, 0L, false, null, "RandomOneCrystalWindow");
// Promo icon window control
      UIWindow promoItemWnd = new UIWindow(new PointF(ControlConstants.promoIconWindowX, ControlConstants.promoIconWindowY), promoPictureImage01.picture.name);
// Promo icon control
      UIImage promoIcon = new UIImage(new PointF(ControlConstants.promoIconX, ControlConstants.promoIconY), "moneta.png");
      promoItemWnd.addChild(promoIcon);
// Time control
      UIText promoTime = new UIText(new PointF(ControlConstants.promoTimeX, ControlConstants.promoTimeY), new PointF(ControlConstants.promoTimeWidth, ControlConstants.promoTimeHeight), null, promoItemWnd, false, true, "", ControlConstants.promoTimeTextSize, null, 1, "#431F10", "Time");
      promoTime.setTextOrBlank(CommonHelper.formatTime(GameState.subscribeTimeRandomOneCrystal));
      promoItemWnd.addChild(promoTime);
      promoPictWnd.addChild(promoItemWnd);
// Promo title,description window control
      UIWindow promoTDWnd = new UIWindow(new PointF(ControlConstants.promoInfoWindowX, ControlConstants.promoInfoWindowY), promoPictureImage02.picture.name);
// Promo title control
      UIText promoTitle = new UIText(new PointF(ControlConstants.promoTitleX, ControlConstants.promoTitleY), new PointF(ControlConstants.promoTitleWidth, ControlConstants.promoTitleHeight), null, promoTDWnd, false, true, TitleRandomOneCrystal, ControlConstants.promoTitleTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoTitle);
// Promo description control
      UIText promoDescription = new UIText(new PointF(ControlConstants.promoDescriptionX, ControlConstants.promoDescriptionY), new PointF(ControlConstants.promoDescriptionWidth, ControlConstants.promoDescriptionHeight), null, promoTDWnd, false, true, Description, ControlConstants.promoDescriptionTextSize, null, 1, "#431F10", null);
      promoTDWnd.addChild(promoDescription);
// Progress control
      UIProgress promoProgress = new UIProgress(new PointF(ControlConstants.promoProgressX, ControlConstants.promoProgressY), promoPictureImage05.getSize(), promoPictureImage05.picture.name, promoTDWnd, true, promoPictureImage09.picture.name, null, null, promoPictureImage05.getSize(), "Progress");
      promoTDWnd.addChild(promoProgress);
// Timer control
      UIText promoTimer = new UIText(new PointF(ControlConstants.promoTimerX, ControlConstants.promoTimerY), new PointF(ControlConstants.promoTimerWidth, ControlConstants.promoTimerHeight), null, promoTDWnd, false, true, "", ControlConstants.promoTimerTextSize, null, 1, "#FCE680", "Timer");
      promoTDWnd.addChild(promoTimer);
      // The running or idle look is chosen once, from randomOneCrystalEndTime against the current
      // clock.
      if (GameState.subscribeEndRandomOneCrystal > System.currentTimeMillis()) {
        promoProgress.startAnimation(GameState.subscribeStartRandomOneCrystal, GameState.subscribeEndRandomOneCrystal, false);
        promoProgress.setReversed(true);
        promoTimer.active = true;
        promoTimer.startFormattedTimer("", GameState.subscribeEndRandomOneCrystal, "", false);
      } else {
        promoProgress.setMaxProgress(1.0F);
        promoProgress.setProgress(0.0F);
        promoProgress.setReversed(false);
        promoTimer.active = false;
      }
// Button control
      UIButton promoButton = new UIButton(new PointF(ControlConstants.promoButtonX, ControlConstants.promoButtonY), promoPictureImage07.getSize(), promoPictureImage07.picture.name, promoTDWnd, true, true, promoPictureImage08.picture.name, "Button", null, Gravity.CENTER, 0, null);
      promoButton.setClickListener(new IActivateSubscribeRandomOneCrystalClick());
      String ButtonText = TextConstants.getPromoButtonText();
      // A fractional randomOneCrystalPrice is truncated for display.
      String ButtonCost = "" + (int) (GameState.subscribePriceRandomOneCrystal);
      UIText promoButtonText = new UIText(new PointF(ControlConstants.promoButtonTextX, ControlConstants.promoButtonTextY), new PointF(ControlConstants.promoButtonTextWidth, ControlConstants.promoButtonTextHeight), null, promoButton, false, true, ButtonText, ControlConstants.promoButtonTextSize, null, 0, "#FCE680", "BtnText");
      promoButton.addChild(promoButtonText);
      UIImage promoIconCrystal = new UIImage(new PointF(ControlConstants.promoCrystalIconX, ControlConstants.promoCrystalIconY), "icon_crystal.png");
      promoButton.addChild(promoIconCrystal);
      UIText promoButtonCost = new UIText(new PointF(ControlConstants.promoPriceX, ControlConstants.promoPriceY), new PointF(ControlConstants.promoPriceWidth, ControlConstants.promoPriceHeight), null, promoButton, false, true, ButtonCost, ControlConstants.promoPriceTextSize, null, 0, "#FCE680", "BtnPrice");
      promoButton.addChild(promoButtonCost);
      promoTDWnd.addChild(promoButton);
      promoPictWnd.addChild(promoTDWnd);
      // After this call the slider holds exactly these seven queued entries, in block order.
      promoSlide.queueAdd(promoPictWnd);
    }
//Random One Crystal end
  }


    public static void showBoostWindow() {
        UIElement boostWindow = WindowManager2.getInstance().getControl("BoostWindow");

        // The slider is filled before activation, so the window shows current values when it
        // opens.
        ControlHelper.fillBoostSlider();
        boostWindow.activate();
    }

    public static void clearSearching(ObjectPosition objectPosition) {
    }

    public static void showSearchWindow(ObjectPosition objectPosition)
    {
        // Without a searching window the call does nothing.
        UIWindow searchWindow = (UIWindow)WindowManager2.getInstance().getControl("SearchingWindow");

        if (searchWindow != null){
            // The title comes from the first building type whose bin file name equals the object's
            // name; any other name gets the default title.
            if ((((MapObject)objectPosition.drawObject).name.equals(BuildingType.DECORATION_HAY_1.BinFile())) ||
                    (((MapObject)objectPosition.drawObject).name.equals(BuildingType.DECORATION_HAY_2.BinFile())) ||
                    (((MapObject)objectPosition.drawObject).name.equals(BuildingType.DECORATION_HAY_3.BinFile())) ||
                    (((MapObject)objectPosition.drawObject).name.equals(BuildingType.DECORATION_HAY_4.BinFile())))
                ((UIText)searchWindow.findById("SearchName")).setTextOrBlank(TextConstants.getHaySearchName());
            else if (((MapObject)objectPosition.drawObject).name.equals(BuildingType.SPECIAL_DRAGON_SEARCHING_TEMPLE.BinFile()))
                    ((UIText)searchWindow.findById("SearchName")).setTextOrBlank(TextConstants.getTempleSearchName());
            else if ((((MapObject)objectPosition.drawObject).name.equals(BuildingType.DECORATION_CHAMBER_1.BinFile())) ||
                    (((MapObject)objectPosition.drawObject).name.equals(BuildingType.DECORATION_CHAMBER_2.BinFile())))
                ((UIText)searchWindow.findById("SearchName")).setTextOrBlank(TextConstants.getChamberSearchName());
            else if (((MapObject)objectPosition.drawObject).name.equals(BuildingType.OBJECT_SCENE_TUNNEL_ENTRANCE.BinFile()))
                ((UIText)searchWindow.findById("SearchName")).setTextOrBlank(TextConstants.getTunnelSearchName());
            else
                ((UIText)searchWindow.findById("SearchName")).setTextOrBlank(TextConstants.getDefaultSearchName());

            // Fill one slot per recipe, then hide the remaining slots (up to 3)
            int lastPossibleSearchButton = 0;
            // The counter is raised before use, so the first recipe fills slot 1 and recipes fill
            // slots in list order.
            for (SearchingRecipe searchRecipe : ((SearchingBuildingInfo)((MapObject)objectPosition.drawObject).buildingInfo).recipes2)
            {
                ++lastPossibleSearchButton;
                ((UIWindow)searchWindow.findById("SearchWindow" + lastPossibleSearchButton)).active = true;
                // Each slot gets its own listener, so every button keeps its own recipe and
                // position.
                IStartSearchClick iStartSearchClick = new IStartSearchClick();
                iStartSearchClick.position = objectPosition;
                iStartSearchClick.recipe = searchRecipe;
                ((UIButton)searchWindow.findById("Button" + lastPossibleSearchButton)).setClickListener(iStartSearchClick);
                ((UIText)searchWindow.findById("Text" + lastPossibleSearchButton)).setTextOrBlank(searchRecipe.name);
                ((UIText)searchWindow.findById("Time" + lastPossibleSearchButton)).setTextOrBlank(CommonHelper.formatTime(searchRecipe.time));
                ((UIText)searchWindow.findById("MouseCount" + lastPossibleSearchButton)).setTextOrBlank(Integer.toString(searchRecipe.amount));
                ((UIText)searchWindow.findById("StrawCount" + lastPossibleSearchButton)).setTextOrBlank(Integer.toString((int)(searchRecipe.costs.get(0)).getValue()));
            }
            // Slots are numbered 1 to 3, so any slot past the recipe count is hidden; with no
            // recipes all three are hidden.
            for (int bb = lastPossibleSearchButton + 1; bb <= 3; ++bb)
                ((UIWindow)searchWindow.findById("SearchWindow" + bb)).active = false;
            searchWindow.activate();
        }
    }

};
