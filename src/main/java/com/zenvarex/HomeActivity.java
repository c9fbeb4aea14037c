/*
 * Builds the home screen, starts MyService, and wires six buttons to their activities. The actor,
 * movie, trailer and wallpaper buttons first call showInterstitial; the ringtone and songs buttons
 * go straight to their screens. One InterstitialAd is created and loaded in onCreate. Its listener
 * shows the ad as soon as a load completes, and showInterstitial either shows a loaded ad or asks
 * for a new one. The options menu adds share and exit items.
 */
package com.zenvarex;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends AppCompatActivity {

    Button actorbutton;
    Button moviebutton;
    Button ringtonebutton;
    Button trailerbutton;
    Button songsbutton;
    Button wallpaperbutton;
    TextView actionbartextview;
    Button lockscreenbutton;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home);
        // This runs on every onCreate. If MyService is already running, Android delivers the call
        // to the same instance's onStart again instead of creating a second service.
        startService(new Intent(this, MyService.class));
        // The ad must exist before loadInterstitial, because loadInterstitial calls loadAd on
        // mInterstitialAd without a null check.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();

        // The default title is replaced by abs_layout. The mytext view lives in that custom view,
        // so it can only be found after setCustomView.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);
        actionbartextview=findViewById(R.id.mytext);

        actorbutton=findViewById(R.id.actorbutton);
        moviebutton=findViewById(R.id.moviebutton);
        ringtonebutton=findViewById(R.id.ringtonebutton);
        trailerbutton=findViewById(R.id.trailerbutton);
        songsbutton=findViewById(R.id.songsbutton);
        wallpaperbutton=findViewById(R.id.wallpaperbutton);


        Typeface typeface=Typeface.createFromAsset(getAssets(),"beyond_wonderland.ttf");
        actionbartextview.setTypeface(typeface);

        actorbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad call does not wait. The next activity starts right after it, whether the
                // ad was shown or a new load was only requested.
                showInterstitial();

                Intent intent=new Intent(HomeActivity.this,ActorActivity.class);
                startActivity(intent);
            }
        });

        moviebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
                Intent intent=new Intent(HomeActivity.this,MovieActivity.class);
                startActivity(intent);
            }
        });

        ringtonebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(HomeActivity.this,RingtoneActivity.class);
                startActivity(intent);
            }
        });

        trailerbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showInterstitial();




                Intent intent=new Intent(HomeActivity.this,TrailerActivity.class);
                startActivity(intent);


            }
        });

        songsbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(HomeActivity.this,SongsActivity.class);
                startActivity(intent);
            }
        });

        wallpaperbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
                Intent intent=new Intent(HomeActivity.this,WallpaperActivity.class);
                startActivity(intent);
            }
        });


    }



    /**
     * The View parameter matches the signature layouts use for onClick handlers. Both methods
     * target the same MyService started in onCreate.
     */
    public void startService(View view){
        startService(new Intent(getBaseContext(),MyService.class));
    }

    public void stopService(View view){
       stopService(new Intent(getBaseContext(),MyService.class));
    }

    /**
     * onAdLoaded calls showInterstitial, so every successful load, including the one started in
     * onCreate, shows the ad at once without waiting for a click. Failure and close do nothing.
     * After an ad has been shown, the next load happens only when a later showInterstitial finds
     * no loaded ad.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }
        });
        return interstitialAd;
    }

    private void showInterstitial() {
        // Show the ad if it's ready, otherwise reload it.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            // Reached right after a load completes, because onAdLoaded routes here while isLoaded
            // is true.
            mInterstitialAd.show();
        } else {
            loadInterstitial();
        }
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Loading is asynchronous; the result arrives later through the AdListener set in
        // newInterstitialAd.
        mInterstitialAd.loadAd(adRequest);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menud, menu);
        final MenuItem shareItem=menu.findItem(R.id.share);
        final MenuItem exitItem=menu.findItem(R.id.exit);

        exitItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // finish closes only this activity. Returning false lets the click continue to the
                // normal menu handling instead of consuming it.
                finish();
                return false;
            }
        });

        shareItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Same share text and intent shape as the share button in Actorwebview.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download this app to get latest movie trailers. I have used this app and it is awesome. You just go to this playstore url and hit install. Get download links in hd and less size. https://play.google.com/store/apps/details?id=com.zenvarex");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                return false;
            }
        });

        // Returning true makes the inflated menu visible.
        return true;
    }
}
