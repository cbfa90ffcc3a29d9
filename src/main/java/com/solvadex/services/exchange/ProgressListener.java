/*
 * Callback that receives an integer progress value as work advances.
 */
package com.solvadex.services.exchange;

public interface ProgressListener {
	void onProgress(int progress);
}
