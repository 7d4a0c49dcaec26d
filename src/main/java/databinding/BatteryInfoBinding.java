/*
 * Binds the charging block by finding its single text view under the root and wrapping both in one
 * object. bind fails with a NullPointerException naming the id when that text view is absent.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

/**
 * Binding of the battery info screen's charging block (layout battery_status_charging): the
 * charging time line.
 */
public final class BatteryInfoBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView chargeTimeText;

    public BatteryInfoBinding(ConstraintLayout rootLayout, TextView chargeTimeText) {
        this.rootLayout = rootLayout;
        this.chargeTimeText = chargeTimeText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static BatteryInfoBinding bind(View rootView) {
        int id;
        // The labelled block lets any failed lookup share the one throw below. id is set before
        // the lookup so the message names the view that was missing.
        missingId:
        {
            id = R.id.chargeTimeText;
            TextView chargeTimeText = ViewBindings.findChildViewById(rootView, id);
            if (chargeTimeText == null) break missingId;
            return new BatteryInfoBinding((ConstraintLayout) rootView, chargeTimeText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
