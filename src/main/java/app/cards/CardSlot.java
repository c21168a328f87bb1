package app.cards;

/** One seat's slot in a card hand; it carries nothing of its own. */
public class CardSlot {
}
