/*
 * Handles two kinds of result from the app scan, chosen by type. Type 0 receives the installed-app
 * count, reports scan progress to the shared adCloseListener and rewrites the info line. Any other
 * type receives a finished flag and hides the scanning views once it is true.
 */
package app.ui.handlers;

import android.view.View;
import android.text.Html;

import app.helpers.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

public final class AppManagerResultFunction implements Function1 {
   // Selects which of the merged callbacks runs.
   public final int type;
   public final AppManagerActivity activity;

   public AppManagerResultFunction(AppManagerActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      AppManagerActivity activity = this.activity;
      switch (this.type) {
         case 0: {
            Integer count = (Integer) value;
            // Unboxing here throws NullPointerException on a null count before any listener or
            // view is touched.
            int countValue = count;
            MainProgressUpdater listener = AppUtilsKt.adCloseListener;
            // The listener is optional; when set, it gets the raw count and a percentage, e.g.
            // scannedSize 50 of totalSize 120 gives 41.
            if (listener != null) {
               // Progress is scannedSize * 100 / totalSize, truncated to an int.
               listener.invoke(count, (int) (activity.scannedSize * 100 / activity.totalSize), "AppsManager");
            }

            if (activity.contextActivity != null) {
               // Flag 0 is FROM_HTML_MODE_LEGACY; a count of 12 renders as a coloured "12
               // <apps_unit>" followed by the installed-on and this-device strings.
               activity.getBinding().appsInfo.infoText
                     .setText(Html.fromHtml("<font color=#f44c4c>" + countValue + " " + activity.getString(R.string.apps_unit)
                     + "  </font>" + activity.getString(R.string.apps_installed_on) + " " + activity.getString(R.string.this_device), 0));
            }

            return unit;
         }
         default: {
            boolean finished = (Boolean) value;
            int code = AppManagerActivity.DEFAULT_CODE;
            // A null flag would throw NullPointerException on unboxing above; false leaves both
            // scanning views as they are.
            if (finished) {
               activity.getBinding().appsInfo.scanningLayout.setVisibility(View.GONE);
               activity.getBinding().appsInfo.scanningText.setVisibility(View.GONE);
            }

            return unit;
         }
      }
   }
}
