/*
 * Wraps AES-GCM with a given key. a encrypts and returns the provider-chosen IV followed by the
 * ciphertext and tag, and b takes that same layout apart to decrypt it.
 */
package H5

import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * AES-GCM encryption with a key of the Android Keystore. The cipher picks the IV, which leads
 * the ciphertext.
 */
class b_2(private val key: SecretKey) {
    @Throws(GeneralSecurityException::class)
    fun a(plaintext: ByteArray, associatedData: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        cipher.updateAAD(associatedData)
        val ciphertext = cipher.doFinal(plaintext)
        return cipher.iv + ciphertext
    }

    @Throws(GeneralSecurityException::class)
    fun b(ciphertext: ByteArray, associatedData: ByteArray): ByteArray {
        // The shortest valid input is 12 + 16 = 28 bytes: the IV and the tag around an empty
        // plaintext.
        if (ciphertext.size < IV_SIZE + TAG_SIZE) {
            throw GeneralSecurityException("ciphertext too short")
        }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // The tag length is given in bits (16 × 8 = 128), and the IV is read from the first 12
        // bytes.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_SIZE * 8, ciphertext, 0, IV_SIZE))
        cipher.updateAAD(associatedData)
        return cipher.doFinal(ciphertext, IV_SIZE, ciphertext.size - IV_SIZE)
    }

    private companion object {
        const val IV_SIZE = 12
        const val TAG_SIZE = 16
    }
}
