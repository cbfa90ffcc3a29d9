/*
 * Finishes consuming an ordinary item. It relabels the pending transaction with the purchase
 * token, original JSON and signature. On success it marks the record consumm_finished and hands it
 * to TransactionSyncManager.handlePurchase; on failure it marks it error and saves it. Both paths
 * then fire ready and clear busy, closing the busy period that PurchaseListener leaves open for
 * ordinary items.
 */
package com.solvadex.services.billing;

import com.solvadex.game.RunGame;
import com.solvadex.game.event.TransactionSyncManager;
import com.solvadex.proto.Label;
import com.solvadex.services.billing.util.IabResult;
import com.solvadex.services.billing.util.OnConsumeFinishedListener;
import com.solvadex.services.billing.util.Purchase;
import com.elravo.StatisticHelper;

class ConsumeListener implements OnConsumeFinishedListener {
	final BillingManager manager;

	ConsumeListener(BillingManager bm) {
		manager = bm;
	}

	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result) {
		
		// This label replaces the order id, package and token label that consumePurchase or
		// PurchaseListener set earlier.
		if (purchase!=null&&manager.pendingTransaction!=null)
			manager.pendingTransaction.setLabel(Label.newBuilder().setPrimary(purchase.getPurchaseToken()).setSecondary(purchase.getOriginalJson()).setTertiary(purchase.getSignature()));

		if (result.isSuccess()) {
			if (manager.pendingTransaction!=null){
				StatisticHelper.transactionStateEvent(manager.pendingTransaction.setOrder(com.solvadex.proto.PurchaseStatus.consumm_finished));
				TransactionSyncManager.handlePurchase(manager.pendingTransaction);
			}
		} else {
			manager.logError("Error while consuming: " + result);
			if (manager.pendingTransaction!=null){
				StatisticHelper.transactionStateEvent(manager.pendingTransaction.setOrder(com.solvadex.proto.PurchaseStatus.error));
				 TransactionSyncManager.saveTransaction(RunGame.getInstance(), manager.pendingTransaction.build());
			}
		}

		manager.notifyReady();
		manager.notifyBusyStatic(manager,false);
		
	}
}
