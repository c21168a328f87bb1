// Part of the image-loading stand-in: one load request.
package images;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * One image load, done by Universal Image Loader. The callback hears of the result when it is an
 * ImageLoadingListener.
 */
public final class ImageRequest {
    public final String url;
    public int placeholderRes;
    public int errorRes;

    public ImageRequest(String url) {
        this.url = url;
    }

    public void into(ImageView target, Object callback) {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(new ImageLoaderConfiguration.Builder(target.getContext().getApplicationContext()).build());
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(errorRes)
                .showImageOnFail(errorRes)
                .cacheInMemory(true)
                .build();
        loader.displayImage(url, target, options,
                callback instanceof ImageLoadingListener ? (ImageLoadingListener) callback : null);
    }
}
