/*
 * Robolectric run that saves screenshots rather than asserting. It builds the launcher activity
 * and writes its window to a PNG. If the chapter property is set, it also clicks that chapter's
 * card, builds the reader from the started intent, runs the queued decoding, idles the main looper
 * and writes a second PNG.
 */
package com.jalmerio.neetusinghenglish;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start, not a test (Robolectric hosts the app): mvn -B test -Dtest=Start [-Dchapter=N] runs
 * the launcher activity into target/home.png and, given N, the reader that card N opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws IOException {
        PausedExecutorService decoder = new PausedExecutorService();
        // Set before any activity is built, so the reader's decoding waits until runAll().
        ShadowPausedAsyncTask.overrideExecutor(decoder);
        Activity home = Robolectric.buildActivity(neetusinghenglish.class).setup().get();
        screen(home, "home");
        String chapter = System.getProperty("chapter");
        if (chapter == null) {
            return;
        }
        // Chapter 1 maps to cardView0. A non-numeric value throws NumberFormatException, and a
        // chapter with no card gives a null view and a NullPointerException.
        String card = "cardView" + (Integer.parseInt(chapter) - 1);
        home.findViewById(home.getResources().getIdentifier(card, "id", home.getPackageName())).performClick();
        Activity reader = Robolectric.buildActivity(pdfview.class, shadowOf(home).getNextStartedActivity()).setup().get();
        decoder.runAll();
        // One second of looper time lets the decoded pages and layout settle before drawing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen(reader, "chapter" + chapter);
    }

    private static void screen(Activity activity, String name) throws IOException {
        View view = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws if the decor view has zero width or height, so the activity
        // must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must exist or
        // FileOutputStream throws.
        String file = "target/" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file);
    }
}
