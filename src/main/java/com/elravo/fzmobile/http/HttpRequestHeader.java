/*
 * Immutable header. A null name throws NullPointerException in the constructor; a null value is
 * kept as given.
 */
package com.elravo.fzmobile.http;

/**
 * One HTTP request header: a name and its value.
 */
public class HttpRequestHeader {
	private final String name;
	private final String value;

	public HttpRequestHeader(String name, String value) {
		if (name == null) throw new NullPointerException("name must not be null");
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
