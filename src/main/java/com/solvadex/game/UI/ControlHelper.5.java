package com.solvadex.game.UI;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import com.solvadex.game.AttractionUpgrade;
import com.solvadex.game.BuildingType;
import com.solvadex.game.ButtonLabel;
import com.solvadex.game.ChestItem;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.CraftRecipe2;
import com.solvadex.game.GameItem;
import com.solvadex.game.ProductionRecipe2;
import com.solvadex.game.PurchasableItem;
import com.solvadex.game.RunGame;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.Click;
import com.solvadex.game.UI.clicks.IConfirmClick;
import com.solvadex.game.UI.clicks.IExecutePersonNeed;
import com.solvadex.game.UI.clicks.INonFictiveBuyClick;
import com.solvadex.game.data.Adventure;
import com.solvadex.game.data.AnimatedObject;
import com.solvadex.game.data.BuildingInfo;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.PriceList;
import com.solvadex.game.data.Resource;
import com.solvadex.game.data.mSoundTrack;
import com.solvadex.game.event.BuildProductEvent;
import com.solvadex.game.event.CharacterNeedEvent;
import com.solvadex.game.graphics.Image;
import com.facebook.Session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * These static helpers fill shared windows fetched by name from WindowManager2. A window keeps the
 * state from its last showing, so every conditionally shown part must be set explicitly on each
 * call.
 */
public class ControlHelper {

	public static void showBuildProductPopup(BuildProductEvent event) {
		// Nothing is shown for a missing event or one that has not started yet.
		if (event == null ||
				event.startTime > System.currentTimeMillis()) {
			return;
		}
		
		UIElement popup = WindowManager2.getInstance().getControl("PersonInHouse");
		
		UIText Time = (UIText) popup.findById("Time");
		Time.startCountdown("", event.finishTime, null);
		
		// The default acceleration cost is used when no upgrade or tier matches.
		int price = 10;
		
		ArrayList<Resource> ress = (ArrayList<Resource>) event.recipe.getRewards(0.0f);
		
		for (Resource res : ress) {
			if (res.type == GameState.getItemByType(GameItem.CURRENCY_MICE_FOOD)) {
				String text = ((int)res.getValue()) + "";
				if (event.bonusFactor > 1.0f) {
					// The bonus share is rounded up and shown after a plus sign. A value of 30
					// with bonusFactor 1.5 shows "30+15". A factor of 1 or less adds no suffix.
					text += "+" + ((int)((float)Math.ceil(res.getValue() * (event.bonusFactor - 1.0f))) + "");
				}
				((UIText)popup.findById("CoinsAward")).setTextOrBlank(text);
			}
		}
		
		AttractionUpgrade[] list = AttractionUpgrade.values();
		
		for (AttractionUpgrade pt : list) {
			String binfile = ((MapObject)event.buildingPosition.mapObject).name;
			if (pt.TheBuilding().BinFile().equals(binfile)) {
				// The recipe id divided by 10000 selects the upgrade tier, so id 20315 uses a2 and
				// desc2. Ids outside 10000–49999 keep the default price and leave "Text" as it
				// was.
				switch (event.recipe.getId() / 10000) {
				case 1:
					price = (int)pt.a1();
					((UIText)popup.findById("Text")).setTextOrBlank(TextConstants.getProducingText() + " " + pt.desc1());
					break;
				case 2:
					price = (int)pt.a2();
					((UIText)popup.findById("Text")).setTextOrBlank(TextConstants.getProducingText() + " " + pt.desc2());
					break;
				case 3:
					price = (int)pt.a3();
					((UIText)popup.findById("Text")).setTextOrBlank(TextConstants.getProducingText() + " " + pt.desc3());
					break;
				case 4:
					price = (int)pt.a4();
					((UIText)popup.findById("Text")).setTextOrBlank(TextConstants.getProducingText() + " " + pt.desc4());
					break;
				}
			}
		}
		
		((UIText)popup.findById("AccelerateCost")).setTextOrBlank(Integer.toString(price));
		((UIText)popup.findById("Name")).setTextOrBlank(CommonHelper.getCharacterName((AnimatedObject)event.characterPosition.mapObject));
		((UIButton)popup.findById("AccelerateButton")).setClickListener((new IConfirmClick(4, event, price)));
		
		((UIText) popup.findById("ExpAward")).active = false;
		((UIImage) popup.findById("StarIcon")).active = false;
		
		((UIImage) popup.findById("GoldIcon")).setImage(new Image("straw_icon.png"), false);

		Image img = CommonHelper.loadSmallPortrait(event.characterPosition);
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
		if (curEvent.startTime > System.currentTimeMillis())
			return;

		int price = 10;
		
		UIElement popup = WindowManager2.getInstance().getControl(
				"PersonInHouse");
		
		UIText Time = (UIText) popup.findById("Time");
		Time.startCountdown("", curEvent.finishTime, null);
		
		if (((MapObject)curEvent.buildingPosition.mapObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile())) {
			// A mouse house is priced from its build-product event, so one must exist for this
			// building position.
			BuildProductEvent event = (BuildProductEvent) GameState.buildProductEvents.get(curEvent.buildingPosition);
			
			ArrayList<Resource> ress = (ArrayList<Resource>) event.recipe.getRewards(0.0f);
			
			for (Resource res : ress) {
				if (res.type == GameState.getItemByType(GameItem.CURRENCY_MICE_FOOD)) {
					((UIText)popup.findById("CoinsAward")).setTextOrBlank(((int)res.getValue()) + "");
				}
			}

			AttractionUpgrade[] list = AttractionUpgrade.values();
			
			for (AttractionUpgrade pt : list) {
				String binfile = ((MapObject)curEvent.buildingPosition.mapObject).name;
				if (pt.TheBuilding().BinFile().equals(binfile)) {
					switch (event.recipe.getId() / 10000) {
					case 1:
						price = (int)pt.a1();
						((UIText)popup.findById("Text")).setTextOrBlank(TextConstants.getProducingText() + " " + pt.desc1());
						break;
					case 2:
						price = (int)pt.a2();
						((UIText)popup.findById("Text")).setTextOrBlank(TextConstants.getProducingText() + " " + pt.desc2());
						break;
					case 3:
						price = (int)pt.a3();
						((UIText)popup.findById("Text")).setTextOrBlank(TextConstants.getProducingText() + " " + pt.desc3());
						break;
					case 4:
						price = (int)pt.a4();
						((UIText)popup.findById("Text")).setTextOrBlank(TextConstants.getProducingText() + " " + pt.desc4());
						break;
					}
				}
			}
			
			if (GameState.accelerationDiscountEnd > System.currentTimeMillis()) {
				// The discount only applies while its end time lies ahead, and it rounds up. A
				// price of 15 with factor 0.7 becomes 11.
				price = (int) Math.ceil(price * GameState.accelerationDiscountFactor);
			}
			
			((UIText)popup.findById("AccelerateCost")).setTextOrBlank(Integer.toString(price));
			((UIText)popup.findById("Name")).setTextOrBlank(CommonHelper.getCharacterName((AnimatedObject)curEvent.characterPosition.mapObject));
			((UIButton)popup.findById("AccelerateButton")).setClickListener((new IConfirmClick(4, event, price)));
			
			((UIText) popup.findById("ExpAward")).active = false;
			((UIImage) popup.findById("StarIcon")).active = false;
			((UIImage) popup.findById("GoldIcon")).setImage(new Image("straw_icon.png"), false);
		} else {
			ArrayList<Resource> ress = (ArrayList<Resource>) curEvent.recipe.getRewards(0.0f);
			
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
					price = (int)pt.a1();
				}
			}
			
			if (GameState.accelerationDiscountEnd > System.currentTimeMillis()) {
				price = (int) Math.ceil(price * GameState.accelerationDiscountFactor);
			}
			
			((UIText)popup.findById("AccelerateCost")).setTextOrBlank(Integer.toString(price));
			((UIText)popup.findById("Text")).setTextOrBlank(CommonHelper.getDescById(curEvent.recipe.getId()));
			((UIText)popup.findById("Name")).setTextOrBlank(CommonHelper.getCharacterName((AnimatedObject)curEvent.characterPosition.mapObject));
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

	public static UIText sharedText;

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
		float totalSize = (float) window.findById("Resourses").size.x;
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
		
		((UITumbler) window.findById("TwitterTum")).state = GameState.twlogin;
		((UITumbler) window.findById("FacebookTum")).state = GameState.fblogin;
		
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
							((UIImage)DiscLabelIcon).setImage(bonus.type.icon, false);
							((UIImage)DiscLabelIcon).fitScale = Math.min(DiscLabelIcon.size.x / bonus.type.icon.getWidth(),
									DiscLabelIcon.size.y / bonus.type.icon.getHeight());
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
				if (myElement.identifier.equals(name)) {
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

}
