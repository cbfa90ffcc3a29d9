/*
 * Category that launchPurchaseFlow gives a product id; NONE means no registry matched.
 */
package com.solvadex.services.billing;

enum ItemType {
	NONE, ORDINARY_ITEM, PREMIUM_ITEM, SUBSCRIPTION
}
