package app.binding;

import language.LanguageBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.duplicates.ImageGroupDao;

import com.github.mikephil.charting.charts.LineChart;

import items.ItemAdapter;

import ui.RootBinding;

/**
 * Holds one reference per view or nested binding of the screen. Every field is final and set only
 * in the constructor, so an instance never changes what it points to.
 */
public final class DashboardBinding implements RootBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout actionLayout;
    public final ConstraintLayout topLayout;
    public final RecyclerView recyclerView;
    public final ItemAdapter pagerHolder;
    public final AppCompatImageView avatarImage;
    public final ImageGroupDao footerPanel;
    public final CardView summaryCard;
    public final LineChart lineChart;
    public final MainScreenBinding emptyState;
    public final ImageView iconImage;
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

    /**
     * Arguments are stored as given, with no null check or copy. Several share a type (four
     * ImageGroupDao, three FrameLayout, two ProgressBar, two TextView), so swapping two of them
     * still compiles and silently binds the wrong fields. Call sites must keep this exact order.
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
            final MainScreenBinding emptyState,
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
            final FrameLayout progressFrame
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
    }

    /**
     * Always returns rootLayout, the first constructor argument. The other ConstraintLayout fields
     * are never returned, so a different root means changing this line, not the argument order.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }

}
