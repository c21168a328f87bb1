/*
 * Bundles one intent with a TaskSource created fresh for each request.
 */
package app.remoteconfig;

import android.content.Intent;

public final class IntentRequest {
    public final i4.TaskSource completion = new i4.TaskSource();
    public final Intent intent;

    public IntentRequest(Intent intent) {
        this.intent = intent;
    }
}
