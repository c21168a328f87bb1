/*
 * Builds a platform AlertDialog from a DialogParams that the caller fills in first. create reads
 * the params only when it is called, so changes made afterwards do not reach a dialog already
 * built.
 */
package compat;

import android.app.AlertDialog;
import android.content.Context;

/** Alert dialog builder: the caller fills in params, create() builds the dialog from them. */
public final class AlertDialogBuilder {
    public final Context context;
    public final DialogParams params = new DialogParams();

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setCancelable(params.cancelable);
        // A button is added only when its text is set, so a null text leaves it out; a button with
        // text but a null listener is still shown.
        if (params.positiveText != null) {
            builder.setPositiveButton(params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            builder.setNegativeButton(params.negativeText, params.negativeListener);
        }
        return builder.create();
    }
}
