package com.solvadex.game.UI;
import android.graphics.PointF;
import com.solvadex.game.BuildingType;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.CraftRecipe2;
import com.solvadex.game.EntityType;
import com.solvadex.game.GameItem;
import com.solvadex.game.ParkItem;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.ICreateCollectionItemClick;
import com.solvadex.game.UI.clicks.IKeyboardInputTextClick;
import com.solvadex.game.UI.clicks.IMouseTiredClick;
import com.solvadex.game.UI.clicks.IMouseWoundedClick;
import com.solvadex.game.UI.clicks.IOpenExplicationWindowClick;
import com.solvadex.game.UI.clicks.ISwitchCodeTabsClick;
import com.solvadex.game.UI.clicks.IUpgradeClick;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.IDrawableObjectCollection;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Recipe;
import com.solvadex.game.data.Resource;
import com.solvadex.game.event.BuildProductEvent;
import com.solvadex.game.graphics.Image;
import com.elravo.StatisticHelper;

import java.util.ArrayList;

/**
 * Static helpers that fill named windows from WindowManager2 and open them.
 */
public class ControlHelper {

	// ==============================================================================
	public static UIText sharedText = null;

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
		((UIWindow)WindowManager2.getInstance().getControl("SettingsButton")).findById("SaleButton").shown = false;

		// Hides the sale entry under the settings button and the three currency sale markers in
		// the status window.
		UIWindow wnd = (UIWindow)WindowManager2.getInstance().getControl("StatusWindow");
		wnd.findById("StrawSale").shown = false;
		wnd.findById("GoldSale").shown = false;
		wnd.findById("CrystalSale").shown = false;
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
		
		wnd.findById("EnterBtn").setClickListener(new EnterCodeClickListener());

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
		
		wnd.findById("FBButton").setClickListener(new FacebookButtonClickListener());
		wnd.findById("TWButtom").setClickListener(new TwitterButtonClickListener());		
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
		((UIText)wnd.findById("ResName")).setTextOrBlank(((Resource)evnt.recipe.getOutputs(giveloot).get(0)).type.title);
		((UIImage)wnd.findById("Img")).setImage(((Resource)evnt.recipe.getOutputs(giveloot).get(0)).type.image, false);

		PointF point = new PointF();
		// Centers the image in the slot: a 100-wide slot with a 60-wide image gives x = 20.
		point.x = (wnd.findById("Res").size.x - ((Resource)evnt.recipe.getOutputs(giveloot).get(0)).type.image.getWidth())/2;
		point.y = (wnd.findById("Res").size.y - ((Resource)evnt.recipe.getOutputs(giveloot).get(0)).type.image.getHeight())/2;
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
        if (position.factoryMineLevel == 4 && ((MapObject)position.mapObject).sprite == EntityType.OBJECT_TYPE_ATTRACTION ||
        		position.factoryMineLevel == 5 && ((MapObject)position.mapObject).sprite == EntityType.OBJECT_TYPE_MINE ||
        		position.factoryMineLevel == 5 && ((MapObject)position.mapObject).sprite == EntityType.OBJECT_TYPE_FACTORY ||
        		position.factoryMineLevel == 10 && ((MapObject)position.mapObject).sprite == EntityType.OBJECT_TYPE_WAREHOUSE )
			showInformation("", TextConstants.getTextAq());
		else
		{
		
		UIWindow wnd = (UIWindow)WindowManager2.getInstance().getControl("UpgradeBuilding");
		if (wnd!=null)
		{
			ArrayList<Recipe> rv = sortedCopy(((MapObject)position.mapObject).buildingInfo.bonusValue);
			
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
					((UIImage)wnd.findById("Img"+(i+1))).setImage(((Resource)slb.get(i).getOutputs(0).get(0)).type.image, false);
		
					PointF pos = new PointF();
					pos.x = (wnd.findById("Res"+(i+1)).size.x - ((Resource)slb.get(i).getOutputs(0).get(0)).type.image.getWidth())/2;
					pos.y = (wnd.findById("Res"+(i+1)).size.y - ((Resource)slb.get(i).getOutputs(0).get(0)).type.image.getHeight())/2;
					((UIImage)wnd.findById("Img"+(i+1))).setPosition(pos);
				}
				
			// With no upgrade config, none of the cost, time or button fields are filled, yet the
			// window still opens.
			ParkItem cfg = CommonHelper.findBuildingUpgrade(position);
			
			if (cfg!=null) {
			
			//Проверка на отображение здания или контракта вместо уровня терема
			if (((MapObject)position.mapObject).sprite == EntityType.OBJECT_TYPE_WAREHOUSE
					|| ((MapObject)position.mapObject).sprite == EntityType.OBJECT_TYPE_ATTRACTION)
			{
				if (((MapObject)position.mapObject).sprite == EntityType.OBJECT_TYPE_WAREHOUSE)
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
									pic.picture.texture,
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
										upimg.picture.texture,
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
							  pic.picture.texture,
							slide, true, 0, 0,
							-1, false, null, "region"); 
				
					// The region tile is always built but only added to the slide when the next
					// level is 2, 4 or 6.
					if ((position.factoryMineLevel + 1) == 2 )
					{
						 Image imgobj = new Image("region1.png");
						 UIImage img = new UIImage(new PointF((pic.getWidth() - imgobj.getWidth())/2.0f, (pic.getHeight() - imgobj.getHeight())/2.0f),
								   imgobj.getSize(),
								   imgobj.picture.texture,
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
								   imgobj.picture.texture,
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
								   imgobj.picture.texture,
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
							  pic.picture.texture,
							slide, true, 0, 0,
							-1, false, null, "MaxBuild"); 
						  
						  Image imgobj = new Image("max_buildings.png");
						  UIImage  img = new UIImage(new PointF((pic.getWidth() - imgobj.getWidth())/2.0f, (pic.getHeight() - imgobj.getHeight())/2.0f),
								   imgobj.getSize(),
								   imgobj.picture.texture,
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
		                 if (((MapObject)position.mapObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile()))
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
				ObjectPosition keeperPos = VisibleMap.getInstance().positions.findByBinFile(BuildingType.HOUSE_TOWER_KEEPER.BinFile());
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

}
