/*
 * Holds direct references to the views of one loading-style screen, passed in already found, so
 * callers can set text and progress without further lookups. Every field is final and set once in
 * the constructor. getRoot() exposes rootLayout as the view to attach, and two accessors return
 * existing fields under other names.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ui.RootBinding;

public final class LoadingBinding implements RootBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView progressPercentage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView statusText;

    /**
     * Stores each view exactly as given, with no lookup or null check, so the views the caller
     * passes are what every field and accessor returns from then on.
     */
    public LoadingBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView progressPercentage,
            @NonNull ProgressBar progressBar,
            @NonNull TextView statusText
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressPercentage = progressPercentage;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    /**
     * The installed-apps count of the after-call home tab, held in statusText.
     */
    public final TextView getAppManagerText() {
        return statusText;
    }

    /**
     * The battery percentage of the after-call home tab, held in progressPercentage.
     */
    public final TextView getValueText() {
        return progressPercentage;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
