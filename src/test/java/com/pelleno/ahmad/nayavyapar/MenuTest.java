/*
 * Drives the splash, the main menu, the how-to-play pages and the registration screens, and checks
 * what each one stores, plays and starts next. Each test builds an activity with the base class
 * helpers and clicks its views directly. Where a screen waits on handlers, idle moves the main
 * looper clock. Results are read from the "Sound" preferences, the shadow MediaPlayer states,
 * toasts and the intent the activity asked to start.
 */
package com.pelleno.ahmad.nayavyapar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The start, the main menu and the registration screens. */
public class MenuTest extends GameTestCase {
    /**
     * The sound switch is kept here as "on" or "off" under "Music". TurnTest reads it through this
     * method too.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Sound", Context.MODE_PRIVATE);
    }

    @Test
    public void startQuacksStoresSoundOnAndOpensTheMenuAfterTheSplash() {
        // The splash writes the preference and starts the first quack as soon as it is set up,
        // before any idle.
        Start_Screen splash = start(Start_Screen.class, null);
        assertEquals("on", prefs().getString("Music", null));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(Sound.mpquack).getState());
        // At 1600 ms the second quack has started but no screen has been asked for yet. The menu
        // is requested only after 3570 ms in all (1600 + 1970), and the splash finishes itself.
        idle(1600);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(Sound.mpquack1).getState());
        assertNull(next(splash));
        idle(1970);
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensTheMenuWithoutSoundAndNotAfterBack() {
        // With no media info, the shadow MediaPlayer knows none of the sounds. This checks that
        // the splash still moves on at 3570 ms when its players cannot play.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> null);
        Start_Screen silent = start(Start_Screen.class, null);
        idle(3570);
        assertEquals(MainActivity.class.getName(), next(silent).getComponent().getClassName());

        // Media info is restored, so the second splash differs from the first only by Back and its
        // teardown.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        ActivityController<Start_Screen> left = Robolectric.buildActivity(Start_Screen.class).setup();
        // After Back and destroy, running the clock past 3570 ms must start nothing, so the
        // splash's pending step is dropped when it leaves.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        idle(3570);
        assertNull(next(left.get()));
    }

    @Test
    public void mainMenuFillsTheTablesStartsTheLogAndShowsItsButtons() {
        MainActivity menu = menu();
        // These values come from the tables the menu fills on start: MUMBAI's price, luck card 12
        // and chance card 10 are sampled.
        assertEquals(8500, db.getPropertyPrice("MUMBAI"));
        assertEquals("3000 FROM BANK AS INTEREST", db.getLuckMessage(12));
        assertEquals(3000, db.getChanceMoney(10));
        // The log file exists as soon as the menu starts, before any game.
        assertTrue(new File(menu.getFilesDir(), "Log.txt").exists());
        assertTrue(menu.findViewById(R.id.adHome).isShown());
        for (int id : new int[]{R.id.btnPlay, R.id.btnHTW, R.id.btnSound, R.id.btnExit}) {
            assertTrue(menu.findViewById(id).isShown());
        }
        menu.findViewById(R.id.btnPlay).performClick();
        assertEquals(Register.class.getName(), next(menu).getComponent().getClassName());
    }

    @Test
    public void soundButtonKeepsTheChoiceAndTheImageAndSilencesThePlayers() {
        MainActivity menu = menu();
        Button sound = menu.findViewById(R.id.btnSound);
        // The first click turns sound off. It stores "off" and swaps the image, and a click sound
        // is then only prepared, not started.
        sound.performClick();
        assertEquals("off", prefs().getString("Music", null));
        assertEquals(R.drawable.btnsoundoff, background(sound));
        Sound.playsoundclick();
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(Sound.mpclick).getState());
        // A fresh menu reads the stored choice, so it too shows the off image.
        assertEquals(R.drawable.btnsoundoff, background(menu().findViewById(R.id.btnSound)));
        sound.performClick();
        assertEquals("on", prefs().getString("Music", null));
        assertEquals(R.drawable.btnsoundon, background(sound));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(Sound.mpbg).getState());
        // EMULATE makes the shadow fail on calls made in an invalid state. Releasing, recreating
        // and starting the background player here therefore proves that this order is valid.
        shadowOf(Sound.mpbg).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        Sound.releasesoundbg();
        Sound.setMpbg();
        Sound.playsoundbg();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(Sound.mpbg).getState());
    }

    @Test
    public void howToPlayPagesThroughFourteenPagesAndStopsAtTheEnds() {
        menu().findViewById(R.id.btnHTW).performClick();
        idle(10);
        Dialog htw = dialog();
        ImageView page = htw.findViewById(R.id.gifimg);
        assertEquals(R.drawable.gifone, drawable(page));
        tap(htw, R.id.btnPrev);
        assertEquals(R.drawable.gifone, drawable(page));
        // Fourteen taps from page one go past the last page. The pager clamps at page fourteen, as
        // Prev does at page one.
        for (int i = 0; i < 14; i++) {
            tap(htw, R.id.btnNext);
        }
        assertEquals(R.drawable.giffourteen, drawable(page));
        tap(htw, R.id.btnPrev);
        assertEquals(R.drawable.gifthirteen, drawable(page));
        tap(htw, R.id.btnClose);
        assertFalse(htw.isShowing());
    }

    @Test
    public void exitAsksFirstAndNoStays() {
        MainActivity menu = menu();
        // On Back the positive button is the one that stays, so tapping it leaves the menu
        // running.
        menu.onBackPressed();
        ((android.support.v7.app.AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertFalse(menu.isFinishing());
        menu.findViewById(R.id.btnExit).performClick();
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) dialog();
        assertEquals("No", ask.getButton(Dialog.BUTTON_POSITIVE).getText().toString());
        // The replacement manager lets every permission through, which also allows the host
        // manager to be put back in finally. It turns System.exit into a SecurityException
        // carrying the status, so the test sees exit(0) while the JVM keeps running.
        SecurityManager host = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The negative button is "Yes". fail is reached only if no exit was attempted.
            ask.getButton(Dialog.BUTTON_NEGATIVE).performClick();
            idle(10);
            fail("Yes did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(host);
        }
        // The menu is finishing even though the exit threw, so the Yes handler calls finish before
        // System.exit.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void registerOpensTheScreenForTheCountChosenOrAsksForOne() {
        Register register = start(Register.class, null);
        // With no player count chosen, Play only shows a toast and starts nothing.
        register.findViewById(R.id.btnPlay).performClick();
        assertEquals("Please Select No Of Players", ShadowToast.getTextOfLatestToast());
        assertNull(next(register));
        Class<?>[] screens = {Register2Player.class, Register3Player.class, Register4Player.class};
        int[] choices = {R.id.rdb2, R.id.rdb3, R.id.rdb4};
        // The three radio buttons lead, in order, to the 2, 3 and 4 player screens. Each pass
        // reads the latest intent started.
        for (int i = 0; i < 3; i++) {
            register.findViewById(choices[i]).performClick();
            register.findViewById(R.id.btnPlay).performClick();
            assertEquals(screens[i].getName(), next(register).getComponent().getClassName());
        }
        // Back from registration starts the main menu explicitly.
        register.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(register).getComponent().getClassName());
    }

    @Test
    public void twoPlayersSwapColoursAndNeedTheirNames() {
        Register2Player screen = start(Register2Player.class, null);
        RadioButton oneBlue = screen.findViewById(R.id.rdbPlayer1ColorBlue);
        RadioButton twoRed = screen.findViewById(R.id.rdbPlayer2ColorRed);
        // Player 1 taking blue, player 2's colour, moves player 2 to red. Each radio shows its
        // checked or unchecked art.
        oneBlue.performClick();
        assertTrue(oneBlue.isChecked());
        assertTrue(twoRed.isChecked());
        assertFalse(((RadioButton) screen.findViewById(R.id.rdbPlayer2ColorBlue)).isChecked());
        assertEquals(R.drawable.rdbbred, background(twoRed));
        assertEquals(R.drawable.rdbred, background(screen.findViewById(R.id.rdbPlayer1ColorRed)));
        // A colour that does not clash leaves player 2 where it was.
        screen.findViewById(R.id.rdbPlayer1ColorGreen).performClick();
        assertTrue(twoRed.isChecked());
        // A name of a single space counts as empty, so the screen names player 2 and starts no
        // game.
        Intent play = register(screen, "Asha", " ");
        assertEquals("Please Enter Player 2 Name", ShadowToast.getTextOfLatestToast());
        assertNull(play);
        play = register(screen, "Asha", "Ravi");
        assertEquals(2, play.getIntExtra("NOP", 0));
        assertEquals("Ravi", play.getStringExtra("Player1"));
        // Green is code 3 and red is code 1, so player 1 on green and player 2 on red give 3 and
        // 1.
        assertEquals(3, play.getIntExtra("Color0", 0));
        assertEquals(1, play.getIntExtra("Color1", 0));
    }

    @Test
    public void threePlayersTakeFixedColours() {
        // Three players choose no colours: player 3 gets code 3.
        Intent play = register(start(Register3Player.class, null), "A", "B", "C");
        assertEquals(3, play.getIntExtra("NOP", 0));
        assertEquals(3, play.getIntExtra("Color2", 0));
        assertEquals("C", play.getStringExtra("Player2"));
    }

    @Test
    public void fourPlayersTakeFixedColoursAndNeedTheirNames() {
        Register4Player screen = start(Register4Player.class, null);
        // An empty first name is refused, and the toast names player 1.
        assertNull(register(screen, "", "B", "C", "D"));
        assertEquals("Please Enter Player 1 Name", ShadowToast.getTextOfLatestToast());
        Intent play = register(screen, "A", "B", "C", "D");
        assertEquals(4, play.getIntExtra("NOP", 0));
        assertEquals(4, play.getIntExtra("Color3", 0));
    }

    /** Types the names, taps Play and returns the game it starts, if any. */
    static Intent register(android.app.Activity screen, String... names) {
        // Only as many fields as there are names are filled; the rest keep their text. next
        // returns null when Play started nothing, which is what callers assert for refused input.
        int[] ids = {R.id.txtPlayer1Name, R.id.txtPlayer2Name, R.id.txtPlayer3Name, R.id.txtPlayer4Name};
        for (int i = 0; i < names.length; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(names[i]);
        }
        screen.findViewById(R.id.btnPlay).performClick();
        return next(screen);
    }
}
