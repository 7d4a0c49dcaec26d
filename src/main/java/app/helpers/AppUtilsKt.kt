/*
 * Shared helpers for permission requests, dialogs, the ongoing notification, status-bar styling,
 * analytics, app-op checks and tap throttling. Several groups of functions act on the same stored
 * flags: "isOutside" is set before the app hands off to a system screen, the rating dialog keeps
 * its counters in AppNavigator.prefs, and setPremium writes the key that isPreferenceEnabled
 * reads. The mutable fields near the top are process-wide callback slots, and the alias properties
 * at the end write through to them. Some aliases share a backing field, so assigning one replaces
 * the handler that another returns. lastInterstitialTime and lastClickTime hold the state for the
 * two throttle checks.
 */
package app.helpers

import com.google.android.material.bottomsheet.BottomSheetDialog
import spans.LinkClickSpan
import ads2.AdCallback
import ads2.ActionCallback
import ads2.InterAdLoader
import ads2.NativeAdManager
import app.battery.PermissionFragment
import app.dispatch.AppNavigator
import app.duplicates.ImageInfo
import app.ads.AdEventHandler
import app.di.KoinModuleBlock
import app.paywall.UiUpdateLambda
import app.ui.handlers.ActivityActionHandler
import app.ui.handlers.AdLogCallback
import app.ui.handlers.AppSettingsCallback
import app.ui.handlers.DuplicateListCallback
import app.ui.handlers.LanguageOrStatusBarHandler
import app.ui.handlers.MainProgressUpdater
import app.ui.handlers.MainToggleHandler
import app.ui.handlers.RatingBarSetter
import app.ui.handlers.RatingDialogState
import app.ui.handlers.RatingSubmitListener
import app.ui.handlers.WtsPageCallback
import locale.LocaleHelper
import prefs.PrefsManager
import utils.AdUtils
import android.app.NotificationChannel
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.content.pm.ApplicationInfo
import android.view.View
import actions.ActionLambda
import common.RemoteConfigCache
import common.ViewFinder
import dialogs.DialogActionListener
import com.hm.admanagerx.AdConfigManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.willy.ratingbar.BaseRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.SplashScreenActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.receiver.NotificationReceiver2
import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView
import java.io.File
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

object AppUtilsKt {
/**
 * Holds one permission; requiredPermissions at the end returns this same array.
 */
val phoneStatePermissions = arrayOf("android.permission.READ_PHONE_STATE")
/**
 * Backs both statusCallback and the read-only statusBarHandler, so the two always return the same
 * handler.
 */
var adLoader: LanguageOrStatusBarHandler? = null
var adHelper: DuplicateListCallback? = null
var eventSink: ((Any?) -> Any?)? = null
/**
 * Backs both refreshCallback and storagePermissionListener, so assigning either one replaces the
 * handler the other returns.
 */
var adState: MainToggleHandler? = null
@JvmField
var counter: Int = 0
var rewardState: MainToggleHandler? = null
var bannerAd: DuplicateListCallback? = null
var consentForm: WtsPageCallback? = null
var nativeAd: DuplicateListCallback? = null
var dispatcher: UiUpdateLambda? = null
var loadState: MainToggleHandler? = null
/**
 * elapsedRealtime of the last call that shouldAllowShortAction accepted. It starts at 0, so the
 * first call passes once more than a second has passed since boot.
 */
var lastInterstitialTime: Long = 0L
/**
 * elapsedRealtime of the last call that shouldAllowLongAction accepted; it is kept apart from
 * lastInterstitialTime, so the two throttles never block each other.
 */
var lastClickTime: Long = 0L
@JvmField
var adListener: ActivityActionHandler? = null
@JvmField
var adCloseListener: MainProgressUpdater? = null
var adWrapper: AppSettingsCallback? = null
/**
 * Request code 35 is used on every path, so the caller handles the result in onActivityResult on
 * API 30 and above and in onRequestPermissionsResult below it. The activity is used in preference
 * to the fragment; when both are null, nothing is launched.
 */
fun requestAllFilesAccess(context: Context, activity: Activity?, fragment: PermissionFragment?) {
    // Set before anything is launched and set even when nothing is launched, so code reading
    // "isOutside" on return treats the app as having left.
    PrefsManager.getInstance(context).putBoolean("isOutside", true)
    if (Build.VERSION.SDK_INT >= 30) {
        try {
            val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
            intent.addCategory("android.intent.category.DEFAULT")
            // The "package:<name>" data points the settings screen at this app's own entry, for
            // example "package:com.example.app".
            intent.data = Uri.parse(String.format("package:%s", context.packageName))
            if (activity != null) {
                activity.startActivityForResult(intent, 35)
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, 35)
            }
        } catch (e: Exception) {
            // The fallback intent has no data, so it opens the general list screen instead of this
            // app's entry.
            val intent = Intent()
            intent.action = "android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"
            // The fallback only fires when context is an Activity; with any other context the
            // exception ends the call without a screen opening.
            if (context is Activity) {
                if (activity != null) {
                    activity.startActivityForResult(intent, 35)
                } else if (fragment != null) {
                    fragment.startActivityForResult(intent, 35)
                }

            }
        }
    } else {
        // Below API 30 the legacy read and write storage runtime permissions are requested
        // together in one dialog.
        if (activity != null) {
            activity.requestPermissions(
                arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ), 35
            )
        } else if (fragment != null) {
            fragment.requestPermissions(
                arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ), 35
            )
        }
    }
}

/**
 * Only stores the value under "current_language"; nothing here applies a locale to resources.
 */
fun setLanguage(context: Context, value: String) {
    PrefsManager.getInstance(context).putString("current_language", value)
}

fun logFirebaseEvent(context: Context, eventName: String?) {
    // A null name is logged as the empty string, always with an empty parameter Bundle.
    FirebaseAnalytics.getInstance(context).logEvent(eventName ?: "", Bundle())
}

@JvmStatic
@Suppress("DEPRECATION")
fun setLightStatusBar(window: Window, isLight: Boolean): Unit {
    val decorView = window.decorView
    val controller = WindowInsetsControllerCompat(window, decorView)
    controller.isAppearanceLightStatusBars = isLight
}

/**
 * Each view lookup fails fast with a NullPointerException naming the missing id's resource name.
 * The texts are filled only when info is non-null. The sheet can be cancelled by back press or by
 * an outside touch.
 */
fun createInfoDialog(context: Context, info: ImageInfo?): BottomSheetDialog {
    val dialog = BottomSheetDialog(context, R.style.ImageInfoSheetTheme)
    dialog.setCancelable(true)

    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Inflated with a null root, so the root's XML layout params take effect only once
    // setContentView attaches it.
    val view = inflater.inflate(R.layout.dialog_image_info, null, false)

    val button2 = ViewFinder.findViewById(R.id.image_info_ok, view) as Button?
        ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.image_info_ok)}")

    val linearLayout = ViewFinder.findViewById(R.id.image_info_rows, view) as LinearLayout?
        ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.image_info_rows)}")

    val textView = ViewFinder.findViewById(R.id.image_info_title, view) as TextView?
        ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.image_info_title)}")

    val textView2 = ViewFinder.findViewById(R.id.image_info_date_label, view) as TextView?
        ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.image_info_date_label)}")

    val datemodified = ViewFinder.findViewById(R.id.image_info_date, view) as TextView?
        ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.image_info_date)}")

    val textView3 = ViewFinder.findViewById(R.id.image_info_resolution_label, view) as TextView?
        ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.image_info_resolution_label)}")

    val resolution = ViewFinder.findViewById(R.id.image_info_resolution, view) as TextView?
        ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.image_info_resolution)}")

    val textView4 = ViewFinder.findViewById(R.id.image_info_name_label, view) as TextView?
        ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.image_info_name_label)}")

    val rawsize = ViewFinder.findViewById(R.id.image_info_name, view) as TextView?
        ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.image_info_name)}")

    val textView5 = ViewFinder.findViewById(R.id.image_info_path_label, view) as TextView?
        ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.image_info_path_label)}")

    val path = ViewFinder.findViewById(R.id.image_info_path, view) as TextView?
        ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.image_info_path)}")

    val textView6 = ViewFinder.findViewById(R.id.image_info_size_label, view) as TextView?
        ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.image_info_size_label)}")

    val size = ViewFinder.findViewById(R.id.image_info_size, view) as TextView?
        ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.image_info_size)}")

    // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
    val constraintLayout = view as ConstraintLayout
    dialog.setCanceledOnTouchOutside(true)
    dialog.setContentView(constraintLayout)


    // With null info the sheet shows the layout's default texts, and the OK button gets no click
    // listener.
    if(info !=null){

        rawsize.setText(info.fileName)
        datemodified.setText(info.lastModified)
        // resolution is a Kotlin Pair, so toString renders it as "(1920, 1080)" for a 1920 by 1080
        // image.
        resolution.setText(info.resolution.toString())
        path.setText(info.path)

        // For example a size of 1536 shows as "1.50 KB" through formatFileSize.
        size.setText(formatFileSize(info.size))

        // DelayedRecheck with code 0; the rating dialog's close icon uses the same class with code
        // 1.
        button2.setOnClickListener(
            DelayedRecheck(dialog, 0)
        )
    }

    return dialog
}


@JvmStatic
fun showRatingDialogIfNeeded(context: Context) {
    // Once "RattingSubmitted" or "RattingDialogopen" is true, the method does nothing, not even
    // counting.
    if (!AppNavigator.prefs(context).getBoolean("RattingSubmitted") && !AppNavigator.prefs(context).getBoolean("RattingDialogopen")) {
        if (AppNavigator.prefs(context).getInt("ratingorder") == 3) {
            // The open flag is persisted before show, so the dialog never appears again even if it
            // is dismissed without a rating.
            AppNavigator.prefs(context).putBoolean("RattingDialogopen", true)
            val dialog = Dialog(context, R.style.CustomDialogTheme)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.ratting_dialog)
            // Throws if the dialog has no window.
            val window = dialog.getWindow()!!

            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(Gravity.CENTER)

            val adContainerLayout = dialog.findViewById<FrameLayout>(R.id.ad_container)

            // Requires the ad container's parent to give it MarginLayoutParams; its margins are
            // zeroed, and the params are reassigned so the change takes effect.
            val params = adContainerLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            adContainerLayout.layoutParams = params

            val cancel = dialog.findViewById<ImageView>(R.id.imageView3)
            val rating_done = dialog.findViewById<Button>(R.id.yes)
            val textView = dialog.findViewById<TextView>(R.id.description)
            textView.setText(context.getString(R.string.enjoying_the_app))
            rating_done.setText(context.getString(R.string.title_dialog_still_take_care_of_your_phone))
            val ratingBarView = dialog.findViewById<BaseRatingBar>(R.id.rating_bar)
            cancel.setOnClickListener(DelayedRecheck(dialog, 1))



            // The handlers reach the rating bar and the dialog through references.
            val ratingBarRef = Ref.ObjectRef<BaseRatingBar>()
            ratingBarRef.element = ratingBarView
            val dialogRef = Ref.ObjectRef<Dialog>()
            dialogRef.element = dialog
            // RatingSubmitListener gets the same references as the posted runnables, so all of
            // them act on one rating bar and one dialog.
            rating_done.setOnClickListener(RatingSubmitListener(ratingBarRef, context, dialogRef, 1))

            val handler = Handler(Looper.getMainLooper())
            val handler2 = Handler(Looper.getMainLooper())
            val handler3 = Handler(Looper.getMainLooper())
            val handler4 = Handler(Looper.getMainLooper())
            val handler5 = Handler(Looper.getMainLooper())
            val handler6 = Handler(Looper.getMainLooper())

            // Six RatingBarSetter runnables get the arguments 10, 5, 6, 7, 8 and 9 and run on the
            // main thread at 150, 300, 450, 600, 750 and 1000 ms.
            val runnable1 = RatingBarSetter(ratingBarRef, 10)
            val runnable2 = RatingBarSetter(ratingBarRef, 5)
            val runnable3 = RatingBarSetter(ratingBarRef, 6)
            val runnable4 = RatingBarSetter(ratingBarRef, 7)
            val runnable5 = RatingBarSetter(ratingBarRef, 8)
            val runnable6 = RatingBarSetter(ratingBarRef, 9)

            handler.postDelayed(runnable1, 150)
            handler2.postDelayed(runnable2, 300)
            handler3.postDelayed(runnable3, 450)
            handler4.postDelayed(runnable4, 600)
            handler5.postDelayed(runnable5, 750)
            handler6.postDelayed(runnable6, 1000)

            // AdEventHandler with code 19 receives rating changes together with the submit button
            // it may update.
            ratingBarView.setOnRatingChangeListener(
                AdEventHandler(
                    19, rating_done, context
                )
            )


            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            // The pending runnables and their handlers are parked in a shared static, so code
            // outside this method can still reach the posts after it returns.
            LocaleHelper.ratingDialogState =
                RatingDialogState(
                    runnable1,
                    runnable2,
                    runnable3,
                    runnable4,
                    runnable5,
                    runnable6,
                    handler,
                    handler2,
                    handler3,
                    handler4,
                    handler5,
                    handler6,
                    2
                )
            dialog.show()
        } else {
            // Below the threshold, the method only counts the call and shows nothing.
            AppNavigator.prefs(context).putInt(
                "ratingorder",
                AppNavigator.prefs(context).getInt("ratingorder") + 1
            )
        }
    }
}

/**
 * exit_dialog is a generic confirm dialog. A null title, message or button text keeps the layout's
 * default, and type 0 to 4 picks the status icon while any other value leaves the layout's image.
 * Cancel reports code 0 and the main button code 1, both through DialogClickListener, and dismiss,
 * back key and touch each have their own listener.
 */
fun showCustomDialog(context: Activity, message: String?, title: String?, description: String?, type: Int, button: String?, listener: DialogActionListener?, activitycontext: String?): Dialog {
    val dialog = Dialog(context, R.style.CustomDialogTheme_allsideequal)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)


    dialog.setContentView(R.layout.exit_dialog)
    dialog.window?.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    val adContainerLayout = dialog.findViewById<FrameLayout>(R.id.ad_container)

    val params = adContainerLayout.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(0, 0, 0, 0)
    adContainerLayout.layoutParams = params


    val messageTextView = dialog.findViewById<TextView>(R.id.pergra_all)
    val statusImageView = dialog.findViewById<ImageView>(R.id.status_image)
    val desctextView = dialog.findViewById<TextView>(R.id.feed_txt)
    val titletextView = dialog.findViewById<TextView>(R.id.description)
    val exitButton = dialog.findViewById<Button>(R.id.yes)
    val cancelButton = dialog.findViewById<Button>(R.id.no)
    if (title != null) {
        titletextView.text = title
    }
    if (message != null) {
        messageTextView.text = message
    }
    if (button != null) {
        exitButton.text = button
    }

    when (type) {
        0 -> statusImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_paused))
        1 -> statusImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_delete))
        2 -> statusImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_old_version))
        3 -> statusImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_result))
        4 -> statusImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_clean))
    }

    if (description != null) {
        desctextView.text = description
    }

    // Cancel and exit share DialogClickListener and differ only by the code 0 or 1 and the button
    // passed.
    cancelButton.setOnClickListener(DialogClickListener(listener, cancelButton, dialog, 0))

    // The dismiss listener is set on top of the buttons, so it also runs after a button closes the
    // dialog.
    dialog.setOnDismissListener(AppOpsListener(listener, messageTextView, dialog))


    exitButton.setOnClickListener(DialogClickListener(listener, exitButton, dialog, 1))


    // activitycontext goes to BackKeyListener, which receives the back key instead of the dialog's
    // default cancel.
    dialog.setOnKeyListener(BackKeyListener(activitycontext, listener, cancelButton, dialog))

    dialog.setCancelable(true)
    dialog.setCanceledOnTouchOutside(true)
    // A touch listener on the decor view is added on top of cancel-on-touch-outside.
    dialog.window?.decorView?.setOnTouchListener(TouchDismissListener(dialog, listener, cancelButton))

    // If show throws, the exception is swallowed and the dialog is still returned, unshown.
    try {
        dialog.show()
    } catch (e: Exception) {
    }

    return dialog
}

/**
 * Each Triple is link text, a second string and a click listener, handed whole to LinkClickSpan.
 * The view's text must be a plain String, or the cast throws. Each link text must occur in it,
 * since a miss gives index -1 and setSpan throws.
 */
fun setClickableSpans(textView: TextView, vararg siteLinks: Triple<String, String, View.OnClickListener>) {
    val spannableString = SpannableString(textView.text)
    for (siteLink in siteLinks) {
        val clickableSpan = LinkClickSpan(siteLink)
        val lowerText = (textView.text as String).lowercase()
        val lowerLinkText = siteLink.first.lowercase()
        // The search ignores case and marks only the first occurrence. For "Read Privacy Policy"
        // and the link "privacy policy", the span runs from 5 to 19.
        val startIndex = lowerText.indexOf(lowerLinkText)
        spannableString.setSpan(
            clickableSpan,
            startIndex,
            siteLink.first.length + startIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // Without LinkMovementMethod the spans would draw but taps would not reach them.
    textView.movementMethod = LinkMovementMethod.getInstance()
    textView.setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * Four taps open SplashScreenActivity with different actions, and a fifth broadcasts
 * "removeNotification" to NotificationReceiver2. The notification is ongoing, silent and not
 * auto-cancelled, so only that broadcast path or code removes it.
 */
fun showCleanerNotification(mainActivity: MainActivity) {
    // All four intents use request code 0 and differ only by action. The action takes part in
    // intent matching, so they stay four separate PendingIntents instead of overwriting each
    // other.
    val BatteryIntent = createPendingActivityIntent("batteryIntent", mainActivity)
    val appIntent = createPendingActivityIntent("appIntent", mainActivity)
    val secIntent = createPendingActivityIntent("secIntent", mainActivity)
    val junkIntent = createPendingActivityIntent("junkIntent", mainActivity)

    val deleteIntent =
        PendingIntent.getBroadcast(
            mainActivity,
            0,
            Intent(
                mainActivity,
                NotificationReceiver2::class.java
            ).apply { action = "removeNotification" },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

    val squareNotificationLayout = RemoteViews(
        mainActivity.packageName,
        R.layout.custom_notification_large
    )


    // Build.MODEL is compared by exact string; only on that one model do four texts get the
    // black_icon color.
    val manufacturer = Build.MODEL
    // The OPPO A57 gets darker text colors in the notification
    if (manufacturer == "OPPO A57") {
        val contrastingColor =
            ContextCompat.getColor(mainActivity, R.color.black_icon)

        squareNotificationLayout.setTextColor(R.id.notificationButton1, contrastingColor)
        squareNotificationLayout.setTextColor(R.id.notificationButton2, contrastingColor)
        squareNotificationLayout.setTextColor(R.id.txt1, contrastingColor)
        squareNotificationLayout.setTextColor(R.id.txt5, contrastingColor)
    }

    squareNotificationLayout.setOnClickPendingIntent(R.id.textView1, BatteryIntent)

    squareNotificationLayout.setOnClickPendingIntent(R.id.textView2, appIntent)

    squareNotificationLayout.setOnClickPendingIntent(R.id.textView4, secIntent)

    squareNotificationLayout.setOnClickPendingIntent(R.id.textView3, junkIntent)

    // textView5 is the only view that broadcasts instead of opening an activity.
    squareNotificationLayout.setOnClickPendingIntent(R.id.textView5, deleteIntent)


    val channelId = "jallavanChannel"
    val builder: NotificationCompat.Builder



    // Channels exist only from API 26. Creating one with an existing id again does not reset a
    // channel the user has changed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The channel id doubles as the user-visible name, and its sound is cleared so posting
        // makes no noise.
        val channel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
        channel.setSound(null, null)
        val notificationManager = mainActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }




    builder = NotificationCompat.Builder(mainActivity, channelId)

    builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())

    builder.setSmallIcon(R.drawable.phoneclean)



    builder.priority = NotificationCompat.PRIORITY_HIGH



    builder.color = ContextCompat.getColor(mainActivity, R.color.primary)
    builder.setCustomContentView(squareNotificationLayout)
    builder.setSilent(true)
    builder.setOngoing(true)



    builder.setGroupSummary(false)
    builder.setLocalOnly(true)
    builder.setAutoCancel(false)



    val notification = builder.build()

    val notificationManagerCompat = NotificationManagerCompat.from(mainActivity)

    // A fixed id of 9009 means each call replaces the previous notification instead of adding
    // another.
    notificationManagerCompat.notify(9009, notification)
}


/**
 * checkOpNoThrow is reached by reflection with a numeric op code and three parameters (int, int,
 * String). Any failure, such as the method or op being absent or the result not being an Int,
 * returns false. Outside a binder call, Binder.getCallingUid returns this process's own uid.
 */
fun hasAppOpPermission(context: Context): Boolean {
    val appOpsManager =
        context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    try {
        val appOpsClass: Class<*> = appOpsManager.javaClass
        val checkOpNoThrowMethod: Method = appOpsClass.getMethod(
            "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
        )
        val mode = checkOpNoThrowMethod.invoke(
            appOpsManager, 10021, Binder.getCallingUid(), context.packageName
        ) as Int
        return mode == AppOpsManager.MODE_ALLOWED
    } catch (e: Exception) {
        return false
    }
}


/**
 * A null activity is a no-op. Otherwise the bar draws its own background with
 * surface_container_lowest_light before the icon contrast is set.
 */
fun configureStatusBar(isLight: Boolean, activity: Activity?) {

    if (activity != null) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)


        window.statusBarColor = ContextCompat.getColor(activity, R.color.surface_container_lowest_light)

        activity.window?.let { setLightStatusBar(it, isLight) }
    }

}
/**
 * From API 30, only all-files access counts. Below it, both read and write storage permissions
 * must be granted.
 */
fun hasStorageAccess(context: Context): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Environment.isExternalStorageManager()
    } else {
        val readPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val writePermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED
    }
}
/**
 * Reads key_black_dark_mode with a default of false; setPremium writes this same key.
 */
fun isPreferenceEnabled(context: Context): Boolean {
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val key = context.getString(R.string.key_black_dark_mode)

    return preferences.getBoolean(key, false)
}


/**
 * Stores whether premium is active under each key its readers use: isPreferenceEnabled
 * (key_black_dark_mode), the ad code's isAdFree (key_ad_free) and MainActivity
 * (key_premium_purchased), so they always agree.
 */
@JvmStatic
fun setPremium(context: Context, active: Boolean) {
    val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
    for (key in intArrayOf(R.string.key_black_dark_mode, R.string.key_ad_free, R.string.key_premium_purchased)) {
        editor.putBoolean(context.getString(key), active)
    }
    // apply writes the three keys in one edit asynchronously, so readers in this process see them
    // at once.
    editor.apply()
}

fun isXiaomiDevice(): Boolean {
    // Locale.ROOT keeps the lowercase conversion independent of the device language, so any casing
    // of the reported manufacturer matches.
    return "xiaomi" == Build.MANUFACTURER.lowercase(Locale.ROOT)
}



/**
 * CLEAR_TOP with SINGLE_TOP reuses an existing SplashScreenActivity at the top of the stack
 * instead of stacking a new one. FLAG_UPDATE_CURRENT replaces the extras of a matching
 * PendingIntent. FLAG_IMMUTABLE keeps receivers from altering the intent.
 */
fun createPendingActivityIntent(action: String, mainActivity: MainActivity): PendingIntent {
    val intent = Intent(mainActivity, SplashScreenActivity::class.java).apply {
        this.action = action
        putExtra("isnoti", true)
        addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
    }

    return PendingIntent.getActivity(
        mainActivity,
        0,
        intent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )!!
}

/**
 * Sizes below 1024, negatives included, are returned as bytes, for example "512 Bytes".
 */
fun formatFileSize(size: Long): String {
    if (size < 1024) return "$size Bytes"
    // The index of the highest set bit divided by 10 gives the unit. 1536 has its top bit at 10,
    // so exp is 1, and 1536 / 1024 gives "1.50 KB". Long.MAX_VALUE reaches exp 6, 'E', so the
    // string is never indexed out of range.
    val exp = (63 - java.lang.Long.numberOfLeadingZeros(size)) / 10
    val pre = " KMGTPE"[exp]
    return String.format(Locale("en-GB"), "%.2f %sB", size.toDouble() / (1L shl (exp * 10)), pre)
}

/**
 * Keeps the span from the first digit to the last digit and then drops everything but digits and
 * dots, so "Version 2.10.5 (build)" gives "2.10.5". The input must contain a digit, otherwise the
 * start is -1 and substring throws.
 */
fun extractVersionNumber(version: String): String {
    val start = version.indexOfFirst { it.isDigit() }
    val end = version.indexOfLast { it.isDigit() } + 1
    return version.substring(start, end)
        .filter { it.isDigit() || it == '.' }
}

@JvmStatic
fun sendFeedbackEmail(context: Context) {
    try {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, "Feedback for Phone Cleaner")
        }
        context.startActivity(intent)
    } catch (_: Exception) { }
}
/**
 * Returns null for a missing path or a directory.
 */
fun getImageInfo(imagePath: String): ImageInfo? {
    val file = File(imagePath)
    return if (file.exists() && file.isFile) {
        val options = BitmapFactory.Options().apply {
            // inJustDecodeBounds reads only the header, so no bitmap is allocated. If decoding
            // fails, outWidth and outHeight stay -1, and the resolution becomes (-1, -1).
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(imagePath, options)

        val resolution = Pair(
            options.outWidth,
            options.outHeight
        )
        // Formatted in the default locale and time zone, for example "2023-01-31 14:05:09".
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        ImageInfo(
            fileName = file.name,
            size = file.length(),
            lastModified = dateFormat.format(Date(file.lastModified()))!!,
            resolution = resolution,
            path = file.absolutePath
        )
    } else {
        null
    }
}

/**
 * A null context launches nothing and never invokes the callback. The launch is tied to the
 * lifecycle scope, so the count is dropped if the scope ends first.
 */
fun launchWithContext(scope: LifecycleCoroutineScope, context: Context?, callback: ((Any?) -> Any?)?) {
    if (context != null) {
        scope.launch(Dispatchers.IO) {
            // Counts installed apps whose FLAG_SYSTEM bit is clear, on the IO dispatcher; the
            // callback then receives the Int on the main thread.
            val count = context.packageManager.getInstalledApplications(0).count { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 }
            withContext(Dispatchers.Main) { callback?.invoke(count) }
        }
    }
}


fun getStringOrEmpty(cursor: Cursor, columnIndex: Int): String {
    // -1, as getColumnIndex returns for a missing column, and a null cell both give "".
    return if (columnIndex != -1) cursor.getString(columnIndex) ?: "" else ""
}

@JvmStatic
fun openPlayStore(context: Context) {
    // Tries the market: scheme first and falls back to the https store page only on
    // ActivityNotFoundException; the fallback launch itself is not guarded.
    try {
        val uri = Uri.parse("market://details?id=${context.packageName}")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {
        // If Play Store is not installed, open the app page in a browser:
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
        val goToBrowser = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(goToBrowser)
    }
}

fun hasUsageStatsAccess(context: Context): Boolean {
    val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    val mode = appOps.checkOpNoThrow(
        AppOpsManager.OPSTR_GET_USAGE_STATS,
        Process.myUid(),
        context.packageName
    )

    // Handle standard permission check
    if (mode == AppOpsManager.MODE_DEFAULT) {
        return context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) ==
                PackageManager.PERMISSION_GRANTED
    }

    return mode == AppOpsManager.MODE_ALLOWED
}

fun isDarkMode(context: Context?): Boolean {
    // A null context throws at the !! before masking. Only the night bits of uiMode are compared,
    // so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both give false.
    return when (context?.resources?.configuration?.uiMode!!.and(Configuration.UI_MODE_NIGHT_MASK)) {
        Configuration.UI_MODE_NIGHT_YES -> {
            true
        }

        else -> {
            // Night mode is not active, default to light mode
            false
        }
    }
}

fun isNetworkConnected(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Either lookup returning null, with no active network or no capabilities, means not
    // connected.
    val network = connectivityManager.activeNetwork ?: return false
    val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false

    // Only Wi-Fi or cellular transports count; a network on any other transport, such as Ethernet,
    // returns false.
    return activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
}

/**
 * Unlike hasUsageStatsAccess, only MODE_ALLOWED counts here, with no fallback on MODE_DEFAULT. An
 * unknown package name returns false.
 */
fun isUsageStatsGranted(context: Context): Boolean {
    return try {
        val packageManager = context.packageManager
        val applicationInfo = packageManager.getApplicationInfo(context.packageName, 0)
        val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = appOpsManager.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            applicationInfo.uid,
            applicationInfo.packageName
        )
        mode == AppOpsManager.MODE_ALLOWED
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * Loads an interstitial for the PROCESSING_INTER_AD config only when RemoteConfigCache.isAdFree is
 * false. The loader is reused from NativeAdManager.interstitialAds under the config's name and
 * created if missing. Each of the four callbacks is wrapped by AdUtils.observe with the owner.
 */
fun initAdManager(owner: LifecycleOwner) {
    val adFree = AdConfigManager.PROCESSING_INTER_AD
    val adFreeLabel = AdLogCallback(18)
    val secondLogCallback = AdLogCallback(19)
    val firstAction = ActionLambda(14)
    val secondAction = ActionLambda(14)

    val isAppUpdateAvailable =
        RemoteConfigCache.isAdFree(NativeAdManager.application)
    if (!isAppUpdateAvailable) {
        val map = NativeAdManager.interstitialAds
        val interstitialAd = map[adFree.name] ?: InterAdLoader(NativeAdManager.application)
        interstitialAd.load(
            adFree,
            AdUtils.observe(owner, ActionCallback(adFreeLabel, 0)),
            AdUtils.observe(owner, ActionCallback(secondLogCallback, 1)),
            AdUtils.observe(owner, KoinModuleBlock(firstAction, 4)),
            AdUtils.observe(owner, KoinModuleBlock(secondAction, 3))
        )
        // Stored back under the same name, so a later call reuses this loader instead of creating
        // a second one.
        map[adFree.name] = interstitialAd
    }
}

/**
 * Same reflective check as hasAppOpPermission, with a different numeric op code; any failure
 * returns false.
 */
fun hasBackgroundAppOp(context: Context): Boolean {
    val appOpsManager =
        context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    try {
        val appOpsClass: Class<*> = appOpsManager.javaClass
        val checkOpNoThrowMethod: Method = appOpsClass.getMethod(
            "checkOpNoThrow",
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java
        )
        val mode: Int = checkOpNoThrowMethod.invoke(
            appOpsManager,
            10020,
            Binder.getCallingUid(),
            context.packageName
        ) as Int
        return mode == AppOpsManager.MODE_ALLOWED
    } catch (e: Exception) {
        return false
    }
}

@JvmStatic
fun logEvent(context: Context, eventName: String, vararg params: String) {
    // Logs the name with an empty Bundle, and runCatching swallows any exception, so analytics
    // failures never reach the caller.
    runCatching {
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
    }.exceptionOrNull()
}

@JvmStatic
fun setStatusBarTheme(activity: Activity?, colorResId: Int) {
    activity?.let {
        val window: Window = it.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.statusBarColor = ContextCompat.getColor(it, colorResId)

        when (colorResId) {
            R.color.primary -> it.setTheme(R.style.MovebaseAppTheme)
            R.color.status_bar_white -> it.setTheme(R.style.MovebaseAppWhiteTheme)
            R.color.value2 -> it.setTheme(R.style.MovebaseAppBlueTheme)
        }

        it.window?.let { window -> setLightStatusBar(window, colorResId == R.color.status_bar_white) }
    }
}

@JvmStatic
fun openPrivacyPolicy(context: Context) {
    // Sets "isOutside" before leaving the app, as requestAllFilesAccess does; a failure to open
    // the Custom Tab is swallowed.
    PrefsManager.getInstance(context).putBoolean("isOutside", true)
    try {

        val webpage =
            Uri.parse("https://www.privacy.example/privacy-policy-apps.html ")
        val launcherActivityUseCase = CustomTabsIntent.Builder()

        val builder = launcherActivityUseCase.build()

        builder.launchUrl(context, webpage )

    } catch (e: Exception) {

    }
}

fun hasOverlayPermission(context: Context): Boolean {
    // Returns the result of Settings.canDrawOverlays, which needs API 23 or later.
    return if (Settings.canDrawOverlays(context)) true else Settings.canDrawOverlays(context)
}

@JvmStatic
fun shouldAllowShortAction(): Boolean {
    val currentTime = SystemClock.elapsedRealtime()
    if (currentTime - lastInterstitialTime < 1000L) return false
    lastInterstitialTime = currentTime
    return true
}

fun shouldAllowLongAction(): Boolean {
    // Same scheme with a 2000 ms window and its own timestamp.
    val currentTime = SystemClock.elapsedRealtime()
    if (currentTime - lastClickTime < 2000L) return false
    lastClickTime = currentTime
    return true
}

// Other names under which callers reach the members above.
var sessionCounter: Int
    get() = counter
    set(value) { counter = value }
val requiredPermissions: Array<String> get() = phoneStatePermissions
/**
 * refreshCallback and storagePermissionListener below both read and write adState.
 */
var refreshCallback: MainToggleHandler?
    get() = adState
    set(value) { adState = value }
var storagePermissionListener: MainToggleHandler?
    get() = adState
    set(value) { adState = value }
var resumeCallback: MainToggleHandler?
    get() = rewardState
    set(value) { rewardState = value }
var whatsAppCallback: MainToggleHandler?
    get() = loadState
    set(value) { loadState = value }
var statusCallback: LanguageOrStatusBarHandler?
    get() = adLoader
    set(value) { adLoader = value }
val statusBarHandler: LanguageOrStatusBarHandler? get() = adLoader
var progressCallback: MainProgressUpdater?
    get() = adCloseListener
    set(value) { adCloseListener = value }
var actionCallback: ActivityActionHandler?
    get() = adListener
    set(value) { adListener = value }
var progressinvoke: DuplicateListCallback?
    get() = adHelper
    set(value) { adHelper = value }
/**
 * homeUpdateCallback and scanCallback are separate fields, not aliases of eventSink.
 */
var homeUpdateCallback: ((Any?) -> Any)? = null
var scanCallback: ((Any?) -> Any)? = null

fun hasStoragePermission(context: Context): Boolean = hasStorageAccess(context)
fun showDynamicWidget(mainActivity: MainActivity) = showCleanerNotification(mainActivity)
fun setStatusBarColor(activity: Activity?, colorResId: Int) = setStatusBarTheme(activity, colorResId)
/**
 * Dark status-bar icons are requested only when the current configuration is not in night mode.
 */
fun setupWindow(activity: Activity) = configureStatusBar(!isDarkMode(activity), activity)
fun isToggleEnabled(context: Context): Boolean = hasOverlayPermission(context)
/**
 * Both usage-stats access, strict MODE_ALLOWED only, and overlay permission must be granted.
 */
fun hasRequiredAccess(context: Context): Boolean = isUsageStatsGranted(context) && hasOverlayPermission(context)
fun isActionAllowed(): Boolean = shouldAllowShortAction()
fun requestStoragePermission(context: Context, activity: Activity?, fragment: PermissionFragment?) =
    requestAllFilesAccess(context, activity, fragment)
fun launchWithScope(scope: LifecycleCoroutineScope, context: Context?, callback: ((Any?) -> Any?)?) =
    launchWithContext(scope, context, callback)

/** Stores whether the call-screen service is switched off; MainActivity keeps it opposite to the overlay toggle. */
fun setServiceState(stopped: Boolean, context: Context) {
    // Written through PrefsManager, not the default SharedPreferences that setPremium uses.
    PrefsManager.getInstance(context).putBoolean("serviceState", stopped)
}
}
