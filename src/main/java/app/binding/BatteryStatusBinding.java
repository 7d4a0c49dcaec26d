/*
 * Binds the battery status layout: a back button, a level text with a progress bar, text views for
 * status, health, temperature, voltage, technology, current and capacity, and two included
 * sections wrapped by BatteryInfoBinding and BatteryResultBinding. inflate creates the view tree
 * and passes it to bind, which finds each child by id in order and throws for the first one
 * missing. The two nested bindings are built from their found views only after every lookup has
 * passed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import databinding.BatteryInfoBinding;
import databinding.BatteryResultBinding;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

/**
 * Binding of the battery info screen (layout battery_status, BatteryStatusFragment): the level
 * with its bar, status, health, temperature, voltage, technology, current and capacity, the
 * charging block and the result block.
 */
public final class BatteryStatusBinding implements ViewBinding {
    /**
     * The object getRoot returns. bind casts rootView to ConstraintLayout, so the layout root must
     * be one.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Filled from the view with id statusBackButton, not backButton.
     */
    public final ImageView backButton;
    public final TextView tvLevel;
    public final ProgressBar progressBattery;
    public final TextView tvStatus;
    public final TextView tvHealth;
    public final TextView tvTemperature;
    public final TextView tvVoltage;
    public final TextView tvTechnology;
    public final TextView tvCurrent;
    public final TextView tvCapacity;
    /**
     * Wraps the view found under id chargingInfo, so its own views are searched only inside that
     * section.
     */
    public final BatteryInfoBinding chargingInfo;
    public final BatteryResultBinding mainContent;

    public BatteryStatusBinding(ConstraintLayout rootLayout, ImageView backButton, TextView tvLevel,
            ProgressBar progressBattery, TextView tvStatus, TextView tvHealth, TextView
            tvTemperature, TextView tvVoltage, TextView tvTechnology, TextView tvCurrent, TextView
            tvCapacity, BatteryInfoBinding chargingInfo, BatteryResultBinding mainContent) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.tvLevel = tvLevel;
        this.progressBattery = progressBattery;
        this.tvStatus = tvStatus;
        this.tvHealth = tvHealth;
        this.tvTemperature = tvTemperature;
        this.tvVoltage = tvVoltage;
        this.tvTechnology = tvTechnology;
        this.tvCurrent = tvCurrent;
        this.tvCapacity = tvCapacity;
        this.chargingInfo = chargingInfo;
        this.mainContent = mainContent;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * parent is used only for layout params during inflation. The root is added to it afterwards
     * when attachToParent is true, and in that case parent must be non-null.
     */
    public static BatteryStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.battery_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BatteryStatusBinding bind(View rootView) {
        int id;
        // id records the id of the current lookup so the throw after this block can name the view
        // whose lookup returned null. For example, a layout without tvVoltage breaks out with id
        // set to R.id.tvVoltage.
        missingId:
        {
            id = R.id.statusBackButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break missingId;
            id = R.id.tvLevel;
            TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) break missingId;
            id = R.id.progressBattery;
            ProgressBar progressBattery = ViewBindings.findChildViewById(rootView, id);
            if (progressBattery == null) break missingId;
            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) break missingId;
            id = R.id.tvHealth;
            TextView tvHealth = ViewBindings.findChildViewById(rootView, id);
            if (tvHealth == null) break missingId;
            id = R.id.tvTemperature;
            TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvTemperature == null) break missingId;
            id = R.id.tvVoltage;
            TextView tvVoltage = ViewBindings.findChildViewById(rootView, id);
            if (tvVoltage == null) break missingId;
            id = R.id.tvTechnology;
            TextView tvTechnology = ViewBindings.findChildViewById(rootView, id);
            if (tvTechnology == null) break missingId;
            id = R.id.tvCurrent;
            TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrent == null) break missingId;
            id = R.id.tvCapacity;
            TextView tvCapacity = ViewBindings.findChildViewById(rootView, id);
            if (tvCapacity == null) break missingId;
            id = R.id.chargingInfo;
            // Fetched as a plain View because it is only handed to BatteryInfoBinding.bind; the
            // same holds for mainContentView below.
            View chargingInfoView = ViewBindings.findChildViewById(rootView, id);
            if (chargingInfoView == null) break missingId;
            id = R.id.mainContent;
            View mainContentView = ViewBindings.findChildViewById(rootView, id);
            if (mainContentView == null) break missingId;
            // The nested bind calls run inside the constructor's argument list, after every null
            // check. A failure inside either section therefore comes from that section's own bind,
            // not from this block's throw.
            return new BatteryStatusBinding((ConstraintLayout) rootView, backButton, tvLevel,
                    progressBattery, tvStatus, tvHealth, tvTemperature, tvVoltage, tvTechnology,
                    tvCurrent, tvCapacity, BatteryInfoBinding.bind(chargingInfoView),
                    BatteryResultBinding.bind(mainContentView));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
