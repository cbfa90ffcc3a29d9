/*
 * A WebView with JavaScript and DOM storage enabled in its constructor, whose own WebViewClient
 * forwards page start, page finish and errors to one optional listener. The helpers set cookies
 * through the process-wide CookieManager, load a URL with one extra request header, and run script
 * by evaluateJavascript or, before API 19, through a javascript: URL.
 */
package com.elravo.fzmobile.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * WebView with JavaScript on, which reports its page loads to a JSWebViewListener.
 */
public class JSWebView extends WebView {
	/**
	 * Volatile, so a listener set on another thread is seen by the client callbacks; each callback
	 * drops its event while the field is null.
	 */
	private volatile JSWebViewListener listener;

	@SuppressLint("SetJavaScriptEnabled")
	public JSWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		getSettings().setDomStorageEnabled(true);
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (listener != null) listener.onPageStarted(JSWebView.this, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (listener != null) listener.onPageFinished(JSWebView.this, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// The older error callback reports a network failure with the WebViewClient error
				// constant rather than an HTTP status.
				if (listener != null) listener.onErrorOccured(JSWebView.this, failingUrl + ": " + description, errorCode);
			}

			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
				// Only the page itself counts, not its images or scripts.
				if (listener != null && request.isForMainFrame()) {
					listener.onErrorOccured(JSWebView.this, request.getUrl() + ": " + response.getReasonPhrase(), response.getStatusCode());
				}
			}
		});
	}

	public void setListener(JSWebViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Sets a cookie ("name=value; path=/") for the given host URL, for every web view of the app.
	 */
	public void setCookie(String host, String cookie) {
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(host, cookie);
		// flush, available from API 21, writes the cookie store to disk at once instead of waiting
		// for the periodic sync.
		if (Build.VERSION.SDK_INT >= 21) cookieManager.flush();
	}

	/**
	 * Loads the page as an XMLHttpRequest would ask for it, so the server answers with the page
	 * for the embedded client.
	 */
	public void loadUrlWithAjax(URI uri) {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("X-Requested-With", "XMLHttpRequest");
		loadUrl(uri.toString(), headers);
	}

	/**
	 * Runs a script in the loaded page.
	 */
	public void executeJs(String js) {
		// evaluateJavascript needs API 19; older versions load a javascript: URL instead, which
		// runs the script in the page that is currently loaded.
		if (Build.VERSION.SDK_INT >= 19) evaluateJavascript(js, null);
		else loadUrl("javascript:" + js);
	}
}
