/*
 * Shows two checkboxes tied to Menu.playMusic and Menu.playEffect: onCreate sets the boxes from
 * the flags, and each handler writes the flag back from its box. The music handler also starts or
 * pauses Menu.menuSong directly, so Menu must have created that player first. Menu sets checkMusic
 * before opening this screen, so the music keeps playing here.
 */
package com.galvolix.dev.reaktor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Settings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        CheckBox muzika1 = (CheckBox) findViewById(R.id.checkBox1);
        CheckBox btnEffect = (CheckBox) findViewById(R.id.checkBox2);

        AdView mAdView = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        mAdView.loadAd(adRequest);

        if(Menu.playMusic){
            muzika1.setChecked(true);
        }else{
            muzika1.setChecked(false);
        }

        if(Menu.playEffect){
            btnEffect.setChecked(true);
        }else{
            btnEffect.setChecked(false);
        }

    }

    public void menuMusic (View v){
        CheckBox muzika1 = (CheckBox) findViewById(R.id.checkBox1);
        // A click toggles a CheckBox before its click handler runs, so isChecked already holds the
        // new choice.
        if(muzika1.isChecked()){
            Menu.menuSong.start();
            Menu.playMusic = true;
        }else{
            Menu.menuSong.pause();
            Menu.playMusic = false;
        }
    }

    public void btnEffect(View v){
        CheckBox btnEffect = (CheckBox) findViewById(R.id.checkBox2);
        if(btnEffect.isChecked()){
            Menu.playEffect = true;
        }else{
            Menu.playEffect = false;
        }
    }


}
