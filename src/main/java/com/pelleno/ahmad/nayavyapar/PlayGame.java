/*
 * Runs one match of a board game: it reads the players from the launching Intent and lets each
 * player roll once to fix the turn order. It then drives turns of dice rolls, token moves around a
 * 36-square board, GO money and property checks. In the BEGINNING phase, Position holds each
 * player's opening count. After the last opening roll, allocateTurn writes the players to the
 * database in order of count, and the UI is rebuilt in that order, so player slot turn maps to
 * database id turn+1 from then on. DiceState gates RollDice: a roll is accepted only after
 * setTurn, a double's timer or the turn allocation unlocks the dice. Follow-up steps run on
 * Handler delays sized at 500 ms per square moved.
 */
package com.pelleno.ahmad.nayavyapar;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

public class PlayGame extends AppCompatActivity {
    Context context = this;
    Dice dice;
    /**
     * Player, Color and Position are parallel arrays indexed by player slot. Position holds the
     * opening count during BEGINNING and the board square (0 to 35) during PLAYING.
     */
    String[] Player;
    int[] Color;
    int[] Position;
    public static PlayGame playGame;
    /**
     * These are static, so they outlive this activity instance. turn is set back to 0 by
     * initPlayerBeforeTurnAllocation, and onCreate increments countActive.
     */
    static int turn, countActive;
    PropertyManager propertyManager;
    Button btnMortgage, btnManageHome;
    Optimizer optimizer;
    Button[] btnStatus;
    DatabaseHandler databaseHandler;
    Move move;
    ImageView[] ivPlayer;
    /**
     * PlayerStatus holds each slot's colour background drawable. It is restored when that player's
     * turn ends, while the active player's button shows pswhite.
     */
    int[] PlayerStatus;
    final String BEGINNING = "BEGINNING";
    final String PLAYING = "PLAYING";
    /**
     * While false, RollDice ignores taps, so a second roll cannot start during the animations of
     * the first.
     */
    boolean DiceState = true;
    /**
     * Game_State is compared with ==. The starting literal and the two constants are the same
     * interned strings, and it is only ever reassigned to those constants.
     */
    String Game_State = "BEGINNING";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // requestWindowFeature must come before setContentView, or Android throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_play_game);

            // The Optimizer is built first because setDiceSize, setMenuButton and the player setup
            // all scale their sizes through it.
            optimizer = new Optimizer(context, getWindowManager().getDefaultDisplay());
            move = new Move(context, this);

            setDiceSize();

            databaseHandler = new DatabaseHandler(context);

            propertyManager = new PropertyManager(context, this);
            propertyManager.setOptimizer(optimizer);


            countActive++;
            // This static reference lets other classes reach the running game screen.
            playGame = this;

            setMenuButton();
            intilizePlayer(getIntent());
        } catch (Exception ex) {
            // A setup failure only shows a toast; the activity stays open.
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void setMenuButton() {
        Button btnMenu = (Button) findViewById(R.id.btnMenu);
        // Sizes are given in design units and scaled by getX for widths and getY for heights.
        btnMenu.getLayoutParams().width = optimizer.getX(120);
        btnMenu.getLayoutParams().height = optimizer.getY(120);
    }

    protected void intilizePlayer(Intent intent) {
        // NOP falls back to 0 when the extra is missing, and every per-player array is sized from
        // it.
        int NOP = intent.getIntExtra("NOP", 0);
        Player = new String[NOP];
        Color = new int[NOP];
        Position = new int[NOP];
        btnStatus = new Button[NOP];
        ivPlayer = new ImageView[NOP];
        PlayerStatus = new int[NOP];


        // Loosers keeps static state, so it is pointed at this match's player count, database and
        // activity here.
        Loosers.NOP = NOP;
        Loosers.databaseHandler = databaseHandler;
        Loosers.activity = this;

        for (int i = 0; i < NOP; i++) {
            // The extras are keyed per slot, as Player0, Color0, Player1 and so on.
            Player[i] = intent.getStringExtra("Player" + i);
            Color[i] = intent.getIntExtra("Color" + i, 0);

            Position[i] = 0;
        }

        LogManager.playerNames(Player);

        initPlayerBeforeTurnAllocation();
    }

    protected void setDiceSize() {
        ImageView[] imageView = {(ImageView) findViewById(R.id.dice1), (ImageView) findViewById(R.id.dice2)};

        imageView[0].getLayoutParams().height = optimizer.getY(230);
        imageView[1].getLayoutParams().height = optimizer.getY(230);

        imageView[0].getLayoutParams().width = optimizer.getX(230);
        imageView[1].getLayoutParams().width = optimizer.getX(230);

        int top = optimizer.getY(2);
        int left = optimizer.getX(2);

        imageView[0].setPadding(left, top, left, top);
        imageView[1].setPadding(left, top, left, top);

        // The Dice object gets both image views only after they are sized and padded.
        dice = new Dice(imageView, context);
    }

    public void RollDice(View v) {
        if (DiceState) {
            DiceState = false;
            dice.rollDice();

            if (Game_State == BEGINNING) {
                // The opening count is the sum of both dice, with one added to each value that
                // Dice returns.
                Position[turn] = dice.getFirst() + 1 + dice.getSecond() + 1;

                LogManager.rollDice(Player[turn], Position[turn]);

                btnStatus[turn].setBackgroundResource(PlayerStatus[turn]);

                btnStatus[turn].setText(Player[turn] + "\n" + "Count : " + Position[turn]);

                turn++;

                // After the last player's opening roll, play switches to PLAYING and turn restarts
                // at slot 0.
                if (turn == Color.length) {
                    turn = 0;

                    Game_State = PLAYING;

                    // allocateTurn reads the opening counts, so it must run before Position is
                    // cleared below.
                    allocateTurn();

                    for (int i = 0; i < Position.length; i++) {
                        // Every token starts play on square 0.
                        Position[i] = 0;
                    }

                    // After 730 ms, the players are rebuilt in database order and the dice are
                    // unlocked.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initPlayerAfterTurnAllocation();
                            DiceState = true;

                            // Database id 1 is the first player inserted by allocateTurn, which is
                            // the one with the highest count.
                            showMessage(databaseHandler.getPlayerName(1) + " is going first because\n" + databaseHandler.getPlayerName(1) + " got highest count!!", 4000, 0);

                            LogManager.turnAllocation(databaseHandler.getPlayerName(1));
                        }
                    }, 730);
                }

                // This highlights the next roller. After the last opening roll turn is already 0
                // here, and those buttons are then replaced by initPlayerAfterTurnAllocation.
                btnStatus[turn].setBackgroundResource(R.drawable.pswhite);

                // No token moves in this phase, so the dice unlock at once, except after the last
                // opening roll: then they wait until the players are rebuilt in turn order.
                DiceState = Game_State == BEGINNING;
            } else if (Game_State == PLAYING) {
                // rv is computed the same way as the opening count, and the move uses that sum.
                int rv = dice.getFirst() + 1 + dice.getSecond() + 1;

                LogManager.rollDice(databaseHandler.getPlayerName(turn + 1), rv);

                setPlayerLocation(rv);
            }
        }
    }

    public void setPlayerLocation(final int rv) {
        boolean isDouble = false;
        int rv1 = rv;

        // A total of 12 counts as a double and gives the same player another roll.
        if (rv == 12) {
            isDouble = true;

            LogManager.doubleTurn(databaseHandler.getPlayerName(turn + 1));
        }

        propertyManager.setCount(rv);
        move.optimizer = optimizer;
        // The move animation starts from the old square, so Position[turn] must not be updated
        // before this call.
        move.move(ivPlayer[turn], Position[turn], rv);

        // Passing GO wraps the position around the 36-square board
        if (Position[turn] + rv >= 36) {
            // rv1 becomes the landing square after wrapping. For example, from square 30 with rv 8
            // it is 8 - 36 + 30 = 2.
            rv1 = (rv - 36) + Position[turn];

            final int interval = 500;
            // This is the time the token needs to reach GO. From square 30 it is (36 - 30) * 500 +
            // 10 = 3010 ms.
            int delay = ((36 - Position[turn] ) * interval) + 10;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Sound.playsoundcoin();
                    PlayGame.this.showMessage("You got ₹1500 for passing GO!!", 4000, 0);
                    btnStatus[turn].setText(Player[turn] + "\n" + "₹ " + databaseHandler.getPlayerMoney(turn + 1));
                }
            }, delay);

            // Position is reset before rv1 is added, so it ends on the wrapped square (2 in the
            // example).
            Position[turn] = 0;
            databaseHandler.addGoMoney(turn + 1);

            LogManager.addGoMoney(databaseHandler.getPlayerName(turn + 1));
        }

        Position[turn] += rv1;

        LogManager.move(databaseHandler.getPlayerName(turn + 1),Position[turn]);

        if (!isDouble) {
            // The property check waits until the move animation ends. For a roll of 7 that is 7 *
            // 500 + 500 = 4000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    propertyManager.setTurn(turn);
                    propertyManager.setBtnStatus(btnStatus);
                    propertyManager.checkPostion(turn + 1, Position[turn], rv, btnStatus[turn]);

                    // On squares 18, 27, 0 and 36 the turn passes here, but only while
                    // PropertyManager.flag is still true after checkPostion. The flag is then set
                    // back to true for the next move.
                    if (PropertyManager.flag && ((Position[turn] == 18) || (Position[turn] == 27) || (Position[turn] == 0) || (Position[turn] == 36))) {
                        setTurn();
                    }

                    PropertyManager.flag = true;
                }
            }, ((rv * 500) + 500));
        } else {
            // A double skips the property check and leaves turn unchanged. The message appears
            // after 6010 ms, and the same player's dice unlock at 6000 ms.
            showMessage("You got 12 take turn again!!", 4000, 6010);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DiceState = true;
                }
            }, 6000);
        }
    }

    public void setTurn() {
        try {
            // The finishing player's button goes back to its colour and shows the current balance
            // from the database.
            btnStatus[turn].setBackgroundResource(PlayerStatus[turn]);
            btnStatus[turn].setText(Player[turn] + "\n" + "₹ " + databaseHandler.getPlayerMoney(turn + 1));

            turn++;

            if (turn == Color.length) {
                turn = 0;
            }

            // The jail dialog is shown for the incoming player before the loser check below.
            if (DFJail.isInJail(turn + 1)) {
                DFJail dfJail = new DFJail();
                dfJail.setPlayer(turn + 1);
                dfJail.setCancelable(false);
                dfJail.show(getFragmentManager(), "");
            }

            // Players in the losers list are skipped. Each recursive call advances turn by one
            // more slot.
            if (Loosers.loosers.indexOf(turn + 1) != -1) {
                setTurn();
                return;
            }

            DiceState = true;

            btnStatus[turn].setBackgroundResource(R.drawable.pswhite);

            showMessage(databaseHandler.getPlayerName(turn + 1) + "'s Turn", 4000, 0);

            LogManager.turn(databaseHandler.getPlayerName(turn + 1));
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // Stores the players in the database ordered by their opening roll, highest first
    public void allocateTurn() {
        // The counts are copied so that Position keeps slot order for the matching loop below.
        int[] Position1 = new int[Position.length];

        for (int i = 0; i < Position1.length; i++) {
            Position1[i] = Position[i];
        }

        // An ascending sort followed by reversing the first half against the second gives
        // descending order.
        Arrays.sort(Position1);

        for (int i = 0; i < Position1.length / 2; i++) {
            int temp = Position1[i];
            Position1[i] = Position1[Position1.length - 1 - i];
            Position1[Position1.length - 1 - i] = temp;
        }

        ArrayList<Integer> Completed = new ArrayList<>();

        // Each rank inserts every not-yet-inserted slot whose count equals it, so tied slots go in
        // by slot index. For counts [7, 11, 7] the order is slot 1, then slots 0 and 2.
        for (int i = 0; i < Player.length; i++) {
            for (int j = 0; j < Position1.length; j++) {
                if (Position1[i] == Position[j]) {
                    if (Completed.indexOf(j) == -1) {
                        databaseHandler.insertPlayer(Player[j], Color[j]);

                        Completed.add(j);
                    }
                }
            }
        }
    }

    protected void initPlayerAfterTurnAllocation() {
        try {
            // This local handler hides the field. It is closed once the cursor has been read.
            DatabaseHandler databaseHandler = new DatabaseHandler(context);

            Cursor cursor = databaseHandler.getAllPlayer();

            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rlMain);

            int marginLeft = optimizer.getX(1240);
            int marginTop = optimizer.getY(952);

            int height = optimizer.getY(100);
            int width = optimizer.getX(100);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);

            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams btnLayout = new LinearLayout.LayoutParams(optimizer.getX(400), optimizer.getY(170));

            RelativeLayout.LayoutParams ll_layout = new RelativeLayout.LayoutParams(optimizer.getX(400), optimizer.getY(170 * Color.length));
            ll_layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ll.setLayoutParams(ll_layout);

            int i = 0;
            // Rows fill slots 0, 1, 2 and so on in cursor order. Other code treats slot i as
            // database id i+1.
            while (cursor.moveToNext()) {
                // The token image from the opening phase for this slot is removed before a new one
                // replaces it.
                relativeLayout.removeView(ivPlayer[i]);

                Player[i] = cursor.getString(0);
                Color[i] = cursor.getInt(1);

                ivPlayer[i] = new ImageView(context);
                btnStatus[i] = new Button(context);

                // Colour codes 1 to 4 map to red, blue, green and yellow. Any other value leaves
                // the token without an image and PlayerStatus at 0.
                switch (Color[i]) {
                    case 1:
                        ivPlayer[i].setImageResource(R.drawable.red);
                        btnStatus[i].setBackgroundResource(R.drawable.psred);
                        PlayerStatus[i] = R.drawable.psred;
                        break;
                    case 2:
                        ivPlayer[i].setImageResource(R.drawable.blue);
                        btnStatus[i].setBackgroundResource(R.drawable.psblue);
                        PlayerStatus[i] = R.drawable.psblue;
                        break;
                    case 3:
                        ivPlayer[i].setImageResource(R.drawable.green);
                        btnStatus[i].setBackgroundResource(R.drawable.psgreen);
                        PlayerStatus[i] = R.drawable.psgreen;
                        break;
                    case 4:
                        ivPlayer[i].setImageResource(R.drawable.yellow);
                        btnStatus[i].setBackgroundResource(R.drawable.psyellow);
                        PlayerStatus[i] = R.drawable.psyellow;
                        break;
                }

                // The starting balance shown is fixed text, not read from the database.
                btnStatus[i].setText(Player[i] + "\n₹ 35000");
                btnStatus[i].setTextSize(optimizer.getY(15));
                btnStatus[i].setSingleLine(false);

                // Every token is placed at the same start point, scaled from design units.
                ivPlayer[i].setX(marginLeft);
                ivPlayer[i].setY(marginTop);

                ivPlayer[i].setLayoutParams(layoutParams);
                btnStatus[i].setLayoutParams(btnLayout);

                ll.addView(btnStatus[i]);
                relativeLayout.addView(ivPlayer[i]);

                i++;
            }
            cursor.close();
            databaseHandler.close();

            relativeLayout.addView(ll);

            // Slot 0, the first player in turn order, is highlighted as active.
            btnStatus[0].setBackgroundResource(R.drawable.pswhite);

            // The mortgage and home buttons and the jail setup are added only once the turn order
            // is known.
            setBtnMortgage(relativeLayout);

            setBtnManageHome(relativeLayout);

            setDFJail();
        } catch (Exception ex) {

        }
    }

    protected void initPlayerBeforeTurnAllocation() {
        try {
            // The logos are set up before the opening rolls, using the same main layout.
            setMortgageLogo();

            setHomeLogo();

            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rlMain);

            int marginLeft = optimizer.getX(1240);
            int marginTop = optimizer.getY(952);

            int height = optimizer.getY(100);
            int width = optimizer.getX(100);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);

            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams btnLayout = new LinearLayout.LayoutParams(optimizer.getX(400), optimizer.getY(170));

            RelativeLayout.LayoutParams ll_layout = new RelativeLayout.LayoutParams(optimizer.getX(400), optimizer.getY(170 * Color.length));
            ll_layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ll.setLayoutParams(ll_layout);

            for (int i = 0; i < Player.length; i++) {
                ivPlayer[i] = new ImageView(context);
                btnStatus[i] = new Button(context);

                switch (Color[i]) {
                    case 1:
                        ivPlayer[i].setImageResource(R.drawable.red);
                        btnStatus[i].setBackgroundResource(R.drawable.psred);
                        PlayerStatus[i] = R.drawable.psred;
                        break;
                    case 2:
                        ivPlayer[i].setImageResource(R.drawable.blue);
                        btnStatus[i].setBackgroundResource(R.drawable.psblue);
                        PlayerStatus[i] = R.drawable.psblue;
                        break;
                    case 3:
                        ivPlayer[i].setImageResource(R.drawable.green);
                        btnStatus[i].setBackgroundResource(R.drawable.psgreen);
                        PlayerStatus[i] = R.drawable.psgreen;
                        break;
                    case 4:
                        ivPlayer[i].setImageResource(R.drawable.yellow);
                        btnStatus[i].setBackgroundResource(R.drawable.psyellow);
                        PlayerStatus[i] = R.drawable.psyellow;
                        break;
                }

                // Buttons show the opening count until the player rolls.
                btnStatus[i].setText(Player[i] + "\nCount : 0");
                btnStatus[i].setTextSize(optimizer.getY(15));
                btnStatus[i].setSingleLine(false);

                ivPlayer[i].setX(marginLeft);
                ivPlayer[i].setY(marginTop);

                ivPlayer[i].setLayoutParams(layoutParams);
                btnStatus[i].setLayoutParams(btnLayout);

                ll.addView(btnStatus[i]);
                relativeLayout.addView(ivPlayer[i]);
            }

            relativeLayout.addView(ll);

            btnStatus[0].setBackgroundResource(R.drawable.pswhite);

            // turn is static, so it is reset here for a new match.
            turn = 0;
        } catch (Exception ex) {

        }
    }

    /**
     * v is not used, which lets onBackPressed pass a throwaway button.
     */
    public void showMenu(View v) {
        Sound.playsoundclick();

        DFMenu dfMenu = new DFMenu();
        dfMenu.setCancelable(false);
        dfMenu.show(getFragmentManager(), "");
    }

    public void setBtnMortgage(RelativeLayout relativeLayout) {
        btnMortgage = new Button(context);
        btnMortgage.setSingleLine(false);
        btnMortgage.setText(" ");

        RelativeLayout.LayoutParams btnLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The mortgage button sits below the menu button.
        btnLayout.addRule(RelativeLayout.BELOW, R.id.btnMenu);

        btnMortgage.setLayoutParams(btnLayout);

        // The margins are set after setLayoutParams, but on the same params object, so they still
        // apply at layout.
        btnLayout.setMargins(optimizer.getX(10), optimizer.getY(10), optimizer.getX(10), optimizer.getY(10));

        btnMortgage.setBackgroundResource(R.drawable.btnmortgagelogo);

        // The fixed 150-unit size replaces the WRAP_CONTENT values given above.
        btnMortgage.getLayoutParams().width = optimizer.getX(150);
        btnMortgage.getLayoutParams().height = optimizer.getY(150);

        relativeLayout.addView(btnMortgage);

        btnMortgage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.playsoundclick();

                DFMortgageAndUnmortgage dfMortgageAndUnmortgage = new DFMortgageAndUnmortgage();

                dfMortgageAndUnmortgage.setContext(context);
                // The dialog acts for the player whose turn it is at the moment of the click.
                dfMortgageAndUnmortgage.setPlayer(turn + 1);
                dfMortgageAndUnmortgage.setOptimizer(optimizer);
                dfMortgageAndUnmortgage.setBtnStatus(btnStatus);
                dfMortgageAndUnmortgage.setCancelable(false);
                dfMortgageAndUnmortgage.show(getFragmentManager(), "");
            }
        });
    }

    public void setDFJail() {
        // DFJail is set up through static setters, and setTurn later calls DFJail.isInJail.
        DFJail.setBtnStatus(btnStatus);
        DFJail.setOptimizer(optimizer);
        DFJail.setContext(context);
        DFJail.setPlayers();
        DFJail.setPlayGame(this);
    }

    @Override
    public void onBackPressed() {
        // Back opens the menu instead of leaving the game.
        showMenu(new Button(context));
    }

    public void setBtnManageHome(RelativeLayout relativeLayout) {
        try {
            btnManageHome = new Button(context);
            btnManageHome.setSingleLine(false);
            btnManageHome.setText(" ");

            RelativeLayout.LayoutParams btnLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            btnLayout.setMargins(optimizer.getX(10), optimizer.getY(10), optimizer.getX(10), optimizer.getY(10));

            // The home button is pinned to the bottom-left corner of the layout.
            btnLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            btnLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            btnManageHome.setLayoutParams(btnLayout);

            btnManageHome.setBackgroundResource(R.drawable.btnhomelogo);

            btnManageHome.getLayoutParams().width = optimizer.getX(150);
            btnManageHome.getLayoutParams().height = optimizer.getY(150);

            relativeLayout.addView(btnManageHome);

            btnManageHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Sound.playsoundclick();

                        DFManageHome dfManageHome = new DFManageHome();
                        dfManageHome.setContext(context);
                        dfManageHome.setPlayer(turn + 1);
                        dfManageHome.setOptimizer(optimizer);
                        dfManageHome.setBtnStatus(btnStatus);
                        dfManageHome.setCancelable(false);
                        dfManageHome.show(getFragmentManager(), "");
                    } catch (Exception ex) {
                        Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void setMortgageLogo() {
        // MortgageLogo's static fields must be set before initlogoMortgage runs.
        MortgageLogo.relativeLayout = (RelativeLayout) findViewById(R.id.rlMain);
        MortgageLogo.activity = this;
        MortgageLogo.optimizer = optimizer;
        MortgageLogo.initlogoMortgage();
    }

    public void setHomeLogo() {
        HomeLogo.relativeLayout = (RelativeLayout) findViewById(R.id.rlMain);
        HomeLogo.activity = this;
        HomeLogo.optimizer = optimizer;
        HomeLogo.initlogohome();
    }

    /**
     * After delay ms, this shows Message in green at a fixed scaled point, fades it out over time
     * ms, then removes it.
     */
    public void showMessage(final String Message, final int time, int delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final TextView tv = new TextView(context);
                tv.setText(Message);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(layoutParams);

                final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rlMain);

                // The int[] field Color hides the android.graphics type, so it is named in full.
                tv.setTextColor(android.graphics.Color.parseColor("#00FF00"));
                tv.setTextSize(optimizer.getY(18));
                tv.setSingleLine(false);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);

                tv.setX(optimizer.getX(550));
                tv.setY(optimizer.getY(800));

                relativeLayout.addView(tv);

                // animate() returns the view's single animator, so these calls together set up one
                // fade to alpha 0 lasting time ms.
                tv.animate().translationY(0);
                tv.animate().alpha(0);
                tv.animate().setDuration(time);
                tv.animate().start();

                Sound.playsoundnotify();

                // The view is removed 10 ms after the fade ends. Each call adds its own TextView,
                // so overlapping messages stack at the same spot.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        relativeLayout.removeView(tv);
                    }
                }, time + 10);
            }
        }, delay);
    }
}
