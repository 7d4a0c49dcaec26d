/*
 * Responds to broadcasts with one specific action by reading a contact id, which defaults to -1,
 * and a phone number extra from the intent.
 */
package app.ui.handlers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ContactDetailReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        if (intent.action == "AC_ACTION_CONTACT_DETAIL_INTENT") {
            intent.getIntExtra("AC_EXTRA_CONTACT_ID", -1)
            intent.getStringExtra("AC_EXTRA_PHONE_NUMBER")
        }
    }
}
