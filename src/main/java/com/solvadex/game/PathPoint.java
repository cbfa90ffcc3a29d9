/*
 * Search node for a grid path search that copies a Tile's column, row, selected and passable flags
 * and adds g, h and f scores; nodes order by fScore so the cheapest estimate sorts first.
 */
package com.solvadex.game;

public class PathPoint extends Tile implements Comparable  {
	public PathPoint self;
	public boolean visited;
	public boolean inOpenSet;
	public int fScore;
	public int gScore;
	public int hScore;

	public PathPoint(Tile point) {
		super(point.column, point.row, point.getSelected(), point.getPassable(), 0);
		self = this;
		visited = false;
		inOpenSet = false;
		fScore = 0;
		gScore = 0;
		hScore = 0;
	}

	public int heuristicDistance(PathPoint to) {

		// Scaled Manhattan distance with column steps weighted 0.999, e.g. 3 columns and 2 rows
		// away gives (int)(1000 × 4.997) = 4997.
		return (int)(1000.0 * 
				(Math.abs(column - to.column) * 0.999 + Math.abs(row - to.row)));
	}
	public int moveCost(PathPoint to) {
		return (to.getSelected() ? 50000 : 1000);
	}
	public int transitionCost(PathPoint to) {
		// Entering a blocked or selected tile costs 70000 instead of 1000, strongly discouraging
		// it without forbidding it.
		return (to.getPassable() && !to.getSelected() ? 1000 : 70000);
	}
	 @Override
	 public int compareTo(Object path) {
		 return this.compareByFScore((PathPoint) path);
	 }
	public boolean isSamePosition(PathPoint p) {
		return column == p.column && row == p.row;

	}
	
	public int compareByFScore(PathPoint p) {
		if (this.fScore < p.fScore) {
			return -1;
		} else if (this.fScore > p.fScore) {
			return 1;
		} else {
			return 0;
		}
	}
}
