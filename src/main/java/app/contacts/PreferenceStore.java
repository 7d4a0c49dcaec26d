/*
 * Reads and writes boolean flags and strings in SharedPreferences under PreferenceKey names. Every
 * failure is caught and logged through an AppLogger resolved lazily from the global Koin context.
 * Flags default to true when absent and can only be written as false, so a flag reads true until
 * writeFlag has run once for its key. readFlag, writeFlag and storeLogger are plain aliases of
 * getBoolean, putBoolean and getLogger.
 */
package app.contacts;

import android.content.SharedPreferences;

import utils.AdUtils;
import app.di.LazyServiceFactory;
import app.domain.AfterCallReceiver;
import app.domain.PreferenceKey;
import app.helpers.LazyUtils;
import app.logging.AppLogger;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class PreferenceStore implements AfterCallReceiver, KoinComponent {

    public final SharedPreferences preferences;
    public final Object lazyLogger;

    public PreferenceStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
        // Wrapped in a synchronized lazy, so the logger is resolved once, on first request, even
        // when callers arrive concurrently.
        this.lazyLogger = LazyUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyServiceFactory(this, 1));
    }

    public final boolean getBoolean(PreferenceKey key) {
        // A read that throws returns false, unlike a missing key, which returns true.
        boolean z = false;
        try {
            z = this.preferences.getBoolean(key.keyName, true);
        } catch (Exception e) {
            AppLogger a_ = getLogger();
            StringBuilder sb = new StringBuilder();
            sb.append("error get Boolean preference: ");
            sb.append(e);
            String message = sb.toString();
            String className = AdUtils.getTag(this);
            a_.getClass();
            AppLogger.logError(message, className);
        }
        return z;
    }

    public final AppLogger getLogger() {
        return (AppLogger) ((Lazy) this.lazyLogger).getValue();
    }

    public final String getString(PreferenceKey key) {
        // Null both when the key is absent and when the read throws, so callers cannot tell the
        // two cases apart.
        String value = null;
        try {
            value = this.preferences.getString(key.keyName, null);
        } catch (Exception e) {
            AppLogger a_ = getLogger();
            StringBuilder sb = new StringBuilder();
            sb.append("error get String preference: ");
            sb.append(e);
            String message = sb.toString();
            String className = AdUtils.getTag(this);
            a_.getClass();
            AppLogger.logError(message, className);
        }
        return value;
    }

    /**
     * Marks the flag as done: stores false, where a missing key reads as true.
     */
    public final void putBoolean(PreferenceKey key) {
        try {
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.putBoolean(key.keyName, false);
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a failed disk write is not reported here.
            editor.apply();
        } catch (Exception e) {
            AppLogger a_ = getLogger();
            StringBuilder sb = new StringBuilder();
            sb.append("error put Boolean preference: ");
            sb.append(e);
            String message = sb.toString();
            String className = AdUtils.getTag(this);
            a_.getClass();
            AppLogger.logError(message, className);
        }
    }

    public final void putString(PreferenceKey key, String value) {
        try {
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.putString(key.keyName, value);
            // Same asynchronous write as putBoolean; in SharedPreferences.Editor, a null value
            // removes the key.
            editor.apply();
        } catch (Exception e) {
            AppLogger a_ = getLogger();
            StringBuilder sb = new StringBuilder();
            sb.append("error put String preference: ");
            sb.append(e);
            String message = sb.toString();
            String className = AdUtils.getTag(this);
            a_.getClass();
            AppLogger.logError(message, className);
        }
    }

    public final boolean readFlag(PreferenceKey key) {
        return getBoolean(key);
    }

    public final void writeFlag(PreferenceKey key) {
        putBoolean(key);
    }

    public final AppLogger storeLogger() {
        return getLogger();
    }

    @Override
    public final Koin getKoin() {
        // Returns the global Koin instance, which must already have been started when this is
        // called.
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }
}
