/*
 * Pushes the objects kept in the preferences JSON map to the Firebase App Indexing index as
 * Indexable entries. startIndexing enqueues work with no extras. onHandleWork then parses the same
 * "indexObjectMap" string that AddNodeIndexingService writes, builds one Indexable for each
 * non-null entry, and sends them all in a single update call. Nothing is sent when the map is
 * absent or empty, or when it yields no entries.
 */
package com.simple.design.material.indexing;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.google.gson.Gson;
import com.simple.design.material.model.IndexObject;
import com.simple.design.material.model.IndexObjectMap;
import com.simple.design.material.utils2.PrefsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppIndexingObjectService extends JobIntentService {
    public static void startIndexing(Context context) {
        Intent intent = new Intent();
        // JobIntentService expects the same job id for every enqueue of this class. The intent
        // carries nothing because the work reads all of its input from preferences.
        enqueueWork(context, AppIndexingObjectService.class, 92, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        List<Indexable> objectList = new ArrayList<>();

        Gson gson = new Gson();
        IndexObjectMap indexObjectMap = gson.fromJson(PrefsHelper.getString(getApplicationContext(), "indexObjectMap"), IndexObjectMap.class);
        if (indexObjectMap == null || indexObjectMap.getIndexObjectHashMap() == null || indexObjectMap.getIndexObjectHashMap().size() == 0)
            return;
        // The entry is a raw Map.Entry, so each value must be cast to IndexObject before use.
        for (Map.Entry pair : indexObjectMap.getIndexObjectHashMap().entrySet()) {
            if (pair != null && pair.getValue() != null) {
                // One indexable entry per stored object; falls back to the app page when it has no URL
                Indexable.Builder builder = new Indexable.Builder();
                builder.setName(((IndexObject) pair.getValue()).getName() + " Vintage Design ");
                builder.setDescription(((IndexObject) pair.getValue()).getName());
                builder.setUrl(((IndexObject) pair.getValue()).getUrl() != null ? ((IndexObject) pair.getValue()).getUrl() : "https://app.example/vintagedesign/");
                builder.setKeywords("vintage","the alley menu","menu maker","cafe menu","restaurant","vector design");
                objectList.add(builder.build());
            }
        }
        // Skips the update call when every entry was null.
        if (objectList.size() > 0) {
            Indexable[] objectArray = objectList.toArray(new Indexable[objectList.size()]);
            FirebaseAppIndex.getInstance().update(objectArray);
        }
    }
}
