/*
 * Observers are typed as Object, so implementers accept any listener kind.
 */
package com.elravo.fzmobile.common;

/**
 * Something observers can subscribe to.
 */
public interface Observable {
	void addObserver(Object observer);

	void removeObserver(Object observer);
}
