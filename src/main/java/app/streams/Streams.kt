package app.streams

import java.io.ByteArrayInputStream

object Streams {
    /** Closes a stream that is no longer read. */
    @JvmStatic
    fun release(stream: ByteArrayInputStream) = stream.close()
}
