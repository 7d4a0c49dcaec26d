/*
 * Shows a full-screen permission tutorial overlay that closes on any touch. When a "Title" or
 * "Body" extra is present, the title selects either the install-permission card, which shows the
 * body text, or the general permission card. The install card appears only while the stored
 * isOutside flag is true; otherwise the activity finishes at once. The locale is wrapped in
 * attachBaseContext, and only uiMode is taken from an override configuration.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main

import app.ads.ActivityMainBinding
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

import app.ui.listeners.ActionClickListener

import locale.LocaleHelper
import androidx.appcompat.app.AppCompatActivity
import preferences.PrefsManager

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

class VPermTutorialActivity : AppCompatActivity() {



    lateinit var binding: ActivityMainBinding
    /**
     * Copies the base context's current configuration into the override and then restores the
     * override's uiMode, so only the day or night mode differs; a null override passes through
     * unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The window matches the parent in both dimensions and the root margins are zeroed, so the
        // overlay covers the whole screen.
        window.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        val displayMetrics = resources.displayMetrics
        val layoutParams = binding.rootview.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, 0, 0, 0)
        binding.rootview.layoutParams = layoutParams
        binding.rootview.setOnClickListener(ActionClickListener(this@VPermTutorialActivity, 11))
        // If neither extra is present, both cards keep the visibility set in the layout.
        if (intent.hasExtra("Title") || intent.hasExtra("Body"))
        {
            // Compared case-sensitively; a missing title is null and never matches, so, for
            // example, an intent with only "Body" shows the general card.
            if (intent.getStringExtra("Title").equals(getString(R.string.instal_permission), false))        // install permission
            {
                // SplashScreenActivity.callAnimation stores isOutside as false, so unless the flag
                // is set true again, the install case finishes immediately.
                if(PrefsManager.getInstance(this@VPermTutorialActivity).getBoolean("isOutside")) {
                    binding.installPermissionCard.setVisibility(View.VISIBLE)
                    binding.permissionCard.setVisibility(View.GONE)
                    binding.bodyText.text =intent.getStringExtra("Body")
                    binding.bodyText.setVisibility(View.VISIBLE)
                }
                else
                {
                    finish()
                }
            }
            else{
                binding.installPermissionCard.setVisibility(View.GONE)
                binding.permissionCard.setVisibility(View.VISIBLE)
            }
        }
    }


    /**
     * Every touch event, including the first down, finishes the activity; the event is still
     * dispatched afterwards, so the root click listener can also receive it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        finish()
        return super.dispatchTouchEvent(ev)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.getInstance().wrap(newBase))
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
