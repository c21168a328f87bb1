// Stand-in for the Picasso image-loading library (with RequestCreator); it hands the work on to Universal Image Loader.
package com.squareup.picasso;

/**
 * Loads images from URLs into views: load(url) gives a request whose placeholder and error
 * images can be set before into(view, callback) starts it.
 */
public final class Picasso {
    public static Picasso instance;

    public static Picasso get() {
        if (instance == null) {
            instance = new Picasso();
        }
        return instance;
    }

    public RequestCreator load(String url) {
        return new RequestCreator(url);
    }
}
