/*
 * Tests the landscape editor end to end under the land qualifier. Each test opens
 * LLStickerActivityLandScape with an intent and drives it with taps, synthetic touches, dialog
 * fields and direct activity results. It then checks the views on canvasGroup, the
 * SaveViewModelResName each view carries as its tag, preferences and started intents. Static state
 * in menu managers, the last click id, billing products and FileProvider caches outlives a single
 * test, so resetStatics clears it before and after each one. Every action is followed by one
 * second of looper time.
 */
package com.simple.design.material.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.google.gson.Gson;
import com.simple.design.material.R;
import com.simple.design.material.dialogs.ImageDetailDialog;
import com.simple.design.material.dialogs.PurchaseDialog;
import com.simple.design.material.elementmenu.ElementMenuManager;
import com.simple.design.material.elementmenu.TextElementMenuManager;
import com.simple.design.material.helpers.ColorPickerDialog;
import com.simple.design.material.icons.MaterialIconLists;
import com.simple.design.material.model.ExpImpObj;
import com.simple.design.material.model.SaveViewGeneralModel;
import com.simple.design.material.model.SaveViewGeneralModelResName;
import com.simple.design.material.model.SaveViewModel;
import com.simple.design.material.model.SaveViewModelResName;
import com.simple.design.material.model.TextCurveModel;
import com.simple.design.material.utils2.PrefsHelper;
import com.simple.design.material.widgets.CurveTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job D1: the landscape editor through its own LandScape* helpers and StickerMenuCallback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class LLStickerActivityLandScapeTest {
    /**
     * ctl is kept so tests can recreate the activity; act is replaced after every open or
     * recreate.
     */
    private ActivityController<LLStickerActivityLandScape> ctl;
    private LLStickerActivityLandScape act;

    /** Static state shared with other tests: menus, the pending sticker, store products, FileProvider roots. */
    @Before
    @After
    public void resetStatics() throws Exception {
        // The menu managers are singletons, so dismissing them and clearing animating keeps one
        // test's menu or animation flag out of the next.
        ElementMenuManager.getInstance().dismiss();
        ElementMenuManager.animating = false;
        TextElementMenuManager.getInstance().dismiss();
        // lastClickId is static on the activity and would otherwise keep the previous test's
        // value.
        LLStickerActivityLandScape.lastClickId = 0;
        // AsyncTasks run on the calling thread, so saves and loads finish within the tap that
        // starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Both fields are private statics reached by reflection; one holds a map and the other a
        // collection, and each is emptied so products and FileProvider roots from earlier tests
        // don't leak in.
        for (Field f : new Field[]{BillingClient.class.getDeclaredField("storeProducts"), FileProvider.class.getDeclaredField("sCache")}) {
            f.setAccessible(true);
            Object o = f.get(null);
            if (o instanceof Map) ((Map<?, ?>) o).clear(); else ((Collection<?>) o).clear();
        }
    }

    /**
     * open replaces both ctl and act, and one second of idling after setup lets layout and posted
     * loading finish.
     */
    private void open(Intent intent) {
        ctl = Robolectric.buildActivity(LLStickerActivityLandScape.class, intent).setup();
        act = ctl.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void tap(int id) {
        tap(act.findViewById(id));
    }

    private static void tap(View v) {
        v.performClick();
        idle();
    }

    /**
     * Each canvas view carries its saved state as a SaveViewModelResName tag, and the tests assert
     * on it to check what would be saved.
     */
    private static SaveViewModelResName model(View v) {
        return (SaveViewModelResName) v.getTag();
    }

    /**
     * Tests read margins through this cast, so canvas children are expected to use FrameLayout
     * params.
     */
    private static FrameLayout.LayoutParams lp(View v) {
        return (FrameLayout.LayoutParams) v.getLayoutParams();
    }

    /**
     * Tests treat the last child as the element just added.
     */
    private View last() {
        return act.canvasGroup.getChildAt(act.canvasGroup.getChildCount() - 1);
    }

    private Fragment fragment(String tag) {
        return act.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A touch on the view, or on the window when view is null. */
    private void touch(View view, int action, int x, int y) {
        // Down time, event time and meta state are all 0; only the action and the position vary.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        if (view == null) act.dispatchTouchEvent(e); else view.dispatchTouchEvent(e);
        idle();
    }

    /** Sticker panel, animal tab, its first icon, then a tap on the empty canvas at (200, 150). */
    private View placeSticker() {
        // The icon is picked first, so the later tap on the empty canvas at (200, 150) places it
        // there.
        tap(R.id.menu_sticker);
        tap(R.id.animal_icon);
        tap(((RecyclerView) act.findViewById(R.id.image_gallery)).getChildAt(0));
        touch(null, MotionEvent.ACTION_DOWN, 200, 150);
        touch(null, MotionEvent.ACTION_UP, 200, 150);
        return last();
    }

    /**
     * Builds a minimal new-format design: one Augusta text at size 30 on background #ff224466,
     * serialised with Gson like a saved design.
     */
    private static String design(String text) {
        SaveViewModelResName m = new SaveViewModelResName();
        m.setText(text);
        m.setFont("Augusta");
        m.setFontSize(30);
        SaveViewGeneralModelResName g = new SaveViewGeneralModelResName();
        g.setSaveViewModelResNames(new ArrayList<>(Collections.singletonList(m)));
        g.setBackground("#ff224466");
        return new Gson().toJson(g);
    }

    /** Types text into the bubble or curve dialog and taps its first font row. */
    private void chooseFont(String tag, String text) {
        // The fields are read from the fragment's view, so the dialog must already be shown under
        // tag.
        View root = fragment(tag).getView();
        ((EditText) root.findViewById(R.id.text_input)).setText(text);
        // Idling before the tap lets the font rows pick up the typed text.
        idle();
        tap(((RecyclerView) root.findViewById(R.id.recycle_bubble)).getChildAt(0));
    }

    private static void pickColour(String hex) {
        // The colour dialog is a plain Dialog found as the latest one shown; the hex goes into
        // codHex without a leading #, so ff00ff00 is later stored as #ff00ff00.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ColorPickerDialog);
        ((EditText) dialog.findViewById(R.id.codHex)).setText(hex);
        tap(dialog.findViewById(R.id.okColorButton));
    }

    /** B1: ads layout, the "data" extra, the design kept across a restart; no-ads layout for subscribers. */
    @Test
    public void openLoadsDataExtraAndRestoresState() {
        // The data extra carries a design JSON that should load as one text on a #ff224466
        // background.
        open(new Intent().putExtra("data", design("Hello")));
        assertNotNull(act.findViewById(R.id.ad_view_container));
        assertEquals("Hello", ((TextView) act.canvasGroup.getChildAt(0)).getText().toString());
        assertEquals(0xff224466, ((ColorDrawable) act.canvasGroup.getBackground()).getColor());

        // recreate should restore the same design from saved state without duplicating it, so
        // there is still one child.
        act = ctl.recreate().get();
        idle();
        assertEquals(1, act.canvasGroup.getChildCount());
        assertEquals("Hello", ((TextView) last()).getText().toString());

        // Subscription type 3 with a start time of now marks a subscriber, so the next open uses
        // the layout without the ad container.
        PrefsHelper.putInt(act, "subscription_type", 3);
        PrefsHelper.putLong(act, "subscription_time", System.currentTimeMillis());
        open(new Intent());
        assertNull(act.findViewById(R.id.ad_view_container));
    }

    /** B2-B3: an icon from a tab placed centred on the canvas tap; a drag is stored, a tap opens the menu. */
    @Test
    public void stickerPanelPlacesStickerAndDragIsStored() {
        open(new Intent());
        View sticker = placeSticker();
        assertEquals(View.GONE, act.findViewById(R.id.gallery_dialog_sticker_view).getVisibility());
        assertEquals(MaterialIconLists.getAnimalIcons().get(0), model(sticker).getResourceName());
        // Centred on the tap: for a 100 px wide sticker, the stored left margin is 200 - 50 = 150.
        assertEquals(200 - lp(sticker).width / 2, model(sticker).getLeftMargin());
        assertEquals(150 - lp(sticker).height / 2, model(sticker).getTopMargin());

        int left = lp(sticker).leftMargin;
        touch(sticker, MotionEvent.ACTION_DOWN, 200, 150);
        // A drag from (200, 150) to (240, 170) moves the sticker 40 px in x, and that move reaches
        // the model.
        touch(sticker, MotionEvent.ACTION_MOVE, 240, 170);
        touch(sticker, MotionEvent.ACTION_UP, 240, 170);
        assertEquals(left + 40, model(sticker).getLeftMargin());
        // No menu after a drag, since the delete button isn't shown.
        assertNull(act.findViewById(R.id.btnDelete));
        touch(sticker, MotionEvent.ACTION_DOWN, 240, 170);
        // A touch that moves only 5 px and 2 px counts as a tap and opens the element menu.
        touch(sticker, MotionEvent.ACTION_UP, 245, 172);
        assertNotNull(act.findViewById(R.id.btnDelete));
    }

    /**
     * Rotation (reversed once flipped), flip, align, duplicate, lock + unlock through the lock icon,
     * colour with a RewardTime credit, the purchase dialog without one, delete: in an open menu.
     */
    private void exerciseMenu(View v) {
        // After a 45 degree turn and a horizontal flip (rotationY 180), the next +45 works in
        // reverse and brings the rotation back to 0.
        tap(R.id.btnRotatePlus45);
        assertEquals(45f, model(v).getCurrentRotate(), 0);
        tap(R.id.btnFlitHorizontal);
        assertEquals(180f, model(v).getRotationY(), 0);
        tap(R.id.btnRotatePlus45);
        assertEquals(0f, v.getRotation(), 0);
        assertEquals(0f, model(v).getCurrentRotate(), 0);
        // Aligning to the top sets the margin to 0 in both the layout and the model.
        tap(R.id.btnTop);
        assertEquals(0, lp(v).topMargin);
        assertEquals(0, model(v).getTopMargin());
        int count = act.canvasGroup.getChildCount();
        tap(R.id.btnDuplicate);
        assertEquals(count + 1, act.canvasGroup.getChildCount());

        // Locking adds the view id, as a string, to stickerIds; the lock icon is hidden by hand so
        // the next assert proves that tapping a locked view shows it again.
        tap(R.id.btnLock);
        assertTrue(act.stickerIds.contains(String.valueOf(v.getId())));
        act.lockIcon.setVisibility(View.GONE);
        tap(v);
        assertEquals(View.VISIBLE, act.lockIcon.getVisibility());
        // Tapping the lock icon unlocks the view and hides the icon.
        tap(act.lockIcon);
        assertFalse(act.stickerIds.contains(String.valueOf(v.getId())));
        assertEquals(View.GONE, act.lockIcon.getVisibility());

        // One RewardTime credit is spent by opening the colour picker, which leaves 0.
        PrefsHelper.putInt(act, "RewardTime", 1);
        tap(R.id.btnColor);
        assertEquals(0, PrefsHelper.getInt(act, "RewardTime", -1));
        pickColour("ff00ff00");
        assertEquals("#ff00ff00", model(v).getColor());
        // With no credit left, the same button opens the purchase dialog under the tag
        // Subscriptions instead.
        tap(R.id.btnColor);
        assertTrue(fragment("Subscriptions") instanceof PurchaseDialog);

        // Delete detaches the view from the canvas.
        tap(R.id.btnDelete);
        assertNull(v.getParent());
    }

    /** B4 + C1: the image menu (LandScapeImageEditActions); the purchase dialog lists the store's product. */
    @Test
    public void imageMenuActions() {
        // One subscription product is registered with BillingClient, so the purchase dialog has an
        // item to list.
        BillingClient.addStoreProduct(new ProductDetails("premium_one_month", BillingClient.ProductType.SUBS,
                "Month", "No ads", "token", "$1", "P1M", "USD"));
        open(new Intent());
        View sticker = placeSticker();
        tap(sticker);
        // left comes from the laid-out view; a 50 px move to the right changes both the stored
        // margin and the real left edge.
        int left = sticker.getLeft(), width = lp(sticker).width;
        tap(R.id.btnRight50px);
        assertEquals(left + 50, model(sticker).getLeftMargin());
        assertEquals(left + 50, sticker.getLeft());
        // Zooming in adds a tenth of the initial width: with an initial width and a current width
        // of 100, the width becomes 110.
        tap(R.id.btnZoomIn);
        assertEquals(width + model(sticker).getInitWidth() / 10, lp(sticker).width);
        assertEquals(1, model(sticker).getZoomTimes());
        tap(R.id.btnCenterY);
        // Vertical centring: for a 400 px canvas and a 100 px view, the top margin is 200 - 50 =
        // 150.
        assertEquals(act.canvasGroup.getHeight() / 2 - sticker.getHeight() / 2, model(sticker).getTopMargin());
        exerciseMenu(sticker);
        // The purchase dialog opened inside exerciseMenu is still showing, so its list is read
        // afterwards.
        RecyclerView products = fragment("Subscriptions").getView().findViewById(R.id.list);
        assertEquals(1, products.getAdapter().getItemCount());
    }

    /** B7: bubble text through the dialog and textCallback; its menu (LandScapeTextMenuListener) and edit. */
    @Test
    public void bubbleTextAndTextMenu() {
        open(new Intent());
        tap(R.id.menu_bubble);
        chooseFont("BUBBLE_DIALOG", "Vintage");
        TextView text = (TextView) last();
        assertEquals("Vintage", model(text).getText());
        tap(text);
        // A text zoom adds 3 to the size, measured from the view's current text size.
        float size = text.getTextSize();
        tap(R.id.btnZoomIn);
        assertEquals(size + 3, model(text).getFontSize(), 0.01);
        int left = text.getLeft();
        // A 5 px move to the left: a left of 100 gives a margin of 95.
        tap(R.id.btnLeft5px);
        assertEquals(left - 5, model(text).getLeftMargin());
        int count = act.canvasGroup.getChildCount();
        // Editing reuses the bubble dialog but changes the existing view in place, so the child
        // count stays the same.
        tap(R.id.btnEditText);
        chooseFont("BUBBLE_DIALOG", "Edited");
        assertEquals("Edited", text.getText().toString());
        assertEquals("Edited", model(text).getText());
        assertEquals(count, act.canvasGroup.getChildCount());
        exerciseMenu(text);
        // For text, the colour picked in exerciseMenu becomes the text colour.
        assertEquals(0xff00ff00, text.getCurrentTextColor());
    }

    /** B9: curved text through the dialog and curveCallback; its menu (StickerMenuCallback) stores moves and direction. */
    @Test
    public void curveTextAndCurveMenu() {
        open(new Intent());
        tap(R.id.curve_text_area);
        chooseFont("BUBBLE_CURVE_DIALOG", "Round");
        CurveTextView curve = (CurveTextView) last();
        assertEquals("Round", curve.getText());
        tap(curve);
        tap(R.id.btnZoomOutText);   // a new curve stores its size, so Text- works at once
        // One Text- step removes 3 from defaultFontSize.
        assertEquals(LLStickerActivityLandScape.defaultFontSize - 3, curve.getFontSize());
        tap(R.id.btnEditText);
        chooseFont("BUBBLE_CURVE_DIALOG", "Oval");
        assertEquals("Oval", curve.getText());
        assertEquals("Oval", model(curve).getText());
        int top = curve.getTop();
        // Moves add up: +5 and then -50 leave the top at top - 45.
        tap(R.id.btnBottom5px);
        assertEquals(top + 5, model(curve).getTopMargin());
        assertEquals(top + 5, curve.getTop());
        tap(R.id.btnTop50px);
        assertEquals(top - 45, model(curve).getTopMargin());
        // btnRight is expected to leave the top margin unchanged.
        tap(R.id.btnRight);
        assertEquals(top - 45, model(curve).getTopMargin());
        tap(R.id.btnZoomIn);
        assertEquals(1, model(curve).getZoomTimes());
        assertEquals(440, lp(curve).width);
        // Curve direction is a stored flag that these two buttons set to 1 and back to 0.
        tap(R.id.btnLeftDownRight);
        assertEquals(1, model(curve).getLeftTopRight());
        tap(R.id.btnLeftTopRight);
        assertEquals(0, model(curve).getLeftTopRight());
        exerciseMenu(curve);
        // The curve keeps its colour as a hex string rather than as a text colour int.
        assertEquals("#ff00ff00", curve.getColor());
    }

    /** Zoom-out limits: images at 1/20 of the screen, curved text at 1/10 of its width, its font size at 12. */
    @Test
    public void zoomOutStopsAtLimits() {
        open(new Intent());
        View sticker = placeSticker();
        tap(sticker);
        // Fifteen taps go past the limit, so the asserts check where shrinking stops rather than a
        // single step.
        for (int i = 0; i < 15; i++) tap(R.id.btnZoomOut);
        assertEquals(-9, model(sticker).getZoomTimes());
        assertEquals(18, lp(sticker).width);
        // Dismissed by hand so the next tap opens a fresh menu for the curve.
        ElementMenuManager.getInstance().dismiss();

        // The curve is added by calling the callback directly instead of going through the dialog.
        act.curveCallback.onCurveSelected(new TextCurveModel("Augusta", "Round", 0));
        CurveTextView curve = (CurveTextView) last();
        tap(curve);
        for (int i = 0; i < 15; i++) tap(R.id.btnZoomOut);
        assertEquals(-9, model(curve).getZoomTimes());
        for (int i = 0; i < 15; i++) tap(R.id.btnZoomOutText2x);
        assertEquals(8, curve.getFontSize());
    }

    /** B5: a picked photo becomes a sticker saved under the files dir and restores with its size. */
    @Test
    public void pickedPhotoIsAddedSavedAndRestored() throws Exception {
        open(new Intent());
        tap(R.id.menu_photo);
        // The photo button starts ACTION_PICK for a result, and the same intent is used to answer
        // it.
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 60 x 40 PNG written to the cache dir serves as the picked image and is returned as a
        // file uri.
        File png = new File(act.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
        // The new sticker's resource name is the file's name in the files dir, and the preference
        // filename<id> holds the same id.
        String id = model(last()).getResourceName();
        assertTrue(new File(act.getFilesDir(), id).isFile());
        assertEquals(id, PrefsHelper.getString(act, "filename" + id));
        tap(last());
        tap(R.id.btnZoomOut);   // a new photo zooms out by a tenth of its size
        // Taking a tenth off 60 gives 54.
        assertEquals(54, lp(last()).width);
        // Zooming back in returns the sticker to its original size before the restart.
        tap(R.id.btnZoomIn);

        // After recreate, the photo is loaded again from the files dir at 60 x 40.
        act = ctl.recreate().get();
        idle();
        assertEquals(id, model(last()).getResourceName());
        assertEquals(60, last().getWidth());
        assertEquals(40, last().getHeight());
    }

    /** B6: the picked background colour on the canvas and the outer container. */
    @Test
    public void backgroundColour() {
        open(new Intent());
        tap(R.id.color_select_area);
        pickColour("ff112233");
        // The canvas and container_all both get the colour.
        assertEquals(0xff112233, ((ColorDrawable) act.canvasGroup.getBackground()).getColor());
        assertEquals(0xff112233, ((ColorDrawable) act.findViewById(R.id.container_all).getBackground()).getColor());
    }

    /** B10-B11: save a JPEG + design, the gallery opens; from it export (LANDSCAPE file) and load back. */
    @Test
    public void saveThenExportAndLoadFromGallery() throws Exception {
        open(new Intent());
        placeSticker();
        // Saving writes Vintage_L_<digits>.jpg into Vintage_Design_Landscape in the external cache
        // dir and stores the design JSON under the base name, so Vintage_L_123.jpg is stored as
        // Vintage_L_123.
        tap(R.id.menu_save);
        File[] saved = new File(act.getExternalCacheDir(), "Vintage_Design_Landscape").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Vintage_L_\\d+\\.jpg"));
        String name = saved[0].getName().replace(".jpg", "");
        assertTrue(PrefsHelper.getString(act, name).contains("saveViewModelResNames"));

        // Saving opens the image dialog, and its first thumbnail opens the detail dialog for this
        // file.
        RecyclerView grid = fragment("Image Dialog").getView().findViewById(R.id.image_gallery);
        tap(grid.getChildAt(0));
        View detail = ((ImageDetailDialog) fragment("IMAGE_DETAIL_DIALOG")).getView();
        // Robolectric keeps external files outside external storage; on a device they are inside it.
        ShadowEnvironment.setExternalStorageDirectory(act.getExternalFilesDir(null).toPath());
        // Export writes <name>.txt to the external files dir with the orientation and the stored
        // design, then shares it inside a chooser through the app's FileProvider authority.
        tap(detail.findViewById(R.id.export_data));
        Intent send = shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.simple.design.material.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        File exported = new File(act.getExternalFilesDir(null), name + ".txt");
        ExpImpObj exp = new Gson().fromJson(new String(Files.readAllBytes(exported.toPath())), ExpImpObj.class);
        assertEquals("LANDSCAPE", exp.getOrientation());
        assertEquals(PrefsHelper.getString(act, name), exp.getTextValue());

        // Clearing empties the canvas, and startEdit in the detail dialog, which is still open,
        // loads the saved one-sticker design back.
        tap(R.id.menu_clear);
        assertEquals(0, act.canvasGroup.getChildCount());
        tap(detail.findViewById(R.id.startEdit));
        assertEquals(1, act.canvasGroup.getChildCount());
    }

    /** An old-format design (resource ids) loads through loadDesign. */
    @Test
    public void oldFormatDesignLoads() {
        open(new Intent());
        // The old format stores the drawable by resource id with its original size and margin;
        // loading should turn the id into a resource name that ends with the icon name and keep a
        // width of 80 and a left of 30.
        SaveViewModel old = new SaveViewModel();
        String icon = MaterialIconLists.getAnimalIcons().get(0);
        old.setResourceId(act.getResources().getIdentifier(icon, "drawable", act.getPackageName()));
        old.setStickerStyle(1);
        old.setOriginalWidth(80);
        old.setOriginalHeight(60);
        old.setLeftMargin(30);
        SaveViewGeneralModel design = new SaveViewGeneralModel();
        design.setSaveViewModels(new ArrayList<>(Collections.singletonList(old)));
        design.setBackground("#ff000000");
        // loadDesign reads the design from preferences by key, so it is stored first.
        PrefsHelper.putString(act, "Vintage_L_1", new Gson().toJson(design));
        act.loadDesign("Vintage_L_1", null);
        idle();
        assertTrue(model(last()).getResourceName().endsWith(icon));
        assertEquals(80, last().getWidth());
        assertEquals(30, last().getLeft());
    }

    /** B12: import (request 21) refuses a PORTRAIT file and loads a LANDSCAPE one. */
    @Test
    public void importRefusesPortraitFile() throws Exception {
        open(new Intent());
        tap(R.id.menu_import);
        // 21 is the request code that the import result must carry.
        assertEquals(21, shadowOf(act).getNextStartedActivityForResult().requestCode);
        File file = new File(act.getCacheDir(), "d.txt");
        // The PORTRAIT file is refused and leaves 0 children; the LANDSCAPE file loads its one
        // text, which design() names after the orientation.
        for (String orientation : new String[]{"PORTRAIT", "LANDSCAPE"}) {
            Files.write(file.toPath(), new Gson().toJson(new ExpImpObj(orientation, design(orientation))).getBytes());
            act.onActivityResult(21, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            idle();
            assertEquals(orientation.equals("PORTRAIT") ? 0 : 1, act.canvasGroup.getChildCount());
        }
        // The refusal toast is expected to remain the latest one after the successful load.
        assertEquals("Please select LandScape file data", ShadowToast.getTextOfLatestToast());
        assertEquals("LANDSCAPE", model(last()).getText());
    }

    /** B13-B16: share, more -> gallery; Back closes the panel, asks for a rating the 3rd time, then exits. */
    @Test
    public void shellBackRatingAndExit() {
        open(new Intent());
        // Share starts a chooser.
        tap(R.id.menu_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(act).getNextStartedActivity().getAction());
        tap(R.id.menu_more);
        // The gallery entry in the more dialog opens the image dialog.
        tap(fragment("MORE_DIALOG").getView().findViewById(R.id.your_favorite_team_images));
        assertNotNull(fragment("Image Dialog"));

        // While the sticker panel is open, Back only closes the panel.
        tap(R.id.menu_sticker);
        act.onBackPressed();
        assertEquals(View.GONE, act.findViewById(R.id.gallery_dialog_sticker_view).getVisibility());
        // With the counter at 2, this Back raises it to 3 and shows the rating dialog.
        PrefsHelper.putInt(act, "countNotRating", 2);
        act.onBackPressed();
        idle();
        assertEquals(3, PrefsHelper.getInt(act, "countNotRating", 0));
        // Two stars are stored as rate_ok 2 and open the store page, while the activity stays
        // open.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.starTwo));
        assertEquals(2, PrefsHelper.getInt(act, "rate_ok", 0));
        assertEquals("market://details?id=com.simple.design.material", shadowOf(act).getNextStartedActivity().getDataString());
        assertFalse(act.isFinishing());
        // The next Back, with no panel or dialog open, finishes the activity.
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }
}
