/*
 * Runs a single-screen design editor. Vector stickers, picked photos, plain text bubbles and
 * curved text are placed as child views of the vPhotoRoot container and dragged by this class's
 * onTouch. Each child carries its editable state as a SaveViewModelResName, or a legacy
 * SaveViewModel, in its view tag. saveSceneState reads those tags and serializes them to JSON,
 * which is stored in preferences, in the instance bundle or in an export file. loadDesign,
 * loadSceneFromData and restoreView rebuild the views from that JSON. The container's own tag is a
 * shared z-index counter. The class also drives the sticker gallery panel, native and interstitial
 * ad prompts, subscription queries and a rating prompt shown on back press.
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
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.simple.design.material.bubble.EmojiDialog;
import com.simple.design.material.elementmenu.ElementMenuManager;
import com.simple.design.material.elementmenu.TextElementMenuManager;
import com.simple.design.material.helpers.ColorPickerDialog;
import com.simple.design.material.helpers.LoadTask;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the click target for the gallery and category labels, as the touch listener attached to
 * every sticker view, and as the BillingProvider that hands out the BillingManager created in
 * onCreate.
 */
public class LLStickerActivity extends BaseAdActivity
        implements ResourceGalleryAdapter.ResourceClickListener, FileGalleryAdapter.OnItemClickListener, View.OnClickListener, View.OnTouchListener, BillingProvider {

    /**
     * Default geometry and styling for new curved text. addDefaultCurveText passes all of these to
     * addCurveText. Because they are static, every instance of the activity shares them.
     */
    public static int defaultRotate = 0;
    public static int defaultRotationY = 0;

    public static int defaultRotationX = 0;
    public static int defaultZoom = 0;
    public static String defaultColor = "#ffffffff";
    public static String defaultText = " Welcome to Restaurant !";
    /**
     * Static drawable resource id of the sticker last chosen in the gallery, set by
     * onResourceClick. While it is non-zero, the next ACTION_UP that reaches onTouchEvent places
     * that sticker at the finger and resets it to 0. It also travels in the instance bundle.
     */
    static int lastClickId;
    /**
     * Stored as the original height and width of each new plain text bubble in addBubbleText. They
     * are not applied to the view's layout, which wraps its content.
     */
    static int defaultHeight = 280;
    static int defaultWidth = 280;
    public static int defaultTextWidth = 400;
    public static int defaultTextHeight = 250;
    public static int defaultFontSize = 50;
    public static int defaultTopMargin = 200;
    public static int defaultLeftMargin = 150;

    public static int defaultLeftTopRight = 0;

    /**
     * Filled by loadSubscriptionProducts, and only on an OK response that has a non-null list.
     */
    public List<ProductDetails> skuDetailsList;

    /**
     * Created in onCreate with a Runnable that runs loadSubscriptionProducts. It is returned by
     * getBillingManager and disconnected in onDestroy.
     */
    private BillingManager dialogManager;
    /**
     * Drag state for onTouch. The offsets are the raw touch point minus the view's margins at
     * ACTION_DOWN, so ACTION_MOVE keeps the same grab point. downX and downY anchor the 20 px
     * threshold that separates a drag from a tap.
     */
    int dragOffsetX;
    int dragOffsetY;
    int downX;
    int downY;

    private FirebaseAnalytics analytics;

    /**
     * The icon list of the category currently shown; onClick swaps it and pushes it into
     * stickerAdapter.
     */
    List<String> stickerIcons;
    
    /**
     * The vPhotoRoot view; every scene element is added here. Its tag holds the Integer z-index
     * counter that the add methods read and bump.
     */
    ViewGroup stickerContainer;
    /**
     * Pulsing icon shown by toggleLockIcon; tapping it restores a view's listeners.
     */
    ImageView lockIcon;
    View colorSelectArea;
    LinearLayout stickerPanel;
    ResourceGalleryAdapter stickerAdapter;
    /**
     * Loaded in onCreate, so toggleLockIcon's fallback load only happens if this is still null.
     */
    Animation fadeAnimation;

    /**
     * View ids kept as strings. Entries are removed when the lock icon is tapped, and the list is
     * replaced on load and on clear-all.
     */
    ArrayList<String> selectedViewIds = new ArrayList<String>();

    /**
     * ARGB hex string parsed with Color.parseColor. It is applied to the container, to
     * container_all and to the status bar, and it is written into every saved scene.
     */
    public String backgroundColor = "#ff1b3e62";

    /**
     * -99 means no drag is in progress. ACTION_MOVE sets it to the view id once the finger travels
     * more than 20 px, and ACTION_UP compares against it to choose between a click and a drag end.
     */
    int draggedViewId = -99;
    /**
     * Id of the toolbar group currently tinted as selected, or -1 before any has been tapped.
     */
    int selectedMenuId = -1;
    /**
     * Name of the last saved image. saveDesignToGallery also uses it as the preferences key for
     * that scene's JSON.
     */
    String savedFileName;
    /**
     * Timestamp for the one-second debounce shared by openEmojiDialog and openBubbleTextDialog.
     */
    long lastClickTime = 0;
    /**
     * Counter naming imported photos, persisted under "maxId". This starting value is only used
     * when the key is absent, and each import stores and uses the value plus one.
     */
    int maxId = -9999999;
    /**
     * Preferences key holding the star count, from 1 to 5, chosen in showRatingDialog.
     */
    private String ratingCountKey = "rate_ok";
    /**
     * Receives results from EmojiDialog and BubbleTextDialog. A positive view id edits the
     * existing TextView in place, changing its text, its typeface from assets/fonts/<font>.ttf and
     * its tag model. Otherwise it creates a new bubble through addBubbleText.
     */
    public CurveSelectListener bubbleCallback = new CurveSelectListener() {
        @Override
        public void onCurveSelected(TextCurveModel curveModel) {
            try {
                if (curveModel != null && curveModel.getViewId() > 0) {
                    //exists in scene
                    TextView currentStickerView = (TextView) findViewById(curveModel.getViewId());
                    currentStickerView.setText(curveModel.getText());
                    currentStickerView.setTypeface(Typeface.createFromAsset(LLStickerActivity.this.getAssets(), "fonts/" + curveModel.getFont() + ".ttf"));

                    // The tag model is updated as well, because saveSceneState serializes tags
                    // rather than reading text back from the view.
                    SaveViewModelResName saveViewModel = (SaveViewModelResName) currentStickerView.getTag();
                    saveViewModel.setText(curveModel.getText());
                    saveViewModel.setFont(curveModel.getFont());
                    currentStickerView.setTag(saveViewModel);
                    if (curveModel != null && curveModel.getText() != null) {
                        logKeyword(curveModel.getText());
                    }
                } else {
                    // new text bubble view
                    addBubbleText(curveModel);
                }

            } catch (Throwable ignored) {
                // The exception message becomes the analytics event name; errors without a message
                // are not logged.
                if (ignored.getMessage() != null) {
                    logAnalyticsEvent(ignored.getMessage());
                }
            }
        }
    };

    /**
     * Receives results from BubbleCurveDialog for CurveTextView stickers. A positive id updates
     * text, font and tag model; otherwise a new curve is built with the default geometry. Errors
     * are swallowed without logging.
     */
    public CurveSelectListener curveCallback = new CurveSelectListener() {
        @Override
        public void onCurveSelected(TextCurveModel curveModel) {
            try {
                if (curveModel != null && curveModel.getViewId() > 0) {
                    //exists in scene
                    CurveTextView currentStickerView = (CurveTextView) findViewById(curveModel.getViewId());
                    currentStickerView.updateTextAndFont(curveModel.getText(), "fonts/" + curveModel.getFont() + ".ttf");

                    SaveViewModelResName saveViewModel = (SaveViewModelResName) currentStickerView.getTag();
                    saveViewModel.setText(curveModel.getText());
                    saveViewModel.setFont(curveModel.getFont());
                    currentStickerView.setTag(saveViewModel);
                    if (curveModel != null && curveModel.getText() != null) {
                        logKeyword(curveModel.getText());
                    }
                } else {
                    // new curve text view
                    int newId = ViewUtils.generateNewId(getApplicationContext());
                    // A fresh id is needed because addCurveText assigns the caller's id to the new
                    // view and its model.
                    addDefaultCurveText(curveModel.getText(), curveModel.getFont(), newId);
                }

            } catch (Throwable ignored) {
            }
        }
    };

    /**
     * Each text sticker gets its own TextClickListener bound to that view; toggleLockIcon
     * reinstalls one the same way when it unlocks a text.
     */
    private View.OnClickListener createTextClickListener(TextView currentStickerView) {

        return new TextClickListener(this, currentStickerView);
    }

    /**
     * Calls the superclass back handling directly so that this class's onBackPressed, with its
     * rating and ad prompts, does not run again from the exit dialog.
     */
    private View.OnClickListener createExitListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LLStickerActivity.super.onBackPressed();
            }
        };
    }

    /**
     * Rebuilds a curve at its zoom level from the original size, where each zoom step adds a tenth
     * of that size. For example, width 400 and zoomTimes 3 give 400 + 1200/10 = 520, and zoomTimes
     * -2 gives 320. Integer division truncates. newHeight goes to applyStyle, while the layout
     * height is set from defaultTextHeight.
     */
    final void restoreZoomedCurveText(SaveViewModelResName modelRes, CurveTextView textView) {
        int newHeight = modelRes.getOriginalHeight() + (modelRes.getOriginalHeight() * modelRes.getZoomTimes()) / 10;
        int newWidth = modelRes.getOriginalWidth() + (modelRes.getOriginalWidth() * modelRes.getZoomTimes()) / 10;

        textView.applyStyle(modelRes.getColor(), newWidth, newHeight, Math.round(modelRes.getFontSize()), modelRes.getFont(), modelRes.getText(), modelRes.getLeftTopRight());

        // Style 2 makes saveSceneState read the font size through getFontSize and makes
        // restoreView rebuild the sticker with addCurveTextFromModel.
        modelRes.setStickerStyle(2);

        FrameLayout.LayoutParams viewParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        viewParams.width = newWidth;
        viewParams.height = defaultTextHeight;

        textView.setLayoutParams(viewParams);
        textView.bringToFront();
        textView.setOnTouchListener(this);

        textView.setOnClickListener(createCurveClickListener(textView));

        textView.setTag(modelRes);
    }

    /**
     * Sizes the gallery panel to four fifths of the display height and routes every category label
     * to onClick. It also sets up a five-column grid that starts on the frame icons, with that
     * label tinted magenta.
     */
    private void setupStickerPanel() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        stickerPanel = (LinearLayout) findViewById(R.id.gallery_dialog_sticker_view);
        ViewGroup.LayoutParams params = stickerPanel.getLayoutParams();
        params.height = height * 4 / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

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


        // tick button
        RelativeLayout layoutOk = (RelativeLayout) findViewById(R.id.layoutOk);
        // The tick button only hides the panel; lastClickId is left as it was.
        layoutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerPanel.setVisibility(View.GONE);
            }
        });
        final View emojiGrid = findViewById(R.id.image_gallery);
        // The grid is only configured when the layout supplies a RecyclerView; otherwise
        // stickerAdapter stays null and onClick would have no adapter to update.
        if (emojiGrid instanceof RecyclerView) {
            Context context = emojiGrid.getContext();
            RecyclerView recyclerView = (RecyclerView) emojiGrid;

            recyclerView.setLayoutManager(new GridLayoutManager(context, 5));

            stickerIcons = MaterialIconLists.getFrameIcons();
            stickerAdapter = new ResourceGalleryAdapter(stickerIcons, this, "#FFFFFF");

            stickerAdapter.setResources(stickerIcons);// when loading, reset for new icon list
            recyclerView.setAdapter(stickerAdapter);

            ((TextView) findViewById(R.id.frame_icon)).setTextColor(Color.MAGENTA);
        }
        logKeyword("frame");
    }

    /**
     * API 21 or higher. Several view-building paths are gated on this and add nothing on older
     * systems.
     */
    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * restoreView uses this to tell photo stickers, whose resource name is the numeric import
     * counter such as "12", from drawable names such as "ic_star". A null argument makes
     * parseDouble throw NullPointerException, which this catch does not cover.
     */
    public static boolean isNumeric(String s) {
        try {
            double d = Double.parseDouble(s);
        } catch (NumberFormatException nfe) {
            return false;
        }

        return true;
    }

    /**
     * Reads a file from the app's internal files directory. It returns null when the file cannot
     * be opened, and decodeStream also yields null for data it cannot decode. In both cases the
     * caller gets a BitmapDrawable with no bitmap.
     */
    private Bitmap loadBitmapFromFile(String resourceName) {
        try {
            File f = new File(getApplicationContext().getFilesDir(), resourceName);
            try (FileInputStream in = new FileInputStream(f)) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Latest loaded native ad, used by the exit dialog in onBackPressed. It is destroyed when
     * replaced and in onDestroy.
     */
    private NativeAd nativeAd;

    /**
     * Called from onStart, so each return to the foreground requests a new ad, and the load
     * listener swaps it in.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");

        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAdNew) {
                        // An ad that arrives while the activity is finishing or being recreated is
                        // released at once instead of being kept.
                        if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                            nativeAdNew.destroy();
                            return;
                        }
                        // The previous ad is destroyed before replacement so only one is held at a
                        // time.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = nativeAdNew;
                    }
                });

        // Video assets in the ad start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();

        AdLoader adLoader =
                builder.withAdListener(
                        new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // A failed load changes nothing: nativeAd keeps the previous ad or
                                // stays null, and with null, showNativeAdDialog returns false and
                                // the back press goes ahead.
                                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                                    return;
                                }
                            }
                        })
                        .build();

        adLoader.loadAd(adRequest);
    }

    /**
     * Binds each asset view of the ad layout to NativeAdView before filling it. The icon is hidden
     * with GONE, which frees its space, while the other optional assets use INVISIBLE, which keeps
     * the layout stable.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline and media content are guaranteed to be in every NativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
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
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Opens the store page through rate; used by the two- to five-star handlers in
     * showRatingDialog.
     */
    private void rateApp() {
        rate(null);
    }

    /**
     * Walks the container's children and keeps only those tagged with SaveViewModelResName, so
     * views built by addTextViewFromModel, which carry a SaveViewModel, are not saved. Text styles
     * 0 and 2 get their current font size and view id refreshed first, because those live on the
     * view. The JSON goes into the bundle when one is given, otherwise into preferences under key.
     */
    private void saveSceneState(String key, Bundle savedInstanceState) {
        SaveViewGeneralModelResName saveViewGeneralModelRes = new SaveViewGeneralModelResName();
        ArrayList<SaveViewModelResName> saveViewModelsRes = new ArrayList<>();
        for (int i = 0; i < this.stickerContainer.getChildCount(); i++) {
            // each type
            if (this.stickerContainer.getChildAt(i).getTag() instanceof SaveViewModelResName) {

                SaveViewModelResName modelResName = (SaveViewModelResName) this.stickerContainer.getChildAt(i).getTag();

                // Style 0 stores getTextSize, which is in pixels; the text is restored with
                // COMPLEX_UNIT_PX, so the size survives the round trip. Style 1 images are saved
                // as they are, because their margins are already written back to the tag when a
                // drag ends.
                if (modelResName.getStickerStyle() == 0) {
                    TextView textView = (TextView) this.stickerContainer.getChildAt(i);
                    modelResName.setFontSize(textView.getTextSize());
                    modelResName.setViewId(textView.getId());

                } else if (modelResName.getStickerStyle() == 2) {

                    CurveTextView textView = (CurveTextView) this.stickerContainer.getChildAt(i);
                    modelResName.setFontSize(textView.getFontSize());
                    modelResName.setViewId(textView.getId());

                }

                saveViewModelsRes.add(modelResName);
            }
        }

        saveViewGeneralModelRes.setSaveViewModelResNames(saveViewModelsRes);
        saveViewGeneralModelRes.setBackground(backgroundColor);

        if (savedInstanceState != null) {
            // lastClickId goes along so that a sticker picked but not yet placed survives
            // recreation; loadDesign reads it back.
            savedInstanceState.putInt("lastClickId", lastClickId);

            savedInstanceState.putString("InstanceStateData", new Gson().toJson(saveViewGeneralModelRes));
        } else {

            // Preference saves are keyed by the caller's name; saveDesignToGallery uses the image
            // file name.
            PrefsHelper.putString(getApplicationContext(), key, new Gson().toJson(saveViewGeneralModelRes));
        }
    }

    /**
     * Captures the canvas and writes it under a Vintage_Design folder. Below Android Q the folder
     * goes in the public Pictures directory; from Q on it goes in the app's external cache. Any
     * failure shows a toast and returns before the scene JSON is stored. On success, the scene is
     * saved in preferences under the same name as the image.
     */
    private void saveDesignToGallery() {
        Bitmap bitmap = captureView(this);
        try {
            String extStr = "";
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                extStr = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            } else {
                extStr = getExternalCacheDir().getAbsolutePath();
            }

            final String folderName = "Vintage_Design";
            // The millisecond timestamp makes each save name distinct, for example Vintage_P_
            // followed by the current time.
            savedFileName = "Vintage_P_" + System.currentTimeMillis();
            BitmapFileUtils.saveImageToStorage(bitmap, extStr, folderName, savedFileName, 100);
            // Built only for the toast; the write itself happens in saveImageToStorage.
            String finalPath = extStr + "/" + folderName + "/" + savedFileName + ".jpg";
            Toast.makeText(this, "Save Succesful on " + finalPath, Toast.LENGTH_SHORT).show();
        } catch (Throwable ignored) {
            Toast.makeText(this, "Please enable save file on External Storage ! ", Toast.LENGTH_LONG).show();
            return;
        }

        // The scene is saved after the image, so the JSON key matches the savedFileName just set.
        showSavedImages();
        saveSceneState(savedFileName, null);

    }

    /**
     * Grows a circle from the panel's centre to half its larger side. For a 1080 by 1536 panel the
     * radius ends at 768. The int maximum is halved with integer division before it becomes a
     * float.
     */
    @TargetApi(21)
    void animateRevealPanel() {
        int x = stickerPanel.getMeasuredWidth() / 2;
        int y = stickerPanel.getMeasuredHeight() / 2;
        float start_radius = 0;
        float end_radius = Math.max(stickerPanel.getWidth(), stickerPanel.getHeight()) / 2;

        Animator animator = ViewAnimationUtils.createCircularReveal(stickerPanel, x, y, start_radius, end_radius);

        // A duration is set only when AppConstants.revealDuration is positive; otherwise the
        // animator default applies.
        if (AppConstants.revealDuration > 0) {
            animator.setDuration(AppConstants.revealDuration);
        }

        // Every callback is empty, so nothing is chained to the start or end of the reveal.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator arg0) {
            }


            @Override
            public void onAnimationEnd(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationStart(Animator arg0) {
            }
        });

        animator.start();
    }

    /**
     * Returns false when no ad is loaded, so onBackPressed falls back to a normal exit. Otherwise
     * both exit buttons in the dialog leave through createExitListener.
     */
    private boolean showNativeAdDialog(
            NativeAd nativeAd) {

        if (nativeAd == null) {
            return false;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.native_ads_exit_dialog, null);
        AlertDialog builder = new AlertDialog.Builder(this, R.style.Theme_Dialog).create();

        view.findViewById(R.id.exit_app).setOnClickListener(createExitListener());

        view.findViewById(R.id.exit_btn).setOnClickListener(createExitListener());


        FrameLayout frameLayout = view.findViewById(R.id.fl_adplaceholder);
        // The ad layout is inflated separately and filled by populateNativeAdView before being
        // placed in the dialog's placeholder.
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);

        populateNativeAdView(nativeAd, adView);
        frameLayout.addView(adView);

        builder.setView(view);
        builder.show();
        return true;
    }

    /**
     * Hides the bottom toolbar and the divider so they are left out of the capture. It renders
     * vPhotoRoot through its drawing cache and then shows both views again. The bitmap is created
     * before the cache is disabled, because disabling it destroys the cache.
     */
    public static Bitmap captureView(Activity activity) {
        View bottomToolbar = activity.findViewById(R.id.drawtool_area);
        bottomToolbar.setVisibility(View.GONE);
        final View divider = activity.findViewById(R.id.divider_vertical);
        divider.setVisibility(View.GONE);

        ViewGroup view = (ViewGroup) activity.findViewById(R.id.vPhotoRoot);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap ret = Bitmap.createBitmap(view.getDrawingCache(true));
        view.setDrawingCacheEnabled(false);

        bottomToolbar.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);

        return ret;
    }

    /**
     * Plain delegation; touches still reach the sticker views and then onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Like restoreZoomedCurveText, but it scales from the init size and forces the curve direction
     * argument to 1. For example, init width 300 at zoomTimes 2 gives 300 + 600/10 = 360. The
     * layout params are left unchanged.
     */
    final void restoreCurveTextStyleOne(SaveViewModelResName modelRes, CurveTextView textView) {

        int newHeight = modelRes.getInitHeight() + (modelRes.getInitHeight() * modelRes.getZoomTimes()) / 10;
        int newWidth = modelRes.getInitWidth() + (modelRes.getInitWidth() * modelRes.getZoomTimes()) / 10;

        textView.applyStyle(modelRes.getColor(), newWidth, newHeight, Math.round(modelRes.getFontSize()), modelRes.getFont(), modelRes.getText(), 1);

        textView.setTag(modelRes);
    }

    /**
     * Same scaling from the init size as restoreCurveTextStyleOne, with the curve direction
     * argument forced to 0.
     */
    final void restoreCurveTextStyleZero(SaveViewModelResName modelRes, CurveTextView textView) {
        int newHeight = modelRes.getInitHeight() + (modelRes.getInitHeight() * modelRes.getZoomTimes()) / 10;
        int newWidth = modelRes.getInitWidth() + (modelRes.getInitWidth() * modelRes.getZoomTimes()) / 10;

        textView.applyStyle(modelRes.getColor(), newWidth, newHeight, Math.round(modelRes.getFontSize()), modelRes.getFont(), modelRes.getText(), 0);

        textView.setTag(modelRes);
    }

    /**
     * Status bar colour APIs exist from API 21, so older systems keep their default bar.
     */
    private void updateStatusBar() {
        if (isLollipop()) {
            getWindow().setStatusBarColor(Color.parseColor(backgroundColor));
        }
    }

    /**
     * Unpacks a saved curve into addCurveText. Float values are rounded to ints, and the argument
     * order follows that signature, with the top margin before the left margin.
     */
    private void addCurveTextFromModel(SaveViewModelResName saveViewModelResName) {
        addCurveText(saveViewModelResName.getColor(),
                saveViewModelResName.getOriginalWidth(),
                saveViewModelResName.getOriginalHeight(),
                saveViewModelResName.getFont(),
                Math.round(saveViewModelResName.getFontSize()),
                saveViewModelResName.getText(),
                saveViewModelResName.getTopMargin(),
                saveViewModelResName.getLeftMargin(),
                saveViewModelResName.getLeftTopRight(),
                Math.round(saveViewModelResName.getCurrentRotate()),
                saveViewModelResName.getZoomTimes(),
                Math.round(saveViewModelResName.getRotationX()),
                Math.round(saveViewModelResName.getRotationY()),
                saveViewModelResName.getViewId());
    }

    /**
     * Builds a CurveTextView and its model. The model stores the unzoomed width, so every reload
     * computes the same zoomed width instead of compounding it. For example, width 400 at
     * zoomTimes 2 is drawn 480 wide, but the model keeps 400.
     */
    private void addCurveText(String color, int width, int height, String font, int fontSize, String text,
                              int topMargin, int leftMargin, int leftTopRight, int rotate, int zoomTimes,
                              int rotationX, int rotationY, int viewId) {
        // only the width grows with the zoom level
        int zoomedWidth = width + (width * zoomTimes) / 10;

        CurveTextView currentStickerView = new CurveTextView(this, color, zoomedWidth, height, fontSize, font, text, leftTopRight);
        currentStickerView.setOnTouchListener(this);

        SaveViewModelResName saveViewModelResName = new SaveViewModelResName();
        saveViewModelResName.setCurrentRotate(rotate);
        saveViewModelResName.setZoomTimes(zoomTimes);
        saveViewModelResName.setRotationX(rotationX);
        saveViewModelResName.setRotationY(rotationY);
        saveViewModelResName.setStickerStyle(2);
        saveViewModelResName.setOriginalHeight(height);
        saveViewModelResName.setOriginalWidth(width);
        saveViewModelResName.setLeftMargin(leftMargin);
        saveViewModelResName.setTopMargin(topMargin);
        saveViewModelResName.setLeftTopRight(leftTopRight);
        saveViewModelResName.setFont(font);
        saveViewModelResName.setColor(color);
        saveViewModelResName.setText(text);
        saveViewModelResName.setFontSize(fontSize);

        // z-index counter: the first sticker starts it at the current child count, and each later
        // one adds 1. For an empty container, the first sticker gets 0 and the next gets 1.
        if (stickerContainer.getTag() == null) {
            stickerContainer.setTag(stickerContainer.getChildCount());
        } else {
            stickerContainer.setTag((Integer) stickerContainer.getTag() + 1);
        }
        saveViewModelResName.setzIndex((Integer) stickerContainer.getTag());

        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        viewParams.width = zoomedWidth;
        viewParams.height = height;
        viewParams.leftMargin = leftMargin;
        viewParams.topMargin = topMargin;

        currentStickerView.setLayoutParams(viewParams);
        currentStickerView.bringToFront();
        currentStickerView.setRotation(rotate);
        currentStickerView.setRotationX(rotationX);
        currentStickerView.setRotationY(rotationY);
        currentStickerView.setOnTouchListener(this);
        currentStickerView.setColor(color);
        currentStickerView.setTag(saveViewModelResName);

        // The caller's id becomes the view id, so it must be positive and unique. curveCallback
        // generates one, and restoreView replaces ids of 0 or less before calling here.
        saveViewModelResName.setViewId(viewId);
        currentStickerView.setId(saveViewModelResName.getViewId());
        currentStickerView.setOnClickListener(createCurveClickListener(currentStickerView));

        stickerContainer.addView(currentStickerView);
    }

    /**
     * Adds a new curve with every static default and only the text, font and id supplied.
     */
    private void addDefaultCurveText(String text, String font, int viewId) {
        addCurveText(defaultColor, defaultTextWidth, defaultTextHeight, font, defaultFontSize, text,
                defaultTopMargin, defaultLeftMargin, defaultLeftTopRight, defaultRotate, defaultZoom,
                defaultRotationX, defaultRotationY, viewId);
    }

    /**
     * LoadTask runs create and hands its File to onResult. create wraps the scene JSON stored
     * under name in an ExpImpObj tagged "PORTRAIT", which the import in onActivityResult accepts
     * because only "LANDSCAPE" is refused. If no file comes back, nothing is shared.
     */
    @Override
    public void exportDesign(final String name, Bundle extra) {
        new LoadTask<>().execute(getApplicationContext(), new LoadTask.ContextLoader() {
            @Override
            public File create(Context context) {
                String imageData = PrefsHelper.getString(getApplicationContext(), name);

                ExpImpObj impObj = new ExpImpObj("PORTRAIT", imageData);

                String exportData = new Gson().toJson(impObj);

                File file = writeExportFile(exportData, name + ".txt");
                logAnalyticsEvent("Export_Background");
                return file;
            }

        }, new LoadTask.ResultCallback<File>() {
            @Override
            public void onResult(File file) {
                if (file != null) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");

                    // The authority string must match the FileProvider declared for the app. The
                    // read grant lets the receiving app open the content URI.
                    Uri fileUri = FileProvider.getUriForFile(getApplicationContext(), "com.simple.design.material.provider", file);

                    sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(Intent.createChooser(sendIntent, "Export Your Design Data !"));
                    logAnalyticsEvent("Export_Foreground");
                }
            }

        });
    }

    /**
     * Clears the scene and the selection and drag state, then reads JSON from the bundle during
     * instance restore, or otherwise from preferences under name. It parses the JSON and rebuilds
     * every saved view. When parsing fails or the JSON is empty, the container only gets the
     * current backgroundColor.
     */
    @Override
    public void loadDesign(String name, Bundle extra) {
        stickerContainer.removeAllViews();

        selectedViewIds = new ArrayList<String>();
        lastClickId = 0;
        draggedViewId = -99;

        // Open element menus refer to views that removeAllViews has just detached, so they are
        // closed.
        ElementMenuManager.getInstance().dismiss();
        TextElementMenuManager.getInstance().dismiss();
        String jsonString = "";

        Object loadedModel = null;
        ArrayList<SaveViewModelResName> saveViewModels = new ArrayList<>();

        toggleLockIcon(null, false);

        // load data from sharedPreferences or instance
        if (extra != null) {
            jsonString = extra.getString("InstanceStateData");
            lastClickId = extra.getInt("lastClickId", 0);
        } else {
            jsonString = PrefsHelper.getString(this, name);
        }

        if (!TextUtils.isEmpty(jsonString)) {
            try {
                // compatible with old version
                if (jsonString.contains("saveViewModelResNames")) {
                    // Only the newer format contains the field name "saveViewModelResNames"; any
                    // other JSON is read as the legacy SaveViewGeneralModel.
                    Type type = new TypeToken<SaveViewGeneralModelResName>() {}.getType();

                    loadedModel = new Gson().fromJson(jsonString, type);
                } else {

                    Type type = new TypeToken<SaveViewGeneralModel>() {}.getType();

                    loadedModel = new Gson().fromJson(jsonString, type);
                }
            } catch (Exception e) {
            }

            // Legacy scenes are converted so that the code below handles a single model type; a
            // failed conversion gives null and the scene stays empty.
            if(loadedModel instanceof SaveViewGeneralModel){
                loadedModel = toResNameModel((SaveViewGeneralModel) loadedModel);
            }

            if(loadedModel instanceof SaveViewGeneralModelResName){
                SaveViewGeneralModelResName saveViewGeneralModelResName = (SaveViewGeneralModelResName) loadedModel;
                saveViewModels = saveViewGeneralModelResName.getSaveViewModelResNames();
                backgroundColor = saveViewGeneralModelResName.getBackground();
            }

        }

        // The background is applied before the views are added, using either the loaded colour or
        // the one already set.
        stickerContainer.setBackgroundColor(Color.parseColor(backgroundColor));

        // loading scene
        if (saveViewModels != null && saveViewModels.size() > 0) {
            // Views are added in list order, so entries later in the saved list end up later in
            // the container's child list.
            for (int i = 0; i < saveViewModels.size(); i++) {
                restoreView(saveViewModels.get(i));
            }
        }

        refreshBackground();
        // An ad is shown unless AppConstants.lastAdShownTime is non-zero and less than
        // AppConstants.timeoutMs ago.
        if (AppConstants.lastAdShownTime == 0 || System.currentTimeMillis() - AppConstants.lastAdShownTime > AppConstants.timeoutMs) {
            showAdAfterShare();
        }
    }

    /**
     * Same rebuild as loadDesign, but from JSON passed in directly. Imported files and the
     * "data" intent extra come through here.
     */
    public void loadSceneFromData(String content) {
        stickerContainer.removeAllViews();

        selectedViewIds = new ArrayList<String>();
        lastClickId = 0;
        draggedViewId = -99;

        ElementMenuManager.getInstance().dismiss();
        TextElementMenuManager.getInstance().dismiss();
        String jsonString = content;

        Object loadedModel = null;
        ArrayList<SaveViewModelResName> saveViewModels = new ArrayList<>();

        toggleLockIcon(null, false);

        // Null or empty content skips parsing, leaving an empty scene with the current background.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                // compatible with old version
                if (jsonString.contains("saveViewModelResNames")) {
                    Type type = new TypeToken<SaveViewGeneralModelResName>() {}.getType();

                    loadedModel = new Gson().fromJson(jsonString, type);
                } else {

                    Type type = new TypeToken<SaveViewGeneralModel>() {}.getType();

                    loadedModel = new Gson().fromJson(jsonString, type);
                }
            } catch (Exception e) {
            }

            if(loadedModel instanceof SaveViewGeneralModel){
                loadedModel = toResNameModel((SaveViewGeneralModel) loadedModel);
            }

            if(loadedModel instanceof SaveViewGeneralModelResName){
                SaveViewGeneralModelResName saveViewGeneralModelResName = (SaveViewGeneralModelResName) loadedModel;
                saveViewModels = saveViewGeneralModelResName.getSaveViewModelResNames();
                backgroundColor = saveViewGeneralModelResName.getBackground();
            }

        }

        stickerContainer.setBackgroundColor(Color.parseColor(backgroundColor));

        // loading scene
        if (saveViewModels != null && saveViewModels.size() > 0) {
            for (int i = 0; i < saveViewModels.size(); i++) {
                restoreView(saveViewModels.get(i));
            }
        }

        refreshBackground();
        if (AppConstants.lastAdShownTime == 0 || System.currentTimeMillis() - AppConstants.lastAdShownTime > AppConstants.timeoutMs) {
            showAdAfterShare();
        }
    }

    /**
     * Opens the colour dialog preset to initColor; the listener decides what the picked colour
     * changes.
     */
    public void showColorPicker(ColorSelectListener colorSelectListener, String initColor) {
        ColorPickerDialog dialog = new ColorPickerDialog(this, colorSelectListener, initColor);
        dialog.show();
    }

    /**
     * Closes element menus, then throttles opening. Taps at 0 ms and 600 ms show "Waiting..." for
     * the second tap without updating lastClickTime, so a tap at 1100 ms opens the dialog.
     * openBubbleTextDialog shares the same timestamp.
     */
    public void openEmojiDialog(View selectedView, int clickedId) {
        ElementMenuManager.getInstance().dismiss();
        TextElementMenuManager.getInstance().dismiss();

        if (System.currentTimeMillis() - lastClickTime < 1000) {
            // wait for open popup
            Toast.makeText(this, "Waiting...", Toast.LENGTH_SHORT).show();
            return;
        }

        // save last click stamp

        lastClickTime = System.currentTimeMillis();
        showEmojiDialog(selectedView, null, clickedId);
    }

    /**
     * Uses bubbleCallback, so the chosen emoji text becomes a plain TextView sticker, or edits one
     * when clickedId is positive.
     */
    public void showEmojiDialog(View view, String text, int clickedId) {
        EmojiDialog dialog = EmojiDialog.newInstance(this.bubbleCallback, text, clickedId);
        dialog.show(getSupportFragmentManager(), "BUBBLE_DIALOG");
    }

    /**
     * Shows the image detail fragment with the caller's listeners passed through unchanged.
     */
    public void showImageDetailDialog(String photoName, String keys, IntValueListener intValueListener, TextEnteredListener textEnteredListener) {
        ImageDetailDialog newDialog = ImageDetailDialog.newInstance(photoName, keys, intValueListener, textEnteredListener);
        newDialog.show(getSupportFragmentManager(), "IMAGE_DETAIL_DIALOG");
    }

    /**
     * Same menu dismissal and one-second throttle as openEmojiDialog, then opens the plain text
     * bubble dialog for a new bubble when clickedId is 0.
     */
    public void openBubbleTextDialog(View selectedView, int clickedId) {
        ElementMenuManager.getInstance().dismiss();
        TextElementMenuManager.getInstance().dismiss();
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            // wait for open popup
            Toast.makeText(this, "Waiting...", Toast.LENGTH_SHORT).show();
            return;
        }

        // save last click stamp

        lastClickTime = System.currentTimeMillis();
        showBubbleTextDialog(selectedView, null, clickedId);
    }

    /**
     * No preset font; results go to bubbleCallback.
     */
    public void showBubbleTextDialog(View view, String text, int clickedId) {
        BubbleTextDialog dialog = BubbleTextDialog.newInstance(this.bubbleCallback, text, null, clickedId);
        dialog.show(getSupportFragmentManager(), "BUBBLE_DIALOG");
    }

    /**
     * The caller picks the listener, so the same dialog can edit either plain text or a curve.
     */
    public void showBubbleTextDialogWithCallback(View view, String text, String font, CurveSelectListener curveCallback, int clickedId) {
        BubbleTextDialog dialog = BubbleTextDialog.newInstance(curveCallback, text, font, clickedId);
        dialog.show(getSupportFragmentManager(), "BUBBLE_DIALOG");
    }

    /**
     * A new curve starts from defaultText and the font last stored under "current_font_curve".
     */
    public void showBubbleCurveDialog(View view, int clickedId) {
        BubbleCurveDialog newCurveTextDialog = BubbleCurveDialog.newInstance(curveCallback, defaultText, getCurrentCurveFont(), clickedId);
        newCurveTextDialog.show(getSupportFragmentManager(), "BUBBLE_CURVE_DIALOG");
    }

    public void showBubbleCurveDialogWithText(View view, String text, String font, int clickedId) {
        BubbleCurveDialog newCurveTextDialog = BubbleCurveDialog.newInstance(curveCallback, text, font, clickedId);
        newCurveTextDialog.show(getSupportFragmentManager(), "BUBBLE_CURVE_DIALOG");
    }

    /**
     * Queries the three subscription products as type "subs". On an OK response with a list, the
     * list is stored. If the "Subscriptions" purchase dialog is open and the list is non-empty,
     * that dialog gets this activity as its billing helper.
     */
    public void loadSubscriptionProducts() {
        List<String> skuListData = Arrays.asList(
                "premium_one_month",
                "three_mon_premium", "six_month_premium");

        List<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
        for (String sku_ : skuListData) {

            QueryProductDetailsParams.Product.Builder currentBuilderSku = QueryProductDetailsParams.Product.newBuilder();

            currentBuilderSku.setProductId(sku_);
            currentBuilderSku.setProductType("subs");
            skuList.add(currentBuilderSku.build());
        }
        QueryProductDetailsParams.Builder billingParams = QueryProductDetailsParams.newBuilder();
        billingParams.setProductList(skuList);

        QueryProductDetailsParams currentParams = billingParams.build();


        getBillingManager().getBillingClient().queryProductDetailsAsync(currentParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> skuDetails) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetails != null) {
                    skuDetailsList = skuDetails;
                    PurchaseDialog purchaseDialog = (PurchaseDialog) getSupportFragmentManager().findFragmentByTag("Subscriptions");
                    if (purchaseDialog != null && skuDetails.size() > 0) purchaseDialog.setBillingHelper(LLStickerActivity.this);
                }
            }
        });
    }

    /**
     * Rebuilds a legacy text sticker. The colour is white, the size is in pixels, and the id is
     * the saved resource id, or a generated one when that is 0 or less. Because its tag is a
     * SaveViewModel, saveSceneState skips this view.
     */
    public void addTextViewFromModel(SaveViewModel saveViewModel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            TextView currentStickerView = new TextView(this);

            currentStickerView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + saveViewModel.getFont() + ".ttf"));
            currentStickerView.setText(saveViewModel.getText());

            FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            viewParams.topMargin = saveViewModel.getTopMargin();
            viewParams.leftMargin = saveViewModel.getLeftMargin();

            currentStickerView.setLayoutParams(viewParams);

            currentStickerView.setTextColor(Color.WHITE);

            currentStickerView.bringToFront();

            currentStickerView.setRotation(saveViewModel.getCurrentRotate());

            currentStickerView.setOnTouchListener(this);

            if (saveViewModel.getResourceId() > 0) {
                currentStickerView.setId(saveViewModel.getResourceId());
            } else {
                currentStickerView.setId(ViewUtils.generateNewId(getApplicationContext()));
            }

            currentStickerView.setOnClickListener(createTextClickListener(currentStickerView));

            currentStickerView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

            currentStickerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, saveViewModel.getFontSize()); // rebuild size

            // With a counter present, the z-index is the counter plus 1; otherwise it is the child
            // count. The counter is then set to the child count plus 1, counted before this view
            // is added. On an empty container with no tag, the view gets 0 and the counter becomes
            // 1.
            if (stickerContainer.getTag() != null) {
                saveViewModel.setzIndex((Integer)stickerContainer.getTag() + 1);
            } else {
                saveViewModel.setzIndex(stickerContainer.getChildCount());
            }
            stickerContainer.setTag(stickerContainer.getChildCount() + 1);


            currentStickerView.setTag(saveViewModel);

            stickerContainer.addView(currentStickerView);
        }
    }

    /**
     * Rebuilds a saved plain text sticker with rotation on all three axes, pixel font size and
     * saved colour. A null colour falls back to white. The saved id is reused when positive so
     * that click listeners and later edits can find the view.
     */
    public void addTextViewFromName(SaveViewModelResName saveViewModelResName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String color = saveViewModelResName.getColor();

            TextView currentStickerView = new TextView(this);
            currentStickerView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + saveViewModelResName.getFont() + ".ttf"));
            currentStickerView.setText(saveViewModelResName.getText());
            FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            viewParams.topMargin = saveViewModelResName.getTopMargin();
            viewParams.leftMargin = saveViewModelResName.getLeftMargin();

            currentStickerView.setLayoutParams(viewParams);

            currentStickerView.setTextColor(Color.WHITE);
            currentStickerView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

            currentStickerView.bringToFront();

            currentStickerView.setRotation(saveViewModelResName.getCurrentRotate());
            currentStickerView.setRotationX(saveViewModelResName.getRotationX());
            currentStickerView.setRotationY(saveViewModelResName.getRotationY());

            currentStickerView.setOnTouchListener(this);
            int currentColor = Color.WHITE;
            if (color != null) {
                currentColor = Color.parseColor(color);
            }
            currentStickerView.setTextColor(currentColor);
            currentStickerView.setOnClickListener(createTextClickListener(currentStickerView));

            currentStickerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, saveViewModelResName.getFontSize()); // rebuild size

            // Same z-index update as addTextViewFromModel.
            if (stickerContainer.getTag() != null) {
                saveViewModelResName.setzIndex((Integer)stickerContainer.getTag() + 1);
            } else {
                saveViewModelResName.setzIndex(stickerContainer.getChildCount());
            }
            stickerContainer.setTag(stickerContainer.getChildCount() + 1);

            currentStickerView.setTag(saveViewModelResName);

            if (saveViewModelResName.getViewId() > 0) {
                currentStickerView.setId(saveViewModelResName.getViewId());
            } else {
                currentStickerView.setId(ViewUtils.generateNewId(getApplicationContext()));
            }
            stickerContainer.addView(currentStickerView);
        }

    }

    /**
     * Dispatches on the model class and the sticker style: 1 is an image, 2 is a curve, and
     * anything else is plain text. For images, a drawable and a photo are told apart by a positive
     * resource id in legacy models, or by a non-numeric resource name in newer ones.
     */
    public void restoreView(Object saveViewModelObj) {
        ImageView currentStickerView = new ImageView(this);
        if (saveViewModelObj instanceof SaveViewModel) {
            SaveViewModel saveViewModel = (SaveViewModel) saveViewModelObj;
            if (saveViewModel.getStickerStyle() == 1) {
                if (isLollipop()) {
                    // A positive legacy id is a drawable resource. Otherwise the bitmap file name
                    // is looked up under "filename" plus the id, with "0" as the default.
                    if (saveViewModel.getResourceId() > 0) {
                        VectorDrawable vectorDrawable = (VectorDrawable) getResources().getDrawable(saveViewModel.getResourceId(), getTheme());

                        currentStickerView.setImageDrawable(vectorDrawable);
                        currentStickerView.setColorFilter(Color.WHITE);
                    } else {
                        Bitmap btmap = loadBitmapFromFile(PrefsHelper.getStringWithDefault("filename" + saveViewModel.getResourceId(), "0", getApplicationContext()));

                        currentStickerView.setImageDrawable(new BitmapDrawable(getResources(), btmap));
                    }

                    currentStickerView.bringToFront();
                    currentStickerView.setOnTouchListener(this);

                    currentStickerView.setOnClickListener(createImageClickListener(currentStickerView));

                    // Size is the original size grown by a tenth per zoom step. For example, 200
                    // at zoomTimes 5 gives 200 + 1000/10 = 300.
                    FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(saveViewModel.getOriginalWidth() + (saveViewModel.getOriginalWidth() * saveViewModel.getZoomTimes()) / 10,
                            saveViewModel.getOriginalHeight() + (saveViewModel.getOriginalHeight() * saveViewModel.getZoomTimes()) / 10);

                    viewParams.leftMargin = saveViewModel.getLeftMargin();
                    viewParams.topMargin = saveViewModel.getTopMargin();

                    currentStickerView.setRotation(saveViewModel.getCurrentRotate());

                    currentStickerView.setLayoutParams(viewParams);
                    currentStickerView.setTag(saveViewModel);
                    stickerContainer.addView(currentStickerView);
                }
            } else if (saveViewModel.getStickerStyle() != 2 && isLollipop()) {
                addTextViewFromModel(saveViewModel);
            }
        } else if (saveViewModelObj instanceof SaveViewModelResName) {
            SaveViewModelResName saveViewModelResName = (SaveViewModelResName) saveViewModelObj;
            if (saveViewModelResName.getStickerStyle() == 1) {
                String color = saveViewModelResName.getColor();
                if (isLollipop()) {
                    if (!isNumeric(saveViewModelResName.getResourceName())) {
                        // The drawable is found by its entry name, so saved scenes do not depend
                        // on generated resource ids. getIdentifier gives 0 when no drawable has
                        // that name.
                        int resourceId = getResources().getIdentifier(saveViewModelResName.getResourceName(), "drawable", getPackageName());

                        VectorDrawable vectorDrawable = (VectorDrawable) getResources().getDrawable(resourceId, getTheme());

                        currentStickerView.setImageDrawable(vectorDrawable);

                        int currentColor = Color.WHITE;
                        if (color != null) {
                            currentColor = Color.parseColor(color);
                        }
                        currentStickerView.setColorFilter(currentColor);
                    } else {
                        // Photo stickers are registered in stickerImageViews so that
                        // onResourceClick can disable them while a new sticker is being placed.
                        Bitmap btmap = loadBitmapFromFile(PrefsHelper.getStringWithDefault("filename" + saveViewModelResName.getResourceName(), "0", getApplicationContext()));

                        currentStickerView.setImageDrawable(new BitmapDrawable(getResources(), btmap));

                        stickerImageViews.add(currentStickerView);
                    }

                    currentStickerView.bringToFront();
                    currentStickerView.setOnTouchListener(this);

                    currentStickerView.setOnClickListener(createImageClickListener(currentStickerView));

                    // Images scale from the init size, which is the fitted size at creation. For
                    // example, init 270 at zoomTimes 5 gives 270 + 1350/10 = 405.
                    FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(saveViewModelResName.getInitWidth() + (saveViewModelResName.getZoomTimes() * saveViewModelResName.getInitWidth()) / 10,
                            saveViewModelResName.getInitHeight() + (saveViewModelResName.getZoomTimes() * saveViewModelResName.getInitHeight()) / 10);

                    viewParams.leftMargin = saveViewModelResName.getLeftMargin();
                    viewParams.topMargin = saveViewModelResName.getTopMargin();

                    currentStickerView.setRotation(saveViewModelResName.getCurrentRotate());
                    currentStickerView.setRotationX(saveViewModelResName.getRotationX());
                    currentStickerView.setRotationY(saveViewModelResName.getRotationY());

                    currentStickerView.setLayoutParams(viewParams);
                    currentStickerView.setTag(saveViewModelResName);
                    // Starts the z-index counter that bringToTop reads, as the add methods do.
                    if (stickerContainer.getTag() == null) {
                        stickerContainer.setTag(stickerContainer.getChildCount());
                    }
                    stickerContainer.addView(currentStickerView);
                }
            } else if (saveViewModelResName.getStickerStyle() == 2) {
                // addCurveText assigns the model's id to the view, so an id of 0 or less is
                // replaced first.
                if (saveViewModelResName.getViewId() <= 0) {
                    saveViewModelResName.setViewId(ViewUtils.generateNewId(getApplicationContext()));
                }
                addCurveTextFromModel(saveViewModelResName);

            } else {
                // Style 0 text and any other style end up as plain TextViews here on API 21 and
                // above.
                if (isLollipop()) {
                    addTextViewFromName(saveViewModelResName);
                }
            }
        }


    }

    /**
     * Dots in the action name become underscores in both the event name and the parameter key, so
     * "a.b" is logged as "a_b", with the current time in milliseconds as the value. analytics is
     * assigned in onCreate, before which it is null.
     */
    public void logAnalyticsEvent(String actionName) {
        Bundle analyticsParams = new Bundle();
        analyticsParams.putString(actionName.replace(".", "_"), String.valueOf(System.currentTimeMillis()));
        this.analytics.logEvent(actionName.replace(".", "_"), analyticsParams);
    }

    /**
     * Updates text and font on an existing curve and reattaches the model, so the next save sees
     * those values.
     */
    final void applyCurveText(SaveViewModelResName modelRes, CurveTextView textView) {
        textView.updateTextAndFont(modelRes.getText(), "fonts/" + modelRes.getFont() + ".ttf");
        textView.setTag(modelRes);
    }

    /**
     * Applies the model's rounded font size to the curve and reattaches the model.
     */
    final void applyCurveTextSize(SaveViewModelResName modelRes, CurveTextView textView) {
        textView.updateTextSize(Math.round(modelRes.getFontSize()));
        textView.setTag(modelRes);
    }


    /**
     * Request code 2 routes the picked image to addImageFromUri in onActivityResult.
     */
    private void pickImage(View view) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, 2); // handled in onActivityResult
    }

    /**
     * Falls back to AppConstants.verdanaFont when no curve font has been stored.
     */
    public String getCurrentCurveFont() {
        return PrefsHelper.getStringWithDefault("current_font_curve", AppConstants.verdanaFont, getApplicationContext());
    }

    /**
     * May show an interstitial first under the shared throttle. The picked colour updates
     * backgroundColor, the container and, through refreshBackground, the outer layout and the
     * status bar.
     */
    public void clickColorSelect(View view) {
        if (AppConstants.lastAdShownTime == 0 || System.currentTimeMillis() - AppConstants.lastAdShownTime > AppConstants.timeoutMs) {
            showAdAfterShare();
        }
        showColorPicker(new ColorSelectListener() {
            @Override
            public void onColorSelected(String color) {
                backgroundColor = color;
                stickerContainer.setBackgroundColor(Color.parseColor(color));

                refreshBackground();
            }

        }, backgroundColor);
    }


    /**
     * Imports a picked photo as a sticker at margins 0,0. The bitmap is shrunk to fit the screen
     * and handed to BitmapSaveTask under the import counter. Preferences are then told that
     * "filename<counter>" names the file, so restoreView can reload it. Any failure is printed and
     * the sticker is not added.
     */
    private void addImageFromUri(final Uri selectedImageUri) {

        try {

            // The counter is bumped and persisted before decoding, so each import takes a new
            // number even when a later step fails.
            maxId = PrefsHelper.getInt(getApplicationContext(), "maxId", maxId);

            maxId = maxId + 1;

            PrefsHelper.putInt(getApplicationContext(), "maxId", maxId);

            InputStream inputStream = getContentResolver().openInputStream(selectedImageUri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            boolean isScaled = false;

            // Shrinks by 8/9 until both sides fit. For example, 1200x900 on a 1080x1920 screen
            // becomes 1066x800 after one step, with integer division rounding down each time.
            while (bitmapWidth > AppConstants.screenWidth || bitmapHeight > AppConstants.screenHeight) {
                bitmapWidth = bitmapWidth * 8 / 9;
                bitmapHeight = bitmapHeight * 8 / 9;

                isScaled = true;
            }

            if (isScaled) {
                bitmap = BitmapFileUtils.scaleBitmap(bitmap, bitmapWidth, bitmapHeight);
            }
            new BitmapSaveTask().execute(bitmap, getApplicationContext(), String.valueOf(maxId));

            ImageView currentStickerView = new ImageView(this);
            currentStickerView.setOnTouchListener(this);

            FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(
                    bitmapWidth,
                    bitmapHeight);

            currentStickerView.setLayoutParams(viewParams);

            Drawable myDrawable = new BitmapDrawable(getResources(), bitmap);

            // The bitmap is set as the background rather than the image source, so it stretches to
            // the layout size.
            currentStickerView.setBackground(myDrawable);

            SaveViewModelResName saveViewModelResName = new SaveViewModelResName();
            saveViewModelResName.setCurrentRotate(0);
            saveViewModelResName.setZoomTimes(0);
            saveViewModelResName.setResourceName(String.valueOf(maxId));
            saveViewModelResName.setStickerStyle(1);
            saveViewModelResName.setOriginalHeight(bitmapHeight);
            saveViewModelResName.setOriginalWidth(bitmapWidth);
            saveViewModelResName.setInitHeight(bitmapHeight);
            saveViewModelResName.setInitWidth(bitmapWidth);
            // New FrameLayout params have zero margins, so the stored position starts at the
            // container's top-left corner.
            saveViewModelResName.setLeftMargin(viewParams.leftMargin);
            saveViewModelResName.setTopMargin(viewParams.topMargin);

            // Same z-index counter scheme as addCurveText.
            if (stickerContainer.getTag() == null) {
                stickerContainer.setTag(stickerContainer.getChildCount());
            } else {
                stickerContainer.setTag((Integer) stickerContainer.getTag() + 1);
            }
            saveViewModelResName.setzIndex((Integer) stickerContainer.getTag());

            currentStickerView.bringToFront();
            currentStickerView.setTag(saveViewModelResName);
            currentStickerView.setOnClickListener(createImageClickListener(currentStickerView));

            stickerContainer.addView(currentStickerView);

            PrefsHelper.putString(getApplicationContext(), "filename" + maxId, String.valueOf(maxId));

            // Kept in stickerImageViews so that onResourceClick can temporarily disable it.
            stickerImageViews.add(currentStickerView);

        } catch (Throwable ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Places the gallery sticker lastClickId centred on the given point. Its intrinsic size is
     * fitted to a quarter of the screen while the aspect ratio is kept. The result is recorded as
     * a style 1 model with a new view id.
     */
    private void addStickerAtPosition(int left, int top) {
        ImageView currentStickerView = new ImageView(this);
        int bitmapWidth = 280, bitmapHeight = 280;
        if (isLollipop()) {
            VectorDrawable myDrawable = (VectorDrawable) getResources().getDrawable(lastClickId, getTheme());

            bitmapWidth = myDrawable.getIntrinsicWidth();
            bitmapHeight = myDrawable.getIntrinsicHeight();

            currentStickerView.setImageDrawable(myDrawable);
            currentStickerView.setColorFilter(Color.WHITE);
        }

        // Fitting on a 1080x1920 screen uses a quarter box of 270x480. A 96x96 drawable is below
        // both limits and is wider-or-equal, so it becomes 270x270. A 600x300 drawable exceeds
        // only the width, so it becomes 270 wide and 270/2 = 135 tall.
        float ratio = (float) bitmapWidth / bitmapHeight;

        int tmpWidth = -99;
        int tmpHeight = -99;

        // fit the sticker to a quarter of the screen, keeping its aspect ratio
        if (bitmapWidth > AppConstants.screenWidth / 4 && bitmapHeight > AppConstants.screenHeight / 4) {
            if (bitmapWidth >= bitmapHeight) {
                tmpWidth = AppConstants.screenWidth / 4;
                tmpHeight = Math.round(tmpWidth / ratio);
            } else {
                tmpHeight = AppConstants.screenHeight / 4;
                tmpWidth = Math.round(tmpHeight * ratio);
            }
        } else if (bitmapWidth < AppConstants.screenWidth / 4 && bitmapHeight < AppConstants.screenHeight / 4) {
            if (bitmapWidth >= bitmapHeight) {
                tmpWidth = AppConstants.screenWidth / 4;
                tmpHeight = Math.round(tmpWidth / ratio);
            } else {
                tmpHeight = AppConstants.screenHeight / 4;
                tmpWidth = Math.round(tmpHeight * ratio);
            }
        } else if (bitmapWidth >= AppConstants.screenWidth / 4 && bitmapHeight < AppConstants.screenHeight / 4) {
            tmpWidth = AppConstants.screenWidth / 4;
            tmpHeight = Math.round(tmpWidth / ratio);
        } else if (bitmapWidth < AppConstants.screenWidth / 4 && bitmapHeight >= AppConstants.screenHeight / 4) {
            tmpHeight = AppConstants.screenHeight / 4;
            tmpWidth = Math.round(tmpHeight * ratio);
        } else {
            tmpWidth = bitmapWidth;
            tmpHeight = bitmapHeight;
        }

        currentStickerView.setOnTouchListener(this);

        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(
                bitmapWidth,
                bitmapHeight);

        // Subtracting half the fitted size centres the sticker on the point. A tap at (540, 960)
        // with a 270x270 sticker gives a start margin of 405 and a top margin of 825.
        viewParams.setMarginStart(left - tmpWidth / 2);
        viewParams.topMargin = top - tmpHeight / 2;

        // The fitted size replaces the intrinsic size given to the constructor; the intrinsic size
        // is still stored as the original.
        viewParams.height = tmpHeight;
        viewParams.width = tmpWidth;

        currentStickerView.setLayoutParams(viewParams);

        SaveViewModelResName saveViewModelResName = new SaveViewModelResName();
        saveViewModelResName.setCurrentRotate(0);
        saveViewModelResName.setZoomTimes(0);
        saveViewModelResName.setResourceName(getResources().getResourceEntryName(lastClickId));
        saveViewModelResName.setStickerStyle(1);
        saveViewModelResName.setOriginalHeight(bitmapHeight);
        saveViewModelResName.setOriginalWidth(bitmapWidth);
        saveViewModelResName.setInitHeight(tmpHeight);
        saveViewModelResName.setInitWidth(tmpWidth);
        saveViewModelResName.setLeftMargin(viewParams.leftMargin);
        saveViewModelResName.setTopMargin(viewParams.topMargin);

        if (stickerContainer.getTag() == null) {
            stickerContainer.setTag(stickerContainer.getChildCount());
        } else {
            stickerContainer.setTag((Integer) stickerContainer.getTag() + 1);
        }
        saveViewModelResName.setzIndex((Integer) stickerContainer.getTag());

        currentStickerView.bringToFront();
        currentStickerView.setAdjustViewBounds(true);
        currentStickerView.setTag(saveViewModelResName);
        currentStickerView.setOnClickListener(createImageClickListener(currentStickerView));

        currentStickerView.setId(ViewUtils.generateNewId(getApplicationContext()));

        stickerContainer.addView(currentStickerView);

        // Gives back the click and touch listeners that onResourceClick removed from photo
        // stickers while the pick was pending.
        if (stickerImageViews.size() > 0) {
            for (int i = 0; i < stickerImageViews.size(); i++) {
                stickerImageViews.get(i).setOnClickListener(createImageClickListener(stickerImageViews.get(i)));
                stickerImageViews.get(i).setOnTouchListener(this);
            }
        }
    }

    /**
     * Photo sticker views, filled by addImageFromUri and restoreView, and emptied only by
     * clear-all.
     */
    ArrayList<ImageView> stickerImageViews = new ArrayList<>();

    /**
     * Converts a legacy scene field by field. The init size is set equal to the original size,
     * because legacy models have no separate init size. Any exception makes it return null, which
     * loadDesign treats as no scene.
     */
    private SaveViewGeneralModelResName toResNameModel(SaveViewGeneralModel saveViewGeneralModel) {
        try {
            SaveViewGeneralModelResName saveViewGeneralModelResName = new SaveViewGeneralModelResName();
            ArrayList<SaveViewModel> saveViewModels = saveViewGeneralModel.getSaveViewModels();
            ArrayList<SaveViewModelResName> saveViewModelResNames = new ArrayList<>();
            for (int i = 0; i < saveViewModels.size(); i++) {
                SaveViewModel current = saveViewModels.get(i);

                // The resource name is the full name from getResourceName for drawables. Otherwise
                // it is the id as text, which restoreView's isNumeric test then treats as a photo.
                SaveViewModelResName newResName = new SaveViewModelResName();
                // Only a positive id is a drawable; a photo's id is its file counter, a text's 0.
                newResName.setResourceName(current.getResourceId() > 0 ? this.getResources().getResourceName(current.getResourceId()) : String.valueOf(current.getResourceId()));

                newResName.setCurrentRotate(current.getCurrentRotate());
                newResName.setFont(current.getFont());
                newResName.setLeftMargin(current.getLeftMargin());
                newResName.setTopMargin(current.getTopMargin());
                newResName.setFontSize(current.getFontSize());
                newResName.setOriginalHeight(current.getOriginalHeight());
                newResName.setOriginalWidth(current.getOriginalWidth());
                newResName.setInitHeight(current.getOriginalHeight());
                newResName.setInitWidth(current.getOriginalWidth());
                newResName.setStickerStyle(current.getStickerStyle());
                newResName.setText(current.getText());
                newResName.setzIndex(current.getzIndex());
                newResName.setZoomTimes(current.getZoomTimes());

                saveViewModelResNames.add(newResName);
            }
            saveViewGeneralModelResName.setBackground(saveViewGeneralModel.getBackground());
            saveViewGeneralModelResName.setSaveViewModelResNames(saveViewModelResNames);

            return saveViewGeneralModelResName;
        } catch (Throwable ignore) {

        }
        return null;
    }

    private View.OnClickListener createCurveClickListener(CurveTextView currentStickerView) {
        return new CurveTextClickListener(this, currentStickerView);
    }

    private View.OnClickListener createImageClickListener(ImageView currentStickerView) {
        return new ImageStickerClickListener(this, currentStickerView);
    }

    /**
     * With visible true, the icon pulses, and a tap on it gives the view back its touch and click
     * listeners, drops its id from selectedViewIds and replays a click.
     */
    public void toggleLockIcon(final View currentStickerView, boolean visible) {
        // Clearing first stops any earlier pulse before it is restarted or the icon is hidden.
        lockIcon.clearAnimation();
        if (visible) {
            lockIcon.setVisibility(View.VISIBLE);
            lockIcon.bringToFront();

            // Each branch reinstalls the matching listener type. A view that matches none of them,
            // such as null, gets no new click handler on the icon.
            if (currentStickerView instanceof ImageView) {
                lockIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageView currentSticker = (ImageView) currentStickerView;
                        currentSticker.setOnTouchListener(LLStickerActivity.this);
                        currentSticker.setOnClickListener(createImageClickListener(currentSticker));
                        selectedViewIds.remove(String.valueOf(currentSticker.getId()));
                        currentSticker.callOnClick();

                        lockIcon.setVisibility(View.GONE);
                    }
                });
            } else if (currentStickerView instanceof TextView) {
                lockIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView currentSticker = (TextView) currentStickerView;
                        currentSticker.setOnTouchListener(LLStickerActivity.this);
                        currentSticker.setOnClickListener(createTextClickListener(currentSticker));

                        selectedViewIds.remove(String.valueOf(currentSticker.getId()));

                        currentSticker.callOnClick();

                        lockIcon.setVisibility(View.GONE);
                    }
                });
            } else if (currentStickerView instanceof CurveTextView) {
                lockIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CurveTextView currentSticker = (CurveTextView) currentStickerView;
                        currentSticker.setOnTouchListener(LLStickerActivity.this);
                        currentSticker.setOnClickListener(createCurveClickListener(currentSticker));
                        selectedViewIds.remove(String.valueOf(currentSticker.getId()));
                        currentSticker.callOnClick();

                        lockIcon.setVisibility(View.GONE);
                    }
                });
            }
            if (fadeAnimation == null) {
                fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.big_to_small_to_big);
            }
            lockIcon.startAnimation(fadeAnimation);
        } else lockIcon.setVisibility(View.GONE);
    }

    /**
     * Leaves directly when a rating of four or more is already stored. Otherwise it shows a dialog
     * where each star stores its count. Two or more stars also open the store page, and four or
     * five also set "ratingBefore" so that onBackPressed stops prompting.
     */
    void showRatingDialog() {
        final int currentRating = PrefsHelper.getInt(getApplicationContext(), ratingCountKey, 0);
        if (currentRating >= 4) {
            super.onBackPressed();
            return;
        }

        // Inflated without a parent because AlertDialog.setView takes over the layout.
        View view = LayoutInflater.from(this).inflate(R.layout.rating_dialog, null);
        final AlertDialog ratingDialog = new AlertDialog.Builder(this, R.style.Theme_Dialog).create();
        ratingDialog.setView(view);
        ratingDialog.setCancelable(true);

        // Yes leaves the screen through the superclass back handling; Don't show again and No call
        // finish instead.
        AppCompatButton yesButton = (AppCompatButton) view.findViewById(R.id.btnYes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                ratingDialog.dismiss();
                LLStickerActivity.super.onBackPressed();
            }
        });

        final AppCompatImageView starOne = (AppCompatImageView) view.findViewById(R.id.starOne);
        final AppCompatImageView starTwo = (AppCompatImageView) view.findViewById(R.id.starTwo);
        final AppCompatImageView starThree = (AppCompatImageView) view.findViewById(R.id.starThree);
        final AppCompatImageView starFour = (AppCompatImageView) view.findViewById(R.id.starFour);
        final AppCompatImageView starFive = (AppCompatImageView) view.findViewById(R.id.starFive);

        // Sets "ratingBefore" so that onBackPressed never prompts again, then closes the activity.
        view.findViewById(R.id.not_show_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                PrefsHelper.putBoolean(getApplicationContext(), "ratingBefore", true);
                ratingDialog.dismiss();
                finish();
            }
        });

        view.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                ratingDialog.dismiss();
                finish();
            }
        });

        // highlight the stars of the stored rating
        if (currentRating > 1) {
            // Pre-lights the stars for a stored rating of 1 to 3; higher ratings returned early
            // above.
            starTwo.setColorFilter(0xFFFFAA00);
        }
        if (currentRating > 0) {
            starOne.setColorFilter(0xFFFFAA00);
        }
        if (currentRating > 2) {
            starThree.setColorFilter(0xFFFFAA00);
        }

        // One star records the rating but, unlike the higher ratings, does not open the store.
        View.OnClickListener oneStarListener = new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                starOne.setColorFilter(0xFFFFAA00);
                starTwo.setColorFilter(Color.BLACK);
                starThree.setColorFilter(Color.BLACK);
                starFour.setColorFilter(Color.BLACK);
                starFive.setColorFilter(Color.BLACK);
                PrefsHelper.putInt(getApplicationContext(), ratingCountKey, 1);
                PrefsHelper.putBoolean(getApplicationContext(), "ratingBefore", false);
            }
        };

        View.OnClickListener twoStarListener = new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                starOne.setColorFilter(0xFFFFAA00);
                starTwo.setColorFilter(0xFFFFAA00);
                starThree.setColorFilter(Color.BLACK);
                starFour.setColorFilter(Color.BLACK);
                starFive.setColorFilter(Color.BLACK);
                PrefsHelper.putInt(getApplicationContext(), ratingCountKey, 2);
                PrefsHelper.putBoolean(getApplicationContext(), "ratingBefore", false);
                rateApp();
            }
        };

        View.OnClickListener threeStarListener = new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                starOne.setColorFilter(0xFFFFAA00);
                starTwo.setColorFilter(0xFFFFAA00);
                starThree.setColorFilter(0xFFFFAA00);
                starFour.setColorFilter(Color.BLACK);
                starFive.setColorFilter(Color.BLACK);
                PrefsHelper.putInt(getApplicationContext(), ratingCountKey, 3);
                PrefsHelper.putBoolean(getApplicationContext(), "ratingBefore", false);
                rateApp();
            }
        };

        View.OnClickListener fourStarListener = new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                starOne.setColorFilter(0xFFFFAA00);
                starTwo.setColorFilter(0xFFFFAA00);
                starThree.setColorFilter(0xFFFFAA00);
                starFour.setColorFilter(0xFFFFAA00);
                starFive.setColorFilter(Color.BLACK);
                PrefsHelper.putInt(getApplicationContext(), ratingCountKey, 4);
                // Ratings of four or five set "ratingBefore" to true, which ends the periodic
                // prompt.
                PrefsHelper.putBoolean(getApplicationContext(), "ratingBefore", true);
                rateApp();
            }
        };

        View.OnClickListener fiveStarListener = new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                starOne.setColorFilter(0xFFFFAA00);
                starTwo.setColorFilter(0xFFFFAA00);
                starThree.setColorFilter(0xFFFFAA00);
                starFour.setColorFilter(0xFFFFAA00);
                starFive.setColorFilter(0xFFFFAA00);
                PrefsHelper.putInt(getApplicationContext(), ratingCountKey, 5);
                PrefsHelper.putBoolean(getApplicationContext(), "ratingBefore", true);
                rateApp();
            }
        };

        // Each star's listener overwrites the stored rating, so the last tap before leaving wins.
        starOne.setOnClickListener(oneStarListener);
        starTwo.setOnClickListener(twoStarListener);
        starThree.setOnClickListener(threeStarListener);
        starFour.setOnClickListener(fourStarListener);
        starFive.setOnClickListener(fiveStarListener);

        ratingDialog.show();
    }

    /**
     * Paints the outer layout and the status bar with the current backgroundColor; the container
     * itself is painted by the callers.
     */
    void refreshBackground() {
        findViewById(R.id.container_all).setBackgroundColor(Color.parseColor(backgroundColor));
        updateStatusBar();
    }

    /**
     * Builds a plain text sticker for curve type 0 on API 21 and above; other curve types add
     * nothing. Placement is half the screen height down. The left margin is 10 for text over 30
     * characters, 100 for shorter text, and 0 for empty text.
     */
    public void addBubbleText(TextCurveModel curveModel) {
        if (curveModel != null && curveModel.getText() != null) {
            logKeyword(curveModel.getText());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && curveModel.getCurveType() == 0) {

            TextView currentStickerView = new TextView(this);

            currentStickerView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + curveModel.getFont() + ".ttf"));
            currentStickerView.setText(curveModel.getText());
            // The size comes from an integer resource but is applied as raw pixels.
            currentStickerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getInteger(R.integer.text_size_bubble_on_));

            FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            viewParams.topMargin = AppConstants.screenHeight / 2;
            if (!TextUtils.isEmpty(curveModel.getText())) {
                if (curveModel.getText().length() > 30) {
                    viewParams.leftMargin = 10;
                } else {
                    viewParams.leftMargin = 100;
                }
            }

            currentStickerView.setLayoutParams(viewParams);

            currentStickerView.setTextColor(Color.WHITE);

            currentStickerView.bringToFront();

            currentStickerView.setOnTouchListener(this);

            currentStickerView.setId(ViewUtils.generateNewId(getApplicationContext()));

            currentStickerView.setOnClickListener(createTextClickListener(currentStickerView));

            currentStickerView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

            SaveViewModelResName saveViewModel = new SaveViewModelResName();
            saveViewModel.setCurrentRotate(0);
            saveViewModel.setZoomTimes(0);
            saveViewModel.setStickerStyle(0);
            saveViewModel.setOriginalHeight(defaultHeight);
            saveViewModel.setOriginalWidth(defaultWidth);
            saveViewModel.setFont(curveModel.getFont());
            saveViewModel.setText(curveModel.getText());

            saveViewModel.setLeftMargin(viewParams.leftMargin);
            saveViewModel.setTopMargin(viewParams.topMargin);

            // The view id is stored in the model so that later edits through bubbleCallback can
            // find this view.
            saveViewModel.setViewId(currentStickerView.getId());

            // Same z-index update as addTextViewFromModel.
            if (stickerContainer.getTag() != null) {
                saveViewModel.setzIndex((Integer)stickerContainer.getTag() + 1);
            } else {
                saveViewModel.setzIndex(stickerContainer.getChildCount());
            }
            stickerContainer.setTag(stickerContainer.getChildCount() + 1);

            currentStickerView.setTag(saveViewModel);

            stickerContainer.addView(currentStickerView);
        }
    }

    /**
     * Request 2 imports a picked photo. Request 21 reads an exported design file, joins its lines
     * without separators and parses it as ExpImpObj. Scene data is loaded unless the orientation
     * is "LANDSCAPE", compared case-insensitively.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    // load image
                    final Uri selectedImageUri = data.getData();

                    addImageFromUri(selectedImageUri);

                }
                break;
            case 21:
                if (resultCode == RESULT_OK) {
                    Uri resultUri = data.getData();

                    InputStream inputStream = null;
                    BufferedReader reader = null;

                    try {
                        inputStream = getContentResolver().openInputStream(resultUri);
                        reader = new BufferedReader(
                                new InputStreamReader(inputStream));

                        StringBuilder stringBuilder = new StringBuilder();

                        String line;
                        // Line breaks are dropped; JSON does not depend on them.
                        while ((line = reader.readLine()) != null) {
                            stringBuilder.append(line);
                        }

                        String fileContent = stringBuilder.toString();

                        // Returning here still runs the finally block, so the reader is closed.
                        if (TextUtils.isEmpty(fileContent)) return;

                        ExpImpObj currentObject = new Gson().fromJson(fileContent, ExpImpObj.class);

                        // Only a "LANDSCAPE" tag is refused. Files exported by exportDesign carry
                        // "PORTRAIT".
                        if (!currentObject.getOrientation().equalsIgnoreCase("LANDSCAPE")) {
                            loadSceneFromData(currentObject.getTextValue());
                        } else {
                            Toast.makeText(this, "Please select Portrait file data", Toast.LENGTH_LONG).show();
                        }

                    } catch (Throwable ex) {
                        ex.printStackTrace();
                        AppLogger.getInstance().logWarning(LLStickerActivity.class, ex.getMessage());
                        Toast.makeText(this, "Please select correct Vintage Design data", Toast.LENGTH_LONG).show();

                    } finally {
                        // Closing the BufferedReader also closes the wrapped stream.
                        if (null != reader) {
                            try {
                                reader.close();
                            } catch (Throwable ex) {
                                ex.printStackTrace();
                                AppLogger.getInstance().logWarning(LLStickerActivity.class, ex.getMessage());
                                Toast.makeText(this, "Please select correct Vintage Design data", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                }
                break;
        }
    }

    /**
     * An open gallery panel is closed first. Otherwise, every back press bumps "countNotRating",
     * and the rating dialog appears when the old count modulo 4 is 2, unless a rating was
     * recorded. Starting from 0, the third, seventh and eleventh presses prompt. Other presses
     * leave directly for subscribers, or through the native-ad exit dialog when an ad is loaded.
     */
    @Override
    public void onBackPressed() {

        if (stickerPanel.getVisibility() == View.VISIBLE) {
            stickerPanel.setVisibility(View.GONE);
            return;
        }
        boolean isRatingBefore = PrefsHelper.getBoolean(getApplicationContext(), "ratingBefore", false);
        final int currentCount = PrefsHelper.getInt(getApplicationContext(), "countNotRating", 0);
        if (!isRatingBefore && currentCount % 4 == 2) {
            try {
                showRatingDialog();
                PrefsHelper.putInt(getApplicationContext(), "countNotRating", currentCount + 1);
            } catch (Throwable e) {
                // If the dialog cannot be shown, the prompt is turned off for good and the screen
                // is left.
                PrefsHelper.putBoolean(getApplicationContext(), "ratingBefore", true);
                super.onBackPressed();
            }
        } else {
            PrefsHelper.putInt(getApplicationContext(), "countNotRating", currentCount + 1);
            // Subscribers leave without the ad dialog.
            if (isSubscribed() || isDaySubscribed()) {
                super.onBackPressed();
            } else if (!showNativeAdDialog(nativeAd)) {
                // Reached only when no ad was loaded to show.
                super.onBackPressed();
            }
        }
    }

    /**
     * Handles the gallery's category labels. A tapped TextView is tinted coral and its TextView
     * siblings black, then the icon list for its id is loaded. All categories except image and sea
     * also log a keyword. An unmatched id keeps the previous list, but the adapter is still reset.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            ViewGroup parent = (ViewGroup) v.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i).getId() != v.getId() && parent.getChildAt(i) instanceof TextView) {
                    ((TextView) parent.getChildAt(i)).setTextColor(Color.BLACK);
                }
            }
            ((com.simple.design.material.widgets.TextView) v).setTextColor(Color.parseColor("#FF7F50"));
        }

        switch (v.getId()) {
            case R.id.action_icon:
                stickerIcons = MaterialIconLists.getActionIcons();

                logKeyword("action");
                break;
            case R.id.alert_icon:
                stickerIcons = MaterialIconLists.getAlertIcons();

                logKeyword("alert");
                break;
            case R.id.animal_icon:
                stickerIcons = MaterialIconLists.getAnimalIcons();

                logKeyword("animal");
                break;
            case R.id.av_icon:
                stickerIcons = MaterialIconLists.getAvIcons();

                logKeyword("av");
                break;
            case R.id.basic_shape_icon:
                stickerIcons = MaterialIconLists.getShapeIcons();
                logKeyword("shape");
                break;
            case R.id.cake_icon:
                stickerIcons = MaterialIconLists.getFoodIcons();

                logKeyword("food");
                break;
            case R.id.christmas_icon:
                stickerIcons = MaterialIconLists.getChristmasIcons();

                logKeyword("christmas");
                break;
            case R.id.communication_icon:
                stickerIcons = MaterialIconLists.getCommunicationIcons();
                logKeyword("communication");
                break;
            case R.id.content_icon:
                stickerIcons = MaterialIconLists.getContentIcons();
                logKeyword("content");
                break;
            case R.id.device_icon:
                stickerIcons = MaterialIconLists.getDeviceIcons();

                logKeyword("device");
                break;
            case R.id.editor_icon:
                stickerIcons = MaterialIconLists.getEditorIcons();

                logKeyword("editor");
                break;
            case R.id.file_icon:
                stickerIcons = MaterialIconLists.getFileIcons();
                logKeyword("file");
                break;
            case R.id.frame_icon:
                stickerIcons = MaterialIconLists.getFrameIcons();
                logKeyword("frame");
                break;
            case R.id.hardware_icon:
                stickerIcons = MaterialIconLists.getHardwareIcons();
                logKeyword("hardware");
                break;
            case R.id.image_icon:
                stickerIcons = MaterialIconLists.getImageIcons();
                break;
            case R.id.maps_icon:
                stickerIcons = MaterialIconLists.getMapIcons();
                logKeyword("map");
                break;
            case R.id.navigation_icon:
                stickerIcons = MaterialIconLists.getNavigationIcons();

                logKeyword("navigation");
                break;
            case R.id.notification_icon:
                stickerIcons = MaterialIconLists.getNotificationIcons();

                logKeyword("notification");
                break;
            case R.id.places_icon:
                stickerIcons = MaterialIconLists.getPlaceIcons();

                logKeyword("places");
                break;
            case R.id.sea_icon:
                stickerIcons = MaterialIconLists.getSeaIcons();
                break;
            case R.id.social_icon:
                stickerIcons = MaterialIconLists.getSocialIcons();

                logKeyword("social");
                break;
            case R.id.toggle_icon:
                stickerIcons = MaterialIconLists.getToggleIcons();

                logKeyword("toggle");
                break;
        }
        // The adapter is given the new list and told to redraw the whole grid.
        stickerAdapter.setResources(stickerIcons); // when loading, reset for new icon list
        stickerAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the bottom toolbar. A tapped child is first replaced by its parent group, and the
     * group's first child decides the action. The previous group is tinted back to navy and the
     * new one coral before any action runs, so the tint changes even when an offline check then
     * stops the action.
     */
    public void onClickMenu(View v) {
        if (!(v instanceof ViewGroup)) {
            v = (View) v.getParent();
        }
        ViewGroup viewGroup = (ViewGroup) v;
        View menuBtn = viewGroup.getChildAt(0); // for change color tint

        if (selectedMenuId != v.getId()) {
            if (selectedMenuId != -1) {
                ViewGroup previousGroup = (ViewGroup) findViewById(selectedMenuId);

                for (int i = 0; i < previousGroup.getChildCount(); i++) {
                    if (previousGroup.getChildAt(i) instanceof ImageView) {
                        ((ImageView) previousGroup.getChildAt(i)).setColorFilter(Color.parseColor("#ff1b3e62"));
                    } else if (previousGroup.getChildAt(i) instanceof TextView) {
                        ((TextView) previousGroup.getChildAt(i)).setTextColor(Color.parseColor("#ff1b3e62"));
                    }
                }
            }
        }

        // change tint color
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) instanceof ImageView) {
                ((ImageView) viewGroup.getChildAt(i)).setColorFilter(Color.parseColor("#FF7F50"));
            } else if (viewGroup.getChildAt(i) instanceof TextView) {
                ((TextView) viewGroup.getChildAt(i)).setTextColor(Color.parseColor("#FF7F50"));
            }
        }

        selectedMenuId = v.getId();

        switch (menuBtn.getId()) {
            case R.id.add_sticker:
                // Stickers, curves, emoji and bubbles each need a network connection; without one,
                // a centred custom toast is shown and nothing opens.
                if (!NetworkUtils.isNetworkConnected(this)) {
                    View layoutToast = View.inflate(this, R.layout.custom_toast, (ViewGroup) findViewById(R.id.toast_layout));
                    Toast toast = new Toast(this);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layoutToast);
                    toast.show();
                    return;
                }

                openStickerDialog(menuBtn);
                break;
            case R.id.curve_text_area:
            case R.id.add_curve:
                if (!NetworkUtils.isNetworkConnected(this)) {
                    View layoutToast = View.inflate(this, R.layout.custom_toast, (ViewGroup) findViewById(R.id.toast_layout));
                    Toast toast = new Toast(this);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layoutToast);
                    toast.show();
                    return;
                }
                ElementMenuManager.getInstance().dismiss();
                showBubbleCurveDialog(v, 0);
                break;
            case R.id.save_btn:
                startSave(menuBtn);
                break;
            case R.id.add_image:
                pickImage(v);
                break;
            case R.id.add_emotion:
                if (!NetworkUtils.isNetworkConnected(this)) {
                    View layoutToast = View.inflate(this, R.layout.custom_toast, (ViewGroup) findViewById(R.id.toast_layout));
                    Toast toast = new Toast(this);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layoutToast);
                    toast.show();
                    return;
                }
                openEmojiDialog(menuBtn, 0);
                break;
            case R.id.add_bubble:
                if (!NetworkUtils.isNetworkConnected(this)) {
                    View layoutToast = View.inflate(this, R.layout.custom_toast, (ViewGroup) findViewById(R.id.toast_layout));
                    Toast toast = new Toast(this);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layoutToast);
                    toast.show();
                    return;
                }
                openBubbleTextDialog(menuBtn, 0);
                break;
            case R.id.share:
                share(menuBtn);
                break;
            // Clear-all resets the scene, selection and photo list, but keeps backgroundColor and
            // the container's z-index counter.
            case R.id.clear_all_btn:
                selectedViewIds = new ArrayList<String>();
                lastClickId = 0;
                draggedViewId = -99;

                ElementMenuManager.getInstance().dismiss();
                TextElementMenuManager.getInstance().dismiss();

                stickerContainer.removeAllViews();
                toggleLockIcon(null, false);
                stickerImageViews.clear();
                break;
            case R.id.select_color:

                ElementMenuManager.getInstance().dismiss();
                TextElementMenuManager.getInstance().dismiss();

                clickColorSelect(v);
                break;
            // Request code 21 brings the chosen text file back to onActivityResult.
            case R.id.import_data:
                Intent backupPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                backupPickerIntent.setType("text/plain");

                startActivityForResult(Intent.createChooser(backupPickerIntent, "Select a data file !"), 21);
                break;
            case R.id.more:
                openMoreDialog(menuBtn);
                break;
        }
    }

    /**
     * Setup order matters. The layout is set only on API 21 and above, in an ad-free variant for
     * subscribers, before any findViewById. Screen size goes into AppConstants before stickers are
     * fitted or photos scaled. analytics is assigned before a scene is loaded. The scene comes
     * first from the intent's "data" extra, then from saved instance state, else the container is
     * only painted.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved language code, "en" by default, is applied before the layout is inflated.
        PrefsHelper.setLanguage(this, PrefsHelper.getStringWithDefault("lang_cr", "en", getApplicationContext()));

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        if (LLStickerActivity.isLollipop()) {
            if (isSubscribed() || isDaySubscribed()) {
                setContentView(R.layout.activity_sticker_21_no_ads);
            } else {
                setContentView(R.layout.activity_sticker_21);
            }
        }

        lockIcon = (ImageView) findViewById(R.id.lock_icon);

        dialogManager = new BillingManager(this, new Runnable() {
            @Override
            public void run() {
                loadSubscriptionProducts();
            }
        });

        updateStatusBar();
        stickerContainer = (ViewGroup) findViewById(R.id.vPhotoRoot);

        ImageView colorSelect = (ImageView) findViewById(R.id.select_color);

        colorSelectArea = findViewById(R.id.color_select_area);

        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.myanimation);

        loadBannerAd();

        // Request code 1 is answered in onRequestPermissionsResult, which only logs the outcome.
        requestPermission(this, 1);

        setupStickerPanel();

        initRemoteConfig();

        fetchRemoteConfig();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        AppConstants.screenHeight = metrics.heightPixels;
        AppConstants.screenWidth = metrics.widthPixels;

        analytics = FirebaseAnalytics.getInstance(getApplicationContext());

        final Intent receiveIntent = getIntent();
        if (receiveIntent != null && receiveIntent.hasExtra("data")) {
            loadSceneFromData(receiveIntent.getStringExtra("data"));
        } else if (savedInstanceState != null && savedInstanceState.containsKey("InstanceStateData")) {
            loadDesign("InstanceStateData", savedInstanceState);
        } else {
            stickerContainer.setBackgroundColor(Color.parseColor(backgroundColor));
        }

        // Starts the attribution SDK for this session once setup is done.
        AppsFlyerLib.getInstance().start(this);

    }

    /**
     * Ends the billing connection and releases the held native ad before the activity goes away.
     */
    @Override
    public void onDestroy() {
        dialogManager.disconnect();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Only logs whether request 1 was granted; saving does not wait on this result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(getClass().getSimpleName(), "Permission WRITE_EXTERNAL_STORAGE GRANTED");
                } else {
                    Log.d(getClass().getSimpleName(), "Permission WRITE_EXTERNAL_STORAGE DENIED");
                }
                return;
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Puts the scene JSON and lastClickId into the bundle; onCreate restores them through
        // loadDesign.
        saveSceneState("InstanceStateData", savedInstanceState);
    }

    /**
     * Starting each ad load here means the exit dialog uses whatever ad arrived most recently.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadNativeAd();
    }

    /**
     * Shared by every sticker view and always returns true, so the view consumes the whole
     * gesture. ACTION_MOVE drags the view through its margins. ACTION_UP replays a click when the
     * finger stayed within 20 px, or otherwise writes the final margins into the tag model, which
     * saveSceneState later reads.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw screen coordinates stay stable while the view itself moves under the finger.
        int newX = (int) event.getRawX();
        int newY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams start_layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    dragOffsetX = newX - start_layoutParams.leftMargin;
                    dragOffsetY = newY - start_layoutParams.topMargin;
                } else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams start_layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    dragOffsetX = newX - start_layoutParams.leftMargin;
                    dragOffsetY = newY - start_layoutParams.topMargin;
                }
                // The down point anchors the distance test in ACTION_MOVE.
                downX = newX;
                downY = newY;
                break;

            case MotionEvent.ACTION_UP:
                // Because touches are consumed here, performClick is how sticker click listeners
                // get to run.
                if (view.getId() != draggedViewId) {
                    view.performClick();
                } else {
                    FrameLayout.LayoutParams upLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();

                    SaveViewModelResName modelRes = (SaveViewModelResName) view.getTag();
                    modelRes.setLeftMargin(upLayoutParams.leftMargin);
                    modelRes.setTopMargin(upLayoutParams.topMargin);

                    view.setTag(modelRes);
                }
                // Reset on every up so that the next gesture starts as a potential tap.
                draggedViewId = -99;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                break;

            case MotionEvent.ACTION_POINTER_UP:
                break;

            case MotionEvent.ACTION_MOVE:
                if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams moveLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    moveLayoutParams.leftMargin = newX - dragOffsetX;
                    moveLayoutParams.topMargin = newY - dragOffsetY;
                    view.setLayoutParams(moveLayoutParams);
                } else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams moveLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    moveLayoutParams.leftMargin = newX - dragOffsetX;
                    moveLayoutParams.topMargin = newY - dragOffsetY;
                    view.setLayoutParams(moveLayoutParams);
                }

                // Manhattan distance: going from (100,100) to (112,110) is 12 + 10 = 22, which
                // passes 20 and marks a drag.
                int currentDistanceMoved = Math.abs(newX - downX) + Math.abs(newY - downY);
                if (currentDistanceMoved > 20) {
                    draggedViewId = view.getId();
                }
                break;
        }
        return true;
    }

    /**
     * Receives touches that no view consumed, such as taps on empty canvas or on disabled photo
     * stickers. After a gallery pick, the lift point becomes the sticker's centre, and lastClickId
     * is cleared so that each pick places one sticker.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int newX = (int) event.getRawX();
        int newY = (int) event.getRawY();

        int action = event.getAction();
        int actionMask = action & MotionEvent.ACTION_MASK;

        switch (actionMask) {
            case MotionEvent.ACTION_UP:
                if (lastClickId != 0) {
                    addStickerAtPosition(newX, newY);
                    lastClickId = 0;
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Opens the More dialog, then may show an interstitial under the same lastAdShownTime and
     * timeoutMs check used elsewhere.
     */
    public void openMoreDialog(View view) {
        ElementMenuManager.getInstance().dismiss();
        TextElementMenuManager.getInstance().dismiss();

        MoreOptionsDialog moreOptionsDialog =
                MoreOptionsDialog.newInstance();
        moreOptionsDialog.show(getSupportFragmentManager(), "MORE_DIALOG");
        if (AppConstants.lastAdShownTime == 0 || System.currentTimeMillis() - AppConstants.lastAdShownTime > AppConstants.timeoutMs) {
            showAdAfterShare();
        }
    }

    /**
     * Shows the gallery panel and runs the reveal on the next layout pass, when the panel's size
     * is known. The listener removes itself so the reveal runs once per opening.
     */
    public void openStickerDialog(View view) {
        ElementMenuManager.getInstance().dismiss();
        TextElementMenuManager.getInstance().dismiss();
        stickerPanel.setVisibility(View.VISIBLE); // show panel

        // reveal animation once the panel is laid out
        stickerPanel.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);

                animateRevealPanel();
            }
        });
    }

    /**
     * Opens the app's store listing through a market URI.
     */
    public void rate(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.simple.design.material"));
        startActivity(intent);
    }

    /**
     * Shares a text message with the app's store link through the system chooser.
     */
    public void share(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share App : Vintage Design !");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.simple.design.material");
        startActivity(Intent.createChooser(intent, "Share Vintage Design"));
    }

    /**
     * Closes menus so they are not captured, saves the image and scene, then may show an
     * interstitial under the shared throttle.
     */
    public void startSave(View view) {
        ElementMenuManager.getInstance().dismiss();
        TextElementMenuManager.getInstance().dismiss();
        saveDesignToGallery();

        if (AppConstants.lastAdShownTime == 0 || System.currentTimeMillis() - AppConstants.lastAdShownTime > AppConstants.timeoutMs) {
            showAdAfterShare();
        }
    }

    /**
     * BillingProvider access to the manager created in onCreate, which is null before onCreate
     * runs.
     */
    @Override
    public BillingManager getBillingManager() {
        return dialogManager;
    }

    /**
     * Writes the static field, so the pending pick is shared by every instance of the activity.
     */
    public void setLastClickId(int lastClickId) {
        LLStickerActivity.lastClickId = lastClickId;
    }

    /**
     * Closes the panel and stores the chosen drawable id; resId must parse as an int. Photo
     * stickers lose their listeners and clickability so that a lift over them reaches
     * onTouchEvent. addStickerAtPosition gives them back.
     */
    @Override
    public void onResourceClick(View view, String resId, String resName) {
        stickerPanel.setVisibility(View.GONE); // close dialog
        setLastClickId(Integer.parseInt(resId)); //for later use
        if (stickerImageViews.size() > 0) {
            for (int i = 0; i < stickerImageViews.size(); i++) {
                if (stickerImageViews.get(i) != null) {
                    stickerImageViews.get(i).setOnClickListener(null);
                    stickerImageViews.get(i).setOnTouchListener(null);
                    stickerImageViews.get(i).setFocusable(true);
                    stickerImageViews.get(i).setClickable(false);
                }
            }
        }
    }

    /**
     * Passes the gallery item and both listeners straight to the image detail dialog.
     */
    @Override
    public void onItemClick(String id, String name, IntValueListener complete, TextEnteredListener noResultComplete) {
        showImageDetailDialog(id, name, complete, noResultComplete);
    }
}
