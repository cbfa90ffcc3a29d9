package com.solvadex.game.UI;
import android.graphics.PointF;
import android.util.Pair;

import com.solvadex.game.BuildingType;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.GameCharacter;
import com.solvadex.game.ItemKind;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.Click;
import com.solvadex.game.UI.clicks.HideInformClick;
import com.solvadex.game.UI.clicks.IBuyResClick;
import com.solvadex.game.UI.clicks.IOpenAdventureLocationFromRecipeClick;
import com.solvadex.game.UI.clicks.IOpenAdventureLocationFromRecipeForGoldClick;
import com.solvadex.game.UI.clicks.ShowInformClick;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.Adventure;
import com.solvadex.game.data.AdventureRecipe;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.BuildingInfo;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectAtributes;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Recipe;
import com.solvadex.game.data.Resource;
import com.solvadex.game.data.mSoundTrack;
import com.solvadex.game.event.BuildBuildingEvent;
import com.solvadex.game.event.EventQueue;
import com.solvadex.game.event.QuestEvent;
import com.solvadex.game.event.QuestEventHandler;
import com.solvadex.game.event.UpdateSliderEvent;
import com.solvadex.game.graphics.Image;
import com.solvadex.proto.EffectKind;
import com.elravo.StatisticHelper;

import java.util.ArrayList;

public class ControlHelper {
    public static UIText sharedText;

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
            String tag = Long.toString(ItemKind.CURRENCY_MICE_FOOD.Id());
            Resource item = Resource.ofCurrency(ItemKind.CURRENCY_MICE_FOOD, adventure.recipe.controlCount);

            Image windowPlaceImg = new Image("window_mine_production_02.png");
            UIWindow window_mine_production = new UIWindow(new PointF(0, 0), windowPlaceImg.getSize(), null, adventureSlider, true, 0, 0, -1, false, null, tag);
            UIWindow window_mine_production0 = new UIWindow(new PointF(0, 0), windowPlaceImg.getSize(), windowPlaceImg.picture.texture,
                    window_mine_production, true, 0, 0, -1, false, null, null);
            UIWindow info_mine_production = new UIWindow(new PointF(0, 0), windowPlaceImg.getSize(), windowPlaceImg.picture.texture,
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

            Image iconImg = item.type.icon;
            UIImage icon = new UIImage(new PointF((window_mine_production0.size.x - iconImg.getWidth()) / 2f, (window_mine_production0.size.y - iconImg.getHeight()) / 2f - ControlConstants.itemIconOffsetY), iconImg.picture.texture);

            if (icon != null) {
                window_mine_production0.addChild(icon);
            }

            UIText title0 = new UIText(new PointF(0, window_mine_production0.size.y - ControlConstants.itemTitleFontSize + ControlConstants.itemTitleOffsetY), new PointF(window_mine_production0.size.x, ControlConstants.itemTitleHeight), null, null, false, true, item.type.name, ControlConstants.itemTitleFontSize, null, 1, "#3F1507", null);
            window_mine_production0.addChild(title0);

            Image info_mine_production0Btn = new Image("button_query.png");
            UIButton info_mine_production0btn = new UIButton(new PointF(window_mine_production0.size.x - info_mine_production0Btn.getWidth(), ControlConstants.queryButtonY), info_mine_production0Btn.getSize(), info_mine_production0Btn.picture.texture, window_mine_production0, true, true,
                    "button_query_pressed.png", null, "", 20, 0, null);
            info_mine_production0btn.setClickListener(new ShowInformClick(window_mine_production0, info_mine_production));

            Image info_mine_production1Btn = new Image("button_query.png");
            UIButton info_mine_production1btn = new UIButton(new PointF(info_mine_production.size.x - info_mine_production1Btn.getWidth(), ControlConstants.queryButtonY), info_mine_production1Btn.getSize(), info_mine_production1Btn.picture.texture, info_mine_production, true, true,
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
                UIWindow window_mine_production0 = new UIWindow(new PointF(0, 0), windowPlaceImg.getSize(), windowPlaceImg.picture.texture,
                        window_mine_production, true, 0, 0, -1, false, null, null);
                UIWindow info_mine_production = new UIWindow(new PointF(0, 0), windowPlaceImg.getSize(), windowPlaceImg.picture.texture,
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

                Image iconImg = item.type.icon;
                UIImage icon = new UIImage(new PointF((window_mine_production0.size.x - iconImg.getWidth()) / 2f, (window_mine_production0.size.y - iconImg.getHeight()) / 2f - ControlConstants.itemIconOffsetY), iconImg.picture.texture);

                if (icon != null) {
                    window_mine_production0.addChild(icon);
                }

                UIText title0 = new UIText(new PointF(0, window_mine_production0.size.y - ControlConstants.itemTitleFontSize + ControlConstants.itemTitleOffsetY), new PointF(window_mine_production0.size.x, ControlConstants.itemTitleHeight), null, null, false, true, item.type.name, ControlConstants.itemTitleFontSize, null, 1, "#3F1507", null);
                window_mine_production0.addChild(title0);

                Image info_mine_production0Btn = new Image("button_query.png");
                UIButton info_mine_production0btn = new UIButton(new PointF(window_mine_production0.size.x - info_mine_production0Btn.getWidth(), ControlConstants.queryButtonY), info_mine_production0Btn.getSize(), info_mine_production0Btn.picture.texture, window_mine_production0, true, true,
                        "button_query_pressed.png", null, "", 20, 0, null);
                info_mine_production0btn.setClickListener(new ShowInformClick(window_mine_production0, info_mine_production));

                Image info_mine_production1Btn = new Image("button_query.png");
                UIButton info_mine_production1btn = new UIButton(new PointF(info_mine_production.size.x - info_mine_production1Btn.getWidth(), ControlConstants.queryButtonY), info_mine_production1Btn.getSize(), info_mine_production1Btn.picture.texture, info_mine_production, true, true,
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
                    resText.setTextOrBlank(recipeItems.get(i).type.name);
                    UIImage resImg = (UIImage) window.findById(("Img") + (i + 1));
                    resImg.setImage(recipeItems.get(i).type.icon, false);
                    // Every slot centers its icon using the size of Res1, so all slots are assumed
                    // to be that size. For example, Res1 width 200 and icon width 80 give x = 60.
                    centered_ico_pos.x = (window.findById("Res1").size.x - recipeItems.get(i).type.icon.getWidth()) / 2f;
                    centered_ico_pos.y = (window.findById("Res1").size.y - recipeItems.get(i).type.icon.getHeight()) / 2f + ControlConstants.resIconOffsetY;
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
                        float needs = recipeItems.get(i).getValue() * recipeItems.get(i).type.costPerUnit;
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
                    resText.setTextOrBlank(recipeItems.get(i).type.name);
                    UIImage resImg = (UIImage) window.findById(("Img") + (i + 1));
                    resImg.setImage(recipeItems.get(i).type.icon, false);
                    centered_ico_pos.x = (window.findById("Res1").size.x - recipeItems.get(i).type.icon.getWidth()) / 2f;
                    centered_ico_pos.y = (window.findById("Res1").size.y - recipeItems.get(i).type.icon.getHeight()) / 2f + ControlConstants.resIconOffsetY;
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
                        float needs = recipeItems.get(i).getValue() * recipeItems.get(i).type.costPerUnit;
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

        VisibleMap.setPlacementMode(false);
        CommonHelper.enableAllFlags();
        // The state is saved before the checks below change it. The re-placement choice at the end
        // depends on the state the object had on entry, not the state it has after this call.
        int saveState = obj.state;

        if (((MapObject) obj.mapObject).sprite == EntityType.OBJECT_TYPE_DECORATION || ((MapObject) obj.mapObject).sprite == EntityType.OBJECT_TYPE_DECORATION_UNSORT) {
            //Если наверху нет бонуса от декора,то присваиваем,иначе идем дальше)
            if (obj.attributes == null) {
                obj.attributes = ObjectAtributes.create();
            }
            if (obj.attributes.decorationBonusResource == null) {
                BuildingInfo bi = ((MapObject) obj.mapObject).buildingInfo;
                obj.attributes.decorationBonusResource = Resource.ofCurrency(ItemKind.BONUS_PERCENT, bi.bonus);
            }
            CommonHelper.applyBonusToHouses(obj);
        }

        // This runs before the two state changes below. An object that moves from 4 to 0 in this
        // call does not raise this quest event.
        if (obj.state == 0) {
            QuestEventHandler.handleEvent(new QuestEvent(5, 1, String.valueOf(((MapObject) obj.mapObject).name), null, obj.mapObject, null, null));
        }
        // These checks are separate ifs, not else-ifs. Since state 3 becomes 1 here, the state 4
        // block below cannot also run for the same object.
        if (obj.state == 3)
        {
            QuestEventHandler.handleEvent(new QuestEvent(4, 2, ((MapObject) obj.mapObject).name, null, obj, null, null));
            obj.state = 1;
            Resource cost = ((MapObject) obj.mapObject).buildingInfo.shopCost;
            // The shop cost is taken off by passing a negative amount. For example, a cost of 50
            // passes -50.
            CommonHelper.changeResource(cost.type, -cost.getValue());
            obj.startTime = System.currentTimeMillis();

            // Добавляем источник траты
            try {
                if (((MapObject) obj.mapObject).buildingInfo.shopCost.type == GameState.getItemByType(ItemKind.CURRENCY_HARD_CURRENCY)) {

                    StatisticHelper.purchaseCrystalEvent(EffectKind.BYE_BUILDING_OR_OBJECT,
                            Math.round(((MapObject) obj.mapObject).buildingInfo.shopCost.getValue()),
                            1, 0, ((MapObject) obj.mapObject).name, 0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            BuildBuildingEvent e = new BuildBuildingEvent(obj);
            EventQueue.getInstance().enqueue(e);
            // The queued event is also recorded against the object in objectsEvents.
            GameState.objectsEvents.put(obj, e);

            if (((MapObject) obj.mapObject).sprite == EntityType.OBJECT_TYPE_MINE) {
                UpdateSliderEvent resUpdate = new UpdateSliderEvent(obj);
                EventQueue.getInstance().enqueue(resUpdate);
            }
            if (((MapObject) obj.mapObject).sprite == EntityType.OBJECT_TYPE_FACTORY) {
                UpdateSliderEvent resUpdate = new UpdateSliderEvent(obj);
                EventQueue.getInstance().enqueue(resUpdate);
            }

            // Only the listed kinds add buildingPrice. Any other kind adds nothing here.
            switch (((MapObject) obj.mapObject).sprite) {
                case OBJECT_TYPE_ATTRACTION:
                case OBJECT_TYPE_HOUSE:
                case OBJECT_TYPE_FACTORY:
                case OBJECT_TYPE_MINE:
                case OBJECT_TYPE_TRAVEL:
                case OBJECT_TYPE_DECORATION:
                case OBJECT_TYPE_DECORATION_UNSORT:
                case OBJECT_TYPE_ROAD:
                    GameState.addItem(((MapObject) obj.mapObject).buildingInfo.buildingObject.buildingPrice);
                    break;
            }


            switch (((MapObject) obj.mapObject).sprite) {
                // Only the sorted decoration kind also calls handleObjectAction. The unsorted kind
                // and roads raise only the quest event.
                case OBJECT_TYPE_DECORATION: {
                    QuestEventHandler.handleEvent(new QuestEvent(4, 1, ((MapObject) obj.mapObject).name, null, obj, null, null));
                    CommonHelper.handleObjectAction(1, 5, obj);
                }
                break;
                case OBJECT_TYPE_DECORATION_UNSORT: {
                    QuestEventHandler.handleEvent(new QuestEvent(4, 1, ((MapObject) obj.mapObject).name, null, obj, null, null));
                }
                break;
                case OBJECT_TYPE_ROAD: {
                    QuestEventHandler.handleEvent(new QuestEvent(4, 1, ((MapObject) obj.mapObject).name, null, obj, null, null));
                }
                break;
            }
        }
        if (obj.state == 4) {
            obj.state = 0;

            switch (((MapObject) obj.mapObject).sprite) {
                case OBJECT_TYPE_ATTRACTION:
                case OBJECT_TYPE_FACTORY:
                case OBJECT_TYPE_MINE: {
                    CommonHelper.addObjectTag("house_idle.bin", obj);
                }
                break;
            }
            //проверка на мышиный домик
            if (obj.mapObject.getClass().getSimpleName().equals(MapObject.class.getSimpleName())) {
                if (((MapObject) obj.mapObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile())) {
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
        VisibleMap.getInstance().objectLayer.updateObject(obj, 1);
        GameState.buildingPosition = null;
        GameState.tmpPoint2 = null;

        //start pulse
        obj.markPulseTime();

        //Если не активно окно QuestFinalWindow, то покажем окно
        if (!WindowManager2.getInstance().getControl("QuestFinalWindow").isActive()) {
            // Если нужно поместить здание повторно
            if (saveState == 3 && ((MapObject) obj.mapObject).buildingInfo.fastPlacing && CommonHelper.canAffordBuilding(((MapObject) obj.mapObject).buildingInfo)) {
                // With fastPlacing on, a new build placement starts at once, but only if the
                // player can pay for another copy. Otherwise the main buttons are refreshed.
                CommonHelper.placeBuilding(((MapObject) obj.mapObject).buildingInfo, saveState, obj.invertedObject);
            } else if (saveState == 4 && ((MapObject) obj.mapObject).buildingInfo.fastPlacing) {
                CommonHelper.startPlacement(obj, obj.invertedObject);
            } else {
                refreshMainButtons();
            }
        }

        // This runs even when the follow-up above was skipped.
        CommonHelper.processPendingRemovals();
        VisibleMap.getInstance().objectLayer.setNeedsRedraw(true);
    }



    /**
     * The icon is centered inside ItemContainer using the Item control's size, which is read after
     * setImage.
     */
    public static void showRandomItem(Resource res) {
        UIElement newItem = WindowManager2.getInstance().getControl("RandomItemWindow");

        UIImage item = (UIImage) newItem.findById("Item");

        item.setImage(res.type.icon, false);

        UIElement itemCont = newItem.findById("ItemContainer");

        PointF itemIcoPos = new PointF();
        itemIcoPos.x = (itemCont.size.x - newItem.findById("Item").size.x) / 2f;
        itemIcoPos.y = (itemCont.size.y - newItem.findById("Item").size.y) / 2f;
        ((UIImage) newItem.findById("Item")).setPosition(itemIcoPos);

        UIText text = (UIText) newItem.findById("Text");
        // The separator is a literal backslash followed by n, not a newline character.
        text.setTextOrBlank(res.type.name + ".\\n" + res.type.description);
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
}
