/*
 * TimerTask that sends the shared Event.events once through its owner, then cancels itself so no
 * later period runs.
 */
package com.garsanex.offerwall;

import java.util.TimerTask;

class FlushTimerTask extends TimerTask {
    final Event owner;

    FlushTimerTask(final Event owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.sendEvents(Event.events);
        this.cancel();
    }
}
