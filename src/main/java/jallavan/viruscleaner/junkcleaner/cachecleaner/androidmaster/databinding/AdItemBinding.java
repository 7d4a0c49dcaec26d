/*
 * Binds an inflated intro slide to typed fields. bind looks up each child by id in order and
 * builds the holder only when both are found; otherwise it throws, naming the first id it could
 * not find. The constructor is private, so bind is the only way to get an instance.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

/**
 * Typed holder for one intro slide (layout ad_item): a heading and a sub-heading.
 */
public final class AdItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvHeading;

    @NonNull
    public final TextView tvSubheading;

    private AdItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeading,
            @NonNull TextView tvSubheading) {
        this.rootView = rootView;
        this.tvHeading = tvHeading;
        this.tvSubheading = tvSubheading;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failed lookup it still holds the missing
        // id that the error message names.
        int id = R.id.tvHeading;
        TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
        if (tvHeading != null) {
            id = R.id.tvSubheading;
            TextView tvSubheading = ViewBindings.findChildViewById(rootView, id);
            if (tvSubheading != null) {
                // The cast requires the layout's root itself to be a LinearLayout, since bind does
                // not search for it.
                return new AdItemBinding((LinearLayout) rootView, tvHeading, tvSubheading);
            }
        }
        // getResourceName turns the numeric id into its readable package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
