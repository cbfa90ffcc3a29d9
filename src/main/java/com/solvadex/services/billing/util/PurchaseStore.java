/*
 * Keeps billing data in memory in two maps: purchases keyed by their token and SKU details keyed
 * by their SKU. Adding is package-private, so only classes in this package can fill the store,
 * while lookups, listing and removal are public. Adding a second purchase with the same token, or
 * details with the same SKU, replaces the earlier entry.
 */
package com.solvadex.services.billing.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PurchaseStore {
    Map skuDetails;
    Map purchases;
    
    PurchaseStore(){
    	skuDetails = new HashMap();
    	purchases = new HashMap();
    }

    public SkuDetails getSkuDetails(String key){
    	return (SkuDetails) skuDetails.get(key);
    }
    
    public List getPurchaseKeys(){
    	// Copies the keys into a new list, so callers can change the list without touching the
    	// map.
    	List keys = new ArrayList(purchases.keySet());
    	return keys;
    }

    void addPurchase(Purchase p){
    	purchases.put(p.getToken(), p);
    }
    
    void addSkuDetails(SkuDetails d){
    	skuDetails.put(d.getSku(), d);
    }

    public Purchase getPurchase(String key){
    	return (Purchase)purchases.get(key);
    }
    
	public List getPurchases(){
		List purch = new ArrayList(purchases.values());
		return purch;
	}
	
    public boolean containsPurchase(String key){
    	return purchases.containsKey(key);
    }

    public boolean containsSkuDetails(String key){
    	return skuDetails.containsKey(key);
    }

    public void removePurchase(String key){
    	if (purchases.containsKey(key)){
    		purchases.remove(key);
    	}
    }
    
    /**
     * Scans every purchase, so the cost grows with the store size; no match gives an empty list,
     * and a purchase whose getSku returns null throws here.
     */
    public List getTokensForSku(String sku){
    	List<String> result = new ArrayList<String>();
    	for (Iterator ii = purchases.values().iterator(); ii.hasNext(); ){
    		Purchase pp = (Purchase)ii.next();
    		if (pp.getSku().equals(sku)){
    			result.add(pp.getToken());
    		}
    	}
    	return result;
    }

}
