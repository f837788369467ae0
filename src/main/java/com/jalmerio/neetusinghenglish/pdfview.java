/*
 * Displays one PDF asset chosen by the launching intent, with banner and interstitial ads, a
 * bottom bar for bookmarks, night mode and a return to the first page, and a tap on the page that
 * hides or shows that bar. The "name" extra ties these together: it is the asset opened by
 * pdfOpen, the key under which the current page is saved in the "Bookmark_data" preferences, and
 * the key removed by the snackbar's delete action. loadAd starts loading an interstitial once per
 * creation, and onBackPressed shows it on a back press if it has loaded, leaving only after it is
 * dismissed or fails.
 */
package com.jalmerio.neetusinghenglish;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.util.Map;

public class pdfview extends AppCompatActivity {

    PDFView pdfView;
    /**
     * Its handlers keep one of each pair visible, bookmark_it or bookmark_open and nav_night or
     * nav_day, hiding one as they show the other.
     */
    BottomNavigationView bookmarkView;
    AdView adView;
    /**
     * Holds a loaded interstitial until it is shown or fails to show; null means a back press
     * leaves at once.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_pdfview);

        adView = findViewById(R.id.adView);
        // Initialization runs asynchronously and its callback is empty, so the banner request
        // below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        loadAd();




        // Found before pdfOpen, whose tap listener reads this field whenever the user taps the
        // page.
        bookmarkView = findViewById(R.id.bottom_navigation);

        pdfView = findViewById(R.id.pdfviwer);
        pdfView.setVisibility(View.VISIBLE);
        pdfOpen();

        // A saved bookmark is detected only by key presence, so the stored value is not read here;
        // with no entry for this name the bar offers bookmark_it, otherwise bookmark_open.
        String name = getIntent().getStringExtra("name");


        SharedPreferences sharedPreferences = getSharedPreferences("Bookmark_data", Context.MODE_PRIVATE);
        Map<String, ?> data = sharedPreferences.getAll();

        if (data.containsKey(name)) {

            bookmarkView.getMenu().findItem(R.id.bookmark_it).setVisible(false);
            bookmarkView.getMenu().findItem(R.id.bookmark_open).setVisible(true);


        }
        else {
            bookmarkView.getMenu().findItem(R.id.bookmark_it).setVisible(true);
            bookmarkView.getMenu().findItem(R.id.bookmark_open).setVisible(false);

        }



        bookmarkView.setItemIconTintList(null);

        // The listener returns false, so the tapped item is not shown as selected and each item
        // acts as a one-shot button.
        bookmarkView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                String pdfname = getIntent().getStringExtra("name");
                switch (item.getItemId()){

                    case R.id.bookmark_it:

                        bookmarkView.getMenu().findItem(R.id.bookmark_it).setVisible(false);
                        bookmarkView.getMenu().findItem(R.id.bookmark_open).setVisible(true);

                        // Saving overwrites any earlier page for this name, so each document keeps
                        // one bookmark; e.g. reading at page index 12 stores "12" under the asset
                        // name.
                        String pagenumber = String.valueOf(pdfView.getCurrentPage());
                        SharedPreferences sharedPreferences = getSharedPreferences("Bookmark_data",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString(pdfname,pagenumber);
                        // apply writes to disk asynchronously but updates the in-memory
                        // preferences at once, so an immediate bookmark_open already reads the new
                        // page.
                        editor.apply();

                        showSnackbar();


                        break;

                    case R.id.bookmark_open:

                        SharedPreferences sharedPreferences1 = getSharedPreferences("Bookmark_data",Context.MODE_PRIVATE);
                        // The stored string is parsed back to an int, so "12" from the example
                        // above jumps, animated, to page index 12.
                        String pageNo  = sharedPreferences1.getString(pdfname,"null");
                        pdfView.jumpTo(Integer.parseInt(pageNo),true);

                        showSnackbar();

                        break;



                    case R.id.nav_night:
                        pdfView.setNightMode(true);
                        // Jumping to the current page after the mode change keeps the reader on
                        // the same page; nav_day reverses the mode and does the same.
                        pdfView.jumpTo(pdfView.getCurrentPage(), true);
                        bookmarkView.getMenu().findItem(R.id.nav_night).setVisible(false);
                        bookmarkView.getMenu().findItem(R.id.nav_day).setVisible(true);
                        Toast.makeText(getApplicationContext(), "Tap on Screen to hide/show bar", Toast.LENGTH_SHORT).show();

                        break;

                    case R.id.nav_day:
                        pdfView.setNightMode(false);
                        pdfView.jumpTo(pdfView.getCurrentPage(), true);
                        bookmarkView.getMenu().findItem(R.id.nav_night).setVisible(true);
                        bookmarkView.getMenu().findItem(R.id.nav_day).setVisible(false);
                        break;


                    case R.id.nav_index:
                        // Returns to page index 0, the same page that defaultPage opens on.
                        pdfView.jumpTo(0);
                        break;


                }
                return false;
            }
        });
    }



    private void pdfOpen() {

        String name = getIntent().getStringExtra("name");

        // Loaded from the app's assets by the intent's name, starting at page 0 with the password
        // from a string resource; the tap listener switches the bottom bar between VISIBLE and
        // INVISIBLE, which keeps its layout space so the page does not shift.
        pdfView.fromAsset(name)
                .defaultPage(0)
                .password(getString(R.string.jaat))
                .enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(0)
                .fitEachPage(true)
                .onTap(new OnTapListener() {
                    @Override
                    public boolean onTap(MotionEvent e) {
                        if (bookmarkView.getVisibility()==View.VISIBLE)
                            bookmarkView.setVisibility(View.INVISIBLE);


                        else bookmarkView.setVisibility(View.VISIBLE);

                        return false;

                    }
                })
                .load();

    }

    /**
     * Shown after both saving and opening a bookmark; its action deletes this name's entry and
     * swaps the bar back to bookmark_it so the menu again matches the stored data. The intent is
     * held in a final local for the anonymous listener.
     */
    private void showSnackbar() {


        final Intent intent = getIntent();

        // Uses a custom duration of 3000 ms, and anchoring to the bar keeps the snackbar above it
        // rather than over it.
        Snackbar.make(pdfView,"This Page is Bookmarked",3000)
                .setAnchorView(bookmarkView)
                .setAction("Delete Bookmark", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String name = intent.getStringExtra("name");
                        SharedPreferences sharedPreferences1 = getSharedPreferences("Bookmark_data",Context.MODE_PRIVATE);
                        sharedPreferences1.edit().remove(name).apply();
                        bookmarkView.getMenu().findItem(R.id.bookmark_it).setVisible(true);
                        bookmarkView.getMenu().findItem(R.id.bookmark_open).setVisible(false);


                    }
                })
                .setActionTextColor(Color.WHITE)
                .show();
    }

    private void loadAd(){

        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from a string resource; on success the ad is kept and given
        // callbacks that tie it to the back-press flow, and on failure the field stays null so
        // back leaves directly.
        InterstitialAd.load(this,getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                mInterstitialAd = interstitialAd;
                Log.i(String.valueOf(this), "onAdLoaded");

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        // Dismissal calls onBackPressed again. mInterstitialAd was already cleared
                        // when the ad showed, so this second call leaves the activity.
                        onBackPressed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                        mInterstitialAd = null;
                        onBackPressed();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });



            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                Log.i(String.valueOf(this), loadAdError.getMessage());
                mInterstitialAd = null;

            }
        });
    }
    @Override
    public void onBackPressed() {

        // A loaded interstitial is shown first; its dismissal calls back here to leave.
        if (mInterstitialAd != null) {

            mInterstitialAd.show(this);
        } else {
            super.onBackPressed();
        }
    }
}
