package app.util

/** A log tag: the simple class name of [source]. */
fun tagFor(source: Any?): String = source?.javaClass?.simpleName ?: "null"
