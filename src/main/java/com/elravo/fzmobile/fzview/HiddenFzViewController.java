/*
 * Drives the hidden web view that runs background scripts. It loads the host's /scripts page and
 * queues JavaScript until the page sends "fzclient_ready" through onJsMessage; it then runs
 * onSDKStart and flushes the queue. Each load error schedules a delayed reload on a new thread,
 * with a growing delay. Page commands either report which packages have a launcher activity
 * (canOpenURL) or pass an event to the event controller (loadEvent).
 */
package com.elravo.fzmobile.fzview;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;

import com.solvadex.game.R;
import com.elravo.fzmobile.fzview.observer.PrivateEventsObserver;
import com.elravo.fzmobile.helpers.SystemHelper;
import com.elravo.fzmobile.webview.JSWebView;
import com.elravo.fzmobile.webview.JSWebViewListener;

import java.net.URI;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HiddenFzViewController extends BaseFzViewController implements PrivateEventsObserver, JSWebViewListener {
	public static final String COMMAND_LOAD_EVENT = "loadEvent";
	public static final String COMMAND_CAN_OPEN_URL = "canOpenURL";
	public static final String HIDDEN_VW_START_JS = "onSDKStart();";
	public static final String HIDDEN_VW_RESUME_JS = "onSDKResume();";
	public static final String HIDDEN_VW_MVW_READY_JS = "onJSWebViewReady();";
	private final Logger logger = Logger.getLogger(getClass().getName());
	/**
	 * Set only when the ready message arrives. executeJsSafely and onResume check it, and volatile
	 * makes the write visible to the threads that call them.
	 */
	private volatile boolean hiddenWebViewLoaded;
	/**
	 * Retry delay for onErrorOccured. It starts at 5000 ms and is multiplied by 1.5 after each
	 * error, truncated to a long: 5000, 7500, 11250, 16875, 25312, 37968, 56952, then 85428 is
	 * capped to 60000. Nothing in this class lowers it again.
	 */
	private static final float LOAD_TIMEOUT_STEP = 1.5f; 
	private static final long MAX_LOAD_TIMEOUT_MS = 60000;
	private static final long MIN_LOAD_TIMEOUT_MS = 5000;
	volatile long loadTimeout = MIN_LOAD_TIMEOUT_MS;
	/**
	 * Used with find() and every part may be empty, so any name that contains a dot passes; a name
	 * with no dot is reported false without querying the package manager.
	 */
	private static final String JAVA_PATH_PATTERN_STR = "([a-z0-9]*)\\.([a-z0-9]*\\.)*([a-zA-Z0-9]*)";
	private static final Pattern pathPattern = Pattern.compile(JAVA_PATH_PATTERN_STR);

	/**
	 * Scripts that wait for the ready message. The list is synchronized because executeJsSafely
	 * and onJsMessage can touch it from different threads.
	 */
	private List<String> jsToExecute = Collections.synchronizedList(new LinkedList<String>());
	

	/**
	 * Hidden webview controller cunstructor
	 * @param view parent fz view
	 */
	public HiddenFzViewController(FzView view) {
		super(view);
		view.getController().addObserver(this);
	}
	

	@Override
	protected void command(String name, JSONArray args) {
		// The base class handles the shared commands first; only the two names below get extra
		// handling here.
		super.command(name, args);
		if (name.equals(COMMAND_CAN_OPEN_URL)) {
			canOpenUrl(args);
		} else if (name.equals(COMMAND_LOAD_EVENT)) {
			loadEvent(args);
		}
	}

	/**
	 * Finds out either specified packages are installed on device
	 * @param args - all arguments from command
	 */
	private void canOpenUrl(JSONArray args) {
		// Expects args[0] to be an array of package names and args[1] to be a callback name. The
		// result is, for example, cb({"a.b":true,"c":false}).
		try {
			JSONArray jsonPackages = args.getJSONArray(0);
			JSONObject object = new JSONObject();
			for (int i = 0; i < jsonPackages.length(); i++) {
				String packPath = jsonPackages.getString(i);
				if (pathPattern.matcher(packPath).find()) {
					Intent intent = new Intent(Intent.ACTION_MAIN, null);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					// Queries the launcher activities again for every name that passes the
					// pattern; false is stored first so a name with no match stays false.
					List<ResolveInfo> pkgAppsList = getContext().getPackageManager().queryIntentActivities(intent, 0);
					object.put(packPath, false);
					for (ResolveInfo ri : pkgAppsList) {
						if (ri.activityInfo.packageName.equals(packPath)) {
							object.put(packPath, true);
						}
					}
				} else  {
					object.put(packPath, false);
				}
			}
			String callback = args.getString(1);
			// The leading semicolon separates the call from any earlier script. The replace undoes
			// the "\/" escaping that JSONObject.toString applies.
			String js = MessageFormat.format(";{0}({1});", callback, object.toString().replace("\\/", "/"));
			executeJs(js);
		} catch (JSONException e) {
			// When either argument is missing or of the wrong type, the callback is never called.
			logger.log(Level.SEVERE, "HiddenFzViewController.canOpenUrl unexpected json exception", e);
		}
	}

	/**
	 * Loads event from url
	 * @param args json list of arguments for commands
	 */
	private void loadEvent(JSONArray args) {
		try {
			String eventVersion = args.getString(0);
			String eventUrl = args.getString(1);
			// args[0] is resolved against the host; args[1] is passed to showEvent as it stands.
			String fullUrl = getFzView().getHost().resolve(eventVersion).toString();
			getFzView().getControllerEvent().showEvent(fullUrl, eventUrl);
		} catch (Exception e) {
			logger.log(Level.SEVERE, "HiddenFzViewController.persistentStorageGet unexpected exception", e);
		} 
	}
	
	@Override
	public boolean onBackPressed() {
		// The hidden view never consumes a back press.
		return false;
	}

	
	/**
	 * Runs javascript safely
	 * @param js javascript code
	 */
	public void executeJsSafely(String js) {
		// Before the ready message the script is queued and runs later in arrival order.
		if (!hiddenWebViewLoaded) {
			jsToExecute.add(js);
		} else {
			getWebView().executeJs(js);
		}
	}
	
	/**
	 * Loads hidden webview url
	 */
	public void loadHiddenWebviewUrl() {
		URI uri = getHiddenWebViewUri();
		
		JSWebView hidden = getFzView().getWebViewHidden();
		hidden.loadUrlWithAjax(uri);
	}
	
	private URI getHiddenWebViewUri() {
		URI uri = null;
		try {
			// A path starting with "/" keeps the host's scheme and authority and replaces its
			// path. On failure the error is logged and null is returned.
			uri = getFzView().getHost().resolve("/scripts");
		} catch (Exception e) {
			logger.log(Level.SEVERE, "Unexpected exception at FzView.loadHiddenWebviewUrl", e);
		}
		return uri;
	}
	
	@Override
	public void onErrorOccured(JSWebView view, String desc, int errorCode) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				// Sleeps on its own thread, so the error callback isn't blocked. The delay grows
				// only after the sleep, so the first retry waits 5000 ms.
				SystemHelper.sleep(loadTimeout);
				loadTimeout *= LOAD_TIMEOUT_STEP;
				if (loadTimeout > MAX_LOAD_TIMEOUT_MS) {
					loadTimeout = MAX_LOAD_TIMEOUT_MS;
				}
				// Reloads only while the fz view is alive.
				if (getFzView().isAlive()) {
					loadHiddenWebviewUrl();
				}
			}
		};
		thread.start();
	}

	@Override
	protected int getWebViewId() {
		return R.id.web_view_hidden;
	}

	@Override
	public void onPageFinished(JSWebView view, String url) {
	}

	@Override
	public void onPageStarted(JSWebView view, String url, Bitmap favicon) {
	}

	@Override
	public void onJsMessage(String sender, String message) {
		// Only accepted from a sender named exactly like this class's simple name.
		if (sender.equals(this.getClass().getSimpleName()) && message.equals("fzclient_ready")) {
			executeJs(HIDDEN_VW_START_JS);
			// Set before the flush, so later executeJsSafely calls go straight to the web view.
			hiddenWebViewLoaded = true;
			for (String js : jsToExecute) {
				executeJs(js);
			}
			jsToExecute.clear();
		}
	}
	
	@JavascriptInterface
	public int getWebviewWidth() {
		// Exposed to page scripts; returns the fz view's measured size, not the web view's.
		return getFzView().getWidthMeasured();
	}
	
	@JavascriptInterface
	public int getWebviewHeight() {
		return getFzView().getHeightMeasured();
	}

	/**
	 * On fullscreen view resumed
	 */
	public void onResume() {
		// Before the ready message, the resume script is dropped, not queued.
		if (hiddenWebViewLoaded) {
			getFzView().getWebViewHidden().executeJs(HIDDEN_VW_RESUME_JS);
		}
	}
}
