package com.solvadex.game.UI;
import android.graphics.PointF;
import android.util.Pair;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.PurchasableItem;
import com.solvadex.game.RunGame;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.IBuyChestClick;
import com.solvadex.game.UI.clicks.ITakeDailyBonus;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.AnimatedObject;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.QuestState;
import com.solvadex.game.data.mSoundTrack;
import com.solvadex.game.event.QCQuestBlock;
import com.solvadex.game.event.QuestEventHandler;
import com.solvadex.game.graphics.Image;
import com.facebook.Session;

import java.util.ArrayList;

public class ControlHelper
{
	public static UIText uiText;

	public static void showBrokenHouse(ObjectPosition objectPos)
	{
		if(GameState.objectsCharNeedEvents.containsKey(objectPos))
			CommonHelper.unlinkObjectFromGroup(((AnimatedObject)GameState.objectsCharNeedEvents.get(objectPos).characterPosition.mapObject).name2, objectPos);
		else
			CommonHelper.unlinkObjectFromGroup("house_idle.bin", objectPos);
		
		objectPos.state = 5;
		CommonHelper.addObjectTag("house_broken.bin", objectPos);
	}

	/**
	 * Leaves constructor mode and restores the main buttons before the window is filled, so the
	 * dialog never opens over the constructor.
	 */
	public static void showQuestFinalWindow(String questBlockID)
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
		
		Image img = new Image(questState.iconName.replace("_big", "_frame"));
		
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
		return ((pos != null) ? ((MapObject)pos.mapObject).stats.level : 0);
	}
	
	/**
	 * Puts the map back in normal mode (gameMode 0, constructor off). Every control is
	 * null-checked and its state compared first, so missing controls are skipped and none is
	 * toggled twice.
	 */
	public static void refreshMainButtons()
	{
		GameState.gameMode = 0;
		VisibleMap.setConstructorMode(false);
		
		if(GameState.buildingPosition != null)
			closeConstructor(GameState.buildingPosition, true);
		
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
				UIWindow chestDBG = new UIWindow(new PointF(0, 0), chestBG.getSize(), chestBG.picture.path, chestD, true, 0, 0, -1L, false, null, "wnd_chest" + chest.Id());

				chestDBG.clickable = true;
				
				chestD.addChild(chestDBG);
				
				chestDBG.addChild(new UIText(new PointF(ControlConstants.CHEST_TITLE_MARGIN / 2, ControlConstants.CHEST_TITLE_TOP),new PointF(chestDBG.size.x - ControlConstants.CHEST_TITLE_MARGIN, ControlConstants.CHEST_TITLE_FONT_SIZE), null, null, false, true, TextConstants.getChestTitleText(), ControlConstants.CHEST_TITLE_FONT_SIZE, null, 1, "#3F1507", null));
				
				chestDBG.setClickListener(new IBuyChestClick(chest));
				
				Image goldSmall = new Image("icon_crystal.png");
				
				chestDBG.addChild(new UIImage(new PointF(ControlConstants.CHEST_CRYSTAL_LEFT, chestBG.getHeight() - ControlConstants.CHEST_CRYSTAL_BOTTOM), goldSmall.getSize(), goldSmall.picture.path, null, true, "gold_chest" + chest.Id()));
				
				Image clockIcon = new Image("clock_icon.png");
				
				chestDBG.addChild(new UIImage(new PointF(chestBG.getWidth() / 2.0F, chestBG.getHeight() - ControlConstants.CHEST_CLOCK_BOTTOM), clockIcon.getSize(), clockIcon.picture.path, null, true, "clock_chest" + chest.Id()));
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
			if(GameState.minorDialogWindows.get(i).sid == sid)
			{
				GameState.minorDialogWindows.remove(i);
				break;
			}
		}
		
		for(int i = 0; i < GameState.majorDialogWindows.size(); i++)
		{
			if(GameState.majorDialogWindows.get(i).sid == sid)
			{
				GameState.majorDialogWindows.remove(i);
				break;
			}
		}
		
		UIWindow dialog = ((UIWindow)WindowManager2.getInstance().getControl("DialogWindow"));
		
		if(dialog != null && dialog.identifier.equals(sid))
			dialog.deactivate();
	}

	/**
	 * Only the queues are cleared. A dialog that is already open stays on screen.
	 */
	public static void clearDialogs() {
		GameState.minorDialogWindows.clear();
		GameState.majorDialogWindows.clear();
	}
}
