package com.google.crypto.tink.shaded.protobuf

/** An immutable run of bytes, such as an encrypted keyset. */
class h_2 private constructor(private val bytes: ByteArray) {
    fun toByteArray(): ByteArray = bytes.copyOf()

    companion object {
        /** Copies [size] bytes of [bytes] from [offset]. */
        @JvmStatic
        fun e(offset: Int, size: Int, bytes: ByteArray): h_2 = h_2(bytes.copyOfRange(offset, offset + size))
    }
}
