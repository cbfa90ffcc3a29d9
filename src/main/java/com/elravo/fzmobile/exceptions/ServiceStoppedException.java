/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package com.elravo.fzmobile.exceptions;

/**
 * Thrown when the FunZay service stopped before it logged in.
 */
public class ServiceStoppedException extends Exception {
	private static final long serialVersionUID = 1L;

	public ServiceStoppedException(String message) {
		super(message);
	}
}
