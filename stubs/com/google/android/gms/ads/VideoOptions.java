// Stand-in for AdMob's VideoOptions: how native video ads start (no native ad ever loads here, so nothing reads them).
package com.google.android.gms.ads;

public final class VideoOptions {
    VideoOptions() {
    }

    public static final class Builder {
        /**
         * The flag is dropped; AdMob's VideoOptions keeps it for getStartMuted.
         */
        public Builder setStartMuted(boolean muted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
