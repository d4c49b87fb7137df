/*
 * Writes a plain-text game log, one timestamped line per event, to the app's private file Log.txt.
 * c must be set before any call. creator empties the file once per process. writeFile reopens the
 * file in append mode for each line and closes it again, catching and dropping any exception.
 * Every other method formats one game event into a sentence and hands it to writeFile.
 */
package com.pelleno.ahmad.nayavyapar;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Date;

public class LogManager {
    public static Context c;
    public static FileOutputStream fileout;
    /**
     * 0 until creator has emptied the file.
     */
    public static int count=0;
    public static String FileName="Log.txt";

    /**
     * Empties the log at most once per process. MODE_PRIVATE overwrites the file, and count blocks
     * a second truncation. The stream opened here is closed at once.
     */
    public static void creator()
    {
        try{
            if(count==0)
            {
                fileout=c.openFileOutput(FileName,Context.MODE_PRIVATE);
                fileout.close();
                count++;
            }
        }catch (Exception e){}
    }
    public static void writeFile(String lg)
    {
        try{
            // Opening per line keeps no stream open between events; closing the writer also closes
            // fileout.
            fileout=c.openFileOutput(FileName,Context.MODE_APPEND);
            OutputStreamWriter outputStreamWriter=new OutputStreamWriter(fileout);
            // e.g. "Game Started!" is appended as "[<Date.toString()>] : Game Started!".
            outputStreamWriter.write("["+new Date().toString()+"] : "+lg+"\n");
            outputStreamWriter.close();
        }catch (Exception e){}
    }
    public static void startGame(){
        writeFile("Game Started!");
    }
    public static void endGame(){
        writeFile("Game Ended!");
    }
    public static void winner(String name){
        writeFile(name+" won the game!");
    }
    public static void turn(String pName)
    {
        writeFile(pName+"'s Turn");
    }
    public static void NOP(int np)
    {
        writeFile("Total Players:"+String.valueOf(np));
    }
    /**
     * Joins with commas and no spaces: {"A","B","C"} gives "Players are A,B,C", and an empty array
     * gives "Players are ".
     */
    public static void playerNames(String[]names)
    {
        String str="Players are ";
        for(int i=0;i<names.length;i++)
        {
            str+=names[i];
            if(i!=(names.length-1))
            {
                str+=",";
            }
        }
        writeFile(str);
    }
    public static void rollDice(String name,int no)
    {
        // no is written exactly as the caller passes it.
        writeFile(name+" has rolled the dice and got count of "+String.valueOf(no));
    }
    public static void turnAllocation(String name)
    {
        writeFile(name+" is going first because "+name+" has got the highest count!");
    }
    /**
     * The fixed amounts in this and similar messages exist only in the text; no money changes
     * hands here.
     */
    public static void addStartingMoney()
    {
        writeFile("All players have received ₹35000.");
    }
    /**
     * presentposition is a 0-based index into the 36 squares, with 0 as GO; an index outside 0 to
     * 35 throws before writeFile's try, so the exception reaches the caller.
     */
    public static void move(String playerName, int presentposition){
        // Unlike the city lists elsewhere, this list holds all 36 squares, including GO, TAX, LUCK
        // and the other non-property squares.
        String Groups[] = {"GO","MUMBAI","WATER DAM","RAILWAY","AHMEDABAD","TAX","INDORE","LUCK","JAIPUR","JAIL","DELHI","CHANDIGARH","ELECTRICITY","BUS","SHIMLA","AMRITSAR","CHANCE","SRINAGAR","CLUB","AGRA","LUCK","KANPUR","PATNA","DARJEELING","AIRPLANE","KOLKATA","HYDERABAD","RESTHOUSE","CHENNAI","CHANCE","BANGALORE","TAX","UTAKAMAND","KOCHI","MOTOR BOAT","MADGAM"};
        String messageToSend=playerName+" has moved to "+Groups[presentposition]+".";
        writeFile(messageToSend);
    }
    public static void buyProperty(String player, String property, int amount)
    {
        writeFile(player+" has bought "+property+" and paid ₹"+String.valueOf(amount)+" to bank.");
    }
    public static void cancelProperty(String player,String property)
    {
        writeFile(player+" did not buy "+property+"!");
    }
    public static void mortgage(String player,String property, int amount){
        writeFile(player+" has mortgaged "+property+" and received ₹"+String.valueOf(amount)+" from bank.");
    }
    public static void unmortgage(String player,String property, int amount){
        writeFile(player+" has unmortgaged "+property+" and paid ₹"+String.valueOf(amount)+" to bank.");
    }
    public static void addHome(String player, String property, int amount, int totalhomes)
    {
        writeFile(player+" has build home on "+property+" and paid ₹"+String.valueOf(amount)+" to bank. Total homes on "+property+":"+String.valueOf(totalhomes));
    }
    public static void sellHome(String player, String property, int amount, int totalhomes)
    {
        writeFile(player+" has sold home of "+property+" to bank and received ₹"+String.valueOf(amount)+" from bank. Total homes on "+property+":"+String.valueOf(totalhomes));
    }
    public static void addGoMoney(String playerName)
    {
        writeFile(playerName+" has received ₹1500 from bank for passing GO!");
    }
    public static void addLuckMoney(String playerName, int amount, String reason)
    {
        writeFile(playerName+" has received ₹"+String.valueOf(amount)+" from bank for "+reason+"!");
    }
    /**
     * Only the message text is written; the player is not removed here.
     */
    public static void forefeit(String player)
    {
        writeFile(player+" has admitted the defeat and lost the game!");
    }
    public static void deductChanceMoney(String playerName, int amount, String reason)
    {
        writeFile(playerName+" has paid ₹"+String.valueOf(amount)+" to bank for "+reason+"!");
    }
    public static void deductTaxMoney(String playerName)
    {
        writeFile(playerName+" has paid ₹500 to bank as TAX!");
    }
    public static void deductJailMoney(String playerName)
    {
        writeFile(playerName+" has paid ₹500 to bank for leaving Jail!");
    }
    public static void deductRent(String playerName,String owner,int amount)
    {
        writeFile(playerName+" has paid ₹"+String.valueOf(amount)+" to "+owner+" as a rent.");
    }
    public static void stayJail(String playerName)
    {
        writeFile(playerName+" has chose to stay in JAIL!");
    }
    public static void reaminingJailDays(String playerName, int days)
    {
        writeFile(playerName+" has "+String.valueOf(days)+" days to leave the jail.");
    }
    public static void leftJail(String playerName)
    {
        writeFile(playerName+" has finished jail duration!");
    }
    /**
     * The text always says 12; the caller decides when this applies.
     */
    public static void doubleTurn(String playerName)
    {
        writeFile(playerName+" has got 12 so its "+playerName+"'s turn again!");
    }
}
