/*
 * Toggles one window: a click closes it if active, otherwise closes all windows and opens it.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.mSoundTrack;

public class IOpenClick implements Click {

	private UIElement window=null;
	
	public IOpenClick(UIElement element)
	{
		window=element;
	}
	
	@Override
	public ClickResult execute() {
		// A null window returns CANCEL without playing the sound.
		if (window!=null)
		{
			mSoundTrack.playSound("open_window");
			if(window.isActive())
				window.deactivate();
			else
			{
				// Closing every window first leaves this one the only window open.
				WindowManager2.getInstance().closeWindows();
				window.activate();
			}
			return ClickResult.OK;
		}
		return ClickResult.CANCEL;
	}

}
