/*
 * Four outcomes; only OK is passed to onHttpSuccess.
 */
package com.elravo.fzmobile.http;

/**
 * Outcome of an HTTP call: OK only for status 200.
 */
public enum HttpResultType {
	OK, HTTP_ERROR, NETWORK_ERROR, UNEXPECTED_ERROR
}
