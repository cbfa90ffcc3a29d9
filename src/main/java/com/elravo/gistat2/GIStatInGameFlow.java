/*
 * Maps a day number to running per-currency totals; GIStat fills it with its in and out currency
 * calls and saves it to disk with the delayed values.
 */
package com.elravo.gistat2;

import java.util.HashMap;

public class GIStatInGameFlow extends HashMap<Long, HashMap<String, Long>> {

	private static final long serialVersionUID = -6573787967254826846L;
	
	/**
	 * Example: add(5, "gold", 3) followed by add(5, "gold", 4) leaves day 5 with gold=7.
	 */
	void add(Long dayKey, String currencyKey, Long value)
	{
		if (this.containsKey(dayKey)){
			//работа с существующим значением
			HashMap inFlowCurr = this.get(dayKey);
			int total = 0;
			if (inFlowCurr.containsKey(currencyKey)){
				total += (Long)inFlowCurr.get(currencyKey);
			}
			inFlowCurr.put(currencyKey, total + value);
		}
		else
		{
			//создание нового
			HashMap inFlowCurr = new HashMap();
			inFlowCurr.put(currencyKey, value);
			this.put(dayKey, inFlowCurr);
		}
	}
}
