/*
 * Shows a non-cancelable dialog where the user types text and picks a curve font from a fixed
 * list, with each row previewing the text in its own font. newInstance packs the text, the current
 * font (minus any "fonts/" prefix) and a target view id into the arguments. onCreate reads them
 * back and falls back to saved preferences for the sticker color and the font. onCreateView builds
 * the list, preselects the row whose font matches the static currentFontCurve, and keeps every
 * row's text in step with the input field. A pick goes through curveSelectListener, which saves
 * the font, closes the dialog and hands the model to curveListener; onStart sizes the window and
 * the first layout plays a circular reveal.
 */
package com.simple.design.material.bubble;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.design.material.R;
import com.simple.design.material.activities.LLStickerActivity;
import com.simple.design.material.activities.LLStickerActivityLandScape;
import com.simple.design.material.activities.LifecycleAdActivity;
import com.simple.design.material.adapters.BubbleCurveAdapter;
import com.simple.design.material.dialogs.ContextDialogFragment;
import com.simple.design.material.listeners.CurveChangeListener;
import com.simple.design.material.listeners.curve.CurveSelectListener;
import com.simple.design.material.model.TextCurveModel;
import com.simple.design.material.utils2.AppConstants;
import com.simple.design.material.utils2.AppLogger;
import com.simple.design.material.utils2.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class BubbleCurveDialog extends ContextDialogFragment implements View.OnClickListener {

	/**
	 * Static, so it is shared by every instance and outlives any single dialog. It holds the font
	 * name used to preselect a row, and onCreate overwrites it each time a new dialog is created.
	 */
	static String currentFontCurve;

	/**
	 * Hex color string passed to Color.parseColor for the input text; onCreate falls back to
	 * "#FFFFFF" when the saved preference is empty or missing.
	 */
	String stickerColor;

	/**
	 * Text from the "editTextParam" argument, used as the starting text of every list row.
	 */
	String initialText;

	/**
	 * Builds the dialog with its plain inputs in the arguments Bundle, while the listener is set
	 * directly on the curveListener field. Being non-cancelable, the dialog closes only through
	 * its own dismiss calls: the OK button or a curve pick.
	 */
	public static BubbleCurveDialog newInstance(CurveSelectListener curveSelectListener, String editTextParam, String currentTextFont, int clickedId) {
		BubbleCurveDialog myFragment = new BubbleCurveDialog();

		Bundle args = new Bundle();
		args.putString("editTextParam", editTextParam);
		// The null check keeps contains from running on null. A null font goes into the Bundle as
		// is, and onCreate then uses the saved preference. Example: "fonts/Oswald-Regular" is
		// stored as "Oswald-Regular", the same form curveSelectListener saves.
		if (currentTextFont!=null && currentTextFont.contains("fonts/")) {
			currentTextFont = currentTextFont.replace("fonts/", "");
		}
		args.putString("current_font_curve", currentTextFont);
		args.putInt("clickedId", clickedId);
		myFragment.setArguments(args);
		myFragment.curveListener = curveSelectListener;
		myFragment.setCancelable(false);
		return myFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLogger.getInstance().logInfo(BubbleCurveDialog.this.getClass(), "BubbleDialog onCreate");

		// host is already set here, because the fragment lifecycle runs onAttach before onCreate.
		stickerColor = PrefsHelper.loadString(host.getApplicationContext(), "Sticker_Color");

		if (TextUtils.isEmpty(stickerColor)) {
			stickerColor = "#FFFFFF";
		}

		if (getArguments() != null) {
			initialText = getArguments().getString("editTextParam");
			// This overwrites the shared static value for every new dialog, even with null, so an
			// earlier dialog's font is not used unless it came back through preferences.
			currentFontCurve = getArguments().getString("current_font_curve");
		}
		
		// For an empty or missing argument, this uses the last font saved by curveSelectListener,
		// or AppConstants.augustaFont when nothing was saved yet.
		if (TextUtils.isEmpty(currentFontCurve)) {
			currentFontCurve = PrefsHelper.loadStringOrDefault("current_font_curve", AppConstants.augustaFont, host.getApplicationContext());
		}
		
		// Only a positive id replaces the default of -1. For zero or a negative value, clickedId
		// stays -1 and curveSelectListener leaves the model's view id as it is.
		if (getArguments().getInt("clickedId") > 0)
		{
			clickedId = getArguments().getInt("clickedId");
		}
	}

	/**
	 * Id of the view that the chosen curve is tagged with; it stays -1 unless a positive id was
	 * passed to newInstance.
	 */
	int clickedId = -1;

	/**
	 * Set in onAttach; it supplies the application context for preferences, the display, the
	 * layout manager context and the ad call used in this class.
	 */
	LifecycleAdActivity host;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		AppLogger.getInstance().logInfo(BubbleCurveDialog.this.getClass(), "BubbleDialog onCreateView");

		View v = inflater.inflate(R.layout.bubble_curve_dialog, container, false);

		// The title feature is requested here, before the fragment attaches the returned view to
		// the dialog window, because window features must be requested before content is added.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		final Display display = host.getWindowManager().getDefaultDisplay();
		final Point screenSize = new Point();
		display.getSize(screenSize);

		EditText edtEditText = (com.simple.design.material.widgets.EditText) v.findViewById(R.id.text_input);

		// Applies the sticker color resolved in onCreate; that value is never empty because of its
		// "#FFFFFF" fallback.
		edtEditText.setTextColor(Color.parseColor(stickerColor));

		// Gives the input focus as soon as the view is built, so typing goes straight into it.
		edtEditText.requestFocus();

		String editTextParam = getArguments().getString("editTextParam");

		// The initial text is set before the watcher below is attached, so this setText does not
		// run onTextChanged while curveModels is still empty and curveAdapter is still null.
		if (!TextUtils.isEmpty(editTextParam)) {
			edtEditText.setText(editTextParam);
		}

		// OK only closes the dialog; through this path no model reaches curveListener.
		v.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				BubbleCurveDialog.this.dismiss();
			}
		});

		edtEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Every model gets the whole current text, so each row shows the same string in
				// its own font. The same list is then handed back to the adapter and all rows are
				// redrawn.
				for (int i = 0; i < curveModels.size(); i++) {
					curveModels.get(i).setText(s.toString());
				}

				curveAdapter.setTextCurves(curveModels);
				curveAdapter.notifyDataSetChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// The models start from initialText, the argument value; later edits reach them only
		// through the watcher above.
		curveModels = buildCurveModels(initialText);

		// Preselect the font that was used last
		for (int i = 0; i < curveModels.size(); i++) {
			// This is an exact string match of getFont() against currentFontCurve, and the first
			// matching position wins. If nothing matches, selectedIndex stays -1, so no row is
			// preselected and the scroll below is skipped.
			if (curveModels.get(i).getFont().equals(currentFontCurve)) {
				selectedIndex = i;
				break;
			}
		}

		recyclerView = (RecyclerView) v.findViewById(R.id.recycle_bubble);

		// The adapter gets this dialog's model list, curveSelectListener and the preselected
		// index, which is -1 when there is none.
		curveAdapter = new BubbleCurveAdapter(curveModels, curveSelectListener, selectedIndex);

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(host, LinearLayoutManager.VERTICAL, false);

		// Draws a divider between rows of the vertical list configured next.
		DividerItemDecoration diDecoration = new DividerItemDecoration(host, DividerItemDecoration.VERTICAL);
		recyclerView.addItemDecoration(diDecoration);

		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setAdapter(curveAdapter);

		// Scrolls only when a match was found, bringing the preselected row into view.
		if (selectedIndex >= 0) {
			recyclerView.scrollToPosition(selectedIndex);
		}

		v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// The listener removes itself first, so the reveal runs once, at the first layout
				// when the view has its measured size; later layout passes do nothing.
				v.removeOnLayoutChangeListener(this);

				revealView(v);
			}
		});

		return v;
	}

	RecyclerView recyclerView;
	BubbleCurveAdapter curveAdapter;
	int selectedIndex = -1;
	/**
	 * Links the adapter to the caller. It tags the model with clickedId when that is positive,
	 * saves the font, closes this dialog, and only then delivers the model to curveListener.
	 */
	CurveChangeListener curveSelectListener = new CurveChangeListener() {

		@Override
		public void onCurveChanged(TextCurveModel curveModel) {
			if (clickedId>0)
			{
				curveModel.setViewId(clickedId);
			}
			// The font is saved with any "fonts/" prefix removed, in the same form newInstance
			// stores, so the next dialog can preselect it; for example "fonts/Abel-Regular" is
			// saved as "Abel-Regular".
			PrefsHelper.saveString("current_font_curve", curveModel.getFont().replace("fonts/", ""), host.getApplicationContext());
			BubbleCurveDialog.this.dismiss();
			if (curveListener != null) {
				curveListener.onCurveSelected(curveModel);
			} else {

				// When no listener was given to newInstance, this takes curveCallback from the
				// host, but only for the two sticker activity types checked here. The value is
				// then kept in curveListener for later picks.
				if (host instanceof LLStickerActivity) {
					curveListener = ((LLStickerActivity) host).curveCallback;
				} else if (host instanceof LLStickerActivityLandScape) {
					curveListener = ((LLStickerActivityLandScape) host).curveCallback;
				}

				curveListener.onCurveSelected(curveModel);
			}

		}
	};

	/**
	 * Receives the chosen curve. newInstance sets it, and curveSelectListener fills it from the
	 * host activity when it is null at pick time.
	 */
	CurveSelectListener curveListener;

	
	/**
	 * Builds a new list on every call, one model per font name in a fixed display order, with
	 * every model carrying the same text. Each model's third argument is curveModels.size() at the
	 * moment it is added, so the values run 0, 1, 2 and so on and equal the list positions.
	 * Inserting or reordering an entry shifts the value of every later one.
	 */
	private static List<TextCurveModel> buildCurveModels(String editTextParam) 
	{
		  List<TextCurveModel> curveModels = new ArrayList<TextCurveModel>();
		  
		
		    // The first entries use AppConstants names and the later ones are literal strings.
		    // Preselection compares these with currentFontCurve by exact equality, so a name must
		    // be written here in the same form it is saved to preferences.
		    curveModels.add(new TextCurveModel(AppConstants.marketingInlineFont,editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel(AppConstants.marketingShadowFont,editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel(AppConstants.honeyLightFont,editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel(AppConstants.honeySemiBoldFont,editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel(AppConstants.augustaFont,editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel(AppConstants.verdanaFont,editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel(AppConstants.baldurFont,editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel(AppConstants.americanTextFont,editTextParam, curveModels.size()));		    
		    curveModels.add(new TextCurveModel(AppConstants.balladeShFont,editTextParam, curveModels.size()));		    
		    curveModels.add(new TextCurveModel(AppConstants.robotoBoldFont,editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel(AppConstants.cormorantUnicaseBoldFont,editTextParam, curveModels.size()));
		
		    curveModels.add(new TextCurveModel(AppConstants.arimoBoldFont,editTextParam, curveModels.size()));		    
		    curveModels.add(new TextCurveModel("Arimo-Italic",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Arimo-Regular",editTextParam, curveModels.size()));		    
		    curveModels.add(new TextCurveModel(AppConstants.bitterBoldFont,editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel(AppConstants.dosisBoldFont,editTextParam, curveModels.size()));		    
		    curveModels.add(new TextCurveModel(AppConstants.eaterRegularFont,editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel(AppConstants.firaSansBoldFont,editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel(AppConstants.antonRegularFont,editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("Coiny-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("CrimsonText-Bold",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("CrimsonText-Italic",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("CrimsonText-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("Dosis-Light",editTextParam, curveModels.size()));		    
		    curveModels.add(new TextCurveModel("Dosis-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Felipa-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("AmaticSC-Bold",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("AmaticSC-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Bangers-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("Boogaloo-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("Caveat-Bold",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Caveat-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("Abel-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("AbrilFatface-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("BreeSerif-Regular",editTextParam, curveModels.size()));		    
		    curveModels.add(new TextCurveModel("Cabin-Bold",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Cabin-BoldItalic",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Cabin-Medium",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("DancingScript-Bold",editTextParam, curveModels.size()));		    
		    curveModels.add(new TextCurveModel("DancingScript-Regular",editTextParam, curveModels.size()));		    
		    curveModels.add(new TextCurveModel("EBGaramond-Bold",editTextParam, curveModels.size()));		    
		    curveModels.add(new TextCurveModel("EBGaramond-ExtraBold",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("EBGaramond-SemiBold",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("IndieFlower-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("Notable-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("NotoSerif-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("Oswald-ExtraLight",editTextParam, curveModels.size()));		    
		    curveModels.add(new TextCurveModel("Oswald-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("Pacifico-Regular",editTextParam, curveModels.size()));		    
		    curveModels.add(new TextCurveModel("Acme-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("AlexBrush-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("Chewy-Regular",editTextParam, curveModels.size()));		    
		    curveModels.add(new TextCurveModel("Comfortaa-SemiBold",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("FrederickatheGreat-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("LobsterTwo-Bold",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("LobsterTwo-RegularItalic",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("MrDafoe-Regular",editTextParam, curveModels.size()));		    
		    curveModels.add(new TextCurveModel("Niconne-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("PermanentMarker-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("PinyonScript-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("ReenieBeanie-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("Rochester-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("Sacramento-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("Satisfy-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("Syncopate-Bold",editTextParam, curveModels.size()));		    
		    curveModels.add(new TextCurveModel("Syncopate-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Lacquer-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("Italianno-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("BlackOpsOne-Regular",editTextParam, curveModels.size()));		    
		    curveModels.add(new TextCurveModel("Aldrich-Regular",editTextParam, curveModels.size()));
		    
		    curveModels.add(new TextCurveModel("Aclonica-Regular",editTextParam, curveModels.size()));		    
		    curveModels.add(new TextCurveModel("BungeeInline-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("BungeeShade-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("CabinSketch-Bold",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("CabinSketch-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Cookie-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Courgette-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("EmilysCandy-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Ewert-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("FascinateInline-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Frijole-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("FugazOne-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("GloriaHallelujah-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("GochiHand-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("GrandHotel-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("GreatVibes-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Handlee-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("HerrVonMuellerhoff-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("JosefinSlab-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("JuliusSansOne-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Akronim-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Arapey-Italic",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Ballet-Regular-VariableFont_opsz",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Yellowtail-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("VastShadow-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Shojumaru-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Sevillana-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("SawarabiMincho-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Sancreek-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("PottaOne-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("PlayfairDisplaySC-BlackItalic",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("PlayfairDisplaySC-Black",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("PaytoneOne-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Oi-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Nosifer-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Modak-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("LuckiestGuy-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("LondrinaSketch-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("LondrinaOutline-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Kristi-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("JacquesFrancoisShadow-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("IstokWeb-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("HomemadeApple-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Hanalei-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Griffy-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Fruktur-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("FredokaOne-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("FontdinerSwanky-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("FasterOne-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Eater-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Diplomata-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("DancingScript-VariableFont_wght",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Creepster-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("CraftyGirls-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Codystar-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Butcherman-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("BungeeOutline-Regular",editTextParam, curveModels.size()));
		    curveModels.add(new TextCurveModel("Bungee-Regular",editTextParam, curveModels.size()));
		
		  
		  // Returns the list to onCreateView, which keeps it in curveModels and hands that same
		  // list object to the adapter.
		  return curveModels;
	}
	
	
	
	/**
	 * Replaced in onCreateView by the list from buildCurveModels; the text watcher edits those
	 * objects in place.
	 */
	List<TextCurveModel> curveModels = new ArrayList<TextCurveModel>();

	@Override
	public void onStart() {
		AppLogger.getInstance().logInfo(getClass(), "CalculateDialog onStart");
		super.onStart();
		// Sizes the window after super.onStart, once the dialog window exists and is being shown.
		applyWindowLayout(R.drawable.view_rounded_2, Gravity.CENTER);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Sizes the dialog window from the display size and the orientation, using integer division.
	 * Landscape keeps 4/5 of the width and 9/10 of the height, while portrait keeps the full width
	 * minus 20 px and 2/3 of the height. Example: portrait 1080x1920 gives 1060x1280, and
	 * landscape 1920x1080 gives 1536x972.
	 */
	void applyWindowLayout(int backgroundResourceId, int gravity) {

		int orientation = host.getResources().getConfiguration().orientation;

		Display display = host.getWindowManager().getDefaultDisplay();

		// create a Point object and set the value
		Point screenSize = new Point();
		display.getSize(screenSize);

		// get the X & Y value
		int sizeX = screenSize.x;
		int sizeY = screenSize.y;

		Window window = getDialog().getWindow();

		window.setBackgroundDrawableResource(backgroundResourceId);

		WindowManager.LayoutParams params = window.getAttributes();
		// With the dim flag set and the dim amount at 0, the content behind the dialog is not
		// darkened.
		params.dimAmount = 0.0f;

		params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

		int margin = 20;

		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			params.width = sizeX - sizeX / 5;
			params.height = sizeY - sizeY / 10;
		} else {
			params.width = sizeX - margin;
			params.height = sizeY - sizeY / 3;
		}

		AppLogger.getInstance().logInfo(getClass(), " WIDTH = " + params.width);
		AppLogger.getInstance().logInfo(getClass(), " HEIGHT = " + params.height);

		// The edited attributes take effect only once they are written back through setAttributes.
		window.setAttributes(params);
	}

	/**
	 * Reveals the view as a circle that grows from its centre out to half its larger side. The
	 * centre comes from the measured size and the radius from the laid-out size, with integer
	 * division before the float conversion; for example a 1536x972 view gets a radius of 768.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	void revealView(View view) {
		int centerX = view.getMeasuredWidth() / 2;
		int centerY = view.getMeasuredHeight() / 2;

		float finalRadius = Math.max(view.getWidth(), view.getHeight()) / 2;

		Animator revealAnimator = android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0, finalRadius);
		// The view is made visible here, at the start of the reveal, so it appears from its centre
		// outward.
		view.setVisibility(View.VISIBLE);
		// When AppConstants.revealDuration is zero or negative, the animator keeps its default
		// duration.
		if (AppConstants.revealDuration > 0)
			revealAnimator.setDuration(AppConstants.revealDuration);
		revealAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

				// Only when nothing was recorded yet or the timeout has passed since
				if (AppConstants.lastAdShownTime == 0 || System.currentTimeMillis() - AppConstants.lastAdShownTime > AppConstants.timeoutMs) {
					// The check runs once per reveal, at its end. This class never updates
					// AppConstants.lastAdShownTime, so the timestamp it compares against comes
					// from outside this dialog.
					host.showAdAfterShare();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		revealAnimator.start();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		AppLogger.getInstance().logInfo(getClass(), "StadiumDetailsDialog onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The cast fails with ClassCastException for any activity that is not a
		// LifecycleAdActivity. onCreate and every later step that reads host depend on this
		// assignment.
		host = (LifecycleAdActivity) activity;
	}

	/**
	 * Highlights the clicked TextView in magenta and paints every other TextView among its
	 * siblings black. A sibling with the same id as the clicked view is skipped, and clicks on
	 * other view types are ignored.
	 */
	@Override
	public void onClick(View v) {
		if (v instanceof TextView) {
			// The parent is cast to ViewGroup so its children can be walked.
			ViewGroup parent = (ViewGroup) v.getParent();
			for (int i = 0; i < parent.getChildCount(); i++) {
				if (parent.getChildAt(i).getId() != v.getId() && parent.getChildAt(i) instanceof TextView) {
					(((TextView) parent.getChildAt(i))).setTextColor(Color.BLACK);
				}
			}
			(((TextView) v)).setTextColor(Color.MAGENTA);
		}
	}
}
