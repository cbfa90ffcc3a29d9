/*
 * showWelcome loads the welcome page off-screen when notifications are allowed and a host is
 * known. onPageFinished shows the bar only for a URL that starts with that page's URI and
 * schedules hideRunnable on the view's handler. hide cancels any pending hide, removes the bar,
 * loads a blank page and pauses the web view. Disallowing notifications, a load error and
 * detaching all route to the same hideRunnable.
 */
package com.elravo.fzmobile.fzview;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.solvadex.game.R;
import com.elravo.fzmobile.webview.JSWebView;
import com.elravo.fzmobile.webview.JSWebViewListener;

import java.net.URI;

/**
 * Shows the welcome notification page ({host}/notification?type=welcome) as a bar at the top of
 * the view for SHOW_TIME_MS, once the game allows notifications.
 */
class NotificationFzViewController extends BaseFzViewController implements JSWebViewListener {
	static final long SHOW_TIME_MS = 5000L;
	private volatile boolean notificationsAllowed = false;
	private volatile URI notificationUri;

	private final Runnable hideRunnable = new Runnable() {
		public void run() {
			hide();
		}
	};

	public NotificationFzViewController(FzView view) {
		super(view);
	}

	@Override
	protected int getWebViewId() {
		return R.id.web_view_notification;
	}

	public void showWelcome() {
		if (!notificationsAllowed) return;
		URI host = getFzView().getHost();
		// Without a host, nothing is loaded and the bar stays hidden.
		if (host == null) return;
		notificationUri = host.resolve("/notification?type=welcome");
		getFzView().runOnUiThread(new Runnable() {
			public void run() {
				resumeWebView();
				getWebView().loadUrlWithAjax(notificationUri);
			}
		});
	}

	public void setNotificationsAllowed(boolean allow) {
		notificationsAllowed = allow;
		// Disallowing also hides a bar already on screen; allowing shows nothing until the next
		// showWelcome.
		if (!allow) getFzView().runOnUiThread(hideRunnable);
	}

	/**
	 * Keeps the notification bar at a sixth of the view's height.
	 */
	void layout() {
		JSWebView webView = getWebView();
		ViewGroup.LayoutParams params = webView.getLayoutParams();
		// Example: a measured height of 1200 gives 200. Params are set only when the height
		// differs, so layout changes are requested only when needed.
		int height = getFzView().getMeasuredHeight() / 6;
		if (params != null && params.height != height) {
			params.height = height;
			webView.setLayoutParams(params);
		}
	}

	void onDetachedFromWindow() {
		// Cancels a pending hide, so it does not run against a detached view.
		getFzView().handler.removeCallbacks(hideRunnable);
	}

	private void hide() {
		// Cancels the pending hide too, so an early hide does not leave a second one queued.
		getFzView().handler.removeCallbacks(hideRunnable);
		JSWebView webView = getWebView();
		webView.setVisibility(View.GONE);
		webView.loadData("<html><body></body></html>", "text/html", "utf-8");
		pauseWebView();
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onErrorOccured(JSWebView view, String desc, int errorCode) {
		getFzView().runOnUiThread(hideRunnable);
	}

	@Override
	public void onPageFinished(JSWebView view, String url) {
		URI uri = notificationUri;
		// The prefix check keeps other loads, such as the blank page hide loads, from showing the
		// bar; the flag check keeps a page that finishes after a disallow hidden.
		if (notificationsAllowed && uri != null && url.startsWith(uri.toString())) {
			view.setVisibility(View.VISIBLE);
			// Example: the bar shows for 5000 ms after the page finishes, then hideRunnable
			// removes it.
			getFzView().handler.postDelayed(hideRunnable, SHOW_TIME_MS);
		}
	}

	@Override
	public void onPageStarted(JSWebView view, String url, Bitmap favicon) {
	}
}
