/*
 * A purchase dialog for a board property. The caller must call setProperty, setPlayer,
 * setPropertyName and setButton before showing it, because onCreateView reads those fields and the
 * buy handler writes to the button. onCreateView scales the views through Optimizer and picks the
 * image from the board position. It then asks DatabaseHandler whether the player can pay the
 * price; if not, only an OK-styled cancel button is left. Buying updates the database, the status
 * button and the log. Closing logs a decline unless a buy happened, passes the turn through
 * PlayGame.playGame.setTurn() and dismisses.
 */
package com.pelleno.ahmad.nayavyapar;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class DFBuyProperty extends DialogFragment
{
    /**
     * The player's status button on the game screen, supplied by setButton; after a purchase its
     * text is rewritten as name, newline and remaining money.
     */
    Button button;

    /**
     * Board position, matched against the position table in setPropertyImage; PropertyName, not
     * this number, is the key for price and purchase lookups.
     */
    int Property;
    int Player;
    String PropertyName;

    DatabaseHandler databaseHandler;
    Context context;
    Optimizer optimizer;
    // true until the property is bought; a cancel while true is logged as a declined purchase
    boolean flag=true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dfbuyproperty, container, false);

        try
        {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setStyle(DFBuyProperty.STYLE_NO_FRAME, android.R.style.Theme);

            context=view.getContext();
            // Must be created before setPropertyImage below, which reads optimizer to size the
            // image.
            optimizer = new Optimizer(context,getActivity().getWindowManager().getDefaultDisplay());
            ImageView imageView = (ImageView) view.findViewById(R.id.propertyimage);
            Button btnBuy = (Button) view.findViewById(R.id.btnBuy);
            Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
            final TextView txtMessage = (TextView) view.findViewById(R.id.txtMessage);

            btnBuy.getLayoutParams().height=optimizer.getY(100);
            btnCancel.getLayoutParams().height=optimizer.getY(100);

            // Width is also taken from getY, so both buttons come out square at 100 scaled units.
            btnBuy.getLayoutParams().width=optimizer.getY(100);
            btnCancel.getLayoutParams().width=optimizer.getY(100);

            txtMessage.setTextSize(optimizer.getY(18));


            final LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.llsub);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            // Shared by both branches: once the buy button is gone, the remaining cancel button is
            // widened to 300 by 100 scaled units.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(optimizer.getX(300),optimizer.getY(100));
            setPropertyImage(imageView);

            databaseHandler = new DatabaseHandler(context);


            // Strict less-than, so a player with exactly the price can still buy; for example,
            // money 500 against price 500 keeps the buy button.
            if (databaseHandler.getPlayerMoney(Player)<databaseHandler.getPropertyPrice(PropertyName))
            {
                linearLayout.removeView(btnBuy);
                btnCancel.setText(" ");
                btnCancel.setBackgroundResource(R.drawable.btnok);
                Sound.playsoundclick();
                btnCancel.setLayoutParams(layoutParams);
                txtMessage.setText("Sorry! You don't have enough \u20b9.");
                txtMessage.setTextColor(Color.parseColor("#FF0000"));
            }

            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // After a purchase flag is false, so no decline is logged. When the player
                    // could not afford the property, flag stays true and pressing OK still logs a
                    // decline.
                    if (flag)
                    {
                        LogManager.cancelProperty(databaseHandler.getPlayerName(Player),PropertyName);
                    }
                    // Reset so that the same instance, if shown again, starts in the not-bought
                    // state.
                    flag=true;
                    Sound.playsoundclick();
                    txtMessage.setText("");
                    txtMessage.setTextColor(Color.parseColor("#000000"));
                    // The turn is advanced before the dialog is dismissed, and only from this
                    // button, so every path out of the dialog goes through cancel or OK.
                    PlayGame.playGame.setTurn();
                    getDialog().dismiss();
                }
            });



            btnBuy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Sound.playsoundclick();
                    Sound.playsoundcoin();

                    // The purchase is written first, so the money read for the status button on
                    // the next lines is the balance after payment.
                    databaseHandler.buyProperty(Player,PropertyName);
                    // Removing the buy button prevents a second purchase from the same dialog.
                    linearLayout.removeView(btnBuy);
                    flag=false;
                    button.setText(databaseHandler.getPlayerName(Player)+"\n\u20b9 "+databaseHandler.getPlayerMoney(Player));
                    btnCancel.setBackgroundResource(R.drawable.btnok);

                    btnCancel.setLayoutParams(layoutParams);

                    LogManager.buyProperty(databaseHandler.getPlayerName(Player),PropertyName,databaseHandler.getPropertyPrice(PropertyName));

                    txtMessage.setText("Congratulations! You have bought "+PropertyName);
                    txtMessage.setTextColor(Color.parseColor("#00FF00"));
                }
            });
        }
        catch (Exception e)
        {
            // Any failure during setup is shown as a toast, and the partly set-up view is still
            // returned.
            Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
        }

        return view;
    }

    public void setProperty(int pro)
    {
        Property=pro;
    }

    public void setPlayer(int pl)
    {
        Player=pl;
    }

    public void setButton(Button btn)
    {
        button=btn;
    }

    public void setPropertyName(String name)
    {
        PropertyName=name;
    }

    /**
     * Each entry of p is paired with the entry of pic at the same index, so both arrays must keep
     * the same length and order. For example, Property 6 matches index 4 and shows pr_indore.
     */
    public void setPropertyImage(ImageView imageView)
    {
        // board positions and the matching property images, index for index
        Integer p[]={1,2,3,4,6,8,10,11,12,13,14,15,17,19,21,22,23,24,25,26,28,30,32,33,34,35};
        Integer pic[]={R.drawable.pr_mumbai, R.drawable.pr_dam, R.drawable.pr_railway,
                R.drawable.pr_ahmedabad, R.drawable.pr_indore, R.drawable.pr_jaipur,
                R.drawable.pr_delhi, R.drawable.pr_chandigarh, R.drawable.pr_electricity,
                R.drawable.pr_bus, R.drawable.pr_shimla, R.drawable.pr_amritsar, R.drawable.pr_srinagar,
                R.drawable.pr_agra, R.drawable.pr_kanpur, R.drawable.pr_patna, R.drawable.pr_darjeeling,
                R.drawable.pr_airplane, R.drawable.pr_kolkata, R.drawable.pr_hyderabad,
                R.drawable.pr_chennai, R.drawable.pr_bangalore, R.drawable.pr_utkamand,
                R.drawable.pr_kochi, R.drawable.pr_motorboat, R.drawable.pr_madgam};
        // Every entry is scanned; if no position matches, the image view keeps whatever the layout
        // gave it, and only its size is set.
        for(int i=0;i<p.length;i++)
        {
            if (p[i]==Property)
            {
                imageView.setImageResource(pic[i]);
            }
        }
        imageView.getLayoutParams().width=optimizer.getX(820);
        imageView.getLayoutParams().height=optimizer.getY(750);
    }
}
