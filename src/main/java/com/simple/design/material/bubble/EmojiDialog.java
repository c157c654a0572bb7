/*
 * Shows a dialog with a text field and a ten-column grid of emoji, and passes the chosen item back
 * to the sticker screen. newInstance puts the start text and the clicked view id in the arguments
 * and keeps the callback in a field. onAttach stores the host activity, and onCreate, onCreateView
 * and onStart all need it, so onAttach must run first. onCreateView fills the grid from
 * createEmojiList and, on the first layout, plays a circular reveal that may end by asking the
 * host to show an ad. onStart sizes the window, and a grid selection reaches emojiSelectListener,
 * which closes the dialog and forwards the model.
 */
package com.simple.design.material.bubble;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.design.material.activities.LLStickerActivity;
import com.simple.design.material.activities.LLStickerActivityLandScape;
import com.simple.design.material.activities.LifecycleAdActivity;
import com.simple.design.material.adapters.EmotionAdapter;
import com.simple.design.material.dialogs.ContextDialogFragment;
import com.simple.design.material.enums.EditMode;
import com.simple.design.material.listeners.CurveChangeListener;
import com.simple.design.material.listeners.curve.CurveSelectListener;
import com.simple.design.material.model.TextCurveModel;
import com.simple.design.material.utils2.AppConstants;
import com.simple.design.material.utils2.AppLogger;
import com.simple.design.material.utils2.PrefsHelper;
import com.simple.design.material.widgets.EditText;

import java.util.ArrayList;

public class EmojiDialog extends ContextDialogFragment implements View.OnClickListener {
    /**
     * Set directly by newInstance rather than through the arguments bundle, so an instance built
     * any other way starts with null here; emojiSelectListener then falls back to a callback field
     * on the host activity.
     */
    CurveSelectListener stickerController;
    /**
     * Static, so every instance of the dialog shares it; it is read from preferences only while it
     * is empty and is then reused for the rest of the process.
     */
    static String latestFont;
    LifecycleAdActivity hostActivity;
    /**
     * Replaced in onCreateView by createEmojiList, and the adapter holds that new reference, not
     * this initial empty list.
     */
    ArrayList<String> emojiList = new ArrayList();
    String initialText;
    String textColor;
    RecyclerView emotionRecycler;
    EmotionAdapter emotionAdapter;
    /**
     * -1 means no selection. The value is passed to the adapter, and the grid scrolls to it only
     * when it is 0 or more.
     */
    int selectedPosition = -1;
    /**
     * -1 means a new sticker; a positive id marks an update of an existing view and is copied onto
     * the model when an item is picked.
     */
    int clickedViewId = -1;

    /**
     * The argument keys written here must match the ones read back in onCreate and onCreateView.
     * For example, clickedId 0 leaves clickedViewId at -1, so the pick is treated as a new
     * sticker.
     */
    public static EmojiDialog newInstance(CurveSelectListener callback, String initialText, int clickedId) {
        EmojiDialog dlg = new EmojiDialog();

        Bundle bundle = new Bundle();
        bundle.putString("editTextParam", initialText);
        bundle.putInt("clickedId", clickedId);
        dlg.setArguments(bundle);
        dlg.stickerController = callback;
        // With cancelable false, back and outside taps do not close the dialog, so only btnOk or a
        // successful pick dismisses it.
        dlg.setCancelable(false);

        return dlg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.getInstance().logInfo(this.getClass(), "BubbleDialog onCreate");

        // hostActivity is assigned in onAttach, which must run before this method or this line throws.
        textColor = PrefsHelper.getStringPref(hostActivity.getApplicationContext(), "Sticker_Color");
        // Color.parseColor in onCreateView throws on a malformed string. Only an empty or missing preference
        // falls back to white here.
        if (TextUtils.isEmpty(textColor))
            textColor = "#FFFFFF";

        if (getArguments() != null) {
            initialText = getArguments().getString("editTextParam");
            if (getArguments().get("bubbleTextEnum") != null) {
                EditMode bubbleTextEnum = (EditMode) getArguments().get("bubbleTextEnum");
            }
            // Only a positive id is kept, so 0 and negative values both mean "create" rather than
            // "update".
            if (getArguments().getInt("clickedId") > 0) {
                clickedViewId = getArguments().getInt("clickedId");
            }
        }

        if (TextUtils.isEmpty(latestFont)) {
            // The preference value, or "MarketingScript-Inline" when none is stored, becomes the
            // font that emojiSelectListener stamps on every picked model.
            latestFont = PrefsHelper.getStringPrefOrDefault("Latest_Font", "MarketingScript-Inline", hostActivity.getApplicationContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.getInstance().logInfo(this.getClass(), "BubbleDialog onCreateView");
        View view = inflater.inflate(com.simple.design.material.R.layout.emotion_dialog, container, false);

        // Remove title bar
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Get screen size
        WindowManager wm = hostActivity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        final EditText textInput = view.findViewById(com.simple.design.material.R.id.text_input);
        textInput.setTextColor(Color.parseColor(textColor));
        textInput.requestFocus();
        // This reads getArguments() without a null check, unlike onCreate, so it relies on the
        // arguments set by newInstance. An empty or null value leaves the field blank.
        String editTextParam = getArguments().getString("editTextParam");
        if (!TextUtils.isEmpty(editTextParam))
            textInput.setText(editTextParam);
        view.findViewById(com.simple.design.material.R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // On every text change, the adapter is given the current emojiList reference again and
            // the whole grid is redrawn, not just the changed items.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // refresh list
                emotionAdapter.setItems(emojiList);
                emotionAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This must come before the adapter is built below, because the adapter receives this
        // list reference.
        emojiList = createEmojiList(initialText);

        emotionRecycler = view.findViewById(com.simple.design.material.R.id.recycle_emotion);

        emotionAdapter = new EmotionAdapter(emojiList, emojiSelectListener, selectedPosition);
        // Ten columns per row, so position p sits in row p / 10; for example, position 23 is in
        // row 2, column 3.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(hostActivity, 10);
        emotionRecycler.addItemDecoration(new DividerItemDecoration(hostActivity, DividerItemDecoration.VERTICAL));
        emotionRecycler.setLayoutManager(gridLayoutManager);
        emotionRecycler.setAdapter(emotionAdapter);

        if (selectedPosition >= 0) {
            emotionRecycler.scrollToPosition(selectedPosition);
        }

        // The reveal needs the measured size of the view, which exists only after layout. The
        // listener removes itself first, so the animation plays once even though layout runs again
        // later.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {

                v.removeOnLayoutChangeListener(this);
                startRevealAnimation(v);
            }
        });
        return view;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        AppLogger.getInstance().logInfo(this.getClass(), "CalculateDialog onStart");
        super.onStart();
        // The window is sized in onStart because the dialog's window and display size are in place
        // by then; earlier sizing could be overwritten when the dialog is shown.
        applyWindowLayout(com.simple.design.material.R.drawable.view_rounded_2, Gravity.CENTER);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sizes the dialog window from the current display size and orientation. It needs
     * hostActivity, so it only works after onAttach has run.
     */
    void applyWindowLayout(int backgroundResource, int gravity) {
        Configuration configuration = hostActivity.getResources().getConfiguration();
        int defaultWidth = 0, defaultHeight = 0;
        int setWidth = 0, setHeight = 0;

        int orientation = configuration.orientation;
        WindowManager wm = hostActivity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        defaultWidth = size.x;
        defaultHeight = size.y;

        // Window attributes are copied into wlp, changed, and then only take effect once
        // setAttributes runs at the end.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(backgroundResource);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // FLAG_DIM_BEHIND is set, but dimAmount 0 means the content behind the dialog is not
        // darkened.
        wlp.dimAmount = 0;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // With integer division, a 1920x1080 landscape
        // screen gives 1536x972, and a 1080x1920 portrait screen gives 1060x1280.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // landscape mode
            setWidth = defaultWidth - defaultWidth / 5;
            setHeight = defaultHeight - defaultHeight / 10;
        } else {
            // portrait mode
            setWidth = defaultWidth - 20;
            setHeight = defaultHeight - defaultHeight / 3;
        }
        wlp.width = setWidth;
        wlp.height = setHeight;
        AppLogger.getInstance().logInfo(this.getClass(), " WIDTH = " + wlp.width);
        AppLogger.getInstance().logInfo(this.getClass(), " HEIGHT = " + wlp.height);
        // Pushes the new width, height and dim settings to the window; without this call the
        // changes to wlp would not be applied.
        window.setAttributes(wlp);
    }

    /**
     * createCircularReveal exists only from API 21, which is the level this method is marked for.
     */
    @TargetApi(21)
    void startRevealAnimation(View v) {
        // The circle grows from the centre of the view. For an 800x600 view, the centre is (400,
        // 300) and finalRadius is max(800, 600) / 2 = 400.
        int cx = v.getMeasuredWidth() / 2;
        int cy = v.getMeasuredHeight() / 2;
        int finalRadius = Math.max(v.getWidth(), v.getHeight()) / 2;

        // create the animator for this view (the start radius is zero)
        Animator animator = ViewAnimationUtils.createCircularReveal(v, cx, cy, 0, finalRadius);
        // The view is made visible before the animator starts, so the clip applied by the reveal
        // is what hides the parts not yet revealed.
        v.setVisibility(View.VISIBLE);
        // A zero or negative revealDuration keeps the animator's default duration.
        if (AppConstants.revealDuration > 0) {
            animator.setDuration(AppConstants.revealDuration);
        }
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                boolean showAdAfterShare;
                // The ad shows when lastAdShownTime was never set (0) or when more than timeoutMs
                // has passed since it. An elapsed time exactly equal to timeoutMs shows no ad.
                if (AppConstants.lastAdShownTime == 0) {
                    showAdAfterShare = true;
                } else if (System.currentTimeMillis() - AppConstants.lastAdShownTime > AppConstants.timeoutMs) {
                    showAdAfterShare = true;
                } else {
                    showAdAfterShare = false;
                }
                if (showAdAfterShare) {
                    hostActivity.showAdAfterShare();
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

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * Builds a new list on each call, with the same entries in the same order. The adapter
     * positions and selectedPosition index into that order, so reordering or inserting entries
     * changes which item a saved position points to.
     */
    private static ArrayList<String> createEmojiList(final String filter) {
        ArrayList<String> emojis = new ArrayList<>();
        emojis.add("\uD83D\uDE00");
        emojis.add("\uD83D\uDE01");
        emojis.add("\uD83D\uDE02");
        emojis.add("\uD83D\uDE03");
        emojis.add("\uD83D\uDE04");
        emojis.add("\uD83D\uDE05");
        emojis.add("\uD83D\uDE06");
        emojis.add("\uD83D\uDE07");
        emojis.add("\uD83D\uDE08");
        emojis.add("\uD83D\uDE09");
        emojis.add("\uD83D\uDE10");
        emojis.add("\uD83D\uDE11");
        emojis.add("\uD83D\uDE12");
        emojis.add("\uD83D\uDE13");
        emojis.add("\uD83D\uDE14");
        emojis.add("\uD83D\uDE15");
        emojis.add("\uD83D\uDE16");
        emojis.add("\uD83D\uDE17");
        emojis.add("\uD83D\uDE18");
        emojis.add("\uD83D\uDE19");
        emojis.add("\uD83D\uDE20");
        emojis.add("\uD83D\uDE21");
        emojis.add("\uD83D\uDE22");
        emojis.add("\uD83D\uDE23");
        emojis.add("\uD83D\uDE24");
        emojis.add("\uD83D\uDE25");
        emojis.add("\uD83D\uDE26");
        emojis.add("\uD83D\uDE27");
        emojis.add("\uD83D\uDE28");
        emojis.add("\uD83D\uDE29");
        emojis.add("\uD83D\uDE30");
        emojis.add("\uD83D\uDE31");
        emojis.add("\uD83D\uDE32");
        emojis.add("\uD83D\uDE33");
        emojis.add("\uD83D\uDE34");
        emojis.add("\uD83D\uDE35");
        emojis.add("\uD83D\uDE36");
        emojis.add("\uD83D\uDE37");
        emojis.add("\uD83D\uDE38");
        emojis.add("\uD83D\uDE39");
        emojis.add("\uD83D\uDE40");
        emojis.add("\uD83D\uDE41");
        emojis.add("\uD83D\uDE42");
        emojis.add("\uD83D\uDE43");
        emojis.add("\uD83D\uDE44");
        emojis.add("\uD83D\uDE45");
        emojis.add("\uD83D\uDE46");
        emojis.add("\uD83D\uDE47");
        emojis.add("\uD83D\uDE48");
        emojis.add("\uD83D\uDE49");
        emojis.add("\uD83D\uDE50");
        emojis.add("\uD83D\uDE51");
        emojis.add("\uD83D\uDE52");
        emojis.add("\uD83D\uDE53");
        emojis.add("\uD83D\uDE54");
        emojis.add("\uD83D\uDE55");
        emojis.add("\uD83D\uDE56");
        emojis.add("\uD83D\uDE57");
        emojis.add("\uD83D\uDE58");
        emojis.add("\uD83D\uDE59");
        emojis.add("\uD83D\uDE60");

        emojis.add("\uD83C\uDF61");
        emojis.add("\uD83C\uDF62");
        emojis.add("\uD83C\uDF63");
        emojis.add("\uD83C\uDF64");
        emojis.add("\uD83C\uDF65");

        emojis.add("\uD83C\uDF66");
        emojis.add("\uD83C\uDF67");
        emojis.add("\uD83C\uDF68");
        emojis.add("\uD83C\uDF69");
        emojis.add("\uD83C\uDF70");

        emojis.add("\uD83C\uDF71");
        emojis.add("\uD83C\uDF72");
        emojis.add("\uD83C\uDF73");
        emojis.add("\uD83C\uDF74");
        emojis.add("\uD83C\uDF75");

        emojis.add("\uD83C\uDF76");
        emojis.add("\uD83C\uDF77");
        emojis.add("\uD83C\uDF78");
        emojis.add("\uD83C\uDF79");
        emojis.add("\uD83C\uDF80");

        emojis.add("\uD83C\uDF81");
        emojis.add("\uD83C\uDF82");
        emojis.add("\uD83C\uDF83");
        emojis.add("\uD83C\uDF84");
        emojis.add("\uD83C\uDF85");

        emojis.add("\uD83C\uDF86");
        emojis.add("\uD83C\uDF87");
        emojis.add("\uD83C\uDF88");
        emojis.add("\uD83C\uDF89");
        emojis.add("\uD83C\uDF90");

        emojis.add("\uD83C\uDF91");
        emojis.add("\uD83C\uDF92");
        emojis.add("\uD83C\uDF93");
        emojis.add("\uD83C\uDF94");
        emojis.add("\uD83C\uDF95");

        emojis.add("\uD83C\uDF96");
        emojis.add("\uD83C\uDF97");
        emojis.add("\uD83C\uDF98");
        emojis.add("\uD83C\uDF99");
        // Returns a fresh ArrayList, so callers can keep or change it without affecting later
        // calls.
        emojis.add("\uD83C\uDF100");
        return emojis;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a LifecycleAdActivity. onCreate,
        // onCreateView, applyWindowLayout and the ad check all use this reference.
        hostActivity = (LifecycleAdActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        AppLogger.getInstance().logInfo(this.getClass(), "StadiumDetailsDialog onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Works like a single-choice highlight. The clicked TextView turns magenta, and every sibling
     * TextView with a different id turns black. A sibling that shares the clicked view's id, for
     * example when both have no id set, keeps its colour.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            // Assumes the clicked TextView's parent is a ViewGroup; the loop only inspects that
            // parent's direct children.
            ViewGroup layoutFonts = (ViewGroup) v.getParent();
            for (int i = 0; i < layoutFonts.getChildCount(); i++) {
                if (layoutFonts.getChildAt(i).getId() != v.getId() && (layoutFonts.getChildAt(i) instanceof TextView)) {
                    ((TextView) layoutFonts.getChildAt(i)).setTextColor(Color.BLACK);
                }
            }
            ((TextView) v).setTextColor(Color.MAGENTA);
        }
    }


    /**
     * This listener is given to the adapter, which calls onCurveChanged with the model for the
     * picked item. If the model's text is empty, a toast is shown and the dialog stays open.
     * Otherwise the dialog is dismissed before the model is forwarded.
     */
    CurveChangeListener emojiSelectListener = new CurveChangeListener() {
        @Override
        public void onCurveChanged(TextCurveModel curveModel) {
            if (TextUtils.isEmpty(curveModel.getText()))
                Toast.makeText(hostActivity, hostActivity.getString(com.simple.design.material.R.string.prefix_input_text_here), Toast.LENGTH_SHORT).show();
            else {
                dismiss();
                // Every forwarded model gets the shared latestFont, overwriting any font the
                // adapter may have set.
                curveModel.setFont(latestFont);
                if (clickedViewId > 0) {
                    // Means update
                    curveModel.setViewId(clickedViewId);
                }
                // With no callback from newInstance, the callback field of whichever sticker
                // activity hosts the dialog is used and cached for later picks. If the host is
                // neither activity, the model is not delivered anywhere.
                if (stickerController == null) {
                    if (hostActivity instanceof LLStickerActivity) {
                        stickerController = ((LLStickerActivity) hostActivity).bubbleCallback;
                        stickerController.onCurveSelected(curveModel);
                    } else if (hostActivity instanceof LLStickerActivityLandScape) {
                        stickerController = ((LLStickerActivityLandScape) hostActivity).textCallback;
                        stickerController.onCurveSelected(curveModel);
                    }

                } else {
                    stickerController.onCurveSelected(curveModel);
                }
            }
        }
    };
}
