/*
 * Sets the curve_text layout and adds to its container a custom view that draws one fixed white
 * string along an arc. CurveTextView builds the arc path and paint once in its constructor and
 * renders the text on that path in onDraw.
 */
package com.simple.design.material.activities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.simple.design.material.R;

public class TestZoomImageActivity extends AppCompatActivity {
  CurveTextView curveView;

  RelativeLayout container;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.curve_text);
    container = findViewById(R.id.container);
    curveView = new CurveTextView(this);
    curveView = new CurveTextView(this);
    container.addView(curveView);
  }

  public class CurveTextView extends View {
    //The path we use as a guideline
    private Path curvePath = new Path();

    //The paint defining the text (colour, size, etc)
    private Paint textPaint;

    public CurveTextView(Context ctx) {
      super(ctx);
      //Make the guideline an arc
      RectF oval = new RectF(50, 100, 200, 250);
      // Angles run clockwise from 3 o'clock: starting at -180 (9 o'clock) and sweeping 200 degrees
      // passes over the top of the 150 x 150 oval and ends 20 degrees below its right edge.
      curvePath.addArc(oval, -180, 200);
      //Define text paint
      textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      textPaint.setColor(0xffffffff);
      // The size is in raw pixels, not scaled for screen density.
      textPaint.setTextSize(20);
    }

    @Override
    protected void onDraw(Canvas canvas) {
      //Draw the text onto the guideline
      canvas.drawTextOnPath("Welcome To Sample Blog", curvePath, 0, 20, textPaint);
      invalidate();
    }
  }
}
