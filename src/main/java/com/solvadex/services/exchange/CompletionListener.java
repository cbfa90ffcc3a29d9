/*
 * Callback with one no-argument notification that some work has finished.
 */
package com.solvadex.services.exchange;

public interface CompletionListener {
	void onComplete();
}
