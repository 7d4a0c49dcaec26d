package continuations;

import coroutines.Continuation2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A suspend lambda written as a class (Kotlin's own SuspendLambda), whose create() takes and
 * returns a {@link Continuation2}. A completion from elsewhere, such as the coroutine that
 * kotlinx.coroutines starts, is wrapped so that it fits.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Continuation2 {
    public SuspendLambda(int arity, Continuation2 completion) {
        super(arity, completion);
    }

    public abstract Continuation2 create(Object value, Continuation2 completion);

    @Override
    public Continuation create(Object value, Continuation completion) {
        Continuation2 wrapped = completion instanceof Continuation2 ? (Continuation2) completion : new Wrapper(completion);
        return create(value, wrapped);
    }

    /** Hands results on to a completion that is not a Continuation2. */
    static final class Wrapper implements Continuation2 {
        private final Continuation<Object> delegate;

        @SuppressWarnings("unchecked")
        Wrapper(Continuation<?> delegate) {
            this.delegate = (Continuation<Object>) delegate;
        }

        @Override
        public CoroutineContext getContext() {
            return delegate.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            delegate.resumeWith(result);
        }
    }
}
