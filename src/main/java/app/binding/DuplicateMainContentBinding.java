/*
 * Holds thirteen views of a result panel whose root is a ConstraintLayout. Each view is found by
 * id through FileItemBinding.need and passed to a private constructor, so outside this class bind
 * is the only way to build one. Field names differ from the ids they are filled from, and only the
 * constructor's parameter order decides which id lands in which field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;
import ui.RootBinding;

/**
 * Binding of the duplicate screen's result panel (layout duplicate_main_content, the screen's
 * "mainContent"): the selection count, the native ad frame and the links to the other cleaners.
 */
public final class DuplicateMainContentBinding implements RootBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View headerLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final View scanLayout;

    @NonNull
    public final View statusLayout;

    @NonNull
    public final View actionLayout;

    @NonNull
    public final LottieAnimationView animationView;

    /**
     * Filled from id resultAdFrame. Likewise countText comes from selectedCountText, scanLayout
     * from resultScanLayout and animationView from actionAnimation.
     */
    @NonNull
    public final View contentLayout;

    /**
     * Filled from id junkLink. subtitleText, descriptionText, ratingText and summaryTextB get
     * appManagerLink, batteryLink, whatsAppLink and whatsAppButton, in that order.
     */
    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView summaryTextB;

    private DuplicateMainContentBinding(@NonNull ConstraintLayout rootLayout, @NonNull View headerLayout,
            @NonNull TextView countText, @NonNull View scanLayout, @NonNull View statusLayout, @NonNull View actionLayout,
            @NonNull LottieAnimationView animationView, @NonNull View contentLayout, @NonNull TextView dateText,
            @NonNull TextView subtitleText, @NonNull TextView descriptionText, @NonNull TextView ratingText,
            @NonNull TextView summaryTextB) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.countText = countText;
        this.scanLayout = scanLayout;
        this.statusLayout = statusLayout;
        this.actionLayout = actionLayout;
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.dateText = dateText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.ratingText = ratingText;
        this.summaryTextB = summaryTextB;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Java evaluates the arguments left to right. The root cast runs first, so a wrong root type
     * fails before any child lookup, and the need calls then run in constructor order. Reordering
     * parameters or arguments moves views between fields without a compile error where the types
     * agree.
     */
    @NonNull
    public static DuplicateMainContentBinding bind(@NonNull View rootView) {
        return new DuplicateMainContentBinding((ConstraintLayout) rootView,
                FileItemBinding.need(rootView, R.id.headerLayout), FileItemBinding.need(rootView, R.id.selectedCountText),
                FileItemBinding.need(rootView, R.id.resultScanLayout), FileItemBinding.need(rootView, R.id.statusLayout),
                FileItemBinding.need(rootView, R.id.actionLayout), FileItemBinding.need(rootView, R.id.actionAnimation),
                FileItemBinding.need(rootView, R.id.resultAdFrame), FileItemBinding.need(rootView, R.id.junkLink),
                FileItemBinding.need(rootView, R.id.appManagerLink), FileItemBinding.need(rootView, R.id.batteryLink),
                FileItemBinding.need(rootView, R.id.whatsAppLink), FileItemBinding.need(rootView, R.id.whatsAppButton));
    }
}
