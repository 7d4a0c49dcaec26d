/*
 * Runs the onboarding intro screen: a pager of intro pages with a next button, a native ad slot
 * and a pulse animation that repeats until the screen is destroyed. onCreate must inflate the
 * binding first, because loadNativeAd and every listener read views from it. Each creation resets
 * the shared "istutorialshowed" preference to false. Back always leaves for ZenbeBexActivity in a
 * cleared task, and onDestroy cancels the animator and destroys the ad under the same key it was
 * loaded with.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.intro

import E4.InstructionBinding
import a.LocaleHelper
import app.ui.listeners.ActionClickListener
import app.duplicates.IntroPagerAdapter
import Y6.ActionCallback
import Y6.NativeAdManager
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.view.WindowCompat
import com.hm.admanagerx.AdConfigManager
import ea.PrefsManager
import androidx.appcompat.app.AppCompatActivity
import ma.PageChangeListener
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity
import android.view.WindowManager
import app.helpers.AppUtilsKt
import app.dispatch.AppNavigator
import M2.AnimatorUpdateHandler
import P7.KoinModuleBlock

class InstructionActivity2 : AppCompatActivity() {

    lateinit var binding: InstructionBinding
    val items = ArrayList<Any>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Starts at 0, so the guard in loadNativeAd passes unless another class raises this above 3.
     */
    var showCount = 0
    /**
     * Kept as a field so onBackPressed can pause it and onDestroy can cancel it; it is null after
     * onDestroy.
     */
    var animator: ValueAnimator? = null
    private fun loadNativeAd() {

        if (showCount <= 3) {
            NativeAdManager.loadNativeAd(
                activity = this,
                adConfigManager = AdConfigManager.INTRO_NATIVE_AD,
                frameLayout = binding.adContainer,
                actionCallback = ActionCallback(this, 4),
                logCallback = KoinModuleBlock(18)
            )
        }

    }

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped by LocaleHelper before attaching, so this screen's resources
        // come from the wrapped context.
        super.attachBaseContext(
            LocaleHelper.getInstance().wrapContext(
                base
            )
        )
    }

    /**
     * Back always leaves onboarding for ZenbeBexActivity in a cleared task, and the pulse
     * animation is paused first.
     */
    override fun onBackPressed() {
        animator?.pause()
        val intent = Intent(this, ZenbeBexActivity::class.java)
        intent.action = "junkIntent"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // When the preference check fails, the same cleared-task intent goes through AppNavigator
        // with the "Onboarding" tag instead of a direct start.
        if (AppUtilsKt.isPreferenceEnabled(this)) {
            startActivity(intent)
        } else {
            AppNavigator.navigate(this, "Onboarding", intent)
        }

        super.onBackPressed()
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InstructionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadNativeAd()
        // Reuses the shared PrefsManager, creating and publishing one only when none exists yet.
        var prefs = PrefsManager.instance
        if (prefs == null) {
            prefs = PrefsManager(this)
            PrefsManager.instance = prefs
        }
        prefs.putBoolean("istutorialshowed", false)

        binding.nextButton.setOnClickListener(
            ActionClickListener(this, 8)
        )
        val introViewPagerAdapter = IntroPagerAdapter(this@InstructionActivity2)
        binding.viewPager.adapter = introViewPagerAdapter

        binding.viewPager.addOnPageChangeListener(PageChangeListener(this@InstructionActivity2))

        // Scale runs 1.0 to 1.4 in 1250 ms, then REVERSE brings it back, so one full pulse takes
        // 2500 ms and INFINITE repeats it.
        val animator = ValueAnimator.ofFloat(1.0f, 1.4f)
        animator.duration = 1250
        animator.addUpdateListener(AnimatorUpdateHandler(this, 5))
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        animator.start()
        // The local val shadows the field, so this assignment is what makes the running animator
        // reachable later.
        this.animator = animator

    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancel comes before removing listeners, and the field is cleared so a later pause or
        // cancel does nothing.
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator = null
        items.clear()
        NativeAdManager.destroyAd(AdConfigManager.INTRO_NATIVE_AD)
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume rather than once, so the bars are hidden again whenever the user
        // comes back to the screen.
        this.window?.apply {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            val windowInsetsController = WindowCompat.getInsetsController(this, decorView)

            windowInsetsController.setSystemBarsBehavior(2)
            // 7 = status, navigation and caption bars
            windowInsetsController.hide(7)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The cutout mode field only exists from Android P, so older devices skip this
                // step.
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }

}
