package app.dispatch

import java.io.Closeable

object DelayedPermissionCheck {
    /**
     * Closes [closeable] after a use block. When the block failed with [cause], a failure to close
     * is added to it as suppressed instead of replacing it.
     */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}
