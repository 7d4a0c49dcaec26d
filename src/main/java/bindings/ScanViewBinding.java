package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holder for a progress overlay (kind 3: the junk cleaner's cleaning view). The views are kept as
 * plain views; callers cast them. The clean and result steps reach the same views under their
 * own names: container is the root, animationView the cleaning animation, lottieOverlay the
 * success animation, contentLayout the top layout, footerLayout the ad holder and headerLayout the
 * second header.
 */
public final class ScanViewBinding implements ViewBinding {
    @NonNull
    public final View rootLayout;
    @NonNull
    public final View cleaningAnimation;
    @NonNull
    public final View topLayout;
    @NonNull
    public final View cleaningLayout;
    @NonNull
    public final View nativeAdHolder;
    @NonNull
    public final View successAnimation;
    @NonNull
    public final View headerLayoutNew;
    public final int kind;

    @NonNull
    public final View container;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final LottieAnimationView lottieOverlay;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final View footerLayout;
    @NonNull
    public final View headerLayout;

    public ScanViewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LottieAnimationView cleaningAnimation, @NonNull ConstraintLayout topLayout,
            @NonNull ConstraintLayout cleaningLayout, @NonNull FrameLayout nativeAdHolder,
            @NonNull LottieAnimationView successAnimation, @NonNull ConstraintLayout headerLayoutNew,
            int kind) {
        this.rootLayout = rootLayout;
        this.cleaningAnimation = cleaningAnimation;
        this.topLayout = topLayout;
        this.cleaningLayout = cleaningLayout;
        this.nativeAdHolder = nativeAdHolder;
        this.successAnimation = successAnimation;
        this.headerLayoutNew = headerLayoutNew;
        this.kind = kind;
        this.container = rootLayout;
        this.animationView = cleaningAnimation;
        this.lottieOverlay = successAnimation;
        this.contentLayout = topLayout;
        this.footerLayout = nativeAdHolder;
        this.headerLayout = headerLayoutNew;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
