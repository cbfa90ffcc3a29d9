/*
 * Closes the window through the parent click and restores the HUD controls for either the main map
 * or an adventure. Once the tutorial is finished, it also acts on the window's Twitter and
 * Facebook toggles. A checked Twitter toggle starts the Twitter login activity only when the
 * network is up and no Twitter client exists; with no network a toast is shown instead. An
 * unchecked toggle clears that service's login flag. It returns the parent's result.
 */
package com.solvadex.game.UI.clicks;

import android.content.Intent;

import com.solvadex.game.RunGame;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.UITumbler;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;
import com.elravo.FacebookHelper;
import com.elravo.TwitterLogin;

public class ICloseAndAuthorize extends ICloseClick {

	
	public ICloseAndAuthorize(UIElement window) {
		super(window);
	}

	@Override
	public ClickResult execute() {
		// The parent's result is kept and returned unchanged, whatever the later steps do.
		final ClickResult cr = super.execute();
		
		// Outside an adventure the shop button is shown and the location back button hidden;
		// inside one the reverse applies. The other four controls are activated in both cases.
		if (GameState.currentAdventure == null) {
			WindowManager2.getInstance().getControl("ShopButton").activate();
			WindowManager2.getInstance().getControl("QuestsButton").activate();
			WindowManager2.getInstance().getControl("QuestIcons").activate();
			WindowManager2.getInstance().getControl("SettingsButton").activate();
			WindowManager2.getInstance().getControl("StatusWindow").activate();
			WindowManager2.getInstance().getControl("LocationBackButton").deactivate();
		} else {
			WindowManager2.getInstance().getControl("ShopButton").deactivate();
			WindowManager2.getInstance().getControl("LocationBackButton").activate();
			WindowManager2.getInstance().getControl("SettingsButton").activate();
			WindowManager2.getInstance().getControl("StatusWindow").activate();
			WindowManager2.getInstance().getControl("QuestsButton").activate();
			WindowManager2.getInstance().getControl("QuestIcons").activate();
		}
		
		// The toggles are read only when tutorialFinish equals exactly 1.
		if (GameState.tutorialFinish == 1) {
			final UITumbler t_twit = (UITumbler)this.window.findById("TwitterTum");
			if (t_twit.checked) {
				if (RunGame.refreshNetworkStatus()) {
					if (RunGame.twitter == null) {
		            	// The login activity is started for a result with request code 1, so its
		            	// outcome is delivered back to the RunGame activity.
		            	Intent intent = new Intent(RunGame.getInstance(),TwitterLogin.class);                                                         
		                RunGame.getInstance().startActivityForResult(intent, 1);
					}
				}
				else {
					RunGame.showToast(TextConstants.getTextCE());
				}
			}
			else {
				GameState.twlogin = false;
			}
			final UITumbler t_fb = (UITumbler)this.window.findById("FacebookTum");
			if (t_fb.checked) {
				FacebookHelper.onClickLogin();
			}
			else {
				GameState.fblogin = false;
			}
		}

		return cr;
	}

}
