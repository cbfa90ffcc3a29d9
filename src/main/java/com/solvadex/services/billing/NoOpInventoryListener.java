/*
 * Inventory callback whose handler ignores the result and the store; the manager creates one at
 * construction as emptyInventoryListener.
 */
package com.solvadex.services.billing;

import com.solvadex.services.billing.util.IabResult;
import com.solvadex.services.billing.util.OnInventoryFinishedListener;
import com.solvadex.services.billing.util.PurchaseStore;

class NoOpInventoryListener implements OnInventoryFinishedListener {

	final BillingManager manager;

	NoOpInventoryListener(BillingManager bm) {
		manager = bm;
	}

	@Override
	public void onInventoryFinished(IabResult result, PurchaseStore inv) {

	}
}
