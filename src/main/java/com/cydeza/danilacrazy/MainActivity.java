/*
 * Runs one screen that shows interstitial ads and plays a sound clip. onCreate starts loading an
 * ad and shows it as soon as it arrives, then points mInt at a fresh ad loading in the background.
 * The back button and the crazy handler show that ad only once it has loaded; otherwise they show
 * a snackbar asking the user to wait. After a shown ad is closed, they load another one. The
 * privacy handler opens a web page in whatever app can view it.
 */
package com.cydeza.danilacrazy;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;

public class MainActivity extends AppCompatActivity {
    MediaPlayer mPlayer;
    /**
     * Current interstitial. It is replaced with a new instance after each ad is shown or closed,
     * so it never refers to an ad already on screen.
     */
    private InterstitialAd mInt;
    /**
     * Holds the activity for the anonymous listeners, where this would mean the listener and not
     * the activity.
     */
    Context context;
    private static final String AD = "ca-app-pub-0000000000000000/0000000000";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context=this;
        mInt = new InterstitialAd(this);
        mInt.setAdUnitId(AD);
        mInt.loadAd(new AdRequest.Builder().build());
        mInt.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInt = new InterstitialAd(context);
                mInt.setAdUnitId(AD);
                AdRequest adRequest = new AdRequest.Builder().build();
                mInt.loadAd(adRequest);
            }
        });
        // The first ad is shown right after it loads. mInt then gets a new ad with no listener,
        // which waits for a button or back press to be shown.
        mInt.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInt.show();
                mInt = new InterstitialAd(context);
                mInt.setAdUnitId(AD);
                AdRequest adRequest = new AdRequest.Builder().build();
                mInt.loadAd(adRequest);
            }
        });


    }

    @Override
    public void onBackPressed() {

        if (mInt.isLoaded()) {
            mInt.show();
            // Set after show(). The close callback arrives later on the main thread, so it is not
            // missed. After closing, a new ad starts loading.
            mInt.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInt = new InterstitialAd(context);
                    mInt.setAdUnitId(AD);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInt.loadAd(adRequest);
                }
            });
            // The screen is left only after an ad was shown; while no ad is loaded, the back press
            // is held and the user stays here.
            super.onBackPressed();
        } else {

                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Погоди тут пока. Реклама еще загружается походу ", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorAccent));
                snackbar.show();

        }
    }
    public void privacy(View view) {
        Uri address = Uri.parse("https://app.example/privacy-policy/");
        Intent openlinkIntent = new Intent(Intent.ACTION_VIEW, address);
        // resolveActivity returns null when no installed app handles the link, so startActivity is
        // skipped rather than throwing ActivityNotFoundException.
        if (openlinkIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(openlinkIntent);
        } else {
            Log.d("Intent", "Не получается обработать намерение!");
        }
    }



    public void crazy(View v) {

        if (mInt.isLoaded()) {
            mInt.show();
            mInt.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // An interstitial is shown only once, so a new instance is built and loaded
                    // for the next tap.
                    mInt = new InterstitialAd(context);
                    mInt.setAdUnitId(AD);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInt.loadAd(adRequest);
                }
            });
        } else {

            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Погоди тут пока. Реклама еще загружается походу ", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorAccent));
            snackbar.show();

        }

        // The sound plays whether or not an ad was shown. Each tap creates a new player and
        // overwrites mPlayer, and the completion listener releases each player when its clip ends.
        mPlayer = MediaPlayer.create(this, R.raw.cr);
        mPlayer.setOnCompletionListener(MediaPlayer::release);
        mPlayer.start();
    }

}
