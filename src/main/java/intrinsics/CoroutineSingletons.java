package intrinsics;

/** Names the states of a coroutine body, as the Java coroutine bodies read them. */
public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
