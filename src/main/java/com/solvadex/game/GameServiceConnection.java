/*
 * Links RunGame to a bound service through messengers. On connection it stores a Messenger for the
 * service in the game and sends two messages, with what codes 1 and 8, each carrying the game's
 * reply messenger so the service can answer. On disconnection the stored messenger is cleared.
 */
package com.solvadex.game;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

class GameServiceConnection implements ServiceConnection {

    final RunGame game;

    GameServiceConnection(RunGame parent) {
        game = parent;
    }

    @Override
    public void onServiceConnected(ComponentName className,
            IBinder service) {
        game.serviceMessenger = new Messenger(service);
        // A RemoteException from either send is ignored; if the first send throws, the second
        // message is not sent.
        try {
            Message msg = Message.obtain(null,
                    1);
            msg.replyTo = game.replyMessenger;
            game.serviceMessenger.send(msg);
            msg = Message.obtain(null,
                    8);
            msg.replyTo = game.replyMessenger;
            game.serviceMessenger.send(msg);
        }
        catch (RemoteException ignored) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        // This is called when the connection with the service has been
        // unexpectedly disconnected -- that is, its process crashed.
        game.serviceMessenger = null;
    }
}
