// Stand-in for impl.DownloaderService of Google's APK expansion downloader library (not on Maven
// Central). The real service checks the licence with Google Play (LVL) and downloads the files the
// licence response names. Neither server is reachable here: the licence check always refuses, so
// clients see STATE_FAILED_UNLICENSED and nothing is downloaded.
package com.google.android.vending.expansion.downloader.impl;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;

public abstract class DownloaderService extends IntentService {
    public static final int NO_DOWNLOAD_REQUIRED = 0;
    public static final int LVL_CHECK_REQUIRED = 1;
    public static final String EXTRA_MESSAGE_HANDLER = "EMH";
    public static final String EXTRA_PENDING_INTENT = "EPI";

    /** Last state and flags; kept for the process like the library's download database. */
    static volatile int sState = IDownloaderClient.STATE_IDLE;
    static volatile int sFlags;

    private volatile Messenger mClientMessenger;

    private final Messenger mServiceMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case DownloaderServiceMarshaller.MSG_REQUEST_PAUSE_DOWNLOAD:
                setState(IDownloaderClient.STATE_PAUSED_BY_REQUEST);
                break;
            case DownloaderServiceMarshaller.MSG_REQUEST_CONTINUE_DOWNLOAD:
                startService(new Intent(DownloaderService.this, DownloaderService.this.getClass()));
                break;
            case DownloaderServiceMarshaller.MSG_SET_DOWNLOAD_FLAGS:
                sFlags = msg.getData().getInt(DownloaderServiceMarshaller.PARAM_FLAGS);
                break;
            case DownloaderServiceMarshaller.MSG_REQUEST_CLIENT_UPDATE:
                mClientMessenger = msg.getData().getParcelable(DownloaderServiceMarshaller.PARAM_MESSENGER);
                setState(sState);
                break;
            }
        }
    });

    public DownloaderService() {
        super("LVLDownloadService");
    }

    /**
     * Neither getPublicKey nor getSALT is ever read here, unlike the library's service, which
     * builds its licence check from them, so any values pass.
     */
    public abstract String getPublicKey();

    public abstract byte[] getSALT();

    /**
     * This is never read here, whereas the library's service uses this class name to schedule the
     * alarm for a retried download.
     */
    public abstract String getAlarmReceiverClassName();

    /**
     * The library skips its service only when its download database holds every file, complete at
     * the size the licence response gave. No licence response comes here, so nothing is recorded:
     * the service always starts (and its licence check refuses), whatever file lies on the storage.
     */
    public static int startDownloadServiceIfRequired(Context context, PendingIntent pendingIntent, Class<?> serviceClass)
            throws NameNotFoundException {
        Intent fileIntent = new Intent(context, serviceClass);
        fileIntent.putExtra(EXTRA_PENDING_INTENT, pendingIntent);
        context.startService(fileIntent);
        return LVL_CHECK_REQUIRED;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mServiceMessenger.getBinder();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        setState(IDownloaderClient.STATE_FETCHING_URL);
        // The licence check with Google Play: no licensing server, so it refuses.
        setState(IDownloaderClient.STATE_FAILED_UNLICENSED);
    }

    void setState(int state) {
        sState = state;
        Messenger client = mClientMessenger;
        if (client == null) {
            return;
        }
        Message m = Message.obtain(null, DownloaderClientMarshaller.MSG_ONDOWNLOADSTATE_CHANGED);
        Bundle data = new Bundle(1);
        data.putInt(DownloaderClientMarshaller.PARAM_NEW_STATE, state);
        m.setData(data);
        try {
            client.send(m);
        } catch (RemoteException e) {
            mClientMessenger = null;
        }
    }
}
