/*
 * Starts a real-money purchase for a buy click's price element. It derives a transaction id,
 * builds a purchase record in the ordered state, and registers and logs that record. It then keeps
 * music on and mutes notifications and pushes while the billing flow runs. If the flow reports it
 * could not launch, those settings are put back and the same record is logged again as an error.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.RunGame;
import com.solvadex.game.event.TransactionSyncManager;
import com.solvadex.proto.ConfigOptions;
import com.solvadex.proto.Policy;
import com.solvadex.proto.ProviderType;
import com.solvadex.proto.PurchaseData;
import com.solvadex.proto.PurchaseStatus;
import com.solvadex.services.ServiceConstants;
import com.solvadex.services.billing.BillingManager;
import com.elravo.StatisticHelper;

class PurchaseTask implements Runnable {
    final INonFictiveBuyClick buyClick;

    PurchaseTask(INonFictiveBuyClick buyClick) {
        this.buyClick = buyClick;
    }

    @Override
    public void run() {
        final String transactionId = TransactionSyncManager.buildTransactionId(buyClick.priceElement);

        // With no transaction id nothing is recorded or launched, so the click is dropped.
        if (transactionId == null || transactionId.length() == 0) {
            return;
        }

        ConfigOptions options;

        options = buyClick.priceElement.getOptions();

        // Only options without a URL get the service locale, which is set on a rebuilt copy.
        if (!options.hasUrl()) {
            options = options.toBuilder().setLocale(ServiceConstants.locale).build();
        }

        // The cast binds to getBaseAmount alone, so that value is truncated before the multiply: a
        // base amount of 2.7 and an amount of 3 give a weight of 6. The timeout field holds the
        // current time in ms.
        final PurchaseData purchaseData = Policy.newBuilder().setKind(ProviderType.google).setMode(options.getMode()).setTimeout(
                System.currentTimeMillis()).setWeight((int) buyClick.priceElement.getBaseAmount() * buyClick.priceElement.getAmount()).setExtra(options).setOrder(
                        PurchaseStatus.ordered).setName(transactionId);

        TransactionSyncManager.handlePurchase(purchaseData);

        StatisticHelper.newTransactionEvent(purchaseData);

        try {
            // These four settings are changed before the flow launches, and a false return from
            // launchPurchaseFlow undoes all four.
            RunGame.getInstance().keepMusic = true;
            RunGame.getInstance().fzView.getController().setNotificationsAllowed(false);
            RunGame.getInstance().fzView.getController().setPushesAllowed(false);
            RunGame.getInstance().notificationsAllowed = false;
            if (!BillingManager.launchPurchaseFlow(RunGame.getInstance(), buyClick.priceElement.getSku(), transactionId, purchaseData)) {
                RunGame.getInstance().fzView.getController().setNotificationsAllowed(true);
                RunGame.getInstance().fzView.getController().setPushesAllowed(true);
                RunGame.getInstance().notificationsAllowed = true;
                StatisticHelper.newTransactionEvent(purchaseData.setOrder(PurchaseStatus.error));
                RunGame.getInstance().keepMusic = false;
            }
        } catch (Exception e) {
        }
    }
}
