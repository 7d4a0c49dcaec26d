/*
 * Wraps a source so that every chunk it reads is also copied into a sink. One closed flag guards
 * the failure, end-of-stream and close paths, so onTimeout and the sink's close run at most once
 * between them.
 */
package app.io.timeout

import app.net.Disconnectable
import app.utils.Discard
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.Timeout
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Copies everything read from [source] into [buffer]; a failed read disconnects via [onTimeout].
 */
class TimeoutSource(
    val source: BufferedSource,
    val onTimeout: Disconnectable,
    val buffer: BufferedSink
) : Source {

    var closed = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        val read = try {
            source.read(sink, byteCount)
        } catch (e: IOException) {
            if (!closed) {
                closed = true
                onTimeout()
            }
            throw e
        }
        val asyncTimeoutOutputStream = buffer
        if (read == -1L) {
            if (!closed) {
                closed = true
                asyncTimeoutOutputStream.close()
            }
            return -1
        }
        // The bytes just read sit at the tail of sink, so copying from sink.size() - read takes
        // only those bytes; e.g. a sink holding 100 bytes after a 30-byte read copies offsets 70
        // to 99.
        sink.copyTo(asyncTimeoutOutputStream.buffer(), sink.size() - read, read)
        asyncTimeoutOutputStream.emitCompleteSegments()
        return read
    }

    override fun timeout(): Timeout = source.timeout()

    override fun close() {
        if (!closed && !Discard.withTimeout(this , TimeUnit.MILLISECONDS)) {
            closed = true
            onTimeout()
        }
        source.close()
    }
}
