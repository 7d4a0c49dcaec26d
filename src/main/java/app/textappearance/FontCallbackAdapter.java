/*
 * Turns FontLoader results for a TextAppearance into FontResultCallback calls. Both outcomes set
 * fontResolved, so later loadFont or fetchFont calls return the cached font instead of loading
 * again.
 */
package app.textappearance;

import android.graphics.Typeface;

import callbacks.FontResultCallback;

public final class FontCallbackAdapter extends FontLoadCallback {
    public final FontResultCallback callback;
    public final TextAppearance textAppearance;

    public FontCallbackAdapter(TextAppearance textAppearance, FontResultCallback fontResultCallback) {
        this.textAppearance = textAppearance;
        this.callback = fontResultCallback;
    }

    @Override
    public final void onFailed(int reason) {
        this.textAppearance.fontResolved = true;
        this.callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onLoaded(Typeface typeface) {
        TextAppearance textAppearance = this.textAppearance;
        // Applies the appearance's textStyle bits to the loaded typeface before caching it in
        // font.
        textAppearance.font = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.fontResolved = true;
        // false marks this delivery as asynchronous.
        this.callback.onFontRetrieved(textAppearance.font, false);
    }
}
