/*
 * Plays short games to check the order set by the opening rolls and movement round a 36-square
 * board. It also covers extra turns, the non-property squares (GO, luck, chance, income tax and
 * jail), the in-game menu, forfeits and the log. roll fixes the dice faces, and turn waits 500 ms
 * a square plus 600, so on return the token has moved and the square's dialog, if any, is shown.
 * Players start with 35000, and deductmoney sets up shortfalls.
 */
package com.pelleno.ahmad.nayavyapar;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The opening rolls, the turns and the squares that are not properties. */
public class TurnTest extends GameTestCase {
    @Test
    public void openingRollsShowTheCountsAndPutTheHighestFirst() {
        // A, B and C roll 5, 9 and 7. Each status shows its count, then players are stored from
        // index 1 by descending count: B, C, A.
        PlayGame game = newGame(3);
        roll(game, 5);
        roll(game, 9);
        assertEquals("B\nCount : 9", game.btnStatus[1].getText().toString());
        roll(game, 7);
        idle(800);
        assertEquals("B", db.getPlayerName(1));
        assertEquals("C", db.getPlayerName(2));
        assertEquals("A", db.getPlayerName(3));
        assertTrue(board(game).contains("B is going first because\nB got highest count!!"));
        assertEquals("B\n₹ 35000", game.btnStatus[0].getText().toString());
    }

    @Test
    public void tiedOpeningRollsKeepTheRegistrationOrder() {
        // A and C tie on 7, so below B the tie keeps A before C.
        game(7, 10, 7);
        assertEquals("B", db.getPlayerName(1));
        assertEquals("A", db.getPlayerName(2));
        assertEquals("C", db.getPlayerName(3));
    }

    @Test
    public void aTwelveRollsAgainAndTheClubPassesTheTurn() {
        PlayGame game = game(9, 5);
        // A roll of 12 is faces 6 and 6. A tap after 5900 ms is ignored: A stays on 12 and later
        // moves 6 to 18.
        roll(game, 12);
        idle(5900);
        roll(game, 3);
        assertEquals(12, game.Position[0]);
        idle(200);
        assertTrue(board(game).contains("You got 12 take turn again!!"));
        assertNull(dialog());
        turn(game, 6);
        assertEquals(18, game.Position[0]);
        assertEquals(game.optimizer.getY(25), (int) game.ivPlayer[0].getTranslationY());
        assertEquals(1, PlayGame.turn);
        assertTrue(board(game).contains("B's Turn"));
    }

    @Test
    public void passingGoPaysAndLandingOnGoPassesTheTurn() {
        PlayGame game = game(9, 5);
        // From 30, a 6 wraps to 0. Passing GO pays 1500, and GO itself passes the turn.
        game.Position[0] = 30;
        turn(game, 6);
        assertEquals(0, game.Position[0]);
        assertEquals(36500, money(1));
        assertTrue(board(game).contains("You got ₹1500 for passing GO!!"));
        assertEquals(1, PlayGame.turn);
    }

    @Test
    public void luckPaysTheCardAndTheLogNamesTheSquare() throws Exception {
        PlayGame game = game(9, 5);
        // 13 + 7 = 20 is LUCK. This card pays 3000, and the log names the square.
        game.Position[0] = 13;
        turn(game, 7);
        assertEquals(38000, money(1));
        Dialog luck = dialog();
        assertEquals("RECEIVED 3000 FROM SHARE AMOUNT", text(luck, R.id.txtMessage));
        assertTrue(log(game).contains("] : A has moved to LUCK.\n"));
        tap(luck, R.id.btnOK);
        assertEquals(1, PlayGame.turn);
        assertEquals("A\n₹ 38000", game.btnStatus[0].getText().toString());
    }

    @Test
    public void chanceTakesTheCardsFine() {
        PlayGame game = game(9, 5);
        // 10 + 6 = 16 is chance. On a count of 6 the card is a 1500 fee, and with enough money no
        // forfeit is offered.
        game.Position[0] = 10;
        turn(game, 6);
        Dialog chance = dialog();
        assertEquals(33500, money(1));
        assertEquals("You have to pay ₹1500 FOR REGISTRATION FEES OF PROPERTY", text(chance, R.id.txtMessage));
        assertFalse(shown(chance, R.id.btnForefeit));
        tap(chance, R.id.btnOK);
        assertEquals(1, PlayGame.turn);
    }

    @Test
    public void incomeTaxTakesFiveHundred() {
        PlayGame game = game(9, 5);
        // From GO, a 5 lands on income tax, which costs 500.
        turn(game, 5);
        Dialog tax = dialog();
        assertEquals(34500, money(1));
        assertEquals("Paid ₹500 for income tax", text(tax, R.id.txtMessage));
        tap(tax, R.id.btnOK);
        assertEquals(1, PlayGame.turn);
    }

    @Test
    public void shortOfMoneyChanceAndTaxTakeNothingAndOfferWaysOut() {
        PlayGame game = game(9, 5);
        // A keeps 100, short of the 500 tax. A direct checkPostion on square 16 with count 12 then
        // draws the 2000 cheque fine.
        db.deductmoney(1, 34900);
        turn(game, 5);
        Dialog tax = dialog();
        assertEquals("You don't have ₹500 for income tax.", text(tax, R.id.txtMessage));
        game.propertyManager.checkPostion(1, 16, 12, game.btnStatus[0]);
        idle(10);
        Dialog chance = dialog();
        assertEquals("You don't have ₹2000 FINE FOR CHEQUE BOUNCE", text(chance, R.id.txtMessage));
        for (Dialog dialog : new Dialog[]{tax, chance}) {
            assertFalse(shown(dialog, R.id.btnOK));
            assertTrue(shown(dialog, R.id.btnMortgage) && shown(dialog, R.id.btnSellHome) && shown(dialog, R.id.btnForefeit));
        }
        // Neither shortfall takes any money.
        assertEquals(100, money(1));
    }

    @Test
    public void jailIsPaidOrStayedThreeTurns() {
        PlayGame game = game(9, 5);
        // 9 from GO is jail. Cancel stays in and passes the turn to B.
        turn(game, 9);
        Dialog jail = dialog();
        assertFalse(shown(jail, R.id.btnOK));
        tap(jail, R.id.btnCancel);
        assertEquals(1, PlayGame.turn);
        for (int left = 3; left > 0; left--) {
            // Each setTurn brings A back while jailed and shows the turns left, and OK hands the
            // turn back to B. After three such turns the next setTurn frees A, who is number 1 to
            // DFJail, and A plays.
            game.setTurn();
            idle(10);
            assertEquals("Only " + left + " turn to go!", text(dialog(), R.id.txtMessage));
            tap(dialog(), R.id.btnOK);
            assertEquals(1, PlayGame.turn);
        }
        game.setTurn();
        assertFalse(DFJail.isInJail(1));
        assertEquals(0, PlayGame.turn);
        // A moves on from jail, then B's 9 jails B. Paying takes 500 and returns the turn to A.
        turn(game, 9);
        turn(game, 9);
        tap(dialog(), R.id.btnPay);
        assertEquals(34500, money(2));
        assertEquals(0, PlayGame.turn);
    }

    @Test
    public void jailCannotBePaidWithoutFiveHundred() {
        PlayGame game = game(9, 5);
        // A keeps 400, under the 500 fine, so Pay only shows a message and the dialog stays.
        db.deductmoney(1, 34600);
        turn(game, 9);
        Dialog jail = dialog();
        tap(jail, R.id.btnPay);
        assertEquals("You don't have sufficient amount!", text(jail, R.id.txtMessage));
        assertTrue(jail.isShowing());
        assertEquals(400, money(1));
    }

    @Test
    public void gameMenuResumesTogglesSoundAndQuits() throws Exception {
        PlayGame game = game(9, 5);
        game.findViewById(R.id.btnMenu).performClick();
        idle(10);
        Dialog menu = dialog();
        // The in-game sound button writes the same preference as the main menu and turns
        // Sound.soundon off.
        tap(menu, R.id.btnSound);
        assertEquals("off", MenuTest.prefs().getString("Music", null));
        assertEquals(R.drawable.bbtnsoundoff, background(menu.findViewById(R.id.btnSound)));
        assertFalse(Sound.soundon);
        tap(menu, R.id.btnResumeGame);
        assertFalse(menu.isShowing());
        // Back opens a new menu dialog, which shows the stored off image.
        game.onBackPressed();
        idle(10);
        assertNotSame(menu, dialog());
        assertEquals(R.drawable.bbtnsoundoff, background(dialog().findViewById(R.id.btnSound)));
        // Quit finishes the game, starts the main menu and ends the log.
        tap(dialog(), R.id.btnQuit);
        assertTrue(game.isFinishing());
        assertEquals(MainActivity.class.getName(), next(game).getComponent().getClassName());
        assertTrue(log(game).endsWith("] : Game Ended!\n"));
    }

    @Test
    public void forfeitsPutPlayersOutAndTheResultsRankTheLastOneFirst() {
        // Rolls of 9, 7 and 5 give the order A, B, C. A and B keep 100, so the 500 tax on square 5
        // makes each forfeit.
        PlayGame game = game(9, 7, 5);
        db.deductmoney(1, 34900);
        db.deductmoney(2, 34900);
        turn(game, 5);
        tap(dialog(), R.id.btnForefeit);
        // A forfeit hides the token, greys its status and passes the turn.
        assertEquals(View.INVISIBLE, game.ivPlayer[0].getVisibility());
        assertEquals(R.drawable.psgray, game.PlayerStatus[0]);
        assertEquals(1, PlayGame.turn);
        turn(game, 5);
        tap(dialog(), R.id.btnForefeit);
        // With one player left, the results rank the survivor first and the first to forfeit last.
        // OK clears the losers list and opens the menu.
        Dialog results = dialog();
        assertTrue(texts(results).contains("1\nC\n2\nB\n3\nA\n"));
        tapArt(results, R.drawable.btnok, 0);
        assertTrue(Loosers.loosers.isEmpty());
        assertEquals(MainActivity.class.getName(), next(game).getComponent().getClassName());
    }

    @Test
    public void theLogHasOneLineAnEvent() throws Exception {
        PlayGame game = game(9, 5);
        turn(game, 2);
        List<String> lines = Files.readAllLines(new File(game.getFilesDir(), "Log.txt").toPath());
        assertEquals("Players are A,B", lines.get(0).split("] : ")[1]);
        assertTrue(lines.get(1).endsWith("] : A has rolled the dice and got count of 9"));
        assertTrue(lines.get(3).endsWith("] : A is going first because A has got the highest count!"));
        assertTrue(lines.get(5).endsWith("] : A has moved to WATER DAM."));
        assertEquals(6, lines.size());
    }
}
