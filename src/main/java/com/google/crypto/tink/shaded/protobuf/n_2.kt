package com.google.crypto.tink.shaded.protobuf

/**
 * The extension registry that the keyset parsers take. The keyset messages have no extensions,
 * so the one registry is empty.
 */
class n_2 private constructor() {
    companion object {
        private val EMPTY = n_2()

        @JvmStatic
        fun a(): n_2 = EMPTY
    }
}
