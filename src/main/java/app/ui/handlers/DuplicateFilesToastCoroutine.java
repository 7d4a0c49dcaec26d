/*
 * Reports that there were no duplicate files to move: shows a short toast, clears the activity's
 * busy flag and hides the divider, all in one step without suspending.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import results.ResultUtils;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

public final class DuplicateFilesToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DuplicateFilesActivity activity;

   public DuplicateFilesToastCoroutine(DuplicateFilesActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // A fresh copy per start, keeping only the activity.
      return new DuplicateFilesToastCoroutine(this.activity, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((DuplicateFilesToastCoroutine) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure(result);
      // The 0 is Toast.LENGTH_SHORT; the message comes from the dups_nothing_to_move string.
      Toast.makeText(this.activity, this.activity.getString(R.string.dups_nothing_to_move), 0).show();
      // busy is cleared here just as DuplicateFilesResultCoroutine does at its end, so either
      // ending leaves it false.
      this.activity.busy = false;
      this.activity.getBinding().dividerView.setVisibility(View.GONE);
      return Unit.INSTANCE;
   }
}
