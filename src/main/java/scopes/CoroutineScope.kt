package scopes

/** A coroutine scope under the name the Java coroutine bodies cast their receiver to. */
interface CoroutineScope : kotlinx.coroutines.CoroutineScope
