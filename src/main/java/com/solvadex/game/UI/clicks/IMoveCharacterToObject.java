/*
 * Makes the character deliver its product, closes all windows and refreshes the main buttons. When
 * the character has a desired resource, it also posts a "give item" message naming that resource's
 * type title. CANCEL is returned only for a null character.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.elravo.FacebookHelper;
import com.elravo.TwitterHelper;

public class IMoveCharacterToObject implements Click
{

    private AnimatedObjectPosition character = null;
    public IMoveCharacterToObject( AnimatedObjectPosition character)
    {
    	this.character = character;
    }
	@Override
	public  ClickResult execute()
	{
        if( character != null)
        {
            character.deliverProduct();
            WindowManager2.getInstance().closeWindows();
            ControlHelper.refreshMainButtons();

            // desiredResource is read after deliverProduct has run, so the post reflects whatever
            // that call leaves in the field. A null value skips both posts but still returns OK.
            if( this.character.desiredResource != null)
            {
                TwitterHelper.sendTweet(String.format(TextConstants.getGiveItemFormat(), this.character.desiredResource.type.title) + " " + TextConstants.getTweetSuffix(), "");
                FacebookHelper.sendFb("me/app_namespace:give", "item", this.character.desiredResource.type.title, "http://icons.example/fbicons/pers_mouse.bin.png", String.format(TextConstants.getGiveItemFormat(), this.character.desiredResource.type.title));
            }

            return ClickResult.OK;
        }
        else
        {
            return ClickResult.CANCEL;
        }
	}

}
