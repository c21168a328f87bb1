/*
 * Shows one TextView reading "Play With Friends" as the whole screen, and on every resume
 * registers itself as network.SocketManager.currentActivity.
 */
package com.welritia.courtpieceoffline.pwf;

import android.os.Bundle;
import android.widget.TextView;

import com.welritia.courtpieceoffline.BaseAdActivity;

import common.ScreenHelper;

/**
 * The play-with-friends lobby that the login screen opens once the server has logged the player
 * in. Here it is the plainest screen: its title only.
 */
public class PlayWithFriends extends BaseAdActivity {
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = new TextView(this);
        titleView.setText("Play With Friends");
        setContentView(titleView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on each return to the foreground, not just once in onCreate, so the field
        // points back here after another activity has taken it.
        network.SocketManager.currentActivity = this;
    }
}
