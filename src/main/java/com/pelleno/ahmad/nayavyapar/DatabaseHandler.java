/*
 * Stores the state of a property-trading board game in a local SQLite database and answers the
 * game's queries about it. The seven tables hold colors, properties with their price and rent
 * columns, luck and chance cards, players and their cash, which player owns which property (with
 * house count and mortgage flag), and a transaction log. insertColor drops and recreates every
 * table, so it must run before the other seed methods (insertProperty, insertLuck, insertChance)
 * and before any insertPlayer call, or their rows are wiped. Each money-changing method updates
 * PLAYER_AMOUNT with one SQL statement and then appends a row through insertTransaction. Most
 * lookups find a property by name through a subquery on tbl_PROPERTY and expect at most one
 * ownership row per property.
 */
package com.pelleno.ahmad.nayavyapar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;
import android.widget.Toast;

public class DatabaseHandler extends SQLiteOpenHelper{
    /**
     * Table names; every query builds its SQL by concatenating these with the column arrays below.
     */
    final String COLOR="tbl_COLOR";
    final String PLAYER="tbl_PLAYER";
    final String PROPERTY="tbl_PROPERTY";
    final String LUCK="tbl_LUCK";
    final String CHANCE="tbl_CHANCE";
    final String PROPERTY_DETAILS="tbl_PROPERTY_DETAILS";
    final String TRANSACTION="tbl_TRANSACTION";
    /**
     * Column arrays are addressed by index throughout the class, so reordering any of them changes
     * which column each query reads or writes.
     */
    final String[] FIELD_COLOR={"COLOR_ID","COLOR_NAME"};
    /**
     * Indexes 5 to 9 are the five rent columns in order, which lets rent lookups use a house count
     * plus 5 as the index: 0 houses reads PROPERTY_RENT, 4 reads RENT_HOTEL.
     */
    final String[] FIELD_PROPERTY={"PROPERTY_ID","PROPERTY_NAME","PROPERTY_COLOR","BUY_PRICE","BUILDING_HOUSE_PRICE","PROPERTY_RENT","RENT_ONE","RENT_TWO","RENT_THREE","RENT_HOTEL"};
    final String[] FIELD_LUCK={"LUCK_ID","LUCK_INFO","LUCK_AMOUNT","LUCK_COUNT"};
    final String[] FIELD_CHANCE={"CHANCE_ID","CHANCE_INFO","CHANCE_AMOUNT","CHANCE_COUNT"};
    final String[] FIELD_PLAYER={"PLAYER_ID","PLAYER_NAME","PLAYER_COLOR","PLAYER_AMOUNT"};
    /**
     * The ownership table has no primary key; buyProperty adds one row per purchase, and the
     * lookups here read only the first row found for a property.
     */
    final String[] FIELD_PROPERTY_DETAILS={"PLAYER_ID","PROPERTY_ID","HOUSES","MORTGAGE_STATUS"};
    final String[] FIELD_TRANSACTION={"TRANSACTION_ID","PLAYER_ID","TRANSACTION_AMOUNT","TRANSACTION_TYPE"};

    /**
     * Same text as the name passed to the constructor, which uses its own literal, so editing this
     * field alone does not change the database file.
     */
    final String DB_NAME = "NAYA_VYAPAR";

    /**
     * Used only to show Toast messages when getLuckMoney or buyProperty catches an exception.
     */
    Context context;
    public DatabaseHandler(@Nullable Context context) {
        // Schema version 1; the helper calls onUpgrade only when this number is raised, although
        // insertColor also calls it directly.
        super(context, "NAYA_VYAPAR", null, 1);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Colors get autoincrement ids, so after a fresh table the insert order in insertColor
        // fixes RED=1 through WHITE=5.
        db.execSQL("CREATE TABLE "+COLOR +"("+FIELD_COLOR[0]+" integer primary key autoincrement,"+FIELD_COLOR[1]+" TEXT);");
        db.execSQL("CREATE TABLE "+PROPERTY+"("+ FIELD_PROPERTY[0]+" integer primary key autoincrement,"+ FIELD_PROPERTY[1]+" TEXT, "+ FIELD_PROPERTY[2]+" INTEGER ,"+ FIELD_PROPERTY[3]+" INTEGER,"+ FIELD_PROPERTY[4]+" INTEGER,"+ FIELD_PROPERTY[5]+" INTEGER,"+ FIELD_PROPERTY[6]+" INTEGER,"+ FIELD_PROPERTY[7]+" INTEGER, "+FIELD_PROPERTY[8]+" INTEGER, "+FIELD_PROPERTY[9]+" INTEGER);");
        db.execSQL("CREATE TABLE " +LUCK+"("+FIELD_LUCK[0]+" integer primary key autoincrement,"+FIELD_LUCK[1]+" TEXT, "+FIELD_LUCK[2]+" INTEGER,"+FIELD_LUCK[3]+" INTEGER);");
        db.execSQL("CREATE TABLE "+CHANCE+"("+FIELD_CHANCE[0]+" integer primary key autoincrement,"+FIELD_CHANCE[1]+" TEXT, "+FIELD_CHANCE[2]+" INTEGER,"+FIELD_CHANCE[3]+" INTEGER);");
        db.execSQL("CREATE TABLE "+PLAYER+"("+FIELD_PLAYER[0]+" integer primary key autoincrement,"+FIELD_PLAYER[1]+" TEXT, "+FIELD_PLAYER[2]+" INTEGER,"+FIELD_PLAYER[3]+" INTEGER, FOREIGN KEY ("+FIELD_PLAYER[2]+") REFERENCES "+COLOR+"("+ FIELD_COLOR[0]+"));");
        // Links a player id to a property id; HOUSES starts at 0 and MORTGAGE_STATUS is stored as
        // the text '0' or '1'.
        db.execSQL("CREATE TABLE "+PROPERTY_DETAILS+"("+ FIELD_PROPERTY_DETAILS[0]+" INTEGER,"+ FIELD_PROPERTY_DETAILS[1]+" INTEGER,"+ FIELD_PROPERTY_DETAILS[2]+" INTEGER, "+ FIELD_PROPERTY_DETAILS[3]+" TEXT, FOREIGN KEY ("+ FIELD_PROPERTY_DETAILS[1]+") REFERENCES "+PROPERTY+"("+FIELD_PROPERTY[0]+") ,FOREIGN KEY ("+FIELD_PROPERTY_DETAILS[0]+") REFERENCES "+PLAYER+"("+FIELD_PLAYER[0]+"));");
        // TRANSACTION_TYPE is text; insertTransaction writes the word for the numeric type it
        // receives.
        db.execSQL("CREATE TABLE "+TRANSACTION+"("+FIELD_TRANSACTION[0]+" INTEGER PRIMARY KEY AUTOINCREMENT,"+FIELD_TRANSACTION[1]+" INTEGER,"+FIELD_TRANSACTION[2]+" INTEGER,"+FIELD_TRANSACTION[3]+" TEXT, FOREIGN KEY("+FIELD_TRANSACTION[1]+") REFERENCES "+PLAYER+"("+FIELD_PLAYER[0]+"));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops every table regardless of the version numbers, tables that reference others first,
        // then recreates them through onCreate.
        db.execSQL(" drop table if exists "+TRANSACTION);
        db.execSQL(" drop table if exists "+PROPERTY_DETAILS);
        db.execSQL(" drop table if exists "+PLAYER);
        db.execSQL(" drop table if exists "+CHANCE);
        db.execSQL(" drop table if exists "+LUCK);
        db.execSQL(" drop table if exists "+PROPERTY);
        db.execSQL(" drop table if exists "+COLOR);
        onCreate(db);
    }
    // Recreates all tables, then fills the color table
    public void insertColor(){
        SQLiteDatabase db=this.getWritableDatabase();
        // The version arguments are ignored; dropping the tables also clears their autoincrement
        // counters, so ids start again at 1 and every player, ownership row and transaction is
        // lost.
        onUpgrade(db,0,1);
        String[] color={"RED","BLUE","GREEN","YELLOW","WHITE"};
        ContentValues cv;
        for(int i=0;i<color.length;i++){
            // SQLiteOpenHelper returns its cached open database here, so fetching it again inside
            // the loop reuses the same connection.
            db=getWritableDatabase();
            cv=new ContentValues();
            cv.put(FIELD_COLOR[1],color[i]);
            db.insert(COLOR,null,cv);
        }
    }
    public void insertProperty(){
        String[] properties={"MUMBAI","WATER DAM","RAILWAY","AHMEDABAD","INDORE","JAIPUR","DELHI","CHANDIGARH","ELECTRICITY","BUS","SHIMLA","AMRITSAR","SRINAGAR","AGRA","KANPUR","PATNA","DARJEELING","AIRPLANE","KOLKATA","HYDERABAD","CHENNAI","BANGALORE","UTAKAMAND","KOCHI","MOTOR BOAT","MADGAM"};
        // These arrays are parallel: index i of each describes properties[i], e.g. MUMBAI has
        // color 1, price 8500, house price 7500 and rents 1200 to 9000.
        int[] colorid={1,5,5,1,2,2,3,3,5,5,4,4,4,2,2,2,1,5,1,1,4,4,3,3,5,3};
        int[] buyPrice={8500,3200,9500,4000,1500,3000,6000,2500,3200,3500,2200,3300,5000,2500,4000,2000,2500,10500,6500,3500,7000,4000,2500,3000,5500,4000};
        int[] houseprice={7500,0,0,4500,2000,4000,5000,3000,0,0,3500,4500,6000,3000,4500,2500,3000,0,6000,5000,6500,4500,3000,4000,0,4500};
        int[] rent={1200,500,1000,400,200,250,750,200,0,600,200,300,550,200,400,150,200,1200,800,300,900,400,200,300,0,400};
        int[] rentOne={4000,1000,1350,1500,600,1500,3000,900,0,1100,1000,1400,3500,900,1500,800,1200,1500,3200,1200,3500,1500,1000,1200,0,2200};
        int[] rentTwo={5500,0,0,3000,1500,2750,4300,1600,0,0,2750,2800,5000,1600,3000,2000,2600,0,4500,3000,5000,3000,2250,2000,0,3500};
        int[] rentThree={7500,0,0,4200,2500,4000,5500,2500,0,0,4500,4000,7000,2500,4500,3000,3500,0,6500,4500,7000,4500,3500,4250,0,5500};
        int[] rentHotel={9000,0,0,5000,3600,5500,7500,3500,0,0,6000,5000,8000,3500,5500,4500,5000,0,8000,6000,8500,5500,4500,5500,0,6500};
        for (int i = 0; i <properties.length; i++) {
            SQLiteDatabase db=getWritableDatabase();
            ContentValues cv=new ContentValues();
            cv.put(FIELD_PROPERTY[1],properties[i]);
            cv.put(FIELD_PROPERTY[2],colorid[i]);
            cv.put(FIELD_PROPERTY[3],buyPrice[i]);
            cv.put(FIELD_PROPERTY[4],houseprice[i]);
            cv.put(FIELD_PROPERTY[5],rent[i]);
            cv.put(FIELD_PROPERTY[6],rentOne[i]);
            cv.put(FIELD_PROPERTY[7],rentTwo[i]);
            cv.put(FIELD_PROPERTY[8],rentThree[i]);
            cv.put(FIELD_PROPERTY[9],rentHotel[i]);
            db.insert(PROPERTY,null,cv);
        }
    }
    public void insertLuck(){
        String[] luckinfo={"YOU GET 500 FOR FIXED DEPOSIT","YOU HAVE GOT 2500 FOR FIRST RANK","RECEIVED 2500 FROM YOUR AUNT","2000 FOR WINNING THE RACE","2000 RECEIVED FROM UNCLE","RECEIVED 3000 FROM SHARE AMOUNT","1000 FOR REJOICEMENT","1500 FOR FREE TRIP","1500 REWARD FOR BEST PERFORMANCE","1000 FOR TAX RETURNS","3000 FROM BANK AS INTEREST"};
        int[] luckAmount={500,2500,2500,2000,2000,3000,1000,1500,1500,1000,3000};
        // LUCK_COUNT values 2 through 12 are the keys used by getLuckMoney, getLuckMessage and
        // addLuckMoney; any other key finds no row.
        int[] luckCount={2,3,4,5,6,7,8,9,10,11,12};
        for (int i = 0; i < luckinfo.length; i++) {
            SQLiteDatabase db=getWritableDatabase();
            ContentValues cv=new ContentValues();
            cv.put(FIELD_LUCK[1],luckinfo[i]);
            cv.put(FIELD_LUCK[2],luckAmount[i]);
            cv.put(FIELD_LUCK[3],luckCount[i]);
            db.insert(LUCK,null,cv);
        }
    }
    public void insertChance(){
        String[] chance={"2000 FINE FOR LATE ARRIVAL","1000 FOR DOCTOR'S FEES","1500 FINE FOR DRUNK DRIVING","500 FINE FOR FRAUD","1500 FOR REGISTRATION FEES OF PROPERTY","1500 FINE FOR NO PARKING","500 FINE FOR BREAKING TRAFFIC RULES","1000 FOR MAINTENANCE","3000 FOR CAR INSURANCE","1800 FOR TUTION FEES","2000 FINE FOR CHEQUE BOUNCE"};
        // CHANCE_COUNT uses the same 2 to 12 keys as the luck table; the amounts are stored
        // positive and are subtracted by deductChanceMoney.
        int[] hit={2000,1000,1500,500,1500,1500,500,1000,3000,1800,2000},
                chanceCount={2,3,4,5,6,7,8,9,10,11,12};
        for (int i = 0; i <chance.length; i++) {
            SQLiteDatabase db=getWritableDatabase();
            ContentValues cv=new ContentValues();
            cv.put(FIELD_CHANCE[1],chance[i]);
            cv.put(FIELD_CHANCE[2],hit[i]);
            cv.put(FIELD_CHANCE[3],chanceCount[i]);
            db.insert(CHANCE,null,cv);
        }
    }
    public void insertPlayer(String pname,int colornum){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put(FIELD_PLAYER[1],pname);
        cv.put(FIELD_PLAYER[2],colornum);
        // Every new player starts with 35000; ids come from autoincrement, beginning at 1 after
        // insertColor recreated the table.
        cv.put(FIELD_PLAYER[3],35000);
        db.insert(PLAYER,null,cv);
    }
    public Cursor getAllPlayer(){
        SQLiteDatabase db=this.getReadableDatabase();
        // Returns name and color only, not the id; the caller owns the cursor and must close it.
        Cursor c=db.rawQuery("Select "+FIELD_PLAYER[1]+","+FIELD_PLAYER[2]+" from "+PLAYER,null);
        return c;
    }
    public void deductChanceMoney(int playerid, int uniqe_chance_count) {
        SQLiteDatabase db=this.getWritableDatabase();
        // If no chance row has this count the subquery yields NULL, and the subtraction then sets
        // the player's amount to NULL.
        db.execSQL("Update "+PLAYER+" set "+FIELD_PLAYER[3]+" = "+FIELD_PLAYER[3]+"-(Select "+FIELD_CHANCE[2]+" from "+CHANCE+" where "+FIELD_CHANCE[3]+"="+uniqe_chance_count+") where "+FIELD_PLAYER[0]+" = "+playerid);
        // The logged amount is looked up again after the update; with an unknown count
        // getChanceMoney throws, after the balance change already ran.
        insertTransaction(playerid,getChanceMoney(uniqe_chance_count),2);
    }

    public void addLuckMoney(int playerid, int uniqe_luck_count) {
        SQLiteDatabase db=this.getWritableDatabase();
        // Same pattern as deductChanceMoney, adding the luck amount found by LUCK_COUNT.
        db.execSQL("Update "+PLAYER+" set "+FIELD_PLAYER[3]+" = "+FIELD_PLAYER[3]+" + (Select "+FIELD_LUCK[2]+" from "+LUCK+" where "+FIELD_LUCK[3]+"="+uniqe_luck_count+") where "+FIELD_PLAYER[0]+" = "+playerid);
        insertTransaction(playerid,getLuckMoney(uniqe_luck_count),1);

    }

    public int getLuckMoney(int uniqe_luck_count) {
        try{
            // When no row matches, moveToNext fails and getInt throws, which the catch turns into
            // a Toast and a return of -1; addLuckMoney then logs -1.
            Cursor c=this.getReadableDatabase().rawQuery("Select "+FIELD_LUCK[2]+" from "+LUCK+" where "+FIELD_LUCK[3]+"="+uniqe_luck_count,null);
            c.moveToNext();
            return c.getInt(0);
        }catch (Exception ex){
            Toast.makeText(context,ex.getMessage(),Toast.LENGTH_LONG).show();
            return -1;
        }

    }

    public void deductIncomeTaxMoney(int playerid) {
        SQLiteDatabase db=this.getWritableDatabase();
        // Fixed 500 deduction, logged as type 2.
        db.execSQL("Update "+PLAYER+" set "+FIELD_PLAYER[3]+" = "+FIELD_PLAYER[3]+"-500 where "+FIELD_PLAYER[0]+" = "+playerid);
        insertTransaction(playerid,500,2);
    }

    public void addGoMoney(int playerid) {
        SQLiteDatabase db=this.getWritableDatabase();
        // Fixed 1500 addition, logged as type 1.
        db.execSQL("Update "+PLAYER+" set "+FIELD_PLAYER[3]+" = "+FIELD_PLAYER[3]+" + 1500 where "+FIELD_PLAYER[0]+" = "+playerid);
        insertTransaction(playerid,1500,1);
    }

    public int getPlayerMoney(int playerid) {
        SQLiteDatabase db=this.getReadableDatabase();
        // Throws when no player has this id, because getInt is read from an empty cursor.
        Cursor c=db.rawQuery("Select "+FIELD_PLAYER[3]+" from "+PLAYER+" where "+FIELD_PLAYER[0]+"="+playerid,null);
        c.moveToNext();
        int money=c.getInt(0);
        c.close();
        return money;
    }

    public Cursor checkProperty(String property_name) {
        SQLiteDatabase db=this.getReadableDatabase();
        // LIKE matches SQLite text case-insensitively for ASCII, so "mumbai" finds MUMBAI; an
        // empty cursor means nobody owns the property.
        Cursor c=db.rawQuery("Select * from "+PROPERTY_DETAILS+" where "+FIELD_PROPERTY_DETAILS[1]+" = (Select "+FIELD_PROPERTY[0]+" from "+PROPERTY+" where "+FIELD_PROPERTY[1]+" like ?)",new String[]{String.valueOf(property_name)});
        return c;
    }

    public void buyProperty(int playerid, String property_name) {
        try{
            SQLiteDatabase db=this.getWritableDatabase();
            // The three steps run without a transaction, so if a later one throws, the earlier
            // money deduction or ownership insert stays applied and only a Toast is shown.
            db.execSQL("Update "+PLAYER+" set "+ FIELD_PLAYER[3]+" = "+ FIELD_PLAYER[3]+" - (Select "+FIELD_PROPERTY[3]+" from "+PROPERTY+" where "+ FIELD_PROPERTY[1]+" like ?) where "+ FIELD_PLAYER[0]+" = "+playerid,new Object[]{property_name});
            // New ownership row: this player, the property id, 0 houses and mortgage '0'.
            db.execSQL("Insert into "+PROPERTY_DETAILS+" values ("+playerid+",(Select "+FIELD_PROPERTY[0]+" from "+PROPERTY+" where "+FIELD_PROPERTY[1]+" like ?),0,'0')",new Object[]{property_name});
            insertTransaction(playerid,getPropertyPrice(property_name),2);
        }catch (Exception ex){
            Toast.makeText(context,ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    public int getPropertyPrice(String property_name) {
        SQLiteDatabase db=this.getReadableDatabase();
        // Uses = rather than LIKE, so the name must match the stored upper-case text; "mumbai"
        // finds no row and getInt throws, which buyProperty catches after it has already charged
        // and recorded the purchase.
        Cursor c=db.rawQuery("Select "+FIELD_PROPERTY[3]+" from "+PROPERTY+" where "+FIELD_PROPERTY[1]+"=?",new String[]{String.valueOf(property_name)});
        c.moveToNext();
        return c.getInt(0);
    }

    public String getPlayerName(int playerid) {
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor c=db.rawQuery("Select "+FIELD_PLAYER[1]+" from "+PLAYER+" where "+FIELD_PLAYER[0]+"="+playerid,null);
        c.moveToNext();
        return c.getString(0);
    }

    // Rent column is picked by the number of houses: PROPERTY_RENT, RENT_ONE, ... RENT_HOTEL
    public int getColorPropertyRent(String property_name) {
        SQLiteDatabase db=this.getReadableDatabase();
        // Requires the property to be owned; with no ownership row the first getInt throws.
        Cursor c1=db.rawQuery("Select "+FIELD_PROPERTY_DETAILS[2]+","+FIELD_PROPERTY_DETAILS[1]+" from "+PROPERTY_DETAILS+" where "+FIELD_PROPERTY_DETAILS[1]+"=(Select "+FIELD_PROPERTY[0]+" from "+PROPERTY+" where "+FIELD_PROPERTY[1]+" like ?)",new String[]{String.valueOf(property_name)});
        c1.moveToNext();
        int houses=c1.getInt(0);
        int pid=c1.getInt(1);
        c1.close();
        // Worked case: MUMBAI with 2 houses gives index 7, RENT_TWO, which is 5500; a house count
        // outside 0 to 4 makes the array index invalid and throws.
        Cursor c2=db.rawQuery("Select "+FIELD_PROPERTY[houses+5]+" from "+PROPERTY+" where "+FIELD_PROPERTY[0]+"="+pid,null);
        c2.moveToNext();
        int rent=c2.getInt(0);
        c2.close();
        return rent;
    }

    public int getWhitePropertyRent(String property_name, int players_whitecolorProperty_count) {
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor c1=db.rawQuery("Select "+FIELD_PROPERTY_DETAILS[1]+" from "+PROPERTY_DETAILS+" where "+FIELD_PROPERTY_DETAILS[1]+"=(Select "+FIELD_PROPERTY[0]+" from "+PROPERTY+" where "+FIELD_PROPERTY[1]+" like ?)",new String[]{String.valueOf(property_name)});
        c1.moveToNext();
        int pid=c1.getInt(0);
        // The caller's count picks the column the same way: 0 reads PROPERTY_RENT, 1 reads
        // RENT_ONE, e.g. RAILWAY with 1 gives 1350.
        Cursor c2=db.rawQuery("Select "+FIELD_PROPERTY[players_whitecolorProperty_count+5]+" from "+PROPERTY+" where "+FIELD_PROPERTY[0]+"="+pid,null);
        c2.moveToNext();
        return c2.getInt(0);
    }

    public void addMoney(int playerid, int money) {
        SQLiteDatabase db=this.getWritableDatabase();
        // money is added as given, so a negative value lowers the balance.
        db.execSQL("Update "+PLAYER+" set "+ FIELD_PLAYER[3]+" = "+ FIELD_PLAYER[3]+" + "+money+" where "+ FIELD_PLAYER[0]+" = "+playerid);
        insertTransaction(playerid,money,1);
    }

    public void deductmoney(int playerid, int money) {
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("Update "+PLAYER+" set "+ FIELD_PLAYER[3]+" = "+ FIELD_PLAYER[3]+" - "+money+" where "+ FIELD_PLAYER[0]+" = "+playerid);
        insertTransaction(playerid,money,2);
    }

    public int getPropertyOwner(String property_name) {
        SQLiteDatabase db=this.getReadableDatabase();
        // Returns the owning player id, or -1 when the property has no ownership row.
        Cursor c=db.rawQuery("Select "+FIELD_PROPERTY_DETAILS[0]+" from "+PROPERTY_DETAILS+" where "+FIELD_PROPERTY_DETAILS[1]+"=(Select "+FIELD_PROPERTY[0]+" from "+PROPERTY+" where "+FIELD_PROPERTY[1]+" like ?)",new String[]{String.valueOf(property_name)});
        int owner=-1;
        if(c.getCount()>0){
            c.moveToNext();
            owner=c.getInt(0);
        }
        c.close();
        return owner;
    }

    public int getPropertCount(int playerId) {
        SQLiteDatabase db=this.getReadableDatabase();
        // count() always yields one row, so this returns 0 for a player who owns nothing.
        Cursor c=db.rawQuery("select count("+FIELD_PROPERTY_DETAILS[0]+") from "+PROPERTY_DETAILS+" where "+FIELD_PROPERTY_DETAILS[0]+"="+playerId,null);
        c.moveToNext();
        return c.getInt(0);
    }

    public Cursor getPlayerProperties(int playerid) {
        SQLiteDatabase db=this.getReadableDatabase();
        // Returns name and buy price of each property this player owns; the caller closes the
        // cursor.
        Cursor c=db.rawQuery("Select "+FIELD_PROPERTY[1]+","+FIELD_PROPERTY[3]+" from "+PROPERTY+" where "+FIELD_PROPERTY[0]+" in (Select "+FIELD_PROPERTY_DETAILS[1]+" from "+PROPERTY_DETAILS+" where "+FIELD_PROPERTY_DETAILS[0]+"="+playerid+")",null);
        return c;
    }

    public boolean isMortgaged(String property_name) {
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor c=db.rawQuery("Select "+FIELD_PROPERTY_DETAILS[3]+" from "+PROPERTY_DETAILS+" where "+FIELD_PROPERTY_DETAILS[1]+" =(Select "+FIELD_PROPERTY[0]+" from "+PROPERTY+" where "+FIELD_PROPERTY[1]+" like ?) ",new String[]{String.valueOf(property_name)});
        if(c.getCount()>0) {
            c.moveToNext();
            // Only the stored text '1' counts as mortgaged; an unowned property returns false.
            if (c.getString(0).equals("1"))
                return true;
        }
        return false;
    }

    public boolean changeLogoMortgage(String property_name) {
        SQLiteDatabase db=this.getReadableDatabase();
        // Same query and test as isMortgaged: true only for an owned property whose status is '1'.
        Cursor c=db.rawQuery("Select "+FIELD_PROPERTY_DETAILS[3]+" from "+PROPERTY_DETAILS+" where "+FIELD_PROPERTY_DETAILS[1]+" =(Select "+FIELD_PROPERTY[0]+" from "+PROPERTY+" where "+FIELD_PROPERTY[1]+" like ?) ",new String[]{String.valueOf(property_name)});
        if(c.getCount()>0){
            c.moveToNext();
            if(c.getString(0).equals("1"))
                return true;
        }
        return false;
    }

    public void mortgageProperty(String property_name) {
        SQLiteDatabase db=this.getWritableDatabase();
        // Sets the flag on every ownership row for the matched property; no cash moves here.
        db.execSQL("Update "+PROPERTY_DETAILS+" set "+ FIELD_PROPERTY_DETAILS[3]+"='1' where "+FIELD_PROPERTY_DETAILS[1]+"= (Select "+FIELD_PROPERTY[0]+" from "+PROPERTY+" where "+FIELD_PROPERTY[1]+" like ?)",new Object[]{property_name});
    }

    public void unmortgageProperty(String property_name) {
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("Update "+PROPERTY_DETAILS+" set "+ FIELD_PROPERTY_DETAILS[3]+"='0' where "+FIELD_PROPERTY_DETAILS[1]+"= (Select "+FIELD_PROPERTY[0]+" from "+PROPERTY+" where "+FIELD_PROPERTY[1]+" like ?)",new Object[]{property_name});
    }
    public String getLuckMessage(int uniqe_luck_count) {
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor c=db.rawQuery("Select "+FIELD_LUCK[1]+" from "+LUCK+" where "+FIELD_LUCK[3]+"="+uniqe_luck_count,null);
        c.moveToNext();
        return c.getString(0);
    }
    public Cursor getPropertyCountColorWise(int playerid) {
        SQLiteDatabase db=this.getReadableDatabase();
        // Color id 5 (WHITE, by insertColor's order) is left out; one row per other color gives
        // (color id, count), e.g. owning MUMBAI, AHMEDABAD and RAILWAY yields only (1, 2).
        Cursor c=db.rawQuery("select "+FIELD_PROPERTY[2]+",Count("+FIELD_PROPERTY[2]+") from "+PROPERTY+" where "+FIELD_PROPERTY[2]+"!=5 "+" and "+ FIELD_PROPERTY[0]+" in (Select "+FIELD_PROPERTY_DETAILS[1]+" from "+PROPERTY_DETAILS+" where "+ FIELD_PROPERTY_DETAILS[0]+"="+playerid+") group by "+FIELD_PROPERTY[2]+";",null);
        return c;
    }
    public Cursor getColorWisePropertyHouses(int playerid, int colorid) {
        SQLiteDatabase db=this.getReadableDatabase();
        // Joins ownership to property and keeps only unmortgaged rows of this player and color,
        // returning name, house price and current house count.
        Cursor c=db.rawQuery("Select "+FIELD_PROPERTY[1]+","+FIELD_PROPERTY[4]+","+FIELD_PROPERTY_DETAILS[2]+" from "+PROPERTY+","+PROPERTY_DETAILS+" where "+PROPERTY+"."+FIELD_PROPERTY[0]+" = "+PROPERTY_DETAILS+"."+FIELD_PROPERTY_DETAILS[1]+" and "+FIELD_PROPERTY[2]+"="+colorid+" and "+FIELD_PROPERTY_DETAILS[0]+"="+playerid+" and "+FIELD_PROPERTY_DETAILS[3]+" like '0';",null);
        return c;
    }
    public void addHome(String property_name) {
        SQLiteDatabase db=this.getWritableDatabase();
        // No upper limit is checked here, though getColorPropertyRent only handles 0 to 4 houses.
        db.execSQL("Update "+PROPERTY_DETAILS+" set "+ FIELD_PROPERTY_DETAILS[2]+" = "+ FIELD_PROPERTY_DETAILS[2]+"+1 where "+FIELD_PROPERTY_DETAILS[1]+" = (Select "+FIELD_PROPERTY[0]+" from "+PROPERTY+" where "+FIELD_PROPERTY[1]+" like ?)",new Object[]{property_name});
    }
    public void deleteHome(String property_name) {
        SQLiteDatabase db=this.getWritableDatabase();
        // No lower limit is checked, so calling this at 0 houses stores -1.
        db.execSQL("Update "+PROPERTY_DETAILS+" set "+ FIELD_PROPERTY_DETAILS[2]+" = "+ FIELD_PROPERTY_DETAILS[2]+"-1 where "+FIELD_PROPERTY_DETAILS[1]+" = (Select "+FIELD_PROPERTY[0]+" from "+PROPERTY+" where "+FIELD_PROPERTY[1]+" like ?)",new Object[]{property_name});
    }

    public void removeAllProperties(int playerid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deleting the rows leaves the player's properties unowned, so getPropertyOwner returns -1
        // for them; balance and transactions are untouched.
        db.execSQL("Delete from "+ PROPERTY_DETAILS+" where "+ FIELD_PROPERTY_DETAILS[0]+"="+playerid);
    }

    public int getChanceMoney(int uniqe_chance_count) {
        SQLiteDatabase db=this.getReadableDatabase();
        // Throws on a count with no chance row, as moveToNext leaves the cursor before the first
        // row.
        Cursor c=db.rawQuery("Select "+FIELD_CHANCE[2]+" from "+CHANCE+" where "+FIELD_CHANCE[3]+" = "+uniqe_chance_count,null);
        c.moveToNext();
        return c.getInt(0);
    }

    public String getChanceMessage(int uniqe_chance_count) {
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor c=db.rawQuery("Select "+FIELD_CHANCE[1]+" from "+CHANCE+" where "+FIELD_CHANCE[3]+" = "+uniqe_chance_count,null);
        c.moveToNext();
        return c.getString(0);
    }

    // type 1 is stored as "Debit", type 2 as "Credit"
    public void insertTransaction(int player,int amount,int type) {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put(FIELD_TRANSACTION[1],player);
        cv.put(FIELD_TRANSACTION[2],amount);
        // Any type other than 1 or 2 leaves TRANSACTION_TYPE unset, so the row stores NULL there.
        if(type==1)
            cv.put(FIELD_TRANSACTION[3],"Debit");
        else if (type==2)
            cv.put(FIELD_TRANSACTION[3],"Credit");
        db.insert(TRANSACTION,null,cv);
    }

    public int getNOH(String property_name) {
        SQLiteDatabase d=this.getReadableDatabase();
        Cursor c=d.rawQuery("Select "+FIELD_PROPERTY_DETAILS[2]+" from "+PROPERTY_DETAILS+" where  "+FIELD_PROPERTY_DETAILS[1]+"=(Select "+FIELD_PROPERTY[0]+" from "+PROPERTY+" where "+FIELD_PROPERTY[1]+" like ?)",new String[]{String.valueOf(property_name)});
        // An unowned property reports 0 houses instead of throwing.
        if(c.getCount()>0){
            c.moveToNext();
            return c.getInt(0);
        }
        return 0;
    }
}
