package com.simple.design.material.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.google.gson.Gson;
import com.simple.design.material.R;
import com.simple.design.material.dialogs.FavoriteGalleryDialog;
import com.simple.design.material.dialogs.ImageDetailDialog;
import com.simple.design.material.dialogs.MoreOptionsDialog;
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
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job D1: the landscape editor and its own LandScape* helpers, StickerMenuCallback included. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class LLStickerActivityLandScapeTest {
    private ActivityController<LLStickerActivityLandScape> ctl;
    private LLStickerActivityLandScape act;

    /** Static state shared with other tests in the JVM: menus, the pending sticker, store products, FileProvider roots. */
    @Before
    @After
    public void resetStatics() throws Exception {
        ElementMenuManager.getInstance().dismiss();
        ElementMenuManager.animating = false;
        TextElementMenuManager.getInstance().dismiss();
        LLStickerActivityLandScape.lastClickId = 0;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (Field f : new Field[]{BillingClient.class.getDeclaredField("storeProducts"), FileProvider.class.getDeclaredField("sCache")}) {
            f.setAccessible(true);
            Object o = f.get(null);
            if (o instanceof Map) ((Map<?, ?>) o).clear(); else ((List<?>) o).clear();
        }
    }

    private void open(Intent intent) {
        ctl = Robolectric.buildActivity(LLStickerActivityLandScape.class, intent).setup();
        act = ctl.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void tap(int id) {
        act.findViewById(id).performClick();
        idle();
    }

    private static void tap(View v) {
        v.performClick();
        idle();
    }

    private static SaveViewModelResName model(View v) {
        return (SaveViewModelResName) v.getTag();
    }

    private static FrameLayout.LayoutParams lp(View v) {
        return (FrameLayout.LayoutParams) v.getLayoutParams();
    }

    private View last() {
        return act.canvasGroup.getChildAt(act.canvasGroup.getChildCount() - 1);
    }

    private Fragment fragment(String tag) {
        return act.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void touch(View target, int action, int x, int y) {
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        if (target == null) act.dispatchTouchEvent(e); else target.dispatchTouchEvent(e);
        idle();
    }

    /** Sticker panel, first icon of the animal tab, then a tap on the empty canvas at (200, 150). */
    private ImageView placeSticker() {
        tap(R.id.menu_sticker);
        tap(R.id.animal_icon);
        RecyclerView grid = act.findViewById(R.id.image_gallery);
        tap(grid.getChildAt(0));
        touch(null, MotionEvent.ACTION_DOWN, 200, 150);
        touch(null, MotionEvent.ACTION_UP, 200, 150);
        return (ImageView) last();
    }

    private String design(String... texts) {
        ArrayList<SaveViewModelResName> models = new ArrayList<>();
        for (String text : texts) {
            SaveViewModelResName m = new SaveViewModelResName();
            m.setText(text);
            m.setFont("Augusta");
            m.setFontSize(30);
            m.setViewId(77);
            models.add(m);
        }
        SaveViewGeneralModelResName g = new SaveViewGeneralModelResName();
        g.setSaveViewModelResNames(models);
        g.setBackground("#ff224466");
        return new Gson().toJson(g);
    }

    /** Types text into a bubble/curve dialog and taps its first font row. */
    private void chooseFont(String tag, String text) {
        View root = fragment(tag).getView();
        ((EditText) root.findViewById(R.id.text_input)).setText(text);
        idle();
        tap(((RecyclerView) root.findViewById(R.id.recycle_bubble)).getChildAt(0));
    }

    private void pickColour(String hex) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ColorPickerDialog);
        ((EditText) dialog.findViewById(R.id.codHex)).setText(hex);
        tap(dialog.findViewById(R.id.okColorButton));
    }

    /** D1/B1: layout with ads, the "data" extra, state kept across a restart; no-ads layout for subscribers. */
    @Test
    public void openLoadsDataExtraAndRestoresState() {
        open(new Intent().putExtra("data", design("Hello")));
        assertNotNull(act.findViewById(R.id.ad_view_container));
        assertEquals("Hello", ((TextView) act.canvasGroup.getChildAt(0)).getText().toString());
        assertEquals(Color.parseColor("#ff224466"), ((ColorDrawable) act.canvasGroup.getBackground()).getColor());

        act = ctl.recreate().get();
        idle();
        assertEquals(1, act.canvasGroup.getChildCount());
        assertEquals("Hello", ((TextView) act.canvasGroup.getChildAt(0)).getText().toString());

        PrefsHelper.putInt(act, "subscription_type", 3);
        PrefsHelper.putLong(act, "subscription_time", System.currentTimeMillis());
        open(new Intent());
        assertNull(act.findViewById(R.id.ad_view_container));
    }

    /** D1/B2-B3: category tab, icon choice, a canvas tap places a fitted white vector; a drag is stored. */
    @Test
    public void stickerPanelPlacesStickerAndDragIsStored() {
        open(new Intent());
        ImageView sticker = placeSticker();
        View panel = act.findViewById(R.id.gallery_dialog_sticker_view);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(MaterialIconLists.getAnimalIcons().get(0), model(sticker).getResourceName());
        assertEquals(200 - lp(sticker).width / 2, model(sticker).getLeftMargin());
        assertEquals(150 - lp(sticker).height / 2, lp(sticker).topMargin);
        assertEquals(0, LLStickerActivityLandScape.lastClickId);

        int left = lp(sticker).leftMargin;
        touch(sticker, MotionEvent.ACTION_DOWN, 200, 150);
        touch(sticker, MotionEvent.ACTION_MOVE, 240, 170);
        touch(sticker, MotionEvent.ACTION_UP, 240, 170);
        assertEquals(left + 40, model(sticker).getLeftMargin());
        assertNull(act.findViewById(R.id.btnDelete));
        touch(sticker, MotionEvent.ACTION_DOWN, 240, 170);
        touch(sticker, MotionEvent.ACTION_UP, 245, 172);
        assertNotNull(act.findViewById(R.id.btnDelete));
    }

    /**
     * The moves, rotation (reversed once flipped), flip, align, duplicate, lock + unlock through
     * the lock icon, colour with a RewardTime credit and the purchase dialog without one, delete:
     * the same kinds of action in each of the three landscape menus.
     */
    private void exerciseMenu(View v) {
        tap(R.id.btnRotatePlus45);
        assertEquals(45f, model(v).getCurrentRotate(), 0);
        tap(R.id.btnFlitHorizontal);
        assertEquals(180f, model(v).getRotationY(), 0);
        tap(R.id.btnRotatePlus45);
        assertEquals(0f, v.getRotation(), 0);
        assertEquals(0f, model(v).getCurrentRotate(), 0);
        tap(R.id.btnTop);
        assertEquals(0, lp(v).topMargin);
        assertEquals(0, model(v).getTopMargin());

        int count = act.canvasGroup.getChildCount();
        tap(R.id.btnDuplicate);
        assertEquals(count + 1, act.canvasGroup.getChildCount());

        tap(R.id.btnLock);
        assertTrue(act.stickerIds.contains(String.valueOf(v.getId())));
        assertEquals(View.VISIBLE, act.lockIcon.getVisibility());
        act.lockIcon.setVisibility(View.GONE);
        tap(v);
        assertEquals(View.VISIBLE, act.lockIcon.getVisibility());
        tap(act.lockIcon);
        assertFalse(act.stickerIds.contains(String.valueOf(v.getId())));
        assertEquals(View.GONE, act.lockIcon.getVisibility());
        assertNotNull(act.findViewById(R.id.btnColor));

        PrefsHelper.putInt(act, "RewardTime", 1);
        tap(R.id.btnColor);
        assertEquals(0, PrefsHelper.getInt(act, "RewardTime", -1));
        pickColour("ff00ff00");
        assertEquals("#ff00ff00", model(v).getColor());
        tap(R.id.btnColor);
        assertTrue(fragment("Subscriptions") instanceof PurchaseDialog);

        tap(R.id.btnDelete);
        assertNull(v.getParent());
    }

    /** D1/B4 + C1: the image menu (LandScapeImageEditActions); the purchase dialog lists the store's product. */
    @Test
    public void imageMenuActions() {
        BillingClient.addStoreProduct(new ProductDetails("premium_one_month", BillingClient.ProductType.SUBS,
                "Month", "No ads", "token", "$1", "P1M", "USD"));
        open(new Intent());
        ImageView sticker = placeSticker();
        tap(sticker);
        int left = sticker.getLeft(), width = lp(sticker).width;
        tap(R.id.btnRight50px);
        assertEquals(left + 50, model(sticker).getLeftMargin());
        assertEquals(left + 50, sticker.getLeft());
        tap(R.id.btnZoomIn);
        assertEquals(width + model(sticker).getInitWidth() / 10, lp(sticker).width);
        assertEquals(1, model(sticker).getZoomTimes());
        tap(R.id.btnCenterY);
        assertEquals(act.canvasGroup.getHeight() / 2 - sticker.getHeight() / 2, model(sticker).getTopMargin());
        exerciseMenu(sticker);
        RecyclerView products = fragment("Subscriptions").getView().findViewById(R.id.list);
        assertEquals(1, products.getAdapter().getItemCount());
    }

    /** D1/B7: bubble text through textCallback and its menu (LandScapeTextMenuListener). */
    @Test
    public void bubbleTextAndTextMenu() {
        open(new Intent());
        tap(R.id.menu_bubble);
        chooseFont("BUBBLE_DIALOG", "Vintage");
        TextView text = (TextView) last();
        assertEquals("Vintage", model(text).getText());
        tap(text);
        float size = text.getTextSize();
        tap(R.id.btnZoomIn);
        assertEquals(size + 3, model(text).getFontSize(), 0.01);
        int left = text.getLeft();
        tap(R.id.btnLeft5px);
        assertEquals(left - 5, model(text).getLeftMargin());

        int count = act.canvasGroup.getChildCount();
        tap(R.id.btnEditText);
        chooseFont("BUBBLE_DIALOG", "Edited");
        assertEquals("Edited", text.getText().toString());
        assertEquals("Edited", model(text).getText());
        assertEquals(count, act.canvasGroup.getChildCount());
        exerciseMenu(text);
        assertEquals(Color.GREEN, text.getCurrentTextColor());
    }

    /** D1/B9: curved text through curveCallback and its menu (StickerMenuCallback). */
    @Test
    public void curveTextAndCurveMenu() {
        open(new Intent());
        tap(R.id.curve_text_area);
        chooseFont("BUBBLE_CURVE_DIALOG", "Round");
        CurveTextView curve = (CurveTextView) last();
        assertEquals("Round", curve.getText());
        tap(curve);
        tap(R.id.btnEditText);
        chooseFont("BUBBLE_CURVE_DIALOG", "Oval");
        assertEquals("Oval", curve.getText());
        assertEquals("Oval", model(curve).getText());
        int top = curve.getTop();
        tap(R.id.btnBottom5px);
        assertEquals(top + 5, model(curve).getTopMargin());
        assertEquals(top + 5, curve.getTop());
        tap(R.id.btnTop50px);
        assertEquals(top - 45, model(curve).getTopMargin());
        tap(R.id.btnZoomIn);
        assertEquals(1, model(curve).getZoomTimes());
        assertEquals(440, lp(curve).width);
        tap(R.id.btnLeftDownRight);
        assertEquals(1, model(curve).getLeftTopRight());
        tap(R.id.btnLeftTopRight);
        assertEquals(0, model(curve).getLeftTopRight());
        exerciseMenu(curve);
        assertEquals("#ff00ff00", curve.getColor());
    }

    /** Zoom limits: images stop at 1/20 of the screen, curved text at 1/10 of its width, text size at 12. */
    @Test
    public void zoomOutStopsAtLimits() {
        open(new Intent());
        ImageView sticker = placeSticker();
        tap(sticker);
        for (int i = 0; i < 15; i++) tap(R.id.btnZoomOut);
        assertEquals(-9, model(sticker).getZoomTimes());
        assertTrue(lp(sticker).width > 0);
        ElementMenuManager.getInstance().dismiss();

        act.curveCallback.onCurveSelected(new TextCurveModel("Augusta", "Round", 0));
        CurveTextView curve = (CurveTextView) last();
        tap(curve);
        for (int i = 0; i < 15; i++) tap(R.id.btnZoomOut);
        assertEquals(-9, model(curve).getZoomTimes());
        for (int i = 0; i < 15; i++) tap(R.id.btnZoomOutText2x);
        assertEquals(8, curve.getFontSize());
    }

    /** D1/B5: a picked photo becomes a sticker saved under the files dir and restores with its size. */
    @Test
    public void pickedPhotoIsAddedSavedAndRestored() throws Exception {
        open(new Intent());
        tap(R.id.menu_photo);
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(act.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
        View photo = last();
        String id = model(photo).getResourceName();
        assertTrue(new File(act.getFilesDir(), id).isFile());
        assertEquals(id, PrefsHelper.getString(act, "filename" + id));

        act = ctl.recreate().get();
        idle();
        View restored = last();
        assertEquals(id, model(restored).getResourceName());
        assertEquals(60, restored.getWidth());
        assertEquals(40, restored.getHeight());
    }

    /** D1/B6: background colour from the picker on the canvas and the outer container. */
    @Test
    public void backgroundColour() {
        open(new Intent());
        tap(R.id.color_select_area);
        pickColour("ff112233");
        assertEquals("#ff112233", act.backgroundColor);
        assertEquals(0xff112233, ((ColorDrawable) act.canvasGroup.getBackground()).getColor());
        assertEquals(0xff112233, ((ColorDrawable) act.findViewById(R.id.container_all).getBackground()).getColor());
    }

    private File savedJpeg() {
        File[] files = new File(act.getExternalCacheDir(), "Vintage_Design_Landscape").listFiles();
        assertNotNull(files);
        assertEquals(1, files.length);
        return files[0];
    }

    /** D1/B10-B11: save a JPEG + design, the gallery opens; from it export (LANDSCAPE file) and load back. */
    @Test
    public void saveThenExportAndLoadFromGallery() throws Exception {
        open(new Intent());
        placeSticker();
        tap(R.id.menu_save);
        File jpeg = savedJpeg();
        assertTrue(jpeg.getName().matches("Vintage_L_\\d+\\.jpg"));
        String name = jpeg.getName().replace(".jpg", "");
        assertTrue(PrefsHelper.getString(act, name).contains("saveViewModelResNames"));
        FavoriteGalleryDialog gallery = (FavoriteGalleryDialog) fragment("Image Dialog");
        assertNotNull(gallery);

        RecyclerView grid = gallery.getView().findViewById(R.id.image_gallery);
        tap(grid.getChildAt(0));
        ImageDetailDialog detail = (ImageDetailDialog) fragment("IMAGE_DETAIL_DIALOG");
        // Robolectric keeps external files outside external storage; on a device they are inside it.
        ShadowEnvironment.setExternalStorageDirectory(act.getExternalFilesDir(null).toPath());
        tap(detail.getView().findViewById(R.id.export_data));
        Intent chooser = shadowOf(act).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.simple.design.material.provider", uri.getAuthority());
        File exported = new File(act.getExternalFilesDir(null), name + ".txt");
        ExpImpObj exp = new Gson().fromJson(new String(Files.readAllBytes(exported.toPath())), ExpImpObj.class);
        assertEquals("LANDSCAPE", exp.getOrientation());
        assertEquals(PrefsHelper.getString(act, name), exp.getTextValue());

        tap(R.id.menu_clear);
        assertEquals(0, act.canvasGroup.getChildCount());
        tap(detail.getView().findViewById(R.id.startEdit));
        assertEquals(1, act.canvasGroup.getChildCount());
    }

    /** D1: an old-format design (resource ids) loads through logScreenEvent. */
    @Test
    public void oldFormatDesignLoads() {
        open(new Intent());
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
        PrefsHelper.putString(act, "Vintage_L_1", new Gson().toJson(design));
        act.logScreenEvent("Vintage_L_1", null);
        idle();
        View sticker = last();
        assertTrue(model(sticker).getResourceName().endsWith(icon));
        assertEquals(80, sticker.getWidth());
        assertEquals(30, sticker.getLeft());
    }

    /** D1/B12: import (request 21) loads a LANDSCAPE file and refuses a PORTRAIT one. */
    @Test
    public void importRefusesPortraitFile() throws Exception {
        open(new Intent());
        tap(R.id.menu_import);
        assertEquals(21, shadowOf(act).getNextStartedActivityForResult().requestCode);
        File file = new File(act.getCacheDir(), "d.txt");
        for (String orientation : new String[]{"PORTRAIT", "LANDSCAPE"}) {
            Files.write(file.toPath(), new Gson().toJson(new ExpImpObj(orientation, design(orientation))).getBytes());
            act.onActivityResult(21, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            idle();
            assertEquals(orientation.equals("PORTRAIT") ? 0 : 1, act.canvasGroup.getChildCount());
        }
        assertEquals("Please select LandScape file data", ShadowToast.getTextOfLatestToast());
        assertEquals("LANDSCAPE", model(act.canvasGroup.getChildAt(0)).getText());
    }

    /** D1/B13-B16: clear, share, more; Back closes the panel, the rating dialog on the 3rd time, then exits. */
    @Test
    public void shellBackRatingAndExit() {
        open(new Intent());
        tap(R.id.menu_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(act).getNextStartedActivity().getAction());
        tap(R.id.menu_more);
        assertTrue(fragment("MORE_DIALOG") instanceof MoreOptionsDialog);

        tap(R.id.menu_sticker);
        act.onBackPressed();
        assertEquals(View.GONE, act.findViewById(R.id.gallery_dialog_sticker_view).getVisibility());
        PrefsHelper.putInt(act, "countNotRating", 2);
        act.onBackPressed();
        idle();
        assertEquals(3, PrefsHelper.getInt(act, "countNotRating", 0));
        Dialog rating = ShadowDialog.getLatestDialog();
        tap(rating.findViewById(R.id.starTwo));
        assertEquals(2, PrefsHelper.getInt(act, "rate_ok", 0));
        assertEquals("market://details?id=com.simple.design.material", shadowOf(act).getNextStartedActivity().getDataString());
        assertFalse(act.isFinishing());
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }
}
