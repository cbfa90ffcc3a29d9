/*
 * Filename filter that accepts save files named frdl<slot>_<part>.fdl. As a side effect, it counts
 * for each slot how many of ten known part names are present, in the shared map passed to the
 * constructor. The map uses boxed Integer keys and counts.
 */
package com.solvadex.game;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;

final class SaveSlotFilter implements FilenameFilter {
    final HashMap slotCounts;

	SaveSlotFilter(HashMap slotCounts) {
		this.slotCounts = slotCounts;
	}

	@Override
    public boolean accept(File dir, String filename) {
		boolean b = false;
		if (filename.startsWith("frdl") && filename.endsWith(".fdl") && filename.contains("_")) {
			int s = filename.indexOf("_");
			if (s >= 0) {
				b = true;
			} else {
				return b;
			}

			int slot = -1;
			try {
				// The slot is the text between the prefix and the first underscore; for example,
				// frdl3_values.fdl gives slot 3, while frdl_values.fdl fails to parse and is
				// rejected.
				slot = Integer.parseInt(filename.substring(4, s));   
			} catch (Exception e) {
				b = false;
				return b;
			}
			
			// Every accepted slot gets an entry starting at 0, even when its part name is not one
			// of those counted.
			if (!slotCounts.containsKey(slot)) {
				slotCounts.put(slot, 0);
			}
			
			if (filename.endsWith("_final.fdl") || filename.endsWith("_resources.fdl") ||
                    filename.endsWith("_finishedCollections.fdl") || filename.endsWith("_visibleMap.fdl") ||
					filename.endsWith("_values.fdl") || filename.endsWith("_simplists.fdl") || filename.endsWith("_objects.fdl") ||
					filename.endsWith("_quests.fdl") || filename.endsWith("_events.fdl") || filename.endsWith("_stats1.fdl")) {
				// For example, frdl3_quests.fdl raises slot 3's count by one, while
				// frdl3_extra.fdl is accepted but not counted.
				slotCounts.put(slot, (Integer) slotCounts.get(slot) + 1);
			}
		}
		return b;
	}
};
