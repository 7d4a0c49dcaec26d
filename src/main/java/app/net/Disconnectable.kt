package app.net

/** Cuts a connection whose transfer failed. */
fun interface Disconnectable {
    operator fun invoke()
}
