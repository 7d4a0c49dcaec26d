package continuations;

import kotlin.coroutines.Continuation;

/** The state of a suspend function written as a class (Kotlin's own ContinuationImpl). */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    @SuppressWarnings("unchecked")
    public ContinuationImpl(Continuation completion) {
        super(completion);
    }
}
