/*
 * Checks buying, rent, mortgages and houses in a two player game from game(9, 5), where A rolled
 * higher and moves first. Ownership, houses and money are seeded straight into the database. Each
 * player starts with 35000, and the expected sums below are traced from that. Dialogs are taken as
 * the latest one shown, and buttons drawn only as art are tapped through their background drawable
 * and index.
 */
package com.pelleno.ahmad.nayavyapar;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Buying, rent, mortgages and houses. */
public class PropertyTest extends GameTestCase {
    @Test
    public void buyTakesThePriceAndCancelPasses() throws Exception {
        // A moves 4 from GO onto AHMEDABAD. Buying costs 4000 (35000 to 31000), and the Buy button
        // is then dropped from the dialog.
        PlayGame game = game(9, 5);
        turn(game, 4);
        Dialog buy = dialog();
        assertEquals(R.drawable.pr_ahmedabad, drawable((ImageView) buy.findViewById(R.id.propertyimage)));
        tap(buy, R.id.btnBuy);
        assertEquals(31000, money(1));
        assertEquals(1, db.getPropertyOwner("AHMEDABAD"));
        assertEquals("Congratulations! You have bought AHMEDABAD", text(buy, R.id.txtMessage));
        assertEquals("A\n₹ 31000", game.btnStatus[0].getText().toString());
        assertFalse(shown(buy, R.id.btnBuy));
        // Closing after the purchase passes the turn to B. B then rolls 6 onto INDORE, and
        // declining leaves it unowned and returns the turn to A.
        tap(buy, R.id.btnCancel);
        assertEquals(1, PlayGame.turn);
        turn(game, 6);
        tap(dialog(), R.id.btnCancel);
        assertEquals(-1, db.getPropertyOwner("INDORE"));
        assertEquals(0, PlayGame.turn);
        assertTrue(log(game).contains("] : B did not buy INDORE!\n"));
    }

    @Test
    public void withTooLittleMoneyOnlyOkIsOffered() {
        PlayGame game = game(9, 5);
        // 35000 − 32000 leaves 3000, below AHMEDABAD's 4000. Only an OK-styled Cancel is offered,
        // and nothing is taken.
        db.deductmoney(1, 32000);
        turn(game, 4);
        Dialog buy = dialog();
        assertFalse(shown(buy, R.id.btnBuy));
        assertEquals("Sorry! You don't have enough ₹.", text(buy, R.id.txtMessage));
        assertEquals(R.drawable.btnok, background(buy.findViewById(R.id.btnCancel)));
        tap(buy, R.id.btnCancel);
        assertEquals(-1, db.getPropertyOwner("AHMEDABAD"));
        assertEquals(3000, money(1));
        assertEquals(1, PlayGame.turn);
    }

    @Test
    public void rentGoesToTheOwnerAndOwnPropertyPassesTheTurn() {
        PlayGame game = game(9, 5);
        // buyProperty charges the price: 4000 for AHMEDABAD and 2500 for CHANDIGARH leave A 28500.
        db.buyProperty(1, "AHMEDABAD");
        db.buyProperty(1, "CHANDIGARH");
        // A moving 11 lands on A's own CHANDIGARH, so no dialog opens and the turn passes.
        turn(game, 11);
        assertNull(dialog());
        assertEquals(1, PlayGame.turn);
        // B lands on AHMEDABAD and pays 400: B goes from 35000 to 34600, and A from 28500 to
        // 28900.
        turn(game, 4);
        Dialog rent = dialog();
        assertEquals(34600, money(2));
        assertEquals(28900, money(1));
        assertEquals("B has paid ₹400 to A", text(rent, R.id.txtMessage));
        tap(rent, R.id.btnOK);
        assertEquals(0, PlayGame.turn);
        assertEquals("A\n₹ 28900", game.btnStatus[0].getText().toString());
        assertEquals("B\n₹ 34600", game.btnStatus[1].getText().toString());
    }

    @Test
    public void rentFollowsHousesPairsTheDiceAndMortgages() {
        PlayGame game = game(9, 5);
        db.buyProperty(1, "MUMBAI");
        // Square 1 is MUMBAI: its bare rent is 1200, 5500 with two houses and 9000 with four. A
        // mortgaged property takes nothing and says so.
        assertEquals(1200, rent(game, 1, 7));
        db.addHome("MUMBAI");
        db.addHome("MUMBAI");
        assertEquals(5500, rent(game, 1, 7));
        db.addHome("MUMBAI");
        db.addHome("MUMBAI");
        assertEquals(9000, rent(game, 1, 7));
        // The water dam alone rents for 500, and 1000 with the airplane too. Electricity on a
        // count of 7 gives 350, and 700 with the motor boat.
        db.buyProperty(1, "WATER DAM");
        assertEquals(500, rent(game, 2, 7));
        db.buyProperty(1, "AIRPLANE");
        assertEquals(1000, rent(game, 2, 7));
        db.buyProperty(1, "ELECTRICITY");
        assertEquals(350, rent(game, 12, 7));
        db.buyProperty(1, "MOTOR BOAT");
        assertEquals(700, rent(game, 12, 7));
        assertEquals(1400, rent(game, 34, 7));
        db.mortgageProperty("MUMBAI");
        assertEquals(0, rent(game, 1, 7));
        assertEquals("MUMBAI is mortgaged.", text(dialog(), R.id.txtMessage));
    }

    /** What player 2 pays on landing on the square with the dice count. */
    int rent(PlayGame game, int position, int count) {
        int before = money(2);
        // The turn and status buttons are handed to the manager first, so that checkPostion
        // charges player 2 (B) and updates B's button. The count of 7 feeds the dice-based rents.
        game.propertyManager.setTurn(1);
        game.propertyManager.setBtnStatus(game.btnStatus);
        game.propertyManager.checkPostion(2, position, count, game.btnStatus[1]);
        idle(10);
        // Money lost by B, so 0 when nothing is charged.
        return before - money(2);
    }

    @Test
    public void shortOfRentTheWaysOutLeadBackToTheRent() {
        PlayGame game = game(9, 5);
        db.buyProperty(1, "AHMEDABAD");
        // B keeps 100 and setTurn gives B the turn. B's 4 hits A's AHMEDABAD with a rent of 400
        // that B cannot pay, so OK is hidden and only the ways out remain.
        db.deductmoney(2, 34900);
        game.setTurn();
        turn(game, 4);
        Dialog rent = dialog();
        assertFalse(shown(rent, R.id.btnOK));
        assertTrue(shown(rent, R.id.btnMortgage) && shown(rent, R.id.btnForefeit));
        tap(rent, R.id.btnSellHome);
        Dialog homes = dialog();
        assertTrue(texts(homes).contains("Sorry! You need at least 3 properties of same color!"));
        // Done in the houses dialog opens a new rent dialog, and B's money is untouched.
        tapArt(homes, R.drawable.btndone, 0);
        assertNotSame(homes, dialog());
        assertTrue(shown(dialog(), R.id.btnForefeit));
        assertEquals(100, money(2));
    }

    @Test
    public void utilityRentAfterMortgagingStillGoesByTheDice() {
        PlayGame game = game(9, 5);
        db.buyProperty(1, "ELECTRICITY");
        db.buyProperty(2, "MUMBAI");
        // 35000 − 8500 − 26300 leaves B 200. From square 5, a 7 reaches ELECTRICITY, whose rent is
        // 350 on that count.
        db.deductmoney(2, 26300);
        game.setTurn();
        game.Position[1] = 5;
        turn(game, 7);
        tap(dialog(), R.id.btnMortgage);
        Dialog mortgage = dialog();
        // Mortgaging MUMBAI adds 4250, making 4450. Done then pays the rent, still 350, which
        // leaves 4100.
        tapArt(mortgage, R.drawable.btnmortgage, 0);
        assertEquals(4450, money(2));
        tapArt(mortgage, R.drawable.btndone, 0);
        assertEquals(4100, money(2));
        assertEquals("B has paid ₹350 to A", text(dialog(), R.id.txtMessage));
    }

    @Test
    public void mortgageGivesHalfThePriceAndTakingItBackCostsTenPercentMore() {
        PlayGame game = game(9, 5);
        db.buyProperty(1, "MUMBAI");
        game.btnMortgage.performClick();
        idle(10);
        Dialog mortgage = dialog();
        // The row shows the mortgage value, half of 8500, and the cost to take it back: 4250 plus
        // ten percent is 4675.
        assertTrue(texts(mortgage).contains("MUMBAI\n4250\n4675\n"));
        tapArt(mortgage, R.drawable.btnmortgage, 0);
        // A has 35000 − 8500 + 4250 = 30750. Unmortgaging costs 4675, which leaves 26075.
        assertEquals(30750, money(1));
        assertEquals(View.VISIBLE, MortgageLogo.logoMortgage[0].getVisibility());
        tapArt(mortgage, R.drawable.btnunmortgage, 0);
        assertEquals(26075, money(1));
        assertEquals(View.INVISIBLE, MortgageLogo.logoMortgage[0].getVisibility());
        assertEquals("A\n₹ 26075", game.btnStatus[0].getText().toString());
        tapArt(mortgage, R.drawable.btnmortgage, 0);
        // Mortgaging again gives 30325, and the deduction leaves 4325, below 4675. The refusal
        // changes neither the money nor the mortgage.
        db.deductmoney(1, 26000);
        tapArt(mortgage, R.drawable.btnunmortgage, 0);
        assertTrue(texts(mortgage).contains("Sorry! You don't have sufficient amount\nto unmortgage MUMBAI"));
        assertTrue(db.changeLogoMortgage("MUMBAI"));
        assertEquals(4325, money(1));
    }

    @Test
    public void housesAreBuiltOnAColourSetAtTheHousePriceAndSoldBack() {
        PlayGame game = game(9, 5);
        // MUMBAI 8500, AHMEDABAD 4000 and DARJEELING 2500 leave 20000. A MUMBAI house costs 7500
        // (12500 left), and selling it returns the full 7500.
        for (String name : new String[]{"MUMBAI", "AHMEDABAD", "DARJEELING"}) {
            db.buyProperty(1, name);
        }
        game.btnManageHome.performClick();
        idle(10);
        Dialog homes = dialog();
        assertTrue(texts(homes).contains("MUMBAI\n7500\n"));
        tapArt(homes, R.drawable.btnplus, 0);
        assertEquals(12500, money(1));
        assertEquals(1, db.getNOH("MUMBAI"));
        assertEquals(View.VISIBLE, HomeLogo.logohome[0][0].getVisibility());
        assertEquals("A\n₹ 12500", game.btnStatus[0].getText().toString());
        tapArt(homes, R.drawable.btnminus, 0);
        assertEquals(20000, money(1));
        assertEquals(0, db.getNOH("MUMBAI"));
        assertEquals(View.INVISIBLE, HomeLogo.logohome[0][0].getVisibility());
    }

    @Test
    public void housesNeedThreeOfAColourMoneyAndStopAtAHotel() {
        PlayGame game = game(9, 5);
        db.buyProperty(1, "MUMBAI");
        db.buyProperty(1, "AHMEDABAD");
        game.btnManageHome.performClick();
        idle(10);
        assertTrue(texts(dialog()).contains("Sorry! You need at least 3 properties of same color!"));
        assertTrue(withArt(dialog(), R.drawable.btnplus).isEmpty());
        tapArt(dialog(), R.drawable.btndone, 0);
        // This completes the set. addHome adds houses free of charge, so MUMBAI reaches three
        // while A keeps 20000.
        db.buyProperty(1, "DARJEELING");
        for (int i = 0; i < 3; i++) {
            db.addHome("MUMBAI");
        }
        game.btnManageHome.performClick();
        idle(10);
        Dialog homes = dialog();
        // The fourth house costs 7500 (12500 left) and shows logohome[0][3]. A further plus is
        // refused, leaving four houses and the money unchanged.
        tapArt(homes, R.drawable.btnplus, 0);
        assertEquals(View.VISIBLE, HomeLogo.logohome[0][3].getVisibility());
        tapArt(homes, R.drawable.btnplus, 0);
        assertEquals(4, db.getNOH("MUMBAI"));
        assertEquals(12500, money(1));
        // Minus on the second row, AHMEDABAD, which has no houses, does nothing.
        tapArt(homes, R.drawable.btnminus, 1);
        assertEquals(0, db.getNOH("AHMEDABAD"));
        // 500 left is short of a house, so plus shows a message and builds nothing.
        db.deductmoney(1, 12000);
        tapArt(homes, R.drawable.btnplus, 1);
        assertTrue(texts(homes).contains("You don't have sufficient amount!"));
        assertEquals(0, db.getNOH("AHMEDABAD"));
    }

    @Test
    public void tappingAPropertyNameShowsItsCard() {
        PlayGame game = game(9, 5);
        db.buyProperty(1, "KOCHI");
        game.btnMortgage.performClick();
        idle(10);
        // Tapping the name in the mortgage list opens that property's card.
        tapText(dialog(), "KOCHI");
        Dialog card = dialog();
        assertEquals(R.drawable.pr_kochi, drawable((ImageView) card.findViewById(R.id.imgviewproperty)));
        tap(card, R.id.btnOK);
        assertFalse(card.isShowing());
    }
}
