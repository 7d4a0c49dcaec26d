package f8

import app.contacts.PreferenceStore
import app.domain.AfterCallReceiver
import app.services.AppSettingsRepository

/** Reads when the after-call screen was first opened, and the flags of the later open events. */
class OpenDateReader(val flagReader: AfterCallReceiver) : AppSettingsRepository {

    /** 0 when the screen was never opened. */
    override fun firstOpenTime(): Long =
        (flagReader as PreferenceStore).preferences.getLong("PREF_FIRST_AC_OPEN", 0L)
}
