/*
 * Feeds gestures to a 200×200 DrawingView_Nodoodle and reads pixels back to check what each draw
 * type leaves behind. gesture turns a list of points into DOWN, MOVE and UP events, all with the
 * same timestamp. draw renders the whole view into a new ARGB bitmap of the same size. NATIVE
 * graphics mode makes these pixels really rasterized.
 */
package com.simple.design.material.widgets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingView_NodoodleTest {

    /** Shape tools commit only their final shape: the line ignores the detour, the box bounds every sample. */
    @Test
    public void shapeToolsCommitOnlyTheFinalShape() {
        DrawingView_Nodoodle view = new DrawingView_Nodoodle(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 200, 200);

        view.setDrawType(2);
        // The path detours through (100,150) before ending at (180,30). Only the straight segment
        // at y = 30 may remain, drawn in the default white.
        gesture(view, new float[][]{{20, 30}, {100, 150}, {180, 30}});
        Bitmap drawn = draw(view);
        assertEquals(Color.WHITE, drawn.getPixel(100, 30));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(100, 150));

        view.setColor("#FF0000");
        view.setDrawType(10);
        // Worked case: the samples span x 40 to 160 and y 80 to 180, so (40,130) lies on the left
        // edge, (100,180) lies on the bottom edge, and (100,130) inside stays empty.
        gesture(view, new float[][]{{40, 80}, {160, 90}, {150, 180}, {60, 170}, {45, 120}, {42, 85}});
        drawn = draw(view);
        assertEquals(Color.RED, drawn.getPixel(40, 130));
        assertEquals(Color.RED, drawn.getPixel(100, 180));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(100, 130));
    }

    /** Strokes: a tap with the arrow, type 100 from the finger in the chosen colour, the chosen opacity, and the eraser. */
    @Test
    public void strokesStartAtTheFingerKeepOpacityAndErase() {
        DrawingView_Nodoodle view = new DrawingView_Nodoodle(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 200, 200);

        view.setDrawType(12);
        gesture(view, new float[][]{{50, 50}, {50, 50}});   // a tap, with no move between

        view.setColor("#FF0000");
        view.setDrawType(100);
        gesture(view, new float[][]{{100, 100}, {150, 100}, {180, 100}});
        Bitmap drawn = draw(view);
        assertEquals(Color.RED, drawn.getPixel(160, 100));
        // (75,50) lies on a segment from (0,0) to (150,100), and it stays clear, so the stroke
        // does not start at the view's corner.
        assertEquals(Color.TRANSPARENT, drawn.getPixel(75, 50));   // nothing from the view's corner

        view.setPaintAlpha(50);
        view.setDrawType(2);
        gesture(view, new float[][]{{20, 150}, {180, 150}});
        // An opacity of 50 gives alpha 128, which is half of 255 rounded up.
        assertEquals(128, Color.alpha(draw(view).getPixel(100, 150)));

        view.setErase(true);
        // An erasing stroke down through the red line at y = 100 clears (160,100).
        gesture(view, new float[][]{{160, 80}, {160, 120}});
        assertEquals(Color.TRANSPARENT, draw(view).getPixel(160, 100));
    }

    private static void gesture(DrawingView_Nodoodle view, float[][] points) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // The first point is DOWN, the last is UP and the rest are MOVE, so two points give no
            // MOVE at all.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.onTouchEvent(MotionEvent.obtain(time, time, action, points[i][0], points[i][1], 0));
        }
    }

    private static Bitmap draw(DrawingView_Nodoodle view) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
