package crypto

import java.security.Provider

/** Creates a crypto engine by algorithm, trying the preferred providers first. */
interface EngineLookup {
    fun doFinalWithProviders(algorithm: String): Any?
}

/** Gets an engine instance (Cipher, Mac, ...) from a provider, or from the default ones when null. */
fun interface InstanceSource {
    fun getInstance(algorithm: String, provider: Provider?): Any?
}

/** Proof that a caller may read secret key bytes. */
class SecretAccessToken
