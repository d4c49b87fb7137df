/*
 * Shows the rent dialog after a player lands on an owned property. The caller sets the position,
 * player, turn, count, property name, the list of white-property positions and the status buttons
 * before showing it, and onCreateView reads all of them. onCreateView sizes the views and picks
 * the property image, then takes one of three paths: a mortgaged property charges nothing, a
 * position outside the white list charges the stored color-property rent, and a white position
 * charges a rent based on pair ownership or on Count. When the payer can afford the rent, money
 * moves in DatabaseHandler at once and OK refreshes the status buttons and advances the turn.
 * Otherwise only the mortgage, sell-home and forfeit buttons remain, each handing off to another
 * dialog or removing the player.
 */
package com.pelleno.ahmad.nayavyapar;

import android.app.DialogFragment;
import android.content.Context;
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

public class DFPayRent extends DialogFragment {

    /**
     * Four action buttons. Each branch removes from linearLayout the ones that do not apply, so
     * only the rest are shown.
     */
    Button btnForefeit , btnMortgage , btnOK , btnSellHome ;
    TextView txtMessage ;
    /**
     * Board positions whose rent is computed by payWhitePropertyRent; any other unmortgaged
     * position goes to payColorPropertyRent.
     */
    ArrayList<Integer> WhiteProperties ;

    /**
     * Player and Turn both name the payer: money moves use Turn + 1, while the forfeit and
     * sell-home paths use Player. Count multiplies the ELECTRICITY and MOTOR BOAT rents and is
     * passed on to the follow-up dialogs.
     */
    int Position , Player , Count , Turn ;
    LinearLayout linearLayout ;

    Context context ;
    Optimizer optimizer ;
    /**
     * Status buttons indexed from zero, so player n's button is btnStatus[n - 1]. The OK handlers
     * rewrite the payer's and owner's labels with their name and balance.
     */
    Button[] btnStatus ;
    DatabaseHandler databaseHandler ;
    /**
     * Key for every DatabaseHandler lookup (owner, rent, mortgage state), so it must match the
     * stored property name.
     */
    String PropertyName ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dfpayrent, container, false);

        // Any exception thrown while building the dialog, including one caused by a setter not
        // having been called, is shown as a long toast, and the partly set-up view is still
        // returned.
        try {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
            context = rootView.getContext();
            // Optimizer scales the text sizes and layout dimensions below to the current display.
            optimizer = new Optimizer(context, getActivity().getWindowManager().getDefaultDisplay());

            ImageView imageView = (ImageView) rootView.findViewById(R.id.propertyimage);

            btnForefeit = (Button) rootView.findViewById(R.id.btnForefeit);
            btnMortgage = (Button) rootView.findViewById(R.id.btnMortgage);
            btnSellHome = (Button) rootView.findViewById(R.id.btnSellHome);
            btnOK = (Button) rootView.findViewById(R.id.btnOK);
            txtMessage = (TextView) rootView.findViewById(R.id.txtMessage);

            btnForefeit.setTextSize(optimizer.getY(20));
            btnMortgage.setTextSize(optimizer.getY(20));
            btnOK.setTextSize(optimizer.getY(20));
            btnSellHome.setTextSize(optimizer.getY(20));
            txtMessage.setTextSize(optimizer.getY(18));

            linearLayout = (LinearLayout) rootView.findViewById(R.id.llsub);

            // Must follow the findViewById calls, because setPropertyImage also resizes the four
            // buttons.
            setPropertyImage(imageView);

            databaseHandler = new DatabaseHandler(context);

            // A mortgaged property takes priority over both rent paths and charges nothing.
            if( databaseHandler.isMortgaged(PropertyName)) {
                displayMortgageMessage();
            }

            else{

                // indexOf compares with equals, so the int Position is autoboxed and matched by
                // value.
                if( WhiteProperties.indexOf(Position) == -1) {
                    payColorPropertyRent();
                }

                else{
                    payWhitePropertyRent();
                }

            }
        }

        catch (Exception e){
            Toast.makeText( context , e.getMessage() , Toast.LENGTH_LONG).show();
        }

        return( rootView );
    }

    public void setProperty(int property){
        this.Position = property ;
    }

    public void setPlayer(int player){
        this.Player = player ;
    }

    public void setButton(Button[] btnStatus){

        this.btnStatus = btnStatus ;
    }

    public void setPropertyName(String PropertyName){

        this.PropertyName = PropertyName ;
    }

    /**
     * Sets the image for Position from two parallel arrays, then sizes the image and the four
     * buttons. It must run after the buttons are found and optimizer is created.
     */
    public void setPropertyImage(ImageView imageView){

        Integer[] positions = {1 , 2 , 3 , 4 , 6 , 8 , 10 , 11 , 12 , 13 , 14 , 15 , 17 , 19 , 21 , 22 , 23 , 24
                , 25 , 26 , 28 , 30 , 32 , 33 , 34 , 35 } ;

        Integer[] images = {R.drawable.pr_mumbai , R.drawable.pr_dam , R.drawable.pr_railway , R.drawable.pr_ahmedabad ,
                R.drawable.pr_indore , R.drawable.pr_jaipur , R.drawable.pr_delhi , R.drawable.pr_chandigarh ,
                R.drawable.pr_electricity , R.drawable.pr_bus , R.drawable.pr_shimla , R.drawable.pr_amritsar ,
                R.drawable.pr_srinagar , R.drawable.pr_agra , R.drawable.pr_kanpur , R.drawable.pr_patna ,
                R.drawable.pr_darjeeling , R.drawable.pr_airplane , R.drawable.pr_kolkata , R.drawable.pr_hyderabad ,
                R.drawable.pr_chennai , R.drawable.pr_bangalore , R.drawable.pr_utkamand , R.drawable.pr_kochi ,
                R.drawable.pr_motorboat , R.drawable.pr_madgam } ;

        for(int i=0 ; i<26 ; i++) {

            // positions[i] is an Integer; comparing it with the int Position unboxes it, so this is
            // a numeric match. positions and images are parallel and both hold 26 entries, matching
            // the loop bound. A position not in positions keeps the layout's image.
            if( positions[i] == Position ){

                imageView.setImageResource(images[i]);
            }

        }

        imageView.getLayoutParams().width = optimizer.getX(820) ;
        imageView.getLayoutParams().height = optimizer.getY(750) ;

        btnForefeit.getLayoutParams().width = optimizer.getX(250) ;
        btnForefeit.getLayoutParams().height = optimizer.getY(100) ;

        btnOK.getLayoutParams().width = optimizer.getX(250) ;
        btnOK.getLayoutParams().height = optimizer.getY(100) ;

        btnSellHome.getLayoutParams().width = optimizer.getX(250) ;
        btnSellHome.getLayoutParams().height = optimizer.getY(100) ;

        btnMortgage.getLayoutParams().width = optimizer.getX(250) ;
        btnMortgage.getLayoutParams().height = optimizer.getY(100) ;
    }

    public void setTurn(int turn){

        this.Turn = turn ;
    }

    public void setWhiteProperties(ArrayList<Integer> WhiteProperties){

        this.WhiteProperties = WhiteProperties ;
    }

    /**
     * Computes the rent x for the three paired white properties and charges it if the payer can
     * afford it. For the first two pairs, getWhitePropertyRent is passed 1 when both members share
     * an owner and 0 otherwise. For ELECTRICITY and MOTOR BOAT the rent is Count times a rate. A
     * Position other than 2, 24, 3, 13, 12 or 34 leaves x at 0.
     */
    public void payWhitePropertyRent(){
        int x = 0;

        // In setPropertyImage, positions 2 and 24 map to the dam and airplane images, matching the
        // pair whose owners are compared here.
        if( Position == 2 || Position == 24 ){

            if( databaseHandler.getPropertyOwner("WATER DAM") == databaseHandler.getPropertyOwner("AIRPLANE") ){

                x = databaseHandler.getWhitePropertyRent(PropertyName , 1 );
            }

            else{
                x = databaseHandler.getWhitePropertyRent(PropertyName , 0);
            }

        }

        else if( Position == 3 || Position == 13){

            if( databaseHandler.getPropertyOwner("RAILWAY") == databaseHandler.getPropertyOwner("BUS") ){
                x = databaseHandler.getWhitePropertyRent(PropertyName , 1 );
            }

            else{
                x = databaseHandler.getWhitePropertyRent(PropertyName , 0);
            }

        }

        else if( Position == 12 || Position == 34){

            // Example with Count 7: if one owner holds both, ELECTRICITY costs 700 and MOTOR BOAT
            // costs 1400. Otherwise MOTOR BOAT costs 700, and ELECTRICITY costs 350 through the
            // last else.
            if( databaseHandler.getPropertyOwner("ELECTRICITY") == databaseHandler.getPropertyOwner("MOTOR BOAT") && "ELECTRICITY".equals(PropertyName) ){
                x = Count * 100 ;
            }

            else if( databaseHandler.getPropertyOwner("ELECTRICITY") == databaseHandler.getPropertyOwner("MOTOR BOAT") && "MOTOR BOAT".equals(PropertyName)){
                x = Count * 200;
            }

            else if( "MOTOR BOAT".equals(PropertyName) ){

                x = Count * 100 ;
            }

            else {

                x = Count * 50 ;
            }

        }

        // A rent equal to the payer's whole balance still counts as affordable.
        if( x <= databaseHandler.getPlayerMoney(Player) ){

            linearLayout.removeView(btnForefeit);
            linearLayout.removeView(btnMortgage);
            linearLayout.removeView(btnSellHome);

            // Turn is zero-based, so Turn + 1 is the payer's id; the owner's id comes from the
            // database.
            databaseHandler.deductmoney(Turn + 1 , x);
            databaseHandler.addMoney(databaseHandler.getPropertyOwner(PropertyName) , x);

            txtMessage.setTextColor(Color.parseColor("#00FF00"));
            txtMessage.setText(databaseHandler.getPlayerName(Turn + 1) + " has paid ₹" + x + " to " + databaseHandler.getPlayerName(databaseHandler.getPropertyOwner(PropertyName)));

            // The listener needs an effectively final copy of x for the log entry.
            final int finalX = x;
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        Sound.playsoundcoin();
                        Sound.playsoundclick() ;

                        // Labels are refreshed on OK, after the money already moved when the
                        // dialog was built, so they show the new balances.
                        btnStatus[Turn].setText(databaseHandler.getPlayerName(Turn + 1) + "\n₹ " + databaseHandler.getPlayerMoney(Turn + 1));

                        btnStatus[databaseHandler.getPropertyOwner(PropertyName) - 1].setText(databaseHandler.getPlayerName(databaseHandler.getPropertyOwner(PropertyName)) + "\n₹ " + databaseHandler.getPlayerMoney(databaseHandler.getPropertyOwner(PropertyName)));

                        LogManager.deductRent( databaseHandler.getPlayerName(Turn + 1) ,  databaseHandler.getPlayerName(databaseHandler.getPropertyOwner(PropertyName)) , finalX );

                        getDialog().dismiss();
                        PlayGame.playGame.setTurn();
                    }

                    catch (Exception e){
                        Toast.makeText( context , e.getMessage() , Toast.LENGTH_LONG ).show();
                    }

                }
            });

        }

        else{

            // Without enough money the payer cannot simply confirm; they must raise funds or give
            // up. No money moves on this path.
            linearLayout.removeView(btnOK);
            // Player can only perform forefeit , mortage a property or sell home

            btnMortgage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Sound.playsoundclick();

                    getDialog().dismiss() ;
                    // Hands off to the mortgage dialog with flag 1 and the same position and
                    // count; the color-rent path passes -1 instead.
                    DFMortgageAndUnmortgage dfmm = new DFMortgageAndUnmortgage() ;

                    dfmm.setContext( context );
                    dfmm.setPlayer(Turn+1);
                    dfmm.setOptimizer(optimizer);
                    dfmm.setBtnStatus(btnStatus);
                    dfmm.setFlag(1);
                    dfmm.setPosition(Position);
                    dfmm.setCount(Count);

                    dfmm.setCancelable(false);
                    dfmm.show(getFragmentManager() , "");
                    getDialog().dismiss();

                }
            });

            btnSellHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Sound.playsoundclick();

                    // In both rent paths the sell-home dialog gets Player rather than Turn + 1,
                    // and flag 1.
                    DFManageHome dfmh = new DFManageHome();

                    dfmh.setContext( context );
                    dfmh.setPlayer( Player );
                    dfmh.setFlag(1);

                    dfmh.setOptimizer(optimizer );
                    dfmh.setBtnStatus(btnStatus);

                    dfmh.setCancelable(false);
                    dfmh.setPosition(Position);
                    dfmh.setCount(Count);

                    dfmh.show( getFragmentManager() , "" );

                    getDialog().dismiss();
                }
            });

            btnForefeit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    LogManager.forefeit( databaseHandler.getPlayerName( Player ) );

                    Sound.playsoundclick() ;

                    // Records the player as out and greys their status icon.
                    Loosers.addLooser(Player);
                    PlayGame.playGame.PlayerStatus[Player - 1] = R.drawable.psgray;
                    getDialog().dismiss();

                    // setTurn runs only if finalflag was already true. The flag is then set to
                    // true either way, so a forfeit while finalflag is false does not advance the
                    // turn here.
                    if( Loosers.finalflag ) {
                        PlayGame.playGame.setTurn();
                    }

                    Loosers.finalflag = true ;

                }
            });

        }

    }

    /**
     * Same flow as payWhitePropertyRent, but the rent comes from getColorPropertyRent. That call
     * is made again for the check, the transfer, the message and the log instead of being stored.
     */
    public void payColorPropertyRent(){

        if( databaseHandler.getColorPropertyRent(PropertyName) <= databaseHandler.getPlayerMoney(Player) ){

            linearLayout.removeView(btnForefeit);
            linearLayout.removeView(btnMortgage);
            linearLayout.removeView(btnSellHome);

            databaseHandler.deductmoney(Turn + 1 , databaseHandler.getColorPropertyRent(PropertyName) );
            databaseHandler.addMoney(databaseHandler.getPropertyOwner(PropertyName) , databaseHandler.getColorPropertyRent(PropertyName) );

            txtMessage.setTextColor(Color.parseColor("#00FF00"));
            txtMessage.setText(databaseHandler.getPlayerName(Turn + 1) + " has paid ₹" + databaseHandler.getColorPropertyRent(PropertyName) + " to " + databaseHandler.getPlayerName(databaseHandler.getPropertyOwner(PropertyName)));

            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        Sound.playsoundcoin();
                        Sound.playsoundclick() ;

                        // Here the dialog is dismissed before logging and refreshing the labels,
                        // and setTurn comes last.
                        getDialog().dismiss();

                        LogManager.deductRent( databaseHandler.getPlayerName(Turn + 1) ,  databaseHandler.getPlayerName(databaseHandler.getPropertyOwner(PropertyName)) , databaseHandler.getColorPropertyRent(PropertyName) );

                        btnStatus[Turn].setText(databaseHandler.getPlayerName(Turn + 1) + "\n₹ " + databaseHandler.getPlayerMoney(Turn + 1));

                        btnStatus[databaseHandler.getPropertyOwner(PropertyName) - 1].setText(databaseHandler.getPlayerName(databaseHandler.getPropertyOwner(PropertyName)) + "\n₹ " + databaseHandler.getPlayerMoney(databaseHandler.getPropertyOwner(PropertyName)));

                        PlayGame.playGame.setTurn();

                    }

                    catch (Exception e){
                        Toast.makeText( context , e.getMessage() , Toast.LENGTH_LONG ).show();
                    }

                }
            });

        }

        else{

            linearLayout.removeView(btnOK);

            btnMortgage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Sound.playsoundclick();

                    getDialog().dismiss();
                    DFMortgageAndUnmortgage dfmm = new DFMortgageAndUnmortgage() ;

                    dfmm.setContext( context );
                    dfmm.setPlayer(Turn+1);
                    dfmm.setOptimizer(optimizer);
                    dfmm.setBtnStatus(btnStatus);
                    dfmm.setFlag(-1);
                    dfmm.setPosition(Position);
                    dfmm.setCount(Count);

                    dfmm.setCancelable(false);
                    dfmm.show(getFragmentManager() , "");
                    getDialog().dismiss();

                }
            });

            btnSellHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Sound.playsoundclick();

                    DFManageHome dfmh = new DFManageHome();

                    dfmh.setContext( context );
                    dfmh.setPlayer( Player );
                    dfmh.setFlag(1);
                    dfmh.setOptimizer(optimizer );
                    dfmh.setBtnStatus(btnStatus);

                    dfmh.setCancelable(false);
                    dfmh.setPosition(Position);
                    dfmh.setCount(Count);

                    dfmh.show( getFragmentManager() , "" );

                    getDialog().dismiss();
                }
            });

            btnForefeit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Sound.playsoundclick();

                    LogManager.forefeit( databaseHandler.getPlayerName( Player ) );

                    Loosers.addLooser(Player);
                    PlayGame.playGame.PlayerStatus[Player - 1] = R.drawable.psgray;

                    getDialog().dismiss();

                    if( Loosers.finalflag ) {
                        PlayGame.playGame.setTurn();
                    }

                    Loosers.finalflag = true ;

                }
            });

        }

    }

    public void setCount(int Count){

        this.Count = Count ;
    }

    /**
     * Used when the landed property is mortgaged: no rent is charged and only OK stays. Its
     * handler advances the turn, dismisses the dialog and refreshes the payer's and owner's status
     * labels.
     */
    public void displayMortgageMessage(){

        linearLayout.removeView(btnMortgage);
        linearLayout.removeView(btnForefeit);
        linearLayout.removeView(btnSellHome);

        txtMessage.setTextColor(Color.parseColor("#00FF00"));
        txtMessage.setText(PropertyName + " is mortgaged.");

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    Sound.playsoundclick();

                    PlayGame.playGame.setTurn();
                    getDialog().dismiss();

                    btnStatus[Turn].setText(databaseHandler.getPlayerName(Turn + 1 ) + "\n₹ " + databaseHandler.getPlayerMoney(Turn + 1));
                    // The owner id is 1-based, hence the - 1 when indexing btnStatus.
                    btnStatus[databaseHandler.getPropertyOwner(PropertyName) - 1].setText(databaseHandler.getPlayerName(databaseHandler.getPropertyOwner(PropertyName)) + "\n₹ " + databaseHandler.getPlayerMoney(databaseHandler.getPropertyOwner(PropertyName)));

                }

                catch (Exception e){

                    Toast.makeText( context , e.getMessage() , Toast.LENGTH_LONG ).show();

                }

            }
        });

    }
}
