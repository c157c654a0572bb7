/*
 * Shows a bubble-shaped text editor that animates in after the activity's shared-element enter
 * transition and returns the chosen text and font to its caller. On Lollipop and later, the
 * enter-transition listener starts a circular reveal of the bubble image and a staggered alpha
 * fade-in of the views in animatedViews. Typing in the input field copies the text into the four
 * main previews, and the font spinner sets their typeface and records the asset path in fontPath.
 * Tapping the first preview or its shadow fades the other views, enlarges the bubble over the
 * content area and, when the fade ends, returns result code 4 with the font path and text. Back
 * fades the views out in reverse order, shrinks the bubble, then finishes through the return
 * transition.
 */
package com.simple.design.material.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.view.Display;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import com.simple.design.material.R;
import com.simple.design.material.adapters.TransitionEndAdapter;
import com.simple.design.material.utils2.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class BubbleDialogActivity  extends AppCompatActivity  implements View.OnClickListener {
  private ViewGroup contentRoot;
  private ImageView bubbleImage;
  /**
   * Order matters: fadeInViews delays each view by its index so earlier entries appear first,
   * fadeOutViews reverses that, and finishWithSelection hides every entry except the tapped one.
   */
  private View[] animatedViews;
  /**
   * Read once in onCreate and used both as the length of each reveal and as the total span over
   * which the per-view fade delays are spread.
   */
  private int animDuration;

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private Animator createRevealAnimator(boolean show) {
    Animator reveal;
    int x = bubbleImage.getWidth() / 2;
    int y = bubbleImage.getHeight() / 2;
    int initialRadius = 0;
    // Half the image diagonal, so the circle just reaches the corners: a 200 x 100 view gives x =
    // 100, y = 50 and (int) 111.8 = 111.
    int finalRadius = (int) Math.hypot(x, y);
    if (show) {
      reveal = ViewAnimationUtils.createCircularReveal(bubbleImage, x, y, initialRadius,
          finalRadius);
      reveal.setInterpolator(new DecelerateInterpolator());
    } else {
      reveal = ViewAnimationUtils.createCircularReveal(bubbleImage, x, y, finalRadius,
          initialRadius);
      reveal.setInterpolator(new AccelerateInterpolator());
    }
    reveal.setDuration(animDuration);
    return reveal;
  }

  private void hideBubbleAnimated() {
    final Animator reveal = createRevealAnimator(false);
    // Delayed by animDuration, which is about the longest fade-out delay, so the bubble starts
    // shrinking as the first view in the array begins to fade.
    reveal.setStartDelay(animDuration);
    reveal.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        // Hidden before finishing so the image does not show again at full size once the clipping
        // animator ends; supportFinishAfterTransition then plays the return transition.
        bubbleImage.setVisibility(View.INVISIBLE);
        supportFinishAfterTransition();
      }
    });
    reveal.start();
  }

  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH) private void fadeOutViews() {
    for (int i = 0; i < animatedViews.length; i++) {
      final View v = animatedViews[i];
      // Integer division comes first, then reverse order: with an animDuration of 300 and the 13
      // views, 300 / 13 = 23, so index 0 waits 23 * 13 = 299 ms and index 12 waits 23 ms, making
      // the last view fade first.
      final long delay = (animDuration / animatedViews.length) * (animatedViews.length - i);
      v.animate().alpha(0f).setStartDelay(delay);
    }
  }

  private void showBubble() {
    // Visibility is restored first because onCreate leaves the image INVISIBLE on a fresh start,
    // and the reveal only clips a visible view.
    bubbleImage.setVisibility(View.VISIBLE);
    Animator reveal = createRevealAnimator(true);
    reveal.start();
  }

  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH) private void fadeInViews() {
    for (int i = 0; i < animatedViews.length; i++) {
      final View v = animatedViews[i];
      // Mirror of the fade-out: with the same 300 ms and 13 views, index 0 waits 23 ms and index
      // 12 waits 299 ms.
      final long delay = (animDuration / animatedViews.length) * (i + 1);
      v.animate().alpha(1f).setStartDelay(delay);
    }
  }

  /**
   * beginDelayedTransition records the current scene before the visibility and matrix changes
   * below, so those changes are animated by the inflated fade; the result is delivered only from
   * the fade's end callback.
   */
  public void finishWithSelection(final View sharedView, String fontType, String bubbleText) {
    Transition fade =
        TransitionInflater.from(this).inflateTransition(R.transition.fade_item_chosen);
    fade.addListener(new TransitionEndAdapter() {
      @Override public void onTransitionEnd(Transition transition) {
        final Intent data = new Intent();

        data.putExtra("currentFont", fontType);
        data.putExtra("bubbleText", bubbleText);
        // The caller reads the extras currentFont, the full asset path of the form
        // fonts/<name>.ttf, and bubbleText under these exact keys.
        setResult(4, data);
        finish();
      }
    });

    TransitionManager.beginDelayedTransition(contentRoot, fade);
    for (View v : animatedViews) {
      // Only the tapped view stays visible; when the shadow copy was tapped, it is the one kept.
      if (v != sharedView) {
        v.setVisibility(View.INVISIBLE);
      }
    }

    // Scale the bubble so that it covers the whole content area
    float scaleVal = (float) (Math.sqrt(
        (contentRoot.getHeight() * contentRoot.getHeight()) + (contentRoot.getWidth()
            * contentRoot.getWidth())) / 2.0) / (bubbleImage.getDrawable().getIntrinsicHeight() / 2.0f);
    // The scale divides half the content diagonal by half the drawable's intrinsic height: a 1080
    // x 1920 root gives about 1101.5, and a 200 px tall drawable gives 1101.5 / 100, about 11. The
    // current matrix is copied so the new scale is applied on top of the fit already done by the
    // previous scale type.
    final Matrix matrix = new Matrix(bubbleImage.getImageMatrix());
    matrix.postScale(scaleVal, scaleVal, bubbleImage.getWidth() / 2f, bubbleImage.getHeight() / 2f);
    // Without the MATRIX scale type the view keeps computing its own matrix and ignores the one
    // set next.
    bubbleImage.setScaleType(ImageView.ScaleType.MATRIX);
    bubbleImage.setImageMatrix(matrix);
  }

  /**
   * super is not called; the activity finishes only from the end of the hide animation, so Back
   * cannot close it before the exit animations run.
   */
  @Override public void onBackPressed() {
    fadeOutViews();
    hideBubbleAnimated();
  }

  /**
   * The four main previews, whose text follows the input field and whose typeface follows the
   * spinner.
   */
  TextView[] textViews;
  /**
   * Shadow copies of the previews; here they get neither typed text nor typeface, and only the
   * first one gets a click handler.
   */
  TextView shadowTextViews[];


  /**
   * Sent back as currentFont; the spinner listener overwrites it with fonts/<entry>.ttf.
   */
  String fontPath = "fonts/MarketingScript.ttf";

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bubble_dialog);
    animDuration = getResources().getInteger(R.integer.default_anim_duration);
    contentRoot = (ViewGroup) findViewById(R.id.content_root);
    bubbleImage = (ImageView) findViewById(R.id.background);
    animatedViews =
        new View[] { findViewById(R.id.add_bubble), findViewById(R.id.layoutOk), findViewById(R.id.share_title_area),
            findViewById(R.id.text_input_area), findViewById(R.id.text_style_area), findViewById(R.id.text_one),
            findViewById(R.id.text_two), findViewById(R.id.text_three), findViewById(R.id.text_four),
            findViewById(R.id.text_one_s), findViewById(R.id.text_two_s), findViewById(R.id.text_three_s),
            findViewById(R.id.text_four_s)
        };

    // Only a fresh launch starts hidden; after recreation the views keep their inflated visibility
    // and alpha.
    if (savedInstanceState == null) {
      bubbleImage.setVisibility(View.INVISIBLE);
      for (View v : animatedViews) {
        v.setAlpha(0f);
      }
    }

    // The reveal and fade-in are started only from this listener, so they depend on the activity
    // being entered with a shared-element transition.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().getSharedElementEnterTransition().addListener(new TransitionEndAdapter() {
        @Override public void onTransitionEnd(Transition transition) {
          // Removed first so that a later run of the same transition object does not replay the
          // reveal.
          getWindow().getSharedElementEnterTransition().removeListener(this);
          showBubble();
          fadeInViews();
        }
      });
    }

    textViews = new TextView[]{
        (TextView) findViewById(R.id.text_one),(TextView) findViewById(R.id.text_two),(TextView) findViewById(R.id.text_three),(TextView) findViewById(R.id.text_four)
    };
    shadowTextViews = new TextView[]{
        (TextView) findViewById(R.id.text_one_s),(TextView) findViewById(R.id.text_two_s),(TextView) findViewById(R.id.text_three_s),(TextView) findViewById(R.id.text_four_s)
    };




    textViews[0].setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finishWithSelection(view, fontPath, ((TextView)view).getText().toString());
      }
    });


    shadowTextViews[0].setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The shadow view is passed as the shared view, but the text is read from the matching
        // main preview.
        finishWithSelection(view, fontPath, textViews[0].getText().toString());
      }
    });






    Point point = new Point();
    Display display = getWindowManager().getDefaultDisplay();

    display.getSize(point);

    final EditText editText = (com.simple.design.material.widgets.EditText) findViewById(R.id.text_input);
    editText.setTextColor(Color.parseColor("#FFFFFF"));

    View btnOk = findViewById(R.id.btnOk);
    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Finishes without setResult, so the caller gets the default canceled result and no
        // extras.
        finish();
      }
    });

    editText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Each change copies the whole current text into all four main previews.
        for (int j = 0; j < textViews.length; j++) {
          textViews[j].setText(charSequence.toString());
        }
      }

      @Override public void afterTextChanged(Editable editable) {

      }
    });

    AppCompatSpinner fontSpinner = (AppCompatSpinner) findViewById(R.id.spinner_fonts);

    // List order is the spinner's position order; each entry's string form is used as a file stem
    // under fonts/ with a .ttf suffix.
    final List<Object> fontList = new ArrayList<>();
    fontList.add(AppConstants.marketingInlineFont);
    fontList.add(AppConstants.marketingShadowFont);
    fontList.add(AppConstants.honeyLightFont);
    fontList.add(AppConstants.honeySemiBoldFont);
    fontList.add(AppConstants.augustaFont);
    fontList.add(AppConstants.verdanaFont);
    fontList.add(AppConstants.baldurFont);
    fontList.add(AppConstants.americanTextFont);
    fontList.add(AppConstants.balladeShFont);
    fontList.add(AppConstants.robotoBoldFont);
    fontList.add(AppConstants.cormorantUnicaseBoldFont);
    fontList.add(AppConstants.arimoBoldFont);
    fontList.add(AppConstants.bitterBoldFont);

    fontList.add(AppConstants.dosisBoldFont);
    fontList.add(AppConstants.eaterRegularFont);

    fontList.add(AppConstants.firaSansBoldFont);

    fontList.add(AppConstants.antonRegularFont);

    ArrayAdapter<Object> fontListAdapter =
        new ArrayAdapter<>(this, R.layout.spinner_item, fontList.toArray());

    fontListAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

    fontSpinner.setAdapter(fontListAdapter);

    // A Spinner also reports its initial selection, so once it is laid out fontPath points at the
    // first entry rather than the field's default.
    fontSpinner.setOnItemSelectedListener(new FontSpinnerListener());
  }

  @Override public void onClick(View view) {

  }

  /**
   * Inner class so it can update textViews and fontPath on the enclosing activity.
   */
  public class FontSpinnerListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      int i;
      for (i = 0; i < textViews.length; i++) {
        // The typeface is loaded from assets once per preview, and only the four main previews
        // receive it.
        textViews[i].setTypeface(
            (Typeface.createFromAsset(getAssets(), "fonts/" + parent.getItemAtPosition(position).toString() + ".ttf")));
      }
      fontPath = "fonts/" + parent.getItemAtPosition(position).toString() + ".ttf";
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
  }

}
