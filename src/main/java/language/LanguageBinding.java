/*
 * Holds the battery dashboard toolbar's views as typed fields. bind finds each required child by
 * id in a fixed order and builds the holder only when all four exist; otherwise it throws, naming
 * the first one missing. getRoot returns the toolbar layout, which bind takes from the view it was
 * handed.
 */
package language;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;
import ui.RootBinding;

/**
 * Binding of the battery dashboard's toolbar (layout dashboard_toolbar): back icon, title, info
 * icon and the divider below it.
 */
public final class LanguageBinding implements RootBinding {
    public final ConstraintLayout toolbarLayout;
    public final ImageView backIcon;
    public final TextView titleText;
    public final ImageView infoIcon;
    public final View divider;

    /**
     * Unlike bind, the public constructor takes the views as given and looks nothing up.
     */
    public LanguageBinding(ConstraintLayout toolbarLayout, ImageView backIcon, TextView titleText, ImageView infoIcon, View divider) {
        this.toolbarLayout = toolbarLayout;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.infoIcon = infoIcon;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return toolbarLayout;
    }

    public static LanguageBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block to the single throw below, with id
        // still holding the id that was not found.
        missingId:
        {
            id = R.id.toolbarBackIcon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) break missingId;
            id = R.id.toolbarTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.toolbarInfoIcon;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) break missingId;
            id = R.id.toolbarDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missingId;
            // The root view must itself be a ConstraintLayout, since it is cast rather than found
            // by id.
            return new LanguageBinding((ConstraintLayout) rootView, backIcon, titleText, infoIcon, divider);
        }
        // getResourceName turns the missing numeric id into its readable resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
