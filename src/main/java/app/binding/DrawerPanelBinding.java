package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;

import app.dispatch.ToolbarBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import ui.RootBinding;

/**
 * Every field is final and fixed at construction. toolbarBinding and listHeader are each held as a
 * single reference of their own type, like the plain views.
 */
public final class DrawerPanelBinding implements RootBinding {
    public final DrawerLayout drawerLayout;
    public final MaterialCardView extraCard;
    public final LottieAnimationView animationView;
    public final MaterialCardView actionCard;
    public final TextView nameText;
    public final MaterialCardView helpCard;
    public final MaterialCardView toolbarCard;
    public final ConstraintLayout detailLayout;
    public final FrameLayout leftFrame;
    public final CardView topCard;
    public final CardView middleCard;
    public final CardView bottomCard;
    public final View shadowView;
    public final DrawerLayout secondDrawer;
    public final ListHeaderView listHeader;
    public final FrameLayout avatarFrame;
    public final FrameLayout rightFrame;
    public final MaterialCardView menuCard;
    public final ToolbarBinding toolbarBinding;
    public final View separatorView;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final MaterialCardView profileCard;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final ConstraintLayout actionLayout;
    public final TextView labelThree;
    public final ConstraintLayout headerLayout;
    public final ProgressBar syncBar;
    public final LinearLayout infoRow;
    public final TextView valueOne;
    public final TextView valueTwo;
    public final ProgressBar loadingBar;
    public final ProgressBar progressBar;
    /**
     * badgeGroup is an androidx Group. Visibility set on it applies to the views it references,
     * not to a view of its own.
     */
    public final Group badgeGroup;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;
    public final TextView valueThree;
    public final TextView valueFour;
    public final TextView valueFive;
    public final TextView valueSix;
    public final TextView valueSeven;
    public final ConstraintLayout footerLayout;
    public final MaterialCardView settingsCard;

    /**
     * No argument is checked or copied; each goes straight into the field of the same name. There
     * are 49 parameters in long runs of one type: sixteen TextViews, seven MaterialCardViews, four
     * ImageViews, three CardViews, three FrameLayouts and three ProgressBars. The compiler cannot
     * catch a misplaced argument, so callers must follow this order exactly.
     */
    public DrawerPanelBinding(
            final DrawerLayout drawerLayout,
            final MaterialCardView extraCard,
            final LottieAnimationView animationView,
            final MaterialCardView actionCard,
            final TextView nameText,
            final MaterialCardView helpCard,
            final MaterialCardView toolbarCard,
            final ConstraintLayout detailLayout,
            final FrameLayout leftFrame,
            final CardView topCard,
            final CardView middleCard,
            final CardView bottomCard,
            final View shadowView,
            final DrawerLayout secondDrawer,
            final ListHeaderView listHeader,
            final FrameLayout avatarFrame,
            final FrameLayout rightFrame,
            final MaterialCardView menuCard,
            final ToolbarBinding toolbarBinding,
            final View separatorView,
            final ImageView iconOne,
            final ImageView iconTwo,
            final ImageView iconThree,
            final ImageView iconFour,
            final MaterialCardView profileCard,
            final TextView labelOne,
            final TextView labelTwo,
            final ConstraintLayout actionLayout,
            final TextView labelThree,
            final ConstraintLayout headerLayout,
            final ProgressBar syncBar,
            final LinearLayout infoRow,
            final TextView valueOne,
            final TextView valueTwo,
            final ProgressBar loadingBar,
            final ProgressBar progressBar,
            final Group badgeGroup,
            final TextView labelFour,
            final TextView labelFive,
            final TextView labelSix,
            final TextView labelSeven,
            final TextView labelEight,
            final TextView valueThree,
            final TextView valueFour,
            final TextView valueFive,
            final TextView valueSix,
            final TextView valueSeven,
            final ConstraintLayout footerLayout,
            final MaterialCardView settingsCard
    ) {
        this.drawerLayout = drawerLayout;
        this.extraCard = extraCard;
        this.animationView = animationView;
        this.actionCard = actionCard;
        this.nameText = nameText;
        this.helpCard = helpCard;
        this.toolbarCard = toolbarCard;
        this.detailLayout = detailLayout;
        this.leftFrame = leftFrame;
        this.topCard = topCard;
        this.middleCard = middleCard;
        this.bottomCard = bottomCard;
        this.shadowView = shadowView;
        this.secondDrawer = secondDrawer;
        this.listHeader = listHeader;
        this.avatarFrame = avatarFrame;
        this.rightFrame = rightFrame;
        this.menuCard = menuCard;
        this.toolbarBinding = toolbarBinding;
        this.separatorView = separatorView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.profileCard = profileCard;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.actionLayout = actionLayout;
        this.labelThree = labelThree;
        this.headerLayout = headerLayout;
        this.syncBar = syncBar;
        this.infoRow = infoRow;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.loadingBar = loadingBar;
        this.progressBar = progressBar;
        this.badgeGroup = badgeGroup;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.footerLayout = footerLayout;
        this.settingsCard = settingsCard;
    }

    /**
     * Returns drawerLayout, the first argument, never secondDrawer. Both are DrawerLayout, so a
     * caller that swaps them gets the other drawer as the root with no compile error.
     */
    @Override
    public final View getRoot() {
        return drawerLayout;
    }

}
