/*
 * Checks the application's foreground step. Each test brings ControlActivity up the way a fresh
 * process would, then counts log lines under the AppOpenAd tag: one for a normal user and none
 * once the purchase flag is set. comeToForeground clears the static process lifecycle owner and
 * startup initializer before it runs the startup provider again. The After method then returns the
 * process to the background so the next test starts from there.
 */
package com.simple.design.material;

import android.os.Looper;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import org.robolectric.RuntimeEnvironment;

import com.simple.design.material.activities.ControlActivity;
import com.simple.design.material.utils2.AppConstants;
import com.simple.design.material.utils2.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VintageApplicationTest {
    /**
     * Kept so the After method can pause, stop and destroy the same activity.
     */
    private ActivityController<ControlActivity> foreground;

    /** A3: coming to the foreground asks for an app-open ad (the stand-in serves none). */
    @Test
    public void foregroundAsksForAppOpenAd() {
        comeToForeground();
        assertEquals(1, ShadowLog.getLogsForTag("AppOpenAd").size());
    }

    /** A3: a subscriber gets no app-open ad step. */
    @Test
    public void foregroundSkipsAdForSubscriber() {
        // Written before the activity starts so the flag is already in place when the foreground
        // event is delivered.
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), AppConstants.alreadyPurchaseKey, true);
        comeToForeground();
        assertTrue(ShadowLog.getLogsForTag("AppOpenAd").isEmpty());
    }

    /**
     * As the app is joined: androidx-startup attaches ProcessLifecycleOwner to the application, and
     * the owner delivers ON_START when an activity comes to the foreground. Owner and initializer are
     * static, so first this drops what earlier tests' applications left in them.
     */
    private void comeToForeground() {
        // The cast to LifecycleRegistry gives access to its observer map.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Removes every observer except the current application, so applications from earlier
        // tests don't also react to ON_START and add log lines.
        for (Map.Entry<LifecycleObserver, ?> observer : ReflectionHelpers.<Iterable<Map.Entry<LifecycleObserver, ?>>>getField(process, "observerMap")) {
            if (observer.getKey() != RuntimeEnvironment.getApplication()) process.removeObserver(observer.getKey());
        }
        // Clearing the singleton makes the next line run the initializers again instead of reusing
        // the instance from an earlier test.
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.simple.design.material.androidx-startup");
        // setup resumes the activity, which is what moves the process owner to started.
        foreground = Robolectric.buildActivity(ControlActivity.class).setup();
    }

    /** Back to the background (the owner sends ON_STOP 700 ms after the last pause), so later applications start behind it. */
    @After
    public void leaveForeground() {
        foreground.pause().stop().destroy();
        // One second of looper time lets the delayed stop run before the next test begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
