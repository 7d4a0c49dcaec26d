/*
 * Resolves the views of a junk-clean result and suggestion screen into typed fields, given a root
 * that is already inflated. bind hands the root to the constructor, which looks up each field's
 * view with find in declaration order. The first id that is not present aborts construction with a
 * NullPointerException, so a holder that is returned has every field filled. The root can be any
 * View; it is kept as suggestionLayout and returned by getRoot.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

/**
 * Holder for the junk cleaner's suggestion screen (R.layout.junk_suggestion): the result of a
 * clean and the cards that lead to the other tools.
 */
public final class SuggestionLayoutBinding implements ViewBinding {
    /**
     * The root itself, stored without a lookup, so getRoot returns exactly the view passed to
     * bind.
     */
    @NonNull
    public final View suggestionLayout;
    @NonNull
    public final View resultContent;
    @NonNull
    public final View resultFooter;
    @NonNull
    public final LottieAnimationView doneAnimation;
    @NonNull
    public final TextView cleanedSizeText;
    @NonNull
    public final TextView junkText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final View adCard;
    @NonNull
    public final FrameLayout nativeAdContainer;
    @NonNull
    public final View suggestionContent;
    @NonNull
    public final View animationContainer;
    @NonNull
    public final LottieAnimationView suggestionAnimation;
    @NonNull
    public final View junkFilesButton;
    @NonNull
    public final View junkFilesAdButton;
    @NonNull
    public final TextView duplicateBadgeText;
    @NonNull
    public final TextView duplicateLabelText;
    @NonNull
    public final TextView duplicateCountText;
    @NonNull
    public final View previewGroup;
    /**
     * Four preview slots. Each pairs an item view with an ImageView, and the index suffix matches
     * across field names and ids, e.g. item2 and image2 come from junk_preview_item2 and
     * junk_preview_image2.
     */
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
    @NonNull
    public final View batteryManagerButton;
    @NonNull
    public final View appManagerButton;
    @NonNull
    public final View whatsAppCleanerButton;
    @NonNull
    public final View whatsAppCompressorButton;
    @NonNull
    public final View whatsAppLayout;
    @NonNull
    public final View whatsAppEmptyLayout;
    @NonNull
    public final TextView whatsAppFilesText;
    @NonNull
    public final TextView whatsAppPhotosText;
    @NonNull
    public final TextView whatsAppVideosText;
    @NonNull
    public final TextView whatsAppTotalText;
    @NonNull
    public final View settingsButton;
    @NonNull
    public final View backButton;

    /**
     * Each find call searches the subtree of root by id, and the lookups run in the order below,
     * so when several ids are absent the exception names the earliest one.
     */
    private SuggestionLayoutBinding(@NonNull View root) {
        suggestionLayout = root;
        resultContent = find(root, R.id.junk_result_content);
        resultFooter = find(root, R.id.junk_result_footer);
        doneAnimation = find(root, R.id.junk_done_animation);
        cleanedSizeText = find(root, R.id.junk_cleaned_size_text);
        junkText = find(root, R.id.junk_cleaned_text);
        countText = find(root, R.id.junk_apps_count_text);
        adCard = find(root, R.id.junk_suggest_ad_card);
        nativeAdContainer = find(root, R.id.junk_suggest_native_ad);
        suggestionContent = find(root, R.id.junk_suggestion_content);
        animationContainer = find(root, R.id.junk_suggest_animation_container);
        suggestionAnimation = find(root, R.id.junk_suggest_animation);
        // junkFilesButton is bound to the duplicates id and junkFilesAdButton to the duplicates
        // open id. The field names differ from the ids, so search by id when tracing a view.
        junkFilesButton = find(root, R.id.junk_suggest_duplicates);
        junkFilesAdButton = find(root, R.id.junk_suggest_duplicates_open);
        duplicateBadgeText = find(root, R.id.junk_duplicate_badge);
        duplicateLabelText = find(root, R.id.junk_duplicate_label);
        duplicateCountText = find(root, R.id.junk_duplicate_count);
        previewGroup = find(root, R.id.junk_preview_group);
        item0 = find(root, R.id.junk_preview_item0);
        item1 = find(root, R.id.junk_preview_item1);
        item2 = find(root, R.id.junk_preview_item2);
        item3 = find(root, R.id.junk_preview_item3);
        image0 = find(root, R.id.junk_preview_image0);
        image1 = find(root, R.id.junk_preview_image1);
        image2 = find(root, R.id.junk_preview_image2);
        image3 = find(root, R.id.junk_preview_image3);
        batteryManagerButton = find(root, R.id.junk_suggest_battery);
        appManagerButton = find(root, R.id.junk_suggest_app_manager);
        whatsAppCleanerButton = find(root, R.id.junk_suggest_whatsapp);
        whatsAppCompressorButton = find(root, R.id.junk_suggest_whatsapp_media);
        whatsAppLayout = find(root, R.id.junk_whatsapp_layout);
        whatsAppEmptyLayout = find(root, R.id.junk_whatsapp_empty);
        whatsAppFilesText = find(root, R.id.junk_whatsapp_files);
        whatsAppPhotosText = find(root, R.id.junk_whatsapp_photos);
        whatsAppVideosText = find(root, R.id.junk_whatsapp_videos);
        whatsAppTotalText = find(root, R.id.junk_whatsapp_total);
        settingsButton = find(root, R.id.junk_suggest_settings);
        backButton = find(root, R.id.junk_suggest_back);
    }

    @NonNull
    @Override
    public View getRoot() {
        return suggestionLayout;
    }

    @NonNull
    public static SuggestionLayoutBinding bind(@NonNull View rootView) {
        // Does no lookups of its own. Any failure happens inside the constructor, so no partly
        // filled holder escapes.
        return new SuggestionLayoutBinding(rootView);
    }

    /** A missing view throws with its resource name. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // findViewById also matches root itself, not only its descendants, so a root carrying one
        // of these ids would be returned for it.
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The cast is unchecked because of erasure. A view of the wrong type passes here and fails
        // with ClassCastException at the field assignment in the constructor.
        return (T) view;
    }
}
