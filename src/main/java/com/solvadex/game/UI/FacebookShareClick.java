/*
 * Shares the game only when the network is up: with an open Facebook session it publishes a story
 * whose message embeds the support id, otherwise it marks the share as pending in GameState and
 * starts login. With no network it shows a toast instead.
 */
package com.solvadex.game.UI;

import com.solvadex.game.RunGame;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.Click;
import com.solvadex.game.UI.clicks.ClickResult;
import com.solvadex.game.data.GameState;
import com.facebook.Session;
import com.elravo.FacebookHelper;
import com.elravo.StatisticHelper;

final class FacebookShareClick implements Click {
    @Override
    public ClickResult execute() {
        if (RunGame.refreshNetworkStatus()) {
            // Publish the story if a Facebook session is open, otherwise log in first
            Session session = Session.getActiveSession();
            if (session != null && session.isOpened()) {
                FacebookHelper.publishStory(
                        TextConstants.getShareTitle(),
                        TextConstants.getShareCaption(),
                        String.format(TextConstants.getShareMessageFormat(), "http://link.example/share", StatisticHelper.Vars.supportId),
                        "https://play.google.com/store/apps/details?id=com.example.game",
                        "http://game.example/fbicons/pers_puss.bin.png");
            } else {
                // Records the unfinished share in the shared GameState before control passes to
                // login.
                GameState.pendingFacebookShare = true;
                FacebookHelper.onClickLogin();
            }
        } else {
            RunGame.showToast(TextConstants.getNoNetworkText());
        }

        // Every branch returns null rather than a ClickResult.
        return null;
    }
}
