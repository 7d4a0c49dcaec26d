/*
 * Switches DuplicateFilesActivity from its processing screen to the result screen and plays the
 * success animation for path. It recolours the footer and status bar, hides the scan pages and
 * frames, dismisses any dialog and shows the content area. It then attaches a
 * DuplicateAnimationListener before starting the success animation. The final visibility steps run
 * in a try block whose catch repeats them, differing only in leaving dividerView visible. It pairs
 * with DuplicateFilesSetupCoroutine, whose loading animation it cancels.
 */
package app.ui.handlers;

import android.view.View;
import android.app.Dialog;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.binding.OnboardingBinding;
import app.helpers.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import results.ResultUtils;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

public final class DuplicateFilesResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DuplicateFilesActivity activity;
   public final String path;

   public DuplicateFilesResultCoroutine(DuplicateFilesActivity activity, String path, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
      this.path = path;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // A fresh copy per start keeps activity and path; path reaches only the animation listener.
      return new DuplicateFilesResultCoroutine(this.activity, this.path, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((DuplicateFilesResultCoroutine) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure(result);
      DuplicateFilesActivity activity = this.activity;
      activity.getBinding().footerLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.dups_processing_toolbar));
      activity.getBinding().iconOne.setImageResource(R.drawable.dups_processing_icon);
      activity.getBinding().footerText.setTextColor(ContextCompat.getColor(activity, R.color.clean_button_text_enabled));
      // The status bar is themed before the window check, so theming still happens when getWindow
      // returns null; only setLightStatusBar is skipped then.
      AppUtilsKt.setStatusBarTheme(activity, R.color.drawer_status_bar);
      Window window = activity.getWindow();
      if (window != null) {
         AppUtilsKt.setLightStatusBar(window, true);
      }

      // busy is raised here and lowered again below, so it ends false on every path that returns
      // normally.
      activity.busy = true;
      activity.getBinding().pageOneLayout.setVisibility(View.GONE);
      // Stops the loading animation started by DuplicateFilesSetupCoroutine.
      activity.getBinding().loadingAnimation.cancelAnimation();
      activity.getBinding().frameOne.setVisibility(View.GONE);
      activity.getBinding().tabRow.setVisibility(View.VISIBLE);
      activity.getBinding().footerLayout.setVisibility(View.VISIBLE);
      activity.getBinding().pageTwoLayout.setVisibility(View.GONE);
      activity.getBinding().listView.setVisibility(View.GONE);
      activity.getBinding().buttonRow.setVisibility(View.GONE);
      activity.getBinding().frameThree.setVisibility(View.GONE);
      activity.getBinding().frameFour.setVisibility(View.GONE);
      Dialog dialog = activity.dialog;
      // Dismissal depends on activity.dialog, which DuplicateFilesSetupCoroutine sets to null, so
      // nothing is dismissed unless a dialog was assigned after setup.
      if (dialog != null) {
         dialog.dismiss();
      }

      ((ConstraintLayout) activity.getBinding().emptyState.rootLayout).setVisibility(View.GONE);
      activity.busy = false;
      activity.getBinding().mainContent.scanLayout.setVisibility(View.GONE);
      activity.getBinding().contentLayout.setVisibility(View.VISIBLE);
      OnboardingBinding binding = activity.getBinding();
      // The listener is added before playAnimation below, so it is notified of this run. Listeners
      // from earlier calls are removed first, so only this one stays on the animator.
      DuplicateAnimationListener listener = new DuplicateAnimationListener(activity, this.path, 0);
      binding.successAnimation.removeAllAnimatorListeners();
      binding.successAnimation.addAnimatorListener(listener);
      // frameOne is emptied of child views and hidden, matching the state that setup leaves it in.
      activity.getBinding().frameOne.removeAllViews();
      activity.getBinding().frameOne.setVisibility(View.GONE);

      // If any step throws, the catch redoes dialog dismissal, empty-state hiding and the
      // animation start from the top, so steps that already ran inside the try run twice.
      try {
         activity.busy = false;
         dialog = activity.dialog;
         if (dialog != null) {
            dialog.dismiss();
         }

         ((ConstraintLayout) activity.getBinding().emptyState.rootLayout).setVisibility(View.GONE);
         activity.getBinding().contentLayout.setVisibility(View.VISIBLE);
         activity.getBinding().successAnimation.setVisibility(View.VISIBLE);
         activity.getBinding().successAnimation.playAnimation();
         activity.getBinding().dividerView.setVisibility(View.GONE);
         activity.getBinding().mainContent.statusLayout.setVisibility(View.GONE);
      } catch (Exception e) {
         dialog = activity.dialog;
         if (dialog != null) {
            dialog.dismiss();
         }

         ((ConstraintLayout) activity.getBinding().emptyState.rootLayout).setVisibility(View.GONE);
         activity.busy = false;
         activity.getBinding().contentLayout.setVisibility(View.VISIBLE);
         activity.getBinding().successAnimation.setVisibility(View.VISIBLE);
         activity.getBinding().successAnimation.playAnimation();
         // The one difference from the try path: dividerView ends visible rather than gone.
         activity.getBinding().dividerView.setVisibility(View.VISIBLE);
         activity.getBinding().mainContent.statusLayout.setVisibility(View.GONE);
      }

      // Returns Unit without suspending; an exception thrown inside the catch block propagates out
      // of the coroutine.
      return Unit.INSTANCE;
   }
}
