/*
 * One-argument function for MainActivity that ignores its argument. Mode 0 starts the review flow
 * and mode 1 loads the home native ad. Other modes launch MainActivityRefreshCoroutine in a scope
 * built on IoDispatchers.MAIN. Every path returns Constants.UNIT.
 */
package app.ui.handlers;

import coroutines.CoroutineLauncher;
import app.heap.IoDispatchers;
import functions.OneArgFunction;
import lang.Constants;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity;

public final class MainToggleHandler implements OneArgFunction {
    public final int mode;
    public final MainActivity activity;

    public MainToggleHandler(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                this.activity.startReviewFlow();
                return Constants.UNIT;
            case 1:
                this.activity.loadHomeNativeAd();
                return Constants.UNIT;
            default:
                // A new MainActivityRefreshCoroutine, with a null continuation, is built on each
                // call, so each invoke starts a separate refresh.
                CoroutineLauncher.launch(CoroutineLauncher.scopeFor(IoDispatchers.MAIN), null, 0, new MainActivityRefreshCoroutine(this.activity, null), 3);
                return Constants.UNIT;
        }
    }
}
