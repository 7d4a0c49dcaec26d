/*
 * Puts DuplicateFilesActivity into its processing state. It shows the processing message and
 * colours, hides the second page and the side frames, marks the activity busy, and starts the
 * loading animation on page one before handing off to showLoadedState.
 * DuplicateFilesResultCoroutine later reverses most of these steps.
 */
package app.ui.handlers;

import android.view.View;
import androidx.core.content.ContextCompat;

import app.helpers.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import results.ResultUtils;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

public final class DuplicateFilesSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DuplicateFilesActivity activity;

   public DuplicateFilesSetupCoroutine(DuplicateFilesActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new DuplicateFilesSetupCoroutine(this.activity, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((DuplicateFilesSetupCoroutine) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure(result);
      DuplicateFilesActivity activity = this.activity;
      activity.getBinding().frameOne.setVisibility(View.GONE);
      activity.getBinding().pageTwoLayout.setVisibility(View.GONE);
      // The message, status bar and footer styling use the same processing resources that
      // DuplicateFilesResultCoroutine applies.
      activity.getBinding().messageText.setText(activity.getString(R.string.dups_processing));
      AppUtilsKt.setStatusBarTheme(activity, R.color.drawer_status_bar);
      activity.getBinding().footerLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.dups_processing_toolbar));
      activity.getBinding().iconOne.setImageResource(R.drawable.dups_processing_icon);
      activity.getBinding().footerText.setTextColor(ContextCompat.getColor(activity, R.color.clean_button_text_enabled));
      activity.getBinding().frameThree.setVisibility(View.GONE);
      activity.getBinding().frameFour.setVisibility(View.GONE);
      // frameOne is emptied of child views and hidden again, so no view from an earlier run stays
      // in it.
      activity.getBinding().frameOne.removeAllViews();
      activity.getBinding().frameOne.setVisibility(View.GONE);
      activity.busy = true;
      // Drops the dialog reference without dismissing it; later null checks on activity.dialog
      // then skip dismissal.
      activity.dialog = null;
      activity.getBinding().pageOneLayout.setVisibility(View.VISIBLE);
      activity.busy = true;
      // Page one becomes visible before the loading animation starts, and busy is true on entry to
      // showLoadedState.
      activity.getBinding().loadingAnimation.playAnimation();
      DuplicateFilesActivity.showLoadedState(activity);
      return Unit.INSTANCE;
   }
}
