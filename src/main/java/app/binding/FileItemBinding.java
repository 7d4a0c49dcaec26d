/*
 * Wraps one inflated duplicate-file row and keeps the root and twelve child views as final fields,
 * so an adapter can reach them without repeated lookups. inflate builds the row from the layout
 * without attaching it and passes it to bind. bind finds each child by id through need, which
 * throws on the first absent one. bind casts the row's root to ConstraintLayout, so the layout's
 * root must be that type, and getRoot returns that same root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;
import ui.RootBinding;

/**
 * Binding of a duplicate file row (layout duplicate_file_item). fileLayout is the list form and
 * imageLayout the grid form; the adapter shows one of them.
 */
public final class FileItemBinding implements RootBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View fileLayout;

    @NonNull
    public final ImageView fileThumbnail;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final TextView filePath;

    @NonNull
    public final TextView fileSize;

    @NonNull
    public final AppCompatCheckBox fileCheckBox;

    @NonNull
    public final ImageView fileAction;

    @NonNull
    public final View imageLayout;

    @NonNull
    public final ImageView imageThumbnail;

    @NonNull
    public final TextView imageSize;

    @NonNull
    public final AppCompatCheckBox imageCheckBox;

    @NonNull
    public final ImageView imageAction;

    private FileItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull View fileLayout, @NonNull ImageView fileThumbnail,
            @NonNull TextView fileName, @NonNull TextView filePath, @NonNull TextView fileSize,
            @NonNull AppCompatCheckBox fileCheckBox, @NonNull ImageView fileAction, @NonNull View imageLayout,
            @NonNull ImageView imageThumbnail, @NonNull TextView imageSize, @NonNull AppCompatCheckBox imageCheckBox,
            @NonNull ImageView imageAction) {
        this.rootLayout = rootLayout;
        this.fileLayout = fileLayout;
        this.fileThumbnail = fileThumbnail;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.fileCheckBox = fileCheckBox;
        this.fileAction = fileAction;
        this.imageLayout = imageLayout;
        this.imageThumbnail = imageThumbnail;
        this.imageSize = imageSize;
        this.imageCheckBox = imageCheckBox;
        this.imageAction = imageAction;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FileItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout parameters and the row is not
        // added to it; the RecyclerView adds the row itself when it shows it.
        return bind(inflater.inflate(R.layout.duplicate_file_item, parent, false));
    }

    @NonNull
    public static FileItemBinding bind(@NonNull View rootView) {
        // The arguments are evaluated left to right, so if several ids are absent, the error names
        // the first one in this order, for example fileLayout before fileName. The cast throws
        // ClassCastException if the root is not a ConstraintLayout.
        return new FileItemBinding((ConstraintLayout) rootView,
                need(rootView, R.id.fileLayout), need(rootView, R.id.fileThumbnail),
                need(rootView, R.id.fileName), need(rootView, R.id.filePath), need(rootView, R.id.fileSize),
                need(rootView, R.id.fileCheckBox), need(rootView, R.id.fileAction), need(rootView, R.id.imageLayout),
                need(rootView, R.id.imageThumbnail), need(rootView, R.id.imageSize), need(rootView, R.id.imageCheckBox),
                need(rootView, R.id.imageAction));
    }

    /**
     * T is inferred from the constructor parameter each result is passed to. A view of the wrong
     * class therefore fails with ClassCastException in bind rather than here.
     */
    static <T extends View> T need(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the int id into its full resource name, so the message gives a
            // readable id name instead of a number.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
