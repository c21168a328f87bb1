/*
 * Base class for the game's screens: onCreate applies immersive full-screen flags to the decor
 * view and installs a FullscreenVisibilityListener on it.
 */
package com.welritia.courtpieceoffline;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.callbacks.FullscreenVisibilityListener;

public class BaseAdActivity extends Activity {
	public int systemUiFlags;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		systemUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
				View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
				View.SYSTEM_UI_FLAG_FULLSCREEN |
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

		getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);
		final View decorView = getWindow().getDecorView();
		decorView.setOnSystemUiVisibilityChangeListener
		(new FullscreenVisibilityListener(decorView));
	}
	
	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Runs whether focus is gained or lost, because hasFocus is not checked, and writes a
		// fixed flag value rather than systemUiFlags.
		getWindow().getDecorView().setSystemUiVisibility(3846);
	}
}
