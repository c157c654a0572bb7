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

import com.simple.design.material.R;
import com.simple.design.material.adapters.EditorCallbacks;
import com.simple.design.material.adapters.IconAdapter;
import com.simple.design.material.colorpicker.ColorPickerDialog;
import com.simple.design.material.config.AppConfig;
import com.simple.design.material.config.PrefUtils;
import com.simple.design.material.dialogs.BubbleTextDialogFragment;
import com.simple.design.material.dialogs.ImageDetailDialogFragment;
import com.simple.design.material.dialogs.ImageDialogFragment;
import com.simple.design.material.dialogs.MoreDialogFragment;
import com.simple.design.material.icons.IconCatalog;
import com.simple.design.material.listeners.ColorPickListener;
import com.simple.design.material.listeners.ImageDetailCallback;
import com.simple.design.material.listeners.ImageDetailDismissCallback;
import com.simple.design.material.listeners.TextCurveListener;
import com.simple.design.material.model.TextCurveModel;
import com.simple.design.material.utils.ImageSaver;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.util.List;

/**
 * Sticker editor screen: it picks icon stickers from a drawer, adds curved text, and saves, shares
 * or doodles over the canvas snapshot.
 */
public class KKStickerActivity extends BaseStickerActivity
    implements IconAdapter.StickerActionListener, EditorCallbacks.StickerEventListener,
    View.OnClickListener {

  /**
   * These colours are static, so they are shared by all instances. They apply only to stickers
   * created after a change.
   */
  public static String stickerColor = "#FFFFFF";
  public static String textColor = "#FFFFFF";
  String fileName;

  List<String> iconNames;

  ImageView colorPreview;


  LinearLayout drawerLayout;

  IconAdapter iconAdapter;
  private StickerView stickerView;

  /**
   * Hides the tool area and divider, snapshots sticker_view through its drawing cache, then shows
   * both again. The bitmap is built before the cache is disabled, because disabling it releases
   * the cache.
   */
  public static Bitmap captureStickerView(Activity context) {
    View view0 = context.findViewById(R.id.drawtool_area);
    view0.setVisibility(View.GONE);

    View view1 = context.findViewById(R.id.divider_vertical);
    view1.setVisibility(View.GONE);

    ViewGroup view = (ViewGroup) context.findViewById(R.id.sticker_view);

    view.setDrawingCacheEnabled(true);
    view.buildDrawingCache();
    Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(true));
    view.setDrawingCacheEnabled(false);

    view0.setVisibility(View.VISIBLE);
    view1.setVisibility(View.VISIBLE);
    return bmp;
  }

  private void tintStatusBar() {
    if (isLollipopOrLater()) {
      // setStatusBarColor exists only from Lollipop on. The colour is black at about 60% alpha.
      getWindow().setStatusBarColor(Color.parseColor("#99000000"));
    }
  }

  public static boolean isLollipopOrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }

  public void showProgress(boolean show) {
    findViewById(R.id.progress_bar).setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override public void showImageDetail(String imageName, String imagePath,
      ImageDetailCallback imageDetailCallback,
      ImageDetailDismissCallback imageDetailDismissCallback) {
    this.showImageDetailDialog(imageName, imagePath, imageDetailCallback,
        imageDetailDismissCallback);
  }


  /**
   * This ARGB string is the picker's initial value and is updated on every pick.
   */
  public String selectedColor = "#ff1b3e62";

  public void clickColorSelect(View view) {

      // An interstitial is shown only when AD_INTERVAL ms have passed since lastAdShownTime.
      if ((System.currentTimeMillis() - AppConfig.lastAdShownTime >= AppConfig.AD_INTERVAL)) {
      showInterstitialAd();
    }


    showColorPicker(new ColorPickListener() {
      @Override public void onColorPicked(String color) {
        colorPreview.setColorFilter(Color.parseColor(color));

        selectedColor = color;

        stickerView.setBackgroundColor(Color.parseColor(color));

       tintStatusBar();
      }
    }, selectedColor);
  }

  @Override public void trackScreen(String screenName, Bundle bundle) {

  }

  @Override public void setTrackingEnabled(boolean enable) {

  }

  @Override public void onStickerIconChosen(View iconView, String imageName, String imageTitle) {

    drawerLayout.setVisibility(View.GONE);
    // imageName carries a drawable resource id as decimal text; non-numeric text throws
    // NumberFormatException.
    addStickerDrawable(Integer.parseInt(imageName));
  }

  @Override public void showImageDialog() {
    ImageDialogFragment.newInstance().show(this.getSupportFragmentManager(), "Image Dialog");
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onBackPressed() {
    // Back closes the icon drawer first and leaves the screen only when the drawer is hidden.
    if (drawerLayout.getVisibility() == View.VISIBLE) {
      drawerLayout.setVisibility(View.GONE);
    } else {
      super.onBackPressed();
    }
  }




  /**
   * Highlights the tapped category in magenta and its sibling TextViews in black, then loads that
   * category's icons. For an id not listed below, the previous list is pushed to the adapter
   * again.
   */
  @Override public void onClick(View view) {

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


    switch (view.getId()) {


      case R.id.action_icon:
        iconNames = IconCatalog.actionIcons();
        break;
      case R.id.alert_icon:
        iconNames = IconCatalog.alertIcons();
        break;
      case R.id.av_icon:
        iconNames = IconCatalog.avIcons();
        break;
      case R.id.communication_icon:
        iconNames = IconCatalog.communicationIcons();
        break;
      case R.id.content_icon:
        iconNames = IconCatalog.contentIcons();
        break;
      case R.id.device_icon:
        iconNames = IconCatalog.deviceIcons();
        break;
      case R.id.editor_icon:
        iconNames = IconCatalog.editorIcons();
        break;
      case R.id.file_icon:
        iconNames = IconCatalog.fileIcons();
        break;
      case R.id.frame_icon:
        iconNames = IconCatalog.frameIcons();
        break;
      case R.id.hardware_icon:
        iconNames = IconCatalog.hardwareIcons();
        break;
      case R.id.image_icon:
        iconNames = IconCatalog.imageIcons();
        break;
      case R.id.maps_icon:
        iconNames = IconCatalog.mapsIcons();
        break;
      case R.id.navigation_icon:
        iconNames = IconCatalog.navigationIcons();
        break;
      case R.id.notification_icon:
        iconNames = IconCatalog.notificationIcons();
        break;
      case R.id.places_icon:
        iconNames = IconCatalog.placesIcons();
        break;
      case R.id.social_icon:
        iconNames = IconCatalog.socialIcons();
        break;
      case R.id.toggle_icon:
        iconNames = IconCatalog.toggleIcons();
        break;
    }
    iconAdapter.setIconNames(iconNames);
    iconAdapter.notifyDataSetChanged();
  }

  /**
   * Dispatches on the first child's id and passes that child on. startLock casts it to ImageView
   * to swap its icon.
   */
  public void onClickMenu(View view) {
    ViewGroup v = (ViewGroup) view;
    View view1 = v.getChildAt(0);
    switch (view1.getId()) {
      case R.id.add_bubble:
        openStickerBubbleText(view1);
        break;
      case R.id.add_sticker:
        openStickerGallery(view1);
        break;
      case R.id.lock_btn:
        startLock(view1);
        break;
      case R.id.more:
        openMoreDialog(view1);
        break;
      case R.id.save_btn:
        startSave(view1);
        break;
      case R.id.share:
        share(view1);
        break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // This is enabled before any layout is inflated, so vector drawables from resources load on
    // older platforms.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    // Below Lollipop the layout depends on the remove-ads preference, which defaults to false (ads
    // shown).
    if (!isLollipopOrLater()) {

      if (!PrefUtils.getBoolean(getApplicationContext(), AppConfig.REMOVE_ADS_KEY, false)) {
        setContentView(R.layout.activity_sticker);
      } else {
        setContentView(R.layout.activity_sticker_no_ads);
      }
    }
    Toast.makeText(this, "No longer support android 4.4", Toast.LENGTH_LONG).show();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Request code 1 is the storage permission request; its result is only logged.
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
    MoreDialogFragment dialogFragment = MoreDialogFragment.newInstance();
    dialogFragment.show(this.getSupportFragmentManager(), "MORE_DIALOG");

      // Unlike the other ad checks, this also shows an ad when none has been shown yet (time 0)
      // and needs strictly more than the interval.
      if (AppConfig.lastAdShownTime == 0 || (System.currentTimeMillis() - AppConfig.lastAdShownTime > AppConfig.AD_INTERVAL)) {
      showInterstitialAd();
    }
  }

  public void openStickerBubbleText(View view) {

      if ((System.currentTimeMillis() - AppConfig.lastAdShownTime >= AppConfig.AD_INTERVAL)) {
      showInterstitialAd();
    }

    // The created text model goes straight to addCurveText; both extra arguments are passed as
    // null.
    BubbleTextDialogFragment.newInstance(new TextCurveListener() {
      @Override public void onTextCurveCreated(TextCurveModel textCurveModel) {
        addCurveText(textCurveModel);
      }
    }, null, null).show(this.getSupportFragmentManager(), "BUBBLE_DIALOG");
  }

  public void openStickerGallery(View view) {
    drawerLayout.setVisibility(View.VISIBLE);


      if ((System.currentTimeMillis() - AppConfig.lastAdShownTime >= AppConfig.AD_INTERVAL)) {
      showInterstitialAd();
    }
  }

  public void openStickerTheme(View view) {

    showProgress(true);

    try {
      Thread.sleep(2000);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  public void rate(View view) {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
        + "com.simple.design.material")));
  }

  public void share(View view) {
    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    sharingIntent.setType("text/plain");
    String shareBody =
        "https://play.google.com/store/apps/details?id=com.simple.design.material";
    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share App : Vintage Design !");
    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
    startActivity(Intent.createChooser(sharingIntent, "Share Vintage Design"));
  }

  public void startDrawing(View view) {

    stickerView.setLocked(true);
    // fileName is assigned inside the call so the same timestamped name builds the path opened
    // below. That path assumes the saver writes <Pictures>/Vintage_Design/<name>.jpg. The view is
    // locked for the capture and unlocked afterwards.
    ImageSaver.saveBitmap(captureStickerView(this),Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES).getAbsolutePath(),"Vintage_Design", fileName ="Doodle_"+System.currentTimeMillis(), 100);
    openDoodleDialog(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES) + "/Vintage_Design/" + fileName + ".jpg");
    stickerView.setLocked(false);

    if ((System.currentTimeMillis() - AppConfig.lastAdShownTime >= AppConfig.AD_INTERVAL)) {
      showInterstitialAd();
    }
  }

  public void startLock(View view) {

    // The open-lock icon marks the unlocked state and the closed lock the locked state.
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

    // Same capture as the doodle flow, with a "Vintage_" prefix. The millisecond timestamp keeps
    // names distinct between saves.
    ImageSaver.saveBitmap(captureStickerView(this),Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES).getAbsolutePath(),"Vintage_Design", fileName ="Vintage_"+System.currentTimeMillis(), 100);




    String imagePathDirectory =Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES) + "/Vintage_Design/" + fileName + ".jpg";


    Toast.makeText(this, "Save Succesful on " + imagePathDirectory, Toast.LENGTH_SHORT).show();

    stickerView.setLocked(false);

    showImageDialog();

    if ((System.currentTimeMillis() - AppConfig.lastAdShownTime >= AppConfig.AD_INTERVAL)) {
      showInterstitialAd();
    }
  }


  /**
   * Text takes the shared textColor and the font asset path chosen in the bubble dialog.
   */
  public void addCurveText(TextCurveModel textCurveModel) {
    TextSticker textSticker = new TextSticker(this);
    textSticker.setText(textCurveModel.getText());
    textSticker.setTextColor(Color.parseColor(textColor));
    textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
    textSticker.resizeText();
    textSticker.setTypeface(Typeface.createFromAsset(getAssets(), textCurveModel.getFont()));
    stickerView.addSticker(textSticker);
  }

  public void addStickerDrawable(int resId) {

    if ((System.currentTimeMillis() - AppConfig.lastAdShownTime >= AppConfig.AD_INTERVAL)) {
      showInterstitialAd();
    }

    Drawable drawable = ContextCompat.getDrawable(this,resId);

        // SRC_IN recolours every opaque pixel with stickerColor and keeps the icon's alpha shape.
        drawable.setColorFilter(Color.parseColor(stickerColor), PorterDuff.Mode.SRC_IN);

    stickerView.addSticker(new DrawableSticker(drawable));

  }

  public void showColorPicker(ColorPickListener colorPickListener, String selectedColor) {

    ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, colorPickListener, selectedColor);

    colorPickerDialog.show();
  }

  public void openDoodleDialog(String drawPath) {
    DrawDoodleDialog drawDoodleDialog = DrawDoodleDialog.newInstance(drawPath);
    drawDoodleDialog.show(this.getSupportFragmentManager(), "DrawDoodle");
  }

  public void showImageDetailDialog(String imageName, String imagePath,
      ImageDetailCallback imageDetailCallback,
      ImageDetailDismissCallback imageDetailDismissCallback) {
    ImageDetailDialogFragment dialog =
        ImageDetailDialogFragment.newInstance(imageName, imagePath, imageDetailCallback,
            imageDetailDismissCallback);

    dialog.show(this.getSupportFragmentManager(), "IMAGE_DETAIL_DIALOG");
  }

}
