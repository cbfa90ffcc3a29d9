/*
 * Callback fired after an inventory load, a premium or subscription purchase, or a consume.
 */
package com.solvadex.services.billing;

public interface ReadyListener {
	void onReady();
}
