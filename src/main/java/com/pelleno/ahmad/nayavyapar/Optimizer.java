/*
 * Scales coordinates from a 1920x1080 design to the display size, read once in the constructor;
 * getX(960) on a 1280-wide screen gives 640, and integer division truncates.
 */
package com.pelleno.ahmad.nayavyapar;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;

public class Optimizer {
    int width;
    int height;
    Context context;
    public Optimizer(Context context, Display display) {
        this.context = context;
        Point point = new Point();
        //Constructor where we will get the width and height of the screen.
        display.getSize(point);
        this.width = point.x;
        this.height = point.y;
    }
    public int getX(int value){
        return (this.width*value)/1920;
    }
    public int getY(int value){
        return (this.height*value)/1080;
    }
}
