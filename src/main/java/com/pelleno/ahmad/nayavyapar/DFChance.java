/*
 * A dialog for a chance card at index Count. It reads the amount and text from DatabaseHandler
 * and, if the player can pay, charges them while the view is being built. Otherwise it offers
 * mortgage, sell-home and forfeit buttons. setPlayer, setPosition, setCount and setBtnStatus must
 * be called before the dialog is shown. onCreateView runs setImage, removeButtons, setButtonClicks
 * and transaction in that order, so the charge and the status-button update happen before the
 * player presses anything.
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

public class DFChance extends DialogFragment {

    int Player;
    int Money;
    int Count;
    int Position;
    /**
     * Status buttons for all players, indexed by Player-1, so player numbers start at 1.
     */
    Button[] btnStatus;
    String message;

    /**
     * Decided once in onCreateView and read by both removeButtons and transaction, so the buttons
     * shown and the charge made always agree.
     */
    boolean hasEnoughMoney=false;

    LinearLayout linearLayout;
    Optimizer optimizer;

    Button btnOK,btnMortgageAndUnmortgage,btnSellHome,btnForefeit;
    ImageView imgChance;
    TextView txtMessage;
    DatabaseHandler databaseHandler;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(DFChance.STYLE_NO_FRAME, android.R.style.Theme);

        View view = inflater.inflate(R.layout.dfchance,container,false);
        linearLayout=view.findViewById(R.id.llsub);

        btnOK=view.findViewById(R.id.btnOK);
        btnMortgageAndUnmortgage=view.findViewById(R.id.btnMortgage);
        btnSellHome=view.findViewById(R.id.btnSellHome);
        btnForefeit=view.findViewById(R.id.btnForefeit);
        txtMessage=view.findViewById(R.id.txtMessage);
        txtMessage.setSingleLine(false);
        databaseHandler=new DatabaseHandler(getActivity());
        optimizer = new Optimizer(getActivity(),getActivity().getWindowManager().getDefaultDisplay());
        txtMessage.setTextSize(optimizer.getY(18));

        Money = databaseHandler.getChanceMoney(Count);
        imgChance=view.findViewById(R.id.propertyimage);
        message=databaseHandler.getChanceMessage(Count);
        // Uses greater-or-equal, so an exact amount is paid: money 200 against a card of 200 is
        // charged and leaves 0.
        if (databaseHandler.getPlayerMoney(Player)>=Money)
            hasEnoughMoney=true;

        setImage();
        removeButtons();
        setButtonClicks();
        transaction();
        return view;
    }

    /**
     * When the player can pay, only OK remains; otherwise OK is removed and the three ways of
     * raising money or giving up remain.
     */
    public void removeButtons()
    {
        if (hasEnoughMoney)
        {
            linearLayout.removeView(btnMortgageAndUnmortgage);
            linearLayout.removeView(btnSellHome);
            linearLayout.removeView(btnForefeit);
        }
        else
        {
            linearLayout.removeView(btnOK);
        }
    }

    /**
     * Listeners are attached to all four buttons, including the ones removeButtons has already
     * taken out of the layout.
     */
    public void setButtonClicks()
    {
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The money was already deducted in transaction; OK only logs the payment, plays
                // sounds and passes the turn.
                LogManager.deductChanceMoney(databaseHandler.getPlayerName(Player),databaseHandler.getChanceMoney(Count),databaseHandler.getChanceMessage(Count));
                Sound.playsoundclick();
                Sound.playsoundcoin();
                getDialog().dismiss();
                PlayGame.playGame.setTurn();
            }
        });

        // Forfeit records the player in Loosers and greys their status icon at index Player-1. The
        // turn is passed only if Loosers.finalflag was already true, and the flag is set to true
        // afterwards either way.
        btnForefeit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Sound.playsoundclick();
                Loosers.addLooser(Player);
                PlayGame.playGame.PlayerStatus[Player-1]=R.drawable.psgray;
                LogManager.forefeit(databaseHandler.getPlayerName(Player));
                getDialog().dismiss();
                if (Loosers.finalflag)
                    PlayGame.playGame.setTurn();
                Loosers.finalflag=true;
            }
        });


        // Hands over to the mortgage dialog with flag 3, the position and the card index, so that
        // dialog has what it needs to resume this chance payment. It is shown non-cancelable, so
        // the player must finish there.
        btnMortgageAndUnmortgage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.playsoundclick();
                getDialog().dismiss();
                DFMortgageAndUnmortgage mortgageAndUnmortgage =new DFMortgageAndUnmortgage();
                mortgageAndUnmortgage.setContext(getActivity());
                mortgageAndUnmortgage.setPlayer(Player);
                mortgageAndUnmortgage.setOptimizer(optimizer);
                mortgageAndUnmortgage.setBtnStatus(btnStatus);
                mortgageAndUnmortgage.setFlag(3);
                mortgageAndUnmortgage.setPosition(Position);
                mortgageAndUnmortgage.setCount(Count);
                mortgageAndUnmortgage.setCancelable(false);
                mortgageAndUnmortgage.show(getFragmentManager(),"");
                getDialog().dismiss();
            }
        });

        // Same hand-off to the home-management dialog, but with flag 1.
        btnSellHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sound.playsoundclick();
                DFManageHome manageHome = new DFManageHome();
                manageHome.setContext(getActivity());
                manageHome.setPlayer(Player);
                manageHome.setFlag(1);
                manageHome.setOptimizer(optimizer);
                manageHome.setBtnStatus(btnStatus);
                manageHome.setCancelable(false);
                manageHome.setPosition(Position);
                manageHome.setCount(Count);
                manageHome.show(getFragmentManager(),"");
                getDialog().dismiss();
            }
        });
    }


    /**
     * Deducts the amount only when hasEnoughMoney is true; the message text from the database is
     * appended after the rupee sign in either case.
     */
    public void transaction()
    {
        if (hasEnoughMoney)
        {
            // The deduction comes before the money is read for the status button, so the button
            // shows the balance after payment.
            databaseHandler.deductChanceMoney(Player,Count);
            txtMessage.setText("You have to pay \u20b9"+message);
            btnStatus[Player-1].setText(databaseHandler.getPlayerName(Player)+"\n\u20b9 "+databaseHandler.getPlayerMoney(Player));
        }
        else
        {
            // Nothing is deducted here; the player must raise money or forfeit through the
            // remaining buttons.
            txtMessage.setText("You don't have \u20b9"+message);
        }
    }

    public void setPlayer(int player)
    {
        Player=player;
    }

    public void setPosition(int position)
    {
        this.Position=position;
    }

    public void setCount(int count)
    {
        Count=count;
    }

    public void setBtnStatus(Button btnStatus[])
    {
        this.btnStatus=btnStatus;
    }

    /**
     * Sizes all four buttons, including those about to be removed, and the card image in
     * Optimizer-scaled units.
     */
    public void setImage()
    {
            imgChance.getLayoutParams().width=optimizer.getX(820);
            imgChance.getLayoutParams().height=optimizer.getY(700);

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
