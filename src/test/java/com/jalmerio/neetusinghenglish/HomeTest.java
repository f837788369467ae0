/*
 * Robolectric tests of the launcher activity, which each test gets freshly built through its full
 * lifecycle. The tests drive the screen the way a user would: clicking cards, picking drawer menu
 * items and pressing back. They then read each started intent from the activity's shadow, so no
 * real activity is launched. Links and mail only start once install() has registered a fake app
 * that answers them, which lets each test check behaviour both without and with a handler.
 */
package com.jalmerio.neetusinghenglish;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;


/** Jobs of the home screen, through the launcher activity as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The app's own Play Store page. Share and rate are checked against it, and so is the second
     * volume, whose link is this string with "volume2" appended directly.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.jalmerio.neetusinghenglish";

    private neetusinghenglish home;
    /**
     * Records every intent the activity starts. getNextStartedActivity takes them off one at a
     * time and gives null once none remain.
     */
    private ShadowActivity shadow;

    @Before
    public void start() {
        // setup() drives the activity through create, start and resume and makes it visible, so
        // its views are laid out and isShown can be true.
        home = Robolectric.buildActivity(neetusinghenglish.class).setup().get();
        shadow = shadowOf(home);
    }

    /**
     * Looks the card up by resource name at run time, counting from 0, so card(4) needs an id
     * named cardView4. An unknown name gives id 0, findViewById then gives null, and the caller
     * fails with a NullPointerException.
     */
    private View card(int n) {
        return home.findViewById(home.getResources().getIdentifier("cardView" + n, "id", home.getPackageName()));
    }

    /**
     * Runs the item's action through the menu as if it were picked, reaching the activity's
     * navigation handling without opening the drawer.
     */
    private void select(int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    /** Lets an app on the device answer intents of this action and scheme. */
    private void install(String action, String scheme) {
        // A made-up app that only has to exist in the shadow package manager so the filter below
        // has an activity to belong to.
        ComponentName app = new ComponentName("other.app", "other.app.Main");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        // Resolution limited to default activities only accepts filters that carry
        // CATEGORY_DEFAULT, so without it the fake app would not count as an answer.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    @Test
    public void startShowsTitleCardsAndDrawerToggle() {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertEquals("Neetu Singh English Book", toolbar.getTitle());
        assertNotNull(toolbar.getNavigationIcon());
        // Cards run from index 0 to 23, and isShown also requires every parent to be visible.
        for (int n = 0; n < 24; n++) {
            assertTrue(card(n).isShown());
        }
    }

    @Test
    public void eachCardOpensItsChapterPdf() throws Exception {
        for (int n = 0; n < 24; n++) {
            card(n).performClick();
            // Reading the intent right after each click keeps the queue in step with n.
            Intent started = shadow.getNextStartedActivity();
            assertEquals(pdfview.class.getName(), started.getComponent().getClassName());
            String name = started.getStringExtra("name");
            // Card n opens chapter n+1; for example, cardView4 gives chapter5.pdf.
            assertEquals("chapter" + (n + 1) + ".pdf", name);
            // Opening the asset proves the named file is bundled, since a missing one throws
            // IOException and fails the test.
            home.getAssets().open(name).close();
        }
    }

    @Test
    public void shareOffersTheStoreLinkThroughAChooser() {
        select(R.id.nav_share);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The real send intent travels inside the chooser as a parcelable extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the end of the text is fixed, so any message before the link may change.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
    }

    @Test
    public void linksOpenOnlyWhenAnAppResolvesThem() {
        int[] items = {R.id.nav_rate, R.id.nav_other, R.id.nav_privacy, R.id.nav_solution};
        String[] urls = {STORE, "https://play.google.com/store/apps/developer?id=Sample+Studio",
                "https://sites.google.com/view/neetu-singh-english/home", STORE + "volume2"};
        // With no app able to view https, every item must start nothing.
        for (int item : items) {
            select(item);
            assertNull(shadow.getNextStartedActivity());
        }
        // One https VIEW handler is enough for all four links to resolve.
        install(Intent.ACTION_VIEW, "https");
        // items and urls are parallel arrays, so their orders must match.
        for (int i = 0; i < items.length; i++) {
            select(items[i]);
            Intent view = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
        }
    }

    @Test
    public void contactMailsOnlyWhenAMailAppResolvesIt() {
        select(R.id.nav_contact);
        assertNull(shadow.getNextStartedActivity());
        install(Intent.ACTION_SENDTO, "mailto");
        select(R.id.nav_contact);
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The mail subject is the same text as the toolbar title.
        assertEquals("Neetu Singh English Book", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backClosesTheOpenDrawerBeforeLeaving() {
        DrawerLayout drawer = home.findViewById(R.id.soldrawer);
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        // Closing is animated. Each pass advances the main looper 50 ms and lets computeScroll
        // move the settling drawer, up to 20 passes (1 s), stopping early once it is shut.
        for (int i = 0; i < 20 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the drawer, so the activity is still running here.
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
