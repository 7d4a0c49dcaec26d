package app.domain;

/**
 * Source of the accounts that contacts are stored in.
 */
public interface AfterCallActivityLauncher {
}
