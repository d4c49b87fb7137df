/*
 * Shows a splash screen that creates the shared Sound players, applies the saved music setting and
 * plays a quack. At 1600 ms it swaps to a second quack, and at 3570 ms it opens MainActivity. All
 * delayed steps run through one Handler, which is cleared when the activity is destroyed.
 */
package com.pelleno.ahmad.nayavyapar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public class Start_Screen extends AppCompatActivity {
    // Holds the splash's delayed steps, so that leaving the splash early can drop them.
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start__screen);
        try {
            // After 3570 ms the splash hands over to MainActivity and closes itself. This is posted
            // first, so a failure while setting up sound cannot keep the splash open.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }, 3570);

            // Must come before setSound and the quack, which use the static players this creates.
            new Sound(getApplicationContext());
            setSound();
            Sound.playsoundquack();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Stops the first quack so the second player's copy can play from the start.
                    Sound.mpquack.stop();
                    Sound.playsoundquack1();
                }
            }, 1600);

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void setSound() {
        try {
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("Sound", Context.MODE_PRIVATE);
            // A missing "Music" entry means first launch; it is stored as "on", and commit writes
            // it before returning. Any value other than "on" or "off" leaves soundon unchanged.
            String song = prefs.getString("Music", null);
            if (song == null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("Music", "on");
                Sound.changesoundon(true);
                // changesoundon(true) has just started the background loop; stopping it keeps the
                // splash to the quack sounds.
                Sound.mpbg.stop();
                editor.commit();
            } else if (song.equals("on")) {
                Sound.changesoundon(true);
                Sound.mpbg.stop();
            } else if (song.equals("off")) {
                Sound.changesoundon(false);
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
