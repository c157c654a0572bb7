/*
 * Language picker screen that, after the shared-element enter transition, reveals the background
 * with a circular animation and fades the language rows in one after another. The current locale's
 * language code picks the flag on change_lang_btn and preselects the matching one of seventeen
 * rows. Tapping a row saves its code through PrefsHelper.setLanguage, moves the check mark, and
 * runs languageClick. languageClick fades out the other rows, centres the chosen one, scales the
 * background up, and finishes with RESULT_OK when the transition ends. Back fades the rows out in
 * reverse order and shrinks the reveal before finishing.
 */
package com.simple.design.material.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.simple.design.material.R;
import com.simple.design.material.adapters.TransitionEndAdapter;
import com.simple.design.material.utils2.PrefsHelper;
import com.simple.design.material.widgets.TextView;

import java.util.Locale;

public class LanguageActivity extends AppCompatActivity {

    private ImageView backgroundImage;
    private View[] languageViews;
    private ViewGroup contentRoot;
    private int animDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        animDuration = getResources().getInteger(R.integer.default_anim_duration);
        contentRoot = findViewById(R.id.content_root);
        backgroundImage = findViewById(R.id.background);

        ViewGroup languageArea = findViewById(R.id.language_area);
        // languageViews holds every direct child of language_area. The fade and hide animations
        // use it, separately from the per-language views looked up by ID below.
        languageViews = new View[languageArea.getChildCount()];
        for (int i = 0; i < languageViews.length; i++) {
            languageViews[i] = languageArea.getChildAt(i);
        }

        // Only on a fresh start are the background and rows hidden so the enter animation can
        // reveal them. After recreation they keep their visible state.
        if (savedInstanceState == null) {
            backgroundImage.setVisibility(View.INVISIBLE);
            for (View language : languageViews) {
                language.setAlpha(0f);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The listener removes itself at the first transition end, so the reveal and fade-in
            // run only once.
            getWindow().getSharedElementEnterTransition().addListener(new TransitionEndAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().getSharedElementEnterTransition().removeListener(this);
                    }
                    showBackgroundReveal();
                    fadeInLanguageItems();
                }
            });
        }

        TextView langBtn = findViewById(R.id.change_lang_btn);
        Locale current = getBaseContext().getResources().getConfiguration().locale;
        // The first code contained in the locale's language wins in this order. A language
        // matching none of these codes falls through to the us flag.
        if (current.getLanguage().contains("vi")) {
            langBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.vn), null, null);
        } else if (current.getLanguage().contains("ko")) {
            langBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.kr), null, null);
        } else if (current.getLanguage().contains("hi")) {
            langBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_india), null, null);
        } else if (current.getLanguage().contains("es")) {
            langBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.spain), null, null);
        } else if (current.getLanguage().contains("pt")) {
            langBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.portugal), null, null);
        } else if (current.getLanguage().contains("ar")) {
            langBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.saudi_arabia), null, null);
        } else if (current.getLanguage().contains("fr")) {
            langBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.france), null, null);
        } else if (current.getLanguage().contains("ms")) {
            langBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.malaysia), null, null);
        } else if (current.getLanguage().contains("bn")) {
            langBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.bangladesh), null, null);
        } else if (current.getLanguage().contains("ru")) {
            langBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.russian), null, null);
        } else if (current.getLanguage().contains("zh")) {
            langBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.china), null, null);
        }else if (current.getLanguage().contains("ja")) {
            langBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_japan), null, null);
        }else if (current.getLanguage().contains("in")) {
            langBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_indonesia), null, null);
        }else if (current.getLanguage().contains("de")) {
            langBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_germany), null, null);
        }else if (current.getLanguage().contains("it")) {
            langBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_italy), null, null);
        }else if (current.getLanguage().contains("th")) {
            langBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_thailand), null, null);
        } else {
            langBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.us), null, null);
        }


        View engLang = findViewById(R.id.uk_area);
        View vietnam = findViewById(R.id.vn_area);
        View india = findViewById(R.id.india_area);
        View korea = findViewById(R.id.korea_area);
        View spain = findViewById(R.id.spain_area);
        View portugal = findViewById(R.id.portugal_area);
        View arabic = findViewById(R.id.arabic_area);
        View french = findViewById(R.id.french_area);
        View malaysia = findViewById(R.id.malaysia_area);
        View bangladeshArea = findViewById(R.id.bangladesh_area);
        View russiaArea = findViewById(R.id.russian_area);
        View chinaArea = findViewById(R.id.china_area);
        View jap = findViewById(R.id.japan_area);
        View indonesia = findViewById(R.id.indo_area);
        View thai = findViewById(R.id.thailand_area);
        View italy = findViewById(R.id.italy_area);
        View germany = findViewById(R.id.germany_area);


        ImageView eng_view = findViewById(R.id.uk_check);
        ImageView vietnam_view = findViewById(R.id.vn_check);
        ImageView india_view = findViewById(R.id.in_check);
        ImageView korea_view = findViewById(R.id.korea_check);
        ImageView spain_view = findViewById(R.id.spain_check);
        ImageView portugal_view = findViewById(R.id.portugal_check);
        ImageView arabic_view = findViewById(R.id.arabic_check);
        ImageView french_view = findViewById(R.id.french_check);
        ImageView malaysia_view = findViewById(R.id.malaysia_check);
        ImageView bangladeshViews = findViewById(R.id.bangladesh_check);
        ImageView russianViews = findViewById(R.id.russian_check);
        ImageView chinaViews = findViewById(R.id.china_check);
        ImageView japViews = findViewById(R.id.japan_check);
        ImageView indoViews = findViewById(R.id.indo_check);
        ImageView germanyViews = findViewById(R.id.germany_check);
        ImageView italyViews = findViewById(R.id.italy_check);
        ImageView thailandViews = findViewById(R.id.thailand_check);


        // The three arrays are parallel: index i pairs a row, its check mark and its language
        // code. For example, index 13 is the Japan row, its check and "ja". Adding a language
        // means adding it at the same index in all three.
        View[] languageAreasViews = new View[]{engLang, vietnam, india, korea, spain, portugal, arabic, french, malaysia, bangladeshArea, russiaArea, chinaArea, indonesia, jap, germany, thai, italy};
        View[] languageSelectedViews = new View[]{eng_view, vietnam_view, india_view, korea_view, spain_view, portugal_view, arabic_view, french_view, malaysia_view, bangladeshViews, russianViews, chinaViews, indoViews, japViews, germanyViews, thailandViews, italyViews};
        String[] langKeys = new String[]{"en", "vi", "hi", "ko", "es", "pt", "ar", "fr", "ms", "bn", "ru", "zh", "in", "ja", "de", "th", "it"};
        // The English check is the default. The loop below replaces it when the locale matches a
        // code.
        languageSelectedViews[0].setVisibility(View.VISIBLE);

        for (int i = 0; i < languageAreasViews.length; i++) {
            final int index = i;
            languageAreasViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The choice is saved before the check marks change and the exit transition
                    // starts.
                    PrefsHelper.setLanguage(LanguageActivity.this, langKeys[index]);
                    for (int j = 0; j < languageSelectedViews.length; j++) {
                        if (j == index) {
                            languageSelectedViews[j].setVisibility(View.VISIBLE);
                        } else {
                            languageSelectedViews[j].setVisibility(View.INVISIBLE);
                        }
                    }
                    languageClick(view);
                }
            });

            // On open, a locale matching code i shows only check i and saves that code again. For
            // example, a "de" locale matches index 14 and stores "de". With no match, the English
            // default stays and nothing is saved.
            if (current.getLanguage().contains(langKeys[i])) {
                for (int j = 0; j < languageSelectedViews.length; j++) {
                    if (i == j) {
                        languageSelectedViews[j].setVisibility(View.VISIBLE);
                        PrefsHelper.setLanguage(LanguageActivity.this, langKeys[j]);
                    } else {
                        languageSelectedViews[j].setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Animator createRevealAnimator(boolean show) {
        Animator revealAnimator;
        int x = backgroundImage.getWidth() / 2;
        int y = backgroundImage.getHeight() / 2;
        int startRadius = 0;
        // The radius reaches the corners from the centre. For a 1080x1920 view, x=540 and y=960,
        // giving about 1101.
        int endRadius = (int) Math.hypot(x, y);

        // Showing grows from radius 0 with deceleration, and hiding shrinks back to 0 with
        // acceleration.
        if (show) {
            revealAnimator = ViewAnimationUtils.createCircularReveal(backgroundImage, x, y, startRadius, endRadius);
            revealAnimator.setInterpolator(new DecelerateInterpolator());
        } else {
            revealAnimator = ViewAnimationUtils.createCircularReveal(backgroundImage, x, y, endRadius, startRadius);
            revealAnimator.setInterpolator(new AccelerateInterpolator());
        }
        revealAnimator.setDuration(animDuration);

        return revealAnimator;
    }

    private void runExitAnimation() {
        Animator revealAnimator = createRevealAnimator(false);
        // The delay of one animDuration lets the row fade-outs started in onBackPressed play
        // before the background shrinks.
        revealAnimator.setStartDelay(animDuration);
        revealAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The background is hidden at the end so it does not reappear during the return
                // transition.
                backgroundImage.setVisibility(View.INVISIBLE);
                supportFinishAfterTransition();
            }
        });
        revealAnimator.start();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void fadeOutLanguageItems() {
        for (int i = 0; i < languageViews.length; i++) {
            final View language = languageViews[i];
            // The stagger runs in reverse. With animDuration 300 and 3 rows the step is 100,
            // giving delays 300, 200 and 100, so the bottom row fades first. The integer division
            // truncates the step.
            long delay = (animDuration / languageViews.length) * (languageViews.length - i);
            language.animate().alpha(0f).setStartDelay(delay);
        }
    }

    private void showBackgroundReveal() {
        backgroundImage.setVisibility(View.VISIBLE);
        Animator revealAnimator = createRevealAnimator(true);
        revealAnimator.start();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void fadeInLanguageItems() {
        for (int i = 0; i < languageViews.length; i++) {
            final View language = languageViews[i];
            // The delays rise from the top. With animDuration 300 and 3 rows they are 100, 200 and
            // 300.
            language.animate().alpha(1f).setStartDelay((animDuration / languageViews.length) * (i + 1));
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void languageClick(View view) {
        // The screen finishes only when the fade transition ends, so the chosen row's animation is
        // seen first.
        Transition fadeTransition = TransitionInflater.from(this).inflateTransition(R.transition.fade_item_chosen);
        fadeTransition.addListener(new TransitionEndAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                setResult(RESULT_OK);
                supportFinishAfterTransition();
            }
        });
        // beginDelayedTransition must come before the layout and visibility changes below, so that
        // those changes are animated by the fade transition.
        TransitionManager.beginDelayedTransition(contentRoot, fadeTransition);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The new params are LinearLayout ones, centring the tapped row at its wrapped size.
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);

        // Hiding every other row leaves only the tapped one in view.
        for (View item : languageViews) {
            if (item != view) {
                item.setVisibility(View.INVISIBLE);
            }
        }

        float cornerDist = (float) Math.sqrt(contentRoot.getHeight() * contentRoot.getHeight() + contentRoot.getWidth() * contentRoot.getWidth());
        // The scale grows the image's intrinsic height to the root's diagonal. For a 1080x1920
        // root the diagonal is about 2203, and with an intrinsic height of 500 the scale is about
        // 1101.5 / 250 ≈ 4.4.
        float scale = (cornerDist / 2) / (backgroundImage.getDrawable().getIntrinsicHeight() / 2f);
        Matrix newImageMatrix = new Matrix(backgroundImage.getImageMatrix());
        // The scale is applied on top of the current image matrix, about the view's centre.
        newImageMatrix.postScale(scale, scale, backgroundImage.getWidth() / 2f, backgroundImage.getHeight() / 2f);

        // setImageMatrix only takes effect with the MATRIX scale type.
        backgroundImage.setScaleType(ImageView.ScaleType.MATRIX);
        backgroundImage.setImageMatrix(newImageMatrix);
    }

    @Override
    public void onBackPressed() {
        // Both animations start together. The reveal's start delay orders them so the rows vanish
        // before the background shrinks.
        fadeOutLanguageItems();
        runExitAnimation();
    }
}
