/*
 * Fans a duplicate-file scan out over a list of paths. When run in a CoroutineScope, it launches a
 * DuplicateFilesItemCoroutine for each path, all sharing one DuplicateFilesViewModel, and returns
 * without waiting for them.
 */
package app.ui.handlers;

import java.util.List;

import coroutines.CoroutineLauncher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import support.ResultUtils;

public final class DuplicateFilesScanCoroutine extends SuspendLambda implements Function2 {
   /**
    * Set only by create, so the coroutine must be started through invoke or create for
    * invokeSuspend to find its scope.
    */
   public Object scope;
   public final List paths;
   public final DuplicateFilesViewModel viewModel;

   public DuplicateFilesScanCoroutine(List paths, DuplicateFilesViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.paths = paths;
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      DuplicateFilesScanCoroutine coroutine = new DuplicateFilesScanCoroutine(this.paths, this.viewModel, continuation);
      coroutine.scope = scope;
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((DuplicateFilesScanCoroutine) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope) this.scope;

      // One child coroutine per path.
      for (String path : (List<String>) this.paths) {
         // Duplicate paths each get their own child; an empty list launches nothing and returns
         // Unit at once.
         CoroutineLauncher.launch(scope, null, 0, new DuplicateFilesItemCoroutine(this.viewModel, path, null), 3);
      }

      return Unit.INSTANCE;
   }
}
