package results;

/** Helpers on a coroutine's result value. */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** Throws the exception that a failed result carries; a success returns. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
