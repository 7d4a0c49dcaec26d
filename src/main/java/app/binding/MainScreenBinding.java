package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

import ui.RootBinding;
import util.ViewFinder;

/**
 * Typed holder for the views of one screen layout. Every field is filled once in the constructor
 * and never reassigned. Only bind() checks that each view exists, so build instances through
 * bind() unless every view is already in hand.
 */
public final class MainScreenBinding implements RootBinding {

    /**
     * Root of the bound hierarchy, returned by getRoot(). bind() stores the same object here and
     * in rootContent.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final TextView footnoteText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView progressSubtitle;

    @NonNull
    public final TextView progressTitle;

    @NonNull
    public final TextView tvFilterBoy;

    @NonNull
    public final TextView tvFilterGirl;

    /**
     * Set by bind() to the very same instance as mainLayout, so changes made through either field
     * affect one view.
     */
    @NonNull
    public final ConstraintLayout rootContent;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final CardView graphCard1;

    @NonNull
    public final CardView graphCard2;

    @NonNull
    public final CardView graphCard3;

    @NonNull
    public final TextView tvNameA;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final FrameLayout certificateFrame;

    @NonNull
    public final FrameLayout popupFrame;

    @NonNull
    public final FrameLayout popupOverlay100;

    @NonNull
    public final FrameLayout popupOverlay1k;

    @NonNull
    public final FrameLayout popupOverlay240;

    @NonNull
    public final FrameLayout popupOverlay25;

    @NonNull
    public final FrameLayout popupOverlay5k;

    @NonNull
    public final FrameLayout popupOverlay600;

    @NonNull
    public final FrameLayout popupOverlay65;

    @NonNull
    public final FrameLayout popupOverlay95;

    @NonNull
    public final ImageView imageBottomLeft;

    @NonNull
    public final ImageView imageBottomRight;

    @NonNull
    public final ImageView imageTopLeft;

    @NonNull
    public final ImageView imageTopRight;

    @NonNull
    public final TextView tvNameB;

    @NonNull
    public final LinearLayout bannerLine;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ConstraintLayout popupProgressLayout;

    @NonNull
    public final FrameLayout popupProgressFrame;

    @NonNull
    public final TextView tvNameC;

    @NonNull
    public final TextView tvPriceLabel;

    @NonNull
    public final TextView tvPriceValue;

    public final View dividerView;

    @NonNull
    public final TextView tvRatingLabel;

    @NonNull
    public final TextView tvRatingValue;

    @NonNull
    public final TextView tvSubtitleA;

    @NonNull
    public final CardView cardFour;

    @NonNull
    public final TextView tvSubtitleB;

    @NonNull
    public final TextView tvSubtitleC;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialCardView materialCard;

    /** The duplicate-result row that UiUpdateLambda kind 3 fills, where the layout has one. */
    public final TextView badgeText;

    public final TextView labelText;

    public final TextView countText;

    public final View detailsLayout;

    /**
     * Stores the views as given, with no checks of its own. The parameter order must match the
     * argument list in bind(), because several neighbouring parameters share a type. Swapping two
     * TextView or FrameLayout arguments would still compile but would wire the wrong views.
     */
    public MainScreenBinding(
            @NonNull ConstraintLayout mainLayout,
            @NonNull TextView captionText,
            @NonNull ConstraintLayout actionLayout,
            @NonNull TextView footnoteText,
            @NonNull TextView hintText,
            @NonNull TextView progressSubtitle,
            @NonNull TextView progressTitle,
            @NonNull TextView tvFilterBoy,
            @NonNull TextView tvFilterGirl,
            @NonNull ConstraintLayout rootContent,
            @NonNull ConstraintLayout bodyLayout,
            @NonNull CardView graphCard1,
            @NonNull CardView graphCard2,
            @NonNull CardView graphCard3,
            @NonNull TextView tvNameA,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull FrameLayout certificateFrame,
            @NonNull FrameLayout popupFrame,
            @NonNull FrameLayout popupOverlay100,
            @NonNull FrameLayout popupOverlay1k,
            @NonNull FrameLayout popupOverlay240,
            @NonNull FrameLayout popupOverlay25,
            @NonNull FrameLayout popupOverlay5k,
            @NonNull FrameLayout popupOverlay600,
            @NonNull FrameLayout popupOverlay65,
            @NonNull FrameLayout popupOverlay95,
            @NonNull ImageView imageBottomLeft,
            @NonNull ImageView imageBottomRight,
            @NonNull ImageView imageTopLeft,
            @NonNull ImageView imageTopRight,
            @NonNull TextView tvNameB,
            @NonNull LinearLayout bannerLine,
            @NonNull ConstraintLayout cardLayout,
            @NonNull LottieAnimationView animationView,
            @NonNull ConstraintLayout popupProgressLayout,
            @NonNull FrameLayout popupProgressFrame,
            @NonNull TextView tvNameC,
            @NonNull TextView tvPriceLabel,
            @NonNull TextView tvPriceValue,
            @NonNull View dividerView,
            @NonNull TextView tvRatingLabel,
            @NonNull TextView tvRatingValue,
            @NonNull TextView tvSubtitleA,
            @NonNull CardView cardFour,
            @NonNull TextView tvSubtitleB,
            @NonNull TextView tvSubtitleC,
            @NonNull ConstraintLayout contentLayout,
            @NonNull MaterialCardView materialCard
    ) {
        // Plain field assignments. Callers hold these references for as long as the binding lives.
        this.mainLayout = mainLayout;
        this.captionText = captionText;
        this.actionLayout = actionLayout;
        this.footnoteText = footnoteText;
        this.hintText = hintText;
        this.progressSubtitle = progressSubtitle;
        this.progressTitle = progressTitle;
        this.tvFilterBoy = tvFilterBoy;
        this.tvFilterGirl = tvFilterGirl;
        this.rootContent = rootContent;
        this.bodyLayout = bodyLayout;
        this.graphCard1 = graphCard1;
        this.graphCard2 = graphCard2;
        this.graphCard3 = graphCard3;
        this.tvNameA = tvNameA;
        this.bottomLayout = bottomLayout;
        this.certificateFrame = certificateFrame;
        this.popupFrame = popupFrame;
        this.popupOverlay100 = popupOverlay100;
        this.popupOverlay1k = popupOverlay1k;
        this.popupOverlay240 = popupOverlay240;
        this.popupOverlay25 = popupOverlay25;
        this.popupOverlay5k = popupOverlay5k;
        this.popupOverlay600 = popupOverlay600;
        this.popupOverlay65 = popupOverlay65;
        this.popupOverlay95 = popupOverlay95;
        this.imageBottomLeft = imageBottomLeft;
        this.imageBottomRight = imageBottomRight;
        this.imageTopLeft = imageTopLeft;
        this.imageTopRight = imageTopRight;
        this.tvNameB = tvNameB;
        this.bannerLine = bannerLine;
        this.cardLayout = cardLayout;
        this.animationView = animationView;
        this.popupProgressLayout = popupProgressLayout;
        this.popupProgressFrame = popupProgressFrame;
        this.tvNameC = tvNameC;
        this.tvPriceLabel = tvPriceLabel;
        this.tvPriceValue = tvPriceValue;
        this.dividerView = dividerView;
        this.tvRatingLabel = tvRatingLabel;
        this.tvRatingValue = tvRatingValue;
        this.tvSubtitleA = tvSubtitleA;
        this.cardFour = cardFour;
        this.tvSubtitleB = tvSubtitleB;
        this.tvSubtitleC = tvSubtitleC;
        this.contentLayout = contentLayout;
        this.materialCard = materialCard;
        this.badgeText = mainLayout.findViewById(R.id.badgeText);
        this.labelText = mainLayout.findViewById(R.id.labelText);
        this.countText = mainLayout.findViewById(R.id.countText);
        this.detailsLayout = mainLayout.findViewById(R.id.detailsLayout);
    }

    /**
     * Finds every required child of view by id, one at a time and in a fixed order, and builds the
     * binding only when all of them are present. The ifs are nested, so the first missing view
     * ends the search and later ids are never looked up. A null from ViewFinder counts as missing.
     * If a child is found but has another type, its cast throws ClassCastException rather than the
     * NullPointerException below. The root itself is cast to ConstraintLayout without a check, so
     * a different root type fails the same way.
     */
    public static MainScreenBinding bind(View view) {
        // Always holds the id of the lookup in progress. When a check fails, it is the id named in
        // the exception. Every new lookup must set it first, or a failure would report the
        // previous view.
        int id = 2131362010;
        // A plain null-check on the stored reference.
        TextView captionText = (TextView) ViewFinder.findChildView(2131362010, view);
        if (captionText != null) {
        id = 2131362011;
        // Lookups whose result is only compared with null and then dropped still make the view
        // required. Dropping the check would let a layout without that view bind without error. No
        // field or constructor argument exists for these views.
        if ((ConstraintLayout) ViewFinder.findChildView(2131362011, view) != null) {
        id = 2131362054;
        if ((TextView) ViewFinder.findChildView(2131362054, view) != null) {
        id = 2131362055;
        if ((TextView) ViewFinder.findChildView(2131362055, view) != null) {
        id = 2131362075;
        ConstraintLayout actionLayout = (ConstraintLayout) ViewFinder.findChildView(2131362075, view);
        if (actionLayout != null) {
        id = 2131362102;
        if ((TextView) ViewFinder.findChildView(2131362102, view) != null) {
        id = 2131362103;
        TextView footnoteText = (TextView) ViewFinder.findChildView(2131362103, view);
        if (footnoteText != null) {
        id = 2131362106;
        TextView hintText = (TextView) ViewFinder.findChildView(2131362106, view);
        if (hintText != null) {
        id = 2131362115;
        TextView progressSubtitle = (TextView) ViewFinder.findChildView(2131362115, view);
        if (progressSubtitle != null) {
        id = 2131362119;
        TextView progressTitle = (TextView) ViewFinder.findChildView(2131362119, view);
        if (progressTitle != null) {
        id = 2131362126;
        if ((ConstraintLayout) ViewFinder.findChildView(2131362126, view) != null) {
        id = 2131362131;
        TextView tvFilterBoy = (TextView) ViewFinder.findChildView(2131362131, view);
        if (tvFilterBoy != null) {
        id = 2131362140;
        TextView tvFilterGirl = (TextView) ViewFinder.findChildView(2131362140, view);
        if (tvFilterGirl != null) {
        id = 2131362186;
        if ((ConstraintLayout) ViewFinder.findChildView(2131362186, view) != null) {
        id = 2131362187;
        if ((ConstraintLayout) ViewFinder.findChildView(2131362187, view) != null) {
        // The root is taken from the argument, not looked up as a child. It is cast only after all
        // earlier lookups passed, and it is later passed twice to the constructor.
        ConstraintLayout rootView = (ConstraintLayout) view;
        id = 2131362223;
        ConstraintLayout bodyLayout = (ConstraintLayout) ViewFinder.findChildView(2131362223, view);
        if (bodyLayout != null) {
        id = 2131362258;
        CardView graphCard1 = (CardView) ViewFinder.findChildView(2131362258, view);
        if (graphCard1 != null) {
        id = 2131362260;
        CardView graphCard2 = (CardView) ViewFinder.findChildView(2131362260, view);
        if (graphCard2 != null) {
        id = 2131362262;
        CardView graphCard3 = (CardView) ViewFinder.findChildView(2131362262, view);
        if (graphCard3 != null) {
        id = 2131362305;
        TextView tvNameA = (TextView) ViewFinder.findChildView(2131362305, view);
        if (tvNameA != null) {
        id = 2131362323;
        ConstraintLayout bottomLayout = (ConstraintLayout) ViewFinder.findChildView(2131362323, view);
        if (bottomLayout != null) {
        id = 2131362379;
        FrameLayout certificateFrame = (FrameLayout) ViewFinder.findChildView(2131362379, view);
        if (certificateFrame != null) {
        id = 2131362380;
        FrameLayout popupFrame = (FrameLayout) ViewFinder.findChildView(2131362380, view);
        if (popupFrame != null) {
        id = 2131362381;
        FrameLayout popupOverlay100 = (FrameLayout) ViewFinder.findChildView(2131362381, view);
        if (popupOverlay100 != null) {
        id = 2131362382;
        FrameLayout popupOverlay1k = (FrameLayout) ViewFinder.findChildView(2131362382, view);
        if (popupOverlay1k != null) {
        id = 2131362383;
        FrameLayout popupOverlay240 = (FrameLayout) ViewFinder.findChildView(2131362383, view);
        if (popupOverlay240 != null) {
        id = 2131362384;
        FrameLayout popupOverlay25 = (FrameLayout) ViewFinder.findChildView(2131362384, view);
        if (popupOverlay25 != null) {
        id = 2131362385;
        FrameLayout popupOverlay5k = (FrameLayout) ViewFinder.findChildView(2131362385, view);
        if (popupOverlay5k != null) {
        id = 2131362387;
        FrameLayout popupOverlay600 = (FrameLayout) ViewFinder.findChildView(2131362387, view);
        if (popupOverlay600 != null) {
        id = 2131362388;
        FrameLayout popupOverlay65 = (FrameLayout) ViewFinder.findChildView(2131362388, view);
        if (popupOverlay65 != null) {
        id = 2131362392;
        FrameLayout popupOverlay95 = (FrameLayout) ViewFinder.findChildView(2131362392, view);
        if (popupOverlay95 != null) {
        id = 2131362417;
        // Group and Guideline children are required too, even though the binding keeps no
        // reference to them.
        if ((Group) ViewFinder.findChildView(2131362417, view) != null) {
        id = 2131362423;
        if ((Guideline) ViewFinder.findChildView(2131362423, view) != null) {
        id = 2131362431;
        if ((Guideline) ViewFinder.findChildView(2131362431, view) != null) {
        id = 2131362433;
        if ((Guideline) ViewFinder.findChildView(2131362433, view) != null) {
        id = 2131362493;
        if ((ImageView) ViewFinder.findChildView(2131362493, view) != null) {
        id = 2131362494;
        if ((ImageView) ViewFinder.findChildView(2131362494, view) != null) {
        id = 2131362495;
        if ((ImageView) ViewFinder.findChildView(2131362495, view) != null) {
        id = 2131362496;
        if ((ImageView) ViewFinder.findChildView(2131362496, view) != null) {
        id = 2131362534;
        ImageView imageBottomLeft = (ImageView) ViewFinder.findChildView(2131362534, view);
        if (imageBottomLeft != null) {
        id = 2131362543;
        ImageView imageBottomRight = (ImageView) ViewFinder.findChildView(2131362543, view);
        if (imageBottomRight != null) {
        id = 2131362594;
        if ((ImageView) ViewFinder.findChildView(2131362594, view) != null) {
        id = 2131362562;
        ImageView imageTopLeft = (ImageView) ViewFinder.findChildView(2131362562, view);
        if (imageTopLeft != null) {
        id = 2131362565;
        ImageView imageTopRight = (ImageView) ViewFinder.findChildView(2131362565, view);
        if (imageTopRight != null) {
        id = 2131362600;
        if ((ConstraintLayout) ViewFinder.findChildView(2131362600, view) != null) {
        id = 2131362603;
        TextView tvNameB = (TextView) ViewFinder.findChildView(2131362603, view);
        if (tvNameB != null) {
        id = 2131362610;
        if ((LinearLayout) ViewFinder.findChildView(2131362610, view) != null) {
        id = 2131362641;
        LinearLayout bannerLine = (LinearLayout) ViewFinder.findChildView(2131362641, view);
        if (bannerLine != null) {
        id = 2131362640;
        if ((LinearLayout) ViewFinder.findChildView(2131362640, view) != null) {
        id = 2131362647;
        if ((LinearLayout) ViewFinder.findChildView(2131362647, view) != null) {
        id = 2131362650;
        if ((LinearLayout) ViewFinder.findChildView(2131362650, view) != null) {
        id = 2131362651;
        if ((LinearLayout) ViewFinder.findChildView(2131362651, view) != null) {
        id = 2131362652;
        if ((LinearLayout) ViewFinder.findChildView(2131362652, view) != null) {
        id = 2131362653;
        if ((LinearLayout) ViewFinder.findChildView(2131362653, view) != null) {
        id = 2131362654;
        if ((LinearLayout) ViewFinder.findChildView(2131362654, view) != null) {
        id = 2131362655;
        if ((LinearLayout) ViewFinder.findChildView(2131362655, view) != null) {
        id = 2131362656;
        if ((LinearLayout) ViewFinder.findChildView(2131362656, view) != null) {
        id = 2131362663;
        if ((LinearLayout) ViewFinder.findChildView(2131362663, view) != null) {
        id = 2131362684;
        // This LottieAnimationView is checked for presence only. The one stored in animationView
        // is looked up separately under another id.
        if ((LottieAnimationView) ViewFinder.findChildView(2131362684, view) != null) {
        id = 2131362907;
        if ((TextView) ViewFinder.findChildView(2131362907, view) != null) {
        id = 2131362908;
        if ((TextView) ViewFinder.findChildView(2131362908, view) != null) {
        id = 2131363008;
        if ((TextView) ViewFinder.findChildView(2131363008, view) != null) {
        id = 2131363052;
        ConstraintLayout cardLayout = (ConstraintLayout) ViewFinder.findChildView(2131363052, view);
        if (cardLayout != null) {
        id = 2131363054;
        LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildView(2131363054, view);
        if (animationView != null) {
        id = 2131363056;
        ConstraintLayout popupProgressLayout = (ConstraintLayout) ViewFinder.findChildView(2131363056, view);
        if (popupProgressLayout != null) {
        id = 2131363058;
        FrameLayout popupProgressFrame = (FrameLayout) ViewFinder.findChildView(2131363058, view);
        if (popupProgressFrame != null) {
        id = 2131363126;
        if ((NestedScrollView) ViewFinder.findChildView(2131363126, view) != null) {
        id = 2131363251;
        if ((TextView) ViewFinder.findChildView(2131363251, view) != null) {
        id = 2131363252;
        TextView tvNameC = (TextView) ViewFinder.findChildView(2131363252, view);
        if (tvNameC != null) {
        id = 2131363254;
        TextView tvPriceLabel = (TextView) ViewFinder.findChildView(2131363254, view);
        if (tvPriceLabel != null) {
        id = 2131363255;
        TextView tvPriceValue = (TextView) ViewFinder.findChildView(2131363255, view);
        if (tvPriceValue != null) {
        id = 2131363258;
        if ((TextView) ViewFinder.findChildView(2131363258, view) != null) {
        id = 2131363260;
        if ((TextView) ViewFinder.findChildView(2131363260, view) != null) {
        id = 2131363283;
        // Kept as a plain View with no cast, so any view type under this id is accepted.
        View dividerView = ViewFinder.findChildView(2131363283, view);
        if (dividerView != null) {
        id = 2131363297;
        TextView tvRatingLabel = (TextView) ViewFinder.findChildView(2131363297, view);
        if (tvRatingLabel != null) {
        id = 2131363400;
        if ((TextView) ViewFinder.findChildView(2131363400, view) != null) {
        id = 2131363313;
        if ((TextView) ViewFinder.findChildView(2131363313, view) != null) {
        id = 2131363397;
        if ((TextView) ViewFinder.findChildView(2131363397, view) != null) {
        id = 2131363325;
        if ((TextView) ViewFinder.findChildView(2131363325, view) != null) {
        id = 2131363326;
        if ((TextView) ViewFinder.findChildView(2131363326, view) != null) {
        id = 2131363327;
        TextView tvRatingValue = (TextView) ViewFinder.findChildView(2131363327, view);
        if (tvRatingValue != null) {
        id = 2131363328;
        if ((TextView) ViewFinder.findChildView(2131363328, view) != null) {
        id = 2131363329;
        TextView tvSubtitleA = (TextView) ViewFinder.findChildView(2131363329, view);
        if (tvSubtitleA != null) {
        id = 2131363330;
        if ((TextView) ViewFinder.findChildView(2131363330, view) != null) {
        id = 2131363361;
        CardView cardFour = (CardView) ViewFinder.findChildView(2131363361, view);
        if (cardFour != null) {
        id = 2131363362;
        TextView tvSubtitleB = (TextView) ViewFinder.findChildView(2131363362, view);
        if (tvSubtitleB != null) {
        id = 2131363384;
        TextView tvSubtitleC = (TextView) ViewFinder.findChildView(2131363384, view);
        if (tvSubtitleC != null) {
        id = 2131363393;
        if ((TextView) ViewFinder.findChildView(2131363393, view) != null) {
        id = 2131363488;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildView(2131363488, view);
        if (contentLayout != null) {
        id = 2131363489;
        if ((LinearLayout) ViewFinder.findChildView(2131363489, view) != null) {
        id = 2131363490;
        MaterialCardView materialCard = (MaterialCardView) ViewFinder.findChildView(2131363490, view);
        // Only reached when every earlier lookup returned non-null, so each constructor argument
        // is non-null at this point.
        if (materialCard != null) {
            // The root layout is passed twice: once as the root, once as its own child binding
            return new MainScreenBinding(
                    rootView,
                    captionText,
                    actionLayout,
                    footnoteText,
                    hintText,
                    progressSubtitle,
                    progressTitle,
                    tvFilterBoy,
                    tvFilterGirl,
                    rootView,
                    bodyLayout,
                    graphCard1,
                    graphCard2,
                    graphCard3,
                    tvNameA,
                    bottomLayout,
                    certificateFrame,
                    popupFrame,
                    popupOverlay100,
                    popupOverlay1k,
                    popupOverlay240,
                    popupOverlay25,
                    popupOverlay5k,
                    popupOverlay600,
                    popupOverlay65,
                    popupOverlay95,
                    imageBottomLeft,
                    imageBottomRight,
                    imageTopLeft,
                    imageTopRight,
                    tvNameB,
                    bannerLine,
                    cardLayout,
                    animationView,
                    popupProgressLayout,
                    popupProgressFrame,
                    tvNameC,
                    tvPriceLabel,
                    tvPriceValue,
                    dividerView,
                    tvRatingLabel,
                    tvRatingValue,
                    tvSubtitleA,
                    cardFour,
                    tvSubtitleB,
                    tvSubtitleC,
                    contentLayout,
                    materialCard
            );
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        // Reached only when some lookup returned null, because every successful path returns
        // above. The message gives the resource name of id rather than the number, which makes a
        // layout mismatch easy to trace.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same object as rootContent.
     */
    @Override
    public final View getRoot() {
        return mainLayout;
    }
}
