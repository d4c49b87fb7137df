/*
 * Keeps one hidden mortgage marker image per square name in the lookup list and shows or hides it
 * by that name. initlogoMortgage must run first, after the caller has set activity, relativeLayout
 * and optimizer; it builds 26 rotated, scaled views at fixed design positions and adds them to the
 * layout. addMortgageLogo and removeMortgageLogo toggle one marker, and checker rebuilds every
 * marker's visibility from the database.
 */
package com.pelleno.ahmad.nayavyapar;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class MortgageLogo {
    /**
     * Index i here matches index i of the names array used by the three lookup methods, so both
     * orders must change together.
     */
    public static ImageView[] logoMortgage;
    public static RelativeLayout relativeLayout;
    public static Activity activity;
    public static Optimizer optimizer;

    public static void initlogoMortgage(){
        // Marker positions in 1920x1080 design pixels, converted by optimizer; a y of -10 puts the
        // top-row markers slightly above the layout's origin.
        int[][] pos = {
                {1081,930}, {983,930}, {885,930}, {785,930}, {590,930}, {397,930}, {270,795}, {270,697}, {270,600}, {270,502},
                { 270,405}, {270,305}, {270,110}, {395,-10}, {590,-10}, {690,-10}, {790,-10}, {888,-10}, {985,-10}, {1082,-10},
                { 1210, 110}, {1210, 307}, {1210, 505}, {1210, 602}, {1210, 700}, {1210, 797}
        };
        // One params object is shared by all 26 views, so each width and height assignment writes
        // the same instance; every marker uses the same size, so the result is consistent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        logoMortgage = new ImageView[26];
        for(int i=0;i<26;i++){
            logoMortgage[i] = new ImageView(activity);
            logoMortgage[i].setImageResource(R.drawable.logomortgage);
            logoMortgage[i].setLayoutParams(params);
            logoMortgage[i].getLayoutParams().width = optimizer.getX(170);
            logoMortgage[i].getLayoutParams().height = optimizer.getY(170);
            if (i >= 0 && i < 6) {
                // bottom row keeps its original orientation
            }else if(i<13){
                logoMortgage[i].setRotation(90);
            }else if(i<20){
                logoMortgage[i].setRotation(180);
            }else{
                logoMortgage[i].setRotation(270);
            }
            logoMortgage[i].setX(optimizer.getX(pos[i][0]));
            logoMortgage[i].setY(optimizer.getY(pos[i][1]));
            relativeLayout.addView(logoMortgage[i]);
            // Markers start hidden and only appear through the methods below.
            logoMortgage[i].setVisibility(View.INVISIBLE);
        }
    }
    public static void addMortgageLogo(String position){
        String[] positions = {"MUMBAI", "WATER DAM", "RAILWAY", "AHMEDABAD", "INDORE", "JAIPUR", "DELHI", "CHANDIGARH", "ELECTRICITY", "BUS", "SHIMLA", "AMRITSAR", "SRINAGAR", "AGRA", "KANPUR", "PATNA", "DARJEELING", "AIRPLANE", "KOLKATA", "HYDERABAD", "CHENNAI", "BANGALORE", "UTAKAMAND", "KOCHI", "MOTOR BOAT", "MADGAM"};
        for(int i=0;i<positions.length;i++){
            // A name not in the list matches nothing and leaves every marker as it was.
            if(positions[i].equals(position)){
                logoMortgage[i].setVisibility(View.VISIBLE);
            }
        }
    }
    public static void removeMortgageLogo(String position){
        String[] positions = {"MUMBAI", "WATER DAM", "RAILWAY", "AHMEDABAD", "INDORE", "JAIPUR", "DELHI", "CHANDIGARH", "ELECTRICITY", "BUS", "SHIMLA", "AMRITSAR", "SRINAGAR", "AGRA", "KANPUR", "PATNA", "DARJEELING", "AIRPLANE", "KOLKATA", "HYDERABAD", "CHENNAI", "BANGALORE", "UTAKAMAND", "KOCHI", "MOTOR BOAT", "MADGAM"};
        for(int i=0;i<positions.length;i++){
            if(positions[i].equals(position)){
                logoMortgage[i].setVisibility(View.INVISIBLE);
            }
        }
    }
    public static void checker(){
        String[] positions = {"MUMBAI", "WATER DAM", "RAILWAY", "AHMEDABAD", "INDORE", "JAIPUR", "DELHI", "CHANDIGARH", "ELECTRICITY", "BUS", "SHIMLA", "AMRITSAR", "SRINAGAR", "AGRA", "KANPUR", "PATNA", "DARJEELING", "AIRPLANE", "KOLKATA", "HYDERABAD", "CHENNAI", "BANGALORE", "UTAKAMAND", "KOCHI", "MOTOR BOAT", "MADGAM"};
        for(int i=0;i<positions.length;i++){
            // Each marker is hidden first, so one left visible from an earlier state is cleared
            // unless changeLogoMortgage on PlayGame.playGame's handler returns true for its name.
            logoMortgage[i].setVisibility(View.INVISIBLE);
            if(PlayGame.playGame.databaseHandler.changeLogoMortgage(positions[i])){
                logoMortgage[i].setVisibility(View.VISIBLE);
            }
        }

    }

}
