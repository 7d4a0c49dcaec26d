package f8

import app.domain.AfterCallReceiver
import app.services.CallEventLogger

/** Writes the after-call screen's first-open date and open-event flags through [store]. */
class OpenDateWriter(val store: AfterCallReceiver) : CallEventLogger
