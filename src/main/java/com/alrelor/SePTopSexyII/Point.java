/*
 * An immutable pair of ints with getters. equals and hashCode come from Object, so two Points
 * holding the same numbers are still different keys in a map or set.
 */
package com.alrelor.SePTopSexyII;

/**
 * A (row, column) pair in the puzzle grid; GameView also keeps pixel positions in it. Two points
 * are the same place when their toString texts are equal.
 */
public class Point {
	private final int x;
	private final int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + ")";
	}
}
