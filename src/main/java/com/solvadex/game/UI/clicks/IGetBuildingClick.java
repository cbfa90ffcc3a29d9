/*
 * Supports two uses, chosen by constructor and mode. With mode 3 it places the given building, and
 * with mode 4 it collects the tiles in the area of the given position. Any other mode does nothing
 * and still returns OK.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.data.BuildingInfo;
import com.solvadex.game.data.ObjectPosition;

public class IGetBuildingClick implements Click
{
    private BuildingInfo buildingInfo;
	private int mode=0;
    private ObjectPosition position;
	
	public IGetBuildingClick(  BuildingInfo buildingInfo,  int mode )
	{
		this.buildingInfo = buildingInfo;
		this.mode = mode;
	}

    public IGetBuildingClick(  ObjectPosition position,  int mode )
    {
        this.position = position;
        this.mode = mode;
    }
	
	@Override
	public ClickResult execute()
	{
		// CANCEL is returned only when neither a building nor a position was supplied. Mode 3
		// reads buildingInfo and mode 4 reads position, so each mode pairs with its own
		// constructor.
		if(buildingInfo==null && position==null)
		{
			return ClickResult.CANCEL;
		}
		if(mode==3)
		{
            CommonHelper.placeBuilding(buildingInfo, 3, false);
		}
		if(mode==4)
		{
            CommonHelper.getTilesInArea(position, position.invertedObject);
        }
		return ClickResult.OK;
	}

}
