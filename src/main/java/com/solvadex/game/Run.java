/*
 * Launch activity that shows a loading screen while making sure the APK expansion file is on the
 * device. onCreate checks the expected file; if present it is verified at once, otherwise the
 * expansion downloader service is started with a notification intent that reopens this activity.
 * While downloading, onStart and onStop connect and disconnect the client stub, the service
 * reports progress and state through the IDownloaderClient callbacks, and STATE_COMPLETED rebuilds
 * the views and starts verification. onDestroy releases the two shared static bitmaps.
 */
package com.solvadex.game;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Messenger;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvadex.game.data.Texture;
import com.solvadex.game.graphics.HackBitmapFactory;
import com.solvadex.services.ServiceConstants;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;

import java.io.File;

import unnamed.PackageUtil;

public class Run extends Activity implements IDownloaderClient {
	IStub downloaderStub;
	IDownloaderService downloaderService;

	private static final float smoothing = 0.005f;
	
	private static final String TAG = "LVLDownloader";

	ProgressBar progressBar;
	TextView statusText;
	TextView progressDetailText;
	TextView timeRemainingText;
	TextView percentText;
	TextView speedText;
	View downloadPanel;
	View buttonPanel;
	Button primaryButton;
	Button secondaryButton;
	
	boolean destroyed;

	boolean retryEnabled;
	
	private ImageView logoView = null;

	private int currentState;
	
	/**
	 * Static and public; onDestroy recycles both and nulls them, so readers must check for null.
	 */
	public static Bitmap loadScreenBitmap = null;
	public static Bitmap logoTitleBitmap = null;

	private void setState(int newState) {
		// Only a real state change rewrites the status text, using the library's string resource
		// for that state.
		if ( currentState != newState) {
			currentState = newState;
			statusText.setText(Helpers.getDownloaderStringResourceIDFromState(newState));
		}
	}

	void setRetryLabel(boolean enabled) {
		retryEnabled = enabled;
		// The primary button shows the retry text only while paused and is otherwise blank.
		int id = enabled ? R.string.retry : R.string.empty;
		primaryButton.setText(id);
	}

	/**
	 * Rebuilds the whole screen and rebinds every view field; it runs again when a download starts
	 * and when it completes, so the fields point at the views now shown.
	 */
	private void initViews() {

		downloaderStub = DownloaderClientMarshaller.CreateStub(this, SampleDownloaderService.class);

		// The loading layout is inflated first so loadingScreen and its children can be found;
		// that view is then set again as the content view.
		setContentView(R.layout.loading);
		
		// Bitmaps and Drawables
		loadScreenView = findViewById(R.id.loadingScreen);
		try {
			loadScreenBitmap = Texture.loadAssetBitmap(getApplicationContext(),"logo" + File.separator + "loadscreen.png");
			BitmapDrawable loadscreenBackground = new BitmapDrawable(getApplicationContext().getResources(), loadScreenBitmap);
			loadScreenView.setBackgroundDrawable(loadscreenBackground);

			logoView = (ImageView) findViewById(R.id.logoImage);
			
			// The title logo is hidden on screens narrower than 1200 pixels but is still loaded
			// and bound.
			if ( getResources().getDisplayMetrics().widthPixels < 1200 ) {
				logoView.setVisibility(View.INVISIBLE);
			}
			
			logoTitleBitmap = Texture.loadAssetBitmap(getApplicationContext(), "logo" + File.separator + ServiceConstants.logoFolder + File.separator + "logotitle.png");
			logoView.setImageBitmap(logoTitleBitmap);
			
		} catch (Exception e) {
			// An image that fails to load only skips the remaining image setup; the rest of the
			// screen is still built.
			e.printStackTrace();
		}
		
		setContentView(loadScreenView);


		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		statusText = (TextView) findViewById(R.id.statusText);
		progressDetailText = (TextView) findViewById(R.id.progressDetailText);
		percentText = (TextView) findViewById(R.id.progressPercentText);
		speedText = (TextView) findViewById(R.id.progressAverageSpeed);
		timeRemainingText = (TextView) findViewById(R.id.progressTimeRemaining);
		downloadPanel = findViewById(R.id.downloaderDashboard);
		buttonPanel = findViewById(R.id.buttonPanel);
		primaryButton = (Button) findViewById(R.id.button_primary);

		secondaryButton = (Button) findViewById(R.id.button_secondary);

		primaryButton.setOnClickListener(new PauseToggleListener(this));
		secondaryButton.setOnClickListener(new OpenWifiSettingsListener(this));
		((Button) findViewById(R.id.button_cancel)).setOnClickListener(new RetryDownloadListener(this));
	}


	/**
	 * Go through each of the APK Expansion files defined in the structure below
	 * and determine if the files are present and match the required size.
	 * 
	 * @return true if they are present.
	 */
	boolean expansionFilesPresent() {
		boolean allPresent = true;
		// Stops at the first file that is missing or fails the size and checksum check, since one
		// failure is enough to return false.
		for (ExpansionFile xf : expansionFiles) {
			String fileName = Helpers.getExpansionAPKFileName(this, xf.isMain, xf.fileVersion);
			if (!Helpers.doesFileExist(this, fileName, xf.fileSize, false, xf.checksum)) {
				allPresent = false;
				break;
			}
		}
		return allPresent;
	}

	void startVerification() {
		new ExpansionFileVerifier(this).execute(new Object());
	}

	
	/**
	 * True once the file was found present at startup; it keeps onStart and onStop from connecting
	 * to the downloader.
	 */
	private boolean expansionReady = false;
	
	private View loadScreenView = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		PackageUtil.initialize(this);
		
		super.onCreate(savedInstanceState);

		initViews();
		
		if (!expansionFilesPresent()) {
			try {
				Intent launchIntent = Run.this.getIntent();
				// The notification intent copies the launch action and categories so tapping it
				// resumes this activity; NEW_TASK with CLEAR_TOP brings an existing instance
				// forward instead of stacking a new one.
				Intent intentToLaunchThisActivityFromNotification = new Intent(Run.this, Run.this.getClass());
				intentToLaunchThisActivityFromNotification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentToLaunchThisActivityFromNotification.setAction(launchIntent.getAction());
				if (launchIntent.getCategories() != null) {
					for (String category : launchIntent.getCategories()) {
						intentToLaunchThisActivityFromNotification.addCategory(category);
					}
				}
				// Build PendingIntent used to open this activity from
				// Notification
				PendingIntent pendingIntent = PendingIntent.getActivity(Run.this, 0, intentToLaunchThisActivityFromNotification, PendingIntent.FLAG_UPDATE_CURRENT);
				// Request to start the download
				int startResult =
					DownloaderClientMarshaller.startDownloadServiceIfRequired(Run.this, pendingIntent, SampleDownloaderService.class);
				if (startResult != DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
					// The DownloaderService has started downloading the files,
					// show progress / init views
					initViews();
				} // otherwise, download not needed so do not need to show
				
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			expansionReady = true;
			startVerification();
		}

	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		
		super.onDestroy();
		
		if (loadScreenView != null) {
			// Views drop their references before the bitmaps are recycled, so nothing draws a
			// recycled bitmap.
			loadScreenView.setBackgroundDrawable(null);
		}
		loadScreenView = null;
		
		if (loadScreenBitmap != null) {
			HackBitmapFactory.getInstance().recycle(loadScreenBitmap);
		}
		
		loadScreenBitmap = null;

		if (logoView != null) {
			logoView.setImageBitmap(null);
		}
		logoView = null;
		
		if (logoTitleBitmap != null) {
			HackBitmapFactory.getInstance().recycle(logoTitleBitmap);
		}
		logoTitleBitmap = null;
		
	}

	@Override
	public void onDownloadProgress(DownloadProgressInfo progress) {

		speedText.setText(getString(R.string.kilobytes_per_second,	Helpers.getSpeedString(progress.mCurrentSpeed)));

		timeRemainingText.setText(getString(R.string.time_remaining,	Helpers.getTimeRemaining(progress.mTimeRemaining)));

		progress.mOverallTotal = progress.mOverallTotal;

		// Byte counts are longs; shifting right by 8 counts in 256-byte units so the values fit
		// ProgressBar's int range, e.g. a 53142912-byte total becomes a max of 207589.
		progressBar.setMax((int) (progress.mOverallTotal >> 8));
		progressBar.setProgress((int) (progress.mOverallProgress >> 8));
		// Multiplied in long arithmetic before dividing, so 26571456 of 53142912 bytes gives
		// 2657145600 / 53142912 = 50%.
		percentText.setText(Long.toString(progress.mOverallProgress	* 100 / progress.mOverallTotal) + "%");

		progressDetailText.setText(Helpers.getDownloadProgressString(progress.mOverallProgress, progress.mOverallTotal));

	}

	@Override
	public void onDownloadStateChanged(int newState) {
		setState(newState);


		boolean showDashboard = true;
		boolean showCellMessage = false;
		boolean paused;
		boolean indeterminate;

		switch (newState) {
		case STATE_IDLE:
			paused = false;
			indeterminate = true;
			break;
		case STATE_CONNECTING:
		case STATE_FETCHING_URL:
			paused = false;
			indeterminate = true;
			break;
		case STATE_DOWNLOADING:
			paused = false;
			indeterminate = false;
			break;

		// Failed states hide the progress dashboard and set the retry label.
		case STATE_FAILED_CANCELED:
		case STATE_FAILED:
		case STATE_FAILED_FETCHING_URL:
		case STATE_FAILED_UNLICENSED:
			paused = true;
			showDashboard = false;
			indeterminate = false;
			break;
		// Waiting for permission to use mobile data hides the dashboard and shows the button panel
		// instead.
		case STATE_PAUSED_NEED_CELLULAR_PERMISSION:
		case STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION:
			showDashboard = false;
			paused = true;
			indeterminate = false;
			showCellMessage = true;
			break;

		case STATE_PAUSED_BY_REQUEST:
			paused = true;
			indeterminate = false;
			break;

		case STATE_PAUSED_ROAMING:
		case STATE_PAUSED_SDCARD_UNAVAILABLE:
			paused = true;
			indeterminate = false;
			break;
		case STATE_COMPLETED:
			// Completion rebuilds the screen and verifies the files, returning before the
			// visibility updates below because initViews has replaced those views.
			initViews();
			startVerification();
			return;
		default:
			paused = true;
			indeterminate = true;
			showDashboard = true;
		}

		int newDashboardVisibility = showDashboard ? View.VISIBLE : View.GONE;
		
		if (downloadPanel.getVisibility() != newDashboardVisibility) {
			downloadPanel.setVisibility(newDashboardVisibility);
		}

		int cellMessageVisibility = showCellMessage ? View.VISIBLE : View.GONE;
		
		if (buttonPanel.getVisibility() != cellMessageVisibility) {
			buttonPanel.setVisibility(cellMessageVisibility);
		}

		progressBar.setIndeterminate(indeterminate);
		
		setRetryLabel(paused);
		
	}

	@Override
	public void onServiceConnected(Messenger m) {

		// Once the service connects, it is given this client's messenger so progress and state
		// callbacks reach this activity.
		if ( m != null ) {
			downloaderService = DownloaderServiceMarshaller.CreateProxy(m);
			downloaderService.onClientUpdated(downloaderStub.getMessenger());
		}
	}

	@Override
	protected void onStart() {

		// The stub binds to the downloader only while the expansion file is still missing; onStop
		// undoes this under the same condition so each connect is paired with a disconnect.
		if ( !expansionReady && downloaderStub != null ) {

			downloaderStub.connect(this);
		}

		super.onStart();
	}

	@Override
	protected void onStop() {

		if ( !expansionReady && downloaderStub != null ) {

			downloaderStub.disconnect(this);
		}

		super.onStop();
	}
	
	/**
	 * The one expected expansion file: the main file, version 35, 53142912 bytes, with the
	 * checksum and archive type checked by expansionFilesPresent.
	 */
	static final ExpansionFile[] expansionFiles = new ExpansionFile[] { new ExpansionFile(true, 35, 53142912L, -373691206, ArchiveType.TAR) };

}
