// Stand-in for com.facebook.ads.MediaView (Meta Audience Network; its served SDK is an ad network's client, which this host can't reach): the media view
// of a native ad, with the internal members the app's merged code touches.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

public class MediaView extends FrameLayout {
    public Object mAdComponentViewApi;
    public final ConstructorParams mConstructorParams;
    public DynamicLoaderFactory.MediaViewApi mMediaViewApi;

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mConstructorParams = new ConstructorParams(context, attrs);
    }

    public void attachAdComponentViewApi(Object api) {
        mAdComponentViewApi = api;
    }

    public static final class ConstructorParams {
        private final Context context;
        private final AttributeSet attrs;

        public ConstructorParams(Context context, AttributeSet attrs) {
            this.context = context;
            this.attrs = attrs;
        }

        public Context getContext() {
            return context;
        }

        public AttributeSet getAttrs() {
            return attrs;
        }
    }
}
