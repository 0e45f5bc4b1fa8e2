/*
 * Main menu screen that owns the static background music player and the playMusic and playEffect
 * flags that Settings and MainActivity read. checkMusic is set to 1 before Settings opens, so
 * onPause and onStop leave the music playing; onPostResume sets it back to 0 and restarts the
 * music when playMusic is true. A banner ad is requested in onCreate.
 */
package com.galvolix.dev.reaktor;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Menu extends AppCompatActivity {

    public static MediaPlayer menuSong;

    public static boolean playMusic = true;
    public static boolean playEffect = true;
    // 1 while the settings screen is open, so the menu music keeps playing
    public static int checkMusic = 0;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        mAdView.loadAd(adRequest);

        // A new player is made each time the menu is created and replaces the static reference,
        // after the old one is released.
        if (menuSong != null) menuSong.release();
        menuSong = MediaPlayer.create(this, R.raw.menu);
        menuSong.start();
        menuSong.setLooping(true);

    }

    public void novaIgra(View v){
        Intent i = new Intent(getBaseContext(), MainActivity.class);
        startActivity(i);
    }


    public void podesavanje(View v){
        checkMusic = 1;
        Intent i = new Intent(getBaseContext(), Settings.class);
        startActivity(i);

    }

    @Override
    protected void onPostResume(){
        super.onPostResume();
        // This runs on every return to the menu, whether from Settings, from Winner, or from the
        // background, so the music resumes each time when playMusic is true.
        checkMusic = 0;
        if(playMusic){
            menuSong.start();
        }

    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
        // Ending the process means every static field, such as the scores and the sound flags,
        // starts from its initial value on the next launch.
        System.exit(1);
    }

    @Override
    protected void onStop(){
        super.onStop();
        if(checkMusic == 0)menuSong.pause();
    }


    @Override
    protected void onPause(){
        super.onPause();
        if(checkMusic == 0)menuSong.pause();
    }

}
