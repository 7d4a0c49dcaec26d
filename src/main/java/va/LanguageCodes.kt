package va

/**
 * Language codes of the language screen, in the order of its labels after "Default" (English,
 * Arabic, Bangla, ...). Indonesian is "in", the code Android's Locale gives for it.
 */
object LanguageCodes {
    @JvmField
    val codes = arrayOf(
        "en", "ar", "bn", "zh", "fr", "de", "hi", "in", "it", "ms",
        "nl", "ru", "ko", "es", "tr", "uk", "pt", "th", "ja", "vi"
    )
}
