/*
 * Collects names and distinct colours for a two-player game and starts PlayGame with them. Each
 * player has a row of four colour radio buttons in red, blue, green, yellow order. The checked
 * array holds the selected button id per row, and checkValidate, fired by a click, swaps colours
 * so the two rows never share a column. checkRdb then redraws backgrounds through rdbplayer1 and
 * rdbplayer2, which only setImage fills, so setImage at the end of onCreate must run before any
 * colour click. Play validates the names, reads each row's checked column and passes it on.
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

public class Register2Player extends AppCompatActivity {

    Context context = this;
    Button btnPlay,btnBack;
    EditText edtPlayer[];
    RadioButton rdb[][],rdbplayer1[],rdbplayer2[];
    /**
     * Rows are players and columns are colours; column index j is what becomes colour code j+1 for
     * PlayGame.
     */
    int idPlayer[] = {R.id.txtPlayer1Name,R.id.txtPlayer2Name},
    rdbPlayer[][] = {{R.id.rdbPlayer1ColorRed,R.id.rdbPlayer1ColorBlue,R.id.rdbPlayer1ColorGreen,R.id.rdbPlayer1ColorYellow},
                     {R.id.rdbPlayer2ColorRed,R.id.rdbPlayer2ColorBlue,R.id.rdbPlayer2ColorGreen,R.id.rdbPlayer2ColorYellow}};
    /**
     * Starting selection, one id per player: player 1 on red and player 2 on blue, so the two
     * differ from the outset.
     */
    int checked[] = {R.id.rdbPlayer1ColorRed,R.id.rdbPlayer2ColorBlue};
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_register2_player);
        Sound.playsoundbg();
        showads(); // Banner Ads

        edtPlayer = new EditText[2];

        for (int i = 0; i < edtPlayer.length; i++) {
            edtPlayer[i] = (EditText)findViewById(idPlayer[i]);
        }

        rdb = new RadioButton[2][4];
        for (int i = 0; i < rdbPlayer.length; i++) {
            for (int j = 0;j < rdbPlayer[i].length; j++) {
                rdb[i][j] = (RadioButton)findViewById(rdbPlayer[i][j]);
            }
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
                    // Only the first blank name is reported; a name of spaces counts as blank
                    // because of the trim, and the music paused just above is restarted.
                    if(String.valueOf(edtPlayer[i].getText()).trim().length()==0) {
                        Toast.makeText(context, "Please Enter Player "+(i+1)+" Name", Toast.LENGTH_LONG).show();
                        Sound.playsoundbg();
                        flag = false;
                        break;
                    }
                }
                if(flag) {
                    int color[] = new int[2];
                    // Every button of a row is scanned, so color[i] ends as the last checked
                    // column; a row with none checked keeps the default 0, which is red.
                    for(int i  =  0; i < 2; i++) {
                        for (int j = 0;j < 4; j++) {
                            if (rdb[i][j].isChecked()) {
                                color[i] = j;
                            }
                        }
                    }
                    Intent intent = new Intent(Register2Player.this, PlayGame.class);
                    intent.putExtra("NOP",2);

                    for (int i = 0;i < edtPlayer.length; i++) {

                        String player = String.valueOf(edtPlayer[i].getText()).trim();
                        intent.putExtra("Player"+i,player);
                        // Colour codes are 1-based: red 1, blue 2, green 3, yellow 4. For example,
                        // player 0 on green (j = 2) sends Color0 = 3.
                        intent.putExtra("Color"+i,color[i]+1);
                    }
                    LogManager.NOP(2);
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
        startActivity(new Intent(this,Register.class));
    }

    // Keeps the two players on different colours: the other player takes over the clicked player's old colour
    public void checkValidate(View v) {
        Sound.playsoundclick();
        boolean flag = false;
        int rowClicked = -1,colClicked = -1,colChecked = -1;
        int withinLimitId[] = new int[1],withinLimitRow[] = new int[1],k = 0;
        // Finds the row (player) and column (colour) of the clicked radio button by matching its
        // id.
        for (int i = 0;i < rdbPlayer.length;i++) {
            for (int j = 0;j < rdbPlayer[i].length;j++) {
                if (v.getId() == rdbPlayer[i][j]) {
                    rowClicked = i;
                    colClicked = j;
                    flag = true;
                    break;
                }
            }
            if (flag) {
                break;
            }
        }

        // colChecked is the clicked player's colour before this click, read from checked before
        // that entry is overwritten below.
        for (int i = 0;i < rdbPlayer[rowClicked].length;i++) {
            if (rdbPlayer[rowClicked][i] == checked[rowClicked]) {
                colChecked = i;
            }
        }

        // Collects the other player's button in the clicked column; with two rows exactly one id
        // is added, which is why both arrays have length 1.
        for (int i = 0;i < rdbPlayer.length;i++) {
            for (int j = 0; j < rdbPlayer[i].length; j++) {
                if (rowClicked != i && colClicked == j) {
                    withinLimitId[k] = rdbPlayer[i][j];
                    withinLimitRow[k] = i;
                    k++;
                }
            }
        }

        flag = false;
        // If the other player holds the colour just clicked, they move to the clicked player's old
        // colour. Example: from red/blue, player 1 clicks blue, giving colClicked 1 and colChecked
        // 0; player 2's blue is in checked, so checked[1] becomes player 2's red, and then
        // checked[0] becomes player 1's blue.
        for (int i = 0; i < withinLimitId.length; i++) {
            for (int j = 0; j < checked.length; j++) {
                if(j != rowClicked) {
                    if (withinLimitId[i] == checked[j]) {
                        checked[j] = rdbPlayer[withinLimitRow[i]][colChecked];
                        flag = true;
                        break;
                    }
                }
            }
            if (flag) {
                break;
            }
        }
        // Set only after colChecked was read, since it replaces the value that lookup needed.
        checked[rowClicked] = v.getId();
        checkRdb();
    }

    public void checkRdb() {

        // Marks each selected id as checked; buttons outside checked are not touched here.
        for (int i = 0;i < checked.length; i++) {
            RadioButton rdb = (RadioButton)findViewById(checked[i]);
            rdb.setChecked(true);
        }

        Integer[] unSelected = new Integer[]{R.drawable.rdbred,R.drawable.rdbblue,R.drawable.rdbgreen,R.drawable.rdbyellow},
        Selected = new Integer[]{R.drawable.rdbbred,R.drawable.rdbbblue,R.drawable.rdbbgreen,R.drawable.rdbbyellow};


        // Gives the selected column of each row its highlighted drawable and every other column
        // the plain one; Selected and unSelected follow the same red, blue, green, yellow order as
        // the columns.
        for (int i = 0;i<rdb.length;i++) {
            for (int j = 0;j<rdb[i].length;j++) {
                if (i == 0) {
                    if (rdbplayer1[j].getId() == checked[0])
                        rdbplayer1[j].setBackgroundResource(Selected[j]);
                    else
                        rdbplayer1[j].setBackgroundResource(unSelected[j]);
                } else {
                    if (rdbplayer2[j].getId() == checked[1])
                        rdbplayer2[j].setBackgroundResource(Selected[j]);
                    else
                        rdbplayer2[j].setBackgroundResource(unSelected[j]);
                }
            }
        }
    }

    /**
     * Finishing on pause keeps this screen off the back stack, which is why Back and onBackPressed
     * start Register explicitly.
     */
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

        rdbplayer1 = new RadioButton[4];
        rdbplayer2 = new RadioButton[4];

        // Same id order as the rows of rdbPlayer, so index i here matches the column i that
        // checkRdb uses to pick drawables.
        Integer[] id1 = new Integer[]{R.id.rdbPlayer1ColorRed, R.id.rdbPlayer1ColorBlue, R.id.rdbPlayer1ColorGreen, R.id.rdbPlayer1ColorYellow},
                id2 = new Integer[]{R.id.rdbPlayer2ColorRed, R.id.rdbPlayer2ColorBlue, R.id.rdbPlayer2ColorGreen, R.id.rdbPlayer2ColorYellow};

        for (int i = 0;i<4;i++) {
            rdbplayer1[i] = (RadioButton)findViewById(id1[i]);
            rdbplayer2[i] = (RadioButton)findViewById(id2[i]);
            rdbplayer1[i].getLayoutParams().width = optimizer.getX(70);
            rdbplayer1[i].getLayoutParams().height = optimizer.getY(80);
            rdbplayer2[i].getLayoutParams().width = optimizer.getX(70);
            rdbplayer2[i].getLayoutParams().height = optimizer.getY(80);
        }

    }

    public void showads() {
        // Initialises MobileAds with MainActivity's app id, then loads a default request into the
        // adRegister2Player banner.
        MobileAds.initialize(this, MainActivity.admobAppid);
        AdView ad = (AdView) findViewById(R.id.adRegister2Player);
        AdRequest adr = new AdRequest.Builder().build();
        ad.loadAd(adr);
    }
}
