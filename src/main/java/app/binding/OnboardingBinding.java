package app.binding;

import app.ads.ActivityMainBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

import ui.RootBinding;

/**
 * Typed holder for a screen that nests other bindings. Unlike MainScreenBinding, it has no bind()
 * of its own. Whoever constructs it must find the views and supply the nested bindings. The
 * constructor stores what it gets without checks.
 */
public final class OnboardingBinding implements RootBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    public final MainScreenBinding includeMain;

    public final View dividerView;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final ConstraintLayout pageOneLayout;

    @NonNull
    public final FrameLayout frameThree;

    @NonNull
    public final FrameLayout frameFour;

    @NonNull
    public final ConstraintLayout pageTwoLayout;

    @NonNull
    public final AppCompatCheckBox agreeCheckBox;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final LinearLayout tabRow;

    @NonNull
    public final LottieAnimationView successAnimation;

    @NonNull
    public final ConstraintLayout listLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nested binding of type ActivityMainBinding, kept whole in the same way as includeMain.
     */
    public final ActivityMainBinding emptyState;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView errorText;

    /**
     * Parameters go straight into the fields of the same name. Several neighbouring parameters
     * share a type (FrameLayout, ImageView, TextView), so a reordered call would still compile.
     */
    public OnboardingBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LottieAnimationView loadingAnimation,
            @NonNull AppCompatButton primaryButton,
            @NonNull AppCompatButton secondaryButton,
            @NonNull TextView titleText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout footerLayout,
            @NonNull MainScreenBinding includeMain,
            @NonNull View dividerView,
            @NonNull FrameLayout frameOne,
            @NonNull FrameLayout frameTwo,
            @NonNull ConstraintLayout pageOneLayout,
            @NonNull FrameLayout frameThree,
            @NonNull FrameLayout frameFour,
            @NonNull ConstraintLayout pageTwoLayout,
            @NonNull AppCompatCheckBox agreeCheckBox,
            @NonNull ImageView iconOne,
            @NonNull ImageView iconTwo,
            @NonNull ImageView iconThree,
            @NonNull ViewPager pager,
            @NonNull ImageView arrowIcon,
            @NonNull LinearLayout buttonRow,
            @NonNull LinearLayout tabRow,
            @NonNull LottieAnimationView successAnimation,
            @NonNull ConstraintLayout listLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull ActivityMainBinding emptyState,
            @NonNull TextView subtitleText,
            @NonNull TextView statusText,
            @NonNull TextView helperText,
            @NonNull TextView footerText,
            @NonNull TextView errorText
    ) {
        this.rootLayout = rootLayout;
        this.loadingAnimation = loadingAnimation;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.includeMain = includeMain;
        this.dividerView = dividerView;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.pageOneLayout = pageOneLayout;
        this.frameThree = frameThree;
        this.frameFour = frameFour;
        this.pageTwoLayout = pageTwoLayout;
        this.agreeCheckBox = agreeCheckBox;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.pager = pager;
        this.arrowIcon = arrowIcon;
        this.buttonRow = buttonRow;
        this.tabRow = tabRow;
        this.successAnimation = successAnimation;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.helperText = helperText;
        this.footerText = footerText;
        this.errorText = errorText;
    }

    /**
     * Returns rootLayout. The roots of includeMain and emptyState are separate views reached
     * through those bindings.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
