package logging

/** The ad code's debug log under the top-level name the ad callbacks import. */
fun logDebug(message: String?, tag: String?) = utils.AdUtils.logDebug(message, tag)
