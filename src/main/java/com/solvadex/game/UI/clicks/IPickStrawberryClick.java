/*
 * Acts on a map object from its Explication window. If the object's name equals the mouse house
 * bin file name, an ingredient is taken from it; any other object gets the shovel. The Explication
 * window then closes, and the click returns CANCEL in both cases.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.BuildingType;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;

public class IPickStrawberryClick
implements Click {
    private ObjectPosition position;

    public IPickStrawberryClick(ObjectPosition gameUnit) {
        this.position = gameUnit;
    }

    @Override
    public ClickResult execute() {
        // position must be non-null and its drawObject a MapObject, or this line throws.
        if(((MapObject)this.position.drawObject).name.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile())) {
            CommonHelper.takeIngredient(this.position);
        } else {
            CommonHelper.useShovel(this.position);
        }
        WindowManager2.getInstance().getControl("Explication").deactivate();
        return ClickResult.CANCEL;
    }
}
