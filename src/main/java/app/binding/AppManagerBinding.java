/*
 * Inflates the app manager layout and looks up each of its views by id, all in one constructor, so
 * a binding only exists once every required view has been found; the first missing one throws a
 * NullPointerException that names its id. Many fields are not separate views but a second
 * reference to a view already found, so a change made through one name shows under all of them.
 * The nested holders group these same views. NavMenu finds its own views inside the result page,
 * and Content and ScanResultLayout copy references out of NavMenu. This means the constructor must
 * build the parts that others take before those others.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.utils.PulsAnimLayout;

/**
 * Binding of the app manager (R.layout.activity_app_manager). The screen's helpers reach some views
 * under other names, which are set from the same views:
 * - the scan progress: loadingGroup is loadingAnimation, header.loadingIndicator and
 *   appsInfo.scanningLayout; progressView is progressAnimation; percentText is progressText,
 *   sizeText and appsInfo.scanningText;
 * - the status area is statusContainer; the uninstall progress is progressContainer;
 * - the list: contentLayout is doneGroup and header.listContainer; appsRecyclerView is
 *   listLayout.listView and contentLayout.listView; emptyLayout is emptyView, header.emptyState,
 *   listLayout.emptyLayout and contentLayout.emptyView; appCountText is appsCountText;
 *   selectAllLayout is selectAllBar; uninstallCard is uninstallButton and
 *   bottomBar; actionBar is also searchBar, filterBar, sortBar and tabBar, since this screen has
 *   no separate search, filter, sort or tab bars;
 * - the waiting overlay: loadingLayout is overlay; scanAdContainer is adContainer;
 * - the result page: navMenu, whose parts content, scanResultLayout and appsInfo.infoText name
 *   again.
 */
public final class AppManagerBinding implements ViewBinding {
    /**
     * The inflated layout's top view; every top-level lookup searches below it, and getRoot
     * returns it.
     */
    public final View root;
    /**
     * Bound from the view found as am_toolbar, so a missing toolbar throws in find before
     * BackToolbarBinding.bind runs.
     */
    public final BackToolbarBinding toolbar;
    public final View headerLayout;

    public final View statusContainer;
    public final LottieAnimationView scanAnimation;
    /**
     * loadingGroup and loadingAnimation end up as one PulsAnimLayout object, which Header and
     * AppsInfo also hold.
     */
    public final PulsAnimLayout loadingGroup;
    public final PulsAnimLayout loadingAnimation;
    public final LottieAnimationView progressView;
    public final LottieAnimationView progressAnimation;
    public final TextView percentText;
    public final TextView progressText;
    public final TextView sizeText;
    public final View progressContainer;
    public final TextView progressTitleText;
    public final TextView currentCountText;
    public final TextView separatorText;
    public final TextView totalCountText;
    public final TextView progressCountText;
    public final TextView uninstalledCountText;
    public final FrameLayout scanAdContainer;
    public final FrameLayout adContainer;

    /**
     * A holder rather than a view: only its root is shown or hidden, through its visibility
     * methods.
     */
    public final ContentLayout contentLayout;
    public final View doneGroup;
    public final View actionBar;
    public final View searchBar;
    public final View filterBar;
    public final View sortBar;
    public final View tabBar;
    public final TextView appCountText;
    public final TextView appsCountText;
    public final View selectAllLayout;
    public final View selectAllBar;
    public final TextView selectedCountText;
    public final CheckBox selectAllCheckBox;
    public final ListLayout listLayout;
    public final RecyclerView appsRecyclerView;
    public final View emptyLayout;
    public final View emptyView;
    public final LottieAnimationView emptyAnimation;
    public final TextView emptyTitle;
    public final TextView emptyMessage;
    public final FrameLayout listAdContainer;
    /**
     * The same card is also held as uninstallButton and bottomBar, which are typed only as View.
     */
    public final CardView uninstallCard;
    public final View uninstallButton;
    public final View bottomBar;
    public final View uninstallLayout;
    public final LottieAnimationView uninstallAnimation;
    public final TextView uninstallText;

    /**
     * The result page, whose views are searched for inside its own root rather than under the
     * screen's root.
     */
    public final NavMenu navMenu;
    public final LottieAnimationView resultAnimation;
    public final Content content;
    public final ScanResultLayout scanResultLayout;

    public final View loadingLayout;
    public final View overlay;
    public final LottieAnimationView loadingView;

    public final Header header;
    public final AppsInfo appsInfo;

    /**
     * The order of steps matters. Each holder below takes views that are assigned earlier, and the
     * alias fields copy a reference that must already be set.
     */
    private AppManagerBinding(View root) {
        this.root = root;
        // BackToolbarBinding reads its own views out of the toolbar view found here.
        toolbar = BackToolbarBinding.bind(find(root, R.id.am_toolbar));
        headerLayout = find(root, R.id.am_header_layout);

        statusContainer = find(root, R.id.am_status_container);
        scanAnimation = find(root, R.id.am_scan_animation);
        loadingGroup = find(root, R.id.am_loading_group);
        // This is a copy of the reference, not a second lookup. Hiding loadingAnimation therefore
        // hides loadingGroup too.
        loadingAnimation = loadingGroup;
        progressView = find(root, R.id.am_progress_view);
        progressAnimation = progressView;
        percentText = find(root, R.id.am_percent_text);
        progressText = percentText;
        sizeText = percentText;
        progressContainer = find(root, R.id.am_progress_container);
        progressTitleText = find(root, R.id.am_progress_title_text);
        currentCountText = find(root, R.id.am_current_count_text);
        separatorText = find(root, R.id.am_separator_text);
        totalCountText = find(root, R.id.am_total_count_text);
        progressCountText = find(root, R.id.am_progress_count_text);
        uninstalledCountText = find(root, R.id.am_uninstalled_count_text);
        scanAdContainer = find(root, R.id.am_scan_ad_container);
        adContainer = scanAdContainer;

        // The list and the empty state are found before the two list holders, because both holders
        // take these objects.
        appsRecyclerView = find(root, R.id.am_apps_recycler_view);
        emptyLayout = find(root, R.id.am_empty_layout);
        emptyView = emptyLayout;
        emptyAnimation = find(root, R.id.am_empty_animation);
        emptyTitle = find(root, R.id.am_empty_title);
        emptyMessage = find(root, R.id.am_empty_message);
        // The holder's root is am_content_layout, and its list and empty views are the same
        // objects as appsRecyclerView and emptyLayout. doneGroup then copies that root.
        contentLayout = new ContentLayout(find(root, R.id.am_content_layout), appsRecyclerView, emptyLayout);
        doneGroup = contentLayout.root;
        actionBar = find(root, R.id.am_action_bar);
        // The four bar names all point at the one action bar view, so showing or hiding any of
        // them changes the other three.
        searchBar = actionBar;
        filterBar = actionBar;
        sortBar = actionBar;
        tabBar = actionBar;
        appCountText = find(root, R.id.am_app_count_text);
        appsCountText = appCountText;
        selectAllLayout = find(root, R.id.am_select_all_layout);
        selectAllBar = selectAllLayout;
        selectedCountText = find(root, R.id.am_selected_count_text);
        selectAllCheckBox = find(root, R.id.am_select_all_check_box);
        // ListLayout shares one RecyclerView and one empty view with contentLayout; an adapter set
        // through either reaches the same list.
        listLayout = new ListLayout(find(root, R.id.am_list_layout), appsRecyclerView, emptyLayout);
        listAdContainer = find(root, R.id.am_list_ad_container);
        uninstallCard = find(root, R.id.am_uninstall_card);
        uninstallButton = uninstallCard;
        bottomBar = uninstallCard;
        uninstallLayout = find(root, R.id.am_uninstall_layout);
        uninstallAnimation = find(root, R.id.am_uninstall_animation);
        uninstallText = find(root, R.id.am_uninstall_text);

        // NavMenu's lookups run inside the am_nav_menu view, so its ids must sit below that view.
        // If any of them is missing, the whole binding fails.
        navMenu = new NavMenu(find(root, R.id.am_nav_menu));
        // This is read only after navMenu exists, since it is NavMenu's own result animation.
        resultAnimation = navMenu.resultAnimation;
        // Content and ScanResultLayout perform no lookups of their own; they only copy fields from
        // the finished navMenu.
        content = new Content(navMenu);
        scanResultLayout = new ScanResultLayout(navMenu);

        loadingLayout = find(root, R.id.am_loading_layout);
        overlay = loadingLayout;
        loadingView = find(root, R.id.am_loading_view);

        // Built last: it needs emptyLayout, the content layout's root and loadingGroup to be
        // assigned already.
        header = new Header(emptyLayout, contentLayout.root, loadingGroup);
        // infoText comes from the result page, while scanningLayout and scanningText are
        // loadingGroup and percentText again.
        appsInfo = new AppsInfo(navMenu.appsInfoText, loadingGroup, percentText);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The binding itself, for the uninstall dialog (TypedHolder kind 21), which reads it as binding(). */
    public AppManagerBinding invoke() {
        return this;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached.
     */
    public static AppManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppManagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached; when parent is given, its layout params are
        // still applied to the root.
        View root = inflater.inflate(R.layout.activity_app_manager, parent, false);
        if (attachToParent) {
            // This only runs when attachToParent is true, and then parent must not be null.
            parent.addView(root);
        }
        // Every view lookup happens in here, so a layout that lacks any required id throws at this
        // point.
        return bind(root);
    }

    public static AppManagerBinding bind(View rootView) {
        return new AppManagerBinding(rootView);
    }

    /**
     * T is taken from the caller's target type. A view of the wrong class therefore throws
     * ClassCastException at the caller's assignment, not inside this method.
     */
    private static <T extends View> T find(View root, int id) {
        // This searches only below root, and root itself never matches the id.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives the id's full resource name, in the form package:id/entry, so
            // the message names the exact missing id.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /** The list with its empty state; its visibility is the list container's. */
    public static final class ContentLayout {
        public final View root;
        public final RecyclerView listView;
        public final View emptyView;

        ContentLayout(View root, RecyclerView listView, View emptyView) {
            this.root = root;
            this.listView = listView;
            this.emptyView = emptyView;
        }

        /**
         * This reports only the container's own visibility; the list and empty view keep theirs.
         */
        public int getVisibility() {
            return root.getVisibility();
        }

        /**
         * Sets visibility on the container only; listView and emptyView are left as they are.
         */
        public void setVisibility(int visibility) {
            root.setVisibility(visibility);
        }
    }

    /** The frame that holds the list and its empty state. */
    public static final class ListLayout {
        public final View root;
        public final RecyclerView listView;
        public final View emptyLayout;

        /**
         * Its listView and emptyLayout are the same objects that ContentLayout holds.
         */
        ListLayout(View root, RecyclerView listView, View emptyLayout) {
            this.root = root;
            this.listView = listView;
            this.emptyLayout = emptyLayout;
        }
    }

    /** The empty state, the list container and the scan progress. */
    public static final class Header {
        public final View emptyState;
        public final View listContainer;
        public final View loadingIndicator;

        /**
         * The three views are passed in already found; Header performs no lookup itself.
         */
        Header(View emptyState, View listContainer, View loadingIndicator) {
            this.emptyState = emptyState;
            this.listContainer = listContainer;
            this.loadingIndicator = loadingIndicator;
        }
    }

    /** The result page's count of installed apps, and the scan progress. */
    public static final class AppsInfo {
        public final TextView infoText;
        public final View scanningLayout;
        public final TextView scanningText;

        /**
         * infoText is the result page's apps count text; the other two views are scan progress
         * views from the main screen.
         */
        AppsInfo(TextView infoText, View scanningLayout, TextView scanningText) {
            this.infoText = infoText;
            this.scanningLayout = scanningLayout;
            this.scanningText = scanningText;
        }
    }

    /** The result page (R.layout.app_manager_result): the result and the links to the other tools. */
    public static final class NavMenu {
        public final View root;
        public final LottieAnimationView resultAnimation;
        public final TextView resultMessageText;
        public final View appsCard;
        public final TextView appsInfoText;
        public final View featureLayout;
        public final LottieAnimationView featureAnimation;
        public final View settingsButton;
        public final View suggestionTitle;
        public final View junkCleanerButton;
        public final TextView junkSummaryText;
        public final View batteryButton;
        public final View appManagerCard;
        public final View appManagerDivider;
        public final View appManagerButton;
        public final View duplicateFilesLayout;
        public final TextView duplicateLabelText;
        public final TextView duplicateCountText;
        public final TextView duplicateBadgeText;
        public final View duplicatePreviews;
        /**
         * The four preview images in order, so index 0 is am_duplicate_preview_1 and index 3 is
         * am_duplicate_preview_4.
         */
        public final ImageView[] duplicatePreviewImages;
        public final View duplicateFilesButton;
        public final View whatsAppCleanerLayout;
        public final View whatsAppCleanerButton;
        public final TextView whatsAppTotalSizeText;
        public final TextView whatsAppFilesSizeText;
        public final TextView whatsAppPhotoSizeText;
        public final TextView whatsAppVideoSizeText;
        public final View whatsAppEmptyView;
        public final View adLayout;
        public final FrameLayout bottomAdContainer;

        /**
         * Every lookup here uses the result page's root, and the first missing id throws, which
         * stops the whole binding.
         */
        NavMenu(View root) {
            this.root = root;
            resultAnimation = find(root, R.id.am_result_animation);
            resultMessageText = find(root, R.id.am_result_message_text);
            appsCard = find(root, R.id.am_apps_card);
            appsInfoText = find(root, R.id.am_apps_info_text);
            featureLayout = find(root, R.id.am_feature_layout);
            featureAnimation = find(root, R.id.am_feature_animation);
            settingsButton = find(root, R.id.am_settings_button);
            suggestionTitle = find(root, R.id.am_suggestion_title);
            junkCleanerButton = find(root, R.id.am_junk_cleaner_button);
            junkSummaryText = find(root, R.id.am_junk_summary_text);
            batteryButton = find(root, R.id.am_battery_button);
            appManagerCard = find(root, R.id.am_app_manager_card);
            appManagerDivider = find(root, R.id.am_app_manager_divider);
            appManagerButton = find(root, R.id.am_app_manager_button);
            duplicateFilesLayout = find(root, R.id.am_duplicate_files_layout);
            duplicateLabelText = find(root, R.id.am_duplicate_label_text);
            duplicateCountText = find(root, R.id.am_duplicate_count_text);
            duplicateBadgeText = find(root, R.id.am_duplicate_badge_text);
            duplicatePreviews = find(root, R.id.am_duplicate_previews);
            duplicatePreviewImages = new ImageView[] {
                    find(root, R.id.am_duplicate_preview_1), find(root, R.id.am_duplicate_preview_2),
                    find(root, R.id.am_duplicate_preview_3), find(root, R.id.am_duplicate_preview_4)};
            duplicateFilesButton = find(root, R.id.am_duplicate_files_button);
            whatsAppCleanerLayout = find(root, R.id.am_whatsapp_cleaner_layout);
            whatsAppCleanerButton = find(root, R.id.am_whatsapp_cleaner_button);
            whatsAppTotalSizeText = find(root, R.id.am_whatsapp_total_size_text);
            whatsAppFilesSizeText = find(root, R.id.am_whatsapp_files_size_text);
            whatsAppPhotoSizeText = find(root, R.id.am_whatsapp_photo_size_text);
            whatsAppVideoSizeText = find(root, R.id.am_whatsapp_video_size_text);
            whatsAppEmptyView = find(root, R.id.am_whatsapp_empty_view);
            adLayout = find(root, R.id.am_ad_layout);
            bottomAdContainer = find(root, R.id.am_bottom_ad_container);
        }
    }

    /** The result page under the names of its suggestion part. */
    public static final class Content {
        public final View suggestionsLayout;
        public final LottieAnimationView headerAnimation;
        public final View suggestionTitle;
        public final TextView junkSummaryText;
        public final View appsCard;
        public final View whatsAppCard;
        public final View whatsAppEmptyView;
        public final TextView totalSizeText;
        public final TextView filesSizeText;
        public final TextView photoSizeText;
        public final TextView videoSizeText;
        public final FrameLayout nativeAdContainer;

        /**
         * Copies references from an already built NavMenu. suggestionsLayout is the whole result
         * page, not a smaller part of it.
         */
        Content(NavMenu navMenu) {
            suggestionsLayout = navMenu.root;
            headerAnimation = navMenu.resultAnimation;
            suggestionTitle = navMenu.suggestionTitle;
            junkSummaryText = navMenu.junkSummaryText;
            appsCard = navMenu.appsCard;
            whatsAppCard = navMenu.whatsAppCleanerLayout;
            whatsAppEmptyView = navMenu.whatsAppEmptyView;
            totalSizeText = navMenu.whatsAppTotalSizeText;
            filesSizeText = navMenu.whatsAppFilesSizeText;
            photoSizeText = navMenu.whatsAppPhotoSizeText;
            videoSizeText = navMenu.whatsAppVideoSizeText;
            nativeAdContainer = navMenu.bottomAdContainer;
        }
    }

    /** The result page's duplicate photos card: its count, label, badge and open button. */
    public static final class ScanResultLayout {
        public final TextView badgeText;
        public final TextView labelText;
        public final TextView countText;
        public final View detailsButton;

        /**
         * The same four duplicate-card views as NavMenu holds, under shorter names.
         */
        ScanResultLayout(NavMenu navMenu) {
            badgeText = navMenu.duplicateBadgeText;
            labelText = navMenu.duplicateLabelText;
            countText = navMenu.duplicateCountText;
            detailsButton = navMenu.duplicateFilesButton;
        }
    }
}
