package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;
import ui.RootBinding;

/**
 * Binding of the duplicate screen's scanning view (layout duplicate_scan, the screen's
 * "emptyState"). Its callers name the same views differently: rootLayout, scanLayout and container
 * are the root, loadingAnimation and progressAnimation the progress animation, percentText and
 * statusLabel the percentage, messageText the frame around the native ad's adContainer.
 */
public final class DuplicateScanBinding implements RootBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout scanLayout;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final LottieAnimationView progressAnimation;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final FrameLayout messageText;

    @NonNull
    public final FrameLayout adContainer;

    private DuplicateScanBinding(@NonNull ConstraintLayout rootLayout, @NonNull LottieAnimationView loadingAnimation,
            @NonNull TextView percentText, @NonNull FrameLayout messageText, @NonNull FrameLayout adContainer) {
        this.rootLayout = rootLayout;
        this.scanLayout = rootLayout;
        this.container = rootLayout;
        this.loadingAnimation = loadingAnimation;
        this.progressAnimation = loadingAnimation;
        this.percentText = percentText;
        this.statusLabel = percentText;
        this.messageText = messageText;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DuplicateScanBinding bind(@NonNull View rootView) {
        return new DuplicateScanBinding((ConstraintLayout) rootView,
                FileItemBinding.need(rootView, R.id.scanAnimation), FileItemBinding.need(rootView, R.id.percentText),
                FileItemBinding.need(rootView, R.id.scanAdFrame), FileItemBinding.need(rootView, R.id.scanAdContainer));
    }
}
