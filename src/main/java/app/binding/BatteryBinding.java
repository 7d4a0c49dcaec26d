/*
 * Binds the permissions layout: a back-button toolbar, a storage title and description, and for
 * storage, usage access, overlay, write settings and bluetooth an icon, a request button and a
 * check view. inflate builds the layout and hands it to bind. bind finds every child by id in a
 * fixed order and either returns all of them in one holder of final fields or throws for the first
 * one missing. The toolbar is itself bound by BackToolbarBinding, so its back button and title
 * must also be present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;
import ui.RootBinding;

/**
 * Binding of the manage-permissions screen (layout fragment_permissions): one row per permission
 * with its icon, its request button and the check mark shown once it is granted.
 */
public final class BatteryBinding implements RootBinding {
    /**
     * Kept as a plain View because bind stores rootView without a cast, so any root view class is
     * accepted, unlike the toolbar root.
     */
    public final View rootLayout;
    /**
     * Built from the toolbar child view rather than the screen root, so its back button and title
     * are searched only inside that toolbar.
     */
    public final BackToolbarBinding toolbar;
    public final TextView storageTitle;
    public final TextView storageDescription;
    public final ImageView iconStorage;
    public final View btnStorage;
    public final View checkStorage;
    public final ImageView iconUsageAccess;
    public final View btnUsageAccess;
    public final View checkUsageAccess;
    public final ImageView iconOverlay;
    public final View btnOverlay;
    public final View checkOverlay;
    public final ImageView iconWriteSettings;
    public final View btnWriteSettings;
    public final View checkWriteSettings;
    /**
     * The bluetooth row is the only row other than storage with a view beyond its icon, button and
     * check.
     */
    public final View bluetoothLabel;
    public final ImageView iconBluetooth;
    public final View btnBluetooth;
    public final View checkBluetooth;

    public BatteryBinding(View rootLayout, BackToolbarBinding toolbar, TextView storageTitle,
                          TextView storageDescription, ImageView iconStorage, View btnStorage, View checkStorage,
                          ImageView iconUsageAccess, View btnUsageAccess, View checkUsageAccess, ImageView iconOverlay,
                          View btnOverlay, View checkOverlay, ImageView iconWriteSettings, View btnWriteSettings,
                          View checkWriteSettings, View bluetoothLabel, ImageView iconBluetooth, View btnBluetooth,
                          View checkBluetooth) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.storageTitle = storageTitle;
        this.storageDescription = storageDescription;
        this.iconStorage = iconStorage;
        this.btnStorage = btnStorage;
        this.checkStorage = checkStorage;
        this.iconUsageAccess = iconUsageAccess;
        this.btnUsageAccess = btnUsageAccess;
        this.checkUsageAccess = checkUsageAccess;
        this.iconOverlay = iconOverlay;
        this.btnOverlay = btnOverlay;
        this.checkOverlay = checkOverlay;
        this.iconWriteSettings = iconWriteSettings;
        this.btnWriteSettings = btnWriteSettings;
        this.checkWriteSettings = checkWriteSettings;
        this.bluetoothLabel = bluetoothLabel;
        this.iconBluetooth = iconBluetooth;
        this.btnBluetooth = btnBluetooth;
        this.checkBluetooth = checkBluetooth;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with attachToParent false so the inflater only takes layout params from parent,
     * then adds the root itself when asked. parent must be non-null when attachToParent is true,
     * or addView throws a NullPointerException. Binding runs after the add, so a missing view
     * throws while the root is already in parent.
     */
    public static BatteryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_permissions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches the views under rootView, not rootView itself. Assigning the result to
     * an ImageView or TextView local casts it, so a view of another class under a matching id
     * throws ClassCastException instead of the missing-view error.
     */
    public static BatteryBinding bind(View rootView) {
        int id;
        // id holds the id being looked up, and a null result breaks out of this block to the throw
        // below, which reports that id's resource name. Example: if checkOverlay is absent, id is
        // R.id.checkOverlay at the break, and the message ends with its name.
        missingId:
        {
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            // Bound as soon as the toolbar is found, before the remaining lookups. A toolbar that
            // lacks its back button or title throws from BackToolbarBinding with that view's name,
            // and a toolbar root that is not a ConstraintLayout throws ClassCastException.
            BackToolbarBinding binding_toolbar = BackToolbarBinding.bind(toolbar);
            id = R.id.storageTitle;
            TextView storageTitle = ViewBindings.findChildViewById(rootView, id);
            if (storageTitle == null) break missingId;
            id = R.id.storageDescription;
            TextView storageDescription = ViewBindings.findChildViewById(rootView, id);
            if (storageDescription == null) break missingId;
            id = R.id.iconStorage;
            ImageView iconStorage = ViewBindings.findChildViewById(rootView, id);
            if (iconStorage == null) break missingId;
            id = R.id.btnStorage;
            View btnStorage = ViewBindings.findChildViewById(rootView, id);
            if (btnStorage == null) break missingId;
            id = R.id.checkStorage;
            View checkStorage = ViewBindings.findChildViewById(rootView, id);
            if (checkStorage == null) break missingId;
            id = R.id.iconUsageAccess;
            ImageView iconUsageAccess = ViewBindings.findChildViewById(rootView, id);
            if (iconUsageAccess == null) break missingId;
            id = R.id.btnUsageAccess;
            View btnUsageAccess = ViewBindings.findChildViewById(rootView, id);
            if (btnUsageAccess == null) break missingId;
            id = R.id.checkUsageAccess;
            View checkUsageAccess = ViewBindings.findChildViewById(rootView, id);
            if (checkUsageAccess == null) break missingId;
            id = R.id.iconOverlay;
            ImageView iconOverlay = ViewBindings.findChildViewById(rootView, id);
            if (iconOverlay == null) break missingId;
            id = R.id.btnOverlay;
            View btnOverlay = ViewBindings.findChildViewById(rootView, id);
            if (btnOverlay == null) break missingId;
            id = R.id.checkOverlay;
            View checkOverlay = ViewBindings.findChildViewById(rootView, id);
            if (checkOverlay == null) break missingId;
            id = R.id.iconWriteSettings;
            ImageView iconWriteSettings = ViewBindings.findChildViewById(rootView, id);
            if (iconWriteSettings == null) break missingId;
            id = R.id.btnWriteSettings;
            View btnWriteSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnWriteSettings == null) break missingId;
            id = R.id.checkWriteSettings;
            View checkWriteSettings = ViewBindings.findChildViewById(rootView, id);
            if (checkWriteSettings == null) break missingId;
            id = R.id.bluetoothLabel;
            View bluetoothLabel = ViewBindings.findChildViewById(rootView, id);
            if (bluetoothLabel == null) break missingId;
            id = R.id.iconBluetooth;
            ImageView iconBluetooth = ViewBindings.findChildViewById(rootView, id);
            if (iconBluetooth == null) break missingId;
            id = R.id.btnBluetooth;
            View btnBluetooth = ViewBindings.findChildViewById(rootView, id);
            if (btnBluetooth == null) break missingId;
            id = R.id.checkBluetooth;
            View checkBluetooth = ViewBindings.findChildViewById(rootView, id);
            if (checkBluetooth == null) break missingId;
            // Reached only when every lookup succeeded, so no field of the result is null. The
            // argument order must match the constructor's parameter order; many parameters share
            // the View type, so a swap would still compile.
            return new BatteryBinding(rootView, binding_toolbar, storageTitle, storageDescription, iconStorage,
                    btnStorage, checkStorage, iconUsageAccess, btnUsageAccess, checkUsageAccess, iconOverlay,
                    btnOverlay, checkOverlay, iconWriteSettings, btnWriteSettings, checkWriteSettings,
                    bluetoothLabel, iconBluetooth, btnBluetooth, checkBluetooth);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
