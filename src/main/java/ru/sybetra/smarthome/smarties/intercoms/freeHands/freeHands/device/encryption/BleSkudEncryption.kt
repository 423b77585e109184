/*
 * Builds the 16-byte command that opens an intercom: the intercom's characteristic bytes followed
 * by the key string with a literal "g" prefix, cut or zero-padded to one AES block, then encrypted
 * with AES/ECB under a key made from the key's code.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.encryption

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.domain.model.BleSkudKey

private const val ENCRYPTION_MODE = "AES/ECB/NoPadding"
private const val ALGORITHM_NAME = "AES"
private const val CODE_BYTE_ARRAY_SIZE = 16

/**
 * Скрипт для генерации зашифрованной команды для открытия
 */
fun encryptCommandToOpen(
    bleSkudKey: BleSkudKey,
    characteristicData: ByteArray
): ByteArray {

    val firstString: String = "g" + bleSkudKey.key

    // toByteArray uses UTF-8, and copyOf also truncates. For example, 4 data bytes plus a 7-byte
    // string give 11 bytes and 5 zeros, while 16 or more data bytes leave no key bytes at all.
    val firstByteArray = firstString.toByteArray()

    // Приводит ByteArray к 16 байтам, заполняя пустоту нулевыми байтами
    val firstByteArrayToEncryption: ByteArray =
        (characteristicData + firstByteArray).copyOf(newSize = CODE_BYTE_ARRAY_SIZE)

    // AES accepts only 16, 24 or 32 key bytes, so any other code length makes cipher.init throw
    // InvalidKeyException.
    val codeToEncryption: SecretKey = SecretKeySpec(
        /* keyBytes = */
        bleSkudKey.code.toByteArray(),
        /* algorithm = */
        ALGORITHM_NAME
    )

    return encryptAes128(
        /* plaintext = */
        firstByteArrayToEncryption,
        /* key = */
        codeToEncryption
    )

}

private fun encryptAes128(
    plaintext: ByteArray,
    key: SecretKey
): ByteArray {

    val cipher: Cipher = Cipher.getInstance(ENCRYPTION_MODE)

    val keySpec = SecretKeySpec(
        /* keyBytes = */
        key.encoded,
        /* algorithm = */
        ALGORITHM_NAME
    )

    cipher.init(
        /* opmode = */
        Cipher.ENCRYPT_MODE,
        /* key = */
        keySpec
    )

    // NoPadding needs whole 16-byte blocks, which the fixed 16-byte plaintext meets, so the output
    // is also 16 bytes.
    return cipher.doFinal(plaintext)
}
