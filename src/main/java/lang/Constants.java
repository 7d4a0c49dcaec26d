package lang;

/** Constant values that Java callers of Kotlin functions return. */
public final class Constants {
    /** Kotlin's Unit, the result of a function with nothing to return. */
    public static final kotlin.Unit UNIT = kotlin.Unit.INSTANCE;

    private Constants() {
    }
}
