/*
 * Checks the app-indexing services end to end. AddNodeIndexingService stores IndexObjects in the
 * indexObjectMap preference. AppIndexingObjectService, which is scheduled as a job, and
 * AppIndexingStickerService each copy the stored objects into FirebaseAppIndex. The services are
 * run by hand, because Robolectric only records started services, and the index is read through
 * reflection. clearIndex empties it before each test, because it belongs to a singleton.
 */
package com.simple.design.material.indexing;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.simple.design.material.model.IndexObject;
import com.simple.design.material.utils2.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppIndexingTest {

    /**
     * This is the key the index uses for Cafe, the object stored with a null url, as the first
     * test's key set shows.
     */
    private static final String APP_PAGE = "https://app.example/vintagedesign/";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clearIndex() throws Exception {
        index().clear();
    }

    /** E4: indexNode stores objects (a later one of the same name replaces the earlier); startIndexing's job pushes them to the app index. */
    @Test
    public void storedObjectsReachAppIndex() throws Exception {
        // Worked case: there are three stores, two of them named Menu, so only menu2 survives;
        // Cafe has no url.
        store(new IndexObject("Menu", "https://app.example/menu"), new IndexObject("Cafe", null), new IndexObject("Menu", "https://app.example/menu2"));
        assertTrue(PrefsHelper.getString(app, "indexObjectMap").contains("Cafe"));

        AppIndexingObjectService.startIndexing(app);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // startIndexing only schedules the work; the pending job with id 92 must name
        // AppIndexingObjectService.
        assertEquals(AppIndexingObjectService.class.getName(), shadowOf(jobs).getPendingJob(92).getService().getClassName());
        // The scheduler does not run the job here, so onHandleWork is called directly on a created
        // service.
        Robolectric.buildService(AppIndexingObjectService.class).create().get().onHandleWork(new Intent());
        // The expected keys are menu2 for Menu, which replaced menu, and APP_PAGE for Cafe.
        assertEquals(new HashSet<>(Arrays.asList("https://app.example/menu2", APP_PAGE)), index().keySet());
    }

    /** AppIndexingStickerService pushes the stored objects too; with nothing stored neither service touches the index. */
    @Test
    public void stickerServicePushesStoredObjectsAndEmptyStoreLeavesIndex() throws Exception {
        // Nothing is stored yet, so both services run over an empty store.
        Robolectric.buildService(AppIndexingObjectService.class).create().get().onHandleWork(new Intent());
        Robolectric.buildIntentService(AppIndexingStickerService.class, new Intent()).create().handleIntent();
        assertTrue(index().isEmpty());

        store(new IndexObject("Sticker", "https://app.example/sticker"));
        // Once one object is stored, the sticker service alone pushes it, keyed by its url.
        Robolectric.buildIntentService(AppIndexingStickerService.class, new Intent()).create().handleIntent();
        assertEquals(new HashSet<>(Arrays.asList("https://app.example/sticker")), index().keySet());
    }

    /** Runs AddNodeIndexingService.indexNode for each object, then the service on each intent it started. */
    private void store(IndexObject... objects) {
        for (IndexObject object : objects) {
            AddNodeIndexingService.indexNode(app, object);
            // indexNode only starts the service. The recorded intent is taken and handled
            // synchronously, so the store is written before the next object.
            Intent started = shadowOf(app).getNextStartedService();
            Robolectric.buildIntentService(AddNodeIndexingService.class, started).create().handleIntent();
        }
    }

    /** The stand-in's on-device index (url -> entry). */
    @SuppressWarnings("unchecked")
    private static Map<String, ?> index() throws Exception {
        // The field is private and is opened by reflection. The map returned is the live index, so
        // clearIndex's clear() resets it for the next test.
        Field index = FirebaseAppIndex.class.getDeclaredField("index");
        index.setAccessible(true);
        return (Map<String, ?>) index.get(FirebaseAppIndex.getInstance());
    }
}
