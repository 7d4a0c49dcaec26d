/*
 * Reads a text-appearance style resource into fields once at construction, then resolves a
 * Typeface and styles a TextPaint with font, size, letter spacing, color and shadow.
 * updateDrawState is the entry point. Its applyFont either loads a font resource synchronously or
 * applies a family typeface at once and starts fetchFont, whose result reaches the paint later
 * through FallbackFontCallback. font and fontResolved are shared state: loadFont, fetchFont and
 * FontCallbackAdapter set fontResolved, and after that loadFont and fetchFont hand back the cached
 * font instead of loading again.
 */
package app.textappearance;

import app.dispatch.AppNavigator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import callbacks.FontResultCallback;
import styles.AppearanceAttrs;
import typefaces.TypefaceUtils;

public final class TextAppearance {
    /**
     * Cached typeface; null until resolveTypeface, loadFont or a FontCallbackAdapter result sets
     * it.
     */
    public Typeface font;
    /**
     * Once true, loadFont returns font directly and fetchFont reports it synchronously without
     * starting a load.
     */
    public boolean fontResolved = false;
    public final String fontFamilyName;
    /**
     * Generic family code from attribute index 1, default 1; resolveTypeface maps 1 to sans serif,
     * 2 to serif, 3 to monospace and any other value to the default typeface.
     */
    public final int fontFamilyType;
    /**
     * Font resource id; 0 means none, which makes hasFontResource false and lets fetchFont resolve
     * at once.
     */
    public final int fontResourceId;
    /**
     * Tells an unset letter spacing apart from an explicit 0, so applyTypefaceToPaint leaves the
     * paint's spacing alone when it is unset.
     */
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    /**
     * Dimension from index 0 in pixels, 0 when absent.
     */
    public float textSize;
    public final ColorStateList textColor;
    public final int textStyle;

    public TextAppearance(Context context, int styleId) {
        // The numeric indices below are positions in AppearanceAttrs.textAppearanceAttrs and must
        // stay in step with that array's order.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleId, AppearanceAttrs.textAppearanceAttrs);
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = AppNavigator.getColorStateList(context, obtainStyledAttributes, 3);
        AppNavigator.getColorStateList(context, obtainStyledAttributes, 4);
        AppNavigator.getColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        this.fontFamilyType = obtainStyledAttributes.getInt(1, 1);
        // Prefer the attribute at index 12 and fall back to index 10 for the font family
        int fontFamilyIndex = 12;
        if (!obtainStyledAttributes.hasValue(12)) {
            fontFamilyIndex = 10;
        }
        this.fontResourceId = obtainStyledAttributes.getResourceId(fontFamilyIndex, 0);
        // The id and the string come from the same chosen index; for a plain family name
        // getResourceId gives 0, so the font is later found by name in resolveTypeface.
        this.fontFamilyName = obtainStyledAttributes.getString(fontFamilyIndex);
        obtainStyledAttributes.getBoolean(14, false);
        this.shadowColor = AppNavigator.getColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        // The first TypedArray is recycled here, so every value from it must be read above this
        // line.
        obtainStyledAttributes.recycle();
        // Letter spacing comes from a separate attribute array, where it sits at index 0.
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(styleId, AppearanceAttrs.letterSpacingAttrs);
        this.hasLetterSpacing = obtainStyledAttributes2.hasValue(0);
        this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
        obtainStyledAttributes2.recycle();
    }

    public final void resolveTypeface() {
        // A named family takes precedence over the generic family code.
        if (this.font == null && this.fontFamilyName != null) {
            this.font = Typeface.create(this.fontFamilyName, this.textStyle);
        }
        if (this.font == null) {
            int familyType = this.fontFamilyType;
            if (familyType != 1) {
                if (familyType != 2) {
                    if (familyType != 3) {
                        this.font = Typeface.DEFAULT;
                    } else {
                        this.font = Typeface.MONOSPACE;
                    }
                } else {
                    this.font = Typeface.SERIF;
                }
            } else {
                this.font = Typeface.SANS_SERIF;
            }
            // Applies textStyle to the generic family; for example fontFamilyType 2 with textStyle
            // 1 gives a bold serif.
            this.font = Typeface.create(this.font, this.textStyle);
        }
    }

    public final void applyFont(Context context, TextPaint textPaint, FontResultCallback fontResultCallback) {
        // When the font resource loads synchronously it is applied directly, and
        // fontResultCallback is never called.
        if (hasFontResource(context)) {
            applyTypefaceToPaint(context, textPaint, loadFont(context));
            return;
        }
        // Otherwise a family typeface is applied at once so text can draw, and fetchFont may
        // replace it later through FallbackFontCallback.
        resolveTypeface();
        applyTypefaceToPaint(context, textPaint, this.font);
        fetchFont(context, new FallbackFontCallback(this, context, textPaint, fontResultCallback));
    }

    public final void applyTypefaceToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        // A configuration-specific variant from TypefaceUtils replaces the typeface when one is
        // returned; null keeps the original.
        Typeface resolveForConfiguration = TypefaceUtils.resolveForConfiguration(context.getResources().getConfiguration(), typeface);
        if (resolveForConfiguration != null) {
            typeface = resolveForConfiguration;
        }
        textPaint.setTypeface(typeface);
        // Simulate the requested styles the typeface itself lacks
        int missingStyle = (~typeface.getStyle()) & this.textStyle;
        // Example: textStyle 3 (bold and italic) with a typeface whose style is 1 gives
        // missingStyle 2, so fake bold stays off and only the -0.25 skew is applied.
        textPaint.setFakeBoldText((missingStyle & 1) != 0);
        textPaint.setTextSkewX((missingStyle & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }

    public final void fetchFont(Context context, FontResultCallback fontResultCallback) {
        // loadFont sets fontResolved, so a resource that loads here is reported at once below;
        // without one, resolveTypeface fills in a family typeface.
        if (hasFontResource(context)) {
            loadFont(context);
        } else {
            resolveTypeface();
        }
        int fontId = this.fontResourceId;
        // With no resource id there is nothing to fetch asynchronously.
        if (fontId == 0) {
            this.fontResolved = true;
        }
        // Reached after loadFont, when fontId is 0, or when an earlier attempt finished; the
        // callback then runs on this thread with true.
        if (this.fontResolved) {
            fontResultCallback.onFontRetrieved(this.font, true);
            return;
        }
        try {
            FontLoadCallback fontCallbackAdapter = new FontCallbackAdapter(this, fontResultCallback);
            ThreadLocal threadLocal = FontLoader.threadCache;
            // A restricted context skips FontLoader and reports failure code -4 through the
            // adapter.
            if (context.isRestricted()) {
                fontCallbackAdapter.fail(-4);
            } else {
                // Results arrive through FontCallbackAdapter, which sets font and fontResolved.
                FontLoader.loadFont(context, fontId, new TypedValue(), 0, fontCallbackAdapter, false, false);
            }
        } catch (Resources.NotFoundException unused) {
            this.fontResolved = true;
            fontResultCallback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            this.fontResolved = true;
            fontResultCallback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * True only when fontResourceId is non-zero, the context is not restricted and FontLoader
     * returns a typeface; the loaded typeface itself is not kept.
     */
    public final boolean hasFontResource(Context context) {
        Typeface typeface = null;
        int fontId = this.fontResourceId;
        if (fontId != 0) {
            ThreadLocal threadLocal = FontLoader.threadCache;
            if (!context.isRestricted()) {
                typeface = FontLoader.loadFont(context, fontId, new TypedValue(), 0, null, false, true);
            }
        }
        return typeface != null;
    }

    public final Typeface loadFont(Context context) {
        // Returns the cached result, which may be a family typeface if the resource failed
        // earlier.
        if (this.fontResolved) {
            return this.font;
        }
        if (!context.isRestricted()) {
            try {
                int fontId = this.fontResourceId;
                ThreadLocal threadLocal = FontLoader.threadCache;
                Typeface loadFont = context.isRestricted() ? null : FontLoader.loadFont(context, fontId, new TypedValue(), 0, null, false, false);
                this.font = loadFont;
                if (loadFont != null) {
                    this.font = Typeface.create(loadFont, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException unused) {
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            }
        }
        // Fills in a family typeface when no resource font was obtained, so a failed load still
        // yields a usable font.
        resolveTypeface();
        // Marked resolved even after a failure, so loadFont never retries the resource.
        this.fontResolved = true;
        return this.font;
    }

    public final void updateDrawState(Context context, TextPaint textPaint, FontResultCallback fontResultCallback) {
        applyFont(context, textPaint, fontResultCallback);
        ColorStateList colorStateList = this.textColor;
        // Text color follows the paint's drawableState, falling back to the list's default color,
        // and to opaque black (-16777216 is 0xFF000000) when no color is set.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        float radius = this.shadowRadius;
        float dx = this.shadowDx;
        float dy = this.shadowDy;
        ColorStateList colorStateList2 = this.shadowColor;
        // A missing shadow color gives 0, fully transparent, so no shadow shows even when radius
        // and offsets are set.
        textPaint.setShadowLayer(radius, dx, dy, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : 0);
    }
}
