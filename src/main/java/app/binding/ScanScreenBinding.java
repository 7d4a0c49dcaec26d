/*
 * Holds the junk scan screen's views, which callers pass to the constructor already found, and
 * builds three grouped holders from them. Besides storing each argument, the constructor stores
 * nine of them again under alias fields. Writes through titleText and sizeValueText, for example,
 * reach the same TextView. The constructor also looks up two views by id, one under the root
 * MotionLayout and one under the cleaning view's root. It wraps parts of the suggestion binding
 * into Content and ScanResultLayout, which keep the same view references.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import bindings.ScanViewBinding;
import databinding.SuggestionLayoutBinding;
import headers.HeaderBinding;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

/**
 * Holder for the junk cleaner screen (R.layout.activity_junk_scan). The constructor takes the
 * views in the order the screen looks them up. The scan, clean and result steps reach some of them
 * under other names, which are set from the same views: titleText, toolbarTitle, subtitleText and
 * toolbarSubtitle are the size value and unit texts, suggestionLayout is suggestionView,
 * processingLayout and viewResult are cleaningView, scanLayout is scanInfoLayout and statusBar is
 * headerContainer.
 */
public final class ScanScreenBinding implements ViewBinding {
    /**
     * getRoot returns this view, and the constructor's lookup of the scanning cover searches its
     * subtree.
     */
    @NonNull
    public final MotionLayout rootLayout;
    @NonNull
    public final LottieAnimationView scanAnimation;
    @NonNull
    public final ConstraintLayout headerContainer;
    @NonNull
    public final ConstraintLayout deviceInfoLayout;
    @NonNull
    public final ConstraintLayout scanInfoLayout;
    @NonNull
    public final LottieAnimationView cleanAnimation;
    /**
     * The constructor reads this nested binding's cleaningAnimation and rootLayout to build
     * layoutBinding. That binding must therefore already be bound when it is passed in.
     */
    @NonNull
    public final ScanViewBinding cleaningView;
    @NonNull
    public final SuggestionLayoutBinding suggestionView;
    @NonNull
    public final View suggestionContainer;
    @NonNull
    public final FrameLayout nativeAdContainer;
    @NonNull
    public final ConstraintLayout storageLayout;
    @NonNull
    public final HeaderBinding header;
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final RecyclerView junkRecyclerView;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final TextView cleanButton;
    @NonNull
    public final CardView cleanButtonCard;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView sizeValueText;
    @NonNull
    public final TextView sizeValueTextLand;
    @NonNull
    public final TextView sizeUnitText;
    @NonNull
    public final TextView sizeUnitTextLand;

    /**
     * The alias fields below are assigned from the constructor arguments, not looked up, so they
     * always refer to the same objects as their source fields.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView toolbarSubtitle;
    @NonNull
    public final SuggestionLayoutBinding suggestionLayout;
    @NonNull
    public final ScanViewBinding processingLayout;
    @NonNull
    public final ScanViewBinding viewResult;
    @NonNull
    public final View scanLayout;
    @NonNull
    public final View statusBar;
    @NonNull
    public final Content content;
    @NonNull
    public final LayoutBinding layoutBinding;
    @NonNull
    public final ScanResultLayout scanResultLayout;

    public ScanScreenBinding(@NonNull MotionLayout rootLayout,
            @NonNull LottieAnimationView scanAnimation, @NonNull ConstraintLayout headerContainer,
            @NonNull ConstraintLayout deviceInfoLayout, @NonNull ConstraintLayout scanInfoLayout,
            @NonNull LottieAnimationView cleanAnimation, @NonNull ScanViewBinding cleaningView,
            @NonNull SuggestionLayoutBinding suggestionView, @NonNull View suggestionContainer,
            @NonNull FrameLayout nativeAdContainer, @NonNull ConstraintLayout storageLayout,
            @NonNull HeaderBinding header, @NonNull MotionLayout motionLayout,
            @NonNull RecyclerView junkRecyclerView, @NonNull FrameLayout adContainer,
            @NonNull TextView cleanButton, @NonNull CardView cleanButtonCard,
            @NonNull TextView statusText, @NonNull TextView sizeValueText,
            @NonNull TextView sizeValueTextLand, @NonNull TextView sizeUnitText,
            @NonNull TextView sizeUnitTextLand) {
        this.rootLayout = rootLayout;
        this.scanAnimation = scanAnimation;
        this.headerContainer = headerContainer;
        this.deviceInfoLayout = deviceInfoLayout;
        this.scanInfoLayout = scanInfoLayout;
        this.cleanAnimation = cleanAnimation;
        this.cleaningView = cleaningView;
        this.suggestionView = suggestionView;
        this.suggestionContainer = suggestionContainer;
        this.nativeAdContainer = nativeAdContainer;
        this.storageLayout = storageLayout;
        this.header = header;
        this.motionLayout = motionLayout;
        this.junkRecyclerView = junkRecyclerView;
        this.adContainer = adContainer;
        this.cleanButton = cleanButton;
        this.cleanButtonCard = cleanButtonCard;
        this.statusText = statusText;
        this.sizeValueText = sizeValueText;
        this.sizeValueTextLand = sizeValueTextLand;
        this.sizeUnitText = sizeUnitText;
        this.sizeUnitTextLand = sizeUnitTextLand;

        // toolbarTitle and toolbarSubtitle take the landscape size texts (sizeValueTextLand and
        // sizeUnitTextLand), while titleText and subtitleText take the portrait ones. Setting text
        // through an alias updates only its one view, not both orientations.
        this.titleText = sizeValueText;
        this.toolbarTitle = sizeValueTextLand;
        this.subtitleText = sizeUnitText;
        this.toolbarSubtitle = sizeUnitTextLand;
        this.suggestionLayout = suggestionView;
        // processingLayout and viewResult are the same binding as cleaningView, so a visibility
        // change made through one name is seen through the others.
        this.processingLayout = cleaningView;
        this.viewResult = cleaningView;
        // scanLayout and statusBar widen the scan-info and header layouts to View; they are the
        // same objects as scanInfoLayout and headerContainer.
        this.scanLayout = scanInfoLayout;
        this.statusBar = headerContainer;
        // The cover is found by id under the root while the constructor runs. It must therefore
        // already be part of the inflated tree when the binding is created.
        this.content = new Content(rootLayout.findViewById(R.id.junk_scanning_cover), suggestionView);
        // layoutEmpty receives the cleaning animation, and layoutLoading receives the cleaning
        // text. The text is looked up only under the cleaning view's root, not across the whole
        // screen.
        this.layoutBinding = new LayoutBinding(cleaningView.cleaningAnimation,
                cleaningView.rootLayout.findViewById(R.id.junk_cleaning_text));
        // ScanResultLayout reads its four views from the same suggestionView that Content and
        // suggestionLayout use.
        this.scanResultLayout = new ScanResultLayout(suggestionView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /** The cover over the list while it fills, and the duplicate photo previews. */
    public static final class Content {
        @NonNull
        public final View scanningView;
        @NonNull
        public final View previewGroup;
        @NonNull
        public final View item0;
        @NonNull
        public final View item1;
        @NonNull
        public final View item2;
        @NonNull
        public final View item3;
        @NonNull
        public final ImageView image0;
        @NonNull
        public final ImageView image1;
        @NonNull
        public final ImageView image2;
        @NonNull
        public final ImageView image3;

        /**
         * Copies the preview group and the four item and image references from the suggestion
         * binding by matching index, so item0 and image0 come from suggestion.item0 and
         * suggestion.image0.
         */
        Content(@NonNull View scanningView, @NonNull SuggestionLayoutBinding suggestion) {
            this.scanningView = scanningView;
            this.previewGroup = suggestion.previewGroup;
            this.item0 = suggestion.item0;
            this.item1 = suggestion.item1;
            this.item2 = suggestion.item2;
            this.item3 = suggestion.item3;
            this.image0 = suggestion.image0;
            this.image1 = suggestion.image1;
            this.image2 = suggestion.image2;
            this.image3 = suggestion.image3;
        }
    }

    /** The parts of the cleaning view that give way to the result. */
    public static final class LayoutBinding {
        @NonNull
        public final View layoutEmpty;
        @NonNull
        public final View layoutLoading;

        /**
         * Package-private, so only the enclosing binding creates it, from the cleaning view's
         * parts.
         */
        LayoutBinding(@NonNull View layoutEmpty, @NonNull View layoutLoading) {
            this.layoutEmpty = layoutEmpty;
            this.layoutLoading = layoutLoading;
        }
    }

    /**
     * The duplicate photos card of the suggestion screen: badge, label and count, and the button
     * that opens the duplicates.
     */
    public static final class ScanResultLayout {
        @NonNull
        public final TextView badgeText;
        @NonNull
        public final TextView labelText;
        @NonNull
        public final TextView countText;
        @NonNull
        public final View detailsButton;

        /**
         * detailsButton is the suggestion binding's junkFilesAdButton under a second name.
         */
        ScanResultLayout(@NonNull SuggestionLayoutBinding suggestion) {
            this.badgeText = suggestion.duplicateBadgeText;
            this.labelText = suggestion.duplicateLabelText;
            this.countText = suggestion.duplicateCountText;
            this.detailsButton = suggestion.junkFilesAdButton;
        }
    }
}
