/*
 * Inflates the messages tab layout and finds its list by id, giving a typed binding whose root is
 * the layout's ConstraintLayout. inflate never attaches during inflation. It adds the root itself
 * when asked, then hands it to bind, where the list lookup happens.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

/**
 * Binding of the after-call messages tab (layout ac_fragment_messages).
 */
public final class FragmentRemindersBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView messagesList;

    private FragmentRemindersBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView messagesList) {
        this.rootLayout = rootLayout;
        this.messagesList = messagesList;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false still gives the root layout params from parent while leaving
        // attachment to the flag. With attachToParent true, parent must not be null, or addView
        // throws.
        View root = inflater.inflate(R.layout.ac_fragment_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRemindersBinding bind(@NonNull View rootView) {
        RecyclerView messagesList = ViewBindings.findChildViewById(rootView, R.id.ac_messages_list);
        // A missing list fails at once, naming the id's resource, instead of a null reaching
        // callers later.
        if (messagesList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ac_messages_list));
        }
        // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new FragmentRemindersBinding((ConstraintLayout) rootView, messagesList);
    }
}
