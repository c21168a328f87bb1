package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.content.Context;

import compat.DialogParams;

/** Alert dialog builder: the caller fills the params in y, d() creates the dialog from them. */
public final class en0 {
    public final Context context;
    public final DialogParams y = new DialogParams();

    public en0(Context context) {
        this.context = context;
    }

    public AlertDialog d() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(y.title)
                .setMessage(y.message)
                .setCancelable(y.cancelable);
        if (y.positiveText != null) {
            builder.setPositiveButton(y.positiveText, y.positiveListener);
        }
        if (y.negativeText != null) {
            builder.setNegativeButton(y.negativeText, y.negativeListener);
        }
        return builder.create();
    }
}
