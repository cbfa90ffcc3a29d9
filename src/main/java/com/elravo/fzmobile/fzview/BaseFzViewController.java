/*
 * Base of the web-view controllers. Page calls arrive through two JavascriptInterface methods:
 * sendCommand parses the argument string into a JSONArray and calls the overridable command, and
 * postMessage forwards the message to the view's controller. executeJs goes the other way and
 * posts a script to the UI thread, because WebView must be used only there.
 */
package com.elravo.fzmobile.fzview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Controller of a web view whose page talks to the game through the JS object FzClient:
 * FzClient.sendCommand(name, argsJsonArray) runs command(name, args), and
 * FzClient.postMessage(message) hands the message to the controller's private observers with this
 * controller's simple class name as sender.
 */
abstract class BaseFzViewController extends FzViewController {
	private final Logger logger = Logger.getLogger(getClass().getName());

	public BaseFzViewController(FzView fzView) {
		super(fzView);
	}

	protected Context getContext() {
		return getFzView().getContext();
	}

	/**
	 * Runs a command of the page; subclasses handle their own names after calling this.
	 */
	protected void command(String name, JSONArray args) {
		logger.log(Level.FINE, "command " + name + " " + args);
	}

	/**
	 * Runs a script in this controller's page, on the UI thread.
	 */
	protected void executeJs(final String js) {
		// Posted to the UI thread because JavascriptInterface calls, and so the commands they
		// trigger, run on a WebView background thread.
		getFzView().runOnUiThread(new Runnable() {
			public void run() {
				getWebView().executeJs(js);
			}
		});
	}

	@JavascriptInterface
	public void sendCommand(String name, String args) {
		try {
			// Null or empty args become an empty array, so command always receives a non-null
			// array. Malformed JSON is logged and the command does not run.
			command(name, new JSONArray(args == null || args.length() == 0 ? "[]" : args));
		} catch (JSONException e) {
			logger.log(Level.SEVERE, "Bad arguments of command " + name, e);
		}
	}

	@JavascriptInterface
	public void postMessage(String message) {
		// getClass gives the runtime subclass, so the sender is for example "EventViewController",
		// not the base class name.
		getFzView().getController().onJsMessage(getClass().getSimpleName(), message);
	}
}
