/*
 * Holds the six views of one junk-list row as public final fields. Callers build it through a
 * constructor with views they have already found, rather than through a lookup, and getRoot
 * returns the row's ConstraintLayout. A second constructor takes the same views with the check box
 * second and forwards them to the first, so both argument orders give identical fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Holder for one file row of the junk cleaner list: icon, name, size, check box and divider. */
public final class JunkItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final View divider;

    public JunkItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView icon,
            @NonNull TextView titleText, @NonNull AppCompatCheckBox checkBox,
            @NonNull TextView sizeText, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.titleText = titleText;
        this.checkBox = checkBox;
        this.sizeText = sizeText;
        this.divider = divider;
    }

    /** The battery usage row's form (BatteryUsageAdapter), which hands the check box first. */
    public JunkItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatCheckBox checkBox,
            @NonNull ImageView icon, @NonNull TextView titleText, @NonNull TextView sizeText,
            @NonNull View divider) {
        // Only the argument order differs, and forwarding keeps the field assignments in one
        // place.
        this(rootLayout, icon, titleText, checkBox, sizeText, divider);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
