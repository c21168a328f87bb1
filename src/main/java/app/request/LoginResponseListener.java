/*
 * Sends both outcomes of the login request to the same Delegate. A reply string goes to
 * parseAndSaveUser; a failure goes to InterstitialHelper.onRequestFailed with that delegate,
 * without the exception itself.
 */
package app.request;

import licenses.Delegate;

/** Listener of the login request's response: hands the server's answer to the delegate, which saves the user. */
public final class LoginResponseListener {
    public final Delegate delegate;

    public LoginResponseListener(Delegate delegate) {
        this.delegate = delegate;
    }

    public void onResponse(String response) {
        delegate.parseAndSaveUser(response);
    }

    /** The request could not be sent or got no answer: login goes on as after a reply. */
    public void onFailure(Exception error) {
        interstitial.InterstitialHelper.onRequestFailed(delegate);
    }
}
