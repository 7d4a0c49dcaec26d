package N5

/** The status of a key in a keyset. */
enum class Z_2 {
    UNKNOWN_STATUS,
    ENABLED,
    DISABLED,
    DESTROYED
}
