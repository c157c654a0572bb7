/*
 * In the background, collects absolute paths of every entry in one folder under three roots in
 * turn: public Pictures storage, the app's internal files directory and the app's external cache
 * directory. The folder name depends on which activity class the constructor's context is; any
 * other context leaves it empty. Paths from all roots go into one list, and onPostExecute hands
 * that list to the Callback on the main thread with a success flag of true even if a scan threw.
 */
package com.simple.design.material.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.simple.design.material.activities.KKStickerActivity;
import com.simple.design.material.activities.LLStickerActivity;
import com.simple.design.material.activities.LLStickerActivityLandScape;
import com.simple.design.material.utils2.AppLogger;

import java.io.File;
import java.util.ArrayList;

public class StickerLoadTask extends AsyncTask<Object, Void, ArrayList>
{
    Callback listener;
    String folderName = "";
    Context context;

    public StickerLoadTask(Callback listener, Context context)
    {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected ArrayList<String> doInBackground(Object... voids)
    {
        ArrayList<String> listStickerPaths = new ArrayList<>();
        // folderName is a field set here, so the finally block below reads the same value.
        if (context instanceof LLStickerActivity || context instanceof KKStickerActivity)
        {
            folderName = "Vintage_Design";
        } else if (context instanceof LLStickerActivityLandScape)
        {
            folderName = "Vintage_Design_Landscape";
        }
        try
        {
            // A missing folder or a plain file is skipped without error; entries come in listFiles
            // order, which is unsorted and may include subdirectories.
            String cachePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + folderName;
            File file = new File(cachePath);
            if (file.exists() && file.isDirectory())
            {
                if (file.listFiles() != null && file.listFiles().length > 0)
                {
                    for (int i = 0; i < file.listFiles().length; i++)
                    {
                        listStickerPaths.add(file.listFiles()[i].getAbsolutePath());
                    }
                }
            }
            // Internal-storage paths follow the Pictures paths in the list; the same name in both
            // roots gives two entries.
            cachePath = context.getFilesDir().getAbsolutePath() + "/" + folderName;
            file = new File(cachePath);
            if (file.exists() && file.isDirectory())
            {
                if (file.listFiles() != null && file.listFiles().length > 0)
                {
                    for (int i = 0; i < file.listFiles().length; i++)
                    {
                        listStickerPaths.add(file.listFiles()[i].getAbsolutePath());
                    }
                }
            }
        } catch (Exception e)
        {
            AppLogger.getInstance().logWarning(getClass(), e.getMessage());
            e.printStackTrace();
        } finally
        {
            // Runs in finally, so the external cache folder is scanned even when an earlier scan
            // threw. Without external storage there is no such folder.
            File externalCache = context.getExternalCacheDir();
            File file = new File(externalCache, folderName);
            // new File(null, name) becomes a relative path, so the null check is what keeps that
            // path from being scanned when there is no external cache.
            if (externalCache != null && file.exists() && file.isDirectory())
            {
                if (file.listFiles() != null && file.listFiles().length > 0)
                {
                    for (int i = 0; i < file.listFiles().length; i++)
                    {
                        listStickerPaths.add(file.listFiles()[i].getAbsolutePath());
                    }
                }
            }
        }

        // When nothing is found the caller gets an empty list, not null.
        return listStickerPaths;
    }

    /**
     * Implemented by the caller and called once per run of the task, after the background work
     * ends.
     */
    public interface Callback
    {
        void onStickersLoaded(boolean isSuccess, ArrayList<String> listStickerPaths);
    }

    @Override
    protected void onPostExecute(ArrayList listStickerPaths)
    {
        super.onPostExecute(listStickerPaths);

        listener.onStickersLoaded(true, listStickerPaths);

    }
}
