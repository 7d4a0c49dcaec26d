package text

/** Text with optional span, paragraph and annotation lists. */
class AnnotatedString(@JvmField val text: String, @JvmField val spans: Any?, @JvmField val paragraphs: Any?, @JvmField val annotations: Any?)

object DefaultTimings {
    /** A collapsed selection at the start of the text, packed as start and end. */
    @JvmField
    val zero: Long = 0L
}

/** An editable text's content, selection and composition. */
class TextFieldValue(@JvmField val text: AnnotatedString, @JvmField val selection: Long, @JvmField val composition: Any?)
