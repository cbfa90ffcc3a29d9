/*
 * The caller's list is copied before sorting, so its own order is left unchanged.
 */
package com.elravo.fzmobile.fzsecurity;

import com.elravo.helpers.CommonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Signs request values: the pairs sorted by name, written as "name=value" one after another, then
 * the consumer secret; the signature is the MD5 of that text in lower-case hex.
 */
public class Signer {

	public String getHash(List<KeyValuePair> pairs, String consumerSecret) {
		List<KeyValuePair> sorted = new ArrayList<KeyValuePair>(pairs);
		Collections.sort(sorted, new Comparator<KeyValuePair>() {
			public int compare(KeyValuePair a, KeyValuePair b) {
				// String order is by char value and case-sensitive, so "B" sorts before "a". Equal
				// names keep their list order because Collections.sort is stable.
				return a.getName().compareTo(b.getName());
			}
		});
		StringBuilder text = new StringBuilder();
		for (KeyValuePair pair : sorted) {
			// Example: pairs b=2 and a=1 with secret s give the text "a=1b=2s"; a null value
			// writes "name=" with nothing after the equals sign.
			text.append(pair.getName()).append('=').append(pair.getValue() == null ? "" : pair.getValue());
		}
		text.append(consumerSecret == null ? "" : consumerSecret);
		return CommonHelper.getMD5(text.toString());
	}
}
