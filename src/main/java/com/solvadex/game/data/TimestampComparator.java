package com.solvadex.game.data;

import java.util.Comparator;

class  TimestampComparator implements Comparator {
  private TimestampComparator() {
  }

  public int compareByTime(PathRequest o1, PathRequest o2){
    // A request with no recorded time sorts before one that has a time; two such requests
    // compare as equal.
    int result = 0;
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
    } else {
      result = (l1 != null ? 1 : 0) - (l2 != null ? 1 : 0);
    }

    return result;
  }

	@Override
	public int compare(Object o1, Object o2) {
		
		return this.compareByTime((PathRequest) o1, (PathRequest) o2);
	}
}
