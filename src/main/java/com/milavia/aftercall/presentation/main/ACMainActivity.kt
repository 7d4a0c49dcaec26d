/*
 * Shows the call that opened the after-call screen, with ads, open-date analytics and permission
 * requests around it. onCreate inflates the layout and makes sure Koin is running. It then picks
 * banner and native ad loads from the ads configuration and records or classifies the first-open
 * date to choose at most one open event. It registers the permission launcher and starts three
 * lifecycle-scoped coroutines before it reads the call from the intent. The call is kept in the
 * ContactViewModel, which callBack, openContactDetail and onPermissionResult read back later, and
 * native ads are cleared in onDestroy.
 */
package com.milavia.aftercall.presentation.main

import V7.DelayedPermissionCheck
import W4.NativeAdRequest
import X7.PreferenceStore
import app.ui.listeners.ActionClickListener
import app.model.CallLog
import app.model.CallType
import E6.ActivityMainBinding
import f8.OpenDateReader
import f8.OpenDateWriter
import g6.getTag
import i8.MainTab
import aftercall.AfterCallClickListener
import aftercall.CallLogInfoLoader
import aftercall.ContactInfoLauncher
import aftercall.ContactNameLauncher
import aftercall.ContactViewModel
import aftercall.LifecycleCollector
import aftercall.PermissionResultCallback
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity as G_2
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.tabs.TabLayout
import com.unity3d.services.banners.view.a_2
import com.milavia.aftercall.R
import com.milavia.aftercall.configuration.permissions.ACPermissionsManager
import java.util.Date
import I7.AdManager
import H7.AppLogger
import K7.AnalyticsTracker
import L7.CallScreenDelegate
import L7.OpenAgeRange
import P7.KoinStarter
import R7.CallStateProvider
import V2.BannerAdCallback
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.launch

/**
 * Главная Activity для отображения информации о звонке и рекламе.
 * Управляет разрешениями, вкладками, рекламой и аналитикой открытий.
 */
class ACMainActivity : G_2() {

    val logger: AppLogger by inject()
    /**
     * Shared with the coroutine launchers and exposed as contactViewModel. handleCallLogIntent
     * assigns its contact property, while later methods read callLog and contactState.
     */
    private val callLogViewModel: ContactViewModel by viewModel()
    private val analyticsHelper: AnalyticsTracker by inject()
    /**
     * Loads the banner and native ads into bannerFrame in onCreate and has all ads cleared in
     * onDestroy.
     */
    private val nativeAdManager: AdManager by inject()
    /**
     * Supplies adsConfig, read once in onCreate, and navigationConfiguration, read each time
     * openContactDetail runs; either may be null.
     */
    val configurationProvider: CallStateProvider by inject()
    /**
     * Asked for the required permissions once in onCreate and again after every permission answer,
     * always with the same launcher.
     */
    private val permissionsManagerProvider: ACPermissionsManager by inject()

    /**
     * Set in onCreate before any view is touched; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Created by registerForActivityResult in onCreate; its answers go to the
     * PermissionResultCallback built with this activity.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    companion object {
        // A stored first-open time at or below this value is treated as not yet recorded, which
        // selects the first-open path.
        private const val DEFAULT_FLAG = 0

        /**
         * Запланировать задержанное действие после открытия Activity.
         */
        @JvmStatic
        fun scheduleDelayedAction(activity: ACMainActivity) {
            // Posts only when the calling thread has a Looper, otherwise nothing is scheduled; the
            // runnable runs 5000 ms later on that same thread.
            Looper.myLooper()?.let { looper ->
                Handler(looper).postDelayed(a_2(activity, 15), 5000L)
            }
        }

        /**
         * Настроить вкладку TabLayout.
         */
        @JvmStatic
        fun configureTab(tab: TabLayout.Tab, mainTab: MainTab) {
            // Sets only the icon from the MainTab; no tab text is set here.
            tab.setIcon(mainTab.iconRes)
        }
    }

    /**
     * Прочитать переданный в intent ACCallLog и отобразить данные звонка.
     * Передать звонок во ViewModel и запустить загрузку данных по нему.
     */
    private fun handleCallLogIntent(intent: Intent?) {
        // A null intent is only logged. A missing or wrong-typed extra is logged as critical, and
        // any exception thrown while reading or showing the call is caught and logged rather than
        // propagated.
        if (intent != null) {
            try {
                // as? gives null both for a missing extra and for one of another type, so both
                // cases reach the critical-log branch.
                val callLog = intent.getSerializableExtra("AC_EXTRA_CALL_LOG") as? CallLog
                if (callLog != null) {
                    logger.debug("getIntent data from call: $callLog", intent.getTag())
                    binding.apply {
                        // Hidden for a blank number such as "" or " ", shown for any other number.
                        callContent.backIcon.visibility = if (callLog.phoneNumber.isBlank()) View.GONE else View.VISIBLE
                        applyCallStatusStyle(callLog.callType)
                        val duration = callLog.formatDuration()
                        callContent.durationText.text = duration
                        logger.debug("setUpCallDuration duration: $duration", this@ACMainActivity.getTag())
                    }
                    // The call is stored on the view model before the loader starts, so the loader
                    // and later readers share it. The job runs in viewModelScope and so survives a
                    // configuration change of this activity.
                    callLogViewModel.apply {
                        contact = callLog
                        viewModelScope.launch(
                            block = CallLogInfoLoader(this@ACMainActivity, this, callLog, null)
                        )
                    }
                } else {
                    logger.critical("getIntent data error get PARAM_CALL_LOG as ACCallLog", intent.getTag())
                }
            } catch (e: Exception) {
                logger.critical("getIntent data error: ${e.printStackTrace()}", intent.getTag())
            }
        } else {
            logger.debug("getIntent data from call null", getTag())
        }
    }

    /**
     * Отобразить цвет и иконку статуса звонка по его типу.
     */
    private fun applyCallStatusStyle(callType: CallType) {
        binding.callContent.apply {
            // Text colour and icon tint use the same colorRes, so status text and icon always
            // match.
            statusText.setTextColor(rootLayout.context.getColor(callType.colorRes()))
            // Иконка статуса для каждого типа звонка
            val iconRes = when (callType.ordinal) {
                0 -> R.drawable.ac_ic_call_incoming
                1 -> R.drawable.ac_ic_call_outgoing
                2 -> R.drawable.ac_ic_call_missed
                3, 4 -> R.drawable.ac_ic_call_ended
                else -> throw NoWhenBranchMatchedException()
            }
            statusIcon.setImageResource(iconRes)
            statusIcon.setColorFilter(rootLayout.context.getColor(callType.colorRes()))
        }
    }

    /**
     * Загрузить Native рекламу в Activity.
     */
    fun loadNativeAd(nativeAdId: String, useViewPager: Boolean) {
        // The same flag goes into NativeAdRequest and to the manager. The ad is placed in
        // bannerFrame, the frame the banner also uses.
        nativeAdManager.loadNativeAd(
            this,
            nativeAdId,
            binding.bannerItem.bannerFrame,
            NativeAdRequest(this, useViewPager),
            useViewPager
        )
    }

    /**
     * Жизненный цикл Activity.
     * Инициализирует binding и Koin, настраивает рекламу, отправляет событие открытия,
     * запрашивает разрешения и назначает обработчики нажатий.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that the views inflated below pick it up.
        setTheme(R.style.Theme_AfterCall)
        super.onCreate(savedInstanceState)

        // Inflated with a null parent and then attached with setContentView, so binding exists
        // before any code below touches views.
        layoutInflater.inflate(R.layout.activity_main, null, false).apply {
            binding = ActivityMainBinding.bind(this)
            setContentView(this)
        }

        // Проверить инициализацию Koin
        if (!KoinStarter.isStarted()) {
            AppLogger.warn("ACMainActivity onCreate initialize Koin for after call library is not initialize", getTag())
            // Koin must be running before the first lazy injection below resolves
            // configurationProvider, so this check comes ahead of any use of the injected fields.
            KoinStarter.start(applicationContext)
        }

        // A null adsConfig and disabled ads both hide the banner layout and only log a warning; no
        // ad is requested in either case.
        configurationProvider.adsConfig?.let { adsConfig ->
            if (adsConfig.areAdsEnabled) {
                binding.bannerItem.bannerLayout.apply {
                    // Stays GONE only in the branch where both ids are null or blank.
                    var bannerVisibility = View.GONE
                    // With a banner id, a native ad is also loaded when its id is not blank, and
                    // not in view-pager mode. A native id alone loads the
                    // native ad in view-pager mode.
                    if (!adsConfig.adMobBannerId.isNullOrBlank()) {
                        nativeAdManager.loadBannerAd(
                            adsConfig.adMobBannerId,
                            binding.bannerItem.bannerFrame,
                            BannerAdCallback(this@ACMainActivity, 19)
                        )
                        adsConfig.adMobNativeId?.takeIf { it.isNotBlank() }?.apply { loadNativeAd(this, false) }
                        bannerVisibility = View.VISIBLE
                    } else if (adsConfig.adMobNativeId.isNullOrBlank()) {
                        logger.warn("empty adsConfiguration for adMobBannerId or adMobNativeId in AfterCall", this@ACMainActivity.getTag())
                    } else {
                        // adMobNativeId is known to be non-blank here because the previous branch
                        // caught the null or blank case.
                        loadNativeAd(adsConfig.adMobNativeId, true)
                        bannerVisibility = View.VISIBLE
                    }
                    visibility = bannerVisibility
                }
            } else {
                binding.bannerItem.bannerLayout.visibility = View.GONE
                logger.warn("ads configuration ads disabled in AfterCall areAdsEnabled", getTag())
            }
        } ?: run {
            binding.bannerItem.bannerLayout.visibility = View.GONE
            logger.warn("empty adsConfiguration data in AfterCall", getTag())
        }

        // Отправить событие аналитики об открытии экрана
        (analyticsHelper as CallScreenDelegate).apply {
            val localTime = Date().time
            val openDateReader = prefsReader as OpenDateReader
            val firstOpenTime = openDateReader.firstOpenTime()

            // Yields at most one event key: first_ac on the first open, a day-range key when that
            // range's flag read returns true, or null.
            val key = when {
                firstOpenTime <= DEFAULT_FLAG -> {
                    val store = (prefsWriter as OpenDateWriter).store as PreferenceStore
                    // Writing PREF_FIRST_AC_OPEN sends later opens to the else branch. A failed
                    // write is only logged, and first_ac is still chosen.
                    try {
                        val editor = store.preferences.edit()
                        editor.putLong("PREF_FIRST_AC_OPEN", localTime)
                        editor.apply()
                    } catch (e: Exception) {
                        store.storeLogger().error("error put Long preference: $e", store.getTag())
                    }
                    "first_ac"
                }

                else -> {
                    val firstOpenDate = Date(openDateReader.firstOpenTime())
                    val ageRange = try {
                        // 86400000 ms is one day, and integer division drops partial days. For
                        // example, 13 days 23 hours gives 13, which is SEVEN_TO_FOURTEEN. A
                        // first-open time in the future gives a negative count and falls to
                        // LESS_THAN_SEVEN.
                        val days = (Date().time - firstOpenDate.time) / 86400000
                        when {
                            7L <= days && days < 14L -> OpenAgeRange.SEVEN_TO_FOURTEEN
                            14L <= days && days < 30L -> OpenAgeRange.FOURTEEN_TO_THIRTY
                            days >= 30L -> OpenAgeRange.MORE_THAN_THIRTY
                            else -> OpenAgeRange.LESS_THAN_SEVEN
                        }
                    } catch (e: Exception) {
                        analyticsLogger().error("Error analytics checkDateRange: ${e.printStackTrace()}", getTag())
                        OpenAgeRange.LESS_THAN_SEVEN
                    }
                    // Flags are read from the reader's flagReader but written through the writer's
                    // store; both must be a PreferenceStore.
                    val flagStore = openDateReader.flagReader as PreferenceStore

                    when (ageRange) {
                        OpenAgeRange.SEVEN_TO_FOURTEEN -> {
                            val flag = DelayedPermissionCheck.IS_FIRST_OPEN_AFTER_7_DAYS
                            val isFirstOpen = flagStore.readFlag(flag)
                            // Only when readFlag returns true is the flag written and d7_ac_open
                            // chosen; otherwise the key is null and no event is sent. The 14-day
                            // and 30-day branches repeat this pattern.
                            if (isFirstOpen) {
                                ((prefsWriter as OpenDateWriter).store as PreferenceStore).writeFlag(flag)
                            }
                            if (isFirstOpen) "d7_ac_open" else null
                        }

                        OpenAgeRange.FOURTEEN_TO_THIRTY -> {
                            val flag = DelayedPermissionCheck.IS_FIRST_OPEN_AFTER_14_DAYS
                            val isFirstOpen = flagStore.readFlag(flag)
                            if (isFirstOpen) {
                                ((prefsWriter as OpenDateWriter).store as PreferenceStore).writeFlag(flag)
                            }
                            if (isFirstOpen) "d14_ac_open" else null
                        }

                        OpenAgeRange.MORE_THAN_THIRTY -> {
                            val flag = DelayedPermissionCheck.IS_FIRST_OPEN_AFTER_30_DAYS
                            val isFirstOpen = flagStore.readFlag(flag)
                            if (isFirstOpen) {
                                ((prefsWriter as OpenDateWriter).store as PreferenceStore).writeFlag(flag)
                            }
                            if (isFirstOpen) "d30_ac_open" else null
                        }

                        // Opens within seven days of the first open send no event.
                        OpenAgeRange.LESS_THAN_SEVEN -> null
                    }
                }
            }

            // A null key skips sending. A send failure is caught and logged, so onCreate
            // continues.
            key?.let { eventToSend ->
                try {
                    firebaseManager.sendOpenAnalyticsEvents(Bundle(), eventToSend)
                    analyticsLogger().info("analytics Firebase send OpenAnalyticsEvents event: $eventToSend", getTag())
                } catch (e: Exception) {
                    analyticsLogger().error(
                        "Error analytics Firebase send OpenAnalyticsEvents event: $eventToSend: ${e.printStackTrace()}",
                        getTag()
                    )
                }
            }
        }

        // Registered during onCreate, because the result API requires registration before the
        // activity is started.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this))

        // Запросить необходимые разрешения.
        permissionsManagerProvider.requestRequiredPermissions(requestPermissionLauncher)

        // These three coroutines are tied to the activity lifecycle and are cancelled when it is
        // destroyed.
        lifecycleScope.launch(block = ContactInfoLauncher(this, null))

        lifecycleScope.launch(block = ContactNameLauncher(this, null))

        lifecycleScope.launch(block = LifecycleCollector(this, null))

        (binding.actionItem.d as AppCompatButton).setOnClickListener(AfterCallClickListener(this@ACMainActivity, binding, 0))
        binding.callContent.backIcon.setOnClickListener(AfterCallClickListener(this@ACMainActivity, binding, 1))

        ActionClickListener(this, 5).run {
            binding.callContent.actionsLayout.setOnClickListener(this)
        }

        // The call that started the screen; a later call arrives through onNewIntent.
        handleCallLogIntent(intent)
    }

    /**
     * Read-only access to the same view model instance for code in this module.
     */
    internal val contactViewModel: ContactViewModel
        get() = callLogViewModel

    /** Runs [scheduleDelayedAction] for this activity (the ad listeners call it). */
    fun scheduleDelayedAction() = scheduleDelayedAction(this)

    /** The ad loader is hidden once the ad slot has settled. */
    fun hideAdLoader() {
        // Only the loading view is hidden; the ad frame keeps the visibility onCreate gave it.
        binding.adItem.loadingView.visibility = View.GONE
    }

    /** Opens the dialer with the caller's number. */
    fun callBack() {
        // A missing call log or a blank number returns without doing anything. ACTION_DIAL only
        // fills in the dialer and places no call, and a failure to start it is logged.
        val number = callLogViewModel.callLog?.phoneNumber
        if (number.isNullOrBlank()) return
        try {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
        } catch (e: Exception) {
            logger.error("call back error: $e", getTag())
        }
    }

    /** Opens the host app's contact screen (named in the navigation configuration) for the caller. */
    fun openContactDetail() {
        // A null navigation configuration or a blank activity name returns silently.
        val activityName = configurationProvider.navigationConfiguration?.applicationContactDetailActivityName
        if (activityName.isNullOrBlank()) return
        try {
            // The contact id falls back to -1 while contactState holds no value, and the
            // phone-number extra may be null.
            startActivity(
                Intent().setClassName(this, activityName)
                    .putExtra("AC_EXTRA_CONTACT_ID", callLogViewModel.contactState.value?.contactIdSimple ?: -1)
                    .putExtra("AC_EXTRA_PHONE_NUMBER", callLogViewModel.callLog?.phoneNumber)
            )
        } catch (e: Exception) {
            logger.error("open contact detail error: $e", getTag())
        }
    }

    /**
     * One permission was answered: the next one is asked for, and a granted one reloads the
     * caller's contact.
     */
    fun onPermissionResult(granted: Boolean) {
        // The next request goes out before the reload, whatever the answer was, so a denial only
        // moves on to the next permission.
        permissionsManagerProvider.requestRequiredPermissions(requestPermissionLauncher)
        val callLog = callLogViewModel.callLog
        // Nothing reloads until handleCallLogIntent has stored a call; the loader runs in
        // viewModelScope like the first load.
        if (granted && callLog != null) {
            callLogViewModel.viewModelScope.launch(block = CallLogInfoLoader(this, callLogViewModel, callLog, null))
        }
    }

    /**
     * Жизненный цикл Activity.
     * Отобразить CallLog данные из intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logger.debug("start ACMainActivity from onNewIntent: $intent", getTag())
        // setIntent is not called, so getIntent still returns the intent from onCreate; only the
        // call shown on screen changes.
        handleCallLogIntent(intent)
    }

    /**
     * Жизненный цикл Activity.
     * Освободить загруженную Native рекламу.
     */
    override fun onDestroy() {
        // Native ads are released when the activity is destroyed, before super.onDestroy, as
        // they are requested only in onCreate.
        nativeAdManager.clearAllAds()
        super.onDestroy()
    }
}
