/*
 * Shows a full-screen promotional banner picked at random from the "banner" array under "game" in
 * the moreGamesJson string held by GameDialogs. The close image and the banner image each get a
 * BannerClickListener, tagged 0 and 1 so it can tell them apart. Both views are sized from
 * GameDialogs values. The chosen entry's "pn", "bcpath" and "banner" fields supply the package
 * name and the two image paths loaded through Picasso. A JSON error is printed and leaves the
 * layout's own defaults on screen.
 */
package com.welritia.courtpieceoffline;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.callbacks.ImageProgressListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import licenses.Delegate;

import java.util.Random;

import app.callbacks.BannerClickListener;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ads.GameDialogs;
import app.ads.SoundManager;

public class Banner_activity extends BaseAdActivity{

	/**
	 * Read once, when the activity object is constructed, from the shared singleton.
	 */
	public final GameDialogs gameSettings = GameDialogs.getInstance();
	public ImageView bannerImage, closeImage;
	public ProgressBar progressBar;
	public SoundManager soundManager;
	/**
	 * Starts empty and stays empty unless a banner entry is parsed successfully.
	 */
	public String bannerPackageName = "";
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banner_activity);

		soundManager = SoundManager.getInstance(getApplicationContext());
		new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.iconnew)
				.showImageOnFail(R.drawable.iconnew).cacheInMemory(true)
				.build();

		bannerImage = findViewById(R.id.banner_Image);
		closeImage = findViewById(R.id.imgclose);
		progressBar = findViewById(R.id.pbar);
		
		closeImage.setOnClickListener(new BannerClickListener(this, 0));
		bannerImage.setOnClickListener(new BannerClickListener(this, 1));
		
		// The cast requires the close image's parent to be a ConstraintLayout. The params are
		// changed in place during onCreate, so the first layout pass uses them without a
		// setLayoutParams call.
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) closeImage.getLayoutParams();
		// Width and height both come from scaleWidth, which keeps the button square on any aspect
		// ratio.
		params.width = gameSettings.scaleWidth(88);
		params.height = gameSettings.scaleWidth(88);
		params.topMargin = gameSettings.scaleHeight(20);
		params.rightMargin = gameSettings.scaleWidth(20);
		
		ConstraintLayout.LayoutParams resizeParams = (ConstraintLayout.LayoutParams) bannerImage.getLayoutParams();
		resizeParams.width = gameSettings.screenWidth;
		resizeParams.height = gameSettings.screenHeight;
		
		try {
			// A malformed string, or a missing "game" or "banner" key, throws JSONException, which
			// skips everything else in the block.
			JSONObject fullData = new JSONObject(gameSettings.moreGamesJson);
			
			// *************************Banner Image***********************//
			if (fullData.getJSONObject("game").getJSONArray("banner").length() > 0) {
				Random random = new Random();
				// The length check above is needed because nextInt throws on 0. With three
				// banners, nextInt(3) picks index 0, 1 or 2.
				int bannerIndex = random.nextInt(fullData.getJSONObject("game").getJSONArray("banner").length());
				gameSettings.logEvent("Marketing Banner", "Banner Open");
				bannerImage.setVisibility(View.VISIBLE);
				
				// getString throws JSONException if the entry lacks "pn", so one incomplete entry
				// abandons the whole banner setup.
				bannerPackageName = fullData.getJSONObject("game")
						.getJSONArray("banner").getJSONObject(bannerIndex)
						.getString("pn");
				String bannerClosePath = fullData.getJSONObject("game")
						.getJSONArray("banner").getJSONObject(bannerIndex)
						.getString("bcpath");
				String bannerPath = fullData.getJSONObject("game")
						.getJSONArray("banner").getJSONObject(bannerIndex)
						.getString("banner");
				final ImageView imgshow = new ImageView(this);
				if(bannerClosePath != null){
					// Picasso shows the placeholder while loading and the error drawable on
					// failure, and both are set to bannerclose here.
					RequestCreator bannerCloseRequest = Picasso.get().load(bannerClosePath);
					bannerCloseRequest.placeholderResId = R.drawable.bannerclose;
					bannerCloseRequest.errorResId = R.drawable.bannerclose;
					bannerCloseRequest.into(closeImage, new Delegate(this));
					
					ImageView loadedImage = new ImageView(this);
					RequestCreator bannerRequest = Picasso.get().load(bannerPath);
					bannerRequest.placeholderResId = R.drawable.bannerimg;
					bannerRequest.errorResId = R.drawable.bannerimg;
					// The banner request uses bannerimg as both its placeholder and its error
					// image.
					bannerRequest.into(loadedImage, new ImageProgressListener(this, loadedImage, 15));
					
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
