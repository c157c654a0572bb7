/*
 * Builds android Path shapes (arrow, leaf, cloud, star) and wraps them in PathDashPathEffect so a
 * stroke is drawn as a repeated stamp of that shape. Each create*Effect method pairs one shape
 * with an advance, the spacing between stamps, and a style: MORPH bends each stamp along the path,
 * ROTATE only turns it. midpointSearch and distance are plane-point helpers that read Point2's x
 * and y.
 */
package com.simple.design.material.utils;

import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.graphics.RectF;

import com.simple.design.material.widgets.Point2;

public class ShapeUtils
{
    /**
     * Moves repeatedly halfway toward p2 and stops once the remaining distance is at most 20,
     * returning that point. For p1 (0,0) and p2 (100,0): 100, then from (50,0) 50, from (75,0) 25,
     * from (87.5,0) 12.5, so (87.5,0) is returned. Equal points return p1 at once, and any
     * Throwable, such as from a null point, gives null.
     */
    public static Point2 midpointSearch(Point2 p1, Point2 p2)
    {
        try
        {
            final double ALLOWANCE = 40 / 2.0;

            double distance = distance(p1, p2);
            Point2 mid = new Point2((p1.x + p2.x) / 2.0, (p1.y + p2.y) / 2.0);
            if (distance <= ALLOWANCE)
            {
                return p1; // stop short!
            } else
            {
                return midpointSearch(mid, p2);
            }

        } catch (Throwable e)
        {
            return null;
        }
    }

    /**
     * Plain Euclidean distance; for (0,0) and (3,4) it gives 5.
     */
    public static double distance(Point2 p1, Point2 p2)
    {
        return Math.sqrt((p2.x - p1.x) * (p2.x - p1.x)
                + (p2.y - p1.y) * (p2.y - p1.y));
    }

    public static PathEffect createArrowDashEffect(float size)
    {
        // The arrow is 12/7 of the advance long and 2·size wide, stamped every 18/7 of the
        // advance; for size 7 the advance is 10.5, so each arrow is 18 long and 14 wide, drawn
        // every 27 with a gap of 9.
        float advance = 1.5f * size;
        Path path = arrowPath(12 * advance / 7, size * 2);


        return new PathDashPathEffect(path, 18 * advance / 7, 0,
                PathDashPathEffect.Style.MORPH);

    }

    public static PathEffect createLeafDashEffect(float leafWidth, float leafHeight)
    {
        Path path = leafPath(leafWidth, leafHeight);
        // Spacing is leafWidth plus leafHeight; ROTATE turns each leaf to the path direction
        // without bending it.
        return new PathDashPathEffect(path, leafWidth + leafHeight, 0,
                PathDashPathEffect.Style.ROTATE);
    }

    public static PathEffect createCloudDashEffect(int size)
    {
        // cloudPath takes no size, so size only sets the spacing, which is twice size.
        float advance = size * 2;
        Path path = cloudPath();
        return new PathDashPathEffect(path, advance, 0,
                PathDashPathEffect.Style.MORPH);

    }

    public static PathEffect createStarDashEffect(float size, float scale)
    {
        // Spacing is size plus scale; each star is also shifted size along the path by starPath's
        // x offset.
        float advance = size + scale;
        Path path = starPath(size, scale);
        return new PathDashPathEffect(path, advance, 0,
                PathDashPathEffect.Style.MORPH);

    }

    /**
     * Arrow shape pointing along the x axis, arrowSize long and length wide.
     */
    public static Path arrowPath(float arrowSize, float length)
    {
        // The tail runs from (0, ±length/2) in to a notch at (height, 0), and the head tip is
        // (arrowSize, 0) with shoulders set back by height; for arrowSize 18 and length 14, height
        // is 3.5, so the shoulders sit at x 14.5 and the notch at x 3.5.
        Path p = new Path();
        float height = length / 4;
        p.moveTo(0, -length / 2);
        p.lineTo(arrowSize - height, -length / 2);
        p.lineTo(arrowSize, 0);
        p.lineTo(arrowSize - height, length / 2);
        p.lineTo(0, length / 2);
        p.lineTo(0 + height, 0);
        p.close();
        return p;
    }

    public static Path leafPath(float leafWidth, float leafHeight)
    {

        // Four cubic curves run from (w/2, h/5) down the left side to the tip at (w/2, h) and back
        // up the right side; the control points mirror about x = w/2, and the shape stays within
        // 0..w and 0..h.
        Path path = new Path();
        path.moveTo(leafWidth / 2, leafHeight / 5);
        path.cubicTo(leafWidth * 5 / 14, 0, 0, leafHeight / 15,
                leafWidth / 28, leafHeight * 2 / 5);
        path.cubicTo(leafWidth / 14, leafHeight * 2 / 3, leafWidth * 3 / 7,
                leafHeight * 5 / 6, leafWidth / 2, leafHeight);
        path.cubicTo(leafWidth * 4 / 7, leafHeight * 5 / 6, leafWidth * 13 / 14,
                leafHeight * 2 / 3, leafWidth * 27 / 28, leafHeight * 2 / 5);
        path.cubicTo(leafWidth, leafHeight / 15, leafWidth * 9 / 14, 0,
                leafWidth / 2, leafHeight / 5);


        return path;
    }

    // Cloud outline built from a fixed set of arcs
    public static Path cloudPath()
    {


        Path p = new Path();
        RectF rec = new RectF(75, 75, 50, 0);

        p.addArc(rec, (float) Math.PI * 2, 10);
        p.moveTo(110, 75);


        RectF rec2 = new RectF(75, 75, 35, 0);
        p.addArc(rec2, (float) Math.PI, 10);


        p.moveTo(65, 65);



        RectF rec3 = new RectF(60, 65, 5, 0);
        p.addArc(rec3, (float) Math.PI * 2, 10);

        p.moveTo(95, 65);

        RectF rec4 = new RectF(90, 65, 5, 0);
        p.addArc(rec4, (float) Math.PI * 2, 10);


        p.close();

        return p;
    }

    public static Path starPath(float size, float scale)
    {
        // Five points joined in star order draw a pentagram whose top point is (size + scale,
        // 0.5·scale); for size 10 and scale 20, x spans 20 to 40 and y spans 10 to 29.
        Path p = new Path();
        p.moveTo(size + 0.5f * scale, 0.84f * scale);
        p.lineTo(size + 1.5f * scale, 0.84f * scale);
        p.lineTo(size + 0.68f * scale, 1.45f * scale);
        p.lineTo(size + 1.0f * scale, 0.5f * scale);
        p.lineTo(size + 1.32f * scale, 1.45f * scale);
        p.lineTo(size + 0.5f * scale, 0.84f * scale);
        p.close();
        return p;
    }
}
