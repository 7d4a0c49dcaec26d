package com.google.crypto.tink.shaded.protobuf

import java.io.IOException

/** Thrown when bytes don't parse into the expected keyset message. */
class B_2(message: String) : IOException(message)
