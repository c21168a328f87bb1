/*
 * Checks the card rules by driving a real PlayingActivity under Robolectric. trick() loads a full
 * trick into the shared game state and runs the same end-of-trick task the game runs, then reads
 * back the winning seat. Other tests set the human's hand and click card views, or call the bots'
 * resolver and the trump chooser directly. setUp forces the GameDialogs multiplier to 1 and
 * tearDown restores it, because that singleton outlives each test.
 */
package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.welritia.courtpieceoffline.PlayingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.GameDialogs;
import app.callbacks.PlayingActivityTask;

/** The card rules as the game applies them: trick winner, legal card for the human, the bots' choices. */
@RunWith(RobolectricTestRunner.class)
public class CardRulesTest {
    PlayingActivity pa;
    CardHand g;

    int multiplierWas;

    @Before
    public void setUp() {
        // The saved value is put back in tearDown so that later tests see an unchanged singleton.
        multiplierWas = GameDialogs.getInstance().multiplier;
        GameDialogs.getInstance().multiplier = 1;
        pa = Robolectric.buildActivity(PlayingActivity.class).setup().get();
        g = pa.gameState;
    }

    @After
    public void tearDown() {
        GameDialogs.getInstance().multiplier = multiplierWas;
        // These static handlers outlive the activity, so they are cleared between tests.
        PlayingActivity.timerHandler = PlayingActivity.messageHandler = null;
    }

    /** Ends a trick the way the game does after its fourth card (PlayingActivityTask 0); returns the seat that took it. */
    int trick(int leader, String trump, String... cards) {
        // The lead suit always comes from the first card, and the cards are listed in playing
        // order starting at the leader.
        g.trumpSuit = trump;
        g.leadSuit = CardHand.suitOf(cards[0]);
        g.trickLeadSeat = leader;
        g.currentTrick.clear();
        Collections.addAll(g.currentTrick, cards);
        // Task kind 0 settles the trick and stores the winner in trickLeadSeat, which trick() then
        // returns.
        new PlayingActivityTask(pa, 0, 0).run();
        return g.trickLeadSeat;
    }

    static ArrayList<String> cards(String... c) {
        return new ArrayList<>(Arrays.asList(c));
    }

    @Test
    public void trickWinner() {
        // cards go round from the leader: 2, 3, 4, 1
        assertEquals(3, trick(2, "K", "S-4-0", "S-14-0", "S-3-0", "S-12-0"));
        // A win by seat 3 is counted in myHands, and the next win, by seat 2, in opponentHands. So
        // seats 1 and 3 form one side against 2 and 4.
        assertEquals(1, pa.myHands);
        // a trump takes a trick of another suit
        assertEquals(2, trick(3, "K", "F-5-0", "F-14-0", "F-7-0", "K-8-0"));
        assertEquals(1, pa.opponentHands);
        // a high card of a suit neither led nor trump takes nothing
        assertEquals(3, trick(1, "K", "L-5-0", "S-14-0", "L-9-0", "F-13-0"));
        // the highest of several trumps, the leader at seat 4
        assertEquals(3, trick(4, "S", "F-10-0", "S-3-0", "F-14-0", "S-11-0"));
        // No spade is played, so the led F-14 of leader 4 holds against the lower F-11 and the
        // off-suit L-14.
        assertEquals(4, trick(4, "S", "F-14-0", "F-3-0", "L-14-0", "F-11-0"));
    }

    @Test
    public void humanMayPlayOnlyALegalCard() {
        // The human's cards are taken from partnerCards, and layoutCards builds cardViews in the
        // same order: S-5, L-9, L-2.
        g.partnerCards.clear();
        g.partnerCards.addAll(cards("S-5-0", "L-9-0", "L-2-0"));
        pa.layoutCards();
        // Both flags must be true before a tap can select a card.
        pa.canPass = pa.canPlayCardFlag = true;
        // holding the lead suit, only its cards respond
        g.leadSuit = "L";
        pa.cardViews[0].performClick();
        // Card 0 is S-5, which is not of the led L while the hand still holds L cards, so nothing
        // is selected.
        assertEquals(-1, pa.selectedIndex);
        pa.cardViews[2].performClick();
        assertEquals(2, pa.selectedIndex);
        // void in the lead suit, or leading, any card
        g.leadSuit = "F";
        // The hand holds no F, so the off-suit S-5 is accepted.
        pa.cardViews[0].performClick();
        assertEquals(0, pa.selectedIndex);
        g.leadSuit = "N";
        pa.cardViews[1].performClick();
        assertEquals(1, pa.selectedIndex);
        // not his turn: taps are ignored
        pa.canPass = false;
        pa.cardViews[2].performClick();
        assertEquals(1, pa.selectedIndex);
    }

    @Test
    public void botChoices() {
        g.trumpSuit = "K";
        // the leader leads an ace
        g.leadSuit = "N";
        g.leaderSeat = 2;
        // For seat 2 as leader the resolver chooses from ownWins, and it picks the ace L-14 over
        // F-3 and the trump K-9.
        g.ownWins.addAll(cards("F-3-0", "L-14-0", "K-9-0"));
        assertEquals("L-14-0", g.resolver.chooseAction(2, false));
        // second to play, holding the ace of the lead suit, plays it
        g.leadSuit = "L";
        g.currentTrick.add("L-5-0");
        g.ownPlays.addAll(cards("L-3-0", "L-14-0", "S-9-0"));
        // Seat 3 draws from ownPlays here, and L-14 beats the L-5 already on the table.
        assertEquals("L-14-0", g.resolver.chooseAction(3, false));
        // last to play and void: the partner's trick is left alone, a low card is thrown
        g.leaderSeat = 1;
        g.currentTrick.clear();
        g.currentTrick.addAll(cards("L-5-0", "L-14-0", "L-9-0"));
        g.trickCards.addAll(cards("K-2-0", "S-8-0", "S-3-0"));
        // With leader 1, seat 2's L-14 is the partner's card for seat 4. Void in L, seat 4 keeps
        // its trump K-2 and throws the lower of its spades.
        assertEquals("S-3-0", g.resolver.chooseAction(4, false));
        // the opponents' trick is taken with the lowest trump
        g.currentTrick.clear();
        g.currentTrick.addAll(cards("L-5-0", "L-9-0", "L-14-0"));
        g.trickCards.clear();
        g.trickCards.addAll(cards("K-10-0", "K-2-0", "S-3-0"));
        // Now L-14 comes from seat 3, an opponent, and seat 4 trumps with K-2 rather than K-10.
        assertEquals("K-2-0", g.resolver.chooseAction(4, false));
        // a bot calls trump in the suit it holds most of among its five cards, higher cards breaking ties
        assertEquals("F", pa.chooseTrump(cards("F-2-0", "F-3-0", "F-4-0", "S-14-0", "K-13-0")));
        assertEquals("L", pa.chooseTrump(cards("S-14-0", "F-3-0", "F-5-0", "L-9-0", "L-10-0")));
    }

    @Test
    public void aFollowingCardBelowTheOpponentsDoesNotHoldTheTrick() {
        // no trump played: the opponents' L-12 (index 1) beats the lead's L-9 and the partner's L-10; F-5 is off suit
        g.trumpSuit = "K";
        g.leadSuit = "L";
        g.currentTrick.addAll(cards("L-9-0", "L-12-0", "L-10-0", "F-5-0"));
        assertFalse(g.shouldPassLead());
        // The same trick is checked again with multiplier 3. tearDown puts back the saved value.
        GameDialogs.getInstance().multiplier = 3;
        assertFalse(g.shouldPlay());
    }
}
