package com.talnenia.connect.zoom

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-256/CBC text encryption shared with the server. The key is the first 32 hex digits of the
 * passphrase's SHA-256; the sender prefixes 16 random characters to the plain text, so the IV used
 * on decryption only garbles that prefix, which is dropped.
 */
class CryptLib {
    /** The plain text of a Base64 [cipherText], or null when it cannot be decrypted with [key]. */
    fun decryptCipherTextWithRandomIV(cipherText: String, key: String): String? = try {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(sha256(key, 32).toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(ByteArray(16)))
        val plain = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT))
        if (plain.size >= 16) String(plain, 16, plain.size - 16, Charsets.UTF_8) else null
    } catch (e: Exception) {
        null
    }

    private fun sha256(text: String, length: Int): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }.take(length)
}
