/*
 * Plain data holder with public mutable fields that callers fill and read.
 */
package app.callbacks;

/** One entry of the more-apps list: the app's icon URL and its package name. */
public final class MoreAppItem {
    public String iconUrl;
    public String packageName;
}
