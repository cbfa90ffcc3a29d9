/*
 * Drives ambient audio as self-rescheduling chains: each event plays at most one clip and queues
 * the next event of its kind. One kind-0 event seeds the forest-loop, bird and breeze chains. The
 * forest chain plays an intro, a random number of loop clips each timed to the previous clip's
 * duration, then an outro and a 60 to 120 second pause before restarting. The locomotive chain has
 * the same shape with 17 loops and a 1 ms restart gap. Birds and breeze repeat at random 10 to 30
 * and 60 to 120 second intervals.
 */
package com.solvadex.game.event;

import com.solvadex.game.RunGame;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.mSoundTrack;

import java.util.Random;

public class StartAmbientSoundEvent extends GameEvent {
    private int soundKind; // 0 - forest start, 1 - forest loop, 2 - bird, 3 - breeze, 4 - locomotive
    private int loopLimit; // number of loop iterations, -1 restarts the sound
    private int loopIndex; // current loop index

    /**
     * loopLimit and loopIndex stay 0 here, which suits kinds 2 and 3. A kind 1 or 4 event built
     * this way finds 0 >= 0 and goes straight to its outro.
     */
    public StartAmbientSoundEvent(int kind, long nextInMillis) {
        soundKind = kind;
        eventTime = System.currentTimeMillis() + nextInMillis;
    }

    public StartAmbientSoundEvent(int kind, long nextInMillis, int maxLoops, int loopIndex) {
        soundKind = kind;
        eventTime = System.currentTimeMillis() + nextInMillis;
        loopLimit = maxLoops;
        this.loopIndex = loopIndex;
    }

    @Override
    public void execute() {
        // Kinds outside 0 to 4 match no case, so that chain stops.
        switch (soundKind) {
            case 0: // forest start
                // The first loop event fires when the intro clip ends.
                long stmt = GameState.primaryPlayer.getDuration("amb_forest_in");
                StartAmbientSoundEvent ev;
                // for start event loops count is from 15 to 29 loops
                loopLimit = (int) (Math.random()*15) + 15;
                // Focus gates only playback; the follow-up events are queued either way, so the
                // chains keep ticking while the window is unfocused.
                if (RunGame.instance.hasWindowFocus()) {
                    mSoundTrack.playTrack("amb_forest_in");
                }
                // start looping forest sounds
                ev = new StartAmbientSoundEvent(1, stmt, loopLimit, 0);
                EventQueue.getInstance().enqueue(ev);

                // start birds song
                stmt = 10000 + (int)(Math.random() * 20000);
                ev = new StartAmbientSoundEvent(2, stmt);
                EventQueue.getInstance().enqueue(ev);

                // start breeze
                stmt = 60000 + (int)(Math.random() * 60000);
                ev = new StartAmbientSoundEvent(3, stmt);
                EventQueue.getInstance().enqueue(ev);
                break;

            case 1: // forest loop
                // -1 marks a restart, set by the outro branch after its pause: replay the intro
                // and pick a new loop count.
                if (loopLimit == -1) {
                    if (RunGame.instance.hasWindowFocus()) {
                        mSoundTrack.playTrack("amb_forest_in");
                    }
                    long stmt2 = GameState.primaryPlayer.getDuration("amb_forest_in");
                    // for start event loops count is from 15 to 29 loops
                    loopLimit = (int) (Math.random() * 15) + 15;

                    // restart looping forest sounds
                    StartAmbientSoundEvent ev4 = new StartAmbientSoundEvent(1, stmt2, loopLimit, 0);
                    EventQueue.getInstance().enqueue(ev4);
                }
                else if (loopIndex >= loopLimit) {
                    if (RunGame.instance.hasWindowFocus()) {
                        mSoundTrack.playTrack("amb_forest_out");
                    }
                    // reset sound events
                    long stmt3 = 60000 + (int)(Math.random() * 60000);
                    StartAmbientSoundEvent ev3 = new StartAmbientSoundEvent(1, stmt3, -1, 0);
                    EventQueue.getInstance().enqueue(ev3);

                }
                else {
                    if (RunGame.instance.hasWindowFocus()) {
                        mSoundTrack.playTrack("amb_forest_loop");
                    }
                    long stmt2 = GameState.primaryPlayer.getDuration("amb_forest_loop");
                    // Incremented before the next event is built, so that event carries the new
                    // index.
                    loopIndex++;
                    // keep looping forest sounds
                    StartAmbientSoundEvent ev2 = new StartAmbientSoundEvent(1, stmt2, loopLimit, loopIndex);
                    EventQueue.getInstance().enqueue(ev2);
                }
                break;

            case 2: // bird sound
                long stmt1 = 10000 + (int) (Math.random() * 20000);

                if (RunGame.instance.hasWindowFocus()) {
                    // With no current adventure the regular bird clips play, otherwise the
                    // tropical ones; nextInt(7) + 1 yields a suffix from 1 to 7.
                    if (GameState.currentAdventure == null) {
                        mSoundTrack.playTrack("amb_birds_" + (new Random().nextInt(7) + 1));
                    } else {
                        mSoundTrack.playTrack("amb_tropical_birds_" + (new Random().nextInt(7) + 1));
                    }
                }

                // keep chirping
                ev = new StartAmbientSoundEvent(2, stmt1);
                EventQueue.getInstance().enqueue(ev);
                break;

            case 3: // breeze
                long stmt4 = 60000 + (int)(Math.random() * 60000);
                if (RunGame.instance.hasWindowFocus()) {
                    mSoundTrack.playTrack("ambi_breeze");
                }

                // keep the breeze going
                StartAmbientSoundEvent ev5 = new StartAmbientSoundEvent(3, stmt4);
                EventQueue.getInstance().enqueue(ev5);
                break;

            // Case 0 never queues this kind, so this chain starts only from a separately queued
            // kind-4 event.
            case 4: // locomotive
                if (loopLimit == -1) {
                    if (RunGame.instance.hasWindowFocus()) {
                        mSoundTrack.playTrack("ambi_locomotive_in");
                    }

                    long stmt2 = GameState.primaryPlayer.getDuration("ambi_locomotive_in");
                    // A fixed 17 loops, unlike the forest's random count.
                    loopLimit = 17;

                    // start looping locomotive sounds
                    StartAmbientSoundEvent ev4 = new StartAmbientSoundEvent(4, stmt2, loopLimit, 0);
                    EventQueue.getInstance().enqueue(ev4);
                } else if (loopIndex >= loopLimit) {
                    if (RunGame.instance.hasWindowFocus()) {
                        mSoundTrack.playTrack("ambi_locomotive_out");
                    }

                    // reset sound events
                    long stmt3 = 1;
                    StartAmbientSoundEvent ev3 = new StartAmbientSoundEvent(4, stmt3, -1, 0);
                    EventQueue.getInstance().enqueue(ev3);
                }
                else {
                    if (RunGame.instance.hasWindowFocus()) {
                        mSoundTrack.playTrack("ambi_locomotive_loop");
                    }

                    long stmt2 = GameState.primaryPlayer.getDuration("ambi_locomotive_loop");
                    loopIndex++;
                    // keep looping locomotive sounds
                    StartAmbientSoundEvent ev2 = new StartAmbientSoundEvent(4, stmt2, loopLimit, loopIndex);
                    EventQueue.getInstance().enqueue(ev2);
                }
                break;
        }
    }

    public void onFinish() {

    }
}
