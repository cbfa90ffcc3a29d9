package com.elravo.fzmobile.http;

import java.util.ArrayList;
import java.util.List;

/**
 * HTTP configuration parameters.
 */
public class HttpRequestConfig {

	/**
	 * Null until the first addHeader or setHeaders; getHeaders may return null, and HttpManager
	 * checks for that.
	 */
	private List headers;
	
	/**
	 * Adds new header to HTTP request.
	 * @param header HTTP header {@link HttpRequestHeader}
	 */
	public void addHeader(HttpRequestHeader header) {
        if (header == null) {
            throw new NullPointerException("header must not be null");
        }
		if (headers == null) {
			headers = new ArrayList();
		}
		headers.add(header);
	}
	
	/**
	 * Getter for list of headers.
	 * @return list of {@link List} of {@link HttpRequestHeader}
	 */
	List getHeaders() {
		// Elements are cast to HttpRequestHeader at request time, so other types fail only then.
		return headers;
	}

	/**
	 * Setter for headers of request
	 * @param headers List of {@link HttpRequestHeader}
	 */
	public void setHeaders(List headers) {
        if (headers == null) {
            throw new NullPointerException("headers must not be null");
        }
		// Stored by reference, so a later addHeader appends to the caller's list.
		this.headers = headers;
	}
	
	
}
