/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package com.elravo.fzmobile.exceptions;

/**
 * Thrown when FunZay service has not logged in yet.
 */
public class FzNotReadyException extends Exception {
	private static final long serialVersionUID = 1L;

	public FzNotReadyException(String message) {
		super(message);
	}
}
