/*
 * A LinkedSegment whose SEGMENT_SIZE atomic cells hold per-slot semaphore state; cancelling a slot
 * overwrites its cell with CANCELLED and then calls onSlotCleaned.
 */
package app.semaphore;

import app.context.ExecutionContext;

import app.heap.LinkedSegment;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends LinkedSegment {
    public final AtomicReferenceArray cells;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        // The array is sized from the same SEGMENT_SIZE that getMaxSlots reports, so valid indices
        // run from 0 to SEGMENT_SIZE - 1.
        this.cells = new AtomicReferenceArray(SemaphoreConfig.SEGMENT_SIZE);
    }

    @Override
    public final int getMaxSlots() {
        return SemaphoreConfig.SEGMENT_SIZE;
    }

    @Override
    public final void markCancelled(int index, ExecutionContext context) {
        this.cells.set(index, SemaphoreConfig.CANCELLED);
        this.onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + "]";
    }

}
