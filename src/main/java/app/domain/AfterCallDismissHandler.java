package app.domain;

import kotlinx.coroutines.flow.Flow;

/**
 * Source of the ready-made messages that the after-call screen offers to send to the caller.
 */
public interface AfterCallDismissHandler {
    Flow<Object> getRemindersFlow();
}
