/*
 * Drives the portrait sticker editor under Robolectric the way a user would, through menu rows,
 * synthetic touches and the buttons of whichever element menu is attached to the content view.
 * Each test first calls open(), which builds the activity with an optional JSON design in the
 * "data" extra and then advances the paused main looper. Assertions read both the view's
 * FrameLayout margins and size and the SaveViewModelResName kept in its tag, so a passing check
 * shows the two agree. Credit, subscription and rating counters live in PrefsHelper preferences,
 * which tests seed before the step that reads them.
 */
package com.simple.design.material.activities;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.simple.design.material.R;
import com.simple.design.material.bubble.*;
import com.simple.design.material.dialogs.FavoriteGalleryDialog;
import com.simple.design.material.elementmenu.*;
import com.simple.design.material.helpers.ColorPickerDialog;
import com.simple.design.material.model.*;
import com.simple.design.material.utils2.*;
import com.simple.design.material.widgets.CurveTextView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.*;

import static com.simple.design.material.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Portrait editor (B1-B10, B13, B15, B16) driven through the views the user taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")   // on the default 470dp screen the bubble dialog's font list gets no height
public class LLStickerActivityTest {
    /**
     * Application context used by every preference helper; it is the same across open() and
     * recreate(), so stored values carry from one activity to the next within a test.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Controller of the latest activity; recreate() goes through it, and each open() replaces it.
     */
    private ActivityController<LLStickerActivity> controller;
    /**
     * Reassigned by open() and recreate(), so helpers read it fresh and never keep an older
     * instance.
     */
    private LLStickerActivity act;

    /**
     * The menu managers are singletons and lastClickId and animating are static, so their values
     * survive from one test to the next in the same JVM; clearing them first keeps one test's open
     * menu or stored click from leaking into the next.
     */
    @Before
    public void reset() {
        ElementMenuManager.getInstance().dismiss();
        ElementMenuManager.animating = false;
        TextElementMenuManager.getInstance().dismiss();
        LLStickerActivity.lastClickId = 0;
    }

    /**
     * setup() creates, starts and resumes the activity; the extra is attached only when a design
     * is given, so open(null) runs the no-data path.
     */
    private void open(String data) {
        Intent intent = new Intent(app, LLStickerActivity.class);
        controller = Robolectric.buildActivity(LLStickerActivity.class, data == null ? intent : intent.putExtra("data", data)).setup();
        act = controller.get();
        idle(2);
        // Drops intents queued during start-up, so started() later returns only what the test's
        // own clicks launched.
        shadowOf(act).clearNextStartedActivities();
    }

    /**
     * Destroys and rebuilds the activity as on a configuration change, which lets tests check that
     * placed stickers come back from saved state; act is re-read because the controller now holds
     * a new instance.
     */
    private void recreate() {
        controller.recreate();
        act = controller.get();
        idle(2);
    }

    /**
     * The main looper is paused under Robolectric, so posted and delayed work runs only when this
     * moves its clock forward by the given number of seconds.
     */
    private static void idle(int seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds)); }

    /**
     * The ids name an icon inside a menu row, so the click is sent to the icon's parent row rather
     * than to the icon itself.
     */
    private void menu(int id) {
        ((View) act.findViewById(id).getParent()).performClick();
        idle(2);
    }

    /**
     * One synthetic event at view-local (x, y) with zero times; the event is recycled because
     * MotionEvent objects come from a pool.
     */
    private static void touch(View v, int action, int x, int y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Down at the origin, a single move to (dx, dy) and up there, so a handler that moves by the
     * offset from the down point sees exactly dx and dy; with both zero this is the tap() below.
     */
    private static void drag(View v, int dx, int dy) {
        touch(v, MotionEvent.ACTION_DOWN, 0, 0);
        touch(v, MotionEvent.ACTION_MOVE, dx, dy);
        touch(v, MotionEvent.ACTION_UP, dx, dy);
        idle(1);
    }

    private static void tap(View v) { drag(v, 0, 0); }

    /**
     * Sent to the decor view so the window's own dispatch picks the receiver, like a tap on empty
     * canvas; there is no move, and (x, y) are window coordinates.
     */
    private void tapCanvas(int x, int y) {
        touch(act.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, x, y);
        touch(act.getWindow().getDecorView(), MotionEvent.ACTION_UP, x, y);
        idle(1);
    }

    /** Opens the sticker panel, picks the first frame icon and taps the canvas at (100, 150). */
    private ImageView placeSticker() {
        menu(add_sticker);
        ((RecyclerView) act.findViewById(image_gallery)).getChildAt(0).performClick();
        tapCanvas(100, 150);
        // A placed sticker is appended, so it is the container's last child.
        return (ImageView) last();
    }

    /**
     * On an empty container this asks for child -1, for which ViewGroup.getChildAt returns null
     * instead of throwing.
     */
    private View last() { return child(count() - 1); }
    private int count() { return act.stickerContainer.getChildCount(); }
    /**
     * Reward credit that the colour button spends; tests seed it with setCredit before pressing
     * btnColor.
     */
    private int credit() { return PrefsHelper.getInt(app, "RewardTime", 0); }
    private void setCredit(int credit) { PrefsHelper.putInt(app, "RewardTime", credit); }
    /**
     * Pops the next queued started intent, so each call consumes one; null when none is queued.
     */
    private Intent started() { return shadowOf(act).getNextStartedActivity(); }
    private View child(int i) { return act.stickerContainer.getChildAt(i); }

    /**
     * Looks through the content view's direct children for the attached menu, an ElementMenuView
     * for images or a TextElementMenu for curved text; null means no menu is open.
     */
    private View openMenu() {
        ViewGroup content = act.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View v = content.getChildAt(i);
            if (v instanceof ElementMenuView || v instanceof TextElementMenu) return v;
        }
        return null;
    }

    /**
     * The menu is found again for every button because a press can close or replace it; with no
     * menu open this throws NullPointerException.
     */
    private void press(int... buttons) {
        for (int b : buttons) {
            openMenu().findViewById(b).performClick();
            idle(1);
        }
    }

    /**
     * Every placed view carries its saved state as a SaveViewModelResName in its tag; a view
     * without one makes this throw.
     */
    private static SaveViewModelResName model(View v) { return (SaveViewModelResName) v.getTag(); }
    private static FrameLayout.LayoutParams lp(View v) { return (FrameLayout.LayoutParams) v.getLayoutParams(); }
    private androidx.fragment.app.Fragment fragment(String tag) { return act.getSupportFragmentManager().findFragmentByTag(tag); }
    /**
     * Null both when no fragment has the tag and when the fragment has no dialog, so a single null
     * check shows that a dialog is closed.
     */
    private Dialog dialog(String tag) { return fragment(tag) == null ? null : ((DialogFragment) fragment(tag)).getDialog(); }

    /**
     * Types into the dialog's input, idles so the list can refresh, then clicks the list's first
     * row; in these tests that adds a new sticker or updates the edited one.
     */
    private static void choose(Dialog d, String text, int list) {
        ((EditText) d.findViewById(text_input)).setText(text);
        idle(1);
        ((RecyclerView) d.findViewById(list)).getChildAt(0).performClick();
        idle(1);
    }

    /**
     * The new bubble TextView is the container's last child once the dialog's first row is chosen.
     */
    private TextView addBubble(String text) {
        menu(add_bubble);
        choose(dialog("BUBBLE_DIALOG"), text, recycle_bubble);
        return (TextView) last();
    }

    private CurveTextView addCurve(String text) {
        menu(add_curve);
        choose(dialog("BUBBLE_CURVE_DIALOG"), text, recycle_bubble);
        return (CurveTextView) last();
    }

    /**
     * Null unless the latest dialog is a ColorPickerDialog that is still showing, so null means
     * the colour button opened no picker or the picker has closed.
     */
    private static ColorPickerDialog picker() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof ColorPickerDialog && d.isShowing() ? (ColorPickerDialog) d : null;
    }

    /**
     * Sets alpha, red, green and blue, each 0 to 255, then presses OK; for example (255, 0, 128,
     * 0) gives 0xff008000, which b6 checks.
     */
    private static void pickColor(int a, int r, int g, int b) {
        int[] bars = {alphaSeekBar, redSeekBar, greenSeekBar, blueSeekBar}, values = {a, r, g, b};
        for (int i = 0; i < 4; i++) ((SeekBar) picker().findViewById(bars[i])).setProgress(values[i]);
        picker().findViewById(okColorButton).performClick();
        idle(1);
    }

    /**
     * Accepts either a standard toast or a custom one whose toast_message view holds the text.
     */
    private static boolean shown(String text) { return ShadowToast.showedToast(text) || ShadowToast.showedCustomToast(text, toast_message); }

    /**
     * The start time is 80 days back; 80 × 24 × 3600 × 1000 is 6,912,000,000 ms, above
     * Integer.MAX_VALUE, which is why the literal is 80L.
     */
    private void subscribe() {
        PrefsHelper.putInt(app, "subscription_type", 3);
        PrefsHelper.putLong(app, "subscription_time", System.currentTimeMillis() - 80L * 24 * 3600 * 1000);
    }

    /**
     * Only works for views whose background is a ColorDrawable; any other background throws
     * ClassCastException.
     */
    private static int background(View v) { return ((ColorDrawable) v.getBackground()).getColor(); }

    /** The view sits at (left, top), and the model in its tag holds that place and its rotation. */
    private static void assertAt(View v, int left, int top) {
        assertEquals(left, lp(v).leftMargin);
        assertEquals(top, lp(v).topMargin);
        assertEquals(left, model(v).getLeftMargin());
        assertEquals(top, model(v).getTopMargin());
        // Rotation is compared with zero tolerance, so a model that differs from the view by any
        // fraction of a degree fails.
        assertEquals(v.getRotation(), model(v).getCurrentRotate(), 0f);
    }

    /**
     * Records the margins before the action and expects exactly (dx, dy) added to them; passing
     * (0, 0) asserts that the action did not move the view.
     */
    private static void assertMoves(View v, Runnable action, int dx, int dy) {
        int left = lp(v).leftMargin, top = lp(v).topMargin;
        action.run();
        assertAt(v, left + dx, top + dy);
    }

    // ---- one test per job ----

    @Test
    public void b1OpensByAdsStateAndRestoresStateAndDataExtra() {
        // With no subscription and no data extra, the layout keeps the ad container.
        open(null);
        assertNotNull(act.findViewById(ad_view_container));
        ImageView sticker = placeSticker();
        // The sticker must come back from saved state with the same width and margins.
        recreate();
        assertEquals(1, count());
        assertEquals(lp(sticker).width, lp(last()).width);
        assertAt(last(), lp(sticker).leftMargin, lp(sticker).topMargin);

        // Subscribing before the next open() makes the new activity leave the ad container out.
        subscribe();
        // A design holding one entry that names a drawable, with an initWidth of 60 and a
        // topMargin of 9; the checks below show width and top margin come from those fields.
        open("{'background':'#ff112233','saveViewModelResNames':[{'resourceName':'ds_menu_fr1','stickerStyle':1,'initWidth':60,'topMargin':9}]}");
        assertNull(act.findViewById(ad_view_container));
        // 0xff112233 is the int form of the string '#ff112233'.
        assertEquals(0xff112233, background(act.stickerContainer));
        assertEquals(60, lp(last()).width);
        assertEquals(9, lp(last()).topMargin);
    }

    @Test
    public void b2PanelTabsAndPlacingAVectorSticker() {
        open(null);
        menu(add_sticker);
        View panel = act.findViewById(gallery_dialog_sticker_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The tabs are the siblings of frame_icon; clicking them from last to first leaves the
        // first tab selected for the colour check below.
        ViewGroup tabs = (ViewGroup) act.findViewById(frame_icon).getParent();
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {   // every tab lists icons that exist as drawables
            tabs.getChildAt(i).performClick();
            for (String name : act.stickerIcons) assertNotEquals(name, 0, act.getResources().getIdentifier(name, "drawable", act.getPackageName()));
        }
        assertEquals(Color.parseColor("#FF7F50"), ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
        idle(1);
        ((RecyclerView) act.findViewById(image_gallery)).getChildAt(0).performClick();
        // Picking an icon closes the panel before anything is placed.
        assertEquals(View.GONE, panel.getVisibility());

        // The sticker is centred on the tap at a quarter of the screen width; for example, with a
        // width of 1080 it is 270 wide and its left margin is 120 - 135 = -15.
        tapCanvas(120, 200);
        ImageView sticker = (ImageView) last();
        assertTrue(sticker.getDrawable() instanceof VectorDrawable);
        assertEquals(act.stickerIcons.get(0), model(sticker).getResourceName());
        assertEquals(AppConstants.screenWidth / 4, lp(sticker).width);
        assertAt(sticker, 120 - lp(sticker).width / 2, 200 - lp(sticker).height / 2);
        // A second canvas tap after the same pick must not place another sticker.
        tapCanvas(10, 10);
        assertEquals(1, count());   // one pick places one sticker
    }

    @Test
    public void b3DragMovesTheStickerAndATapOpensItsMenu() {
        open(null);
        ImageView sticker = placeSticker();
        // The drag moves margins and model by exactly (50, 30) and opens no menu; only the
        // following tap opens one.
        assertMoves(sticker, () -> drag(sticker, 50, 30), 50, 30);
        assertNull(openMenu());
        tap(sticker);
        assertTrue(openMenu() instanceof ElementMenuView);
        // Image stickers get the element menu with the text-edit button hidden.
        assertEquals(View.GONE, openMenu().findViewById(btnEditText).getVisibility());
    }

    @Test
    public void b4ImageMenuZoomMoveRotateFlipAlign() {
        open(null);
        ImageView sticker = placeSticker();
        tap(sticker);
        // Zoom counts tenths of initWidth; in-steps of 1, 2 and 4 give init × 17 / 10, e.g. 100
        // becomes 170, within 1 px for integer rounding.
        int init = model(sticker).getInitWidth();
        press(btnZoomIn, btnZoomIn2x, btnZoomIn4x);
        assertEquals(init + 7 * init / 10, lp(sticker).width, 1);
        // The matching out-steps return the count to 0 and the width to init.
        press(btnZoomOut, btnZoomOut2x, btnZoomOut4x);
        assertEquals(0, model(sticker).getZoomTimes());
        assertEquals(init, lp(sticker).width, 1);

        // Triples of button, expected dx and expected dy.
        int[] moves = {btnRight1px, 1, 0, btnRight5px, 5, 0, btnRight50px, 50, 0, btnLeft1px, -1, 0,
                btnLeft5px, -5, 0, btnLeft50px, -50, 0, btnBottom1px, 0, 1, btnBottom5px, 0, 5,
                btnBottom50px, 0, 50, btnTop1px, 0, -1, btnTop5px, 0, -5, btnTop50px, 0, -50};
        for (int i = 0; i < moves.length; i += 3) {
            // Copied to a local because the lambda needs an effectively final value; the loop
            // index is not.
            int button = moves[i];
            assertMoves(sticker, () -> press(button), moves[i + 1], moves[i + 2]);
        }
        // Pairs of button and expected change in degrees, measured against the view's rotation
        // before each press.
        int[] turns = {btnRotatePlus1, 1, btnRotatePlus5, 5, btnRotatePlus10, 10, btnRotatePlus45, 45,
                btnRotateMinis1, -1, btnRotateMinis5, -5, btnRotateMinis10, -10, btnRotateMinis45, -45};
        for (int i = 0; i < turns.length; i += 2) {
            float before = sticker.getRotation();
            press(turns[i]);
            assertEquals(before + turns[i + 1], model(sticker).getCurrentRotate(), 0f);
        }
        press(btnFlitHorizontal, btnRotatePlus10, btnFlitVetical);   // mirrored once, "plus" turns back
        // The eight turns above sum to 0, so after the horizontal flip the +10 press leaves -10;
        // each flip stores 180 on its own axis in the model.
        assertEquals(-10f, sticker.getRotation(), 0f);
        assertEquals(180f, model(sticker).getRotationY(), 0f);
        assertEquals(180f, model(sticker).getRotationX(), 0f);

        // Horizontal alignment is bounded by AppConstants.screenWidth and vertical alignment by
        // the canvas height; the centre uses integer halves, so odd sizes round down.
        int w = lp(sticker).width, h = lp(sticker).height, canvas = act.stickerContainer.getHeight(), top = lp(sticker).topMargin;
        press(btnLeft);
        assertAt(sticker, 0, top);
        press(btnTop);
        assertAt(sticker, 0, 0);
        press(btnRight, btnBottom);
        assertAt(sticker, AppConstants.screenWidth - w, canvas - h);
        press(btnCenterX, btnCenterY);
        assertAt(sticker, AppConstants.screenWidth / 2 - w / 2, canvas / 2 - h / 2);
    }

    @Test
    public void b4ImageMenuDuplicateTopLockColourDelete() {
        open(null);
        ImageView sticker = placeSticker();
        tap(sticker);
        press(btnDuplicate);
        View copy = last();
        assertEquals(model(sticker).getResourceName(), model(copy).getResourceName());
        // The duplicate is placed at least 20 and at most 59 pixels below the original.
        int dy = lp(copy).topMargin - lp(sticker).topMargin;
        assertTrue(dy >= 20 && dy < 60);
        // On-top moves the original to the last child and gives it the higher zIndex.
        press(btnOnTop);
        assertSame(sticker, last());
        assertTrue(model(sticker).getzIndex() > model(copy).getzIndex());

        press(btnLock);
        View lock = act.findViewById(lock_icon);
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertMoves(sticker, () -> drag(sticker, 60, 0), 0, 0);   // locked: no drag, and a tap opens no menu
        assertNull(openMenu());
        // Clicking the lock icon hides it, reopens the menu and leaves no view selected.
        lock.performClick();
        idle(1);
        assertEquals(View.GONE, lock.getVisibility());
        assertNotNull(openMenu());   // unlocking replays the tap
        assertTrue(act.selectedViewIds.isEmpty());

        // One credit is spent when btnColor is pressed, before any colour is picked.
        setCredit(1);
        press(btnColor);
        assertEquals(0, credit());
        pickColor(255, 255, 0, 0);
        assertEquals("#ffff0000", model(sticker).getColor());
        // The colour is applied as an SRC_ATOP filter, which tints only the drawable's drawn
        // pixels.
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP), sticker.getColorFilter());
        // Delete removes the selected original and leaves the copy as the only child.
        press(btnDelete);
        assertEquals(1, count());
        assertSame(copy, last());
    }

    @Test
    public void b5PickedPhotoIsSavedAndRestoresWithItsSize() throws Exception {
        // AsyncTask work runs inline, so the photo is decoded and stored before the checks that
        // follow.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        open(null);
        menu(add_image);
        // Add-image starts a pick for result; the same intent is answered below with a content
        // URI.
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 2000 by 1500 PNG, so the fitted size and the 4:3 ratio can be checked.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(2000, 1500, 1), "png", png);
        Uri uri = Uri.parse("content://media/photo/1");
        // The shadow resolver serves these PNG bytes for the URI, standing in for the gallery's
        // reply.
        shadowOf(act.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle(1);

        // The photo is stored under the id held in maxId: as the model's resource name, as a
        // filename preference and as a file of that name in the files directory.
        String id = String.valueOf(PrefsHelper.getInt(app, "maxId", 0));
        assertEquals(id, model(last()).getResourceName());
        assertEquals(id, PrefsHelper.getString(app, "filename" + id));
        assertTrue(new File(app.getFilesDir(), id).length() > 0);
        int w = lp(last()).width, h = lp(last()).height;   // shrunk by 8/9 steps to fit the screen
        // The fit keeps the image on screen and no narrower than 8/9 of the screen width, with the
        // 2000/1500 ratio of about 1.33 kept within 0.05.
        assertTrue(w <= AppConstants.screenWidth && h <= AppConstants.screenHeight && w >= AppConstants.screenWidth * 8 / 9);
        assertEquals(2000f / 1500, (float) w / h, 0.05f);

        // After recreation the file is reloaded at the stored size, and the drawable's intrinsic
        // width equals the layout width.
        recreate();
        assertEquals(w, lp(last()).width);
        assertEquals(h, lp(last()).height);
        assertEquals(w, ((ImageView) last()).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void b6BackgroundColourFromBarsPresetsAndRecentColours() {
        open(null);
        menu(select_color);
        pickColor(255, 0, 128, 0);
        // The background colour goes to both the sticker container and the outer container_all.
        assertEquals(0xff008000, background(act.stickerContainer));
        assertEquals(0xff008000, background(act.findViewById(container_all)));
        // It is also recorded among recent colours as a lowercase #aarrggbb string.
        assertTrue(PrefsHelper.getString(app, "recent_color").contains("#ff008000"));

        menu(select_color);
        // On reopening, the hex field shows the current colour without the hash.
        assertEquals("ff008000", ((TextView) picker().findViewById(codHex)).getText().toString());
        assertTrue(picker().findViewById(container).getWidth() > app.getResources().getDisplayMetrics().widthPixels / 2);
        // Exactly one recent colour has been recorded so far.
        assertEquals(1, ((RecyclerView) picker().findViewById(recycle_recent_color)).getAdapter().getItemCount());
        ((RecyclerView) picker().findViewById(color_template)).getChildAt(1).performClick();
        idle(1);
        // The second preset changes backgroundColor, a colour string that Color.parseColor reads.
        assertNotEquals("#ff008000", act.backgroundColor);
        assertEquals(Color.parseColor(act.backgroundColor), background(act.stickerContainer));
    }

    @Test
    public void b7BubbleTextAndItsMenu() {
        open(null);
        // long enough for the host's stand-in text measure (a pixel a letter) to pass the zoom-out limit
        String hello = "Hello, a bubble text long enough to be measured under the host!";
        TextView text = addBubble(hello);
        assertEquals(hello, text.getText().toString());
        // New bubbles start in AppConstants.marketingInlineFont.
        assertEquals(AppConstants.marketingInlineFont, model(text).getFont());
        tap(text);
        // Text stickers show the edit button that the image menu hides.
        assertEquals(View.VISIBLE, openMenu().findViewById(btnEditText).getVisibility());
        float size = text.getTextSize();
        press(btnZoomIn, btnZoomIn2x, btnZoomIn4x, btnZoomOut4x);
        // The three zoom-ins and one zoom-out add 9 to the text size in total, and the model's
        // font size follows the view.
        assertEquals(size + 9, text.getTextSize(), 0.01f);
        assertEquals(size + 9, model(text).getFontSize(), 0.01f);
        // Rotation leaves the margins alone, so only the 50 and 5 pixel moves show.
        assertMoves(text, () -> press(btnRight50px, btnBottom5px, btnRotatePlus45), 50, 5);

        // Editing reuses the bubble dialog and updates the same view; the count stays at one.
        press(btnEditText);
        choose(dialog("BUBBLE_DIALOG"), "Bye", recycle_bubble);
        assertEquals(1, count());
        assertEquals("Bye", model(text).getText());

        setCredit(1);
        press(btnColor);
        pickColor(255, 0, 0, 255);
        assertEquals(Color.BLUE, text.getCurrentTextColor());
        assertEquals("#ff0000ff", model(text).getColor());
        // The duplicate copies both text and size.
        press(btnDuplicate);
        TextView copy = (TextView) last();
        assertEquals("Bye", copy.getText().toString());
        assertEquals(text.getTextSize(), copy.getTextSize(), 0.01f);
        press(btnLock);
        act.findViewById(lock_icon).performClick();
        idle(1);
        assertNotNull(openMenu());
        press(btnDelete);
        assertEquals(1, count());
        assertSame(copy, last());
    }

    @Test
    public void b8EmojiBecomesATextSticker() {
        open(null);
        // The emoji row opens an EmojiDialog under the same tag as the bubble dialog.
        menu(add_emotion);
        assertTrue(fragment("BUBBLE_DIALOG") instanceof EmojiDialog);
        ((RecyclerView) dialog("BUBBLE_DIALOG").findViewById(recycle_emotion)).getChildAt(2).performClick();
        idle(1);
        assertEquals("\uD83D\uDE02", ((TextView) last()).getText().toString());
        // The chosen emoji becomes a TextView whose text is the emoji, with sticker style 0.
        assertEquals(0, model(last()).getStickerStyle());
    }

    @Test
    public void b9CurvedTextAndItsMenu() throws InterruptedException {
        open(null);
        CurveTextView curve = addCurve("Arc");
        tap(curve);
        press(btnZoomOutText);   // a new curve stores its size, so Text- works at once
        // A single Text- press takes 3 off defaultFontSize.
        assertEquals(LLStickerActivity.defaultFontSize - 3, curve.getFontSize());
        ((EditText) openMenu().findViewById(change_text_curve)).setText("Live");
        // Typing in the menu's field updates the curve and its model straight away, with no
        // confirm step.
        assertEquals("Live", curve.getText());
        assertEquals("Live", model(curve).getText());
        EditText input = openMenu().findViewById(change_text_curve);
        Thread.sleep(400);   // the menu times edits by the wall clock
        input.setText("Old");   // within 500 ms of "Live": held back
        Thread.sleep(150);
        input.setText("New");   // 550 ms after "Live": goes out at once, and "Old" is dropped
        idle(1);
        // Only "New" reaches the curve; the held-back "Old" never replaces it.
        assertEquals("New", curve.getText());
        press(btnEditText);
        choose(dialog("BUBBLE_CURVE_DIALOG"), "Edited", recycle_bubble);
        assertEquals(1, count());
        assertEquals("Edited", model(curve).getText());

        // Zoom on a curve scales its width in tenths: defaultTextWidth × 11 / 10, e.g. 200 becomes
        // 220.
        press(btnZoomIn);
        assertEquals(LLStickerActivity.defaultTextWidth * 11 / 10, lp(curve).width);
        // From defaultFontSize - 3, these three presses add 6 in total, reaching defaultFontSize +
        // 3.
        press(btnZoomInText, btnZoomInText2x, btnZoomOutText);
        assertEquals(LLStickerActivity.defaultFontSize + 3, curve.getFontSize());
        press(btnLeftDownRight);
        assertEquals(1, model(curve).getLeftTopRight());
        // 50 - 1 = 49 across and 5 - 1 = 4 down; the 10 degree turn moves nothing.
        assertMoves(curve, () -> press(btnRight50px, btnBottom5px, btnLeft1px, btnTop1px, btnRotatePlus10), 49, 4);
        assertEquals(10f, curve.getRotation(), 0f);
        press(btnLeft, btnBottom);
        assertAt(curve, 0, act.stickerContainer.getHeight() - curve.getHeight());
        press(btnRight);   // the right edge keeps the bottom place
        // Right alignment uses the measured width, while bottom alignment uses the laid-out
        // height.
        assertAt(curve, AppConstants.screenWidth - curve.getMeasuredWidth(), act.stickerContainer.getHeight() - curve.getHeight());

        setCredit(1);
        press(btnColor);
        pickColor(255, 255, 0, 0);
        assertEquals("#ffff0000", model(curve).getColor());
        press(btnDuplicate);
        CurveTextView copy = (CurveTextView) last();
        assertEquals("Edited", copy.getText());
        // The copy carries the picked colour as well as the text.
        assertEquals("#ffff0000", copy.getColor());
        press(btnLock);
        View lock = act.findViewById(lock_icon);
        // Locking a curve closes its menu until the lock icon is clicked.
        assertNull(openMenu());
        lock.performClick();
        idle(1);
        assertEquals(View.GONE, lock.getVisibility());
        assertTrue(openMenu() instanceof TextElementMenu);
        press(btnDelete);
        assertEquals(1, count());
        assertSame(copy, last());
    }

    @Test
    public void b10SaveWritesTheJpegAndTheDesignThenOpensTheGallery() {
        open(null);
        placeSticker();
        menu(save_btn);
        // Saving writes into Vintage_Design under the external cache directory.
        File[] saved = new File(act.getExternalCacheDir(), "Vintage_Design").listFiles();
        assertEquals(1, saved.length);
        // The image name is Vintage_P_ followed by digits and .jpg, and the file is not empty.
        assertTrue(saved[0].getName().matches("Vintage_P_\\d+\\.jpg") && saved[0].length() > 0);
        // The design JSON is stored in preferences under the file name without .jpg and parses
        // back with one saved view.
        String design = PrefsHelper.getString(app, saved[0].getName().replace(".jpg", ""));
        assertEquals(1, new Gson().fromJson(design, SaveViewGeneralModelResName.class).getSaveViewModelResNames().size());
        // The toast text ends with the absolute path of the saved file.
        assertTrue(shown("Save Succesful on " + saved[0].getAbsolutePath()));
        // The gallery dialog then opens under the tag "Image Dialog".
        assertTrue(fragment("Image Dialog") instanceof FavoriteGalleryDialog);
    }

    @Test
    public void b13ClearAllShareAndRate() {
        open(null);
        placeSticker();
        addBubble("Hi");
        // Clear all removes every sticker, whatever its kind.
        menu(clear_all_btn);
        assertEquals(0, count());

        menu(share);
        // The started intent carries the send intent in EXTRA_INTENT, the way a chooser does.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.simple.design.material"));

        menu(more);
        // The More dialog's rate row opens the store page for the package through a market URI.
        dialog("MORE_DIALOG").findViewById(select_rate).performClick();
        assertEquals("market://details?id=com.simple.design.material", started().getDataString());
    }

    @Test
    public void b15BackClosesPanelThenRatesEveryFourthTimeElseExits() {
        open(null);
        menu(add_sticker);
        act.onBackPressed();
        // The first back closes the sticker panel and leaves the activity running; only the second
        // back finishes it.
        assertEquals(View.GONE, act.findViewById(gallery_dialog_sticker_view).getVisibility());
        assertFalse(act.isFinishing());
        act.onBackPressed();
        assertTrue(act.isFinishing());

        // With countNotRating at 2, the next back shows the rating dialog instead of finishing and
        // raises the count to 3.
        PrefsHelper.putInt(app, "countNotRating", 2);
        open(null);
        act.onBackPressed();
        assertFalse(act.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(starFive));
        assertEquals(3, PrefsHelper.getInt(app, "countNotRating", 0));
    }

    @Test
    public void b16RatingStarsStoreTheChoiceAndOpenTheStoreFromTwo() {
        PrefsHelper.putInt(app, "countNotRating", 2);
        open(null);
        act.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        // One star only records rate_ok = 1 and starts nothing.
        rating.findViewById(starOne).performClick();
        assertEquals(1, PrefsHelper.getInt(app, "rate_ok", 0));
        assertNull(started());
        // Two stars record 2 and open the store page, while ratingBefore stays false until five
        // stars are chosen.
        rating.findViewById(starTwo).performClick();
        assertEquals(2, PrefsHelper.getInt(app, "rate_ok", 0));
        assertEquals("market://details?id=com.simple.design.material", started().getDataString());
        assertFalse(PrefsHelper.getBoolean(app, "ratingBefore", false));
        rating.findViewById(starFive).performClick();
        assertTrue(PrefsHelper.getBoolean(app, "ratingBefore", false));
        // btnYes finishes the activity.
        rating.findViewById(btnYes).performClick();
        assertTrue(act.isFinishing());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void imageZoomStopsAtTheScreenLimits() {
        open(null);
        ImageView sticker = placeSticker();
        tap(sticker);
        // Zooms in by 4x steps until the maximum toast shows, capped at 100 presses so that a
        // missing toast fails the test instead of looping forever.
        for (int n = 0; !shown("Max Zoom-In !") && n < 100; n++) press(btnZoomIn4x);
        // At the limit the height is at least 1.41 screen heights.
        assertTrue(lp(sticker).height >= AppConstants.screenHeight * 1.41);
        int zoom = model(sticker).getZoomTimes(), h = lp(sticker).height;
        // Further zoom-ins change neither the size nor the zoom count.
        press(btnZoomIn, btnZoomIn2x);
        assertEquals(h, lp(sticker).height);
        assertEquals(zoom, model(sticker).getZoomTimes());

        for (int n = 0; !shown("Max Zoom-Out !") && n < 100; n++) press(btnZoomOut4x);
        int w = lp(sticker).width;
        zoom = model(sticker).getZoomTimes();
        // The smallest width is above zero and under a twentieth of the screen height.
        assertTrue(w > 0 && w < AppConstants.screenHeight / 20);
        press(btnZoomOut, btnZoomOut2x);
        assertEquals(w, lp(sticker).width);
        // Width stays tied to the count: initWidth × (10 + zoom) / 10, so 100 with a zoom of -9
        // gives 10.
        assertEquals(model(sticker).getInitWidth() * (10 + zoom) / 10, w, 1);
    }

    @Test
    public void savedDesignReloadsAsDesigned() {
        open(null);
        // Three credits pay for the three colour changes below.
        setCredit(3);
        ImageView image = placeSticker();
        tap(image);
        // The last button opens the picker, which pickColor then answers.
        press(btnZoomIn2x, btnRotatePlus10, btnFlitHorizontal, btnRight5px, btnColor);
        pickColor(255, 0, 255, 0);
        press(btnCancel);
        TextView text = addBubble("Bubble");
        tap(text);
        press(btnZoomIn4x, btnRotateMinis5, btnBottom50px, btnColor);
        pickColor(255, 255, 255, 0);
        press(btnCancel);
        CurveTextView curve = addCurve("Curve");
        tap(curve);
        press(btnZoomIn2x, btnZoomInText, btnLeftDownRight, btnRotatePlus45, btnColor);
        pickColor(255, 0, 0, 255);
        drag(curve, 30, 40);
        menu(select_color);
        // Bars of 10, 20 and 30 give #ff0a141e, which is checked after the reload.
        pickColor(255, 10, 20, 30);
        menu(save_btn);
        // The first file in the folder is the image just saved; its name without .jpg is the
        // preference key of the design.
        String name = new File(act.getExternalCacheDir(), "Vintage_Design").listFiles()[0].getName().replace(".jpg", "");
        View[] before = {image, text, curve};

        // A fresh activity with no data, so everything checked below must come from loadDesign.
        open(null);
        act.loadDesign(name, null);   // what "edit" in the saved image's detail calls
        idle(1);
        assertEquals(3, count());
        assertEquals("#ff0a141e", act.backgroundColor);
        // Children come back in saved order (image, bubble, curve) with the same class, place,
        // rotation and colour; the width check skips the bubble at index 1.
        for (int i = 0; i < 3; i++) {
            View a = before[i], b = child(i);
            assertSame(a.getClass(), b.getClass());
            assertAt(b, lp(a).leftMargin, lp(a).topMargin);
            assertEquals(a.getRotation(), b.getRotation(), 0f);
            assertEquals(a.getRotationY(), b.getRotationY(), 0f);
            if (i != 1) assertEquals(lp(a).width, lp(b).width, 1);
            assertEquals(model(a).getColor(), model(b).getColor());
        }
        assertEquals(image.getColorFilter(), ((ImageView) child(0)).getColorFilter());
        TextView t = (TextView) child(1);
        assertEquals(text.getTextSize(), t.getTextSize(), 0.01f);
        assertEquals(text.getCurrentTextColor(), t.getCurrentTextColor());
        CurveTextView c = (CurveTextView) child(2);
        assertEquals("Curve", c.getText());
        assertEquals(curve.getFontSize(), c.getFontSize());
        assertEquals(curve.getColor(), c.getColor());
        // The curve's direction setting survives the save and reload.
        assertEquals(1, model(c).getLeftTopRight());
    }

    @Test
    public void restoredImageMenuWorksAndUnlockGivesTheDragBack() {
        // A sticker restored by recreate() must answer the menu like a newly placed one: duplicate
        // and on-top work, and unlocking gives back dragging.
        open(null);
        placeSticker();
        recreate();
        ImageView restored = (ImageView) last();
        tap(restored);
        press(btnDuplicate, btnOnTop);
        assertSame(restored, last());
        press(btnLock);
        tap(restored);
        act.findViewById(lock_icon).performClick();
        idle(1);
        assertMoves(restored, () -> drag(restored, 40, 0), 40, 0);
    }

    @Test
    public void oldFormatDesignIsConverted() {
        // The frame's numeric resource id, which the old format stores instead of a name.
        int frame = app.getResources().getIdentifier("ds_menu_fr1", "drawable", app.getPackageName());
        // Old saves use saveViewModels with resourceId, originalWidth and originalHeight; the
        // first entry is an image and the second a text.
        open("{'background':'#ff445566','saveViewModels':[{'resourceId':" + frame + ",'stickerStyle':1,'originalWidth':50,"
                + "'originalHeight':40,'leftMargin':11,'zoomTimes':2,'currentRotate':30},{'text':'Old','font':'verdana','fontSize':40}]}");
        assertEquals("#ff445566", act.backgroundColor);
        assertEquals(2, count());
        // originalWidth 50 with zoomTimes 2 gives 50 × 12 / 10 = 60, the same tenths rule the zoom
        // tests show.
        assertEquals(60, lp(child(0)).width);
        assertEquals(11, lp(child(0)).leftMargin);
        assertEquals(30f, child(0).getRotation(), 0f);
        // The numeric id is turned back into a drawable name in the model.
        assertEquals(frame, act.getResources().getIdentifier(model(child(0)).getResourceName(), "drawable", act.getPackageName()));
        assertEquals("Old", ((TextView) child(1)).getText().toString());
        assertEquals(40f, ((TextView) child(1)).getTextSize(), 0.01f);
    }

    @Test
    public void textDialogsIgnoreASecondTapWithinOneSecond() {
        open(null);
        // Both rows are clicked back to back, well inside the one-second guard.
        View bubble = (View) act.findViewById(add_bubble).getParent(), emoji = (View) act.findViewById(add_emotion).getParent();
        bubble.performClick();
        emoji.performClick();
        // The second click only shows the waiting toast, so the bubble dialog is the one that
        // opens.
        assertTrue(shown("Waiting..."));
        idle(1);
        assertTrue(fragment("BUBBLE_DIALOG") instanceof BubbleTextDialog);
        dialog("BUBBLE_DIALOG").findViewById(btnOk).performClick();
        idle(1);
        assertNull(dialog("BUBBLE_DIALOG"));
        act.lastClickTime -= 1000;   // the guard reads the wall clock, which the looper does not drive
        emoji.performClick();
        idle(1);
        assertTrue(fragment("BUBBLE_DIALOG") instanceof EmojiDialog);
    }

    @Test
    public void offlineItemsAreRefusedAndColourNeedsNetworkAndCreditOrSubscription() {
        open(null);
        View[] stickers = {placeSticker(), addBubble("Text"), addCurve("Curve")};
        for (View v : stickers) {   // no credit: the purchase dialog instead of the picker
            tap(v);
            press(btnColor);
            assertNull(picker());
            assertTrue(shown("Require upgrade to premium !"));
            ((DialogFragment) fragment("Subscriptions")).dismiss();
            press(btnCancel);
        }
        // With no active network the gated items below are refused.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowToast.reset();
        // Each of the four gated items is refused with one toast, four in all, and none of them
        // opens its panel or dialog.
        for (int item : new int[]{add_sticker, add_curve, add_bubble, add_emotion}) menu(item);
        assertEquals(View.GONE, act.findViewById(gallery_dialog_sticker_view).getVisibility());
        assertNull(dialog("BUBBLE_CURVE_DIALOG"));
        assertNull(dialog("BUBBLE_DIALOG"));
        assertEquals(4, ShadowToast.shownToastCount());
        setCredit(5);
        // With credit but no network the picker stays closed, and the credit is not spent.
        for (View v : stickers) {
            tap(v);
            press(btnColor, btnCancel);
            assertNull(picker());
        }
        assertTrue(shown("Network Offline !"));
        assertEquals(5, credit());
        menu(add_image);   // not gated
        assertEquals(Intent.ACTION_PICK, shadowOf(act).getNextStartedActivityForResult().intent.getAction());

        subscribe();   // a subscriber changes colours without spending credit
        tap(stickers[0]);
        press(btnColor);
        // A subscriber's colour press opens the picker, and the credit stays at 5.
        assertNotNull(picker());
        assertEquals(5, credit());
    }
}
