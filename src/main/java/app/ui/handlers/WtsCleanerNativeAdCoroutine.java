/*
 * Switches the cleaner screen from scanning to its processing look and may load a native ad. The
 * two-argument invoke runs the body on a fresh copy made by create, and the no-argument invoke
 * runs it directly, both with Unit. The body clears the activity's dialog, sets scanning,
 * recolours the status bar and scan header, swaps the scanning view for the result view, and
 * starts the scan animation. It loads the native ad into its container only when the remote config
 * flag is on.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hm.admanagerx.AdConfigManager;

import ads2.NativeAdManager;
import app.helpers.AppUtilsKt;
import functions.TwoArgFunction;
import config.RemoteConfig;
import scopes.CoroutineScope;
import colors.ContextColors;
import core.Constants;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import continuations.SuspendLambda;
import results.ResultUtils;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainApplication;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

public final class WtsCleanerNativeAdCoroutine extends SuspendLambda implements TwoArgFunction {
    public final WtsAppCleanerActivity activity;

    public WtsCleanerNativeAdCoroutine(WtsAppCleanerActivity wtsAppCleanerActivity, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = wtsAppCleanerActivity;
    }

    /** The form WhatsAppCleanLauncher runs on the main dispatcher: no continuation, run at once. */
    public WtsCleanerNativeAdCoroutine(WtsAppCleanerActivity wtsAppCleanerActivity) {
        this(wtsAppCleanerActivity, null);
    }

    /**
     * Unlike the two-argument invoke, this runs the body on this very instance rather than on a
     * copy made by create.
     */
    public final Object invoke() {
        return invokeSuspend(Constants.UNIT);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new WtsCleanerNativeAdCoroutine(this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WtsCleanerNativeAdCoroutine wtsCleanerNativeAdCoroutine = (WtsCleanerNativeAdCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Constants constant = Constants.UNIT;
        wtsCleanerNativeAdCoroutine.invokeSuspend(constant);
        return constant;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        WtsAppCleanerActivity wtsAppCleanerActivity = this.activity;
        // Only the reference is cleared here; nothing in this body dismisses the dialog.
        wtsAppCleanerActivity.dialog = null;
        wtsAppCleanerActivity.scanning = true;
        // The status bar and header background share colour resource R.color.dups_processing_toolbar. Changing one
        // without the other splits the colours.
        AppUtilsKt.setStatusBarTheme(wtsAppCleanerActivity, R.color.dups_processing_toolbar);
        // The header background takes the colour value resolved from the context, while
        // setStatusBarTheme takes the resource id itself.
        int color = ContextColors.getColor(wtsAppCleanerActivity, R.color.dups_processing_toolbar);
        ConstraintLayout constraintLayout = (ConstraintLayout) wtsAppCleanerActivity.getBinding().scanHeader.headerLayout;
        constraintLayout.setBackgroundColor(color);
        ((ImageView) wtsAppCleanerActivity.getBinding().scanHeader.headerIcon).setImageResource(R.drawable.dups_processing_icon);
        ((TextView) wtsAppCleanerActivity.getBinding().scanHeader.headerTitle).setTextColor(ContextColors.getColor(wtsAppCleanerActivity, R.color.clean_button_text_enabled));
        AppUtilsKt.setStatusBarTheme(wtsAppCleanerActivity, R.color.dups_processing_toolbar);
        wtsAppCleanerActivity.getBinding().scanningView.setVisibility(View.GONE);
        wtsAppCleanerActivity.getBinding().resultView.setVisibility(View.VISIBLE);
        wtsAppCleanerActivity.getBinding().scanAnimation.playAnimation();
        MainApplication application = NativeAdManager.application;
        // The native ad loads only when this remote config boolean is true; otherwise the
        // container is left as it was. The two AdLogCallback objects, built with codes 15 and 16,
        // are passed as the ad's callbacks.
        if (RemoteConfig.getInstance().getBoolean("is_show_whatsApp_scan_native")) {
            NativeAdManager.loadNativeAd(wtsAppCleanerActivity, AdConfigManager.SUP_SCAN_NATIVE_AD, wtsAppCleanerActivity.getBinding().nativeAdContainer, new AdLogCallback(15), new AdLogCallback(16));
        }
        return Constants.UNIT;
    }
}
