/*
 * Declares a single no-argument hook, onComplete, for signalling completion.
 */
package com.solvadex.game.data;

public interface Callback {
	public void onComplete();

}
