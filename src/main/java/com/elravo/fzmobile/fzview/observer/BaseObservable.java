/*
 * Keeps a set of observers that callers add and remove; being copy-on-write, any iteration over it
 * walks a snapshot, even if observers change meanwhile.
 */
package com.elravo.fzmobile.fzview.observer;

import com.elravo.fzmobile.common.Observable;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class BaseObservable implements Observable {

	private Set observers = new CopyOnWriteArraySet();
	
	@Override
	public void addObserver(Object observer) {
		assert !observers.contains(observer);
		observers.add(observer);
	}

	public Set getObservers() {
		// Returns the live set, not a copy.
		return this.observers;
	}
	
	@Override
	public void removeObserver(Object observer) {
		assert observers.contains(observer);
		observers.remove(observer);
	}
}
