/*
 * Shared semaphore settings: the spin-cycle limit and the segment size come from SystemProps with
 * defaults of 100 and 16, and four Token values serve as cell markers.
 */
package app.semaphore;

import app.heap.SystemProps;

import app.symbols.Token;

public abstract class SemaphoreConfig {
    public static final int MAX_SPIN_CYCLES =
            SystemProps.systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
    public static final Token PERMIT = new Token("PERMIT", 1);
    public static final Token TAKEN = new Token("TAKEN", 1);
    public static final Token BROKEN = new Token("BROKEN", 1);
    public static final Token CANCELLED = new Token("CANCELLED", 1);
    // Specifies the number of cells in each segment
    public static final int SEGMENT_SIZE =
            SystemProps.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);

    /**
     * Builds a CountingSemaphore with the given permit count and a second argument of 0.
     */
    public static CountingSemaphore newSemaphore(int permits) {
        return new CountingSemaphore(permits, 0);
    }
}
