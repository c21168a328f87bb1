package t7;

/**
 * Gives each particle a random rotation speed.
 */
public final class d_2 {
}
