/*
 * Wraps a FontResultCallback so that a font arriving later is applied to the stored TextPaint
 * through TextAppearance.applyTypefaceToPaint and then passed on unchanged. Failures are forwarded
 * without touching the paint. TextAppearance.applyFont creates one after it has drawn with a
 * fallback typeface.
 */
package app.textappearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import callbacks.FontResultCallback;

public final class FallbackFontCallback extends FontResultCallback {
    public final FontResultCallback callback;
    public final Context context;
    public final TextPaint paint;
    public final TextAppearance textAppearance;

    public FallbackFontCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, FontResultCallback fontResultCallback) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.callback = fontResultCallback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        this.callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        // The paint is updated first, so the wrapped callback sees the new typeface already on it.
        this.textAppearance.applyTypefaceToPaint(this.context, this.paint, typeface);
        this.callback.onFontRetrieved(typeface, synchronous);
    }
}
