/*
 * Places and switches the house and hotel markers drawn over the board's 20 city squares.
 * initlogohome must run first, after activity, optimizer and relativeLayout are set. It creates
 * four markers per city (one, two or three homes, and a hotel), then places, rotates, adds and
 * hides each one. changeHomes shows the marker for one city's home count, and checker reads every
 * city's count from PlayGame's database and shows the matching marker.
 */
package com.pelleno.ahmad.nayavyapar;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class HomeLogo {
    /**
     * logohome[city][k]: city follows the order of Groups in changeHomes and checker; k 0 to 2 are
     * one to three homes and 3 is the hotel.
     */
    public static ImageView[][]logohome;
    public static Optimizer optimizer;
    public static RelativeLayout relativeLayout;
    public static Activity activity;
    public static void initlogohome()
    {
        // x,y pairs per city in the units optimizer converts; hotels use their own offsets, e.g.
        // city 0 puts its home markers at (1050,900) and its hotel at (1050,890).
        int[][]singlepos={{1050,900},{755,900},{560,900},{360,900},{245,765},{245,670},{245,375},{245,280},{245,80},{360,-53},{560,-53},{660,-52},{760,-53},{955,-53},{1050,-53},{1175,80},{1175,275},{1175,475},{1175,575},{1175,770}};
        int[][]hotelpos={{1050,890},{755,890},{560,890},{360,890},{255,765},{255,670},{255,375},{255,280},{255,80},{360,-40},{560,-40},{660,-40},{760,-40},{955,-40},{1050,-40},{1165,80},{1165,275},{1165,475},{1165,575},{1165,770}};

        RelativeLayout.LayoutParams params;
        // All 80 markers share this one LayoutParams object, so a width or height set through any
        // marker applies to all; every case sets the same 230 by 230.
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        logohome=new ImageView[20][4];
        for(int i=0;i<20;i++)
        {
            for(int j=0;j<4;j++)
            {
                logohome[i][j]=new ImageView(activity);
                // Cases 0 to 2 differ only in drawable; case 3 takes its position from hotelpos
                // instead of singlepos.
                switch (j)
                {
                    case 0:
                        logohome[i][j].setImageResource(R.drawable.logosinglehome);
                        logohome[i][j].setLayoutParams(params);
                        logohome[i][j].getLayoutParams().width=optimizer.getX(230);
                        logohome[i][j].getLayoutParams().height=optimizer.getY(230);
                        logohome[i][j].setX(optimizer.getX(singlepos[i][0]));
                        logohome[i][j].setY(optimizer.getY(singlepos[i][1]));break;
                    case 1:
                        logohome[i][j].setImageResource(R.drawable.logodoublehome);
                        logohome[i][j].setLayoutParams(params);
                        logohome[i][j].getLayoutParams().width=optimizer.getX(230);
                        logohome[i][j].getLayoutParams().height=optimizer.getY(230);
                        logohome[i][j].setX(optimizer.getX(singlepos[i][0]));
                        logohome[i][j].setY(optimizer.getY(singlepos[i][1]));break;
                    case 2:
                        logohome[i][j].setImageResource(R.drawable.logotriplehome);
                        logohome[i][j].setLayoutParams(params);
                        logohome[i][j].getLayoutParams().width=optimizer.getX(230);
                        logohome[i][j].getLayoutParams().height=optimizer.getY(230);
                        logohome[i][j].setX(optimizer.getX(singlepos[i][0]));
                        logohome[i][j].setY(optimizer.getY(singlepos[i][1]));break;
                    case 3:
                        logohome[i][j].setImageResource(R.drawable.logohotel);
                        logohome[i][j].setLayoutParams(params);
                        logohome[i][j].getLayoutParams().width=optimizer.getX(230);
                        logohome[i][j].getLayoutParams().height=optimizer.getY(230);
                        logohome[i][j].setX(optimizer.getX(hotelpos[i][0]));
                        logohome[i][j].setY(optimizer.getY(hotelpos[i][1]));break;

                }
                // Rotation follows the side of the board: cities 0 to 3 stay upright, 4 to 8 turn
                // 90, 9 to 14 turn 180 and 15 to 19 turn 270 degrees.
                if(i>=0&&i<4)
                {

                }
                else if(i<9)
                {
                    logohome[i][j].setRotation(90);
                }
                else if(i<15)
                {
                    logohome[i][j].setRotation(180);
                }
                else
                {
                    logohome[i][j].setRotation(270);
                }
                relativeLayout.addView(logohome[i][j]);
                // Every marker starts hidden; later calls only switch visibility.
                logohome[i][j].setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * noh from 1 to 4 shows marker noh-1 and hides the other three, e.g. noh 3 shows the
     * triple-home marker at index 2; noh 0 or any other value matches no j and hides all four; an
     * unknown name changes nothing.
     */
    public static void changeHomes(String name,int noh)
    {
        // The order here must match the rows of singlepos and hotelpos.
        String[]Groups={"MUMBAI","AHMEDABAD","INDORE","JAIPUR","DELHI","CHANDIGARH","SHIMLA","AMRITSAR","SRINAGAR","AGRA","KANPUR","PATNA","DARJEELING","KOLKATA","HYDERABAD","CHENNAI","BANGALORE","UTAKAMAND","KOCHI","MADGAM"};
        for(int i=0;i<Groups.length;i++)//loop to find our desired property
        {
            if(Groups[i].equals(name))
            {
                for(int j=0;j<4;j++)//loop of 4 because of 4 homes on one property
                {
                    if(j==(noh-1))//if this is noh
                        logohome[i][j].setVisibility(View.VISIBLE);
                    else
                        logohome[i][j].setVisibility(View.INVISIBLE);
                }
            }
        }
    }
    public static void checker()
    {
        String[]Groups={"MUMBAI","AHMEDABAD","INDORE","JAIPUR","DELHI","CHANDIGARH","SHIMLA","AMRITSAR","SRINAGAR","AGRA","KANPUR","PATNA","DARJEELING","KOLKATA","HYDERABAD","CHENNAI","BANGALORE","UTAKAMAND","KOCHI","MADGAM"};
        for(int i=0;i<Groups.length;i++)//loop over every property
        {
            // A count outside 0 to 4 hits no case and leaves that city's markers as they were.
            int noh=PlayGame.playGame.databaseHandler.getNOH(Groups[i]);
            switch (noh)
            {
                // Count n shows marker n-1 and hides the rest, the same mapping changeHomes uses.
                case 0:logohome[i][0].setVisibility(View.INVISIBLE);logohome[i][1].setVisibility(View.INVISIBLE);logohome[i][2].setVisibility(View.INVISIBLE);logohome[i][3].setVisibility(View.INVISIBLE);break;
                case 1:logohome[i][0].setVisibility(View.VISIBLE);logohome[i][1].setVisibility(View.INVISIBLE);logohome[i][2].setVisibility(View.INVISIBLE);logohome[i][3].setVisibility(View.INVISIBLE);break;
                case 2:logohome[i][0].setVisibility(View.INVISIBLE);logohome[i][1].setVisibility(View.VISIBLE);logohome[i][2].setVisibility(View.INVISIBLE);logohome[i][3].setVisibility(View.INVISIBLE);break;
                case 3:logohome[i][0].setVisibility(View.INVISIBLE);logohome[i][1].setVisibility(View.INVISIBLE);logohome[i][2].setVisibility(View.VISIBLE);logohome[i][3].setVisibility(View.INVISIBLE);break;
                case 4:logohome[i][0].setVisibility(View.INVISIBLE);logohome[i][1].setVisibility(View.INVISIBLE);logohome[i][2].setVisibility(View.INVISIBLE);logohome[i][3].setVisibility(View.VISIBLE);break;
            }
        }
    }
}
