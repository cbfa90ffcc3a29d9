package com.elravo.gistat2;

import com.elravo.gistat2.log.CustomLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GIStatRequestSender {
	static final String	TAG	= GIStatRequestSender.class.getSimpleName();
	/**
	 * limit of failed send attempts in the sending thread
	 */
	static final int	MAX_SEND_REQUEST_ATTEMPTS_NUMBER	= 3;
	/**
	 * request storage (request list) for send requests
	 */
	GIStatRequestStorage requestStorege;
	/**
	 * request send attempts count
	 */
	int					attemptsCount						= 0;
	/**
	 * request URL prefix for send all requests
	 */
	String				enterPointURL						= null;
	/**
	 * thread sending requests
	 */
	Thread				sendThread							= null;
	/**
	 * flag indicates that the thread is running
	 */
	boolean workingFlag							= false;
	

	/**
	 * constructor of GIStatRequestSender
	 * @param enterPointURL - URL prefix for send requests
	 * @param requestStorege - request storage (request list)
	 */
	public GIStatRequestSender(String enterPointURL, GIStatRequestStorage requestStorege) {
		this.requestStorege = requestStorege;
		this.enterPointURL = enterPointURL;
		if(requestStorege != null && enterPointURL != null) {
			CustomLog.d(TAG, "create request sender for " + enterPointURL + "(" + "currently " + requestStorege.size() + " elements in request query");
		}
	}

	/**
	 * sends the first request from the list of queries requests storage
	 * @return true if the request was sent and removed from the storage
	 */
	final boolean sendFirstRequest() {
		HttpURLConnection con = null;
		InputStream is = null;
		int responseCode = -1;
		// element() throws NoSuchElementException on an empty storage, so callers must check
		// size() first, as the loop in start() does.
		String request = requestStorege.element();
		CustomLog.d(TAG, "request URL is " + request);
		CustomLog.d(TAG, "currently " + requestStorege.size() + " elements in request query");
		try {
			CustomLog.d(TAG, "start send request....");
			// The request is appended to enterPointURL with no separator added, so it must carry
			// its own path or query part.
			con = (HttpURLConnection)(new URL(enterPointURL + request)).openConnection();
			is = con.getInputStream();
			while(is.read() >= 0);
			// The code reads the response code only after the body has been fully drained.
			responseCode = con.getResponseCode();
			if(is != null) {
				is.close();
			}
		} catch (IOException e) {
			CustomLog.d(TAG, "something happend :( " + e.getMessage());
			e.printStackTrace();
		} finally {
			if(con != null) {
				con.disconnect();
			}
			// a received OK response counts as success even if an error followed it
			CustomLog.d(TAG, "request response code is " +  responseCode);
			if(responseCode == HttpURLConnection.HTTP_OK) {
				CustomLog.d(TAG, "request send successfully and remove from request storage");
				requestStorege.remove(request);
				return true;
			}
		}
		// This is reached on any non-200 code or IOException; the request stays at the head of the
		// storage, so the next call retries the same one.
		return false;
	}
	
	protected void sendRequest(final String request) {
		sendRequest(request, true);
	}

	
	/**
	 * A request that fails is added to the storage for a later start(). With async false, the
	 * caller's thread blocks on the network call.
	 */
	protected void sendRequest(final String request, boolean async) {
		Runnable run = new Runnable() {
			@Override
			public void run() {
				HttpURLConnection con = null;
				InputStream is = null;
				int responseCode = -1;
				try {
					con = (HttpURLConnection)(new URL(enterPointURL + request)).openConnection();
					is = con.getInputStream();
					while(is.read() >= 0);
					responseCode = con.getResponseCode();
					if(is != null) {
						is.close();
					}
				} catch (IOException e) {
					CustomLog.d(TAG, "something happend :( " + e.getMessage());
					e.printStackTrace();
				} finally {
					if(con != null) {
						con.disconnect();
					}
					// a received OK response counts as success even if an error followed it
					CustomLog.d(TAG, "request response code is " +  responseCode);
					if(responseCode == HttpURLConnection.HTTP_OK) {
						CustomLog.d(TAG, "request send successfully");
						return;
					}
				}
				CustomLog.d(TAG, "request added to storage");
				// If an equal string is already in the storage, add() rejects it.
				requestStorege.add(request);
			}
		};
		if(async) {
			Thread pSecondaryThread = new Thread(run);
			pSecondaryThread.setPriority(Thread.MIN_PRIORITY);
			pSecondaryThread.start();
			
		} else {
			run.run();
		}
		
	}

	/**
	 * starts a thread that sends the stored requests
	 * @return true if the thread was started
	 */
	public boolean start() {
		boolean started = false;
		if(requestStorege != null && enterPointURL != null) {
			// workingFlag allows only one sending loop at a time. An empty storage starts nothing
			// and returns false.
			if(requestStorege.size() > 0 && !workingFlag) {
				attemptsCount = 0;
				workingFlag = true;
				sendThread = new Thread(new Runnable() {

					@Override
					public void run() {
						// The loop runs while attemptsCount <= 3, so it gives up after the fourth
						// failure (counts 0 to 3). Successes do not reset the count, and a failure
						// is retried at once with no delay.
						while(workingFlag && requestStorege.size() > 0 && attemptsCount <= MAX_SEND_REQUEST_ATTEMPTS_NUMBER) {
							if(!sendFirstRequest()) {
								CustomLog.d(TAG, "Unsuccess send request, attempt number " + attemptsCount + " from " + MAX_SEND_REQUEST_ATTEMPTS_NUMBER);
								attemptsCount++;
							}
						}
						// Clearing the flag lets a later start() launch a new loop.
						workingFlag = false;
					}

				});
				sendThread.setPriority(Thread.MIN_PRIORITY);
				sendThread.start();
				CustomLog.d(TAG, "start thread for send request (currently " + requestStorege.size() + " elements in request query");
				started = true;
			}
		}
		return started;
	}

	/**
	 * stops the flow of sending requests
	 */
	public void stop() {
		if(sendThread != null) {
			// The loop checks the flag only between requests, so a request in progress still
			// completes.
			workingFlag = false;
		}
		CustomLog.d(TAG, "try stop sending thread (" + "currently " + requestStorege.size() + " elements in request query");
	}

}
