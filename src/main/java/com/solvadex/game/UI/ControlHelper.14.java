package com.solvadex.game.UI;

import android.graphics.PointF;
import android.view.View;
import com.solvadex.game.BuildingType;
import com.solvadex.game.CommonConstants;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.GameItem;
import com.solvadex.game.ParkItem;
import com.solvadex.game.PlayerLevel;
import com.solvadex.game.RunGame;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.Click;
import com.solvadex.game.UI.clicks.HideInformClick;
import com.solvadex.game.UI.clicks.IActivateBuildingClick;
import com.solvadex.game.UI.clicks.IOpenExplicationWindowClick;
import com.solvadex.game.UI.clicks.IUpgradeBuildingClick;
import com.solvadex.game.UI.clicks.ShowInformClick;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.IDrawableObjectCollection;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.QuestState;
import com.solvadex.game.data.Recipe;
import com.solvadex.game.data.Resource;
import com.solvadex.game.event.QuestEventHandler;
import com.solvadex.game.graphics.Image;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ControlHelper {
    public static UIText sharedText;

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

        ((UIText)buildingDialog.findById("BuildingName")).setTextOrBlank(((MapObject)buildingPosition.mapObject).buildingInfo.name);
        ((UIText)buildingDialog.findById("DescText")).setTextOrBlank(((MapObject)buildingPosition.mapObject).buildingInfo.description);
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
        int level = (int)GameState.getItemAmount(GameItem.CURRENCY_LEVEL) + 1;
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
        int exp =  ((int)GameState.getItemAmount(GameItem.CURRENCY_EXPERIENCE) - levelExperience);
        ((UIText)experienceWindow.findById("Experience")).setTextOrBlank(""+exp + "/" +maxExperience);

        ((UIText)experienceWindow.findById("AllMouse")).setTextOrBlank(TextConstants.getAllMiceLabel()+" "+CommonHelper.countActiveMice()+"/"+CommonHelper.countMouseCharacters());

        int countCurrent = 0;
        int countBuildQuest = 0;
        // Counts every quest counter whose key is the BinFile of a building type other than roads
        // and decorations. A key is added once for each BuildingType sharing that BinFile. Values
        // must be Integer or the cast throws.
        if (GameState.questCounters != null && GameState.questCounters.size() != 0) {
            for (String key : (Set<String>) GameState.questCounters.keySet()) {
                for(BuildingType building : BuildingType.values()) {
                    if (building.BinFile().equals(key) && !(building.TypeOfObject().equals(EntityType.OBJECT_TYPE_ROAD) || building.TypeOfObject().equals(EntityType.OBJECT_TYPE_DECORATION))) {
                        countCurrent += ((Integer) GameState.questCounters.get(key)).intValue();
                    }
                }
            }
        }
        // Buildings kept in the warehouse are summed the same way and then subtracted, so 7
        // counted and 2 stored shows 5.
        if (GameState.warehouseBuildings != null && GameState.warehouseBuildings.size() != 0) {
            for (ObjectPosition position : (Set<ObjectPosition>) GameState.warehouseBuildings.keySet()) {
                for (BuildingType building : BuildingType.values()) {
                    if (building.BinFile().equals(((MapObject) position.mapObject).name) && !(building.TypeOfObject().equals(EntityType.OBJECT_TYPE_ROAD) || building.TypeOfObject().equals(EntityType.OBJECT_TYPE_DECORATION))) {
                        countBuildQuest += ((Integer) GameState.warehouseBuildings.get(position)).intValue();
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
            buildingPlayerPosition.extraList = sortedCopy(((MapObject) buildingPlayerPosition.mapObject).buildingInfo.recipes);
        }

        for (Recipe recipe : (ArrayList<Recipe>)buildingPlayerPosition.extraList)
        {
            // is the building level high enough for this recipe?
            boolean unlocked = buildingPlayerPosition.factoryMineLevel >= recipe.experience;
            // is the player level high enough for this recipe?
            boolean coinsAvailable = GameState.getItemAmount(GameItem.CURRENCY_LEVEL) >= recipe.quantity;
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

            float bonusPercent = CommonHelper.getBonusPercent(buildingPlayerPosition, GameState.getItemValue(GameItem.BONUS_PERCENT));
            // The recipe id as a decimal string is passed to the outer item window.
            String comments = Long.toString(recipe.getRecipeId());
            UIWindow sliderWnd = new UIWindow(new PointF(0f,0f),windowImage.getSize(), null,kslid,true,0,0,-1L,false, null,comments);
            // slidePer is the recipe face and slidVibPer the description face. The two query
            // buttons below switch between them.
            UIWindow slidePer = new UIWindow(new PointF(0f,0f), windowImage.getSize(), windowImage.texture.fileName,sliderWnd,true,0,0,-1L,false, null,null);
            UIWindow slidVibPer = new UIWindow(new PointF(0f,0f), windowImage.getSize(), windowImage.texture.fileName,sliderWnd,false,6,300,-1L,false, null,null);
            // Only the first output is shown, so getOutputs must return at least one resource.
            UIText text = new UIText(new PointF(ControlConstants.RECIPE_INFO_TEXT_X,ControlConstants.RECIPE_INFO_TEXT_Y), new PointF(slidVibPer.size.x-ControlConstants.RECIPE_INFO_TEXT_MARGIN_X,slidVibPer.size.y-ControlConstants.RECIPE_INFO_TEXT_MARGIN_Y),null,slidVibPer,false,true,"Need description!",ControlConstants.RECIPE_INFO_TEXT_SIZE,null,3,"#431F10",((Resource)recipe.getOutputs(bonusPercent).get(0)).goods.description);

            slidVibPer.addChild(text);
            // The placeholder text stays unless the output's description is non-null and
            // non-empty.
            if (((Resource)recipe.getOutputs(buildingPlayerPosition.buildingLevel).get(0)).goods.description != null)
                if (!((Resource)recipe.getOutputs(bonusPercent).get(0)).goods.description.equals(""))
                    text.setTextOrBlank(((Resource)recipe.getOutputs(bonusPercent).get(0)).goods.description);

            slidePer.enabled = true;
            slidVibPer.enabled = true;
            sliderWnd.addChild(slidePer);
            sliderWnd.addChild(slidVibPer);


            //get image

            Image imageGood = ((Resource)recipe.getOutputs(bonusPercent).get(0)).goods.image;

            // Centered horizontally and raised by RECIPE_IMAGE_OFFSET_Y. A 200-wide face and an
            // 80-wide image give x = 60.
            UIImage imToSlide = new UIImage(new PointF(((float)(slidePer.size.x - imageGood.getWidth())/2f), ((float)(slidePer.size.y- imageGood.getHeight())/2f-ControlConstants.RECIPE_IMAGE_OFFSET_Y)), imageGood.texture.fileName);
            if (imToSlide != null)
                slidePer.addChild(imToSlide);

            //slide calculate button
            UIElement buttonClick = new UIButton(new PointF (((float)(slidePer.size.x-buttonImage.getWidth())/2f), ((float)windowImage.getHeight()-buttonImage.getHeight())), buttonImage.getSize(), buttonImage.texture.fileName, slidePer, true, true, buttonPressedImage.texture.fileName, null, TextConstants.getCreateText(),ControlConstants.RECIPE_BUTTON_TEXT_SIZE,"#FCE680",ControlConstants.BUTTON_TEXT_STYLE,null);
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
            slidePer.addChild(new UIText(new PointF(0.0f, ControlConstants.RECIPE_NAME_TEXT_Y),new PointF(slidePer.size.x, ControlConstants.RECIPE_TEXT_HEIGHT),null,null,false,true,((Resource)recipe.getOutputs(bonusPercent).get(0)).goods.name,ControlConstants.RECIPE_NAME_TEXT_SIZE,null, 1,"#431F10",null));
            //slide time calculate
            long time = recipe.getDuration(buildingPlayerPosition.buildingLevel);

            // subscription bonus: faster production
            if (GameState.subscribeEndFastProduce > System.currentTimeMillis()) {
                // While the subscription end time (milliseconds) is in the future, the displayed
                // duration is scaled and truncated. For example, 600000 with a coefficient of 0.5
                // shows 300000.
                time = (long) (time * GameState.subscribeCoefFastProduce);
            }


            slidePer.addChild(new UIText(new PointF(0.0f, ((float)slidePer.size.y-buttonImage.getHeight()-ControlConstants.RECIPE_TIME_TEXT_MARGIN_Y)),new PointF(slidePer.size.x-ControlConstants.RECIPE_TIME_TEXT_MARGIN,ControlConstants.RECIPE_TEXT_HEIGHT),null,null,false,true,CommonHelper.formatDuration(time),ControlConstants.RECIPE_TIME_TEXT_SIZE,null,1,"#431F10",null));

            Image imageClocks = new Image("clock_icon.png");
            UIImage imToClocks = new UIImage(new PointF(slidePer.size.x-imageClocks.getWidth()-ControlConstants.RECIPE_CLOCK_MARGIN_X, slidePer.size.y-buttonImage.getHeight()-ControlConstants.RECIPE_CLOCK_MARGIN_Y), null, imageClocks.texture.fileName, slidePer, true, null);
            slidePer.addChild(imToClocks);

            //slide i button
            Image buttonIm = new Image("button_query.png");
            UIButton buttonI = new UIButton(new PointF (((float)(slidePer.size.x-buttonIm.getWidth())), ControlConstants.QUERY_BUTTON_Y), buttonIm.getSize(), buttonIm.texture.fileName, slidePer, true, true, "button_query_pressed.png", null, "",20,0,null);

            buttonI.setClickListener(new ShowInformClick(slidePer, slidVibPer));
            Image buttonImB = new Image("button_query.png");
            UIButton buttonIB = new UIButton(new PointF (((float)(slidVibPer.size.x-buttonImB.getWidth())), ControlConstants.QUERY_BUTTON_Y), buttonImB.getSize(), buttonImB.texture.fileName, slidVibPer, true, true, "button_query_pressed.png", null, "",20,0,null);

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

                slidePer.addChild(new UIImage(new PointF(ControlConstants.RECIPE_LOCK_X,ControlConstants.RECIPE_LOCK_Y), lockIm.getSize(), lockIm.texture.fileName, slidePer, true, null));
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
    public static List getSortedValues() {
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
                                    int level = CommonHelper.findBuildingLevelFloat(currentObject.name, (int) GameState.getItemAmount(GameItem.CURRENCY_LEVEL), GameState.getBuiltCount(currentObject.name));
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
                                    long times = (long) currentObject.buildingInfo.buildTime.getValue();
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
                                        priceText.setTextOrBlank(Integer.toString((int) currentObject.buildingInfo.price.getValue()));

                                        // In the built state, the info buttons do nothing.
                                        buttonQuest.setClickListener((Click) null);
                                        buttonRemove.setClickListener((Click) null);
                                        // The price turns red when setCrFlag returns false for the
                                        // building's required resources.
                                        if (!CommonHelper.setCrFlag(currentObject.buildingInfo.requirement.resources)) {
                                            priceText.setTextColor("#FF0000");
                                        } else {
                                            priceText.setTextColor("#3F1507");
                                        }
                                    } else if (level == -2) {
                                        // player level too low: show required level
                                        int requiredLevel = CommonHelper.findUnlockLevelFloat(currentObject.name, (int) GameState.getItemAmount(GameItem.CURRENCY_LEVEL), GameState.getBuiltCount(currentObject.name));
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
                                        String questReq = CommonHelper.getQuestNameFloat(currentObject.name, GameState.getBuiltCount(currentObject.name));
                                        if (questReq.equals("") || (QuestEventHandler.questStates.containsKey(questReq) && ((QuestState) QuestEventHandler.questStates.get(questReq)).status == 2)) {
                                            priceImage.activate();
                                            priceClock.activate();
                                            priceTimes.activate();
                                            unlockText.deactivate();
                                            builtText.deactivate();
                                            priceText.activate();
                                            unlockImage.deactivate();
                                            // set coin value
                                            priceText.setTextOrBlank(Integer.toString((int) currentObject.buildingInfo.price.getValue()));

                                            buttonQuest.setClickListener(new ShowInformClick(sliderView, sliderText));
                                            buttonRemove.setClickListener(new HideInformClick(sliderView, sliderText));
                                            if (!CommonHelper.setCrFlag(currentObject.buildingInfo.requirement.resources)) {
                                                priceText.setTextColor("#FF0000");
                                            } else {
                                                priceText.setTextColor("#3F1507");
                                            }
                                        } else if (!questReq.equals("") && QuestEventHandler.questStates.containsKey(questReq) && ((QuestState) QuestEventHandler.questStates.get(questReq)).status == 1) {
                                            // deactivate shop button
                                            priceImage.deactivate();
                                            priceClock.deactivate();
                                            priceTimes.deactivate();
                                            unlockText.activate();
                                            builtText.deactivate();
                                            priceText.deactivate();
                                            unlockImage.activate();
                                            unlockText.setTextOrBlank(TextConstants.getQuestLockedText());
                                        } else if (!questReq.equals("") && QuestEventHandler.questStates.containsKey(questReq) && ((QuestState) QuestEventHandler.questStates.get(questReq)).status != 1) {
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
}
