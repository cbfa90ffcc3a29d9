/*
 * Toggles the ShopGlow control and then queues the opposite toggle. An event with glowing true
 * hides the glow and queues a show 10 s later; that show queues another hide 40 s later, so the
 * glow stays visible for 40 s of each 50 s cycle.
 */
package com.solvadex.game.event;

import com.solvadex.game.UI.UIAnimation;
import com.solvadex.game.UI.WindowManager2;

public class GlowChestEvent extends GameEvent {

	private boolean glowing = true; //switch on "on glowing" or "off"	

	public GlowChestEvent(boolean glowing, long time) {
		super();
		this.eventTime = System.currentTimeMillis() + time;
		this.glowing = glowing;		
	}

	@Override
	public void execute() {
		UIAnimation glowView = (UIAnimation)WindowManager2.getInstance().getControl("ShopButton").findById("ShopGlow");
		glowView.setVisible(!glowing);
		if (glowing) {
			GlowChestEvent ev = new GlowChestEvent(false, 10000L);
			// EventQueue.writeTo skips GlowChestEvent, so this cycle is not saved.
			EventQueue.getInstance().add(ev);
		}
		else {
			GlowChestEvent ev = new GlowChestEvent(true, 40000L);
			EventQueue.getInstance().add(ev);
		}
	}
}
