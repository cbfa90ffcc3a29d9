/*
 * Holds a process-wide list. restore fills elements from preferences and then notifies
 * refreshListener; findElement maps a currency item and slot to a matching element; store writes
 * the current elements together with a version number. store and restore share the instance lock,
 * and findElement does not take it.
 */
package com.solvadex.game.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.solvadex.game.GameItem;
import com.solvadex.proto.ConfigOptions;
import com.solvadex.proto.CurrencyType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The in-app products by sku. Each element sells amount times baseAmount of one currency in a shop
 * slot (1..6). store/restore keep the list as JSON in the prefs "<pkg>.PriceList".
 */
public class PriceList {
	private static PriceList instance;

	public HashMap<String, PriceListElement> elements = new HashMap<String, PriceListElement>();
	/**
	 * Version of the saved list. store sets it and restore reads it back, giving 0 when nothing
	 * was saved.
	 */
	public int version = 0;
	/** Told each time the list is read anew, as at start and after a data exchange (the store's product ids follow it). */
	public Callback refreshListener;

	public static synchronized PriceList getInstance() {
		if (instance == null) instance = new PriceList();
		return instance;
	}

	/** The element selling item in that shop slot, or null. */
	public PriceListElement findElement(GameItem item, int slot) {
		// Items other than the three currencies map to NONE, so they match only elements stored
		// with type NONE.
		CurrencyType type = item == GameItem.CURRENCY_SOFT_CURRENCY ? CurrencyType.Gold : item == GameItem.CURRENCY_HARD_CURRENCY ? CurrencyType.Crystals : item == GameItem.CURRENCY_MICE_FOOD ? CurrencyType.MiceFood : CurrencyType.NONE;
		for (PriceListElement element : elements.values()) {
			// The first match in hash order wins, so if two elements share a currency and slot,
			// which one is returned is not fixed.
			if (element.resourceType == type && element.slot == slot) return element;
		}
		return null;
	}

	/**
	 * Same lookup as findElement.
	 */
	public PriceListElement getElement(GameItem item, int slot) {
		return findElement(item, slot);
	}

	private static SharedPreferences prefs(Context context) {
		// The name adds .PriceList to the package name, giving a preferences file private to the
		// app.
		return context.getSharedPreferences(context.getPackageName() + ".PriceList", Context.MODE_PRIVATE);
	}

	public synchronized boolean store(Context context, int newVersion) {
		try {
			JSONArray list = new JSONArray();
			for (PriceListElement e : elements.values()) {
				JSONObject o = new JSONObject();
				o.put("sku", e.sku).put("name", e.name).put("description", e.description).put("price", e.price).put("locale", e.locale);
				// baseAmount and the bonus value are stored as doubles and read back as floats.
				o.put("type", e.resourceType.name()).put("slot", e.slot).put("amount", e.amount).put("baseAmount", (double) e.baseAmount).put("discount", e.discount).put("valid", e.valid);
				// The bonus is saved as its type id and value and rebuilt through Resource.ofId.
				if (e.bonus != null) o.put("bonusId", e.bonus.type.id).put("bonusValue", (double) e.bonus.getValue());
				// Options are stored as protobuf bytes in unwrapped Base64 and decoded with the
				// same flag in restore.
				if (e.options != null) o.put("options", Base64.encodeToString(e.options.toByteArray(), Base64.NO_WRAP));
				list.put(o);
			}
			// The field takes the new version before the write, whatever commit then returns.
			version = newVersion;
			// commit writes at once and returns whether it succeeded, which store passes on.
			return prefs(context).edit().putInt("version", newVersion).putString("elements", list.toString()).commit();
		} catch (Exception ex) {
			// A JSON error is logged and reported as false, and nothing is written.
			ex.printStackTrace();
			return false;
		}
	}

	public synchronized void restore(Context context) {
		SharedPreferences p = prefs(context);
		version = p.getInt("version", 0);
		// Cleared before parsing, so a damaged entry leaves only the elements read before it.
		elements.clear();
		try {
			// A missing key gives an empty array and so an empty list.
			JSONArray list = new JSONArray(p.getString("elements", "[]"));
			for (int i = 0; i < list.length(); i++) {
				JSONObject o = list.getJSONObject(i);
				// sku, type, slot, amount and baseAmount are required; a missing one, or a type
				// name that CurrencyType does not know, throws and ends the loop.
				PriceListElement e = new PriceListElement(o.getString("sku"), CurrencyType.valueOf(o.getString("type")), o.getInt("slot"), o.getInt("amount"), (float) o.getDouble("baseAmount"));
				e.name = o.optString("name", "");
				e.description = o.optString("description", "");
				e.price = o.optString("price", "");
				// The locale stays null when absent, unlike the text fields, which default to
				// empty.
				e.locale = o.optString("locale", null);
				e.discount = o.optBoolean("discount", false);
				// Elements count as valid unless they were saved otherwise.
				e.valid = o.optBoolean("valid", true);
				if (o.has("bonusId")) e.bonus = Resource.ofId(o.getInt("bonusId"), (float) o.getDouble("bonusValue"));
				if (o.has("options")) e.options = ConfigOptions.parseFrom(Base64.decode(o.getString("options"), Base64.NO_WRAP));
				elements.put(e.sku, e);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// The listener is called even when parsing failed, so it sees whatever was loaded.
		if (refreshListener != null) refreshListener.onComplete();
	}

	/**
	 * Product record: the constructor fixes what is sold and in which slot, and the text, price,
	 * locale and flags are filled in afterwards.
	 */
	public static class PriceListElement {
		public boolean valid = true;
		final String sku;
		final CurrencyType resourceType;
		final int slot;
		final int amount;
		final float baseAmount;
		String name = "";
		String description = "";
		String price = "";
		String locale;
		boolean discount;
		Resource bonus;
		ConfigOptions options;

		public PriceListElement(String sku, CurrencyType resourceType, int slot, int amount, float baseAmount) {
			this.sku = sku;
			this.resourceType = resourceType;
			this.slot = slot;
			this.amount = amount;
			this.baseAmount = baseAmount;
		}

		public boolean hasDiscount() {
			return discount;
		}

		public int getAmount() {
			return amount;
		}

		public float getBaseAmount() {
			return baseAmount;
		}

		public String getName() {
			return name;
		}

		public String getDescription() {
			return description;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setLocale(String locale) {
			this.locale = locale;
		}

		/** The bonus resource given with the pack, or null. */
		public Resource getPriceResource() {
			return bonus;
		}

		public String getSku() {
			return sku;
		}

		public String getKey() {
			return sku;
		}

		public ConfigOptions getOptions() {
			// Never returns null: elements without options get the protobuf default instance.
			return options != null ? options : ConfigOptions.getDefaultInstance();
		}

		public CurrencyType getResourceType() {
			return resourceType;
		}
	}
}
