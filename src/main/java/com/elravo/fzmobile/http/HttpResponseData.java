/*
 * Mutable holder with public fields, all null or 0 until whoever runs the HTTP call fills them.
 */
package com.elravo.fzmobile.http;

import org.apache.http.HttpResponse;

/**
 * Result of an HTTP call: body, status code, the raw response (for headers) and the outcome.
 */
public class HttpResponseData {
	public String response;
	public int returnCode;
	public HttpResponse responseData;
	public HttpResultType result;

	public HttpResponseData() {
	}
}
