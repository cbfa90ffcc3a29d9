/*
 * Continues once the billing service setup completes. A null or failed result drops the helper and
 * clears setupRunning so setup() can be retried. Success starts the asynchronous inventory query
 * that makes the manager ready.
 */
package com.solvadex.services.billing;

import com.solvadex.services.billing.util.IabResult;
import com.solvadex.services.billing.util.OnIabSetupFinishedListener;

final class SetupListener implements OnIabSetupFinishedListener {

	@Override
	public void onIabSetupFinished(IabResult result) {
			if (result == null || !result.isSuccess()) {
				BillingManager.getInstance().logError(
						"Problem setting up in-app billing: " + result);
				// With the helper null, isSetUp() reports false and handleActivityResult returns
				// false.
				BillingManager.getInstance().iabHelper = null;
				BillingManager.getInstance().setupRunning = false;
				return;
			}
			BillingManager.getInstance().iabHelper.queryInventoryAsync(
					BillingManager.getInstance().inventoryListener);
		}
}
