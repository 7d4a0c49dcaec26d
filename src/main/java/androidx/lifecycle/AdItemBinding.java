/*
 * Binds the duplicate group header row. inflate builds duplicate_group_header and passes its root
 * to bind. bind finds the check box and count text by id and casts the root to ConstraintLayout. A
 * missing child ends bind with a NullPointerException that names the missing id's resource name.
 */
package androidx.lifecycle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;
import ui.RootBinding;

/**
 * Binding of a duplicate group's header row (layout duplicate_group_header): the group check box
 * and the "n items" count.
 */
public final class AdItemBinding implements RootBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final TextView countText;

    public AdItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatCheckBox checkBox, @NonNull TextView countText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.countText = countText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AdItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent supplies only layout params and the caller adds the
        // returned root itself.
        return bind(inflater.inflate(R.layout.duplicate_group_header, parent, false));
    }

    @NonNull
    public static AdItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the exception names the view that failed:
        // checkBox is checked first, then countText.
        int id = R.id.checkBox;
        AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
        if (checkBox != null) {
            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText != null) {
                // Throws ClassCastException if the layout's root view is not a ConstraintLayout.
                return new AdItemBinding((ConstraintLayout) rootView, checkBox, countText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
