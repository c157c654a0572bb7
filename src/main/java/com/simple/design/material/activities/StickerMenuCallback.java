/*
 * Handles every action of the floating element menu for one curved-text sticker on the landscape
 * canvas. Each handler reads the sticker's SaveViewModelResName from the view's tag and updates it
 * from the view's current layout margins, font size, rotation or color. It then either rebuilds
 * the sticker through one of the activity's restore methods or writes new margins straight into
 * the FrameLayout.LayoutParams. The view tag is the shared state, so every handler that casts it
 * expects a SaveViewModelResName there, while the canvas group's tag holds the highest z-index
 * handed out so far. Lock, color and delete pass this instance to companion listener, callback and
 * runnable classes, which reach the same sticker through it.
 */
package com.simple.design.material.activities;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.simple.design.material.R;
import com.simple.design.material.utils2.AppConstants;
import com.simple.design.material.utils2.PrefsHelper;
import com.simple.design.material.elementmenu.TextElementMenu;
import com.simple.design.material.elementmenu.TextElementMenuManager;
import com.simple.design.material.model.SaveViewModelResName;
import com.simple.design.material.utils.NetworkUtils;
import com.simple.design.material.utils.ViewUtils;

import java.util.Random;

/**
 * Every handler acts on binding.stickerView and on the activity reached through binding, so one
 * instance serves exactly one sticker. Any handler that casts the tag throws ClassCastException if
 * the tag holds something other than a SaveViewModelResName.
 */
class StickerMenuCallback implements TextElementMenu.TextElementMenuListener {

	/**
	 * Supplies the sticker view, the owning activity and, through the activity, the canvas group.
	 * Helpers built with this callback reach the same sticker through this field.
	 */
	final LandScapeCurveTextClickListener binding;
	
	StickerMenuCallback(LandScapeCurveTextClickListener binding) {
		this.binding = binding;
	}
	
	/**
	 * Stores the new text in the tagged model and asks the activity to rebuild the sticker in
	 * plain style from it. The model is changed in place, so the tag already holds the new text
	 * before the rebuild starts.
	 */
	@Override
	public void updateText(String text) {
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		viewModel.setText(text);
		binding.activity.restoreCurveTextPlain(viewModel, binding.stickerView);
	}

	/**
	 * Reopens the curve text dialog, prefilled with the text the view shows now and the font saved
	 * in the model. It passes the activity's curveCallback and this sticker's id so the result can
	 * be applied back to the same view. The first argument is passed as null.
	 */
	@Override
	public void edit(int viewId) {
		String text = binding.stickerView.getText().toString();
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		String font = viewModel.getFont();
		binding.activity.showCurveDialogWithText(null, text, font, binding.activity.curveCallback, binding.stickerView.getId());
	}

	@Override
	public void flipLeftDownRight(int viewId) {
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		// Both flip actions store the chosen direction and capture the current font size. They differ
		// only in which direction and restore style they use.
		viewModel.setLeftTopRight(1);
		viewModel.setFontSize(binding.stickerView.getFontSize());
		// Style one pairs with direction value 1, and flipLeftTopRight pairs value 0 with style
		// zero, so the stored direction and the style used stay in step.
		binding.activity.restoreCurveTextStyleOne(viewModel, binding.stickerView);
	}

	@Override
	public void flipLeftTopRight(int viewId) {
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		viewModel.setLeftTopRight(0);
		viewModel.setFontSize(binding.stickerView.getFontSize());
		binding.activity.restoreCurveTextStyleZero(viewModel, binding.stickerView);
	}

	/**
	 * Raises the model's zoom counter by one and rebuilds through restoreCurveText. The current
	 * left and top margins and the view's font size are copied into the model first, so the
	 * rebuild starts from where the sticker sits now rather than from older saved values. No upper
	 * limit is applied here.
	 */
	@Override
	public void zoomIn(int viewId) {
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModel.setZoomTimes(viewModel.getZoomTimes() + 1);
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(layoutParams.topMargin);
		viewModel.setFontSize(binding.stickerView.getFontSize());
		binding.activity.restoreCurveText(viewModel, binding.stickerView);
	}

	/**
	 * Grows the font by 6 from the size the view reports, not the size stored in the model, and
	 * rebuilds through restoreCurveTextSize. For example, a view showing 18 becomes 24. The zoom
	 * counter is left as it is.
	 */
	@Override
	public void zoomInText2x(int viewId) {
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(layoutParams.topMargin);
		viewModel.setFontSize(binding.stickerView.getFontSize() + 6);
		binding.activity.restoreCurveTextSize(viewModel, binding.stickerView);
	}

	@Override
	public void zoomOut(int viewId) {
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		// Refuses to shrink once the layout-params width is below a tenth of the screen width,
		// found by integer division. With a 1080-pixel screen the limit is 108, so a sticker 100
		// wide only gets the toast and its model stays untouched.
		if (layoutParams.width < AppConstants.screenWidth / 10) {
			// Builds the warning from the app's custom_toast layout, fills its toast_message text
			// and shows it centered for the short duration. zoomOut2x, zoomOutText and
			// zoomOutText2x repeat the same block.
			LayoutInflater inflater = binding.activity.getLayoutInflater();
			View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) binding.activity.findViewById(R.id.toast_layout));
			Toast toast = new Toast(binding.activity);
			toast.setGravity(Gravity.CENTER, 0, 0);
			TextView textView = layout.findViewById(R.id.toast_message);
			textView.setText("Max Zoom-Out !");
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();
			return;
		} 
		// Reached only when the width test passed. Nothing here stops the counter going below
		// zero; only the width test limits shrinking.
		viewModel.setZoomTimes(viewModel.getZoomTimes() - 1);
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(layoutParams.topMargin);
		viewModel.setFontSize(binding.stickerView.getFontSize());
		binding.stickerView.setTag(viewModel);
		binding.activity.restoreCurveText(viewModel, binding.stickerView);
	}

	@Override
	public void zoomOutText2x(int viewId) {
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		// The limit reads the size stored in the model, while the new size is taken from the view.
		// For example, a stored size of 12 passes the test and a view showing 12 drops to 6, while
		// a stored size of 11 gets the toast and returns.
		if (viewModel.getFontSize() < 12) {
			LayoutInflater inflater = binding.activity.getLayoutInflater();
			View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) binding.activity.findViewById(R.id.toast_layout));
			Toast toast = new Toast(binding.activity);
			toast.setGravity(Gravity.CENTER, 0, 0);
			TextView textView = layout.findViewById(R.id.toast_message);
			textView.setText("Max Zoom-Out !");
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();
			return;
		}
		final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(layoutParams.topMargin);
		// Takes the same 6-point step as zoomInText2x, in the other direction.
		viewModel.setFontSize(binding.stickerView.getFontSize() - 6);
		binding.activity.restoreCurveTextSize(viewModel, binding.stickerView);
	}

	/**
	 * Grows the font by 3 from the view's current size, so 18 becomes 21. Margins are saved first
	 * so the size rebuild keeps the sticker in place.
	 */
	@Override
	public void zoomInText(int viewId) {
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(layoutParams.topMargin);
		viewModel.setFontSize(binding.stickerView.getFontSize() + 3);
		binding.activity.restoreCurveTextSize(viewModel, binding.stickerView);
	}

	@Override
	public void zoomOutText(int viewId) {
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		// Same floor as zoomOutText2x, checked against the model's stored size. A stored 12 passes
		// and a view showing 12 ends at 9.
		if (viewModel.getFontSize() < 12) {
			LayoutInflater inflater = binding.activity.getLayoutInflater();
			View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) binding.activity.findViewById(R.id.toast_layout));
			Toast toast = new Toast(binding.activity);
			toast.setGravity(Gravity.CENTER, 0, 0);
			TextView textView = layout.findViewById(R.id.toast_message);
			textView.setText("Max Zoom-Out !");
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();
			return;
		}
		final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(layoutParams.topMargin);
		viewModel.setFontSize(binding.stickerView.getFontSize() - 3);
		binding.activity.restoreCurveTextSize(viewModel, binding.stickerView);
	}

	/**
	 * Applies two zoom steps in one rebuild instead of calling zoomIn twice. Margins and font size
	 * are refreshed in the same order as in zoomIn.
	 */
	@Override
	public void zoomIn2x(int viewId) {
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModel.setZoomTimes(viewModel.getZoomTimes() + 2);
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(layoutParams.topMargin);
		viewModel.setFontSize(binding.stickerView.getFontSize());
		binding.activity.restoreCurveText(viewModel, binding.stickerView);
	}

	@Override
	public void zoomOut2x(int viewId) {
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		// Same width floor as zoomOut. A sticker just above the limit still takes the full
		// two-step shrink in one go.
		if (layoutParams.width < AppConstants.screenWidth / 10) {
			LayoutInflater inflater = binding.activity.getLayoutInflater();
			View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) binding.activity.findViewById(R.id.toast_layout));
			Toast toast = new Toast(binding.activity);
			toast.setGravity(Gravity.CENTER, 0, 0);
			TextView textView = layout.findViewById(R.id.toast_message);
			textView.setText("Max Zoom-Out !");
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();
			return;
		} 
		viewModel.setZoomTimes(viewModel.getZoomTimes() - 2);
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(layoutParams.topMargin);
		viewModel.setFontSize(binding.stickerView.getFontSize());
		binding.stickerView.setTag(viewModel);
		binding.activity.restoreCurveText(viewModel, binding.stickerView);
	}

	/**
	 * Reports the canvas group's measured height to the caller's listener; this is 0 until the
	 * canvas has been measured. The sticker itself is not moved.
	 */
	@Override
	public void toggleTopPosition(TextElementMenu.PositionListener positionListener) {
		int positionY = binding.activity.canvasGroup.getMeasuredHeight();
		positionListener.onPosition(positionY);
	}

	/**
	 * Starts from getTop(), the position from the last layout pass, rather than from the stored
	 * margin. It then writes the shifted value into both the model and the layout params, and
	 * setLayoutParams requests a new layout. For example, a sticker laid out at top 120 gets
	 * topMargin 115 in both places. The left margin is copied unchanged so the model keeps the
	 * full position. The other move handlers follow this pattern with steps of 1, 5 or 50 along
	 * one axis.
	 */
	@Override
	public void moveUp5px(int viewId) {
		int top = binding.stickerView.getTop();
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModel.setLeftMargin(layoutParams.leftMargin);
		// Nothing clamps the value to the canvas, so repeated moves can give a negative margin and
		// push the sticker partly off screen.
		viewModel.setTopMargin(top - 5);
		binding.stickerView.setTag(viewModel);
		layoutParams.topMargin = top - 5;
		binding.stickerView.setLayoutParams(layoutParams);
	}

	/**
	 * One-pixel step of the same upward move, so a top of 120 becomes 119.
	 */
	@Override
	public void moveUp1px(int viewId) {
		int top = binding.stickerView.getTop();
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(top - 1);
		binding.stickerView.setTag(viewModel);
		layoutParams.topMargin = top - 1;
		binding.stickerView.setLayoutParams(layoutParams);
	}

	/**
	 * Adds to getTop() instead of subtracting, so a top of 120 becomes 125. The left margin is
	 * kept from the layout params.
	 */
	@Override
	public void moveDown5px(int viewId) {
		int top = binding.stickerView.getTop();
		SaveViewModelResName saveViewModelResName = (SaveViewModelResName) binding.stickerView.getTag();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
		saveViewModelResName.setTopMargin(top + 5);
		binding.stickerView.setTag(saveViewModelResName);
		layoutParams.topMargin = top + 5;
		binding.stickerView.setLayoutParams(layoutParams);
	}

	/**
	 * One-pixel downward step: a top of 120 becomes 121.
	 */
	@Override
	public void moveDown1px(int viewId) {
		int top = binding.stickerView.getTop();
		SaveViewModelResName saveViewModelResName = (SaveViewModelResName) binding.stickerView.getTag();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
		saveViewModelResName.setTopMargin(top + 1);
		binding.stickerView.setTag(saveViewModelResName);
		layoutParams.topMargin = top + 1;
		binding.stickerView.setLayoutParams(layoutParams);
	}

	/**
	 * Fifty-pixel upward step, so a sticker at top 30 ends at -20, above the canvas edge.
	 */
	@Override
	public void moveUp50px(int viewId) {
		int top = binding.stickerView.getTop();
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(top - 50);
		binding.stickerView.setTag(viewModel);
		layoutParams.topMargin = top - 50;
		binding.stickerView.setLayoutParams(layoutParams);
	}

	/**
	 * Fifty-pixel downward step. No check against the canvas height is made, so the sticker can
	 * move below the visible area.
	 */
	@Override
	public void moveDown50px(int viewId) {
		int top =  binding.stickerView.getTop();
		SaveViewModelResName saveViewModelResName = (SaveViewModelResName) binding.stickerView.getTag();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
		saveViewModelResName.setTopMargin(top + 50);
		binding.stickerView.setTag(saveViewModelResName);
		layoutParams.topMargin = top + 50;
		binding.stickerView.setLayoutParams(layoutParams);
	}

	/**
	 * Horizontal moves read getLeft() and keep the top margin from the layout params. For example,
	 * a sticker at left 40 moved by 5 ends at margin 35 in both the model and the params.
	 */
	@Override
	public void moveLeft5px(int viewId) {
		int left =  binding.stickerView.getLeft();
		SaveViewModelResName saveViewModelResName = (SaveViewModelResName) binding.stickerView.getTag();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		saveViewModelResName.setLeftMargin(left - 5);
		saveViewModelResName.setTopMargin(layoutParams.topMargin);
		binding.stickerView.setTag(saveViewModelResName);
		layoutParams.leftMargin = left - 5;
		binding.stickerView.setLayoutParams(layoutParams);
	}

	/**
	 * One-pixel step to the left: a left of 40 becomes 39.
	 */
	@Override
	public void moveLeft1px(int viewId) {
		int left =  binding.stickerView.getLeft();
		SaveViewModelResName saveViewModelResName = (SaveViewModelResName) binding.stickerView.getTag();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		saveViewModelResName.setLeftMargin(left - 1);
		saveViewModelResName.setTopMargin(layoutParams.topMargin);
		binding.stickerView.setTag(saveViewModelResName);
		layoutParams.leftMargin = left - 1;
		binding.stickerView.setLayoutParams(layoutParams);
	}

	/**
	 * Fifty-pixel step to the left, which can go negative: a left of 40 becomes -10.
	 */
	@Override
	public void moveLeft50px(int viewId) {
		int left =  binding.stickerView.getLeft();
		SaveViewModelResName saveViewModelResName = (SaveViewModelResName) binding.stickerView.getTag();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		saveViewModelResName.setLeftMargin(left - 50);
		saveViewModelResName.setTopMargin(layoutParams.topMargin);
		binding.stickerView.setTag(saveViewModelResName);
		layoutParams.leftMargin = left - 50;
		binding.stickerView.setLayoutParams(layoutParams);
	}

	/**
	 * Fifty-pixel step to the right with no limit from the screen width: a left of 40 becomes 90.
	 */
	@Override
	public void moveRight50px(int viewId) {
		int left =  binding.stickerView.getLeft();
		SaveViewModelResName saveViewModelResName = (SaveViewModelResName) binding.stickerView.getTag();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		saveViewModelResName.setLeftMargin(left + 50);
		saveViewModelResName.setTopMargin(layoutParams.topMargin);
		binding.stickerView.setTag(saveViewModelResName);
		layoutParams.leftMargin = left + 50;
		binding.stickerView.setLayoutParams(layoutParams);
	}

	/**
	 * Five-pixel step to the right: a left of 40 becomes 45.
	 */
	@Override
	public void moveRight5px(int viewId) {
		int left =  binding.stickerView.getLeft();
		SaveViewModelResName saveViewModelResName = (SaveViewModelResName) binding.stickerView.getTag();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		saveViewModelResName.setLeftMargin(left + 5);
		saveViewModelResName.setTopMargin(layoutParams.topMargin);
		binding.stickerView.setTag(saveViewModelResName);
		layoutParams.leftMargin = left + 5;
		binding.stickerView.setLayoutParams(layoutParams);
	}

	/**
	 * One-pixel step to the right: a left of 40 becomes 41.
	 */
	@Override
	public void moveRight1px(int viewId) {
		int left =  binding.stickerView.getLeft();
		SaveViewModelResName saveViewModelResName = (SaveViewModelResName) binding.stickerView.getTag();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		saveViewModelResName.setLeftMargin(left + 1);
		saveViewModelResName.setTopMargin(layoutParams.topMargin);
		binding.stickerView.setTag(saveViewModelResName);
		layoutParams.leftMargin = left + 1;
		binding.stickerView.setLayoutParams(layoutParams);
	}

	/**
	 * setLeft(0) moves the view at once, before the next layout pass, and the zero left margin
	 * keeps it there after layout. The top margin is preserved from the layout params.
	 */
	@Override
	public void alignLeft(int viewId) {
		binding.stickerView.setLeft(0);
		SaveViewModelResName saveViewModelResName = (SaveViewModelResName) binding.stickerView.getTag();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		saveViewModelResName.setLeftMargin(0);
		saveViewModelResName.setTopMargin(layoutParams.topMargin);
		layoutParams.leftMargin = 0;
		binding.stickerView.setLayoutParams(layoutParams);
		binding.stickerView.setTag(saveViewModelResName);
	}

	/**
	 * Same two-part move as alignLeft on the vertical axis. setTop(0) acts at once and topMargin 0
	 * keeps the position after layout.
	 */
	@Override
	public void alignTop(int viewId) {
		binding.stickerView.setTop(0);
		SaveViewModelResName saveViewModelResName = (SaveViewModelResName) binding.stickerView.getTag();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
		saveViewModelResName.setTopMargin(0);
		binding.stickerView.setTag(saveViewModelResName);
		layoutParams.topMargin = 0;
		binding.stickerView.setLayoutParams(layoutParams);
	}

	/**
	 * Puts the sticker's right edge on the screen width using left margin = screenWidth - measured
	 * width, for example 1080 - 300 = 780. The width comes from the last measure pass, so an
	 * unmeasured sticker of width 0 gets a margin equal to the full screen width.
	 */
	@Override
	public void alignRight(int viewId) {
		int currentWidth = binding.stickerView.getMeasuredWidth();
		SaveViewModelResName saveViewModelResName = (SaveViewModelResName) binding.stickerView.getTag();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		saveViewModelResName.setLeftMargin(AppConstants.screenWidth - currentWidth);
		saveViewModelResName.setTopMargin(layoutParams.topMargin);
		binding.stickerView.setTag(saveViewModelResName);
		layoutParams.leftMargin = AppConstants.screenWidth - currentWidth;
		binding.stickerView.setLayoutParams(layoutParams);
	}

	/**
	 * Measures against the canvas group's height rather than the screen, using topMargin = parent
	 * height - sticker height, for example 1500 - 200 = 1300. Both heights come from the last
	 * measure pass.
	 */
	@Override
	public void alignBottom(int viewId) {
		int currentHeight = binding.stickerView.getMeasuredHeight();
		int parentHeight = binding.activity.canvasGroup.getMeasuredHeight();
		SaveViewModelResName saveViewModelResName = (SaveViewModelResName) binding.stickerView.getTag();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
		saveViewModelResName.setTopMargin(parentHeight - currentHeight);
		binding.stickerView.setTag(saveViewModelResName);
		layoutParams.topMargin = parentHeight - currentHeight;
		binding.stickerView.setLayoutParams(layoutParams);
	}

	/**
	 * Each height is halved by integer division before subtracting, so odd sizes round down
	 * separately. For example, a parent of 1001 and a sticker of 301 give 500 - 150 = 350.
	 */
	@Override
	public void centerVertically(int viewId) {
		int currentHeight = binding.stickerView.getMeasuredHeight();
		int parentHeight = binding.activity.canvasGroup.getMeasuredHeight();
		SaveViewModelResName saveViewModelResName = (SaveViewModelResName) binding.stickerView.getTag();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		saveViewModelResName.setLeftMargin(layoutParams.leftMargin);
		saveViewModelResName.setTopMargin((parentHeight / 2) - (currentHeight / 2));
		binding.stickerView.setTag(saveViewModelResName);
		layoutParams.topMargin = (parentHeight / 2) - (currentHeight / 2);
		binding.stickerView.setLayoutParams(layoutParams);
	}

	/**
	 * Centers against the screen width, not the canvas width, halving each value by integer
	 * division. For example, a screen of 1080 and a sticker of 301 give 540 - 150 = 390.
	 */
	@Override
	public void centerHorizontally(int viewId) {
		int currentWidth = binding.stickerView.getMeasuredWidth();
		SaveViewModelResName saveViewModelResName = (SaveViewModelResName) binding.stickerView.getTag();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		saveViewModelResName.setLeftMargin((AppConstants.screenWidth / 2) - (currentWidth / 2));
		saveViewModelResName.setTopMargin(layoutParams.topMargin);
		binding.stickerView.setTag(saveViewModelResName);
		layoutParams.leftMargin = (AppConstants.screenWidth / 2) - (currentWidth / 2);
		binding.stickerView.setLayoutParams(layoutParams);
	}

	/**
	 * Clones the model and offsets the copy right and down by 40 plus nextInt(40), which is 40 to
	 * 79 pixels on each axis, drawn separately. It copies the font size and color from the view,
	 * gives the copy a fresh id from ViewUtils, and has the activity build a new sticker from it.
	 * For example, an original at left 100 yields a copy between 140 and 179. This method writes
	 * nothing to the original sticker or its model.
	 */
	@Override
	public void duplicate(int viewId) {
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		SaveViewModelResName viewModelClone = (SaveViewModelResName) viewModel.clone();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModelClone.setLeftMargin(layoutParams.leftMargin + 40 +  new Random().nextInt(40));
		viewModelClone.setTopMargin(layoutParams.topMargin + 40 +  new Random().nextInt(40));
		viewModelClone.setFontSize(binding.stickerView.getFontSize());
		viewModelClone.setColor(binding.stickerView.getColor());
		viewModelClone.setViewId(ViewUtils.generateNewId(binding.activity.getApplicationContext()));
		binding.activity.addSavedView(viewModelClone);
	}

	/**
	 * Toggles the X rotation by 180 degrees. A positive angle has 180 subtracted and zero or
	 * negative has 180 added, so starting from 0 it alternates 0, 180, 0. The angle goes to both
	 * the view and the model. No restore call is made, because setting the view property alone
	 * redraws it.
	 */
	@Override
	public void flipVertical(int viewId) {
		float startX = binding.stickerView.getRotationX();
		float finalX;
		if (startX > 0) {
			finalX = startX - 180;
		} else {
			finalX = startX + 180;
		}
		binding.stickerView.setRotationX(finalX);
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		viewModel.setRotationX(finalX);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(layoutParams.topMargin);
		binding.stickerView.setTag(viewModel);
	}

	/**
	 * Mirrors across the other axis with the same rule on rotationY: 0 becomes 180 and 180 becomes
	 * 0. Margins are saved too so the model keeps the full position.
	 */
	@Override
	public void flipHorizontal(int viewId) {
		float startY = binding.stickerView.getRotationY();
		float finalY;
		if (startY > 0) {
			finalY = startY - 180;
		} else {
			finalY = startY + 180;
		}
		binding.stickerView.setRotationY(finalY);
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		viewModel.setRotationY(finalY);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(layoutParams.topMargin);
		binding.stickerView.setTag(viewModel);
	}

	/**
	 * Reads the 2D rotation and both flip angles; when both axes are at 180 the two mirrors cancel
	 * and the normal direction applies. For example, rotation 30 with X at 180 and Y at 0 becomes
	 * 29, so the sticker still appears to turn the same way. The result goes straight to the view
	 * and into the model's currentRotate. It is not wrapped, so it can pass 360 or go below 0.
	 */
	@Override
	public void rotatePlus1(int viewId) {
		float newRotate;
		float startRotation = binding.stickerView.getRotation();
		float rotationX = binding.stickerView.getRotationX();
		float rotationY = binding.stickerView.getRotationY();
		// A view mirrored on exactly one axis turns the other way, so the step is inverted
		if (rotationX == 180f && rotationY == 0f) {
			newRotate = startRotation - 1;
		} else if (rotationX == 0f && rotationY == 180f) {
			newRotate = startRotation - 1;
		} else {
			newRotate = startRotation + 1;
		}
		binding.stickerView.setRotation(newRotate);
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		viewModel.setCurrentRotate(newRotate);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(layoutParams.topMargin);
		binding.stickerView.setTag(viewModel);
	}

	/**
	 * Five-degree version of rotatePlus1 with the same mirror test, so 30 becomes 35 when
	 * unmirrored and 25 when one axis is flipped.
	 */
	@Override
	public void rotatePlus5(int viewId) {
		float newRotate;
		float startRotation = binding.stickerView.getRotation();
		float rotationX = binding.stickerView.getRotationX();
		float rotationY = binding.stickerView.getRotationY();
		if (rotationX == 180f && rotationY == 0f) {
			newRotate = startRotation - 5;
		} else if (rotationX == 0f && rotationY == 180f) {
			newRotate = startRotation - 5;
		} else {
			newRotate = startRotation + 5;
		}
		binding.stickerView.setRotation(newRotate);
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		viewModel.setCurrentRotate(newRotate);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(layoutParams.topMargin);
		binding.stickerView.setTag(viewModel);
	}

	/**
	 * Ten-degree version: 30 becomes 40 when unmirrored and 20 when one axis is flipped.
	 */
	@Override
	public void rotatePlus10(int viewId) {
		float newRotate;
		float startRotation = binding.stickerView.getRotation();
		float rotationX = binding.stickerView.getRotationX();
		float rotationY = binding.stickerView.getRotationY();
		if (rotationX == 180f && rotationY == 0f) {
			newRotate = startRotation - 10;
		} else if (rotationX == 0f && rotationY == 180f) {
			newRotate = startRotation - 10;
		} else {
			newRotate = startRotation + 10;
		}
		binding.stickerView.setRotation(newRotate);
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		viewModel.setCurrentRotate(newRotate);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(layoutParams.topMargin);
		binding.stickerView.setTag(viewModel);
	}

	/**
	 * Forty-five-degree version: 30 becomes 75 when unmirrored and -15 when one axis is flipped.
	 */
	@Override
	public void rotatePlus45(int viewId) {
		float newRotate;
		float startRotation = binding.stickerView.getRotation();
		float rotationX = binding.stickerView.getRotationX();
		float rotationY = binding.stickerView.getRotationY();
		if (rotationX == 180f && rotationY == 0f) {
			newRotate = startRotation - 45;
		} else if (rotationX == 0f && rotationY == 180f) {
			newRotate = startRotation - 45;
		} else {
			newRotate = startRotation + 45;
		}
		binding.stickerView.setRotation(newRotate);
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		viewModel.setCurrentRotate(newRotate);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(layoutParams.topMargin);
		binding.stickerView.setTag(viewModel);
	}

	/**
	 * Subtracting -1 adds one degree, so in the mirrored cases this action raises the angle. For
	 * example, rotation 30 with Y at 180 becomes 31, while an unmirrored sticker goes to 29.
	 */
	@Override
	public void rotateMinus1(int viewId) {
		float newRotate;
		float startRotation = binding.stickerView.getRotation();
		float rotationX = binding.stickerView.getRotationX();
		float rotationY = binding.stickerView.getRotationY();
		if (rotationX == 180f && rotationY == 0f) {
			newRotate = startRotation - -1;
		} else if (rotationX == 0f && rotationY == 180f) {
			newRotate = startRotation - -1;
		} else {
			newRotate = startRotation - 1;
		}
		binding.stickerView.setRotation(newRotate);
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		viewModel.setCurrentRotate(newRotate);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(layoutParams.topMargin);
		binding.stickerView.setTag(viewModel);
	}

	/**
	 * Five-degree decrease with the same inversion: 30 becomes 25 when unmirrored and 35 when
	 * exactly one axis is at 180.
	 */
	@Override
	public void rotateMinus5(int viewId) {
		float newRotate;
		float startRotation = binding.stickerView.getRotation();
		float rotationX = binding.stickerView.getRotationX();
		float rotationY = binding.stickerView.getRotationY();
		if (rotationX == 180f && rotationY == 0f) {
			newRotate = startRotation - -5;
		} else if (rotationX == 0f && rotationY == 180f) {
			newRotate = startRotation - -5;
		} else {
			newRotate = startRotation - 5;
		}
		binding.stickerView.setRotation(newRotate);
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		viewModel.setCurrentRotate(newRotate);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(layoutParams.topMargin);
		binding.stickerView.setTag(viewModel);
	}

	/**
	 * Ten-degree decrease with the same inversion: 30 becomes 20 when unmirrored and 40 when
	 * exactly one axis is at 180.
	 */
	@Override
	public void rotateMinus10(int viewId) {
		float newRotate;
		float startRotation = binding.stickerView.getRotation();
		float rotationX = binding.stickerView.getRotationX();
		float rotationY = binding.stickerView.getRotationY();
		if (rotationX == 180f && rotationY == 0f) {
			newRotate = startRotation - -10;
		} else if (rotationX == 0f && rotationY == 180f) {
			newRotate = startRotation - -10;
		} else {
			newRotate = startRotation - 10;
		}
		binding.stickerView.setRotation(newRotate);
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		viewModel.setCurrentRotate(newRotate);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(layoutParams.topMargin);
		binding.stickerView.setTag(viewModel);
	}

	/**
	 * Forty-five-degree decrease with the same inversion: 30 becomes -15 when unmirrored and 75
	 * when exactly one axis is at 180.
	 */
	@Override
	public void rotateMinus45(int viewId) {
		float newRotate;
		float startRotation = binding.stickerView.getRotation();
		float rotationX = binding.stickerView.getRotationX();
		float rotationY = binding.stickerView.getRotationY();
		if (rotationX == 180f && rotationY == 0f) {
			newRotate = startRotation - -45;
		} else if (rotationX == 0f && rotationY == 180f) {
			newRotate = startRotation - -45;
		} else {
			newRotate = startRotation - 45;
		}
		binding.stickerView.setRotation(newRotate);
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModel.setCurrentRotate(newRotate);
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(layoutParams.topMargin);
		binding.stickerView.setTag(viewModel);
	}

	/**
	 * Records the sticker as locked, detaches its drag handling, hides the shared menu and
	 * switches the lock icon on through the activity.
	 */
	@Override
	public void lock(int viewId) {
		// The id is stored as a string, and delete later checks and removes the same string form.
		binding.activity.stickerIds.add(String.valueOf(binding.stickerView.getId()));
		// Removing the touch listener stops the sticker from being dragged. Clicks are routed to
		// LandScapeCurveTextEditClickListener instead.
		binding.stickerView.setOnTouchListener(null);
		binding.stickerView.setOnClickListener(new LandScapeCurveTextEditClickListener(this));
		TextElementMenuManager.getInstance().hide();
		binding.activity.toggleLockIcon(binding.stickerView, true);
	}

	/**
	 * bringToFront moves the view to the end of its parent's child order so it draws last. The
	 * sticker then gets a z-index one above the highest recorded value, and that value is written
	 * back to the canvas group's tag. For example, a canvas tag of 3 gives this sticker 4 and
	 * leaves the tag at 4, so the next sticker raised gets 5.
	 */
	@Override
	public void bringToTop(int viewId) {
		binding.stickerView.bringToFront();
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		// The canvas group's tag must already hold an Integer. Casting it to int unboxes it, which
		// throws NullPointerException on null and ClassCastException for any other type.
		int maxZIndex = (int) binding.activity.canvasGroup.getTag();
	    maxZIndex = maxZIndex+1;
	    viewModel.setzIndex(maxZIndex);
	    binding.activity.canvasGroup.setTag(viewModel.getzIndex());
	    binding.stickerView.setTag(viewModel);
	}

	/**
	 * Only hides the shared menu; the sticker and its model are left as they are.
	 */
	@Override
	public void cancel(int viewId) {
		TextElementMenuManager.getInstance().hide();
	}

	/**
	 * Deliberately does nothing. A curve text's height is not kept per sticker.
	 */
	@Override
	public void zoomInHeightText(int viewId) {
	}

	/**
	 * Users who are neither subscribed nor day-subscribed spend one unit of the RewardTime
	 * preference each time the color picker opens. Subscribed users skip every check and go
	 * straight to the picker.
	 */
	@Override
	public void color(int viewId) {
		if (!binding.activity.isSubscribed() && !binding.activity.isDaySubscribed()) {
			// Offline users are stopped before the counter is read, so a failed attempt costs
			// nothing.
			if (!NetworkUtils.isNetworkConnected(binding.activity)) {
				LayoutInflater inflater = binding.activity.getLayoutInflater();
				View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) binding.activity.findViewById(R.id.toast_layout));
				Toast toast = new Toast(binding.activity);
				toast.setGravity(Gravity.CENTER, 0, 0);
				TextView textView = layout.findViewById(R.id.toast_message);
				textView.setText("Network Offline !");
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				toast.show();
				return;
			}
			// The count defaults to 0 when absent, so a user who never earned any gets the upgrade
			// toast and the subscription dialog. For example, a stored 3 allows the picker and is
			// saved as 2, while a stored 0 is refused.
			int remainingHours = PrefsHelper.getInt(binding.activity.getApplicationContext(), "RewardTime", 0);
			if (remainingHours <= 0) {
				LayoutInflater inflater = binding.activity.getLayoutInflater();
				View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) binding.activity.findViewById(R.id.toast_layout));
				Toast toast = new Toast(binding.activity);
				toast.setGravity(Gravity.CENTER, 0, 0);
				TextView textView = layout.findViewById(R.id.toast_message);
				textView.setText("Require upgrade to premium !");
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();
				binding.activity.showSubscriptionDialog(true);
				return;
			}
			remainingHours --;
			PrefsHelper.putInt(binding.activity.getApplicationContext(), "RewardTime", remainingHours);
		}
		final SaveViewModelResName curve = (SaveViewModelResName) binding.stickerView.getTag();
		// A model without a color opens the picker at opaque white.
		String color = curve.getColor() == null ? "#ffffffff" : curve.getColor();
		// The chosen color comes back through LandScapeCurveTextColorCallback, which receives this
		// instance and so the same sticker.
		binding.activity.showColorPicker(new LandScapeCurveTextColorCallback(this), color);
	}

	/**
	 * Clears the lock record, schedules the view's removal from its parent and closes the menu.
	 */
	@Override
	public void delete(int viewId) {
		// With no sticker there is nothing to delete, but the menu is still hidden so it does not
		// stay open.
		if (binding.stickerView == null) {
			TextElementMenuManager.getInstance().hide();
			return;
		}
		// Drops the lock record under the same string id that lock stored.
		if (binding.activity.stickerIds.contains(String.valueOf(binding.stickerView.getId()))) {
			binding.activity.stickerIds.remove(String.valueOf(binding.stickerView.getId()));
		}
		// LandScapeCurveTextRemoveRunnable removes the view 500 ms later, posted on the parent.
		// Any Throwable from reading or casting the parent or from posting, including a null
		// parent, is swallowed, and the menu is hidden either way.
		try {
			ViewGroup parent = (ViewGroup) binding.stickerView.getParent();
			parent.postDelayed(new LandScapeCurveTextRemoveRunnable(this, parent), 500);
		} catch (Throwable ignored) {
		}
		TextElementMenuManager.getInstance().hide();
	}

	/**
	 * Changes no size. It re-saves the current margins and the view's font size, then asks
	 * restoreCurveTextSize to rebuild the sticker at that same size.
	 */
	@Override
	public void zoomInWidthText(int viewId) {
		SaveViewModelResName viewModel = (SaveViewModelResName) binding.stickerView.getTag();
		final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.stickerView.getLayoutParams();
		viewModel.setLeftMargin(layoutParams.leftMargin);
		viewModel.setTopMargin(layoutParams.topMargin);
		viewModel.setFontSize(binding.stickerView.getFontSize());
		binding.activity.restoreCurveTextSize(viewModel, binding.stickerView);
	}
}
