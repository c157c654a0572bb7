/*
 * Tests KKStickerActivity on both sides of the Android 5 line. At the configured SDK level it only
 * shows a toast and sets no content. With Build.VERSION.SDK_INT lowered to KITKAT during creation,
 * it builds the full editor. The second test then works through the menu with entry and checks the
 * sticker drawer, the bubble dialog, the lock, the colour picker, the theme progress bar and the
 * save-then-gallery path.
 */
package com.simple.design.material.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.design.material.R;
import com.simple.design.material.dialogs.ImageDetailDialog;
import com.simple.design.material.helpers.ColorPickerDialog;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KKStickerActivityTest {

    /** E3: on Android 5 and later the older screen sets no layout and shows its notice; Back leaves it. */
    @Test
    public void showsNoticeOnLollipopAndLater() {
        // At the configured SDK level, creation takes the notice path.
        KKStickerActivity activity = Robolectric.buildActivity(KKStickerActivity.class).setup().get();
        assertEquals("No longer support android 4.4", ShadowToast.getTextOfLatestToast());
        // A null sticker view shows that no layout was set.
        assertNull(activity.findViewById(R.id.sticker_view));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** E3: below Android 5 its menu entries reach the icon drawer, the sticker view, the bubble text, the lock and the colour picker. */
    @Test
    public void olderPlatformMenuEntriesReachTheirCode() {
        // Below Android 5 AppCompat wraps the resources without the app's class loader, so the
        // progress bar's framework drawable class is looked up once first, at the real level.
        new ProgressBar(RuntimeEnvironment.getApplication());
        // SDK_INT is lowered only while the activity is built; the finally block restores it even
        // if setup throws, so later tests see the real level.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT);
        KKStickerActivity activity;
        try {
            activity = Robolectric.buildActivity(KKStickerActivity.class).setup().get();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        StickerView stickerView = activity.findViewById(R.id.sticker_view);
        // Reads StickerView's private stickers list by reflection; the reference stays live, so
        // its size is read again after the bubble is added.
        List<?> stickers = ReflectionHelpers.getField(stickerView, "stickers");

        entry(activity, R.id.add_sticker);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gallery_dialog_sticker_view).getVisibility());
        // Opening a category fills image_gallery; after idling, its first child is the first icon,
        // and tapping it should close the drawer.
        activity.findViewById(R.id.social_icon).performClick();
        idle();
        ((RecyclerView) activity.findViewById(R.id.image_gallery)).getChildAt(0).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.gallery_dialog_sticker_view).getVisibility());

        entry(activity, R.id.add_bubble);
        // The bubble dialog is a DialogFragment found by tag, and its views live in its Dialog,
        // not in the activity.
        DialogFragment bubble = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BUBBLE_DIALOG");
        ((EditText) bubble.getDialog().findViewById(R.id.text_input)).setText("Hi");
        idle();
        ((RecyclerView) bubble.getDialog().findViewById(R.id.recycle_bubble)).getChildAt(0).performClick();
        // Tapping the first font row adds a text sticker; the count of 2 includes the icon added
        // earlier.
        assertEquals(2, stickers.size());

        entry(activity, R.id.lock_btn);
        assertTrue(stickerView.isLocked());
        entry(activity, R.id.color_preview);
        // Pressing OK without a change should apply the activity's selectedColor as the sticker
        // view's background; parseColor turns that string into the int being compared.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ColorPickerDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.okColorButton).performClick();
        assertEquals(Color.parseColor(activity.selectedColor), ((ColorDrawable) stickerView.getBackground()).getColor());

        // Called directly with a null view; the progress bar should show at once and be gone after
        // two seconds of looper time.
        activity.openStickerTheme(null);
        View progress = activity.findViewById(R.id.progress_bar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, progress.getVisibility());

        // AsyncTasks now run on the calling thread, so the save finishes inside the click and the
        // image dialog can be read at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        entry(activity, R.id.save_btn);
        // imagePaths is the dialog's private list, and its first entry is expected to be the file
        // just saved, named after fileName.
        List<String> listed = ReflectionHelpers.getField(activity.getSupportFragmentManager().findFragmentByTag("Image Dialog"), "imagePaths");
        assertEquals(activity.fileName + ".jpg", new File(listed.get(0)).getName());
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.image_gallery)).getChildAt(0).performClick();
        // Tapping the first thumbnail should open the image detail dialog under its tag.
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("IMAGE_DETAIL_DIALOG") instanceof ImageDetailDialog);
    }

    /**
     * Menu entries listen on the icon's parent, so the click goes to the parent of the given view.
     */
    private static void entry(KKStickerActivity activity, int id) {
        ((View) activity.findViewById(id).getParent()).performClick();
        idle();
    }

    private static void idle() {
        // One second of looper time, enough for posted and short delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
