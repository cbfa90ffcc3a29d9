// Stand-in for IStub of Google's APK expansion downloader library (not on Maven Central).
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Messenger;

/** The client side of the downloader connection, made by DownloaderClientMarshaller.CreateStub. */
public interface IStub {
    Messenger getMessenger();

    void connect(Context c);

    void disconnect(Context c);
}
