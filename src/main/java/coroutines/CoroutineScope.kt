package coroutines

/** A coroutine scope under the name some Java coroutine bodies cast their receiver to. */
interface CoroutineScope : kotlinx.coroutines.CoroutineScope
