/*
 * Immutable parameter. A null name throws NullPointerException in the constructor; a null value is
 * kept as given.
 */
package com.elravo.fzmobile.http;

/**
 * One HTTP request parameter: a name and its value.
 */
public class HttpRequestParam {
	private final String name;
	private final String value;

	public HttpRequestParam(String name, String value) {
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
