/*
 * Walks the app's chain of screens inside one Robolectric test. It starts the launcher activity,
 * lets the main looper run, saves a PNG of the window, lets the looper run again, then follows the
 * activity that screen started. The walk stops after ten screens or when a screen starts nothing.
 * Shared state is only the intent carried from one pass to the next.
 */
package com.simple.design.material;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way the launcher does (mvn test -Dtest=StartApp): the launcher intent's
 * activity, then every activity each one starts, letting the clock run 11 s on each, with a
 * screenshot of each screen in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Runs the androidx-startup initializers before any activity is built, as the manifest
        // provider would in a real process.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.simple.design.material.androidx-startup");
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Null when the package has no launcher activity, in which case the loop never runs.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // n numbers the screenshots and caps the walk at ten screens, so a cycle of screens can't
        // loop forever.
        for (int n = 1; intent != null && n <= 10; n++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup moves the activity through create, start, resume and visible, so the decor
            // view is attached and sized before it is drawn.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // The 5 s before the screenshot lets posted and delayed work settle the screen; the 6
            // s after gives later posts, such as a delayed start of the next screen, time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            save(activity.getWindow().getDecorView(), new File(dir, n + "-" + screen.getSimpleName() + ".png"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            // Reads the next activity this screen started from its shadow; null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void save(View view, File file) throws Exception {
        // createBitmap throws for a zero width or height, so this needs the view to have been laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + file);
    }
}
