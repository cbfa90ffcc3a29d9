/*
 * Tests the game's event loop end to end. Each test launches the game through GameHost, queues
 * events on the shared EventQueue singleton, and then polls with GameHost.until, which draws
 * frames for up to 30 s of wall time. The checks look at the wood amount in GameState, not at the
 * event itself, so they see only what a run of the event actually changed.
 */
package com.solvadex.game;

import static org.junit.Assert.*;

import com.solvadex.game.data.GameState;
import com.solvadex.game.event.EventQueue;
import com.solvadex.game.event.GiveResourceEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The event loop: the started game's GameWorker runs a queued event at its time and repeats it as its count says. */
@RunWith(RobolectricTestRunner.class)
public class EventLoopTest {

    /**
     * The visible effect of every gift, read from GameState; the tests poll it.
     */
    static float wood() {
        return GameHost.amount(GameItem.RESOURCE_WOOD);
    }

    /** A gift of 5 wood (GiveResourceEvent, given to a player who holds as much), due after a delay, repeated 100 ms apart. */
    static GiveResourceEvent gift(long delay, long repeats) {
        GiveResourceEvent e = new GiveResourceEvent(GameState.getItemByType(GameItem.RESOURCE_WOOD), 5, delay);
        // With repeats 2 the event runs once at its delay and then twice more, each 100 ms after
        // the last: three gifts in all.
        e.repeatCount = repeats;
        e.repeatTimeout = 100;
        return e;
    }

    @Test
    public void queuedEventRunsAtItsTimeAndRepeatsItsCount() throws Exception {
        GameHost.launch();
        // Wood starts at 5 here; three gifts of 5 then give the 20 asserted below.
        CommonHelper.changeResource(GameItem.RESOURCE_WOOD, 5);
        long start = System.currentTimeMillis();
        EventQueue.getInstance().enqueue(gift(1000, 2));
        GameHost.until(() -> wood() > 5);
        // Trace: a delay of 1000 puts the first gift at 1000 ms or later, and two repeats 100 ms
        // apart end at 1200 ms or later, when wood reaches 20.
        assertTrue("not before its time", System.currentTimeMillis() - start >= 1000);
        GameHost.until(() -> wood() >= 20);
        assertTrue("repeated 100 ms apart", System.currentTimeMillis() - start >= 1200);
        // Waits past more than another repeat interval, so an extra run would show as 25.
        Thread.sleep(300);
        assertEquals("run once and repeated twice", 20f, wood(), 0f);
    }

    @Test
    public void failingEventStillRepeatsAndSavingHoldsTheQueue() throws Exception {
        GameHost.launch();
        GiveResourceEvent lost = new GiveResourceEvent(null, 5, 0); // its item unknown, as from an older save: it throws
        lost.repeatCount = 1;
        EventQueue.getInstance().enqueue(lost);
        // repeatCount dropping from 1 to 0 shows that the loop still repeated the event although
        // its run threw.
        GameHost.until(() -> lost.repeatCount == 0);
        assertEquals("queued again after it failed", 0, lost.repeatCount);

        CommonHelper.changeResource(GameItem.RESOURCE_WOOD, 5);
        // While this flag is set, the gift must stay queued even though its delay is zero; 150 ms
        // is well past its due time.
        GameState.isSavingInProgress = true;
        EventQueue.getInstance().enqueue(gift(0, 0));
        Thread.sleep(150);
        assertEquals("held while saving", 5f, wood(), 0f);
        GameState.isSavingInProgress = false;
        // Once saving ends, the held gift runs exactly once: 5 plus 5 gives 10.
        GameHost.until(() -> wood() >= 10);
        assertEquals(10f, wood(), 0f);
    }
}
