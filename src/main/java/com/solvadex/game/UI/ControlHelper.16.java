package com.solvadex.game.UI;
import com.solvadex.game.AttractionUpgrade;
import com.solvadex.game.BuildingType;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameItem;
import com.solvadex.game.HouseUpgrade;
import com.solvadex.game.ProductionRecipe;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.IActivateBuildingClick;
import com.solvadex.game.UI.clicks.IConfirmClick;
import com.solvadex.game.UI.clicks.IOpenAdventureBookClick;
import com.solvadex.game.UI.clicks.IOpenExplicationWindowClick;
import com.solvadex.game.UI.clicks.ISaveScreenClick;
import com.solvadex.game.UI.clicks.IUpgradeBuildingClick;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.ParkItem;
import com.solvadex.game.PlayerLevel;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ItemData;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.QuestState;
import com.solvadex.game.data.Recipe;
import com.solvadex.game.data.Resource;
import com.solvadex.game.event.BuildBuildingEvent;
import com.solvadex.game.event.BuildProductEvent;
import com.solvadex.game.event.CharacterSearchEvent;
import com.solvadex.game.event.GameEvent;
import com.solvadex.game.event.UpgradeBuildingEvent;
import com.solvadex.game.graphics.Image;
import com.solvadex.game.EntityType;

import java.util.HashSet;

/**
 * Static helpers that fill named controls of UI windows from GameState and VisibleMap, then show
 * those windows.
 */
public class ControlHelper {
	public static UIText sharedText;
	public static void refreshKeeperWindow() {
		CommonHelper.notifyBuildingMilestones(VisibleMap.getInstance().objectIndex.findObjectByBinFile(BuildingType.HOUSE_TOWER_KEEPER.BinFile()));
		UIWindow keeperWindow = (UIWindow)WindowManager2.getInstance().getControl("KeeperWindow");
		int level;
		int expToUse;
		int currentLevelCost;

		ObjectPosition p = VisibleMap.getInstance().objectIndex.findObjectByBinFile(BuildingType.HOUSE_TOWER_KEEPER.BinFile());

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
					if (e.BinFile().equals(o.mapObject.name))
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
				ObjectPosition pp = VisibleMap.getInstance().objectIndex.findObjectByBinFile(BuildingType.HOUSE_TOWER_KEEPER.BinFile()); 				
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
		((UIText)(keeperWindow.findById("LandsCnt"))).setTextOrBlank(GameState.cachedList.size() + "/" + VisibleMap.getInstance().maxLands);
		// The set counts each chapter once, however many of its quests qualify. A quest qualifies
		// when its progress is nonzero, its stage is -1 and its chapter is in sortedCounts.
		HashSet<String> chapters = new HashSet<String>();
		for (QuestState q : GameState.questStates) {	
			if (q.progress != 0 && q.stage == -1 && GameState.sortedCounts.containsKey(q.chapterId)) {
				chapters.add(q.chapterId);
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
			((UIText)(attractionWindow.findById("BuildingName"))).setTextOrBlank(p.mapObject.buildingInfo.category);
			int size = p.mapObject.buildingInfo.bonusValue.size();
			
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
				Recipe recipe = p.mapObject.buildingInfo.bonusValue.get(i);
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
			ItemData testRecipe = p.mapObject.buildingInfo.bonusValue.get(0).getOutputs(0).get(0).type;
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
		
				ObjectPosition p = VisibleMap.getInstance().objectIndex.findObjectByBinFile(BuildingType.HOUSE_TOWER_KEEPER.BinFile());
				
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
				// objects from objectsEvents. With neither event present, the bubble is detached
				// instead of shown.
				GameEvent e1 = GameState.objectsEvents.get(position);
				GameEvent e2 = GameState.characterSearchEvents.get(position);
				BuildProductEvent e3 = null;
				BuildBuildingEvent e4 = null;
				CharacterSearchEvent e5 = null;
				
				if (e1 == null && e2 == null) {
					accelerateBubble.scheduleDetach();				
				} else {
					if (position.mapObject.sprite == EntityType.OBJECT_TYPE_SEARCHING_BUILDING) {
						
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
						switch((int)e5.searchRecipe.duration)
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
							
							if (position.mapObject.sprite == EntityType.OBJECT_TYPE_ATTRACTION)
							{
								for (AttractionUpgrade h : AttractionUpgrade.values()) {
									if (h.TheBuilding().BinFile().equals(position.mapObject.name))
									{
										// The recipe id divided by 10000 selects the attraction
										// tier. For example, id 20003 gives 2 and uses the level 2
										// value. Any other quotient keeps the default cost of 10.
										switch (e3.recipe.getRecipeId() / 10000) {
										case 1:
											Cost = (int)h.getValueLevel1();
											break;
										case 2:
											Cost = (int)h.getValueLevel2();
											break;
										case 3:
											Cost = (int)h.getValueLevel3();
											break;
										case 4:
											Cost = (int)h.getValueLevel4();
											break;
										}
										
									}
								}
							} else if ((position.mapObject.sprite == EntityType.OBJECT_TYPE_MINE || position.mapObject.sprite == EntityType.OBJECT_TYPE_FACTORY) ) {
								for (ProductionRecipe rx : ProductionRecipe.values()) {
									// The cost is the base yield of the production recipe whose
									// item id equals the running recipe id. If several match, the
									// last one wins.
									if (rx.TheItem().Id() == e3.recipe.getRecipeId())
									{
											Cost = (int)rx.getBaseYield();
									}
								}
							} else if (position.mapObject.sprite == EntityType.OBJECT_TYPE_HOUSE) {
								for (HouseUpgrade h1 : HouseUpgrade.values()) {
									if (h1.TheBuilding().BinFile().equals(position.mapObject.name))
									{
											Cost = (int)h1.getValue();
									}
								}
							}
							
							// Mines and factories never get the crystal discount. Their cost comes
							// straight from the recipe's base yield.
							if (GameState.subscribeEndCrystalDiscount > System.currentTimeMillis() && position.mapObject.sprite != EntityType.OBJECT_TYPE_MINE && position.mapObject.sprite != EntityType.OBJECT_TYPE_FACTORY)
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
								BuildingType b = GameState.levelsByBinFile.get(position.mapObject.name);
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
						if (position.mapObject.sprite.equals(EntityType.OBJECT_TYPE_ATTRACTION)) {
							txt.setTextOrBlank(TextConstants.getProductionAccelerateTitle());
						}
                        if (position.mapObject.sprite.equals(EntityType.OBJECT_TYPE_HOUSE)) {
                            txt.setTextOrBlank(TextConstants.getProductionAccelerateTitle());
                        }
						if (position.mapObject.sprite.equals(EntityType.OBJECT_TYPE_FACTORY)) {
							txt.setTextOrBlank(TextConstants.getFactoryAccelerateTitle());
						}
						if (position.mapObject.sprite.equals(EntityType.OBJECT_TYPE_MINE)) {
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
	
}
