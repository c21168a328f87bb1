/*
 * Picks one card string from a list of candidates for a seat in a four-seat trick game, reading
 * everything else from the CardHand given at construction. chooseAction compares the acting seat
 * and state.leaderSeat against the four seat fields. From that it picks one of four strategies
 * (chooseStandard when the acting seat led, otherwise chooseFirst, chooseSecond or chooseThird)
 * and the candidate list and last-card-win flag to pass. Before some strategies it folds per-suit
 * boolean arrays from the state into four instance flags through mergeFlags, and may then
 * overwrite them with randomizeFlags. The strategies read those flags to hold back aces, kings,
 * queens, jacks and tens in a suit whose flag is true. The flags live on the instance and carry
 * over between calls; in the shown code only randomizeFlags can turn one back to false.
 */
package app.cards;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Random;

/**
 * Resolves which card to play from a set of legal candidates.
 */
public final class HandResolver {
    /**
     * Shared game state read by every strategy: seat numbers, leader, lead and trump suits, trick
     * and seen-card lists and the per-seat flag arrays. It is final, so one resolver always works
     * against one CardHand.
     */
    public final CardHand state;

    // local heuristic state
    public boolean kVoid = false, lVoid = false, sVoid = false, fVoid = false;
    /**
     * The four flags above latch to true in mergeFlags and stay true until randomizeFlags;
     * leadSuitVoid copies whichever of them belongs to the current lead suit. Of these,
     * leadSuitVoid is read only by chooseSecond, when the lead suit cannot be followed.
     */
    public boolean leadSuitVoid = false;

    /**
     * All five flags start false, so a fresh resolver treats no suit as flagged until the first
     * merge.
     */
    public HandResolver(CardHand state) { this.state = state; }

    /** Entry point to choose a card for the given seat. */
    public final String chooseAction(int selector, boolean lastCardWin) {
        // selector is tested against southSeat, eastSeat, northSeat and westSeat in that order and
        // the first match wins; leaderSeat is then tested the same way. If either matches none of
        // the four seat fields, the string "N" is returned. The lastCardWin argument reaches only
        // chooseStandard; each chooseSecond call instead takes the last-card-win field of a
        // particular seat from the state.
        String selected;
        if (selector == state.southSeat) {
            if (state.leaderSeat == state.southSeat) {
                // mergeFlags only ever sets flags to true, so two merges in a row act as a
                // per-suit OR of both arrays over whatever the flags already held.
                mergeFlags(state.humanSuitFlags);
                mergeFlags(state.topSuitFlags);
                selected = chooseStandard(state.trickCards, lastCardWin);
            } else if (state.leaderSeat == state.westSeat) {
                // No merge happens before chooseFirst here, so it works with the flags left over
                // from earlier calls on this instance.
                selected = chooseFirst(state.trickCards);
            } else if (state.leaderSeat == state.northSeat) {
                mergeFlags(state.humanSuitFlags);
                selected = chooseThird(state.trickCards);
            } else if (state.leaderSeat == state.eastSeat) {
                mergeFlags(state.humanSuitFlags);
                // randomizeFlags runs after the merge, so the flags just merged are replaced by a
                // single random value. The chooseSecond call below still sees the leadSuitVoid
                // set by the merge.
                if (isSuitFlagged(state.rightSuitFlags)) randomizeFlags();
                selected = chooseSecond(state.trickCards, state.leftLastCardWin);
            } else {
                selected = "N";
            }
        } else if (selector == state.eastSeat) {
            if (state.leaderSeat == state.northSeat) {
                mergeFlags(state.leftSuitFlags);
                // Same pattern as the south-seat case above: merge one array, then let
                // randomizeFlags replace all four suit flags when a second array has the lead suit
                // flagged; leadSuitVoid keeps the merged value.
                if (isSuitFlagged(state.humanSuitFlags)) randomizeFlags();
                // The east seat draws its candidates from state.ownPlays for every leader.
                selected = chooseSecond(state.ownPlays, state.topLastCardWin);
            } else if (state.leaderSeat == state.eastSeat) {
                mergeFlags(state.leftSuitFlags);
                mergeFlags(state.rightSuitFlags);
                selected = chooseStandard(state.ownPlays, lastCardWin);
            } else if (state.leaderSeat == state.southSeat) {
                selected = chooseFirst(state.ownPlays);
            } else if (state.leaderSeat == state.westSeat) {
                mergeFlags(state.leftSuitFlags);
                selected = chooseThird(state.ownPlays);
            } else {
                selected = "N";
            }
        } else if (selector == state.northSeat) {
            // The north seat draws its candidates from state.ownWins for every leader.
            if (state.leaderSeat == state.southSeat) {
                mergeFlags(state.humanSuitFlags);
                selected = chooseThird(state.ownWins);
            } else if (state.leaderSeat == state.westSeat) {
                mergeFlags(state.topSuitFlags);
                if (isSuitFlagged(state.leftSuitFlags)) randomizeFlags();
                selected = chooseSecond(state.ownWins, state.rightLastCardWin);
            } else if (state.leaderSeat == state.northSeat) {
                mergeFlags(state.humanSuitFlags);
                mergeFlags(state.topSuitFlags);
                selected = chooseStandard(state.ownWins, lastCardWin);
            } else if (state.leaderSeat == state.eastSeat) {
                selected = chooseFirst(state.ownWins);
            } else {
                selected = "N";
            }
        } else if (selector == state.westSeat) {
            // The west seat draws its candidates from state.partnerCards; when east leads no merge
            // runs before chooseThird.
            if (state.leaderSeat == state.eastSeat) {
                selected = chooseThird(state.partnerCards);
            } else if (state.leaderSeat == state.southSeat) {
                mergeFlags(state.rightSuitFlags);
                if (isSuitFlagged(state.topSuitFlags)) randomizeFlags();
                selected = chooseSecond(state.partnerCards, state.humanLastCardWin);
            } else if (state.leaderSeat == state.westSeat) {
                mergeFlags(state.leftSuitFlags);
                mergeFlags(state.rightSuitFlags);
                selected = chooseStandard(state.partnerCards, lastCardWin);
            } else if (state.leaderSeat == state.northSeat) {
                selected = chooseFirst(state.partnerCards);
            } else {
                selected = "N";
            }
        } else {
            // "N" is the result whenever selector is none of the four seat values.
            selected = "N";
        }
        return selected;
    }

    /**
     * Lead strategy. It plays an ace if its suit is unflagged. Without one it plays a king whose
     * suit is unflagged, but only if a card holding both that suit and "14" is in state.seenCards.
     * When lastCardWin is true it then tries king, queen and jack in turn, each only if its suit
     * is unflagged. Last comes the lowest card outside trump. For each rank only the suit of the
     * single card returned by findAce, findKing, findQueen or findJack is tested. Example: cards
     * [K13, S5], no "14", seen holds a "K" card with "14", kVoid false, so findKing's card is
     * returned.
     */
    public final String chooseStandard(ArrayList<String> cards, boolean lastCardWin) {
        boolean aceAvailable = false;
        for (int i = 0; i < cards.size(); i++) {
            // The rank tests here and below are substring checks on the whole card string, so any
            // card whose text contains "14" counts.
            if (cards.get(i).contains("14")) {
                aceAvailable = true;
                break;
            }
        }

        // cards.get(0) throws IndexOutOfBoundsException on an empty list, so every caller must
        // pass at least one candidate.
        String lead = cards.get(0);
        ArrayList<String> seen = state.seenCards;
        String trump = state.trumpSuit;

        // No ace among the candidates: a king is led only when the matching ace has already shown
        // up in state.seenCards.
        if (!aceAvailable) {
            // Play a King whose Ace has already been seen
            boolean kingAvailable = false;
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).contains("13")) {
                    kingAvailable = true;
                    break;
                }
            }
            if (kingAvailable) {
                String kingSuit = CardHand.suitOf(CardHand.findKing(cards));
                if (kingSuit.equals("S")) {
                    CardHand.containsBoth(seen, "S", "14");
                    // The king is returned only when its suit flag is false and containsBoth finds
                    // a seen card with both the suit and "14". Otherwise control falls through to
                    // the lastCardWin step.
                    if (!sVoid && CardHand.containsBoth(seen, "S", "14")) return CardHand.findKing(cards);
                }
                if (kingSuit.equals("F")) {
                    CardHand.containsBoth(seen, "F", "14");
                    if (!fVoid && CardHand.containsBoth(seen, "F", "14")) return CardHand.findKing(cards);
                }
                if (kingSuit.equals("K")) {
                    CardHand.containsBoth(seen, "K", "14");
                    if (!kVoid && CardHand.containsBoth(seen, "K", "14")) return CardHand.findKing(cards);
                }
                if (kingSuit.equals("L")) {
                    CardHand.containsBoth(seen, "L", "14");
                    if (!lVoid && CardHand.containsBoth(seen, "L", "14")) return CardHand.findKing(cards);
                }
            }
        } else {
            // If the ace's suit flag is true, no other ace is tried; control goes on to the
            // lastCardWin step and then the lowest-card fallback.
            String aceSuit = CardHand.suitOf(CardHand.findAce(cards));
            if (aceSuit.equals("S") && !sVoid) return CardHand.findAce(cards);
            if (aceSuit.equals("F") && !fVoid) return CardHand.findAce(cards);
            if (aceSuit.equals("K") && !kVoid) return CardHand.findAce(cards);
            if (aceSuit.equals("L") && !lVoid) return CardHand.findAce(cards);
        }

        // With lastCardWin set, king, queen and jack are tried in that order. Each is returned as
        // long as its suit flag is false, whether or not the ace of that suit has been seen.
        if (lastCardWin) {
            boolean kingAvailable = false;
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).contains("13")) {
                    kingAvailable = true;
                    break;
                }
            }
            if (kingAvailable) {
                String kingSuit = CardHand.suitOf(CardHand.findKing(cards));
                if (kingSuit.equals("S")) {
                    CardHand.containsBoth(seen, "S", "14");
                    if (!sVoid) return CardHand.findKing(cards);
                }
                if (kingSuit.equals("F")) {
                    CardHand.containsBoth(seen, "F", "14");
                    if (!fVoid) return CardHand.findKing(cards);
                }
                if (kingSuit.equals("K")) {
                    CardHand.containsBoth(seen, "K", "14");
                    if (!kVoid) return CardHand.findKing(cards);
                }
                if (kingSuit.equals("L")) {
                    CardHand.containsBoth(seen, "L", "14");
                    if (!lVoid) return CardHand.findKing(cards);
                }
            }

            boolean queenAvailable = false;
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).contains("12")) {
                    queenAvailable = true;
                    break;
                }
            }
            if (queenAvailable) {
                String queenSuit = CardHand.suitOf(CardHand.findQueen(cards));
                if (queenSuit.equals("S")) {
                    CardHand.containsBoth(seen, "S", "14");
                    if (!sVoid) return CardHand.findQueen(cards);
                }
                if (queenSuit.equals("F")) {
                    CardHand.containsBoth(seen, "F", "14");
                    if (!fVoid) return CardHand.findQueen(cards);
                }
                if (queenSuit.equals("K")) {
                    CardHand.containsBoth(seen, "K", "14");
                    if (!kVoid) return CardHand.findQueen(cards);
                }
                if (queenSuit.equals("L")) {
                    CardHand.containsBoth(seen, "L", "14");
                    if (!lVoid) return CardHand.findQueen(cards);
                }
            }

            boolean jackAvailable = false;
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).contains("11")) {
                    jackAvailable = true;
                    break;
                }
            }
            if (jackAvailable) {
                String jackSuit = CardHand.suitOf(CardHand.findJack(cards));
                if (jackSuit.equals("S")) {
                    CardHand.containsBoth(seen, "S", "14");
                    if (!sVoid) return CardHand.findJack(cards);
                }
                if (jackSuit.equals("F")) {
                    CardHand.containsBoth(seen, "F", "14");
                    if (!fVoid) return CardHand.findJack(cards);
                }
                if (jackSuit.equals("K")) {
                    CardHand.containsBoth(seen, "K", "14");
                    if (!kVoid) return CardHand.findJack(cards);
                }
                if (jackSuit.equals("L")) {
                    CardHand.containsBoth(seen, "L", "14");
                    if (!lVoid) return CardHand.findJack(cards);
                }
            }
        }

        // Final fallback. If at least one candidate does not contain the trump suit string, the
        // lowest card outside trump is played; otherwise every candidate is trump and the lowest
        // trump is played. Example: trump "K", cards [K9, S7], S7 lacks "K", so
        // pickLowestExcludingSuit("K", cards) decides.
        boolean otherSuits = false;
        for (int i = 0; i < cards.size(); i++) {
            if (!cards.get(i).contains(trump)) {
                otherSuits = true;
                break;
            }
        }
        if (otherSuits) {
            return CardHand.pickLowestExcludingSuit(state.trumpSuit, cards);
        } else {
            return CardHand.pickLowestOfSuit(state.trumpSuit, cards);
        }
    }

    /**
     * Strategy for the seat handled as chooseFirst. It follows suit when possible and uses
     * shouldPlay(), hasTrump(), the trump setting and state.currentTrick to decide between the
     * lowest card, a ten or a card beating the trick's best. When it cannot follow, it discards
     * low or tries to win with a trump at least as high as the highest trump already in the trick.
     * Like chooseStandard it needs a non-empty candidate list.
     */
    public final String chooseFirst(ArrayList<String> cards) {
        String selected;
        String lead = cards.get(0);
        ArrayList<String> trick = state.currentTrick;

        // Whether the seat can follow is decided by containsSuit on the candidates, not on the
        // player's whole hand.
        if (CardHand.containsSuit(state.leadSuit, cards)) {
            // shouldPlay() is checked first in both the follow and no-follow branches and
            // overrides every other rule when true.
            if (state.shouldPlay()) {
                selected = CardHand.pickLowestOfSuit(state.leadSuit, cards);
            } else if (!state.trumpSuit.equals("N")) {
                // trump game
                if (state.hasTrump()) {
                    // When hasTrump() is true in a trump game, the seat follows with its lowest
                    // lead-suit card and does not spend its ten.
                    selected = CardHand.pickLowestOfSuit(state.leadSuit, cards);
                } else {
                    // Worked example: if the highest lead-suit card in state.currentTrick ranks 9 and the
                    // candidates include that suit's ten, the ten is played unless the suit is
                    // flagged.
                    if (CardHand.rankOf(CardHand.pickHighestOfSuit(state.leadSuit, trick)) < 10 && state.hasTenOfSuit(cards)) {
                        // The ten is played only when the lead suit's own flag is false; a true
                        // flag, or a lead suit that is none of the four letters, gives the lowest
                        // lead-suit card.
                        if (state.leadSuit.equals("K") && !kVoid) selected = CardHand.findCardWithBoth(cards, state.leadSuit, "10");
                        else if (state.leadSuit.equals("L") && !lVoid) selected = CardHand.findCardWithBoth(cards, state.leadSuit, "10");
                        else if (state.leadSuit.equals("F") && !fVoid) selected = CardHand.findCardWithBoth(cards, state.leadSuit, "10");
                        else if (state.leadSuit.equals("S") && !sVoid) selected = CardHand.findCardWithBoth(cards, state.leadSuit, "10");
                        else selected = CardHand.pickLowestOfSuit(state.leadSuit, cards);
                    } else {
                        selected = CardHand.pickLowestOfSuit(state.leadSuit, cards);
                    }
                }
            } else {
                // no-trump game
                boolean tenInHand = false;
                // The loop scans state.currentTrick, not the candidates, so tenInHand is true when
                // any card already in the trick contains "10".
                for (int i = 0; i < trick.size(); i++) {
                    if (trick.get(i).contains("10")) {
                        tenInHand = true;
                        break;
                    }
                }
                if (tenInHand) {
                    // The trick's current top rank is turned into a String because hasRankAtLeast
                    // and pickWinningCard take the rank as text; if no candidate reaches it, the
                    // lowest lead-suit card is played.
                    if (CardHand.hasRankAtLeast(cards, state.leadSuit, String.valueOf(state.currentMaxRank()))) {
                        selected = state.pickWinningCard(cards, state.leadSuit, String.valueOf(state.currentMaxRank()));
                    } else {
                        selected = CardHand.pickLowestOfSuit(state.leadSuit, cards);
                    }
                } else if (CardHand.rankOf(CardHand.pickHighestOfSuit(state.leadSuit, trick)) < 10 && state.hasTenOfSuit(cards)) {
                    CardHand.findCardWithBoth(cards, state.leadSuit, "10");
                    if (state.leadSuit.equals("K") && !kVoid) selected = CardHand.findCardWithBoth(cards, state.leadSuit, "10");
                    else if (state.leadSuit.equals("L") && !lVoid) selected = CardHand.findCardWithBoth(cards, state.leadSuit, "10");
                    else if (state.leadSuit.equals("F") && !fVoid) selected = CardHand.findCardWithBoth(cards, state.leadSuit, "10");
                    else if (state.leadSuit.equals("S") && !sVoid) selected = CardHand.findCardWithBoth(cards, state.leadSuit, "10");
                    else selected = CardHand.pickLowestOfSuit(state.leadSuit, cards);
                } else {
                    selected = CardHand.pickLowestOfSuit(state.leadSuit, cards);
                }
            }
        } else {
            // lead suit not available
            if (state.shouldPlay()) {
                // With shouldPlay() true and no lead-suit card, the seat discards its lowest card
                // outside trump.
                selected = CardHand.pickLowestExcludingSuit(state.trumpSuit, cards);
            } else if (CardHand.containsSuit(state.trumpSuit, cards)) {
                // Holding trump: when hasTrump() is true the seat tries to win with trump,
                // otherwise it plays its lowest trump.
                if (state.hasTrump()) {
                    // The rank of the highest trump in state.currentTrick is the bar a candidate trump
                    // must reach to be played as the winning card.
                    String trump = CardHand.pickHighestOfSuit(state.trumpSuit, trick);
                    if (CardHand.hasRankAtLeast(cards, state.trumpSuit, String.valueOf(CardHand.rankOf(trump)))) {
                        selected = state.pickWinningCard(cards, state.trumpSuit, String.valueOf(CardHand.rankOf(trump)));
                    } else {
                        // No candidate trump reaches the trick's highest trump, so the lowest card
                        // is chosen through pickLowestShuffled.
                        selected = CardHand.pickLowestShuffled(cards);
                    }
                } else if (CardHand.containsSuit(state.trumpSuit, cards)) {
                    selected = CardHand.pickLowestOfSuit(state.trumpSuit, cards);
                } else {
                    selected = CardHand.pickLowestShuffled(cards);
                }
            } else {
                // Neither lead suit nor trump is held, so the choice goes to pickLowestShuffled.
                selected = CardHand.pickLowestShuffled(cards);
            }
        }
        return selected;
    }

    /**
     * Strategy used as chooseSecond, with lastCardWin coming from another seat's field in the
     * state. When following, it plays the lead-suit ace unless lastCardWin is set. Otherwise it
     * plays its highest lead card (or highest non-ace lead card with lastCardWin) if that beats
     * the first card of state.currentTrick, or else its lowest lead card. When it cannot follow,
     * leadSuitVoid picks between the highest and the lowest trump.
     */
    public final String chooseSecond(ArrayList<String> cards, boolean lastCardWin) {
        // selected starts as "N", and every branch below assigns it before the return.
        String selected = "N";
        String lead = cards.get(0);
        ArrayList<String> trick = state.currentTrick;

        if (CardHand.containsSuit(state.leadSuit, cards)) {
            // Check ace present
            boolean aceInSuit = false;
            // The ace test needs the lead suit and "14" in the same card string.
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).contains(state.leadSuit) && cards.get(i).contains("14")) {
                    aceInSuit = true;
                    break;
                }
            }
            // The ace is played at once unless lastCardWin is true; with lastCardWin the aces are
            // held back and a lower card is sought.
            if (aceInSuit && !lastCardWin) {
                String suitLead = state.leadSuit;
                for (int i = 0; i < cards.size(); i++) {
                    if (cards.get(i).contains(suitLead) && cards.get(i).contains("14")) {
                        selected = cards.get(i);
                        break;
                    }
                }
            } else if (lastCardWin) {
                String suit = state.leadSuit;
                // A new list is filled so that removing aces below does not change the caller's
                // candidate list.
                ArrayList<String> candidates = new ArrayList<String>();
                for (int i = 0; i < cards.size(); i++) {
                    candidates.add(cards.get(i));
                }
                // The sort is plain String order, so "S10" comes before "S9". The backward loop
                // then removes every lead-suit card containing "14", and going from the end keeps
                // the indexes valid while elements are removed.
                Collections.sort(candidates);
                for (int i = candidates.size() - 1; i >= 0; i--) {
                    if (candidates.get(i).contains(suit) && candidates.get(i).contains("14")) {
                        candidates.remove(i);
                    }
                }
                String highest = CardHand.pickHighestOfSuit(suit, candidates);
                // Requires state.currentTrick to be non-empty. The highest non-ace lead card is played
                // only if it outranks the first card of state.currentTrick. Otherwise the lowest lead card
                // is played.
                if (CardHand.rankOf(highest) > CardHand.rankOf(trick.get(0))) {
                    selected = highest;
                } else {
                    selected = CardHand.pickLowestOfSuit(state.leadSuit, cards);
                }
            } else {
                // No lead-suit ace and lastCardWin false. Example: the trick's first card is F9
                // and the highest F candidate is F12; 12 > 9, so F12 stays selected. If F12 were
                // F8, the lowest F card would replace it.
                selected = CardHand.pickHighestOfSuit(state.leadSuit, cards);
                if (CardHand.rankOf(selected) > CardHand.rankOf(trick.get(0))) {
                    // keep highest
                } else {
                    selected = CardHand.pickLowestOfSuit(state.leadSuit, cards);
                }
            }
        } else {
            // Cannot follow a trump lead, so any card may go and pickLowestShuffled chooses it.
            if (state.leadSuit.equals(state.trumpSuit)) {
                selected = CardHand.pickLowestShuffled(cards);
            } else if (CardHand.containsSuit(state.trumpSuit, cards)) {
                // leadSuitVoid comes from the last mergeFlags for the lead suit. It selects the
                // highest trump instead of the lowest.
                if (leadSuitVoid) {
                    selected = CardHand.pickHighestOfSuit(state.trumpSuit, cards);
                } else {
                    selected = CardHand.pickLowestOfSuit(state.trumpSuit, cards);
                }
            } else {
                selected = CardHand.pickLowestShuffled(cards);
            }
        }
        return selected;
    }

    /**
     * Strategy used as chooseThird. It splits on whether the lead suit can be followed, whether
     * the lead suit is trump and what state.shouldPlay() and state.hasTrump() return, and it often
     * looks at the first card of state.currentTrick. Without a lead-suit card, a no-trump game
     * picks a suit from how many candidates fall in each suit. A trump lead leads to a low discard
     * or a ten, based on which honours have been played. In other cases it discards low or tries
     * to overtrump. Needs a non-empty candidate list.
     */
    public final String chooseThird(ArrayList<String> cards) {
        String selected = "N";
        String lead = cards.get(0);
        ArrayList<String> trick = state.currentTrick;

        if (CardHand.containsSuit(state.leadSuit, cards)) {
            if (state.leadSuit.equals(state.trumpSuit)) {
                // With shouldPlay() true on a trump lead, both outcomes of the ten check give the
                // lowest lead-suit card.
                if (state.shouldPlay()) {
                    if (CardHand.containsBoth(cards, state.leadSuit, "10")) {
                        selected = CardHand.pickLowestOfSuit(state.leadSuit, cards);
                    } else {
                        selected = CardHand.pickLowestOfSuit(state.leadSuit, cards);
                    }
                } else {
                    if (state.shouldPlay()) {
                        if (trick.get(0).contains("10")) {
                            if (CardHand.containsBoth(cards, state.leadSuit, "14")) {
                                selected = CardHand.findCardWithBoth(cards, state.leadSuit, "14");
                            } else {
                                selected = CardHand.pickHighestOfSuit(state.leadSuit, cards);
                                if (CardHand.rankOf(selected) < 10) {
                                    selected = CardHand.pickLowestOfSuit(state.leadSuit, cards);
                                }
                            }
                        } else {
                            selected = CardHand.pickLowestOfSuit(state.leadSuit, cards);
                        }
                    } else {
                        // The seat tries to beat the trick's current top rank in the lead suit
                        // with pickWinningCard and otherwise gives its lowest lead-suit card.
                        if (CardHand.hasRankAtLeast(cards, state.leadSuit, String.valueOf(state.currentMaxRank()))) {
                            selected = state.pickWinningCard(cards, state.leadSuit, String.valueOf(state.currentMaxRank()));
                        } else {
                            selected = CardHand.pickLowestOfSuit(state.leadSuit, cards);
                        }
                    }
                }
            } else {
                // not trump suit
                if (state.shouldPlay()) {
                    // Third seat with a ten at the head of state.currentTrick: play the lead-suit ace if
                    // held. Otherwise play the highest lead card when it ranks 10 or more, and the
                    // lowest when it ranks lower.
                    if (trick.get(0).contains("10")) {
                        if (CardHand.containsBoth(cards, state.leadSuit, "14")) {
                            selected = CardHand.findCardWithBoth(cards, state.leadSuit, "14");
                        } else {
                            selected = CardHand.pickHighestOfSuit(state.leadSuit, cards);
                            if (CardHand.rankOf(selected) < 10) {
                                selected = CardHand.pickLowestOfSuit(state.leadSuit, cards);
                            }
                        }
                    } else if (trick.get(0).contains("14")) {
                        // An ace at the head of the trick gives the lowest lead-suit card.
                        selected = CardHand.pickLowestOfSuit(state.leadSuit, cards);
                    } else {
                        selected = CardHand.pickLowestOfSuit(state.leadSuit, cards);
                    }
                } else {
                    // When hasTrump() is true, the seat follows with its lowest lead-suit card
                    // instead of trying to win.
                    if (state.hasTrump()) {
                        selected = CardHand.pickLowestOfSuit(state.leadSuit, cards);
                    } else {
                        if (CardHand.hasRankAtLeast(cards, state.leadSuit, String.valueOf(state.currentMaxRank()))) {
                            // When some lead-suit card reaches the trick's top rank, the highest
                            // lead-suit card is chosen rather than the smallest winning one.
                            selected = CardHand.pickHighestOfSuit(state.leadSuit, cards);
                            // results unused
                            Objects.toString(trick);
                            state.currentMaxRank();
                            cards.toString();
                        } else {
                            // seems no winning card in leads suit
                            selected = CardHand.pickLowestOfSuit(state.leadSuit, cards);
                        }
                    }
                }
            }
        } else {
            // lead not available
            if (state.trumpSuit.equals("N")) {
                // no-trump
                int spades = 0, fronten = 0, kreuz = 0, schelle = 0;
                // Each card is counted once, under the first of "S", "F", "K", "L" its string
                // contains, tested in that order; a card containing none of them is not counted.
                for (int i = 0; i < cards.size(); i++) {
                    if (cards.get(i).contains("S")) spades++;
                    else if (cards.get(i).contains("F")) fronten++;
                    else if (cards.get(i).contains("K")) kreuz++;
                    else if (cards.get(i).contains("L")) schelle++;
                }
                // each suit that is not the most frequent passes on the previous pick
                String spadesPick = "S";
                String frontenPick = "F";
                String kreuzPick = "K";
                String schellePick = "L";
                // Example with counts S=1, F=3, K=0, L=0: spadesPick becomes "K" because 1 < 3;
                // fronten is lower than none, so frontenPick stays "F"; kreuz and schelle are each
                // lower than fronten, so both take "F". With all four counts equal, nothing
                // changes and "L" is the result.
                if (spades < fronten || spades < kreuz || spades < schelle) spadesPick = "K";
                if (fronten < kreuz || fronten < schelle || fronten < spades) frontenPick = spadesPick;
                if (kreuz < schelle || kreuz < spades || kreuz < fronten) kreuzPick = frontenPick;
                if (schelle < spades || schelle < fronten || schelle < kreuz) schellePick = kreuzPick;

                // The suit from the chain above is used: its ten if the candidates hold one,
                // otherwise its lowest card.
                String preferred = schellePick;
                if (CardHand.containsBoth(cards, preferred, "10")) {
                    selected = CardHand.findCardWithBoth(cards, preferred, "10");
                } else {
                    selected = CardHand.pickLowestOfSuit(preferred, cards);
                }
            } else if (state.leadSuit.equals(state.trumpSuit)) {
                // Trump was led and cannot be followed. The first card of state.currentTrick decides. With
                // an ace, discard low. With a king, a ten may be played once the led suit's ace
                // has been played. With a queen, both ace and king must have been played.
                if (trick.get(0).contains("14")) {
                    selected = CardHand.pickLowestExcludingSuit(state.trumpSuit, cards);
                } else if (trick.get(0).contains("13")) {
                    // After a king at the head of the trick, a ten is considered only when the
                    // lead-suit ace has already been played. It is then chosen through pickTenCard
                    // only if the lead suit's flag is false and shouldPlay() is true; otherwise
                    // the lowest non-trump card goes.
                    if (state.hasPlayedCard(state.leadSuit, "14")) {
                        if (state.leadSuit.equals("K") && !kVoid && state.shouldPlay()) {
                            selected = state.pickTenCard(cards);
                        } else if (state.leadSuit.equals("L") && !lVoid && state.shouldPlay()) {
                            selected = state.pickTenCard(cards);
                        } else if (state.leadSuit.equals("F") && !fVoid && state.shouldPlay()) {
                            selected = state.pickTenCard(cards);
                        } else if (state.leadSuit.equals("S") && !sVoid && state.shouldPlay()) {
                            selected = state.pickTenCard(cards);
                        } else {
                            selected = CardHand.pickLowestExcludingSuit(state.trumpSuit, cards);
                        }
                    } else {
                        selected = CardHand.pickLowestExcludingSuit(state.trumpSuit, cards);
                    }
                } else if (trick.get(0).contains("12")) {
                    // A queen at the head of the trick needs both the ace and the king of the lead
                    // suit played before the same ten rule applies.
                    if (state.hasPlayedCard(state.leadSuit, "14") && state.hasPlayedCard(state.leadSuit, "13")) {
                        if (state.leadSuit.equals("K") && !kVoid && state.shouldPlay()) {
                            selected = state.pickTenCard(cards);
                        } else if (state.leadSuit.equals("L") && !lVoid && state.shouldPlay()) {
                            selected = state.pickTenCard(cards);
                        } else if (state.leadSuit.equals("F") && !fVoid && state.shouldPlay()) {
                            selected = state.pickTenCard(cards);
                        } else if (state.leadSuit.equals("S") && !sVoid && state.shouldPlay()) {
                            selected = state.pickTenCard(cards);
                        } else {
                            selected = CardHand.pickLowestExcludingSuit(state.trumpSuit, cards);
                        }
                    } else {
                        selected = CardHand.pickLowestExcludingSuit(state.trumpSuit, cards);
                    }
                } else {
                    selected = CardHand.pickLowestExcludingSuit(state.trumpSuit, cards);
                }
            } else {
                // A trump game where a non-trump suit was led and cannot be followed; with
                // shouldPlay() true, the lowest card outside trump goes, or the lowest trump when
                // only trumps are held.
                if (state.shouldPlay()) {
                    boolean otherSuits = false;
                    for (int i = 0; i < cards.size(); i++) {
                        if (!cards.get(i).contains(state.trumpSuit)) {
                            otherSuits = true;
                            break;
                        }
                    }
                    if (otherSuits) {
                        selected = CardHand.pickLowestExcludingSuit(state.trumpSuit, cards);
                    } else {
                        selected = CardHand.pickLowestOfSuit(state.trumpSuit, cards);
                    }
                } else {
                    if (CardHand.containsSuit(state.trumpSuit, cards)) {
                        // When hasTrump() is true, a trump reaching the trick's top rank is chosen
                        // through pickWinningCard, else pickLowestShuffled decides; when it is
                        // false, the lowest trump is played.
                        if (state.hasTrump()) {
                            if (CardHand.hasRankAtLeast(cards, state.trumpSuit, String.valueOf(state.currentMaxRank()))) {
                                selected = state.pickWinningCard(cards, state.trumpSuit, String.valueOf(state.currentMaxRank()));
                            } else {
                                selected = CardHand.pickLowestShuffled(cards);
                            }
                        } else {
                            selected = CardHand.pickLowestOfSuit(state.trumpSuit, cards);
                        }
                    } else {
                        if (CardHand.containsSuit(state.trumpSuit, cards) &&
                                CardHand.hasRankAtLeast(cards, state.trumpSuit, String.valueOf(CardHand.rankOf(state.pickLeadCard(cards))))) {
                            selected = CardHand.pickHighestOfSuit(state.trumpSuit, cards);
                        } else {
                            selected = CardHand.pickLowestShuffled(cards);
                        }
                    }
                }
            }
        }
        return selected;
    }

    // === Heuristic helpers ===

    public final boolean isSuitFlagged(boolean[] flags) {
        // The flag arrays are indexed 0 for "K", 1 for "L", 2 for "F" and 3 for "S". Any other
        // lead suit, "N" for example, gives false without touching the array.
        if (state.leadSuit.equals("K")) return flags[0];
        if (state.leadSuit.equals("L")) return flags[1];
        if (state.leadSuit.equals("F")) return flags[2];
        if (state.leadSuit.equals("S")) return flags[3];
        return false;
    }

    /**
     * Merge of one flag array into the instance flags. Each flag latches: once true it stays true
     * even if a later array holds false there. Example: kVoid true and flags[0] false leaves kVoid
     * true. All four indexes are read, so an array shorter than four elements throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void mergeFlags(boolean[] flags) {
        if (!kVoid) kVoid = flags[0];
        if (!lVoid) lVoid = flags[1];
        if (!fVoid) fVoid = flags[2];
        if (!sVoid) sVoid = flags[3];
        // leadSuitVoid follows the lead suit's flag. For any other lead suit it keeps its
        // previous value.
        if (state.leadSuit.equals("K")) leadSuitVoid = kVoid;
        // A lead suit equals at most one of the four letters, so at most one of these assignments
        // runs and their order does not matter.
        if (state.leadSuit.equals("S")) leadSuitVoid = sVoid;
        if (state.leadSuit.equals("L")) leadSuitVoid = lVoid;
        if (state.leadSuit.equals("F")) leadSuitVoid = fVoid;
    }

    /**
     * One coin flip sets all four flags, so after this call they are either all true or all false.
     * leadSuitVoid is not touched here and keeps the value the preceding mergeFlags gave it until
     * the next merge.
     */
    public final void randomizeFlags() {
        // A fresh, unseeded Random is created on each call, so the coin is independent of earlier
        // calls and cannot be replayed from a seed.
        boolean coin = new Random().nextBoolean();
        kVoid = coin;
        lVoid = coin;
        fVoid = coin;
        sVoid = coin;
    }
}
