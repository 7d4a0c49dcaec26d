/*
 * Collects references to the views of the main drawer screen, so callers use fields instead of
 * repeated lookups. The static bind method looks up fifty-one children of a DrawerLayout root in a
 * fixed order and throws, naming the first one that is missing. It builds sub-bindings for the
 * included toolbar and list header and hands everything to the constructor. The constructor stores
 * each view under a generic field name and again under the name the screen's code uses, so a view
 * may be reachable through two or three fields that hold the same object. All fields are final and
 * set once, so a binding describes a single inflated view tree.
 */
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
import androidx.viewbinding.ViewBindings;


import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

import ui.RootBinding;

/**
 * Implements RootBinding with drawerLayout as the root. Besides the view references it keeps no
 * state.
 */
public final class DrawerPanelBinding implements RootBinding {
    /**
     * bind passes the root twice, so this field and secondDrawer refer to the same DrawerLayout.
     */
    public final DrawerLayout drawerLayout;
    public final MaterialCardView extraCard;
    public final LottieAnimationView animationView;
    public final MaterialCardView actionCard;
    /**
     * Filled from R.id.tvStorage and has no second name. The other storage views also have no
     * alias: separatorView (R.id.storageSeparator), progressBar (R.id.progressStorage) and
     * footerLayout (R.id.layoutStorage).
     */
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
    /**
     * Built by ListHeaderView.bind from the view under R.id.navHeader. navHeader and ratingLayout
     * hold this same object.
     */
    public final ListHeaderView listHeader;
    /**
     * Filled from R.id.permissionsContainer and has no alias. rightFrame is the field filled from
     * R.id.imageProfile.
     */
    public final FrameLayout avatarFrame;
    public final FrameLayout rightFrame;
    public final MaterialCardView menuCard;
    /**
     * Sub-binding built from the included R.id.toolbar view. The toolbar field holds the same
     * object.
     */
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
     * A ConstraintLayout Group found under R.id.layoutJunkResult and also held as
     * layoutJunkResult. A Group draws nothing itself; it refers to other views by id, and setting
     * its visibility applies to those views.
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

    /*
     * The names below are the ones MainActivity and its handlers use. A view that callers know under
     * two names is held in both fields; see bind() for which view each field gets.
     */
    public final ToolbarBinding toolbar;
    /**
     * navHeader and ratingLayout are two more names for listHeader, so code using either reaches
     * the same header binding.
     */
    public final ListHeaderView navHeader;
    public final ListHeaderView ratingLayout;
    public final LottieAnimationView lottieCleanNow;
    public final MaterialCardView cardCleanNow;
    public final View btnCleanNow;
    public final MaterialCardView cardAppManager;
    public final MaterialCardView cardJunkFiles;
    public final ConstraintLayout layoutBattery;
    public final MaterialCardView cardWhatsApp;
    public final MaterialCardView cardDuplicatePhotos;
    public final MaterialCardView cardQuickAction;
    public final MaterialCardView cardPremium;
    public final MaterialCardView cardNativeAd;
    public final FrameLayout nativeAdContainer;
    /**
     * tvBatteryPercent is valueTwo and progressBattery is syncBar under the screen's names.
     */
    public final TextView tvBatteryPercent;
    public final ProgressBar progressBattery;
    public final LinearLayout layoutWhatsAppData;
    public final TextView tvWhatsAppFiles;
    public final TextView tvWhatsAppPhotos;
    public final TextView tvWhatsAppVideos;
    public final TextView tvWhatsAppTotal;
    public final TextView tvWhatsAppEmpty;
    public final TextView tvJunkTotal;
    public final TextView tvJunkSize;
    public final TextView tvJunkUnit;
    public final TextView tvJunkLabel;
    public final ProgressBar progressJunk;
    public final Group layoutJunkResult;
    /**
     * Assigned from its own constructor parameter, one of the four trailing parameters that have
     * no generic field. captionOne holds the same view.
     */
    public final View layoutJunkPrompt;
    public final View captionOne;
    public final View tvScanHint;
    public final MaterialCardView cardScanHint;
    /**
     * Typed as View but holds the MaterialCardView found under R.id.cardScanHint, the same object
     * as cardScanHint.
     */
    public final View loadingView;
    /**
     * Holds the view from R.id.tvAppCount, passed in as valueThree. captionTwo likewise holds the
     * R.id.tvFileCount view through valueFour.
     */
    public final TextView captionTen;
    public final TextView captionTwo;
    public final TextView badgeText;
    public final TextView labelText;
    public final TextView countText;
    public final ConstraintLayout detailsLayout;
    /**
     * Typed as View, holding the ConstraintLayout from R.id.filesCount that was passed as
     * headerLayout. Layout-specific methods need a cast.
     */
    public final View filesCount;
    public final CardView card1;
    public final CardView card2;
    /**
     * Holds a CardView, the one found under R.id.linearLayout and passed as bottomCard, exposed
     * only as View.
     */
    public final View linearLayout;
    /**
     * Holds the FrameLayout from R.id.imageProfile, which is also rightFrame, exposed as a plain
     * View.
     */
    public final View imageProfile;
    public final ImageView languageSelected;
    public final ImageView phoneStatus;
    public final ImageView sdStatus;
    public final ImageView profilePhoto;

    /**
     * No argument is checked or copied; each goes straight into the field of the same name. There
     * are 53 parameters, the first 49 in long runs of one type: sixteen TextViews, seven MaterialCardViews, four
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
            final MaterialCardView settingsCard,
            final MaterialCardView cardCleanNow,
            final View btnCleanNow,
            final View layoutJunkPrompt,
            final MaterialCardView cardScanHint
    ) {
        // The first forty-nine assignments copy each parameter into its generic field, in
        // parameter order.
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
        // From here on, the same objects are stored again under the screen's names. No new view is
        // created, so an alias and its generic field always point at one view.
        this.toolbar = toolbarBinding;
        this.navHeader = listHeader;
        this.ratingLayout = listHeader;
        this.lottieCleanNow = animationView;
        // cardCleanNow and btnCleanNow come from their own parameters and have no generic twin.
        this.cardCleanNow = cardCleanNow;
        this.btnCleanNow = btnCleanNow;
        this.cardAppManager = actionCard;
        this.cardJunkFiles = helpCard;
        this.layoutBattery = actionLayout;
        this.cardWhatsApp = menuCard;
        this.cardDuplicatePhotos = profileCard;
        this.cardQuickAction = extraCard;
        this.cardPremium = settingsCard;
        this.cardNativeAd = toolbarCard;
        this.nativeAdContainer = leftFrame;
        // valueTwo carries the battery percent text and syncBar the battery bar, while loadingBar
        // becomes progressJunk and progressBar keeps the storage bar. The three ProgressBar
        // parameters are told apart only by position.
        this.tvBatteryPercent = valueTwo;
        this.progressBattery = syncBar;
        this.layoutWhatsAppData = infoRow;
        this.tvWhatsAppFiles = labelFour;
        this.tvWhatsAppPhotos = labelFive;
        this.tvWhatsAppVideos = labelSix;
        this.tvWhatsAppTotal = labelSeven;
        this.tvWhatsAppEmpty = labelEight;
        this.tvJunkTotal = labelOne;
        this.tvJunkSize = labelTwo;
        this.tvJunkUnit = labelThree;
        this.tvJunkLabel = valueOne;
        this.progressJunk = loadingBar;
        this.layoutJunkResult = badgeGroup;
        this.layoutJunkPrompt = layoutJunkPrompt;
        this.captionOne = layoutJunkPrompt;
        this.tvScanHint = shadowView;
        this.cardScanHint = cardScanHint;
        this.loadingView = cardScanHint;
        // valueThree to valueSeven become captionTen, captionTwo, badgeText, labelText and
        // countText, in that order.
        this.captionTen = valueThree;
        this.captionTwo = valueFour;
        this.badgeText = valueFive;
        this.labelText = valueSix;
        this.countText = valueSeven;
        this.detailsLayout = detailLayout;
        this.filesCount = headerLayout;
        this.card1 = topCard;
        this.card2 = middleCard;
        this.linearLayout = bottomCard;
        this.imageProfile = rightFrame;
        this.languageSelected = iconOne;
        this.phoneStatus = iconTwo;
        this.sdStatus = iconThree;
        this.profilePhoto = iconFour;
    }

    /**
     * Binds the main screen layout (R.layout.main_drawer): its root is the DrawerLayout, the toolbar and the
     * drawer menu are included layouts with bindings of their own.
     */
    public static DrawerPanelBinding bind(View rootView) {
        // Tracks the id being looked up, so the throw after the block can report which view was
        // absent.
        int id;
        // A failed lookup breaks out of this labelled block and skips the return, so control falls
        // through to the throw. Lookups run in a fixed order, so only the first missing view is
        // reported.
        missingId:
        {
            // The root is cast before any lookup, so a root that is not a DrawerLayout fails with
            // ClassCastException instead of the missing-view exception. findChildViewById searches
            // only below the root, which is why the root is taken directly.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;
            id = R.id.cardQuickAction;
            MaterialCardView cardQuickAction = ViewBindings.findChildViewById(rootView, id);
            if (cardQuickAction == null) break missingId;
            id = R.id.lottieCleanNow;
            LottieAnimationView lottieCleanNow = ViewBindings.findChildViewById(rootView, id);
            if (lottieCleanNow == null) break missingId;
            id = R.id.cardAppManager;
            MaterialCardView cardAppManager = ViewBindings.findChildViewById(rootView, id);
            if (cardAppManager == null) break missingId;
            id = R.id.tvStorage;
            TextView tvStorage = ViewBindings.findChildViewById(rootView, id);
            if (tvStorage == null) break missingId;
            id = R.id.cardJunkFiles;
            MaterialCardView cardJunkFiles = ViewBindings.findChildViewById(rootView, id);
            if (cardJunkFiles == null) break missingId;
            id = R.id.cardNativeAd;
            MaterialCardView cardNativeAd = ViewBindings.findChildViewById(rootView, id);
            if (cardNativeAd == null) break missingId;
            id = R.id.detailsLayout;
            ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) break missingId;
            id = R.id.nativeAdContainer;
            FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdContainer == null) break missingId;
            id = R.id.card1;
            CardView card1 = ViewBindings.findChildViewById(rootView, id);
            if (card1 == null) break missingId;
            id = R.id.card2;
            CardView card2 = ViewBindings.findChildViewById(rootView, id);
            if (card2 == null) break missingId;
            id = R.id.linearLayout;
            // R.id.linearLayout is read as a CardView. A view of another class under this id makes
            // the assignment throw ClassCastException.
            CardView linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) break missingId;
            id = R.id.tvScanHint;
            View tvScanHint = ViewBindings.findChildViewById(rootView, id);
            if (tvScanHint == null) break missingId;
            id = R.id.navHeader;
            View navHeader = ViewBindings.findChildViewById(rootView, id);
            if (navHeader == null) break missingId;
            // The header sub-binding is built as soon as its view is found, before the remaining
            // lookups. ListHeaderView.bind therefore runs even when a later view turns out to be
            // missing and bind throws.
            ListHeaderView binding_navHeader = ListHeaderView.bind(navHeader);
            id = R.id.permissionsContainer;
            FrameLayout permissionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (permissionsContainer == null) break missingId;
            id = R.id.imageProfile;
            FrameLayout imageProfile = ViewBindings.findChildViewById(rootView, id);
            if (imageProfile == null) break missingId;
            id = R.id.cardWhatsApp;
            MaterialCardView cardWhatsApp = ViewBindings.findChildViewById(rootView, id);
            if (cardWhatsApp == null) break missingId;
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            // Same early construction as the header: ToolbarBinding.bind runs here, before the
            // storage, status, junk and WhatsApp views are checked.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
            id = R.id.storageSeparator;
            View storageSeparator = ViewBindings.findChildViewById(rootView, id);
            if (storageSeparator == null) break missingId;
            id = R.id.languageSelected;
            ImageView languageSelected = ViewBindings.findChildViewById(rootView, id);
            if (languageSelected == null) break missingId;
            id = R.id.phoneStatus;
            ImageView phoneStatus = ViewBindings.findChildViewById(rootView, id);
            if (phoneStatus == null) break missingId;
            id = R.id.sdStatus;
            ImageView sdStatus = ViewBindings.findChildViewById(rootView, id);
            if (sdStatus == null) break missingId;
            id = R.id.profilePhoto;
            ImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
            if (profilePhoto == null) break missingId;
            id = R.id.cardDuplicatePhotos;
            MaterialCardView cardDuplicatePhotos = ViewBindings.findChildViewById(rootView, id);
            if (cardDuplicatePhotos == null) break missingId;
            id = R.id.tvJunkTotal;
            TextView tvJunkTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvJunkTotal == null) break missingId;
            id = R.id.tvJunkSize;
            TextView tvJunkSize = ViewBindings.findChildViewById(rootView, id);
            if (tvJunkSize == null) break missingId;
            id = R.id.layoutBattery;
            ConstraintLayout layoutBattery = ViewBindings.findChildViewById(rootView, id);
            if (layoutBattery == null) break missingId;
            id = R.id.tvJunkUnit;
            TextView tvJunkUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvJunkUnit == null) break missingId;
            id = R.id.filesCount;
            ConstraintLayout filesCount = ViewBindings.findChildViewById(rootView, id);
            if (filesCount == null) break missingId;
            id = R.id.progressBattery;
            ProgressBar progressBattery = ViewBindings.findChildViewById(rootView, id);
            if (progressBattery == null) break missingId;
            id = R.id.layoutWhatsAppData;
            LinearLayout layoutWhatsAppData = ViewBindings.findChildViewById(rootView, id);
            if (layoutWhatsAppData == null) break missingId;
            id = R.id.tvJunkLabel;
            TextView tvJunkLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvJunkLabel == null) break missingId;
            id = R.id.tvBatteryPercent;
            TextView tvBatteryPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryPercent == null) break missingId;
            id = R.id.progressJunk;
            ProgressBar progressJunk = ViewBindings.findChildViewById(rootView, id);
            if (progressJunk == null) break missingId;
            id = R.id.progressStorage;
            ProgressBar progressStorage = ViewBindings.findChildViewById(rootView, id);
            if (progressStorage == null) break missingId;
            id = R.id.layoutJunkResult;
            Group layoutJunkResult = ViewBindings.findChildViewById(rootView, id);
            if (layoutJunkResult == null) break missingId;
            id = R.id.tvWhatsAppFiles;
            TextView tvWhatsAppFiles = ViewBindings.findChildViewById(rootView, id);
            if (tvWhatsAppFiles == null) break missingId;
            id = R.id.tvWhatsAppPhotos;
            TextView tvWhatsAppPhotos = ViewBindings.findChildViewById(rootView, id);
            if (tvWhatsAppPhotos == null) break missingId;
            id = R.id.tvWhatsAppVideos;
            TextView tvWhatsAppVideos = ViewBindings.findChildViewById(rootView, id);
            if (tvWhatsAppVideos == null) break missingId;
            id = R.id.tvWhatsAppTotal;
            TextView tvWhatsAppTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvWhatsAppTotal == null) break missingId;
            id = R.id.tvWhatsAppEmpty;
            TextView tvWhatsAppEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvWhatsAppEmpty == null) break missingId;
            id = R.id.tvAppCount;
            TextView tvAppCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAppCount == null) break missingId;
            id = R.id.tvFileCount;
            TextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFileCount == null) break missingId;
            id = R.id.badgeText;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) break missingId;
            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) break missingId;
            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) break missingId;
            id = R.id.layoutStorage;
            ConstraintLayout layoutStorage = ViewBindings.findChildViewById(rootView, id);
            if (layoutStorage == null) break missingId;
            id = R.id.cardPremium;
            MaterialCardView cardPremium = ViewBindings.findChildViewById(rootView, id);
            if (cardPremium == null) break missingId;
            id = R.id.cardCleanNow;
            MaterialCardView cardCleanNow = ViewBindings.findChildViewById(rootView, id);
            if (cardCleanNow == null) break missingId;
            id = R.id.btnCleanNow;
            View btnCleanNow = ViewBindings.findChildViewById(rootView, id);
            if (btnCleanNow == null) break missingId;
            id = R.id.layoutJunkPrompt;
            View layoutJunkPrompt = ViewBindings.findChildViewById(rootView, id);
            if (layoutJunkPrompt == null) break missingId;
            id = R.id.cardScanHint;
            MaterialCardView cardScanHint = ViewBindings.findChildViewById(rootView, id);
            if (cardScanHint == null) break missingId;
            // Reached only when all fifty-one lookups succeed. drawerLayout is passed first and
            // again in the fourteenth slot as secondDrawer. Many neighbouring parameters share a
            // type, so this argument order must match the constructor's parameter list exactly.
            return new DrawerPanelBinding(drawerLayout, cardQuickAction, lottieCleanNow, cardAppManager, tvStorage,
                    cardJunkFiles, cardNativeAd, detailsLayout, nativeAdContainer, card1, card2, linearLayout,
                    tvScanHint, drawerLayout, binding_navHeader, permissionsContainer, imageProfile, cardWhatsApp,
                    binding_toolbar, storageSeparator, languageSelected, phoneStatus, sdStatus, profilePhoto,
                    cardDuplicatePhotos, tvJunkTotal, tvJunkSize, layoutBattery, tvJunkUnit, filesCount,
                    progressBattery, layoutWhatsAppData, tvJunkLabel, tvBatteryPercent, progressJunk, progressStorage,
                    layoutJunkResult, tvWhatsAppFiles, tvWhatsAppPhotos, tvWhatsAppVideos, tvWhatsAppTotal,
                    tvWhatsAppEmpty, tvAppCount, tvFileCount, badgeText, labelText, countText, layoutStorage,
                    cardPremium, cardCleanNow, btnCleanNow, layoutJunkPrompt, cardScanHint);
        }
        // Each lookup assigns id before searching, so id still holds the one that failed. For
        // example, a missing R.id.cardPremium leaves id at that value, and the message ends with
        // its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the DrawerLayout that bind received as rootView, the same object as secondDrawer.
     */
    @Override
    public final View getRoot() {
        return drawerLayout;
    }

}
