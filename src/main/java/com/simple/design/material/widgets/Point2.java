/*
 * Mutable double x/y coordinate pair for touch points and shape math.
 */
package com.simple.design.material.widgets;

public class Point2 {
	public double x, y;

	public Point2(double xx, double yy) {
		x = xx;
		y = yy;
	}
}
