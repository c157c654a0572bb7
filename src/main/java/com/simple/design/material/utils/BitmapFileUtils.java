/*
 * Writes bitmaps as JPEG files in a directory built from a base path and folder name.
 * saveImageToStorage asks createFile for a fresh empty file and then compresses the bitmap into
 * it; scaleBitmap is a separate resizing helper. Failures are logged or printed, not thrown.
 */
package com.simple.design.material.utils;

import android.graphics.Bitmap;

import com.simple.design.material.utils2.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapFileUtils
{
    public static File createFile(String appPackageName, String folder, String fileName)
    {
        File mediaStorageDir = new File(appPackageName + "/" + folder);
        // mkdirs also returns false when the directory already exists, so this log line appears on
        // repeat calls too, not only on failure.
        if (!mediaStorageDir.mkdirs())
        {
            AppLogger.getInstance().logInfo(BitmapFileUtils.class, "Directory not created 1");
        }

        File storageDir = new File(appPackageName + "/" + folder + "/" + fileName);
        File output;
        try
        {
            // createNewFile returns false if the file already exists; deleting and recreating it
            // leaves an empty file, so earlier contents are replaced.
            if (!storageDir.createNewFile())
            {
                storageDir.delete();
                storageDir.createNewFile();
            }
            output = storageDir;
        } catch (IOException e)
        {
            e.printStackTrace();
            output = storageDir;
        }
        return output;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight)
    {
        // Width and height are set independently, so the aspect ratio is not kept; true turns on
        // filtering for smoother scaling.
        return Bitmap.createScaledBitmap(bitmap, wantedWidth, wantedHeight, true);
    }

    public static void saveImageToStorage(Bitmap bitmap, String appPackageName, String folder, String imageName, int quality)
    {
        try
        {
            // The .jpg extension is appended here, so imageName is passed without one.
            File storageDir = createFile(appPackageName, folder, imageName + ".jpg");
            try (OutputStream stream = new FileOutputStream(storageDir))
            {
                // quality is the JPEG quality from 0 to 100; try-with-resources closes the stream
                // after the flush.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                stream.flush();
            }
        } catch (Throwable e)
        {
            AppLogger.getInstance().logWarning(BitmapFileUtils.class, "saveImageToInternalStorage" + e.getMessage());
        }
    }
}
