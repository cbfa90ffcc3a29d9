/*
 * Callback that is told true when a purchase launches and false when handling ends.
 */
package com.solvadex.services.billing;

public interface BusyListener {
	void onBusyChanged(boolean busy);
}
