// Part of the Picasso stand-in: one load request.
package com.squareup.picasso;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * One image load, done by Universal Image Loader. The callback hears of the result when it is an
 * ImageLoadingListener.
 */
public final class RequestCreator {
    public final String url;
    public int placeholderResId;
    public int errorResId;

    public RequestCreator(String url) {
        this.url = url;
    }

    public void into(ImageView target, Object callback) {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(new ImageLoaderConfiguration.Builder(target.getContext().getApplicationContext()).build());
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderResId)
                .showImageForEmptyUri(errorResId)
                .showImageOnFail(errorResId)
                .cacheInMemory(true)
                .build();
        // A Picasso Callback is ignored and only an ImageLoadingListener hears the result;
        // Picasso's into(view, callback) calls onSuccess or onError.
        loader.displayImage(url, target, options,
                callback instanceof ImageLoadingListener ? (ImageLoadingListener) callback : null);
    }
}
