package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/** The coroutine dispatchers the after-call module runs its work on. */
interface DispatcherProvider {
    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
}
