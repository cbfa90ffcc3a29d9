/*
 * Receives the outcome of a flow started by launchPurchaseFlow. On failure or failed verification
 * it marks the pending transaction error, saves it, clears busy and returns without firing ready.
 * On success an ordinary SKU is marked need_to_consumm, saved and passed to consumePurchase, so
 * ConsumeListener later fires ready and clears busy. A premium or subscription SKU fires ready and
 * clears busy here instead.
 */
package com.solvadex.services.billing;

import com.solvadex.game.RunGame;
import com.solvadex.game.event.TransactionSyncManager;
import com.solvadex.proto.Label;
import com.solvadex.services.billing.util.IabResult;
import com.solvadex.services.billing.util.OnIabPurchaseFinishedListener;
import com.solvadex.services.billing.util.Purchase;
import com.elravo.StatisticHelper;

import java.util.Iterator;

class PurchaseListener implements OnIabPurchaseFinishedListener {

	final BillingManager manager;

	PurchaseListener(BillingManager bm) {
		manager = bm;
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

		// Build label
		if (purchase != null && manager.pendingTransaction != null) {
			// Labels the record with the order id, package name and purchase token.
			// ConsumeListener later replaces this label.
			manager.pendingTransaction.setLabel(Label.newBuilder()
					.setPrimary(purchase.getOrderId())
					.setSecondary(purchase.getPackageName())
					.setTertiary(purchase.getPurchaseToken()));
		}

		// Failure leaves the manager's ready listener unnotified; only busy is cleared.
		if (result.isFailure()) {
			// Oh noes, there was a problem.
			manager.logError("Error purchasing: " + result);
			if (manager.pendingTransaction != null) {
				StatisticHelper
						.transactionStateEvent(manager.pendingTransaction
								.setOrder(com.solvadex.proto.PurchaseStatus.error));
				TransactionSyncManager.saveTransaction(
						RunGame.getInstance(),
						manager.pendingTransaction.build());
			}
			manager.notifyBusyStatic(manager,false);
			return;
		} else if (!manager.verifyPurchase(purchase)) {
			// bad purchase
			manager.logError("Error purchasing. Authenticity verification failed.");
			if (manager.pendingTransaction != null) {
				StatisticHelper
						.transactionStateEvent(manager.pendingTransaction
								.setOrder(com.solvadex.proto.PurchaseStatus.error));
				TransactionSyncManager.saveTransaction(
						RunGame.getInstance(),
						manager.pendingTransaction.build());
			}
			manager.notifyBusyStatic(manager,false);
			return;
		} else {

			if (BillingManager.ordinaryItemIds.size() > 0) {
				for (Iterator it = BillingManager.ordinaryItemIds
						.iterator(); it.hasNext();) {

					String thisKey = (String) it.next();

					if (purchase != null
							&& purchase.getSku() != null
							&& purchase.getSku().equals(thisKey)) {
						// Consumption happens only when a pending transaction exists. Without one,
						// an ordinary purchase is neither saved nor consumed here.
						if(manager.pendingTransaction!=null){
							StatisticHelper.transactionStateEvent(manager.pendingTransaction.setOrder(com.solvadex.proto.PurchaseStatus.need_to_consumm));
							 TransactionSyncManager.saveTransaction(RunGame.getInstance(), manager.pendingTransaction.build());
						
						// Passing the pending record itself leaves consumePurchase's branches
						// unused, so it keeps this record and moves it on to consumm_pending.
						BillingManager.consumePurchase(purchase, manager.pendingTransaction);
					}
				}}

			}

			// Stays false for ordinary SKUs, so busy stays on until the consume callback finishes.
			boolean readyNotify = false;

			if (manager.premiumEnabled == true
					&& BillingManager.premiumItemIds.size() > 0) {
				for (Iterator it = BillingManager.premiumItemIds
						.iterator(); it.hasNext();) {
					String thisKey = (String) it.next();

					if (purchase != null
							&& purchase.getSku() != null
							&& purchase.getSku().equals(thisKey)) {
						readyNotify = true;
					}
				}
			}

			if (manager.subscriptionsEnabled == true
					&& BillingManager.subscriptionIds.size() > 0) {
				for (Iterator it = BillingManager.subscriptionIds
						.iterator(); it.hasNext();) {
					String thisKey = (String) it.next();

					if (purchase != null
							&& purchase.getSku() != null
							&& purchase.getSku().equals(thisKey)) {
						readyNotify = true;
					}
				}
			}

			if (readyNotify) {
				manager.notifyReady();
				manager.notifyBusyStatic(manager,false);
			}
		}
	}
}
