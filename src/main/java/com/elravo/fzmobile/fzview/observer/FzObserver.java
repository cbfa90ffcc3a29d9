package com.elravo.fzmobile.fzview.observer;

/**
 * Receives the public events of a FzView.
 */
public interface FzObserver {
	void onEventsCountChange(int eventsCount);

	void onUserReward(String item, int count);

	void onHide();

	void onShow();
}
