/*
 * An onboarding screen that asks for phone-state permissions and then the draw-over-other-apps
 * permission before moving on to language selection. onCreate checks and binds the layout, plays
 * the permission animation, and wires the terms text spans and the allow button to
 * PermissionsRequestClickListener. checkAndRequestPermissions starts the runtime request only when
 * the first phone-state permission is missing; otherwise it calls checkOverlayPermission. That
 * method either starts LanguageSelectActivity in a fresh task or opens the overlay settings
 * screen. Results of both launchers go to PermissionsResultCallback instances, and
 * showPermissionsDialog offers a grant-or-cancel dialog.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main

import ads2.NativeAdManager
import adsupport.AdUtils
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.V_2
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.hm.admanagerx.AdConfigManager
import com.milavia.aftercall.configuration.ACDefaultConfiguration
import compat.DialogParams
import androidx.appcompat.app.AppCompatActivity
import dialogs.DialogBuilder
import helpers.counter
import helpers.phoneStatePermissions
import helpers.setClickableSpans
import items.ItemAdapter
import locale.LocaleHelper
import app.ui.handlers.PermissionsDialogClickListener
import app.ui.handlers.PermissionsRequestClickListener
import app.ui.handlers.PermissionsResultCallback
import prefs.PrefsManager
import views.ViewLookup
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

class PermissionsRequestActivity : AppCompatActivity() {
    /**
     * lateinit: assigned only after every required view is found in onCreate; onBackPressed reads
     * it and would throw if it ran earlier.
     */
    lateinit var binding: ItemAdapter
    /**
     * Null until onCreate binds it; the safe calls in checkOverlayPermission then skip their work.
     */
    var preferences: PrefsManager? = null

    init {
        ACDefaultConfiguration()
    }

    /**
     * Both launchers are registered as property initializers, that is during construction, because
     * registerForActivityResult must be called before the activity is started.
     */
    val permissionsLauncher = registerForActivityResult(
        V_2(1), PermissionsResultCallback(this, 0)
    )

    val overlayLauncher = registerForActivityResult(
        V_2(2), PermissionsResultCallback(this, 1)
    )

    fun checkOverlayPermission() {
        // When granted, the ac_accept flag and the analytics event are recorded only once, since
        // the flag is set to true the first time. A null preferences skips both, because null ==
        // false is false.
        if (Settings.canDrawOverlays(this)) {
            Log.i("PERMISSION ", " Log ac accept")
            if (preferences?.getBoolean("ac_accept") == false) {
                preferences?.putBoolean("ac_accept", true)
                FirebaseAnalytics.getInstance(this)
                    .logEvent("ac_accept", Bundle())
            }
            val intent = Intent(
                this,
                LanguageSelectActivity::class.java
            )
            // NEW_TASK with CLEAR_TASK replaces the whole task with LanguageSelectActivity, so
            // back cannot return here; finish() also ends this instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("isAppInstalled", true)
            startActivity(intent)
            finish()
        } else {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION
            )
            // When not granted, the system overlay settings screen opens, and its result goes to
            // the callback registered with overlayLauncher.
            overlayLauncher.launch(intent)
        }
    }

    fun checkAndRequestPermissions() {
        val permissions = phoneStatePermissions
        // Only the first entry of phoneStatePermissions is checked; if it is granted, the flow
        // goes straight to the overlay step. The array must hold at least one entry.
        if (checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            permissionsLauncher.launch(permissions)
        } else {
            checkOverlayPermission()
        }
    }

    override fun attachBaseContext(base: Context) {
        val storage = MainApplication.appStorage
        super.attachBaseContext(LocaleHelper.getInstance().updateLocale(base))
    }

    override fun onBackPressed() {
        // Back is honored only when the container is GONE or the allow button is VISIBLE.
        // Otherwise the press does nothing, for example while the container shows and the button
        // is hidden.
        if ((binding.container as ConstraintLayout).visibility == View.GONE) {
            super.onBackPressed()
        } else if ((binding.allowButton as Button).getVisibility() == View.VISIBLE) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The splash interstitial state is cleared only when the application's appOpenAdEnabled is
        // false. isInitialized is reset in every case, before the superclass teardown.
        if (!(application as MainApplication).appOpenAdEnabled) {
            NativeAdManager.clearAdState(AdConfigManager.SPLASH_INTER_AD)
        }
        NativeAdManager.isInitialized = false
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_permissions_request, null, false)
        // Every required view is looked up in turn; the first one missing is reported below
        var missingId = R.id.permReqTitle
        // The labelled block: return@run exits at the first missing view, with missingId naming
        // it, and falls through to the throw. The plain return at the end skips the throw.
        run {
            if (ViewLookup.findChildViewById<TextView>(R.id.permReqTitle, view) == null) return@run
            missingId = R.id.permReqAllowButton
            val button = ViewLookup.findChildViewById<Button>(R.id.permReqAllowButton, view) ?: return@run
            missingId = R.id.permReqButtonsLayout
            val layout = ViewLookup.findChildViewById<LinearLayout>(R.id.permReqButtonsLayout, view) ?: return@run
            missingId = R.id.permReqGuidelineTop
            if (ViewLookup.findChildViewById<Guideline>(R.id.permReqGuidelineTop, view) == null) return@run
            missingId = R.id.permReqBackground
            if (ViewLookup.findChildViewById<ImageView>(R.id.permReqBackground, view) == null) return@run
            missingId = R.id.permReqProgressBar
            val bar = ViewLookup.findChildViewById<ProgressBar>(R.id.permReqProgressBar, view) ?: return@run
            missingId = R.id.permReqAppIcon
            if (ViewLookup.findChildViewById<ImageView>(R.id.permReqAppIcon, view) == null) return@run
            missingId = R.id.permReqAnimation
            val animationView =
                ViewLookup.findChildViewById<LottieAnimationView>(R.id.permReqAnimation, view) ?: return@run
            // The layout's top-level view must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val root = view as ConstraintLayout
            missingId = R.id.permReqGuidelineBottom
            if (ViewLookup.findChildViewById<Guideline>(R.id.permReqGuidelineBottom, view) == null) return@run
            missingId = R.id.permReqTermsText
            val termsText = ViewLookup.findChildViewById<TextView>(R.id.permReqTermsText, view) ?: return@run

            // The root ConstraintLayout is passed in two argument positions.
            binding = ItemAdapter(root, button, layout, bar, animationView, root, termsText, 2)
            setContentView(binding.root as ConstraintLayout)
            // The shared counter from helpers is reset to 0 each time this screen is created.
            counter = 0
            preferences = PrefsManager.getInstance(this)
            preferences!!.getBoolean("ISAGREETOTERMSANDCONDIONSS")
            AdUtils.initialize(applicationContext)
            (binding.animationView as LottieAnimationView).setAnimation(R.raw.permission_request_anim)
            (binding.animationView as LottieAnimationView).playAnimation()
            (binding.allowButton as Button).setVisibility(View.VISIBLE)
            (binding.progressBar as ProgressBar).setVisibility(View.GONE)
            (binding.buttonsLayout as LinearLayout).setVisibility(View.VISIBLE)
            // Both spans use the same terms_privacy_clickable text and differ only in listener
            // mode, 0 versus 1.
            val termsClickCallback = Triple<String, String, View.OnClickListener>(
                getString(R.string.terms_privacy_clickable),
                "#0279ff", PermissionsRequestClickListener(this, 0)
            )
            val privacyClickCallback = Triple<String, String, View.OnClickListener>(
                getString(R.string.terms_privacy_clickable),
                "#0279ff", PermissionsRequestClickListener(this, 1)
            )
            setClickableSpans(binding.termsText as TextView, termsClickCallback, privacyClickCallback)
            (binding.allowButton as Button).setOnClickListener(PermissionsRequestClickListener(this, 2))
            return
        }
        // The resource name of the first missing id goes into the exception, and throwing from
        // onCreate crashes the activity.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun showPermissionsDialog() {
        // Title, message and both buttons are set on the builder's params before create(). The
        // positive and negative buttons get PermissionsDialogClickListener with modes 0 and 1.
        val builder = DialogBuilder(this)
        val params = builder.params as DialogParams
        params.title = "Permissions Required"
        params.message = "You need to grant all permissions to continue using this app."
        val grantListener = PermissionsDialogClickListener(this, 0)
        params.positiveText = "Grant Permissions"
        params.positiveListener = grantListener
        val cancelListener = PermissionsDialogClickListener(this, 1)
        params.negativeText = "Cancel"
        params.negativeListener = cancelListener
        builder.create().show()
    }

    companion object {
        @JvmField
        val INITIAL_FLAG: Int = 0
    }
}
