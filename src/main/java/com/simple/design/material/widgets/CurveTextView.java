/*
 * Draws a text string along a closed oval path. Style lives in fields (color string, box width,
 * text size, font, text and direction). The update methods and applyStyle change these fields and
 * invalidate the view. Every onDraw then rebuilds the Paint, Path and Typeface from them through
 * drawCurve.
 */
package com.simple.design.material.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.simple.design.material.activities.LLStickerActivity;

public class CurveTextView extends View {
	private Paint paint;
	private Path path;
	String text;
	String font;
	private String color = "#ffffffff";
	/**
	 * Only stored and returned; drawing never reads it.
	 */
	private Point2 point;
	int width;
	int textSize;
	/**
	 * 0 starts the oval at its bottom (90 degrees); any other value starts it at the top (-90).
	 */
	int direction = 0;

	public CurveTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The height argument is not kept; the oval height always comes from
	 * LLStickerActivity.defaultTextHeight.
	 */
	public CurveTextView(Context context, String color, int width, int height,
			int fontSize, String font, String text, int direction) {
		super(context);
		this.width=width;
		this.textSize=fontSize;
		this.text=text;
		this.font=font;
		this.color=color;
		this.direction=direction;
	}

	private void drawCurve(Canvas canvas) {
		path = new Path();
		// A width of 0 falls back to the default, and left and top are fixed at 20, so width 300
		// with a default height of 200 gives a box 280 by 180.
		RectF rectf = new RectF(20, 20, width == 0 ? LLStickerActivity.defaultTextWidth
				: width, LLStickerActivity.defaultTextHeight);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setColor(Color.parseColor(color));
		paint.setTextSize(textSize == 0 ? LLStickerActivity.defaultFontSize
				: textSize);
		// A font containing "fonts/" is used as an asset path as it stands; a bare name such as
		// "Bold" becomes "fonts/Bold.ttf".
		if (font.contains("fonts/")) {
			paint.setTypeface((Typeface.createFromAsset(getContext()
					.getAssets(), font)));
		} else {
			paint.setTypeface((Typeface.createFromAsset(getContext()
					.getAssets(), "fonts/" + font + ".ttf")));
		}
		paint.setTextAlign(Paint.Align.CENTER);
		if (direction == 0) {
			// A 360-degree sweep closes the oval, and the vertical offset of 20 moves the glyphs
			// 20 pixels off the line.
			path.addArc(rectf, 90, 360);
			canvas.drawTextOnPath(text, path, 0, 20, paint);
		} else {
			path.addArc(rectf, -90, 360);
			canvas.drawTextOnPath(text, path, 0, 20, paint);
		}

	}

	public void reapply() {
		applyStyle(color, width, LLStickerActivity.defaultTextHeight, textSize, font,
				text, direction);
	}

	/**
	 * Each update method sets a field and invalidates, so the next draw picks up the change;
	 * setColor and setText below only set the field.
	 */
	public void updateColor(String color){
		this.color = color;
		invalidate();

	}
	public void updateTextAndFont(String text, String font) {
		this.font=font;
		this.text=text;
		invalidate();
	}

	public void updateTextSize(int textSize) {
		this.textSize=textSize;
		invalidate();
	}

	/**
	 * paint is first created in drawCurve, so it is reset only once a draw has happened.
	 */
	public void applyStyle(String color, int width, int height, int textSize,
			String font, String text, int direction) {
		if (paint != null) paint.reset();
		this.color=color;
		this.width=width;
		this.font=font;
		this.textSize=textSize;
		this.text=text;
		this.direction=direction;
		invalidate();
	}

	public String getColor() {
		return color;
	}

	public String getFont() {
		return font;
	}

	public int getFontSize() {
		return textSize;
	}
	public Point2 getPoint() {
		return point;
	}
	public String getText() {
		return text;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		drawCurve(canvas);
	}

	public void setColor(String color) {
		this.color=color;
	}

	public void setPoint(Point2 point) {
		this.point=point;
	}

	public void setText(String text) {
		this.text=text;
	}

}
