/*
 * Shows a dialog where one player can mortgage or unmortgage the properties recorded for them in
 * the database. A mortgage credits half of a property's stored value, and an unmortgage charges
 * that half plus 10 percent. The caller must inject the context, optimizer, player number and
 * status buttons before the dialog is shown, because onCreateView and every handler read them.
 * Optionally it also passes the flag, position and count. showData rebuilds the whole layout from
 * the database after each successful action, so money, buttons and values stay current. Done may
 * forward the stored position and count to PropertyManager before dismissing.
 */
package com.pelleno.ahmad.nayavyapar;

import android.app.DialogFragment;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class   DFMortgageAndUnmortgage extends DialogFragment {
    /**
     * Holds one button per player, indexed by Player-1. After each mortgage or unmortgage, the
     * matching entry's text is rewritten as the name and rupee balance, and the Done handler also
     * passes that entry to PropertyManager.
     */
    Button btnStatus[];

    /**
     * Position and Count are only stored here and forwarded to PropertyManager.checkPostion when
     * flag is non-zero.
     */
    int Position;
    int flag=0;
    int Count;
    View view;
    int Player;
    LinearLayout linearLayout;
    RelativeLayout relativeLayout;
    TextView txtMessage;
    /**
     * MortgageValue and UnmortgageValue run parallel to PropertyNames, one entry per table row.
     * They are reallocated on every showProperties, and click handlers read them by row index.
     */
    int[] MortgageValue;
    int[] UnmortgageValue;
    ImageView[] logoMortgage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        try{
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffefd5")));
            setStyle(DialogFragment.STYLE_NO_FRAME,android.R.style.Theme);
            view=inflater.inflate(R.layout.dfmortgageandunmortgage, container, false);
            linearLayout =(LinearLayout)view.findViewById(R.id.llmainofmandu);
            // The handler is built from the injected context, so setContext must run before the
            // dialog is shown; showData and all click handlers depend on it.
            databaseHandler=new DatabaseHandler(context);
            showData();
        }catch (Exception e){
            Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
        }

        return view;
    }
    public void setBtnStatus(Button[] btnStatus) {
        this.btnStatus = btnStatus;
    }

    /**
     * Supplied through setContext rather than taken from getActivity. Every view and the database
     * handler are built with it.
     */
    Context context;
    public void setPlayer(int player) {
        Player = player;
    }
    public void setContext(Context context) {
        this.context = context;
    }
    Optimizer optimizer;
    public void setOptimizer(Optimizer optimizer) {
        this.optimizer = optimizer;
    }
    String[] PropertyNames;
    DatabaseHandler databaseHandler;
    /**
     * Clears the root and rebuilds it in this order: the player row, message line and title, then
     * the property table (only when the player owns at least one property), then Done. Handlers
     * call it again after each change. Because txtMessage is recreated, any earlier
     * insufficient-funds message disappears on redraw.
     */
    public void showData(){
        linearLayout.removeAllViews();
        showPlayerData();
        if(databaseHandler.getPropertCount(Player)>0){
            showHeaders();
        }
        showDoneButton();
    }
    /**
     * Both name and money views share the weight-1.0 params, so they split the row width, with the
     * money pushed right by its gravity. The red message line and a centered title are added below
     * them.
     */
    public void showPlayerData(){

        LinearLayout ll=new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(layoutParams);
        ll.setOrientation(LinearLayout.HORIZONTAL);


        TextView[] textViews=new TextView[3];
        textViews[0] =new TextView(context);
        textViews[1] =new TextView(context);
        // Replaced on every rebuild; the unmortgage handler writes into whichever instance is
        // current.
        txtMessage =new TextView(context);

        textViews[0].setTextColor(Color.parseColor("#000000"));
        textViews[1].setTextColor(Color.parseColor("#000000"));
        txtMessage.setTextColor(Color.parseColor("#FF0000"));

        textViews[0].setTypeface(null, Typeface.BOLD);
        textViews[1].setTypeface(null, Typeface.BOLD);
        txtMessage.setTypeface(null, Typeface.BOLD);


        textViews[0].setPadding(optimizer.getX(4),optimizer.getY(4),optimizer.getX(4),optimizer.getY(4));
        textViews[1].setPadding(optimizer.getX(4),optimizer.getY(4),optimizer.getX(4),optimizer.getY(4));

        textViews[0].setTextSize(optimizer.getY(20));
        textViews[1].setTextSize(optimizer.getY(20));

        txtMessage.setTextSize(optimizer.getY(20));

        textViews[0].setText(databaseHandler.getPlayerName(Player));
        textViews[1].setText("\u20B9 "+databaseHandler.getPlayerMoney(Player));

        txtMessage.setText("");

        LinearLayout.LayoutParams lt=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);


        textViews[0].setLayoutParams(lt);
        textViews[1].setGravity(Gravity.RIGHT);
        textViews[1].setLayoutParams(lt);

        txtMessage.setLayoutParams(layoutParams);
        txtMessage.setGravity(Gravity.CENTER_HORIZONTAL);

        ll.addView(textViews[0]);
        ll.addView(textViews[1]);
        linearLayout.addView(ll);


        textViews[2] =new TextView(context);

        textViews[2].setTextColor(Color.parseColor("#000000"));
        // With zero properties the title becomes an apology, and showData skips the table for the
        // same count.
        if(databaseHandler.getPropertCount(Player)==0){
            textViews[2].setText("Sorry! you don't own any property");
        }else{
            textViews[2].setText("Your Properties");
        }
        txtMessage.setSingleLine(false);

        textViews[2].setTextSize(optimizer.getY(25));

        textViews[2].setTypeface(null, Typeface.BOLD);


        textViews[2].setLayoutParams(layoutParams);
        textViews[2].setGravity(Gravity.CENTER_HORIZONTAL);



        linearLayout.addView(txtMessage);
        linearLayout.addView(textViews[2]);
    }
    public void showDoneButton(){
        // This local layout shadows the field of the same name; this.linearLayout further down is
        // the dialog's root container.
        LinearLayout linearLayout=new LinearLayout(getActivity());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        Button btndone=new Button(context);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The visible label comes from the drawable background, so the text is only a blank space.
        btndone.setText(" ");
        btndone.setBackgroundResource(R.drawable.btndone);
        layoutParams.gravity=Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(0,optimizer.getY(10),0,optimizer.getY(10));
        btndone.setLayoutParams(layoutParams);
        btndone.setGravity(Gravity.CENTER_HORIZONTAL);
        btndone.getLayoutParams().width = optimizer.getX(250);
        btndone.getLayoutParams().height = optimizer.getY(100);
        linearLayout.addView(btndone);
        this.linearLayout.addView(linearLayout);


        // Two click sounds play back to back before the flag check.
        btndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sound.playsoundclick();
                Sound.playsoundclick();
                // When a non-zero flag was passed in, closing the dialog hands the stored Position
                // and Count back to PropertyManager for this player. The flag is then
                // cleared, so this happens at most once per setFlag.
                if(flag!=0){
                    PropertyManager propertyManager=new PropertyManager(context,getActivity());
                    // Player is 1-based while turn and btnStatus indices are 0-based, hence the
                    // Player-1 here and below.
                    propertyManager.setTurn(Player-1);
                    propertyManager.setBtnStatus(btnStatus);
                    propertyManager.checkPostion(Player, Position, Count,btnStatus[Player-1]);
                    flag = 0;
                }
                getDialog().dismiss();
            }
        });

    }

    /**
     * Adds one row per cursor row to the given table. Column 0 is read as the property name and
     * column 1 as its value.
     */
    public void showProperties(TableLayout tableLayout){
        final Cursor cursor=databaseHandler.getPlayerProperties(Player);

        TextView[] textViewMortgageValue=new TextView[cursor.getCount()];
        TextView[] textViewName=new TextView[cursor.getCount()];
        TextView[] textViewUnmortgageValue=new TextView[cursor.getCount()];
        final Button[] btnmandu=new Button[cursor.getCount()];
        final TableRow[] tableRowsProperties=new TableRow[cursor.getCount()];

        TableRow.LayoutParams layoutParams=new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(optimizer.getX(0), optimizer.getY(10), optimizer.getX(0), optimizer.getY(10));


        PropertyNames=new String[cursor.getCount()];
        MortgageValue=new int[cursor.getCount()];
        UnmortgageValue=new int[cursor.getCount()];


        // moveToNext at the start of each pass takes the cursor from before-first to row i, so row
        // i of the arrays matches cursor row i.
        for(int i=0;i<cursor.getCount();i++){
            // Final copy of the index so each row's listeners keep their own row.
            final int x=i;

            textViewMortgageValue[i] =new TextView(context);
            textViewName[i]=new TextView(context);
            textViewUnmortgageValue[i] =new TextView(context);
            btnmandu[i]=new Button(context);
            cursor.moveToNext();

            textViewMortgageValue[i].setTextColor(Color.parseColor("#00FF00"));
            textViewUnmortgageValue[i].setTextColor(Color.parseColor("#FF0000"));
            PropertyNames[i]=cursor.getString(0);
            // Integer arithmetic truncates at every step. For example, a stored value of 150 gives
            // a mortgage value of 75 and an unmortgage value of 75*10/100 = 7 plus 75 = 82.
            MortgageValue[i]=(cursor.getInt(1))/2;
            // unmortgaging costs the mortgage value plus 10%
            UnmortgageValue[i]=((cursor.getInt(1))/2*10/100)+cursor.getInt(1)/2;

            // Defaults to Unmortgage and switches to Mortgage only when the database says the
            // property is not mortgaged; the text then doubles as the row's state marker.
            btnmandu[i].setText("Unmortgage");
            btnmandu[i].setBackgroundResource(R.drawable.btnunmortgage);
            if(!databaseHandler.isMortgaged(PropertyNames[i])){
                btnmandu[i].setText("Mortgage");
                btnmandu[i].setBackgroundResource(R.drawable.btnmortgage);
            }

            textViewMortgageValue[i].setText(""+MortgageValue[i]);
            textViewName[i].setText(PropertyNames[i]);
            textViewUnmortgageValue[i].setText(""+UnmortgageValue[i]);

            textViewMortgageValue[i].setGravity(Gravity.CENTER);
            textViewName[i].setGravity(Gravity.CENTER);
            textViewUnmortgageValue[i].setGravity(Gravity.CENTER);
            btnmandu[i].setGravity(Gravity.CENTER);

            btnmandu[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        Sound.playsoundcoin();
                        Sound.playsoundclick();
                        // The action is chosen by the button text set when the table was built,
                        // which is hidden by the transparent text colour and stays in step through
                        // the redraw after each action.
                        if(btnmandu[x].getText().toString().equals("Mortgage")){
                            // Mortgaging has no balance check. It credits the money, flags the
                            // property, logs the action, refreshes the player's status button and
                            // adds the mortgage logo, then redraws.
                            databaseHandler.addMoney(Player,MortgageValue[x]);
                            databaseHandler.mortgageProperty(PropertyNames[x]);
                            LogManager.mortgage(databaseHandler.getPlayerName(Player),PropertyNames[x],MortgageValue[x]);
                            btnStatus[Player-1].setText(databaseHandler.getPlayerName(Player)+"\n"+"\u20B9 "+ databaseHandler.getPlayerMoney(Player));
                            MortgageLogo.addMortgageLogo(PropertyNames[x]);
                            showData();
                        }else{
                            // The balance may equal the cost: with money 82 and a cost of 82 the
                            // unmortgage proceeds, leaving 0.
                            if(databaseHandler.getPlayerMoney(Player)>=UnmortgageValue[x]){
                                databaseHandler.deductmoney(Player,UnmortgageValue[x]);
                                databaseHandler.unmortgageProperty(PropertyNames[x]);
                                LogManager.unmortgage(databaseHandler.getPlayerName(Player),PropertyNames[x],UnmortgageValue[x]);
                                btnStatus[Player-1].setText(databaseHandler.getPlayerName(Player)+"\n"+"\u20B9 "+ databaseHandler.getPlayerMoney(Player));
                                MortgageLogo.removeMortgageLogo(PropertyNames[x]);
                                showData();
                            }else{
                                // The database and money are left unchanged. The two-line notice
                                // shows in red because txtMessage allows multiple lines.
                                txtMessage.setText("Sorry! You don't have sufficient amount\nto unmortgage "+PropertyNames[x]);
                            }
                        }
                    }catch (Exception e){
                        // Any exception raised during the action is shown as a toast carrying its
                        // message.
                        Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
            });

            tableRowsProperties[i]=new TableRow(context);

            // Tapping a property name opens DFViewProperty for that property on top of this
            // dialog.
            textViewName[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Sound.playsoundclick();
                    DFViewProperty dfViewProperty=new DFViewProperty();
                    dfViewProperty.setProperty(PropertyNames[x]);
                    dfViewProperty.show(getFragmentManager(),"");
                }
            });

            // Fully transparent text keeps the Mortgage or Unmortgage label readable by the
            // handler but invisible, leaving the background image as the only visible label.
            btnmandu[i].setTextColor(Color.parseColor("#00000000"));
            // Each button gets its own copy of the shared margin params, so overriding its width
            // and height does not change the params reused for the text columns.
            btnmandu[i].setLayoutParams(new TableRow.LayoutParams(layoutParams));
            btnmandu[i].getLayoutParams().width = optimizer.getX(250);
            btnmandu[i].getLayoutParams().height = optimizer.getY(100);

            tableRowsProperties[i].addView(textViewName[i],layoutParams);
            tableRowsProperties[i].addView(textViewMortgageValue[i],layoutParams);
            tableRowsProperties[i].addView(textViewUnmortgageValue[i],layoutParams);
            tableRowsProperties[i].addView(btnmandu[i]);

            tableLayout.addView(tableRowsProperties[i],layoutParams);

        }
        // Closing here is possible because the listeners read only the arrays filled in the loop,
        // never the cursor.
        cursor.close();
    }
    /**
     * Builds a four-column header row whose blank last cell sits over the button column.
     * showProperties appends the data rows to the same table before the table is attached to the
     * root.
     */
    public void showHeaders(){
        String[] headers={"Property","Mortgage Value","Unmortgage Value"," "};
        TextView[] textViewsHeaders=new TextView[4];
        TableLayout tableLayout=new TableLayout(context);
        tableLayout.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TableRow tableRow=new TableRow(context);

        for(int i=0;i<4;i++){
            textViewsHeaders[i]=new TextView(context);
            textViewsHeaders[i].setText(headers[i]);
            textViewsHeaders[i].setTextSize(optimizer.getY(20));
            textViewsHeaders[i].setTextColor(Color.parseColor("#000000"));
            textViewsHeaders[i].setTypeface(null, Typeface.BOLD);
            textViewsHeaders[i].setSingleLine(false);
            textViewsHeaders[i].setGravity(Gravity.CENTER);
            textViewsHeaders[i].setPadding(optimizer.getX(4),optimizer.getY(4),optimizer.getX(4),optimizer.getY(4));

            tableRow.addView(textViewsHeaders[i],new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        tableLayout.addView(tableRow);
        showProperties(tableLayout);
        linearLayout.addView(tableLayout);
    }
    /**
     * Any non-zero value makes the Done button call PropertyManager.checkPostion with the stored
     * position and count; the handler resets it to zero afterwards.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }
    public void setPosition(int position) {
        Position = position;
    }
    public void setCount(int Count) {
        this.Count = Count;
    }
}
