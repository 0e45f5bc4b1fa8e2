/*
 * End screen. The background shows player 1 as the winner when ply1 equals END and player 2
 * otherwise; check starts this screen only when a score equals END, so the else case means ply2
 * reached it. The screen then requests an interstitial ad and shows it once it has loaded. Both
 * the return button and Back bring the existing Menu to the front, finishing the game screens
 * above it.
 */
package com.galvolix.dev.reaktor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Winner extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner);

       RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_winner);

        if(MainActivity.ply1 == MainActivity.END){
            layout.setBackground(getResources().getDrawable(R.drawable.pobednik_igrac1));
        }else{
            layout.setBackground(getResources().getDrawable(R.drawable.pobednik_igrac2));
        }

        try {
            // Blocks the UI thread for one second before the ad is requested; an interruption is
            // printed and the screen carries on.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });

    }

    public void vratiMeni(View v){
        Intent i = new Intent(getBaseContext(), Menu.class);
        // CLEAR_TOP finishes the activities above Menu, and SINGLE_TOP reuses that Menu instance
        // instead of creating a new one. Menu.onCreate, and the new music player it would make,
        // are skipped; onPostResume restarts the music.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // Returns to the Menu below, closing the game screens that the back stack still holds.
        Intent i = new Intent(this, Menu.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }
}
