/*
 * Robolectric tests of the PDF reader activity, opened by tapping chapter 5's card so the reader
 * gets the same intent the home screen sends. The AsyncTask executor is swapped for a paused one,
 * and open() runs its queued decoding and then idles the main looper, so the three-page document
 * is loaded before any test asserts. The tests tap bottom-bar items and then check which menu
 * items are visible, the current page, pixel colours, the snackbar and toast texts, and bookmarks.
 * Bookmarks live in the "Bookmark_data" preferences, keyed by PDF file name.
 */
package com.jalmerio.neetusinghenglish;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.stream.Collectors;

/** Jobs of the reader, started as the home screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * Tasks handed to AsyncTask wait here until runAll() executes them on the test thread.
     */
    private final PausedExecutorService decoder = new PausedExecutorService();
    private pdfview reader;
    private PDFView pdf;
    private BottomNavigationView bar;

    /** Taps chapter 5's card on the home screen and opens the reader it starts. */
    @Before
    public void open() {
        neetusinghenglish home = Robolectric.buildActivity(neetusinghenglish.class).setup().get();
        home.findViewById(home.getResources().getIdentifier("cardView4", "id", home.getPackageName())).performClick();
        // Installed before the reader is built so that tasks queued during its setup are held
        // rather than run elsewhere.
        ShadowPausedAsyncTask.overrideExecutor(decoder);
        // The intent the card started becomes the reader's launching intent, carrying name
        // chapter5.pdf.
        reader = Robolectric.buildActivity(pdfview.class, shadowOf(home).getNextStartedActivity()).setup().get();
        decoder.runAll();
        // Delivers, on the main looper, the results that the decoding posted back.
        idle();
        pdf = reader.findViewById(R.id.pdfviwer);
        bar = reader.findViewById(R.id.bottom_navigation);
    }

    private void idle() {
        // Moves the paused main looper's clock on 1 s, running every task due by then, such as
        // layout passes, animations and snackbar display.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void tap(int item) {
        // Clicking the item's view fires the bar's selection listener as a user tap would.
        bar.findViewById(item).performClick();
        idle();
    }

    private boolean shown(int item) {
        // Checks the menu item's visibility flag, which the reader switches to swap bookmark and
        // day/night actions.
        return bar.getMenu().findItem(item).isVisible();
    }

    private SharedPreferences bookmarks() {
        // Uses the same file name and private mode as the reader, so both read the same store.
        return reader.getSharedPreferences("Bookmark_data", Context.MODE_PRIVATE);
    }

    @Test
    public void readsTheChapterAndATapTogglesTheBar() {
        // chapter5.pdf holds three pages, indices 0 to 2.
        assertEquals(3, pdf.getPageCount());
        // The first tap hides the bar as INVISIBLE rather than GONE, and the second shows it
        // again.
        for (int visibility : new int[] {View.INVISIBLE, View.VISIBLE}) {
            long now = SystemClock.uptimeMillis();
            pdf.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
            // A down and an up 50 ms apart at the same point form a single tap.
            pdf.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
            idle();
            assertEquals(visibility, bar.getVisibility());
        }
    }

    @Test
    public void bookmarkStoresTheCurrentPage() {
        assertTrue(shown(R.id.bookmark_it));
        pdf.jumpTo(2);
        tap(R.id.bookmark_it);
        // The page is stored as a string, here "2" for index 2.
        assertEquals("2", bookmarks().getString("chapter5.pdf", null));
        assertFalse(shown(R.id.bookmark_it));
        assertTrue(shown(R.id.bookmark_open));
        assertTrue(((TextView) reader.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString().contains("Bookmarked"));
    }

    @Test
    public void reopenedChapterJumpsToItsBookmark() {
        pdf.jumpTo(2);
        tap(R.id.bookmark_it);
        // Preferences outlive the finished reader within a test, so the reader that open() builds
        // next finds the saved bookmark.
        reader.finish();
        open();
        assertTrue(shown(R.id.bookmark_open));
        assertFalse(shown(R.id.bookmark_it));
        // Reopening starts at the first page; only the bookmark_open action jumps to the saved
        // page.
        assertEquals(0, pdf.getCurrentPage());
        tap(R.id.bookmark_open);
        assertEquals(2, pdf.getCurrentPage());
    }

    @Test
    public void snackbarActionDeletesTheBookmark() {
        tap(R.id.bookmark_it);
        // The snackbar shown after bookmarking offers an action that removes the entry and swaps
        // the menu items back.
        reader.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertNull(bookmarks().getString("chapter5.pdf", null));
        assertTrue(shown(R.id.bookmark_it));
        assertFalse(shown(R.id.bookmark_open));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nightModeDarkensThePagesAndDayUndoesIt() {
        tap(R.id.nav_night);
        assertEquals(Color.BLACK, centre());
        assertEquals("Tap on Screen to hide/show bar", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.id.nav_day));
        assertFalse(shown(R.id.nav_night));
        tap(R.id.nav_day);
        assertEquals(Color.WHITE, centre());
        assertTrue(shown(R.id.nav_night));
        assertFalse(shown(R.id.nav_day));
    }

    private int centre() {
        // Draws the PDF view into an off-screen bitmap and samples its middle pixel, which must
        // lie on a page for the colour checks to hold.
        Bitmap bitmap = Bitmap.createBitmap(pdf.getWidth(), pdf.getHeight(), Bitmap.Config.ARGB_8888);
        pdf.draw(new Canvas(bitmap));
        return bitmap.getPixel(pdf.getWidth() / 2, pdf.getHeight() / 2);
    }

    @Test
    public void indexGoesBackToTheFirstPage() {
        pdf.jumpTo(2);
        tap(R.id.nav_index);
        assertEquals(0, pdf.getCurrentPage());
    }

    @Test
    public void bannerShowsAnAd() {
        assertEquals("Ad", ((TextView) reader.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void backLeavesThroughTheInterstitialOnce() {
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
        // Exactly these two messages, in order, show the interstitial was shown once and then
        // dismissed before the reader finished.
        assertEquals("[The ad was shown., The ad was dismissed.]",
                ShadowLog.getLogsForTag("TAG").stream().map(log -> log.msg).collect(Collectors.toList()).toString());
    }
}
