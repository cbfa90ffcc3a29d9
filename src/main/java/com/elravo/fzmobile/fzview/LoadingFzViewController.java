/*
 * Shows and hides the splash screen in its own web view. show makes the loading wrapper visible,
 * loads the bundled splash page and resumes the web view; hide reverses this and blanks the page.
 * Both do their work on the UI thread through the fz view. A back press, or the page calling
 * onLoadingClose, cancels the main view's loading, hides the splash and notifies the observers
 * with onHide.
 */
package com.elravo.fzmobile.fzview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.solvadex.game.R;
import com.elravo.fzmobile.webview.JSWebView;
import com.elravo.fzmobile.webview.JSWebViewListener;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Loading view controller. Shows loading screen
 *
 */
public class LoadingFzViewController extends FzViewController
        implements JSWebViewListener {
    private final Logger logger = Logger.getLogger(getClass().getName());

    public LoadingFzViewController(FzView view) {
        super(view);
    }

    @Override
    protected int getWebViewId() {
        return R.id.web_view_loading;
    }

    View getWrapper() {
        // Looked up on every call, not cached.
        return getFzView().findViewById(R.id.loading_wrapper);
    }

    /**
     * Completely hides splashcreen
     */
    public void hide() {
        getFzView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSWebView webview = getWebView();
                getWrapper().setVisibility(View.INVISIBLE);
                getWrapper().requestLayout();
                // Replaces the splash page with an empty document before freeing memory and
                // pausing, so none of the splash content stays loaded.
                webview.loadData("<html><body></body></html>", "text/html", "utf-8");
                webview.clearView();
                webview.freeMemory();
                pauseWebView();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Consumes back only while the wrapper is visible; after hide it is INVISIBLE and back
        // passes on.
        if (getWrapper().getVisibility() == View.VISIBLE) {
            onLoadingClose();
            return true;
        }
        return false;
    }

    @Override
    public void onErrorOccured(JSWebView view, String desc, int errorCode) {
    }

    @Override
    public void onPageFinished(JSWebView view, String url) {

    }

    @Override
    public void onPageStarted(JSWebView view, String url, Bitmap favicon) {
    }

    /**
     * Closes loading and stops loading
     */
    @JavascriptInterface
    public void onLoadingClose() {
        // Sets the main controller to CANCELLED_FZ_NOT_HIDDEN and stops its load; the main view
        // closes itself once its page finishes. Page scripts can call this method as well.
        getFzView().getControllerMain().cancelLoading();
        hide();
        getFzView().getObservable().onHide();
        logger.log(Level.FINE, "onLoadingClose");
    }

    /**
     * Starts to show loading screen
     */
    public void show() {
        getFzView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSWebView webView = getWebView();
                getWrapper().setVisibility(View.VISIBLE);
                getWrapper().requestLayout();
                // Loaded from the app's bundled assets, so the splash needs no network.
                webView.loadUrl("file:///android_asset/web/splashscreen/splashscreen.html");
                resumeWebView();
            }
        });
    }
}
