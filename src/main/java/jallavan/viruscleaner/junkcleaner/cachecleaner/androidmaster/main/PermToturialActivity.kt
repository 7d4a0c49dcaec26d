/*
 * A dialog-style activity that shows either a force-stop guide card or a message card whose title
 * and body come from the launching intent. onCreate inflates the layout and checks that every
 * required view exists. It wraps the views it uses in ViewBindingHolder, sizes the window to full
 * width and content height, and picks a card from the Title and Body extras. Every touch event
 * dispatched to the activity calls finish before normal dispatch continues. attachBaseContext
 * applies the locale from LocaleHelper, and applyOverrideConfiguration lays only the requested
 * uiMode over the base configuration.
 */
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
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

class PermToturialActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    /**
     * lateinit: binding is assigned only after every view check passes; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBindingHolder

    override fun attachBaseContext(newBase: Context) {
        val storage = MainApplication.appStorage
        // The locale-adjusted context from LocaleHelper becomes the base context, so the first
        // layout inflation already resolves strings in the chosen language.
        super.attachBaseContext(LocaleHelper.getInstance().updateLocale(newBase))
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // The override is reset to the base context's full configuration and then gets its own
        // uiMode back. The locale and other fields from attachBaseContext survive, and only night
        // mode comes from the override. A null override passes through untouched.
        overrideConfiguration?.let {
            val uiMode = it.uiMode
            it.setTo(baseContext.resources.configuration)
            it.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // finish() runs for every event, the first ACTION_DOWN included, and the event is still
        // dispatched to the views afterwards.
        finish()
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent, so the root has no layout params until setContentView
        // attaches it.
        val view = layoutInflater.inflate(R.layout.activity_perm_tutorial, null, false)
        // Every required view is looked up in turn; the first one missing is reported below
        var missingId = R.id.permTutMessageIcon
        // The labelled block: return@run leaves it at the first missing view, with missingId still
        // naming that view, and falls through to the throw. The success path instead ends with a
        // plain return from onCreate.
        run {
            if (ViewLookup.findChildViewById<ImageView>(R.id.permTutMessageIcon, view) == null) return@run
            missingId = R.id.permTutForceStopIcon
            if (ViewLookup.findChildViewById<ImageView>(R.id.permTutForceStopIcon, view) == null) return@run
            missingId = R.id.permTutCancelButton
            if (ViewLookup.findChildViewById<Button>(R.id.permTutCancelButton, view) == null) return@run
            missingId = R.id.permTutOkButton
            if (ViewLookup.findChildViewById<Button>(R.id.permTutOkButton, view) == null) return@run
            missingId = R.id.permTutForceStopLayout
            if (ViewLookup.findChildViewById<ConstraintLayout>(R.id.permTutForceStopLayout, view) == null) return@run
            missingId = R.id.permTutStepOne
            if (ViewLookup.findChildViewById<TextView>(R.id.permTutStepOne, view) == null) return@run
            missingId = R.id.permTutStepTwo
            if (ViewLookup.findChildViewById<TextView>(R.id.permTutStepTwo, view) == null) return@run
            missingId = R.id.permTutStepThree
            if (ViewLookup.findChildViewById<TextView>(R.id.permTutStepThree, view) == null) return@run
            missingId = R.id.permTutBody
            // Only views kept in local vals go into the binding; the others are checked for
            // existence and then discarded.
            val bodyView = ViewLookup.findChildViewById<TextView>(R.id.permTutBody, view) ?: return@run
            missingId = R.id.permTutCloseHint
            if (ViewLookup.findChildViewById<TextView>(R.id.permTutCloseHint, view) == null) return@run
            missingId = R.id.flow_one
            if (ViewLookup.findChildViewById<PermsSmoothCheckBox>(R.id.flow_one, view) == null) return@run
            missingId = R.id.flow_three
            if (ViewLookup.findChildViewById<PermsSmoothCheckBox>(R.id.flow_three, view) == null) return@run
            missingId = R.id.flow_two
            if (ViewLookup.findChildViewById<PermsSmoothCheckBox>(R.id.flow_two, view) == null) return@run
            missingId = R.id.permTutMessageCard
            val messageCard = ViewLookup.findChildViewById<CardView>(R.id.permTutMessageCard, view) ?: return@run
            missingId = R.id.permTutTitle
            val titleView = ViewLookup.findChildViewById<TextView>(R.id.permTutTitle, view) ?: return@run
            missingId = R.id.permTutForceStopTitle
            if (ViewLookup.findChildViewById<TextView>(R.id.permTutForceStopTitle, view) == null) return@run
            missingId = R.id.permTutGuideline
            if (ViewLookup.findChildViewById<Guideline>(R.id.permTutGuideline, view) == null) return@run
            // The layout's top-level view must be a FrameLayout, or this cast throws
            // ClassCastException.
            val root = view as FrameLayout
            missingId = R.id.permTutArrow
            if (ViewLookup.findChildViewById<ImageView>(R.id.permTutArrow, view) == null) return@run
            missingId = R.id.permTutMessageLayout
            if (ViewLookup.findChildViewById<LinearLayout>(R.id.permTutMessageLayout, view) == null) return@run
            missingId = R.id.permTutSteps
            if (ViewLookup.findChildViewById<LinearLayout>(R.id.permTutSteps, view) == null) return@run
            missingId = R.id.permTutAnimation
            if (ViewLookup.findChildViewById<LottieAnimationView>(R.id.permTutAnimation, view) == null) return@run
            missingId = R.id.permTutForceStopCard
            val forceStopCard = ViewLookup.findChildViewById<CardView>(R.id.permTutForceStopCard, view) ?: return@run
            missingId = R.id.permTutForceStopSubtitle
            if (ViewLookup.findChildViewById<TextView>(R.id.permTutForceStopSubtitle, view) == null) return@run
            missingId = R.id.permTutNote
            if (ViewLookup.findChildViewById<TextView>(R.id.permTutNote, view) == null) return@run
            missingId = R.id.permTutAppName
            if (ViewLookup.findChildViewById<TextView>(R.id.permTutAppName, view) == null) return@run
            missingId = R.id.permTutCloseText
            if (ViewLookup.findChildViewById<TextView>(R.id.permTutCloseText, view) == null) return@run
            missingId = R.id.permTutMessageDivider
            val extraView = ViewLookup.findChildViewById<View>(R.id.permTutMessageDivider, view) ?: return@run
            missingId = R.id.permTutBottomSpace
            val trailingView = ViewLookup.findChildViewById<View>(R.id.permTutBottomSpace, view) ?: return@run

            // The root FrameLayout is passed in two argument positions.
            binding = ViewBindingHolder(
                root, bodyView, messageCard, titleView, root,
                forceStopCard, extraView, trailingView, 5
            )
            setContentView(binding.root as FrameLayout)
            // MATCH_PARENT by WRAP_CONTENT: the window spans the full width and is only as tall as
            // its content.
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            val home = binding.home as FrameLayout
            // This cast works only because setContentView has attached the root to the window's
            // content FrameLayout, whose params are MarginLayoutParams. Before that call the
            // params are null and the cast would throw.
            val params =
                home.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            home.layoutParams = params

            // With neither extra present, both cards keep the visibility set in the layout. A
            // Title of exactly ForceStop (case-sensitive) picks the force-stop card, shown only
            // when the isOutside preference is true; otherwise the activity finishes. Any other
            // Title, or a Body with no Title, shows the message card with the extras as its text.
            if (intent.hasExtra("Title") || intent.hasExtra("Body")) {
                if (intent.getStringExtra("Title").equals(
                        "ForceStop",
                        ignoreCase = false
                    )
                ) {
                    val preferences = PrefsManager.getInstance(this)
                    if (preferences.getBoolean("isOutside")) {
                        (binding.forceStopCard as CardView).setVisibility(View.VISIBLE)
                        (binding.messageCard as CardView).setVisibility(View.GONE)
                    } else {
                        // finish() does not end onCreate; the click listener below is still
                        // attached.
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
        // The resource name of the first missing id, in the form package:id/permTutArrow, goes
        // into the exception, and throwing from onCreate crashes the activity.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
