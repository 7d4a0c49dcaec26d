/*
 * Binds a result layout of header, processing, progress, suggestion and completed sections, a done
 * animation, suggestion cards with their text views, four preview item and image pairs, size texts
 * and a native ad frame. bind walks every child id in a fixed order, stops at the first missing
 * one and throws a NullPointerException naming it. Otherwise it builds one holder in which no
 * field is null. getRoot returns the ConstraintLayout passed in, and the animation field holds the
 * doneAnimation object under a second name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;
import ui.RootBinding;

/**
 * Binding of the battery dashboard's result screen (layout dashboard_result): the optimized state
 * with its animation, and the suggestion cards (junk, app manager, duplicate photos with previews,
 * WhatsApp sizes, premium) with their native ad. The dashboard reaches it as resultLayout, and its
 * handlers as content, scanResultLayout, previewLayout and emptyState.
 */
public final class DashboardResultBinding implements RootBinding {
    /**
     * Comes from a cast of rootView in bind. The cast runs after all lookups succeed, so a root
     * that is not a ConstraintLayout fails with ClassCastException just before the constructor
     * runs.
     */
    public final ConstraintLayout rootLayout;
    /**
     * resultHeader, processingLayout, progressLayout, suggestionLayout and completedLayout are
     * held as plain View, so callers can change only generic View properties such as visibility
     * without a cast.
     */
    public final View resultHeader;
    public final View processingLayout;
    public final View progressLayout;
    public final View suggestionLayout;
    public final View completedLayout;
    /**
     * Also exposed as animation. Both fields point to the same LottieAnimationView, so playing or
     * hiding it through one affects the other.
     */
    public final LottieAnimationView doneAnimation;
    public final View junkCleanerCard;
    public final TextView junkSummaryText;
    public final View appManagerCard;
    public final TextView appCountText;
    public final View duplicateFilesCard;
    public final View duplicateFilesButton;
    /**
     * badgeText, labelText and countText carry no card prefix. Only the first view found under an
     * id is bound, so each of these ids must occur once in this layout for the field to reach the
     * intended view.
     */
    public final TextView badgeText;
    public final TextView labelText;
    public final TextView countText;
    public final View detailsLayout;
    public final View previewSection;
    /**
     * Four numbered preview slots, each with an item view and an ImageView under separate ids.
     * Code that fills slot N needs both previewItemN and previewImageN. Adding a fifth slot means
     * a new field, constructor parameter, lookup and argument.
     */
    public final View previewItem1;
    public final View previewItem2;
    public final View previewItem3;
    public final View previewItem4;
    public final ImageView previewImage1;
    public final ImageView previewImage2;
    public final ImageView previewImage3;
    public final ImageView previewImage4;
    public final View whatsAppCleanerCard;
    public final View whatsAppCleanerButton;
    public final View whatsAppCard;
    public final View whatsAppEmptyView;
    /**
     * The four size texts are separate TextViews filled independently. Nothing here ties
     * totalSizeText to the other three, so callers must keep the total consistent themselves.
     */
    public final TextView filesSizeText;
    public final TextView photoSizeText;
    public final TextView videoSizeText;
    public final TextView totalSizeText;
    public final View settingsCard;
    public final FrameLayout suggestNativeAdContainer;
    /** The done animation, under the name the ad callbacks use. */
    public final LottieAnimationView animation;

    /**
     * Takes the views in the same order bind looks them up. Most parameters are View or TextView,
     * so the compiler cannot catch two swapped arguments, and a swap would put one card's view in
     * another field.
     */
    public DashboardResultBinding(
            ConstraintLayout rootLayout,
            View resultHeader,
            View processingLayout,
            View progressLayout,
            View suggestionLayout,
            View completedLayout,
            LottieAnimationView doneAnimation,
            View junkCleanerCard,
            TextView junkSummaryText,
            View appManagerCard,
            TextView appCountText,
            View duplicateFilesCard,
            View duplicateFilesButton,
            TextView badgeText,
            TextView labelText,
            TextView countText,
            View detailsLayout,
            View previewSection,
            View previewItem1,
            View previewItem2,
            View previewItem3,
            View previewItem4,
            ImageView previewImage1,
            ImageView previewImage2,
            ImageView previewImage3,
            ImageView previewImage4,
            View whatsAppCleanerCard,
            View whatsAppCleanerButton,
            View whatsAppCard,
            View whatsAppEmptyView,
            TextView filesSizeText,
            TextView photoSizeText,
            TextView videoSizeText,
            TextView totalSizeText,
            View settingsCard,
            FrameLayout suggestNativeAdContainer) {
        // These are plain field copies with no checks. Fields are guaranteed non-null only when
        // the instance comes from bind, since this constructor is public.
        this.rootLayout = rootLayout;
        this.resultHeader = resultHeader;
        this.processingLayout = processingLayout;
        this.progressLayout = progressLayout;
        this.suggestionLayout = suggestionLayout;
        this.completedLayout = completedLayout;
        this.doneAnimation = doneAnimation;
        this.junkCleanerCard = junkCleanerCard;
        this.junkSummaryText = junkSummaryText;
        this.appManagerCard = appManagerCard;
        this.appCountText = appCountText;
        this.duplicateFilesCard = duplicateFilesCard;
        this.duplicateFilesButton = duplicateFilesButton;
        this.badgeText = badgeText;
        this.labelText = labelText;
        this.countText = countText;
        this.detailsLayout = detailsLayout;
        this.previewSection = previewSection;
        this.previewItem1 = previewItem1;
        this.previewItem2 = previewItem2;
        this.previewItem3 = previewItem3;
        this.previewItem4 = previewItem4;
        this.previewImage1 = previewImage1;
        this.previewImage2 = previewImage2;
        this.previewImage3 = previewImage3;
        this.previewImage4 = previewImage4;
        this.whatsAppCleanerCard = whatsAppCleanerCard;
        this.whatsAppCleanerButton = whatsAppCleanerButton;
        this.whatsAppCard = whatsAppCard;
        this.whatsAppEmptyView = whatsAppEmptyView;
        this.filesSizeText = filesSizeText;
        this.photoSizeText = photoSizeText;
        this.videoSizeText = videoSizeText;
        this.totalSizeText = totalSizeText;
        this.settingsCard = settingsCard;
        this.suggestNativeAdContainer = suggestNativeAdContainer;
        // Set from doneAnimation rather than from a separate parameter, so the two fields always
        // hold the same object.
        this.animation = doneAnimation;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Each ViewBindings.findChildViewById call searches the views under rootView, not rootView
     * itself, and returns the first match. If two views share an id, only that first one is bound.
     */
    public static DashboardResultBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.resultHeader;
            View resultHeader = ViewBindings.findChildViewById(rootView, id);
            if (resultHeader == null) break missingId;
            id = R.id.processingLayout;
            View processingLayout = ViewBindings.findChildViewById(rootView, id);
            if (processingLayout == null) break missingId;
            id = R.id.progressLayout;
            View progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) break missingId;
            id = R.id.suggestionLayout;
            View suggestionLayout = ViewBindings.findChildViewById(rootView, id);
            if (suggestionLayout == null) break missingId;
            id = R.id.completedLayout;
            View completedLayout = ViewBindings.findChildViewById(rootView, id);
            if (completedLayout == null) break missingId;
            id = R.id.doneAnimation;
            // The assignment casts the found view to LottieAnimationView. A view of a different
            // class under this id throws ClassCastException here instead of the missing-view
            // error.
            LottieAnimationView doneAnimation = ViewBindings.findChildViewById(rootView, id);
            if (doneAnimation == null) break missingId;
            id = R.id.junkCleanerCard;
            View junkCleanerCard = ViewBindings.findChildViewById(rootView, id);
            if (junkCleanerCard == null) break missingId;
            id = R.id.junkSummaryText;
            TextView junkSummaryText = ViewBindings.findChildViewById(rootView, id);
            if (junkSummaryText == null) break missingId;
            id = R.id.appManagerCard;
            View appManagerCard = ViewBindings.findChildViewById(rootView, id);
            if (appManagerCard == null) break missingId;
            id = R.id.appCountText;
            TextView appCountText = ViewBindings.findChildViewById(rootView, id);
            if (appCountText == null) break missingId;
            id = R.id.duplicateFilesCard;
            View duplicateFilesCard = ViewBindings.findChildViewById(rootView, id);
            if (duplicateFilesCard == null) break missingId;
            id = R.id.duplicateFilesButton;
            View duplicateFilesButton = ViewBindings.findChildViewById(rootView, id);
            if (duplicateFilesButton == null) break missingId;
            id = R.id.badgeText;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) break missingId;
            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) break missingId;
            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) break missingId;
            id = R.id.detailsLayout;
            View detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) break missingId;
            id = R.id.previewSection;
            View previewSection = ViewBindings.findChildViewById(rootView, id);
            if (previewSection == null) break missingId;
            // All four preview items are looked up before any preview image. A layout missing both
            // previewItem4 and previewImage1 therefore reports previewItem4.
            id = R.id.previewItem1;
            View previewItem1 = ViewBindings.findChildViewById(rootView, id);
            if (previewItem1 == null) break missingId;
            id = R.id.previewItem2;
            View previewItem2 = ViewBindings.findChildViewById(rootView, id);
            if (previewItem2 == null) break missingId;
            id = R.id.previewItem3;
            View previewItem3 = ViewBindings.findChildViewById(rootView, id);
            if (previewItem3 == null) break missingId;
            id = R.id.previewItem4;
            View previewItem4 = ViewBindings.findChildViewById(rootView, id);
            if (previewItem4 == null) break missingId;
            id = R.id.previewImage1;
            ImageView previewImage1 = ViewBindings.findChildViewById(rootView, id);
            if (previewImage1 == null) break missingId;
            id = R.id.previewImage2;
            ImageView previewImage2 = ViewBindings.findChildViewById(rootView, id);
            if (previewImage2 == null) break missingId;
            id = R.id.previewImage3;
            ImageView previewImage3 = ViewBindings.findChildViewById(rootView, id);
            if (previewImage3 == null) break missingId;
            id = R.id.previewImage4;
            ImageView previewImage4 = ViewBindings.findChildViewById(rootView, id);
            if (previewImage4 == null) break missingId;
            id = R.id.whatsAppCleanerCard;
            View whatsAppCleanerCard = ViewBindings.findChildViewById(rootView, id);
            if (whatsAppCleanerCard == null) break missingId;
            id = R.id.whatsAppCleanerButton;
            View whatsAppCleanerButton = ViewBindings.findChildViewById(rootView, id);
            if (whatsAppCleanerButton == null) break missingId;
            id = R.id.whatsAppCard;
            View whatsAppCard = ViewBindings.findChildViewById(rootView, id);
            if (whatsAppCard == null) break missingId;
            id = R.id.whatsAppEmptyView;
            View whatsAppEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (whatsAppEmptyView == null) break missingId;
            id = R.id.filesSizeText;
            TextView filesSizeText = ViewBindings.findChildViewById(rootView, id);
            if (filesSizeText == null) break missingId;
            id = R.id.photoSizeText;
            TextView photoSizeText = ViewBindings.findChildViewById(rootView, id);
            if (photoSizeText == null) break missingId;
            id = R.id.videoSizeText;
            TextView videoSizeText = ViewBindings.findChildViewById(rootView, id);
            if (videoSizeText == null) break missingId;
            id = R.id.totalSizeText;
            TextView totalSizeText = ViewBindings.findChildViewById(rootView, id);
            if (totalSizeText == null) break missingId;
            id = R.id.settingsCard;
            View settingsCard = ViewBindings.findChildViewById(rootView, id);
            if (settingsCard == null) break missingId;
            // This is the last lookup; once it passes, every field of the result has been found.
            id = R.id.suggestNativeAdContainer;
            FrameLayout suggestNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (suggestNativeAdContainer == null) break missingId;
            // The cast of rootView happens here, after all lookups, so a missing child is reported
            // before a wrong root type would be.
            return new DashboardResultBinding((ConstraintLayout) rootView, resultHeader, processingLayout, progressLayout, suggestionLayout,
                    completedLayout, doneAnimation, junkCleanerCard, junkSummaryText,
                    appManagerCard, appCountText, duplicateFilesCard, duplicateFilesButton,
                    badgeText, labelText, countText, detailsLayout, previewSection, previewItem1,
                    previewItem2, previewItem3, previewItem4, previewImage1, previewImage2,
                    previewImage3, previewImage4, whatsAppCleanerCard, whatsAppCleanerButton,
                    whatsAppCard, whatsAppEmptyView, filesSizeText, photoSizeText, videoSizeText,
                    totalSizeText, settingsCard, suggestNativeAdContainer);
        }
        // Control reaches this throw only through a break from the block above. getResourceName
        // turns the numeric id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
