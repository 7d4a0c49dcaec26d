/*
 * Gives typed access to the views of a battery result block under a ConstraintLayout root. bind
 * looks up six child views by id in a fixed order, stops at the first one that is absent, and
 * otherwise builds the holder. getRoot returns the root the holder was built from. Nothing here
 * inflates a layout, so callers pass a view that is already inflated.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

/**
 * Binding of the battery info screen's result block (layout battery_status_result): the scan and
 * progress views, the result with its animation, and the suggestions with their native ad.
 */
public final class BatteryResultBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final View scanLayout;
    public final View progressLayout;
    public final View resultLayout;
    public final LottieAnimationView resultAnimation;
    public final View suggestionsLayout;
    public final FrameLayout nativeAdContainer;

    public BatteryResultBinding(ConstraintLayout rootLayout, View scanLayout, View progressLayout,
            View resultLayout, LottieAnimationView resultAnimation, View suggestionsLayout,
            FrameLayout nativeAdContainer) {
        this.rootLayout = rootLayout;
        this.scanLayout = scanLayout;
        this.progressLayout = progressLayout;
        this.resultLayout = resultLayout;
        this.resultAnimation = resultAnimation;
        this.suggestionsLayout = suggestionsLayout;
        this.nativeAdContainer = nativeAdContainer;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static BatteryResultBinding bind(View rootView) {
        int id;
        // Each lookup first stores its id in id, so a break out of this block leaves id naming the
        // view that was missing, and the throw below reads it.
        missingId:
        {
            id = R.id.statusScanLayout;
            View scanLayout = ViewBindings.findChildViewById(rootView, id);
            if (scanLayout == null) break missingId;
            id = R.id.statusProgressLayout;
            View progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) break missingId;
            id = R.id.statusResultLayout;
            View resultLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultLayout == null) break missingId;
            id = R.id.statusResultAnimation;
            LottieAnimationView resultAnimation = ViewBindings.findChildViewById(rootView, id);
            if (resultAnimation == null) break missingId;
            id = R.id.statusSuggestionsLayout;
            View suggestionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (suggestionsLayout == null) break missingId;
            id = R.id.statusNativeAdContainer;
            FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdContainer == null) break missingId;
            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException here, after every child was found.
            return new BatteryResultBinding((ConstraintLayout) rootView, scanLayout, progressLayout,
                    resultLayout, resultAnimation, suggestionsLayout, nativeAdContainer);
        }
        // Reached only through a break. getResourceName turns the int id into its full resource
        // name for the message, so the first lookup that returned null decides which name appears.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
