/*
 * Handles GCM callbacks: on registration it stores the id as the "push_token" property through
 * IoHelper and starts FzService with ACTION_PUSH_TOKEN_UPDATED, so the service can pass the new
 * token on. Errors are only logged, and deleted or incoming messages are ignored.
 */
package com.elravo.fzmobile.gcm;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.elravo.fzmobile.helpers.IoHelper;
import com.elravo.fzmobile.service.FzService;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {
    private final Logger logger = Logger.getLogger(getClass().getName());
    
    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
    }

    @Override
    public void onError(Context context, String errorId) {
    	logger.log(Level.INFO, "Received error: " + errorId);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
    	logger.log(Level.INFO, "Received recoverable error: " + errorId);
        // The base class's result decides whether the library retries.
        return super.onRecoverableError(context, errorId);
    }

    @Override
    protected void onRegistered(Context context,
        String registrationId) {
        // Marks the fresh id as not yet known to the app server, so a later check of the
        // registrar's flag treats it as unsent.
        GCMRegistrar.setRegisteredOnServer(context, false);
        // The id is kept where FzView reads it, and the service tells the bound view.
        IoHelper.setProperty(context, "push_token", registrationId);
        // setProperty commits synchronously first, so the service reading "push_token" already
        // sees the new id.
        context.startService(new Intent(context, FzService.class).setAction(FzService.ACTION_PUSH_TOKEN_UPDATED));
        logger.log(Level.FINE, "Device registered in GCM with id " + registrationId);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
    	logger.log(Level.FINE, "Device unregistered in GCM");
    }

}
