/*
 * Hosts the game's Android lifecycle and holds the static state the rest of the game reaches
 * through instance. Setup runs in onCreate on the main thread, and the game itself starts later on
 * the GL thread when GlRenderer calls startGame. onResume and onPause keep the GL view, music,
 * statistics, the time guard and the bound RunService in step, and onPause saves unless stateSaved
 * says the save already happened. onDestroy undoes the receivers, the service binding and billing,
 * and tears down the map and the event queue. Messages to the service go through sendToService,
 * which does nothing until serviceMessenger is set.
 */
package com.solvadex.game;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.os.Message;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.commonsware.cwac.wakeful.WakefulIntentService;
import com.elravo.StatisticHelper;
import com.elravo.TwitterHelper;
import com.elravo.UserInfo;
import com.elravo.fzmobile.fzview.FzView;
import com.elravo.fzmobile.service.FzService;
import com.elravo.fzmobile.service.GameValuesProviderBase;
import com.elravo.gistat2.GIStat;
import com.facebook.Session;
import com.mobileapptracker.MobileAppTracker;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MediaPlayerWrapper;
import com.solvadex.game.event.EventQueue;
import com.solvadex.game.event.TransactionSyncManager;
import com.solvadex.proto.ClientSettingsBuilder;
import com.solvadex.services.Notifications;
import com.solvadex.services.ServerConstants;
import com.solvadex.services.billing.BillingManager;
import com.solvadex.services.wakeful.GetDataFromServer;
import com.solvadex.services.wakeful.GetTrueTime;
import com.solvadex.services.wakeful.RecoveryShedule;
import com.urbanairship.location.UALocationManager;

/**
 * The game activity. onCreate sets the instance first (SurfaceView and DatabaseConstants reach the
 * game through it), builds the root layout (game view, portal view, text input), then sets up
 * billing, the local-push service, the push receivers and the server alarms; a new game starts
 * with the intro video. The game itself (data, windows, new game or newest save) starts in
 * startGame once the renderer has its surface.
 */
public class RunGame extends Activity {
	/** Licensing key of the store; the same placeholder as the expansion downloader's. */
	private static final String BILLING_PUBLIC_KEY = "YOUR_LICENSING_PUBLIC_KEY";
	private static final String ACTION_PUSH_REGISTRATION_FINISHED = "com.urbanairship.push.REGISTRATION_FINISHED";
	/** The portal's consumer key and secret and the statistics SDK's app key and secret: placeholders, as the store's key. */
	static final String PORTAL_CONSUMER_KEY = "YOUR_CONSUMER_KEY", PORTAL_CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";
	static final int GISTAT_APP_KEY = 0;
	static final String GISTAT_SECRET = "YOUR_GISTAT_SECRET";

	/**
	 * Set first in onCreate and cleared in onDestroy only if it still points at this activity, so
	 * a newer activity created before the old one is destroyed keeps its reference.
	 */
	public static RunGame instance = null;
	public static Dialog loadingDialog = null;
	public static EditText inputField = null;
	public static UserInfo userInfo = null;
	/**
	 * These static finals are created once per process when the class loads, not once per
	 * activity.
	 */
	public static final MajorEventTask majorEventTask = new MajorEventTask();
	public static final TimeGuard timeGuard = new TimeGuard();
	/** The signed-in player's Twitter client (TwitterHelper); null until he signs in. */
	public static Object twitter = null;

	public Handler handler;
	public Notifications notifications;
	public FzView fzView;
	/** Client settings sent by the game server. */
	public ServerConstants clientSettings;
	public MobileAppTracker appTracker;
	/**
	 * While this is true, onPause leaves the music playing; onResume then clears the flag and
	 * turns notifications and pushes back on instead of resuming music.
	 */
	public boolean keepMusic = false;
	public boolean notificationsAllowed = true;
	/**
	 * Cleared on every resume; onPause skips the save while it is true.
	 */
	public boolean stateSaved = false;
	/**
	 * Has three states: null before the first onResume, true while resumed and false after
	 * onPause.
	 */
	public Boolean wasResumed = null;
	public View rootLayout;
	public String status;
	public Messenger serviceMessenger;
	public Messenger replyMessenger;

	SurfaceView surfaceView;
	GlRenderer renderer;
	private GameServiceConnection serviceConnection;
	private PushIdReceiver pushIdReceiver;
	private LocationServiceReceiver locationServiceReceiver;

	public static RunGame getInstance() {
		return instance;
	}

	/** Whether a network connection is up now. */
	public static boolean refreshNetworkStatus() {
		// instance is null before onCreate and after onDestroy, and this call then throws a
		// NullPointerException.
		ConnectivityManager cm = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void showToast(final String text) {
		// Toasts have to be shown on the UI thread, so code on the GL thread or a background
		// thread can call this safely through the post.
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(instance, text, Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// The handler is bound to the main looper, so runnables posted from the GL thread run on
		// the UI thread; messages sent back through replyMessenger arrive on this same handler.
		handler = new Handler(Looper.getMainLooper());
		replyMessenger = new Messenger(handler);
		userInfo = new UserInfo(this);
		clientSettings = new ServerConstants();
		// The saved client settings are restored before the statistics start, because onStart
		// reads their batch size.
		clientSettings.restore(this);
		notifications = new Notifications(this, true, false);
		appTracker = new MobileAppTracker();
		StatisticHelper.onStart(this, ((ClientSettingsBuilder) clientSettings.builder).getBatchSize());
		GIStat.init(this, GISTAT_APP_KEY, GISTAT_SECRET);

		// The renderer is created before the view, so its constructor has already published this
		// activity as GlRenderer.context.
		renderer = new GlRenderer(this);
		surfaceView = new SurfaceView(this);
		surfaceView.setRenderer(renderer);
		String version;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = null;
		}
		// the portal service logs in with these values once the view binds it
		FzService.setGameValuesProvider(this, new PortalValues(version, GameState.isGameStarted
				? (int) GameState.getResourceAmount(GameState.getItemByType(GameItem.CURRENCY_LEVEL)) : 1));
		fzView = new FzView(this);
		new Offer().initOfferWall();
		// The text input is hidden until needed. The Done action closes the input message through
		// ControlHelper and consumes the event; other actions fall through to the default
		// handling.
		inputField = new EditText(this);
		inputField.setVisibility(View.GONE);
		inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					ControlHelper.hideMessageText(CommonConstants.ACTION_INPUT_TEXT);
					return true;
				}
				return false;
			}
		});
		// Children stack in the order they are added: the GL view at the bottom, the portal view
		// over it and the input field on top.
		FrameLayout root = new FrameLayout(this);
		root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		root.addView(fzView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		root.addView(inputField, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rootLayout = root;

		BillingManager.setup(BILLING_PUBLIC_KEY, this, "GooglePlay", false, false);
		// the price list the last data exchange stored gives the store's product ids, as each newer one does
		GameState.priceList.refreshListener = new BillingRefreshListener(this);
		GameState.priceList.restore(this);
		TransactionSyncManager.getInstance(this);
		// The first purchase sync runs 3000 ms after the sync manager is created with this
		// activity.
		TransactionSyncManager.scheduleSync(3000L);
		serviceConnection = new GameServiceConnection(this);
		// BIND_AUTO_CREATE starts RunService if needed; serviceMessenger stays null until it is
		// set, and sendToService drops messages until then.
		bindService(new Intent(this, RunService.class), serviceConnection, Context.BIND_AUTO_CREATE);
		pushIdReceiver = new PushIdReceiver(this);
		registerReceiver(pushIdReceiver, new IntentFilter(ACTION_PUSH_REGISTRATION_FINISHED));
		locationServiceReceiver = new LocationServiceReceiver(this);
		registerReceiver(locationServiceReceiver, new IntentFilter(UALocationManager.getLocationIntentAction(".urbanairship.location.LOCATION_SERVICE_BOUND")));
		// The server alarm and the recovery schedule are registered on every launch, and
		// GetTrueTime runs once now as wakeful work.
		GetDataFromServer.scheduleAlarm(this, true);
		RecoveryShedule.scheduleRecovery(this, true);
		WakefulIntentService.sendWakefulWork(this, new Intent(this, GetTrueTime.class));

		// No complete save means a first launch, so the intro plays before the game view is shown.
		// Incomplete slots do not count here.
		if (GlRenderer.listSaveIds(this, false).isEmpty()) {
			playIntro();
		} else {
			setContentView(rootLayout);
		}
	}

	/**
	 * Loads the game data and windows, then the newest complete save, or else starts a new game.
	 * The renderer calls this once its first surface has its size, on the GL thread, after the fonts.
	 */
	void startGame() {
		// loading progress, 0 to 1000 and above (UILogoScreen; SaveGameStateEvent saves only above 1000)
		GameState.loadingProgress = 0.0F;
		GameState.initGameData();
		// saveCounter is read after initGameData: 0 means no save yet, and otherwise the newest
		// save is numbered one less, so a counter of 3 loads save "2".
		if (GameState.saveCounter == 0) {
			GameState.startNewGame();
			CommonHelper.centerOnIsoPoint(CommonConstants.cameraCenter.x, CommonConstants.cameraCenter.y); // a new game opens on its park
		} else {
			GameState.loadGame(Integer.toString(GameState.saveCounter - 1));
		}
		WindowManager2.getInstance().loadLogoScreen(this);
		// the game is loaded: the main controls show, as when the loading screen closes (ICloseAndShowStatusClick)
		ControlHelper.refreshMainButtons();
		// fonts, data and windows, the game, the HUD: four 250 steps; the quests, loaded by the event loop, add the fifth
		synchronized (GameState.loadingProgress) {
			// The value is added rather than assigned, so any progress made elsewhere is kept on
			// top of the 1000.
			GameState.loadingProgress += 1000.0F;
		}
		// The flag is set last, after the load and the HUD, so the renderer's map pass never draws
		// a half-loaded game; onGameStarted follows.
		GameState.isGameStarted = true;
		renderer.onGameStarted();
	}

	/** The intro of a new game; its listeners go on to the second video and then to the game. */
	private void playIntro() {
		// The video layout replaces the root view. A loading dialog stays up until it is dismissed
		// or setContentView(rootLayout) closes it.
		setContentView(R.layout.video);
		loadingDialog = ProgressDialog.show(this, null, getString(R.string.loading), true);
		VideoView videoView = (VideoView) findViewById(R.id.videoview);
		// The intro plays from the app's raw resources, addressed by a URI built from the package
		// name and the resource id.
		videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.intro));
		videoView.setClickable(true);
		videoView.setOnErrorListener(new VideoErrorListener(this));
		videoView.setOnTouchListener(new VideoTouchListener(this));
		videoView.setOnPreparedListener(new PreparedDismissListener(this));
		videoView.setOnCompletionListener(new IntroVideoCompletionListener(this));
		videoView.start();
	}

	/** Every route into the game (the intro's listeners set rootLayout) leaves no loading dialog over it. */
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		// Only the game's root layout closes the dialog; the video layout leaves it open.
		if (view == rootLayout && loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/** A back key that no view took (the game's view has no focus): the game's view handles it. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than back go to the activity's default handling.
		return keyCode == KeyEvent.KEYCODE_BACK ? surfaceView.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 carries the Twitter login result. Every result, code 1 included, also
		// goes to billing, the portal view and the active social login session, if there is one.
		if (requestCode == 1) {
			TwitterHelper.onLoginResult(resultCode);
		}
		BillingManager.handleActivityResult(requestCode, resultCode, data);
		fzView.onActivityResult(requestCode, resultCode, data);
		Session session = Session.getActiveSession();
		if (session != null) {
			session.onActivityResult(this, requestCode, resultCode, data);
		}
	}

	/**
	 * Does nothing while the service is not connected; a RemoteException, thrown when the
	 * receiving process has died, is ignored.
	 */
	private void sendToService(int what) {
		if (serviceMessenger != null) {
			try {
				Message msg = Message.obtain(null, what);
				// replyTo gives the service a way to answer through replyMessenger.
				msg.replyTo = replyMessenger;
				serviceMessenger.send(msg);
			} catch (RemoteException ignored) {
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		wasResumed = true;
		// A new resume clears stateSaved, so the next pause saves again.
		stateSaved = false;
		GameState.isPaused = false;
		if (keepMusic) {
			// back from the store flow: notifications and pushes are allowed again
			keepMusic = false;
			notificationsAllowed = true;
			fzView.getController().setNotificationsAllowed(true);
			fzView.getController().setPushesAllowed(true);
		} else {
			MediaPlayerWrapper.resumeAll();
		}
		surfaceView.onResume();
		fzView.onResume();
		// Each resume restarts the session clock, so getStartTime gives the last resume, not the
		// first launch.
		timeGuard.start();
		StatisticHelper.resumeEvent();
		GIStat.resume();
		// MSG_STOP is sent on each resume and MSG_PAUSE in onPause; either one is dropped if the
		// service binding is not yet connected.
		sendToService(RunService.MSG_STOP);
		renderer.onGameResumed();
	}

	@Override
	protected void onPause() {
		wasResumed = false;
		if (!stateSaved) {
			// leaving the game saves it, unless the exit already did
			StatisticHelper.suspendEvent();
			GameState.onSaveRequested();
			// the notifications the save queued are kept for ShowLocalPushes
			notifications.stop();
		}
		// isPaused is set only after the save, so the save runs while the game is still flagged as
		// running.
		GameState.isPaused = true;
		if (!keepMusic) {
			MediaPlayerWrapper.pauseAll();
		}
		surfaceView.onPause();
		GIStat.suspend();
		sendToService(RunService.MSG_PAUSE);
		// super.onPause is called last, after all of the game's work.
		super.onPause();
	}

	@Override
	protected void onStop() {
		StatisticHelper.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Undoes the registrations and the binding made in onCreate; the unregister message goes
		// out before unbinding, while the messenger can still reach the service.
		unregisterReceiver(pushIdReceiver);
		unregisterReceiver(locationServiceReceiver);
		sendToService(RunService.MSG_UNREGISTER_CLIENT);
		unbindService(serviceConnection);
		BillingManager.dispose();
		MediaPlayerWrapper.releaseAll();
		// the game ends with its activity (its save holds its events): its map and event loop go and its
		// queue empties, so a start in this process loads the saved events once or builds a new map
		GameState.isGameStarted = false;
		VisibleMap.end();
		EventQueue.getInstance().clear();
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	/** The game's values for the portal login: consumer key and secret, version and player level. */
	static class PortalValues extends GameValuesProviderBase {
		/**
		 * The level is kept as text because the provider returns it as a String; all four values
		 * are fixed when onCreate builds the provider.
		 */
		private static final long serialVersionUID = 1L;
		private final String version, level;

		PortalValues(String version, int level) {
			this.version = version;
			this.level = String.valueOf(level);
		}

		public String getConsumerKey() {
			return PORTAL_CONSUMER_KEY;
		}

		public String getConsumerSecret() {
			return PORTAL_CONSUMER_SECRET;
		}

		public String getGameVersion() {
			return version;
		}

		public String getPlayerLevel() {
			return level;
		}
	}

	/** Sends the statistics at once when a major event was queued. */
	public static class MajorEventTask implements Runnable {
		/**
		 * volatile, so a set made on another thread is seen when run executes; run clears it
		 * before sending, so each request leads to at most one send.
		 */
		public volatile boolean pending = false;

		@Override
		public void run() {
			// Without an activity the send is skipped, because the intent needs a context, and the
			// request stays pending for a later run.
			if (pending && instance != null) {
				pending = false;
				WakefulIntentService.sendWakefulWork(instance, new Intent(instance, GetDataFromServer.class));
			}
		}
	}

	/** When the current play session started (the clock the time-cheating report counts from). */
	public static class TimeGuard {
		/**
		 * Stays null until the first onResume calls start; the boxed Long lets callers tell "not
		 * started" apart from a real time.
		 */
		private Long startTime = null;

		void start() {
			// This is wall-clock time, so changing the device clock shifts what it measures from.
			startTime = System.currentTimeMillis();
		}

		public Long getStartTime() {
			return startTime;
		}
	}
}
