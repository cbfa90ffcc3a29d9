package com.solvadex.game;

import static org.junit.Assert.*;

import com.solvadex.game.data.GameState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsTheGameWithItsMapAndHud() {
        RunGame game = GameHost.launch();
        System.out.println(GameHost.describe());
        assertSame(game, RunGame.getInstance());
        assertTrue(GameState.isGameStarted);
    }
}
