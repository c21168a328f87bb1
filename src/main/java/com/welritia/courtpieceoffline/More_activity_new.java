/*
 * Reads a JSON string from the shared GameDialogs singleton and turns each entry of its
 * game.moreGames array into a MoreAppItem holding an icon URL and a package name. The items go to
 * a MoreAppAdapter shown in a three-column grid. The title and grid start hidden and are shown
 * only when that array exists and is non-empty. Any parse error is printed and caught, and
 * onCreate goes on to scale the layout. The image loader is set up here with options that fall
 * back to iconnew for empty or failed image URIs.
 */
package com.welritia.courtpieceoffline;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.listeners.ClickHandler;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

import app.callbacks.MoreAppAdapter;
import app.callbacks.MoreAppItem;

import org.json.JSONObject;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.GameDialogs;
import app.ads.SoundManager;

/**
 * Lists other games in a three-column grid built from the "moreGames" array inside the JSON held
 * in settings.moreGamesJson.
 */
public class More_activity_new extends BaseAdActivity  {

	/**
	 * Raw list of MoreAppItem objects, filled only in onCreate and handed to the adapter.
	 */
	public final ArrayList games = new ArrayList();
	public final GameDialogs settings = GameDialogs.getInstance();
	
	/**
	 * Built in onCreate: empty or failing image URIs show iconnew, and loaded images are cached in
	 * memory.
	 */
	public DisplayImageOptions options;

    public ImageView  closeImg,lineImg;
    public RecyclerView recyclerView;
    public TextView title;
    public SoundManager soundManager;

	@Override
	public final void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.more_activity_new);
		soundManager = SoundManager.getInstance(getApplicationContext());


		ImageLoaderConfiguration imageLoaderConfig = new ImageLoaderConfiguration.Builder(getApplicationContext())
		.build();
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.iconnew)
		.showImageOnFail(R.drawable.iconnew)
		.cacheInMemory(true)
		.build();
		// Universal Image Loader needs init on its singleton before it can display images, so this
		// runs before the adapter is created below.
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(imageLoaderConfig);

        title = findViewById(R.id.title);
        closeImg = findViewById(R.id.imgclose);
        lineImg = findViewById(R.id.linemore);
        ImageView bannerImage = findViewById(R.id.banner_Image);
        // The banner image is always hidden on this screen, whatever the JSON holds.
        bannerImage.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setVisibility(View.GONE);

        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the text size is the raw pixel value returned
        // by scaleWidth(40).
        title.setTextSize(0, settings.scaleWidth(40));
        title.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        title.setTypeface(settings.typeface);

        closeImg.setOnClickListener(new ClickHandler(4, this));

        // A malformed string, a missing "game" object or a missing required key throws, and the
        // exception is caught below. Entries before the failing one stay in games.
        try{
            String myString = settings.moreGamesJson;
            JSONObject jObj = new JSONObject(myString);

            // If "moreGames" is absent or empty, the title and grid stay hidden.
            if (jObj.getJSONObject("game").has("moreGames")) {
                if (jObj.getJSONObject("game").getJSONArray("moreGames").length() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    title.setVisibility(View.VISIBLE);
                    closeImg.setVisibility(View.VISIBLE);

                    // The array is looked up again by path on each pass. For example, 5 entries
                    // give 5 items in games.
                    for (int i = 0; i < jObj.getJSONObject("game").getJSONArray("moreGames").length(); i++) {
                        JSONObject game = jObj.getJSONObject("game").getJSONArray("moreGames").getJSONObject(i);
                        MoreAppItem item = new MoreAppItem();
                        // getString throws if "n", "i", "pn" or "d" is absent, so those keys are
                        // required. "banner" is read only when present.
                        String appName = game.getString("n");
                        String icon = game.getString("i");
                        String pkgName = game.getString("pn");
                        String banner = "";
                        if (game.has("banner")) {
                            banner = game.getString("banner");
                        }
                        String description = game.getString("d");


                        item.iconUrl = icon;
                        item.packageName = pkgName;
                        games.add(item);
                    }

                    recyclerView.setHasFixedSize(true);
                    // Three columns, so for example 7 games fill rows of 3, 3 and 1.
                    RecyclerView.LayoutManager manager = new GridLayoutManager(getApplicationContext(), 3);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setItemAnimator( new DefaultItemAnimator());

                    MoreAppAdapter adapter = new MoreAppAdapter(this, games);
                    recyclerView.setAdapter(adapter);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // These casts assume each view's parent is a ConstraintLayout. They sit outside the
        // try, so a different parent type would crash onCreate. Sizes are design units scaled by
        // settings, so the close button is 88 by 88 units.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) closeImg.getLayoutParams();
        params.width = settings.scaleWidth(88);
        params.height = settings.scaleWidth(88);
        params.topMargin = settings.scaleHeight(20);
        params.rightMargin = settings.scaleWidth(20);

        params = (ConstraintLayout.LayoutParams) title.getLayoutParams();
        // Width is scaled by scaleWidth and height by scaleHeight, so the title is 963 by 83
        // design units.
        params.width = settings.scaleWidth(963);
        params.height = settings.scaleHeight(83);
        params.topMargin = settings.scaleHeight(20);
        params = (ConstraintLayout.LayoutParams) lineImg.getLayoutParams();
        params.topMargin = settings.scaleHeight(20);

        params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        // The grid is 800 by 600 design units with 40-unit top and bottom margins.
        params.width = settings.scaleWidth(800);
        params.height = settings.scaleHeight(600);
        params.topMargin = settings.scaleHeight(40);
        params.bottomMargin = settings.scaleHeight(40);

    }
}
