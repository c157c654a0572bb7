/*
 * Drives LLStickerActivity under Robolectric through its saved-image gallery, the image detail
 * dialog, design import and the more-options menu, and checks the started intents, files,
 * preferences, dialogs and canvas that result. Every interaction goes through tap, which clicks
 * and then idles the main looper, so click handlers, posted fragment transactions and AsyncTask
 * results have all run before the next assertion. Dialogs are found by their fragment tag.
 * savedImage seeds what the gallery reads: a file under the external cache's Vintage_Design
 * folder, and a preference with the same name holding its design JSON.
 */
package com.simple.design.material.activities;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.simple.design.material.R;
import com.simple.design.material.dialogs.PurchaseDialog;
import com.simple.design.material.dialogs.RewardPremiumDialog;
import com.simple.design.material.model.ExpImpObj;
import com.simple.design.material.utils.StickerLoadTask;
import com.simple.design.material.utils2.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Saved images, their detail actions, design import and the more-options menu in the portrait editor. */
@RunWith(RobolectricTestRunner.class)
public class SavedDesignsTest {

    /**
     * Design JSON with a background colour and exactly one sticker. Loading it onto the canvas is
     * expected to add one child to vPhotoRoot, and the export check looks for its ff123456 colour.
     */
    static final String DESIGN = "{\"background\":\"#ff123456\",\"saveViewModelResNames\":[{\"resourceName\":"
            + "\"ic_lock_black_24dp\",\"stickerStyle\":1,\"initWidth\":100,\"initHeight\":100}]}";

    LLStickerActivity activity;

    @Before
    public void start() throws Exception {
        // AsyncTask background work now runs synchronously on the calling thread, so only the
        // results it posts are left, and those run on the next idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // As on a device, the app's external files lie inside external storage (FileProvider's external-path);
        // FileProvider keeps its roots in a static cache, which would keep an earlier test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection opens it; the cleared map makes the next URI lookup
        // rebuild its roots.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The storage root is set three folders above the app's external files folder, so it
        // contains both the external files and the external cache folders that hold the saved
        // images.
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getApplication().getExternalFilesDir(null).toPath().getParent().getParent().getParent());
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be clicked.
        activity = Robolectric.buildActivity(LLStickerActivity.class).setup().get();
    }

    /** B11: more -> saved images -> detail: share to a named app and to any app, export, delete one, edit the other. */
    @Test
    public void savedImageDetailActions() throws Exception {
        // Both images carry DESIGN, and the gallery must list both, which the item count checks.
        File first = savedImage("Vintage_P_1", DESIGN), second = savedImage("Vintage_P_2", DESIGN);
        RecyclerView grid = openGallery();
        assertEquals(2, grid.getAdapter().getItemCount());

        tap(grid.getChildAt(0)); // newest first: Vintage_P_2
        // These are parallel arrays: each share target is paired with the package its intent must
        // name, or null for the target that goes through a chooser.
        int[] targets = {R.id.share_facebook, R.id.share_more};
        String[] apps = {"com.facebook.katana", null};
        for (int i = 0; i < targets.length; i++) {
            // The detail dialog stays open across shares, so each round reopens the Share Dialog
            // from the same detail view.
            tap(detailView(R.id.share));
            tap(dialog("Share Dialog").requireView().findViewById(targets[i]));
            Intent share = next();
            if (apps[i] == null) share = share.getParcelableExtra(Intent.EXTRA_INTENT); // the chooser's
            assertEquals(apps[i], share.getPackage());
            // Both targets must share the tapped image itself, so the stream URI ends in
            // Vintage_P_2.jpg, the file behind grid item 0.
            assertEquals(second.getName(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        }

        tap(detailView(R.id.export_data));
        // Export also goes through a chooser, so the stream is read from the wrapped intent. Its
        // authority shows that the file is served by the app's own FileProvider.
        Intent export = next().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri exported = export.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.simple.design.material.provider", exported.getAuthority());
        // (left open: closing a provider stream needs java.io opened to Robolectric on Java 17)
        String text = new Scanner(activity.getContentResolver().openInputStream(exported)).useDelimiter("\\Z").next();
        // Passing text as the message prints the exported content if this fails. The content must
        // name PORTRAIT and hold the design's background colour.
        assertTrue(text, text.contains("PORTRAIT") && text.contains("ff123456"));

        // Deleting removes the image file and its stored design, and drops the item from the grid,
        // which is still open, leaving one item.
        tap(detailView(R.id.delete));
        assertFalse(second.exists());
        assertEquals("", PrefsHelper.getString(activity, "Vintage_P_2"));
        assertEquals(1, grid.getAdapter().getItemCount());

        // Only Vintage_P_1 is left, so it is now item 0. Editing it puts DESIGN's single sticker
        // on the canvas and closes the gallery, but the image file stays.
        tap(grid.getChildAt(0));
        tap(detailView(R.id.startEdit));
        ViewGroup canvas = activity.findViewById(R.id.vPhotoRoot);
        assertEquals(1, canvas.getChildCount());
        assertNull(dialog("Image Dialog"));
        assertTrue(first.exists());
    }

    /** B11 rule: an image without stored design data offers no edit. */
    @Test
    public void imageWithoutDesignHasNoEdit() throws Exception {
        // This image is stored with a null design.
        savedImage("Vintage_P_3", null);
        tap(openGallery().getChildAt(0));
        assertEquals(View.GONE, detailView(R.id.startEdit).getVisibility());
    }

    /** B11 rule: with external storage unavailable the saved-image list still loads. */
    @Test
    public void galleryLoadsWithoutExternalStorage() {
        List<List<String>> loaded = new ArrayList<>();
        // Overriding getExternalCacheDir to return null makes the task see no external storage.
        // The callback records each path list it is given.
        new StickerLoadTask((isSuccess, paths) -> loaded.add(paths), new ContextWrapper(activity) {
            @Override
            public File getExternalCacheDir() {
                return null;
            }
        }).execute();
        // The executor runs the background part inline, so idling delivers the posted result;
        // exactly one callback shows that the load completed.
        idle();
        assertEquals(1, loaded.size());
    }

    /** B12: import -> GET_CONTENT (request 21) -> a portrait design file is loaded onto the canvas. */
    @Test
    public void importDesignFile() throws Exception {
        // ExpImpObj pairs an orientation with design JSON. A portrait file puts DESIGN's single
        // sticker on the canvas.
        assertEquals(1, importFile(new Gson().toJson(new ExpImpObj("PORTRAIT", DESIGN))));
    }

    /** B12 rules: a landscape file and a file that is not design data are refused with their messages. */
    @Test
    public void importRefusesLandscapeAndBadFiles() throws Exception {
        // A refused file leaves vPhotoRoot empty, and the latest toast tells which refusal
        // happened: first the landscape file, then text that is not design JSON.
        assertEquals(0, importFile(new Gson().toJson(new ExpImpObj("LANDSCAPE", DESIGN))));
        assertEquals("Please select Portrait file data", ShadowToast.getTextOfLatestToast());
        assertEquals(0, importFile("not a design"));
        assertEquals("Please select correct Vintage Design data", ShadowToast.getTextOfLatestToast());
    }

    /** B14: more options: more apps, share, Facebook (web, then app), rate, remove ads, free premium. */
    @Test
    public void moreOptions() {
        // The same dialog view serves the first five taps. After them MORE_DIALOG is gone, so the
        // last two taps reopen it.
        View more = openMore();
        tap(more.findViewById(R.id.more_apps));
        assertEquals("market://search?q=Fingerlator&c=apps", next().getDataString());
        tap(more.findViewById(R.id.select_share));
        assertTrue(((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.simple.design.material"));
        tap(more.findViewById(R.id.select_like_fb));
        assertTrue(next().getDataString().startsWith("https://www.facebook.com/"));
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        tap(more.findViewById(R.id.select_like_fb));
        assertTrue(next().getDataString().startsWith("fb://page/"));
        tap(more.findViewById(R.id.select_rate));
        assertEquals("market://details?id=com.simple.design.material", next().getDataString());
        assertNull(dialog("MORE_DIALOG"));

        tap(openMore().findViewById(R.id.select_remove_ads));
        assertTrue(dialog("Subscriptions") instanceof PurchaseDialog);
        tap(openMore().findViewById(R.id.select_remove_ads_free));
        assertTrue(dialog("Subscriptions Free") instanceof RewardPremiumDialog);
    }

    /**
     * Runs one import and returns how many views the canvas then holds, 0 when the file was
     * refused. Each call rewrites design.txt, because FileWriter without the append flag
     * truncates, so a later import never sees an earlier one's content.
     */
    int importFile(String content) throws IOException {
        tap(activity.findViewById(R.id.menu_import));
        // The import button starts a chooser for a result, with the GET_CONTENT intent wrapped
        // inside it; the request code is asserted to be 21.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(21, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File file = new File(activity.getFilesDir(), "design.txt");
        new FileWriter(file).append(content).close();
        // receiveResult answers the recorded request with RESULT_OK and a file URI, reaching
        // onActivityResult as a picker would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        return ((ViewGroup) activity.findViewById(R.id.vPhotoRoot)).getChildCount();
    }

    /**
     * Fails with a NullPointerException if no dialog was added under MORE_DIALOG.
     */
    View openMore() {
        tap(activity.findViewById(R.id.menu_more));
        return dialog("MORE_DIALOG").requireView();
    }

    /**
     * The gallery is two dialogs deep: more options first, then the image_gallery RecyclerView of
     * Image Dialog.
     */
    RecyclerView openGallery() {
        tap(openMore().findViewById(R.id.your_favorite_team_images));
        return dialog("Image Dialog").requireView().findViewById(R.id.image_gallery);
    }

    /**
     * Takes the next recorded started intent off the list, so successive calls see the intents in
     * launch order and none of them twice.
     */
    Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Writes a three-byte file under the external cache's Vintage_Design folder, and stores design
     * under the image's base name, the key that delete clears.
     */
    File savedImage(String name, String design) throws IOException {
        File file = new File(activity.getExternalCacheDir(), "Vintage_Design/" + name + ".jpg");
        file.getParentFile().mkdirs();
        new FileWriter(file).append("jpg").close();
        PrefsHelper.putString(activity, name, design);
        return file;
    }

    /**
     * Gives null when no fragment carries the tag, which the tests use to assert that a dialog was
     * closed.
     */
    DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    View detailView(int id) {
        return dialog("IMAGE_DETAIL_DIALOG").requireView().findViewById(id);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks synchronously and then drains the main looper, so everything the click posted has run
     * before the caller asserts.
     */
    static void tap(View view) {
        view.performClick();
        idle();
    }
}
