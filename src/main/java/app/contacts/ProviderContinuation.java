/*
 * Continuation state for ContactLoader.loadDetails. On resumption it records the result, flags the
 * label, and calls loadDetails again with null arguments and itself as the continuation.
 */
package app.contacts;

import app.domain.AfterCallNotifier;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderContinuation extends ContinuationImpl {
    public AfterCallNotifier loader;
    public ContactLoader store;
    public ConcurrentHashMap cache;
    public int label;

    public final ContactLoader owner;
    public Object result;

    public ProviderContinuation(ContactLoader owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object invokeSuspend) {
        this.result = invokeSuspend;
        // Marks the call as a resumption of the suspended load.
        label = this.label | Integer.MIN_VALUE;

        // Whatever loadDetails returns is handed back as the result of this step.
        return ContactLoader.loadDetails(owner, null, null, null, this);
    }
}
