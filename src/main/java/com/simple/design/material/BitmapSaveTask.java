/*
 * Writes a Bitmap to a PNG file in the app's private files directory on a background thread. The
 * three execute arguments are taken by position: the bitmap, a Context, then the file name.
 */
package com.simple.design.material;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapSaveTask extends AsyncTask {
    Bitmap bitmap;
    String fileName;
    Context context;
    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            // A wrong type or a missing argument throws here and is caught below, so no file is
            // written and the task still returns null.
            bitmap = (Bitmap) objects[0];
            context = (Context) objects[1];
            fileName = (String) objects[2];
            File file = new File(context.getFilesDir(), fileName);
            file.createNewFile();

    //write the bytes in file
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // The quality value 100 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
