/*
 * Holds direct references to the views of the battery dashboard layout, so callers reach them
 * through fields instead of repeated lookups. The static bind method finds each required child of
 * an inflated root and stops at the first one that is missing, throwing with its resource name.
 * When all are present, it wraps some of them in the sub-bindings ImageGroupDao,
 * DashboardResultBinding and LanguageBinding and passes everything to the constructor. The fields
 * have generic layout names, and the getters map the screen's own names onto them, sometimes
 * several getters onto one field. Every field is final, so a binding stays tied to the one view
 * tree it was built from.
 */
package app.binding;

import language.LanguageBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.duplicates.ImageGroupDao;

import com.github.mikephil.charting.charts.LineChart;

import items.ItemAdapter;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

import ui.RootBinding;

/**
 * Implements RootBinding with rootLayout as the root. Apart from the public final view references
 * it keeps no state.
 */
public final class DashboardBinding implements RootBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout actionLayout;
    public final ConstraintLayout topLayout;
    public final RecyclerView recyclerView;
    public final ItemAdapter pagerHolder;
    public final AppCompatImageView avatarImage;
    /**
     * Five fields share the ImageGroupDao type: footerPanel, headerPanel, badgePanel, sidePanel
     * and locationLayout. bind fills each from a different included view, so only their position
     * in the constructor keeps them apart.
     */
    public final ImageGroupDao footerPanel;
    public final CardView summaryCard;
    public final LineChart lineChart;
    /**
     * bind fills this from the view under R.id.resultLayout. getResultLayout, getContent,
     * getScanResultLayout and getPreviewLayout all return it.
     */
    public final DashboardResultBinding emptyState;
    public final ImageView iconImage;
    /**
     * Filled from R.id.nativeAdContainer, while overlayFrame gets R.id.fragment_container. Both
     * are FrameLayouts, so swapping them in the constructor would still compile.
     */
    public final FrameLayout contentFrame;
    public final FrameLayout overlayFrame;
    public final ImageGroupDao headerPanel;
    public final LanguageBinding spinnerHost;
    public final ImageGroupDao badgePanel;
    public final ProgressBar loadingBar;
    public final ConstraintLayout emptyLayout;
    public final TextView titleText;
    public final ProgressBar syncBar;
    public final View divider;
    public final ImageGroupDao sidePanel;
    public final TextView subtitleText;
    public final ConstraintLayout bottomLayout;
    public final LinearLayoutCompat buttonRow;
    public final FrameLayout progressFrame;
    public final ImageGroupDao locationLayout;
    public final View durationSelector;

    /**
     * Stores each argument in the field of the same name with no checks, so null is accepted.
     * There are twenty-eight positional parameters with repeated types: five ConstraintLayouts,
     * five ImageGroupDaos and three FrameLayouts. A shifted argument still compiles and only shows
     * up at run time as the wrong view.
     */
    public DashboardBinding(
            final ConstraintLayout rootLayout,
            final ConstraintLayout actionLayout,
            final ConstraintLayout topLayout,
            final RecyclerView recyclerView,
            final ItemAdapter pagerHolder,
            final AppCompatImageView avatarImage,
            final ImageGroupDao footerPanel,
            final CardView summaryCard,
            final LineChart lineChart,
            final DashboardResultBinding emptyState,
            final ImageView iconImage,
            final FrameLayout contentFrame,
            final FrameLayout overlayFrame,
            final ImageGroupDao headerPanel,
            final LanguageBinding spinnerHost,
            final ImageGroupDao badgePanel,
            final ProgressBar loadingBar,
            final ConstraintLayout emptyLayout,
            final TextView titleText,
            final ProgressBar syncBar,
            final View divider,
            final ImageGroupDao sidePanel,
            final TextView subtitleText,
            final ConstraintLayout bottomLayout,
            final LinearLayoutCompat buttonRow,
            final FrameLayout progressFrame,
            final ImageGroupDao locationLayout,
            final View durationSelector
    ) {
        this.rootLayout = rootLayout;
        this.actionLayout = actionLayout;
        this.topLayout = topLayout;
        this.recyclerView = recyclerView;
        this.pagerHolder = pagerHolder;
        this.avatarImage = avatarImage;
        this.footerPanel = footerPanel;
        this.summaryCard = summaryCard;
        this.lineChart = lineChart;
        this.emptyState = emptyState;
        this.iconImage = iconImage;
        this.contentFrame = contentFrame;
        this.overlayFrame = overlayFrame;
        this.headerPanel = headerPanel;
        this.spinnerHost = spinnerHost;
        this.badgePanel = badgePanel;
        this.loadingBar = loadingBar;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
        this.syncBar = syncBar;
        this.divider = divider;
        this.sidePanel = sidePanel;
        this.subtitleText = subtitleText;
        this.bottomLayout = bottomLayout;
        this.buttonRow = buttonRow;
        this.progressFrame = progressFrame;
        this.locationLayout = locationLayout;
        this.durationSelector = durationSelector;
    }

    /**
     * Returns the same object bind received as rootView, typed as ConstraintLayout.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    // The names the battery screen and its handlers use for the views above.
    public LanguageBinding getToolbar() {
        // The toolbar is held as the LanguageBinding that bind built from the R.id.toolbar view,
        // not as a plain View.
        return spinnerHost;
    }

    /**
     * getBluetoothLayout and getBluetoothCards both return headerPanel, so either name reaches the
     * ImageGroupDao built from R.id.bluetoothLayout.
     */
    public ImageGroupDao getBluetoothLayout() {
        return headerPanel;
    }

    public ImageGroupDao getBluetoothCards() {
        return headerPanel;
    }

    public ImageGroupDao getHotspotLayout() {
        return sidePanel;
    }

    public ImageGroupDao getBrightnessLayout() {
        return badgePanel;
    }

    public ImageGroupDao getScreenTimeoutLayout() {
        return footerPanel;
    }

    /**
     * Widens the LinearLayoutCompat from R.id.switchcontainer to ViewGroup, so callers can work
     * with its children without naming the concrete class.
     */
    public ViewGroup getSwitchcontainer() {
        return buttonRow;
    }

    public View getUsageListLayout() {
        return topLayout;
    }

    public View getUsageContentLayout() {
        return bottomLayout;
    }

    public View getUsagePermissionLayout() {
        return emptyLayout;
    }

    /**
     * Returns the ProgressBar from R.id.usageLoadingLayout as a plain View, so ProgressBar methods
     * need a cast.
     */
    public View getUsageLoadingLayout() {
        return loadingBar;
    }

    public TextView getTimeDurationText() {
        return subtitleText;
    }

    public View getOptimizeButton() {
        return actionLayout;
    }

    public LineChart getBatteryChart() {
        return lineChart;
    }

    public FrameLayout getNativeAdContainer() {
        return contentFrame;
    }

    public TextView getLevelText() {
        return titleText;
    }

    public ProgressBar getLevelBar() {
        return syncBar;
    }

    public AppCompatImageView getChargingIcon() {
        return avatarImage;
    }

    /**
     * This getter and the three below return the one DashboardResultBinding held in emptyState.
     * Changing what bind passes for it changes what all four return.
     */
    public DashboardResultBinding getResultLayout() {
        return emptyState;
    }

    public DashboardResultBinding getContent() {
        return emptyState;
    }

    public DashboardResultBinding getScanResultLayout() {
        return emptyState;
    }

    public DashboardResultBinding getPreviewLayout() {
        return emptyState;
    }

    /**
     * Binds R.layout.dashboard. The views that the screen does not have (pagerHolder, iconImage,
     * divider, progressFrame) stay null.
     */
    public static DashboardBinding bind(View rootView) {
        // Tracks the id currently being looked up, so the throw after the block can name the view
        // that was absent.
        int id;
        // A failed lookup breaks out of this labelled block and skips the return, so control falls
        // through to the throw. Because the lookups run in a fixed order, when several views are
        // missing only the first one checked is reported.
        missingId:
        {
            // findChildViewById searches below rootView and casts the result to the local's type.
            // A view of another class under this id therefore raises ClassCastException rather
            // than the missing-view exception.
            id = R.id.optimizeButton;
            ConstraintLayout optimizeButton = ViewBindings.findChildViewById(rootView, id);
            if (optimizeButton == null) break missingId;
            id = R.id.usageListLayout;
            ConstraintLayout usageListLayout = ViewBindings.findChildViewById(rootView, id);
            if (usageListLayout == null) break missingId;
            id = R.id.usageRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.chargingIcon;
            AppCompatImageView chargingIcon = ViewBindings.findChildViewById(rootView, id);
            if (chargingIcon == null) break missingId;
            id = R.id.screenTimeoutLayout;
            View screenTimeout = ViewBindings.findChildViewById(rootView, id);
            if (screenTimeout == null) break missingId;
            id = R.id.levelCard;
            CardView levelCard = ViewBindings.findChildViewById(rootView, id);
            if (levelCard == null) break missingId;
            id = R.id.batteryChart;
            LineChart batteryChart = ViewBindings.findChildViewById(rootView, id);
            if (batteryChart == null) break missingId;
            id = R.id.resultLayout;
            View resultLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultLayout == null) break missingId;
            id = R.id.nativeAdContainer;
            FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdContainer == null) break missingId;
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) break missingId;
            id = R.id.bluetoothLayout;
            View bluetooth = ViewBindings.findChildViewById(rootView, id);
            if (bluetooth == null) break missingId;
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.brightnessLayout;
            View brightness = ViewBindings.findChildViewById(rootView, id);
            if (brightness == null) break missingId;
            id = R.id.usageLoadingLayout;
            ProgressBar usageLoadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (usageLoadingLayout == null) break missingId;
            id = R.id.usagePermissionLayout;
            ConstraintLayout usagePermissionLayout = ViewBindings.findChildViewById(rootView, id);
            if (usagePermissionLayout == null) break missingId;
            id = R.id.levelText;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) break missingId;
            id = R.id.levelBar;
            ProgressBar levelBar = ViewBindings.findChildViewById(rootView, id);
            if (levelBar == null) break missingId;
            id = R.id.hotspotLayout;
            View hotspot = ViewBindings.findChildViewById(rootView, id);
            if (hotspot == null) break missingId;
            id = R.id.timeDurationText;
            TextView timeDurationText = ViewBindings.findChildViewById(rootView, id);
            if (timeDurationText == null) break missingId;
            id = R.id.usageContentLayout;
            ConstraintLayout usageContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (usageContentLayout == null) break missingId;
            id = R.id.switchcontainer;
            LinearLayoutCompat switchcontainer = ViewBindings.findChildViewById(rootView, id);
            if (switchcontainer == null) break missingId;
            id = R.id.locationLayout;
            View location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) break missingId;
            id = R.id.durationSelector;
            View durationSelector = ViewBindings.findChildViewById(rootView, id);
            if (durationSelector == null) break missingId;
            // Reached only after all twenty-three lookups succeed. The root is cast to
            // ConstraintLayout here, so a root of another type throws ClassCastException. The
            // included views are wrapped by their own bind methods only at this point, after every
            // null check has passed.
            return new DashboardBinding((ConstraintLayout) rootView, optimizeButton, usageListLayout,
                    recyclerView, null, chargingIcon, ImageGroupDao.bind(screenTimeout), levelCard, batteryChart,
                    DashboardResultBinding.bind(resultLayout), null, nativeAdContainer, fragmentContainer,
                    ImageGroupDao.bind(bluetooth), LanguageBinding.bind(toolbar), ImageGroupDao.bind(brightness),
                    usageLoadingLayout, usagePermissionLayout, levelText, levelBar, null, ImageGroupDao.bind(hotspot),
                    timeDurationText, usageContentLayout, switchcontainer, null, ImageGroupDao.bind(location),
                    durationSelector);
        }
        // id still holds the value assigned just before the failed lookup. For example, if
        // R.id.levelBar is absent, the message ends with that id's resource name, which
        // getResourceName resolves from the int.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
