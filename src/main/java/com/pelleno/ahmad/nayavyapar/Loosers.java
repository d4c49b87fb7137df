/*
 * Tracks eliminated players and ends the game when one is left. setNOP must come first, and
 * activity and databaseHandler must be set. addLooser records each loss and takes away the
 * player's properties. It then either refreshes the board or, once NOP-1 players have lost,
 * appends the last player and shows the results.
 */
package com.pelleno.ahmad.nayavyapar;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

public class Loosers {
    public static int NOP=0;
    /**
     * 1-based player numbers in order of elimination; after addLast the winner is the last entry.
     */
    public static ArrayList<Integer> loosers=new ArrayList<Integer>();
    /**
     * Set to false once the results dialog is shown.
     */
    public static boolean finalflag=true;
    public static Activity activity;
    public static DatabaseHandler databaseHandler;
    //all values are 1 based
    public static void setNOP(int nop)
    {
        NOP=nop;
    }
    public static void addLooser(int numbergot)
    {
        loosers.add(numbergot);
        databaseHandler.removeAllProperties(numbergot);
        // e.g. with NOP 4, the third loss ends the game; earlier losses hide the player's token
        // and redraw the mortgage and home markers.
        if(loosers.size()==(NOP-1))
        {
            addLast();
            showResults();
        }
        else
        {
            MortgageLogo.checker();
            HomeLogo.checker();
            PlayGame.playGame.ivPlayer[numbergot-1].setVisibility(View.INVISIBLE);
            Sound.playsoundloose();
        }
    }
    public static void showResults()
    {
        DFResults dfResults=new DFResults();
        LogManager.endGame();
        dfResults.setCancelable(false);
        dfResults.show(activity.getFragmentManager(),"");
        Sound.playsoundwin();
        finalflag=false;
    }
    public static void addLast()
    {
        //loop for all numbers
        for(int i=0;i<NOP;i++)
        {
            boolean flag=true;
            //loop over the players that have lost
            for(int j=0;j<Loosers.loosers.size();j++)
            {
                // The Integer unboxes here, so player numbers are compared by value.
                if(Loosers.loosers.get(j)==(i+1))//if it belongs to looser
                {
                    flag=false;
                }
            }
            // A player number missing from the list is the one who never lost.
            if(flag)
            {
                Loosers.loosers.add((i+1));
                LogManager.winner(databaseHandler.getPlayerName((i+1)));
            }
        }
    }

}
