package com.solvadex.game.UI;

import android.graphics.PointF;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameItem;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.HideInformClick;
import com.solvadex.game.UI.clicks.IActivateBuildingClick;
import com.solvadex.game.UI.clicks.IBuyResClick;
import com.solvadex.game.UI.clicks.IOpenExplicationWindowClick;
import com.solvadex.game.UI.clicks.ShowInformClick;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.IDrawableObjectCollection;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Recipe;
import com.solvadex.game.data.Resource;
import com.solvadex.game.graphics.Image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Static helpers that build the factory production UI and return drawables in sorted order.
 */
public class ControlHelper {

    public static UIText sharedText;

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
            position.extraList = ControlHelper.sortedCopy(((MapObject) position.mapObject).buildingInfo.recipes);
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
                UIWindow uiWindowDesriprion = new UIWindow(new PointF(0, 0), scroll.getSize(), scroll.picture.texture
                        ,sliderFactory, true, 0, 0, -1L, false, null
                        , "curr_" + ((Resource) currentRecipe.getOutputs(bonusPercent).get(0)).type.id);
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
                        ((Resource) currentRecipe.getOutputs(bonusPercent).get(0)).type.name, ControlConstants.RECIPE_NAME_TEXT_SIZE, null, 1, "#FFF2A3", null));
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
                        null, imageTimers.picture.texture, uiTimeWindow, true, null));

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
                        boolean A = CommonHelper.canAfford(((Resource) currentRecipe.getCosts().get(j)).type, ((Resource) currentRecipe.getCosts().get(j)).getValue());
                        if (!A)
                        {
                            // Each cost column gets two windows at the same spot. The first, named
                            // Res<n>, becomes uiCostWindow and holds the icon, count and buy
                            // button. The second, named ResInfo<n>, holds the description text.
                            // The variable is reused for both, so only uiCostWindow keeps the
                            // first.
                            uiNotReceivedResourceWindow = new UIWindow(new PointF(shift, ControlConstants.RESOURCE_WINDOW_Y + 5), imageWindowProduce.getSize(), imageWindowProduce.picture.texture
                                    ,uiWindowDesriprion, true, 0, 0, -1L, false, null, "Res" + (j + 1));
                            uiCostWindow = uiNotReceivedResourceWindow;
                            uiNotReceivedResourceWindow = new UIWindow(new PointF(shift, ControlConstants.RESOURCE_WINDOW_Y + 5), imageWindowProduce.getSize(), imageWindowProduce.picture.texture
                                    ,uiWindowDesriprion, false, 6, 300, -1L, false, null, "ResInfo" + (j + 1));
                            uiCostWindowInf = uiNotReceivedResourceWindow;
                        }
                        else
                        {
                            uiReceivedResourceWindow = new UIWindow(new PointF(shift, ControlConstants.RESOURCE_WINDOW_Y + 5), imageWindowReceivedProduce.getSize(), imageWindowReceivedProduce.picture.texture
                                    ,uiWindowDesriprion, true, 0, 0, -1L, false, null, "Res" + (j + 1));
                            uiCostWindow = uiReceivedResourceWindow;
                            uiReceivedResourceWindow = new UIWindow(new PointF(shift, ControlConstants.RESOURCE_WINDOW_Y + 5), imageWindowReceivedProduceInfo.getSize(), imageWindowReceivedProduceInfo.picture.texture
                                    ,uiWindowDesriprion, false, 6, 300, -1L, false, null, "ResInfo" + (j + 1));
                            uiCostWindowInf = uiReceivedResourceWindow;
                        }
                        uiCostWindowInf.enabled = true;
                        // The info text keeps "Need description!" unless the cost type has a
                        // non-null, non-empty description.
                        UIText uiInfo = new UIText(new PointF(ControlConstants.INFO_TEXT_X, ControlConstants.INFO_TEXT_Y), new PointF(uiCostWindowInf.size.x - ControlConstants.INFO_TEXT_MARGIN, uiCostWindowInf.size.y - ControlConstants.INFO_TEXT_MARGIN), null, uiCostWindowInf, false, true,
                                "Need description!", ControlConstants.INFO_TEXT_SIZE, null, 0, "#3F1507", "InformationText");
                        uiCostWindowInf.addChild(uiInfo);
                        if (((Resource) currentRecipe.getCosts().get(j)).type.description != null && !((Resource) currentRecipe.getCosts().get(j)).type.description.equals(""))
                            uiInfo.setTextOrBlank(((Resource) currentRecipe.getCosts().get(j)).type.description);
                        // Label in the form "held/needed", with both sides truncated to int.
                        // Example: holding 7.9 of 10 shows "7/10".
                        String text = ((int) GameState.getResourceAmount(((Resource) currentRecipe.getCosts().get(j)).type) + "/" + (int) ((Resource) currentRecipe.getCosts().get(j)).getValue());
                        //изображение ресурса

                        Image imageResourceIcon = ((Resource) currentRecipe.getCosts().get(j)).type.image;
                        // The cost icon is placed at a third of the free space plus a fixed x
                        // offset. Here the cost resource type must have an image, because only the
                        // output icon below is checked for null.
                        uiCostWindow.addChild(new UIImage(new PointF((uiCostWindow.size.x
                                - imageResourceIcon.getWidth()) / 3 + ControlConstants.RESOURCE_ICON_OFFSET_X, (uiCostWindow.size.y - imageResourceIcon.getHeight()) / 3),
                                imageResourceIcon.picture.texture));

                        Image imageWindowNumberInifo = new Image("window_number.png");
                        UIWindow uiNeedResourseCountWidow = new UIWindow(new PointF(0, ControlConstants.RESOURCE_COUNT_WINDOW_Y), imageWindowNumberInifo.getSize(), imageWindowNumberInifo.picture.texture
                                ,uiCostWindow, true, 0, 0, -1L, false, null, null);
                        UIText uiNeedResourseCount = new UIText(new PointF(0, ControlConstants.RESOURCE_COUNT_TEXT_Y),
                                new PointF(imageWindowNumberInifo.getWidth(), ControlConstants.RESOURCE_COUNT_TEXT_SIZE), null, uiNeedResourseCountWidow, false, true, text,
                                ControlConstants.RESOURCE_COUNT_TEXT_SIZE, null, 1, "#034752", "ResNeedHave" + (j + 1));
                        uiNeedResourseCountWidow.addChild(uiNeedResourseCount);
                        uiCostWindow.addChild(uiNeedResourseCountWidow);

                        // Button names are built from the first output's id and the 1-based column
                        // number. Example: output 12, second cost gives "12_2", so the buttons are
                        // "q_12_2" and "r_12_2".
                        String iconFileResource = ((Resource) currentRecipe.getOutputs(bonusPercent).get(0)).type.id + "_" + (j + 1);
                        //кнопка і для отображения окна информации
                        Image imageButton = new Image("button_query.png");
                        // The show button sits in the top-right corner of the cost window.
                        UIButton buttonInfoShow = new UIButton(new PointF(uiCostWindow.size.x - imageButton.getWidth(), 0), imageButton.getSize(), imageButton.picture.texture, uiCostWindow, true, true
                                , "button_query_pressed.png", "q_" + iconFileResource, "", 20, 0, null);
                        uiCostWindow.addChild(buttonInfoShow);

                        //кнопка i для сокрытия окна информации
                        Image imageButtonHide = new Image("button_query.png");
                        // The hide button takes the same corner, but it is added to the info
                        // window rather than the cost window it was constructed with. Both clicks
                        // at 183 and 184 receive the same pair of windows.
                        UIButton buttonInforHide = new UIButton(new PointF(uiCostWindow.size.x - imageButtonHide.getWidth(), 0), imageButtonHide.getSize(), imageButtonHide.picture.texture, uiCostWindow, true, true
                                , "button_query_pressed.png", "r_" + iconFileResource, "", 20, 0, null);
                        uiCostWindowInf.addChild(buttonInforHide);
                        //проверка на количество требуемых ресурсов
                        UIElement uiButton1_2;
                        if (!A)
                        {
                            // c is held minus needed, so it is negative whenever the resource is
                            // short. price is the absolute shortfall times priceFactor, truncated
                            // to int; f is the absolute shortfall, truncated. Example: holding 3
                            // of 10 with priceFactor 2.5 gives c = -7, price = 17 (17.5 truncated)
                            // and f = 7.
                            float c = GameState.getResourceAmount(((Resource) currentRecipe.getCosts().get(j)).type) - ((Resource) currentRecipe.getCosts().get(j)).getValue();
                            int price = (int) Math.abs(((Resource) currentRecipe.getCosts().get(j)).type.priceFactor * c);
                            int f = (int) Math.abs(((Resource) currentRecipe.getCosts().get(j)).getValue() - GameState.getResourceAmount(((Resource) currentRecipe.getCosts().get(j)).type));
                            String iconFileResourceNull = TextConstants.getBuyText() + "         " ;
                            iconFileResource = ((Resource) currentRecipe.getOutputs(bonusPercent).get(0)).type.id + "_" + (j + 1);

                            uiButton1_2 = new UIButton(new PointF(ControlConstants.BUY_BUTTON_X, uiCostWindow.size.y - imageButton3.getHeight()), imageButton3.getSize(), imageButton3.picture.texture, uiCostWindow, true, true
                                    , imageButton3.picture.texture, iconFileResource, iconFileResourceNull, ControlConstants.BUTTON_TEXT_SIZE, "#FFF2A3", ControlConstants.BUY_BUTTON_TEXT_STYLE, null);
                            uiButton1_2.addChild(new UIImage(new PointF(ControlConstants.DIAMOND_ICON_X, ControlConstants.DIAMOND_ICON_Y), almaz.getSize(), almaz.picture.texture, uiButton1_2, true, "almaz"));
                            uiButton1_2.addChild(new UIText(new PointF(ControlConstants.COST_TEXT_X, ControlConstants.COST_TEXT_Y), new PointF(ControlConstants.COST_TEXT_WIDTH, ControlConstants.COST_TEXT_HEIGHT), null
                                    , uiButton1_2, false, true, "" + price, ControlConstants.BUTTON_TEXT_SIZE, null, 1, "#FFF2A3", "costtext" + iconFileResource));
                            // The purchase click goes on the buy button and also on the whole cost
                            // window, so a tap on either one requests the shortfall f. Both use
                            // the same arguments.
                            uiButton1_2.addClick(new IBuyResClick(2, (Resource) currentRecipe.getCosts().get(j), f, position, currentRecipe));
                            uiCostWindow.addClick(new IBuyResClick(2, (Resource) currentRecipe.getCosts().get(j), f, position, currentRecipe));
                        }
                        else
                        {
                            String iconFileResourceNull = text;
                            iconFileResource = ((Resource) currentRecipe.getOutputs(bonusPercent).get(0)).type.id + "_" + (j + 1);
                            // When the cost is affordable, the buy button is built with its second
                            // flag false, its diamond icon with false, and its cost text as a
                            // single space. No click is attached to it or to the cost window.
                            uiButton1_2 = new UIButton(new PointF(ControlConstants.BUY_BUTTON_X, uiCostWindow.size.y - imageButton3.getHeight()), imageButton3.getSize(), imageButton3.picture.texture, uiCostWindow, true, false
                                    , imageButton3.picture.texture, iconFileResource, iconFileResourceNull, ControlConstants.BUTTON_TEXT_SIZE, "#FFF2A3", ControlConstants.BUY_BUTTON_TEXT_STYLE, null);
                            uiButton1_2.addChild(new UIImage(new PointF(ControlConstants.DIAMOND_ICON_X, ControlConstants.DIAMOND_ICON_Y), almaz.getSize(), almaz.picture.texture, uiButton1_2, false, "almaz"));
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
                        buttonInfoShow.addClick(new ShowInformClick(uiCostWindow, uiCostWindowInf));
                        buttonInforHide.addClick(new HideInformClick(uiCostWindow, uiCostWindowInf));
                        uiWindowDesriprion.addChild(uiCostWindowInf);
                    }
                    uiWindowDesriprion.addChild(uiCostWindow);
                }


                //Добавляем блок с готовой продукцией
                String iconFileProdused = Integer.toString(((Resource) currentRecipe.getOutputs(bonusPercent).get(0)).type.id);
                UIWindow uiWindowProducedResource = new UIWindow(new PointF(djoin, ControlConstants.RESOURCE_WINDOW_Y + 5), imageWindowProduce.getSize(), imageWindowProduce.picture.texture
                        ,uiWindowDesriprion, true, 0, 0, -1L, false, null, "prod_" + iconFileProdused);
                Image imageIcon = ((Resource) currentRecipe.getOutputs(bonusPercent).get(0)).type.image;
                // Outputs without an image still get a tile and a create button, just no icon.
                if (imageIcon != null)
                {
                    uiWindowProducedResource.addChild(new UIImage(new PointF((uiWindowProducedResource.size.x - imageIcon.getWidth()) / 3 + ControlConstants.RESOURCE_ICON_OFFSET_X, (uiWindowProducedResource.size.y - imageIcon.getHeight()) / 3)
                            , imageIcon.picture.texture));
                }
                //кнопка создать
                UIElement uiActivateProduction = new UIButton(new PointF(ControlConstants.CREATE_BUTTON_X, imageWindowProduce.getHeight() - imageButtonCreate.getHeight()), imageButtonCreate.getSize(), imageButtonCreate.picture.texture, uiWindowProducedResource
                        , true, true, imageButtonCreate.picture.texture, iconFileProdused, TextConstants.getCreateText(), ControlConstants.BUTTON_TEXT_SIZE, "#FFF2A3", -2, null);  //activateProduction
                // Activation is attached to the create button and to the whole produced tile, so a
                // tap on either one starts this recipe.
                uiActivateProduction.addClick(new IActivateBuildingClick(position, currentRecipe));

                uiWindowProducedResource.addClick(new IActivateBuildingClick(position, currentRecipe));
                uiWindowProducedResource.addChild(uiActivateProduction);
                //Добавить блок на замок
                //добавляем картинку замка (заблокировать функционал)
                Image imageBlockRecipe = new Image("lock_factory.png");
                // In unlocked rows the lock image is built with its flag false. The locked branch
                // passes true. It is still clickable and is stored for lookup by recipe id.
                UIImage uiViewLocrecipe = new UIImage(new PointF(), imageBlockRecipe.getSize(), imageBlockRecipe.picture.texture, uiWindowDesriprion, false, "lock_" + currentRecipe.getRecipeId());
                // The same explication click is used in both branches.
                uiViewLocrecipe.addClick(new IOpenExplicationWindowClick("", 19));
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
                UIWindow uiWindowDesriprion = new UIWindow(new PointF(0, 0), scroll.getSize(), scroll.picture.texture
                        ,sliderFactory, true, 0, 0, -1L, false, null
                        , "curr_" + ((Resource) currentRecipe.getOutputs(bonusPercent).get(0)).type.id);
                // Locked rows use the same layout and the same names as unlocked rows. They differ
                // in the unscaled time, the create button with no click, and the lock flag set to
                // true.
                uiWindowDesriprion.enabled = true;
                int step = (int) (uiWindowDesriprion.size.x - 4 * imageWindowProduce.getWidth()) / 5;
                int djoin = (int) (step + 3 * (imageWindowProduce.getWidth() + step));
                UIWindow uiWindowName = new UIWindow(new PointF(ControlConstants.RECIPE_NAME_X + step, 0), new PointF(ControlConstants.RECIPE_NAME_WIDTH, ControlConstants.RECIPE_NAME_HEIGHT), null, uiWindowDesriprion, true, 0, 0, -1L, false, null, null);
                uiWindowName.addChild(new UIText(new PointF(0, ControlConstants.RECIPE_NAME_TEXT_Y), new PointF(0, ControlConstants.HEADER_TEXT_HEIGHT), null, null, false, true,
                        ((Resource) currentRecipe.getOutputs(bonusPercent).get(0)).type.name, ControlConstants.RECIPE_NAME_TEXT_SIZE, null, 1, "#FFF2A3", null));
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
                        null, imageTimers.picture.texture, uiTimeWindow, true, null));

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
                        boolean A = CommonHelper.canAfford(((Resource) currentRecipe.getCosts().get(j)).type, ((Resource) currentRecipe.getCosts().get(j)).getValue());
                        if (!A)
                        {
                            uiNotReceivedResourceWindow = new UIWindow(new PointF(shift, ControlConstants.RESOURCE_WINDOW_Y + 5), imageWindowProduce.getSize(), imageWindowProduce.picture.texture
                                    ,uiWindowDesriprion, true, 0, 0, -1L, false, null, "Res" + (j + 1));
                            uiCostWindow = uiNotReceivedResourceWindow;
                            uiNotReceivedResourceWindow = new UIWindow(new PointF(shift, ControlConstants.RESOURCE_WINDOW_Y + 5), imageWindowProduce.getSize(), imageWindowProduce.picture.texture
                                    ,uiWindowDesriprion, false, 6, 300, -1L, false, null, "ResInfo" + (j + 1));
                            uiCostWindowInf = uiNotReceivedResourceWindow;
                        }
                        else
                        {
                            uiReceivedResourceWindow = new UIWindow(new PointF(shift, ControlConstants.RESOURCE_WINDOW_Y + 5), imageWindowReceivedProduce.getSize(), imageWindowReceivedProduce.picture.texture
                                    ,uiWindowDesriprion, true, 0, 0, -1L, false, null, "Res" + (j + 1));
                            uiCostWindow = uiReceivedResourceWindow;
                            uiReceivedResourceWindow = new UIWindow(new PointF(shift, ControlConstants.RESOURCE_WINDOW_Y + 5), imageWindowReceivedProduceInfo.getSize(), imageWindowReceivedProduceInfo.picture.texture
                                    ,uiWindowDesriprion, false, 6, 300, -1L, false, null, "ResInfo" + (j + 1));
                            uiCostWindowInf = uiReceivedResourceWindow;
                        }
                        uiCostWindowInf.enabled = true;
                        uiInfo1 = new UIText(new PointF(ControlConstants.INFO_TEXT_X, ControlConstants.INFO_TEXT_Y), new PointF(uiCostWindowInf.size.x - ControlConstants.INFO_TEXT_MARGIN, uiCostWindowInf.size.y - ControlConstants.INFO_TEXT_MARGIN), null, uiCostWindowInf, false, true,
                                "Need description!", ControlConstants.INFO_TEXT_SIZE, null, 0, "#3F1507", "InformationText");
                        uiCostWindowInf.addChild(uiInfo1);
                        if (((Resource) currentRecipe.getCosts().get(j)).type.description != null && !((Resource) currentRecipe.getCosts().get(j)).type.description.equals(""))
                            uiInfo1.setTextOrBlank(((Resource) currentRecipe.getCosts().get(j)).type.description);
                        String text = ((int) GameState.getResourceAmount(((Resource) currentRecipe.getCosts().get(j)).type) + "/" + (int) ((Resource) currentRecipe.getCosts().get(j)).getValue());
                        //изображение ресурса

                        Image imageResourceIcon = ((Resource) currentRecipe.getCosts().get(j)).type.image;
                        uiCostWindow.addChild(new UIImage(new PointF((uiCostWindow.size.x
                                - imageResourceIcon.getWidth()) / 3 + ControlConstants.RESOURCE_ICON_OFFSET_X, (uiCostWindow.size.y - imageResourceIcon.getHeight()) / 3),
                                imageResourceIcon.picture.texture));

                        Image imageWindowNumberInifo = new Image("window_number.png");
                        UIWindow uiNeedResourseCountWidow = new UIWindow(new PointF(0, ControlConstants.RESOURCE_COUNT_WINDOW_Y), imageWindowNumberInifo.getSize(), imageWindowNumberInifo.picture.texture
                                ,uiCostWindow, true, 0, 0, -1L, false, null, null);
                        UIText uiNeedResourseCount = new UIText(new PointF(0, ControlConstants.RESOURCE_COUNT_TEXT_Y),
                                new PointF(imageWindowNumberInifo.getWidth(), ControlConstants.RESOURCE_COUNT_TEXT_SIZE), null, uiNeedResourseCountWidow, false, true, text,
                                ControlConstants.RESOURCE_COUNT_TEXT_SIZE, null, 1, "#034752", "ResNeedHave" + (j + 1));
                        uiNeedResourseCountWidow.addChild(uiNeedResourseCount);
                        uiCostWindow.addChild(uiNeedResourseCountWidow);

                        String iconFileResource = ((Resource) currentRecipe.getOutputs(bonusPercent).get(0)).type.id + "_" + (j + 1);
                        //кнопка і для отображения окна информации
                        Image imageButton = new Image("button_query.png");
                        UIButton buttonInfoShow = new UIButton(new PointF(uiCostWindow.size.x - imageButton.getWidth(), 0), imageButton.getSize(), imageButton.picture.texture, uiCostWindow, true, true
                                , "button_query_pressed.png", "q_" + iconFileResource, "", 20, 0, null);
                        uiCostWindow.addChild(buttonInfoShow);

                        //кнопка i для сокрытия окна информации
                        Image imageButtonHide = new Image("button_query.png");
                        UIButton buttonInforHide = new UIButton(new PointF(uiCostWindow.size.x - imageButtonHide.getWidth(), 0), imageButtonHide.getSize(), imageButtonHide.picture.texture, uiCostWindow, true, true
                                , "button_query_pressed.png", "r_" + iconFileResource, "", 20, 0, null);
                        uiCostWindowInf.addChild(buttonInforHide);
                        //проверка на количество требуемых ресурсов
                        UIElement uiButton1_2;
                        if (!A)
                        {
                            float c = GameState.getResourceAmount(((Resource) currentRecipe.getCosts().get(j)).type) - ((Resource) currentRecipe.getCosts().get(j)).getValue();
                            int price = (int) Math.abs(((Resource) currentRecipe.getCosts().get(j)).type.priceFactor * c);
                            int f = (int) Math.abs(((Resource) currentRecipe.getCosts().get(j)).getValue() - GameState.getResourceAmount(((Resource) currentRecipe.getCosts().get(j)).type));
                            String iconFileResourceNull = TextConstants.getBuyText() + "         " ;
                            iconFileResource = ((Resource) currentRecipe.getOutputs(bonusPercent).get(0)).type.id + "_" + (j + 1);

                            uiButton1_2 = new UIButton(new PointF(ControlConstants.BUY_BUTTON_X, uiCostWindow.size.y - imageButton3.getHeight()), imageButton3.getSize(), imageButton3.picture.texture, uiCostWindow, true, true
                                    , imageButton3.picture.texture, iconFileResource, iconFileResourceNull, ControlConstants.BUTTON_TEXT_SIZE, "#FFF2A3", ControlConstants.BUY_BUTTON_TEXT_STYLE, null);
                            uiButton1_2.addChild(new UIImage(new PointF(ControlConstants.DIAMOND_ICON_X, ControlConstants.DIAMOND_ICON_Y), almaz.getSize(), almaz.picture.texture, uiButton1_2, true, "almaz"));
                            uiButton1_2.addChild(new UIText(new PointF(ControlConstants.COST_TEXT_X, ControlConstants.COST_TEXT_Y), new PointF(ControlConstants.COST_TEXT_WIDTH, ControlConstants.COST_TEXT_HEIGHT), null
                                    , uiButton1_2, false, true, "" + price, ControlConstants.BUTTON_TEXT_SIZE, null, 1, "#FFF2A3", "costtext" + iconFileResource));
                            uiButton1_2.addClick(new IBuyResClick(2, (Resource) currentRecipe.getCosts().get(j), f, position, currentRecipe));
                            uiCostWindow.addClick(new IBuyResClick(2, (Resource) currentRecipe.getCosts().get(j), f, position, currentRecipe));
                        }
                        else
                        {
                            String iconFileResourceNull = text;
                            iconFileResource = ((Resource) currentRecipe.getOutputs(bonusPercent).get(0)).type.id + "_" + (j + 1);
                            uiButton1_2 = new UIButton(new PointF(ControlConstants.BUY_BUTTON_X, uiCostWindow.size.y - imageButton3.getHeight()), imageButton3.getSize(), imageButton3.picture.texture, uiCostWindow, true, false
                                    , imageButton3.picture.texture, iconFileResource, iconFileResourceNull, ControlConstants.BUTTON_TEXT_SIZE, "#FFF2A3", ControlConstants.BUY_BUTTON_TEXT_STYLE, null);
                            uiButton1_2.addChild(new UIImage(new PointF(ControlConstants.DIAMOND_ICON_X, ControlConstants.DIAMOND_ICON_Y), almaz.getSize(), almaz.picture.texture, uiButton1_2, false, "almaz"));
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
                String iconFileProdused = Integer.toString(((Resource) currentRecipe.getOutputs(bonusPercent).get(0)).type.id);
                UIWindow uiWindowProducedResource = new UIWindow(new PointF(djoin, ControlConstants.RESOURCE_WINDOW_Y + 5), imageWindowProduce.getSize(), imageWindowProduce.picture.texture
                        ,uiWindowDesriprion, true, 0, 0, -1L, false, null, "prod_" + iconFileProdused);
                Image imageIcon = ((Resource) currentRecipe.getOutputs(bonusPercent).get(0)).type.image;
                if (imageIcon != null)
                {
                    uiWindowProducedResource.addChild(new UIImage(new PointF((uiWindowProducedResource.size.x - imageIcon.getWidth()) / 3 + ControlConstants.RESOURCE_ICON_OFFSET_X, (uiWindowProducedResource.size.y - imageIcon.getHeight()) / 3)
                            , imageIcon.picture.texture));
                }
                // This create button gets no click, so locked rows cannot start production from it
                // or from the tile.
                uiWindowProducedResource.addChild(new UIButton(new PointF(ControlConstants.CREATE_BUTTON_X, imageWindowProduce.getHeight() - imageButtonCreate.getHeight()), imageButtonCreate.getSize(), imageButtonCreate.picture.texture, uiWindowProducedResource
                        , true, true, imageButtonCreate.picture.texture, iconFileProdused, TextConstants.getCreateText(), ControlConstants.BUTTON_TEXT_SIZE, "#FFF2A3", -2, null));
                //Добавить блок на замок
                //добавляем картинку замка (заблокировать функционал)
                Image imageBlockRecipe = new Image("lock_factory.png");
                UIImage uiViewLocrecipe = new UIImage(new PointF(), imageBlockRecipe.getSize(), imageBlockRecipe.picture.texture, uiWindowDesriprion, true, "lock_" + currentRecipe.getRecipeId());
                //запилить клик
                uiViewLocrecipe.addClick(new IOpenExplicationWindowClick("", 19));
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
            updateRecipeButtons(position, null, true);
    }
}
