/*
 * Runs on the looper it was created on, so messages are handled one at a time. It edits
 * RunService's shared clients list directly: clients are added and removed here, and dead ones are
 * pruned while answering. Only the three commands that trigger or reschedule local pushes get an
 * answer.
 */
package com.solvadex.game;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.commonsware.cwac.wakeful.WakefulIntentService;
import com.solvadex.services.wakeful.ShowLocalPushes;

import android.content.Intent;

/**
 * Messages sent to RunService. Register/unregister keep the client list; SHOW_PUSH shows the
 * local pushes that are due; STOP turns local pushes off while the game runs, PAUSE turns them
 * back on. Each handled command is answered to every client with MSG_DONE (arg1 = command).
 */
class ServiceMessageHandler extends Handler {
	/**
	 * Owner whose clients list this handler both fills and prunes.
	 */
	final RunService service;

	ServiceMessageHandler(RunService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case RunService.MSG_REGISTER_CLIENT:
			// msg.replyTo is added as given, so a client that registers twice is listed twice and
			// answered twice.
			service.clients.add(msg.replyTo);
			break;
		case RunService.MSG_UNREGISTER_CLIENT:
			service.clients.remove(msg.replyTo);
			break;
		case RunService.MSG_SHOW_PUSH:
			WakefulIntentService.sendWakefulWork(service, new Intent(service, ShowLocalPushes.class));
			// Every registered client is told, not only msg.replyTo, so all bound clients learn
			// that the command finished.
			reply(msg.what);
			break;
		case RunService.MSG_STOP:
			// STOP and PAUSE call the same scheduler with the two boolean arguments swapped.
			ShowLocalPushes.scheduleLocalPushes(service.getApplicationContext(), false, true);
			reply(msg.what);
			break;
		case RunService.MSG_PAUSE:
			ShowLocalPushes.scheduleLocalPushes(service.getApplicationContext(), true, false);
			reply(msg.what);
			break;
		default:
			// Codes not listed, MSG_DONE among them, fall through to Handler's default, which does
			// nothing.
			super.handleMessage(msg);
		}
	}

	private void reply(int command) {
		// Walks backward so that removing a dead client at i does not shift the indices still to
		// visit. For example, with three clients and index 1 failing, index 0 is reached next,
		// unchanged.
		for (int i = service.clients.size() - 1; i >= 0; i--) {
			try {
				((Messenger) service.clients.get(i)).send(Message.obtain(null, RunService.MSG_DONE, command, 0));
			} catch (RemoteException e) {
				// the client is gone
				service.clients.remove(i);
			}
		}
	}
}
