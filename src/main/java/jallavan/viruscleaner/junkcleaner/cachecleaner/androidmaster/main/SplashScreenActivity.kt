/*
 * Runs the launch screen: onCreate resets session counters, requests the Adapty profile, sets up
 * remote config with in-app defaults, and then either shows a terms-agreement screen or goes
 * straight to callAnimation. callAnimation hides the terms views, resets several stored
 * preferences and starts ad initialization with a SplashInitAction. showAppOpenAd loads an
 * app-open ad, or fires its loaded action at once for ad-free users. navigateNext opens either the
 * permissions screen or MainActivity and finishes this activity. onDestroy detaches the animator
 * and clears the splash interstitial state unless the application recorded that the splash ad was
 * shown.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main

import callbacks.TaskCallback

import navigation.DelayedPermissionCheck

import app.ui.handlers.DuplicateFilesViewModel
import app.ui.handlers.SplashInitAction
import app.ui.handlers.SplashScreenClickListener

import ads2.NativeAdManager
import ads2.OpenAdLoadCallback
import ads2.OpenAdManager
import ads.OpenAdTimer

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.adapty.Adapty
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.hm.admanagerx.AdConfigManager

import androidx.appcompat.app.AppCompatActivity
import app.helpers.AppUtilsKt
import preferences.PrefsManager
import network.NetworkUtils
import config.RemoteConfigCache
import locale.LocaleHelper
import databinding.ScanViewBinding
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

class SplashScreenActivity : AppCompatActivity() {

    /**
     * Paused in onPause and resumed in onResume, but only once terms are agreed; onDestroy removes
     * its listeners and drops it.
     */
    var splashAnimator: ValueAnimator? = null
    var startTime: Long = 0
    var isNetworkAvailable = false
    /**
     * Created on first use without synchronization, so it must only be read on the main thread;
     * onCreate touches it only when isPreferenceEnabled is false.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[DuplicateFilesViewModel::class.java]
    }
    /**
     * When true, the next onPostResume calls navigateNext; onDestroy resets it to false.
     */
    var shouldNavigate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScanViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // onDestroy sets this back to false, so it stays true for the whole lifetime of the splash
        // screen.
        NativeAdManager.isSplashShowing = true
        AppUtilsKt.sessionCounter = 0
        val prefsManager = PrefsManager.getInstance(this@SplashScreenActivity)
        prefs = prefsManager
        // This stored flag decides, at the end of onCreate, between the terms screen and
        // callAnimation.
        isAgreedToTerms = prefsManager.getBoolean("ISAGREETOTERMSANDCONDIONSS")
        Adapty.getProfile(TaskCallback(this@SplashScreenActivity, 29))
        // The same isPreferenceEnabled check in navigateNext decides whether MainActivity is
        // opened directly or through DelayedPermissionCheck with the "Default" placement.
        if (!AppUtilsKt.isPreferenceEnabled(this)) {
            val list = listOf("Onboarding", "Default", "settings")
            viewModel.loadPlacements(list)
        }
        NativeAdManager.clearAdState(AdConfigManager.SPLASH_INTER_AD)

        // Remote config: short fetch interval, in-app defaults, then fetch and activate
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // A one-second minimum fetch interval makes fetchAndActivate go to the server on almost
        // every launch instead of reusing cached values.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(1)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        val defaults = mapOf(
            "is_show_lang_native" to true,
            "is_show_main_native" to true,
            "is_show_junk_scan_native" to true,
            "is_show_junk_clean_native" to true,
            "is_show_junk_suggest_native" to true,
            "is_show_bm_main_native" to true,
            "is_show_bm_suggest_native" to true,
            "is_show_bi_suggest_native" to true,
            "is_show_sec_scan_native" to true,
            "is_show_sec_suggest_native" to true,
            "is_show_am_scan_native" to true,
            "is_show_am_list_native" to true,
            "is_show_am_suggest_native" to true,
            "is_show_inapp" to true,
            "is_show_notification" to true,
            "total_inter_per_session" to 3,
            "action_done_counter_inter" to 3,
            "is_consent_show" to false,
            "tutorial_screen_show" to false,
            "is_show_whatsApp_scan_native" to true,
            "is_show_whatsApp_suggest_native" to true,
            "is_show_duplicate_list_native" to true,
            "is_show_duplicate_scan_native" to true,
            "is_show_duplicate_suggest_native" to true
        )
        // Firebase returns these values for any key the activated config lacks; for example,
        // total_inter_per_session reads as 3 until a fetched value is activated.
        remoteConfig.setDefaultsAsync(defaults)
        RemoteConfigCache.defaults = defaults
        // The fetch is asynchronous, and the splash flow below carries on without waiting for it
        // to complete.
        remoteConfig.fetchAndActivate().addOnCompleteListener(TaskCallback(null, 13))

        // Sampled once here; nothing in this activity updates it later.
        isNetworkAvailable = NetworkUtils.isNetworkAvailable(applicationContext)
        // On the first launch without agreement, the terms layout, the agree button and a tick
        // animation replace the progress bar, and the privacy text gets a clickable span.
        if (!isAgreedToTerms) {
            binding.animationView.setAnimation(R.raw.tic_icon)
            binding.animationView.playAnimation()
            binding.agreeButton.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.termsLayout.visibility = View.VISIBLE
            AppUtilsKt.setClickableSpans(
                binding.privacyText, Triple(
                    getString(R.string.privacy_policy_clickable),
                    "#0279ff",
                    SplashScreenClickListener(this@SplashScreenActivity, 0)
                )
            )

            binding.agreeButton.setOnClickListener(SplashScreenClickListener(this@SplashScreenActivity, 1))
        } else {
            // Terms already agreed, so the terms views are skipped and ad setup starts.
            callAnimation()
        }
    }


    /**
     * Only an explicit stored false leads to the permissions screen; a true value, or a null
     * prefs, leads to MainActivity.
     */
    fun navigateNext() {
        if (prefs?.getBoolean("1stTimeLanguageSelections") == false) {

            val permissionsRequest =
                Intent(this@SplashScreenActivity, PermissionsRequestActivity::class.java)
            // NEW_TASK together with CLEAR_TASK starts the permissions screen in a fresh task, so
            // back cannot return here.
            permissionsRequest.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            permissionsRequest.putExtra("isAppInstalled", true)
            startActivity(permissionsRequest)
            finish()

        } else {
            val mainIntent = Intent(this@SplashScreenActivity, MainActivity::class.java)
            // Forwards the launch action, the notification flag and the themechange extra, which
            // defaults to false.
            mainIntent.action = intent.action
            mainIntent.putExtra("isFromNotification", isFromNotification)
            mainIntent.putExtra("themechange", intent.getBooleanExtra("themechange", false))
            if (AppUtilsKt.isPreferenceEnabled(this@SplashScreenActivity)) {
                startActivity(mainIntent)
            } else {
                DelayedPermissionCheck.launch(this@SplashScreenActivity, "Default", mainIntent)
            }
            // The splash screen finishes in both branches.
            finish()
        }
    }


    lateinit var binding: ScanViewBinding

    @JvmField
    var isAgreedToTerms = false
    @JvmField
    var prefs: PrefsManager? = null
    var isAdDismissed = false
    var isFromNotification: Boolean? = false
    fun callAnimation() {
        binding.termsLayout.setVisibility(View.GONE)
        binding.agreeButton.setVisibility(View.GONE)
        binding.animationView.setVisibility(View.GONE)
        binding.progressBar.setVisibility(View.VISIBLE)
        binding.animationView.pauseAnimation()
        // Resets the rating order to 1 and clears the saved junk value and two flags;
        // VPermTutorialActivity reads isOutside to decide whether it shows its install card.
        prefs?.putInt("ratingorder", 1)
        prefs?.putBoolean("RattingDialogopen", false)
        prefs?.putString("JunkSavedValue", "")
        prefs?.putBoolean("isOutside", false)
        val intent = intent
        // A launcher MAIN intent that arrives while this is not the task root means a task already
        // exists, so the splash finishes and that task comes forward; initializeAds below still
        // runs in both branches.
        if (intent != null && !isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null && intent.action.equals(Intent.ACTION_MAIN, false)
        ) {
            finish()
        } else {
            // Null when the intent has no extras; Bundle.getBoolean gives false when "isnoti" is
            // missing.
            isFromNotification = intent?.extras?.getBoolean("isnoti")
        }
        NativeAdManager.initializeAds(application, SplashInitAction(this@SplashScreenActivity, 0))
    }



    /**
     * Navigation is deferred to this point, so it runs only after the activity has fully resumed
     * with shouldNavigate set.
     */
    override fun onPostResume() {
        super.onPostResume()
        if (shouldNavigate) {
            navigateNext()
        }
    }



    override fun onPause() {
        super.onPause()
        if (isAgreedToTerms) {
            splashAnimator?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isAgreedToTerms) {
            splashAnimator?.resume()
        }
    }

    /**
     * Any new intent skips the splash flow and opens MainActivity with the new action and "isnoti"
     * flag; unlike navigateNext, themechange is not forwarded here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        isFromNotification = intent?.extras?.getBoolean("isnoti")
        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.action = intent?.action
        mainIntent.putExtra("isFromNotification", isFromNotification)
        startActivity(mainIntent)
        finish()
    }

    override fun onDestroy() {
        splashAnimator?.removeAllUpdateListeners()
        splashAnimator?.removeAllListeners()
        splashAnimator = null
        shouldNavigate = false
        val app = application as MainApplication
        // The splash interstitial state is kept only when the application recorded it as shown.
        if (!app.splashAdShown) { NativeAdManager.clearAdState(AdConfigManager.SPLASH_INTER_AD) }
        NativeAdManager.isSplashShowing = false
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back is allowed only while the splash layout is hidden or the agree button is shown
        if (binding.splashLayout?.isGone == true || binding.agreeButton?.isVisible == true) {
            super.onBackPressed()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.getInstance().wrap(newBase))
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
        /**
         * Ad-free users get the loaded action right away with no request. Otherwise an
         * OpenAdManager holding this activity, loaded action 1 and failed action 2 backs the load
         * callback. OpenAdTimer starts on that same manager right after the asynchronous load is
         * requested, so the timer runs alongside the request.
         */
        @JvmStatic
        fun showAppOpenAd(activity: SplashScreenActivity) {

            val context = activity.application
            val event = AdConfigManager.APP_OPEN_AD
            val onLoaded = SplashInitAction(activity, 1)
            val onFailed = SplashInitAction(activity, 2)
            val adManager = OpenAdManager().apply {
                this.activity = activity
                this.onLoaded = onLoaded
                this.onFailed = onFailed
            }
            val adUnitId = context.getString(R.string.app_open_ad)
            if (NativeAdManager.isAdFree(activity)) {
                onLoaded()
                return
            }
            Log.d("OpenAdManager", "isShowingAd: else")
            val loadCallback = OpenAdLoadCallback(adManager)
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                activity,
                adUnitId,
                request,
                loadCallback
            )
            OpenAdTimer(adManager).start()
        }
    }
}
