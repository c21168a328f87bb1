/*
 * Shared fields with no behaviour of their own: callers read and set them directly, and one Random
 * instance serves every draw.
 */
package game;

import java.util.Random;

/**
 * Turn bookkeeping of a game table: the random source of the turn draw, the seat whose turn it
 * is and the seat that opened the hand (seats 1 to 4, 0 before the first draw).
 */
public final class CardGameCore {
    public final Random random = new Random();
    public int currentTurnPosition;
    public int startPosition;
}
