// Stand-in for the image-loading library the code imports (with ImageRequest); it hands the work on to Universal Image Loader.
package images;

/**
 * Loads images from URLs into views: load(url) gives a request whose placeholder and error
 * images can be set before into(view, callback) starts it.
 */
public final class ImageLoader {
    public static ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }
}
