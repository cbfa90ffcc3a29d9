package com.solvadex.game.data;

import android.graphics.Point;

import java.util.Comparator;

public class PathRequest implements Comparator {

  final PathCache owner;
  Point start;
  Point end;

  PathRequest(PathCache owner, Point point1, Point point2) {
  	  this.owner = owner;
  	  // Endpoints are kept as given only when point1 is strictly smaller on both axes, or the two
  	  // points are equal. For example, (1,5) and (3,4) become start (3,4) and end (1,5).
  	  if ((point1.x < point2.x && point1.y < point2.y)
  	    || (point1.x == point2.x && point1.y == point2.y))  		
  	  {
  		this.start = point1;
  		this.end = point2;
	  } else {
  		this.start = point2;
  		this.end = point1;		
  	  }

  }

	// orders by the x of the start point, then by the y of the end point
	public int compareByStart(PathRequest o1, PathRequest o2) {
		// Stays 1 when o1's start x is greater than o2's.
		int result = 1;
	
		if (o1.start.x <= o2.start.x) {
			if (o1.start.x < o2.start.x) {
				result = -1;
			} else if (o1.end.y <= o2.end.y) {
				result = o1.end.y < o2.end.y ? -1 : 0;
			}
		}
		return  result;
	}
	
	// Requests with the same endpoints are the same key in PathCache's maps.
	@Override
	public boolean equals(Object o) {
		return o instanceof PathRequest && start.equals(((PathRequest) o).start) && end.equals(((PathRequest) o).end);
	}

	@Override
	public int hashCode() {
		return start.hashCode() * 31 + end.hashCode();
	}

	@Override
	public int compare(Object o1, Object o2) {
		
		return this.compareByStart((PathRequest) o1, (PathRequest) o2);
	}
}
