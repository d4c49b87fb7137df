package com.pelleno.ahmad.nayavyapar;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Maps board positions to square types (luck, chance, income tax, property, jail at 9) and opens
 * the dialog for the square a player lands on.
 */
public class PropertyManager {

    int Turn, Count;
    public static boolean flag = true;
    Context context;
    DatabaseHandler databaseHandler;
    Button btnBuy, btnStatus[];
    Activity activity;
    ArrayList<String> PropertyName = new ArrayList<>();
    ArrayList<Integer> PropertyPosition = new ArrayList<>(),ChancePosition = new ArrayList<>(),
            LuckPosition  = new ArrayList<>(),IncomeTaxPosition = new ArrayList<>(),WhiteProperty = new ArrayList<>();
    Optimizer optimizer;

    public PropertyManager(Context context,Activity activity) {

        this.activity = activity;
        this.context = context;
        databaseHandler = new DatabaseHandler(this.context);

        /** Initialize Position of Luck **/
        LuckPosition.add(7);
        LuckPosition.add(20);

        /** Initialize Position of Chance **/
        ChancePosition.add(16);
        ChancePosition.add(29);

        /** Initialize Position of Income Tax **/
        IncomeTaxPosition.add(5);
        IncomeTaxPosition.add(31);

        /** Total Properties **/
        Integer[] numbers={1, 2, 3, 4, 6, 8, 10, 11, 12, 13, 14, 15, 17, 19, 21, 22, 23, 24, 25, 26, 28, 30, 32, 33, 34, 35};

        /** Names of Properties **/
        String[] Name={"MUMBAI", "WATER DAM", "RAILWAY","AHMEDABAD","INDORE","JAIPUR","DELHI","CHANDIGARH",
                "ELECTRICITY","BUS","SHIMLA","AMRITSAR","SRINAGAR","AGRA","KANPUR","PATNA","DARJEELING",
                "AIRPLANE","KOLKATA","HYDERABAD","CHENNAI","BANGALORE","UTAKAMAND","KOCHI", "MOTOR BOAT",
                "MADGAM"};

        /** Initialize position and name of properties **/
        for (int i = 0;i<Name.length;i++) {

            // Name and numbers are parallel arrays: Name[i] sits at board position numbers[i], so
            // both must keep the same length and order.
            PropertyName.add(Name[i]);
            PropertyPosition.add(numbers[i]);
        }

        /** Initialize White Properties **/
        WhiteProperty.add(2);
        // These are board positions, not list indexes; every one also appears in numbers, and the
        // list is handed to the rent dialog.
        WhiteProperty.add(3);
        WhiteProperty.add(12);
        WhiteProperty.add(13);
        WhiteProperty.add(24);
        WhiteProperty.add(34);
    }

    /**
     * The first matching list wins, so a position must sit in only one list. Any position in no
     * list and not 9 opens no dialog.
     */
    public void checkPostion(int player,int position,int Count,Button btnBuy) {

        // Stored before branching because buyProperty and payRent, reached through checkProperty,
        // read these fields rather than parameters.
        this.btnBuy = btnBuy;
        this.Count = Count;
        if (LuckPosition.contains(position)) {

            /** If Position of player contain Luck And Add Luck Money To Player **/
            databaseHandler.addLuckMoney(player,Count);

            LogManager.addLuckMoney(databaseHandler.getPlayerName(player), databaseHandler.getLuckMoney(Count), databaseHandler.getLuckMessage(Count));

            DFLuck dfLuck = new DFLuck();
            dfLuck.setCancelable(false);
            dfLuck.setContext(context);
            dfLuck.setOptimizer(optimizer);
            dfLuck.setMessage(databaseHandler.getLuckMessage(Count));
            dfLuck.show(activity.getFragmentManager(), "");

        } else if (ChancePosition.contains(position)) {

            /** If Position of player contain Chance **/
            DFChance chance = new DFChance();
            // Chance and income tax take Turn + 1 from setTurn, not the player argument, so
            // setTurn must be called before this method.
            chance.setPlayer(Turn+1);
            chance.setBtnStatus(btnStatus);
            chance.setCancelable(false);
            chance.setCount(Count);
            chance.setPosition(position);
            chance.show(activity.getFragmentManager(), "");

        } else if (IncomeTaxPosition.contains(position)) {

            /** If Position of player contain Income Tax **/
            DFIncomeTax dfIncomeTax = new DFIncomeTax();
            dfIncomeTax.setPlayer(Turn + 1);
            dfIncomeTax.setCancelable(false);
            dfIncomeTax.setBtnStatus(btnStatus);
            dfIncomeTax.setCount(Count);
            dfIncomeTax.setPosition(position);
            dfIncomeTax.show(activity.getFragmentManager(), "");

        } else if (PropertyPosition.contains(position)) {

            /** If Position of player contain Any Property **/
            try {

                // contains was checked above, so index is never -1 and picks the name paired with
                // this position.
                int index = PropertyPosition.indexOf(position);
                checkProperty(player,position,PropertyName.get(index));

            } catch (Exception e) {

                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        } else if(position == 9) {

            /** If Position of player contain Jail **/
            try {
                DFJail dfJail = new DFJail();
                dfJail.setCancelable(false);
                dfJail.setPlayer(player);
                dfJail.show(activity.getFragmentManager(), "");

            } catch (Exception e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * An empty cursor means nobody owns the property; otherwise the stored owner decides between
     * paying rent and passing the turn.
     */
    public void checkProperty(int player,int position,String PropertyName) {

        /** ? Is Property Available or not **/
        Cursor c = databaseHandler.checkProperty(PropertyName);

        if (c.getCount() == 0) {

            /** If Property Is not availble Then Call To BuyProperty **/
            buyProperty(player,PropertyName,position);

        } else if(player != databaseHandler.getPropertyOwner(PropertyName)) {

            /** If Property Is availble But Not Own By User Then Call To PayRent **/
            payRent(player,PropertyName,position);

        } else if(player == databaseHandler.getPropertyOwner(PropertyName)){

            /** If Property Is availble And Own By User Then Pass The Turn **/
            PlayGame.playGame.setTurn();
            // flag is static, so this clears it for every PropertyManager, not just this one.
            this.flag = false;

        }
        c.close();
    }

    /** UI Of Buy Property **/
    public void buyProperty(int player,String PropertyName,int position) {

        try {

            DFBuyProperty buy = new DFBuyProperty();
            buy.setCancelable(false);
            buy.setProperty(position);
            buy.setPlayer(player);
            buy.setButton(btnBuy);
            buy.setPropertyName(PropertyName);
            buy.show(activity.getFragmentManager(), "");

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /** UI Of Pay Rent **/
    public void payRent(int player,String PropertyName,int position) {

        try {

            // Count here is the field that checkPostion stores from its Count argument.
            DFPayRent rent = new DFPayRent();
            rent.setCancelable(false);
            rent.setProperty(position);
            rent.setPlayer(player);
            rent.setButton(btnStatus);
            rent.setWhiteProperties(this.WhiteProperty);
            rent.setTurn(Turn);
            rent.setPropertyName(PropertyName);
            rent.setCount(Count);
            rent.show(activity.getFragmentManager(), "");

        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /** Setter Methods **/
    public void setTurn(int Turn) {
        this.Turn = Turn;
    }

    public void setBtnStatus(Button btnStatus[]) {
        this.btnStatus = btnStatus;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setOptimizer(Optimizer optimizer) {
        this.optimizer = optimizer;
    }
}
