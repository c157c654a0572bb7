/*
 * Reads the saved index map from preferences as Gson JSON, turns each non-null entry into an
 * Indexable with a fixed keyword set, and sends them all to the given FirebaseAppIndex in a single
 * update call.
 */
package com.simple.design.material.indexing;

import android.content.Context;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.google.gson.Gson;
import com.simple.design.material.model.IndexObject;
import com.simple.design.material.model.IndexObjectMap;
import com.simple.design.material.utils2.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts every object stored under "indexObjectMap" into the given app index.
 */
public class StickerIndexHelper {
    public static void updateIndex(Context context, FirebaseAppIndex firebaseAppIndex) {
        // PrefsHelper.getString gives an empty string when the key is absent, and Gson returns
        // null for empty input, which the next check catches.
        IndexObjectMap indexObjectMap = new Gson().fromJson(PrefsHelper.getString(context, "indexObjectMap"), IndexObjectMap.class);
        if (indexObjectMap == null || indexObjectMap.getIndexObjectHashMap() == null)
            return;
        List<Indexable> objectList = new ArrayList<>();
        for (IndexObject indexObject : indexObjectMap.getIndexObjectHashMap().values()) {
            if (indexObject != null) {
                // The name gets a fixed suffix, and an entry without a url gets a fixed fallback
                // url, so every Indexable carries one.
                objectList.add(new Indexable.Builder()
                        .setName(indexObject.getName() + " Vintage Design ")
                        .setDescription(indexObject.getName())
                        .setUrl(indexObject.getUrl() != null ? indexObject.getUrl() : "https://app.example/vintagedesign/")
                        .setKeywords("vintage", "the alley menu", "menu maker", "cafe menu", "restaurant", "vector design")
                        .build());
            }
        }
        // With no usable entries, no update is sent at all.
        if (objectList.size() > 0) {
            firebaseAppIndex.update(objectList.toArray(new Indexable[objectList.size()]));
        }
    }
}
