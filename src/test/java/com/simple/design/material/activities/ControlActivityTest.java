/*
 * Tests ControlActivity's hub buttons through Robolectric shadows. Each click's started intent is
 * read back, then the language screen's result is fed in to see whether the activity is recreated.
 */
package com.simple.design.material.activities;

import android.app.Activity;
import android.os.Looper;

import com.simple.design.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ControlActivityTest {

    /** A2: the hub opens both editors and, for a result with a scene transition, the language screen; only RESULT_OK recreates it. */
    @Test
    public void hubOpensEditorsAndLanguage() {
        ActivityController<ControlActivity> controller = Robolectric.buildActivity(ControlActivity.class).setup();
        ControlActivity hub = controller.get();
        hub.findViewById(R.id.portrait_editor).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the latest
        // click's intent.
        assertEquals(LLStickerActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.landscape_editor).performClick();
        assertEquals(LLStickerActivityLandScape.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.language).performClick();
        ShadowActivity.IntentForResult language = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(LanguageActivity.class.getName(), language.intent.getComponent().getClassName());
        // Options are present only when a bundle was passed at start, here one built for a scene
        // transition.
        assertNotNull(language.options);

        // A cancelled result leaves the controller holding the same instance.
        shadowOf(hub).receiveResult(language.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(hub, controller.get());
        // After RESULT_OK the controller holds a new instance, which is how a recreate shows up
        // here.
        shadowOf(hub).receiveResult(language.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(hub, controller.get());
    }
}
