/*
 * Adapts several unrelated UI actions to one function type. Each instance pairs an untyped target
 * with an integer code, and invoke casts the target and the argument to what that code expects
 * before acting on them. Codes 0 and 1 forward to an AdLogCallback, and 2 writes a styled count
 * into a battery fragment's view. Code 3 runs the reminders fragment's send-a-message flow, codes
 * 4 to 6 update an activity, an ad container or a drawer, and any other code clears a
 * JunkScanner's scan job. A target or argument of the wrong class fails with ClassCastException at
 * the cast.
 */
package ads2

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.google.android.gms.ads.interstitial.InterstitialAd

import app.battery.BatteryStatusFragment

import binding.FragmentRemindersBinding

import app.ui.handlers.AdLogCallback

import app.binding.DrawerPanelBinding
import databinding.BatteryInfoBinding

import extensions.ViewExtensions

import logging.Logger

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.intro.InstructionActivity2
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

import reminders.RemindersFragment

import app.fendarix.JunkScanner

import utils.AdUtils

class ActionCallback(val target: Any?, val type: Int) : (Any?) -> Unit {

    override fun invoke(v: Any?) {
        when (type) {
            0 -> {
                val myInterface = target as AdLogCallback
                val interstitialAd = v as InterstitialAd
                // The argument must be the loaded InterstitialAd, while code 1 hands the same kind
                // of callback a String message.
                myInterface(interstitialAd)
            }

            1 -> {
                val myInterface = target as AdLogCallback
                val message = v as String
                myInterface.invoke(message)
            }

            2 -> {
                val myFragment = target as BatteryStatusFragment
                val percentage = v as Int
                // Nothing is written when the fragment has no binding, so a call that arrives
                // after its view is gone is ignored. For example, 12 shows as "12 " plus the units
                // text in the fixed font color, then the installed-on and this-device texts.
                if (myFragment.mBinding != null) {
                    (myFragment.getBinding().chargingInfo as BatteryInfoBinding).chargeTimeText.text = Html.fromHtml(
                        "<font color=" + "#f44c4c" + ">" + percentage + " "
                                + myFragment.getString(R.string.apps_unit) + "  </font>"
                                + myFragment.getString(R.string.apps_installed_on) + " "
                                + myFragment.getString(R.string.this_device),
                        Html.FROM_HTML_MODE_LEGACY
                    )
                }
            }

            // The argument is the message text the user entered.
            3 -> sendAMessageCallback(v as String)
            4 -> {
                val myActivity = target as InstructionActivity2
                AdUtils.log("onAdLoaded", "-->")
                // The counter goes up once per call with this code.
                myActivity.showCount++
            }

            5 -> {
                val adContainer = target as FrameLayout
                adContainer.visibility = View.VISIBLE
                AdUtils.log("onAdLoaded", "-->")
            }

            6 -> {
                val myActivityBinding = target as DrawerPanelBinding
                val show = v as Boolean
                // False leaves every view as it is, so this branch only hides the premium and ad
                // views and never shows them again.
                if (show) {
                    myActivityBinding.cardPremium.visibility = View.GONE
                    myActivityBinding.cardNativeAd.visibility = View.GONE
                    (myActivityBinding.toolbar.ivPremium as ImageView).visibility = View.GONE
                    myActivityBinding.nativeAdContainer.visibility = View.GONE
                    myActivityBinding.navHeader.btnUpgradePremium.visibility = View.GONE
                }
            }

            else -> {
                val myComponent = target as JunkScanner
                // Any code not matched above lands here, so a new code needs its own branch before
                // this one.
                myComponent.scanJob = null
            }
        }
        return Unit
    }

    private fun sendAMessageCallback(value: String) {
        // Every step below works on this one fragment: its logger, keyboard, contact view model
        // and binding.
        val sendAMessageType = target as RemindersFragment

        sendAMessageType.logger.debug(
            "send a message to contact pressed " + value,
            AdUtils.logTag(sendAMessageType)
        )
        try {
            // hideKeyboard must run on the main thread. Off it, the call is posted and runs later,
            // after the rest of this method has finished.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                sendAMessageType.hideKeyboard()
            } else {
                Handler(Looper.getMainLooper()).post { sendAMessageType.hideKeyboard() }
            }
        } catch (e: Exception) {
            Logger.error("error hide keyboard: $e", AdUtils.logTag(sendAMessageType))
        }

        val person = sendAMessageType.contactViewModel.contact
        if (person != null) {
            val phoneNumber = person.phoneNumber
            // A number such as "   " counts as missing and gets the same snackbar as a missing
            // contact.
            if (!phoneNumber.isBlank()) {
                sendSms(sendAMessageType, phoneNumber, value)
            } else {
                sendAMessageType.logger.debug(
                    "Action send a message to contact with empty phone number",
                    AdUtils.logTag(sendAMessageType)
                )
                ViewExtensions.showSnackbar(
                    (sendAMessageType.getBinding() as FragmentRemindersBinding).rootLayout,
                    sendAMessageType.getString(R.string.ac_no_phone_number)
                )
            }
        } else {
            // A missing contact and a blank number show the same snackbar and differ only in the
            // debug log text.
            sendAMessageType.logger.debug(
                "Action send a message to contact with null phone number",
                AdUtils.logTag(sendAMessageType)
            )
            ViewExtensions.showSnackbar(
                (sendAMessageType.getBinding() as FragmentRemindersBinding).rootLayout,
                sendAMessageType.getString(R.string.ac_no_phone_number)
            )
        }
    }

    private fun sendSms(reminderFragment: RemindersFragment, contactNumber: String, message: String) {
        val context = reminderFragment.requireActivity()

        // ACTION_SENDTO with an smsto: URI opens a messaging app with the number and the
        // "sms_body" text filled in. The user still sends the message from that app.
        val smsIntent = Intent(Intent.ACTION_SENDTO)
        smsIntent.data = Uri.parse("smsto:$contactNumber")
        smsIntent.putExtra("sms_body", message)

        try {
            // Any failure to start an activity, such as no app handling the intent, is logged and shown.
            context.startActivity(smsIntent)
        } catch (e: Exception) {
            Logger.error("error starting messaging app: $e", AdUtils.logTag(reminderFragment))
            ViewExtensions.showSnackbar(
                (reminderFragment.getBinding() as FragmentRemindersBinding).rootLayout,
                reminderFragment.getString(R.string.ac_no_messaging_app)
            )
            return
        }

        // This log line is written only when startActivity succeeded.
        reminderFragment.logger.debug(
            """
                        message was sent:
                        phone: $contactNumber
                        message: $message
                    """.trimIndent(),
            AdUtils.logTag(reminderFragment)
        )
    }

}
