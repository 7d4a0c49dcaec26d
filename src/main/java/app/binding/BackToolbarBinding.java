/*
 * Holds the back button and title of a toolbar whose root is a ConstraintLayout, found by id under
 * a given root view. bind looks up each child in turn and, on the first one missing, throws a
 * NullPointerException naming its resource; getRoot returns the root it was given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;
import ui.RootBinding;

/**
 * Binding of a screen toolbar with a back button and a title (layout layout_back_toolbar).
 */
public final class BackToolbarBinding implements RootBinding {
    public final ConstraintLayout toolbarLayout;
    public final ImageView backButton;
    public final TextView titleText;

    public BackToolbarBinding(ConstraintLayout toolbarLayout, ImageView backButton, TextView titleText) {
        this.toolbarLayout = toolbarLayout;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return toolbarLayout;
    }

    public static BackToolbarBinding bind(View rootView) {
        int id;
        // id keeps the id of the lookup in progress, so when a lookup returns null and breaks out
        // of this block, the message names that view.
        missingId:
        {
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break missingId;
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            return new BackToolbarBinding((ConstraintLayout) rootView, backButton, titleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
