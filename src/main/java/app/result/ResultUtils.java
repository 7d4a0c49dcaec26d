package app.result;

/**
 * Coroutine result helpers for the hand-written suspend lambdas.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    /**
     * Rethrows the exception when a coroutine is resumed with a failure.
     */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
