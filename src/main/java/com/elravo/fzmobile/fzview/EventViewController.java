/*
 * Keeps a FIFO queue of event URLs guarded by its own monitor, plus two flags: pushes locked and
 * an event showing. showEvent enqueues a URL; showNext starts the head of the queue only when both
 * flags are clear and sets showing under the lock; closeEvent clears showing on the UI thread and
 * calls showNext again. Each pass of showNext stores the queue length and notifies the observers,
 * and unlockPushes drains the queue.
 */
package com.elravo.fzmobile.fzview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.solvadex.game.R;
import com.elravo.fzmobile.helpers.IoHelper;
import com.elravo.fzmobile.webview.JSWebView;
import com.elravo.fzmobile.webview.JSWebViewListener;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Shows the events that the hidden page sends ("loadEvent") in the event web view. While pushes
 * are locked (FunZay open, game not allowing them) or an event is showing, new events wait in a
 * queue; their number is kept under "events_number" and told to the observers.
 */
class EventViewController extends BaseFzViewController implements JSWebViewListener {
	static final String EVENTS_NUMBER_KEY = "events_number";
	private final Logger logger = Logger.getLogger(getClass().getName());
	private final LinkedList<String> pendingEvents = new LinkedList<String>();
	/**
	 * Starts locked, so events only queue until unlockPushes is first called.
	 */
	private volatile boolean pushesLocked = true;
	private volatile boolean showing = false;

	public EventViewController(FzView view) {
		super(view);
	}

	@Override
	protected int getWebViewId() {
		return R.id.web_view_event;
	}

	/**
	 * Shows the event page fullUrl for the event eventUrl, now or when the queue reaches it.
	 */
	public void showEvent(String fullUrl, String eventUrl) {
		String url = fullUrl;
		try {
			url = fullUrl + (fullUrl.contains("?") ? "&" : "?") + "eventUrl=" + URLEncoder.encode(eventUrl, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			logger.log(Level.SEVERE, "Unexpected exception at EventViewController.showEvent", e);
		}
		synchronized (pendingEvents) {
			pendingEvents.add(url);
		}
		showNext();
	}

	private void showNext() {
		final String url;
		synchronized (pendingEvents) {
			// Polling and setting showing in one locked step keeps two threads from starting two
			// events at once.
			url = (pushesLocked || showing) ? null : pendingEvents.poll();
			if (url != null) showing = true;
			// Stores the queue length after the poll, so an event that is about to show is no
			// longer counted.
			IoHelper.setProperty(getContext(), EVENTS_NUMBER_KEY, String.valueOf(pendingEvents.size()));
		}
		// Sent outside the lock; the count comes from the controller's getNumberOfEvents, not from
		// this queue.
		getFzView().getObservable().onEventsCountChange(getFzView().getController().getNumberOfEvents());
		if (url == null) return;
		getFzView().runOnUiThread(new Runnable() {
			public void run() {
				JSWebView webView = getWebView();
				webView.setVisibility(View.VISIBLE);
				resumeWebView();
				webView.loadUrlWithAjax(URI.create(url));
			}
		});
	}

	/**
	 * Closes the shown event and goes on with the next one.
	 */
	@JavascriptInterface
	public void closeEvent() {
		getFzView().runOnUiThread(new Runnable() {
			public void run() {
				JSWebView webView = getWebView();
				// A blank page replaces the event page, so it stops before the view is hidden and
				// paused.
				webView.loadData("<html><body></body></html>", "text/html", "utf-8");
				webView.setVisibility(View.INVISIBLE);
				pauseWebView();
				showing = false;
				// showing is cleared on the UI thread before showNext, so the next queued event
				// can start.
				showNext();
			}
		});
	}

	/**
	 * The event page gives the player count pieces of item.
	 */
	@JavascriptInterface
	public void userReward(String item, int count) {
		getFzView().getObservable().onUserReward(item, count);
	}

	public void lockPushes() {
		// Locking only stops new events from starting; an event already showing stays on screen.
		pushesLocked = true;
	}

	public void unlockPushes() {
		pushesLocked = false;
		showNext();
	}

	@Override
	public boolean onBackPressed() {
		// Back is taken only while an event is visible; otherwise it is left to others.
		if (getWebView().getVisibility() == View.VISIBLE) {
			closeEvent();
			return true;
		}
		return false;
	}

	@Override
	public void onErrorOccured(JSWebView view, String desc, int errorCode) {
		logger.log(Level.WARNING, "Event failed to load (" + errorCode + "): " + desc);
		// Closing on error clears showing, so a failed page does not stall the queue.
		closeEvent();
	}

	@Override
	public void onPageFinished(JSWebView view, String url) {
	}

	@Override
	public void onPageStarted(JSWebView view, String url, Bitmap favicon) {
	}
}
