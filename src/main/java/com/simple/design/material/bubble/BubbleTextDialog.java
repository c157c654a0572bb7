/*
 * Shows a dialog where the user types text and then picks a font from a vertical list in which
 * every row previews that text in its own font. onAttach stores the host activity, and onCreate
 * needs it to read preferences. onCreate reads the bundle from newInstance, and onCreateView
 * builds the list, the adapter, the text watcher and the pick listener, then plays a circular
 * reveal once the view is first laid out. A pick saves the font name as the latest font, dismisses
 * the dialog and sends the model to the callback. If no callback was given, it falls back to a
 * callback field on the host activity. onStart sizes the window to the current orientation.
 */
package com.simple.design.material.bubble;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.design.material.R;
import com.simple.design.material.activities.LLStickerActivity;
import com.simple.design.material.activities.LLStickerActivityLandScape;
import com.simple.design.material.activities.LifecycleAdActivity;
import com.simple.design.material.adapters.BubbleAdapter;
import com.simple.design.material.dialogs.ContextDialogFragment;
import com.simple.design.material.enums.EditMode;
import com.simple.design.material.listeners.CurveChangeListener;
import com.simple.design.material.listeners.curve.CurveSelectListener;
import com.simple.design.material.model.TextCurveModel;
import com.simple.design.material.utils2.AppConstants;
import com.simple.design.material.utils2.AppLogger;
import com.simple.design.material.utils2.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment state lives in plain fields set during the lifecycle, so onCreate and onCreateView
 * depend on onAttach having already filled activity.
 */
public class BubbleTextDialog extends ContextDialogFragment implements View.OnClickListener {
    /**
     * Set only in onAttach, by a cast that throws ClassCastException if the host is not a
     * LifecycleAdActivity. It supplies the context for preferences, toasts, the window manager and
     * ads.
     */
    LifecycleAdActivity activity;
    CurveChangeListener           fontListener;
    /**
     * Only newInstance assigns this; it is not written to the arguments bundle. A fragment created
     * any other way, such as by the framework restoring it, starts with null here and uses the
     * host-activity fallback in fontListener.
     */
    CurveSelectListener           callback;
    RecyclerView recyclerView;
    BubbleAdapter                 adapter;
    /**
     * Position in textCurveList whose font equals currentFont. It stays -1 when nothing matches;
     * the adapter then gets -1 and no scroll happens.
     */
    int                           selectedIndex = -1;
    /**
     * Remains -1 unless the arguments carry a positive clickedId; a positive value is stamped onto
     * the chosen model before it is delivered.
     */
    int                           clickedId     = -1;
    /**
     * Colour string for the input text, fed to Color.parseColor, so it must be in a form that
     * method accepts. An empty preference falls back to "#FFFFFF".
     */
    String                        stickerColor;
    String                        initialText;
    /**
     * Static, so it is shared by every instance and overwritten by each onCreate. It must equal a
     * list entry's font string exactly for a row to be preselected.
     */
    static String                        currentFont;
    /**
     * Replaced with a fresh list in onCreateView; the text watcher then edits these same model
     * objects in place.
     */
    List<TextCurveModel> textCurveList = new ArrayList<>();
    /**
     * Builds one model per font, all holding the same text. Each one's index is the list size just
     * before it is added, so the indices run 0, 1, 2, … in insertion order. The first entry gets 0
     * and the second gets 1. Appending a font keeps the existing indices, but inserting one shifts
     * every later entry.
     */
    private static List<TextCurveModel> createTextCurveModels(String initialText) {
        List<TextCurveModel> textCurves = new ArrayList<>();

        // Add TextCurveModel objects for different fonts
        textCurves.add(new TextCurveModel(AppConstants.marketingInlineFont, initialText, textCurves.size()));
        textCurves.add(new TextCurveModel(AppConstants.marketingShadowFont, initialText, textCurves.size()));
        textCurves.add(new TextCurveModel(AppConstants.honeyLightFont, initialText, textCurves.size()));
        textCurves.add(new TextCurveModel(AppConstants.honeySemiBoldFont, initialText, textCurves.size()));
        textCurves.add(new TextCurveModel(AppConstants.augustaFont, initialText, textCurves.size()));
        textCurves.add(new TextCurveModel(AppConstants.verdanaFont, initialText, textCurves.size()));
        textCurves.add(new TextCurveModel(AppConstants.baldurFont, initialText, textCurves.size()));
        textCurves.add(new TextCurveModel(AppConstants.americanTextFont, initialText, textCurves.size()));
        textCurves.add(new TextCurveModel(AppConstants.balladeShFont, initialText, textCurves.size()));
        textCurves.add(new TextCurveModel(AppConstants.robotoBoldFont, initialText, textCurves.size()));
        textCurves.add(new TextCurveModel(AppConstants.cormorantUnicaseBoldFont, initialText, textCurves.size()));
        textCurves.add(new TextCurveModel(AppConstants.arimoBoldFont, initialText, textCurves.size()));
        // Entries mix AppConstants fields with string literals. If two entries carried the same
        // font string, the lookup in onCreateView would pick the earlier one, because it stops at
        // the first match.
        textCurves.add(new TextCurveModel("Arimo-Italic", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Arimo-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel(AppConstants.bitterBoldFont, initialText, textCurves.size()));
        textCurves.add(new TextCurveModel(AppConstants.dosisBoldFont, initialText, textCurves.size()));
        textCurves.add(new TextCurveModel(AppConstants.eaterRegularFont, initialText, textCurves.size()));
        textCurves.add(new TextCurveModel(AppConstants.firaSansBoldFont, initialText, textCurves.size()));
        textCurves.add(new TextCurveModel(AppConstants.antonRegularFont, initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Coiny-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("CrimsonText-Bold", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("CrimsonText-Italic", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("CrimsonText-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Dosis-Light", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Dosis-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Felipa-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("AmaticSC-Bold", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("AmaticSC-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Bangers-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Boogaloo-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Caveat-Bold", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Caveat-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Abel-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("AbrilFatface-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("BreeSerif-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Cabin-Bold", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Cabin-BoldItalic", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Cabin-Medium", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("DancingScript-Bold", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("DancingScript-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("EBGaramond-Bold", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("EBGaramond-ExtraBold", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("EBGaramond-SemiBold", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("IndieFlower-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Notable-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("NotoSerif-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Oswald-ExtraLight", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Oswald-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Pacifico-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Acme-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("AlexBrush-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Chewy-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Comfortaa-SemiBold", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("FrederickatheGreat-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("LobsterTwo-Bold", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("LobsterTwo-RegularItalic", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("MrDafoe-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Niconne-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("PermanentMarker-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("PinyonScript-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("ReenieBeanie-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Rochester-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Sacramento-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Satisfy-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Syncopate-Bold", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Syncopate-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Lacquer-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Italianno-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("BlackOpsOne-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Aldrich-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Aclonica-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("BungeeInline-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("BungeeShade-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("CabinSketch-Bold", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("CabinSketch-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Cookie-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Courgette-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("EmilysCandy-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Ewert-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("FascinateInline-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Frijole-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("FugazOne-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("GloriaHallelujah-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("GochiHand-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("GrandHotel-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("GreatVibes-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Handlee-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("HerrVonMuellerhoff-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("JosefinSlab-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("JuliusSansOne-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Akronim-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Arapey-Italic", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Ballet-Regular-VariableFont_opsz", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Yellowtail-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("VastShadow-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Shojumaru-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Sevillana-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("SawarabiMincho-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Sancreek-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("PottaOne-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("PlayfairDisplaySC-BlackItalic", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("PlayfairDisplaySC-Black", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("PaytoneOne-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Oi-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Nosifer-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Modak-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("LuckiestGuy-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("LondrinaSketch-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("LondrinaOutline-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Kristi-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("JacquesFrancoisShadow-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("IstokWeb-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("HomemadeApple-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Hanalei-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Griffy-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Fruktur-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("FredokaOne-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("FontdinerSwanky-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("FasterOne-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Eater-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Diplomata-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("DancingScript-VariableFont_wght", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Creepster-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("CraftyGirls-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Codystar-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Butcherman-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("BungeeOutline-Regular", initialText, textCurves.size()));
        textCurves.add(new TextCurveModel("Bungee-Regular", initialText, textCurves.size()));

        // Each call returns a new mutable list, so instances never share model objects.
        return textCurves;
    }



    /**
     * Packs the text, the clicked id and the last font into the arguments bundle. Any "fonts/"
     * segment is removed from the font name first, so "fonts/Oswald-Regular" becomes
     * "Oswald-Regular" and can equal a list entry. setCancelable(false) means back and outside
     * touches do not close the dialog; only btnOk or a successful pick dismisses it.
     */
    public static BubbleTextDialog newInstance(
            CurveSelectListener callback,
            String editTextParam, String lastFont,
            int clickedId) {
    BubbleTextDialog fragment = new BubbleTextDialog();
        final Bundle args         = new Bundle();
        args.putString("editTextParam", editTextParam);
        args.putInt("clickedId", clickedId);
        if(lastFont!=null && lastFont.contains("fonts/")){
            lastFont = lastFont.replace("fonts/","");
        }
        args.putString("current_font", lastFont);
        fragment.setArguments(args);
        // The callback is held on the instance rather than in the bundle, because a listener
        // object cannot be stored there.
        fragment.callback  = callback;
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppLogger.getInstance().logInfo(getClass(), "BubbleDialog onCreate");

        // Uses activity, so it relies on onAttach having run before onCreate.
        stickerColor = PrefsHelper.getString(activity.getApplicationContext(), "Sticker_Color");

        if (TextUtils.isEmpty(stickerColor)) {
            stickerColor = "#FFFFFF";
        }

        if (getArguments() != null) {
            initialText = getArguments().getString("editTextParam");
            currentFont = getArguments().getString("current_font");
            if (getArguments().get("bubbleTextEnum") != null) {
                EditMode bubbleTextEnum = (EditMode) getArguments().get("bubbleTextEnum");

            }

            // getInt returns 0 when the key is missing, and 0 or a negative value leaves clickedId
            // at -1.
            if (getArguments().getInt("clickedId") > 0) {
                clickedId = getArguments().getInt("clickedId");
            }
        }
            // This check sits outside the arguments block, so a missing bundle, a missing key or
            // an empty name all fall back. The fallback is the last saved font preference, or
            // "MarketingScript-Inline" when no preference exists.
            if(TextUtils.isEmpty(currentFont)){
                currentFont = PrefsHelper.getString("Latest_Font", "MarketingScript-Inline", activity.getApplicationContext());
            }


    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        AppLogger.getInstance().logInfo(getClass(), "BubbleDialog onCreateView");
        final View view = inflater.inflate(R.layout.bubble_dialog, container, false);

        //remove title bar

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Point size = new Point();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        // The layout must hold the project's own EditText widget under text_input, or this cast
        // throws.
        EditText editText = (com.simple.design.material.widgets.EditText) view.findViewById(R.id.text_input);
        editText.setTextColor(Color.parseColor(stickerColor));
        editText.requestFocus();

        // Reads getArguments without a null check, so this assumes newInstance (or another caller)
        // set a bundle.
        final String editTextTxt = getArguments().getString("editTextParam");
        if (!TextUtils.isEmpty(editTextTxt))
            editText.setText(editTextTxt);

        // OK closes the dialog without calling the callback; typed text reaches the caller only
        // through a font pick.
        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Update the text of each TextCurveModel with the user input
                for (int i = 0; i < textCurveList.size(); i++) {
                    // Every model gets the same string on each keystroke. The initialText field
                    // keeps its first value.
                    textCurveList.get(i).setText(s.toString());
                }

                // Pass the updated textCurveList to the adapter
                adapter.setTextCurves(textCurveList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // The adapter receives this listener and calls it with the model for the tapped row. Empty
        // text shows a toast and leaves the dialog open with nothing saved.
        fontListener = new CurveChangeListener() {
            @Override
            public void onCurveChanged(final TextCurveModel curveNew) {

                if (TextUtils.isEmpty(curveNew.getText())) {
                    Toast.makeText(activity, activity.getString(R.string.prefix_input_text_here), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The name is saved without "fonts/" so the next dialog's fallback in onCreate can
                // equal a list entry.
                PrefsHelper.saveString("Latest_Font", curveNew.getFont().replace("fonts/",""), activity.getApplicationContext());
                // dismiss runs before the callback, so the receiver gets the model after the
                // dismissal has been requested.
                dismiss();

                if (clickedId > 0)
                    curveNew.setViewId(clickedId);
                // Without a callback, the dialog takes the matching field from the host activity
                // and keeps it, so later picks in this instance reuse it. A host of any other type
                // receives nothing.
                if (callback == null) {
                    if (activity instanceof LLStickerActivity) {
                        callback = ((LLStickerActivity) activity).bubbleCallback;
                        callback.onCurveSelected(curveNew);
                    } else if (activity instanceof LLStickerActivityLandScape) {
                        callback = ((LLStickerActivityLandScape) activity).textCallback;
                        callback.onCurveSelected(curveNew);
                    }
                }else {
                    callback.onCurveSelected(curveNew);
                }
            }
        };

       // Built after fontListener exists and from initialText, so every row starts by previewing
       // the text passed in.
       textCurveList = createTextCurveModels(initialText);

        // Find the index of the TextCurve based on the current font

        for (int i = 0; i < textCurveList.size(); i++) {
            if (textCurveList.get(i).getFont().equals(currentFont)) {
                selectedIndex = i;
                break;
            }
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_bubble);

        // The adapter gets selectedIndex to mark the current font's row; -1 marks none.
        adapter = new BubbleAdapter(textCurveList, fontListener, selectedIndex);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Scroll to the selected index
        if (selectedIndex >= 0) {
            recyclerView.scrollToPosition(selectedIndex);

        }
        // Waits for the first layout, so the view has a real size before the reveal radius is
        // computed. The listener removes itself first so the reveal runs only once for this view.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(
                    View v,
                    int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);


                startRevealAnimation(v);
            }
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Adds nothing to the saved state; callback, clickedId and the list are not written here.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {

        AppLogger.getInstance().logInfo(getClass(), "CalculateDialog onStart");
        super.onStart();
        // Runs on every start, after the dialog window exists, so the size is recomputed for the
        // orientation at that moment.
        setDialogSize(R.drawable.view_rounded_2, Gravity.CENTER);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Resize size of dialog.
     */
    void setDialogSize(int backgroundResId, int gravity) {

        // backgroundResId is applied as the window background drawable. Sizes are in pixels from integer
        // division. For example, landscape 2400x1080 gives 1920x972, and portrait 1080x2400 gives
        // 1060x1600.
        final Resources res = activity.getResources();
        int orientation = res.getConfiguration().orientation;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(backgroundResId);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // FLAG_DIM_BEHIND is set with a dim amount of 0, so the content behind the dialog is not
        // darkened.
        wlp.dimAmount = 0f;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        // Landscape keeps 80% of the width and 90% of the height. Portrait keeps the full width
        // minus 20 px and about two thirds of the height.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            wlp.width = width - width / 5;
            wlp.height = height - height / 10;
        } else {
            wlp.width = width - 20;
            wlp.height = height - height / 3;
        }
        AppLogger.getInstance().logInfo(getClass(), " WIDTH = " + wlp.width);
        AppLogger.getInstance().logInfo(getClass(), " HEIGHT = " + wlp.height);
        window.setAttributes(wlp);
    }


    /**
     * ViewAnimationUtils.createCircularReveal exists from API 21. The annotation only marks that
     * for lint and adds no runtime check.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void startRevealAnimation(View v) {
        // The reveal grows from the centre to half the larger side. For example, 1000x600 gives a
        // radius of 500; the integer division happens before widening to float.
        int x = v.getMeasuredWidth() / 2;
        int y = v.getMeasuredHeight() / 2;
        float finalRadius = Math.max(v.getWidth(), v.getHeight()) / 2;
        final Animator reveal = ViewAnimationUtils.createCircularReveal(v, x, y, 0f, finalRadius);

        v.setVisibility(View.VISIBLE);
        // A duration of zero or less leaves the Animator's default duration in place.
        if (AppConstants.revealDuration > 0) {
            reveal.setDuration(AppConstants.revealDuration);
        }
        reveal.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {}

            @Override
            public void onAnimationEnd(final Animator animation) {
                // Show the ad unless the last full-screen ad was shown within the timeout
                if (AppConstants.lastAdShownTime==0 || System.currentTimeMillis()-AppConstants.lastAdShownTime>AppConstants.timeoutMs) {
                    // lastAdShownTime of 0 means no ad has been recorded. If timeoutMs were 30000
                    // and the last ad was shown 10000 ms ago, 10000 > 30000 is false and no ad is
                    // shown. The ad is requested only after the reveal has finished.
                    activity.showAdAfterShare();
                }
            }

            @Override
            public void onAnimationCancel(final Animator animation) {}

            @Override
            public void onAnimationRepeat(final Animator animation) {}
        });
        reveal.start();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onClick(final View v) {
        if (v instanceof TextView) {

            // Assumes the clicked view's parent is a ViewGroup; any other parent makes this cast
            // throw.
            ViewGroup parent = (ViewGroup) v.getParent();

            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i).getId() != v.getId()
                        && parent.getChildAt(i) instanceof TextView) {
                    ((TextView) parent.getChildAt(i)).setTextColor(Color.BLACK);
                }
            }
            ((TextView) v).setTextColor(Color.MAGENTA);

        }
    }


    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        AppLogger.getInstance().logInfo(getClass(), "StadiumDetailsDialog onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException for any host that is not a LifecycleAdActivity.
        // Every later use of activity depends on this assignment.
        activity = (LifecycleAdActivity) context;
    }

}
