package com.pelleno.ahmad.nayavyapar;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** Runs the game under Robolectric and taps through it as a player does. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
    DatabaseHandler db;

    @Before
    public void host() {
        // The host's MediaPlayer knows no media until it is told.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        // Animations end at once: the host would otherwise move its clock to their end.
        ValueAnimator.setDurationScale(0);
        // The game keeps its state in statics, which outlive one test in the host.
        Loosers.loosers = new ArrayList<>();
        Loosers.NOP = 0;
        Loosers.finalflag = true;
        LogManager.count = 0;
        PropertyManager.flag = true;
        // The splash fills Sound's players before any screen uses them.
        new Sound(RuntimeEnvironment.getApplication());
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static MainActivity menu() {
        return start(MainActivity.class, null);
    }

    /** The activity that the given one asked Android to start next. */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle(10);
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Whether the view is still shown: the dialogs drop the buttons that do not apply. */
    static boolean shown(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        return view != null && view.getParent() != null;
    }

    static int drawable(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Dice whose faces are given by the test, after the real roll has run. */
    static class FixedDice extends Dice {
        int[] faces;

        FixedDice(Dice dice) {
            super(dice.imageViews, dice.context);
        }

        @Override
        public void rollDice() {
            super.rollDice();
            first = faces[0] - 1;
            second = faces[1] - 1;
        }
    }

    /** Taps the dice for a roll of the given count. */
    static void roll(PlayGame game, int count) {
        int a = Math.min(6, count - 1);
        ((FixedDice) game.dice).faces = new int[]{a, count - a};
        game.findViewById(R.id.dice1).performClick();
    }

    /** Rolls and waits until the token has moved and its square has been dealt with. */
    static void turn(PlayGame game, int count) {
        roll(game, count);
        idle(count * 500 + 600);
    }

    /** A new game, from the main menu, of players A, B, C, D (as many as asked) with colours 1 to 4. */
    static PlayGame newGame(int players) {
        menu();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayGame.class);
        intent.putExtra("NOP", players);
        for (int i = 0; i < players; i++) {
            intent.putExtra("Player" + i, String.valueOf((char) ('A' + i)));
            intent.putExtra("Color" + i, i + 1);
        }
        PlayGame game = start(PlayGame.class, intent);
        game.dice = new FixedDice(game.dice);
        return game;
    }

    /** A new game after its opening rolls, one a player. */
    static PlayGame game(int... openingRolls) {
        PlayGame game = newGame(openingRolls.length);
        for (int count : openingRolls) {
            roll(game, count);
        }
        idle(800);
        return game;
    }

    /** The views below root that pass the check, in order. */
    static List<View> views(View root, Predicate<View> check) {
        List<View> found = new ArrayList<>();
        if (check.test(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), check));
            }
        }
        return found;
    }

    /** The views of the dialog whose background is the given drawable. */
    static List<View> withArt(Dialog dialog, int drawable) {
        return views(dialog.getWindow().getDecorView(), v -> v.getBackground() != null && background(v) == drawable);
    }

    static void tapArt(Dialog dialog, int drawable, int index) {
        withArt(dialog, drawable).get(index).performClick();
        idle(10);
    }

    static void tapText(Dialog dialog, String text) {
        views(dialog.getWindow().getDecorView(),
                v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())).get(0).performClick();
        idle(10);
    }

    /** The texts below root, one a line. */
    static String texts(View root) {
        if (root instanceof ViewGroup) {
            StringBuilder all = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.append(texts(((ViewGroup) root).getChildAt(i)));
            }
            return all.toString();
        }
        return root instanceof TextView ? ((TextView) root).getText() + "\n" : "";
    }

    static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** The game log, as the game wrote it. */
    static String log(PlayGame game) throws Exception {
        return new String(Files.readAllBytes(new File(game.getFilesDir(), "Log.txt").toPath()), "UTF-8");
    }

    int money(int player) {
        return db.getPlayerMoney(player);
    }

    /** What the board shows: messages and status buttons. */
    static String board(PlayGame game) {
        return texts(game.findViewById(R.id.rlMain));
    }
}
