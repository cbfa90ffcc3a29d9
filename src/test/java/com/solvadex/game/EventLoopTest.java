package com.solvadex.game;

import static org.junit.Assert.*;

import com.solvadex.game.data.GameState;
import com.solvadex.game.event.EventQueue;
import com.solvadex.game.event.GameEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 7's event loop: the started game's GameWorker runs a queued event at its time and repeats it as its count says. */
@RunWith(RobolectricTestRunner.class)
public class EventLoopTest {

    /** Records the (real) times it runs; throws on its first run when asked to. */
    static class Probe extends GameEvent {
        final List<Long> runs = new ArrayList<Long>();
        final boolean failFirst;

        Probe(long at, long count, long timeout, boolean failFirst) {
            super(at, count, timeout);
            this.failFirst = failFirst;
        }

        @Override
        public void execute() {
            synchronized (runs) {
                runs.add(System.currentTimeMillis());
            }
            if (failFirst && runs.size() == 1) {
                throw new IllegalStateException("first run fails");
            }
        }

        int count() {
            synchronized (runs) {
                return runs.size();
            }
        }
    }

    private static void waitRuns(Probe p, int n) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; p.count() < n && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
    }

    @Test
    public void queuedEventRunsAtItsTimeAndRepeatsItsCount() throws Exception {
        GameHost.launch();
        long at = System.currentTimeMillis() + 200;
        Probe p = new Probe(at, 2, 100, false);
        EventQueue.getInstance().enqueue(p);
        waitRuns(p, 3);
        Thread.sleep(300);
        assertEquals(3, p.count());
        assertTrue(p.runs.get(0) >= at);
        assertTrue(p.runs.get(1) - p.runs.get(0) >= 100);
        assertTrue(p.runs.get(2) - p.runs.get(1) >= 100);
    }

    @Test
    public void failingEventStillRepeatsAndSavingHoldsTheQueue() throws Exception {
        GameHost.launch();
        Probe p = new Probe(System.currentTimeMillis() + 50, 1, 50, true);
        EventQueue.getInstance().enqueue(p);
        waitRuns(p, 2);
        assertEquals(2, p.count());

        GameState.isSavingInProgress = true;
        Probe held = new Probe(System.currentTimeMillis() + 20, 0, 0, false);
        EventQueue.getInstance().enqueue(held);
        Thread.sleep(150);
        assertEquals(0, held.count());
        GameState.isSavingInProgress = false;
        EventQueue.getInstance().enqueue(new Probe(System.currentTimeMillis(), 0, 0, false));
        waitRuns(held, 1);
        assertEquals(1, held.count());
    }
}
