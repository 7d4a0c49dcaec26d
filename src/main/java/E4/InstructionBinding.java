/*
 * Wraps the intro tutorial layout so callers reach its pager, next button and ad container as
 * typed fields instead of repeated lookups. Instances come only from bind, either directly or
 * through the inflate overloads, which inflate activity_instruction and then bind its root. bind
 * fails fast: if any of the three views is absent it throws a NullPointerException naming the
 * missing resource, and the root itself must be a ConstraintLayout.
 */
package E4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

/**
 * Typed holder for the intro tutorial (layout activity_instruction).
 */
public final class InstructionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final TextView nextButton;

    @NonNull
    public final FrameLayout adContainer;

    private InstructionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ViewPager viewPager,
            @NonNull TextView nextButton,
            @NonNull FrameLayout adContainer
    ) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.nextButton = nextButton;
        this.adContainer = adContainer;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstructionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstructionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached during inflation; it is added by hand afterwards, so the
        // view handed to bind is the layout's own root. When attachToParent is true, parent must
        // not be null.
        View root = inflater.inflate(R.layout.activity_instruction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstructionBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so on failure it still holds the first id not
        // found: with the pager present but no next button, the message names introNextButton.
        int id = R.id.introViewPager;
        ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager != null) {
            id = R.id.introNextButton;
            TextView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton != null) {
                id = R.id.introAdContainer;
                FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
                if (adContainer != null) {
                    // The unchecked cast means a root of any other type throws ClassCastException
                    // here.
                    return new InstructionBinding((ConstraintLayout) rootView, viewPager,
                            nextButton, adContainer);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
