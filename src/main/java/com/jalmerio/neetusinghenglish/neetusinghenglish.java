/*
 * Shows a home screen of 24 chapter cards with a toolbar and navigation drawer, and opens the
 * reader activity for whichever card is tapped. onCreate finds each card, registers this activity
 * as the one click listener for all of them, then wires the toolbar to the drawer. onClick maps
 * the tapped card's view id to a chapter string resource and passes that string to pdfview under
 * the "name" extra. Drawer menu taps go to onNavigationItemSelected, which builds an outside
 * intent for sharing, store pages, email or a web page, and back first closes an open drawer
 * before leaving.
 */
package com.jalmerio.neetusinghenglish;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * One object serves as both the drawer menu listener and the click listener of every chapter card,
 * so both switches tell sources apart only by id.
 */
public class neetusinghenglish extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener ,View.OnClickListener{

    /**
     * Found in onCreate; onBackPressed checks it to decide whether back closes the drawer or
     * leaves the activity.
     */
    DrawerLayout drawerLayout;
    NavigationView navigationView;

    /**
     * The numbers in these field names are one-based while the layout ids are zero-based, so
     * chapterN holds the card with id cardView(N-1), e.g. chapter10 is cardView9.
     */
    CardView chapter1,chapter2,chapter3,chapter4,chapter5,chapter6,chapter7,chapter8,chapter9,chapter10;
    CardView chapter11,chapter12,chapter13,chapter14,chapter15,chapter16,chapter17,chapter18,chapter19,chapter20;
    CardView chapter21,chapter22,chapter23,chapter24;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_englishneetu_singh);
        // Fetched first because both setSupportActionBar and the drawer toggle below need it.
        Toolbar toolbar= findViewById(R.id.toolbar);


        drawerLayout = findViewById(R.id.soldrawer);
        navigationView = findViewById(R.id.nav_view);

        //chapter lists
        chapter1=findViewById(R.id.cardView0);
        chapter2=findViewById(R.id.cardView1);
        chapter3=findViewById(R.id.cardView2);
        chapter4=findViewById(R.id.cardView3);
        chapter5=findViewById(R.id.cardView4);
        chapter6=findViewById(R.id.cardView5);
        chapter7=findViewById(R.id.cardView6);
        chapter8=findViewById(R.id.cardView7);
        chapter9=findViewById(R.id.cardView8);
        chapter10=findViewById(R.id.cardView9);
        chapter11=findViewById(R.id.cardView10);
        chapter12=findViewById(R.id.cardView11);
        chapter13=findViewById(R.id.cardView12);
        chapter14=findViewById(R.id.cardView13);
        chapter15=findViewById(R.id.cardView14);
        chapter16=findViewById(R.id.cardView15);
        chapter17=findViewById(R.id.cardView16);
        chapter18=findViewById(R.id.cardView17);
        chapter19=findViewById(R.id.cardView18);
        chapter20=findViewById(R.id.cardView19);
        chapter21=findViewById(R.id.cardView20);
        chapter22=findViewById(R.id.cardView21);
        chapter23=findViewById(R.id.cardView22);
        chapter24=findViewById(R.id.cardView23);

        //set on clicklistener
        chapter1.setOnClickListener(this);
        chapter2.setOnClickListener(this);
        chapter3.setOnClickListener(this);
        chapter4.setOnClickListener(this);
        chapter5.setOnClickListener(this);
        chapter6.setOnClickListener(this);
        chapter7.setOnClickListener(this);
        chapter8.setOnClickListener(this);
        chapter9.setOnClickListener(this);
        chapter10.setOnClickListener(this);
        chapter11.setOnClickListener(this);
        chapter12.setOnClickListener(this);
        chapter13.setOnClickListener(this);
        chapter14.setOnClickListener(this);
        chapter15.setOnClickListener(this);
        chapter16.setOnClickListener(this);
        chapter17.setOnClickListener(this);
        chapter18.setOnClickListener(this);
        chapter19.setOnClickListener(this);
        chapter20.setOnClickListener(this);
        chapter21.setOnClickListener(this);
        chapter22.setOnClickListener(this);
        chapter23.setOnClickListener(this);
        chapter24.setOnClickListener(this);




        //setup toolbar and action bar
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar has just
        // installed it.
        getSupportActionBar().setTitle("Neetu Singh English Book");

        //bring navigation view
        navigationView.bringToFront();
        // The toggle puts the menu icon in the toolbar and opens or closes the drawer; the two
        // strings are accessibility descriptions for the open and closed states.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        // As a drawer listener the toggle's icon follows the drawer as it slides; syncState then
        // makes the icon match the drawer's current state.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // A null tint list makes the menu icons draw in their own colors instead of one shared
        // tint.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);

    }



    @Override
    public void onBackPressed() {
        // When the drawer is open on the start edge, back only closes it, so a second press is
        // needed to leave the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        Intent intent;
        switch (item.getItemId()){
            case R.id.nav_share:
                // The share text goes through a chooser, which always has an activity to display,
                // so no resolve check is made for this case.
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Get Neetu Singh English Book  https://play.google.com/store/apps/details?id=com.jalmerio.neetusinghenglish");
                intent.setType("text/plain");

                startActivity(Intent.createChooser(intent, "Share via"));
                break;

            case R.id.nav_rate:
                // resolveActivity returns null when no installed app can open the URL; skipping
                // startActivity then avoids an ActivityNotFoundException and the tap does nothing.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.jalmerio.neetusinghenglish"));
                if(intent.resolveActivity(getPackageManager())!=null)
                    startActivity(intent);
                break;
            // Opens the developer's store listing of other apps, again only if some app can handle
            // it.
            case R.id.nav_other:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                if(intent.resolveActivity(getPackageManager())!=null)
                    startActivity(intent);
                break;
            case R.id.nav_contact:
                // SENDTO needs the mailto data set below; the subject extra fills the email's
                // subject line.
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto: support@mail.example")); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_SUBJECT, "Neetu Singh English Book");
                if(intent.resolveActivity(getPackageManager())!=null)
                    startActivity(intent);
                break;
            // Opens the privacy policy page in whatever app handles web links.
            case R.id.nav_privacy:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sites.google.com/view/neetu-singh-english/home"));
                if(intent.resolveActivity(getPackageManager())!=null)
                    startActivity(intent);
                break;
            // Points to the store page of a second package, guarded by the same resolve check.
            case R.id.nav_solution:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.jalmerio.neetusinghenglishvolume2"));
                if(intent.resolveActivity(getPackageManager())!=null)
                    startActivity(intent);
                break;

        }
        return true;

    }
    @Override
    public void onClick(View v) {

        Intent intent;

        switch (v.getId()) {

            // Card ids are zero-based and chapter strings one-based: cardView0 opens chapter1 and
            // cardView23 opens chapter24. A tap on any other view matches no case and is ignored.
            case R.id.cardView0:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter1));
                startActivity(intent);

                break;
            case R.id.cardView1:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter2));
                startActivity(intent);
                break;
            case R.id.cardView2:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter3));
                startActivity(intent);
                break;
            case R.id.cardView3:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter4));
                startActivity(intent);
                break;
            case R.id.cardView4:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter5));
                startActivity(intent);
                break;
            case R.id.cardView5:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter6));
                startActivity(intent);
                break;
            case R.id.cardView6:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter7));
                startActivity(intent);
                break;
            case R.id.cardView7:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter8));
                startActivity(intent);
                break;
            case R.id.cardView8:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter9));
                startActivity(intent);
                break;
            case R.id.cardView9:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter10));
                startActivity(intent);
                break;
            case R.id.cardView10:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter11));
                startActivity(intent);
                break;
            case R.id.cardView11:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter12));
                startActivity(intent);
                break;
            case R.id.cardView12:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter13));
                startActivity(intent);
                break;
            case R.id.cardView13:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter14));
                startActivity(intent);
                break;
            case R.id.cardView14:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter15));
                startActivity(intent);
                break;
            case R.id.cardView15:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter16));
                startActivity(intent);
                break;
            case R.id.cardView16:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter17));
                startActivity(intent);
                break;
            case R.id.cardView17:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter18));
                startActivity(intent);
                break;
            case R.id.cardView18:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter19));
                startActivity(intent);
                break;
            case R.id.cardView19:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter20));
                startActivity(intent);
                break;
            case R.id.cardView20:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter21));
                startActivity(intent);
                break;
            case R.id.cardView21:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter22));
                startActivity(intent);
                break;
            case R.id.cardView22:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter23));
                startActivity(intent);
                break;
            case R.id.cardView23:
                intent = new Intent(this, pdfview.class);
                intent.putExtra("name",getString(R.string.chapter24));
                startActivity(intent);
                break;

        }
    }
}
