/*
 * Runs the jail dialog and keeps each player's remaining jail turns in static lists shared by
 * every instance. setContext and then setPlayers must run first to build Counts with one zero per
 * player row. setOptimizer, setBtnStatus and setPlayGame must also be set before a dialog is
 * shown. On opening, isInJail picks one of two flows. A jailed player sees the turns left, which
 * are then decremented. A free player may pay 500 to move on, or stay, which sets the count to 3.
 * Each way out ends with playGame.setTurn.
 */
package com.pelleno.ahmad.nayavyapar;

import android.app.DialogFragment;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class DFJail extends DialogFragment {
    /**
     * Both lists are positional, one entry per player row in getAllPlayer order. Counts holds
     * remaining jail turns, with 0 meaning free, and is read with Player-1.
     */
    static ArrayList<Integer> Players,Counts;
    static Button[] btnStatus;
    Button btnOk,btnPay,btnCancel;
    static DatabaseHandler databaseHandler;
    int Player;
    ImageView imageJail;
    TextView txtMessage;
    LinearLayout llsub;
    static Optimizer optimizer;
    static Context context;
    static PlayGame playGame;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(DialogFragment.STYLE_NO_FRAME,android.R.style.Theme);
        View view=inflater.inflate(R.layout.dfjail,container,false);
        // Any exception while building the view is shown as a Toast through the static context,
        // and the partly set up view is still returned.
        try {
            databaseHandler=new DatabaseHandler(getActivity());
            btnOk=(Button)view.findViewById(R.id.btnOK);
            btnPay=(Button)view.findViewById(R.id.btnPay);
            btnCancel=(Button)view.findViewById(R.id.btnCancel);
            // setImages needs only the three buttons and the static optimizer, so it can run
            // before the image and message are looked up.
            setImages();
            imageJail=(ImageView)view.findViewById(R.id.imageJail);
            txtMessage=(TextView)view.findViewById(R.id.txtMessage);
            imageJail.getLayoutParams().width=optimizer.getX(820);
            imageJail.getLayoutParams().height=optimizer.getY(700);
            llsub=(LinearLayout)view.findViewById(R.id.llsub);
            txtMessage.setSingleLine(false);
            txtMessage.setTextSize(optimizer.getY(18));
            txtMessage.setTextColor(Color.parseColor("#00FF00"));
            if (isInJail(Player))
                playerIsAlreadyInJail();
            else
                playerIsNotAlreadyInJail();

        }
        catch (Exception ex){
            Toast.makeText(context,ex.getMessage(),Toast.LENGTH_LONG).show();
        }


        return view;
    }

    /**
     * Rebuilding both lists resets every player's jail count to 0; Players stores column 0 of each
     * row.
     */
    public static void setPlayers() {
        try {
            Players = new ArrayList<>();
            Counts = new ArrayList<>();
            databaseHandler = new DatabaseHandler(context);
            Cursor cursor = databaseHandler.getAllPlayer();
            while (cursor.moveToNext()) {
                Players.add(cursor.getInt(0));
                Counts.add(0);
            }
            cursor.close();
        }
        catch (Exception ex){
            Toast.makeText(context,ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * ArrayList.get throws if Counts has fewer than Player entries, for example before setPlayers
     * has run.
     */
    public static boolean isInJail(int Player) {
        return Counts.get(Player-1)>0;
    }

    public void setPlayer(int Player) {
        this.Player=Player;
    }


    public static void setOptimizer(Optimizer optimizer) {
        DFJail.optimizer=optimizer;
    }

    public static void setBtnStatus(Button[] btnStatus) {
        DFJail.btnStatus=btnStatus;
    }

    public void playerIsAlreadyInJail() {

        llsub.removeView(btnPay);
        llsub.removeView(btnCancel);
        // The count is shown before it is decremented. After staying the count is 3, so the next
        // three visits read 3, 2 and 1 and leave it at 0.
        txtMessage.setText("Only "+String.valueOf(Counts.get(Player-1))+" turn to go!");
        Counts.set(Player-1,Counts.get(Player-1)-1);
        LogManager.reaminingJailDays(databaseHandler.getPlayerName(Player),Counts.get(Player-1));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the count has reached 0 the leaving sound plays, and the next dialog for
                // this player takes the not-in-jail path.
                if (Counts.get(Player-1)==0)
                    Sound.playsoundjailleave();
                Sound.playsoundclick();
                txtMessage.setText("");
                getDialog().dismiss();
                playGame.setTurn();
            }
        });
    }

    public void playerIsNotAlreadyInJail() {

        // Only Pay and Stay remain for a player who is not yet jailed.
        llsub.removeView(btnOk);


        txtMessage.setText("Pay 500 to continue or\n Stay until 3 turns.");
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    onclickbtnpay(v);
                }
                catch (Exception ex){
                    Toast.makeText(context,ex.getMessage(),Toast.LENGTH_LONG).show();
                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    onclickbtncancel(v);
                }
                catch (Exception ex){
                    Toast.makeText(context,ex.getMessage(),Toast.LENGTH_LONG).show();
                }
            }
        });

    }


    public static void setContext(Context context) {
        DFJail.context=context;
    }

    public static void setPlayGame(PlayGame playGame) {
        DFJail.playGame=playGame;
    }


    /**
     * Staying sets the count to 3 and passes the turn; those turns are spent in later
     * playerIsAlreadyInJail dialogs.
     */
    public void onclickbtncancel(View view) {
        Sound.playsoundclick();
        Sound.playsoundjail();
        Counts.set(Player-1,3);
        LogManager.stayJail(databaseHandler.getPlayerName(Player));
        getDialog().dismiss();
        playGame.setTurn();
    }


    public void onclickbtnpay(View view) {
        // With less than 500 the dialog stays open with a message, so the player can still choose
        // to stay.
        if (databaseHandler.getPlayerMoney(Player)<500){
            txtMessage.setText("You don't have sufficient amount!");
            Sound.playsoundclick();
        }


        else{
            LogManager.deductJailMoney(databaseHandler.getPlayerName(Player));
            // The status text is built after deductmoney, so it shows the reduced balance. The
            // turn is advanced before the dialog closes.
            databaseHandler.deductmoney(Player,500);
            Sound.playsoundclick();
            Sound.playsoundjailleave();
            playGame.setTurn();
            btnStatus[Player-1].setText(databaseHandler.getPlayerName(Player)+"\n₹ "+databaseHandler.getPlayerMoney(Player));
            getDialog().dismiss();
        }



    }

    /**
     * Reads the static optimizer, so setOptimizer must have been called before the dialog is
     * shown.
     */
    public void setImages() {
        btnOk.getLayoutParams().width=optimizer.getX(250);
        btnPay.getLayoutParams().width=optimizer.getX(250);
        btnCancel.getLayoutParams().width=optimizer.getX(250);
        btnOk.getLayoutParams().height=optimizer.getY(100);
        btnPay.getLayoutParams().height=optimizer.getY(100);
        btnCancel.getLayoutParams().height=optimizer.getY(100);
    }
}
