/*
 * Gives typed access to the language screen inflated from activity_language_select: a back
 * control, a pulsing layout, the done button, the language list and an ad container. Every
 * instance is made by bind, which the inflate overloads call after inflating; the constructor only
 * stores what bind found. Binding is all or nothing, so callers can use each field without null
 * checks. A missing view ends binding with a NullPointerException that names the resource.
 */
package I5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.utils.PulsAnimLayout;

/**
 * Typed holder for the language screen (layout activity_language_select).
 */
public final class LanguageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PulsAnimLayout backButton;

    @NonNull
    public final PulsAnimLayout pulseLayout;

    @NonNull
    public final TextView doneButton;

    @NonNull
    public final RecyclerView languageList;

    @NonNull
    public final FrameLayout adContainer;

    private LanguageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull PulsAnimLayout backButton,
            @NonNull PulsAnimLayout pulseLayout,
            @NonNull TextView doneButton,
            @NonNull RecyclerView languageList,
            @NonNull FrameLayout adContainer
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.pulseLayout = pulseLayout;
        this.doneButton = doneButton;
        this.languageList = languageList;
        this.adContainer = adContainer;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and then calling addView keeps the inflated layout, not the parent, as the
        // view that bind casts. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_language_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageBinding bind(@NonNull View rootView) {
        // The five lookups are nested so each runs only if the one before it succeeded. id trails
        // them and ends at the first id not found, which is then turned into a resource name for
        // the message.
        int id = R.id.languageBackButton;
        PulsAnimLayout backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.languagePulseLayout;
            PulsAnimLayout pulseLayout = ViewBindings.findChildViewById(rootView, id);
            if (pulseLayout != null) {
                id = R.id.languageDoneButton;
                TextView doneButton = ViewBindings.findChildViewById(rootView, id);
                if (doneButton != null) {
                    id = R.id.languageList;
                    RecyclerView languageList = ViewBindings.findChildViewById(rootView, id);
                    if (languageList != null) {
                        id = R.id.languageAdContainer;
                        FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
                        if (adContainer != null) {
                            // rootView is cast unchecked, so bind must receive the layout's root
                            // view; a root of another type throws ClassCastException.
                            return new LanguageBinding((ConstraintLayout) rootView, backButton,
                                    pulseLayout, doneButton, languageList, adContainer);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
