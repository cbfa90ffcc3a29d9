/*
 * Callback that receives a UTC time and a sync delta in milliseconds.
 */
package com.solvadex.services.exchange;

public interface TimeSyncListener {
	void onTimeSynced(long trueTimeUtc, long syncedDeltaMs);
}
