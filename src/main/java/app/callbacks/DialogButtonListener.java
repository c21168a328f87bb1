/*
 * A plain class rather than an interface, so a subclass overrides only the buttons it needs.
 */
package app.callbacks;

/**
 * Result callback of the game's dialogs: onPositive() for the first (OK) button, onNegative() and
 * onNeutral() for the others. Each does nothing unless a subclass overrides it.
 */
public class DialogButtonListener {
    public void onNegative() {
    }

    public void onPositive() {
    }

    public void onNeutral() {
    }
}
