/*
 * Runs a landscape design editor: a FrameLayout canvas holds stickers (vector drawables or
 * imported photos), straight text views and curve text views that the user drags around, and the
 * whole design round-trips as JSON. Each canvas child carries a SaveViewModelResName in its tag.
 * saveState walks the children and serializes those tags with the background colour. loadDesign
 * and loadFromString parse that JSON, converting the legacy SaveViewGeneralModel shape first, and
 * hand each model to addSavedView to rebuild its view. Sticker placement takes two steps:
 * onResourceClick stores the chosen drawable id in the static lastClickId, and the next ACTION_UP
 * reaching onTouchEvent places it at the touch point; the canvas's own tag is a running z-index
 * counter that the add methods share.
 */
package com.simple.design.material.activities;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.simple.design.material.BitmapSaveTask;
import com.simple.design.material.R;
import com.simple.design.material.adapters.FileGalleryAdapter;
import com.simple.design.material.adapters.ResourceGalleryAdapter;
import com.simple.design.material.billing.BillingManager;
import com.simple.design.material.billing.BillingProvider;
import com.simple.design.material.utils2.AppConstants;
import com.simple.design.material.utils2.AppLogger;
import com.simple.design.material.utils2.PrefsHelper;
import com.simple.design.material.dialogs.ImageDetailDialog;
import com.simple.design.material.dialogs.MoreOptionsDialog;
import com.simple.design.material.dialogs.PurchaseDialog;
import com.simple.design.material.bubble.BubbleCurveDialog;
import com.simple.design.material.bubble.BubbleTextDialog;
import com.simple.design.material.elementmenu.ElementMenuManager;
import com.simple.design.material.elementmenu.TextElementMenuManager;
import com.simple.design.material.icons.MaterialIconLists;
import com.simple.design.material.listeners.ColorSelectListener;
import com.simple.design.material.listeners.IntValueListener;
import com.simple.design.material.listeners.TextEnteredListener;
import com.simple.design.material.listeners.curve.CurveSelectListener;
import com.simple.design.material.model.ExpImpObj;
import com.simple.design.material.model.SaveViewGeneralModel;
import com.simple.design.material.model.SaveViewGeneralModelResName;
import com.simple.design.material.model.SaveViewModel;
import com.simple.design.material.model.SaveViewModelResName;
import com.simple.design.material.model.TextCurveModel;
import com.simple.design.material.helpers.ColorPickerDialog;
import com.simple.design.material.helpers.LoadTask;
import com.simple.design.material.utils.BitmapFileUtils;
import com.simple.design.material.utils.NetworkUtils;
import com.simple.design.material.utils.ViewUtils;
import com.simple.design.material.widgets.CurveTextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the gallery callbacks so the sticker adapter and file gallery report picks here,
 * View.OnClickListener for the category tabs, View.OnTouchListener for dragging every canvas
 * element, and BillingProvider so a purchase dialog can reach billingManager through
 * getBillingManager.
 */
public class LLStickerActivityLandScape extends BaseAdActivity
        implements ResourceGalleryAdapter.ResourceClickListener, FileGalleryAdapter.OnItemClickListener,
        View.OnClickListener, View.OnTouchListener, BillingProvider {
    /**
     * Static defaults used by addDefaultCurveText when the curve dialog returns a model without an
     * existing view id; the margins and sizes are pixel values applied directly to FrameLayout
     * params.
     */
    public static String defaultColor = "#ffffffff";
    public static String defaultText = "Welcome to Restaurant !";
    /**
     * Drawable id of the sticker picked in the gallery and waiting to be placed; 0 means nothing
     * is pending. onTouchEvent places it and resets it to 0. Being static, it is shared by every
     * instance of this activity, and it is written to and read from instance state.
     */
    static int lastClickId = 0;
    public static int defaultFontSize = 50;
    public static int defaultLeftTopRight;
    /**
     * Width and height recorded in the model of a new straight text bubble; the text view itself
     * is laid out with wrap_content, so these numbers only travel in the saved data.
     */
    static int defaultOriginalHeight = 280;
    static int defaultOriginalWidth = 280;
    public static int defaultRotate;
    public static int defaultRotateX;
    public static int defaultRotateY;
    public static int defaultTopMargin = 200, defaultLeftMargin = 150, defaultWidth = 400, defaultHeight = 250, defaultZoomTimes;
    /**
     * Subscription product details from the last successful query in loadSubscriptionProducts;
     * public so a purchase dialog can read them once this activity is set as its billing helper.
     */
    public List<ProductDetails> skuDetailsList;
    /**
     * Gallery panel for stickers; initViews sizes it relative to the screen, openStickerDialog
     * reveals it, and back or the OK area hides it.
     */
    LinearLayout stickerPanel;
    ResourceGalleryAdapter stickerAdapter;
    Animation revealAnimation;
    private FirebaseAnalytics analytics;
    String savedFileName;
    /**
     * Ids, as strings, of elements that are locked. Unlocking through the lock badge removes an
     * id; loadDesign, loadFromString and clear all replace the list with an empty one.
     */
    ArrayList<String> stickerIds = new ArrayList<>();
    private BillingManager billingManager;
    List<String> iconList;
    ImageView lockIcon;
    /**
     * Canvas colour as a #AARRGGBB string for Color.parseColor. It is saved with the design and
     * painted on the canvas, on container_all and on the status bar, so any value stored here must
     * be parseable by parseColor or those calls throw IllegalArgumentException.
     */
    public String backgroundColor = "#ff1b3e62";
    /**
     * Id of the view that moved past the drag threshold in the current gesture, or -99 when none
     * did; onTouch reads it on ACTION_UP to choose between a tap and a drop, then resets it.
     */
    int draggedViewId = -99;
    /**
     * Time in milliseconds of the last accepted bubble request, used by addBubble to refuse
     * repeats within one second.
     */
    long lastClickTime = 0;
    /**
     * Id of the bottom-menu group currently tinted as selected, or -1 before the first menu tap;
     * onClickMenu restores that group's base tint when another group is chosen.
     */
    int selectedMenuId = -1;
    /**
     * The vPhotoRoot group that holds every design element. Its tag is an Integer z-index counter,
     * null until the first add, which the add and restore methods start and advance.
     */
    ViewGroup canvasGroup;
    View colorSelectArea;
    /**
     * Receives the result of the straight-text bubble dialog. A model with a positive view id
     * edits that TextView and its saved model in place; any other model creates a new text view
     * through addTextBubble. Exceptions are swallowed and only reported as an analytics event
     * carrying the message.
     */
    public CurveSelectListener textCallback = new CurveSelectListener() {
        @Override
        public void onCurveSelected(TextCurveModel curveModel) {
            try {
                if (curveModel != null && curveModel.getViewId() > 0) {
                    TextView textView = findViewById(curveModel.getViewId());
                    textView.setText(curveModel.getText());
                    // The font is loaded from assets as fonts/<name>.ttf; a name with no matching
                    // asset throws and ends in the catch below, leaving the text already changed.
                    textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + curveModel.getFont() + ".ttf"));
                    // The tag is updated as well because saveState serializes the tags, not the
                    // view's current text, so skipping this would lose the edit on the next save.
                    SaveViewModelResName mModel = (SaveViewModelResName) textView.getTag();
                    mModel.setText(curveModel.getText());
                    mModel.setFont(curveModel.getFont());
                    textView.setTag(mModel);
                    if (curveModel.getText() != null) {
                        logKeyword(curveModel.getText());
                    }
                } else addTextBubble(curveModel);
            } catch (Throwable ex) {
                if (ex.getMessage() != null) {
                    logEvent(ex.getMessage());
                }
            }
        }
    };
    /**
     * Counterpart of textCallback for the curve dialog. An existing CurveTextView found by the
     * model's view id gets new text and font; without a positive id a new curve text is created at
     * the default size and position. Any exception is ignored silently.
     */
    public CurveSelectListener curveCallback = new CurveSelectListener() {
        @Override
        public void onCurveSelected(TextCurveModel curveModel) {
            try {
                if (curveModel != null && curveModel.getViewId() > 0) {
                    CurveTextView textView = findViewById(curveModel.getViewId());
                    textView.updateTextAndFont(curveModel.getText(), "fonts/" + curveModel.getFont() + ".ttf");
                    SaveViewModelResName mModel = (SaveViewModelResName) textView.getTag();
                    mModel.setText(curveModel.getText());
                    mModel.setFont(curveModel.getFont());
                    textView.setTag(mModel);
                    if (curveModel == null) {
                        // Ignore
                    } else if (curveModel.getText() != null) {
                        logKeyword(curveModel.getText());
                    }
                } else {
                    // A fresh id is generated so the new curve text can later be found by
                    // findViewById when the dialog edits it again.
                    int newId = ViewUtils.generateNewId(getApplicationContext());
                    addDefaultCurveText(curveModel.getText(), curveModel.getFont(), newId);
                }
            } catch (Throwable ex) {
                // Ignore
            }
        }
    };
    /**
     * Counter used to name imported photos. addImageFromUri reloads it from the maxId preference
     * before incrementing, so this initial value only matters while that preference does not exist
     * yet.
     */
    int nextViewId = -9999999;
    /**
     * Photo views from the picker or restored from files. onResourceClick disables their touch and
     * click while a sticker is pending, and addDrawableSticker gives them their listeners back;
     * clear all empties the list.
     */
    ArrayList<ImageView> imageViews = new ArrayList<>();
    private String ratingPrefKey = "rate_ok";
    /**
     * The most recently loaded native ad, shown only in the exit dialog. A replaced ad is
     * destroyed in onNativeAdLoaded and the last one in onDestroy.
     */
    private NativeAd nativeAd;

    /**
     * Distance from the touch point to the view's left and top margins at ACTION_DOWN, so the view
     * keeps the same grip point under the finger while it moves.
     */
    int dragOffsetX;
    int dragOffsetY;
    /**
     * Raw screen position at ACTION_DOWN, used to measure how far the finger travelled before
     * deciding the gesture was a drag.
     */
    int downX;
    int downY;

    /**
     * Wraps a straight text view in the landscape text click listener; called whenever a text view
     * is created, restored or unlocked so all of them react the same way.
     */
    private View.OnClickListener createTextClickListener(final TextView textView) {

        return new LandScapeTextClickListener(this, textView);
    }

    /**
     * Reapplies a curve text's saved style after a zoom change. Each zoom step adds a tenth of the
     * original size: originalWidth 400 with zoomTimes 3 gives 400 + 3 * 400 / 10 = 520. The model
     * is marked as curve text (style 2) and the view gets its touch and click handlers again.
     */
    final void restoreCurveText(SaveViewModelResName mModel, CurveTextView textView) {
        int newHeight = mModel.getOriginalHeight() + mModel.getZoomTimes() * mModel.getOriginalHeight() / 10;
        int newWidth = mModel.getOriginalWidth() + mModel.getZoomTimes() * mModel.getOriginalWidth() / 10;
        textView.applyStyle(mModel.getColor(), newWidth, newHeight, Math
                .round(mModel.getFontSize()), mModel.getFont(), mModel.getText(), mModel.getLeftTopRight());
        mModel.setStickerStyle(2);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.width = newWidth;
        layoutParams.height = defaultHeight;
        textView.setLayoutParams(layoutParams);
        // Moving the view to the front keeps the element being edited above the others on the
        // canvas.
        textView.bringToFront();
        textView.setOnTouchListener(this);
        textView.setOnClickListener(createCurveClickListener(textView));
        textView.setTag(mModel);

    }

    /**
     * Opens an image picker. The result arrives in onActivityResult under request code 2, which
     * hands the returned Uri to addImageFromUri.
     */
    private void pickImage(View view) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, 2);

    }

    @Override
    public void loadDesign(String name, Bundle savedInstanceState) {
        canvasGroup.removeAllViews();
        stickerIds = new ArrayList<>();
        draggedViewId = -99;
        lastClickId = 0;
        ElementMenuManager.getInstance().dismiss();
        TextElementMenuManager.getInstance().dismiss();
        toggleLockIcon(null, false);
        ArrayList<SaveViewModelResName> mSaveViewModels = new ArrayList<>();
        String saveText = "";
        if (savedInstanceState != null) {
            saveText = savedInstanceState.getString("InstanceStateData");
            lastClickId = savedInstanceState.getInt("lastClickId", 0);
        } else {
            // An absent key gives an empty string, in which case only the current background is
            // reapplied below.
            saveText = PrefsHelper.getSavedString(this, name);
        }
        // Handle Legacy
        if (!TextUtils.isEmpty(saveText)) {
            Object loadedModel = null;
            try {
                // The new format is recognised only by the JSON field name appearing anywhere in
                // the text. Text without it is parsed as the legacy format. A parse failure leaves
                // loadedModel null: nothing is added, but the canvas background is still applied.
                if (saveText.contains("saveViewModelResNames")) {
                    loadedModel = new Gson().fromJson(saveText, new TypeToken<SaveViewGeneralModelResName>() {
                    }.getType());
                } else
                    loadedModel = new Gson().fromJson(saveText, new TypeToken<SaveViewGeneralModel>() {
                    }.getType());
            } catch (Exception e) {
                // Ignore
            }
            // Converting the legacy result first means both formats reach addSavedView as
            // SaveViewModelResName; a failed conversion returns null and nothing is restored.
            if (loadedModel instanceof SaveViewGeneralModel) {
                loadedModel = convertToResNameModel((SaveViewGeneralModel) loadedModel);
            }
            if (loadedModel instanceof SaveViewGeneralModelResName) {
                SaveViewGeneralModelResName mModel = (SaveViewGeneralModelResName) loadedModel;
                mSaveViewModels = mModel.getSaveViewModelResNames();
                backgroundColor = mModel.getBackground();
            }

        }
        // Applied even when nothing parsed, so the previous backgroundColor stays on screen after
        // an unreadable design.
        canvasGroup.setBackgroundColor(Color.parseColor(backgroundColor));
        if (mSaveViewModels != null && mSaveViewModels.size() > 0) {
            for (int index = 0; index < mSaveViewModels.size(); index++) {
                // Views are added in list order, and later views draw on top, so the saved order
                // is the stacking order.
                addSavedView(mSaveViewModels.get(index));
            }
        }
        // Copies the background colour to container_all and the status bar so the whole screen
        // matches the canvas.
        refreshBackground();
        // An ad is shown when none has been shown yet (time 0) or when more than timeoutMs
        // milliseconds have passed since the last one. The same check guards every
        // showAdAfterShare call in this class.
        if (AppConstants.lastAdShownTime == 0
                || System.currentTimeMillis() - AppConstants.lastAdShownTime > AppConstants.timeoutMs) {
            showAdAfterShare();
        }
    }

    /**
     * Same restore path as loadDesign, but the JSON is passed in directly: onCreate uses it for
     * the launching intent's data extra and onActivityResult for an imported file. lastClickId is
     * simply reset to 0 because there is no bundle to restore it from.
     */
    public void loadFromString(String designData) {
        canvasGroup.removeAllViews();
        stickerIds = new ArrayList<>();
        lastClickId = 0;
        draggedViewId = -99;
        ElementMenuManager.getInstance().dismiss();
        TextElementMenuManager.getInstance().dismiss();
        toggleLockIcon(null, false);

        ArrayList<SaveViewModelResName> mSaveViewModels = new ArrayList<>();
        // Handle Legacy
        if (!TextUtils.isEmpty(designData)) {
            Object loadedModel = null;
            try {
                if (designData.contains("saveViewModelResNames")) {
                    loadedModel = new Gson().fromJson(designData, new TypeToken<SaveViewGeneralModelResName>() {
                    }.getType());
                } else
                    loadedModel = new Gson().fromJson(designData, new TypeToken<SaveViewGeneralModel>() {
                    }.getType());
            } catch (Exception e) {
                // Ignore
            }
            if (loadedModel instanceof SaveViewGeneralModel) {
                loadedModel = convertToResNameModel((SaveViewGeneralModel) loadedModel);
            }
            if (loadedModel instanceof SaveViewGeneralModelResName) {
                SaveViewGeneralModelResName mModel = (SaveViewGeneralModelResName) loadedModel;
                mSaveViewModels = mModel.getSaveViewModelResNames();
                backgroundColor = mModel.getBackground();
            }
        }
        canvasGroup.setBackgroundColor(Color.parseColor(backgroundColor));
        if (mSaveViewModels != null && mSaveViewModels.size() > 0) {
            for (int index = 0; index < mSaveViewModels.size(); index++) {
                addSavedView(mSaveViewModels.get(index));
            }
        }
        refreshBackground();
        if (AppConstants.lastAdShownTime == 0
                || System.currentTimeMillis() - AppConstants.lastAdShownTime > AppConstants.timeoutMs) {
            showAdAfterShare();
        }
    }

    /**
     * Changes only the text and font of a curve text, leaving its size and colour; the model is
     * tagged again so saveState picks up the new values.
     */
    final void restoreCurveTextPlain(SaveViewModelResName mModel, CurveTextView textView) {
        textView.updateTextAndFont(mModel.getText(), "fonts/" + mModel.getFont() + ".ttf");
        textView.setTag(mModel);

    }

    /**
     * Serializes the canvas. Every child whose tag is a SaveViewModelResName is collected in child
     * order, which is also the drawing order; children tagged with anything else are skipped. Text
     * (style 0) and curve text (style 2) models first take the live font size and id from their
     * views, because those can change after the model was built.
     */
    private void saveState(String fileName, Bundle outState) {
        SaveViewGeneralModelResName saveViewGeneralModel = new SaveViewGeneralModelResName();
        ArrayList<SaveViewModelResName> saveViewModels = new ArrayList<>();
        for (int index = 0; index < canvasGroup.getChildCount(); index++) {
            if (canvasGroup.getChildAt(index).getTag() instanceof SaveViewModelResName) {
                SaveViewModelResName saveViewModel = (SaveViewModelResName) canvasGroup.getChildAt(index).getTag();
                if (saveViewModel.getStickerStyle() == 0) {
                    TextView textView = (TextView) canvasGroup.getChildAt(index);
                    // getTextSize returns pixels, which matches addTextViewFromName restoring the
                    // size with COMPLEX_UNIT_PX.
                    saveViewModel.setFontSize(textView.getTextSize());
                    saveViewModel.setViewId(textView.getId());
                } else if (saveViewModel.getStickerStyle() == 2) {
                    CurveTextView textView = (CurveTextView) canvasGroup.getChildAt(index);
                    saveViewModel.setFontSize(textView.getFontSize());
                    saveViewModel.setViewId(textView.getId());
                }
                saveViewModels.add(saveViewModel);
            }
        }
        saveViewGeneralModel.setSaveViewModelResNames(saveViewModels);
        saveViewGeneralModel.setBackground(backgroundColor);
        // With a Bundle the design goes into instance state together with lastClickId. Without one
        // it is written to preferences under fileName, which is the key loadDesign and
        // exportDesign read back.
        if (outState != null) {
            Gson gson = new Gson();
            outState.putString("InstanceStateData", gson.toJson(saveViewGeneralModel));
            outState.putInt("lastClickId", lastClickId);
        } else
            PrefsHelper.putString(this, fileName, new Gson().toJson(saveViewGeneralModel));
    }

    /**
     * Captures the canvas as a bitmap and writes it as a JPEG at quality 100 into a subfolder: the
     * public Pictures folder before Android 10, the app's external cache from Android 10 on. Any
     * failure shows a toast and returns before the design state is stored.
     */
    private void saveImage() {
        Bitmap bitmap = captureView(LLStickerActivityLandScape.this);
        String saveFilePath;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                saveFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .getAbsolutePath();
            } else {
                saveFilePath = getExternalCacheDir().getAbsolutePath();
            }

            // The millisecond timestamp makes each save name distinct. The same name is the
            // preferences key for this design's state, saved at the end of this method.
            savedFileName = "Vintage_L_" + System.currentTimeMillis();
            // The folder name and file name are passed separately; the toast below rebuilds the
            // same full path with a .jpg extension.
            BitmapFileUtils.saveImageToStorage(bitmap, saveFilePath, "Vintage_Design_Landscape", savedFileName,
                    100);
            String fullSaveFileUrl = saveFilePath + "/" + "Vintage_Design_Landscape/" + savedFileName + ".jpg";
            Toast.makeText(LLStickerActivityLandScape.this, "Save Succesful on " + fullSaveFileUrl,
                    Toast.LENGTH_SHORT).show();
        } catch (Throwable saveExternalError) {
            Toast.makeText(LLStickerActivityLandScape.this, "Please enable save file on External Storage ! ", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // Refreshes the saved-images gallery, then stores the design under savedFileName so the
        // picture and its editable state share one key.
        showSavedImages();
        saveState(savedFileName, null);
    }

    /**
     * Returns false without showing anything when no native ad has loaded, which lets
     * onBackPressed fall through to a normal back. Otherwise it inflates the exit layout, fills an
     * ad view from the ad and shows the dialog.
     */
    private boolean showNativeExitDialog(NativeAd nativeAd) {
        if (nativeAd == null) {
            return false;
        }

        View nativeView = LayoutInflater.from(this).inflate(R.layout.native_ads_exit_dialog, null);

        final android.app.AlertDialog exitDialog =
                new android.app.AlertDialog
                        .Builder(LLStickerActivityLandScape.this, R.style.Theme_Dialog)
                        .create();
        // Both exit controls use a listener that calls the superclass back handling, so the dialog
        // does not reopen through this class's onBackPressed.
        nativeView.findViewById(R.id.exit_app).setOnClickListener(createExitClickListener());
        nativeView.findViewById(R.id.exit_btn).setOnClickListener(createExitClickListener());
        FrameLayout frameLayout =
                nativeView.findViewById(R.id.fl_adplaceholder);
        NativeAdView adView = (NativeAdView) getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        populateNativeAdView(nativeAd, adView);
        frameLayout.addView(adView);
        exitDialog.setView(nativeView);
        exitDialog.show();
        return true;
    }

    /**
     * Copies the drawing cache of vPhotoRoot into a new bitmap so the image stays valid after the
     * cache is disabled. drawtool_area is made visible again afterwards, so callers may hide it
     * before capturing.
     */
    public static Bitmap captureView(Activity context) {
        ViewGroup view = context.findViewById(R.id.vPhotoRoot);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bm = Bitmap.createBitmap(view.getDrawingCache(true));
        view.setDrawingCacheEnabled(false);
        // Restore Drawable tool area
        context.findViewById(R.id.drawtool_area).setVisibility(View.VISIBLE);
        return bm;
    }

    /**
     * Rebuilds a curve text with the curve style fixed to 1, sizing from the model's init
     * dimensions: initWidth 300 with zoomTimes 2 gives 300 + 2 * 300 / 10 = 360.
     */
    final void restoreCurveTextStyleOne(SaveViewModelResName mModel, CurveTextView textView) {
        int newHeight = mModel.getInitHeight() + mModel.getZoomTimes() * mModel.getInitHeight() / 10;
        int newWidth = mModel.getInitWidth() + mModel.getZoomTimes() * mModel.getInitWidth() / 10;
        textView.applyStyle(mModel.getColor(), newWidth, newHeight, Math
                .round(mModel.getFontSize()), mModel.getFont(), mModel.getText(), 1);
        textView.setTag(mModel);

    }

    /**
     * Same as the style-one variant but with the curve style fixed to 0; both keep the model's
     * colour, font and text.
     */
    final void restoreCurveTextStyleZero(SaveViewModelResName mModel, CurveTextView textView) {
        int newHeight = mModel.getInitHeight() + mModel.getZoomTimes() * mModel.getInitHeight() / 10;
        int newWidth = mModel.getInitWidth() + mModel.getZoomTimes() * mModel.getInitWidth() / 10;
        textView.applyStyle(mModel.getColor(), newWidth, newHeight, Math
                .round(mModel.getFontSize()), mModel.getFont(), mModel.getText(), 0);
        textView.setTag(mModel);

    }

    /**
     * Colours the status bar with backgroundColor; the window call is only made on Lollipop and
     * above, where setStatusBarColor exists.
     */
    private void applyStatusBarColor() {
        if (LLStickerActivityLandScape.isLollipopOrAbove()) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(backgroundColor));
        }
    }

    /**
     * Unpacks a saved curve model into addCurveText. Float font size and rotations are rounded to
     * ints, and the saved view id is reused so later edits through curveCallback can find the
     * view.
     */
    private void addCurveTextFromModel(SaveViewModelResName mModel) {

        addCurveText(mModel.getColor(), mModel.getOriginalWidth(), mModel.getOriginalHeight(),
                mModel.getFont(), Math.round(mModel.getFontSize()), mModel.getText(), mModel.getTopMargin(), mModel
                        .getLeftMargin(), mModel.getLeftTopRight(), Math.round(mModel.getCurrentRotate()), mModel
                        .getZoomTimes(), Math.round(mModel.getRotationX()), Math.round(mModel.getRotationY()),
                mModel.getViewId());
    }

    /**
     * Creates a curve text view with its model, places it by margins and adds it on top. Only the
     * width is zoomed here: originalWidth 400 with zoomTimes 2 gives 480, while the height stays
     * originalHeight. The model keeps the unzoomed sizes so later zooms start from the same base.
     */
    private void addCurveText(String color, int originalWidth, int originalHeight, String font,
                              int fontSize, String text, int topMargin, int leftMargin, int leftTopRight, int rotate, int zoomTimes, int rotateX,
                              int rotateY, int viewId) {

        int zoomWidth = originalWidth + zoomTimes * originalWidth / 10;
        final CurveTextView textView =
                new CurveTextView(this, color, zoomWidth, originalHeight, fontSize,
                        font, text, leftTopRight);
        textView.setOnTouchListener(this);
        SaveViewModelResName mModel = new SaveViewModelResName();
        mModel.setCurrentRotate(rotate);
        mModel.setZoomTimes(zoomTimes);
        mModel.setRotationX(rotateX);
        mModel.setRotationY(rotateY);
        mModel.setStickerStyle(2);
        mModel.setOriginalHeight(originalHeight);
        mModel.setOriginalWidth(originalWidth);
        mModel.setLeftMargin(leftMargin);
        mModel.setTopMargin(topMargin);
        mModel.setFont(font);
        mModel.setColor(color);
        mModel.setText(text);
        mModel.setFontSize(fontSize);
        mModel.setViewId(viewId);
        // On the first add the counter starts at the current child count; afterwards it rises by
        // one per add. With 3 children and a null tag the new view gets z-index 3, and the next
        // add gets 4.
        if (canvasGroup.getTag() == null) {
            // First Click
            canvasGroup.setTag(canvasGroup.getChildCount());
        } else {
            int currentIndex = (int) canvasGroup.getTag();
            canvasGroup.setTag(currentIndex + 1);
        }
        mModel.setzIndex((int) canvasGroup.getTag());
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.width = zoomWidth;
        layoutParams.height = originalHeight;
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        textView.setLayoutParams(layoutParams);
        textView.bringToFront();
        textView.setRotation(rotate);
        textView.setRotationX(rotateX);
        textView.setRotationY(rotateY);
        textView.setOnTouchListener(this);
        textView.setColor(color);
        // Setting the id lets findViewById locate this view when the curve dialog returns an edit
        // for it.
        textView.setId(viewId);

        textView.setOnClickListener(createCurveClickListener(textView));
        textView.setTag(mModel);
        canvasGroup.addView(textView);
    }

    /**
     * Creates a new curve text at the static default colour, size, margins and rotation, with only
     * the text, font and id coming from the caller.
     */
    private void addDefaultCurveText(String text, String font, int viewId) {

        addCurveText(defaultColor, defaultWidth, defaultHeight, font, defaultFontSize, text,
                defaultTopMargin, defaultLeftMargin, defaultLeftTopRight,
                defaultRotate, defaultZoomTimes, defaultRotateX, defaultRotateY, viewId);
    }

    /**
     * Changes only the font size of a curve text; the rounded model size is applied and the model
     * is tagged again.
     */
    final void restoreCurveTextSize(final SaveViewModelResName mModel, final CurveTextView textView) {
        textView.updateTextSize(Math.round(mModel.getFontSize()));
        textView.setTag(mModel);
    }

    /**
     * Imports a picked photo: reserves a new numeric id, decodes and shrinks the image, saves the
     * bitmap in the background under that id and adds an ImageView whose model stores the id as
     * its resource name. That numeric name is how addSavedView later tells photos apart from
     * drawables.
     */
    private void addImageFromUri(Uri imageData) {
        try {
            // Read, increment and write back, so every import gets a new id even across sessions.
            nextViewId = PrefsHelper.getInt(getApplicationContext(), "maxId", nextViewId);
            nextViewId = nextViewId + 1;
            PrefsHelper.putInt(getApplicationContext(), "maxId", nextViewId);
            InputStream imageStream = getContentResolver().openInputStream(imageData);
            Bitmap chooseImage = BitmapFactory.decodeStream(imageStream);
            imageStream.close();
            int imageWidth = chooseImage.getWidth();
            int imageHeight = chooseImage.getHeight();
            boolean needsScaling = false;
            // Shrinks both sides to 8/9 per pass until the image fits the screen, keeping the
            // aspect ratio. On a 1920x1600 screen a 2400x1800 photo becomes 2133x1600, then
            // 1896x1422, which fits after two passes.
            while (imageWidth > AppConstants.screenWidth || imageHeight > AppConstants.screenHeight) {
                imageWidth = 8 * imageWidth / 9;
                imageHeight = 8 * imageHeight / 9;
                needsScaling = true;
            }
            if (needsScaling) {
                chooseImage = BitmapFileUtils.scaleBitmap(chooseImage, imageWidth, imageHeight);
            }

            // Saves the bitmap off the main thread under the id string; addSavedView later finds
            // the file through the filename preference written below and reads it with
            // loadBitmapFromFile.
            new BitmapSaveTask().execute(chooseImage, getApplicationContext(), String.valueOf(nextViewId));
            final ImageView imageView = new ImageView(this);
            imageView.setOnTouchListener(this);
            final FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(imageWidth, imageHeight);
            imageView.setLayoutParams(layoutParams);
            // The photo is set as the background, so it stretches to the view's layout size
            // instead of being scaled as image content.
            imageView.setBackground(new BitmapDrawable(getResources(), chooseImage));
            SaveViewModelResName mModel = new SaveViewModelResName();
            mModel.setCurrentRotate(0);
            mModel.setZoomTimes(0);
            mModel.setResourceName(String.valueOf(nextViewId));
            mModel.setStickerStyle(1);
            mModel.setOriginalHeight(imageHeight);
            mModel.setOriginalWidth(imageWidth);
            mModel.setInitHeight(imageHeight);
            mModel.setInitWidth(imageWidth);
            // A fresh LayoutParams has zero margins, so the photo starts at the canvas origin and
            // these recorded margins are 0 until it is dragged.
            mModel.setLeftMargin(layoutParams.leftMargin);
            mModel.setTopMargin(layoutParams.topMargin);
            if (canvasGroup.getTag() == null) {
                // First Click
                canvasGroup.setTag(canvasGroup.getChildCount());
            } else {
                int currentIndex = (int) canvasGroup.getTag();
                canvasGroup.setTag(currentIndex + 1);
            }
            mModel.setzIndex((int) canvasGroup.getTag());
            imageView.bringToFront();
            imageView.setTag(mModel);
            imageView.setOnClickListener(createImageClickListener(imageView));
            canvasGroup.addView(imageView);
            // Maps the photo id to its stored file name; the restore path looks up this key to
            // find the file.
            PrefsHelper.putString(getApplicationContext(), "filename" + nextViewId, String.valueOf(nextViewId));
            imageViews.add(imageView);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds one element from a saved model, choosing by stickerStyle: 1 is an image, 2 a curve
     * text, anything else a straight text. Legacy SaveViewModel objects name drawables by resource
     * id, SaveViewModelResName by resource name. The image and text branches only run on Lollipop
     * and above, where the VectorDrawable casts and text creation are used.
     */
    public void addSavedView(Object mModel) {
        ImageView imageView = new ImageView(this);
        if (mModel instanceof SaveViewModel) {
            SaveViewModel mSavedViewModel = (SaveViewModel) mModel;
            if (mSavedViewModel.getStickerStyle() == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // A positive id is a drawable resource tinted white; any other id is treated
                    // as an imported photo and read from internal files.
                    if (mSavedViewModel.getResourceId() > 0) {
                        imageView.setImageDrawable((VectorDrawable) getResources()
                                .getDrawable(mSavedViewModel.getResourceId(), getTheme()));
                        imageView.setColorFilter(Color.WHITE);
                    } else {
                        String fileName = PrefsHelper
                                .getString("filename" + mSavedViewModel.getResourceId(), "0", getApplicationContext());
                        Bitmap restoreBitmap = loadBitmapFromFile(fileName);
                        imageView.setImageDrawable(new BitmapDrawable(getResources(), restoreBitmap));
                    }
                    imageView.bringToFront();
                    imageView.setOnTouchListener(this);
                    imageView.setOnClickListener(createImageClickListener(imageView));
                    final FrameLayout.LayoutParams layoutParams =
                            new FrameLayout.LayoutParams(mSavedViewModel.getOriginalWidth() + mSavedViewModel
                                    .getZoomTimes() * mSavedViewModel.getOriginalWidth() / 10,
                                    mSavedViewModel.getOriginalHeight() + mSavedViewModel.getZoomTimes() * mSavedViewModel
                                            .getOriginalHeight() / 10);
                    layoutParams.leftMargin = mSavedViewModel.getLeftMargin();
                    layoutParams.topMargin = mSavedViewModel.getTopMargin();
                    imageView.setRotation(mSavedViewModel.getCurrentRotate());
                    imageView.setLayoutParams(layoutParams);
                    imageView.setTag(mModel);
                    canvasGroup.addView(imageView);
                }

            } else if (mSavedViewModel.getStickerStyle() == 2) {
                // Curve text of legacy models is not restored
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    addTextViewFromModel(mSavedViewModel);
                }
            }
        } else if (mModel instanceof SaveViewModelResName) {
            SaveViewModelResName mSavedViewModelName = (SaveViewModelResName) mModel;
            if (mSavedViewModelName.getStickerStyle() == 1) {
                String colorFilter = mSavedViewModelName.getColor();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // A resource name that parses as a number, such as "12", is a photo id from
                    // addImageFromUri; anything else is looked up as a drawable in this package by
                    // getIdentifier.
                    if (!isNumeric(mSavedViewModelName.getResourceName())) {
                        int currentResourceId = getResources()
                                .getIdentifier(mSavedViewModelName.getResourceName(), "drawable", getPackageName());
                        imageView.setImageDrawable((VectorDrawable) getResources()
                                .getDrawable(currentResourceId, getTheme()));
                        // The saved colour tints the drawable; a model without a colour is tinted
                        // white, as new stickers are.
                        imageView.setColorFilter(colorFilter != null ? Color.parseColor(colorFilter) : Color.WHITE);
                    } else {
                        String fileName = PrefsHelper.getString("filename" + mSavedViewModelName.getResourceName(),
                                "0", getApplicationContext());
                        Bitmap restoreBitmap = loadBitmapFromFile(fileName);
                        imageView.setImageDrawable(new BitmapDrawable(getResources(), restoreBitmap));
                        // Restored photos join imageViews so a pending sticker placement can
                        // disable their touch handling like new imports.
                        imageViews.add(imageView);
                    }
                    imageView.bringToFront();
                    imageView.setOnTouchListener(this);
                    imageView.setOnClickListener(createImageClickListener(imageView));
                    // Legacy models converted by convertToResNameModel carry init sizes equal to
                    // their original sizes, so both formats are sized the same way here.
                    final FrameLayout.LayoutParams layoutParams =
                            new FrameLayout.LayoutParams(mSavedViewModelName.getInitWidth() + mSavedViewModelName
                                    .getZoomTimes() * mSavedViewModelName.getInitWidth() / 10,
                                    mSavedViewModelName.getInitHeight() + mSavedViewModelName.getZoomTimes() * mSavedViewModelName
                                            .getInitHeight() / 10);
                    layoutParams.leftMargin = mSavedViewModelName.getLeftMargin();
                    layoutParams.topMargin = mSavedViewModelName.getTopMargin();
                    imageView.setRotation(mSavedViewModelName.getCurrentRotate());
                    imageView.setRotationX(mSavedViewModelName.getRotationX());
                    imageView.setRotationY(mSavedViewModelName.getRotationY());
                    imageView.setLayoutParams(layoutParams);
                    imageView.setTag(mSavedViewModelName);
                    // Starts the z-index counter that bringToTop reads, as the add methods do.
                    if (canvasGroup.getTag() == null) {
                        canvasGroup.setTag(canvasGroup.getChildCount());
                    }
                    canvasGroup.addView(imageView);
                }

            } else if (mSavedViewModelName.getStickerStyle() == 2) {
                addCurveTextFromModel(mSavedViewModelName);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    addTextViewFromName(mSavedViewModelName);
                }
            }
        }

    }

    /**
     * May show an interstitial first, then opens the colour picker seeded with the current
     * background. The chosen colour becomes backgroundColor and is painted on the canvas, the
     * container and the status bar.
     */
    public void clickColorSelect(View view) {
        if (AppConstants.lastAdShownTime == 0
                || System.currentTimeMillis() - AppConstants.lastAdShownTime > AppConstants.timeoutMs) {
            showAdAfterShare();
        }
        showColorPicker(new ColorSelectListener() {
            @Override
            public void onColorSelected(final String color) {
                backgroundColor = color;
                canvasGroup.setBackgroundColor(Color.parseColor(color));
                refreshBackground();
            }
        }, backgroundColor);
    }

    private View.OnClickListener createExitClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the superclass directly so this class's onBackPressed, with its rating and
                // exit-ad logic, is not run a second time.
                LLStickerActivityLandScape.super.onBackPressed();
            }
        };
    }

    /**
     * Copies each legacy model field by field into the resource-name model. Init sizes are set
     * equal to the original sizes because legacy models have no separate base size. Rotation X and
     * Y, colour and view id are not copied, so they keep the new model's defaults. Any exception
     * returns null.
     */
    private SaveViewGeneralModelResName convertToResNameModel(SaveViewGeneralModel mSaveViewGeneralModel) {
        try {
            SaveViewGeneralModelResName mModel = new SaveViewGeneralModelResName();
            ArrayList<SaveViewModel> mSaveViewModels = mSaveViewGeneralModel.getSaveViewModels();
            ArrayList<SaveViewModelResName> mSaveViewModelResNames = new ArrayList<>();
            SaveViewModelResName newModel;
            SaveViewModel saveViewModel;
            for (int index = 0; index < mSaveViewModels.size(); index++) {
                saveViewModel = mSaveViewModels.get(index);
                newModel = new SaveViewModelResName();
                // Only a positive id is a drawable; a photo's id is its file counter, a text's 0.
                newModel.setResourceName(saveViewModel.getResourceId() > 0 ? getResources().getResourceName(saveViewModel.getResourceId()) : String.valueOf(saveViewModel.getResourceId()));
                newModel.setCurrentRotate(saveViewModel.getCurrentRotate());
                newModel.setFont(saveViewModel.getFont());
                newModel.setLeftMargin(saveViewModel.getLeftMargin());
                newModel.setTopMargin(saveViewModel.getTopMargin());
                newModel.setFontSize(saveViewModel.getFontSize());
                newModel.setOriginalHeight(saveViewModel.getOriginalHeight());
                newModel.setOriginalWidth(saveViewModel.getOriginalWidth());
                newModel.setInitHeight(saveViewModel.getOriginalHeight());
                newModel.setInitWidth(saveViewModel.getOriginalWidth());
                newModel.setStickerStyle(saveViewModel.getStickerStyle());
                newModel.setText(saveViewModel.getText());
                newModel.setzIndex(saveViewModel.getzIndex());
                newModel.setZoomTimes(saveViewModel.getZoomTimes());
                mSaveViewModelResNames.add(newModel);
            }
            mModel.setBackground(mSaveViewGeneralModel.getBackground());
            mModel.setSaveViewModelResNames(mSaveViewModelResNames);
            return mModel;
        } catch (Throwable ex) {
            // Ignore
        }
        return null;
    }

    /**
     * Runs a circular reveal from the panel's centre out to half of its larger side. The duration
     * is only overridden when AppConstants.revealDuration is positive; otherwise the animator's
     * default applies. When the animation ends an interstitial may follow under the usual time
     * gate.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void revealStickerPanel() {
        View mView = stickerPanel;
        Animator animator =
                ViewAnimationUtils.createCircularReveal(mView, mView.getMeasuredWidth() / 2, mView.getMeasuredHeight() / 2, 0,
                        Math.max(mView.getWidth(), mView.getHeight()) / 2);
        if (AppConstants.revealDuration > 0) {
            animator.setDuration(AppConstants.revealDuration);
        }
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (AppConstants.lastAdShownTime == 0
                        || System.currentTimeMillis() - AppConstants.lastAdShownTime > AppConstants.timeoutMs) {
                    showAdAfterShare();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
        animator.start();
    }

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    private View.OnClickListener createCurveClickListener(CurveTextView textView) {

        // Wraps a curve text view in the landscape curve click listener; used for new, restored
        // and unlocked curve texts.
        return new LandScapeCurveTextClickListener(this, textView);
    }

    /**
     * True for anything Double.parseDouble accepts, such as "12", "1.5" or "-3"; only
     * NumberFormatException is caught, so a null string throws NullPointerException to the caller.
     */
    public static boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private View.OnClickListener createImageClickListener(ImageView imageView) {
        return new LandScapeImageClickListener(this, imageView);
    }

    /**
     * Decodes a file from the app's internal files directory. A missing or unreadable file gives
     * null, and addSavedView then wraps that null in a BitmapDrawable, leaving the view without an
     * image.
     */
    private Bitmap loadBitmapFromFile(String fileName) {
        try {
            File f = new File(getApplicationContext().getFilesDir(), fileName);
            // try-with-resources closes the stream even when decoding throws.
            try (FileInputStream in = new FileInputStream(f)) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Populates a {@link NativeAdView} object with data from a given {@link NativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Headline and media content.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // The media view receives the ad's media content, which may be an image or a video.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Missing optional assets are hidden.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Register the native ad with the populated view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Requests one native ad each time the activity starts. The loaded ad is only stored in
     * nativeAd for the exit dialog, not shown immediately, and its video options start playback
     * with sound.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        );
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        // An ad arriving after the activity is gone is destroyed right away.
                        if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                            ad.destroy();
                            return;
                        }
                        // Destroy the previous ad before keeping the new one.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = ad;

                    }
                });
        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(false).build();

        NativeAdOptions.Builder adOptionsBuilder =
                new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptionsBuilder.build());

        // Load failures are ignored, so nativeAd keeps any earlier ad or stays null, and back then
        // exits without the ad dialog.
        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                            return;
                        }

                    }
                })
                .build();
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Opens the store listing through rate; the rating dialog calls this for ratings of two stars
     * and up.
     */
    private void openRatingLink() {
        rate(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Paints container_all with backgroundColor and updates the status bar; called after every
     * background change and every load.
     */
    void refreshBackground() {
        View mView = findViewById(R.id.container_all);
        int currentColor = Color.parseColor(backgroundColor);
        mView.setBackgroundColor(currentColor);
        applyStatusBarColor();
    }

    @Override
    public void onItemClick(String filePath, String fileName, IntValueListener intValueListener,
                            TextEnteredListener mListener) {
        showImageDetailDialog(filePath, fileName, intValueListener, mListener);
    }

    /**
     * Sizes the sticker panel from the display and wires the gallery. On a 1920x1080 display the
     * panel becomes 1920 - 320 = 1600 wide and 1080 - 108 = 972 tall. Every category tab uses this
     * activity as its click listener, and the gallery opens on the frame icons with that tab
     * highlighted.
     */
    private void initViews() {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;
        int height = size.y;

        stickerPanel = findViewById(R.id.gallery_dialog_sticker_view);
        ViewGroup.LayoutParams layoutParams = stickerPanel.getLayoutParams();
        layoutParams.height = height - height / 10;
        layoutParams.width = width - width / 6;

        findViewById(R.id.frame_icon).setOnClickListener(this);
        findViewById(R.id.christmas_icon).setOnClickListener(this);
        findViewById(R.id.animal_icon).setOnClickListener(this);
        findViewById(R.id.sea_icon).setOnClickListener(this);
        findViewById(R.id.cake_icon).setOnClickListener(this);
        findViewById(R.id.basic_shape_icon).setOnClickListener(this);

        findViewById(R.id.action_icon).setOnClickListener(this);
        findViewById(R.id.alert_icon).setOnClickListener(this);
        findViewById(R.id.av_icon).setOnClickListener(this);
        findViewById(R.id.communication_icon).setOnClickListener(this);
        findViewById(R.id.content_icon).setOnClickListener(this);
        findViewById(R.id.device_icon).setOnClickListener(this);
        findViewById(R.id.editor_icon).setOnClickListener(this);
        findViewById(R.id.file_icon).setOnClickListener(this);
        findViewById(R.id.hardware_icon).setOnClickListener(this);
        findViewById(R.id.image_icon).setOnClickListener(this);
        findViewById(R.id.maps_icon).setOnClickListener(this);
        findViewById(R.id.navigation_icon).setOnClickListener(this);
        findViewById(R.id.notification_icon).setOnClickListener(this);
        findViewById(R.id.places_icon).setOnClickListener(this);
        findViewById(R.id.social_icon).setOnClickListener(this);
        findViewById(R.id.toggle_icon).setOnClickListener(this);

        RelativeLayout layoutOk = findViewById(R.id.layoutOk);
        layoutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerPanel.setVisibility(View.GONE);
            }
        });

        View view = findViewById(R.id.image_gallery);
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // Five icons per row in the sticker grid.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
            iconList = MaterialIconLists.getFrameIcons();
            stickerAdapter = new ResourceGalleryAdapter(iconList, this, "#FFFFFF");
            stickerAdapter.setResources(iconList);
            recyclerView.setAdapter(stickerAdapter);
            TextView frameIcon = findViewById(R.id.frame_icon);
            frameIcon.setTextColor(Color.MAGENTA);
        }
        logKeyword("frame");
    }

    public void showColorPicker(ColorSelectListener colorSelectListener, String currentColor) {
        new ColorPickerDialog(LLStickerActivityLandScape.this, colorSelectListener, currentColor)
                .show();
    }

    public void showImageDetailDialog(String filePath, String fileName, IntValueListener intValueListener,
                                      TextEnteredListener mListener) {
        ImageDetailDialog.newInstance(filePath, fileName, intValueListener, mListener)
                .show(getSupportFragmentManager(), "IMAGE_DETAIL_DIALOG");
    }

    /**
     * Closes the element menus, then opens the straight-text bubble dialog unless a request came
     * less than a second ago.
     */
    public void addBubble(View view, int clickedId) {
        ElementMenuManager.getInstance().dismiss();
        TextElementMenuManager.getInstance().dismiss();
        // Requests within 1000 ms of the last one are refused with a toast. lastClickTime holds the
        // time of the last bubble request.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            Toast.makeText(this, "Waiting...", Toast.LENGTH_SHORT).show();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        showBubbleDialog(view, null, clickedId);
    }

    /**
     * Opens the text dialog with textCallback as its listener; the view argument is not used.
     */
    public void showBubbleDialog(final View v, String text, int clickedId) {
        BubbleTextDialog.newInstance(textCallback, text, null, clickedId)
                .show(getSupportFragmentManager(), "BUBBLE_DIALOG");
    }

    public void showBubbleDialogWithText(View v, String text, String font, int clickedId) {
        BubbleTextDialog.newInstance(textCallback, text, font, clickedId)
                .show(getSupportFragmentManager(), "BUBBLE_DIALOG");
    }

    public void showCurveDialog(final View v, int clickedId) {
        // New curve texts start with the class default text and the last stored curve font.
        BubbleCurveDialog.newInstance(curveCallback, defaultText, getCurrentCurveFont(), clickedId)
                .show(getSupportFragmentManager(), "BUBBLE_CURVE_DIALOG");
    }

    /**
     * Returns the last curve font stored under current_font_curve, or the Verdana constant when
     * none has been stored.
     */
    public String getCurrentCurveFont() {
        return PrefsHelper.getString("current_font_curve", AppConstants.verdanaFont, getApplicationContext());
    }

    public void showCurveDialogWithText(View v, String text, String font, CurveSelectListener listener, int clickedId) {
        BubbleCurveDialog.newInstance(listener, text, font, clickedId)
                .show(getSupportFragmentManager(), "BUBBLE_CURVE_DIALOG");
    }

    /**
     * Results are kept only when the response is OK and the list is non-null. Otherwise
     * skuDetailsList keeps its previous value, which is null until the first success.
     */
    public void loadSubscriptionProducts() {
        // Query the details of the subscription products.
        List<String> skuList = Arrays.asList(
                "premium_one_month",
                "three_mon_premium",
                "six_month_premium");

        // One subscription product is built for each id in skuList, all with the SUBS product
        // type.
        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String productId : skuList) {
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
            productBuilder.setProductId(productId);
            productBuilder.setProductType(BillingClient.ProductType.SUBS);
            productList.add(productBuilder.build());
        }
        QueryProductDetailsParams.Builder paramBuilder = QueryProductDetailsParams.newBuilder();
        paramBuilder.setProductList(productList);
        QueryProductDetailsParams params = paramBuilder.build();
        getBillingManager().getBillingClient().queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult responseCode, List<ProductDetails> skuDetailsList) {
                if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && skuDetailsList != null) {
                    LLStickerActivityLandScape.this.skuDetailsList = skuDetailsList;
                    // A purchase dialog already open under the tag Subscriptions gets this
                    // activity as its billing helper once at least one product has come back.
                    PurchaseDialog purchaseDialog = (PurchaseDialog) getSupportFragmentManager().findFragmentByTag("Subscriptions");
                    if (purchaseDialog != null && skuDetailsList.size() > 0) purchaseDialog.setBillingHelper(LLStickerActivityLandScape.this);
                }
            }
        });
    }

    /**
     * Restores a legacy straight text. The colour is always white because legacy models carry no
     * colour, and no id is set on the view.
     */
    public void addTextViewFromModel(SaveViewModel mModel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TextView textView = new TextView(this);
            textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + mModel.getFont() + ".ttf"));
            textView.setText(mModel.getText());
            final FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams.topMargin = mModel.getTopMargin();
            layoutParams.leftMargin = mModel.getLeftMargin();
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(Color.WHITE);
            textView.bringToFront();
            textView.setRotation(mModel.getCurrentRotate());
            textView.setOnTouchListener(this);
            textView.setOnClickListener(createTextClickListener(textView));
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mModel.getFontSize());
            // With a counter present the text gets counter + 1, otherwise the child count; the
            // counter is then reset to child count + 1, measured before addView. With 4 children
            // and tag 4 the text gets z-index 5 and the tag becomes 5.
            if (canvasGroup.getTag() != null) {
                mModel.setzIndex((int) canvasGroup.getTag() + 1);
            } else {
                mModel.setzIndex(canvasGroup.getChildCount());
            }
            canvasGroup.setTag(canvasGroup.getChildCount() + 1);
            textView.setTag(mModel);
            canvasGroup.addView(textView);
        }

    }

    /**
     * Restores a straight text from a resource-name model with its saved font, colour, rotations
     * and pixel font size, and reuses the saved id so textCallback can find the view.
     */
    public void addTextViewFromName(SaveViewModelResName mModel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            String colorFilter = mModel.getColor();
            TextView textView = new TextView(this);
            textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + mModel.getFont() + ".ttf"));
            textView.setText(mModel.getText());
            final FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams.topMargin = mModel.getTopMargin();
            layoutParams.leftMargin = mModel.getLeftMargin();
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(Color.WHITE);
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.bringToFront();
            textView.setRotation(mModel.getCurrentRotate());
            textView.setRotationX(mModel.getRotationX());
            textView.setRotationY(mModel.getRotationY());
            textView.setOnTouchListener(this);
            // The saved colour replaces the white set a few lines above; a model without a colour
            // stays white.
            textView.setTextColor(colorFilter != null ? Color.parseColor(colorFilter) : Color.WHITE);
            textView.setOnClickListener(createTextClickListener(textView));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mModel.getFontSize());
            if (canvasGroup.getTag() != null) {
                mModel.setzIndex((int) canvasGroup.getTag() + 1);
            } else {
                mModel.setzIndex(canvasGroup.getChildCount());
            }
            canvasGroup.setTag(canvasGroup.getChildCount() + 1);
            textView.setTag(mModel);
            textView.setId(mModel.getViewId());
            canvasGroup.addView(textView);
        }

    }

    /**
     * Creates a straight text from the text dialog. Nothing is added unless the curve type is 0.
     * The text size is an integer resource used as pixels, and the view gets a fresh id stored in
     * its model so later edits through textCallback can find it.
     */
    public void addTextBubble(TextCurveModel curveModel) {
        if (curveModel != null && curveModel.getText() != null) {
            logKeyword(curveModel.getText());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && curveModel.getCurveType() == 0) {
            TextView textView = new TextView(this);
            textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + curveModel.getFont() + ".ttf"));
            textView.setText(curveModel.getText());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getInteger(R.integer.text_size_bubble_on_));
            final FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // New bubbles start halfway down the screen.
            layoutParams.topMargin = AppConstants.screenHeight / 2;
            // Longer texts start further to the left
            if (!TextUtils.isEmpty(curveModel.getText())) {
                // A 120-character text starts 150 px from the left and a 40-character one at 300
                // px; an empty text keeps a margin of 0.
                if (curveModel.getText().length() > 150) {
                    layoutParams.leftMargin = 100;
                } else if (curveModel.getText().length() > 100) {
                    layoutParams.leftMargin = 150;
                } else {
                    layoutParams.leftMargin = 300;
                }
            }
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(Color.WHITE);
            textView.bringToFront();
            textView.setOnTouchListener(this);
            textView.setId(ViewUtils.generateNewId(getApplicationContext()));
            textView.setOnClickListener(createTextClickListener(textView));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            SaveViewModelResName mModel = new SaveViewModelResName();
            mModel.setCurrentRotate(0);
            mModel.setZoomTimes(0);
            mModel.setStickerStyle(0);
            mModel.setOriginalHeight(defaultOriginalHeight);
            mModel.setViewId(textView.getId());
            mModel.setOriginalWidth(defaultOriginalWidth);
            mModel.setFont(curveModel.getFont());
            mModel.setText(curveModel.getText());
            mModel.setLeftMargin(layoutParams.leftMargin);
            mModel.setTopMargin(layoutParams.topMargin);
            if (canvasGroup.getTag() != null) {
                mModel.setzIndex((int) canvasGroup.getTag() + 1);
            } else {
                mModel.setzIndex(canvasGroup.getChildCount());
            }
            canvasGroup.setTag(canvasGroup.getChildCount() + 1);
            textView.setTag(mModel);
            canvasGroup.addView(textView);
        }
    }

    /**
     * Places the pending drawable lastClickId centred on (x, y). Its size is adjusted so the
     * matching side becomes a quarter of the screen while keeping the aspect ratio. On a 1920x1080
     * screen (quarters 480 and 270) a 96x96 icon becomes 480x480, and a 600x200 one becomes
     * 480x160.
     */
    private void addDrawableSticker(int x, int y) {
        ImageView imageView = new ImageView(this);
        int originalWidth = 280;
        int originalHeight = 280;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and above the intrinsic size of the vector replaces the 280x280
            // fallback.
            VectorDrawable mVectorDrawable = (VectorDrawable) getResources().getDrawable(lastClickId, getTheme());
            originalWidth = mVectorDrawable.getIntrinsicWidth();
            originalHeight = mVectorDrawable.getIntrinsicHeight();
            imageView.setImageDrawable(mVectorDrawable);
            imageView.setColorFilter(Color.WHITE);
        }
        // Width over height as a float, so the derived side can be rounded instead of truncated.
        float ratio = (float) originalWidth / originalHeight;
        int newWidth = originalWidth;
        int newHeight = originalHeight;
        // Both sides bigger than a quarter of the screen
        if (originalWidth > AppConstants.screenWidth / 4
                && originalHeight > AppConstants.screenHeight / 4) {
            if (originalWidth >= originalHeight) {
                newWidth = AppConstants.screenWidth / 4;
                newHeight = Math.round(newWidth / ratio);
            } else {
                newHeight = AppConstants.screenHeight / 4;
                newWidth = Math.round(newHeight * ratio);
            }
            // Both sides smaller than a quarter of the screen
        } else if (originalWidth < AppConstants.screenWidth / 4
                && originalHeight < AppConstants.screenHeight / 4) {
            if (originalWidth >= originalHeight) {
                newWidth = AppConstants.screenWidth / 4;
                newHeight = Math.round(newWidth / ratio);
            } else {
                newHeight = AppConstants.screenHeight / 4;
                newWidth = Math.round(newHeight * ratio);
            }
        }
        // Width at least a quarter, height smaller than a quarter
        else if (originalWidth >= AppConstants.screenWidth / 4
                && originalHeight < AppConstants.screenHeight / 4) {
            newWidth = AppConstants.screenWidth / 4;
            newHeight = Math.round(newWidth / ratio);
        }
        // Width smaller than a quarter, height at least a quarter
        else if (originalWidth < AppConstants.screenWidth / 4
                && originalHeight >= AppConstants.screenHeight / 4) {
            newHeight = AppConstants.screenHeight / 4;
            newWidth = Math.round(newHeight * ratio);
        }
        imageView.setOnTouchListener(this);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                originalWidth,
                originalHeight);
        // The margins centre the view on the touch point: x 1000 with a width of 480 gives a start
        // margin of 760.
        layoutParams.setMarginStart(x - newWidth / 2);
        layoutParams.topMargin = y - newHeight / 2;
        layoutParams.height = newHeight;
        layoutParams.width = newWidth;
        imageView.setLayoutParams(layoutParams);
        SaveViewModelResName mModel = new SaveViewModelResName();
        mModel.setCurrentRotate(0);
        mModel.setZoomTimes(0);
        // Only the entry name is stored; addSavedView resolves it back to an id with
        // getIdentifier.
        mModel.setResourceName(getResources().getResourceEntryName(lastClickId));
        mModel.setStickerStyle(1);
        mModel.setOriginalHeight(originalHeight);
        mModel.setOriginalWidth(originalWidth);
        mModel.setInitHeight(newHeight);
        mModel.setInitWidth(newWidth);
        mModel.setLeftMargin(layoutParams.leftMargin);
        mModel.setTopMargin(layoutParams.topMargin);
        if (canvasGroup.getTag() == null) {
            // First Click
            canvasGroup.setTag(canvasGroup.getChildCount());
        } else {
            int currentIndex = (int) canvasGroup.getTag();
            canvasGroup.setTag(currentIndex + 1);
        }
        mModel.setzIndex((int) canvasGroup.getTag());
        imageView.bringToFront();
        imageView.setAdjustViewBounds(true);
        imageView.setTag(mModel);
        imageView.setOnClickListener(createImageClickListener(imageView));
        // A fresh id lets drag detection and the lock list tell this sticker apart from other
        // views.
        imageView.setId(ViewUtils.generateNewId(getApplicationContext()));
        canvasGroup.addView(imageView);

        // Gives photo views back the click and touch listeners that onResourceClick removed while
        // the sticker was pending.
        if (imageViews.size() > 0) {
            for (int index = 0; index < imageViews.size(); index++) {
                imageViews.get(index).setOnClickListener(createImageClickListener(imageViews.get(index)));
                imageViews.get(index).setOnTouchListener(this);
            }
        }
    }

    /**
     * Logs an analytics event whose name and single parameter key are the value with dots replaced
     * by underscores; the parameter holds the current time in milliseconds.
     */
    public void logEvent(String eventValue) {
        Bundle bundle = new Bundle();
        bundle.putString(eventValue.replace(".", "_"), String.valueOf(System.currentTimeMillis()));
        analytics.logEvent(eventValue.replace(".", "_"), bundle);
    }

    @Override
    public void exportDesign(String name, Bundle extra) {

        new LoadTask<>().execute(getApplicationContext(),
                new LoadTask.ContextLoader() {
                    @Override
                    public File create(Context context) {
                        File exportedFile = null;
                        // A name never saved gives empty data, which is still exported, wrapped in
                        // the orientation object.
                        String landScapeData = PrefsHelper.getSavedString(getApplicationContext(), name);
                        ExpImpObj mExp = new ExpImpObj("LANDSCAPE", landScapeData);
                        Gson gson = new Gson();
                        String exportText = gson.toJson(mExp);
                        File writtenFile = writeExportFile(exportText, name + ".txt");
                        logEvent("Export_Background");
                        if (writtenFile == null) {
                            return null;
                        } else {
                            exportedFile = writtenFile;
                        }
                        return exportedFile;
                    }
                }, new LoadTask.ResultCallback<File>() {
                    @Override
                    public void onResult(File result) {
                        if (result != null) {
                            // Share Intent
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            // The authority string must match the FileProvider declared for this
                            // app, or getUriForFile throws.
                            Uri backgroundFileUri = FileProvider.getUriForFile(getApplicationContext(), "com.simple.design.material.provider", result);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, backgroundFileUri);
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(shareIntent, "Export Your Design Data !"));
                            logEvent("Export_Foreground");
                        }
                    }
                });
    }

    /**
     * Shows or hides the lock badge. When shown for a view, tapping the badge unlocks it: the drag
     * and click listeners are attached again, the view's id leaves stickerIds, the view's click is
     * replayed and the badge hides. Any earlier badge animation is cleared first so a new pulse
     * starts from the beginning.
     */
    public void toggleLockIcon(final View view, boolean showLockIcon) {
        lockIcon.clearAnimation();
        if (showLockIcon) {
            lockIcon.setVisibility(View.VISIBLE);
            lockIcon.bringToFront();
            if (view instanceof ImageView) {
                lockIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageView mView = (ImageView) view;
                        mView.setOnTouchListener(LLStickerActivityLandScape.this);
                        mView.setOnClickListener(createImageClickListener(mView));
                        // Ids are stored as strings, so the id is converted before removal; an id
                        // that is not in the list leaves it unchanged.
                        stickerIds.remove(String.valueOf(mView.getId()));
                        mView.callOnClick();
                        lockIcon.setVisibility(View.GONE);

                    }
                });
            } else if (view instanceof TextView) {
                lockIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView = (TextView) view;
                        textView.setOnTouchListener(LLStickerActivityLandScape.this);
                        textView.setOnClickListener(createTextClickListener(textView));
                        stickerIds.remove(String.valueOf(textView.getId()));
                        textView.callOnClick();
                        lockIcon.setVisibility(View.GONE);

                    }
                });
            } else if (view instanceof CurveTextView) {
                lockIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CurveTextView curveTextView = (CurveTextView) view;
                        curveTextView.setOnTouchListener(LLStickerActivityLandScape.this);
                        curveTextView.setOnClickListener(createCurveClickListener(curveTextView));
                        stickerIds.remove(String.valueOf(curveTextView.getId()));
                        curveTextView.callOnClick();
                        lockIcon.setVisibility(View.GONE);

                    }
                });
            }

            if (revealAnimation == null) {
                // The pulse animation replaces the one loaded in onCreate the first time a badge
                // is shown only if none was loaded.
                revealAnimation = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.big_to_small_to_big);
            }
            lockIcon.startAnimation(revealAnimation);
        } else
            lockIcon.setVisibility(View.GONE);
    }

    /**
     * Shows a five-star rating dialog unless a rating of 4 or more is stored, in which case back
     * proceeds normally. Each star stores its rating; 4 and 5 also set ratingBefore so
     * onBackPressed stops asking, and 2 to 5 open the store page. Not now and No finish the
     * activity, Yes performs a normal back.
     */
    void showRatingDialog() {
        int savedRating = PrefsHelper.getInt(getApplicationContext(), ratingPrefKey, 0);
        if (savedRating >= 4) {
            super.onBackPressed();
            return;
        }
        View ratingView = LayoutInflater.from(this).inflate(R.layout.rating_dialog, null);
        final AlertDialog ratingDialog = new AlertDialog.Builder(this, R.style.Theme_Dialog).create();
        ratingDialog.setView(ratingView);
        ratingDialog.setCancelable(true);
        AppCompatButton btnYes = ratingView.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingDialog.dismiss();
                LLStickerActivityLandScape.super.onBackPressed();
            }
        });
        final AppCompatImageView starOne = ratingView.findViewById(R.id.starOne);
        final AppCompatImageView starTwo = ratingView.findViewById(R.id.starTwo);
        final AppCompatImageView starThree = ratingView.findViewById(R.id.starThree);
        final AppCompatImageView starFour = ratingView.findViewById(R.id.starFour);
        final AppCompatImageView starFive = ratingView.findViewById(R.id.starFive);
        ratingView.findViewById(R.id.not_show_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing not to be asked again sets ratingBefore, which onBackPressed checks
                // before showing this dialog.
                PrefsHelper.putBoolean(getApplicationContext(), "ratingBefore", true);
                ratingDialog.dismiss();
                finish();
            }
        });
        ratingView.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingDialog.dismiss();
                finish();
            }
        });
        // Highlight the stars of the previously saved rating
        if (savedRating > 1) {
            starTwo.setColorFilter(0xFFFFAA00);
        }
        if (savedRating > 0) {
            starOne.setColorFilter(0xFFFFAA00);
        }
        if (savedRating > 2) {
            starThree.setColorFilter(0xFFFFAA00);
        }
        View.OnClickListener oneStarListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starOne.setColorFilter(0xFFFFAA00);
                starTwo.setColorFilter(Color.BLACK);
                starThree.setColorFilter(Color.BLACK);
                starFour.setColorFilter(Color.BLACK);
                starFive.setColorFilter(Color.BLACK);
                // One star stores the rating but, unlike the other stars, does not open the store
                // page; ratingBefore stays false so the prompt can return.
                PrefsHelper.putInt(getApplicationContext(), ratingPrefKey, 1);
                PrefsHelper.putBoolean(getApplicationContext(), "ratingBefore", false);
            }
        };
        View.OnClickListener twoStarListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starOne.setColorFilter(0xFFFFAA00);
                starTwo.setColorFilter(0xFFFFAA00);
                starThree.setColorFilter(Color.BLACK);
                starFour.setColorFilter(Color.BLACK);
                starFive.setColorFilter(Color.BLACK);
                PrefsHelper.putInt(getApplicationContext(), ratingPrefKey, 2);
                PrefsHelper.putBoolean(getApplicationContext(), "ratingBefore", false);
                openRatingLink();
            }
        };
        View.OnClickListener threeStarListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starOne.setColorFilter(0xFFFFAA00);
                starTwo.setColorFilter(0xFFFFAA00);
                starThree.setColorFilter(0xFFFFAA00);
                starFour.setColorFilter(Color.BLACK);
                starFive.setColorFilter(Color.BLACK);
                PrefsHelper.putInt(getApplicationContext(), ratingPrefKey, 3);
                PrefsHelper.putBoolean(getApplicationContext(), "ratingBefore", false);
                openRatingLink();
            }
        };
        View.OnClickListener fourStarListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starOne.setColorFilter(0xFFFFAA00);
                starTwo.setColorFilter(0xFFFFAA00);
                starThree.setColorFilter(0xFFFFAA00);
                starFour.setColorFilter(0xFFFFAA00);
                starFive.setColorFilter(Color.BLACK);
                PrefsHelper.putInt(getApplicationContext(), ratingPrefKey, 4);
                PrefsHelper.putBoolean(getApplicationContext(), "ratingBefore", true);
                openRatingLink();
            }
        };
        View.OnClickListener fiveStarListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starOne.setColorFilter(0xFFFFAA00);
                starTwo.setColorFilter(0xFFFFAA00);
                starThree.setColorFilter(0xFFFFAA00);
                starFour.setColorFilter(0xFFFFAA00);
                starFive.setColorFilter(0xFFFFAA00);
                PrefsHelper.putInt(getApplicationContext(), ratingPrefKey, 5);
                PrefsHelper.putBoolean(getApplicationContext(), "ratingBefore", true);
                openRatingLink();
            }
        };
        starOne.setOnClickListener(oneStarListener);
        starTwo.setOnClickListener(twoStarListener);
        starThree.setOnClickListener(threeStarListener);
        starFour.setOnClickListener(fourStarListener);
        starFive.setOnClickListener(fiveStarListener);
        ratingDialog.show();
    }

    @Override
    public void onBackPressed() {
        if (stickerPanel.getVisibility() == View.VISIBLE) {
            stickerPanel.setVisibility(View.GONE);
        } else {
            boolean ratingBefore = PrefsHelper.getBoolean(getApplicationContext(), "ratingBefore", false);
            int countNotRating = PrefsHelper.getInt(getApplicationContext(), "countNotRating", 0);
            if (!ratingBefore && countNotRating % 4 == 2) {
                try {
                    showRatingDialog();
                    PrefsHelper.putInt(getApplicationContext(), "countNotRating", countNotRating + 1);
                } catch (Throwable t) {
                    // If the dialog cannot be shown, the prompt is switched off permanently and
                    // back proceeds normally.
                    PrefsHelper.putBoolean(getApplicationContext(), "ratingBefore", true);

                    super.onBackPressed();
                }
            } else {
                PrefsHelper.putInt(getApplicationContext(), "countNotRating", countNotRating + 1);
                if (isSubscribed() || isDaySubscribed()) {
                    super.onBackPressed();
                } else {
                    // Without a loaded ad the dialog method returns false and the activity goes
                    // back normally.
                    if (!showNativeExitDialog(nativeAd)) {
                        super.onBackPressed();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v instanceof TextView) {
            ViewGroup menuGroup = (ViewGroup) v.getParent();
            for (int index = 0; index < menuGroup.getChildCount(); index++) {
                if (menuGroup.getChildAt(index).getId() != v.getId()) {
                    if (menuGroup.getChildAt(index) instanceof TextView) {
                        ((TextView) menuGroup.getChildAt(index)).setTextColor(Color.BLACK);
                    }
                }
            }
            ((com.simple.design.material.widgets.TextView) v).setTextColor(Color.parseColor("#FF7F50"));
        }
        switch (v.getId()) {
            case R.id.frame_icon:
                iconList = MaterialIconLists.getFrameIcons();
                logKeyword("frame");
                break;
            case R.id.christmas_icon:
                iconList = MaterialIconLists.getChristmasIcons();
                logKeyword("christmas");
                break;
            case R.id.animal_icon:
                iconList = MaterialIconLists.getAnimalIcons();
                logKeyword("animal");
                break;
            case R.id.sea_icon:
                iconList = MaterialIconLists.getSeaIcons();
                break;
            case R.id.cake_icon:
                iconList = MaterialIconLists.getFoodIcons();
                logKeyword("food");
                break;
            case R.id.basic_shape_icon:
                iconList = MaterialIconLists.getShapeIcons();
                logKeyword("shape");
                break;
            case R.id.action_icon:
                iconList = MaterialIconLists.getActionIcons();
                logKeyword("action");
                break;
            case R.id.alert_icon:
                iconList = MaterialIconLists.getAlertIcons();
                logKeyword("alert");
                break;
            case R.id.av_icon:
                iconList = MaterialIconLists.getAvIcons();
                logKeyword("av");
                break;
            case R.id.communication_icon:
                iconList = MaterialIconLists.getCommunicationIcons();
                logKeyword("communication");
                break;
            case R.id.content_icon:
                iconList = MaterialIconLists.getContentIcons();
                logKeyword("content");
                break;
            case R.id.device_icon:
                iconList = MaterialIconLists.getDeviceIcons();
                logKeyword("device");
                break;
            case R.id.editor_icon:
                iconList = MaterialIconLists.getEditorIcons();
                logKeyword("editor");
                break;
            case R.id.file_icon:
                iconList = MaterialIconLists.getFileIcons();
                logKeyword("file");
                break;
            case R.id.hardware_icon:
                iconList = MaterialIconLists.getHardwareIcons();
                logKeyword("hardware");
                break;
            case R.id.image_icon:
                iconList = MaterialIconLists.getImageIcons();
                break;
            case R.id.maps_icon:
                iconList = MaterialIconLists.getMapIcons();
                logKeyword("map");
                break;
            case R.id.navigation_icon:
                iconList = MaterialIconLists.getNavigationIcons();
                logKeyword("navigation");
                break;
            case R.id.notification_icon:
                iconList = MaterialIconLists.getNotificationIcons();
                logKeyword("notification");
                break;
            case R.id.places_icon:
                iconList = MaterialIconLists.getPlaceIcons();
                logKeyword("places");
                break;
            case R.id.social_icon:
                iconList = MaterialIconLists.getSocialIcons();
                logKeyword("social");
                break;
            case R.id.toggle_icon:
                iconList = MaterialIconLists.getToggleIcons();
                logKeyword("toggle");
                break;

        }
        // An id outside the switch leaves iconList as it was, so the adapter just redraws the
        // current list.
        stickerAdapter.setResources(iconList);
        stickerAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the bottom menu, whether the tap lands on a group or on one of its children; the
     * first child's id picks the action. The previously selected group is tinted back to the base
     * colour and the new group coral before the action runs. Colour, sticker, curve text and
     * bubble need a network connection and otherwise show a custom toast.
     */
    public void onClickMenu(View v) {
        View selectedView = null;
        ViewGroup menuGroup = null;
        if (v instanceof ViewGroup) {
            selectedView = v;
            menuGroup = (ViewGroup) v;
        } else {
            selectedView = (View) v.getParent();
            menuGroup = (ViewGroup) v.getParent();
        }
        View menuBtn = menuGroup.getChildAt(0);
        // Re-tapping the selected group skips the reset, since it is tinted coral again just
        // below.
        if (selectedMenuId != selectedView.getId()) {
            if (selectedMenuId != -1) {
                ViewGroup selectedGroup = findViewById(selectedMenuId);
                for (int index = 0; index < selectedGroup.getChildCount(); index++) {
                    if (selectedGroup.getChildAt(index) instanceof ImageView) {
                        ((ImageView) selectedGroup.getChildAt(index)).setColorFilter(Color.parseColor
                                ("#ff1b3e62"));
                    } else if (selectedGroup.getChildAt(index) instanceof TextView) {
                        ((TextView) selectedGroup.getChildAt(index)).setTextColor
                                (Color.parseColor("#ff1b3e62"));
                    }
                }

            }
        }

        for (int index = 0; index < menuGroup.getChildCount(); index++) {
            if (menuGroup.getChildAt(index) instanceof ImageView) {
                ((ImageView) menuGroup.getChildAt(index)).setColorFilter(Color.parseColor
                        ("#FF7F50"));
            } else if (menuGroup.getChildAt(index) instanceof TextView) {
                ((TextView) menuGroup.getChildAt(index)).setTextColor
                        (Color.parseColor("#FF7F50"));
            }
        }
        selectedMenuId = selectedView.getId();
        switch (menuBtn.getId()) {
            // Clear all resets the same state loadDesign resets plus imageViews; backgroundColor
            // and the canvas z-index counter are kept.
            case R.id.clear_all_btn:
                stickerIds = new ArrayList<>();
                lastClickId = 0;
                draggedViewId = -99;
                ElementMenuManager.getInstance().dismiss();
                TextElementMenuManager.getInstance().dismiss();
                canvasGroup.removeAllViews();
                toggleLockIcon(null, false);
                imageViews.clear();
                break;
            case R.id.select_color:
                if (!NetworkUtils.isNetworkConnected(LLStickerActivityLandScape.this)) {
                    View toastView = View.inflate(this, R.layout.custom_toast,
                            findViewById(R.id.toast_layout));
                    Toast toast = new Toast(LLStickerActivityLandScape.this);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(toastView);
                    toast.show();
                    return;
                }
                ElementMenuManager.getInstance().dismiss();
                TextElementMenuManager.getInstance().dismiss();
                clickColorSelect(selectedView);
                break;
            case R.id.add_image:
                pickImage(selectedView);
                break;
            case R.id.add_sticker:
                if (!NetworkUtils.isNetworkConnected(LLStickerActivityLandScape.this)) {
                    View toastView = View.inflate(this, R.layout.custom_toast,
                            findViewById(R.id.toast_layout));
                    Toast toast = new Toast(LLStickerActivityLandScape.this);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(toastView);
                    toast.show();
                    return;
                }
                openStickerDialog(menuBtn);
                break;
            case R.id.add_curve:
            case R.id.curve_text_area:
                if (!NetworkUtils.isNetworkConnected(LLStickerActivityLandScape.this)) {
                    View toastView = View.inflate(this, R.layout.custom_toast,
                            findViewById(R.id.toast_layout));
                    Toast toast = new Toast(LLStickerActivityLandScape.this);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(toastView);
                    toast.show();
                    return;
                }
                ElementMenuManager.getInstance().dismiss();
                showCurveDialog(selectedView, 0);
                break;
            case R.id.add_bubble:
                if (!NetworkUtils.isNetworkConnected(LLStickerActivityLandScape.this)) {
                    View toastView = View.inflate(this, R.layout.custom_toast,
                            findViewById(R.id.toast_layout));
                    Toast toast = new Toast(LLStickerActivityLandScape.this);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(toastView);
                    toast.show();
                    return;
                }
                addBubble(menuBtn, 0);
                break;
            case R.id.import_data:
                // Asks for a plain-text file; the result comes back in onActivityResult under
                // request code 21.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("text/plain");
                startActivityForResult(Intent.createChooser(intent, "Select a data file !"), 21);
                break;
            case R.id.more:
                openMoreDialog(menuBtn);
                break;
            case R.id.save_btn:
                startSave(menuBtn);

                break;
            case R.id.share:
                share(menuBtn);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) addImageFromUri(data.getData());
                break;
            case 21:
                if (resultCode != RESULT_OK) {
                    return;
                }
                //Get the text file
                Uri selectedFile = data.getData();
                //Read text from file
                BufferedReader reader = null;
                try {
                    InputStream inputStream =
                            getContentResolver().openInputStream(selectedFile);

                    reader = new BufferedReader
                            (new InputStreamReader(inputStream));
                    StringBuilder stringBuilder = new StringBuilder();

                    String line;
                    while ((line = reader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    String contentValue = stringBuilder.toString();
                    if (!TextUtils.isEmpty(contentValue)) {
                        // Invalid JSON or a file without an orientation throws here or at
                        // equalsIgnoreCase and ends in the warning toast below.
                        ExpImpObj mExpImportObj = new Gson().fromJson(contentValue, ExpImpObj.class);
                        if (mExpImportObj.getOrientation().equalsIgnoreCase("PORTRAIT")) {
                            Toast.makeText(this, "Please select LandScape file data", Toast.LENGTH_LONG).show();
                        } else {
                            loadFromString(mExpImportObj.getTextValue());
                        }
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    AppLogger.getInstance().logWarning(LLStickerActivityLandScape.class, ex.getMessage());
                    Toast.makeText(this, "Please select correct Vintage Design data", Toast.LENGTH_LONG).show();
                } finally {
                    // The reader is closed in finally so the stream is released on both success
                    // and failure.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                            AppLogger.getInstance().logWarning(LLStickerActivityLandScape.class, ex.getMessage());
                            Toast.makeText(this, "Please select correct Vintage Design data", Toast.LENGTH_LONG).show();
                        }
                    }
                }


                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored language is applied before the layout is inflated so the views load in that
        // language; it defaults to en.
        String language = PrefsHelper.getString("lang_cr", "en", getApplicationContext());

        PrefsHelper.applyLanguage(this, language);


        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Full screen hides the system status bar area while the editor runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (LLStickerActivityLandScape.isLollipopOrAbove()) {
            // Subscribers get a layout without ad slots.
            if (!isSubscribed() && !isDaySubscribed()) {
                setContentView(R.layout.activity_sticker_21_land);
            } else
                setContentView(R.layout.activity_sticker_21_land_no_ads);
        }
        lockIcon = findViewById(R.id.lock_icon);
        applyStatusBarColor();

        canvasGroup = (ViewGroup) findViewById(R.id.vPhotoRoot);

        ImageView selectZoneView = (ImageView) findViewById(R.id.select_color);
        colorSelectArea = findViewById(R.id.color_select_area);

        revealAnimation =
                android.view.animation.AnimationUtils.loadAnimation(this, R.anim.myanimation);
        // Requests the storage permission under request code 1; the answer is only logged in
        // onRequestPermissionsResult.
        requestPermission(LLStickerActivityLandScape.this, 1);
        initViews();
        loadBannerAd();
        initRemoteConfig();
        fetchRemoteConfig();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Screen size is stored in AppConstants for the add methods, which size and place new
        // elements from it.
        AppConstants.screenHeight = metrics.heightPixels;
        AppConstants.screenWidth = metrics.widthPixels;
        analytics = FirebaseAnalytics.getInstance(this.getApplicationContext());
        Intent intent = getIntent();
        // A design passed by the launching intent under data is loaded first.
        if (intent != null && intent.hasExtra("data")) {
            loadFromString(intent.getStringExtra("data"));
        }
        // Saved instance state wins over the intent extra, because loadDesign clears whatever
        // loadFromString built.
        if (savedInstanceState != null
                && savedInstanceState.containsKey("InstanceStateData")) {
            loadDesign("InstanceStateData", savedInstanceState);

        } else {
            canvasGroup.setBackgroundColor(Color.parseColor(backgroundColor));

        }

        AppsFlyerLib.getInstance().start(this);

        // The billing manager is created last and is given loadSubscriptionProducts as its
        // Runnable.
        billingManager = new BillingManager(LLStickerActivityLandScape.this, new Runnable() {
            @Override
            public void run() {
                loadSubscriptionProducts();
            }
        });

    }

    @Override
    public void onDestroy() {
        billingManager.disconnect();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(getClass().getSimpleName(), "Permission WRITE_EXTERNAL_STORAGE GRANTED");
                } else {
                    Log.d(getClass().getSimpleName(), "Permission WRITE_EXTERNAL_STORAGE DENIED");
                }
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState("InstanceStateData", outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadNativeAd();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The first click
                if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams lParams =
                            (FrameLayout.LayoutParams) view.getLayoutParams();
                    // A touch at raw x 500 on a view with leftMargin 300 gives an offset of 200,
                    // so moving to 650 sets leftMargin to 450.
                    dragOffsetX = x - lParams.leftMargin;
                    dragOffsetY = y - lParams.topMargin;

                } else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams lParams =
                            (FrameLayout.LayoutParams) view.getLayoutParams();
                    dragOffsetX = x - lParams.leftMargin;
                    dragOffsetY = y - lParams.topMargin;
                }
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_UP:
                // A gesture that never passed the threshold left draggedViewId at -99 or another
                // id, so it counts as a tap and runs the view's click listener.
                if (view.getId() != draggedViewId) {
                    view.performClick();
                } else {
                    FrameLayout.LayoutParams lParams =
                            (FrameLayout.LayoutParams) view.getLayoutParams();
                    // Copying the margins into the tag keeps saveState in step with where the view
                    // was dropped.
                    SaveViewModelResName mModel = (SaveViewModelResName) view.getTag();
                    mModel.setLeftMargin(lParams.leftMargin);
                    mModel.setTopMargin(lParams.topMargin);
                    view.setTag(mModel);

                }
                draggedViewId = -99;


                break;
            case MotionEvent.ACTION_MOVE:
                if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams layoutParams =
                            (FrameLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.leftMargin = x - dragOffsetX;
                    layoutParams.topMargin = y - dragOffsetY;
                    view.setLayoutParams(layoutParams);

                } else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams layoutParams =
                            (FrameLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.leftMargin = x - dragOffsetX;
                    layoutParams.topMargin = y - dragOffsetY;
                    view.setLayoutParams(layoutParams);
                }
                // A move of more than 20 pixels marks the view as dragged
                if (Math.abs(x - downX) + Math.abs(y - downY) > 20) {
                    draggedViewId = view.getId();
                }
                break;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                if (lastClickId != 0) {
                    addDrawableSticker(x, y);
                    lastClickId = 0;
                }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Closes the element menus, opens the more-options dialog and may show an interstitial under
     * the usual time gate.
     */
    public void openMoreDialog(View view) {
        ElementMenuManager.getInstance().dismiss();
        TextElementMenuManager.getInstance().dismiss();
        MoreOptionsDialog.newInstance()
                .show(getSupportFragmentManager(), "MORE_DIALOG");
        if (AppConstants.lastAdShownTime == 0
                || System.currentTimeMillis() - AppConstants.lastAdShownTime > AppConstants.timeoutMs) {
            showAdAfterShare();
        }
    }

    /*
     * Shows the sticker gallery panel with a circular reveal
     */
    public void openStickerDialog(View view) {
        ElementMenuManager.getInstance().dismiss();
        TextElementMenuManager.getInstance().dismiss();
        stickerPanel.setVisibility(View.VISIBLE);
        stickerPanel.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                LLStickerActivityLandScape.this.revealStickerPanel();
            }
        });
    }

    /**
     * Opens the app's store page through a market URI; the view argument is not used.
     */
    public void rate(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.simple.design.material"));
        startActivity(intent);
    }

    /**
     * Shares the app's store link as plain text through a chooser.
     */
    public void share(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share App : Vintage Design !");
        String shareBody = "https://play.google.com/store/apps/details?id=com.simple.design.material";
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(shareIntent, "Share Vintage Design"));

    }

    /**
     * Closes the element menus, saves the picture and design state, then may show an interstitial.
     */
    public void startSave(View view) {
        ElementMenuManager.getInstance().dismiss();
        TextElementMenuManager.getInstance().dismiss();
        saveImage();
        if (AppConstants.lastAdShownTime == 0
                || System.currentTimeMillis() - AppConstants.lastAdShownTime > AppConstants.timeoutMs) {
            showAdAfterShare();
        }
    }

    @Override
    public BillingManager getBillingManager() {
        return billingManager;
    }

    /**
     * Writes the static pending sticker id; 0 clears the pending placement.
     */
    public void setLastClickId(int clickId) {
        LLStickerActivityLandScape.lastClickId = clickId;
    }

    @Override
    public void onResourceClick(final View view, String resourceId, String resourceName) {
        stickerPanel.setVisibility(View.GONE);

        setLastClickId(Integer.parseInt(resourceId));
        if (imageViews.size() > 0) {
            for (int index = 0; index < imageViews.size(); index++) {
                if (imageViews.get(index) != null) {
                    // Null entries are skipped; every other photo view loses its listeners and
                    // stops being clickable until the sticker is placed.
                    imageViews.get(index).setOnClickListener(null);
                    imageViews.get(index).setOnTouchListener(null);

                    imageViews.get(index).setFocusable(true);
                    imageViews.get(index).setClickable(false);

                }

            }
        }
    }

}
