/*
 * Adapts a ResumableContinuationImpl to the semaphore's waiter interfaces. Context, activity,
 * cancellation and completion calls pass straight through to it. Both resume paths attach a
 * SemaphoreCancelHandler built from the semaphore, this waiter and a flag, and store this waiter's
 * owner in SemaphoreImpl.OWNER. tryResume stores the owner only after a successful attempt, while
 * resume stores it before resuming.
 */
package app.semaphore;

import functions.OneArgFunction;

import app.coroutines.QueueWaiter;
import app.coroutines.ResumableContinuation;
import app.coroutines.ResumableContinuationImpl;

import app.heap.LinkedSegment;

import app.context.ExecutionContext;

import app.core.Constants;

import app.symbols.Token;

public final class CancellableSemaphoreWaiter implements ResumableContinuation, QueueWaiter {
    public final ResumableContinuationImpl continuation;
    public final Object owner;
    public final SemaphoreImpl semaphore;

    public CancellableSemaphoreWaiter(SemaphoreImpl semaphore, ResumableContinuationImpl continuation, Object owner) {
        this.semaphore = semaphore;
        this.continuation = continuation;
        this.owner = owner;
    }

    @Override
    public void invokeOnCancellation(LinkedSegment segment, int index) {
        this.continuation.invokeOnCancellation(segment, index);
    }

    @Override
    public Token tryResume(OneArgFunction onCancellation, Object value) {
        // The resume value must be a Constants; any other type throws ClassCastException before
        // the continuation is touched.
        final Constants resumeValue = (Constants) value;
        final SemaphoreCancelHandler wrapperFunction;
        // Flag 1 sets this handler apart from the one resume creates with 0.
        wrapperFunction = new SemaphoreCancelHandler(this.semaphore, this, 1);
        final Token enqueuedAtState = this.continuation.tryResumeWithHandler(wrapperFunction, resumeValue);
        // The owner is recorded only when the resumption succeeded.
        if (enqueuedAtState != null) SemaphoreImpl.OWNER.set(this.semaphore, this.owner);
        return enqueuedAtState;
    }

    @Override
    public ExecutionContext getContext() {
        return this.continuation.context;
    }

    @Override
    public boolean isActive() {
        return this.continuation.isActive();
    }

    @Override
    public boolean cancel(Throwable cause) {
        return this.continuation.cancel(cause);
    }

    @Override
    public void resume(OneArgFunction onCancellation, Object value) {
        final Constants resumeValue = (Constants) value;
        final SemaphoreCancelHandler wrapperFunction;
        // The owner is set first, so it is already recorded by the time continuation.resume is
        // called.
        SemaphoreImpl.OWNER.set(this.semaphore, this.owner);
        wrapperFunction = new SemaphoreCancelHandler(this.semaphore, this, 0);
        this.continuation.resume(wrapperFunction, resumeValue);
    }

    @Override
    public void completeResume(Object token) {
        this.continuation.completeResume(token);
    }

    @Override
    public void resumeWith(Object value) {
        this.continuation.resumeWith(value);
    }
}
