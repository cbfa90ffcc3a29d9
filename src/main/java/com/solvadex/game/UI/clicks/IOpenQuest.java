package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.QuestState;

public class IOpenQuest
implements Click {
    public IOpenQuest() {
    }

    @Override
    public ClickResult execute() {
        // The quest window closes first; the quests book opens at the current quest's chapter with
        // that quest in view; without a current quest, the window for GameState's quest name opens.
        WindowManager2.getInstance().getControl("QuestsWindow").deactivate();
        QuestState questState = CommonHelper.getCurrentQuest();
        if (questState != null) {
            ControlHelper.showQuestsBook(questState.level, questState.key);
        } else {
            ControlHelper.showQuestWindow(GameState.currentQuestName);
        }
        return ClickResult.OK;
    }
}
