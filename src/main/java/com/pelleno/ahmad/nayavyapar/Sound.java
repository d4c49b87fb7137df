/*
 * Holds one MediaPlayer per game sound in static fields and gates them all with one shared on/off
 * flag, so every screen plays through the same players. A Sound object must be constructed once
 * before any static method is used, since the players start out null. Background music loops, and
 * it is paused rather than skipped when sound is off.
 */
package com.pelleno.ahmad.nayavyapar;

import android.content.Context;
import android.media.MediaPlayer;

public class Sound {
    Context context;
    static boolean soundon=true;
    /**
     * cnt keeps the last constructor's context, so setMpbg can rebuild the background player
     * without a context being passed in.
     */
    static MediaPlayer mpclick,mpcoin,mpdice,mpbg,mpwin,mploose,mpnotify,mpjail,mpjailleave,mpquack,mpquack1; static Context cnt;
    public Sound(Context context) {
        this.context=context; cnt=context;
        mpclick=MediaPlayer.create(context, R.raw.soundclick);
        mpcoin=MediaPlayer.create(context,R.raw.soundcoin);
        mpdice=MediaPlayer.create(context,R.raw.sounddice);
        mpbg=MediaPlayer.create(context,R.raw.soundbackground);
        mpwin=MediaPlayer.create(context,R.raw.soundwin);
        mploose=MediaPlayer.create(context,R.raw.soundloose);
        mpnotify=MediaPlayer.create(context,R.raw.soundnotify);
        mpjail=MediaPlayer.create(context,R.raw.soundjail);
        mpjailleave=MediaPlayer.create(context,R.raw.soundjailleave);
        mpquack=MediaPlayer.create(context,R.raw.soundquack);
        // The same sound is loaded twice because a stopped MediaPlayer must be prepared again
        // before it can start. The second player lets the sound play again after mpquack is
        // stopped.
        mpquack1=MediaPlayer.create(context,R.raw.soundquack);
    }

    public static void setMpbg() {
        mpbg=MediaPlayer.create(cnt, R.raw.soundbackground);
    }

    public static void playsoundclick() {
        if (soundon) {
            mpclick.start();
        }
    }

    /**
     * Also applies the new setting to the background music at once: true starts it looping, false
     * pauses it.
     */
    public static void changesoundon(boolean chs){
        soundon=chs;
        playsoundbg();
    }

    public static void playsoundcoin() {
        if (soundon) {
            mpcoin.start();
        }
    }

    public static void playsounddice() {
        if (soundon) {
            mpdice.start();
        }
    }

    public static void playsoundbg() {
        if (soundon) {
            mpbg.setLooping(true);
            mpbg.start();
        } else {
            mpbg.pause();
        }
    }

    public static void playsoundwin() {
        if (soundon) {
            mpwin.start();
        }
    }

    public static void playsoundloose() {
        if (soundon) {
            mploose.start();
        }
    }

    public static void playsoundnotify() {
        if (soundon) {
            mpnotify.start();
        }
    }

    public static void playsoundjail() {
        if (soundon) {
            mpjail.start();
        }
    }

    public static void playsoundjailleave() {
        if (soundon) {
            mpjailleave.start();
        }
    }

    /**
     * Pauses regardless of soundon, keeping the position for a later playsoundbg.
     */
    public static void pausesoundbg() {
        mpbg.pause();
    }
    /**
     * After release, mpbg cannot be used again until setMpbg or a new Sound fills it again.
     */
    public static void releasesoundbg(){
        mpbg.release();
    }

    public static void playsoundquack() {
        if (soundon) {
            mpquack.start();
        }
    }
    public static void playsoundquack1() {
        if (soundon) {
            mpquack1.start();
        }
    }
}
