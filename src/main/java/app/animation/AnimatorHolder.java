/*
 * Mutable holder bundling a ValueAnimator with a callback and a one-argument function.
 */
package app.animation;

import functions.OneArgFunction;
import functions.VoidCallback;

import android.animation.ValueAnimator;

public final class AnimatorHolder {
    public ValueAnimator animator;
    public VoidCallback scope;
    public OneArgFunction job;
}
