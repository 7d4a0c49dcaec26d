/*
 * Looks up the toolbar's three icons under an inflated root and keeps them, with the root, as
 * final fields. bind checks each id in turn inside a labeled block and throws naming the first
 * absent one. Otherwise it casts the root to ConstraintLayout, so a root of another class fails
 * with ClassCastException. The menu icon is stored twice, under ivMenu and menuIcon.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;
import ui.RootBinding;

/**
 * Binding of the home screen's toolbar (layout main_toolbar, included as "toolbar" in the main
 * layout). MainActivity names the menu icon ivMenu and its fragment callbacks name it menuIcon, so
 * both fields hold the same view.
 */
public final class ToolbarBinding implements RootBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView ivMenu;
    public final ImageView menuIcon;
    public final ImageView ivPremium;
    public final ImageView ivPermissions;

    public ToolbarBinding(ConstraintLayout rootLayout, ImageView ivMenu, ImageView ivPremium, ImageView ivPermissions) {
        this.rootLayout = rootLayout;
        this.ivMenu = ivMenu;
        // Both names hold one ImageView, so a click listener set through either replaces one set
        // through the other.
        this.menuIcon = ivMenu;
        this.ivPremium = ivPremium;
        this.ivPermissions = ivPermissions;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ToolbarBinding bind(View rootView) {
        // Declared outside the block so the throw can name the id of the lookup that failed.
        int id;
        missingId:
        {
            id = R.id.ivMenu;
            ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) break missingId;
            id = R.id.ivPremium;
            ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
            if (ivPremium == null) break missingId;
            id = R.id.ivPermissions;
            ImageView ivPermissions = ViewBindings.findChildViewById(rootView, id);
            if (ivPermissions == null) break missingId;
            return new ToolbarBinding((ConstraintLayout) rootView, ivMenu, ivPremium, ivPermissions);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
