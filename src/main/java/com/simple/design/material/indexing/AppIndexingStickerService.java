/*
 * Refreshes the sticker entries in the Firebase App Indexing index on a worker thread. It passes
 * the application context and the shared FirebaseAppIndex instance to
 * StickerIndexHelper.updateIndex and does not read the incoming intent.
 */
package com.simple.design.material.indexing;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.appindexing.FirebaseAppIndex;

public class AppIndexingStickerService extends IntentService {
    public AppIndexingStickerService() {
        super("AppIndexingStickerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        StickerIndexHelper.updateIndex(context, FirebaseAppIndex.getInstance());
    }
}
