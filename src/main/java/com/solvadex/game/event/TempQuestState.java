/*
 * Plain holder for quest items, variables, progress and a completion flag.
 */
package com.solvadex.game.event;

import java.util.ArrayList;
import java.util.HashMap;

public class TempQuestState {
    public ArrayList items = null;
    public HashMap variables = null;
    public int progress;
    public boolean completed;
}
