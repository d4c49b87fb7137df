/*
 * Collects four player names for a four-player game, checks that none is blank, and starts
 * PlayGame with each name and a fixed colour number. It keeps the shared background music and
 * click sounds in step with the buttons. onCreate builds the screen, wires the Play and Back
 * buttons and sizes the views through Optimizer. The activity finishes itself whenever it is
 * paused, so coming back to it always builds a fresh screen.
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

public class Register4Player extends AppCompatActivity
{
    Context context=this;
    /**
     * Layout ids of the four name fields in player order; index i becomes player i+1 in messages
     * and key suffix i in the intent.
     */
    int idPlayer[]={R.id.txtPlayer1Name,R.id.txtPlayer2Name,R.id.txtPlayer3Name,R.id.txtPlayer4Name};

    EditText[] edtPlayer;
    Button btnBack,btnPlay;
    RadioButton[] rdb;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or Android throws; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_register4_player);
        Sound.playsoundbg();
        // showads looks up the AdView in the layout, so it must follow setContentView.
        showads();
        edtPlayer=new EditText[4];
        for(int i=0;i<edtPlayer.length;i++)
            edtPlayer[i]=findViewById(idPlayer[i]);

        btnBack=findViewById(R.id.btnBack);
        btnPlay=findViewById(R.id.btnPlay);

        btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Sound.pausesoundbg();
                // Opens Register rather than going back in the stack; this screen then finishes
                // through onPause.
                Sound.playsoundclick(); startActivity(new Intent(context,Register.class));
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Sound.playsoundclick();
                Sound.pausesoundbg();
                boolean Ok=true;
                // Stops at the first name that is empty after trimming, so only one message shows.
                // For example, a blank third field gives "Please Enter Player 3 Name", and the
                // background music paused above resumes.
                for(int i=0;i<edtPlayer.length;i++)
                    if(String.valueOf(edtPlayer[i].getText()).trim().length()==0)
                    {
                        Ok=false;
                        Toast.makeText(context,"Please Enter Player "+(i+1)+" Name",Toast.LENGTH_LONG).show();
                        Sound.playsoundbg();
                        break;
                    }
                if(Ok)
                {
                    // Player i is sent colour number i+1, for example Color2 = 3.
                    int[]color=new int[]{1,2,3,4};

                    Intent intent = new Intent(Register4Player.this,PlayGame.class);
                    // PlayGame receives NOP=4 and the keys Player0 to Player3 and Color0 to
                    // Color3, with the names stored trimmed.
                    intent.putExtra("NOP",4);
                    for(int i=0;i<edtPlayer.length;i++){
                        String s=String.valueOf(edtPlayer[i].getText()).trim(); intent.putExtra("Player"+(i),s);
                        intent.putExtra("Color"+(i),color[i]); }
                    LogManager.NOP(4);
                    LogManager.startGame();
                    startActivity(intent);
                }
            }
        });

        setImage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause keeps no copy of this screen behind PlayGame or Register.
        finish();
    }

    @Override
    public void onBackPressed() {
        Sound.pausesoundbg();
        Sound.playsoundclick();
        startActivity(new Intent(context,Register.class));
    }

    /**
     * Sizes the buttons and the four colour radio buttons from base values passed through
     * Optimizer; it runs after setContentView because it looks the views up.
     */
    public void setImage()
    {
        Optimizer optimizer=new Optimizer(context,getWindowManager().getDefaultDisplay());
        btnPlay.getLayoutParams().width=optimizer.getX(300);
        btnPlay.getLayoutParams().height=optimizer.getY(150);

        btnBack.getLayoutParams().width=optimizer.getX(150);
        btnBack.getLayoutParams().height=optimizer.getY(150);

        rdb=new RadioButton[4];
        Integer[]rdbid={R.id.rdbPlayer1ColorRed,R.id.rdbPlayer2ColorBlue,R.id.rdbPlayer3ColorGreen,R.id.rdbPlayer4ColorYellow};
        for(int i=0;i<rdb.length;i++)
        {
            rdb[i]=(RadioButton) findViewById(rdbid[i]);
            rdb[i].getLayoutParams().height=optimizer.getY(80);
            rdb[i].getLayoutParams().width=optimizer.getX(70);
            // Padding is in raw pixels, unlike the sizes above.
            rdb[i].setPadding(0,5,0,0);
        }
    }

    public void showads()
    {
        MobileAds.initialize(this, MainActivity.admobAppid);
        AdView mAdView = (AdView) findViewById(R.id.adRegister4Player);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
