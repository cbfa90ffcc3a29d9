/*
 * Handles the inventory query that follows a successful setup. For each registered premium id and
 * subscription id (when enabled), and each ordinary id, it checks every purchase token the store
 * holds for that SKU. It records the verified ones: premium and subscription SKUs go into sets,
 * ordinary SKUs get a count. Only after this pass does the manager become ready and stop counting
 * setup as running.
 */
package com.solvadex.services.billing;

import com.solvadex.services.billing.util.IabResult;
import com.solvadex.services.billing.util.OnInventoryFinishedListener;
import com.solvadex.services.billing.util.Purchase;
import com.solvadex.services.billing.util.PurchaseStore;

import java.util.Iterator;

class InventoryListener implements OnInventoryFinishedListener {

	final BillingManager manager;

	InventoryListener(BillingManager bm) {
		manager = bm;
	}

	@Override
	public void onInventoryFinished(IabResult result, PurchaseStore inv) {

		// Returns before the flags change, so setupRunning stays true and isReady stays false.
		// Later setup() calls are then ignored until dispose().
		if (result.isFailure()) {
			manager.logError("Failed to query inventory: " + result);
			return;
		}

		if (manager.premiumEnabled == true
				&& manager.premiumItemIds.size() > 0) {
			for (Iterator it = BillingManager.premiumItemIds
					.iterator(); it.hasNext();) {
				String thisKey = (String) it.next();
				// purchases are stored by token: look at every one of this SKU
				for (Object token : inv.getTokensForSku(thisKey)) {
				Purchase purchase = inv.getPurchase((String) token);
				if (purchase != null && this.manager.verifyPurchase(purchase)) {
					BillingManager.getInstance().ownedPremiumItems
							.add(thisKey);

				}
				}
			}
		}

		if (manager.subscriptionsEnabled == true
				&& BillingManager.subscriptionIds.size() > 0) {
			for (Iterator it = BillingManager.subscriptionIds
					.iterator(); it.hasNext();) {
				String thisKey = (String) it.next();
				for (Object token : inv.getTokensForSku(thisKey)) {
				Purchase purchase = inv.getPurchase((String) token);
				if (purchase != null && this.manager.verifyPurchase(purchase)) {
					BillingManager.getInstance().ownedSubscriptions
							.add(thisKey);

				}
				}
			}
		}

		if (BillingManager.ordinaryItemIds.size() > 0) {
			for (Iterator it = BillingManager.ordinaryItemIds
					.iterator(); it.hasNext();) {
				String thisKey = (String) it.next();
				for (Object token : inv.getTokensForSku(thisKey)) {
				Purchase purchase = inv.getPurchase((String) token);
				if (purchase != null && this.manager.verifyPurchase(purchase)) {
					// Counts accumulate per token. For example, two tokens for one SKU give 1 and
					// then 2, added to any count already held.
					if (BillingManager.getInstance().ownedOrdinaryCounts
							.containsKey(thisKey)) {
						int count = (Integer) BillingManager.getInstance().ownedOrdinaryCounts
								.get(thisKey) + 1;
						BillingManager.getInstance().ownedOrdinaryCounts
								.put(thisKey, count);
					} else {
						BillingManager.getInstance().ownedOrdinaryCounts
								.put(thisKey, 1);
					}
				}
				}
			}
		}
		// Setting these flags here makes setup() a no-op until dispose().
		BillingManager.getInstance().isReady = true;
		BillingManager.getInstance().setupRunning = false;
		manager.notifyReady();
		manager.notifyBusyStatic(manager,false);

		
	}
}
