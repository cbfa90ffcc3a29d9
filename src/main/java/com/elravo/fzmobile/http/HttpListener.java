/*
 * Both calls receive the same data type; result tells the cases apart.
 */
package com.elravo.fzmobile.http;

/**
 * Receives the result of an HTTP call run in its own thread.
 */
public interface HttpListener {
	void onHttpSuccess(HttpResponseData data);

	void onHttpError(HttpResponseData data);
}
