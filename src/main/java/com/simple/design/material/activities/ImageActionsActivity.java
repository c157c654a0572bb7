/*
 * Base activity that provides the calls the image detail dialog makes on its host. exportDesign
 * and loadDesign only send an analytics event named after the design. shareImage opens ShareDialog
 * for a path. shareTo builds the actual send intent through a FileProvider and sends it either to
 * one named app or through the system chooser.
 */
package com.simple.design.material.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.simple.design.material.dialogs.ShareDialog;

import java.io.File;

/**
 * What the image detail dialog asks of its host: export a saved design, load it back, and share
 * the saved image.
 */
public abstract class ImageActionsActivity extends AppCompatActivity {

    /**
     * Exports the design saved under name. The editors do the export; here the request is only
     * logged as an event.
     */
    public void exportDesign(String name, Bundle extra) {
        // The design name becomes the event name, so it has to meet Firebase's event naming rules
        // for the event to be recorded.
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(name, extra);
    }

    /**
     * Loads the design saved under name, or the one in extra when it is given. The editors do the
     * loading; here the request is only logged as an event.
     */
    public void loadDesign(String name, Bundle extra) {
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(name, extra);
    }

    public void shareImage(String path) {
        ShareDialog.newInstance(path).show(getSupportFragmentManager(), "Share Dialog");
    }

    /**
     * Sends the image at path to the app with the given package, or to any app when it is null.
     */
    void shareTo(String path, String targetPackage) {
        // The authority has to match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException. Other apps receive a content URI instead of a raw file path.
        Uri uri = FileProvider.getUriForFile(this, "com.simple.design.material.provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content URI without any storage
        // permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (targetPackage == null) {
            // With no package named, the chooser lists every app that accepts a JPEG image.
            startActivity(Intent.createChooser(intent, "Share Your Design !"));
            return;
        }
        intent.setPackage(targetPackage);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "The app is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
