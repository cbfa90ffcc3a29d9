package com.elravo.fzmobile.fzview;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.solvadex.game.R;
import com.solvadex.game.TextConstants;
import com.elravo.fzmobile.Constants;
import com.elravo.fzmobile.common.Observable;
import com.elravo.fzmobile.exceptions.FzNotReadyException;
import com.elravo.fzmobile.fzview.observer.FzObservableImpl;
import com.elravo.fzmobile.fzview.observer.FzObserver;
import com.elravo.fzmobile.helpers.IoHelper;
import com.elravo.fzmobile.service.FzService;
import com.elravo.fzmobile.service.FzServiceInterface;
import com.elravo.fzmobile.service.FzServiceListener;
import com.elravo.fzmobile.webview.JSWebView;

import java.net.URI;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * FzView is basic class for the majority of FunZay library methods. It hosts the 
 * web views that show FunZay screens and pop-up notifications.
 * <p> 
 * As a subclass of {@link android.widget.LinearLayout LinearLayout} this view accepts margin, padding and alignment.
 * <p>
 * After FzView is initialized - call {@link FzView#getController() getController()} to continue
 * with FzView and FzController.
 * 
 * <p>
 * FzView is designed to be added from xml layout file like this:
 * <p>
 * 
 * <pre class="prettyprint">
    &lt;FrameLayout ....&gt;
	&lt;com.elravo.fzmobile.fzview.FzView
		android:id="@+id/fzview"
		android:layout_width="250dip"
		android:layout_height="50dip" /&gt;
		....
	&lt;/FrameLayout ....&gt;
	</pre>

 */
public class FzView extends LinearLayout implements Observable
{
	EventViewController controllerEvent;
	HiddenFzViewController controllerHidden;
	LoadingFzViewController controllerLoading;
	MainFzViewController controllerMain;
	NotificationFzViewController controllerNotification;
	
	private FzController controller;
	final Logger logger;
	
	/**
	 * Handler() binds to the looper of the constructing thread, the UI thread for an inflated
	 * view, so posts land on the UI thread.
	 */
	Handler handler = new Handler();
	
	public static final String JAVASCRIPT_OBJECT_NAME = "FzClient";
    FzObservableImpl observable = new FzObservableImpl();
	
	/**
	 * These are volatile because onLayout writes them and other threads read them.
	 */
	private volatile int measuredWidth = 0;
	private volatile int measuredHeight = 0;	
	private volatile boolean alive = true;
	
	JSWebView webViewEvent;
	JSWebView webViewHidden;
	JSWebView webViewLoading;	
	JSWebView webViewMain;
	JSWebView webViewNotification;
	
	/**
	 * Set and cleared by the service connection and read from the login and executor threads; null
	 * until the service connects or after it disconnects.
	 */
	volatile FzServiceInterface fzService;
	
	volatile Constants.Location lastLocation;
	
	/**
	 * Creates a FzView object from xml. It should not be used in your programming code
	 * manually. You should use {@link #getController()} for getting an
	 * instance of {@link com.elravo.fzmobile.fzview.FzController FzController}.
	 *
	 * @see com.elravo.fzmobile.fzview.FzController FzController
	 * @param context Context in which FzView is used
	 * @param attrs Attributes from xml
	 */
	public FzView(Context context, AttributeSet attrs)
	{
		super(context, attrs);	
		logger = Logger.getLogger(this.getClass().getName());
		init();		
	}
	
	public FzView(Context context)
	{
		super(context);
		logger = Logger.getLogger(this.getClass().getName());
		init();		
	}

    
	private ServiceConnection connection = new ServiceConnection()
	{
	    	    
	     // Called when the connection with the service is established
        public void onServiceConnected(ComponentName className, IBinder service)
        {
            // The service is stored first, because every call below reads fzService.
            fzService = FzServiceInterface.Stub.asInterface(service);
            setCookiesToWebView();
            addSelfAsServiceListener();
            checkAndSendPushToken();
            // JS interfaces and the hidden page need a logged-in service, so this step waits on
            // the controller's login queue.
            getController().sumbitToAfterLoginExecutor(onServiceConnectedLogic);
        }

        // Called when the connection with the service disconnects unexpectedly
        public void onServiceDisconnected(ComponentName className)
        {
            // With the field null, FzController.showFunzay defers calls instead of running them.
            fzService = null;
        }
	};
	
	// Runs after the service has logged in: registers js interfaces and loads the hidden web view
	Runnable onServiceConnectedLogic = new Runnable()
	{

		@Override
		public void run()
		{
            // The executor thread posts to the UI thread, because web views may be touched only
            // there.
            handler.post(new Runnable()
            {
            	public void run()
            	{
                    // Every web view exposes its own controller under the same JS name, FzClient.
                    webViewEvent.addJavascriptInterface(controllerEvent, JAVASCRIPT_OBJECT_NAME);
                    webViewMain.addJavascriptInterface(controllerMain, JAVASCRIPT_OBJECT_NAME);
                    webViewHidden.addJavascriptInterface(controllerHidden, JAVASCRIPT_OBJECT_NAME);
                    webViewNotification.addJavascriptInterface(controllerNotification, JAVASCRIPT_OBJECT_NAME);
        			webViewLoading.addJavascriptInterface(controllerLoading, JAVASCRIPT_OBJECT_NAME);
                	// The interfaces are added before loading, because addJavascriptInterface
                	// takes effect only on the next page load.
                	controllerHidden.loadHiddenWebviewUrl();
                  	controllerNotification.showWelcome();            				
            	}
            });   			
		}
		
	};
	
	/**
	 * See {@link android.view.View#onDetachedFromWindow()}
	 */
	protected void onDetachedFromWindow()
	{		
		// Binding happens only in init, so if this view is attached again after this point it has
		// no service.
		if (alive)
		{
			alive = false;
			controller.shutdown();
			getContext().unbindService(connection);
		}
		controllerNotification.onDetachedFromWindow();		
		super.onDetachedFromWindow();
	}	
	    
    /**
     * Passes an activity result to the main view controller
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	controllerMain.onActivityResult(requestCode, resultCode, data);
    }
    
	/**
	 * Tells whether this view has not been detached from window yet
	 * 
	 * @return <code>false</code> once this view has been detached from window, <code>true</code> otherwise
	 */
	public boolean isAlive()
	{
		return alive;
	}	
	
	/**
	 * These callbacks arrive on binder threads; both handlers below post their web view work or go
	 * through the controller.
	 */
	private FzServiceListener.Stub serviceListener = new FzServiceListener.Stub()
	{
		
		@Override
		public void onInit()
		{
	    	setCookiesToWebView();
		}
		
		@Override
		public void onPushTokenUpdated()
		{
			checkAndSendPushToken();
		}
	};
    	
	final void addSelfAsServiceListener()
    {
    	 try
		{
			fzService.addListener(serviceListener);
		}
		catch (RemoteException e)
		{
			logger.log(Level.SEVERE, "RemoteException occured while addition of listener", e);
		}
    }
    
    /**
     * Checks whether push token was saved into storage and sends it to Fz
     */
    final void checkAndSendPushToken()
    {
    	// The token is sent only if one was stored. It is removed afterwards so the next
    	// connection does not send it again.
    	String pushToken = IoHelper.getProperty(getContext(), "push_token", null);
    	if (pushToken != null)
    	{
    		getController().updatePushToken(pushToken);
    		IoHelper.removeProperty(getContext(), "push_token");
    	}
    }
	
	private void init()
	{
		// In the layout editor nothing is created or bound, and controller stays null; onLayout
		// checks the same flag.
		if (!isInEditMode())
		{
		    // The controller is created before bindService, because onServiceConnected calls
		    // getController().
		    controller = new FzController(this);
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.view_fz, this);
			webViewEvent = (JSWebView) findViewById(R.id.web_view_event);
			webViewMain = (JSWebView) findViewById(R.id.web_view_main);
			webViewHidden = (JSWebView) findViewById(R.id.web_view_hidden);
			webViewNotification = (JSWebView) findViewById(R.id.web_view_notification);
			webViewLoading = (JSWebView) findViewById(R.id.web_view_loading);				
			controllerEvent = new EventViewController(this);
			controllerMain = new MainFzViewController(this);
			controllerHidden = new HiddenFzViewController(this);
			controllerNotification = new NotificationFzViewController(this);
			controllerLoading = new LoadingFzViewController(this);
			webViewEvent.setListener(controllerEvent);
			webViewMain.setListener(controllerMain);
			webViewHidden.setListener(controllerHidden);
			webViewNotification.setListener(controllerNotification);		
	    	Intent intent = new Intent(getContext(), FzService.class);
	    	getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
		}				
	}
	
    final void setCookiesToWebView()
    {
    	// fzService is read when the posted task runs, not when it is posted.
    	runOnUiThread(new Runnable()
    	{    		
    		public void run()
    		{
    	    	try
				{
    	    		if (fzService.isLoggedIn())
    	    		{
	    				List<String> cookies = fzService.getCookies();
	    				String host = fzService.getHost();
	    				for (String cookie : cookies)
	    				{
	    					// All cookies go to the main web view for the service's host only.
	    					webViewMain.setCookie(host, cookie);
	    				}
    	    		}
				}
				catch (RemoteException e)
				{
					logger.log(Level.SEVERE, "Unexpected exception", e);
				}
    		}
    	});    	    	
    }
    
    /**
     * See {@link Observable#addObserver(Object)}
     * 
     * @param o
     */
	public void addObserver(FzObserver o)
	{
		observable.addObserver(o);
	}

	/**
	 * Implements {@link com.elravo.fzmobile.common.Observable#addObserver(Object)}.
	 */
	public void addObserver(Object o)
	{
		// Throws ClassCastException unless o is an FzObserver.
		addObserver((FzObserver) o);		
	}	
	
	/**
	 * Returns the <code>FzController</code> object that may be used to receive and process events and manage 
	 * <code>FzView</code>.
	 * 
	 * @return <code>FzController</code> object used to receive and process events and to manage FzView
	 * @see {@link com.elravo.fzmobile.fzview.FzController FzController}
	 */
    public FzController getController() 
    {        
		return controller;
	}

	EventViewController getControllerEvent()
	{
		return controllerEvent;
	}
	
	HiddenFzViewController getControllerHidden()
    {
    	return controllerHidden;
    }
	
	LoadingFzViewController getControllerLoading()
	{
		return controllerLoading;
	}
	
	MainFzViewController getControllerMain()
	{
		return controllerMain;
	}
	
	NotificationFzViewController getControllerNotification()
	{
		return controllerNotification;
	}
	
	FzServiceInterface getFzService()
	{
		return fzService;
	}
	
	int getHeightMeasured()
	{
		return measuredHeight;
	}
	
	URI getHost()
	{
		try
		{
			// Any failure, including a null service or a malformed host, returns null. The assert
			// only fires when assertions are enabled.
			return new URI(fzService.getHost());
		}
		catch (Exception e)
		{
			logger.log(Level.SEVERE, "Unexpected exception at FzView.getHost", e);
			assert false;
			return null;
		}
	}
	
	/**
	 * Returns the <code>FzObservableImpl</code> object that may be used to notify the observers
	 * of extra events that library caught.
	 * 
	 * @return <code>FzObservableImpl</code> object used to manage notifications of observers about
	 * extra events caught by this <code>FzView</code>.
	 */
	public FzObservableImpl getObservable()
	{
		return observable;
	}
	
	JSWebView getWebViewEvent()
	{
		return webViewEvent;
	}
	
	JSWebView getWebViewHidden()
	{
		return webViewHidden;
	}
	
	JSWebView getWebViewLoading()
	{
		return webViewLoading;
	}
	
	
	JSWebView getWebViewMain()
	{
		return webViewMain;
	}
	
	int getWidthMeasured()
	{
		return measuredWidth;
	}
	
	
	/**
	 * Implements View onAttachedToWindow() method, 
	 * 
	 * See {@link android.view.View}
	 */
	@Override
	protected void onAttachedToWindow()
	{		
		super.onAttachedToWindow();
	}		
	
	/**
	 * See {@link android.view.View#onKeyDown(int, KeyEvent)}
	 * 
	 * @param keyCode The code of the pressed key.
	 * @param event The key event object that describes the event.
	 * @return <code>true</code>, if the event was handled by this <code>FzView</code>
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (event.getAction() == KeyEvent.ACTION_DOWN) 
		{
			// Only ACTION_DOWN of the back key is offered to the controller. Everything else,
			// including a back press it declines, goes to super.
			if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				if (getController().onBackPressed())
				{
					return true;
				}
			}
		}		
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * See {@link android.view.View#onLayout(boolean, int, int, int, int)}
	 * 
	 * @param changed This is a new size or position for this view
	 * @param l Left position, relative to parent
	 * @param t Top position, relative to parent
	 * @param r Right position, relative to parent
	 * @param b Bottom position, relative to parent
	 */
	
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
    	if (this.isInEditMode())
    	{
    		return;
    	}
    	controllerNotification.layout();
		// Every child gets the same bounds, so the web views are stacked on top of one another.
		for(int i = 0; i < getChildCount(); i++)
		{
			View v = getChildAt(i);
			v.layout(0, 0, r - l, b - t);
		}
    	measuredWidth = getMeasuredWidth();
    	measuredHeight = getMeasuredHeight();    	
    } 
    
	/**
	 * Method must be called inside onResume() method of activity that includes this view
	 */
    public void onResume()
    {
    	controllerHidden.onResume();
    	try
		{
			// fzService is null until the service connects, so the welcome is skipped until then.
			if (fzService != null &&(fzService.isLoggedIn())) 
			{
				controllerNotification.showWelcome();
			}
		}
		catch (RemoteException e)
		{
			logger.log(Level.SEVERE, "Unexpected error at onResume()", e);
		}
    }
    	    

	/**
	 * See {@link Observable#removeObserver(Object)}
	 */
	public void removeObserver(FzObserver o)
	{
		observable.removeObserver(o);
	}
	
	
	/**
	 * Implements Observable.removeObserver(Object)
	 */
	public void removeObserver(Object o)
	{
		removeObserver((FzObserver) o);		
	}

	/**
	 * Runs runnable on ui thread
	 * @param r
	 */	
	void runOnUiThread(Runnable r)
	{
		handler.post(r);		
	}
	

	/**
	 * Loads FunZay from the specified web location
	 *
	 * @param location Location type 
	 * @throws {@link FzNotReadyException} if Fz Service has not been logged in yet
	 */		
	void showFunzay(Constants.Location location) throws FzNotReadyException
	{
		showFunzay(location, null);
	}
	     
    
	/**
	 * Loads FunZay from specified web location
	 *
	 * @param location Location type
	 * @param comeFrom <code>come_from</code> URL parameter value
	 * @throws {@link FzNotReadyException} if Fz Service has not been logged in yet
	 * 
	 * @see Constants.Location
	 */
	void showFunzay(final Constants.Location location, final String comeFrom) throws FzNotReadyException
	{			
		if (location == null) throw new NullPointerException("location must not be null");
		try
		{
			// This needs a connected service, because a null fzService throws here.
			// FzController.showFunzay checks for the service before calling.
			if (!fzService.isLoggedIn())
			{			
				showMessage(TextConstants.getNotLoggedInMessage());
				throw new FzNotReadyException("Service has not been logged in yet");
			}
			handler.post(new Runnable()
			{
				public void run()
				{
					try
					{
				    	// Skips reloading when the main view already shows this location. comeFrom
				    	// is not compared.
				    	if (!(webViewMain.getVisibility() == View.VISIBLE && location == lastLocation))
				    	{	
				    	    // The loading overlay is shown before the page load starts.
				    	    controllerLoading.show();
				    		lastLocation = location;
				    		controllerMain.showFunzai(location, comeFrom);
						   	observable.onShow();
				    	}
					}
					catch (Exception e)
					{
						logger.log(Level.SEVERE, "Unexpected exception at FzView.showFunzai().loadUrl", e);
					}
				}				
			});	
		}
		catch (RemoteException e)
		{
			// A RemoteException is logged and swallowed, so the caller sees neither success nor
			// FzNotReadyException.
			logger.log(Level.SEVERE, "Unexpected exception at FzView.showFunzai()", e);
			return;
		}
	}		
	
	
	/**
	 * Shows toast message containing error text
	 * 
	 * @param text
	 */
	void showMessage(final String text)
	{
		runOnUiThread(new Runnable()
		{			
			public void run()
			{
				Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();					
			}			
		});			
	}	
    
}
