/*
 * Records a named object in a JSON map kept in preferences, so a later indexing pass can read it.
 * Callers use indexNode, which hands the object to this service in an intent. On a worker thread,
 * onHandleIntent reads the stored map, adds or replaces the entry under the object's name, and
 * writes the whole map back as JSON.
 */
package com.simple.design.material.indexing;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.simple.design.material.model.IndexObject;
import com.simple.design.material.model.IndexObjectMap;
import com.simple.design.material.utils2.PrefsHelper;

import java.util.HashMap;

public class AddNodeIndexingService extends IntentService {
    public AddNodeIndexingService() {
        super("AddNodeIndexingService");
    }

    public static void indexNode(Context context, IndexObject indexObject) {
        Intent intent = new Intent(context, AddNodeIndexingService.class);
        intent.putExtra("indexObject", indexObject);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null)
            return;
        IndexObject indexObject = intent.getParcelableExtra("indexObject");
        Gson gson = new Gson();
        // When nothing usable is stored, Gson returns null, and a fresh empty map is built below.
        IndexObjectMap indexObjectMap = gson.fromJson(PrefsHelper.getString(getApplicationContext(), "indexObjectMap"), IndexObjectMap.class);
        if (indexObjectMap == null) {
            indexObjectMap = new IndexObjectMap();
            indexObjectMap.setIndexObjectHashMap(new HashMap<String, IndexObject>());
        }
        if (indexObject != null) {
            // Entries are keyed by name, so a second object with the same name replaces the first.
            indexObjectMap.getIndexObjectHashMap().put(indexObject.getName(), indexObject);
            String jsonMap = gson.toJson(indexObjectMap);
            PrefsHelper.putString(getApplicationContext(), "indexObjectMap", jsonMap);
        }
    }
}
