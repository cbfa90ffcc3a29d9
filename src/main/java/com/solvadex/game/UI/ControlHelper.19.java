package com.solvadex.game.UI;

import com.solvadex.game.BuildingType;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.IStartSearchClick;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Resource;
import com.solvadex.game.data.SearchingBuildingInfo;
import com.solvadex.game.data.SearchingRecipe;

public class ControlHelper
{
    public static UIText sharedText;

    public static void showBoostWindow() {
        UIElement boostWindow = WindowManager2.getInstance().getControl("BoostWindow");

        // The slider is filled before activation, so the window shows current values when it
        // opens.
        ControlHelper.fillBoostSlider();
        boostWindow.activate();
    }

    public static void clearSearching(ObjectPosition objectPosition) {
    }

    public static void showSearchWindow(ObjectPosition objectPosition)
    {
        // Without a searching window the call does nothing.
        UIWindow searchWindow = (UIWindow)WindowManager2.getInstance().getControl("SearchingWindow");

        if (searchWindow != null){
            // The title comes from the first building type whose bin file name equals the object's
            // name; any other name gets the default title.
            if ((((MapObject)objectPosition.mapObject).name.equals(BuildingType.DECORATION_HAY_1.BinFile())) ||
                    (((MapObject)objectPosition.mapObject).name.equals(BuildingType.DECORATION_HAY_2.BinFile())) ||
                    (((MapObject)objectPosition.mapObject).name.equals(BuildingType.DECORATION_HAY_3.BinFile())) ||
                    (((MapObject)objectPosition.mapObject).name.equals(BuildingType.DECORATION_HAY_4.BinFile())))
                ((UIText)searchWindow.findById("SearchName")).setTextOrBlank(TextConstants.getHaySearchName());
            else if (((MapObject)objectPosition.mapObject).name.equals(BuildingType.SPECIAL_DRAGON_SEARCHING_TEMPLE.BinFile()))
                    ((UIText)searchWindow.findById("SearchName")).setTextOrBlank(TextConstants.getTempleSearchName());
            else if ((((MapObject)objectPosition.mapObject).name.equals(BuildingType.DECORATION_CHAMBER_1.BinFile())) ||
                    (((MapObject)objectPosition.mapObject).name.equals(BuildingType.DECORATION_CHAMBER_2.BinFile())))
                ((UIText)searchWindow.findById("SearchName")).setTextOrBlank(TextConstants.getChamberSearchName());
            else if (((MapObject)objectPosition.mapObject).name.equals(BuildingType.OBJECT_SCENE_TUNNEL_ENTRANCE.BinFile()))
                ((UIText)searchWindow.findById("SearchName")).setTextOrBlank(TextConstants.getTunnelSearchName());
            else
                ((UIText)searchWindow.findById("SearchName")).setTextOrBlank(TextConstants.getDefaultSearchName());

            // Fill one slot per recipe, then hide the remaining slots (up to 3)
            int lastPossibleSearchButton = 0;
            // The counter is raised before use, so the first recipe fills slot 1 and recipes fill
            // slots in list order.
            for (SearchingRecipe searchRecipe : ((SearchingBuildingInfo)((MapObject)objectPosition.mapObject).buildingInfo).recipes2)
            {
                ++lastPossibleSearchButton;
                ((UIWindow)searchWindow.findById("SearchWindow" + lastPossibleSearchButton)).active = true;
                // Each slot gets its own listener, so every button keeps its own recipe and
                // position.
                IStartSearchClick iStartSearchClick = new IStartSearchClick();
                iStartSearchClick.position = objectPosition;
                iStartSearchClick.recipe = searchRecipe;
                ((UIButton)searchWindow.findById("Button" + lastPossibleSearchButton)).setClickListener(iStartSearchClick);
                ((UIText)searchWindow.findById("Text" + lastPossibleSearchButton)).setTextOrBlank(searchRecipe.name);
                ((UIText)searchWindow.findById("Time" + lastPossibleSearchButton)).setTextOrBlank(CommonHelper.formatTime(searchRecipe.time));
                ((UIText)searchWindow.findById("MouseCount" + lastPossibleSearchButton)).setTextOrBlank(Integer.toString(searchRecipe.amount));
                ((UIText)searchWindow.findById("StrawCount" + lastPossibleSearchButton)).setTextOrBlank(Integer.toString((int)((Resource)searchRecipe.costs.get(0)).getValue()));
            }
            // Slots are numbered 1 to 3, so any slot past the recipe count is hidden; with no
            // recipes all three are hidden.
            for (int bb = lastPossibleSearchButton + 1; bb <= 3; ++bb)
                ((UIWindow)searchWindow.findById("SearchWindow" + bb)).active = false;
            searchWindow.activate();
        }
    }

}
