/*
 * Shows the language picker: a list of 21 names whose first entry is rewritten to match the system
 * language, with the saved "dl_language" index marked as selected. onCreate decides the next
 * screen once, from the remote "tutorial_screen_show" flag and the "1stTimeLanguageSelections"
 * preference, and stores it in nextIntent. The preference is read before onCreate sets it on a
 * first visit, so routing uses the earlier state. changeLanguage saves the choice and starts
 * nextIntent. changeLanguage and onBackPressed only navigate when shouldAllowLongAction allows it.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main

import I5.LanguageBinding
import Y6.ActionCallback
import Y6.NativeAdManager
import a.LocaleHelper
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hm.admanagerx.AdConfigManager
import ea.PrefsManager
import androidx.appcompat.app.AppCompatActivity
import app.ui.handlers.AdLogCallback
import app.ui.handlers.LanguageOrStatusBarHandler
import app.ui.handlers.LanguageSelectClickListener
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.intro.InstructionActivity2
import app.helpers.AppUtilsKt
import ua.LanguageAdapter
import va.LanguageCodes
import H6.RemoteConfig
import app.compat.CompatHolder

class LanguageSelectActivity : AppCompatActivity() {
    /**
     * Taken from the "isAppInstalled" extra. It gates the ad load, the start event and the
     * clearing of the ad container in onDestroy.
     */
    var appInstalled = false

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var selectedIndex = -1
    /**
     * Index 0 is overwritten in onCreate before this same list is given to the adapter. The other
     * 20 entries stay in fixed order.
     */
    val languageNames: ArrayList<String> = arrayListOf(

        "Default",
        "English (USA)",
        "Arabic (العربية)",
        "Bangla (বাংলা)",
        "Chinese (汉语)",
        "French (française)",
        "German (Deutsch)",
        "Hindi (हिंदी)",
        "Indonesia (Indonesian)",
        "Italian (Italiano)",
        "Malaysian (Melayu)",
        "Nederlands (Dutch)",
        "Russian (Русский)",
        "Korean (한국어)",
        "Spanish (Español)",
        "Turkish (Türkçe)",
        "Ukrainian (українська)",
        "Portuguese (Português)",
        "Thai (ไทย)",
        "Japanese (日本語)",
        "Vietnamese (Tiếng Việt)"
    )

    lateinit var binding: LanguageBinding
    private lateinit var languageAdapter: LanguageAdapter
    private var prefs: PrefsManager? = null
    val mFarm: PrefsManager? get() = prefs
    var nextIntent: Intent? = null
    /**
     * Holds the preference value read before onCreate sets it, so it is false on the very first
     * visit and true afterwards.
     */
    var firstTimeSelection = false
    var tutorialEnabled = false
    var selectedLanguage: String? = "Default"


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(
            LocaleHelper.getInstance().wrapContext(
                base
            )
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        var preferences = PrefsManager.instance
        if (preferences == null) {
            preferences = PrefsManager(this)
            PrefsManager.instance = preferences
        }
        prefs = preferences
        firstTimeSelection = preferences.getBoolean("1stTimeLanguageSelections")
        var systemLanguage = ""
        // Only indices 0 to 19 of LanguageCodes.codes are compared with the system locale
        // language. With system "fr" present among them, systemLanguage becomes "fr" and entry 0
        // becomes "French (française)". With an unmatched language such as "pl", it stays empty
        // and falls back to "en".
        for (i in 0..19) {
            if (LanguageCodes.codes[i] == Resources.getSystem().configuration.locale.language) {
                systemLanguage =
                    Resources.getSystem().configuration.locale.language
                break
            }
        }
        if (systemLanguage.isEmpty())
            systemLanguage = "en"

        // The else branch is reached only when a matched code has no case here.
        when (systemLanguage) {
            "en" -> {
                languageNames[DEFAULT_INDEX] = "English (USA)"
            }

            "ar" -> {
                languageNames[DEFAULT_INDEX] = "Arabic (العربية)"
            }

            "bn" -> {
                languageNames[DEFAULT_INDEX] = "Bangla (বাংলা)"
            }

            "zh" -> {
                languageNames[DEFAULT_INDEX] = "Chinese (汉语)"

            }

            "fr" -> {
                languageNames[DEFAULT_INDEX] = "French (française)"

            }

            "de" -> {
                languageNames[DEFAULT_INDEX] = "German (Deutsch)"
            }

            "hi" -> {
                languageNames[DEFAULT_INDEX] = "Hindi (हिंदी)"

            }

            "in" -> {
                languageNames[DEFAULT_INDEX] = "Indonesia (Indonesian)"

            }

            "it" -> {
                languageNames[DEFAULT_INDEX] = "Italian (Italiano)"

            }

            "ms" -> {
                languageNames[DEFAULT_INDEX] = "Malaysian (Melayu)"

            }

            "nl" -> {
                languageNames[DEFAULT_INDEX] = "Nederlands (Dutch)"

            }

            "ru" -> {
                languageNames[DEFAULT_INDEX] = "Russian (Русский)"

            }

            "ko" -> {
                languageNames[DEFAULT_INDEX] = "Korean (한국어)"

            }

            "es" -> {
                languageNames[DEFAULT_INDEX] = "Spanish (Español)"

            }

            "tr" -> {
                languageNames[DEFAULT_INDEX] = "Turkish (Türkçe)"

            }

            "uk" -> {
                languageNames[DEFAULT_INDEX] = "Ukrainian (українська)"

            }

            "pt" -> {
                languageNames[DEFAULT_INDEX] = "Portuguese (Português)"

            }

            "th" -> {
                languageNames[DEFAULT_INDEX] = "Thai (ไทย)"

            }

            "ja" -> {
                languageNames[DEFAULT_INDEX] = "Japanese (日本語)"

            }

            "vi" -> {
                languageNames[DEFAULT_INDEX] = "Vietnamese (Tiếng Việt)"

            }

            else -> languageNames[DEFAULT_INDEX] = "Default"
        }
        tutorialEnabled = RemoteConfig.getInstance().getBoolean("tutorial_screen_show")
        // Routing: with the remote "tutorial_screen_show" flag on, a first visit goes to
        // InstructionActivity2. A repeat visit goes to MainActivity. Everything else goes to
        // ZenbeBexActivity.
        nextIntent = if (tutorialEnabled && !firstTimeSelection) {
            Intent(this, InstructionActivity2::class.java)
        } else if (firstTimeSelection) {
            Intent(this, MainActivity::class.java).apply { action = "junkIntent" }
        } else {
            Intent(this, ZenbeBexActivity::class.java)
        }
        if (prefs != null) {
            // On a first visit the preference is set, so the next launch reads firstTimeSelection
            // as true. The "junkIntent" action is added to whichever intent was chosen above.
            if (!prefs!!.getBoolean("1stTimeLanguageSelections")) {
                prefs!!.putBoolean("1stTimeLanguageSelections", true)
                nextIntent?.action = "junkIntent"
                (application as MainApplication).themeApplied = true
                prefs!!.putBoolean("FIRSTTIMEStart", true)
            }
        }
        selectedLanguage = prefs?.getString("current_language")
        binding.pulseLayout.startPulse()
        binding.backButton.setOnClickListener(
            LanguageSelectClickListener(this, 0)
        )
        binding.doneButton.setOnClickListener(
            LanguageSelectClickListener(this, 1)
        )

        // Defaults to 0 when prefs is null, while the adapter's selection below defaults to -1
        // when nothing was saved.
        selectedIndex = prefs?.getInt("dl_language") ?: 0
        binding.languageList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        languageAdapter = LanguageAdapter().apply {
            this.activity = this@LanguageSelectActivity
            items = languageNames
            listener = LanguageOrStatusBarHandler(this@LanguageSelectActivity, 0)
            selected = prefs?.preferences?.getInt("dl_language", -1)
        }
        binding.languageList.adapter = languageAdapter
        // Scrolling happens only for a non-negative saved index, so nothing scrolls when no
        // language was stored.
        val savedIndex = prefs?.preferences?.getInt("dl_language", -1)
        if (savedIndex != null && savedIndex >= 0) {
            if (languageAdapter.items.size >= savedIndex) {
                binding.languageList.scrollToPosition(savedIndex)
            }
        }
        binding.languageList.adapter = languageAdapter

        appInstalled = intent.getBooleanExtra("isAppInstalled", false)
        // The ad loads only when all three hold: the preference check fails, the extra marked the
        // app as installed, and the remote "is_show_lang_native" flag is on.
        if (!AppUtilsKt.isPreferenceEnabled(this) && appInstalled && RemoteConfig.getInstance().getBoolean("is_show_lang_native")) {
            NativeAdManager.loadNativeAd(
                activity = this@LanguageSelectActivity,
                adConfigManager = AdConfigManager.LANG_NATIVE_AD,
                frameLayout = binding.adContainer,
                actionCallback = ActionCallback(binding.adContainer, 5),
                logCallback = AdLogCallback(11)
            )
        }
        if (appInstalled) {
            AppUtilsKt.logEvent(this, "first_lang_activity_started", "")
        }

    }


    override fun onBackPressed() {
        // super runs first, and the pulse stops whether or not a new screen starts. When
        // shouldAllowLongAction refuses, only super's back handling happens.
        super.onBackPressed()
        binding.pulseLayout.stopPulse()
        if (tutorialEnabled && !firstTimeSelection) {
            if (AppUtilsKt.shouldAllowLongAction()) {
                val intent = Intent(this, InstructionActivity2::class.java)
                intent.action = "junkIntent"
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
        } else {

            if (AppUtilsKt.shouldAllowLongAction()) {
                // A true "mainact" extra skips starting ZenbeBexActivity, leaving only the default
                // back behaviour.
                if (!this.intent.getBooleanExtra("mainact", false)) {
                    val intent = Intent(this, ZenbeBexActivity::class.java)
                    intent.action = "junkIntent"
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }
            }

        }
    }

    override fun onDestroy() {
        if (appInstalled) {
            // Views are removed only when appInstalled, the one case in which the ad could have
            // been loaded, but destroyAd runs every time.
            binding.adContainer.removeAllViews()
        }
        super.onDestroy()
        NativeAdManager.destroyAd(AdConfigManager.LANG_NATIVE_AD)
    }

    /**
     * The key is written with commit, which returns only after the write is stored, so it is saved
     * before the next screen starts.
     */
    fun changeLanguage(language: String) {
        (LocaleHelper.getInstance().preferences as SharedPreferences).edit()
            .putString("language_key", language).commit()
        // "Default" resolves to CompatHolder.getSystemLanguage(); any other value is passed
        // through as given.
        if (language == "Default") {
            CompatHolder.getLocalizedContext(this, CompatHolder.getSystemLanguage())
        } else {
            CompatHolder.getLocalizedContext(this, language)
        }
        binding.pulseLayout.stopPulse()
        // Both branches do the same thing: add new-task and clear-task flags to nextIntent, start
        // it and finish. This happens only when shouldAllowLongAction permits.
        if (tutorialEnabled && !firstTimeSelection) {
            if (AppUtilsKt.shouldAllowLongAction()) {
                startActivity(nextIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                finish()
            }
        } else {
            if (AppUtilsKt.shouldAllowLongAction()) {
                startActivity(nextIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                finish()
            }

        }
    }


}
