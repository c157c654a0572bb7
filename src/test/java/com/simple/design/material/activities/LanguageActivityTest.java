/*
 * Drives the language picker under Robolectric: it is reached from ControlActivity's language
 * button, where a language is chosen or read from the current locale. The stored "lang_cr" key is
 * then checked against the flag, the check marks and the locale of activities built later. KEYS
 * and VIEWS are parallel tables, so the key at index i belongs to the row, check and flag in
 * VIEWS[i], and the tests rely on that order. Resource qualifiers set through RuntimeEnvironment
 * act as the system language that each newly built activity starts from.
 */
package com.simple.design.material.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.simple.design.material.R;
import com.simple.design.material.utils2.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    /**
     * Order matters: index 0 must stay English, since the loop below starts at 1 and treats row 0
     * as the fallback whose check must be hidden.
     */
    private static final String[] KEYS = {"en", "vi", "hi", "ko", "es", "pt", "ar", "fr", "ms", "bn", "ru", "zh", "in", "ja", "de", "th", "it"};
    /** Per key: its row, its check mark and its flag. */
    private static final int[][] VIEWS = {
            {R.id.uk_area, R.id.uk_check, R.drawable.us}, {R.id.vn_area, R.id.vn_check, R.drawable.vn},
            {R.id.india_area, R.id.in_check, R.drawable.ic_india}, {R.id.korea_area, R.id.korea_check, R.drawable.kr},
            {R.id.spain_area, R.id.spain_check, R.drawable.spain}, {R.id.portugal_area, R.id.portugal_check, R.drawable.portugal},
            {R.id.arabic_area, R.id.arabic_check, R.drawable.saudi_arabia}, {R.id.french_area, R.id.french_check, R.drawable.france},
            {R.id.malaysia_area, R.id.malaysia_check, R.drawable.malaysia}, {R.id.bangladesh_area, R.id.bangladesh_check, R.drawable.bangladesh},
            {R.id.russian_area, R.id.russian_check, R.drawable.russian}, {R.id.china_area, R.id.china_check, R.drawable.china},
            {R.id.indo_area, R.id.indo_check, R.drawable.ic_indonesia}, {R.id.japan_area, R.id.japan_check, R.drawable.ic_japan},
            {R.id.germany_area, R.id.germany_check, R.drawable.ic_germany}, {R.id.thailand_area, R.id.thailand_check, R.drawable.ic_thailand},
            {R.id.italy_area, R.id.italy_check, R.drawable.ic_italy}};

    /**
     * Preferences written by the activity through PrefsHelper are read back through this
     * application context.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** A5: opened from the hub it shows the current flag; a tap stores and marks the language and returns RESULT_OK; the hub and both editors open in it. */
    @Test
    public void chosenLanguageReturnsOkAndEditorsUseIt() {
        ControlActivity hub = Robolectric.buildActivity(ControlActivity.class).setup().get();
        hub.findViewById(R.id.language).performClick();
        // The hub starts the picker for a result, so the test takes that intent and its options
        // and builds the picker from them, as the system would.
        ShadowActivity.IntentForResult started = shadowOf(hub).getNextStartedActivityForResult();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, started.intent, started.options).setup().get();
        // With no stored choice and the default English qualifier, the picker starts on the US
        // flag.
        assertFlag(language, R.drawable.us);

        language.findViewById(R.id.french_area).performClick();
        assertEquals(View.VISIBLE, language.findViewById(R.id.french_check).getVisibility());
        // The picker finishes after a delay, so the main looper is run one second forward before
        // finishing and the result code are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(language.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(language).getResultCode());
        assertEquals("fr", PrefsHelper.getString(app, "lang_cr"));
        RuntimeEnvironment.setQualifiers("en"); // as after a restart: the system language again
        Robolectric.buildActivity(ControlActivity.class).setup();   // the hub applies it, so the screen keeps it
        // This picker is built with no intent and English qualifiers, so the French flag can only
        // come from the stored key that the hub applied.
        assertFlag(Robolectric.buildActivity(LanguageActivity.class).setup().get(), R.drawable.france);
        // Both editor orientations must report French as the first locale of their configuration,
        // not only the picker.
        assertEquals("fr", Robolectric.buildActivity(LLStickerActivity.class).setup().get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("fr", Robolectric.buildActivity(LLStickerActivityLandScape.class).setup().get().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** Opening shows the current language's flag and check and stores its key; an unknown language shows the US flag and English, storing nothing. */
    @Test
    public void openingFollowsCurrentLanguage() {
        // Swedish has no row, so it exercises the fallback: US flag, English check, and an empty
        // stored key.
        RuntimeEnvironment.setQualifiers("sv");
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertFlag(language, R.drawable.us);
        assertEquals(View.VISIBLE, language.findViewById(R.id.uk_check).getVisibility());
        assertEquals("", PrefsHelper.getString(app, "lang_cr"));
        // Starts at 1 because row 0 is the English fallback, whose check must be hidden for every
        // other language.
        for (int i = 1; i < KEYS.length; i++) {
            if (KEYS[i].equals("in")) {
                continue; // the host JDK (17+) names Indonesian "id"; Android's Locale keeps "in"
            }
            RuntimeEnvironment.setQualifiers(KEYS[i]);
            language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
            // For example, i = 7 sets qualifiers to "fr" and expects the France flag, french_check
            // visible and "fr" stored.
            assertFlag(language, VIEWS[i][2]);
            assertEquals(KEYS[i], View.VISIBLE, language.findViewById(VIEWS[i][1]).getVisibility());
            assertEquals(View.INVISIBLE, language.findViewById(R.id.uk_check).getVisibility());
            assertEquals(KEYS[i], PrefsHelper.getString(app, "lang_cr"));
        }
    }

    /**
     * The content shows when the hub's shared-element enter transition ends. Robolectric never runs
     * that transition (its activity launch drops the options' SceneTransitionInfo), so the test runs
     * the window's own transition. Back then closes the screen after the reverse reveal.
     */
    @Test
    public void enterTransitionEndRevealsContentAndBackCloses() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        View background = language.findViewById(R.id.background);
        assertEquals(View.INVISIBLE, background.getVisibility());
        ViewGroup root = language.findViewById(R.id.content_root);
        // Runs the window's shared-element enter transition on the content root; requestLayout
        // gives it a layout pass to animate, and idling lets it end so that its end listener
        // reveals the content.
        TransitionManager.beginDelayedTransition(root, language.getWindow().getSharedElementEnterTransition());
        root.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, background.getVisibility());
        // Full alpha shows the language area has finished fading in, not only that the background
        // became visible.
        assertEquals(1f, language.findViewById(R.id.language_area).getAlpha(), 0f);

        // Back plays the reverse reveal first; the screen is finishing only after the looper has
        // run past it, with the background hidden again.
        language.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(language.isFinishing());
        assertEquals(View.INVISIBLE, background.getVisibility());
    }

    /**
     * Compares the change button's top compound drawable (index 1 in left, top, right, bottom
     * order) with the expected flag by constant state, since separate getDrawable calls return
     * different objects; the flag's resource entry name is the failure message.
     */
    private static void assertFlag(Activity language, int flag) {
        assertEquals(language.getResources().getResourceEntryName(flag), language.getResources().getDrawable(flag).getConstantState(),
                ((TextView) language.findViewById(R.id.change_lang_btn)).getCompoundDrawables()[1].getConstantState());
    }
}
