package app.domain;

/**
 * The after-call preferences, read and written by key.
 */
public interface AfterCallReceiver {
    boolean getBoolean(PreferenceKey key);

    String getString(PreferenceKey key);

    void putBoolean(PreferenceKey key);

    void putString(PreferenceKey key, String value);
}
