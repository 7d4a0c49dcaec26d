/*
 * Sets MainActivity's valueOne text to a string captured at construction, in a single
 * non-suspending step.
 */
package app.ui.handlers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import results.ResultUtils;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity;

public final class MainStatusTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MainActivity activity;
   public final String text;

   public MainStatusTextCoroutine(MainActivity activity, String text, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
      this.text = text;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The text travels unchanged into each new instance, so every start shows the same string.
      return new MainStatusTextCoroutine(this.activity, this.text, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((MainStatusTextCoroutine) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure(result);
      // Runs inside invoke itself, since invokeSuspend is called directly and never returns
      // COROUTINE_SUSPENDED.
      this.activity.getBinding().valueOne.setText(this.text);
      return Unit.INSTANCE;
   }
}
