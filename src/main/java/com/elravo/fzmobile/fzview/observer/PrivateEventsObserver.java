package com.elravo.fzmobile.fzview.observer;

/**
 * Receives the messages that pages post through FzClient; sender is the simple class name of the
 * controller whose web view posted the message.
 */
public interface PrivateEventsObserver {
	void onJsMessage(String sender, String message);
}
