package H5

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.GeneralSecurityException
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/** Master keys kept in the Android Keystore, by alias. */
class c_2 {
    /** The encryption of the key [alias]; throws when the key is missing or not a secret key. */
    @Throws(GeneralSecurityException::class)
    fun c(alias: String): b_2 {
        val key = keyStore().getKey(alias, null) as? SecretKey
            ?: throw GeneralSecurityException("no secret key under $alias in the Android Keystore")
        return b_2(key)
    }

    companion object {
        private fun keyStore(): KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

        /** Generates an AES-256-GCM key under [alias] unless one exists; true when it generated one. */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun a(alias: String): Boolean {
            if (keyStore().containsAlias(alias)) {
                return false
            }
            val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            generator.init(
                KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setKeySize(256)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build()
            )
            generator.generateKey()
            return true
        }
    }
}
