/*
 * Shows the result of a finished round, with four players set out as a winning pair and a losing
 * pair, and sends the player back to the table or out of the room. onCreate reads the round's
 * intent extras (boot value, double-pay flag, hand counts, winner flag and player list) and fills
 * the four slots through showHandResult. It may also show an interstitial, a rewarded-video offer
 * and a rating prompt. ISWINNER is set from the intent and decides the slot layout, the sound
 * started in onResume, the rating prompt and the stake check in exitAfterResult. The exit paths
 * send a message to the static PlayingActivity.timerHandler when it exists (1017 to continue,
 * 1111111 to leave the room, 2010 from the exit button) and then call finish, which stops the win
 * and lose sounds.
 */
package com.welritia.courtpieceoffline;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import interstitial.InterstitialHelper;

import app.callbacks.MessageDispatcher;
import app.callbacks.MessageDialogCallback;

import com.utils.CircularImageView;
import com.utils.PreferenceManager;
import com.utils.TextViewWithImages;

import app.fonts.FontLoader;

import app.ads.GameDialogs;
import app.ads.RemoteConfigLoader;
import app.ads.SoundManager;
import app.ads.SoundPlayTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Acts as the click listener for the continue and exit buttons and for the video icon and text.
 */
public class Winner_Screen extends BaseAdActivity implements View.OnClickListener {
	
    public TextView Winner_Hand, Loser_Hand, txt_title;
	public ImageView winnerPlusImage, loserPlusImage, doublePayImage;
	/**
	 * Each slot array has four entries. Whoever won, slots 0 and 1 show the winning pair and slots
	 * 2 and 3 the losing pair.
	 */
	public final TextView[] user_names = new TextView[4]; 
	public final TextView[] user_chips = new TextView[4];
	 public final CircularImageView[] user_images = new CircularImageView[4]; 
	public Button btn_con, btn_exit;
	
	ArrayList<String> users=new ArrayList<String>();
	 /**
	  * Static, so other code can reach this screen through it. It is created in onCreate and set
	  * back to null in onDestroy.
	  */
	 public static Handler resultHandler;
	 public ImageView img_winner,courtImage,trophyImage;
	 public ImageView img_underLine;
	 public SoundManager soundHelper;
	 public final GameDialogs gameDialogs=GameDialogs.getInstance();
	 public FontLoader fontLoader;
	 /**
	  * Sent as milliseconds in the continue message, so 10 becomes 10000.
	  */
	 public final int returnDelaySeconds=10;
	 public boolean isShowDoublePay=false;
	 /**
	  * Starts as the BOOT_VALUE extra and is used for the chip labels. exitAfterResult replaces it
	  * with gameDialogs.bootValue and may lower it.
	  */
	 public long bootValue=0;
	 public boolean ISWINNER=false;
	 /**
	  * Time of the last accepted click on the elapsedRealtime clock. It starts at 0, so the first
	  * click always passes.
	  */
	 public long mLastClickTime = 0;
	 
	 public ImageView videoIcon;
	 public Group videoGroup;
	 public TextViewWithImages videoText;
	 public RemoteConfigLoader remoteConfig;
	 @Override
	public final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.winnerscreen);
			fontLoader= new FontLoader(getAssets());
			soundHelper= SoundManager.getInstance(getApplicationContext());
			remoteConfig = RemoteConfigLoader.getInstance();

				// Each extra is read only if present. Missing keys leave the defaults: false, 0
				// and an empty list.
				if(getIntent().getExtras() != null){
					if(getIntent().hasExtra("isShowDoublePay")){
						isShowDoublePay = getIntent().getExtras().getBoolean("isShowDoublePay");
					}

					if(getIntent().hasExtra("BOOT_VALUE")){
						bootValue = getIntent().getExtras().getLong("BOOT_VALUE");

					}
					if(getIntent().hasExtra("DATA")){
						users = getIntent().getExtras().getStringArrayList("DATA");

					}
				}

			// The interstitial is requested as soon as the screen opens, but only when ads are
			// enabled and the dashboard's manager exists.
			if (PreferenceManager.isAdsEnabled() && DashBoard.interstitialManager != null) {
				DashBoard.interstitialManager.showAd(Winner_Screen.this);
			}
			trophyImage = findViewById(R.id.img_trophy);
			winnerPlusImage = findViewById(R.id.plus_winner);
			loserPlusImage = findViewById(R.id.plus_lose);
			doublePayImage = findViewById(R.id.doublepayimage);	
			courtImage = findViewById(R.id.img_court);
			img_winner = findViewById(R.id.image_winner);
			img_underLine = findViewById(R.id.img_underLine);
			btn_exit = findViewById(R.id.btn_exit);
			btn_con = findViewById(R.id.btn_con);
			Winner_Hand = findViewById(R.id.Winner_Hand);
			Loser_Hand = findViewById(R.id.Loser_Hand);
	
			txt_title = findViewById(R.id.txt_title);

			// Ids are looked up by name, so slot i uses user_image(i+1), user_name(i+1) and
			// txt_chips(i+1). The layout must define all twelve, because the font loop below uses
			// every slot without a null check.
			for (int i = 0; i < user_images.length; i++) {
				user_images[i] = findViewById(getResources().getIdentifier("user_image"+(i+1), "id", getPackageName()));
				user_names[i] = findViewById(getResources().getIdentifier("user_name"+(i+1), "id", getPackageName()));
				user_chips[i] = findViewById(getResources().getIdentifier("txt_chips"+(i+1), "id", getPackageName()));
			}

			try {
				if(isShowDoublePay){
					doublePayImage.setVisibility(View.VISIBLE);
					courtImage.setVisibility(View.VISIBLE);
				}else{
					doublePayImage.setVisibility(View.GONE);
					courtImage.setVisibility(View.GONE);							
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	
			for (int i = 0; i < user_names.length; i++) {
				user_names[i].setTypeface(fontLoader.typeface, Typeface.BOLD);
				user_chips[i].setTypeface(fontLoader.typeface, Typeface.BOLD);
			}
			txt_title.setTypeface(fontLoader.typeface, Typeface.BOLD);
			btn_exit.setTypeface(fontLoader.typeface, Typeface.BOLD);
			btn_con.setTypeface(fontLoader.typeface, Typeface.BOLD);
			
			Winner_Hand.setTypeface(fontLoader.typeface, Typeface.BOLD);
			Loser_Hand.setTypeface(fontLoader.typeface, Typeface.BOLD);
			btn_con.setOnClickListener(this);
			btn_exit.setOnClickListener(this);
			
			
			 // Created only after the views are bound, so messages handled through it find them
			 // ready.
			 resultHandler = new Handler(new MessageDispatcher(6,this));
			 
			 
			 videoIcon=findViewById(R.id.video_icon) ;
			 videoGroup=findViewById(R.id.videoGroup) ;
			 videoText=findViewById(R.id.video_text) ;

			 videoIcon.setOnClickListener(this);
			 videoText.setOnClickListener(this);
			 
				// The offer appears only when remote config enables video and the dashboard's ad
				// is already loaded. The reward shown replaces "###" in the string and falls back
				// to 150 when no video_reward value is stored.
				if(remoteConfig.videoEnabled && DashBoard.videoAd!=null && DashBoard.videoAd.isLoaded()) {
					videoGroup.setVisibility(View.VISIBLE);	
					videoText.setText(getResources().getString(R.string.free_chips).
							replace("###", ""+PreferenceManager.sharedPreferences.getLong("video_reward", 150L)));
					
					// Posted to the view's queue so the spin starts after this setup has run. The
					// 0.5 relative pivots turn the icon about its own centre, one full turn every
					// 2 seconds.
					videoIcon.post(new Runnable() {
						
						@Override
						public void run() {
					        RotateAnimation rotate = new RotateAnimation(
					                0, 360,
					                Animation.RELATIVE_TO_SELF, 0.5f,
					                Animation.RELATIVE_TO_SELF, 0.5f);
					        rotate.setDuration(2000); // 2 seconds
					        rotate.setRepeatCount(Animation.INFINITE); // Loop forever
					        rotate.setStartOffset(0);
					        rotate.setInterpolator(new LinearInterpolator());
					        videoIcon.startAnimation(rotate);
						}
					});
				}else {
					videoGroup.setVisibility(View.GONE);	
				}
		

			try {
				
				// If getExtras() is null, the call throws and is caught below, so the slots keep
				// their layout defaults. Any exception from showHandResult other than
				// OutOfMemoryError also ends up here.
				int myhand=getIntent().getExtras().getInt("MY_HAND");
				int oppoHand=getIntent().getExtras().getInt("OPPO_HAND");
				ISWINNER= getIntent().getExtras().getBoolean("WINNER");
				showHandResult(myhand, oppoHand,ISWINNER);
				
			}catch (Exception e){
				e.printStackTrace();
			}

			try {
				// The rating prompt shows only after a win and only once selectedIndex passes 4.
				// It is reset to 0 first, so the count starts again.
				if (gameDialogs.selectedIndex > 4 && ISWINNER){
					gameDialogs.selectedIndex = 0;
					gameDialogs.showRateDialog(Winner_Screen.this, new MessageDialogCallback(4,Winner_Screen.this));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	/**
	 * Fills the chip labels, hand counts, names and avatars. The winning pair always goes on the
	 * top row (slots 0 and 1, green plus amounts) and the losing pair on the bottom row (slots 2
	 * and 3, minus amounts).
	 */
	@SuppressLint("SetTextI18n")
	public final void showHandResult(int user1_hand,int opon_hand,boolean ishandWinner){
		try {
			if(isShowDoublePay){

				// With double pay each label shows twice the stake. For a stake of 500, slots 0
				// and 1 show 1000 and slots 2 and 3 show -1000.
				user_chips[0].setText(""+PreferenceManager.formatCompactCount(bootValue*2));
				user_chips[1].setText(""+PreferenceManager.formatCompactCount(bootValue*2));
				user_chips[2].setText("-"+PreferenceManager.formatCompactCount(bootValue*2));
				user_chips[3].setText("-"+PreferenceManager.formatCompactCount(bootValue*2));
			}else {

				user_chips[0].setText(""+PreferenceManager.formatCompactCount(bootValue));
				user_chips[1].setText(""+PreferenceManager.formatCompactCount(bootValue));
				user_chips[2].setText("-"+PreferenceManager.formatCompactCount(bootValue));
				user_chips[3].setText("-"+PreferenceManager.formatCompactCount(bootValue));
			}
			// Reads DATA here as a list of maps, one per other player. Entry 1 always sits on the
			// local user's row, and entries 0 and 2 on the other row.
			ArrayList<HashMap<String, String>> users = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("DATA");
			Objects.toString(users);

				// Won: the local user and entry 1 take slots 0 and 1, and the top hand count is
				// the user's own.
				if(ishandWinner){
					Winner_Hand.setText("Hands : "+user1_hand);
					Loser_Hand.setText("Hands : "+opon_hand);

					user_names[0].setText(""+PreferenceManager.firstToken(PreferenceManager.getUserName()));
					user_names[1].setText(""+PreferenceManager.firstToken(users.get(1).get(gameDialogs.nameKey)));
					user_names[2].setText(""+PreferenceManager.firstToken(users.get(0).get(gameDialogs.nameKey)));
					user_names[3].setText(""+PreferenceManager.firstToken(users.get(2).get(gameDialogs.nameKey)));
					
					try {
						// An empty picture path means the built-in avatar is used instead of a
						// file.
						if (PreferenceManager.getUserPicture().equals("")) {
							user_images[0].setImageResource(PreferenceManager.getAvatarImage());
							user_images[0].setBorderColor(getResources().getColor(R.color.green_border));
						}else {
							Bitmap bitmap =BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
							// decodeFile returns null for an unreadable file; the avatar is then
							// left as it is and the others are still set.
							if (bitmap != null) {
								// Scaled to a fixed 256 by 256 without filtering.
								bitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
								user_images[0].setImageBitmap(bitmap);
							}
							user_images[0].setBorderColor(getResources().getColor(R.color.green_border));
						}
						// imageKey holds a 1-based avatar number, so "3" picks avatarIds[2]. A
						// value that is not a number or is out of range throws and is caught
						// below, which leaves the remaining slots unset. Green borders mark the
						// local user's pair and red borders the opponents.
						int pos1 =  (Integer.valueOf(users.get(1).get(gameDialogs.imageKey)))-1;
						user_images[1].setImageResource(gameDialogs.avatarIds[pos1]);
						pos1 =  (Integer.valueOf(users.get(0).get(gameDialogs.imageKey)))-1;
						user_images[1].setBorderColor(getResources().getColor(R.color.green_border));
						user_images[2].setImageResource(gameDialogs.avatarIds[pos1]);
						pos1 =  (Integer.valueOf(users.get(2).get(gameDialogs.imageKey)))-1;
						user_images[2].setBorderColor(getResources().getColor(R.color.red_border));
						user_images[3].setImageResource(gameDialogs.avatarIds[pos1]);
						user_images[3].setBorderColor(getResources().getColor(R.color.red_border));
					}catch (Exception e){
						e.printStackTrace();
					}
				}else {
					Winner_Hand.setText("Hands : "+opon_hand);
					Loser_Hand.setText("Hands : "+user1_hand);

					user_names[0].setText(""+PreferenceManager.firstToken(users.get(0).get(gameDialogs.nameKey)));
					user_names[1].setText(""+PreferenceManager.firstToken(users.get(2).get(gameDialogs.nameKey)));
					user_names[2].setText(""+PreferenceManager.firstToken(PreferenceManager.getUserName()));
					user_names[3].setText(""+PreferenceManager.firstToken(users.get(1).get(gameDialogs.nameKey)));

					try {

						if (PreferenceManager.getUserPicture().equals("")) {
							user_images[2].setImageResource(PreferenceManager.getAvatarImage());
							user_images[2].setBorderColor(getResources().getColor(R.color.green_border));
						}else {
							Bitmap bitmap =BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
							if (bitmap != null) {
								bitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
								user_images[2].setImageBitmap(bitmap);
							}
							user_images[2].setBorderColor(getResources().getColor(R.color.green_border));
						}
						int pos1 =  (Integer.valueOf(users.get(2).get(gameDialogs.imageKey)))-1;
						user_images[1].setImageResource(gameDialogs.avatarIds[pos1]);
						user_images[1].setBorderColor(getResources().getColor(R.color.red_border));
						pos1 =  (Integer.valueOf(users.get(0).get(gameDialogs.imageKey)))-1;
						user_images[0].setImageResource(gameDialogs.avatarIds[pos1]);
						user_images[0].setBorderColor(getResources().getColor(R.color.red_border));
						pos1 =  (Integer.valueOf(users.get(1).get(gameDialogs.imageKey)))-1;
						user_images[3].setImageResource(gameDialogs.avatarIds[pos1]);
						user_images[3].setBorderColor(getResources().getColor(R.color.green_border));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}



			
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Counts the game, shows an interstitial and picks the stake for the next round. It then tells
	 * the playing screen to continue or to leave the room, and closes this screen.
	 */
	public final void exitAfterResult() {

		PreferenceManager.setGamesPlayed(PreferenceManager.getGamesPlayed() + 1);

		InterstitialHelper.show(this);


		long currentChips = PreferenceManager.getChips();
		// The intent's stake is replaced here by the current stake held in gameDialogs.
		long lastBootValue = bootValue = gameDialogs.bootValue;

		// If user lost and doesn't fit in current room
		if (!ISWINNER && lastBootValue * 3 >= currentChips) {

			// Runs only after a loss where three stakes would reach the chip balance. Rows are
			// scanned from last to first, each from left to right, and the first stake of at most
			// a third of the chips is taken. Example: with 2000 chips at stake 1000, 3000 >= 2000,
			// so a stake of 666 or less is sought. If none fits, the current stake stays.
			search:
			for (int i = gameDialogs.rankThresholds.length-1; i>=0; i--) {
				for (int j = 0; j < gameDialogs.rankThresholds[i].length; j++) {
					if (gameDialogs.rankThresholds[i][j] * 3 <= PreferenceManager.getChips()) {
						bootValue = gameDialogs.rankThresholds[i][j];
						break search;
					}
				}
			}
		} 

		// Continue Game
		if (bootValue>0 &&  PreferenceManager.getChips()>1000) {
			// Stores the chosen stake so the next round uses it.
			gameDialogs.bootValue=bootValue;
			try {
				// Payload sent with 1017: {"en":"GS","data":{"time":10000}}.
				JSONObject data = new JSONObject();
				data.put("time", returnDelaySeconds*1000);

				JSONObject json = new JSONObject();
				json.put("data", data);
				json.put("en", "GS");
				Message msg = new Message();
				msg.what = 1017;
				msg.obj = json;
				if (PlayingActivity.timerHandler != null)
					PlayingActivity.timerHandler.sendMessage(msg);
				finish();
				overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Leave Room
		else {

			// Sent with no payload when the stake is 0 or the chips are 1000 or fewer.
			Message msg = new Message();
			msg.what = 1111111;

			if (PlayingActivity.timerHandler != null)
				PlayingActivity.timerHandler.sendMessage(msg);
			finish();
			overridePendingTransition(R.anim.none, R.anim.to_lefttoright);

		}
	}
	 
	 @Override
	 public void onClick(View view) {

		// Ignores any click within one second of the last accepted one, so one double tap cannot
		// run exitAfterResult twice.
		if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
			return;
		}
		mLastClickTime = SystemClock.elapsedRealtime();
		if(view==btn_con){
			soundHelper.playDealtCard();
			try {

				// If this throws before its finish call, the error is only printed and the screen
				// stays open.
				exitAfterResult();

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
		}else if(view==btn_exit){
			soundHelper.playDealtCard();
			overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
			// The 2010 message is sent only when the playing screen's handler exists. The screen
			// closes either way.
			if(PlayingActivity.timerHandler!=null){
				Message msg = new Message();
				msg.what = 2010;
				if(PlayingActivity.timerHandler!=null)
				PlayingActivity.timerHandler.sendMessage(msg);
			}
			finish();
			overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
			
		}else if ((view == videoIcon) || (view == videoText)) {

			soundHelper.playDealtCard();
			// Checks again at tap time, so the event is logged only when the ad is actually shown.
			if(DashBoard.videoAd!=null && DashBoard.videoAd.isLoaded()) {
				DashBoard.videoAd.show();
				gameDialogs.logEvent("Watch_Video","Result Screen Video");
			}
			
		}
	}
	@Override
	public final void onResume() {
		// Runs on every resume, including the return from an ad, so the result sound can play
		// again. The task gets 1 after a win and 0 after a loss.
		super.onResume();

		if(ISWINNER) {
			
			try {
				if (SoundManager.soundPool != null && PreferenceManager.isSoundEnabled()) {
					soundHelper.handler.post(new SoundPlayTask(soundHelper, 1));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}else {

			try {
				if (SoundManager.soundPool != null && PreferenceManager.isSoundEnabled()) {
					soundHelper.handler.post(new SoundPlayTask(soundHelper, 0));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
	@Override
	public final void onDestroy() {
		super.onDestroy();
		
		// Cleared so that code checking the static handler sees null once this screen is gone.
		resultHandler = null;

		try {
			// Drops the image and background resources of every view so the drawables are not held
			// after destroy.
			trophyImage.setImageResource(0);
			try {
				for (int i = 0; i < user_images.length; i++) {
					user_images[i].setImageResource(0);
					user_chips[i].setBackgroundResource(0);
					user_images[i].setImageDrawable(null);
					try {
						user_images[i].setImageBitmap(null);
						user_images[i].image = null;
					}catch (Exception e){}
				}
			}catch (Exception e){

				e.printStackTrace();
			}
			winnerPlusImage.setBackgroundResource(0);
			loserPlusImage.setBackgroundResource(0);
			doublePayImage.setBackgroundResource(0);
			courtImage.setBackgroundResource(0);
			img_winner.setBackgroundResource(0);
			img_underLine.setBackgroundResource(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The body is empty and does not call super, so the back key leaves the screen open. It can be
	 * left only through the buttons.
	 */
	@Override
	public final void onBackPressed() {
		
	}

	@Override
	public final void finish() {
		// Every exit runs through here. Each stream is stopped in its own try, so a failure on the
		// win stream still lets the lose stream stop. Nothing is stopped if soundHelper was never
		// set.
		super.finish();

		if(soundHelper!=null){
			try {
				SoundPool pool = SoundManager.soundPool;
				if (pool != null) {
					pool.stop(soundHelper.winStreamId);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				SoundPool pool = SoundManager.soundPool;
				if (pool != null) {
					pool.stop(soundHelper.loseStreamId);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
