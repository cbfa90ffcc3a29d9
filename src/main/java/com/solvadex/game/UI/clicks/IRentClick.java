/*
 * A click whose execute does nothing and always returns OK.
 */
package com.solvadex.game.UI.clicks;

public class IRentClick
implements Click {
    @Override
    public ClickResult execute() {
        return ClickResult.OK;
    }
}
