/*
 * Carries out the actions of a floating text-element menu on one curved-text sticker view,
 * reaching the sticker and its host activity through the fields of the listener given to the
 * constructor. Each editing action keeps two things in step: the view's own position, rotation or
 * flip, and the SaveViewModelResName record kept as the view's tag, which holds margins, font
 * size, zoom steps, rotation, flips, color, curve style and z-order. Moves and alignments write
 * new margins into both the tag and the FrameLayout layout params and take effect at once. Zooms,
 * text resizes, text changes and curve-style changes store their values in the tag and then ask
 * the activity to rebuild the sticker from that record. Lock, delete, color and edit pass this
 * handler on to other listener, runnable and callback classes or open activity dialogs; only
 * cancel, lock and delete close the menu.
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
import com.simple.design.material.elementmenu.TextElementMenu.PositionListener;
import com.simple.design.material.elementmenu.TextElementMenu.TextElementMenuListener;
import com.simple.design.material.elementmenu.TextElementMenuManager;
import com.simple.design.material.model.SaveViewModelResName;
import com.simple.design.material.utils.NetworkUtils;
import com.simple.design.material.utils.ViewUtils;

import java.util.Random;

/**
 * The tag on listener.sticker must be a SaveViewModelResName and its layout params must be
 * FrameLayout.LayoutParams, since the methods cast both without checking and a wrong type throws
 * ClassCastException. No method here reads its position argument; each action that edits a sticker
 * works on whichever sticker the listener holds when it is called.
 */
class StickerActionHandler implements TextElementMenuListener {

   /**
    * Supplies both the sticker being edited and the activity that owns the container, dialogs and
    * id list; its fields are read again on every call, so if the listener's sticker changes, later
    * actions follow it.
    */
   final CurveTextClickListener listener;

   /**
    * The listener is kept for the life of the handler; lock, delete and color hand this handler
    * on, and with it the listener, to CurveTextEditClickListener, CurveTextRemoveRunnable and
    * CurveTextColorCallback.
    */
   StickerActionHandler(CurveTextClickListener listener){  this.listener = listener;} 

    @Override
    public void zoomInHeightText(int position) {

    }

    /**
     * Only closes the shared menu; the sticker and its tag are left exactly as they are.
     */
    @Override
    public void cancel(int position) {

        TextElementMenuManager.getInstance().hide();

    }

    @Override
    public void zoomIn(int position) {

        // The tag object is changed in place and then given, along with the live view, to
        // restoreZoomedCurveText, which redraws the sticker from it.
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();

        // zoomTimes is a running step count. The current margins and font size are saved with it
        // so restoreZoomedCurveText rebuilds the sticker at its present place.
        saveViewModelResName.setZoomTimes(saveViewModelResName.getZoomTimes()+1);
        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(lp.topMargin);
        saveViewModelResName.setFontSize(listener.sticker.getFontSize());
        listener.activity.restoreZoomedCurveText(saveViewModelResName, listener.sticker);

    }

    /**
     * Same steps as zoomIn but adds two zoom steps at once, so a zoomTimes of 3 becomes 5 before
     * the rebuild.
     */
    @Override
    public void zoomIn2x(int position) {

        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();
        saveViewModelResName.setZoomTimes(saveViewModelResName.getZoomTimes()+2);
        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(lp.topMargin);
        saveViewModelResName.setFontSize(listener.sticker.getFontSize());
        listener.activity.restoreZoomedCurveText(saveViewModelResName, listener.sticker);

    }

    /**
     * Shrinks by one zoom step unless the sticker is already narrow, in which case only a toast
     * appears and the tag is not touched.
     */
    @Override
    public void zoomOut(int position) {

        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();
        // The lower limit is a tenth of the screen width in integer pixels: with screenWidth 1080
        // the bound is 108, so a sticker whose params width is 100 refuses to shrink.
        if(lp.width< AppConstants.screenWidth/10){
            // The toast is built from the custom_toast layout inflated against the activity's
            // toast_layout view, centred on screen, with the message set on its toast_message text
            // view.
            LayoutInflater inflater = listener.activity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.custom_toast,
                    (ViewGroup) listener.activity.findViewById(R.id.toast_layout));
            final Toast toast = new Toast(listener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }else{
            // One zoom step is taken away, e.g. zoomTimes 2 becomes 1; only the width is tested,
            // so the count itself has no floor here.
            saveViewModelResName.setZoomTimes(saveViewModelResName.getZoomTimes()-1);
            saveViewModelResName.setLeftMargin(lp.leftMargin);
            saveViewModelResName.setTopMargin(lp.topMargin);
            saveViewModelResName.setFontSize(listener.sticker.getFontSize());
            listener.sticker.setTag(saveViewModelResName);
            listener.activity.restoreZoomedCurveText(saveViewModelResName, listener.sticker);
        }

    }

    /**
     * Takes two zoom steps away, guarded by the same width bound as zoomOut.
     */
    @Override
    public void zoomOut2x(int position) {

        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();

        // The test is the same as in zoomOut, so a sticker just above the bound still loses two
        // steps at once: width 110 against a bound of 108 passes and zoomTimes 4 becomes 2.
        if(lp.width< AppConstants.screenWidth/10){
            LayoutInflater inflater = listener.activity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.custom_toast,
                    (ViewGroup) listener.activity.findViewById(R.id.toast_layout));
            final Toast toast = new Toast(listener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }else{
            saveViewModelResName.setZoomTimes(saveViewModelResName.getZoomTimes()-2);
            saveViewModelResName.setLeftMargin(lp.leftMargin);
            saveViewModelResName.setTopMargin(lp.topMargin);
            saveViewModelResName.setFontSize(listener.sticker.getFontSize());
            listener.sticker.setTag(saveViewModelResName);
            listener.activity.restoreZoomedCurveText(saveViewModelResName, listener.sticker);
        }

    }

    /**
     * Starts from getTop(), the view's laid-out top edge, rather than the stored margin, then
     * writes the new value to both the tag and the params: a top of 120 becomes a margin of 70. No
     * lower bound is applied, so a top of 30 gives -20.
     */
    @Override
    public void moveUp50px(int position) {

        int top = listener.sticker.getTop();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();

        saveViewModelResName.setLeftMargin(lp.leftMargin );
        saveViewModelResName.setTopMargin(top - 50);
        listener.sticker.setTag(saveViewModelResName);
        // Calling setLayoutParams again is what asks the parent for a new layout; changing
        // lp.topMargin on its own would not move the view.
        lp.topMargin = top - 50;
        listener.sticker.setLayoutParams(lp);

    }

    /**
     * Mirror of moveUp50px: a top of 120 becomes a margin of 170, while the left margin is copied
     * from the params so the tag stays in step on both axes.
     */
    @Override
    public void moveDown50px(int position) {

        int top = listener.sticker.getTop();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();

        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(top + 50);
        listener.sticker.setTag(saveViewModelResName);

        lp.topMargin = top + 50;
        listener.sticker.setLayoutParams(lp);

    }

    /**
     * Horizontal moves read getLeft() and keep the top margin from the params: a left edge of 200
     * becomes a left margin of 150.
     */
    @Override
    public void moveLeft50px(int position) {

        int left = listener.sticker.getLeft();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();

        saveViewModelResName.setLeftMargin(left - 50);
        saveViewModelResName.setTopMargin(lp.topMargin);
        listener.sticker.setTag(saveViewModelResName);

        lp.leftMargin = left - 50;
        listener.sticker.setLayoutParams(lp);

    }

    /**
     * A left edge of 200 becomes 250; the result is not checked against the screen width, so the
     * sticker can be pushed past the right side.
     */
    @Override
    public void moveRight50px(int position) {

        int left = listener.sticker.getLeft();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();

        saveViewModelResName.setLeftMargin(left + 50);
        saveViewModelResName.setTopMargin(lp.topMargin);

        listener.sticker.setTag(saveViewModelResName);
        lp.leftMargin = left + 50;
        listener.sticker.setLayoutParams(lp);

    }

    /**
     * The 5-pixel step for fine placement: a top of 120 becomes a margin of 115, again taken from
     * the laid-out edge.
     */
    @Override
    public void moveUp5px(int position) {

        int top = listener.sticker.getTop();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();

        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(top - 5);
        listener.sticker.setTag(saveViewModelResName);
        lp.topMargin = top - 5;
        listener.sticker.setLayoutParams(lp);

    }

    /**
     * A top of 120 becomes a margin of 125; the left margin is copied unchanged into the tag.
     */
    @Override
    public void moveDown5px(int position) {

        int top = listener.sticker.getTop();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();

        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(top + 5);
        listener.sticker.setTag(saveViewModelResName);

        lp.topMargin = top + 5;
        listener.sticker.setLayoutParams(lp);

    }

    /**
     * A left edge of 200 becomes a margin of 195, with the top margin kept from the params.
     */
    @Override
    public void moveLeft5px(int position) {

        int left = listener.sticker.getLeft();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();

        saveViewModelResName.setLeftMargin(left - 5);
        saveViewModelResName.setTopMargin(lp.topMargin);
        listener.sticker.setTag(saveViewModelResName);

        lp.leftMargin = left - 5;
        listener.sticker.setLayoutParams(lp);

    }

    /**
     * A left edge of 200 becomes a margin of 205, with the top margin kept from the params.
     */
    @Override
    public void moveRight5px(int position) {

        int left = listener.sticker.getLeft();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();

        saveViewModelResName.setLeftMargin(left + 5);
        saveViewModelResName.setTopMargin(lp.topMargin);
        listener.sticker.setTag(saveViewModelResName);

        lp.leftMargin = left + 5;
        listener.sticker.setLayoutParams(lp);

    }

    /**
     * Single-pixel step: a top of 120 becomes 119, stored in the tag and applied through the
     * params.
     */
    @Override
    public void moveUp1px(int position) {

        int top = listener.sticker.getTop();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();

        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(top - 1);
        listener.sticker.setTag(saveViewModelResName);

        lp.topMargin = top - 1;
        listener.sticker.setLayoutParams(lp);

    }

    /**
     * A top of 120 becomes 121; as in every move, the tag is written before the params are
     * applied.
     */
    @Override
    public void moveDown1px(int position) {

        int top = listener.sticker.getTop();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();

        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(top + 1);
        listener.sticker.setTag(saveViewModelResName);

        lp.topMargin = top + 1;
        listener.sticker.setLayoutParams(lp);

    }

    /**
     * A left edge of 200 becomes 199, with the top margin kept from the params.
     */
    @Override
    public void moveLeft1px(int position) {

        int left = listener.sticker.getLeft();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();

        saveViewModelResName.setLeftMargin(left - 1);
        saveViewModelResName.setTopMargin(lp.topMargin);
        listener.sticker.setTag(saveViewModelResName);
        lp.leftMargin = left - 1;
        listener.sticker.setLayoutParams(lp);

    }

    /**
     * A left edge of 200 becomes 201, with the top margin kept from the params.
     */
    @Override
    public void moveRight1px(int position) {

        int left = listener.sticker.getLeft();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();

        saveViewModelResName.setLeftMargin(left + 1);
        saveViewModelResName.setTopMargin(lp.topMargin);

        listener.sticker.setTag(saveViewModelResName);
        lp.leftMargin = left + 1;
        listener.sticker.setLayoutParams(lp);

    }

    /**
     * Centres on the screen width from AppConstants, not on the container's width, using integer
     * halves: screenWidth 1080 and a measured width of 301 give 540 - 150 = 390. A sticker not yet
     * measured reports width 0, so its left edge lands on the middle.
     */
    @Override
    public void centerHorizontally(int position) {

        int width = listener.sticker.getMeasuredWidth();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();

        saveViewModelResName.setLeftMargin((AppConstants.screenWidth/2) - (width/2));
        saveViewModelResName.setTopMargin(lp.topMargin);

        listener.sticker.setTag(saveViewModelResName);

        lp.leftMargin = (AppConstants.screenWidth/2) - (width/2);
        listener.sticker.setLayoutParams(lp);

    }

    /**
     * Vertical centring uses the container's measured height instead of the screen: a container of
     * 1600 and a sticker of 200 give 800 - 100 = 700. Both heights come from the last measure pass
     * and are 0 before it.
     */
    @Override
    public void centerVertically(int position) {

        int height = listener.sticker.getMeasuredHeight();

        int containerHeight = listener.activity.stickerContainer.getMeasuredHeight();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();

        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin((containerHeight/2)-(height/2));
        listener.sticker.setTag(saveViewModelResName);
        
        lp.topMargin = (containerHeight/2)-(height/2);
        listener.sticker.setLayoutParams(lp);

    }

    /**
     * setLeft(0) shifts the view at once within the current layout, and the zero margin in the
     * params keeps it there when the parent lays out again.
     */
    @Override
    public void alignLeft(int position) {

        listener.sticker.setLeft(0);
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();

        saveViewModelResName.setLeftMargin(0);
        saveViewModelResName.setTopMargin(lp.topMargin);

        lp.leftMargin = 0;
        listener.sticker.setLayoutParams(lp);

        listener.sticker.setTag(saveViewModelResName);

    }

    /**
     * Puts the right edge on the screen width: screenWidth 1080 and a measured width of 300 give a
     * left margin of 780; a sticker wider than the screen gets a negative margin.
     */
    @Override
    public void alignRight(int position) {
        
        int width = listener.sticker.getMeasuredWidth();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();

        saveViewModelResName.setLeftMargin(AppConstants.screenWidth - width);
        saveViewModelResName.setTopMargin(lp.topMargin);

        listener.sticker.setTag(saveViewModelResName);

        lp.leftMargin = AppConstants.screenWidth - width;
        listener.sticker.setLayoutParams(lp);

    }

    /**
     * Same pattern as alignLeft on the vertical axis: setTop(0) moves the view now, and the zero
     * top margin holds it there on the next layout.
     */
    @Override
    public void alignTop(int position) {
        
        listener.sticker.setTop(0);
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();

        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(0);

        listener.sticker.setTag(saveViewModelResName);

        lp.topMargin = 0;
        listener.sticker.setLayoutParams(lp);

    }

    /**
     * Moves nothing; it only reports the container's measured height, 0 if the container has not
     * been measured yet, to the given PositionListener.
     */
    @Override
    public void toggleTopPosition(PositionListener positionListener) {
        
        int containerHeight = listener.activity.stickerContainer.getMeasuredHeight();
        positionListener.onPosition(containerHeight);

    }

    /**
     * Puts the bottom edge on the container's bottom: a container of 1600 and a sticker of 200
     * give a top margin of 1400.
     */
    @Override
    public void alignBottom(int position) {
        
        int height = listener.sticker.getMeasuredHeight();
        int containerHeight = listener.activity.stickerContainer.getMeasuredHeight();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();

        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(containerHeight-height);

        listener.sticker.setTag(saveViewModelResName);
        lp.topMargin = containerHeight - height;
        listener.sticker.setLayoutParams(lp);

    }

    /**
     * When exactly one axis is flipped (X at 180 with Y at 0, or the reverse) the sign of the turn
     * is inverted: a rotation of 30 becomes -15 while flipped and 75 otherwise. With both axes at
     * 180 the test fails and +45 is used.
     */
    @Override
    public void rotatePlus45(int position) {

        float rotation = listener.sticker.getRotation();
        int angle = 45;
        float rotationX = listener.sticker.getRotationX();
        float rotationY = listener.sticker.getRotationY();
        // Exact float equality works because the flip methods move an axis between 0 and 180 in
        // whole steps of 180.
        if ((rotationX == 180 && rotationY == 0) || (rotationX == 0 && rotationY == 180)) {
            angle =  -45;
            listener.sticker.setRotation(rotation + angle);
        }else{
            listener.sticker.setRotation(rotation + angle);
        }
        // The rotation is read back from the view rather than computed, so the tag stores exactly
        // the value the view now holds; the margins are saved alongside it.
        rotation = listener.sticker.getRotation();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        saveViewModelResName.setCurrentRotate(rotation);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();   //cast to parent(FrameLayout) LayoutParams
        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(lp.topMargin);
        listener.sticker.setTag(saveViewModelResName);

    }

    /**
     * Same rule with 10 degrees: a rotation of 0 becomes 10, or -10 while one axis is flipped.
     */
    @Override
    public void rotatePlus10(int position) {

        float rotation = listener.sticker.getRotation();
        int angle = 10;

        float rotationX = listener.sticker.getRotationX();
        float rotationY = listener.sticker.getRotationY();
        if ((rotationX == 180 && rotationY == 0) || (rotationX == 0 && rotationY == 180)) {
            angle =  -10;
            listener.sticker.setRotation(rotation + angle);
        }else{
            listener.sticker.setRotation(rotation + angle);
        }
        rotation = listener.sticker.getRotation();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        saveViewModelResName.setCurrentRotate(rotation);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();   //cast to parent(FrameLayout) LayoutParams
        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(lp.topMargin);
        listener.sticker.setTag(saveViewModelResName);

    }

    /**
     * Same rule with 5 degrees: 20 becomes 25, or 15 while one axis is flipped.
     */
    @Override
    public void rotatePlus5(int position) {

        float rotation = listener.sticker.getRotation();
        int angle = 5;
        float rotationX = listener.sticker.getRotationX();
        float rotationY = listener.sticker.getRotationY();
        if ((rotationX == 180 && rotationY == 0) || (rotationX == 0 && rotationY == 180)) {
            angle =  -5;
            listener.sticker.setRotation(rotation + angle);
        }else{
            listener.sticker.setRotation(rotation + angle);
        }
        rotation = listener.sticker.getRotation();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        saveViewModelResName.setCurrentRotate(rotation);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();   //cast to parent(FrameLayout) LayoutParams
        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(lp.topMargin);
        listener.sticker.setTag(saveViewModelResName);

    }

    /**
     * Same rule with 1 degree: 20 becomes 21, or 19 while one axis is flipped.
     */
    @Override
    public void rotatePlus1(int position) {

        float rotation = listener.sticker.getRotation();
        int angle = 1;
        float rotationX = listener.sticker.getRotationX();
        float rotationY = listener.sticker.getRotationY();
        if ((rotationX == 180 && rotationY == 0) || (rotationX == 0 && rotationY == 180)) {
            angle =  -1;
            listener.sticker.setRotation(rotation + angle);
        }else{
            listener.sticker.setRotation(rotation + angle);
        }
        rotation = listener.sticker.getRotation();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        saveViewModelResName.setCurrentRotate(rotation);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();   //cast to parent(FrameLayout) LayoutParams
        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(lp.topMargin);
        listener.sticker.setTag(saveViewModelResName);

    }

    /**
     * Here the angle is subtracted, so in the flipped case the -45 turns into a turn of +45: a
     * rotation of 30 becomes 75 while one axis is flipped and -15 otherwise.
     */
    @Override
    public void rotateMinus45(int position) {

        float rotation = listener.sticker.getRotation();
        int angle = 45;
        float rotationX = listener.sticker.getRotationX();
        float rotationY = listener.sticker.getRotationY();
        if ((rotationX == 180 && rotationY == 0) || (rotationX == 0 && rotationY == 180)) {
            angle =  -45;
            listener.sticker.setRotation(rotation - angle);
        }else{
            listener.sticker.setRotation(rotation - angle);
        }
        rotation = listener.sticker.getRotation();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();   //cast to parent(FrameLayout) LayoutParams
        saveViewModelResName.setCurrentRotate(rotation);
        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(lp.topMargin);
        listener.sticker.setTag(saveViewModelResName);

    }

    /**
     * Subtracts 10 degrees, or adds 10 while one axis is flipped: 30 becomes 20 or 40.
     */
    @Override
    public void rotateMinus10(int position) {

        float rotation = listener.sticker.getRotation();
        int angle = 10;
        float rotationX = listener.sticker.getRotationX();
        float rotationY = listener.sticker.getRotationY();
        if ((rotationX == 180 && rotationY == 0) || (rotationX == 0 && rotationY == 180)) {
            angle =  -10;
            listener.sticker.setRotation(rotation - angle);
        }else{
            listener.sticker.setRotation(rotation - angle);
        }
        rotation = listener.sticker.getRotation();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        saveViewModelResName.setCurrentRotate(rotation);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();   //cast to parent(FrameLayout) LayoutParams
        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(lp.topMargin);
        listener.sticker.setTag(saveViewModelResName);

    }

    /**
     * Subtracts 5 degrees, or adds 5 while one axis is flipped: 30 becomes 25 or 35.
     */
    @Override
    public void rotateMinus5(int position) {

        float rotation = listener.sticker.getRotation();
        int angle = 5;
        float rotationX = listener.sticker.getRotationX();
        float rotationY = listener.sticker.getRotationY();
        if ((rotationX == 180 && rotationY == 0) || (rotationX == 0 && rotationY == 180)) {
            angle =  -5;
            listener.sticker.setRotation(rotation - angle);
        }else{
            listener.sticker.setRotation(rotation - angle);
        }
        rotation = listener.sticker.getRotation();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        saveViewModelResName.setCurrentRotate(rotation);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();   //cast to parent(FrameLayout) LayoutParams
        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(lp.topMargin);
        listener.sticker.setTag(saveViewModelResName);

    }

    /**
     * Subtracts 1 degree, or adds 1 while one axis is flipped: 30 becomes 29 or 31.
     */
    @Override
    public void rotateMinus1(int position) {

        float rotation = listener.sticker.getRotation();
        int angle = 1;
        float rotationX = listener.sticker.getRotationX();
        float rotationY = listener.sticker.getRotationY();
        if ((rotationX == 180 && rotationY == 0) || (rotationX == 0 && rotationY == 180)) {
            angle =  -1;
            listener.sticker.setRotation(rotation - angle);
        }else{
            listener.sticker.setRotation(rotation - angle);
        }
        rotation = listener.sticker.getRotation();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        saveViewModelResName.setCurrentRotate(rotation);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();   //cast to parent(FrameLayout) LayoutParams
        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(lp.topMargin);
        listener.sticker.setTag(saveViewModelResName);

    }

    @Override
    public void lock(int position) {

        // The id is stored as a string, the same form delete() later uses to remove it.
        listener.activity.selectedViewIds.add(String.valueOf(listener.sticker.getId()));
        // Removing the touch listener stops the sticker from being dragged while it is locked.
        listener.sticker.setOnTouchListener(null);
        // Taps now go to CurveTextEditClickListener, which holds this handler and so can reach the
        // same sticker.
        listener.sticker.setOnClickListener(new CurveTextEditClickListener(this));
        // The menu is closed before the lock icon is switched on for the sticker.
        TextElementMenuManager.getInstance().hide();
        listener.activity.toggleLockIcon(listener.sticker, true);

    }

    @Override
    public void delete(int position) {
        // A null sticker only closes the menu, since every later step needs the view.
        if (listener.sticker == null) {
            TextElementMenuManager.getInstance().hide();
            return;
        }

        // Drops the same string id that lock() adds, so a locked sticker leaves no entry behind in
        // selectedViewIds.
        if (listener.activity.selectedViewIds.contains(String.valueOf(listener.sticker.getId()))) {
            listener.activity.selectedViewIds.remove(String.valueOf(listener.sticker.getId()));
        }

        try {
            final ViewGroup parent = (ViewGroup) listener.sticker.getParent();

            // Removal is done later by CurveTextRemoveRunnable, posted on the parent with a 500 ms
            // delay, while the menu is hidden straight away. Any exception here, for example from
            // a sticker with no parent, is caught and ignored, and the menu is still closed.
            parent.postDelayed(new CurveTextRemoveRunnable(this, parent), 500);
        } catch (Throwable th) {
        }
        TextElementMenuManager.getInstance().hide();

    }

    /**
     * Stores the present margins and font size without changing them and asks applyCurveTextSize
     * to redraw from the record, so the sticker is rebuilt at its current size and place.
     */
    @Override
    public void zoomInWidthText(int position) {

        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();
        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(lp.topMargin);
        saveViewModelResName.setFontSize(listener.sticker.getFontSize());

        listener.activity.applyCurveTextSize(saveViewModelResName, listener.sticker);

    }

    @Override
    public void duplicate(int position) {

        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        // The clone carries every other saved field over from the original; only position, font
        // size, color and id are replaced on the copy.
        SaveViewModelResName copy = (SaveViewModelResName) saveViewModelResName.clone();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();
        // Each offset is 40 plus a random 0 to 39, so the copy lands 40 to 79 px right of and
        // below the original: a left margin of 100 becomes somewhere from 140 to 179.
        copy.setLeftMargin((lp.leftMargin+40)+new Random().nextInt(40));
        copy.setTopMargin((lp.topMargin+40)+new Random().nextInt(40));
        copy.setFontSize(listener.sticker.getFontSize());
        copy.setColor(listener.sticker.getColor());
        // A newly generated id keeps the copy from sharing the original's view id.
        copy.setViewId(ViewUtils.generateNewId(listener.activity.getApplicationContext()));
        // restoreView receives only the record, so the copy is built from saved state alone while
        // the original view and its tag are left unchanged.
        listener.activity.restoreView(copy);

    }

    @Override
    public void color(int position) {

        //if user not premium and count down
        if(!listener.activity.isSubscribed() && !listener.activity.isDaySubscribed()) {
            // The offline check comes before the counter is read and returns early, so an offline
            // user keeps all remaining RewardTime uses.
            if(!NetworkUtils.isNetworkConnected(listener.activity)){
                LayoutInflater inflater = (LayoutInflater) listener.activity.getLayoutInflater();
                View layout = inflater.inflate(R.layout.custom_toast,
                        (ViewGroup) listener.activity.findViewById(R.id.toast_layout));
                final Toast toast = new Toast(listener.activity);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView text = layout.findViewById(R.id.toast_message);
                text.setText("Network Offline !");
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();

                return;

            }
            // RewardTime is a stored count of free color uses for users with neither subscription;
            // when no value has been saved it reads as 0.
            int countDown = PrefsHelper.getInt(listener.activity.getApplicationContext(), "RewardTime", 0);
            // At zero or below the picker does not open: a long toast is shown and the
            // subscription dialog is opened instead.
            if (countDown <= 0) {
                LayoutInflater inflater = (LayoutInflater) listener.activity.getLayoutInflater();
                View layout = inflater.inflate(R.layout.custom_toast,
                        (ViewGroup) listener.activity.findViewById(R.id.toast_layout));
                final Toast toast = new Toast(listener.activity);
                toast.setGravity(Gravity.CENTER, 0, 0);
                TextView text = layout.findViewById(R.id.toast_message);
                text.setText("Require upgrade to premium !");
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
                listener.activity.showSubscriptionDialog(true);
                return;
            }
            // Each allowed use costs one before the picker opens, even if the user then closes it
            // without choosing; a count of 3 leaves 2.
            PrefsHelper.putInt(listener.activity.getApplicationContext(), "RewardTime", countDown-1);

        }

        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        // Subscribers arrive here directly. The picker starts from the stored color, or from
        // "#ffffffff" when none is saved, and the chosen color comes back through
        // CurveTextColorCallback.
        listener.activity.showColorPicker(new CurveTextColorCallback(this), saveViewModelResName.getColor()==null?"#ffffffff":saveViewModelResName.getColor());

    }

    @Override
    public void edit(int position) {

        // Text, font and id are handed to the dialog; the first argument is passed as null.
        String text = listener.sticker.getText().toString();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();

        listener.activity.showBubbleCurveDialogWithText(null, text, saveViewModelResName.getFont(), listener.sticker.getId());

    }

    @Override
    public void updateText(String text) {

        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        // The text goes into the tag first, because applyCurveText rebuilds the sticker from
        // the saved state.
        saveViewModelResName.setText(text);
        listener.activity.applyCurveText(saveViewModelResName, listener.sticker);

    }

    /**
     * Grows the font by 6 from the live view's size rather than the tag's: a font size of 20
     * becomes 26 before applyCurveTextSize redraws. No upper bound is checked.
     */
    @Override
    public void zoomInText2x(int position) {

        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();
        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(lp.topMargin);
        saveViewModelResName.setFontSize(listener.sticker.getFontSize()+6);

        listener.activity.applyCurveTextSize(saveViewModelResName, listener.sticker);

    }

    /**
     * Grows the font by 3 from the live view's size: 20 becomes 23, with the current margins saved
     * so the redraw keeps the sticker in place.
     */
    @Override
    public void zoomInText(int position) {

        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();
        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(lp.topMargin);
        saveViewModelResName.setFontSize(listener.sticker.getFontSize()+3);

        listener.activity.applyCurveTextSize(saveViewModelResName, listener.sticker);

    }

    @Override
    public void zoomOutText2x(int position) {

        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        // The floor is tested on the font size stored in the tag, while the new size below is
        // taken from the live view: a stored size of 11 stops here with a toast, while 12 passes
        // and, if the view also reports 12, gives 6.
        if(saveViewModelResName.getFontSize()< 12){
            LayoutInflater inflater = listener.activity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.custom_toast,
                    (ViewGroup) listener.activity.findViewById(R.id.toast_layout));
            final Toast toast = new Toast(listener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();
        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(lp.topMargin);
        saveViewModelResName.setFontSize(listener.sticker.getFontSize()-6);

        listener.activity.applyCurveTextSize(saveViewModelResName, listener.sticker);

    }

    @Override
    public void zoomOutText(int position) {

        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        // Same floor of 12 as zoomOutText2x with a step of 3: a size of 12 becomes 9, after which
        // further presses are refused while the tag holds 9.
        if(saveViewModelResName.getFontSize()< 12){
            LayoutInflater inflater = listener.activity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.custom_toast,
                    (ViewGroup) listener.activity.findViewById(R.id.toast_layout));
            final Toast toast = new Toast(listener.activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            TextView text = layout.findViewById(R.id.toast_message);
            text.setText("Max Zoom-Out !");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();
        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(lp.topMargin);
        saveViewModelResName.setFontSize(listener.sticker.getFontSize()-3);

        listener.activity.applyCurveTextSize(saveViewModelResName, listener.sticker);

    }

    @Override
    public void bringToTop(int position) {

        // bringToFront reorders the sticker among its siblings at once; the lines after it record
        // a z-index for the new order.
        listener.sticker.bringToFront();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        // The container's tag holds the highest z-index handed out so far as an Integer and must
        // already be set, or the cast and unboxing throw. With the container at 4 the sticker gets
        // 5 and the container moves to 5, so each raise sits above all earlier ones.
        saveViewModelResName.setzIndex((Integer)(listener.activity.stickerContainer.getTag())+1);
        listener.activity.stickerContainer.setTag(saveViewModelResName.getzIndex());
        listener.sticker.setTag(saveViewModelResName);

    }

    /**
     * Toggles the Y rotation between 0 and 180: a positive value loses 180 and anything else gains
     * 180, so 0 becomes 180 and 180 becomes 0. The rotate methods read this axis to choose the
     * sign of their turn.
     */
    @Override
    public void flipHorizontal(int position) {

        float rotationy = listener.sticker.getRotationY();
        if(rotationy > 0){
            listener.sticker.setRotationY(rotationy-180);

        }else {
            listener.sticker.setRotationY(rotationy+180);
        }
        rotationy = listener.sticker.getRotationY();
        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();

        saveViewModelResName.setRotationY(rotationy);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();   //cast to parent(FrameLayout) LayoutParams
        saveViewModelResName.setLeftMargin(lp.leftMargin); 
        saveViewModelResName.setTopMargin(lp.topMargin);
        listener.sticker.setTag(saveViewModelResName);

    }

    /**
     * Same toggle on the X axis: 0 becomes 180 and 180 becomes 0, stored in the tag together with
     * the current margins.
     */
    @Override
    public void flipVertical(int position) {

        float rotationx = listener.sticker.getRotationX();
        if(rotationx > 0){
            listener.sticker.setRotationX(rotationx-180);

        }else {
            listener.sticker.setRotationX(rotationx+180);
        }
        rotationx = listener.sticker.getRotationX();

        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();

        saveViewModelResName.setRotationX(rotationx);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listener.sticker.getLayoutParams();   //cast to parent(FrameLayout) LayoutParams
        saveViewModelResName.setLeftMargin(lp.leftMargin);
        saveViewModelResName.setTopMargin(lp.topMargin);
        listener.sticker.setTag(saveViewModelResName);

    }

    @Override
    public void flipLeftTopRight(int position) {

        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        // Stores the direction drawn (0: text on the top of the arc, 1: on the bottom) with the
        // current font size, so it survives saving.
        saveViewModelResName.setLeftTopRight(0);
        saveViewModelResName.setFontSize(listener.sticker.getFontSize());
        // restoreCurveTextStyleZero rebuilds the sticker from the record; unlike most actions,
        // margins are not refreshed from the params here, so the record carries whatever margins
        // were last stored.
        listener.activity.restoreCurveTextStyleZero(saveViewModelResName, listener.sticker);

    }

    /**
     * Counterpart of flipLeftTopRight: it stores 1 and the current font size, then rebuilds
     * through restoreCurveTextStyleOne, again with the last stored margins.
     */
    @Override
    public void flipLeftDownRight(int position) {

        SaveViewModelResName saveViewModelResName = (SaveViewModelResName) listener.sticker.getTag();
        saveViewModelResName.setLeftTopRight(1);
        saveViewModelResName.setFontSize(listener.sticker.getFontSize());
        listener.activity.restoreCurveTextStyleOne(saveViewModelResName, listener.sticker);

    }
}
