/*
 * Lets the user pick two, three or four players and opens the matching name-entry screen. onCreate
 * builds a full-screen layout, starts background music, loads a banner ad and wires the Back and
 * Play buttons, and setImage then sizes those buttons. Because onPause always calls finish, this
 * screen never stays on the back stack, so both btnBack and the system back key start MainActivity
 * afresh rather than returning to it.
 */
package com.pelleno.ahmad.nayavyapar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Register extends AppCompatActivity {

    Context context = this;
    Button btnPlay,btnBack;
    RadioButton rdb2Players,rdb3Players,rdb4Players;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, so the no-title and full-screen
        // settings come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_register);
        Sound.playsoundbg();
        showads(); // banner ads

        btnBack = (Button)findViewById(R.id.btnBack);
        btnPlay = (Button)findViewById(R.id.btnPlay);

        rdb2Players = (RadioButton)findViewById(R.id.rdb2);
        rdb3Players = (RadioButton)findViewById(R.id.rdb3);
        rdb4Players = (RadioButton)findViewById(R.id.rdb4);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.pausesoundbg();
                Sound.playsoundclick();
                startActivity(new Intent(context,MainActivity.class));
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.pausesoundbg();
                Sound.playsoundclick();

                // If no radio button is checked, a toast is shown, the music goes on and the screen
                // stays open.
                if (rdb2Players.isChecked()) {
                    startActivity(new Intent(context,Register2Player.class));
                } else if (rdb3Players.isChecked()) {
                    startActivity(new Intent(context,Register3Player.class));
                } else if (rdb4Players.isChecked()) {
                    startActivity(new Intent(context,Register4Player.class));
                } else {
                    Toast.makeText(context, "Please Select No Of Players", Toast.LENGTH_LONG).show();
                    Sound.playsoundbg();
                }
            }
        });
        setImage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

    // Back Pressed Button
    @Override
    public void onBackPressed() {
        Sound.pausesoundbg();
        Sound.playsoundclick();
        // super.onBackPressed is not called; starting MainActivity replaces the default finish,
        // and onPause then ends this screen.
        startActivity(new Intent(context,MainActivity.class));
    }

    // Set Image And Size Of Buttons
    public void setImage() {

        // Sizes come from an Optimizer built from the default display; Play gets twice Back's
        // width input (300 against 150) with the same height input.
        Optimizer optimizer = new Optimizer(context,getWindowManager().getDefaultDisplay());
        btnPlay.getLayoutParams().width = optimizer.getX(300);
        btnPlay.getLayoutParams().height = optimizer.getY(150);

        btnBack.getLayoutParams().width = optimizer.getX(150);
        btnBack.getLayoutParams().height = optimizer.getY(150);

    }

    /**
     * Has the single-View signature Android needs for a layout onClick attribute; nothing in this
     * class calls it, and it only plays the click sound.
     */
    public void sound(View v) {

        Sound.playsoundclick();
    }

    public void showads() {
        // MobileAds is initialised with the app id held in MainActivity before the adRegister
        // banner loads a default request.
        MobileAds.initialize(this, MainActivity.admobAppid);
        AdView ad = (AdView) findViewById(R.id.adRegister);
        AdRequest adr = new AdRequest.Builder().build();
        ad.loadAd(adr);
    }
}
