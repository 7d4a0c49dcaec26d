package app.repository;

import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.CoroutineScope;

/**
 * Contacts stored on the SIM cards.
 */
public interface PreferencesRepository {

    /**
     * Reads the SIM contacts into cache, keyed by id, and returns it.
     */
    ConcurrentHashMap<Object, Object> loadSimContacts(CoroutineScope scope, ConcurrentHashMap<Object, Object> cache);
}
