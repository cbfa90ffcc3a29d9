/*
 * Fans events out to FzObserver instances held in a private BaseObservable; each on* method calls
 * the same callback on every registered observer, reading a snapshot of the set.
 */
package com.elravo.fzmobile.fzview.observer;

import java.util.Set;

public class FzObservableImpl {

	private BaseObservable observable = new BaseObservable();
	
	public void addObserver(FzObserver observer) {
		observable.addObserver(observer);
	}
	
	public void removeObserver(FzObserver observer) {
		observable.removeObserver(observer);
	}

	public void onEventsCountChange(int eventsCount) {
		for (FzObserver observer : getObservers()) {
			observer.onEventsCountChange(eventsCount);
		}
	}
	
	public void onUserReward(String item, int count) {
		for (FzObserver observer : getObservers()) {
			observer.onUserReward(item, count);
		}
	}

	public void onHide() {
		for (FzObserver observer : getObservers()) {
			observer.onHide();
		}
	}
	
	public void onShow() {
		for (FzObserver observer : getObservers()) {
			observer.onShow();
		}
	}

	/**
	 * Unchecked cast from the raw set; it holds only FzObserver because addObserver here is the
	 * only way in.
	 */
	private Set<FzObserver> getObservers() {
		return observable.getObservers();
	}
	
	
}
