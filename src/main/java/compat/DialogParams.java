/*
 * Plain holder read by AlertDialogBuilder.create. Every field is null by default except
 * cancelable, and a null button text means that button is left out.
 */
package compat;

import android.content.DialogInterface;

/** What an alert dialog shows: title, message, whether it can be cancelled, and its two buttons. */
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public boolean cancelable = true;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
}
