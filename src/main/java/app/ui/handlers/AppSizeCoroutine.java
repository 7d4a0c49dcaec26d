/*
 * Coroutine body that stores a package size measured elsewhere into its DBModelAppInfo record; the
 * record and size are captured at construction and written when the body runs.
 */
package app.ui.handlers;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.model.DBModelAppInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import results.ResultUtils;

public final class AppSizeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DBModelAppInfo info;
   public final long size;

   public AppSizeCoroutine(DBModelAppInfo info, long size, Continuation continuation) {
      super(2, continuation);
      this.info = info;
      this.size = size;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Each start gets a fresh copy bound to the new continuation, carrying the same info and
      // size.
      return new AppSizeCoroutine(this.info, this.size, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((AppSizeCoroutine) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure(result);
      // No suspension point: the body finishes in one step and returns Unit, so the size is set
      // within the invoke call itself.
      this.info.setPkgSize(this.size);
      return Unit.INSTANCE;
   }
}
