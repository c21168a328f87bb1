package compat;

/**
 * Marks an activity that takes the answer to a permission request (onRequestPermissionsResult).
 */
public interface PrefsWriter {
}
