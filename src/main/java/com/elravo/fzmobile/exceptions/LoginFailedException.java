/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package com.elravo.fzmobile.exceptions;

/**
 * Thrown when the login request to the FunZay host failed.
 */
public class LoginFailedException extends Exception {
	private static final long serialVersionUID = 1L;

	public LoginFailedException(String message) {
		super(message);
	}
}
