/*
 * Holds direct references to the views of the cleaner screen, found once when the binding is built
 * so callers skip repeated lookups. inflate creates the layout detached, attaches it when asked,
 * and hands the root to bind. bind casts the root to LinearLayout and runs the constructor. The
 * constructor builds the toolbar, scan progress, features and duplicate card groups, then resolves
 * the remaining views one id at a time through find. Any id absent from the inflated tree stops
 * construction with a NullPointerException naming that resource, so a layout lacking one view
 * yields no binding at all.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

/**
 * View binding of the WhatsApp cleaner (layout activity_cleaner_locker, with wts_summary). The
 * screen and its handlers name some parts twice, so both names hold the same views: btnClean and
 * cleanButton, checkboxSelectAll and selectAllCheckbox, toolbar and scanHeader, scanProgress and
 * nativeAdLayout, previewContainer and previewLayout, mainContainer and gridLayout, categoryLayout
 * and scanningView (hidden while cleaning), cleaningLayout and resultView (shown while cleaning),
 * featuresLayout and suggestionLayout, scanResultLayout and content (the duplicate photos card).
 */
public final class ActivityCleanerLockerBinding implements ViewBinding {
    /**
     * Kept only to back getRoot; it is the same object bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final Toolbar scanHeader;
    /**
     * The toolbar's title, reachable without going through the group; it is the same TextView as
     * toolbar.titleText and toolbar.headerTitle.
     */
    public final TextView titleText;
    public final ScanProgress scanProgress;
    /**
     * Despite its name, this is a ScanProgress group, not an ad view; its ad slot is
     * nativeAdLayout.adContainer.
     */
    public final ScanProgress nativeAdLayout;
    /**
     * featuresLayout.nativeAdContainer and featuresLayout.countText come from their own ids,
     * separate from the outer nativeAdContainer and from content.countText.
     */
    public final Features featuresLayout;
    public final Features suggestionLayout;
    /**
     * This group is a different thing from featuresLayout.duplicateCard, which is a plain View
     * found by wts_duplicate_card.
     */
    public final DuplicateCard scanResultLayout;
    public final DuplicateCard content;

    /**
     * Fields typed as plain View accept whatever view the layout has under that id; typed fields
     * such as previewPager are checked by the cast where the constructor stores them.
     */
    public final View mainContainer;
    public final View gridLayout;
    public final View previewContainer;
    public final View previewLayout;
    /**
     * The only ViewPager here; the binding finds it but gives it no adapter.
     */
    public final ViewPager previewPager;
    public final View previewBackButton;

    /**
     * Ten fields from ten distinct ids: a card and a button for each of photos, videos, voice
     * notes, music and files.
     */
    public final View photosCard;
    public final View photosButton;
    public final View videosCard;
    public final View videosButton;
    public final View voiceNotesCard;
    public final View voiceNotesButton;
    public final View musicCard;
    public final View musicButton;
    public final View filesCard;
    public final View filesButton;

    public final View categoryLayout;
    public final View scanningView;
    /**
     * A back control separate from toolbar.backButton and previewBackButton; each has its own id.
     */
    public final ImageView categoryBackButton;
    public final TextView categoryTitle;
    public final CheckBox checkboxSelectAll;
    public final CheckBox selectAllCheckbox;
    public final View categoryActionButton;
    /**
     * The binding only finds this RecyclerView, so its adapter and layout manager are left to
     * callers.
     */
    public final RecyclerView categoryRecycler;
    public final Button btnClean;
    public final Button cleanButton;

    public final View cleaningLayout;
    public final View resultView;
    /**
     * Two separate animation views from separate ids; the binding starts neither of them, nor
     * doneAnimation.
     */
    public final LottieAnimationView scanAnimation;
    public final LottieAnimationView loadingAnimation;
    /**
     * Distinct from scanProgress.adContainer and featuresLayout.nativeAdContainer: three ad slots
     * in all, each with its own id.
     */
    public final FrameLayout nativeAdContainer;

    public final View doneLayout;
    public final LottieAnimationView doneAnimation;
    public final TextView doneText;

    /**
     * Each block per file kind has a layout, count and size texts, then a fixed number of numbered
     * slots. Junk and archive have four image frames each, apk three items, selected four items
     * and documents three items.
     */
    public final View junkLayout;
    public final TextView junkCountText;
    public final TextView junkSizeText;
    /**
     * Frames and images pair by number: junkImageFrame2 goes with junkImage2.
     */
    public final View junkImageFrame1;
    public final ImageView junkImage1;
    public final View junkImageFrame2;
    public final ImageView junkImage2;
    public final View junkImageFrame3;
    public final ImageView junkImage3;
    public final View junkImageFrame4;
    public final ImageView junkImage4;
    public final View archiveLayout;
    public final TextView archiveCountText;
    public final TextView archiveSizeText;
    public final View archiveImageFrame1;
    public final ImageView archiveImage1;
    public final View archiveImageFrame2;
    public final ImageView archiveImage2;
    public final View archiveImageFrame3;
    public final ImageView archiveImage3;
    public final View archiveImageFrame4;
    public final ImageView archiveImage4;
    public final View apkLayout;
    public final TextView apkCountText;
    public final TextView apkSizeText;
    /**
     * apk slots carry an icon, a name and a size each, while the selected and document slots below
     * carry only a name and a size.
     */
    public final View apkItem1;
    public final ImageView apkIcon1;
    public final TextView apkName1;
    public final TextView apkSize1;
    public final View apkItem2;
    public final ImageView apkIcon2;
    public final TextView apkName2;
    public final TextView apkSize2;
    public final View apkItem3;
    public final ImageView apkIcon3;
    public final TextView apkName3;
    public final TextView apkSize3;
    /**
     * apkMoreView, selectedMoreView and documentMoreView are each declared after the numbered
     * slots of their block and each comes from its own id.
     */
    public final View apkMoreView;
    public final View selectedLayout;
    public final TextView selectedCountText;
    public final TextView selectedSizeText;
    public final View selectedItem1;
    public final TextView selectedName1;
    public final TextView selectedSize1;
    public final View selectedItem2;
    public final TextView selectedName2;
    public final TextView selectedSize2;
    public final View selectedItem3;
    public final TextView selectedName3;
    public final TextView selectedSize3;
    public final View selectedItem4;
    public final TextView selectedName4;
    public final TextView selectedSize4;
    public final View selectedMoreView;
    public final View documentLayout;
    public final TextView documentCountText;
    public final TextView documentSizeText;
    public final View documentItem1;
    public final TextView documentName1;
    public final TextView documentSize1;
    public final View documentItem2;
    public final TextView documentName2;
    public final TextView documentSize2;
    public final View documentItem3;
    public final TextView documentName3;
    public final TextView documentSize3;
    public final View documentMoreView;
    /**
     * The screen-wide size total, separate from the per-block size texts above.
     */
    public final View totalSizeLayout;
    public final TextView totalSizeText;

    /**
     * Private, so bind is the only way in. Groups are built first, then the single views. find
     * throws at the first missing id, so a failure partway through never hands a partly filled
     * binding to callers.
     */
    private ActivityCleanerLockerBinding(@NonNull LinearLayout root) {
        rootView = root;
        toolbar = new Toolbar(root);
        // Each alias is assigned right after its source, because Java will not compile a read of a
        // final field before it is definitely assigned. Moving an alias above its source breaks
        // the build.
        scanHeader = toolbar;
        // Read from the Toolbar just built rather than found again, so it needs no second lookup.
        titleText = toolbar.titleText;
        // The group constructors search the whole root, not a sub-tree, so their ids must be
        // unique across the layout; findViewById returns the first match it reaches.
        scanProgress = new ScanProgress(root);
        nativeAdLayout = scanProgress;
        featuresLayout = new Features(root);
        suggestionLayout = featuresLayout;
        scanResultLayout = new DuplicateCard(root);
        content = scanResultLayout;

        // Each find searches from root again; that cost is paid once here, and afterwards reading
        // a field is a plain field access.
        mainContainer = find(root, R.id.wts_main_container);
        gridLayout = mainContainer;
        previewContainer = find(root, R.id.wts_preview_container);
        previewLayout = previewContainer;
        previewPager = find(root, R.id.wts_preview_pager);
        previewBackButton = find(root, R.id.wts_preview_back_button);

        photosCard = find(root, R.id.wts_photos_card);
        photosButton = find(root, R.id.wts_photos_button);
        videosCard = find(root, R.id.wts_videos_card);
        videosButton = find(root, R.id.wts_videos_button);
        voiceNotesCard = find(root, R.id.wts_voice_notes_card);
        voiceNotesButton = find(root, R.id.wts_voice_notes_button);
        musicCard = find(root, R.id.wts_music_card);
        musicButton = find(root, R.id.wts_music_button);
        filesCard = find(root, R.id.wts_files_card);
        filesButton = find(root, R.id.wts_files_button);

        categoryLayout = find(root, R.id.wts_category_layout);
        scanningView = categoryLayout;
        categoryBackButton = find(root, R.id.wts_category_back_button);
        categoryTitle = find(root, R.id.wts_category_title);
        checkboxSelectAll = find(root, R.id.wts_checkbox_select_all);
        selectAllCheckbox = checkboxSelectAll;
        categoryActionButton = find(root, R.id.wts_category_action_button);
        categoryRecycler = find(root, R.id.wts_category_recycler);
        btnClean = find(root, R.id.wts_btn_clean);
        cleanButton = btnClean;

        cleaningLayout = find(root, R.id.wts_cleaning_layout);
        resultView = cleaningLayout;
        scanAnimation = find(root, R.id.wts_scan_animation);
        loadingAnimation = find(root, R.id.wts_loading_animation);
        nativeAdContainer = find(root, R.id.wts_native_ad_container);

        doneLayout = find(root, R.id.wts_done_layout);
        doneAnimation = find(root, R.id.wts_done_animation);
        doneText = find(root, R.id.wts_done_text);

        // The blocks are resolved in declaration order, which matters only for which missing id
        // gets reported first.
        junkLayout = find(root, R.id.wts_junk_layout);
        junkCountText = find(root, R.id.wts_junk_count_text);
        junkSizeText = find(root, R.id.wts_junk_size_text);
        junkImageFrame1 = find(root, R.id.wts_junk_image_frame_1);
        junkImage1 = find(root, R.id.wts_junk_image_1);
        junkImageFrame2 = find(root, R.id.wts_junk_image_frame_2);
        junkImage2 = find(root, R.id.wts_junk_image_2);
        junkImageFrame3 = find(root, R.id.wts_junk_image_frame_3);
        junkImage3 = find(root, R.id.wts_junk_image_3);
        junkImageFrame4 = find(root, R.id.wts_junk_image_frame_4);
        junkImage4 = find(root, R.id.wts_junk_image_4);
        archiveLayout = find(root, R.id.wts_archive_layout);
        archiveCountText = find(root, R.id.wts_archive_count_text);
        archiveSizeText = find(root, R.id.wts_archive_size_text);
        archiveImageFrame1 = find(root, R.id.wts_archive_image_frame_1);
        archiveImage1 = find(root, R.id.wts_archive_image_1);
        archiveImageFrame2 = find(root, R.id.wts_archive_image_frame_2);
        archiveImage2 = find(root, R.id.wts_archive_image_2);
        archiveImageFrame3 = find(root, R.id.wts_archive_image_frame_3);
        archiveImage3 = find(root, R.id.wts_archive_image_3);
        archiveImageFrame4 = find(root, R.id.wts_archive_image_frame_4);
        archiveImage4 = find(root, R.id.wts_archive_image_4);
        apkLayout = find(root, R.id.wts_apk_layout);
        apkCountText = find(root, R.id.wts_apk_count_text);
        apkSizeText = find(root, R.id.wts_apk_size_text);
        apkItem1 = find(root, R.id.wts_apk_item_1);
        apkIcon1 = find(root, R.id.wts_apk_icon_1);
        apkName1 = find(root, R.id.wts_apk_name_1);
        apkSize1 = find(root, R.id.wts_apk_size_1);
        apkItem2 = find(root, R.id.wts_apk_item_2);
        apkIcon2 = find(root, R.id.wts_apk_icon_2);
        apkName2 = find(root, R.id.wts_apk_name_2);
        apkSize2 = find(root, R.id.wts_apk_size_2);
        apkItem3 = find(root, R.id.wts_apk_item_3);
        apkIcon3 = find(root, R.id.wts_apk_icon_3);
        apkName3 = find(root, R.id.wts_apk_name_3);
        apkSize3 = find(root, R.id.wts_apk_size_3);
        apkMoreView = find(root, R.id.wts_apk_more_view);
        selectedLayout = find(root, R.id.wts_selected_layout);
        selectedCountText = find(root, R.id.wts_selected_count_text);
        selectedSizeText = find(root, R.id.wts_selected_size_text);
        selectedItem1 = find(root, R.id.wts_selected_item_1);
        selectedName1 = find(root, R.id.wts_selected_name_1);
        selectedSize1 = find(root, R.id.wts_selected_size_1);
        selectedItem2 = find(root, R.id.wts_selected_item_2);
        selectedName2 = find(root, R.id.wts_selected_name_2);
        selectedSize2 = find(root, R.id.wts_selected_size_2);
        selectedItem3 = find(root, R.id.wts_selected_item_3);
        selectedName3 = find(root, R.id.wts_selected_name_3);
        selectedSize3 = find(root, R.id.wts_selected_size_3);
        selectedItem4 = find(root, R.id.wts_selected_item_4);
        selectedName4 = find(root, R.id.wts_selected_name_4);
        selectedSize4 = find(root, R.id.wts_selected_size_4);
        selectedMoreView = find(root, R.id.wts_selected_more_view);
        documentLayout = find(root, R.id.wts_document_layout);
        documentCountText = find(root, R.id.wts_document_count_text);
        documentSizeText = find(root, R.id.wts_document_size_text);
        documentItem1 = find(root, R.id.wts_document_item_1);
        documentName1 = find(root, R.id.wts_document_name_1);
        documentSize1 = find(root, R.id.wts_document_size_1);
        documentItem2 = find(root, R.id.wts_document_item_2);
        documentName2 = find(root, R.id.wts_document_name_2);
        documentSize2 = find(root, R.id.wts_document_size_2);
        documentItem3 = find(root, R.id.wts_document_item_3);
        documentName3 = find(root, R.id.wts_document_name_3);
        documentSize3 = find(root, R.id.wts_document_size_3);
        documentMoreView = find(root, R.id.wts_document_more_view);
        totalSizeLayout = find(root, R.id.wts_total_size_layout);
        totalSizeText = find(root, R.id.wts_total_size_text);
    }

    /**
     * Returns the stored root unchanged; the LinearLayout return type lets callers use it without
     * a cast.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the root's own layout_ attributes
     * are dropped, and whoever adds the root later supplies its params.
     */
    @NonNull
    public static ActivityCleanerLockerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCleanerLockerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to build matching LayoutParams. Attaching is left to the next
        // step so that the inflated root, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.activity_cleaner_locker, parent, false);
        // attachToParent with a null parent attaches nothing and returns a detached binding
        // without error.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCleanerLockerBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException before any view is looked
        // up.
        return new ActivityCleanerLockerBinding((LinearLayout) rootView);
    }

    /** A missing view throws with its resource name. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // findViewById also matches root itself and returns the first match of its depth-first
        // search.
        View view = root.findViewById(id);
        if (view == null) {
            // The message carries the resource name in the form package:id/entry, so the missing
            // view can be located in the layout.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The cast is unchecked here; the real type check happens where the caller stores the
        // result, so a wrong type fails at that field's assignment with ClassCastException.
        return (T) view;
    }

    /** The toolbar; the cleaning state calls it the scan header. */
    public static final class Toolbar {
        /**
         * Each pair of names holds one view: headerLayout is toolbarLayout, headerIcon is
         * backButton, headerTitle is titleText; menuButton has no second name.
         */
        public final ConstraintLayout toolbarLayout;
        public final ConstraintLayout headerLayout;
        public final ImageView backButton;
        public final ImageView headerIcon;
        public final TextView titleText;
        public final TextView headerTitle;
        public final ImageView menuButton;

        /**
         * Package-private, so only the outer binding builds it, passing the whole layout root to
         * search.
         */
        Toolbar(View root) {
            toolbarLayout = find(root, R.id.wts_toolbar_layout);
            headerLayout = toolbarLayout;
            backButton = find(root, R.id.wts_back_button);
            headerIcon = backButton;
            titleText = find(root, R.id.wts_title_text);
            headerTitle = titleText;
            menuButton = find(root, R.id.wts_menu_button);
        }
    }

    /** The scan progress that covers the screen until the scan ends, with its native ad slot. */
    public static final class ScanProgress {
        /**
         * container is the group's own view, but the animation, text and ad slot are found from
         * the whole root, not from inside container.
         */
        public final View container;
        public final LottieAnimationView progressAnimation;
        public final TextView progressText;
        public final FrameLayout adContainer;
        /**
         * adFrame and adContainer are one FrameLayout.
         */
        public final FrameLayout adFrame;

        ScanProgress(View root) {
            container = find(root, R.id.wts_scan_progress);
            progressAnimation = find(root, R.id.wts_progress_animation);
            progressText = find(root, R.id.wts_progress_text);
            adContainer = find(root, R.id.wts_scan_ad_container);
            adFrame = adContainer;
        }
    }

    /** The done state's links to the other tools, with the suggestion native ad and count text. */
    public static final class Features {
        /**
         * Card fields are plain Views; duplicate and WhatsApp each also have a separate button,
         * and WhatsApp a container, all from distinct ids.
         */
        public final View batteryCard;
        public final View junkCard;
        public final View appManagerCard;
        public final View duplicateCard;
        public final View duplicateButton;
        public final View whatsAppCard;
        public final View whatsAppButton;
        public final View whatsAppContainer;
        /**
         * Found by wts_suggest_native_ad, a different id from the outer binding's
         * nativeAdContainer.
         */
        public final FrameLayout nativeAdContainer;
        public final TextView countText;

        Features(View root) {
            batteryCard = find(root, R.id.wts_battery_card);
            junkCard = find(root, R.id.wts_junk_card);
            appManagerCard = find(root, R.id.wts_app_manager_card);
            duplicateCard = find(root, R.id.wts_duplicate_card);
            duplicateButton = find(root, R.id.wts_duplicate_button);
            whatsAppCard = find(root, R.id.wts_whats_app_card);
            whatsAppButton = find(root, R.id.wts_whats_app_button);
            whatsAppContainer = find(root, R.id.wts_whats_app_container);
            nativeAdContainer = find(root, R.id.wts_suggest_native_ad);
            countText = find(root, R.id.wts_count_text);
        }
    }

    /** The duplicate photos card of the done state: count badge, label and up to four previews. */
    public static final class DuplicateCard {
        /**
         * Preview slots are numbered from 0 here, unlike the slots of the outer binding, which
         * start at 1; item2 pairs with image2.
         */
        public final TextView badgeText;
        public final TextView labelText;
        /**
         * Comes from wts_duplicate_count_text, not the wts_count_text used by Features.
         */
        public final TextView countText;
        public final View detailsLayout;
        public final View previewGroup;
        public final View item0;
        public final View item1;
        public final View item2;
        public final View item3;
        public final ImageView image0;
        public final ImageView image1;
        public final ImageView image2;
        public final ImageView image3;

        DuplicateCard(View root) {
            badgeText = find(root, R.id.wts_badge_text);
            labelText = find(root, R.id.wts_label_text);
            countText = find(root, R.id.wts_duplicate_count_text);
            detailsLayout = find(root, R.id.wts_details_layout);
            previewGroup = find(root, R.id.wts_preview_group);
            item0 = find(root, R.id.wts_item_0);
            item1 = find(root, R.id.wts_item_1);
            item2 = find(root, R.id.wts_item_2);
            item3 = find(root, R.id.wts_item_3);
            image0 = find(root, R.id.wts_image_0);
            image1 = find(root, R.id.wts_image_1);
            image2 = find(root, R.id.wts_image_2);
            image3 = find(root, R.id.wts_image_3);
        }
    }
}
