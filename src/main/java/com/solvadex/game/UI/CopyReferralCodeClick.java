/*
 * Reads the code typed into the CodeText control of the RegisterCode window, passes it to
 * ReferralPromoHelper.sendReferralRequest, then reports the click as handled.
 */
package com.solvadex.game.UI;

import com.solvadex.game.ReferralPromoHelper;
import com.solvadex.game.UI.clicks.ClickResult;
import com.solvadex.game.UI.clicks.Click;

final class CopyReferralCodeClick implements Click {
    @Override
    public ClickResult execute() {
        UIWindow window = (UIWindow) WindowManager2.getInstance().getControl("RegisterCode");
        String code = ((UIText) window.findById ("CodeText")).getText();
        ReferralPromoHelper.sendReferralRequest(code);
        return ClickResult.OK;
    }
}
