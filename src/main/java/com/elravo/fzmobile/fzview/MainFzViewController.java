/*
 * Runs the main fullscreen web view. showFunzai resets the per-load state, locks event pushes,
 * builds the page address from the service host, view size, density, extra data and location, then
 * loads it. The view becomes visible only when the page sends "main_view_ready", and the loading
 * screen is hidden at that point. If loading is cancelled from the splash screen, cancelLoading
 * records it and the next page-finished or ready callback closes the view. Errors on the host show
 * a message and close the view, and a 401 resets the cookies first. closeFunzay blanks and pauses
 * the view, unlocks pushes and notifies observers; the page can also open links, launch apps and
 * request Facebook login.
 */
package com.elravo.fzmobile.fzview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.solvadex.game.R;
import com.solvadex.game.TextConstants;
import com.elravo.fzmobile.Constants.Location;
import com.elravo.fzmobile.facebook.FacebookCallback;
import com.elravo.fzmobile.facebook.FacebookProvider;
import com.elravo.fzmobile.facebook.FacebookProvider3;
import com.elravo.fzmobile.fzview.observer.PrivateEventsObserver;
import com.elravo.fzmobile.webview.JSWebView;
import com.elravo.fzmobile.webview.JSWebViewListener;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;

class MainFzViewController extends BaseFzViewController
        implements PrivateEventsObserver, JSWebViewListener {
    public static final String FBCONNECT = "fbconnect";
    final Logger logger = Logger.getLogger(getClass().getName());
    FacebookProvider facebook = new FacebookProvider3();
    /**
     * Set by showFunzai; error and page-finished callbacks compare its host with their description
     * or URL to ignore other pages.
     */
    private volatile URI currentUri;
    private volatile CancelledState cancelled;
    /**
     * Makes the cancel check in onPageFinished run once per showFunzai, even when several
     * page-finished callbacks arrive for the host.
     */
    private volatile boolean pageLoadFinishProcessed;
    /**
     * Once set, onPageFinished only hides the loading screen; showFunzai clears it.
     */
    private volatile boolean errorOccured = false;

    /**
     * Main webview controller constructor
     *
     * @param view - parent fz fiew
     */
    /**
     * Whether the player cancelled the page while it loaded, and whether the page is hidden yet.
     */
    enum CancelledState {
        /**
         * NOT_CANCELLED is set by showFunzai; cancelLoading sets CANCELLED_FZ_NOT_HIDDEN while the
         * page is still loading; onCancel sets CANCELLED_FZ_HIDDEN as it closes the view, so
         * onPageFinished does not close it a second time.
         */
        NOT_CANCELLED, CANCELLED_FZ_HIDDEN, CANCELLED_FZ_NOT_HIDDEN
    }

    public MainFzViewController(FzView view) {
        super(view);
        view.getController().addObserver(this);
    }

    private void connectWithFacebook(final JSONArray args) {
        // Runs on the UI thread because authorize needs the Activity, which is taken from
        // getContext by a cast. args[0] is the callback and args[1] the permission list.
        getFzView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String callback = args.getString(0);
                    JSONArray jsonPermissions = args.getJSONArray(1);
                    String[] permissions = new String[jsonPermissions.length()];
                    for (int i = 0; i < jsonPermissions.length(); i++) {
                        permissions[i] = jsonPermissions.getString(i);
                    }
                    facebook.authorize((Activity) getContext(), permissions, new FacebookCallback() {
                        @Override
                        public void onSuccess() {
                            // On success the callback gets the access token as a quoted string,
                            // for example cb("…"); on error it gets null.
                            String js = ";" + callback + "(\"" + facebook.getAccessToken() + "\");";
                            executeJs(js);
                        }

                        @Override
                        public void onError() {
                            String js = ";" + callback + "(null);";
                            executeJs(js);
                        }
                    });
                } catch (JSONException e) {
                    logger.log(Level.SEVERE, "Unexpected json error", e);
                }
            }
        });
    }

    private void onCancel() {
        cancelled = CancelledState.CANCELLED_FZ_HIDDEN;
        closeFunzay();
    }

    private void onPageFinishedImpl() {
        // With no cancel, the view is shown and focused; otherwise it is closed. Either way the
        // loading screen is hidden.
        if (cancelled == CancelledState.NOT_CANCELLED) {
            getFzView().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    getWebView().setVisibility(View.VISIBLE);
                    getWebView().requestLayout();
                    getWebView().requestFocus(View.FOCUS_DOWN);
                }
            });
        } else {
            onCancel();
        }
        getFzView().getControllerLoading().hide();
    }

    void cancelLoading() {
        // The state is set before stopLoading is posted, so the page-finished callback caused by
        // the stop already sees the cancel.
        cancelled = CancelledState.CANCELLED_FZ_NOT_HIDDEN;
        getFzView().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                getWebView().stopLoading();
            }
        });
    }

    /**
     * Closes funzai game
     */
    @JavascriptInterface
    public void closeFunzay() {
        getFzView().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Order: blank page, clear, hide, free memory, pause, unlock the pushes locked
                    // in showFunzai, then notify onHide. A RuntimeException on the way is logged
                    // and the remaining steps are skipped.
                    JSWebView jswebview = getWebView();
                    jswebview.loadData("<html><body></body></html>", "text/html", "utf-8");
                    jswebview.clearView();
                    jswebview.setVisibility(View.INVISIBLE);
                    jswebview.requestLayout();
                    jswebview.freeMemory();
                    pauseWebView();
                    getFzView().getControllerEvent().unlockPushes();
                    logger.log(Level.FINE, "closeFunzay");
                    getFzView().getObservable().onHide();
                } catch (RuntimeException e) {
                    logger.log(Level.SEVERE, "Some error at EventViewController.closeEvent", e);
                }
            }
        });
    }

    @Override
    protected void command(String name, JSONArray args) {
        // Shared commands go to the base class; only "fbconnect" is added here.
        super.command(name, args);
        if (name.equals(FBCONNECT)) {
            connectWithFacebook(args);
        }
    }

    @Override
    protected int getWebViewId() {
        return R.id.web_view_main;
    }

    @Override
    protected void executeJs(final String js) {
        getFzView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // only run scripts once the main view has a page loaded
                String url = getFzView().getWebViewMain().getUrl();
                // Until a page is loaded the script is dropped, not queued, and the check runs on
                // the UI thread when the post executes.
                if (url != null && !url.equals(""))
                    MainFzViewController.super.executeJs(js);
            }
        });
    }

    /**
     * Returns funzay fullscreen view url
     *
     * @param location  current game location
     * @param extraData - extra data that will be passed as url parameter
     * @return uri
     * @throws RemoteException    thrown by binder
     * @throws URISyntaxException thrown when uri builder is incorrect
     */

    URI getMainViewUri(Location location, String extraData)
            throws RemoteException, URISyntaxException {
        URI uri = new URI(getFzView().getFzService().getHost());
        Context context = getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        String extra = extraData == null ? "" : extraData;
        int width = getFzView().getWidthMeasured();
        int height = getFzView().getHeightMeasured();
        // Width and height go through String.valueOf so MessageFormat does not insert digit
        // grouping. Example: 720, 1280, density 320, extra "&a=1" and location L give
        // "?frameWidth=720&frameHeight=1280&density=320&comeFrom=game&a=1#L". extra is appended
        // raw, so it needs its own leading "&"; null becomes "".
        String query = MessageFormat
                .format("?frameWidth={0}&frameHeight={1}&density={2}&comeFrom=game{3}#{4}", String.valueOf(width),
                        String.valueOf(height), metrics.densityDpi, extra, location);

        uri = uri.resolve(query);

        return uri;
    }

    /**
     * Should be returned from onActivityResult method
     *
     * @param requestCode request code
     * @param resultCode  result code
     * @param data        additional data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be forwarded from the activity so the Facebook login can finish and reach its
        // callback.
        facebook.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The host refused the login cookies (HTTP 401): the service drops them and logs in again, and
     * the views get the new cookies when it has.
     */
    void retry() {
        try {
            // Failures are logged and swallowed, so onErrorOccured still shows the message and
            // closes the view.
            getFzView().getFzService().resetCookies();
        } catch (Exception e) {
            logger.log(Level.SEVERE, "Unexpected exception at MainFzViewController.retry", e);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Consumes back only while the main view is visible, and closes it.
        if (getWebView().getVisibility() == View.VISIBLE) {
            closeFunzay();
            return true;
        }
        return false;
    }

    @Override
    public void onErrorOccured(JSWebView view, String desc, int errorCode) {
        //target url
        if (desc.contains(currentUri.getHost()) && cancelled == CancelledState.NOT_CANCELLED) {
            // HTTP 401 Unauthorized
            if (errorCode == 401) {
                retry();
            }
            // Set before closing, so a later onPageFinished only hides the loading screen.
            errorOccured = true;
            getFzView().showMessage(TextConstants.getLoadErrorMessage());
            closeFunzay();
        }
    }

    @Override
    public void onJsMessage(String sender, String message) {
        // The view is revealed on this page message rather than on onPageFinished, so the page
        // decides when it is ready.
        if (sender.equals(this.getClass().getSimpleName()) && message.equals("main_view_ready")) {
            onPageFinishedImpl();
        }
    }

    @Override
    public void onPageFinished(JSWebView view, String url) {
        if (!errorOccured) {
            if (url.contains(currentUri.getHost())) {
                if (!pageLoadFinishProcessed) {
                    pageLoadFinishProcessed = true;
                    // A page that finishes without a cancel does nothing here; it waits for
                    // "main_view_ready".
                    if (cancelled == CancelledState.CANCELLED_FZ_NOT_HIDDEN) {
                        onCancel();
                    }
                }
            }
        } else {
            getFzView().getControllerLoading().hide();
        }
    }

    @Override
    public void onPageStarted(JSWebView view, String url, Bitmap favicon) {
    }

    /**
     * Opens a url in Default internet browser
     */
    @JavascriptInterface
    public void openURL(String url) {
        try {
            // ACTION_VIEW opens the default handler for the URL; a failure such as no matching
            // activity is logged as a RuntimeException.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            getContext().startActivity(intent);
            logger.log(Level.FINE, "openUrl");
        } catch (RuntimeException e) {
            logger.log(Level.SEVERE, "Some error at MainFzViewController.openURL", e);
        }
    }

    /**
     * Runs application with given packageName
     *
     * @param packageName - package to open
     */
    @JavascriptInterface
    public void runApp(String packageName) {
        try {
            logger.log(Level.FINE, "runAp " + packageName);
            final Context context = getContext();
            PackageManager manager = context.getPackageManager();
            // Starts the package's launch intent; any RuntimeException, including from an
            // uninstalled package, is logged rather than thrown to the page.
            Intent intent = manager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            logger.log(Level.SEVERE, "Some error at MainFzViewController.runApp", e);
        }
    }

    /**
     * Shows funzai main view
     */
    public void showFunzai(Location location, String extra) {
        // Resets the state from any earlier load before starting this one, so its callbacks cannot
        // see stale cancel or error flags.
        errorOccured = false;
        cancelled = CancelledState.NOT_CANCELLED;
        pageLoadFinishProcessed = false;
        JSWebView webview = getWebView();
        resumeWebView();
        // Pushes stay locked until closeFunzay unlocks them.
        getFzView().getControllerEvent().lockPushes();
        try {
            currentUri = getMainViewUri(location, extra);
            webview.loadUrlWithAjax(currentUri);
        } catch (Exception e) {
            logger.log(Level.WARNING, "Error occured on showFunzai", e);
            // If the address cannot be built, nothing loads, so the loading screen is hidden here.
            getFzView().getControllerLoading().hide();
        }
    }
}
