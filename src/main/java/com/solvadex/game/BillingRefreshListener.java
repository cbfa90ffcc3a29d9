/*
 * Once a callback completes, rebuilds the billing product list from the shared game price list,
 * registering each price-list element's key as an ordinary item.
 */
package com.solvadex.game;

import com.solvadex.game.data.Callback;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.PriceList.PriceListElement;
import com.solvadex.services.billing.BillingManager;

import java.util.Collection;

class BillingRefreshListener implements Callback {

    BillingRefreshListener(RunGame parent) {
        game = parent;
    }

    final RunGame game;
    @Override
    public void onComplete() {
        // When the price list has no elements map, the existing product ids are kept, because
        // clearing happens only inside this check.
        if (GameState.priceList.elements != null) {
            BillingManager.clearProductIds();
            for (PriceListElement element : GameState.priceList.elements.values()) {
                BillingManager.addOrdinaryItem(element.getKey());
            }
        }
    }
}
