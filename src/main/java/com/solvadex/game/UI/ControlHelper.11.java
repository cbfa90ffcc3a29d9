package com.solvadex.game.UI;

import android.graphics.PointF;
import android.util.Pair;
import com.solvadex.game.BuildingType;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.GameItem;
import com.solvadex.game.ScreenHelper;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.HideInformClick;
import com.solvadex.game.UI.clicks.IBuyCollectionClick;
import com.solvadex.game.UI.clicks.ICloseAndShowStatusClick;
import com.solvadex.game.UI.clicks.ICloseClick;
import com.solvadex.game.UI.clicks.ICollectLootClick;
import com.solvadex.game.UI.clicks.IFinishAdventureClick;
import com.solvadex.game.UI.clicks.IGetBuildingClick;
import com.solvadex.game.UI.clicks.IMoveToObject;
import com.solvadex.game.UI.clicks.IMoveToObjectInBuilding;
import com.solvadex.game.UI.clicks.IShowExitInfo;
import com.solvadex.game.UI.clicks.ShowInformClick;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.Adventure;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.QuestState;
import com.solvadex.game.data.Resource;
import com.solvadex.game.event.QCCollectionBlock;
import com.solvadex.game.event.QCFind;
import com.solvadex.game.event.QCQuestBlock;
import com.solvadex.game.event.QuestEvent;
import com.solvadex.game.event.QuestEventHandler;
import com.solvadex.game.graphics.Image;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ControlHelper
{
	public static UIText sharedText = null;

	// Shows exit adventure window
	public static void showExitAdventureWindow(Adventure adv)
	{
		// Other windows are closed first so this one is shown alone.
		WindowManager2.getInstance().closeWindows();
		UIWindow w = (UIWindow)(WindowManager2.getInstance().getWindow("ExitAdventureWindow"));
		w.findChild("InfoBtn").setClickListener(new IShowExitInfo(true));
		// Clicking the background area passes false to the info toggle; the info button passes
		// true.
		w.findChild("NullWindow").setClickListener(new IShowExitInfo(false));
		w.findChild("ExitBtn").setClickListener(new IFinishAdventureClick(adv));
		w.show();
	}

	// Sells the object: hides the constructor, drops soft currency loot and removes the object
	public static void sellObject(ObjectPosition opos)
	{
		// Selling is refused while the object has visible attributes, or while the selected object
		// is locked.
		if ((opos.attributes != null && !opos.attributes.hidden) || GameState.lockedObjects.containsKey(GameState.selectedObjectId))
			return;

		VisibleMap.setVisible(false);
		UIWindow w = (UIWindow)WindowManager2.getInstance().getWindow("Constructor");
		w.resetState();
		w.hide();

		// Objects in state 3 give no quest event, no refund and no decoration removal, but are
		// still removed from the map below.
		if (opos != null && opos.state != 3)
		{
			QuestEventHandler.handleEvent(new QuestEvent(1, 2,
				"" + ((MapObject)opos.mapObject).sprite, null, opos.mapObject, null, null));
			opos.stopMoving();
			// Refund example: a hard-currency price of 100 on an object in state 0 gives 100 * 0.7
			// * 0.75 = 52.5. The loot is always paid as soft currency, whatever currency the price
			// was in.
			float sum = ((MapObject)opos.mapObject).buildingInfo.buildingPrice.getValue();
			if (((MapObject)opos.mapObject).buildingInfo.buildingPrice.type == GameState.getItemByType(GameItem.CURRENCY_HARD_CURRENCY))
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
				PointF ap = ScreenHelper.worldToView(new PointF(opos.pixelsPosition.x + opos.mapObject.position.x / 2, opos.pixelsPosition.y - opos.mapObject.position.y / 2));
				// Math.random() * 40 - 20 gives a spread in [-20, 20).
				UILoot l = new UILoot(ap, new PointF(), null, null, true,
					res, (float)(Math.random() * (2 * 20) - 20), 100.0f, 40.0f, new PointF(0.0f, 0.0f), 1000.0f);
				l.setClickListener(new ICollectLootClick(l));
				WindowManager2.getInstance().addElement(l);
			}
			if (((MapObject)opos.mapObject).sprite == EntityType.OBJECT_TYPE_DECORATION ||
				((MapObject)opos.mapObject).sprite == EntityType.OBJECT_TYPE_DECORATION_UNSORT)
			{
				CommonHelper.removeDecoration(opos);
			}
		}

		// Small pictures are unloaded only for building and decoration types, before the object is
		// removed.
		switch (((MapObject)opos.mapObject).sprite)
		{
			case OBJECT_TYPE_ATTRACTION:
			case OBJECT_TYPE_HOUSE:
			case OBJECT_TYPE_FACTORY:
			case OBJECT_TYPE_MINE:
			case OBJECT_TYPE_DECORATION:
			case OBJECT_TYPE_DECORATION_UNSORT:
				GameState.unloadImage(((MapObject)opos.mapObject).buildingInfo.objectType.smallPic);
				break;
		}
		CommonHelper.removeObject(opos);
		CommonHelper.updateMap();
		// Selection is cleared only after the object is removed and the map is updated.
		GameState.selectedObjectId = null;
		GameState.selectedObjectData = null;
	}

	// Sets Quest window elements and shows it
	public static void showQuestWindow(String questId)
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

				UIElement window = WindowManager2.getInstance().getWindow("QuestsWindow");
				int[] offset = b.getTargetCounts();
				int[] counter = b.getCurrentCounts();
				QCFind[] finds = b.getFinds();

				QuestState state = (QuestState)QuestEventHandler.questStates.get(questId);
				// currentQuestIndex is set before the neighbour searches, which start from it.
				GameState.currentQuestIndex = GameState.questList.indexOf(state);
				// Search backwards for a visible quest of the same group
				boolean prev = true;
				int prevPos = GameState.currentQuestIndex;
				do
				{
					prevPos = Math.max(prevPos - 1, 0);
					QuestState s2 = (QuestState)GameState.questList.get(prevPos);
					prev = true;
					if (s2.status == 1 || s2.status == 2)
						if ((GameState.currentAdventure == null &&
							s2.group == state.group && s2.index == -1) ||
							(GameState.currentAdventure != null &&
								s2.index == state.index && s2.group >= 0))
							prev = false;
				} while (prev && prevPos > 0);
				// The left button is enabled only when a match was found at a position other than
				// the current quest. At index 0 the position never moves, so the button stays off.
				if (prevPos != GameState.currentQuestIndex && !prev)
					window.findChild("LeftButton").setActive(true);
				else
					window.findChild("LeftButton").setActive(false);

				// Search forwards for a visible quest of the same group
				boolean next = true;
				int nextPos = GameState.currentQuestIndex;
				do
				{
					// Mirror of the backward search, clamped at the last index of questList.
					nextPos = Math.min(nextPos + 1, GameState.questList.size() - 1);
					QuestState s2 = (QuestState)GameState.questList.get(nextPos);
					next = true;
					if (s2.status == 1 || s2.status == 2)
						if ((GameState.currentAdventure == null &&
							s2.group == state.group && s2.index == -1) ||
							(GameState.currentAdventure != null &&
								s2.index == state.index && s2.group >= 0))
							next = false;
				} while (next && nextPos < GameState.questList.size() - 1);
				if (nextPos != GameState.currentQuestIndex && !next)
					window.findChild("RightButton").setActive(true);
				else
					window.findChild("RightButton").setActive(false);

				window.identifier = questId;
				// The frame image name comes from the quest icon, with "_big" replaced by
				// "_frame".
				Image img = new Image(state.icon.replace("_big", "_frame"));
				((UIImage)window.findChild("QuestGiverImageFrame")).setImage(img, false);
				((UIText)window.findChild("QuestTitle")).setTextOrBlank(resolveStringId(b.getTitle()));
				((UIText)window.findChild("QuestDescription")).setTextOrBlank(resolveStringId(b.getDescription()));
				for (int i = 0; i < QCQuestBlock.slotCount; i++)
				{
					if (text[i] != null)
					{
						window.findChild("QuestBlock" + (i + 1)).show();
						((UIText)window.findChild("QuestBlockText" + (i + 1))).setTextOrBlank(resolveStringId(text[i]));
						// A zero target counts as done once the counter is above zero. Otherwise
						// the block is done when the counter reaches the target or its collection
						// has collected the target count.
						if ((offset[i] != 0 && counter[i] >= offset[i])
							|| (offset[i] == 0 && counter[i] > offset[i])
							|| (b.hasCollection(i) && b.getCollection(i).getCollectedCount() >= offset[i]))
						{
							window.findChild("QuestSuccess" + (i + 1)).show();
							window.findChild("QuestBlockTextNeed" + (i + 1)).hide();
						}
						else
						{
							window.findChild("QuestBlock" + (i + 1)).show();
							String n = null;
							if (offset[i] != 0)
							{
								if (b.hasCollection(i))
									n = String.format(TextConstants.progressFormat(), Integer.toString(b.getCollection(i).getCollectedCount()), Integer.toString(offset[i]));
								else
									n = String.format(TextConstants.progressFormat(), Integer.toString(counter[i]), Integer.toString(offset[i]));
								((UIText)window.findChild("QuestBlockTextNeed" + (i + 1))).setTextOrBlank(n);
								window.findChild("QuestBlockTextNeed" + (i + 1)).show();
							}
							else
								window.findChild("QuestBlockTextNeed" + (i + 1)).hide();
							window.findChild("QuestSuccess" + (i + 1)).hide();
						}
					}
					else
						window.findChild("QuestBlock" + (i + 1)).hide();

					// Help is offered only while the block is unfinished and has a find hint. Type
					// 1 moves to an object, type 2 closes the window and shows status. Any other
					// type reads the target as "name/level", split at the first slash ("X/2" gives
					// "X" and "2"); a target without a slash falls back to moving to the object.
					if (counter[i] < offset[i] && finds[i] != null &&
						!(b.hasCollection(i) && b.getCollection(i).getCollectedCount() >= offset[i]))
					{
						window.findChild("HelpButton" + (i + 1)).show();
						if (finds[i].getType() == 1)
							window.findChild("HelpButton" + (i + 1)).setClickListener(new IMoveToObject(finds[i].getTarget(), questId, i + 1));
						else if (finds[i].getType() == 2)
							window.findChild("HelpButton" + (i + 1)).setClickListener(new ICloseAndShowStatusClick(window));
						else
						{
							String s = finds[i].getTarget();
							if (!s.contains("/"))
								window.findChild("HelpButton" + (i + 1)).setClickListener(new IMoveToObject(finds[i].getTarget(), questId, i + 1));
							else
							{
								String name = s.substring(0, s.indexOf("/"));
								String level = s.substring(s.indexOf("/") + 1);
								window.findChild("HelpButton" + (i + 1)).setClickListener(new IMoveToObjectInBuilding(name, level, questId, i + 1));
							}
						}
					}
					else
						window.findChild("HelpButton" + (i + 1)).hide();

					// Only type 1 collections can be bought. The button appears while required
					// exceeds collected, and it hides the help button once the collection is
					// complete.
					if (b.hasCollection(i) && b.getCollection(i).getType() == 1)
					{
						QCCollectionBlock it = b.getCollection(i);
						if (it.getRequiredCount() > it.getCollectedCount())
						{
							window.findChild("DBuy" + (i + 1)).show();
							String n = TextConstants.buyText();
							((UIButton)window.findChild("DBuy" + (i + 1))).setText("");
							((UIText)window.findChild("DBuyText" + (i + 1))).setTextOrBlank(n);
							// Cost is the item price times the missing count, truncated: a price
							// of 2.5 with 3 missing shows 7.
							n = it.getType() == 1 ? ("" + (int)(it.getItem().price * (it.getRequiredCount() - it.getCollectedCount()))) : "";
							((UIText)window.findChild("DBuyNum" + (i + 1))).setTextOrBlank(n);
							window.findChild("DBuy" + (i + 1)).setClickListener(new IBuyCollectionClick(it.getItem(), it.getRequiredCount() - it.getCollectedCount(), questId));
						}
						else
						{
							window.findChild("DBuy" + (i + 1)).hide();
							window.findChild("HelpButton" + (i + 1)).hide();
						}
					}
					else
						window.findChild("DBuy" + (i + 1)).hide();
				}
				// Award frames get equal gaps: (block width - sum of frame widths) / (len + 1).
				// With a 400 block and three 80 frames the gap is 40, so frames sit at x = 40,
				// 160, 280. Spacing uses frame 1's width for every frame, so all frames are
				// expected to be the same width.
				float sum = window.findChild("AwardsBlock").size.x;
				for (int i = 1; i <= len; i++)
					sum -= window.findChild("AwardFrameImg" + i).size.x;
				sum = sum / (len + 1);
				for (int i = 1; i <= len; i++)
				{
					PointF p = new PointF();
					p.x = sum + (window.findChild("AwardFrameImg" + 1).size.x + sum) * (i - 1);
					p.y = window.findChild("AwardFrameImg" + 1).getPosition().y;
					window.findChild("AwardFrameImg" + i).setPosition(p);
				}
				// There are four award frames but at most three awards, so frame 4 is always
				// hidden. Frames past len are hidden so leftovers from a previous quest don't
				// show.
				if (len == 0)
				{
					window.findChild("AwardFrameImg" + 1).hide();
					window.findChild("AwardFrameImg" + 2).hide();
					window.findChild("AwardFrameImg" + 3).hide();
					window.findChild("AwardFrameImg" + 4).hide();
				}
				if (len == 1)
				{
					window.findChild("AwardFrameImg" + 2).hide();
					window.findChild("AwardFrameImg" + 3).hide();
					window.findChild("AwardFrameImg" + 4).hide();
				}
				if (len == 2)
				{
					window.findChild("AwardFrameImg" + 3).hide();
					window.findChild("AwardFrameImg" + 4).hide();
				}
				if (len == 3)
					window.findChild("AwardFrameImg" + 4).hide();
				for (int i = 1; i <= len; i++)
				{
					Image it = new Image(items.get(i - 1));
					((UIImage)window.findChild("AwardImg" + i)).setImage(it, false);

					// Center image inside frame
					PointF p = new PointF();
					// Centers the award image using frame 1's size, then shifts it by the fixed
					// offsets.
					p.x = (window.findChild("AwardFrameImg" + 1).size.x - it.getWidth()) / 2 - ControlConstants.awardImageXOffset;
					p.y = (window.findChild("AwardFrameImg" + 1).size.y - it.getHeight()) / 2 + ControlConstants.awardImageYOffset;
					((UIImage)window.findChild("AwardImg" + i)).setPosition(p);

					((UIText)window.findChild("Award" + i)).setTextOrBlank(titles.get(i - 1));
					window.findChild("AwardFrameImg" + i).show();
				}
				// The explication window is hidden before the quest window is shown.
				WindowManager2.getInstance().getWindow("Explication").hide();
				window.show();
			} catch (NullPointerException e) { e.printStackTrace(); }
		}
	}

	// Shows information window
	public static void showInformationWindow(String title, String text)
	{
		UIWindow window = (UIWindow)WindowManager2.getInstance().getWindow("InformationWindow");
		((UIText)window.findChild("InformationTitle")).setTextOrBlank(title);
		((UIText)window.findChild("InformationText")).setTextOrBlank(text);
		UIButton b = (UIButton)window.findChild("InformationCloseButton1");
		b.setClickListener(new ICloseClick(window));
		window.show();
	}

	// Shows quest complete window in queue
	public static void showQuestFinalWindow(String questId)
	{
		ArrayList<String> data = new ArrayList<String>();
		data.add(questId);
		Pair<String, ArrayList<String>> m = new Pair<String, ArrayList<String>>("QuestFinalWindow", data);
		// The window is queued with its own priority, and the quest id is its only payload.
		enqueueWindow(WindowManager2.getInstance().getWindow("QuestFinalWindow").priority, m);
	}

	public static boolean tryBreakObject(ObjectPosition position) {
		boolean isBroken = false;
		if(GameState.gameMode == 1){
			float canSell = ((MapObject)position.mapObject).buildingInfo.canSell;
			float randValue = new Random().nextFloat();
			// The break chance equals canSell. The small epsilon makes canSell 0 never break,
			// since nextFloat is never below zero. The count check allows one more break when
			// brokenCount is 10, so breaks stop after 11.
			if (randValue < canSell - 0.000001 && GameState.brokenCount <= 10)
			{
				GameState.brokenCount += 1;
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
		VisibleMap.setVisible(false);
		if (GameState.shopButtonActive) {
			// The tumbler is switched off first and its own listener is fired, so the shop
			// button's state follows before the shop closes.
			UITumbler t = ((UITumbler) WindowManager2.getInstance().getWindow("ShopButton").findChild("ShopButtonFundament"));
			t.isOn = false;
			t.getClickListener().onClick();
		}
		GameState.shopPage = 0;
		WindowManager2.getInstance().closeShop();
		WindowManager2.getInstance().getWindow("ShopPreview").show();
	}

	public static void selectShopCategory(int category) {
		GameState.shopCategory = category;
		// Changing category always returns to the first page.
		GameState.shopPage = 0;
		updateShopWindow(category);
	}

	/*
	 * Fills the shop window slider of the given category with the objects of that category
	 */
	public static void fillShopCategory(int i) {
		UIElement window = WindowManager2.getInstance().getWindow("ShopWindow");
		if (window != null) {
			UISlide slide = (UISlide) (window.findChild("ShopAttraction"));
			// The premium slider is cleared on every call, whatever the category.
			UISlide slider = ((UISlide) (window.findChild("ShopSliderPremium")));
			slider.clearItems();
			switch(i)
			{
				case 0:
					slide = (UISlide) (window.findChild("ShopAttraction")); slide.clearItems();
					break;
				case 1:
					slide = (UISlide) (window.findChild("ShopHouse")); slide.clearItems();
					break;
				case 2:
					slide = (UISlide) (window.findChild("ShopFactory")); slide.clearItems();
					break;
				case 3:
					slide = (UISlide) (window.findChild("ShopMine")); slide.clearItems();
					break;
				case 4:
					slide = (UISlide) (window.findChild("ShopDecoration")); slide.clearItems();
					break;
				case 6:
					slide = (UISlide) (window.findChild("ShopSliderPremium")); slide.clearItems();
					break;
				case 11:
					slide = (UISlide) (window.findChild("ShopDecorationStatue")); slide.clearItems();
					break;
				case 12:
					slide = (UISlide) (window.findChild("ShopDecorationRoad")); slide.clearItems();
					break;
			}
			// Objects without buildingInfo get no card.
			for (MapObject object : (List<MapObject>) getSortedObjects(i)) {
				if (object.buildingInfo == null)
					continue;

				Image im = new Image("window_construction.png");
				// Each card is a container holding a front panel (temp2) and an info panel
				// (temp3). The query buttons swap between them, and child names carry object.name
				// so the per-card findChild lookups stay unique.
				UIWindow temp = new UIWindow(new PointF(0.0f, 0.0f), im.getSize(), null, slide, true, 0,0,-1,false,
						null,
						object.name);
				UIWindow temp2 = new UIWindow(new PointF(0.0f, 0.0f), im.getSize(), im.texture.bitmap, temp, true, 0,0,-1,false,
                        null,
                        "wnd" + object.name);
				UIWindow temp3 = new UIWindow(new PointF(0.0f, 0.0f), im.getSize(), im.texture.bitmap, temp, false, 6,300,-1,false,
                        null,
                        "wndinf" + object.name);

				UIText info = new UIText(new PointF(ControlConstants.infoTextX, ControlConstants.infoTextY), new PointF(temp3.size.x - ControlConstants.infoTextWidthPadding, temp3.size.y - ControlConstants.infoTextHeightPadding), null, temp3,
					false, true, "Need description!", ControlConstants.infoTextSize, null, 0, "#431F10", "InformationText");
				temp3.addChild(info);
				if (object.buildingInfo.id != null && !object.buildingInfo.id.equals("")) {
					info.setTextOrBlank(object.buildingInfo.id);
				}

				temp2.enabled = true;
				temp3.enabled = true;
				temp.addChild(temp2);
				temp.addChild(temp3);
				if (object.name != null) {
					UIAnimation anim = new UIAnimation(new PointF(0.0f, ControlConstants.shopAnimY), new PointF(im.getWidth(), im.getHeight() - ControlConstants.shopAnimHeightPadding), temp2, true,
							object.name, "anim_" + object.name);
					anim.enabled = false;
					anim.setPlaying(false);
					// Only this building's shop animation plays, in mode 2; all others stay
					// stopped.
					if (object.name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile())) {
						anim.setMode(2);
						anim.setPlaying(true);
					}
					temp2.addChild(anim);
				}

				// Object category caption
				UIText categoryTxt = new UIText(new PointF(ControlConstants.categoryTextPadding/2, ControlConstants.categoryTextY),
						new PointF(temp2.size.x - ControlConstants.categoryTextPadding, ControlConstants.categoryTextSize),
						null, null, false, true, object.buildingInfo.category,
						ControlConstants.categoryTextSize, null, 1, "#3F1507", null);
				temp2.addChild(categoryTxt);

				Image im2 = new Image("button_query.png");
				UIButton but = new UIButton(new PointF(temp2.size.x - im2.getWidth() + ControlConstants.queryButtonXOffset, ControlConstants.queryButtonY), im2.getSize(), im2.texture.bitmap, temp2, true, true, "button_query_pressed.png", "q_" + object.name, "", 20, 0, null);

				Image im3 = new Image("button_query.png");
				UIButton butInf = new UIButton(new PointF(temp3.size.x - im3.getWidth() + ControlConstants.queryButtonXOffset, ControlConstants.queryButtonY), im3.getSize(), im3.texture.bitmap, temp3, true, true, "button_query_pressed.png", "r_" + object.name, "", 20, 0, null);

				but.setClickListener(new ShowInformClick(temp2, temp3));
				butInf.setClickListener(new  HideInformClick(temp2, temp3));
				temp2.addChild(but);
				temp3.addChild(butInf);

				Image im4 = new Image("lock_shop.png");

                temp2.setClickListener(new IGetBuildingClick(object.buildingInfo, 3));

				Image imCurr = null;
				if (object.buildingInfo.buildingPrice.type == GameState.getItemByType(GameItem.CURRENCY_HARD_CURRENCY)) {
					imCurr = new Image("icon_crystal.png");
				} else {
					imCurr = new Image("icon_gold.png");
				}
				temp2.addChild(new UIImage(new PointF(ControlConstants.currencyIconX, im.getHeight() - ControlConstants.currencyIconBottom),
                        imCurr.getSize(), imCurr.texture.bitmap, null, false, "gold_" + object.name));

				Image im5 = new Image("clock_icon.png");
				UIImage temp1 = new UIImage(new PointF(im.getWidth() / 2, im.getHeight() - ControlConstants.clockIconBottom), im5.getSize(), im5.texture.bitmap, null, false, "clock_"
						+ object.name); temp2.addChild(temp1);

                // While the build boost is active the shown time is scaled and truncated: 3600
                // with a 0.5 factor shows 1800.
                long cost = (long)object.buildingInfo.buildingLevel.getValue();
				if(GameState.buildBoostEndTime > System.currentTimeMillis())
					cost = (long) (cost * GameState.buildBoostFactor);
				UIText temp2_1 = new UIText(new PointF(im.getWidth() / 2 + ControlConstants.timeTextXOffset + im5.getWidth(),
						im.getHeight() - ControlConstants.priceRowBottom), new PointF(im.getWidth() / 2, ControlConstants.timeTextSize),
						null, null, false, false,
						CommonHelper.formatTimeLeft(cost),
                        ControlConstants.timeTextSize, null, 0, "#431F10", "time_" + object.name);
				temp2.addChild(temp2_1);

				UIText temp2_2 = new UIText(new PointF(imCurr.getWidth() + ControlConstants.costTextXOffset, im.getHeight() - ControlConstants.priceRowBottom), new PointF(im.getWidth() / 2, ControlConstants.costTextSize),
					null, null, false, false, Integer.toString((int)object.buildingInfo.buildingPrice.getValue()), ControlConstants.costTextSize, null, 0, "#431F10", "cost_" + object.name);
				temp2.addChild(temp2_2);

				temp2.addChild(new UIImage(new PointF(ControlConstants.lockIconX, ControlConstants.lockIconY), im4.getSize(), im4.texture.bitmap, temp2, false, "lock_"
						+ object.name));

				UIText temp2_4 = new UIText(new PointF(0.0f, im.getHeight() - ControlConstants.levelTextBottom), new PointF(im.getWidth(), ControlConstants.levelTextSize),
						null, null, false, false, String.format(TextConstants.levelFormat(), 0), ControlConstants.levelTextSize, null, 1, "#FF0000",
						"level_" + object.name);
				temp2.addChild(temp2_4);

				UIText temp2_5 = new UIText(new PointF(0.0f, im.getHeight() - ControlConstants.levelTextBottom), new PointF(im.getWidth(), ControlConstants.levelTextSize),
					null, null, false, false, TextConstants.builtText(), ControlConstants.levelTextSize, null, 1, "#431F10", "built_" + object.name);
				temp2.addChild(temp2_5);

				((UIText)(temp2).findChild("cost_" + object.name)).setTextColor("#FF0000");
				((UIText)(temp2).findChild("cost_" + object.name)).setTextOrBlank(Integer.toString((int)object.buildingInfo.buildingPrice.getValue()));

			    // Category 6 fills the premium slider with hard-currency objects only. Every other
			    // category fills its own slide.
			    if(i == 6)
				{
					if (object.buildingInfo.buildingPrice.type == GameState.getItemByType(GameItem.CURRENCY_HARD_CURRENCY))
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
}
