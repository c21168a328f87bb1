package com.welritia.courtpieceoffline;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.internal.measurement.k3_2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import licenses.Delegate;

import java.util.Random;

import app.callbacks.BannerClickListener;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.constraintlayout.widget.ConstraintLayout;

import images.ImageLoader;
import images.ImageRequest;

import app.ads.GameDialogs;
import app.ads.SoundManager;

public class Banner_activity extends BaseAdActivity{

	public final GameDialogs gameSettings = GameDialogs.getInstance();
	public ImageView bannerImage, closeImage;
	public ProgressBar progressBar;
	public SoundManager adManager;
	public String bannerPackageName = "";
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banner_activity);

		adManager = SoundManager.getInstance(getApplicationContext());
		new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.iconnew)
				.showImageOnFail(R.drawable.iconnew).cacheInMemory(true)
				.build();

		bannerImage = (ImageView) findViewById(R.id.banner_Image);
		closeImage = (ImageView) findViewById(R.id.imgclose);
		progressBar = (ProgressBar) findViewById(R.id.pbar);
		
		closeImage.setOnClickListener(new BannerClickListener(this, 0));
		bannerImage.setOnClickListener(new BannerClickListener(this, 1));
		
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) closeImage.getLayoutParams();
		params.width = gameSettings.scaleWidth(88);
		params.height = gameSettings.scaleWidth(88);
		params.topMargin = gameSettings.scaleHeight(20);
		params.rightMargin = gameSettings.scaleWidth(20);
		
		ConstraintLayout.LayoutParams resizeParams = (ConstraintLayout.LayoutParams) bannerImage.getLayoutParams();
		resizeParams.width = gameSettings.screenWidth;
		resizeParams.height = gameSettings.screenHeight;
		
		try {
			JSONObject fullData = new JSONObject(gameSettings.moreGamesJson);
			
			// *************************Banner Image***********************//
			if (fullData.getJSONObject("game").getJSONArray("banner").length() > 0) {
				Random sellerRand = new Random();
				int sellerRandom = sellerRand.nextInt(fullData.getJSONObject("game").getJSONArray("banner").length());
				gameSettings.logEvent("Marketing Banner", "Banner Open");
				bannerImage.setVisibility(View.VISIBLE);
				
				bannerPackageName = fullData.getJSONObject("game")
						.getJSONArray("banner").getJSONObject(sellerRandom)
						.getString("pn");
				String bannerClosePath = fullData.getJSONObject("game")
						.getJSONArray("banner").getJSONObject(sellerRandom)
						.getString("bcpath");
				String bannerPath = fullData.getJSONObject("game")
						.getJSONArray("banner").getJSONObject(sellerRandom)
						.getString("banner");
				final ImageView imgshow = new ImageView(this);
				if(bannerClosePath != null){
					ImageRequest bannerCloseRequest = ImageLoader.getInstance().load(bannerClosePath);
					bannerCloseRequest.placeholderRes = R.drawable.bannerclose;
					bannerCloseRequest.errorRes = R.drawable.bannerclose;
					bannerCloseRequest.into(closeImage, new Delegate(this));
					
					ImageView loadedImage = new ImageView(this);
					ImageRequest sellerRequest = ImageLoader.getInstance().load(bannerPath);
					sellerRequest.placeholderRes = R.drawable.bannerimg;
					sellerRequest.errorRes = R.drawable.bannerimg;
					sellerRequest.into(loadedImage, new k3_2(this, loadedImage, 15));
					
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
