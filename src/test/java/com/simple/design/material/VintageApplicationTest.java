package com.simple.design.material;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import org.robolectric.RuntimeEnvironment;

import com.simple.design.material.activities.ControlActivity;
import com.simple.design.material.utils2.AppConstants;
import com.simple.design.material.utils2.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VintageApplicationTest {

    /** A3: coming to the foreground asks for an app-open ad (the stand-in serves none). */
    @Test
    public void foregroundAsksForAppOpenAd() {
        comeToForeground();
        assertEquals(1, ShadowLog.getLogsForTag("AppOpenAd").size());
    }

    /** A3: a subscriber gets no app-open ad step. */
    @Test
    public void foregroundSkipsAdForSubscriber() {
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), AppConstants.alreadyPurchaseKey, true);
        comeToForeground();
        assertTrue(ShadowLog.getLogsForTag("AppOpenAd").isEmpty());
    }

    /** The application observes a process lifecycle; here one the test owns moves it to the foreground. */
    private static void comeToForeground() {
        Robolectric.buildActivity(ControlActivity.class).setup();
        LifecycleOwner process = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        ((LifecycleRegistry) process.getLifecycle()).addObserver((VintageApplication) RuntimeEnvironment.getApplication());
        ((LifecycleRegistry) process.getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
    }
}
