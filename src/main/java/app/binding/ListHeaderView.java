/*
 * Collects the drawer menu's views from an inflated header so callers can set listeners and text
 * on them. bind looks up fourteen children by id, in a fixed order, inside a labeled block. The
 * first absent child breaks out of the block and the method throws naming that id; otherwise it
 * builds the holder around the given root. The constructor stores each view once and then stores
 * the rate-us button and its divider again under four more field names. Those names are aliases
 * for the same two views, not separate views.
 */
package app.binding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;
import ui.RootBinding;

/**
 * Binding of the home screen's drawer menu (layout nav_header, included as "navHeader" in the main
 * layout). The rate-us entry and its divider, which are hidden once a rating is submitted, are
 * also held under the names the rating listeners use: firstRow and secondRow, feedbackPrompt and
 * thanksText.
 */
public final class ListHeaderView implements RootBinding {
    /**
     * The root is a plain View and bind does not cast it, so a header root of any view class is
     * accepted.
     */
    public final View rootLayout;
    public final ImageView btnClose;
    public final TextView tvVersion;
    public final View btnUpgradePremium;
    public final View btnChangeLanguage;
    public final TextView tvLanguage;
    public final View btnThemes;
    public final CompoundButton switchService;
    public final View btnFeatureRequest;
    public final View btnRateUs;
    public final View dividerRateUs;
    public final View btnShareApp;
    public final View btnPrivacyPolicy;
    public final View btnConsent;
    public final View dividerConsent;
    /**
     * firstRow and feedbackPrompt both hold btnRateUs, and secondRow and thanksText both hold
     * dividerRateUs. Hiding the view through any of these names hides the same view as hiding it
     * through the original field.
     */
    public final View firstRow;
    public final View secondRow;
    public final View feedbackPrompt;
    public final View thanksText;

    public ListHeaderView(View rootLayout, ImageView btnClose, TextView tvVersion, View btnUpgradePremium,
                          View btnChangeLanguage, TextView tvLanguage, View btnThemes, CompoundButton switchService,
                          View btnFeatureRequest, View btnRateUs, View dividerRateUs, View btnShareApp,
                          View btnPrivacyPolicy, View btnConsent, View dividerConsent) {
        this.rootLayout = rootLayout;
        this.btnClose = btnClose;
        this.tvVersion = tvVersion;
        this.btnUpgradePremium = btnUpgradePremium;
        this.btnChangeLanguage = btnChangeLanguage;
        this.tvLanguage = tvLanguage;
        this.btnThemes = btnThemes;
        this.switchService = switchService;
        this.btnFeatureRequest = btnFeatureRequest;
        this.btnRateUs = btnRateUs;
        this.dividerRateUs = dividerRateUs;
        this.btnShareApp = btnShareApp;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.btnConsent = btnConsent;
        this.dividerConsent = dividerConsent;
        this.firstRow = btnRateUs;
        this.secondRow = dividerRateUs;
        this.feedbackPrompt = btnRateUs;
        this.thanksText = dividerRateUs;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ListHeaderView bind(View rootView) {
        // Declared outside the labeled block so the throw after it can still read the id of the
        // last lookup, which is the one that returned null.
        int id;
        // A break jumps past the return to the throw. The block itself always ends in the return,
        // so the throw runs only after a break.
        missingId:
        {
            // The lookup order decides which id is reported when several are absent. If both
            // tvVersion and btnThemes are absent, the message names tvVersion, because that lookup
            // fails first.
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) break missingId;
            id = R.id.tvVersion;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) break missingId;
            id = R.id.btnUpgradePremium;
            View btnUpgradePremium = ViewBindings.findChildViewById(rootView, id);
            if (btnUpgradePremium == null) break missingId;
            id = R.id.btnChangeLanguage;
            View btnChangeLanguage = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeLanguage == null) break missingId;
            id = R.id.tvLanguage;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) break missingId;
            id = R.id.btnThemes;
            View btnThemes = ViewBindings.findChildViewById(rootView, id);
            if (btnThemes == null) break missingId;
            id = R.id.switchService;
            // The generic result is cast to CompoundButton on this assignment, so a view with this
            // id of another class throws ClassCastException instead of breaking to the missing-id
            // error.
            CompoundButton switchService = ViewBindings.findChildViewById(rootView, id);
            if (switchService == null) break missingId;
            id = R.id.btnFeatureRequest;
            View btnFeatureRequest = ViewBindings.findChildViewById(rootView, id);
            if (btnFeatureRequest == null) break missingId;
            id = R.id.btnRateUs;
            View btnRateUs = ViewBindings.findChildViewById(rootView, id);
            if (btnRateUs == null) break missingId;
            id = R.id.dividerRateUs;
            View dividerRateUs = ViewBindings.findChildViewById(rootView, id);
            if (dividerRateUs == null) break missingId;
            id = R.id.btnShareApp;
            View btnShareApp = ViewBindings.findChildViewById(rootView, id);
            if (btnShareApp == null) break missingId;
            id = R.id.btnPrivacyPolicy;
            View btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (btnPrivacyPolicy == null) break missingId;
            id = R.id.btnConsent;
            View btnConsent = ViewBindings.findChildViewById(rootView, id);
            if (btnConsent == null) break missingId;
            id = R.id.dividerConsent;
            View dividerConsent = ViewBindings.findChildViewById(rootView, id);
            if (dividerConsent == null) break missingId;
            return new ListHeaderView(rootView, btnClose, tvVersion, btnUpgradePremium, btnChangeLanguage, tvLanguage,
                    btnThemes, switchService, btnFeatureRequest, btnRateUs, dividerRateUs, btnShareApp,
                    btnPrivacyPolicy, btnConsent, dividerConsent);
        }
        // getResourceName gives the full resource name of the failed id, so the message names the
        // view rather than showing a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
