package com.solvadex.game.UI;

import android.graphics.PointF;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.ObjectTypes;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.Click;
import com.solvadex.game.UI.clicks.IBuyAllResClick;
import com.solvadex.game.UI.clicks.IMoveCharacterToObject;
import com.solvadex.game.UI.clicks.IReverseBuildingClick;
import com.solvadex.game.UI.clicks.IShowNormalStateClick;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.BuildingInfo;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Resource;

import java.util.ArrayList;

public class ControlHelper {

    @SuppressWarnings("WeakerAccess")
    public static UIText sharedText;

    public static void showNeedResource(AnimatedObjectPosition position, String featureName, Resource resource) {
        UIWindow window = (UIWindow) WindowManager2.getInstance().getControl("NeedWindow");
        ((UIImage) window.findById("Img")).setImage(resource.type.icon, true);
        PointF imgpos = new PointF();
        // The image is centred inside the "Res" element using the icon's own dimensions.
        imgpos.x = (window.findById("Res").size.x - resource.type.icon.getWidth()) / 2;
        imgpos.y = (window.findById("Res").size.y - resource.type.icon.getHeight()) / 2;
        ((UIImage) window.findById("Img")).setPosition(imgpos);
        ((UIText) window.findById("Text")).setTextOrBlank(TextConstants.getTextBy() + " " + resource.type.name +"?");
        ((UIButton) window.findById("GiveBtn")).setClickListener(new IMoveCharacterToObject(position));
        window.activate();
    }

    public static void showFinalizeBuilding(BuildingInfo building) {
        UIElement window = WindowManager2.getInstance().getControl("FinalizeBuilding");
        ArrayList buildingCost = CommonHelper.getBuildingCost(building);
        float expanseRes = 0;
        int missingResCount = 0;
        boolean enough = true;

        // Slot ids start at 1 ("ResName1", "Img1" and so on), so the window needs a numbered slot
        // for every cost entry.
        for(int i = 1; i <= buildingCost.size(); i++){
            Resource res = (Resource) buildingCost.get(i-1);
            ((UIText) window.findById("ResName"+i)).setTextOrBlank(res.type.name);
            ((UIImage)window.findById("Img"+i)).setImage(res.type.icon,false);
            PointF imgpos = new PointF();
            // Every icon is centred against the size of "Res1", so all slots are assumed to be the
            // same size. For example, a slot 100 wide and an icon 60 wide give x = 20.
            imgpos.x = (window.findById("Res1").size.x - res.type.icon.getWidth()) / 2;
            imgpos.y = ((window.findById("Res1").size.y - res.type.icon.getHeight()) / 2)+ControlConstants.resourceIconOffsetY;
            ((UIImage)window.findById("Img"+i)).setPosition(imgpos);
            ((UIText) window.findById("ResCount"+i)).setTextOrBlank(((int) GameState.getResourceAmount(res.type))+"/"+((int)res.getValue()));
            if(CommonHelper.canAfford(res.type,res.getValue())){
                ((UIWindow)window.findById("Res"+i)).setImage("window_received_fin.png");
                ((UIText)window.findById("ResEnough"+i)).activate();
                window.findById("NotResEnough"+i).deactivate();
                // A slot that is already covered gets no click listener.
                window.findById("Res"+i).setClickListener((Click) null);
            }
            else{
                // missingResCount is only counted and is not read afterwards.
                missingResCount++;
                ((UIWindow)window.findById("Res"+i)).setImage("objects3.png");
                ((UIText)window.findById("ResEnough"+i)).deactivate();
                window.findById("NotResEnough"+i).deactivate();
                // The gem price is per unit of the missing resource.
                float gemcost = res.type.gemPrice;
                // This value is positive here because canAfford was false.
                float missingres = res.getValue()-GameState.getResourceAmount(res.type);
                expanseRes += missingres * gemcost;
                enough = false;
            }
        }
        if(enough){
            window.findById("Star").deactivate();
            window.findById("NoFinish").deactivate();
            window.findById("Finish").activate();
            ((UIButton) window.findById("NoFinish")).setText(TextConstants.getTextFinish());
        }
        else{
            // Half the gem price of everything missing, truncated toward zero and raised to at
            // least 1, so the "buy all" price never reads 0. For example, 3 missing units at
            // gemPrice 5 cost 15, and half of that, 7.5, becomes 7.
            float gemsCount = (int) (float) (expanseRes * 0.5);
            if(gemsCount < 1){
                gemsCount = 1;
            }
            ((UIButton) window.findById("NoFinish")).setText(TextConstants.getTextBuyAll());
            ((UIText)window.findById("StarText")).setTextOrBlank(Integer.toString((int) gemsCount));
            window.findById("Star").enabled = true;
            window.findById("Star").activate();
            window.findById("Finish").deactivate();
            window.findById("NoFinish").activate();
            window.findById("NoFinish").setClickListener(new IBuyAllResClick(building));
            window.findById("Star").setClickListener(new IBuyAllResClick(building));
        }
    }

    public static void showConstructorMenu(ObjectPosition clicked) { //строительное меню
        // Mode 1 marks the constructor interface until something resets it.
        GameState.interfaceMode =1 ;
        // Open windows are closed before the regular HUD controls are hidden.
        WindowManager2.getInstance().closeWindows(); //закрываем все открытые окна
        WindowManager2.getInstance().getControl("ShopButton").deactivate();
        WindowManager2.getInstance().getControl("QuestsButton").deactivate();
        WindowManager2.getInstance().getControl("SettingsButton").deactivate();
        WindowManager2.getInstance().getControl("StatusWindow").deactivate();
        WindowManager2.getInstance().getControl("QuestIcons").deactivate();
        WindowManager2.getInstance().getControl("ShopBackButton").activate();

        ((UIWindow) WindowManager2.getInstance().getControl("ConstructorModeTitle")).makeVisible();
        UIElement shopWindow = WindowManager2.getInstance().getControl("ShopButtonConstructorFundament");
        UIElement sellButton = shopWindow.findById("SellButton1");
        UIElement warehouseButton = shopWindow.findById("WarehouseButton1");
        // Both buttons start disabled, so they stay that way when no object was clicked.
        sellButton.setEnabled(false);
        warehouseButton.setEnabled(false);
        shopWindow.activate();
        if (clicked != null) {
            UIWindow wnd = (UIWindow) WindowManager2.getInstance().getControl("Constructor");
            wnd.attachTo(clicked, 3, 3);
            wnd.findById("ConstructorB2").setClickListener(new IReverseBuildingClick(clicked));
            ((UIButton) wnd.findById("ConstructorB3")).setClickListener(new IShowNormalStateClick());

            wnd.activate();

            // This switch sets both buttons for every state. The checks after it can only disable
            // them, so it must run first or it would undo them.
            switch(clicked.state){
                case 0:
                    sellButton.setEnabled(true);
                    warehouseButton.setEnabled(true);
                    break;
                case 1:
                    sellButton.setEnabled(false);
                    warehouseButton.setEnabled(false);
                    break;
                case 2:
                    sellButton.setEnabled(true);
                    warehouseButton.setEnabled(false);
                    break;
                case 3:
                    sellButton.setEnabled(false);
                    warehouseButton.setEnabled(false);
                    break;
                case 4:
                    sellButton.setEnabled(true);
                    warehouseButton.setEnabled(true);
                    break;
                case 5:
                    sellButton.setEnabled(false);
                    warehouseButton.setEnabled(false);
                    break;
                case 6:
                    sellButton.setEnabled(false);
                    warehouseButton.setEnabled(false);
                    break;
                default:
                    sellButton.setEnabled(true);
                    warehouseButton.setEnabled(true);
                    break;
            }

            // While actionState is 1 or 2, only houses keep the buttons the state switch gave
            // them.
            switch (clicked.actionState){
                case 1:
                    if(((MapObject)clicked.mapObject).sprite != ObjectTypes.OBJECT_TYPE_HOUSE){
                        sellButton.setEnabled(false);
                        warehouseButton.setEnabled(false);
                    }
                    break;
                case 2:
                    if(((MapObject)clicked.mapObject).sprite != ObjectTypes.OBJECT_TYPE_HOUSE) {
                        sellButton.setEnabled(false);
                        warehouseButton.setEnabled(false);
                    }
                    break;
            }

            // With null attributes there is no sellable restriction and the earlier result stands.
            if(clicked.attributes != null && !clicked.attributes.sellable){
                sellButton.enabled = false;
            }
            if(GameState.objectsCharNeedEvents.containsKey(GameState.buildingPosition)){
                sellButton.enabled = false;
                warehouseButton.enabled = false;
            }
            if(GameState.buildingPosition.attributes != null && !GameState.buildingPosition.attributes.storable){
                warehouseButton.enabled = false;
            }
        }
    }

    public static void showDecorBonus(ObjectPosition attachTo, float procentage) {
        // the bonus label is shown only once per object
        if (attachTo.linkedObjects != null){
            // This finds an existing label by the identifier given at construction below, so the
            // two strings must match. Every linked object is cast to UIElement.
            for (Object item: attachTo.linkedObjects){
                UIElement e = (UIElement) item;
                if(e.identifier != null && e.identifier.equals("decorWnd"))
                    return;
            }
        }
        UIWindow wnd = new UIWindow(null, new PointF(ControlConstants.decorWindowSize,ControlConstants.decorWindowSize), null, null, true, 0, 0, -1L, false, null, "decorWnd");
        wnd.setEnabled(false);
        // The percentage is truncated, so 12.9 shows as "+12%".
        String text = "+" + (int) procentage + "%";
        UIText uiText = new UIText(new PointF(0,0),new PointF(ControlConstants.decorWindowSize,ControlConstants.decorWindowSize), null, wnd, false, true, text, ControlConstants.decorTextSize, null, 1, "#ffffff", null);
        wnd.addChild(uiText);
        wnd.attachTo(attachTo);
        WindowManager2.getInstance().addControl(wnd);
        wnd.activate();
    }

}
