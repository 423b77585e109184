/*
 * Wraps an HMAC key with its algorithm and an optional salt, and builds chains of keys where each
 * new key is the MAC of a salt. Signing and both derivation styles go through one helper that maps
 * the enum to a JCA algorithm name.
 */
package com.valnovel.proto_gen

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class SignatureKey @JvmOverloads constructor(private val algorithm: SignatureAlgorithmType, private val key: ByteArray, val salt: ByteArray = ByteArray(0)) {

    /**
     * Ignores this instance's key and starts a new chain from the given key, keeping only the
     * algorithm; the salt is empty.
     */
    fun deriveFirstV3(key: ByteArray): SignatureKey {
        return SignatureKey(algorithm, key)
    }

    /**
     * The child key is HMAC(key, salt) using the caller's key, not this instance's, and the salt
     * is kept on the result.
     */
    fun deriveNewKeyV3(key: ByteArray, salt: ByteArray) : SignatureKey {
        val newKey = signV3(key, salt)
        return SignatureKey(algorithm, newKey, salt)
    }

    private fun signV3(key: ByteArray, content: ByteArray): ByteArray {
        return hMacEncode(key, content, algorithm = this.hmacAlgorithm)
    }

    /**
     * Chains from this key: deriving with s1 and then s2 yields HMAC(HMAC(k, s1), s2), with the
     * last salt stored.
     */
    fun deriveNewKey(salt: ByteArray) : SignatureKey {
        val newKey = sign(salt)
        return SignatureKey(algorithm, newKey, salt)
    }

    fun sign(content: ByteArray): ByteArray {
        return hMacEncode(key, content, algorithm = this.hmacAlgorithm)
    }

    private val hmacAlgorithm: String
        get() = when (algorithm) {
            SignatureAlgorithmType.hmacSha1 -> "HmacSHA1"
            SignatureAlgorithmType.hmacSha256 -> "HmacSHA256"
        }

    // Throws if the MAC cannot be computed
    private fun hMacEncode(key: ByteArray, data: ByteArray, algorithm: String): ByteArray {
        val mac = Mac.getInstance(algorithm)
        mac.init(SecretKeySpec(key, algorithm))
        return mac.doFinal(data)
    }


    enum class SignatureAlgorithmType {
        hmacSha1,
        hmacSha256
    }
}
