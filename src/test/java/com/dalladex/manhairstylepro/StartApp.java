/*
 * Starts the app as a phone would, in Robolectric with native graphics, and saves what its first
 * window shows. It sets up the host, takes the activity class from the package's launch intent,
 * builds and resumes that activity, then lets 5 s of main-looper time pass. It prints the resumed
 * activity, and any activity started on top of it, and draws the window's decor view into
 * target/start.png before tearing the host down.
 */
package com.dalladex.manhairstylepro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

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

/** The README's start command: launches the launcher activity as a phone does and saves a picture of its window. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Host.setUp();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is read from the launch intent's component, so the run follows whichever
        // activity the manifest marks as launcher.
        Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
        // Runs every main-looper task due within 5 s, such as a splash screen's delayed start of
        // the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("Resumed: " + activity.getClass().getName());
        // peek leaves the intent queued, unlike get.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) System.out.println("Started on top: " + next.getComponent().getClassName());
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a width or height of 0, which a window that was never laid
        // out would give, so each is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A path relative to the working directory the tests run in.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window picture: " + png.getAbsolutePath());
        Host.tearDown();
    }
}
