/*
 * Renders the first child of TestZoomImageActivity's container into a bitmap, and checks that
 * every painted pixel lies inside a box around the arc.
 */
package com.simple.design.material.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.simple.design.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestZoomImageActivityTest {

    /** E2: the screen's curve view draws its white text, all of it around the arc (oval 50,100-200,250). */
    @Test
    public void drawsTextAlongArc() {
        TestZoomImageActivity zoom = Robolectric.buildActivity(TestZoomImageActivity.class).setup().get();
        View curve = ((ViewGroup) zoom.findViewById(R.id.container)).getChildAt(0);
        // The bitmap takes the size of the laid-out view, so setup() must have given it a non-zero
        // size, since createBitmap rejects zero.
        Bitmap bitmap = Bitmap.createBitmap(curve.getWidth(), curve.getHeight(), Bitmap.Config.ARGB_8888);
        curve.draw(new Canvas(bitmap));
        int inside = 0, outside = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    // The box is the oval widened by 20 px on the left, 25 px on the right and 25
                    // px above, with its bottom at 230, above the oval's 250.
                    if (x >= 30 && x <= 225 && y >= 75 && y <= 230) inside++; else outside++;
                }
            }
        }
        // More than 300 painted pixels show that the text was drawn at all.
        assertTrue(inside > 300);
        assertEquals(0, outside);
    }
}
