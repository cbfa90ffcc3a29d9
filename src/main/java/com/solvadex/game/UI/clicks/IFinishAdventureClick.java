/*
 * Completes the stored adventure through CommonHelper, passing its number and its quest-finish
 * flag, and returns CANCEL when the click was built with a null adventure.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.data.Adventure;

public class IFinishAdventureClick  implements Click
{

    private Adventure adventure = null;
    public IFinishAdventureClick( Adventure adventure)
    {
    	this.adventure = adventure;
    }
    @Override
    public  ClickResult execute()
    {
        if( adventure!=null)
        {
            CommonHelper.completeAdventure(adventure.adventureNum, adventure.isQuestFinish);
            return ClickResult.OK;
        }
        return ClickResult.CANCEL;
    }
}
