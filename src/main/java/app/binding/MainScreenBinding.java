/*
 * Gives typed access to the views of a large screen layout. The static bind() looks up each
 * expected child under a root through ViewFinder.findChildView, one after another, and builds the
 * binding only when every checked lookup is non-null. Otherwise it throws a NullPointerException
 * naming the first ID that came back null. Some lookups only prove that a view exists and are then
 * dropped. The constructor stores the views it is passed, then looks up four more under mainLayout
 * with findViewById, and those may be null. getRoot() returns mainLayout, which bind() also passes
 * as rootContent.
 */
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
 * Implements RootBinding, so code that accepts any binding can reach this screen's root through
 * getRoot().
 */
public final class MainScreenBinding implements RootBinding {

    /**
     * Root of the bound tree; bind() casts the view it receives to ConstraintLayout and stores
     * that same object here.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    /**
     * The first view bind() requires; if it is missing, the chain stops before any other lookup
     * runs.
     */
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
     * When built by bind(), this is the same object as mainLayout, because the root is passed for
     * both parameters; changes made through either field act on one view.
     */
    @NonNull
    public final ConstraintLayout rootContent;

    @NonNull
    public final ConstraintLayout bodyLayout;

    /**
     * The three graph cards are found under separate IDs and stored in order; bind() fails if any
     * one of them is absent.
     */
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

    /**
     * Each popupOverlay field is a separate FrameLayout found under its own ID in bind(); nothing
     * in this class reads the suffix as a number.
     */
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

    /**
     * Corner images; bind() requires all four and fails on the first one missing.
     */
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

    /**
     * Looked up by the constructor with findViewById under mainLayout rather than required by
     * bind(), so it is null when the layout lacks this ID; check it before use.
     */
    public final TextView labelText;

    /**
     * Optional in the same way as labelText: null when mainLayout has no view with this ID.
     */
    public final TextView countText;

    /**
     * Optional like the two fields above, and typed as a plain View, so any view type with this ID
     * is accepted.
     */
    public final View detailsLayout;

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
        // These four lookups are optional: findViewById searches mainLayout and its descendants
        // and returns null when the ID is absent, and nothing here throws in that case. They use
        // the mainLayout argument directly, so their position among the field stores does not
        // matter.
        this.badgeText = mainLayout.findViewById(R.id.badgeText);
        this.labelText = mainLayout.findViewById(R.id.labelText);
        this.countText = mainLayout.findViewById(R.id.countText);
        this.detailsLayout = mainLayout.findViewById(R.id.detailsLayout);
    }

    /**
     * Finds every required child of view in a fixed order, with each step nested inside the
     * previous null check, and returns a binding only at the innermost level. Any null lookup
     * skips all later steps and falls through to the throw at the end. For example, if
     * main_screen_hint_text is missing, the caption, layout, text, action layout and footnote
     * checks pass, id is set to main_screen_hint_text, the lookup returns null, and the thrown
     * message names that ID.
     */
    public static MainScreenBinding bind(View view) {
        // id always holds the ID being checked at that moment. Each step assigns it before its
        // lookup, so when the chain breaks it still names the failing view for the error message.
        int id = R.id.main_screen_caption_text;
        // The cast runs before the null check. Casting null is allowed in Java, but a found view
        // of another type would throw ClassCastException instead of the missing-view error.
        TextView captionText = (TextView) ViewFinder.findChildView(R.id.main_screen_caption_text, view);
        // Each if opens a block that closes only after the return, so the closing braces at the
        // end pair with these checks in reverse order. Adding a required view means one more
        // nested level and one more closing brace.
        if (captionText != null) {
        id = R.id.main_screen_layout_1;
        // Checks like this keep no variable: the view only has to exist, and nothing in the
        // binding refers to it afterwards.
        if ((ConstraintLayout) ViewFinder.findChildView(R.id.main_screen_layout_1, view) != null) {
        id = R.id.main_screen_text_1;
        if ((TextView) ViewFinder.findChildView(R.id.main_screen_text_1, view) != null) {
        id = R.id.main_screen_text_2;
        if ((TextView) ViewFinder.findChildView(R.id.main_screen_text_2, view) != null) {
        id = R.id.main_screen_action_layout;
        ConstraintLayout actionLayout = (ConstraintLayout) ViewFinder.findChildView(R.id.main_screen_action_layout, view);
        if (actionLayout != null) {
        id = R.id.main_screen_text_3;
        if ((TextView) ViewFinder.findChildView(R.id.main_screen_text_3, view) != null) {
        id = R.id.main_screen_footnote_text;
        TextView footnoteText = (TextView) ViewFinder.findChildView(R.id.main_screen_footnote_text, view);
        if (footnoteText != null) {
        id = R.id.main_screen_hint_text;
        TextView hintText = (TextView) ViewFinder.findChildView(R.id.main_screen_hint_text, view);
        if (hintText != null) {
        id = R.id.main_screen_progress_subtitle;
        TextView progressSubtitle = (TextView) ViewFinder.findChildView(R.id.main_screen_progress_subtitle, view);
        if (progressSubtitle != null) {
        id = R.id.main_screen_progress_title;
        TextView progressTitle = (TextView) ViewFinder.findChildView(R.id.main_screen_progress_title, view);
        if (progressTitle != null) {
        id = R.id.main_screen_layout_2;
        if ((ConstraintLayout) ViewFinder.findChildView(R.id.main_screen_layout_2, view) != null) {
        id = R.id.main_screen_tv_filter_boy;
        TextView tvFilterBoy = (TextView) ViewFinder.findChildView(R.id.main_screen_tv_filter_boy, view);
        if (tvFilterBoy != null) {
        id = R.id.main_screen_tv_filter_girl;
        TextView tvFilterGirl = (TextView) ViewFinder.findChildView(R.id.main_screen_tv_filter_girl, view);
        if (tvFilterGirl != null) {
        id = R.id.main_screen_layout_3;
        if ((ConstraintLayout) ViewFinder.findChildView(R.id.main_screen_layout_3, view) != null) {
        id = R.id.main_screen_layout_4;
        if ((ConstraintLayout) ViewFinder.findChildView(R.id.main_screen_layout_4, view) != null) {
        // The root is cast only after the earlier checks pass, so a root that is not a
        // ConstraintLayout throws ClassCastException here, not the missing-view error. The same
        // reference later fills both mainLayout and rootContent.
        ConstraintLayout rootView = (ConstraintLayout) view;
        id = R.id.main_screen_body_layout;
        // From here on, each lookup that feeds a constructor parameter keeps its view in a local,
        // so the final constructor call can pass it.
        ConstraintLayout bodyLayout = (ConstraintLayout) ViewFinder.findChildView(R.id.main_screen_body_layout, view);
        if (bodyLayout != null) {
        id = R.id.main_screen_graph_card_1;
        CardView graphCard1 = (CardView) ViewFinder.findChildView(R.id.main_screen_graph_card_1, view);
        if (graphCard1 != null) {
        id = R.id.main_screen_graph_card_2;
        CardView graphCard2 = (CardView) ViewFinder.findChildView(R.id.main_screen_graph_card_2, view);
        if (graphCard2 != null) {
        id = R.id.main_screen_graph_card_3;
        CardView graphCard3 = (CardView) ViewFinder.findChildView(R.id.main_screen_graph_card_3, view);
        if (graphCard3 != null) {
        id = R.id.main_screen_tv_name_a;
        TextView tvNameA = (TextView) ViewFinder.findChildView(R.id.main_screen_tv_name_a, view);
        if (tvNameA != null) {
        id = R.id.main_screen_bottom_layout;
        ConstraintLayout bottomLayout = (ConstraintLayout) ViewFinder.findChildView(R.id.main_screen_bottom_layout, view);
        if (bottomLayout != null) {
        id = R.id.main_screen_certificate_frame;
        FrameLayout certificateFrame = (FrameLayout) ViewFinder.findChildView(R.id.main_screen_certificate_frame, view);
        if (certificateFrame != null) {
        id = R.id.main_screen_popup_frame;
        FrameLayout popupFrame = (FrameLayout) ViewFinder.findChildView(R.id.main_screen_popup_frame, view);
        if (popupFrame != null) {
        // The overlay frames are checked in this fixed sequence. Reordering them changes which ID
        // the error names when several are missing, but not the result when all are present.
        id = R.id.main_screen_popup_overlay_100;
        FrameLayout popupOverlay100 = (FrameLayout) ViewFinder.findChildView(R.id.main_screen_popup_overlay_100, view);
        if (popupOverlay100 != null) {
        id = R.id.main_screen_popup_overlay_1k;
        FrameLayout popupOverlay1k = (FrameLayout) ViewFinder.findChildView(R.id.main_screen_popup_overlay_1k, view);
        if (popupOverlay1k != null) {
        id = R.id.main_screen_popup_overlay_240;
        FrameLayout popupOverlay240 = (FrameLayout) ViewFinder.findChildView(R.id.main_screen_popup_overlay_240, view);
        if (popupOverlay240 != null) {
        id = R.id.main_screen_popup_overlay_25;
        FrameLayout popupOverlay25 = (FrameLayout) ViewFinder.findChildView(R.id.main_screen_popup_overlay_25, view);
        if (popupOverlay25 != null) {
        id = R.id.main_screen_popup_overlay_5k;
        FrameLayout popupOverlay5k = (FrameLayout) ViewFinder.findChildView(R.id.main_screen_popup_overlay_5k, view);
        if (popupOverlay5k != null) {
        id = R.id.main_screen_popup_overlay_600;
        FrameLayout popupOverlay600 = (FrameLayout) ViewFinder.findChildView(R.id.main_screen_popup_overlay_600, view);
        if (popupOverlay600 != null) {
        id = R.id.main_screen_popup_overlay_65;
        FrameLayout popupOverlay65 = (FrameLayout) ViewFinder.findChildView(R.id.main_screen_popup_overlay_65, view);
        if (popupOverlay65 != null) {
        id = R.id.main_screen_popup_overlay_95;
        FrameLayout popupOverlay95 = (FrameLayout) ViewFinder.findChildView(R.id.main_screen_popup_overlay_95, view);
        if (popupOverlay95 != null) {
        // Group and Guideline are ConstraintLayout helpers with no field in the binding; they are
        // checked only so that the layout must contain them.
        id = R.id.main_screen_group_1;
        if ((Group) ViewFinder.findChildView(R.id.main_screen_group_1, view) != null) {
        id = R.id.main_screen_guideline_1;
        if ((Guideline) ViewFinder.findChildView(R.id.main_screen_guideline_1, view) != null) {
        // These two IDs use a different prefix from the rest but go through the same existence
        // check.
        id = R.id.junk_cleaning_guide_start;
        if ((Guideline) ViewFinder.findChildView(R.id.junk_cleaning_guide_start, view) != null) {
        id = R.id.junk_cleaning_guide_end;
        if ((Guideline) ViewFinder.findChildView(R.id.junk_cleaning_guide_end, view) != null) {
        // Images numbered 1 to 5 are existence checks only; of the images, just the four corner
        // views become fields.
        id = R.id.main_screen_image_1;
        if ((ImageView) ViewFinder.findChildView(R.id.main_screen_image_1, view) != null) {
        id = R.id.main_screen_image_2;
        if ((ImageView) ViewFinder.findChildView(R.id.main_screen_image_2, view) != null) {
        id = R.id.main_screen_image_3;
        if ((ImageView) ViewFinder.findChildView(R.id.main_screen_image_3, view) != null) {
        id = R.id.main_screen_image_4;
        if ((ImageView) ViewFinder.findChildView(R.id.main_screen_image_4, view) != null) {
        id = R.id.main_screen_image_bottom_left;
        ImageView imageBottomLeft = (ImageView) ViewFinder.findChildView(R.id.main_screen_image_bottom_left, view);
        if (imageBottomLeft != null) {
        id = R.id.main_screen_image_bottom_right;
        ImageView imageBottomRight = (ImageView) ViewFinder.findChildView(R.id.main_screen_image_bottom_right, view);
        if (imageBottomRight != null) {
        id = R.id.main_screen_image_5;
        if ((ImageView) ViewFinder.findChildView(R.id.main_screen_image_5, view) != null) {
        id = R.id.main_screen_image_top_left;
        ImageView imageTopLeft = (ImageView) ViewFinder.findChildView(R.id.main_screen_image_top_left, view);
        if (imageTopLeft != null) {
        id = R.id.main_screen_image_top_right;
        ImageView imageTopRight = (ImageView) ViewFinder.findChildView(R.id.main_screen_image_top_right, view);
        if (imageTopRight != null) {
        id = R.id.main_screen_layout_5;
        if ((ConstraintLayout) ViewFinder.findChildView(R.id.main_screen_layout_5, view) != null) {
        id = R.id.main_screen_tv_name_b;
        TextView tvNameB = (TextView) ViewFinder.findChildView(R.id.main_screen_tv_name_b, view);
        if (tvNameB != null) {
        id = R.id.main_screen_row_1;
        // Numbered rows are checked for presence only; bannerLine, found between them, is the one
        // LinearLayout here that is kept as a field.
        if ((LinearLayout) ViewFinder.findChildView(R.id.main_screen_row_1, view) != null) {
        id = R.id.main_screen_banner_line;
        LinearLayout bannerLine = (LinearLayout) ViewFinder.findChildView(R.id.main_screen_banner_line, view);
        if (bannerLine != null) {
        id = R.id.main_screen_row_2;
        if ((LinearLayout) ViewFinder.findChildView(R.id.main_screen_row_2, view) != null) {
        id = R.id.main_screen_row_3;
        if ((LinearLayout) ViewFinder.findChildView(R.id.main_screen_row_3, view) != null) {
        id = R.id.main_screen_row_4;
        if ((LinearLayout) ViewFinder.findChildView(R.id.main_screen_row_4, view) != null) {
        id = R.id.main_screen_row_5;
        if ((LinearLayout) ViewFinder.findChildView(R.id.main_screen_row_5, view) != null) {
        id = R.id.main_screen_row_6;
        if ((LinearLayout) ViewFinder.findChildView(R.id.main_screen_row_6, view) != null) {
        id = R.id.main_screen_row_7;
        if ((LinearLayout) ViewFinder.findChildView(R.id.main_screen_row_7, view) != null) {
        id = R.id.main_screen_row_8;
        if ((LinearLayout) ViewFinder.findChildView(R.id.main_screen_row_8, view) != null) {
        id = R.id.main_screen_row_9;
        if ((LinearLayout) ViewFinder.findChildView(R.id.main_screen_row_9, view) != null) {
        id = R.id.main_screen_row_10;
        if ((LinearLayout) ViewFinder.findChildView(R.id.main_screen_row_10, view) != null) {
        id = R.id.main_screen_row_11;
        if ((LinearLayout) ViewFinder.findChildView(R.id.main_screen_row_11, view) != null) {
        // Existence check only. The animation stored in the binding is the one found under
        // main_screen_animation_view below, not this one.
        id = R.id.junk_success_animation;
        if ((LottieAnimationView) ViewFinder.findChildView(R.id.junk_success_animation, view) != null) {
        id = R.id.main_screen_text_4;
        if ((TextView) ViewFinder.findChildView(R.id.main_screen_text_4, view) != null) {
        id = R.id.main_screen_text_5;
        if ((TextView) ViewFinder.findChildView(R.id.main_screen_text_5, view) != null) {
        id = R.id.main_screen_text_6;
        if ((TextView) ViewFinder.findChildView(R.id.main_screen_text_6, view) != null) {
        id = R.id.main_screen_card_layout;
        ConstraintLayout cardLayout = (ConstraintLayout) ViewFinder.findChildView(R.id.main_screen_card_layout, view);
        if (cardLayout != null) {
        id = R.id.main_screen_animation_view;
        LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildView(R.id.main_screen_animation_view, view);
        if (animationView != null) {
        id = R.id.junk_cleaning_header;
        // The view under junk_cleaning_header is stored as popupProgressLayout. The field name and
        // the ID differ, so trace it in the layout by ID.
        ConstraintLayout popupProgressLayout = (ConstraintLayout) ViewFinder.findChildView(R.id.junk_cleaning_header, view);
        if (popupProgressLayout != null) {
        id = R.id.main_screen_popup_progress_frame;
        FrameLayout popupProgressFrame = (FrameLayout) ViewFinder.findChildView(R.id.main_screen_popup_progress_frame, view);
        if (popupProgressFrame != null) {
        id = R.id.main_screen_scroll_1;
        if ((NestedScrollView) ViewFinder.findChildView(R.id.main_screen_scroll_1, view) != null) {
        id = R.id.main_screen_text_7;
        if ((TextView) ViewFinder.findChildView(R.id.main_screen_text_7, view) != null) {
        id = R.id.main_screen_tv_name_c;
        TextView tvNameC = (TextView) ViewFinder.findChildView(R.id.main_screen_tv_name_c, view);
        if (tvNameC != null) {
        id = R.id.main_screen_tv_price_label;
        TextView tvPriceLabel = (TextView) ViewFinder.findChildView(R.id.main_screen_tv_price_label, view);
        if (tvPriceLabel != null) {
        id = R.id.main_screen_tv_price_value;
        TextView tvPriceValue = (TextView) ViewFinder.findChildView(R.id.main_screen_tv_price_value, view);
        if (tvPriceValue != null) {
        id = R.id.main_screen_text_8;
        if ((TextView) ViewFinder.findChildView(R.id.main_screen_text_8, view) != null) {
        id = R.id.main_screen_text_9;
        if ((TextView) ViewFinder.findChildView(R.id.main_screen_text_9, view) != null) {
        id = R.id.main_screen_divider_view;
        // Looked up as a plain View with no cast, so a view of any type with this ID passes the
        // check.
        View dividerView = ViewFinder.findChildView(R.id.main_screen_divider_view, view);
        if (dividerView != null) {
        id = R.id.main_screen_tv_rating_label;
        TextView tvRatingLabel = (TextView) ViewFinder.findChildView(R.id.main_screen_tv_rating_label, view);
        if (tvRatingLabel != null) {
        id = R.id.main_screen_text_10;
        if ((TextView) ViewFinder.findChildView(R.id.main_screen_text_10, view) != null) {
        id = R.id.main_screen_text_11;
        if ((TextView) ViewFinder.findChildView(R.id.main_screen_text_11, view) != null) {
        id = R.id.main_screen_text_12;
        if ((TextView) ViewFinder.findChildView(R.id.main_screen_text_12, view) != null) {
        id = R.id.main_screen_text_13;
        if ((TextView) ViewFinder.findChildView(R.id.main_screen_text_13, view) != null) {
        id = R.id.main_screen_text_14;
        if ((TextView) ViewFinder.findChildView(R.id.main_screen_text_14, view) != null) {
        id = R.id.main_screen_tv_rating_value;
        TextView tvRatingValue = (TextView) ViewFinder.findChildView(R.id.main_screen_tv_rating_value, view);
        if (tvRatingValue != null) {
        id = R.id.main_screen_text_15;
        if ((TextView) ViewFinder.findChildView(R.id.main_screen_text_15, view) != null) {
        id = R.id.main_screen_tv_subtitle_a;
        TextView tvSubtitleA = (TextView) ViewFinder.findChildView(R.id.main_screen_tv_subtitle_a, view);
        if (tvSubtitleA != null) {
        id = R.id.main_screen_text_16;
        if ((TextView) ViewFinder.findChildView(R.id.main_screen_text_16, view) != null) {
        // cardFour is the only CardView kept as a field besides the three graph cards; bind()
        // fails if it is missing.
        id = R.id.main_screen_card_four;
        CardView cardFour = (CardView) ViewFinder.findChildView(R.id.main_screen_card_four, view);
        if (cardFour != null) {
        id = R.id.main_screen_tv_subtitle_b;
        TextView tvSubtitleB = (TextView) ViewFinder.findChildView(R.id.main_screen_tv_subtitle_b, view);
        if (tvSubtitleB != null) {
        id = R.id.main_screen_tv_subtitle_c;
        TextView tvSubtitleC = (TextView) ViewFinder.findChildView(R.id.main_screen_tv_subtitle_c, view);
        if (tvSubtitleC != null) {
        id = R.id.main_screen_text_17;
        if ((TextView) ViewFinder.findChildView(R.id.main_screen_text_17, view) != null) {
        id = R.id.main_screen_content_layout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildView(R.id.main_screen_content_layout, view);
        if (contentLayout != null) {
        id = R.id.main_screen_row_12;
        if ((LinearLayout) ViewFinder.findChildView(R.id.main_screen_row_12, view) != null) {
        id = R.id.main_screen_material_card;
        MaterialCardView materialCard = (MaterialCardView) ViewFinder.findChildView(R.id.main_screen_material_card, view);
        // Innermost step: every required view was found, so the binding is built. Arguments must
        // follow the constructor's parameter order exactly, because many adjacent parameters share
        // a type and a swap would still compile.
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
        // Reached only when some lookup returned null. getResourceName turns the saved id into its
        // full resource name, so the message identifies the exact missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same object that bind() received as its view argument.
     */
    @Override
    public final View getRoot() {
        return mainLayout;
    }
}
