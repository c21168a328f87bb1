package com.google.android.gms.internal.ads;

import licenses.Delegate;

/** Listener of the login request's response: hands the server's answer to the delegate, which saves the user. */
public final class yf1 {
    public final Delegate delegate;

    public yf1(Delegate delegate) {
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
