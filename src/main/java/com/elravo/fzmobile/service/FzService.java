/*
 * onCreate loads the game's values from storage and, if they exist, starts a single login thread.
 * The thread retries until it logs in, the service dies or the thread is interrupted, backing off
 * between attempts; on success it calls onInit on the registered listeners. setGameValuesProvider
 * stores the values and also starts the login of a running service that has none. The binder
 * exposes the login state and the cookie store, and resetCookies clears the store and logs in
 * again.
 */
package com.elravo.fzmobile.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.elravo.fzmobile.exceptions.LoginFailedException;
import com.elravo.fzmobile.helpers.IoHelper;
import com.elravo.fzmobile.helpers.SystemHelper;
import com.elravo.fzmobile.http.HttpManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

/**
 * The FunZay service: logs in to the host of the game's values (kept by setGameValuesProvider) through
 * LoginManager, keeps the login cookies in HttpManager's cookie store, and serves them to bound views
 * through FzServiceInterface. A failed login is tried again after a growing pause (5 s up to 60 s).
 */
public class FzService extends Service {
	/** Action of the start intent sent after a new push token has been stored under "push_token". */
	public static final String ACTION_PUSH_TOKEN_UPDATED = "com.elravo.fzmobile.service.PUSH_TOKEN_UPDATED";
	/**
	 * Storage key under which IoHelper saves and loads the provider.
	 */
	static final String PROVIDER_OBJECT = "fz_game_values_provider";
	private static final long MIN_RETRY_MS = 5000;
	private static final long MAX_RETRY_MS = 60000;

	private final Logger logger = Logger.getLogger(getClass().getName());
	private final RemoteCallbackList<FzServiceListener> listeners = new RemoteCallbackList<FzServiceListener>();
	private final CookieStore cookieStore = new BasicCookieStore();
	private volatile GameValuesProvider provider;
	private volatile boolean alive;
	private volatile boolean loggedIn;
	private Thread loginThread;

	/**
	 * Keeps a copy of the game's values for the service, which reads them when it is created.
	 */
	public static void setGameValuesProvider(Context context, GameValuesProvider provider) {
		// Saved through IoHelper so that onCreate can load it, including in a service created
		// later.
		IoHelper.saveObject(context, PROVIDER_OBJECT, new SafeProvider(provider));
		// a service created before the game had set its values starts its login now
		FzService service = running;
		if (service != null && service.provider == null) {
			// alive is set again because onCreate left it false when no values existed yet.
			service.provider = new SafeProvider(provider);
			service.alive = true;
			service.startLogin();
		}
	}

	/**
	 * Points to the live instance from onCreate until its onDestroy, so the static setter can
	 * reach it.
	 */
	private static volatile FzService running;

	private final FzServiceInterface.Stub binder = new FzServiceInterface.Stub() {
		public boolean isLoggedIn() {
			return loggedIn;
		}

		public boolean isAlive() {
			return alive;
		}

		public List getCookies() {
			List<String> result = new ArrayList<String>();
			for (Cookie cookie : cookieStore.getCookies()) {
				// Example: a cookie sid=abc without a path gives "sid=abc; path=/".
				result.add(cookie.getName() + "=" + cookie.getValue() + "; path=" + (cookie.getPath() == null ? "/" : cookie.getPath()));
			}
			return result;
		}

		public String getHost() {
			return provider == null ? null : provider.getHost().toString();
		}

		public void addListener(FzServiceListener listener) {
			if (listener != null) listeners.register(listener);
		}

		public void removeListener(FzServiceListener listener) {
			if (listener != null) listeners.unregister(listener);
		}

		public void resetCookies() {
			// Clears the store and the flag first, so a login thread that is still running keeps
			// looping and no old cookie is served.
			cookieStore.clear();
			loggedIn = false;
			startLogin();
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		running = this;
		// HttpManager's singleton gets this store, the same one getCookies reads and resetCookies
		// clears.
		HttpManager.getInstance().setCookieStore(cookieStore);
		try {
			provider = (GameValuesProvider) IoHelper.loadObject(this, PROVIDER_OBJECT);
		} catch (Exception e) {
			logger.log(Level.SEVERE, "No game values provider was set; the service cannot log in", e);
		}
		// Without the game's values there is no login to wait for.
		alive = provider != null;
		// With no provider, alive stays false and isAlive tells bound clients that no login will
		// come.
		if (alive) startLogin();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && ACTION_PUSH_TOKEN_UPDATED.equals(intent.getAction())) {
			// Only tells listeners about the new token; no login is started.
			notifyListeners(false);
		}
		// The start command's work is done. START_NOT_STICKY stops the system from restarting the
		// service for it, and bound clients keep the service running.
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		alive = false;
		if (running == this) running = null;
		synchronized (this) {
			// Locks the same monitor as startLogin, so the thread cannot be replaced while it is
			// interrupted.
			if (loginThread != null) loginThread.interrupt();
		}
		listeners.kill();
		super.onDestroy();
	}

	private synchronized void startLogin() {
		// At most one login thread runs at a time; a second call while it lives does nothing.
		if (loginThread != null && loginThread.isAlive()) return;
		loginThread = new Thread("FzService-login") {
			public void run() {
				long pause = MIN_RETRY_MS;
				while (alive && !loggedIn && !isInterrupted()) {
					try {
						new LoginManager(FzService.this, provider).login(provider.getHost());
						// Set only after login returns without throwing; then the loop ends and
						// listeners get onInit.
						loggedIn = true;
						notifyListeners(true);
					} catch (LoginFailedException e) {
						logger.log(Level.WARNING, "Login failed", e);
					} catch (IOException e) {
						logger.log(Level.WARNING, "Login failed: no connection to " + provider.getHost(), e);
					}
					if (!loggedIn) {
						SystemHelper.sleep(pause);
						// Example, in ms: 5000, 7500, 11250, 16875, 25312, 37968, 56952, then
						// 60000 from there on. An interrupt from onDestroy cuts the sleep short,
						// and the loop test then ends the thread.
						pause = Math.min((long) (pause * 1.5f), MAX_RETRY_MS);
					}
				}
			}
		};
		loginThread.start();
	}

	/**
	 * Calls onInit (after a login) or onPushTokenUpdated on every bound listener.
	 */
	private void notifyListeners(boolean init) {
		// Locked because the login thread and the main thread can both broadcast, and
		// RemoteCallbackList does not allow a broadcast to start while another is in progress.
		synchronized (listeners) {
			int n = listeners.beginBroadcast();
			for (int i = 0; i < n; i++) {
				try {
					if (init) listeners.getBroadcastItem(i).onInit();
					else listeners.getBroadcastItem(i).onPushTokenUpdated();
				} catch (RemoteException e) {
					// A listener whose process has died is skipped; the others are still called.
					logger.log(Level.WARNING, "Listener is gone", e);
				}
			}
			listeners.finishBroadcast();
		}
	}
}
