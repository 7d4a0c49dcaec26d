// Stand-in for com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory (Meta Audience
// Network; its served SDK is an ad network's client, which this host can't reach): there is no SDK to load, so the media view API it makes shows nothing.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.MediaView;

public final class DynamicLoaderFactory {
    private DynamicLoaderFactory() {
    }

    public static Loader makeLoader(Context context) {
        return new Loader();
    }

    public static final class Loader {
        public MediaViewApi createMediaViewApi() {
            return new MediaViewApi();
        }
    }

    public static final class MediaViewApi {
        private MediaView mediaView;

        public void initialize(MediaView.ConstructorParams params, MediaView mediaView) {
            this.mediaView = mediaView;
        }

        public MediaView getMediaView() {
            return mediaView;
        }
    }
}
