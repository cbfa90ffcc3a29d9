/*
 * Closes a quest or dialog window. A window named DialogWindow first raises a quest event carrying
 * its identifier, then three dialog buttons are disabled. With closeAll the main buttons are
 * refreshed and the window deactivated; otherwise the pending entry at the window's priority is
 * popped. A null window returns CANCEL.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.event.QuestEvent;
import com.solvadex.game.event.QuestEventHandler;

public class ICloseQuestWindowClick implements Click {
	
	private UIElement window = null;
	private boolean closeAll = false;
	
	public ICloseQuestWindowClick(UIElement window, boolean closeall) {
		this.closeAll = closeall;
		this.window = window;
	}

	@Override
	public ClickResult execute() {
		if (window != null) {
			//check for quest completion for dialod windows
			if (window.name != null && window.name.equals("DialogWindow")) {
				QuestEventHandler.handleEvent(new QuestEvent(6,1,"DialogWindow",window.identifier,window,null,null));
			}
			window.findById("NextBtn").setEnabled(false);
			window.findById("NullNullDialogWindow").setEnabled(false);
			window.findById("NullDialogWindow").setEnabled(false);
			
			if (closeAll) {
                ControlHelper.refreshMainButtons();
                window.deactivate();
            }
			else {
				ControlHelper.popPending(window.priority);	
			}
			return ClickResult.OK;
		} else {
			return ClickResult.CANCEL;
		}
	}
	
}
