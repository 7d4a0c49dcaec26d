/*
 * Receives font results for a DialogActionCallback whose target is a TypefaceTarget, and asks that
 * target to update when the relevant typeface is the one it currently holds. Nothing happens once
 * cancelled is set.
 */
package app.textappearance;

import android.graphics.Typeface;

import actions.DialogActionCallback;
import callbacks.FontResultCallback;
import textlayout.TypefaceTarget;

public final class FontRequestCallback extends FontResultCallback {
    /**
     * Set by callers; once true, both callbacks return without acting.
     */
    public boolean cancelled;
    public final DialogActionCallback holder;
    public final Typeface typeface;

    public FontRequestCallback(DialogActionCallback dialogActionCallback, Typeface typeface) {
        this.typeface = typeface;
        this.holder = dialogActionCallback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (this.cancelled) {
            return;
        }
        // Fall back to the typeface supplied at construction
        TypefaceTarget typefaceTarget = (TypefaceTarget) this.holder.target;
        if (typefaceTarget.isCurrent(this.typeface)) {
            typefaceTarget.update(false);
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        if (this.cancelled) {
            return;
        }
        TypefaceTarget typefaceTarget = (TypefaceTarget) this.holder.target;
        // Unlike the failure path, this checks the retrieved typeface rather than the one given at
        // construction.
        if (typefaceTarget.isCurrent(typeface)) {
            typefaceTarget.update(false);
        }
    }
}
