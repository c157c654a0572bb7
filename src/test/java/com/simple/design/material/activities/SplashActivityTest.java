/*
 * Launches SplashActivity under Robolectric and checks when it hands over to ControlActivity:
 * after the countdown for an ordinary user, after consent that comes late, at once for a
 * subscriber, and without a crash when a day pass was active at startup. Time is moved forward
 * with idleFor on the main looper. assertControlStarted takes the next started activity and checks
 * its class.
 */
package com.simple.design.material.activities;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.ump.UserMessagingPlatform;
import com.simple.design.material.R;
import com.simple.design.material.VintageApplication;
import com.simple.design.material.utils2.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** A1: the countdown adds its dots, then ControlActivity opens. */
    @Test
    public void launchReachesControlAfterCountdown() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds in, the timer text already starts with dots and nothing has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(((TextView) splash.findViewById(R.id.timer)).getText().toString().startsWith("..."));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Eight more seconds, eleven in all, cover the rest of the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertControlStarted(splash);
    }

    /** A1: consent given only after the countdown and the ad have ended still opens ControlActivity. */
    @Test
    public void lateConsentStillReachesControl() {
        // This is set before launch, so consent is pending from onCreate on. Eleven seconds then
        // pass without a hand-over until dismissForm.
        UserMessagingPlatform.requireForm();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(shadowOf(splash).getNextStartedActivity());
        UserMessagingPlatform.dismissForm();
        assertControlStarted(splash);
    }

    /** A1: a subscriber goes straight to ControlActivity. */
    @Test
    public void subscriberSkipsCountdown() {
        PrefsHelper.putInt(RuntimeEnvironment.getApplication(), "subscription_type", 3);
        // The 80L keeps the product a long: 80 days is 6,912,000,000 ms, which is more than
        // Integer.MAX_VALUE, so int arithmetic would overflow.
        PrefsHelper.putLong(RuntimeEnvironment.getApplication(), "subscription_time", System.currentTimeMillis() - 80L * 24 * 3600 * 1000);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No idleFor runs before this check, so the hand-over must come without any countdown time
        // passing.
        assertControlStarted(splash);
    }

    /** A1: with only a day pass active when the app started, the countdown still ends in ControlActivity. */
    @Test
    @Config(application = DayPassApplication.class)
    public void dayPassStartDoesNotCrash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertControlStarted(splash);
    }

    /**
     * getNextStartedActivity gives null when nothing was started, so a missing hand-over fails
     * here with a NullPointerException.
     */
    private static void assertControlStarted(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ControlActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Writes the day-pass preferences before super.onCreate, so the application's own startup
     * already finds a pass that began one second ago.
     */
    public static class DayPassApplication extends VintageApplication {
        @Override
        public void onCreate() {
            PrefsHelper.putInt(this, "subscription_type_day", 11);
            PrefsHelper.putLong(this, "subscription_time_day", System.currentTimeMillis() - 1000);
            super.onCreate();
        }
    }
}
