package com.solvadex.game.UI;
import android.graphics.PointF;
import com.solvadex.game.BuildingType;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.GameItem;
import com.solvadex.game.PlayerLevel;
import com.solvadex.game.ParkItem;
import com.solvadex.game.BuildingRequirement;
import com.solvadex.game.RunGame;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.HideInformClick;
import com.solvadex.game.UI.clicks.IBuyAllResClick;
import com.solvadex.game.UI.clicks.IFinalizeClick;
import com.solvadex.game.UI.clicks.IUpgradeBuildingClick;
import com.solvadex.game.UI.clicks.ShowInformClick;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Resource;
import com.solvadex.game.data.mSoundTrack;
import com.solvadex.game.graphics.Image;
import com.facebook.Session;

import java.util.ArrayList;

/**
 * Static helpers that fill named windows from WindowManager2 with game data and then open them.
 */
public class ControlHelper {

    public static UIText           sharedText;


    /**
     * Shows the LevelUp window and also grants that level's rewards, so every call pays out again.
     * The sound always plays, but nothing else happens when the window is absent.
     */
    public static void showLevelUp2(int level) {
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
                UIWindow itemInfo = new UIWindow(new PointF(0, 0),item.getSize(), item.picture.texture, slide, true,0,0, -1L,false,null, bt.BinFile());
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
                    itemInfo.addChild(new UIImage(new PointF(itemInfo.size.x - overlay.getWidth(), 0), overlay.getSize(), overlay.picture.texture, itemInfo, true, "Up" ));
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

            ((UITumbler)root.findById("TwitterTum")).loggedIn = GameState.twlogin;
            ((UITumbler)root.findById("FacebookTum")).loggedIn = GameState.fblogin;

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
     * pos in GameState.tmpObjectPosition and sets the buttons for either finishing or buying the
     * shortfall.
     */
    public static void showFinalizeWindow(ObjectPosition pos) {
        WindowManager2.getInstance().closeTransientWindows();
        GameState.tmpObjectPosition = pos;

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

        ((UIText)root.findById("BuildingName")).setTextOrBlank(((MapObject)pos.mapObject).buildingInfo.category);
        ((UIText)root.findById("Description")).setTextOrBlank(((MapObject)pos.mapObject).buildingInfo.id);
        root.findById("Finish").setClickListener(new IFinalizeClick(1));

        // Slots are spaced evenly. dx is the free width divided by count + 1.
        float dx = 0;
        float previousWight = root.findById("Resourses").size.x;
        ArrayList<Resource> resources = CommonHelper.getBuildingCost(((MapObject) pos.mapObject).buildingInfo);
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

            ((UIText)root.findById("ResName"+i)).setTextOrBlank(resources.get(i-1).type.name);
            ((UIText)root.findById("Info"+i)).setTextOrBlank(resources.get(i-1).type.info);
            ((UIImage)root.findById("Img"+i)).setImage(resources.get(i-1).type.image, false);

            PointF position = new PointF();
            // The resource image is centred in the slot, then shifted down by
            // resourceImageOffsetY.
            position.x = (root.findById("Res1").size.x-resources.get(i-1).type.image.getWidth())/2;
            position.y = (root.findById("Res1").size.y-resources.get(i-1).type.image.getHeight())/2+ControlConstants.resourceImageOffsetY;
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
                float h = resources.get(i-1).type.price;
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
            root.findById("Star").setClickListener(new IBuyAllResClick(((MapObject) pos.mapObject).buildingInfo));
            root.findById("NoFinish").setClickListener(new IBuyAllResClick(((MapObject) pos.mapObject).buildingInfo));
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

                UIWindow itemInfo = new UIWindow(new PointF(0, 0),item.getSize(), item.picture.texture, slide, true,0,0, -1L,false,null, null);
                Image overlay = new Image(GameItem.CURRENCY_HARD_CURRENCY.bigpic());
                itemInfo.addChild(new UIImage(new PointF(itemInfo.size.x - overlay.getWidth(), 0), overlay.getSize(), overlay.picture.texture, itemInfo, true, "crstl" ));

                UIWindow itemInfo1 = new UIWindow(new PointF(ControlConstants.promoNumberX, ControlConstants.promoNumberY),item2.getSize(), item2.picture.texture, itemInfo, true,0,0, -1L,false,null, null);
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
             ((UITumbler)root.findById("TwitterTum")).loggedIn = GameState.twlogin;
            ((UITumbler)root.findById("FacebookTum")).loggedIn = GameState.fblogin;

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

        ((UIText) window.findById("FactoryName")).setTextOrBlank(((MapObject) pos.mapObject).buildingInfo.category);
        ((UIText) window.findById("DescriptionZoneText")).setTextOrBlank(((MapObject) pos.mapObject).buildingInfo.id);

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
            updateRecipeButtons(pos, null, false);
            window.activate();
        }
    }

}
