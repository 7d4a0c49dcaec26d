/*
 * Binds the views of a row layout whose root is a FrameLayout, with eleven child views looked up
 * once by ID. bind casts the given view to FrameLayout, and the constructor resolves each child
 * through find. So a wrong root type or a missing child fails at bind time rather than on later
 * use.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

/** View binding of a category row of the WhatsApp cleaner (layout item_row). */
public final class ItemRowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    public final View layout1;
    public final ImageView image1;
    public final CheckBox checkBox1;
    public final TextView sizeText1;
    public final View divider;
    public final ImageView actionIcon;
    public final View layout2;
    public final ImageView image2;
    public final TextView titleText;
    public final TextView sizeText2;
    public final CheckBox checkBox2;

    /**
     * Lookups run in field order, and the first missing ID throws, so no binding is returned.
     */
    private ItemRowBinding(@NonNull FrameLayout root) {
        rootView = root;
        layout1 = find(root, R.id.row_layout1);
        image1 = find(root, R.id.row_image1);
        checkBox1 = find(root, R.id.row_check_box1);
        sizeText1 = find(root, R.id.row_size_text1);
        divider = find(root, R.id.row_divider);
        actionIcon = find(root, R.id.row_action_icon);
        layout2 = find(root, R.id.row_layout2);
        image2 = find(root, R.id.row_image2);
        titleText = find(root, R.id.row_title_text);
        sizeText2 = find(root, R.id.row_size_text2);
        checkBox2 = find(root, R.id.row_check_box2);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRowBinding bind(@NonNull View rootView) {
        // A root that is not a FrameLayout throws ClassCastException here.
        return new ItemRowBinding((FrameLayout) rootView);
    }

    /** A missing view throws with its resource name. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // This cast is unchecked, so a view of another class surfaces as ClassCastException where
        // the constructor assigns it to the typed field.
        return (T) view;
    }
}
