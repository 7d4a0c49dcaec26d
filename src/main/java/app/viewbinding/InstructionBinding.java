/*
 * Holds the views of one group row so the view holder reaches them without lookups. getRoot gives
 * rootLayout to RecyclerView.ViewHolder as the item view. Every field is final and set once in the
 * constructor. The constructor takes views already found and does no inflating or null checking;
 * @NonNull only annotates.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holder for an expandable group row (kind 2: a junk category header): title, size, a spinner
 * while it is sized, a check box in its container and the expand arrow.
 */
public final class InstructionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView expandArrow;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final FrameLayout checkboxContainer;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final View divider;
    /**
     * The kind number is stored for callers; nothing in this class reads it.
     */
    public final int kind;

    /**
     * The arguments arrive in the layout's order and are stored as given, so swapping two views of
     * the same type here would bind them silently to the wrong fields.
     */
    public InstructionBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
            @NonNull ImageView expandArrow, @NonNull AppCompatCheckBox checkBox,
            @NonNull FrameLayout checkboxContainer, @NonNull ConstraintLayout contentLayout,
            @NonNull ProgressBar progressBar, @NonNull TextView sizeText, @NonNull View divider,
            int kind) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.expandArrow = expandArrow;
        this.checkBox = checkBox;
        this.checkboxContainer = checkboxContainer;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.sizeText = sizeText;
        this.divider = divider;
        this.kind = kind;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The same view the holder was built on, so the holder's item view and these fields belong
        // to one tree.
        return rootLayout;
    }
}
