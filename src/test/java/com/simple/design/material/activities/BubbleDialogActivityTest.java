/*
 * Drives BubbleDialogActivity directly. The tests set the text field and the font spinner, tap a
 * preview or OK, and check the finishing activity's result code together with its currentFont and
 * bubbleText extras.
 */
package com.simple.design.material.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.simple.design.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BubbleDialogActivityTest {

    /** E1: type a text, choose a font, tap a preview: result 4 with that font and the text. */
    @Test
    public void previewTapReturnsFontAndText() {
        BubbleDialogActivity bubble = Robolectric.buildActivity(BubbleDialogActivity.class).setup().get();
        ((TextView) bubble.findViewById(R.id.text_input)).setText("Happy day");
        ((Spinner) bubble.findViewById(R.id.spinner_fonts)).setSelection(4);
        // Spinner position 4 is expected to be Augusta, so reordering the list changes the
        // asserted path; idling lets posted work from the text and selection changes run before
        // the tap.
        shadowOf(Looper.getMainLooper()).idle();
        bubble.findViewById(R.id.text_one).performClick();
        assertResult(bubble, "fonts/Augusta.ttf", "Happy day");
    }

    /** The list holds 17 fonts, each an asset; the shadow preview returns the typed text too; OK closes with no result. */
    @Test
    public void fontsExistShadowPreviewReturnsTextOkCancels() throws Exception {
        BubbleDialogActivity bubble = Robolectric.buildActivity(BubbleDialogActivity.class).setup().get();
        Spinner fonts = bubble.findViewById(R.id.spinner_fonts);
        // 17 is tied to the font list, so adding or removing a font changes this count.
        assertEquals(17, fonts.getCount());
        for (int i = 0; i < fonts.getCount(); i++) {
            // Each item name maps to fonts/<name>.ttf, and open throws for a missing asset, which
            // fails the test.
            bubble.getAssets().open("fonts/" + fonts.getItemAtPosition(i) + ".ttf").close();
        }
        ((TextView) bubble.findViewById(R.id.text_input)).setText("Hi");
        bubble.findViewById(R.id.text_one_s).performClick();
        // With no selection made, the font at position 0 is the one expected.
        assertResult(bubble, "fonts/" + fonts.getItemAtPosition(0) + ".ttf", "Hi");

        // A fresh activity, so the earlier result doesn't carry over.
        bubble = Robolectric.buildActivity(BubbleDialogActivity.class).setup().get();
        bubble.findViewById(R.id.btnOk).performClick();
        assertTrue(bubble.isFinishing());
        // OK finishes with RESULT_CANCELED, so the caller gets no text.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(bubble).getResultCode());
    }

    private static void assertResult(BubbleDialogActivity bubble, String font, String text) {
        // One second of looper time lets a delayed finish run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(bubble.isFinishing());
        // 4 is the result code expected for a chosen preview, not RESULT_OK.
        assertEquals(4, shadowOf(bubble).getResultCode());
        Intent data = shadowOf(bubble).getResultIntent();
        assertEquals(font, data.getStringExtra("currentFont"));
        assertEquals(text, data.getStringExtra("bubbleText"));
    }
}
