/*
 * Shows the income-tax dialog for one player. When the view is built, the dialog checks the
 * player's balance against 500. If the balance covers it, the tax is charged at once. Otherwise
 * the dialog offers forfeiting, selling homes or mortgaging instead. The caller must set the
 * player, position, count and the shared status buttons before showing it, because onCreateView
 * reads them. hasEnoughMoney decides both which buttons stay and whether transaction deducts
 * anything.
 */
package com.pelleno.ahmad.nayavyapar;

import android.app.DialogFragment;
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

public class DFIncomeTax extends DialogFragment {
    ImageView imgIncomeTax;
    Button btnOK,btnMortgageAndUnmortgage,btnSellHome,btnForefeit;
    LinearLayout linearLayout;
    /**
     * Shared status buttons, indexed by Player-1; transaction rewrites the current player's entry
     * with name and balance.
     */
    Button[] btnStatus;
    /**
     * Player is used as a 1-based index into btnStatus and PlayerStatus; Position and Count are
     * only passed on to the follow-up dialogs.
     */
    int Player,Position,Count;
    Optimizer optimizer;
    DatabaseHandler databaseHandler;
    TextView txtMessage;
    /**
     * Stays false unless onCreateView reads a balance of at least 500, so a balance of exactly 500
     * counts as enough.
     */
    boolean hasEnoughMoney=false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(DialogFragment.STYLE_NO_FRAME,android.R.style.Theme);
        View view = inflater.inflate(R.layout.dfincometax,container,false);
        linearLayout=(LinearLayout)view.findViewById(R.id.llsub);
        btnOK=(Button)view.findViewById(R.id.btnOK);
        btnMortgageAndUnmortgage=(Button)view.findViewById(R.id.btnMortgage);
        btnSellHome=(Button)view.findViewById(R.id.btnSellHome);
        btnForefeit=(Button)view.findViewById(R.id.btnForefeit);
        txtMessage=(TextView)view.findViewById(R.id.txtMessage);
        databaseHandler=new DatabaseHandler(getActivity());
        optimizer=new Optimizer(getActivity(),getActivity().getWindowManager().getDefaultDisplay());
        txtMessage.setTextSize(optimizer.getY(18));
        imgIncomeTax=(ImageView)view.findViewById(R.id.propertyimage);

        if (databaseHandler.getPlayerMoney(Player)>=500)
            hasEnoughMoney=true;
        // Sizing and listeners come before removeButtons, so every button is sized and wired.
        // transaction runs last, so the deduction happens as soon as the dialog opens, not when OK
        // is pressed.
        setImage();
        setButtonClicks();
        removeButtons();
        transaction();
        return view;
    }


    /**
     * Leaves only OK when the tax can be paid, and only the three recovery options when it can't.
     */
    public void removeButtons() {
        if (hasEnoughMoney){
            linearLayout.removeView(btnForefeit);
            linearLayout.removeView(btnSellHome);
            linearLayout.removeView(btnMortgageAndUnmortgage);
        }
        else
        linearLayout.removeView(btnOK);
    }

    public void setButtonClicks() {
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The money was already taken in transaction, so OK only logs, plays sounds,
                // closes the dialog and advances the turn.
                LogManager.deductTaxMoney(databaseHandler.getPlayerName(Player));
                Sound.playsoundclick();
                Sound.playsoundcoin();
                getDialog().dismiss();
                PlayGame.playGame.setTurn();
            }
        });

        btnForefeit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.playsoundclick();
                Loosers.addLooser(Player);
                PlayGame.playGame.PlayerStatus[Player-1]=R.drawable.psgray;
                LogManager.forefeit(databaseHandler.getPlayerName(Player));
                getDialog().dismiss();
                // The turn is advanced only when Loosers.finalflag was already true on entry;
                // either way the flag is true afterwards.
                if (Loosers.finalflag)
                    PlayGame.playGame.setTurn();
                Loosers.finalflag=true;



            }
        });


        btnMortgageAndUnmortgage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.playsoundclick();
                getDialog().dismiss();
                // Hands the same player, position, count, optimizer and status buttons to the
                // mortgage dialog with flag 3. The new dialog is made non-cancelable.
                DFMortgageAndUnmortgage dfMortgageAndUnmortgage=new DFMortgageAndUnmortgage();
                dfMortgageAndUnmortgage.setContext(getActivity());
                dfMortgageAndUnmortgage.setPlayer(Player);
                dfMortgageAndUnmortgage.setOptimizer(optimizer);
                dfMortgageAndUnmortgage.setBtnStatus(btnStatus);
                dfMortgageAndUnmortgage.setFlag(3);
                dfMortgageAndUnmortgage.setPosition(Position);
                dfMortgageAndUnmortgage.setCount(Count);
                dfMortgageAndUnmortgage.setCancelable(false);
                dfMortgageAndUnmortgage.show(getFragmentManager(),"");
                getDialog().dismiss();




            }
        });


        btnSellHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.playsoundclick();
                // Same hand-off as mortgaging but to DFManageHome with flag 1; this dialog is
                // dismissed after the new one is shown.
                DFManageHome dfManageHome=new DFManageHome();
                dfManageHome.setContext(getActivity());
                dfManageHome.setPlayer(Player);
                dfManageHome.setFlag(1);
                dfManageHome.setOptimizer(optimizer);
                dfManageHome.setBtnStatus(btnStatus);
                dfManageHome.setCancelable(false);
                dfManageHome.setPosition(Position);
                dfManageHome.setCount(Count);
                dfManageHome.show(getFragmentManager(),"");
                getDialog().dismiss();
            }
        });
    }

    /**
     * With enough money it calls deductIncomeTaxMoney and then refreshes the status button from
     * the database, so the shown balance is read after the deduction. Otherwise only the message
     * changes.
     */
    public void transaction() {
        if (hasEnoughMoney){
            databaseHandler.deductIncomeTaxMoney(Player);
            txtMessage.setText("Paid ₹500 for income tax");
            btnStatus[Player-1].setText(databaseHandler.getPlayerName(Player)+"\n₹ "+databaseHandler.getPlayerMoney(Player));
        }
        else
            txtMessage.setText("You don't have ₹500 for income tax.");
    }

    public void setPlayer(int Player){
        this.Player=Player;
    }

    public void setPosition(int Position){
        this.Position=Position;
    }

    public void setCount(int Count){
        this.Count=Count;
    }

    public void setBtnStatus(Button[] btnStatus){
        this.btnStatus=btnStatus;
    }




    /**
     * Passes a fixed 820 by 700 for the image and 250 by 100 for each button through
     * optimizer.getX and getY. It needs the views to be found and optimizer to be built first.
     */
    public void setImage() {
        imgIncomeTax.getLayoutParams().width=optimizer.getX(820);
        imgIncomeTax.getLayoutParams().height=optimizer.getY(700);
        btnForefeit.getLayoutParams().width=optimizer.getX(250);
        btnForefeit.getLayoutParams().height=optimizer.getY(100);
        btnOK.getLayoutParams().width=optimizer.getX(250);
        btnOK.getLayoutParams().height=optimizer.getY(100);
        btnSellHome.getLayoutParams().width=optimizer.getX(250);
        btnSellHome.getLayoutParams().height=optimizer.getY(100);
        btnMortgageAndUnmortgage.getLayoutParams().width=optimizer.getX(250);
        btnMortgageAndUnmortgage.getLayoutParams().height=optimizer.getY(100);

    }
}
