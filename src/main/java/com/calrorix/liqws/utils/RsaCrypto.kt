/*
 * Encrypts a short string with an RSA public key supplied as PEM text and returns the result as
 * Base64.
 */
package com.calrorix.liqws.utils

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA 公钥加密
 */
object RsaCrypto {
    /**
     * 用 PEM 格式的公钥（X.509）以 RSA/ECB/OAEPWithSHA-256AndMGF1Padding 加密 plainText（UTF-8），
     * 返回 Base64（NO_WRAP）文本。
     */
    fun encryptOaepSha256(publicKeyPem: String, plainText: String): String {
        // Strips the BEGIN/END lines and every whitespace character, leaving only the Base64 body
        // of the key.
        val keyBase64 = publicKeyPem
            .replace(Regex("-----(BEGIN|END)[^-]*-----"), "")
            .replace(Regex("\\s"), "")
        val publicKey = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(keyBase64, Base64.DEFAULT)))
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // With SHA-256 OAEP, a 2048-bit key takes at most 256 − 2×32 − 2 = 190 UTF-8 bytes; longer
        // input makes doFinal throw.
        return Base64.encodeToString(cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
