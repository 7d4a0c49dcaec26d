/*
 * Holds the permissions screen's views for callers that have already found them and pass them in.
 * The constructor keeps each view as given, and kind records which screen the holder stands for.
 * getRoot hands back the first view given to the constructor.
 */
package items;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Typed holder for the permissions screen (layout activity_permissions_request); kind 2 is that
 * screen. The constructor stores the views without checks, and every field is final.
 */
public final class ItemAdapter implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View allowButton;

    @NonNull
    public final View buttonsLayout;

    @NonNull
    public final View progressBar;

    @NonNull
    public final View animationView;

    @NonNull
    public final View container;

    @NonNull
    public final View termsText;

    public final int kind;

    public ItemAdapter(
            @NonNull View root,
            @NonNull View allowButton,
            @NonNull View buttonsLayout,
            @NonNull View progressBar,
            @NonNull View animationView,
            @NonNull View container,
            @NonNull View termsText,
            int kind
    ) {
        this.rootView = root;
        this.allowButton = allowButton;
        this.buttonsLayout = buttonsLayout;
        this.progressBar = progressBar;
        this.animationView = animationView;
        this.container = container;
        this.termsText = termsText;
        this.kind = kind;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // The root is reachable only through getRoot, since rootView is private.
        return rootView;
    }
}
