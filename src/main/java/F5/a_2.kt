package F5

import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Logger

/**
 * The FIPS switch of the crypto helpers in app.util.AppUtils: [b] says whether only FIPS-validated
 * crypto may be used (off unless set), [a] is their logger.
 */
object a_2 {
    @JvmField
    val a: Logger = Logger.getLogger("app.util.AppUtils")

    @JvmField
    val b: AtomicBoolean = AtomicBoolean(false)
}
