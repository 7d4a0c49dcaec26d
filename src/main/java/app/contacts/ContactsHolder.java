/*
 * Holds a flow that is built once in the constructor from a LocalMessagesFlow bound to this
 * holder. Every getRemindersFlow call returns that same flow instance. The logger and source given
 * at construction are kept in final fields.
 */
package app.contacts;

import app.domain.AfterCallDismissHandler;
import app.flow.LambdaFlow;
import app.logging.AppLogger;
import app.sources.ContactsSource;
import kotlinx.coroutines.flow.Flow;

public final class ContactsHolder implements AfterCallDismissHandler {

    public final AppLogger context;
    public final ContactsSource source;
    public final LambdaFlow holder;

    public ContactsHolder(AppLogger appLogger, ContactsSource contactsSource) {
        this.context = appLogger;
        this.source = contactsSource;
        LocalMessagesFlow v_ = new LocalMessagesFlow(this, null);
        this.holder = new LambdaFlow(v_);
    }

    @Override
    public final Flow<Object> getRemindersFlow() {
        return holder;
    }
}
