package app.metadata

import java.nio.ByteBuffer

object MetadataParser {
    /** The metadata table of a mapped font file, read from its start. */
    @JvmStatic
    fun parse(buffer: ByteBuffer): ByteBuffer = buffer.duplicate().also { it.rewind() }
}
