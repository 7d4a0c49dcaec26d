/*
 * Shows a count on MainActivity's captionTwo label when the coroutine runs; the count is fixed
 * when the coroutine is built.
 */
package app.ui.handlers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import results.ResultUtils;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity;

public final class MainActivityCountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final int $count;
   public final MainActivity activity;

   public MainActivityCountCoroutine(MainActivity activity, int count, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
      this.$count = count;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Each start copies activity and $count into a new instance tied to the given continuation.
      return new MainActivityCountCoroutine(this.activity, this.$count, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((MainActivityCountCoroutine) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure(result);
      // The int is written as plain decimal text, e.g. 42 shows as "42" and a negative count keeps
      // its minus sign; the body never suspends and returns Unit.
      this.activity.getBinding().captionTwo.setText(String.valueOf(this.$count));
      return Unit.INSTANCE;
   }
}
