package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the last row of the after-call messages list (layout ac_item_message_simple), a
 * single TextView.
 */
public final class SimpleBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    private SimpleBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleBinding bind(@NonNull View view) {
        if (!(view instanceof TextView)) {
            throw new NullPointerException("rootView");
        }
        return new SimpleBinding((TextView) view);
    }
}
