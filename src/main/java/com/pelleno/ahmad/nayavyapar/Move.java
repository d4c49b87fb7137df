/*
 * Animates a token ImageView along a square loop of 36 board positions, 9 per side: 0-8 move along
 * x through x, 9-17 along y through y, 18-26 back along x through xx and 27-35 back along y
 * through yy. move picks the side from the start position, and each side method animates to its
 * target in one translation lasting 500 ms per step. When a roll passes a corner, the method
 * animates only to the corner, sets Position to that corner and schedules the next side with the
 * leftover steps, delayed by the first animation's duration. iv and Position are shared by the
 * whole chain, so a new move must not start before the previous one ends.
 */
package com.pelleno.ahmad.nayavyapar;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.Toast;

public class Move {
    Context c;
    Activity activity;
    /**
     * Never assigned here; it must be set from outside before any move, or the failing call is
     * caught and shown as a toast.
     */
    Optimizer optimizer;
    /**
     * Index k is the screen coordinate, in 1920x1080 design pixels, of the k-th square along a
     * side; index 9 is the corner that ends it. xx and yy are x and y reversed for the return
     * sides.
     */
    int x[] = {1240, 1115, 1020, 920, 820, 720, 625, 525, 430, 310};
    int y[] = {952, 830, 730, 635, 535, 435, 340, 243, 145, 25};
    int xx[] = {310, 430, 525, 625, 720, 820, 920, 1020, 1115, 1240};
    int yy[] = {25, 145, 243, 340, 435, 535, 635, 730, 830, 952};
    ImageView iv;
    /**
     * Board index the chain works from; the methods only rewrite it when a corner is crossed, so
     * the final square is not stored here.
     */
    int Position;
    /**
     * Milliseconds per step, also the delay before the first side starts.
     */
    int dtime = 500;

    public Move(Context context, Activity activity) {
        this.c = context;
        this.activity = activity;
    }

    public void moveLeft(final int steps, int dey) {
        // new Handler() binds to the calling thread's Looper, so the caller needs one;
        // runOnUiThread then makes sure the animation is started on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int xcor = steps + Position;
                            int time = dtime * steps;
                            boolean moveUp = false;
                            int reduce = 0;
                            // Example: Position 7 and 5 steps gives 12 > 9, so the token goes to
                            // x[9] in (5-3)*500 = 1000 ms, Position becomes 9 and moveUp(3, 1000)
                            // later reaches y[3]. A sum of exactly 9 stops on the corner without
                            // chaining.
                            if(Position+steps>9){
                                xcor=9;
                                moveUp = true;
                                reduce = Position+steps-9;
                                time = (steps-reduce)*dtime;
                                Position = 9;
                            }
                            iv.animate().translationX(optimizer.getX(x[xcor]));
                            iv.animate().setDuration(time);
                            iv.animate().start();
                            if(moveUp){
                                moveUp(reduce, time);
                            }
                        } catch (Exception e) {
                            Toast.makeText(c, e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                });
            }
        }, dey);
    }

    public void moveUp(final int steps, int dey) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Subtracting 9 turns the board index into an index into y.
                            int ycor = steps + Position-9;
                            int time = dtime * steps;
                            boolean moveRight = false;
                            int reduce = 0;
                            if(Position+steps>18){
                                ycor=9;
                                moveRight = true;
                                reduce = Position+steps-18;
                                time = (steps-reduce)*dtime;
                                Position = 18;
                            }
                            iv.animate().translationY(optimizer.getY(y[ycor]));
                            iv.animate().setDuration(time);
                            iv.animate().start();
                            if(moveRight){
                                moveRight(reduce, time);
                            }
                        } catch (Exception e) {
                            Toast.makeText(c, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }, dey);
    }

    public void moveRight(final int steps, int dey) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int xxcor = steps + Position-18;
                            int time = dtime * steps;
                            boolean moveDown = false;
                            int reduce = 0;
                            if(Position+steps>27){
                                xxcor=9;
                                moveDown = true;
                                reduce = Position+steps-27;
                                time = (steps-reduce)*dtime;
                                Position = 27;
                            }
                            iv.animate().translationX(optimizer.getX(xx[xxcor]));
                            iv.animate().setDuration(time);
                            iv.animate().start();
                            if(moveDown){
                                moveDown(reduce, time);
                            }
                        } catch (Exception e) {
                            Toast.makeText(c, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }, dey);
    }

    public void moveDown(final int steps, int dey) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int yycor = steps + Position-27;
                            int time = dtime * steps;
                            boolean moveLeft = false;
                            int reduce = 0;
                            // Past 36 the loop wraps: Position is reset to 0 rather than 36, so
                            // moveLeft's steps + Position gives the leftover directly. For
                            // example, Position 33 with 5 steps animates 3 steps to the corner,
                            // then moveLeft(2) reaches x[2].
                            if(Position+steps>36){
                                yycor=9;
                                moveLeft = true;
                                reduce = Position+steps-36;
                                time = (steps-reduce)*dtime;
                                Position = 0;
                            }
                            iv.animate().translationY(optimizer.getY(yy[yycor]));
                            iv.animate().setDuration(time);
                            iv.animate().start();
                            if(moveLeft){
                                moveLeft(reduce, time);
                            }
                        } catch (Exception e) {
                            Toast.makeText(c, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }, dey);
    }

    /**
     * Stores the token and start square for the chain, then starts the side that contains position
     * after dtime. Leftover steps above 9 after a corner index past the tables and end in the
     * catch's toast.
     */
    public void move(ImageView x, int position, int steps) {
        try {
            iv = x;
            Position = position;
            if (position < 9) {
                moveLeft(steps, dtime);
            } else if (position < 18) {
                moveUp(steps, dtime);
            } else if (position < 27) {
                moveRight(steps, dtime);
            } else {
                moveDown(steps, dtime);
            }
        } catch (Exception e) {
            Toast.makeText(c, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
