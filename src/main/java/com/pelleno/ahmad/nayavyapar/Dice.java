/*
 * Rolls two six-sided dice and shows each face on its own image view with its own animation. The
 * two results are kept for getFirst and getSecond.
 */
package com.pelleno.ahmad.nayavyapar;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.Random;

public class Dice {
    ImageView[] imageViews;
    /**
     * Last faces rolled, from 0 to 5 (face value minus one); both are 0 before the first roll.
     */
    int first = 0,second = 0;
    Context context;
    /**
     * imageViews needs at least two entries: index 0 shows the first die and index 1 the second.
     */
    public Dice(ImageView[] imageViews, Context context) {
        this.imageViews = imageViews;
        this.context = context;
    }
    public void rollDice(){//0 based
        Sound.playsounddice();
        Animation animation1;
        Animation animation2;
        int n,n1;
        // diceid[k] is the drawable for face k+1, so a draw of 3 shows R.drawable.d4.
        int[]diceid={R.drawable.d1,R.drawable.d2,R.drawable.d3,R.drawable.d4,R.drawable.d5,R.drawable.d6};
        Random random1 = new Random();
        // nextInt(6) returns 0 to 5 inclusive, matching the indexes of diceid.
        n = random1.nextInt(6);
        first=n;
        Random random2 = new Random();
        n1 = random2.nextInt(6);
        second=n1;
        animation1= AnimationUtils.loadAnimation(context,R.anim.roll_dice1);
        imageViews[0].startAnimation(animation1);
        animation2= AnimationUtils.loadAnimation(context,R.anim.roll_dice2);
        imageViews[1].startAnimation(animation2);
        imageViews[0].setImageResource(diceid[n]);
        imageViews[1].setImageResource(diceid[n1]);
    }
    public int getFirst() {
        return first;
    }
    public int getSecond() {
        return second;
    }
}
