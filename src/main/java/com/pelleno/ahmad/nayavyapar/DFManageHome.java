/*
 * Shows a dialog in which one player buys or sells houses on every colour group where they hold
 * enough properties. All state comes in through the setters before the dialog is shown, because
 * onCreateView already needs context and optimizer. showData clears the root layout and rebuilds
 * it from the database in a fixed order: player row and message, then the property table if any
 * colour qualifies, then the Done button. Each buy or sell writes to the database, logs it,
 * updates the board icon and the player's status button, then calls showData so the table shows
 * fresh values. Done can hand control to PropertyManager before it dismisses.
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
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class DFManageHome extends DialogFragment {
    View view;
    /**
     * Supplied by setContext and used for every view built here and for the DatabaseHandler, so it
     * must be set before the dialog is created.
     */
    Context context;
    LinearLayout linearLayout;
    TextView txtMessage;
    /**
     * Player is 1-based, as btnStatus[Player - 1] and setTurn(Player - 1) show; Position defaults
     * to 0 and is only passed on to PropertyManager.
     */
    int Player,Position=0;
    DatabaseHandler databaseHandler;
    /**
     * Colour ids in which the player qualifies for building. showData resets it, showPlayerData
     * fills it, and showProperties reads it.
     */
    ArrayList<Integer> Colors;
    /**
     * A nonzero value makes the Done button call PropertyManager.checkPostion before dismissing.
     * It is set back to 0 after each Done press.
     */
    int flag=0;
    Optimizer optimizer;

    /**
     * Status buttons for all players, indexed by Player - 1. After each trade the current player's
     * button is rewritten as name, newline, money.
     */
    Button btnStatus[];

    /**
     * Passed through unchanged as the count argument of checkPostion.
     */
    int Count=0;
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title and window background are set on the dialog before the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffefd5")));
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
        View view = inflater.inflate(R.layout.dfmanagehome,container,false);
        // Any failure during setup, such as a missing setter value, becomes a toast, and the
        // inflated view is still returned.
        try {
            linearLayout = (LinearLayout) view.findViewById(R.id.llmainofmanagehome);
            databaseHandler = new DatabaseHandler(context);
            Colors = new ArrayList<>();
            showData();
        }
        catch (Exception e)
        {
            Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
        }
        return view;


    }

    /**
     * These setters only store values. onCreateView and the click handlers read them later, so
     * each must be called before the dialog is shown.
     */
    public void setBtnStatus(Button[] btnStatus) {
        this.btnStatus = btnStatus;
    }

    public void setPlayer(int player) {
        Player = player;

    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPosition(int position) {
        Position = position;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setOptimizer(Optimizer optimizer) {
        this.optimizer = optimizer;
    }

    /**
     * Rebuilds the whole dialog content from the database. Colors is emptied first so that
     * repeated calls after trades do not keep stale colours.
     */
    public void showData() {
        linearLayout.removeAllViews();
        Colors = new ArrayList<>();
        showPlayerData();
        // With no qualifying colour, the header and table are skipped and only the apology text
        // and Done button appear.
        if (Colors.size() > 0)
            showHeaders();
        showDoneButton();
    }


    public void showPlayerData() {
        // The top row puts the name on the left and the money on the right. Both take weight 1 and
        // share the width equally.
        LinearLayout linearLayout1 = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout1.setLayoutParams(layoutParams);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        TextView[] textViews = new TextView[3];
        textViews[0] = new TextView(context);
        textViews[1] = new TextView(context);
        // txtMessage is recreated with empty text on every rebuild, so a message set before
        // showData would be lost.
        txtMessage = new TextView(context);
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
        textViews[1].setText("₹ " + databaseHandler.getPlayerMoney(Player));
        txtMessage.setText("");


        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        textViews[0].setLayoutParams(layoutParams1);
        textViews[1].setGravity(Gravity.RIGHT);
        textViews[1].setLayoutParams(layoutParams1);
        txtMessage.setLayoutParams(layoutParams);
        txtMessage.setGravity(Gravity.CENTER_HORIZONTAL);

        linearLayout1.addView(textViews[0]);
        linearLayout1.addView(textViews[1]);
        linearLayout.addView(linearLayout1);

        textViews[2] = new TextView(context);
        textViews[2].setTextColor(Color.parseColor("#000000"));
        // Each row gives a colour id in column 0 and a count in column 1. For example, rows (2, 3)
        // and (5, 2) leave Colors as [2] and show "Your Properties".
        Cursor cursor = databaseHandler.getPropertyCountColorWise(Player);
        // This local shadows the field flag and only records whether any colour reached 3. It does
        // not affect the Done button.
        boolean flag = false;
        while (cursor.moveToNext()) {
            if (cursor.getInt(1) >= 3) {
                flag = true;
                Colors.add(cursor.getInt(0));
            }
        }
        cursor.close();
        if (flag == true)
            textViews[2].setText("Your Properties");
        else
            textViews[2].setText("Sorry! You need at least 3 properties of same color!");
        txtMessage.setSingleLine(false);

        textViews[2].setTextSize(optimizer.getY(25));
        textViews[2].setTypeface(null, Typeface.BOLD);
        textViews[2].setLayoutParams(layoutParams);
        textViews[2].setGravity(Gravity.CENTER_HORIZONTAL);
        // The red message goes above the title line and the table, so purchase errors appear near
        // the top.
        linearLayout.addView(txtMessage);
        linearLayout.addView(textViews[2]);
    }

    public void showHeaders() {
        // The five headers match the column order of each property row: name, house value, minus
        // button, number of houses, plus button. The blank headers sit over the buttons.
        String[] strings = {"Property", "House Value", " ", "NOH", " "};
        TextView textViews[] = new TextView[5];
        TableLayout tableLayout = new TableLayout(context);
        tableLayout.setLayoutParams(new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, // table width
                TableLayout.LayoutParams.WRAP_CONTENT)); // table height
        TableRow tableRow = new TableRow(context);
        for (int i = 0; i < 5; i++) {
            textViews[i] = new TextView(context);
            textViews[i].setText(strings[i]);
            textViews[i].setTextSize(optimizer.getY(20));
            textViews[i].setTextColor(Color.parseColor("#000000"));
            textViews[i].setTypeface(null, Typeface.BOLD);
            textViews[i].setSingleLine(false);
            textViews[i].setGravity(Gravity.CENTER);
            textViews[i].setPadding(optimizer.getX(4),optimizer.getY(4),optimizer.getX(4),optimizer.getY(4));

            tableRow.addView(textViews[i], new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
        }

        tableLayout.addView(tableRow);
        // The data rows are added before the table is attached, so the header row always comes
        // first.
        showProperties(tableLayout);
        linearLayout.addView(tableLayout);
    }

    public void showDoneButton() {
        Button button = new Button(context);
        // This wrapper is built from getActivity() while the button uses context, so both must be
        // available here.
        LinearLayout linearLayout1 = new LinearLayout(getActivity());
        linearLayout1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout1.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        button.setText(" ");
        layoutParams.setMargins(0, optimizer.getY(10), 0, optimizer.getY(10));
        button.setBackgroundResource(R.drawable.btndone);
        button.setLayoutParams(layoutParams);
        // Width and height are overwritten after the params are set, giving a scaled 250 by 100
        // button with the vertical margins kept.
        button.getLayoutParams().width = optimizer.getX(250);
        button.getLayoutParams().height = optimizer.getY(100);
        linearLayout1.addView(button);
        linearLayout.addView(linearLayout1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view0) {
                Sound.playsoundclick();
                // Only a nonzero flag passes the turn to PropertyManager, using the zero-based
                // turn index and this player's status button.
                if(flag!=0) {
                    PropertyManager propertyManager = new PropertyManager(context, getActivity());
                    propertyManager.setTurn(Player-1);
                    propertyManager.setBtnStatus(btnStatus);
                    propertyManager.checkPostion(Player, Position, Count,btnStatus[Player-1]);
                    flag=0;
                }
                flag=0;
                // The dialog closes on every Done press, whether or not PropertyManager ran.
                getDialog().dismiss();
            }
        });
    }

    public void showProperties(TableLayout tableLayout) {
        // Three parallel lists share an index per property row. They are final so the click
        // listeners can read them by their captured index.
        final ArrayList<String> PropertyName = new ArrayList<>();
        final ArrayList<Integer> HousePrice = new ArrayList<>();
        final ArrayList<Integer> NOH = new ArrayList<>();
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One query runs per qualifying colour, so rows are grouped in the order the colours were
        // collected.
        for (int i = 0; i < Colors.size(); i++) {
            Cursor cursor = databaseHandler.getColorWisePropertyHouses(Player, Colors.get(i));
            while (cursor.moveToNext()) {
                PropertyName.add(cursor.getString(0));
                HousePrice.add(cursor.getInt(1));
                NOH.add(cursor.getInt(2));
            }
            cursor.close();
        }
        TextView[] textViews = new TextView[NOH.size()];
        TextView[] textViews1 = new TextView[NOH.size()];
        TextView[] textViews2 = new TextView[NOH.size()];
        final Button[] buttons = new Button[NOH.size()];
        final Button[] buttons1 = new Button[NOH.size()];
        TableRow[] tableRows = new TableRow[NOH.size()];
        layoutParams.setMargins(0, optimizer.getY(10), 0, optimizer.getY(10));
        for (int i = 0; i < NOH.size(); i++) {
            // The loop index is copied into a final local so each listener works on its own row.
            final int index = i;
            textViews[i] = new TextView(context);
            textViews1[i] = new TextView(context);
            textViews2[i] = new TextView(context);
            buttons[i] = new Button(context);
            buttons1[i] = new Button(context);
            tableRows[i] = new TableRow(context);
            textViews[i].setText(PropertyName.get(i));
            textViews1[i].setText(HousePrice.get(i) + "");
            textViews2[i].setText(NOH.get(i) + "");
            buttons[i].setText(" ");
            buttons[i].setBackgroundResource(R.drawable.btnplus);
            buttons1[i].setText("");
            buttons1[i].setBackgroundResource(R.drawable.btnminus);
            textViews[i].setGravity(Gravity.CENTER_HORIZONTAL);
            textViews1[i].setGravity(Gravity.CENTER_HORIZONTAL);
            textViews2[i].setGravity(Gravity.CENTER_HORIZONTAL);
            buttons[i].setGravity(Gravity.CENTER_HORIZONTAL);
            buttons1[i].setGravity(Gravity.CENTER_HORIZONTAL);
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    Sound.playsoundclick();
                    // Buying needs fewer than 4 houses and enough money. For example, with 2
                    // houses, price 150 and money 200, 150 is deducted and the log and icon show 3
                    // houses. With 4 houses and enough money, neither branch runs and the tap does
                    // nothing.
                    if (NOH.get(index) < 4 && databaseHandler.getPlayerMoney(Player) >= HousePrice.get(index)) {
                        Sound.playsoundclick();
                        databaseHandler.deductmoney(Player, HousePrice.get(index));
                        databaseHandler.addHome(PropertyName.get(index));
                        LogManager.addHome(databaseHandler.getPlayerName(Player), PropertyName.get(index), HousePrice.get(index), NOH.get(index) + 1);
                        HomeLogo.changeHomes(PropertyName.get(index), NOH.get( index) + 1);
                        // The rebuild replaces these lists and rows with fresh database values, so
                        // later taps use the new house count.
                        showData();
                        btnStatus[Player - 1].setText(databaseHandler.getPlayerName(Player) + "\n₹ " + databaseHandler.getPlayerMoney(Player));
                    } else if (databaseHandler.getPlayerMoney(Player) < HousePrice.get(index)) {
                        showData();
                        txtMessage.setText("You don't have sufficient amount!");
                        btnStatus[Player - 1].setText(databaseHandler.getPlayerName(Player) + "\n₹ " + databaseHandler.getPlayerMoney(Player));
                    }
                }
            });
            buttons1[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view0) {
                    // Selling needs at least one house and refunds the full house price. For
                    // example, 1 house at 150 adds 150 and logs 0 houses.
                    if (NOH.get(index) > 0) {
                        Sound.playsoundclick();
                        Sound.playsoundclick();
                        databaseHandler.addMoney(Player, HousePrice.get(index));
                        databaseHandler.deleteHome(PropertyName.get(index));
                        LogManager.sellHome(databaseHandler.getPlayerName(Player), PropertyName.get(index), HousePrice.get(index), NOH.get(index) - 1);
                        HomeLogo.changeHomes(PropertyName.get(index), NOH.get(index) - 1);
                        showData();
                        btnStatus[Player - 1].setText(databaseHandler.getPlayerName(Player) + "\n₹ " + databaseHandler.getPlayerMoney(Player));
                    }
                }
            });
            // Tapping a property name opens DFViewProperty for that property on top of this
            // dialog.
            textViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view0) {

                    Sound.playsoundclick();
                    DFViewProperty dfViewProperty = new DFViewProperty();
                    dfViewProperty.setProperty(PropertyName.get(index));
                    dfViewProperty.show(getFragmentManager(), "");
                }
            });
            buttons[i].setLayoutParams(layoutParams);
            buttons1[i].setLayoutParams(layoutParams);
            buttons[i].getLayoutParams().width = optimizer.getX(100);
            buttons[i].getLayoutParams().height = optimizer.getY(100);
            buttons1[i].getLayoutParams().width = optimizer.getX(100);
            buttons1[i].getLayoutParams().height = optimizer.getY(100);
            // The cells are added in the same order as the headers. All except the name use the
            // shared params with 10-unit vertical margins.
            tableRows[i].addView(textViews[i]);
            tableRows[i].addView(textViews1[i], layoutParams);
            tableRows[i].addView(buttons1[i], layoutParams);
            tableRows[i].addView(textViews2[i], layoutParams);
            tableRows[i].addView(buttons[i], layoutParams);
            tableLayout.addView(tableRows[i], layoutParams);
        }
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }


}
