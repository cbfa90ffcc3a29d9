/*
 * Opens a shop tab. When closeOthers is set, the Explication and CollectionWindow controls are
 * closed first. The tab index is then stored in GameState.shopTapStateId and that shop category is
 * shown.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;

public class ITapClick
implements Click {
    public int tabIndex;
    /**
     * Only the two-argument constructor can set this to true.
     */
    private boolean closeOthers = false;

    public ITapClick(int n) {
        this.tabIndex = n;
        this.closeOthers = false;
    }

    public ITapClick(int n, boolean bl) {
        this.tabIndex = n;
        this.closeOthers = bl;
    }

    @Override
    public ClickResult execute() {
        if (this.closeOthers) {
            UIWindow uIWindow = (UIWindow)WindowManager2.getInstance().getControl("Explication");
            // Each lookup is null-checked, so a missing window is skipped rather than failing the
            // click.
            if (uIWindow != null) {
                uIWindow.deactivate();
            }
            UIElement uIElement = WindowManager2.getInstance().getControl("CollectionWindow");
            if (uIElement != null) {
                uIElement.deactivate();
            }
        }
        // The index is stored before showShopCategory runs.
        GameState.shopTapStateId = this.tabIndex;
        ControlHelper.showShopCategory(this.tabIndex);
        return ClickResult.OK;
    }
}
