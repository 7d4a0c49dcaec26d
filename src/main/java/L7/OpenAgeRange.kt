package L7

/** Whole days since the after-call screen was first opened, in the ranges that have an event. */
enum class OpenAgeRange {
    LESS_THAN_SEVEN,
    SEVEN_TO_FOURTEEN,
    FOURTEEN_TO_THIRTY,
    MORE_THAN_THIRTY,
}
