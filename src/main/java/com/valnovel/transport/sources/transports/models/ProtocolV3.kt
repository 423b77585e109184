/*
 * Holds the tokens and per-session byte values for the V3 protocol, with a hello key that must be
 * assigned before it is read. Equality and hashing compare the byte arrays by content but cover
 * only the two tokens and the nonce. The text form leaves out the hello key.
 */
package com.valnovel.transport.sources.transports.models

data class ProtocolV3(
    val accessTokenV3: String,
    val signatureKeyV3Token: String,
    var nonce: ByteArray = byteArrayOf(),
    var challenge: ByteArray = byteArrayOf(),
) {
    private var helloKeyOrNull: ByteArray? = null
    /**
     * Reading this throws IllegalStateException from checkNotNull until a value has been set.
     */
    var helloKey: ByteArray
        get() = checkNotNull(helloKeyOrNull)
        set(byteArray) {
            helloKeyOrNull = byteArray
        }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProtocolV3

        if (accessTokenV3 != other.accessTokenV3) return false
        if (signatureKeyV3Token != other.signatureKeyV3Token) return false
        // The challenge and hello key are not compared, so instances that differ only there are
        // equal. hashCode uses the same three fields to stay consistent with this.
        if (!nonce.contentEquals(other.nonce)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accessTokenV3.hashCode()
        result = 31 * result + signatureKeyV3Token.hashCode()
        result = 31 * result + nonce.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "ProtocolV3(accessTokenV3=$accessTokenV3, signatureKeyV3Token=$signatureKeyV3Token, nonce=${nonce.contentToString()}, challenge=${challenge.contentToString()})"
    }
}
