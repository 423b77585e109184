package com.valnovel.app.private_.nfc

/** Hex text of APDU bytes, both ways ("F0536875736861" <-> bytes). */
object HexBytes {

    @JvmStatic
    fun bytesToHexString(bytes: ByteArray): String = bytes.joinToString("") { "%02X".format(it) }

    @JvmStatic
    fun hexStringToBytes(hex: String): ByteArray =
        ByteArray(hex.length / 2) { ((Character.digit(hex[2 * it], 16) shl 4) + Character.digit(hex[2 * it + 1], 16)).toByte() }
}
