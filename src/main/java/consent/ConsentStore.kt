package consent

import org.json.JSONObject

/** The GDPR consent handed to InMobi, kept for an InMobi start that comes later. */
object ConsentStore {
    @JvmField
    var consent: JSONObject? = null
}
