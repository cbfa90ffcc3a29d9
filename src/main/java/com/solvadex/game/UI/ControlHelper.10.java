package com.solvadex.game.UI;

import android.graphics.PointF;
import com.solvadex.game.BuildingCategory;
import com.solvadex.game.ItemType;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.HideInformClick;
import com.solvadex.game.UI.clicks.IGetBuildingClick;
import com.solvadex.game.UI.clicks.IOpenSellResWndClick;
import com.solvadex.game.UI.clicks.ISellAllProductsClick;
import com.solvadex.game.UI.clicks.ITapClick;
import com.solvadex.game.UI.clicks.ShowInformClick;
import com.solvadex.game.data.BuildingInfo;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ItemData;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.graphics.Image;
import java.util.Map;

/**
 * Static helpers that rebuild the shop window's contents. Everything here works on the shared
 * "ShopWindow" control and on static fields of GameState.
 */
public class ControlHelper {
    public static UIText uiText;

    //функция показа товаров в категории
    public static void showShopCategory(int category) {
        // Switches the shop window to one category code and refills it. Codes 0 and 1 show a
        // caption instead of tab buttons. Codes 2 and 3 share a two-button bar, and so do 6 and
        // 13. Codes 4, 11 and 12 share a three-button bar, and so do the warehouse codes 8, 9 and
        // 10. Any other code falls to the default case, which leaves the tab bar and slides as the
        // previous call left them. lastSelectedId and gameMode are written before the window
        // lookup, so they change even when the window does not exist.
        GameState.lastSelectedId = category;
        GameState.gameMode = 0;
        // Without a "ShopWindow" control nothing else happens. Every id looked up below is cast
        // and used with no null check, so the window must contain each of them with the matching
        // type.
        UIElement e2 = WindowManager2.getInstance().getControl("ShopWindow");
        if (e2 != null) {
            // "Warehouse" receives the building tiles for code 10, "WarehouseProduct" the product
            // tiles for code 9 and "WarehouseIngridient" the resource tiles for code 8.
            UISlide s_res = (UISlide) e2.findById("Warehouse");
            UISlide s_products = (UISlide) e2.findById("WarehouseProduct");
            UISlide s_ingridients = (UISlide) e2.findById("WarehouseIngridient");
            UISlide shopAtracts = (UISlide) e2.findById("ShopAttraction");
            UISlide shopHouses = (UISlide) e2.findById("ShopHouse");
            UISlide shopFacts = (UISlide) e2.findById("ShopFactory");
            UISlide shopMines = (UISlide) e2.findById("ShopMine");
            UISlide shopDecorations = (UISlide) e2.findById("ShopDecoration");


            UISlide shopDecorStatues = (UISlide) e2.findById("ShopDecorationStatue");
            UISlide shopDecorRoads = (UISlide) e2.findById("ShopDecorationRoad");
            UISlide shopPremium = (UISlide) e2.findById("ShopSliderPremium");
            UISlide shopChests = (UISlide) e2.findById("ShopSliderChest");

            // These three slides are filled with addItem further down on every call that reaches
            // those branches, so they are reset before anything is added.
            s_res.reset2();
            s_products.reset2();
            s_ingridients.reset2();
            UIText shopHeaderCaption = (UIText)e2.findById("ShopTitle");

            UIElement shopCategoryZone = e2.findById("CategoryZone");
            UIText shopCategoryZoneCaption = (UIText)e2.findById("CategoryZoneText");
            UIButton shopCategoryButton1 = (UIButton) e2.findById("Category1");
            UIButton shopCategoryButton2 = (UIButton) e2.findById("Category2");
            UIButton shopCategoryButton3 = (UIButton) e2.findById("Category3");
            UIButton sellAllButton = (UIButton) e2.findById("SellAll");
            // Sell-all starts disabled on every call. Only the product pass for code 9 can turn it
            // back on, and only when the summed price is non-zero.
            sellAllButton.active = false;

            // Each case rewrites the images, positions and listeners of the tab buttons because
            // the same three buttons serve every group. GameState.currentButton is always set to
            // the button whose ITapClick carries the code being shown; for example, code 11 marks
            // button 3, which taps back to 11. Each case activates and enables exactly one slide
            // and deactivates all the others.
            switch (category) {
                case 11: // статуи
                    shopHeaderCaption.setTextOrBlank(BuildingCategory.BUILDING_CATEGORY_DECORATION_STATUE.Title());
                    shopCategoryButton1.activate();
                    shopCategoryButton2.activate();
                    shopCategoryButton3.activate();
                    shopCategoryButton1.setPressedImage(new Image("flowersbtn_pressed.png"), true);
                    shopCategoryButton1.setImage(new Image("flowersbtn.png"));
                    shopCategoryButton2.setPressedImage(new Image("decorbtn_pressed.png"), true);
                    shopCategoryButton2.setImage(new Image("decorbtn.png"));
                    shopCategoryButton3.setPressedImage(new Image("statuebtn_pressed.png"), true);
                    shopCategoryButton3.setImage(new Image("statuebtn.png"));
                    // All three decoration codes store the same state id, 4.
                    GameState.shopTapStateId = 4;
                    GameState.currentButton = shopCategoryButton3;

                    // Three-button layout centred on button 2. Button 1 ends at button 2's left
                    // edge and button 3 starts at its right edge, each pulled in so neighbours
                    // overlap by one pixel. With a zone 300 wide and buttons 60 wide: button 1 at
                    // 60 (to 120), button 2 at 119 (to 179), button 3 at 178.
                    shopCategoryButton1.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - shopCategoryButton1.size.x;
                    shopCategoryButton2.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - 1;
                    shopCategoryButton3.position.x = shopCategoryZone.size.x / 2 + shopCategoryButton2.size.x / 2 - 2;
                    shopCategoryButton1.setClickListener(new ITapClick(4));
                    shopCategoryButton2.setClickListener(new ITapClick(12));
                    shopCategoryButton3.setClickListener(new ITapClick(11));

                    shopCategoryZoneCaption.deactivate();
                    s_res.deactivate();
                    s_products.deactivate();
                    s_ingridients.deactivate();
                    shopAtracts.deactivate();
                    shopHouses.deactivate();
                    shopFacts.deactivate();
                    shopMines.deactivate();
                    shopDecorations.deactivate();
                    shopDecorStatues.activate();
                    shopDecorStatues.setEnabled(true);
                    shopDecorRoads.deactivate();
                    shopPremium.deactivate();
                    shopChests.deactivate();
                    break;
                case 12: // дороги
                    shopHeaderCaption.setTextOrBlank(BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD.Title());
                    shopCategoryButton1.activate();
                    shopCategoryButton2.activate();
                    shopCategoryButton3.activate();
                    shopCategoryButton1.setPressedImage(new Image("flowersbtn_pressed.png"), true);
                    shopCategoryButton1.setImage(new Image("flowersbtn.png"));
                    shopCategoryButton2.setPressedImage(new Image("decorbtn_pressed.png"), true);
                    shopCategoryButton2.setImage(new Image("decorbtn.png"));
                    shopCategoryButton3.setPressedImage(new Image("statuebtn_pressed.png"), true);
                    shopCategoryButton3.setImage(new Image("statuebtn.png"));
                    GameState.shopTapStateId = 4;
                    GameState.currentButton = shopCategoryButton2;

                    shopCategoryButton1.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - shopCategoryButton1.size.x;
                    shopCategoryButton2.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - 1;
                    shopCategoryButton3.position.x = shopCategoryZone.size.x / 2 + shopCategoryButton2.size.x / 2 - 2;
                    shopCategoryButton1.setClickListener(new ITapClick(4));
                    shopCategoryButton2.setClickListener(new ITapClick(12));
                    shopCategoryButton3.setClickListener(new ITapClick(11));

                    shopCategoryZoneCaption.deactivate();
                    s_res.deactivate();
                    s_products.deactivate();
                    s_ingridients.deactivate();
                    shopAtracts.deactivate();
                    shopHouses.deactivate();
                    shopFacts.deactivate();
                    shopMines.deactivate();
                    shopDecorations.deactivate();
                    shopDecorStatues.deactivate();
                    shopDecorRoads.activate();
                    shopDecorRoads.setEnabled(true);
                    shopPremium.deactivate();
                    shopChests.deactivate();
                    break;
                case 4: // декорации
                    shopCategoryZoneCaption.deactivate();
                    shopHeaderCaption.setTextOrBlank(BuildingCategory.BUILDING_CATEGORY_DECORATION.Title());
                    shopCategoryButton1.activate();
                    shopCategoryButton2.activate();
                    shopCategoryButton3.activate();
                    shopCategoryButton1.setPressedImage(new Image("flowersbtn_pressed.png"), true);
                    shopCategoryButton1.setImage(new Image("flowersbtn.png"));
                    shopCategoryButton2.setPressedImage(new Image("decorbtn_pressed.png"), true);
                    shopCategoryButton2.setImage(new Image("decorbtn.png"));
                    shopCategoryButton3.setPressedImage(new Image("statuebtn_pressed.png"), true);
                    shopCategoryButton3.setImage(new Image("statuebtn.png"));
                    GameState.shopTapStateId = 4;
                    GameState.currentButton = shopCategoryButton1;

                    shopCategoryButton1.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - shopCategoryButton1.size.x;
                    shopCategoryButton2.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - 1;
                    shopCategoryButton3.position.x = shopCategoryZone.size.x / 2 + shopCategoryButton2.size.x / 2 - 2;
                    shopCategoryButton1.setClickListener(new ITapClick(4));
                    shopCategoryButton2.setClickListener(new ITapClick(12));
                    shopCategoryButton3.setClickListener(new ITapClick(11));

                    s_res.deactivate();
                    s_products.deactivate();
                    s_ingridients.deactivate();
                    shopAtracts.deactivate();
                    shopHouses.deactivate();
                    shopFacts.deactivate();
                    shopMines.deactivate();
                    shopDecorations.activate();
                    shopDecorations.setEnabled(true);
                    shopDecorStatues.deactivate();
                    shopDecorRoads.deactivate();
                    shopPremium.deactivate();
                    shopChests.deactivate();

                    break;

                case 8: // склад: ресурсы
                    shopCategoryZoneCaption.deactivate();

                    shopHeaderCaption.setTextOrBlank(TextConstants.getWarehouseTitle());
                    shopCategoryButton1.activate();
                    shopCategoryButton2.activate();
                    shopCategoryButton3.activate();
                    shopCategoryButton1.setPressedImage(new Image("housebtn_pressed.png"), true);
                    shopCategoryButton1.setImage(new Image("housebtn.png"));
                    shopCategoryButton2.setPressedImage(new Image("resbtn_pressed.png"), true);
                    shopCategoryButton2.setImage(new Image("resbtn.png"));
                    shopCategoryButton3.setPressedImage(new Image("prembtn_pressed.png"), true);
                    shopCategoryButton3.setImage(new Image("prembtn.png"));
                    // The warehouse tabs share state id 10 whichever of 8, 9 or 10 is shown. Their
                    // button images differ from the decoration bar, but the layout is the same.
                    GameState.shopTapStateId = 10;
                    GameState.currentButton = shopCategoryButton2;

                    // изменим координаты
                    shopCategoryButton1.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - shopCategoryButton1.size.x;
                    shopCategoryButton2.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - 1;
                    shopCategoryButton3.position.x = shopCategoryZone.size.x / 2 + shopCategoryButton2.size.x / 2 - 2;

                    shopCategoryButton1.setClickListener(new ITapClick(10));
                    shopCategoryButton2.setClickListener(new ITapClick(8));
                    shopCategoryButton3.setClickListener(new ITapClick(9));
                    s_res.deactivate();
                    s_products.deactivate();
                    s_ingridients.activate();
                    s_ingridients.setEnabled(true);
                    shopAtracts.deactivate();
                    shopHouses.deactivate();
                    shopFacts.deactivate();
                    shopMines.deactivate();
                    shopDecorations.deactivate();
                    shopDecorStatues.deactivate();
                    shopDecorRoads.deactivate();
                    shopPremium.deactivate();
                    shopChests.deactivate();
                    break;

                case 9: // склад: продукты
                    shopCategoryZoneCaption.deactivate();

                    shopHeaderCaption.setTextOrBlank(TextConstants.getWarehouseTitle());
                    shopCategoryButton1.activate();
                    shopCategoryButton2.activate();
                    shopCategoryButton3.activate();
                    shopCategoryButton1.setPressedImage(new Image("housebtn_pressed.png"), true);
                    shopCategoryButton1.setImage(new Image("housebtn.png"));
                    shopCategoryButton2.setPressedImage(new Image("resbtn_pressed.png"), true);
                    shopCategoryButton2.setImage(new Image("resbtn.png"));
                    shopCategoryButton3.setPressedImage(new Image("prembtn_pressed.png"), true);
                    shopCategoryButton3.setImage(new Image("prembtn.png"));
                    GameState.shopTapStateId = 10;
                    GameState.currentButton = shopCategoryButton3;
                    // изменим координаты
                    shopCategoryButton1.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - shopCategoryButton1.size.x;
                    shopCategoryButton2.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - 1;
                    shopCategoryButton3.position.x = shopCategoryZone.size.x / 2 + shopCategoryButton2.size.x / 2 - 2;

                    shopCategoryButton1.setClickListener(new ITapClick(10));
                    shopCategoryButton2.setClickListener(new ITapClick(8));
                    shopCategoryButton3.setClickListener(new ITapClick(9));
                    s_res.deactivate();
                    s_ingridients.deactivate();
                    s_products.activate();
                    s_products.setEnabled(true);
                    shopAtracts.deactivate();
                    shopHouses.deactivate();
                    shopFacts.deactivate();
                    shopMines.deactivate();
                    shopDecorations.deactivate();
                    shopDecorStatues.deactivate();
                    shopDecorRoads.deactivate();
                    shopPremium.deactivate();
                    shopChests.deactivate();
                    break;
                case 10: // склад: здания
                    shopCategoryZoneCaption.deactivate();

                    shopHeaderCaption.setTextOrBlank(TextConstants.getWarehouseTitle());
                    shopCategoryButton1.activate();
                    shopCategoryButton2.activate();
                    shopCategoryButton3.activate();
                    shopCategoryButton1.setPressedImage(new Image("housebtn_pressed.png"), true);
                    shopCategoryButton1.setImage(new Image("housebtn.png"));
                    shopCategoryButton2.setPressedImage(new Image("resbtn_pressed.png"), true);
                    shopCategoryButton2.setImage(new Image("resbtn.png"));
                    shopCategoryButton3.setPressedImage(new Image("prembtn_pressed.png"), true);
                    shopCategoryButton3.setImage(new Image("prembtn.png"));
                    GameState.shopTapStateId = 10;
                    GameState.currentButton = shopCategoryButton1;
                    // изменим координаты
                    shopCategoryButton1.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - shopCategoryButton1.size.x;
                    shopCategoryButton2.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton2.size.x / 2 - 1;
                    shopCategoryButton3.position.x = shopCategoryZone.size.x / 2 + shopCategoryButton2.size.x / 2 - 2;

                    shopCategoryButton1.setClickListener(new ITapClick(10));
                    shopCategoryButton2.setClickListener(new ITapClick(8));
                    shopCategoryButton3.setClickListener(new ITapClick(9));

                    s_res.activate();
                    s_res.setEnabled(true);
                    s_products.deactivate();
                    s_ingridients.deactivate();
                    shopAtracts.deactivate();
                    shopHouses.deactivate();
                    shopFacts.deactivate();
                    shopMines.deactivate();
                    shopDecorations.deactivate();
                    shopDecorStatues.deactivate();
                    shopDecorRoads.deactivate();
                    shopPremium.deactivate();
                    shopChests.deactivate();
                    break;
                case 2: // фабрики
                    shopHeaderCaption.setTextOrBlank(TextConstants.getProductionTitle());
                    shopCategoryButton1.setPressedImage(new Image("minebtn_pressed.png"), true);
                    shopCategoryButton1.setImage(new Image("minebtn.png"));
                    shopCategoryButton2.setPressedImage(new Image("factorybtn_pressed.png"), true);
                    shopCategoryButton2.setImage(new Image("factorybtn.png"));
                    GameState.shopTapStateId = 3;
                    GameState.currentButton = shopCategoryButton2;
                    shopCategoryZoneCaption.deactivate();
                    shopCategoryButton1.activate();
                    shopCategoryButton2.activate();
                    shopCategoryButton3.deactivate();
                    // Two-button layout. Button 1 ends at the zone's centre and button 2 starts
                    // one pixel left of it, so the two overlap by one pixel. With a zone 300 wide
                    // and buttons 60 wide: button 1 at 90 (to 150), button 2 at 149. Button 3 is
                    // deactivated but keeps whatever images and listener the last three-button
                    // case gave it.
                    shopCategoryButton1.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton1.size.x;
                    shopCategoryButton2.position.x = shopCategoryZone.size.x / 2 - 1;
                    shopCategoryButton1.setClickListener(new ITapClick(3));
                    shopCategoryButton2.setClickListener(new ITapClick(2));

                    s_res.deactivate();
                    s_products.deactivate();
                    s_ingridients.deactivate();
                    shopAtracts.deactivate();
                    shopHouses.deactivate();
                    shopFacts.activate();
                    shopFacts.setEnabled(true);
                    shopMines.deactivate();
                    shopDecorations.deactivate();
                    shopDecorStatues.deactivate();
                    shopDecorRoads.deactivate();
                    shopPremium.deactivate();
                    shopChests.deactivate();
                    break;
                case 3: // шахты
                    shopHeaderCaption.setTextOrBlank(TextConstants.getProductionTitle());
                    shopCategoryButton1.setPressedImage(new Image("minebtn_pressed.png"), true);
                    shopCategoryButton1.setImage(new Image("minebtn.png"));
                    shopCategoryButton2.setPressedImage(new Image("factorybtn_pressed.png"), true);
                    shopCategoryButton2.setImage(new Image("factorybtn.png"));
                    GameState.shopTapStateId = 3;
                    GameState.currentButton = shopCategoryButton1;
                    shopCategoryZoneCaption.deactivate();
                    shopCategoryButton1.activate();
                    shopCategoryButton2.activate();
                    shopCategoryButton3.deactivate();
                    shopCategoryButton1.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton1.size.x;
                    shopCategoryButton2.position.x = shopCategoryZone.size.x / 2 - 1;
                    shopCategoryButton1.setClickListener(new ITapClick(3));
                    shopCategoryButton2.setClickListener(new ITapClick(2));

                    s_res.deactivate();
                    s_products.deactivate();
                    s_ingridients.deactivate();
                    shopAtracts.deactivate();
                    shopHouses.deactivate();
                    shopFacts.deactivate();
                    shopMines.activate();
                    shopMines.setEnabled(true);
                    shopDecorations.deactivate();
                    shopDecorStatues.deactivate();
                    shopDecorRoads.deactivate();
                    shopPremium.deactivate();
                    shopChests.deactivate();
                    break;
                case 0: // аттракционы
                    shopHeaderCaption.setTextOrBlank(BuildingCategory.BUILDING_CATEGORY_ATTRACTION.Title());
                    // Codes 0 and 1 hide all tab buttons and show the zone caption instead. Every
                    // other case deactivates that caption.
                    shopCategoryButton1.deactivate();
                    shopCategoryButton2.deactivate();
                    shopCategoryButton3.deactivate();
                    shopCategoryZoneCaption.setTextOrBlank(TextConstants.getAttractionsCaption());
                    shopCategoryZoneCaption.activate();

                    s_res.deactivate();
                    s_products.deactivate();
                    s_ingridients.deactivate();
                    shopAtracts.activate();
                    shopAtracts.setEnabled(true);
                    shopHouses.deactivate();
                    shopFacts.deactivate();
                    shopMines.deactivate();
                    shopDecorations.deactivate();
                    shopDecorStatues.deactivate();
                    shopDecorRoads.deactivate();
                    shopPremium.deactivate();
                    shopChests.deactivate();
                    break;
                case 1: // дома
                    shopCategoryButton1.deactivate();
                    shopCategoryButton2.deactivate();
                    shopCategoryButton3.deactivate();
                    shopCategoryZoneCaption.setTextOrBlank(TextConstants.getHousesCaption());
                    shopCategoryZoneCaption.activate();
                    shopHeaderCaption.setTextOrBlank(BuildingCategory.BUILDING_CATEGORY_HOUSE.Title());

                    s_res.deactivate();
                    s_products.deactivate();
                    s_ingridients.deactivate();
                    shopAtracts.deactivate();
                    shopHouses.activate();
                    shopHouses.setEnabled(true);
                    shopFacts.deactivate();
                    shopMines.deactivate();
                    shopDecorations.deactivate();
                    shopDecorStatues.deactivate();
                    shopDecorRoads.deactivate();
                    shopPremium.deactivate();
                    shopChests.deactivate();
                    break;
                case 6: // премиум
                    shopCategoryZoneCaption.deactivate();
                    // изменим заголовок магазина
                    shopHeaderCaption.setTextOrBlank(BuildingCategory.BUILDING_CATEGORY_PREMIUM.Title());
                    // изменим вид кнопок магазина
                    shopCategoryButton1.setPressedImage(new Image("premchestbtn.png"), true);
                    shopCategoryButton1.setImage(new Image("premchestbtn_pressed.png"));
                    shopCategoryButton2.setPressedImage(new Image("premdecbtn.png"), true);
                    shopCategoryButton2.setImage(new Image("premdecbtn_pressed.png"));

                    // Unlike the other paired tabs, the two premium codes store different state
                    // ids, 6 here and 13 in the next case.
                    GameState.shopTapStateId = 6;
                    GameState.currentButton = shopCategoryButton2;
                    shopCategoryButton1.activate();
                    shopCategoryButton2.activate();
                    shopCategoryButton3.deactivate();
                    // изменим координаты
                    shopCategoryButton1.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton1.size.x;
                    shopCategoryButton2.position.x = shopCategoryZone.size.x / 2 - 1;

                    shopCategoryButton1.setClickListener(new ITapClick(13));
                    shopCategoryButton2.setClickListener(new ITapClick(6));

                    s_res.deactivate();
                    s_products.deactivate();
                    s_ingridients.deactivate();
                    shopAtracts.deactivate();
                    shopHouses.deactivate();
                    shopFacts.deactivate();
                    shopMines.deactivate();
                    shopDecorations.deactivate();
                    shopDecorStatues.deactivate();
                    shopDecorRoads.deactivate();
                    shopPremium.activate();
                    shopPremium.setEnabled(true);
                    shopChests.deactivate();
                    break;
                case 13: // премиум сундуки
                    shopCategoryZoneCaption.deactivate();
                    // изменим заголовок магазина
                    shopHeaderCaption.setTextOrBlank(BuildingCategory.BUILDING_CATEGORY_PREMIUM.Title());
                    // изменим вид кнопок магазина
                    shopCategoryButton1.setPressedImage(new Image("premchestbtn.png"), true);
                    shopCategoryButton1.setImage(new Image("premchestbtn_pressed.png"));
                    shopCategoryButton2.setPressedImage(new Image("premdecbtn.png"), true);
                    shopCategoryButton2.setImage(new Image("premdecbtn_pressed.png"));

                    GameState.shopTapStateId = 13;
                    GameState.currentButton = shopCategoryButton1;
                    shopCategoryButton1.activate();
                    shopCategoryButton2.activate();
                    shopCategoryButton3.deactivate();
                    // изменим координаты
                    shopCategoryButton1.position.x = shopCategoryZone.size.x / 2 - shopCategoryButton1.size.x;
                    shopCategoryButton2.position.x = shopCategoryZone.size.x / 2 - 1;

                    shopCategoryButton1.setClickListener(new ITapClick(13));
                    shopCategoryButton2.setClickListener(new ITapClick(6));

                    s_res.deactivate();
                    s_products.deactivate();
                    s_ingridients.deactivate();
                    shopAtracts.deactivate();
                    shopHouses.deactivate();
                    shopFacts.deactivate();
                    shopMines.deactivate();
                    shopDecorations.deactivate();
                    shopDecorStatues.deactivate();
                    shopDecorRoads.deactivate();
                    shopPremium.deactivate();
                    shopChests.activate();
                    shopChests.setEnabled(true);
                    break;
                // Unknown codes change no widget in the switch, yet the flag lookup after it still
                // runs with this code.
                default:
                    break;
            }

            // Code 10 lists buildings held in the warehouse, one tile per map entry, with the
            // entry's value as the count shown. When the map is null, code 10 skips both listing
            // branches and reaches the flag check at the end instead.
            if ((category == 10) && (GameState.warehouseBuildings != null))
            {
                for (Map.Entry<ObjectPosition, Integer> entry : GameState.warehouseBuildings.entrySet()) {
                    // The key's mapObject is cast to MapObject, and its buildingInfo and name both
                    // feed the tile, so every key must carry one.
                    BuildingInfo info = ((MapObject)entry.getKey().mapObject).buildingInfo;
                    //Создаем окно магазина
                    Image shopWnd = new Image("window_construction.png");
                    // Each tile is a holder without texture that carries two faces of the same
                    // size: the front face childWnd and the info face childWnd1, which is built
                    // inactive. Control ids are formed from the object's name ("wnd" + name,
                    // "wndinf" + name), so two entries with the same name yield the same ids.
                    UIWindow parentWnd = new UIWindow(new PointF(0, 0),
                            shopWnd.getSize(),
                            null,
                            s_res, true, 0, 0, -1L, false, null, ((MapObject)entry.getKey().mapObject).name);

                    //Создаем окно магазина
                    UIWindow childWnd = new UIWindow(new PointF(0, 0),
                            shopWnd.getSize(),
                            shopWnd.texture.picture,
                            parentWnd, true, 0, 0, -1L, false, null, "wnd" + ((MapObject)entry.getKey().mapObject).name);

                    UIWindow childWnd1 = new UIWindow(new PointF(0, 0),
                            shopWnd.getSize(),
                            shopWnd.texture.picture,
                            parentWnd, false, 6, 300, -1L, false, null, "wndinf" + ((MapObject)entry.getKey().mapObject).name);

                    // The placeholder text stays when the brief description is null or empty.
                    UIText test = new UIText(new PointF(ControlConstants.INFO_TEXT_X, ControlConstants.INFO_TEXT_Y),
                            new PointF(childWnd1.size.x - ControlConstants.INFO_TEXT_MARGIN_X, childWnd1.size.y - ControlConstants.INFO_TEXT_MARGIN_Y),
                            null, childWnd1,false,true, "Need description!", ControlConstants.TEXT_SIZE, null,1, "#431F10", "InformationText");
                    childWnd1.addChild(test);
                    if ((info.briefDescription != null) && (!info.briefDescription.equals("")))
                        test.setTextOrBlank(info.briefDescription);

                    childWnd.interactive = true;
                    childWnd1.interactive = true;
                    parentWnd.addChild(childWnd);
                    parentWnd.addChild(childWnd1);

                    // Готовим позицию и добавляем картинку здания
                    if (info.buildingObject.name != null)
                    {
                        // No preview is built when the building object has no name. The preview
                        // starts hidden and does not take taps itself.
                        UIAnimation image = new UIAnimation(new PointF(0, ControlConstants.PREVIEW_Y),
                                new PointF(shopWnd.getWidth(), shopWnd.getHeight() - ControlConstants.PREVIEW_MARGIN_Y),
                                childWnd,
                                true, info.buildingObject.name, null);
                        image.interactive = false;
                        image.setVisible(false);

                        childWnd.addChild(image);
                    }

                    // Готовим позицию и добавляем наименование здания
                    UIText marker = new UIText(new PointF(0, ControlConstants.TITLE_Y),
                            new PointF(childWnd.size.x, ControlConstants.TITLE_SIZE),
                            null, null, false, true, info.buildingName, ControlConstants.TITLE_SIZE, null, 1, "#431F10", null);

                    childWnd.addChild(marker);

                    Image button2 = new Image("button_query.png");
                    // The query buttons on both faces sit at the same spot. Tapping it shows the
                    // info face, and tapping again in the same place hides it.
                    UIButton button1 = new UIButton(new PointF(childWnd.size.x - button2.getWidth() + ControlConstants.QUERY_BUTTON_OFFSET_X, ControlConstants.QUERY_BUTTON_Y),
                            button2.getSize(),
                            button2.texture.picture,
                            childWnd,
                            true, true, "button_query_pressed.png", null, "", 20, 0, null);

                    Image button5 = new Image("button_query.png");
                    UIButton button0 = new UIButton(new PointF(childWnd1.size.x - button5.getWidth() + ControlConstants.QUERY_BUTTON_OFFSET_X, ControlConstants.QUERY_BUTTON_Y),
                            button5.getSize(),
                            button5.texture.picture,
                            childWnd1,
                            true, true, "button_query_pressed.png", null, "", 20, 0, null);

                    button1.setClickListener(new ShowInformClick(childWnd, childWnd1));
                    button0.setClickListener(new HideInformClick(childWnd, childWnd1));

                    childWnd.addChild(button1);
                    childWnd1.addChild(button0);

                    childWnd.setClickListener(new IGetBuildingClick(entry.getKey(), 4));

                    Image window_amount = new Image("window_number.png");
                    UIImage window_amount_image = new UIImage(new PointF(0, ControlConstants.NUMBER_Y), window_amount.getSize(),window_amount.texture.picture,childWnd, true, null);
                    childWnd.addChild(window_amount_image);

                    // The count text sits 5 units below the top of the number plate it overlays.
                    UIText window_amount_text = new UIText(new PointF(0, ControlConstants.NUMBER_Y + 5), window_amount.getSize(),null,
                            childWnd,false,true,Integer.toString(entry.getValue()), ControlConstants.TEXT_SIZE,null,
                            1, "#431F10", null);
                    childWnd.addChild(window_amount_text);

                    // The caption sits CAPTION_OFFSET_Y above the tile's bottom edge. The level is
                    // cast to int, dropping any fraction.
                    UIText _caption = new UIText(new PointF(0, parentWnd.size.y - ControlConstants.CAPTION_OFFSET_Y),
                            new PointF(childWnd.size.x, ControlConstants.TEXT_SIZE),
                            null, null, false, true, TextConstants.getLevelLabel() + (int)entry.getKey().factoryMineLevel, ControlConstants.TEXT_SIZE, null,
                            1, "#431F10", null);

                    childWnd.addChild(_caption);

                    // The finished holder, with both faces inside, is the single item added to the
                    // buildings slide for this entry.
                    s_res.addItem(parentWnd);
                }
            }
            else if ((category == 9) || (category == 8))
            {
                // Both totals grow only from products and only for code 9. For code 8 they stay 0,
                // so sell-all never shows on the resource tab.
                int moneyIncome = 0;
                int productsCount = 0;

                // Tiles are added in the order getSortedValues() returns.
                for (ItemData key : getSortedValues()) {
                    // The amount is truncated to int, so an item holding less than one whole unit
                    // is skipped along with empty ones.
                    int cellSize = (int) GameState.getResourceAmount(key);

                    if (cellSize > 0) {
                        // Only PRODUCT and RESOURCE items get tiles. The branch further down
                        // decides which slide, if any, receives the tile.
                        if ((key.category.equals(ItemType.PRODUCT)) || (key.category.equals(ItemType.RESOURCE))) {
                            //Создаем окно магазина
                            Image shopWnd = new Image("window_construction.png");
                            // This is the same two-faced tile as for buildings, with the control
                            // ids built from the item id.
                            UIWindow parentWnd = new UIWindow(new PointF(0, 0),
                                    shopWnd.getSize(),
                                    null,
                                    s_res, true, 0, 0, -1L, false, null, Integer.toString(key.id));

                            //Создаем окно магазина
                            UIWindow childWnd = new UIWindow(new PointF(0, 0),
                                    shopWnd.getSize(),
                                    shopWnd.texture.picture,
                                    parentWnd, true, 0, 0, -1L, false, null, "wnd" + Integer.toString(key.id));

                            UIWindow childWnd1 = new UIWindow(new PointF(0, 0),
                                    shopWnd.getSize(),
                                    shopWnd.texture.picture,
                                    parentWnd, false, 6, 300, -1L, false, null, "wndinf" + Integer.toString(key.id));

                            UIText test = new UIText(new PointF(ControlConstants.INFO_TEXT_X, ControlConstants.INFO_TEXT_Y),
                                    new PointF(childWnd1.size.x - ControlConstants.INFO_TEXT_MARGIN_X, childWnd1.size.y - ControlConstants.INFO_TEXT_MARGIN_Y),
                                    null, childWnd1,false,true, "Need description!", ControlConstants.TEXT_SIZE, null,1, "#431F10", "InformationText");
                            childWnd1.addChild(test);
                            if ((key.description != null) && (!key.description.equals("")))
                                test.setTextOrBlank(key.description);

                            childWnd.interactive = true;
                            childWnd1.interactive = true;
                            parentWnd.addChild(childWnd);
                            parentWnd.addChild(childWnd1);

                            // Готовим позицию и добавляем картинку ресурса/багажа
                            Image bigImage = key.bigImage;
                            if (bigImage != null)
                            {
                                // The big image is centred in the front face. A 200 by 240 face
                                // with a 120 by 100 image places it at (40, 70).
                                final PointF setPosition = new PointF(
                                        (childWnd.size.x - bigImage.getWidth()) / 2,
                                        (childWnd.size.y - bigImage.getHeight()) / 2 );

                                UIImage image = new UIImage(setPosition, bigImage.texture.picture);

                                childWnd.addChild(image);
                            }

                            Image button2 = new Image("button_query.png");
                            UIButton button1 = new UIButton(new PointF(childWnd.size.x - button2.getWidth() + ControlConstants.QUERY_BUTTON_OFFSET_X, ControlConstants.QUERY_BUTTON_Y),
                                    button2.getSize(),
                                    button2.texture.picture,
                                    childWnd,
                                    true, true, "button_query_pressed.png", null, "", 20, 0, null);

                            Image button5 = new Image("button_query.png");
                            UIButton button0 = new UIButton(new PointF(childWnd1.size.x - button5.getWidth() + ControlConstants.QUERY_BUTTON_OFFSET_X, ControlConstants.QUERY_BUTTON_Y),
                                    button5.getSize(),
                                    button5.texture.picture,
                                    childWnd1,
                                    true, true, "button_query_pressed.png", null, "", 20, 0, null);

                            button1.setClickListener(new ShowInformClick(childWnd, childWnd1));
                            button0.setClickListener(new HideInformClick(childWnd, childWnd1));

                            childWnd.addChild(button1);
                            childWnd1.addChild(button0);

                            // Products are added only for code 9 and resources only for code 8. A
                            // tile of the other type is built but added to no slide.
                            if ((key.category.equals(ItemType.PRODUCT)) && (category == 9)) {
                                // Income is price times held count: a price of 12 with 5 units
                                // adds 60. If sellPrice is wider than int, the compound assignment
                                // narrows the sum back to int.
                                moneyIncome += (key.sellPrice * cellSize);

                                Image window_amount = new Image("window_number.png");
                                UIImage window_amount_image = new UIImage(new PointF(0, ControlConstants.NUMBER_Y), window_amount.getSize(),window_amount.texture.picture,childWnd, true, null);
                                childWnd.addChild(window_amount_image);

                                UIText window_amount_text = new UIText(new PointF(0, ControlConstants.NUMBER_Y + 5), window_amount.getSize(),null,
                                        childWnd,false,true,Integer.toString(cellSize), ControlConstants.TEXT_SIZE,null,
                                        1, "#431F10", null);
                                childWnd.addChild(window_amount_text);

                                // Готовим позицию и добавляем наименование продукта
                                UIText marker = new UIText(new PointF(0, ControlConstants.TITLE_Y),
                                        new PointF(childWnd.size.x, ControlConstants.TEXT_SIZE),
                                        null, null, false, true, key.title, ControlConstants.TEXT_SIZE, null, 1, "#431F10", null);

                                childWnd.addChild(marker);

                                // The price shown is cast to int, dropping any fraction.
                                UIText caption = new UIText(new PointF(0, parentWnd.size.y - ControlConstants.CAPTION_OFFSET_Y),
                                        new PointF(childWnd.size.x, ControlConstants.TEXT_SIZE),
                                        null, null, false, true, TextConstants.getPriceLabel() + " " + (int) key.sellPrice, ControlConstants.TEXT_SIZE,
                                        null, 1, "#431F10",  null);

                                childWnd.addChild(caption);

                                childWnd.setClickListener(new IOpenSellResWndClick(key));

                                // productsCount totals units, not distinct products: 3 of one
                                // product and 4 of another give 7.
                                productsCount += cellSize;

                                s_products.addItem(parentWnd);
                            }
                            else if ((key.category.equals(ItemType.RESOURCE) && (category == 8))) {
                                // Готовим позицию и добавляем наименование ресурса/багажа
                                UIText marker = new UIText(new PointF(0, ControlConstants.TITLE_Y),
                                        new PointF(childWnd.size.x, ControlConstants.TEXT_SIZE),
                                        null, null, false, true, key.title, ControlConstants.TEXT_SIZE, null, 1, "#431F10", null);

                                childWnd.addChild(marker);

                                UIText _caption = new UIText(new PointF(0, parentWnd.size.y - ControlConstants.CAPTION_OFFSET_Y),
                                        new PointF(childWnd.size.x, ControlConstants.TEXT_SIZE),
                                        null, null, false, true, TextConstants.getAmountLabel() + ": " + cellSize, ControlConstants.TEXT_SIZE, null,
                                        1, "#431F10", null);

                                childWnd.addChild(_caption);

                                s_ingridients.addItem(parentWnd);
                            }
                        }
                    }
                }

                // Products priced at zero add nothing, so stock made only of them leaves sell-all
                // disabled. The button's label and listener both come from this call's totals.
                if (moneyIncome != 0) {
                    // Кнопка Продать все
                    sellAllButton.setText(TextConstants.getSellAllLabel() + " " + moneyIncome);
                    sellAllButton.setClickListener(new ISellAllProductsClick(moneyIncome, productsCount));
                    sellAllButton.active = true;
                }
            }
            else {
                // This is reached for every code other than 8 and 9, and for 10 only when
                // warehouseBuildings is null. flags is indexed by the category code, so a code
                // outside its bounds throws here. Code 13 is never looked up. The flag is cleared
                // after selectShopTab, so the call happens once each time the flag is raised.
                if ((category != 13) && (GameState.flags[category])) {
                    selectShopTab(category);
                    GameState.flags[category] = false;
                }
            }

            // Скрываем окно предпросмотра
            UIWindow previewShop = (UIWindow) WindowManager2.getInstance().getControl("ShopPreview");
            // "ShopPreview" is cast and used without a null check, so it must exist.
            previewShop.deactivate();

            WindowManager2.getInstance().closeStatusWindows();

            // The shop is activated last, after its tabs and slides are set and the status windows
            // are closed.
            e2.activate();
        }
    }
}
