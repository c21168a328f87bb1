/*
 * Lets only code in this app's own process hand an IntentRequest to the listener held by a
 * PurchaseCallback. runRequest checks the caller's UID, then runs the request's intent on that
 * listener's executor and reports completion back against the request.
 */
package app.remoteconfig;

import android.content.Intent;
import android.os.Binder;

public final class IntentBinder extends Binder {
    public static final int DEFAULT_FLAGS = 0;
    public final f.PurchaseCallback service;

    public IntentBinder(f.PurchaseCallback service) {
        this.service = service;
    }

    public final void runRequest(
            IntentRequest request) {
        // Binder.getCallingUid gives the remote caller's UID during an incoming transaction and
        // this process's own UID for local calls, so only another UID's call is rejected.
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            throw new SecurityException("Binding only allowed within app");
        } else {
            DialogClickListener listener = (DialogClickListener) this.service.target;
            int mode = DialogClickListener.MODE;
            Intent intent = request.intent;
            listener.getClass();
            // handle the intent on the listener's executor and finish the request once the task completes
            i4.TaskSource completionSource = new i4.TaskSource();
            Runnable command = new androidx.emoji2.text.n_2(listener, intent, completionSource, 1);
            listener.executor.execute(command);
            // The completion listener gets the original request so the same request that arrived
            // is the one finished.
            DialogActionListener actionListener = new DialogActionListener(6);
            l5.RequestListener finishListener = new l5.RequestListener(1, request);
            completionSource.task.addListener(actionListener, finishListener);
        }
    }
}
