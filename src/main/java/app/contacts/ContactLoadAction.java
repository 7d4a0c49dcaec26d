/*
 * Coroutine body that calls an AfterCallNotifier's load with the ContactLoader's context, an id
 * and an id list, and returns that result unchanged. It never suspends, so each run finishes in
 * one pass of invokeSuspend.
 */
package app.contacts;

import kotlinx.coroutines.CoroutineScope;

import app.domain.AfterCallNotifier;
import app.result.ResultUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ContactLoadAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AfterCallNotifier loader;
    public final ContactLoader store;
    public final Integer accountType;
    public final ArrayList list;
    public ContactLoadAction(AfterCallNotifier frontendPage, ContactLoader contactCardFetcher, Integer contactID, ArrayList<Integer> contactIDs, Continuation completion) {
        super(2, completion);
        this.loader = frontendPage;
        this.store = contactCardFetcher;
        this.accountType = contactID;
        this.list = contactIDs;
    }

    /**
     * Built with no completion; create copies the captured arguments into a fresh instance bound
     * to the real continuation.
     */
    public ContactLoadAction(AfterCallNotifier loader, ContactLoader store, Integer contactID, ArrayList contactIDs) {
        this(loader, store, contactID, contactIDs, null);
    }

    /**
     * Runs the load directly in the caller's coroutine.
     */
    public final Object load(CoroutineScope scope) {
        // Makes the same call as invokeSuspend, but without the result check.
        return this.loader.load(this.store.context, this.accountType, (ArrayList) this.list);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {


            return new ContactLoadAction(this.loader, this.store, this.accountType, this.list, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Binds a new instance to the given continuation and runs it straight away, with Unit as
        // the resume value.
        return ((ContactLoadAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result2) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the value resumed with is a failure, so load runs only on a successful
        // resume.
        ResultUtils.throwOnFailure($result2);


        return this.loader.load(this.store.context, this.accountType, (ArrayList) this.list);
    }
}
