/*
 * Runs a sticker editor canvas with its toolbar, but lays out the editor only on devices older
 * than Lollipop; every onCreate also shows a toast saying Android 4.4 is no longer supported. In
 * that layout, category tabs swap the icon list shown in a five-column grid, and tapping an icon
 * adds it to the StickerView as a drawable tinted with stickerColor. Toolbar entries reach
 * onClickMenu, which dispatches by the ID of each entry's first child to the bubble-text dialog,
 * the icon drawer, the lock toggle, the more-options dialog, saving or sharing. Saving and
 * doodling lock the canvas, capture it with captureStickerView and write it under
 * Pictures/Vintage_Design. Many actions also call showAdAfterShare once AppConstants.timeoutMs has
 * passed since AppConstants.lastAdShownTime.
 */
package com.simple.design.material.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.design.material.R;
import com.simple.design.material.adapters.EditorCallbacks;
import com.simple.design.material.adapters.FileGalleryAdapter;
import com.simple.design.material.adapters.ResourceGalleryAdapter;
import com.simple.design.material.bubble.BubbleTextDialog;
import com.simple.design.material.dialogs.FavoriteGalleryDialog;
import com.simple.design.material.dialogs.ImageDetailDialog;
import com.simple.design.material.dialogs.MoreOptionsDialog;
import com.simple.design.material.helpers.ColorPickerDialog;
import com.simple.design.material.icons.MaterialIconLists;
import com.simple.design.material.listeners.ColorSelectListener;
import com.simple.design.material.listeners.IntValueListener;
import com.simple.design.material.listeners.TextEnteredListener;
import com.simple.design.material.listeners.curve.CurveSelectListener;
import com.simple.design.material.model.TextCurveModel;
import com.simple.design.material.utils.BitmapFileUtils;
import com.simple.design.material.utils2.AppConstants;
import com.simple.design.material.utils2.PrefsHelper;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.util.List;

public class KKStickerActivity extends BaseAdActivity
    implements ResourceGalleryAdapter.ResourceClickListener, EditorCallbacks.StickerEventListener,
    View.OnClickListener, FileGalleryAdapter.OnItemClickListener {

  /**
   * Static, so every instance shares it: stickerColor tints each new drawable sticker through
   * SRC_IN, and textColor colours each new text sticker.
   */
  public static String stickerColor = "#FFFFFF";
  public static String textColor = "#FFFFFF";
  /**
   * Assigned inside the argument lists of the save and doodle calls, so it already holds the new
   * name when the next statement builds the file path.
   */
  String fileName;

  List<String> iconNames;

  ImageView colorPreview;


  LinearLayout drawerLayout;

  ResourceGalleryAdapter iconAdapter;
  private StickerView stickerView;

  /**
   * The bitmap is built from the drawing cache of sticker_view, read before caching is switched
   * off again. The tool area and divider are set GONE around the capture and made visible
   * afterwards.
   */
  public static Bitmap captureStickerView(Activity context) {
    View toolArea = context.findViewById(R.id.drawtool_area);
    toolArea.setVisibility(View.GONE);

    View divider = context.findViewById(R.id.divider_vertical);
    divider.setVisibility(View.GONE);

    ViewGroup view = (ViewGroup) context.findViewById(R.id.sticker_view);

    view.setDrawingCacheEnabled(true);
    view.buildDrawingCache();
    Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(true));
    view.setDrawingCacheEnabled(false);

    toolArea.setVisibility(View.VISIBLE);
    divider.setVisibility(View.VISIBLE);
    return bmp;
  }

  private void tintStatusBar() {
    if (isLollipopOrLater()) {
      // Guarded because Window.setStatusBarColor exists only from Lollipop on; the colour is black
      // at 0x99 alpha, about 60 percent opacity.
      getWindow().setStatusBarColor(Color.parseColor("#99000000"));
    }
  }

  public static boolean isLollipopOrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }

  public void showProgress(boolean show) {
    findViewById(R.id.progress_bar).setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /**
   * Forwards unchanged to showImageDetailDialog, the same dialog that onItemClick opens.
   */
  @Override public void showImageDetail(String imageName, String imagePath,
      IntValueListener imageDetailCallback,
      TextEnteredListener imageDetailDismissCallback) {
    this.showImageDetailDialog(imageName, imagePath, imageDetailCallback,
        imageDetailDismissCallback);
  }


  /**
   * Preselected in the picker and replaced by every pick, so the picker reopens on the last colour
   * chosen.
   */
  public String selectedColor = "#ff1b3e62";

  public void clickColorSelect(View view) {

      // An interstitial is shown only when timeoutMs ms have passed since lastAdShownTime.
      if ((System.currentTimeMillis() - AppConstants.lastAdShownTime >= AppConstants.timeoutMs)) {
      showAdAfterShare();
    }


    // Each pick tints the preview swatch, is remembered, and becomes the StickerView background;
    // the status bar tint is reapplied every time.
    showColorPicker(new ColorSelectListener() {
      @Override public void onColorSelected(String color) {
        colorPreview.setColorFilter(Color.parseColor(color));

        selectedColor = color;

        stickerView.setBackgroundColor(Color.parseColor(color));

       tintStatusBar();
      }
    }, selectedColor);
  }

  /**
   * Both tracking callbacks do nothing, so tracking requests are dropped here.
   */
  @Override public void trackScreen(String screenName, Bundle bundle) {

  }

  @Override public void setTrackingEnabled(boolean enable) {

  }

  @Override public void onResourceClick(View iconView, String imageName, String imageTitle) {

    // The adapter passes a drawable resource ID as a decimal string, and parseInt throws
    // NumberFormatException for anything else. The drawer closes before the sticker is added.
    drawerLayout.setVisibility(View.GONE);
    addStickerDrawable(Integer.parseInt(imageName));
  }

  @Override public void showImageDialog() {
    FavoriteGalleryDialog.newInstance().show(this.getSupportFragmentManager(), "Image Dialog");
  }

  /**
   * Only delegates to super, so no result is handled here.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onBackPressed() {
    // Back closes the icon drawer first and leaves the screen only when the drawer is hidden. On
    // Android 5 and later no layout is set, so there is no drawer and Back leaves at once.
    if (drawerLayout != null && drawerLayout.getVisibility() == View.VISIBLE) {
      drawerLayout.setVisibility(View.GONE);
    } else {
      super.onBackPressed();
    }
  }




  @Override public void onClick(View view) {

    // Tab highlighting: the tapped TextView turns magenta and every other TextView among its
    // siblings turns black, marking the active category. The cast requires the tapped view to be
    // the app's own TextView widget.
    if (view instanceof TextView) {
    ViewGroup parent = (ViewGroup) view.getParent();
    for(int i = 0; i < parent.getChildCount(); i++) {

      if (parent.getChildAt(i).getId() != view.getId()) {

        if (parent.getChildAt(i) instanceof TextView) {
          ((TextView) parent.getChildAt(i)).setTextColor(Color.BLACK);
        }
      }
    }
      ((com.simple.design.material.widgets.TextView) view).setTextColor(Color.MAGENTA);
    }


    // An ID with no matching case keeps the previous iconNames, and the adapter is still refreshed
    // with that list.
    switch (view.getId()) {


      case R.id.action_icon:
        iconNames = MaterialIconLists.getActionIcons();
        break;
      case R.id.alert_icon:
        iconNames = MaterialIconLists.getAlertIcons();
        break;
      case R.id.av_icon:
        iconNames = MaterialIconLists.getAvIcons();
        break;
      case R.id.communication_icon:
        iconNames = MaterialIconLists.getCommunicationIcons();
        break;
      case R.id.content_icon:
        iconNames = MaterialIconLists.getContentIcons();
        break;
      case R.id.device_icon:
        iconNames = MaterialIconLists.getDeviceIcons();
        break;
      case R.id.editor_icon:
        iconNames = MaterialIconLists.getEditorIcons();
        break;
      case R.id.file_icon:
        iconNames = MaterialIconLists.getFileIcons();
        break;
      case R.id.frame_icon:
        iconNames = MaterialIconLists.getFrameIcons();
        break;
      case R.id.hardware_icon:
        iconNames = MaterialIconLists.getHardwareIcons();
        break;
      case R.id.image_icon:
        iconNames = MaterialIconLists.getImageIcons();
        break;
      case R.id.maps_icon:
        iconNames = MaterialIconLists.getMapIcons();
        break;
      case R.id.navigation_icon:
        iconNames = MaterialIconLists.getNavigationIcons();
        break;
      case R.id.notification_icon:
        iconNames = MaterialIconLists.getNotificationIcons();
        break;
      case R.id.places_icon:
        iconNames = MaterialIconLists.getPlaceIcons();
        break;
      case R.id.social_icon:
        iconNames = MaterialIconLists.getSocialIcons();
        break;
      case R.id.toggle_icon:
        iconNames = MaterialIconLists.getToggleIcons();
        break;
    }
    iconAdapter.setResources(iconNames);
    iconAdapter.notifyDataSetChanged();
  }

  public void onClickMenu(View view) {
    // Each menu entry is a container whose first child carries the ID used here; the child, not
    // the container, is passed on so startLock can swap its image.
    ViewGroup v = (ViewGroup) view;
    View menuIcon = v.getChildAt(0);
    switch (menuIcon.getId()) {
      case R.id.add_bubble:
        openStickerBubbleText(menuIcon);
        break;
      case R.id.add_sticker:
        openStickerGallery(menuIcon);
        break;
      case R.id.lock_btn:
        startLock(menuIcon);
        break;
      case R.id.more:
        openMoreDialog(menuIcon);
        break;
      case R.id.save_btn:
        startSave(menuIcon);
        break;
      case R.id.share:
        share(menuIcon);
        break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    // Every view field is assigned only in this branch; on Lollipop and later no content view is
    // set and those fields stay null.
    if (!isLollipopOrLater()) {

      // The purchase flag defaults to false, so without a stored value the layout with ads is
      // used.
      if (!PrefsHelper.getBoolean(getApplicationContext(), AppConstants.alreadyPurchaseKey, false)) {
        setContentView(R.layout.activity_sticker);
      } else {
        setContentView(R.layout.activity_sticker_no_ads);
      }
      stickerView = findViewById(R.id.sticker_view);
      drawerLayout = findViewById(R.id.gallery_dialog_sticker_view);
      colorPreview = findViewById(R.id.color_preview);
      // The tab row is found as the parent of frame_icon, and every child of that row sends its
      // clicks to onClick.
      ViewGroup tabs = (ViewGroup) findViewById(R.id.frame_icon).getParent();
      for (int i = 0; i < tabs.getChildCount(); i++) {
        tabs.getChildAt(i).setOnClickListener(this);
      }
      RecyclerView iconGrid = findViewById(R.id.image_gallery);
      iconGrid.setLayoutManager(new GridLayoutManager(this, 5));
      // Frame icons are the initial category; the grid adapter also receives white as its colour.
      iconNames = MaterialIconLists.getFrameIcons();
      iconAdapter = new ResourceGalleryAdapter(iconNames, this, "#FFFFFF");
      iconGrid.setAdapter(iconAdapter);
    }
    // Shown on every launch, including when the layout above was set.
    Toast.makeText(this, "No longer support android 4.4", Toast.LENGTH_LONG).show();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Request code 1 only logs whether the storage permission was granted; other codes are
    // ignored.
    switch (requestCode) {
      case 1:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          Log.d(KKStickerActivity.class.getSimpleName(),
              "Permission WRITE_EXTERNAL_STORAGE GRANTED");
        } else {
          Log.d(KKStickerActivity.class.getSimpleName(), "Permission WRITE_EXTERNAL_STORAGE DENIED");
        }
        break;
    }
  }

  public void openMoreDialog(View view) {
    MoreOptionsDialog dialogFragment = MoreOptionsDialog.newInstance();
    dialogFragment.show(this.getSupportFragmentManager(), "MORE_DIALOG");

      // Unlike the other ad checks, this one compares strictly: if timeoutMs were 60000, a call
      // exactly 60000 ms after the last ad would show one elsewhere but not here. A
      // lastAdShownTime of 0 passes both forms.
      if (AppConstants.lastAdShownTime == 0 || (System.currentTimeMillis() - AppConstants.lastAdShownTime > AppConstants.timeoutMs)) {
      showAdAfterShare();
    }
  }

  public void openStickerBubbleText(View view) {

      if ((System.currentTimeMillis() - AppConstants.lastAdShownTime >= AppConstants.timeoutMs)) {
      showAdAfterShare();
    }

    // The dialog reports the chosen text and font as a TextCurveModel, which addCurveText turns
    // into a sticker.
    BubbleTextDialog.newInstance(new CurveSelectListener() {
      @Override public void onCurveSelected(TextCurveModel textCurveModel) {
        addCurveText(textCurveModel);
      }
    }, null, null, 0).show(this.getSupportFragmentManager(), "BUBBLE_DIALOG");
  }

  public void openStickerGallery(View view) {
    // The drawer stays open until an icon is picked or Back closes it.
    drawerLayout.setVisibility(View.VISIBLE);


      if ((System.currentTimeMillis() - AppConstants.lastAdShownTime >= AppConstants.timeoutMs)) {
      showAdAfterShare();
    }
  }

  public void openStickerTheme(View view) {

    showProgress(true);

    // Hidden again after two seconds, without holding up the UI thread.
    stickerView.postDelayed(() -> showProgress(false), 2000);
  }

  public void rate(View view) {
    // A market: URI opens the store listing for this package in whichever app handles that scheme.
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
        + "com.simple.design.material")));
  }

  public void share(View view) {
    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    sharingIntent.setType("text/plain");
    // The store web link is sent as plain text through a chooser.
    String shareBody =
        "https://play.google.com/store/apps/details?id=com.simple.design.material";
    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share App : Vintage Design !");
    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
    startActivity(Intent.createChooser(sharingIntent, "Share Vintage Design"));
  }

  public void startDrawing(View view) {

    // Locked for the capture and unlocked right after. The doodle dialog receives a path rebuilt
    // from the same Pictures directory, the Vintage_Design folder and fileName, plus a .jpg
    // suffix.
    stickerView.setLocked(true);
    BitmapFileUtils.saveImageToStorage(captureStickerView(this),Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES).getAbsolutePath(),"Vintage_Design", fileName ="Doodle_"+System.currentTimeMillis(), 100);
    openDoodleDialog(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES) + "/Vintage_Design/" + fileName + ".jpg");
    stickerView.setLocked(false);

    if ((System.currentTimeMillis() - AppConstants.lastAdShownTime >= AppConstants.timeoutMs)) {
      showAdAfterShare();
    }
  }

  public void startLock(View view) {

    // The icon reflects the new state: an open padlock once unlocked, a closed one once locked.
    if (stickerView.isLocked()) {
      stickerView.setLocked(false);
      ((ImageView) view).setImageResource(R.drawable.ic_lock_open_black_24dp);
    } else {
      ((ImageView) view).setImageResource(R.drawable.ic_lock_black_24dp);
      stickerView.setLocked(true);
    }
  }

  public void startSave(View view) {

    stickerView.setLocked(true);

    BitmapFileUtils.saveImageToStorage(captureStickerView(this),Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES).getAbsolutePath(),"Vintage_Design", fileName ="Vintage_"+System.currentTimeMillis(), 100);




    // Rebuilt the same way as in startDrawing, so the toast names the file just written.
    String imagePathDirectory =Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES) + "/Vintage_Design/" + fileName + ".jpg";


    Toast.makeText(this, "Save Succesful on " + imagePathDirectory, Toast.LENGTH_SHORT).show();

    stickerView.setLocked(false);

    // After saving, the favourite gallery dialog opens, and the ad check runs last.
    showImageDialog();

    if ((System.currentTimeMillis() - AppConstants.lastAdShownTime >= AppConstants.timeoutMs)) {
      showAdAfterShare();
    }
  }


  /**
   * Text takes the shared textColor and the font chosen in the bubble dialog.
   */
  public void addCurveText(TextCurveModel textCurveModel) {
    TextSticker textSticker = new TextSticker(this);
    textSticker.setText(textCurveModel.getText());
    textSticker.setTextColor(Color.parseColor(textColor));
    textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
    textSticker.resizeText();
    // The model's font is used as an asset file stem, fonts/<font>.ttf, matching the bubble
    // dialog's spinner.
    textSticker.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + textCurveModel.getFont() + ".ttf"));
    stickerView.addSticker(textSticker);
  }

  public void addStickerDrawable(int resId) {

    if ((System.currentTimeMillis() - AppConstants.lastAdShownTime >= AppConstants.timeoutMs)) {
      showAdAfterShare();
    }

    Drawable drawable = ContextCompat.getDrawable(this,resId);

        // resId comes from onResourceClick; SRC_IN keeps the drawable's alpha shape and replaces
        // its colours with stickerColor.
        drawable.setColorFilter(Color.parseColor(stickerColor), PorterDuff.Mode.SRC_IN);

    stickerView.addSticker(new DrawableSticker(drawable));

  }

  public void showColorPicker(ColorSelectListener colorPickListener, String selectedColor) {

    ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, colorPickListener, selectedColor);

    colorPickerDialog.show();
  }

  public void openDoodleDialog(String drawPath) {
    DrawDoodleDialog drawDoodleDialog = DrawDoodleDialog.newInstance(drawPath);
    drawDoodleDialog.show(this.getSupportFragmentManager(), "DrawDoodle");
  }

  public void showImageDetailDialog(String imageName, String imagePath,
      IntValueListener imageDetailCallback,
      TextEnteredListener imageDetailDismissCallback) {
    ImageDetailDialog dialog =
        ImageDetailDialog.newInstance(imageName, imagePath, imageDetailCallback,
            imageDetailDismissCallback);

    dialog.show(this.getSupportFragmentManager(), "IMAGE_DETAIL_DIALOG");
  }

  @Override public void onItemClick(String id, String name, IntValueListener complete,
      TextEnteredListener noResultComplete) {
    // Gallery items reuse the detail dialog, passing id as its name and name as its path.
    showImageDetailDialog(id, name, complete, noResultComplete);
  }

}
