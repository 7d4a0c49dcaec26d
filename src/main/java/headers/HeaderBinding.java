package headers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holder for a screen's header bar (kind 7: the junk cleaner's). The views are kept as plain
 * views; callers cast them to what they need.
 */
public final class HeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View headerLayout;
    @NonNull
    public final View closeButton;
    @NonNull
    public final View titleText;
    public final int kind;

    public HeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout headerLayout,
            @NonNull ImageView closeButton, @NonNull TextView titleText, int kind) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.kind = kind;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
