/*
 * The callbacks a JSWebView makes from its WebViewClient; each passes the view itself, so one
 * listener can serve several views.
 */
package com.elravo.fzmobile.webview;

import android.graphics.Bitmap;

/**
 * Page load callbacks of a JSWebView. For an HTTP error, errorCode is the HTTP status; for a
 * network error it is the WebViewClient error code. desc starts with the failing URL.
 */
public interface JSWebViewListener {
	void onErrorOccured(JSWebView view, String desc, int errorCode);

	void onPageFinished(JSWebView view, String url);

	void onPageStarted(JSWebView view, String url, Bitmap favicon);
}
