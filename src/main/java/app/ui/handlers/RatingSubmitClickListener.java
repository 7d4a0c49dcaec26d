/*
 * Handles the submit button of the rate-us dialog by branching on the current rating. Above 3 it
 * records the submission and opens the Play Store; from 1 to 3 it records it and opens a feedback
 * email; below 1 neither happens. In every case it tints the button, dismisses the dialog and logs
 * an event.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import app.binding.DrawerPanelBinding;
import app.helpers.AppUtilsKt;
import androidx.core.content.ContextCompat;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity;
import prefs.PrefsManager;
import widgets.RatingBarView;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

public final class RatingSubmitClickListener implements View.OnClickListener {
    public final Button button;
    public final DrawerPanelBinding binding;
    public final MainActivity activity;
    public final RatingBarView ratingBar;

    public RatingSubmitClickListener(RatingBarView ratingBarView, MainActivity mainActivity, DrawerPanelBinding drawerPanelBinding, Button button) {
        this.ratingBar = ratingBarView;
        this.activity = mainActivity;
        this.binding = drawerPanelBinding;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        // Example: 3.5 and 4.0 go to the Play Store, 3.0 goes to feedback, and 0.5 matches neither
        // branch.
        if (this.ratingBar.getRating() > 3.0f) {
            PrefsManager prefsManager2 = this.activity.prefs;
            if (prefsManager2 != null) {
                // Both branches write isOutside and RattingSubmitted, each write skipped when
                // prefs is null; only this branch writes isOutside before the external call.
                prefsManager2.putBoolean("isOutside", true);
            }
            AppUtilsKt.openPlayStore(this.activity);
            PrefsManager prefsManager3 = this.activity.prefs;
            if (prefsManager3 != null) {
                prefsManager3.putBoolean("RattingSubmitted", true);
            }
            // Both rating prompts in the drawer binding are hidden only when a rating was
            // submitted.
            this.binding.ratingLayout.feedbackPrompt.setVisibility(View.GONE);
            this.binding.ratingLayout.thanksText.setVisibility(View.GONE);
        } else if (this.ratingBar.getRating() >= 1.0f) {
            PrefsManager prefsManager4 = this.activity.prefs;
            if (prefsManager4 != null) {
                prefsManager4.putBoolean("RattingSubmitted", true);
            }
            PrefsManager prefsManager5 = this.activity.prefs;
            if (prefsManager5 != null) {
                prefsManager5.putBoolean("isOutside", true);
            }
            AppUtilsKt.sendFeedbackEmail(this.activity);
            this.binding.ratingLayout.thanksText.setVisibility(View.GONE);
            this.binding.ratingLayout.feedbackPrompt.setVisibility(View.GONE);
        }
        // The tint is applied even for a rating below 1, and only when the button has a
        // background.
        Drawable background = this.button.getBackground();
        if (background != null) {
            background.setColorFilter(ContextCompat.getColor(this.activity, R.color.rate_button_disabled_tint), PorterDuff.Mode.MULTIPLY);
        }
        Dialog dialog = this.activity.rateUsDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        AppUtilsKt.logEvent(this.activity, "side_menu_rate_us_done", "Clicks on the Feedback/RateUs button of the Dialog box");
    }
}
