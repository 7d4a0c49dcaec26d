package core;

/** The value that a coroutine body written as a class returns when it has nothing to return. */
public enum Constants {
    UNIT
}
