/*
 * Runs the fullscreen main menu: onCreate seeds the database, loads a banner ad, restores the
 * music setting from the "Music" key of the "Sound" preferences, sizes the four buttons through
 * Optimizer and wires their clicks. Play pauses background music and opens Register. The help
 * button shows a DFHTW dialog. Exit asks for confirmation before ending the process, and the sound
 * button flips the stored value between "on" and "off" and passes it to Sound. The activity
 * finishes itself in onPause, so every return to the menu builds it again from onCreate.
 */
package com.pelleno.ahmad.nayavyapar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    Context context;
    SharedPreferences sharedPreferences;
    Button btnPlay,btnHTW,btnExit,btnSound;
    /**
     * Application id handed to MobileAds.initialize in showads.
     */
    static String admobAppid = "ca-app-pub-0000000000000000~0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Window features must be requested before setContentView, and the views looked up below
        // only exist once the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        insertData();
        showads();
        // This must be assigned before setSound and before any press of the sound button reads it.
        sharedPreferences = getApplicationContext().getSharedPreferences("Sound",Context.MODE_PRIVATE);
        // LogManager.c gets the application context before creator() is called.
        LogManager.c = getApplicationContext();
        LogManager.creator();
        // The Sound object is built before setSound and the click handlers call Sound's static
        // methods.
        new Sound(this);
        btnPlay = (Button)findViewById(R.id.btnPlay);
        btnSound = (Button)findViewById(R.id.btnSound);
        btnHTW = (Button)findViewById(R.id.btnHTW);
        btnExit = (Button)findViewById(R.id.btnExit);
        setSound();
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Background music is paused before Register starts; onPause then finishes this
                // menu.
                Sound.pausesoundbg();
                Sound.playsoundclick();
                context.startActivity(new Intent(context,Register.class));
            }
        });
        btnHTW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.playsoundclick();
                DFHTW dfhtw = new DFHTW();
                // Optimizer scales design pixels to the screen, so 1344 on a 1280-pixel-wide
                // display gives 1280*1344/1920 = 896.
                dfhtw.setX(new Optimizer(context,getWindowManager().getDefaultDisplay()).getX(1344));
                dfhtw.setOptimizer(new Optimizer(context,getWindowManager().getDefaultDisplay()));
                dfhtw.show(getFragmentManager(),"How To Play");
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.playsoundclick();
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setMessage("Are you sure want to exit?");
                // "No" is the positive button and only plays the click, while "Yes" sits on the
                // negative button and carries the exit.
                alertDialog.setPositiveButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Sound.playsoundclick();
                    }
                });
                alertDialog.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Sound.playsoundclick();
                        finish();
                        // finish() closes the activity and System.exit(0) then ends the whole
                        // process.
                        System.exit(0);
                    }
                });
                alertDialog.create().show();
            }
        });
        btnSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Only an exact "on" turns music off; any other stored string, including
                    // "off", turns it on and starts the background track. A missing key makes
                    // equals throw, and the empty catch then leaves everything unchanged; setSound
                    // writes "on" on first run, so the key is normally present.
                    if(sharedPreferences.getString("Music",null).equals("on")){
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("Music","off");
                        // commit() writes synchronously, so the new value is stored before Sound
                        // is switched.
                        edit.commit();
                        Sound.changesoundon(false);
                        btnSound.setBackgroundResource(R.drawable.btnsoundoff);
                    }else{
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("Music","on");
                        edit.commit();
                        Sound.changesoundon(true);
                        Sound.playsoundclick();
                        Sound.playsoundbg();
                        btnSound.setBackgroundResource(R.drawable.btnsoundon);
                    }
                }catch(Exception e){

                }
            }
        });
        setImages();
    }

    /**
     * Seeds the database through four DatabaseHandler inserts in a fixed order; the first failure
     * skips the rest and shows the exception message as a long toast.
     */
    public void insertData(){
        try{
            DatabaseHandler  databaseHandler = new DatabaseHandler(this);
            databaseHandler.insertColor();
            databaseHandler.insertLuck();
            databaseHandler.insertChance();
            databaseHandler.insertProperty();
        }catch(Exception e){
            Toast.makeText(this, e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause means opening Register or leaving the app destroys the menu,
        // and coming back runs onCreate again, including insertData and the ad request.
        finish();
    }

    /**
     * Sizes are given on a 1920x1080 design and scaled per axis, e.g. on a 1280x720 screen the
     * play button becomes 1280*450/1920 = 300 wide by 720*150/1080 = 100 high.
     */
    public void setImages(){
        Optimizer op = new Optimizer(context,getWindowManager().getDefaultDisplay());
        btnPlay.getLayoutParams().width = op.getX(450);
        btnPlay.getLayoutParams().height = op.getY(150);
        btnExit.getLayoutParams().width = op.getX(150);
        btnExit.getLayoutParams().height = op.getY(150);
        btnHTW.getLayoutParams().width = op.getX(150);
        btnHTW.getLayoutParams().height = op.getY(150);
        btnSound.getLayoutParams().width = op.getX(150);
        btnSound.getLayoutParams().height = op.getY(150);
    }

    /**
     * On first run, with no "Music" key, it only stores "on" and leaves the button background and
     * Sound untouched; afterwards it sets both from a stored "on" or "off", and any other value
     * changes nothing.
     */
    public void setSound(){
        try{
            String music = sharedPreferences.getString("Music",null);
            if(music==null){
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("Music","on");
                edit.commit();
            }else{
                if(music.equals("on")){
                    btnSound.setBackgroundResource(R.drawable.btnsoundon);
                    Sound.changesoundon(true);
                }else if(music.equals("off")){
                    btnSound.setBackgroundResource(R.drawable.btnsoundoff);
                    Sound.changesoundon(false);
                }
            }
        }catch(Exception e){
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Same confirmation as the exit button, so the back key never closes the menu without a
        // "Yes".
        Sound.playsoundclick();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage("Are you sure want to exit?");
        alertDialog.setPositiveButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Sound.playsoundclick();
            }
        });
        alertDialog.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Sound.playsoundclick();
                finish();
                System.exit(0);
            }
        });
        alertDialog.create().show();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the menu silences background music; in this class it restarts only from the
        // sound button's "on" branch.
        Sound.pausesoundbg();
    }
    /**
     * MobileAds is initialized before the request, and adHome must already be in the inflated
     * layout, so this runs after setContentView.
     */
    public void showads(){
        MobileAds.initialize(this, admobAppid);
        AdView adView = (AdView) findViewById(R.id.adHome);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
