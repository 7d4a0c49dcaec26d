/*
 * Calls MainActivity.updateWhatsAppData once each time the coroutine body runs, without
 * suspending, and completes with Unit.
 */
package app.ui.handlers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import results.ResultUtils;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity;

public final class MainActivityRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MainActivity activity;

   public MainActivityRefreshCoroutine(MainActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // create ignores its value argument; the new instance keeps only the activity and the given
      // continuation.
      return new MainActivityRefreshCoroutine(this.activity, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // invoke builds a fresh instance and runs its body straight away, so the refresh runs inside
      // the invoke call itself.
      return ((MainActivityRefreshCoroutine) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure(result);
      int flag = MainActivity.DEFAULT_FLAG;
      this.activity.updateWhatsAppData();
      return Unit.INSTANCE;
   }
}
