/*
 * Tweets the share message with the support id when the network is up and RunGame.twitter holds a
 * client. With no client it marks the share pending in GameState and opens the TwitterLogin
 * activity; with no network it shows a toast.
 */
package com.solvadex.game.UI;

import android.content.Intent;

import com.solvadex.game.RunGame;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.clicks.Click;
import com.solvadex.game.UI.clicks.ClickResult;
import com.solvadex.game.data.GameState;
import com.elravo.StatisticHelper;
import com.elravo.TwitterHelper;
import com.elravo.TwitterLogin;

final class TwitterShareClick implements Click {
    @Override
    public ClickResult execute() {
        if (RunGame.refreshNetworkStatus()) {
            if (RunGame.twitter == null) {
                GameState.pendingTwitterShare = true;
                Intent intent = new Intent(RunGame.getInstance(), TwitterLogin.class);
                // Request code 1 is the value the activity's onActivityResult receives when the
                // login activity returns.
                RunGame.getInstance().startActivityForResult(
                        intent, 1);
            } else {
                TwitterHelper.sendTweet(String.format(TextConstants.getShareMessageFormat(), "http://link.example/share", StatisticHelper.Vars.supportId), "");
                RunGame.showToast(TextConstants.getTweetSentText());
            }
        } else {
            RunGame.showToast(TextConstants.getNoNetworkText());
        }

        return null;
    }
}
