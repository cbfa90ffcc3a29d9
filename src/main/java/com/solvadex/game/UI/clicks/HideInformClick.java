/*
 * Click action that closes the parent window and opens the inform window in its place, giving each
 * an animation type and an animation duration of 150.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.UIWindow;

public class HideInformClick implements Click {

	private UIElement informWindow;
	private UIElement parentWindow;

	public HideInformClick(UIElement informWindow,UIElement parentWindow){
    	this.informWindow=informWindow;
    	this.parentWindow=parentWindow;
    }

	@Override
	public ClickResult execute() {
		// Both fields must hold UIWindow instances or these casts throw. The animation type and
		// duration are set before the deactivate and activate calls.
		UIWindow d1=(UIWindow)parentWindow;
		d1.setAnimType(8);	
		d1.animDuration=150;
		parentWindow.deactivate();
		
		UIWindow d2=(UIWindow)informWindow;
		d2.setAnimType(7);	
		d2.animDuration=150;
		informWindow.activate();
		return ClickResult.OK;
	}
}
