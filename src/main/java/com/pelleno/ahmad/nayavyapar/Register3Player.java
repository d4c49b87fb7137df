/*
 * Collects three player names and starts PlayGame with them, giving each player a fixed colour
 * instead of a choice. onCreate builds the full-screen layout, starts music, loads the banner and
 * wires Back and Play. Play rejects the first blank name and otherwise sends the player count, the
 * names and the colours as intent extras. setImage sizes the buttons and the three colour radio
 * buttons. onPause finishes the activity, so going back starts Register anew.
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Register3Player extends AppCompatActivity {

    Context context = this;
    Button btnPlay,btnBack;
    EditText edtPlayer[];
    RadioButton rdb[];
    /**
     * Name field ids in player order; index i becomes the Player+i extra.
     */
    int idPlayer[] = {R.id.txtPlayer1Name,R.id.txtPlayer2Name,R.id.txtPlayer3Name};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_register3_player);
        Sound.playsoundbg();
        showads(); // Banner Ads

        edtPlayer = new EditText[3];

        for (int i = 0; i < edtPlayer.length; i++) {
            edtPlayer[i] = (EditText)findViewById(idPlayer[i]);
        }

        btnBack = (Button)findViewById(R.id.btnBack);
        btnPlay = (Button)findViewById(R.id.btnPlay);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.pausesoundbg();
                Sound.playsoundclick();
                startActivity(new Intent(context, Register.class));
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.playsoundclick();
                Sound.pausesoundbg();
                boolean flag = true;
                for (int i = 0;i < edtPlayer.length;i++) {
                    // The text is trimmed, so a name of only spaces is rejected, and the
                    // background music paused above is restarted so the user can retry.
                    if(String.valueOf(edtPlayer[i].getText()).trim().length()==0) {
                        Toast.makeText(context, "Please Enter Player "+(i+1)+" Name", Toast.LENGTH_LONG).show();
                        Sound.playsoundbg();
                        flag = false;
                        break;
                    }
                }
                if(flag) {
                    // Player i always gets colour code i+1: red 1, blue 2, green 3, the same codes
                    // Register2Player derives from its column order.
                    int color[] = {1,2,3};
                    Intent intent = new Intent(Register3Player.this, PlayGame.class);
                    intent.putExtra("NOP",3);

                    for (int i = 0;i < edtPlayer.length; i++) {

                        String player = String.valueOf(edtPlayer[i].getText()).trim();
                        intent.putExtra("Player"+i,player);
                        intent.putExtra("Color"+i,color[i]);
                    }
                    LogManager.NOP(3);
                    LogManager.startGame();
                    startActivity(intent);
                }
            }
        });
        setImage();
    }

    // Back Pressed Button
    @Override
    public void onBackPressed() {
        Sound.pausesoundbg();
        Sound.playsoundclick();
        // super.onBackPressed is skipped; Register is started instead, and onPause then finishes
        // this screen.
        startActivity(new Intent(this,Register.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

    // Set Image And Size Of buttons
    public void setImage() {

        Optimizer optimizer = new Optimizer(context,getWindowManager().getDefaultDisplay());
        btnPlay.getLayoutParams().width = optimizer.getX(300);
        btnPlay.getLayoutParams().height = optimizer.getY(150);

        btnBack.getLayoutParams().width = optimizer.getX(150);
        btnBack.getLayoutParams().height = optimizer.getY(150);

        RadioButton rdb[] = new RadioButton[3];

        // Each player's fixed colour button, in the same order as the codes Play sends: player 1
        // red, player 2 blue, player 3 green.
        Integer[] id = new Integer[]{R.id.rdbPlayer1ColorRed,R.id.rdbPlayer2ColorBlue,R.id.rdbPlayer3ColorGreen};

        for (int i = 0;i<3;i++) {
            rdb[i] = (RadioButton)findViewById(id[i]);
            rdb[i].getLayoutParams().height = optimizer.getY(80);
            rdb[i].getLayoutParams().width = optimizer.getX(70);
            // Adds 5 pixels of top padding to each button, on top of the 70 by 80 size scaled by
            // Optimizer.
            rdb[i].setPadding(0, 5, 0, 0);
        }

    }

    public void showads() {
        // Initialises MobileAds with MainActivity's app id before loading a default request into
        // the adRegister3Player banner.
        MobileAds.initialize(this, MainActivity.admobAppid);
        AdView ad = (AdView) findViewById(R.id.adRegister3Player);
        AdRequest adr = new AdRequest.Builder().build();
        ad.loadAd(adr);
    }
}
