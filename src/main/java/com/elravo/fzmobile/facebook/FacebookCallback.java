/*
 * Two outcome calls without data; the token is read from the provider afterwards.
 */
package com.elravo.fzmobile.facebook;

/**
 * Result of a Facebook authorization.
 */
public interface FacebookCallback {
	void onSuccess();

	void onError();
}
