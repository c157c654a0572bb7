/*
 * Shows a dialog where a color is picked with four ARGB sliders, a grid of preset swatches or a
 * row of recently used swatches, and reports the choice as a "#"-prefixed hex string to a
 * ColorSelectListener. The constructor only parses the start color into the four channel fields.
 * onCreate later finds the views and pushes those fields into them, so the update methods need
 * onCreate to have run first. The channel fields are the shared state: sliders, hex parsing and
 * swatch taps all write them, and each change repaints the preview. Pressing OK also prepends the
 * result to a stored recent-colors list capped at 40 entries.
 */
package com.simple.design.material.helpers;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.simple.design.material.R;
import com.simple.design.material.activities.LifecycleAdActivity;
import com.simple.design.material.adapters.ColorAdapter;
import com.simple.design.material.adapters.ColorSwatchAdapter;
import com.simple.design.material.utils2.AppConstants;
import com.simple.design.material.utils2.AppLogger;
import com.simple.design.material.utils2.PrefsHelper;
import com.simple.design.material.listeners.ColorSelectListener;
import com.simple.design.material.model.ColorModel;

import java.util.ArrayList;
import java.util.List;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

/**
 * Dialog that shows the user a color picker, and returns the selected color to a callback. A
 * recent list of picked colors is saved through {@link PrefsHelper}.
 */
public class ColorPickerDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {
    /**
     * Host activity. It supplies the application context for preferences, the resources for the
     * hex error text and the input method service.
     */
    public Activity activity;

    /**
     * Current channel values, shared by the sliders, hex parsing and swatch taps. The hex paths
     * mask each value to 0-255, while slider progress is stored unchanged. They are long, so every
     * use goes through toIntChecked.
     */
    private long red = 0, green = 0, blue = 0, alpha = 0;
    /**
     * Scratch holder for the latest thumb bounds, overwritten by each tooltip placement.
     */
    Rect thumbBounds;
    /**
     * The tooltips show each channel's number and are moved along X to follow their slider's
     * thumb.
     */
    TextView redToolTip, greenToolTip, blueToolTip, alphaToolTip, okButton;

    /**
     * Adapter for the preset palette grid; the recent adapter below feeds the horizontal row of
     * saved colors.
     */
    ColorAdapter colorAdapter;
    ColorSwatchAdapter recentAdapter;

    View colorView;
    ColorSelectListener listener;
    /**
     * Left padding of the red slider, added to a thumb's left edge to place a tooltip. The red,
     * blue and alpha tooltips use this value.
     */
    int thumbPadding;

    EditText hexField;
    SeekBar redSeekBar, greenSeekBar, blueSeekBar, alphaSeekBar;
    RecyclerView colorGrid, recentGrid;
    View container;

    /**
     * Parses colorCode as ARGB hex after stripping any "#", one byte per channel from the top
     * down; text that is not hex gives a fixed opaque fallback. Example: "#80402010" gives alpha
     * 0x80 = 128, red 0x40 = 64, green 0x20 = 32, blue 0x10 = 16. A six-digit code has a zero top
     * byte, so alpha becomes 0. Only fields are set here, because the views don't exist until
     * onCreate.
     */
    public ColorPickerDialog(Activity activity, ColorSelectListener listener, String colorCode) {
        super(activity);
        String modifiedHex = colorCode.replace("#", "");
        this.activity = activity;
        if(modifiedHex.matches("-?[0-9a-fA-F]+")) {
            // Parsed as long so that eight digits with a high first digit fit, then cast to int.
            // The cast may make the value negative, but each shifted value is masked with 0xFF, so
            // the sign bits drop out.
            int hex = (int) Long.parseLong(modifiedHex, 16);
            alpha = (hex >> 24) & 0xFF;
            red = (hex >> 16) & 0xFF;
            green = (hex >> 8) & 0xFF;
            blue = (hex >> 0) & 0xFF;
        }
        else
        {
            red = 27;
            green = 62;
            blue = 98;
            alpha = 255;
        }

        this.listener = listener;
        AppLogger.getInstance().logInfo(ColorPickerDialog.class, "RED"+red+"green"+green+"BLUE"+blue+"alpha"+alpha);
    }

    /**
     * Prepends color to the stored recent list unless it equals the current first entry, ignoring
     * case. Only an immediate repeat is skipped, so older duplicates stay in the list. Each
     * entry's name is the current time in milliseconds. The result is written back as JSON under
     * the same key that loadRecentColors reads.
     */
    private void saveRecentColor(String color)
    {
        List<ColorModel> recentColors = loadRecentColors();
        if(recentColors.isEmpty()) recentColors = new ArrayList<>();
        if(recentColors.size()>0)
        {
            if(!recentColors.get(0).getColorHex().equalsIgnoreCase(color))
            {
                recentColors.add(0, new ColorModel(""+System.currentTimeMillis(), color));
            }
        }
        else
        {
            recentColors.add(0, new ColorModel(""+System.currentTimeMillis(), color));
        }
        // subList keeps the first 40 entries, the newest ones, and Gson serializes that view
        // directly. A list of 41 drops its oldest entry.
        List<ColorModel> limitedList = recentColors.size()>40?recentColors.subList(0,40):recentColors;
        PrefsHelper.putString("recent_color", new Gson().toJson(limitedList), activity.getApplicationContext());
    }

    /**
     * Builds the fixed preset palette in display order. Each entry pairs a display name with an
     * eight-digit code starting with "#ff", so every preset is fully opaque and a preset tap sets
     * alpha to 255.
     */
    private List<ColorModel> presetColors() {
        List<ColorModel> colors = new ArrayList<>();
        colors.add(new ColorModel("Petal","#fff98866"));
        colors.add(new ColorModel("Poppy","#ffff420e"));
        colors.add(new ColorModel("Stem","#ff80bd9e"));
        colors.add(new ColorModel("Spring Green","#ff89da59"));
        colors.add(new ColorModel("Mist","#ff90afc5"));
        colors.add(new ColorModel("Stone","#ff336b87"));
        colors.add(new ColorModel("Shadow","#ff2a3132"));
        colors.add(new ColorModel("Autumn Foliage","#ff763626"));
        colors.add(new ColorModel("Crevice","#ff46211a"));
        colors.add(new ColorModel("Cloud Shadow","#ff693d3d"));
        colors.add(new ColorModel("Desert","#ffBA5536"));
        colors.add(new ColorModel("Red Clay","#ffa43820"));
        colors.add(new ColorModel("Thunder Cloud","#ff505160"));
        colors.add(new ColorModel("Water Fall","#ff66829e"));
        colors.add(new ColorModel("Moss","#ffaebd38"));
        colors.add(new ColorModel("Meadow","#ff598234"));
        colors.add(new ColorModel("Deep Aqua","#ff003b46"));
        colors.add(new ColorModel("Ocean","#ff07575b"));
        colors.add(new ColorModel("Wave","#ff66a5ad"));
        colors.add(new ColorModel("Seafoam","#ffc4dfe4"));
        colors.add(new ColorModel("Forest Green","#ff2e4600"));
        colors.add(new ColorModel("Grass","#ff486b00"));
        colors.add(new ColorModel("Lime","#ffa2c523"));
        colors.add(new ColorModel("Earth","#ff7d4427"));
        colors.add(new ColorModel("Blue Black","#ff021c1e"));
        colors.add(new ColorModel("Cadet Blue","#ff004445"));
        colors.add(new ColorModel("Rain","#ff2c7873"));
        colors.add(new ColorModel("Greenery","#ff6fb98f"));
        colors.add(new ColorModel("Sky","#ff375e97"));
        colors.add(new ColorModel("Sunset","#fffb6542"));
        colors.add(new ColorModel("Sunflower","#ffffbb00"));
        colors.add(new ColorModel("Grass","#ff3f681c"));
        colors.add(new ColorModel("Aquamarine","#ff98dbc6"));
        colors.add(new ColorModel("Turquoise","#ff5bc8ac"));
        colors.add(new ColorModel("Canary yellow","#ffe6d72e"));
        colors.add(new ColorModel("Pink tulip","#fff18d9e"));
        colors.add(new ColorModel("Blue pine","#ff324851"));
        colors.add(new ColorModel("New Grass","#ff86ac41"));
        colors.add(new ColorModel("Reflection","#ff34675c"));
        colors.add(new ColorModel("Mist","#ff7da3a1"));
        colors.add(new ColorModel("Blue Sky","#ff4cb5f5"));
        colors.add(new ColorModel("Granite","#ffb7b8b6"));
        colors.add(new ColorModel("Pine","#ff34675c"));
        colors.add(new ColorModel("Fields","#ffb3c100"));
        colors.add(new ColorModel("Sandstone","#fff4cc70"));
        colors.add(new ColorModel("BurntOrange","#ffde7a22"));
        colors.add(new ColorModel("Sea","#ff20948b"));
        colors.add(new ColorModel("Lagoon","#ff6ab187"));
        colors.add(new ColorModel("Crimson","#ff8d230f"));
        colors.add(new ColorModel("Forest","#ff1e434c"));
        colors.add(new ColorModel("Rust","#ff9b4f0f"));
        colors.add(new ColorModel("Gold","#ffc99e10"));
        colors.add(new ColorModel("Overcast","#fff1f1f2"));
        colors.add(new ColorModel("Warm Gray","#ffbcbabe"));
        colors.add(new ColorModel("Ice","#ffa1d6e2"));
        colors.add(new ColorModel("Glacier Blue","#ff1995ad"));
        colors.add(new ColorModel("Lavender Gray","#ff9a9eab"));
        colors.add(new ColorModel("Branch","#ff5d535e"));
        colors.add(new ColorModel("Berry","#ffec96a4"));
        colors.add(new ColorModel("Yellow Feathers","#ffdfe166"));

        colors.add(new ColorModel("Dark Navy","#ff011a27"));
        colors.add(new ColorModel("Blueberry","#ff063852"));
        colors.add(new ColorModel("Tangerine","#fff0810f"));
        colors.add(new ColorModel("Daffodil","#ffe6df44"));
        colors.add(new ColorModel("Sky","#ff75b1a9"));
        colors.add(new ColorModel("Sunglow","#ffd9b44a"));
        colors.add(new ColorModel("Mountains","#ff4f6457"));
        colors.add(new ColorModel("Mist","#ffacd0c0"));
        colors.add(new ColorModel("Orange","#ffeb8a44"));
        colors.add(new ColorModel("Yellow","#fff9dc24"));
        colors.add(new ColorModel("Olive Green","#ff4b7447"));
        colors.add(new ColorModel("Lime","#ff8eb443"));
        colors.add(new ColorModel("Deep Purple","#ff363237"));
        colors.add(new ColorModel("Indigo","#ff2d4262"));
        colors.add(new ColorModel("Taupe","#ff73605b"));
        colors.add(new ColorModel("Blush","#ffd09683"));
        colors.add(new ColorModel("Hot Pink","#fff52249"));
        colors.add(new ColorModel("Bubblegum","#fffa6775"));
        colors.add(new ColorModel("Pollen","#ffffd64d"));
        colors.add(new ColorModel("Chartreuse","#ff9bc01c"));

        colors.add(new ColorModel("Bark","#ff2e2300"));
        colors.add(new ColorModel("Seeweed Green","#ff6e6702"));
        colors.add(new ColorModel("Bronze","#ffc05805"));
        colors.add(new ColorModel("Goldenrod","#ffdb9501"));
        colors.add(new ColorModel("Eggplant","#ff50312f"));
        colors.add(new ColorModel("Strawberry","#ffcb0000"));
        colors.add(new ColorModel("Lemon Lime","#ffe4ea8c"));
        colors.add(new ColorModel("Basil Green","#ff3f6c45"));

        colors.add(new ColorModel("Blue","#ff4d85bd"));
        colors.add(new ColorModel("Leafy Green","#ff7caa2d"));
        colors.add(new ColorModel("Sunflower","#fff5e356"));
        colors.add(new ColorModel("Seeds","#ffcb6318"));
        colors.add(new ColorModel("Deep Green","#ff0f1b07"));
        colors.add(new ColorModel("White","#ffffffff"));
        colors.add(new ColorModel("Plants","#ff5c821a"));
        colors.add(new ColorModel("New Growth","#ffc6d166"));

        colors.add(new ColorModel("Navy","#ff00293c"));
        colors.add(new ColorModel("Peacock Blue","#ff1e656d"));
        colors.add(new ColorModel("Ivory","#fff1f3ce"));
        colors.add(new ColorModel("Candy Apple","#fff62a00"));
        colors.add(new ColorModel("Slate","#ff3f6c45"));
        colors.add(new ColorModel("Ceramic","#ffcdcdc0"));
        colors.add(new ColorModel("Latte","#ffddbc95"));
        colors.add(new ColorModel("Coffee","#ffb38867"));

        colors.add(new ColorModel("Avocado","#ff258039"));
        colors.add(new ColorModel("Yellow Pepper","#fff5be41"));
        colors.add(new ColorModel("Aqua Blue","#ff31a9b8"));
        colors.add(new ColorModel("Carrot","#ffee693f"));
        colors.add(new ColorModel("Tangerine","#fff69454"));
        colors.add(new ColorModel("Off White","#fffcfdfe"));
        colors.add(new ColorModel("Pear Green","#ff739f3d"));
        colors.add(new ColorModel("Green","#ff5c8f22"));

        colors.add(new ColorModel("Charred","#ff752a07"));
        colors.add(new ColorModel("Toasted","#fffbcb7b"));
        colors.add(new ColorModel("Tomato","#ffeb5b30"));
        colors.add(new ColorModel("Tomato","#ffcf3721"));
        colors.add(new ColorModel("Midnight Blue","#ff1e1f26"));
        colors.add(new ColorModel("Indigo lnk","#ff283655"));
        colors.add(new ColorModel("Blueberry","#ff4d648d"));
        colors.add(new ColorModel("Periwinkle","#ffd0e1f9"));
        return colors;
    }
    /**
     * Reads the JSON list written by saveRecentColor, newest first. An empty stored string gives a
     * new empty list; that is also the default passed in.
     */
    private List<ColorModel> loadRecentColors()
    {
        String jsonString = PrefsHelper.getString("recent_color", "", activity.getApplicationContext());
        if(!TextUtils.isEmpty(jsonString)) {
            return new Gson().fromJson(jsonString, new TypeToken<ArrayList<ColorModel>>() {
            }.getType());
        } else
            return new ArrayList<>();
    }

    /**
     * Applies a color code reported by a swatch adapter. It uses the same "#" stripping, parsing
     * and fallback as the constructor, then pushes the channels into the sliders, the preview and
     * the hex field. It touches views, so onCreate must have run.
     */
    private void updateFromHex(String colorCode) {
        String modifiedHex = colorCode.replace("#", "");
        if(modifiedHex.matches("-?[0-9a-fA-F]+")) {
            int hex = (int) Long.parseLong(modifiedHex, 16);
            alpha = (hex >> 24) & 0xFF;
            red = (hex >> 16) & 0xFF;
            green = (hex >> 8) & 0xFF;
            blue = (hex >> 0) & 0xFF;
        }else
        {
            red = 27;
            green = 62;
            blue = 98;
            alpha = 255;
        }
        // All four fields are set before any setProgress call. So if a call fires
        // onProgressChanged, that callback repaints from the new value of every channel, not from
        // a mix of old and new ones.
        redSeekBar.setProgress(toIntChecked(red));
        greenSeekBar.setProgress(toIntChecked(green));
        blueSeekBar.setProgress(toIntChecked(blue));
        alphaSeekBar.setProgress(toIntChecked(alpha));

        colorView.setBackgroundColor(Color.argb(toIntChecked(alpha), toIntChecked(red), toIntChecked(green), toIntChecked(blue)));
        // Writes the canonical form: two lowercase hex digits per channel in ARGB order, e.g. 128,
        // 64, 32, 16 gives "80402010".
        hexField.setText(String.format("%02x%02x%02x%02x", alpha, red, green, blue));
    }

    /**
     * Narrows a long to int and throws IllegalArgumentException when the value lies outside the
     * int range. For example, 255 returns 255 but 2147483648 throws. Channel values here come from
     * a 0xFF mask, a fixed fallback or int slider progress.
     */
    public static int toIntChecked(long value) {
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE)
            throw new IllegalArgumentException(value + " cannot be cast to int without changing its value.");
        return (int) value;
    }

    /**
     * Applies text from the hex field's editor action. Unlike updateFromHex it does not strip "#".
     * On text that is not hex it keeps the current channels and sets an error on the field instead
     * of falling back. It never rewrites the field directly; a slider whose progress changes does
     * so through onProgressChanged.
     */
    private void applyHexInput(String hexText) {
        if (hexText.matches("-?[0-9a-fA-F]+")) {
            int hex = (int) Long.parseLong(hexText, 16);
            alpha = (hex >> 24) & 0xFF;
            red = (hex >> 16) & 0xFF;
            green = (hex >> 8) & 0xFF;
            blue = (hex >> 0) & 0xFF;

            colorView.setBackgroundColor(Color.argb(toIntChecked(alpha), toIntChecked(red), toIntChecked(green), toIntChecked(blue)));
            redSeekBar.setProgress(toIntChecked(red));
            greenSeekBar.setProgress(toIntChecked(green));
            blueSeekBar.setProgress(toIntChecked(blue));
            alphaSeekBar.setProgress(toIntChecked(alpha));
        } else {
            hexField.setError(activity.getResources().getText(R.string.prefix_materialcolorpicker__errHex));
        }
    }

    /**
     * Shared by the preset grid and the recent row. A reported color updates the dialog and goes
     * to the caller's listener at once, without dismissing the dialog or adding to the recent
     * list.
     */
    ColorSelectListener selectionListener = new ColorSelectListener() {
        @Override
        public void onColorSelected(String colorCode) {
            updateFromHex(colorCode);
            listener.onColorSelected(colorCode);
        }
    };

    /**
     * Reveals container with a circle growing from its center, from radius 0 to half its larger
     * side. For example, a 600 by 800 view grows from (300, 400) out to radius 400. The view is
     * made visible just before the animation starts.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void animateReveal() {
        Animator animator = ViewAnimationUtils.createCircularReveal(container, container.getMeasuredWidth() / 2, container.getMeasuredHeight() / 2, 0, Math.max(container.getWidth(), container.getHeight()) / 2);
        container.setVisibility(View.VISIBLE);
        // A non-positive revealDuration keeps the animator's default duration.
        if (AppConstants.revealDuration > 0){
            animator.setDuration(AppConstants.revealDuration);
        }
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {

            }
            @Override
            public void onAnimationRepeat(Animator arg0) {

            }
            @Override
            public void onAnimationEnd(Animator arg0) {
                // Shows the ad only once at least timeoutMs has passed since lastAdShownTime. The
                // cast requires the activity to be a LifecycleAdActivity.
                if(System.currentTimeMillis()-AppConstants.lastAdShownTime>=AppConstants.timeoutMs)
                {
                    ((LifecycleAdActivity) activity).showAdAfterShare();
                }

            }
            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        animator.start();
    }

    /**
     * Inflates the layout for the platform level, finds the views, then copies the channel fields
     * set by the constructor into the sliders, preview and hex field. The slider listeners are
     * attached before the first setProgress calls, so those calls already run onProgressChanged.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, which Android requires for window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lollipop and later get one layout and older levels another; both must supply every view
        // id looked up below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setContentView(R.layout.materialcolorpicker__layout_color_picker);
        } else {
            setContentView(R.layout.materialcolorpicker__layout_color_picker_old_android);
        }

        container = findViewById(R.id.container);
        colorView = findViewById(R.id.colorView);
        colorGrid = findViewById(R.id.color_template);
        redSeekBar = findViewById(R.id.redSeekBar);
        greenSeekBar = findViewById(R.id.greenSeekBar);
        blueSeekBar = findViewById(R.id.blueSeekBar);
        alphaSeekBar = findViewById(R.id.alphaSeekBar);

        thumbPadding = redSeekBar.getPaddingLeft();

        redToolTip = findViewById(R.id.redToolTip);
        greenToolTip = findViewById(R.id.greenToolTip);
        blueToolTip = findViewById(R.id.blueToolTip);
        alphaToolTip = findViewById(R.id.alphaToolTip);
        okButton = findViewById(R.id.okColorButton);

        hexField = findViewById(R.id.codHex);
        // Disabled and unfocusable, so the field can't take typing and only shows the code that
        // other paths set.
        hexField.setEnabled(false);
        hexField.setFocusable(false);

        redSeekBar.setOnSeekBarChangeListener(this);
        greenSeekBar.setOnSeekBarChangeListener(this);
        blueSeekBar.setOnSeekBarChangeListener(this);
        alphaSeekBar.setOnSeekBarChangeListener(this);

        redSeekBar.setProgress(toIntChecked(red));
        greenSeekBar.setProgress(toIntChecked(green));
        blueSeekBar.setProgress(toIntChecked(blue));
        alphaSeekBar.setProgress(toIntChecked(alpha));

        colorView.setBackgroundColor(Color.argb(toIntChecked(alpha), toIntChecked(red), toIntChecked(green), toIntChecked(blue)));
        hexField.setText(String.format("%02x%02x%02x%02x", alpha, red, green, blue));
        hexField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Acts on the Done or Search IME actions or an Enter key press. Any other event
                // returns false, so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String colorCode = v.getText().toString();
                    applyHexInput(colorCode);

                    // Hides the soft keyboard once the code is applied; returning true marks the
                    // event as handled.
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(hexField.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog, reports the field text with "#" prepended, then saves that
                // same string to the recent list. Nothing happens when no listener was given.
                if (listener != null) {
                    try {
                        dismiss();
                        listener.onColorSelected("#"+hexField.getText().toString());
                        saveRecentColor("#"+hexField.getText().toString());
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Presets fill a five-column grid. Both adapters report taps through selectionListener.
        colorAdapter = new ColorAdapter(presetColors(), selectionListener);
        GridLayoutManager gridLayoutManager;
        if (activity.getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE)
            gridLayoutManager = new GridLayoutManager(activity, 5);
        else
            gridLayoutManager = new GridLayoutManager(activity, 5);

        colorGrid.setLayoutManager(gridLayoutManager);
        colorGrid.setAdapter(colorAdapter);

        recentGrid = findViewById(R.id.recycle_recent_color);
        // The recent row is built from the list stored at this moment. Colors saved by the OK
        // button therefore appear the next time a dialog is created.
        recentAdapter = new ColorSwatchAdapter(loadRecentColors(),selectionListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL, false);
        recentGrid.setLayoutManager(linearLayoutManager);
        recentGrid.setAdapter(recentAdapter);

        // The reveal waits for the first layout so that the container's size is known. The
        // listener removes itself first, so later relayouts don't replay the animation.
        container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                animateReveal();
            }
        });

    }

    /**
     * Stores a slider's progress in the matching channel and moves that channel's tooltip over the
     * thumb. It left-pads the number with spaces to three characters: 7 shows "  7", 42 shows "
     * 42", 200 shows "200". Then it repaints the preview and rewrites the hex field from all four
     * channels. It also runs for setProgress calls made in code, not only for user drags.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.redSeekBar) {
            red = progress;
            thumbBounds = seekBar.getThumb().getBounds();

            redToolTip.setX(thumbPadding + thumbBounds.left);
            if (progress < 10)
                redToolTip.setText("  " + red);
            else if (progress < 100) {
                redToolTip.setText(" " + red);
            } else {
                redToolTip.setText("" + red);
            }
        } else if (seekBar.getId() == R.id.greenSeekBar) {

            green = progress;
            thumbBounds = seekBar.getThumb().getBounds();
            // The green tooltip takes its own slider's left padding rather than thumbPadding.
            greenToolTip.setX(seekBar.getPaddingLeft() + thumbBounds.left);
            if (progress < 10)
                greenToolTip.setText("  " + green);
            else if (progress < 100) {
                greenToolTip.setText(" " + green);
            } else {
                greenToolTip.setText("" + green);
            }

        } else if (seekBar.getId() == R.id.blueSeekBar) {
            blue = progress;
            thumbBounds = seekBar.getThumb().getBounds();
            blueToolTip.setX(thumbPadding + thumbBounds.left);
            if (progress < 10)
                blueToolTip.setText("  " + blue);
            else if (progress < 100) {
                blueToolTip.setText(" " + blue);
            } else {
                blueToolTip.setText("" + blue);
            }
        } else if (seekBar.getId() == R.id.alphaSeekBar) {
            alpha = progress;
            thumbBounds = seekBar.getThumb().getBounds();
            alphaToolTip.setX(thumbPadding + thumbBounds.left);
            if (progress < 10)
                alphaToolTip.setText("  " + alpha);
            else if (progress < 100) {
                alphaToolTip.setText(" " + alpha);
            } else {
                alphaToolTip.setText("" + alpha);
            }
        }
        colorView.setBackgroundColor(Color.argb(toIntChecked(alpha), toIntChecked(red), toIntChecked(green), toIntChecked(blue)));
        hexField.setText(String.format("%02x%02x%02x%02x", alpha, red, green, blue));
    }

    /**
     * Runs whenever the window gains or loses focus. It re-places all four tooltips from the
     * current thumb bounds and re-pads their text by the same three-character rule as
     * onProgressChanged. Here all four, green included, use thumbPadding.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        thumbBounds = redSeekBar.getThumb().getBounds();
        redToolTip.setX(thumbPadding + thumbBounds.left);

        if (red < 10)
            redToolTip.setText("  " + red);
        else if (red < 100) {
            redToolTip.setText(" " + red);
        } else {
            redToolTip.setText("" + red);
        }

        thumbBounds = greenSeekBar.getThumb().getBounds();
        greenToolTip.setX(thumbPadding + thumbBounds.left);
        if (green < 10)
            greenToolTip.setText("  " + green);
        else if (green < 100) {
            greenToolTip.setText(" " + green);
        } else {
            greenToolTip.setText("" + green);
        }

        thumbBounds = blueSeekBar.getThumb().getBounds();

        blueToolTip.setX(thumbPadding + thumbBounds.left);
        if (blue < 10)
            blueToolTip.setText("  " + blue);
        else if (blue < 100) {
            blueToolTip.setText(" " + blue);
        } else {
            blueToolTip.setText("" + blue);
        }
        thumbBounds = alphaSeekBar.getThumb().getBounds();
        alphaToolTip.setX(thumbPadding + thumbBounds.left);
        if (alpha < 10)
            alphaToolTip.setText("  " + alpha);
        else if (alpha < 100) {
            alphaToolTip.setText(" " + alpha);
        } else {
            alphaToolTip.setText("" + alpha);
        }
    }

    /**
     * Required by SeekBar.OnSeekBarChangeListener. All the work happens in onProgressChanged, so
     * both touch hooks are empty.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
