/*
 * Fills an after-call screen with the battery level, an installed-apps count and a saved junk
 * size. onCreateView inflates the layout and checks a fixed list of child views. It wraps six of
 * them in a LoadingBinding, or throws naming the first view that is missing. onViewCreated fetches
 * the PrefsManager and then fills the three values in order. The battery value comes from
 * BatteryManager, the count from a callback passed to launchWithContext, and the junk text from
 * two stored strings. Tapping the title starts ZenbeBexActivity and finishes the host activity.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.BatteryManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import helpers.launchWithContext
import app.binding.LoadingBinding
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity
import prefs.PrefsManager
import ui.ViewLookup

/**
 * After-call screen showing battery level, an app count and the saved junk size. Tapping the title
 * opens ZenbeBexActivity.
 */
class AfterCallACScreenFragment : Fragment() {
    /**
     * This is assigned only in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LoadingBinding

    /**
     * These start empty and change only when the matching pref is non-null, so a missing pref
     * keeps the previous text; on the first run that is "".
     */
    private var junkvaluenumeric = ""
    private var gbText = ""

    /**
     * This stays null until onViewCreated, and the safe calls in showJunkFiles then return null
     * without touching the texts.
     */
    var tinyDB: PrefsManager? = null

    /**
     * Any exception, such as the service not casting to BatteryManager, gives 0, which later shows
     * as "0%" with the low-range tint.
     */
    private fun getBatteryLevel(context: Context): Int {
        try {
            val batteryManager =
                context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        } catch (e: Exception) {
            return 0
        }
    }

    private fun openApp() {
        val intent = Intent(requireContext(), ZenbeBexActivity::class.java)
        // FLAG_ACTIVITY_SINGLE_TOP
        intent.setFlags(536870912)
        startActivity(intent)
        // getActivity() is null when the fragment is detached; the finish is skipped in that case,
        // but the start has already been requested.
        val activity: Activity? = getActivity()
        if (activity != null) {
            activity.finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showAppManager() {
        val binding: LoadingBinding = binding
        // launchWithContext runs the block with a count, which is formatted as the number, a space
        // and R.string.apps_unit, so 42 becomes "42 " followed by that unit; handleSelection below
        // formats the same text.
        launchWithContext(
            lifecycleScope,
            requireContext()
        ) { count ->
            binding.appManagerText.text = "$count ${getString(R.string.apps_unit)}"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showBatteryPercentage() {
        val binding: LoadingBinding = binding
        val batteryPercentage = getBatteryLevel(requireContext())
        // The raw level is used both as the label and as the bar progress, so 57 shows "57%" and
        // sets progress to 57.
        binding.valueText.text = "$batteryPercentage%"
        binding.progressBar.progress = batteryPercentage
        // Above 98 the bar drawable is swapped first, and the tint from the branches below is then
        // applied on top of it; at 99 the bar gets the new drawable and the 41-and-up tint.
        if (batteryPercentage > 98) {
            binding.progressBar.progressDrawable =
                resources.getDrawable(R.drawable.green_progress_bar_all_round, null)
        }
        // The ranges are 20 or less, 21 to 40, and 41 or more; 20 takes the first tint, 40 the
        // second and 41 the third, and a negative reading falls into the first.
        if (batteryPercentage <= 20) {
            binding.progressBar.progressTintList =
                ColorStateList.valueOf(
                    Color.parseColor("#E94235")
                )
        } else if (21 <= batteryPercentage && batteryPercentage < 41) {
            binding.progressBar.progressTintList =
                ColorStateList.valueOf(
                    Color.parseColor("#FABB05")
                )
        } else if (batteryPercentage >= 41) {
            binding.progressBar.progressTintList =
                ColorStateList.valueOf(
                    Color.parseColor("#2EC64D")
                )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showJunkFiles() {
        val binding: LoadingBinding = binding
        // The two prefs are read on their own, so one can update while the other keeps its
        // previous value.
        val gbValue = tinyDB?.getString("gbValue")
        if (gbValue != null) {
            gbText = gbValue
        }
        val junkSavedValue = tinyDB?.getString("JunkSavedValue")
        if (junkSavedValue != null) {
            junkvaluenumeric = junkSavedValue
        }
        // With JunkSavedValue "1.2" and gbValue "GB" this shows "1.2 GB"; with neither stored it
        // shows a single space.
        binding.subtitleText.text = "$junkvaluenumeric $gbText"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching to container, and the fragment attaches the
        // returned view.
        val root = inflater.inflate(R.layout.fragment_ac_screen, container, false)
        // This holds the id of the first required view not found, so the error names that view.
        val missingId: Int
        // The views are checked in a fixed order, from SystemCardView to subtitleText. Each null
        // result fills missingId and skips every check nested inside it, so only the first gap is
        // reported; if CpuCardView is absent, the later views are never looked up.
        val systemCard =
            ViewLookup.findChildView(R.id.SystemCardView, root) as MaterialCardView?
        if (systemCard != null) {
            val manufacturerText =
                ViewLookup.findChildView(R.id.core_manufacturer_name, root) as TextView?
            if (manufacturerText != null) {
                val cpuCard =
                    ViewLookup.findChildView(R.id.CpuCardView, root) as MaterialCardView?
                if (cpuCard != null) {
                    val devicePropertyCard =
                        ViewLookup.findChildView(R.id.DevicePropertyCardView, root) as MaterialCardView?
                    if (devicePropertyCard != null) {
                        val coreGuideline = ViewLookup.findChildView(
                            R.id.HorizontalCoreProgressGuideline, root
                        ) as Guideline?
                        if (coreGuideline != null) {
                            val shieldCard = ViewLookup.findChildView(
                                R.id.ShieldCardView, root
                            ) as MaterialCardView?
                            if (shieldCard != null) {
                                val titleText =
                                    ViewLookup.findChildView(R.id.titleText, root) as TextView?
                                if (titleText != null) {
                                    val junkSection = ViewLookup.findChildView(
                                        R.id.totalJunkSection, root
                                    ) as ConstraintLayout?
                                    if (junkSection != null) {
                                        val junkProgress = ViewLookup.findChildView(
                                            R.id.totalJunkProgress, root
                                        ) as ProgressBar?
                                        if (junkProgress != null) {
                                            val valueText =
                                                ViewLookup.findChildView(R.id.valueText, root) as TextView?
                                            if (valueText != null) {
                                                val progressBar =
                                                    ViewLookup.findChildView(R.id.progressBar, root) as ProgressBar?
                                                if (progressBar != null) {
                                                    val progress =
                                                        ViewLookup.findChildView(R.id.Progress, root) as ProgressBar?
                                                    if (progress != null) {
                                                        val percentSection = ViewLookup.findChildView(
                                                            R.id.TotalPercentSectionInner, root
                                                        ) as ConstraintLayout?
                                                        if (percentSection != null) {
                                                            val cpuFrequencyText = ViewLookup.findChildView(
                                                                R.id.textCurrentCpuFrequency, root
                                                            ) as TextView?
                                                            if (cpuFrequencyText != null) {
                                                                val cpuUsageProgress = ViewLookup.findChildView(
                                                                    R.id.progressBarCpuUsage, root
                                                                ) as ProgressBar?
                                                                if (cpuUsageProgress != null) {
                                                                    val subtitleText =
                                                                        ViewLookup.findChildView(R.id.subtitleText, root) as TextView?
                                                                    if (subtitleText != null) {
                                                                        // Only six of the looked-up views go into the
                                                                        // binding; the rest only have to exist. The cast
                                                                        // requires the layout root to be a ConstraintLayout,
                                                                        // or a ClassCastException is thrown.
                                                                        this.binding = LoadingBinding(
                                                                            root as ConstraintLayout,
                                                                            titleText,
                                                                            subtitleText,
                                                                            valueText,
                                                                            progressBar,
                                                                            manufacturerText
                                                                        )
                                                                        val rootLayout: ConstraintLayout =
                                                                            this.binding.rootLayout
                                                                        return rootLayout
                                                                    } else {
                                                                        missingId = R.id.subtitleText
                                                                    }
                                                                } else {
                                                                    missingId = R.id.progressBarCpuUsage
                                                                }
                                                            } else {
                                                                missingId = R.id.textCurrentCpuFrequency
                                                            }
                                                        } else {
                                                            missingId = R.id.TotalPercentSectionInner
                                                        }
                                                    } else {
                                                        missingId = R.id.Progress
                                                    }
                                                } else {
                                                    missingId = R.id.progressBar
                                                }
                                            } else {
                                                missingId = R.id.valueText
                                            }
                                        } else {
                                            missingId = R.id.totalJunkProgress
                                        }
                                    } else {
                                        missingId = R.id.totalJunkSection
                                    }
                                } else {
                                    missingId = R.id.titleText
                                }
                            } else {
                                missingId = R.id.ShieldCardView
                            }
                        } else {
                            missingId = R.id.HorizontalCoreProgressGuideline
                        }
                    } else {
                        missingId = R.id.DevicePropertyCardView
                    }
                } else {
                    missingId = R.id.CpuCardView
                }
            } else {
                missingId = R.id.core_manufacturer_name
            }
        } else {
            missingId = R.id.SystemCardView
        }
        // This is reached only when a lookup failed. The message uses the resource's full name
        // rather than the bare integer id, and throwing here stops the fragment from starting with
        // a partial layout.
        val resourceName = root.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The prefs have to be loaded before showJunkFiles, or its safe calls find tinyDB null and
        // the subtitle keeps its empty defaults.
        tinyDB = PrefsManager.getInstance(requireContext())
        showBatteryPercentage()
        showAppManager()
        showJunkFiles()
        // The listener goes on titleText, which is one of the six views kept in the binding.
        binding.titleText.setOnClickListener { openApp() }
    }

    companion object {
        /** Shows the installed-apps count (the body of the count callback of showAppManager). */
        @JvmStatic
        fun handleSelection(binding: LoadingBinding, fragment: AfterCallACScreenFragment, count: Int): Any {
            // This builds the same "count unit" text as the callback in showAppManager. The
            // fragment is passed in because the unit string comes from its resources, and Unit is
            // returned through the Any return type.
            binding.appManagerText.text = "$count ${fragment.getString(R.string.apps_unit)}"
            return Unit
        }
    }
}
