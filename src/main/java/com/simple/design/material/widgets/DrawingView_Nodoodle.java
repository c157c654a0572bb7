/*
 * Drawing surface for freehand strokes and shapes. Finished strokes go into an offscreen ARGB
 * bitmap, which is sized in onSizeChanged; onDraw paints that bitmap and then the in-progress
 * path. onTouchEvent handles each stroke by drawType: DOWN styles the paint and starts the path,
 * and outside erase mode it snapshots the bitmap, paint and path. MOVE extends the path and
 * collects points. UP restores the snapshot for shape types, commits the fitted shape or final
 * segment to the bitmap, and clears the path.
 */
package com.simple.design.material.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.simple.design.material.R;
import com.simple.design.material.utils2.AppLogger;
import com.simple.design.material.utils.ShapeUtils;

import java.util.ArrayList;

public class DrawingView_Nodoodle extends View {

	private Bitmap bitmap;
	private Paint bitmapPaint;
	/**
	 * Static, so every instance shares one list; shape types clear it on DOWN and add each sampled
	 * point.
	 */
	private static ArrayList<Point2> points = new ArrayList<Point2>();
	private Canvas canvas;
	private Path path;
	private Paint paint;
	private float brushSize;
	private float lastBrushSize;
	/**
	 * Never reassigned here; setPaintAlpha resets the paint to this color before applying alpha.
	 */
	private int paintColor = 0xFFFFFFFF;
	/**
	 * Kept on the 0–255 scale; the public alpha getter and setter work in percent.
	 */
	private int alpha = 255;
	private boolean erase = false;
	/**
	 * Time of the DOWN or of the last accepted move, used by the 100 ms gate of types 0 and 1.
	 */
	long lastTouchTime = 0;
	int drawType = 0;
	/**
	 * Copied into the paint on each DOWN, except for types 102 and 103, which keep the paint's
	 * current color.
	 */
	int selectedColor = 0xFFFFFFFF;
	Point2 startPoint;
	Point2 endPoint;
	/**
	 * Copies taken on DOWN outside erase mode and brought back on UP by restoreSnapshot.
	 */
	Path snapshotPath;
	Paint snapshotPaint;
	Bitmap snapshot;

	float lastX;

	float lastY;
	private float frames;

	/**
	 * Swaps in copies of the DOWN snapshot, so points the move phase added to the path are dropped
	 * and only what UP draws afterwards stays. It is skipped while erasing because no snapshot is
	 * taken then.
	 */
	private void restoreSnapshot() {
		if (!getErase()) {
			bitmap = Bitmap.createBitmap(snapshot);
			canvas = new Canvas(bitmap);
			paint = new Paint(snapshotPaint);
			path = new Path(snapshotPath);
		}
	}

	public DrawingView_Nodoodle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Round joins and caps let the short segments of a freehand stroke meet without gaps.
	 */
	private void init() {
		brushSize = getResources().getInteger(R.integer.small_size);
		drawType = 0;
		lastBrushSize = brushSize;
		path = new Path();
		paint = new Paint();
		paint.setColor(paintColor);
		paint.setAntiAlias(false);
		paint.setStrokeWidth(brushSize);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		bitmapPaint = new Paint(Paint.LINEAR_TEXT_FLAG);
	}

	public boolean getErase() {
		return erase;
	}

	public float getLastBrushSize() {
		return lastBrushSize;
	}

	public int getPaintAlpha() {
		// For example, 128 gives 128 / 255 * 100 = 50.2, which rounds to 50.
		return Math.round((float) alpha / 255 * 100);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		frames++;

		// The bitmap exists only after onSizeChanged has run.
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		canvas.drawPath(path, paint);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Each size change replaces the bitmap with a blank one, so earlier strokes are not
		// carried over.
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float touchX = event.getX();
		float touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchTime = System.currentTimeMillis();
			// Types come in pairs: 0/1 freehand, 2/3 line, 8/9 circle, 10/11 rectangle and 12/13
			// arrow. The second type of each pair adds ShapeUtils.createArrowDashEffect, sized by
			// lastBrushSize.
			switch (drawType) {
			case 100:
			case 0:
				paint.setColor(selectedColor);
				path.moveTo(touchX, touchY);
				paint.setStyle(Paint.Style.STROKE);
				break;
			case 1:
				paint.setColor(selectedColor);
				path.moveTo(touchX, touchY);
				paint.setPathEffect(ShapeUtils
						.createArrowDashEffect(getLastBrushSize()));
				break;
			case 2:
				paint.setColor(selectedColor);
				path.moveTo(touchX, touchY);
				break;

			case 3:
				paint.setColor(selectedColor);
				path.moveTo(touchX, touchY);
				paint.setPathEffect(ShapeUtils
						.createArrowDashEffect(getLastBrushSize()));
				break;

			case 4:
				paint.setColor(selectedColor);
				startPoint = new Point2(touchX, touchY);
				path.moveTo(touchX, touchY);
				break;

			case 8:

				paint.setColor(selectedColor);
				path.moveTo(touchX, touchY);
				startPoint = new Point2(touchX, touchY);
				points.clear();
				points.add(startPoint);
				break;
			case 10:

				paint.setColor(selectedColor);
				path.moveTo(touchX, touchY);
				startPoint = new Point2(touchX, touchY);
				points.clear();
				points.add(startPoint);
				break;
			case 9:

				paint.setColor(selectedColor);
				path.moveTo(touchX, touchY);
				paint.setPathEffect(ShapeUtils
						.createArrowDashEffect(getLastBrushSize()));
				startPoint = new Point2(touchX, touchY);
				points.clear();
				points.add(startPoint);

				break;
			case 11:
				paint.setColor(selectedColor);
				path.moveTo(touchX, touchY);
				paint.setPathEffect(ShapeUtils
						.createArrowDashEffect(getLastBrushSize()));
				startPoint = new Point2(touchX, touchY);
				points.clear();
				points.add(startPoint);
				break;

			// endPoint starts equal to startPoint, so a tap with no move still has an arrow tip.
			case 12:
				paint.setColor(selectedColor);
				startPoint = new Point2(touchX, touchY);
				endPoint = startPoint;
				lastX = touchX;
				lastY = touchY;
				path.moveTo(touchX, touchY);
				break;
			case 13:
				paint.setColor(selectedColor);
				startPoint = new Point2(touchX, touchY);
				endPoint = startPoint;
				paint.setPathEffect(ShapeUtils
						.createArrowDashEffect(getLastBrushSize()));
				lastX = touchX;
				lastY = touchY;
				path.moveTo(touchX, touchY);
				break;
			case 6:
				paint.setColor(selectedColor);
				points.clear();
				startPoint = new Point2(touchX, touchY);
				points.add(startPoint);
				path.moveTo(touchX, touchY);
				break;

			case 101:
				paint.setColor(selectedColor);
				path.moveTo(touchX, touchY);
				paint.setStyle(Paint.Style.STROKE);
				paint.setPathEffect(ShapeUtils.createStarDashEffect(50, 60));
				break;

			case 102:
				path.moveTo(touchX, touchY);
				paint.setStyle(Paint.Style.STROKE);
				paint.setPathEffect(ShapeUtils.createLeafDashEffect(55, 50));
				break;

			case 103:
				path.moveTo(touchX, touchY);
				paint.setStyle(Paint.Style.STROKE);
				paint.setPathEffect(ShapeUtils.createCloudDashEffect(60));
				break;
			}
			// setColor above resets the alpha, so the chosen opacity is applied again.
			paint.setAlpha(alpha);

			if (!getErase()) {
				// The snapshot includes any path effect set just above.
				snapshot = Bitmap.createBitmap(bitmap);
				new Canvas(bitmap);
				new Canvas(bitmap);
				snapshotPaint = new Paint(paint);
				snapshotPath = new Path(path);
			}
			AppLogger.getInstance().logInfo(getClass(),
					"ACTION_DOWN x= " + touchX + " y = " + touchY);

			break;

		case MotionEvent.ACTION_MOVE:

			if (getErase()) {
				// The eraser strokes without a pattern effect and only builds its path here.
				paint.setPathEffect(null);
				path.lineTo(touchX, touchY);
			} else {
				switch (drawType) {
				case 0:
					// A move counts only within 100 ms of the last accepted one. A rejected move
					// does not update lastTouchTime, so after one pause of 100 ms or more no later
					// move in the stroke is taken. For example, moves at 40 and 80 ms are
					// accepted, while one at 200 ms and all after it are not. Each accepted move
					// draws the whole path onto the bitmap.
					if (System.currentTimeMillis() - lastTouchTime < 100) {
						path.lineTo(touchX, touchY);
						lastTouchTime = System.currentTimeMillis();
						points.add(new Point2(touchX, touchY));
						canvas.drawPath(path, paint);
					}
					AppLogger.getInstance().logInfo(getClass(), "ACTION_MOVE");
					break;
				case 1:
					if (System.currentTimeMillis() - lastTouchTime < 100) {
						path.lineTo(touchX, touchY);
						lastTouchTime = System.currentTimeMillis();
						points.add(new Point2(touchX, touchY));
						canvas.drawPath(path, paint);
					}
					AppLogger.getInstance().logInfo(getClass(), "ACTION_MOVE");
					break;
				// Types 2 to 4 build only a preview path, which restoreSnapshot discards on UP.
				case 2:
					path.lineTo(touchX, touchY);
					break;
				case 3:
					path.lineTo(touchX, touchY);
					break;
				case 4:
					path.lineTo(touchX, touchY);

					break;

				case 8:
					path.lineTo(touchX, touchY);
					lastTouchTime = System.currentTimeMillis();
					points.add(new Point2(touchX, touchY));
					break;
				case 10:
					path.lineTo(touchX, touchY);
					lastTouchTime = System.currentTimeMillis();
					points.add(new Point2(touchX, touchY));
					break;
				case 9:
					path.lineTo(touchX, touchY);
					lastTouchTime = System.currentTimeMillis();
					points.add(new Point2(touchX, touchY));
					break;
				case 11:
					path.lineTo(touchX, touchY);
					lastTouchTime = System.currentTimeMillis();
					points.add(new Point2(touchX, touchY));
					break;

				case 12:

					// lastX, lastY and endPoint follow the finger, so UP knows where the arrow
					// ends.
					path.lineTo(touchX, touchY);
					float dx = Math.abs(touchX - lastX);
					System.out.println("action move");
					float dy = Math.abs(touchY - lastY);
					lastX = touchX;
					lastY = touchY;
					endPoint = new Point2(touchX, touchY);
					break;
				case 13:

					path.lineTo(touchX, touchY);
					dx = Math.abs(touchX - lastX);
					System.out.println("action move");
					dy = Math.abs(touchY - lastY);
					lastX = touchX;
					lastY = touchY;
					endPoint = new Point2(touchX, touchY);
					break;

				case 6:
					path.lineTo(touchX, touchY);
					points.add(new Point2(touchX, touchY));
					break;

				// These types draw the whole path onto the bitmap on every move.
				case 101:
				case 102:
				case 103:
				case 100:
					path.lineTo(touchX, touchY);
					if (!getErase()) {
						canvas.drawPath(path, paint);
					}
				default:
					break;
				}
				invalidate();
			}

			break;

		case MotionEvent.ACTION_UP:
			switch (drawType) {
			case 0:
				path.lineTo(touchX, touchY);
				break;
			case 1:
				path.lineTo(touchX, touchY);
				break;
			case 2:
				restoreSnapshot();
				path.lineTo(touchX, touchY);
				break;
			case 3:
				restoreSnapshot();
				path.lineTo(touchX, touchY);
				break;
			// Draws filled dots with radius 4/5 of the brush at the start and 1/4 at the end, for
			// example 16 and 5 pixels for a 20-pixel brush.
			case 4:
				restoreSnapshot();
				endPoint = new Point2(touchX, touchY);
				path.lineTo(touchX, touchY);
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				canvas.drawCircle((float) startPoint.x, (float) startPoint.y,
						(brushSize * 4) / 5, paint);
				canvas.drawCircle((float) endPoint.x, (float) endPoint.y,
						(brushSize * 1) / 4, paint);
				paint.setStyle(Paint.Style.STROKE);
				break;

			case 8:
				restoreSnapshot();
				endPoint = new Point2(touchX, touchY);
				points.add(endPoint);
				// No circle is drawn unless there are more than four points. For 10 points the
				// handles are indices 2, 5, 7 and 9, and the center is their average. The radius
				// is (distance 2-to-7 plus distance 5-to-9) / 4, which is half the mean of the two
				// diameters.
				if (points.size() > 4) {
					int p1 = points.size() / 4;
					int p2 = (points.size() * 2) / 4;// Center.
					int p3 = (points.size() * 3) / 4;
					int p4 = points.size() - 1;
					Point2[] handlePoints = { points.get(p1), points.get(p2),
							points.get(p3), points.get(p4) };
					Point2 origin = new Point2((handlePoints[0].x
							+ handlePoints[1].x + handlePoints[2].x + handlePoints[3].x) / 4,
							(handlePoints[0].y + handlePoints[1].y
									+ handlePoints[2].y + handlePoints[3].y) / 4);
					double radius = (ShapeUtils.distance(handlePoints[0],
							handlePoints[2]) + ShapeUtils.distance(
									handlePoints[1], handlePoints[3])) / 4;
					canvas.drawCircle((float) origin.x, (float) origin.y,
							(float) radius, paint);

				}
				break;

			case 9:
				restoreSnapshot();
				endPoint = new Point2(touchX, touchY);
				points.add(endPoint);
				// Same fit as type 8, stroked with the dash effect restored from the snapshot.
				if (points.size() > 4) {
					int p1 = points.size() / 4;
					int p2 = (points.size() * 2) / 4;// Center.
					int p3 = (points.size() * 3) / 4;
					int p4 = points.size() - 1;
					Point2[] handlePoints = { points.get(p1), points.get(p2),
							points.get(p3), points.get(p4) };
					Point2 origin = new Point2((handlePoints[0].x
							+ handlePoints[1].x + handlePoints[2].x + handlePoints[3].x) / 4,
							(handlePoints[0].y + handlePoints[1].y
									+ handlePoints[2].y + handlePoints[3].y) / 4);
					double radius = (ShapeUtils.distance(handlePoints[0],
							handlePoints[2]) + ShapeUtils.distance(
									handlePoints[1], handlePoints[3])) / 4;
					canvas.drawCircle((float) origin.x, (float) origin.y,
							(float) radius, paint);
				}

				break;
			case 10:

				restoreSnapshot();
				endPoint = new Point2(touchX, touchY);
				points.add(endPoint);
				if (points.size() > 4) {
					// Bounding box of all the points: if they span x 5 to 12 and y 3 to 9, the
					// rectangle is (5,3)-(12,9).
					double minX = points.get(0).x;
					double minY = points.get(0).y;
					double maxX = points.get(0).x;
					double maxY = points.get(0).y;
					for (int i = 0; i < points.size(); i++) {
						if (points.get(i).x < minX) {
							minX = points.get(i).x;
						}
						if (points.get(i).y < minY) {
							minY = points.get(i).y;
						}
						if (points.get(i).x > maxX) {
							maxX = points.get(i).x;
						}
						if (points.get(i).y > maxY) {
							maxY = points.get(i).y;
						}
					}
					canvas.drawRect((float) minX,
							(float) minY, (float) maxX,
							(float) maxY, paint);

				}

				break;

			case 11:
				restoreSnapshot();
				endPoint = new Point2(touchX, touchY);
				points.add(endPoint);
				if (points.size() > 4) {
					double minX = points.get(0).x;
					double minY = points.get(0).y;
					double maxX = points.get(0).x;
					double maxY = points.get(0).y;
					for (int i = 0; i < points.size(); i++) {
						if (points.get(i).x < minX) {
							minX = points.get(i).x;
						}
						if (points.get(i).y < minY) {
							minY = points.get(i).y;
						}
						if (points.get(i).x > maxX) {
							maxX = points.get(i).x;
						}
						if (points.get(i).y > maxY) {
							maxY = points.get(i).y;
						}
					}
					canvas.drawRect((float) minX,
							(float) minY, (float) maxX,
							(float) maxY, paint);
				}
				break;

			case 12:

				restoreSnapshot();
				// After restoreSnapshot the path is only a move to the start, so this draws a
				// straight shaft to the last touch.
				path.lineTo(lastX, lastY);
				// Arrow head around the end point
				Point2 mid_point = ShapeUtils
						.midpointSearch(startPoint, endPoint);
				// With d = endPoint minus the midpointSearch result, the barbs sit at mid + d/2 ±
				// d/2 turned 90 degrees. For example, mid (0,0) and end (10,0) give barbs (5,-5)
				// and (5,5) around the tip (10,0).
				float mid_x = (float) mid_point.x;
				float mid_y = (float) mid_point.y;
				float diff_x = (float) (endPoint.x - mid_x);
				float diff_y = (float) (endPoint.y - mid_y);
				path.moveTo(mid_x + (diff_x * 0.5F + diff_y * 0.5F),
						diff_y * 0.5F - diff_x * 0.5F + mid_y);
				path.lineTo((float) endPoint.x, (float) endPoint.y);
				path.lineTo(mid_x + (diff_x * 0.5F - diff_y * 0.5F),
						mid_y + (diff_y * 0.5F + diff_x * 0.5F));
				path.lineTo(mid_x + (diff_x * 0.5F + diff_y * 0.5F),
						diff_y * 0.5F - diff_x * 0.5F + mid_y);
				path.lineTo(mid_x + (diff_x * 0.5F + diff_y * 0.5F),
						diff_y * 0.5F - diff_x * 0.5F + mid_y);
				endPoint = new Point2(touchX, touchY);

				break;

			case 13:

				restoreSnapshot();
				path.lineTo(lastX, lastY);
				mid_point = ShapeUtils.midpointSearch(startPoint, endPoint);
				mid_x = (float) mid_point.x;
				mid_y = (float) mid_point.y;
				diff_x = (float) (endPoint.x - mid_x);
				diff_y = (float) (endPoint.y - mid_y);
				path.moveTo(mid_x + (diff_x * 0.5F + diff_y * 0.5F),
						diff_y * 0.5F - diff_x * 0.5F + mid_y);
				path.lineTo((float) endPoint.x, (float) endPoint.y);
				path.lineTo(mid_x + (diff_x * 0.5F - diff_y * 0.5F),
						mid_y + (diff_y * 0.5F + diff_x * 0.5F));
				path.lineTo(mid_x + (diff_x * 0.5F + diff_y * 0.5F),
						diff_y * 0.5F - diff_x * 0.5F + mid_y);
				path.lineTo(mid_x + (diff_x * 0.5F + diff_y * 0.5F),
						diff_y * 0.5F - diff_x * 0.5F + mid_y);
				endPoint = new Point2(touchX, touchY);

				break;

			// The end is added before the restore, which leaves points alone. For 9 points the
			// curve runs from index 0 to index 8, with index 4 as the control point.
			case 6:
				points.add(new Point2(touchX, touchY));
				restoreSnapshot();
				if (points.size() > 4) {
					path.moveTo((float) points.get(0).x,
							(float) points.get(0).y);
					path.quadTo(
							(float) points.get(points.size() * 2 / 4).x,
							(float) points.get(points.size() * 2 / 4).y,
							(float) points.get(points.size() - 1).x,
							(float) points.get(points.size() - 1).y);
				}
				break;

			case 101:
			case 102:
			case 103:
			case 100:
				path.lineTo(touchX, touchY);
			default:
				break;
			}
			// Types 101 and up were already drawn on each move, so they are not committed again.
			// Type 100 is drawn once more here. An eraser stroke is drawn only here, for any type.
			if (getErase() || drawType < 101)
				canvas.drawPath(path, paint);
			// Removes the pattern effect and empties the path for the next DOWN; color, style and
			// alpha stay in the paint.
			paint.setPathEffect(null);
			path.reset();
			AppLogger.getInstance().logInfo(getClass(), "ACTION_UP");
			break;
		default:
			return false;
		}
		invalidate();
		return true;
	}

	public void setBrushSize(float pixelAmount) {

		// For example, 10 dp at density 2.0 gives a 20-pixel stroke; lastBrushSize, which sizes
		// the dash effects, is unchanged.
		brushSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				pixelAmount, getResources().getDisplayMetrics());
		paint.setStrokeWidth(brushSize);
	}

	public void setColor(String newColor) {
		invalidate();
		try {
			// Only "#" strings are taken, and a parse failure is swallowed, keeping the old color;
			// the new color reaches the paint on the next DOWN.
			if (newColor.startsWith("#")) {
				selectedColor = Color.parseColor(newColor);
				paint.setShader(null);
			}
		} catch (Exception e) {

		}
	}

	public void setDrawType(int drawingType) {
		drawType = drawingType;
	}

	public void setErase(boolean isErase) {
		erase = isErase;
		// CLEAR turns committed eraser strokes into transparent bitmap pixels.
		if (erase)
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		else
			paint.setXfermode(null);
	}

	public void setLastBrushSize(float lastSize) {
		lastBrushSize = lastSize;
	}

	public void setPaintAlpha(int newAlpha) {
		// For example, 50 percent gives round(127.5) = 128; the next DOWN reapplies this alpha
		// after setting selectedColor.
		alpha = Math.round((float) newAlpha / 100 * 255);
		paint.setColor(paintColor);
		paint.setAlpha(alpha);
	}

}
