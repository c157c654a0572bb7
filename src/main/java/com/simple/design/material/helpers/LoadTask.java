/*
 * Runs a ContextLoader off the main thread and hands its result to a ResultCallback on the main
 * thread after completion.
 */
package com.simple.design.material.helpers;

import android.content.Context;
import android.os.AsyncTask;

public class LoadTask<T,V> extends AsyncTask<Object,T,V> {
    public interface ContextLoader <T>
    {
        T create(Context context);
    }

    public interface ResultCallback<T>
    {
        void onResult(T result);
    }

    ResultCallback<V> callback;
    @Override
    protected V doInBackground(Object... objects) {
        // execute needs exactly this argument order: Context, ContextLoader, ResultCallback. A
        // null callback skips delivery.
        Context context = (Context)objects[0];
        ContextLoader<V> loader = (ContextLoader<V>)objects[1];
        V value = loader.create(context);
        callback = (ResultCallback<V>)objects[2];
        return value;
    }

    @Override
    protected void onPostExecute(V item) {
        super.onPostExecute(item);
        if(callback!=null)
            callback.onResult(item);
    }
}
