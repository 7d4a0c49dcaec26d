/*
 * Binds six named child views of the activity_splash layout to fields under a ConstraintLayout
 * root. The inflate methods build the view tree from that layout and pass it to bind. bind finds
 * each child by id in order and fails on the first one missing. The constructor is private and
 * only stores what bind found, so every instance comes from bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

/**
 * Binding of the splash screen (layout activity_splash): the logo animation, the terms block with
 * the privacy link and the agree button, and the progress bar shown while ads load.
 */
public final class ScanViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout splashLayout;
    public final LottieAnimationView animationView;
    public final ProgressBar progressBar;
    public final LinearLayout termsLayout;
    public final TextView privacyText;
    public final Button agreeButton;

    private ScanViewBinding(ConstraintLayout rootView, LinearLayout splashLayout, LottieAnimationView animationView,
            ProgressBar progressBar, LinearLayout termsLayout, TextView privacyText, Button agreeButton) {
        this.rootView = rootView;
        this.splashLayout = splashLayout;
        this.animationView = animationView;
        this.progressBar = progressBar;
        this.termsLayout = termsLayout;
        this.privacyText = privacyText;
        this.agreeButton = agreeButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ScanViewBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes from the XML are not resolved
        // against any container and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ScanViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // params; addView below attaches, and bind runs afterwards either way. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScanViewBinding bind(View rootView) {
        int id;
        // id always holds the id of the lookup just tried, so after a break it names the view that
        // was missing.
        missingId:
        {
            id = R.id.splashLayout;
            LinearLayout splashLayout = ViewBindings.findChildViewById(rootView, id);
            if (splashLayout == null) break missingId;
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) break missingId;
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            id = R.id.termsLayout;
            LinearLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
            if (termsLayout == null) break missingId;
            id = R.id.privacyText;
            TextView privacyText = ViewBindings.findChildViewById(rootView, id);
            if (privacyText == null) break missingId;
            id = R.id.agreeButton;
            Button agreeButton = ViewBindings.findChildViewById(rootView, id);
            if (agreeButton == null) break missingId;
            return new ScanViewBinding((ConstraintLayout) rootView, splashLayout, animationView, progressBar,
                    termsLayout, privacyText, agreeButton);
        }
        // Reached only when a lookup came back null; the message carries the full resource name of
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
