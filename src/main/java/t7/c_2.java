package t7;

/**
 * Gives each particle a random start rotation.
 */
public final class c_2 {
}
