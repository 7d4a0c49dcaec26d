/*
 * Binds the activity_paywall layout: a FrameLayout root holding a FrameLayout container and a
 * ProgressBar. inflate builds the tree and hands it to bind, which builds the holder only when
 * both children are found. The constructor is private, so bind is the one way in.
 */
package dispatch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

/**
 * Typed holder for the paywall screen (layout activity_paywall): a container and the progress
 * shown while a placement loads.
 */
public final class PaywallBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ProgressBar progressIndicator;

    private PaywallBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull ProgressBar progressIndicator) {
        this.rootView = rootView;
        this.container = container;
        this.progressIndicator = progressIndicator;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaywallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaywallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching, so inflation only borrows the parent's
        // layout params, and addView attaches afterwards.
        View root = inflater.inflate(R.layout.activity_paywall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaywallBinding bind(@NonNull View rootView) {
        int id = R.id.paywallContainer;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.paywallProgress;
            ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator != null) {
                // The root cast is unchecked; a root that is not a FrameLayout throws
                // ClassCastException.
                return new PaywallBinding((FrameLayout) rootView, container, progressIndicator);
            }
        }
        // id still holds the last id tried: the container's when the container was absent,
        // otherwise the progress bar's, so the message names the view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
