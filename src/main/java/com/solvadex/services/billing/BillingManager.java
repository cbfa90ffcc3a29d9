/*
 * A singleton that handles in-app billing by wrapping an IabHelper. setup() builds the helper and
 * starts its asynchronous setup; SetupListener then queries the inventory, and InventoryListener
 * records owned items and marks the manager ready. launchPurchaseFlow sorts a product id into a
 * category using the static registries, so product ids should be registered before setup and
 * before launching. Purchase and consume results arrive in PurchaseListener and ConsumeListener.
 * These move the shared pendingTransaction through its states, log each step through
 * StatisticHelper and persist the record with TransactionSyncManager. Busy goes true when a flow
 * launches and back to false when its handling ends.
 */
package com.solvadex.services.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.solvadex.game.RunGame;
import com.solvadex.game.event.TransactionSyncManager;
import com.solvadex.proto.CurrencyType;
import com.solvadex.proto.Label;
import com.solvadex.proto.Policy;
import com.solvadex.proto.ProviderType;
import com.solvadex.proto.PurchaseData;
import com.solvadex.services.billing.util.IabHelper;
import com.solvadex.services.billing.util.OnConsumeFinishedListener;
import com.solvadex.services.billing.util.OnIabPurchaseFinishedListener;
import com.solvadex.services.billing.util.OnInventoryFinishedListener;
import com.solvadex.services.billing.util.Purchase;
import com.solvadex.services.billing.util.PurchaseStore;
import com.elravo.StatisticHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class BillingManager {

	/**
	 * Request code passed with every purchase flow; the host Activity's result for this code has
	 * to reach handleActivityResult, or no purchase callback fires.
	 */
	static final int PURCHASE_REQUEST_CODE = 10001;

	/**
	 * Consumable product ids: after a successful purchase, PurchaseListener consumes these. The
	 * registries are static, so dispose() keeps them; only clearProductIds() empties them.
	 */
	static HashSet ordinaryItemIds = new HashSet();

	/**
	 * Premium and subscription ids are only matched while premiumEnabled or subscriptionsEnabled,
	 * which setup() sets.
	 */
	static HashSet premiumItemIds = new HashSet();
	static HashSet subscriptionIds = new HashSet();

	boolean premiumEnabled;
	boolean subscriptionsEnabled;
	/**
	 * Maps a SKU to the number of verified purchases for it that InventoryListener found, stored
	 * as Integer.
	 */
	HashMap ownedOrdinaryCounts;
	HashSet ownedPremiumItems;
	HashSet ownedSubscriptions;
	/**
	 * setupRunning and isReady together keep setup() from running twice; dispose() and a failed
	 * setup reset them.
	 */
	boolean setupRunning;
	boolean isReady;
	ReadyListener readyListener;
	BusyListener busyListener;
	OnInventoryFinishedListener inventoryListener;
	OnIabPurchaseFinishedListener purchaseListener;
	OnConsumeFinishedListener consumeListener;
	OnInventoryFinishedListener emptyInventoryListener;
	/**
	 * Google Play's reserved static test product ids. launchPurchaseFlow accepts them as ordinary
	 * items without registration.
	 */
	static HashSet TEST_PRODUCT_IDS = new HashSet(Arrays.asList(new String[]{
			   "android.test.purchased",
			   "android.test.canceled",
			   "android.test.refunded",
			   "android.test.item_unavailable"}));
	/**
	 * The single in-flight transaction record shared by all listeners. Each new ordinary purchase
	 * launch replaces it.
	 */
	volatile static PurchaseData pendingTransaction;

	private static volatile BillingManager instance;
	volatile IabHelper iabHelper;
	volatile Context context;

	/**
	 * Lazily creates the one instance on first use.
	 */
	public static BillingManager getInstance() {
		if (instance != null) {
			return instance;

		} else {
			instance = new BillingManager();
			return instance;
		}
	}

	/**
	 * Runs a synchronous query that includes item details. Any exception gives null, including a
	 * NullPointerException when no helper exists before setup or after dispose().
	 */
	static public PurchaseStore queryInventory(ArrayList<String> additionalSkuList) {
		try {
			return getInstance().iabHelper.queryInventory(true,
					additionalSkuList);
		} catch (Exception ignored) {
			return null;
		}

	}

	// Static accessor so the listener classes can reach the private notifyBusy
	static void notifyBusyStatic(BillingManager bm, boolean busyStatic) {
		bm.notifyBusy(busyStatic);
	}

	/**
	 * Each listener gets a back-reference to this instance, so the callbacks can update its owned
	 * sets and notify its listeners.
	 */
	private BillingManager() {
		this.premiumEnabled = false;
		this.subscriptionsEnabled = false;
		this.ownedOrdinaryCounts = new HashMap();
		this.ownedPremiumItems = new HashSet();
		this.ownedSubscriptions = new HashSet();
		this.setupRunning = false;
		this.isReady = false;
		this.readyListener = null;
		this.busyListener = null;
		
			
		this.inventoryListener = new InventoryListener(this);
		this.purchaseListener = new PurchaseListener(this);
		this.consumeListener = new ConsumeListener(this);
		this.emptyInventoryListener = new NoOpInventoryListener(this);
		
	}

	static public void setBusyListener(BusyListener listener) {
		getInstance().busyListener = listener;
	}

	static public void setReadyListener(ReadyListener listener) {
		getInstance().readyListener = listener;
	}

	/**
	 * With no record given, builds one from the purchase: weight 0, CurrencyType.NONE, and a label
	 * made of order id, package name and token. A given record replaces the pending one. Passing
	 * the pending record itself changes nothing, which is how PurchaseListener calls this.
	 */
	static public void consumePurchase(Purchase purchase, PurchaseData purchaseData) {
		
		if (purchaseData==null){
			pendingTransaction=Policy.newBuilder()
				.setKind(ProviderType.google)
				.setMode(CurrencyType.NONE)
				.setName(purchase.getProductId())
				.setWeight(0f)
				.setLabel(Label.newBuilder()
						.setPrimary(purchase.getOrderId())
						.setSecondary(purchase.getPackageName())
						.setTertiary(purchase.getPurchaseToken()))
				.setOrder(com.solvadex.proto.PurchaseStatus.consumm_pending);
		
		} else if (purchaseData != pendingTransaction)
			pendingTransaction = purchaseData;

		if (pendingTransaction != null){
			// Marks the record consumm_pending and saves it before the asynchronous consume
			// starts, so it is persisted even if the consume callback never arrives.
			StatisticHelper.transactionStateEvent(pendingTransaction.setOrder(com.solvadex.proto.PurchaseStatus.consumm_pending));
			TransactionSyncManager.saveTransaction(RunGame.getInstance(), pendingTransaction.build());
		}
		getInstance().iabHelper.consumeAsync(purchase,
				getInstance().consumeListener);
	}

	/**
	 * Ignored while a setup is running or after it succeeded; call dispose() first to set up
	 * again. The context is kept for showDialog().
	 */
	static public void setup(String key, Context activity,
			String publicSource, boolean premiumEnabled,
			boolean subscriptionsEnabled) {
		
		if (!getInstance().isReady && !getInstance().setupRunning) {
			getInstance().setupRunning = true;
			getInstance().context = activity;
			getInstance().iabHelper = new IabHelper(key, activity, publicSource);
			getInstance().iabHelper.enableDebugLogging(true);
			getInstance().premiumEnabled = premiumEnabled;
			getInstance().subscriptionsEnabled = subscriptionsEnabled;
			// Setup finishes asynchronously in SetupListener, which goes on to query the
			// inventory.
			getInstance().iabHelper.startSetup(new SetupListener());
		}
	}

	final void notifyReady() {
		if (this.readyListener != null) {
			this.readyListener.onReady();
		}
	}

	boolean verifyPurchase(Purchase purchase) {
		purchase.verify();
		return true;
	}

	private void notifyBusy(boolean busy) {
		if (this.busyListener != null) {
			this.busyListener.onBusyChanged(busy);
		}
	}

	void logError(String details) {

	}

	/**
	 * Returns false when there is no helper: before setup, after dispose() or after a failed
	 * setup. Otherwise the helper decides whether the result belonged to a billing flow.
	 */
	static public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (getInstance().iabHelper == null) {
			return false;
		} else {
			return getInstance().iabHelper.handleActivityResult(requestCode,
					resultCode, data);
		}
	}

	void showDialog(String message) {

		// Uses the context stored by setup(). The neutral OK button has no listener, so it only
		// closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setMessage(message);
		builder.setNeutralButton("OK", null);
		AlertDialog dlg = builder.create();
		dlg.show();

	}

	/**
	 * Returns true only when a helper launch call was made. Returns false for a null id, no
	 * helper, an unregistered id, or a subscription on a device without subscription support.
	 */
	static public boolean launchPurchaseFlow(Activity act,
			String purchaseOperationID, String purchaseSource,
			PurchaseData transaction) {
		boolean ret = false;
		if (purchaseOperationID != null && ordinaryItemIds != null
				&& getInstance().iabHelper != null) {
			String actualSkuString = null;
			ItemType itemType = ItemType.NONE;

			// Matching goes test ids, then ordinary, then premium, then subscriptions, and the
			// first match wins. For example, "android.test.purchased" becomes ORDINARY_ITEM even
			// though it was never registered.
			if (TEST_PRODUCT_IDS.contains(purchaseOperationID)) {
				itemType = ItemType.ORDINARY_ITEM;
				actualSkuString = purchaseOperationID;
			}

			if (actualSkuString == null && ordinaryItemIds.size() > 0
					&& ordinaryItemIds.contains(purchaseOperationID)) {
				itemType = ItemType.ORDINARY_ITEM;
				actualSkuString = purchaseOperationID;
			}

			if (actualSkuString == null && getInstance().premiumEnabled == true
					&& premiumItemIds.size() > 0
					&& premiumItemIds.contains(purchaseOperationID)) {
				itemType = ItemType.PREMIUM_ITEM;
				actualSkuString = purchaseOperationID;
			}

			if (actualSkuString == null
					&& getInstance().subscriptionsEnabled == true
					&& subscriptionIds.size() > 0
					&& subscriptionIds.contains(purchaseOperationID)) {
				itemType = ItemType.SUBSCRIPTION;
				actualSkuString = purchaseOperationID;
			}

			if (actualSkuString != null && !itemType.equals(ItemType.NONE)) {
				getInstance().notifyBusy(true);

				switch (itemType) {
				case ORDINARY_ITEM:
					// Only ordinary items record the caller's transaction. Premium and
					// subscription launches leave pendingTransaction as it was.
					pendingTransaction = transaction;
					getInstance().iabHelper.launchPurchaseFlow(act,
							actualSkuString, PURCHASE_REQUEST_CODE,
							getInstance().purchaseListener, purchaseSource);
					ret = true;
					break;

				case PREMIUM_ITEM:
					getInstance().iabHelper.launchPurchaseFlow(act,
							actualSkuString, PURCHASE_REQUEST_CODE,
							getInstance().purchaseListener, purchaseSource);
					ret = true;
					break;
				case SUBSCRIPTION:
					if (getInstance().iabHelper.isSubscriptionsSupported()) {
						// "subs" is the billing item type for subscriptions; the other launches
						// use the helper's default type.
						getInstance().iabHelper.launchPurchaseFlow(act,
								actualSkuString, "subs", PURCHASE_REQUEST_CODE,
								getInstance().purchaseListener, purchaseSource);
						ret = true;
					} else
						getInstance()
								.logError(
										"Subscriptions not supported on your device yet. Sorry!");
					break;

				case NONE:

					break;
				}
			}
		}

		return ret;
	}

	/**
	 * Returns false for a null, empty or already registered id. A test id returns true but is not
	 * stored, because launchPurchaseFlow recognizes test ids on its own.
	 */
	static public boolean addOrdinaryItem(String productSku) {
		boolean ret = true;
		if (productSku != null && !productSku.equals("")) {
			if (!TEST_PRODUCT_IDS.contains(productSku)) {
				if (ordinaryItemIds.contains(productSku)) {
					ret = false;
				} else {
					ordinaryItemIds.add(productSku);
				}
			}
		} else {
			ret = false;
		}
		return ret;
	}

	/**
	 * Clears only the product registries; the owned sets and counts stay.
	 */
	static public void clearProductIds() {
		ordinaryItemIds.clear();
		premiumItemIds.clear();
		subscriptionIds.clear();
	}

	/**
	 * Returns true only when a new, non-empty id was added.
	 */
	static public boolean addPremiumItem(String premiumItem) {
		boolean ret = false;
		if (premiumItem != null && !premiumItem.equals("")
				&& !premiumItemIds.contains(premiumItem)) {
			premiumItemIds.add(premiumItem);
			ret = true;
		}
		return ret;
	}

	/**
	 * Resets the flags so setup() can run again. Product registries, owned items and listeners are
	 * kept.
	 */
	static public void dispose() {
		if (getInstance().iabHelper != null)
			getInstance().iabHelper.dispose();
		getInstance().iabHelper = null;
		getInstance().isReady = false;
		getInstance().setupRunning = false;
	}

	static public boolean addSubscription(String subscriptionItem) {
		boolean ret = false;
		if (subscriptionItem != null && !subscriptionItem.equals("")
				&& !subscriptionIds.contains(subscriptionItem)) {
			subscriptionIds.add(subscriptionItem);
			ret = true;
		}
		return ret;
	}

	/**
	 * True from the setup() call onward, even before asynchronous setup finishes. A failed setup
	 * makes it false again.
	 */
	static public boolean isSetUp() {
		return getInstance().iabHelper != null;
	}

	static public boolean isPremiumEnabled() {
		// Reads a field of the helper, so it needs setup() to have been called first.
		return getInstance().iabHelper.premiumSupported;
	}

	/**
	 * Single-SKU form of queryInventory; it also gives null on failure.
	 */
	static public PurchaseStore queryInventoryForSku(String skuToQuery) {

		ArrayList<String> skuList = new ArrayList();
		skuList.add(skuToQuery);

		return BillingManager.queryInventory(skuList);
	}

}
