package com.solvadex.game.UI;
import android.graphics.PointF;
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

public class ControlHelper {

	public static UIText sharedText;

	/**
	 * Shows only the head of each queue. The rest are shown one by one through popPending. Null or
	 * empty queues are skipped.
	 */
	public static void showAllPending() {
		for (Integer obj : (Set<Integer>) GameState.queuedWindows.keySet()) {
			ArrayList<Pair<String, ArrayList<Object>>> list = (ArrayList<Pair<String, ArrayList<Object>>>) GameState.queuedWindows.get(obj);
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
		ArrayList<Pair<String, ArrayList<Object>>> list = (ArrayList<Pair<String, ArrayList<Object>>>) GameState.queuedWindows.get(playerId);
		if (list != null && list.size() > 0){
			list.remove(0);
		}
		showFirstAt(playerId);
	}
	
	public static void enqueueWindow(int playerId, Pair<String, ArrayList<Object>> window) {
		ArrayList<Pair<String, ArrayList<Object>>> list = (ArrayList<Pair<String, ArrayList<Object>>>) GameState.queuedWindows.get(playerId);
		if (list == null) {
			list = new ArrayList<>();
			list.add(window);
			GameState.queuedWindows.put(playerId, list);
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
		float count = QuestEventHandler.getQuestBlock(((QuestState) GameState.unusedListY.get(GameState.currentQuest)).questId).getPrice(priceSlotId);
		if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY, count)) {
			ControlHelper.showConfirmWithCost(
					9, TextConstants.getConfirmBuyText(), GameItem.CURRENCY_HARD_CURRENCY.Id(),
					count, ((QuestState) GameState.unusedListY.get(GameState.currentQuest)).questId, priceSlotId);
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
		uiWindow.findById("Yes").setOnClick(new IConfirmClick(actionId, itemType, wanted, questId, priceId));
		uiWindow.findById("CloseBtn").setOnClick(new ICloseClick(uiWindow));
		uiWindow.activate();
	}

	public static void showConfirmForPosition(int actionId, String text, ObjectPosition op) {
		UIWindow uiWindow = (UIWindow) WindowManager2.getInstance().getControl("Confirm");
		((UIText)uiWindow.findById("ConfirmText")).setTextOrBlank(text);
		uiWindow.findById("Yes").setOnClick(new IConfirmClick(actionId, op));
		uiWindow.findById("CloseBtn").setOnClick(new ICloseClick(uiWindow));
		uiWindow.activate();
	}

	public static void showConfirmForData(int actionId, String text, ItemData med, int quantity) {
		UIWindow uiWindow = (UIWindow) WindowManager2.getInstance().getControl("Confirm");
		((UIText)uiWindow.findById("ConfirmText")).setTextOrBlank(text);
		uiWindow.findById("Yes").setOnClick(new IConfirmClick(actionId, med, quantity));
		uiWindow.findById("CloseBtn").setOnClick(new ICloseClick(uiWindow));
		uiWindow.activate();
	}

	public static void showConfirmForBuildProduct(int actionId, String text, BuildProductEvent e) {
		UIWindow uiWindow = (UIWindow) WindowManager2.getInstance().getControl("Confirm");
		((UIText)uiWindow.findById("ConfirmText")).setTextOrBlank(text);
		uiWindow.findById("Yes").setOnClick(new IConfirmClick(actionId, e));
		uiWindow.findById("CloseBtn").setOnClick(new ICloseClick(uiWindow));
		uiWindow.activate();
	}

	/**
	 * The fields read for each windowId must follow the writer's order. The element order they
	 * produce is the order showWindowFromPair indexes, e.g. DialogWindow gives 3 strings, the key,
	 * then 3 booleans, which are indexes 0 to 6.
	 */
	public static void readWindowFromInput(int playerId, String windowId, Kryo kryo, MyInput stream) {
		ArrayList<Pair<String, ArrayList<Object>>> list = (ArrayList<Pair<String, ArrayList<Object>>>) GameState.queuedWindows.get(playerId);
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
				if (JsonCoder.readValue(kryo, stream))
					data.add((Resource) JsonCoder.getValue());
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
				if (JsonCoder.readValue(kryo, stream))
					data.add((Resource) JsonCoder.getValue());
			}
		}
		// An unrecognised windowId is still queued, with empty data.
		Pair<String, ArrayList<Object>> window = new Pair<>(windowId, data);
		if (list == null) {
			list = new ArrayList<>();
			list.add(window);
			GameState.queuedWindows.put(playerId, list);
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
		windg.findById("SaleButton").setOnClick(new IOpenBuyGoldWindow(GameItem.CURRENCY_HARD_CURRENCY));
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
			ControlHelper.showLevelUp2((int)data.get(0));
		}
		if (w.equals("QuestFinalWindow")) {
			ControlHelper.showQuestFinalWindow((String)data.get(0));
		}
		if (w.equals("QuestsBook")) {
			ControlHelper.refreshQuestBook((int)data.get(0), data.size() > 1 ? (String)data.get(1) : null);
		}
		if (w.equals("QuestWindow")) {
			ControlHelper.showQuestWindow2((String)data.get(0));
		}
		if (w.equals("RandomItemWindow")) {
			ControlHelper.showRandomItem((Resource)data.get(0));
		}
		if (w.equals("DialogWindow")) {
			ControlHelper.showDialogWindow2((String)data.get(0), (String)data.get(1), (String)data.get(2), (String)data.get(3),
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
			uiWindow.findById("Go").setOnClick(new IOpenAdventureLocationFromRecipeClick(adventure));
			uiWindow.findById("Go").activate();
			uiWindow.findById("BuyAll").deactivate();
			uiWindow.findById("BuyAll").setOnClick(new IBuyAllResClick(recipe));
			uiWindow.findById("BuyAll2").setOnClick(new IBuyAllResClick(recipe));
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
			if (t.BinFile().equals(((AnimatedObject)pos.mapObject).binFile)) {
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
		for (Recipe recipe : (List<Recipe>) pos.getNeedRecipes()) {
			// only positions in state 0 or 6 can serve the need
			ObjectPosition opGood = null;
			ArrayList<ObjectPosition> ops = VisibleMap.getInstance().objectMap.findByBinFile(CommonHelper.getBinFileById(recipe.getRecipeId()));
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
			UIWindow uiWindow = new UIWindow(new PointF(0, 0), l.getSize(), l.picture.texture, slide, true, 0, 0, -1L, false, null, Long.toString(recipe.getRecipeId()));

			UIText text = new UIText(new PointF(ControlConstants.needNameTextX, ControlConstants.needNameTextY), new PointF(
					ControlConstants.needNameTextWidth, ControlConstants.needNameTextHeight), null, uiWindow,
					false, true, ((MapObject)(op.mapObject)).template.title,
					ControlConstants.needNameFontSize,
					null, 1, "#043362", null);
			uiWindow.addChild(text);

			UIAnimation anim = new UIAnimation(
					new PointF(ControlConstants.needAnimationX, ControlConstants.needAnimationY),
					new PointF(ControlConstants.needAnimationWidth, ControlConstants.needAnimationHeight),
					uiWindow, true, ((MapObject)(op.mapObject)).template.graphics.animation, null);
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

			uiWindow.setOnClick(new IChangeNeeds(pos, recipe.getRecipeId()));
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
				window.setBackground("need_block_green.png");
			} else {
				window.setBackground("need_block_red.png");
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
				window.setBackground("need_block_red_pressed.png");

				int cnt = 10;

				// op1 is null only when every state 0 or 6 position, op2 included, already has an
				// entry in objectsCharNeedEvents, so cnev is found as long as that map has not
				// changed since showCharacterNeeds built pendingList.
				CharacterNeedEvent cnev = (CharacterNeedEvent) GameState.objectsCharNeedEvents.get(op2);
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
				sendText.setOnClick(new IFreeClick(pos, op2, cnt, recipeId));
				needText.setTextOrBlank(String.format(TextConstants.getNeedBusyFormat(),
						((MapObject)(op2.mapObject)).template.title));
			} else {
				characterNeeds.findById("GoAway").active = false;
				window.setBackground("need_block_green_pressed.png");
				needText.setTextOrBlank(CommonHelper.getDescById(recipe.getRecipeId()));
				sendText.setText(TextConstants.getSendButtonText());
				sendText.setImage(new Image("additional_button_3G.png"), false);
				sendText.setPressedImage(new Image("additional_button_3G_pressed.png"));
				sendText.setOnClick(new INeedsClick(pos, op1, recipe));
			}
			break;
		}

	}

};
