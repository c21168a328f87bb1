/*
 * Holds the shared state of a four-seat trick-taking hand and the helpers that pick a card from a
 * hand or judge the current trick. Cards are "SUIT-RANK" strings, and every helper splits them
 * through suitOf and rankOf or matches substrings of them, so that format is the contract the
 * whole class relies on. The static find and pick methods and lowestCard take a hand list and read
 * its first card, either up front or as a fallback, so an empty list throws
 * IndexOutOfBoundsException. The instance methods read shared fields: trumpSuit and leadSuit,
 * currentTrick in play order, seenCards, and the multiplier from the GameDialogs singleton.
 * shouldPlay hands its five-card and mixed-suit cases to shouldPassLead, and a HandResolver is
 * built over this same object.
 */
package app.cards;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import app.ads.GameDialogs;

public final class CardHand {
    /**
     * Built in the constructor with a reference to this object, one line before config is
     * assigned.
     */
    public final HandResolver resolver;
    /**
     * The shared GameDialogs instance. shouldPlay reads its multiplier on every call, so a change
     * to it applies to the next decision.
     */
    public final GameDialogs config;
    /**
     * Ranks 2 through 14 in ascending order. filterByRankOrder walks this array to sort cards, so
     * a card whose rank is not listed here is dropped from its result.
     */
    public final int[] rankOrder;
    /**
     * Cards are Strings in "SUIT-RANK" form; discards and playedCards are raw lists whose elements
     * are cast to String when read.
     */
    public final ArrayList<String> currentTrick;
    public final ArrayList discards;
    public final ArrayList<String> ownPlays;
    public final ArrayList<String> ownWins;
    public final ArrayList playedCards;
    /**
     * Searched by hasPlayedCard with substring matching on "suit-number", so entries must keep the
     * "SUIT-RANK" form for that lookup to work.
     */
    public final ArrayList<String> seenCards;
    public final ArrayList<String> northCards;
    public final ArrayList<String> southCards;
    public final ArrayList<String> eastCards;
    public final ArrayList<String> westCards;
    /**
     * Unlike the other hand lists, this field is not final, so a reference taken earlier can point
     * to a different list after the field is reassigned.
     */
    public ArrayList<String> partnerCards;
    public final ArrayList<String> trickCards;
    public final Random random;
    /**
     * Four entries, all null after construction.
     */
    public final CardSlot[] slots;
    /** Each seat's void-suit flags (K, L, F, S), as HandResolver reads them. */
    public final boolean[] humanSuitFlags;
    public final boolean[] topSuitFlags;
    public final boolean[] leftSuitFlags;
    public final boolean[] rightSuitFlags;

    public int currentTurn;
    /**
     * Starts as "N". pickTenCard, hasTenOfSuit, shouldPassLead and shouldPlay compare it with
     * suitOf by exact equality.
     */
    public String leadSuit;
    /**
     * Starts as "N". It is matched in two ways: by exact equality with suitOf in shouldPassLead
     * and shouldPlay, and by substring contains over the whole card in hasTrump, currentMaxRank,
     * pickLeadCard and pickTenCard.
     */
    public String trumpSuit;
    public boolean topLastCardWin;
    public boolean redoubled;
    public boolean leftLastCardWin;
    public boolean passed;
    public int trickLeadSeat;
    public int phaseFirst;
    public int phaseSecond;
    public int phaseFourth;
    public int phaseSixth;
    /** Seat the deal starts from and that calls the trump (1 human, 2 right, 3 top, 4 left). */
    public int dealerIndex;
    /**
     * HandResolver's seats, named by the list each one plays from: west = partnerCards (human),
     * north = ownWins (right), east = ownPlays (top), south = trickCards (left). leaderSeat is the
     * seat that led the current trick.
     */
    public final int westSeat = 1, northSeat = 2, eastSeat = 3, southSeat = 4;
    public int leaderSeat;
    public boolean rightLastCardWin;
    public boolean humanLastCardWin;
    /** The bots' full hands as they stood when the trump was chosen (tutorial). */
    public final ArrayList<String> savedNorthCards = new ArrayList<>(), savedEastCards = new ArrayList<>(),
            savedSouthCards = new ArrayList<>();

    /**
     * Allocates every list and flag array, sets lead and trump to "N" and the turn to 1, then
     * builds the resolver and fetches the config. The lists are created before the resolver line,
     * so the resolver receives an object whose collections already exist.
     */
    public CardHand() {
        rankOrder = new int[]{2, 3, 4, 5, 6, 7, 8,9,10,11,12,13, 14};
        currentTrick = new ArrayList();
        discards = new ArrayList();
        ownPlays = new ArrayList();
        ownWins = new ArrayList();
        playedCards = new ArrayList();
        leadSuit = "N";
        trumpSuit = "N";
        seenCards = new ArrayList();
        trickLeadSeat = 0;
        phaseFirst = 1;
        phaseSecond = 2;
        phaseFourth = 4;
        phaseSixth = 6;
        northCards = new ArrayList();
        southCards = new ArrayList();
        eastCards = new ArrayList();
        westCards = new ArrayList();
        partnerCards = new ArrayList();
        trickCards = new ArrayList();


        random = new Random();
        slots = new CardSlot[4];
        humanSuitFlags = new boolean[4];
        topSuitFlags = new boolean[4];
        leftSuitFlags = new boolean[4];
        rightSuitFlags = new boolean[4];

        currentTurn = 1;

        // HandResolver receives this while construction is still running. config is still null at
        // this point because it is assigned on the next line.
        resolver = new HandResolver(this);
        config = GameDialogs.getInstance();
    }

    /**
     * Produces the same initial state as the no-argument constructor, step for step and in the
     * same order.
     */
    public CardHand(int i) {
        rankOrder = new int[]{2, 3, 4, 5, 6, 7, 8,9,10,11,12,13, 14};
        currentTrick = new ArrayList();
        discards = new ArrayList();
        ownPlays = new ArrayList();
        ownWins = new ArrayList();
        playedCards = new ArrayList();
        leadSuit = "N";
        trumpSuit = "N";
        seenCards = new ArrayList();
        trickLeadSeat = 0;
        phaseFirst = 1;
        phaseSecond = 2;
        phaseFourth = 4;
        phaseSixth = 6;
        northCards = new ArrayList();
        southCards = new ArrayList();
        eastCards = new ArrayList();
        westCards = new ArrayList();
        partnerCards = new ArrayList();
        trickCards = new ArrayList();


        random = new Random();
        slots = new CardSlot[4];
        humanSuitFlags = new boolean[4];
        topSuitFlags = new boolean[4];
        leftSuitFlags = new boolean[4];
        rightSuitFlags = new boolean[4];

        currentTurn = 1;

        resolver = new HandResolver(this);
        config = GameDialogs.getInstance();
    }

    /**
     * Returns the first card whose string contains "11", which for a "SUIT-RANK" card is rank 11.
     * With no match it returns the first card, so check rankOf on the result if a miss matters.
     * Example: ["S-4","H-11","K-11"] gives "H-11", and ["S-4","H-9"] gives "S-4".
     */
    public static String findJack(ArrayList<String> hand) {
        for (int i = 0; i < hand.size(); i++) {
            if (hand.get(i).contains("11")) {
                return hand.get(i);
            }
        }
        return hand.get(0);
    }
    /**
     * Same search as findJack using "14": the first match wins, otherwise the first card is
     * returned, and an empty hand throws.
     */
    public static String findAce(ArrayList<String> hand) {
        for (int i = 0; i < hand.size(); i++) {
            if (hand.get(i).contains("14")) {
                return hand.get(i);
            }
        }
        return hand.get(0);
    }
    /**
     * Same search as findJack using "13", with the same first-card fallback.
     */
    public static String findKing(ArrayList<String> hand) {
        for (int i = 0; i < hand.size(); i++) {
            if (hand.get(i).contains("13")) {
                return hand.get(i);
            }
        }
        return hand.get(0);
    }


    /**
     * Same search as findJack using "12", with the same first-card fallback.
     */
    public static String findQueen(ArrayList<String> hand) {
        for (int i = 0; i < hand.size(); i++) {
            if (hand.get(i).contains("12")) {
                return hand.get(i);
            }
        }
        return hand.get(0);
    }

    /**
     * The loop has no break, so the last card containing both substrings wins, and the first card
     * is the default. Matching is by substring over the whole string, so number "2" also matches
     * "S-12". Example: ["S-4","S-10","H-10"] with "10" and "S" gives "S-10".
     */
    public static String findCardWithBoth(ArrayList<String> hand, String number, String suit) {
        String card = hand.get(0);
        for (int i = 0; i < hand.size(); i++) {
            if (hand.get(i).contains(number) && hand.get(i).contains(suit)) {
                card = hand.get(i);
            }
        }
        return card;
    }



    /**
     * A substring test over the whole card string, not an exact suit comparison. An empty hand
     * returns false.
     */
    public static boolean containsSuit(String suit, ArrayList<String> hand) {
        for (int i = 0; i < hand.size(); i++) {
            if (hand.get(i).contains(suit)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true at the first card containing both substrings, with the same substring matching
     * as findCardWithBoth. An empty hand returns false.
     */
    public static boolean containsBoth(ArrayList<String> hand, String number, String suit) {
        for (int i = 0; i < hand.size(); i++) {
            if (hand.get(i).contains(number) && hand.get(i).contains(suit)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The two modes differ in strictness. With suit "N", a card of any suit must beat rank
     * strictly; with a real suit, a card of that suit may equal it. Example: hand ["S-9"] with
     * rank "9" gives false for "N" but true for "S". A non-numeric rank throws
     * NumberFormatException.
     */
    public static boolean hasRankAtLeast(ArrayList<String> hand, String suit, String rank) {
        if (suit.equals("N")) {
            for (int i = 0; i < hand.size(); i++) {
                if (rankOf(hand.get(i)) > Integer.valueOf(rank).intValue()) {
                    return true;
                }
            }
            return false;
        }
        for (int i = 0; i < hand.size(); i++) {
            if (hand.get(i).contains(suit) && rankOf(hand.get(i)) >= Integer.valueOf(rank).intValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A linear scan with a strict < comparison, so among equal lowest ranks the earliest card
     * wins. Example: ["S-5","H-3","K-3"] gives "H-3". The first card is read before the loop, so
     * an empty list throws.
     */
    public static String lowestCard(ArrayList<String> cards) {
        String lowest = cards.get(0);
        int lowestNumber = rankOf(cards.get(0));
        lowest = cards.get(0);
        for (int i = 0; i < cards.size(); i++) {
            if (rankOf(cards.get(i)) < lowestNumber) {
                lowestNumber = rankOf(cards.get(i));
                lowest = cards.get(i);
            }
        }
        return lowest;
    }

    /**
     * Collects the suit's cards into a new list and returns the earliest lowest one. With no card
     * of the suit it defers to pickLowestShuffled on the hand itself, which reorders the caller's
     * list. Example: suit "S" in ["S-9","H-2","S-4"] gives "S-4".
     */
    public static String pickLowestOfSuit(String suit, ArrayList<String> hand) {
        String lowestCard = hand.get(0);
        ArrayList hasSuit = new ArrayList();
        for (int i = 0; i < hand.size(); i++) {
            if (hand.get(i).contains(suit)) {
                hasSuit.add(hand.get(i));
            }
        }
        if (hasSuit.size() == 0) {
            return pickLowestShuffled(hand);
        }
        lowestCard = (String) hasSuit.get(0);
        int lowest = rankOf(lowestCard);
        for (int i = 0; i < hasSuit.size(); i++) {
            if (rankOf((String) hasSuit.get(i)) < lowest) {
                lowestCard = (String) hasSuit.get(i);
                lowest = rankOf(lowestCard);
            }
        }
        return lowestCard;
    }

    // Lowest card not of the given suit; falls back to the whole hand when every card matches.
    public static String pickLowestExcludingSuit(String suit, ArrayList<String> hand) {
        ArrayList otherSuits = new ArrayList();
        for (int i = 0; i < hand.size(); i++) {
            if (!hand.get(i).contains(suit)) {
                otherSuits.add(hand.get(i));
            }
        }
        // Only the fallback branch passes the caller's hand to pickLowestShuffled and so shuffles
        // it in place. The other branch shuffles only the temporary list.
        return otherSuits.size() == 0 ? pickLowestShuffled(hand) : pickLowestShuffled(otherSuits);
    }

    /**
     * The >= comparison makes the last card among equal top ranks win. With no card of the suit it
     * returns the lowest card of the whole hand, not a high one. Example: suit "S" in
     * ["S-9","H-14","S-12"] gives "S-12", while suit "K" gives "S-9".
     */
    public static String pickHighestOfSuit(String suit, ArrayList<String> hand) {
        ArrayList hasSuit = new ArrayList();
        for (int i = 0; i < hand.size(); i++) {
            if (hand.get(i).contains(suit)) {
                hasSuit.add(hand.get(i));
            }
        }
        // Read before the empty check, so an empty hand throws here.
        String card = hand.get(0);
        if (hasSuit.size() == 0) {
            return lowestCard(hand);
        }
        int highestNumber = rankOf((String) hasSuit.get(0));
        for (int i = 0; i < hasSuit.size(); i++) {
            if (rankOf((String) hasSuit.get(i)) >= highestNumber) {
                highestNumber = rankOf((String) hasSuit.get(i));
                card = (String) hasSuit.get(i);
            }
        }
        return card;
    }

    /**
     * Returns the cheapest card that reaches highest. With suit "N", the whole hand is sorted
     * ascending and the first card strictly above highest wins. Otherwise the suit's cards are
     * sorted and the first with rank >= highest wins, but a lone suit card is returned whatever
     * its rank. Example: ["S-3","S-12","S-9"], suit "S", highest "8" gives "S-9". If nothing
     * qualifies, the fallback below applies.
     */
    public String pickWinningCard(ArrayList<String> hand, String suit, String highest) {
        // Captured before the reassignment below, so the fallback is the first card of the
        // unsorted hand. Example: ["S-3","S-12","S-9"] with highest "13" gives "S-3".
        String card = hand.get(0);
        if (suit.equals("N")) {
            // Rebinds the local parameter to a new sorted list, so the caller's list keeps its
            // order.
            hand = filterByRankOrder(hand);
            for (int i = 0; i < hand.size(); i++) {
                if (rankOf(hand.get(i)) > Integer.valueOf(highest).intValue()) {
                    return hand.get(i);
                }
            }
        } else {
            ArrayList hasSuit = new ArrayList();
            for (int i = 0; i < hand.size(); i++) {
                if (hand.get(i).contains(suit)) {
                    hasSuit.add(hand.get(i));
                }
            }
            hasSuit = filterByRankOrder(hasSuit);
            // A single card of the suit is returned without being compared to highest.
            if (hasSuit.size() == 1) {
                return (String) hasSuit.get(0);
            }
            for (int i = 0; i < hasSuit.size(); i++) {
                if (rankOf((String) hasSuit.get(i)) >= Integer.valueOf(highest).intValue()) {
                    return (String) hasSuit.get(i);
                }
            }
        }
        return card;
    }

    /**
     * Shuffles the given list in place, then keeps the first card with strictly the lowest rank,
     * so ties among equal lowest ranks are broken at random. Collections.shuffle here uses its own
     * default source of randomness, not the random field, and the caller's list order changes.
     */
    public static String pickLowestShuffled(ArrayList<String> hand) {
        Collections.shuffle(hand);
        String card = hand.get(0);
        int myNumber = rankOf(card);
        for (int i = 0; i < hand.size(); i++) {
            if (rankOf(hand.get(i)) < myNumber) {
                card = hand.get(i);
                myNumber = rankOf(card);
            }
        }
        return card;
    }

    /**
     * If any card contains trumpSuit, returns the highest such card. Otherwise returns the highest
     * card in the suit of the hand's first card. Ties go to the last equal card because of >=.
     * Example: trump "S" with ["H-5","S-3","S-11","H-12"] gives "S-11"; trump "K" with
     * ["H-5","S-14","H-12"] gives "H-12".
     */
    public String pickLeadCard(ArrayList<String> hand) {
        String card = hand.get(0);
        ArrayList hasSuit = new ArrayList();
        ArrayList hasTrump = new ArrayList();
        for (int i = 0; i < hand.size(); i++) {
            if (hand.get(i).contains(trumpSuit)) {
                hasTrump.add(hand.get(i));
            }
            // suitOf(hand.get(0)) is evaluated again for each card, and the first card always
            // matches its own suit.
            if (hand.get(i).contains(suitOf(hand.get(0)))) {
                hasSuit.add(hand.get(i));
            }
        }
        // Trump takes priority over the first card's suit even when the first card is not trump.
        if (hasTrump.size() != 0) {
            int myNum = rankOf((String) hasTrump.get(0));
            for (int i = 0; i < hasTrump.size(); i++) {
                if (rankOf((String) hasTrump.get(i)) >= myNum) {
                    myNum = rankOf((String) hasTrump.get(i));
                    card = (String) hasTrump.get(i);
                }
            }
            return card;
        } else if (hasSuit.size() == 0) {
            return lowestCard(hand);
        } else {
            int myNum2 = rankOf((String) hasSuit.get(0));
            for (int i = 0; i < hasSuit.size(); i++) {
                if (rankOf((String) hasSuit.get(i)) >= myNum2) {
                    myNum2 = rankOf((String) hasSuit.get(i));
                    card = (String) hasSuit.get(i);
                }
            }
            return card;
        }
    }

    /**
     * Runs two passes. The first looks for a 10 outside both the lead suit and trump; the second
     * runs only if the first found nothing and also allows a trump 10. Each pass keeps the last
     * match, and with no 10 outside the lead suit the first card is returned. Example: lead "H",
     * trump "S", ["S-10","K-10","H-10"] gives "K-10"; without "K-10" it gives "S-10".
     */
    public String pickTenCard(ArrayList<String> hand) {
        String selectedCard = hand.get(0);
        boolean picked = false;
        for (int i = 0; i < hand.size(); i++) {
            if (!suitOf(hand.get(i)).equals(leadSuit) && hand.get(i).contains("10") && !hand.get(i).contains(trumpSuit)) {
                selectedCard = hand.get(i);
                picked = true;
            }
        }
        if (!picked) {
            for (int i = 0; i < hand.size(); i++) {
                if (!suitOf(hand.get(i)).equals(leadSuit) && hand.get(i).contains("10")) {
                    selectedCard = hand.get(i);
                }
            }
        }
        return selectedCard;
    }

    /**
     * Builds a new list sorted by ascending rank. It walks rankOrder and, for each rank, appends
     * the matching cards in input order, so equal ranks keep their relative order. Cost is
     * rankOrder.length times the hand size. Example: ["S-12","H-3","K-12"] gives
     * ["H-3","S-12","K-12"].
     */
    public ArrayList filterByRankOrder(ArrayList hand) {
        ArrayList outcome = new ArrayList();
        for (int i = 0; i < rankOrder.length; i++) {
            for (int y = 0; y < hand.size(); y++) {
                if (rankOrder[i] == rankOf((String) hand.get(y))) {
                    outcome.add((String) hand.get(y));
                }
            }
        }
        return outcome;
    }

    /**
     * True when a card's suit equals leadSuit exactly and its string contains "10". An empty hand
     * returns false.
     */
    public boolean hasTenOfSuit(ArrayList<String> hand) {
        for (int i = 0; i < hand.size(); i++) {
            if (suitOf(hand.get(i)).equals(leadSuit) && hand.get(i).contains("10")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins suit and number as "suit-number" and looks for it as a substring of each seen card, so
     * a partial number matches more than one rank. For example, ("S","1") is true once "S-12" has
     * been seen.
     */
    public boolean hasPlayedCard(String suit, String number) {
        String fullNumber = suit + "-" + number;
        for (int i = 0; i < seenCards.size(); i++) {
            if (seenCards.get(i).contains(fullNumber)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The floor starts at the first card's rank even when trump changes the suit. Only cards from
     * index 1 on that contain maxSuit can raise it. Example: trick ["H-9","S-4"] with trump "S"
     * returns 9, because 4 < 9. An empty trick returns 0.
     */
    public int currentMaxRank() {
        int maxNumber = 0;
        String maxSuit = "N";
        if (currentTrick.size() >= 1) {
            String[] cardParts = currentTrick.get(0).split("-");
            maxSuit = cardParts[0];
            maxNumber = Integer.parseInt(cardParts[1]);
        }
        // hasTrump scans every card including index 0, so a trump anywhere in the trick switches
        // which suit can raise the floor. Example: trump "S" with trick ["S-4","H-9","S-7"] gives
        // 7: the floor is 4, "H-9" is skipped, and "S-7" raises it.
        if (hasTrump()) {
            maxSuit = trumpSuit;
        }
        // Starts at 1 because index 0 already seeded the floor.
        for (int i = 1; i < currentTrick.size(); i++) {
            if (currentTrick.get(i).contains(maxSuit)) {
                String[] cardParts2 = currentTrick.get(i).split("-");
                int myNumber = Integer.parseInt(cardParts2[1]);
                if (myNumber >= maxNumber) {
                    maxNumber = myNumber;
                }
            }
        }
        return maxNumber;
    }

    /**
     * Substring match over each whole card. An empty trick returns false.
     */
    public boolean hasTrump() {
        for (int i = 0; i < currentTrick.size(); i++) {
            // A trumpSuit of "N" means no trump, so this returns false for every trick.
            if (!trumpSuit.equals("N") && currentTrick.get(i).contains(trumpSuit)) {
                return true;
            }
        }
        return false;
    }

    // Evaluates the first four cards of the current trick against the trump and lead suits.
    public boolean shouldPassLead() {
        // Reads trick indexes 0 to 3, so the trick needs at least four cards or get throws. With no
        // trump, the result is true only when index 0 or index 2 holds the top rank of the four.
        // Index 2 must strictly beat index 3 and at least tie index 1, provided index 0 does not
        // exceed it. Index 0 must strictly beat indexes 1, 2 and 3. Example: ranks [5,9,12,7] give
        // true and [5,9,7,12] give false.
        boolean noTrump = trumpSuit.equals("N");
        if (noTrump) {
            if (rankOf(currentTrick.get(0)) <= rankOf(currentTrick.get(2))) {
                if (rankOf(currentTrick.get(2)) == rankOf(currentTrick.get(3))) {
                    return false;
                }
                if (rankOf(currentTrick.get(2)) < rankOf(currentTrick.get(3))) {
                    return false;
                }
                if (rankOf(currentTrick.get(2)) < rankOf(currentTrick.get(1))) {
                    return false;
                }
                return rankOf(currentTrick.get(2)) > rankOf(currentTrick.get(3)) && rankOf(currentTrick.get(2)) >= rankOf(currentTrick.get(1));
            }
            if (rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(2))) {
                if (rankOf(currentTrick.get(0)) <= rankOf(currentTrick.get(1))) {
                    return false;
                }
                if (rankOf(currentTrick.get(0)) <= rankOf(currentTrick.get(3))) {
                    return false;
                }
                if (rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(3))) {
                    return true;
                }
            }
            return false;
        }
        // All four cards are trump: the same index 0 versus index 2 comparison as the no-trump
        // case, run on trump ranks.
        if (suitOf(currentTrick.get(0)).equals(trumpSuit) && suitOf(currentTrick.get(1)).equals(trumpSuit) && suitOf(currentTrick.get(2)).equals(trumpSuit) && suitOf(currentTrick.get(3)).equals(trumpSuit)) {
            if (rankOf(currentTrick.get(0)) <= rankOf(currentTrick.get(2))) {
                if (rankOf(currentTrick.get(2)) == rankOf(currentTrick.get(3))) {
                    return false;
                }
                if (rankOf(currentTrick.get(2)) < rankOf(currentTrick.get(3))) {
                    return false;
                }
                if (rankOf(currentTrick.get(2)) < rankOf(currentTrick.get(1))) {
                    return false;
                }
                return rankOf(currentTrick.get(2)) > rankOf(currentTrick.get(3)) && rankOf(currentTrick.get(2)) >= rankOf(currentTrick.get(1));
            }
            if (rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(2))) {
                if (rankOf(currentTrick.get(0)) <= rankOf(currentTrick.get(1))) {
                    return false;
                }
                if (rankOf(currentTrick.get(0)) <= rankOf(currentTrick.get(3))) {
                    return false;
                }
                if (rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(3))) {
                    return true;
                }
            }
            return false;
        }
        // Index 2 is trump but not all four are. If index 3 is not trump, index 2 wins unless
        // index 1 is a higher trump. If index 3 is trump, index 2 must strictly beat it and at
        // least tie a trump at index 1. Index 0's rank is not consulted here. Example: suits H, S,
        // S, H with ranks 14, 9, 12, 5 give true.
        if (suitOf(currentTrick.get(2)).equals(trumpSuit)) {
            if (!suitOf(currentTrick.get(3)).equals(trumpSuit)) {
                if (!suitOf(currentTrick.get(1)).equals(trumpSuit)) {
                    return true;
                }
                return rankOf(currentTrick.get(1)) <= rankOf(currentTrick.get(2));
            }
            if (rankOf(currentTrick.get(2)) > rankOf(currentTrick.get(3))) {
                if (suitOf(currentTrick.get(1)).equals(trumpSuit)) {
                    return rankOf(currentTrick.get(2)) >= rankOf(currentTrick.get(1));
                }
                return true;
            }
            return false;
        }
        // Index 0 is trump and index 2 is not. The same tests as the index 2 branch apply to index
        // 0, except that a trump at index 1 must be strictly lower, so a tie with index 1 gives
        // false.
        if (suitOf(currentTrick.get(0)).equals(trumpSuit)) {
            if (!suitOf(currentTrick.get(3)).equals(trumpSuit)) {
                if (!suitOf(currentTrick.get(1)).equals(trumpSuit)) {
                    return true;
                }
                return rankOf(currentTrick.get(1)) < rankOf(currentTrick.get(0));
            }
            if (rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(3))) {
                if (suitOf(currentTrick.get(1)).equals(trumpSuit)) {
                    return rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1));
                }
                return true;
            }
            return false;
        }
        // Neither index 0 nor index 2 is trump. If index 1 or index 3 is trump, this test fails
        // and the method returns false at the end. When neither 1 nor 3 follows the lead suit, the
        // result is true whatever the ranks.
        if (!suitOf(currentTrick.get(1)).equals(trumpSuit) && !suitOf(currentTrick.get(3)).equals(trumpSuit)) {
            if (!suitOf(currentTrick.get(1)).equals(leadSuit) && !suitOf(currentTrick.get(3)).equals(leadSuit)) {
                return true;
            }
            // Only index 3 follows the lead. Index 0 must strictly beat it, or else index 2 must
            // follow the lead and strictly beat it. Example: with index 1 off suit and ranks 5, 9,
            // 7 at indexes 0, 2, 3 all on lead, the result is true through index 2.
            if (!suitOf(currentTrick.get(1)).equals(leadSuit)) {
                if (rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(3))) {
                    return true;
                }
                if (!suitOf(currentTrick.get(2)).equals(leadSuit)) {
                    return false;
                }
                if (rankOf(currentTrick.get(2)) > rankOf(currentTrick.get(3))) {
                    return true;
                }
            } else {
                // Index 1 follows the lead. With indexes 3 and 2 also on lead, the no-trump
                // comparison below applies. With index 2 off lead, index 0 must strictly beat both
                // 1 and 3.
                if (suitOf(currentTrick.get(3)).equals(leadSuit)) {
                    if (suitOf(currentTrick.get(2)).equals(leadSuit)) {
                        if (rankOf(currentTrick.get(0)) <= rankOf(currentTrick.get(2))) {
                            if (rankOf(currentTrick.get(2)) == rankOf(currentTrick.get(3))) {
                                return false;
                            }
                            if (rankOf(currentTrick.get(2)) < rankOf(currentTrick.get(3))) {
                                return false;
                            }
                            if (rankOf(currentTrick.get(2)) < rankOf(currentTrick.get(1))) {
                                return false;
                            }
                            return rankOf(currentTrick.get(2)) > rankOf(currentTrick.get(3))
                                    && rankOf(currentTrick.get(2)) >= rankOf(currentTrick.get(1));
                        }
                        if (rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(2))) {
                            if (rankOf(currentTrick.get(0)) <= rankOf(currentTrick.get(1))) {
                                return false;
                            }
                            if (rankOf(currentTrick.get(0)) <= rankOf(currentTrick.get(3))) {
                                return false;
                            }
                            if (rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1))
                                    && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(3))) {
                                return true;
                            }
                        }
                        return false;
                    }
                    if (rankOf(currentTrick.get(0)) <= rankOf(currentTrick.get(1))) {
                        return false;
                    }
                    if (rankOf(currentTrick.get(0)) <= rankOf(currentTrick.get(3))) {
                        return false;
                    }
                    return rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1))
                            && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(3));
                }
                // Index 3 is off lead, so only index 1 competes. The result is true when index 0
                // strictly beats it, or when index 2 follows the lead and strictly beats it.
                if (rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1))) {
                    return true;
                }
                if (suitOf(currentTrick.get(2)).equals(leadSuit) && rankOf(currentTrick.get(2)) > rankOf(currentTrick.get(1))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    // Decides from the cards in the current trick, the trump and lead suits and the configured multiplier.
    public boolean shouldPlay() {
        // multiplier is read from config on every call. Values 1 and 2 only judge two- and
        // three-card hands. Value 3 also judges four- and five-card hands. Any other value, any
        // other trick size and any branch that falls through return false.
        int multiplier = config.multiplier;
        // Only multiplier 3 is judged inside this block. Multipliers 1 and 2 go to the size checks
        // after it.
        if (multiplier != 1 && multiplier != 2) {
            if (multiplier == 3) {
                // Two cards. No trump: true only when index 0 is strictly higher. Index 0 trump:
                // true when index 1 is off trump or strictly lower. Otherwise index 1 must follow
                // the lead without trumping and have a different rank, and then index 0 wins if
                // higher. Every other case, such as index 1 trumping, falls through to false.
                // Example: no trump, ranks 12 and 9 give true, and 9 and 9 give false.
                if (currentTrick.size() == 2) {
                    if (trumpSuit.equals("N")) {
                        if (rankOf(currentTrick.get(0)) != rankOf(currentTrick.get(1)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1))) {
                            return true;
                        }
                        return false;
                    } else if (suitOf(currentTrick.get(0)).equals(trumpSuit)) {
                        if (!suitOf(currentTrick.get(1)).equals(trumpSuit) || (rankOf(currentTrick.get(0)) != rankOf(currentTrick.get(1)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1)))) {
                            return true;
                        }
                        return false;
                    } else if (!suitOf(currentTrick.get(1)).equals(trumpSuit) && suitOf(currentTrick.get(1)).equals(leadSuit) && rankOf(currentTrick.get(0)) != rankOf(currentTrick.get(1))) {
                        if (rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1))) {
                            return true;
                        }
                        return false;
                    }
                } else if (currentTrick.size() == 3) {
                    if (trumpSuit.equals("N")) {
                        if (rankOf(currentTrick.get(1)) != rankOf(currentTrick.get(2)) && (rankOf(currentTrick.get(1)) == rankOf(currentTrick.get(0)) || (rankOf(currentTrick.get(1)) > rankOf(currentTrick.get(0)) && rankOf(currentTrick.get(1)) > rankOf(currentTrick.get(2))))) {
                            return true;
                        }
                        return false;
                    } else if (suitOf(currentTrick.get(1)).equals(trumpSuit)) {
                        if (suitOf(currentTrick.get(0)).equals(trumpSuit)) {
                            if (suitOf(currentTrick.get(2)).equals(trumpSuit)) {
                                if (rankOf(currentTrick.get(1)) != rankOf(currentTrick.get(2)) && (rankOf(currentTrick.get(1)) == rankOf(currentTrick.get(0)) || (rankOf(currentTrick.get(1)) > rankOf(currentTrick.get(0)) && rankOf(currentTrick.get(1)) > rankOf(currentTrick.get(2))))) {
                                    return true;
                                }
                                return false;
                            } else if (rankOf(currentTrick.get(1)) >= rankOf(currentTrick.get(0))) {
                                return true;
                            }
                            return false;
                        } else if (!suitOf(currentTrick.get(2)).equals(trumpSuit) || rankOf(currentTrick.get(1)) > rankOf(currentTrick.get(2))) {
                            return true;
                        }
                        return false;
                    } else if (!suitOf(currentTrick.get(0)).equals(trumpSuit) && !suitOf(currentTrick.get(2)).equals(trumpSuit) && suitOf(currentTrick.get(1)).equals(leadSuit)) {
                        if (suitOf(currentTrick.get(2)).equals(leadSuit)) {
                            if (rankOf(currentTrick.get(1)) != rankOf(currentTrick.get(2)) && (rankOf(currentTrick.get(1)) == rankOf(currentTrick.get(0)) || (rankOf(currentTrick.get(1)) > rankOf(currentTrick.get(0)) && rankOf(currentTrick.get(1)) > rankOf(currentTrick.get(2))))) {
                                return true;
                            }
                            return false;
                        } else if (rankOf(currentTrick.get(1)) >= rankOf(currentTrick.get(0))) {
                            return true;
                        }
                        return false;
                    }
                } else if (currentTrick.size() == 4) {
                    if (trumpSuit.equals("N")) {
                        if (rankOf(currentTrick.get(0)) <= rankOf(currentTrick.get(2))) {
                            if (rankOf(currentTrick.get(2)) != rankOf(currentTrick.get(3)) && rankOf(currentTrick.get(2)) >= rankOf(currentTrick.get(3)) && rankOf(currentTrick.get(2)) >= rankOf(currentTrick.get(1)) && rankOf(currentTrick.get(2)) > rankOf(currentTrick.get(3)) && rankOf(currentTrick.get(2)) >= rankOf(currentTrick.get(1))) {
                                return true;
                            }
                            return false;
                        } else if (rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(2)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(3)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(3))) {
                            return true;
                        }
                        return false;
                    } else if (suitOf(currentTrick.get(0)).equals(trumpSuit) && suitOf(currentTrick.get(1)).equals(trumpSuit) && suitOf(currentTrick.get(2)).equals(trumpSuit) && suitOf(currentTrick.get(3)).equals(trumpSuit)) {
                        if (rankOf(currentTrick.get(0)) <= rankOf(currentTrick.get(2))) {
                            if (rankOf(currentTrick.get(2)) != rankOf(currentTrick.get(3)) && rankOf(currentTrick.get(2)) >= rankOf(currentTrick.get(3)) && rankOf(currentTrick.get(2)) >= rankOf(currentTrick.get(1)) && rankOf(currentTrick.get(2)) > rankOf(currentTrick.get(3)) && rankOf(currentTrick.get(2)) >= rankOf(currentTrick.get(1))) {
                                return true;
                            }
                            return false;
                        } else if (rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(2)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(3)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(3))) {
                            return true;
                        }
                        return false;
                    } else if (suitOf(currentTrick.get(2)).equals(trumpSuit)) {
                        if (!suitOf(currentTrick.get(3)).equals(trumpSuit)) {
                            if (!suitOf(currentTrick.get(1)).equals(trumpSuit) || rankOf(currentTrick.get(1)) <= rankOf(currentTrick.get(2))) {
                                return true;
                            }
                            return false;
                        } else if (rankOf(currentTrick.get(2)) <= rankOf(currentTrick.get(3)) || (suitOf(currentTrick.get(1)).equals(trumpSuit) && rankOf(currentTrick.get(2)) < rankOf(currentTrick.get(1)))) {
                            return false;
                        } else {
                            return true;
                        }
                    } else if (suitOf(currentTrick.get(0)).equals(trumpSuit)) {
                        if (!suitOf(currentTrick.get(3)).equals(trumpSuit)) {
                            if (!suitOf(currentTrick.get(1)).equals(trumpSuit) || rankOf(currentTrick.get(1)) < rankOf(currentTrick.get(0))) {
                                return true;
                            }
                            return false;
                        } else if (rankOf(currentTrick.get(0)) <= rankOf(currentTrick.get(3)) || (suitOf(currentTrick.get(1)).equals(trumpSuit) && rankOf(currentTrick.get(0)) <= rankOf(currentTrick.get(1)))) {
                            return false;
                        } else {
                            return true;
                        }
                    } else if (!suitOf(currentTrick.get(1)).equals(trumpSuit) && !suitOf(currentTrick.get(3)).equals(trumpSuit)) {
                        if (!suitOf(currentTrick.get(1)).equals(leadSuit) && !suitOf(currentTrick.get(3)).equals(leadSuit)) {
                            return true;
                        }
                        if (!suitOf(currentTrick.get(1)).equals(leadSuit)) {
                            return rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(3)) || (suitOf(currentTrick.get(2)).equals(leadSuit) && rankOf(currentTrick.get(2)) > rankOf(currentTrick.get(3)));
                        } else if (!suitOf(currentTrick.get(3)).equals(leadSuit)) {
                            return rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1)) || (suitOf(currentTrick.get(2)).equals(leadSuit) && rankOf(currentTrick.get(2)) > rankOf(currentTrick.get(1)));
                        } else if (suitOf(currentTrick.get(2)).equals(leadSuit)) {
                            if (rankOf(currentTrick.get(0)) <= rankOf(currentTrick.get(2))) {
                                if (rankOf(currentTrick.get(2)) != rankOf(currentTrick.get(3)) && rankOf(currentTrick.get(2)) >= rankOf(currentTrick.get(3)) && rankOf(currentTrick.get(2)) >= rankOf(currentTrick.get(1)) && rankOf(currentTrick.get(2)) > rankOf(currentTrick.get(3)) && rankOf(currentTrick.get(2)) >= rankOf(currentTrick.get(1))) {
                                    return true;
                                }
                                return false;
                            } else if (rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(2)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(3)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(3))) {
                                return true;
                            }
                            return false;
                        } else if (rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(3)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(3))) {
                            return true;
                        }
                        return false;
                    }
                } else if (currentTrick.size() == 5) {
                    if (trumpSuit.equals("N")) {
                        if (shouldPassLead() || (rankOf(currentTrick.get(4)) >= rankOf(currentTrick.get(3)) && rankOf(currentTrick.get(4)) >= rankOf(currentTrick.get(1)))) {
                            return false;
                        }
                        return true;
                    } else if (suitOf(currentTrick.get(0)).equals(trumpSuit) && suitOf(currentTrick.get(1)).equals(trumpSuit) && suitOf(currentTrick.get(2)).equals(trumpSuit) && suitOf(currentTrick.get(3)).equals(trumpSuit) && suitOf(currentTrick.get(4)).equals(trumpSuit)) {
                        if (shouldPassLead() || (rankOf(currentTrick.get(4)) >= rankOf(currentTrick.get(3)) && rankOf(currentTrick.get(4)) >= rankOf(currentTrick.get(1)))) {
                            return false;
                        }
                        return true;
                    } else if (shouldPassLead()) {
                        return false;
                    } else {
                        // Index 4 trumps. With index 3 not trump, true only when index 1 is a
                        // trump strictly above index 4 and index 0 does not outrank index 1. With
                        // index 3 trump and index 1 not, true only when index 3 is strictly above
                        // index 4. With both trump, each must be strictly above index 4.
                        if (suitOf(currentTrick.get(4)).equals(trumpSuit)) {
                            if (!suitOf(currentTrick.get(3)).equals(trumpSuit)) {
                                if (rankOf(currentTrick.get(1)) <= rankOf(currentTrick.get(4)) || !suitOf(currentTrick.get(1)).equals(trumpSuit) || rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1))) {
                                    return false;
                                }
                                return true;
                            } else if (!suitOf(currentTrick.get(1)).equals(trumpSuit)) {
                                if (rankOf(currentTrick.get(3)) <= rankOf(currentTrick.get(4))) {
                                    return false;
                                }
                                return true;
                            } else if (rankOf(currentTrick.get(1)) <= rankOf(currentTrick.get(4)) || rankOf(currentTrick.get(3)) <= rankOf(currentTrick.get(4))) {
                                return false;
                            } else {
                                return true;
                            }
                        } else if (suitOf(currentTrick.get(3)).equals(trumpSuit) || suitOf(currentTrick.get(1)).equals(trumpSuit)) {
                            return true;
                        } else if (suitOf(currentTrick.get(1)).equals(leadSuit)) {
                            return !suitOf(currentTrick.get(4)).equals(leadSuit) || rankOf(currentTrick.get(1)) > rankOf(currentTrick.get(4)) || !suitOf(currentTrick.get(3)).equals(leadSuit) || rankOf(currentTrick.get(3)) > rankOf(currentTrick.get(4));
                        } else if (suitOf(currentTrick.get(3)).equals(leadSuit)) {
                            return !suitOf(currentTrick.get(4)).equals(leadSuit) || rankOf(currentTrick.get(3)) > rankOf(currentTrick.get(4));
                        } else {
                            return !suitOf(currentTrick.get(4)).equals(leadSuit);
                        }
                    }
                }
            }
        } else if (currentTrick.size() == 2) {
            // These are the same two-card rules as in the multiplier 3 block, checked case by
            // case, and the three-card rules below match that block likewise.
            if (trumpSuit.equals("N")) {
                if (rankOf(currentTrick.get(0)) != rankOf(currentTrick.get(1)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1))) {
                    return true;
                }
                return false;
            } else if (suitOf(currentTrick.get(0)).equals(trumpSuit)) {
                if (!suitOf(currentTrick.get(1)).equals(trumpSuit) || (rankOf(currentTrick.get(0)) != rankOf(currentTrick.get(1)) && rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1)))) {
                    return true;
                }
                return false;
            } else if (!suitOf(currentTrick.get(1)).equals(trumpSuit) && suitOf(currentTrick.get(1)).equals(leadSuit) && rankOf(currentTrick.get(0)) != rankOf(currentTrick.get(1))) {
                if (rankOf(currentTrick.get(0)) > rankOf(currentTrick.get(1))) {
                    return true;
                }
                return false;
            }
        } else if (currentTrick.size() == 3) {
            if (trumpSuit.equals("N")) {
                if (rankOf(currentTrick.get(1)) != rankOf(currentTrick.get(2)) && (rankOf(currentTrick.get(1)) == rankOf(currentTrick.get(0)) || (rankOf(currentTrick.get(1)) > rankOf(currentTrick.get(0)) && rankOf(currentTrick.get(1)) > rankOf(currentTrick.get(2))))) {
                    return true;
                }
                return false;
            } else if (suitOf(currentTrick.get(1)).equals(trumpSuit)) {
                if (suitOf(currentTrick.get(0)).equals(trumpSuit)) {
                    if (suitOf(currentTrick.get(2)).equals(trumpSuit)) {
                        if (rankOf(currentTrick.get(1)) != rankOf(currentTrick.get(2)) && (rankOf(currentTrick.get(1)) == rankOf(currentTrick.get(0)) || (rankOf(currentTrick.get(1)) > rankOf(currentTrick.get(0)) && rankOf(currentTrick.get(1)) > rankOf(currentTrick.get(2))))) {
                            return true;
                        }
                        return false;
                    } else if (rankOf(currentTrick.get(1)) >= rankOf(currentTrick.get(0))) {
                        return true;
                    }
                    return false;
                } else if (!suitOf(currentTrick.get(2)).equals(trumpSuit) || rankOf(currentTrick.get(1)) > rankOf(currentTrick.get(2))) {
                    return true;
                }
                return false;
            } else if (!suitOf(currentTrick.get(0)).equals(trumpSuit) && !suitOf(currentTrick.get(2)).equals(trumpSuit) && suitOf(currentTrick.get(1)).equals(leadSuit)) {
                if (suitOf(currentTrick.get(2)).equals(leadSuit)) {
                    if (rankOf(currentTrick.get(1)) != rankOf(currentTrick.get(2)) && (rankOf(currentTrick.get(1)) == rankOf(currentTrick.get(0)) || (rankOf(currentTrick.get(1)) > rankOf(currentTrick.get(0)) && rankOf(currentTrick.get(1)) > rankOf(currentTrick.get(2))))) {
                        return true;
                    }
                    return false;
                } else if (rankOf(currentTrick.get(1)) >= rankOf(currentTrick.get(0))) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }


    // Cards are encoded as "SUIT-RANK".
    public static String suitOf(String card) {
        // Returns the text before the first dash. A card with no dash is returned whole.
        return card.split("-")[0];
    }

    public static int rankOf(String card) {
        // Parses the text after the first dash, so "S-10" gives 10. A card without a dash throws
        // ArrayIndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
        return Integer.parseInt(card.split("-")[1]);
    }

}
