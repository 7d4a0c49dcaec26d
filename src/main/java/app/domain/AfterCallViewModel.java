package app.domain;

/**
 * Holder of the TelecomManager that the account loaders read SIM accounts from.
 */
public interface AfterCallViewModel {
}
