/*
 * Keeps a set of resources that is created on the first add and set back to null when the last one
 * is removed, so null means none; the set can be filtered by item type.
 */
package com.solvadex.game.data;

import java.util.HashSet;
import java.util.Iterator;

public class BonusInfo {
    public HashSet resources;
    public BonusInfo() {

    }
    public HashSet getResourcesOf(ItemData itemData) {
        HashSet ret = new HashSet();
        if (resources != null) {
            Iterator it = resources.iterator();
            while(it.hasNext()) {
                Resource resource = (Resource) it.next();
                // Matches by equals between the resource's type and the given ItemData.
                if (resource.type.equals(itemData))
                    ret.add(resource);
            }
        }
        return ret;
    }
    public void addResource(Resource resource) {
        if (resources == null) {
            resources = new HashSet();
            resources.add(resource);
        } else {
            if (!resources.contains(resource)) resources.add(resource);
        }
    }
    public void removeResource(Resource resource) {
        if (resources != null) {
            if (resources.contains(resource)) resources.remove(resource);
            if (resources.size() < 1) resources = null;
        }
    }
}
