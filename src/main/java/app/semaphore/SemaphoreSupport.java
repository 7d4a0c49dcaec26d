/*
 * Holds the NO_OWNER token and a factory that builds SemaphoreImpl(false).
 */
package app.semaphore;

import app.symbols.Token;

public abstract class SemaphoreSupport {
    public static final Token NO_OWNER = new Token("NO_OWNER", 1);

    public static SemaphoreImpl create() {
        return new SemaphoreImpl(false);
    }
}
