/*
 * Empty SettingsRepository implementation that declares no members of its own.
 */
package app.contacts2;

import app.repository.SettingsRepository;

public final class NoOpContactsSource implements SettingsRepository {
}
