package download

import java.io.File
import java.io.RandomAccessFile

/**
 * Downloads a file in a chunk from [startOffset] on into [file]. [connected] and [contentLength]
 * (total expected length, -1 when unknown) are set as the response arrives.
 */
class ChunkDownloader(@JvmField val file: File, @JvmField val startOffset: Long, @JvmField val listener: Listener) {
    @JvmField var connected: Boolean = false
    @JvmField var contentLength: Long = -1L
    @JvmField var completed: Boolean = false
    @JvmField val lock = Any()
    @JvmField val output = RandomAccessFile(file, "rw")

    /** Told as bytes arrive. */
    interface Listener {
        fun pDU()
        fun GA()
    }

    companion object {
        @JvmStatic
        fun complete(downloader: ChunkDownloader) {
            synchronized(downloader.lock) {
                downloader.output.close()
                downloader.completed = true
            }
        }
    }
}
