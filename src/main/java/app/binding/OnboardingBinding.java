/*
 * Binds the views of the duplicate-files layout to typed fields. inflate() inflates
 * R.layout.activity_duplicate_files with no parent and hands the result to bind(). bind() fetches
 * each child through FileItemBinding.need, builds nested bindings for the emptyState and
 * mainContent sub-views, and sets three fields after construction because the constructor has no
 * parameters for them. Several fields and getters are aliases that return one view under more than
 * one name, so changing that view through one name changes what every alias returns.
 */
package app.binding;

import android.view.LayoutInflater;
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

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;
import ui.RootBinding;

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

    /**
     * bind() passes null for this, so it is null on every binding bind() creates; check it before
     * use.
     */
    public final MainScreenBinding includeMain;

    /**
     * Returned by both getProgressLayout() and getProgressOverlay(), so showing or hiding either
     * one affects this same view.
     */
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
     * Nested binding of type DuplicateScanBinding, kept whole in the same way as includeMain.
     */
    public final DuplicateScanBinding emptyState;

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

    /** The list of duplicates; the screen names recyclerView listView. */
    @NonNull
    public final RecyclerView listView;

    /** The processing message; the screen names statusText messageText. */
    @NonNull
    public final TextView messageText;

    /** The image pager panel (pager, arrowIcon, helperText); bind() sets it. */
    public View navLayout;

    /** The result panel below the success animation; bind() sets it. */
    public DuplicateMainContentBinding mainContent;

    /** Number of scanned duplicates; bind() sets it. */
    public TextView countText;

    /**
     * Assigns the fields in parameter order, then points listView and messageText at the same
     * objects as recyclerView and statusText. navLayout, mainContent and countText are not set
     * here and stay null until bind() assigns them.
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
            @NonNull DuplicateScanBinding emptyState,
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
        // These are aliases, not copies: both names refer to one view, so an adapter set through
        // listView is the adapter recyclerView holds.
        this.listView = recyclerView;
        this.messageText = statusText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Passes null as the parent with attachToRoot false, so the root comes back detached and the
     * caller must attach it, for example with setContentView(getRoot()).
     */
    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_duplicate_files, null, false));
    }

    /**
     * Java evaluates the arguments left to right, so the lookups run in the order written. The
     * root itself is cast to ConstraintLayout, so any other root type throws ClassCastException.
     */
    @NonNull
    public static OnboardingBinding bind(@NonNull View rootView) {
        OnboardingBinding binding = new OnboardingBinding((ConstraintLayout) rootView,
                FileItemBinding.need(rootView, R.id.loadingAnimation), FileItemBinding.need(rootView, R.id.primaryButton),
                FileItemBinding.need(rootView, R.id.secondaryButton), FileItemBinding.need(rootView, R.id.titleText),
                FileItemBinding.need(rootView, R.id.contentLayout), FileItemBinding.need(rootView, R.id.footerLayout),
                null, FileItemBinding.need(rootView, R.id.dividerView),
                FileItemBinding.need(rootView, R.id.frameOne), FileItemBinding.need(rootView, R.id.frameTwo),
                FileItemBinding.need(rootView, R.id.pageOneLayout), FileItemBinding.need(rootView, R.id.frameThree),
                FileItemBinding.need(rootView, R.id.frameFour), FileItemBinding.need(rootView, R.id.pageTwoLayout),
                FileItemBinding.need(rootView, R.id.agreeCheckBox), FileItemBinding.need(rootView, R.id.iconOne),
                FileItemBinding.need(rootView, R.id.iconTwo), FileItemBinding.need(rootView, R.id.iconThree),
                FileItemBinding.need(rootView, R.id.pager), FileItemBinding.need(rootView, R.id.arrowIcon),
                FileItemBinding.need(rootView, R.id.buttonRow), FileItemBinding.need(rootView, R.id.tabRow),
                FileItemBinding.need(rootView, R.id.successAnimation), FileItemBinding.need(rootView, R.id.listLayout),
                FileItemBinding.need(rootView, R.id.recyclerView),
                DuplicateScanBinding.bind(FileItemBinding.need(rootView, R.id.emptyState)),
                FileItemBinding.need(rootView, R.id.subtitleText), FileItemBinding.need(rootView, R.id.statusText),
                FileItemBinding.need(rootView, R.id.helperText), FileItemBinding.need(rootView, R.id.footerText),
                FileItemBinding.need(rootView, R.id.errorText));
        // Assigned after construction because the constructor has no parameters for these three; a
        // binding built directly with the constructor leaves them null.
        binding.navLayout = FileItemBinding.need(rootView, R.id.navLayout);
        // Wraps the sub-view in its own binding, as is done for emptyState in the constructor
        // call.
        binding.mainContent = DuplicateMainContentBinding.bind(FileItemBinding.need(rootView, R.id.mainContent));
        binding.countText = FileItemBinding.need(rootView, R.id.countText);
        return binding;
    }

    // The delete and merge handlers, and the scan's result step, name some views differently.

    public ImageView getRightIcon() {
        return iconOne;
    }

    public View getProgressLayout() {
        return dividerView;
    }

    public View getProgressOverlay() {
        return dividerView;
    }

    /**
     * Returns pageTwoLayout, a whole container, so a click listener set through this getter acts
     * on that layout.
     */
    public View getDeleteButton() {
        return pageTwoLayout;
    }

    public View getSelectAllLayout() {
        return footerLayout;
    }

    public ImageView getSelectAllIcon() {
        return iconOne;
    }

    public TextView getSelectAllText() {
        return footerText;
    }

    public View getSortButton() {
        return frameThree;
    }

    public View getFilterButton() {
        return frameFour;
    }

    /**
     * Returns frameOne; anything added to this container goes into that frame.
     */
    public FrameLayout getAdContainer() {
        return frameOne;
    }

    public View getDeletingLayout() {
        return pageOneLayout;
    }

    public LottieAnimationView getDeletingAnimation() {
        return loadingAnimation;
    }

    /**
     * Same TextView as statusText and messageText, so text set for the deleting state replaces any
     * processing message.
     */
    public TextView getDeletingText() {
        return statusText;
    }
}
