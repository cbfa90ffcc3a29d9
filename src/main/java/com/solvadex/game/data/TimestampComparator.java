package com.solvadex.game.data;

import java.util.Comparator;

class  TimestampComparator implements Comparator {
  private TimestampComparator() {
  }

  public int compareByTime(PathRequest o1, PathRequest o2){
    // -2 is returned when either request has no recorded time, so such a pair sorts as "less than"
    // rather than as equal.
    int result = -2;
    Long l1 = (Long) PathCache.requestTimes.get(o1);
    Long l2 = (Long) PathCache.requestTimes.get(o2);
    
    if (l1 != null && l2 != null) { 
      if (l1.longValue() < l2.longValue()) {
        result = -1;
      } else if (l1.longValue() > l2.longValue()) {
        result = 1;
      } else {
        result = 0;
      }
    }

    return result;
  }

	@Override
	public int compare(Object o1, Object o2) {
		
		return this.compareByTime((PathRequest) o1, (PathRequest) o2);
	}
}
