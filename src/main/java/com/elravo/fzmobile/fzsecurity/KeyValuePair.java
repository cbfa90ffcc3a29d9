/*
 * Immutable pair. Signer sorts by name, so the name must be non-null; a null value is signed as
 * empty text.
 */
package com.elravo.fzmobile.fzsecurity;

/**
 * A named value that takes part in a request signature.
 */
public class KeyValuePair {
	private final String name;
	private final String value;

	public KeyValuePair(String name, String value) {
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
