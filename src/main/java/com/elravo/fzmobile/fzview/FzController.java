package com.elravo.fzmobile.fzview;

import android.os.RemoteException;
import android.view.View;

import com.solvadex.game.RunGame;
import com.elravo.fzmobile.Constants;
import com.elravo.fzmobile.exceptions.FzNotReadyException;
import com.elravo.fzmobile.exceptions.ServiceStoppedException;
import com.elravo.fzmobile.fzview.observer.BaseObservable;
import com.elravo.fzmobile.fzview.observer.PrivateEventsObserver;
import com.elravo.fzmobile.helpers.IoHelper;
import com.elravo.fzmobile.service.FzServiceInterface;

import java.text.MessageFormat;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This helper class provides methods to receive and process events and 
 * manage FzView.
 * 
 */
public class FzController
{
	public final static String SUPPORT_ID_KEY = "inGamePlayerId";
	final Logger logger = Logger.getLogger(this.getClass().getName());
	private volatile boolean pushesAllowed = false;
	
	volatile boolean loggedIn = false;
	
	final FzView fzView;
	/**
	 * Creates FzController object.
	 * <p>
	 * You should not call this method directly from your activity. 
	 * Use {@link FzView#getController()} instead.
	 * <p>
	 * @param fzView FzView object to manage
	 */
	public FzController(FzView fzView)
	{
		if (fzView == null) throw new NullPointerException("fzView must not be null");
		this.fzView = fzView;
		// The executor exists before the login thread starts, because that thread submits to it as
		// soon as login completes.
		this.afterLoginExecutor = Executors.newCachedThreadPool();
		// This background thread polls until the service logs in, then sets loggedIn and drains
		// the tasks queued so far. It uses the same lock as sumbitToAfterLoginExecutor, so no task
		// is added to the queue after it has been drained.
		new Thread()
		{
            public void run()
            { try
            	{
					waitForServiceLogin();
	            	loggedIn = true;
	            	synchronized(tasksExecutorLock)
	            	{
	            		for(Runnable r : tasksForExecutor)
	            		{
	            			if (!afterLoginExecutor.isShutdown()) afterLoginExecutor.submit(r);
	            		}
	            		tasksForExecutor.clear();
	            	}
            	}
            	catch(InterruptedException e)
            	{
            		// If login never happens, loggedIn stays false. Later submissions pile up in
            		// tasksForExecutor and never run.
            		afterLoginExecutor.shutdown();
            	}
            	catch(ServiceStoppedException e)
            	{
            		afterLoginExecutor.shutdown();
            	}
            }
		}.start();
	}
	
	/**
	 * Blocks until service has logged in
	 * @throws ServiceStoppedException if the service stops before logging in
	 * @throws InterruptedException
	 */
	final void waitForServiceLogin() throws ServiceStoppedException, InterruptedException
	{
		// Polls every 50 ms with no timeout until the service connection sets the field. Only an
		// interrupt ends the wait early.
		while (fzView.getFzService() == null)
			Thread.sleep(50L);	    	
	    // The field is read once into a local, so a disconnect that sets it to null cannot break
	    // the loop below.
	    FzServiceInterface fzService = fzView.getFzService();
	    try
		{
	        while (fzService.isAlive() && !fzService.isLoggedIn()) Thread.sleep(50L);
	    	// The loop ends on either login or service death; this check tells the two apart.
	    	if (!fzService.isAlive())
	    	{
	    		throw new ServiceStoppedException("The service has been stopped before logged in");
	    	}
		} 
	    catch (RemoteException e)
		{
			// A RemoteException is only logged and the method returns normally, so the caller goes
			// on as if login had succeeded.
			logger.log(Level.SEVERE, "Unexpected exception occured at waitForServiceReadiness", e);
		}
	}
	
	private BaseObservable privateEventsObservable = new BaseObservable();
	
	/**
	 * Adds a <code>PrivateEventsObserver</code> to observers set
	 * <p>
	 * You should not use this method in your code, it is for internal use only.
	 * <p>
	 * Don't forget to call {@link #removeObserver(PrivateEventsObserver)}
	 * 
	 * @param o Observer to be added
	 */
	void addObserver(PrivateEventsObserver o)
	{
		privateEventsObservable.addObserver(o);
	}
	
	/**
	 * Returns number of events received from Fz as positive integer
	 * <p>
	 * If no events received, returns 0
	 * @return number of events received from Fz
	 */
	public int getNumberOfEvents()
    {
    	String numberOfEvents = IoHelper.getProperty(fzView.getContext(), "events_number", "0");
    	// The count is stored as a string with "0" as the default. A stored value that is not
    	// numeric makes parseInt throw NumberFormatException.
    	return Integer.parseInt(numberOfEvents);
    }
    
	/**
	 * Tries to handle back press, if returns <code>false</code>, 
	 * then it has not handled the back press and 
	 * you should handle it in the {@link android.app.Activity}
	 * 
	 * @return returns <code>true</code> if it has handled back press, 
	 * <code>false</code> otherwise
	 */
	boolean onBackPressed()
	{
		// Priority order is loading overlay, then event view, then main view. A visible loading
		// overlay always takes the back press.
		if(fzView.getControllerLoading().getWrapper().getVisibility() == View.VISIBLE) 
		{
			return fzView.getControllerLoading().onBackPressed();
		}
		else if (fzView.getWebViewEvent().getVisibility() == View.VISIBLE) 
		{
			fzView.getControllerEvent().closeEvent();
			return true;
		}
		else if (fzView.getWebViewMain().getVisibility() == View.VISIBLE) 
		{
			fzView.getControllerMain().closeFunzay();
			return true;
		}
		else return false;
	}
	
	/**
	 * Passes a js message which is not specified as a part of FzClient 
	 * object to the registered private events observers.
	 * 
	 * @param event
	 * @param data
	 */
	void onJsMessage(String event, String data)
	{
		for (PrivateEventsObserver o : (Set<PrivateEventsObserver>) privateEventsObservable.getObservers())
			o.onJsMessage(event, data);
	}
	
	/**
	 * Removes a <code>PrivateEventsObserver</code> from observers set
	 * 
	 * @param o Observer to be removed
	 */
	void removeObserver(PrivateEventsObserver o)
	{
		privateEventsObservable.removeObserver(o);
	}
	
	final Object tasksExecutorLock = new Object();
	final ConcurrentLinkedQueue<Runnable> tasksForExecutor = new ConcurrentLinkedQueue<Runnable>();
	volatile ExecutorService afterLoginExecutor;
	
	/**
	 * Submits the runnable to the executor if the service has logged in,
	 * otherwise queues it until login.
	 * @param runnable runnable to execute
	 */
	void sumbitToAfterLoginExecutor(Runnable runnable)
	{
		if (runnable == null) throw new NullPointerException("runnable must not be null");
		synchronized (tasksExecutorLock)
		{
			// Checking the flag and queueing happen under one lock, so a task cannot slip into the
			// queue after the login thread has drained it.
			if (loggedIn) this.afterLoginExecutor.submit(runnable);
			else this.tasksForExecutor.add(runnable);
		}
	}

	public void savePayment(final String productId, final String isoCurrency, final Double price, final String subjectCurrency, final Double subjectAmount)
	{
		if (productId == null) throw new NullPointerException("productId must not be null");
		// The JavaScript runs on the UI thread, because Android WebView calls must be made there.
		RunGame.getInstance().runOnUiThread(new Runnable()
		{
            @Override
            public void run()
            {
            	// In MessageFormat, '' is a literal quote, so "USD" becomes 'USD', a JS string
            	// literal. A null argument prints as null, which becomes JS null.
            	String isoCurrencyStr = (isoCurrency != null) ?
            			MessageFormat.format("''{0}''", isoCurrency) : null;
            	String subjectCurrencyStr = (subjectCurrency != null) ?
            			MessageFormat.format("''{0}''", subjectCurrency) : null;
        		// The numbers go through String.valueOf so MessageFormat does not apply locale
        		// grouping. For example, 1234.5 stays 1234.5 instead of 1,234.5. A null price
        		// gives the text null.
        		String query = MessageFormat.format("jsBridge.savePayment(''{0}'',{1},{2},{3},{4});",
        				productId, isoCurrencyStr, String.valueOf(price), subjectCurrencyStr, String.valueOf(subjectAmount));
        		fzView.getControllerHidden().executeJsSafely(query);
            }
		});
	}
	
	public void setNotificationsAllowed(boolean allow)
	{
		fzView.getControllerNotification().setNotificationsAllowed(allow);
	}
	
	public void setPlayerLevel(final int level)
	{
		RunGame.getInstance().runOnUiThread(new Runnable()
		{
            @Override
            public void run()
            {
        		// String.valueOf keeps 1000 from being formatted as 1,000.
        		String query = MessageFormat.format("jsBridge.setPlayerLevel({0});", String.valueOf(level));
        		fzView.getControllerHidden().executeJsSafely(query);
            }
		});
		
	}
	
	/**
	 * Lets or doesn't let push events to appear
	 * 
	 * @param allow <code>true</code> if you want push events to appear,
	 * <code>false</code> otherwise
	 */
	public void setPushesAllowed(boolean allow)
	{
    	// Only a change of state reaches the event controller, so repeated calls with the same
    	// value do nothing. Because the flag starts false, a first call with false is ignored.
    	if (allow && !pushesAllowed)
    	{
			fzView.getControllerEvent().unlockPushes();
			pushesAllowed = true;
    	}
    	else if (!allow && pushesAllowed)
    	{	
			fzView.getControllerEvent().lockPushes();
			pushesAllowed = false;
    	}
	}
	
	/**
	 * <i>Optional feature.</i><br>
	 * Stores the user's in-game id to be used as support id.
	 * 
	 * @param id user's id in the game
	 */
	public void setSupportId(String id)
	{
		IoHelper.setProperty(fzView.getContext(), SUPPORT_ID_KEY, id);
	}
	
    /**
     * Starts Fz intent.
     * <p>
     * Call this method whenever user wants to open Fz intent using menu item, button, etc.
     * <p>
     * If Fz Service is not connected yet, the call is deferred until the service has logged in.
     * 
     * @param location Location where you call this method
     * @throws FzNotReadyException if Fz Service has not been logged in into FZ server.
     */	
	public void showFunzay(final Constants.Location location) throws FzNotReadyException
	{
		// With the service connected, this call runs now and may throw FzNotReadyException.
		// Otherwise it waits for login, and a failure there is only logged.
		if (fzView.getFzService() != null) fzView.showFunzay(location);
		else
		{
			sumbitToAfterLoginExecutor(new Runnable()
			{
				public void run()
				{
					try
					{
						fzView.showFunzay(location);
					}
					catch (FzNotReadyException e)
					{
						logger.log(Level.SEVERE, "Unexpected exception", e);
					}
				}
			});
		}
	}
	
	/**
	 * Stops execution of all asynchronically executed tasks associated with this controller.
	 * 
	 * @see #sumbitToAfterLoginExecutor(Runnable)
	 */
	public void shutdown()
	{
		// Tasks already submitted still run. The executor rejects any submission made after this.
		synchronized (tasksExecutorLock)
		{
			this.afterLoginExecutor.shutdown();
		}
	}
	
	/**
	 * Updates push token on Fz server.
	 * 
	 * @param token push token received after registering 
	 * the application to receive push notifications
	 */
	public void updatePushToken(String token)
	{
		if (token == null) throw new NullPointerException("token must not be null");
		final String pushToken = token;
		// The token is wrapped in quotes as a JS string literal. The script is built on the
		// caller's thread.
		final String script = MessageFormat.format("jsBridge.updatePushToken(''{0}'');", pushToken);
		fzView.runOnUiThread(new Runnable()
		{
            @Override
            public void run()
            {
        		fzView.getControllerHidden().executeJsSafely(script);
            }
		});
	}
}
