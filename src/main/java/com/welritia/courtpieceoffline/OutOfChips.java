/*
 * Shows a chip result screen using a signed difference passed in the launching intent. A negative
 * value is shown as chips won and any other value as chips lost, always as a formatted magnitude.
 * It also shows the video-reward text and wires the spin and close images to
 * OutOfChipsClickListener with indices 0 and 1. A static Handler built around MessageHandler is
 * created in onCreate and cleared in finish. onResume recreates a plain Handler if it is missing.
 */
package com.welritia.courtpieceoffline;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.PreferenceManager;
import com.utils.TextViewWithImages;

import app.callbacks.MessageHandler;
import app.callbacks.OutOfChipsClickListener;

import app.fonts.FontLoader;

import app.ads.GameDialogs;
import app.ads.SoundManager;

public class OutOfChips extends BaseAdActivity {

	public final GameDialogs settings = GameDialogs.getInstance();
	public FontLoader fontLoader;
	public TextView titleTxt, chipTxt;
	public TextViewWithImages watchVideoTxt;
	public long chipDifference;
	public SoundManager soundManager;
	/**
	 * Static, so it is shared by every instance. It is set in onCreate and set to null in finish.
	 */
	public static Handler handler;
	public Dialog dialog;
	public ImageView spinNowImage, closeImage;
	
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.out_of_chips_full);
		
		fontLoader = new FontLoader(getAssets());
		soundManager = SoundManager.getInstance(getApplicationContext());
		
		handler = new Handler(new MessageHandler(this, 4));

		spinNowImage = findViewById(R.id.spin_now);
		ImageView titleLine = findViewById(R.id.title_line);
		ImageView chipIcon = findViewById(R.id.chip_icon);
		closeImage = findViewById(R.id.close_img);
		titleTxt = findViewById(R.id.title_txt);
		chipTxt = findViewById(R.id.chip_txt2);
		watchVideoTxt = findViewById(R.id.txt_watch_video);
		
		// Defaults to 0 when the extra is absent. Zero takes the else branch below and shows "You
		// Lost Chips".
		chipDifference = getIntent().getLongExtra("diffence", 0);
		
		titleTxt.setText("Out Of Chips");
		
		// For example, -500 shows "500" with "You Won Chips", and 500 shows "500" with "You Lost
		// Chips".
		if(chipDifference < 0){
			chipTxt.setText(PreferenceManager.formatNumber(String.valueOf(Math.abs(-chipDifference))));
			titleTxt.setText("You Won Chips");
		}else{
			chipTxt.setText(PreferenceManager.formatNumber(String.valueOf(Math.abs(chipDifference))));
			titleTxt.setText("You Lost Chips");	
		}
		
		// Unit 0 is pixels, so the sizes come straight from settings.scaleWidthFloat.
		titleTxt.setTextSize(0, settings.scaleWidthFloat(45));
		chipTxt.setTextSize(0, settings.scaleWidthFloat(37));
		
		titleTxt.setTypeface(fontLoader.typeface);
		chipTxt.setTypeface(fontLoader.typeface);
		watchVideoTxt.setTypeface(fontLoader.typeface);
		// The "###" in the string resource is replaced with DashBoard.videoReward.
		watchVideoTxt.setText(getResources().getString(R.string.watch_video_ad_to_receive_250).replace("###", "" + DashBoard.videoReward));

		spinNowImage.setOnClickListener(new OutOfChipsClickListener(this, 0));
		closeImage.setOnClickListener(new OutOfChipsClickListener(this, 1));
		
	}


	

	@Override
	public final void onResume() {
		super.onResume();
		
		if (handler == null) {
			handler = new Handler();
		}
	}

	@Override
	public final void finish() {
		super.finish();
		// Clearing and nulling the static handler after finishing means a later onResume finds it
		// null and creates a new one.
		if (handler != null) {
			handler.removeCallbacksAndMessages(handler);
			handler = null;
		}
	}

}
