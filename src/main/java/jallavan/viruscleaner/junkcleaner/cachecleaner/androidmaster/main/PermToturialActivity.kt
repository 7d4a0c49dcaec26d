package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main

import app.ui.listeners.ActionClickListener
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import bindings.ViewBindingHolder
import com.airbnb.lottie.LottieAnimationView
import androidx.appcompat.app.AppCompatActivity
import locale.LocaleHelper
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.utils.PermsSmoothCheckBox
import prefs.PrefsManager
import views.ViewLookup

/**
 * A dialog-style screen that shows either the force-stop card or a title/body message taken from
 * intent extras. It closes on the first touch.
 */
class PermToturialActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    lateinit var binding: ViewBindingHolder

    override fun attachBaseContext(newBase: Context) {
        val storage = MainApplication.appStorage
        super.attachBaseContext(LocaleHelper.getInstance().updateLocale(newBase))
    }

    /**
     * Only uiMode is kept from the override. Everything else is copied from the base context, so
     * the locale applied in attachBaseContext is not replaced.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.let {
            val uiMode = it.uiMode
            it.setTo(baseContext.resources.configuration)
            it.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Any touch finishes the screen. The event is still dispatched, so a tapped view also receives
     * it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        finish()
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558448, null, false)
        // Every required view is looked up in turn; the first one missing is reported below
        var missingId = 2131362104
        // The block returns as soon as a lookup fails, leaving missingId on the failing ID. Only a
        // complete run reaches the return that skips the throw.
        run {
            if (ViewLookup.findChildViewById<ImageView>(2131362104, view) == null) return@run
            missingId = 2131362105
            if (ViewLookup.findChildViewById<ImageView>(2131362105, view) == null) return@run
            missingId = 2131362109
            if (ViewLookup.findChildViewById<Button>(2131362109, view) == null) return@run
            missingId = 2131362123
            if (ViewLookup.findChildViewById<Button>(2131362123, view) == null) return@run
            missingId = 2131362148
            if (ViewLookup.findChildViewById<ConstraintLayout>(2131362148, view) == null) return@run
            missingId = 2131362152
            if (ViewLookup.findChildViewById<TextView>(2131362152, view) == null) return@run
            missingId = 2131362153
            if (ViewLookup.findChildViewById<TextView>(2131362153, view) == null) return@run
            missingId = 2131362154
            if (ViewLookup.findChildViewById<TextView>(2131362154, view) == null) return@run
            missingId = 2131362156
            val bodyView = ViewLookup.findChildViewById<TextView>(2131362156, view) ?: return@run
            missingId = 2131362157
            if (ViewLookup.findChildViewById<TextView>(2131362157, view) == null) return@run
            missingId = 2131362162
            if (ViewLookup.findChildViewById<PermsSmoothCheckBox>(2131362162, view) == null) return@run
            missingId = 2131362163
            if (ViewLookup.findChildViewById<PermsSmoothCheckBox>(2131362163, view) == null) return@run
            missingId = 2131362166
            if (ViewLookup.findChildViewById<PermsSmoothCheckBox>(2131362166, view) == null) return@run
            missingId = 2131362259
            val messageCard = ViewLookup.findChildViewById<CardView>(2131362259, view) ?: return@run
            missingId = 2131362279
            val titleView = ViewLookup.findChildViewById<TextView>(2131362279, view) ?: return@run
            missingId = 2131362280
            if (ViewLookup.findChildViewById<TextView>(2131362280, view) == null) return@run
            missingId = 2131362443
            if (ViewLookup.findChildViewById<Guideline>(2131362443, view) == null) return@run
            // The inflated root must be a FrameLayout; otherwise this cast throws before the
            // remaining lookups run.
            val root = view as FrameLayout
            missingId = 2131362492
            if (ViewLookup.findChildViewById<ImageView>(2131362492, view) == null) return@run
            missingId = 2131362661
            if (ViewLookup.findChildViewById<LinearLayout>(2131362661, view) == null) return@run
            missingId = 2131362662
            if (ViewLookup.findChildViewById<LinearLayout>(2131362662, view) == null) return@run
            missingId = 2131362683
            if (ViewLookup.findChildViewById<LottieAnimationView>(2131362683, view) == null) return@run
            missingId = 2131363031
            val forceStopCard = ViewLookup.findChildViewById<CardView>(2131363031, view) ?: return@run
            missingId = 2131363032
            if (ViewLookup.findChildViewById<TextView>(2131363032, view) == null) return@run
            missingId = 2131363033
            if (ViewLookup.findChildViewById<TextView>(2131363033, view) == null) return@run
            missingId = 2131363310
            if (ViewLookup.findChildViewById<TextView>(2131363310, view) == null) return@run
            missingId = 2131363359
            if (ViewLookup.findChildViewById<TextView>(2131363359, view) == null) return@run
            missingId = 2131363467
            val extraView = ViewLookup.findChildViewById<View>(2131363467, view) ?: return@run
            missingId = 2131363468
            val trailingView = ViewLookup.findChildViewById<View>(2131363468, view) ?: return@run

            // root is passed twice, so binding.home and binding.root refer to the same
            // FrameLayout.
            binding = ViewBindingHolder(
                root, bodyView, messageCard, titleView, root,
                forceStopCard, extraView, trailingView, 5
            )
            setContentView(binding.root as FrameLayout)
            // The window spans the full width but is only as tall as its content.
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            // Because home is the root itself, zeroing its margins removes any gap around the
            // whole dialog.
            val home = binding.home as FrameLayout
            val params =
                home.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            home.layoutParams = params

            // With neither extra present, the visibility of both cards is left as the layout
            // defines it.
            if (intent.hasExtra("Title") || intent.hasExtra("Body")) {
                // The match is exact and case-sensitive. A missing Title compares as false and
                // takes the message branch, with an empty title.
                if (intent.getStringExtra("Title").equals(
                        "ForceStop",
                        ignoreCase = false
                    )
                ) {
                    val preferences = PrefsManager.getInstance(this)
                    // The force-stop card is shown only when "isOutside" is true; otherwise the
                    // screen closes at once.
                    if (preferences.getBoolean("isOutside")) {
                        (binding.forceStopCard as CardView).setVisibility(View.VISIBLE)
                        (binding.messageCard as CardView).setVisibility(View.GONE)
                    } else {
                        finish()
                    }
                } else {
                    (binding.forceStopCard as CardView).setVisibility(View.GONE)
                    (binding.messageCard as CardView).setVisibility(View.VISIBLE)
                    val title = intent.getStringExtra("Title")
                    (binding.titleView as TextView).setText(title)
                    val body = intent.getStringExtra("Body")
                    (binding.bodyView as TextView).setText(body)
                }
            }

            (binding.home as FrameLayout).setOnClickListener(ActionClickListener(this, 10))
            return
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
