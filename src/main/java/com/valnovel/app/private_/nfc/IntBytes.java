/*
 * Converts between 32-bit values and 4-byte arrays in either byte order. The value is carried in a
 * long so that the full unsigned range, 0 to 4294967295, fits.
 */
package com.valnovel.app.private_.nfc;

public class IntBytes {

    public static long bytesToInt32(byte[] bytes, boolean isBigEndian) {
        if (bytes.length != 4) {
            throw new IllegalArgumentException("Illegal input argument, input must be exact 4 bytes long (input length = " + bytes.length + ")");
        } else {
            int result;
            if (isBigEndian) {
                // bytes[0] needs no mask because the shift by 24 pushes its sign-extension bits
                // out of the int.
                result = (bytes[0] << 24 | (bytes[1] & 0xFF) << 16 | (bytes[2] & 0xFF) << 8 | bytes[3] & 0xFF);
            } else {
                result = (bytes[0] & 0xFF | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF) << 16 | bytes[3] << 24);
            }
            // Widening to long and masking makes the result unsigned: bytes FF FF FF FE give the
            // int -2, which is returned as 4294967294.
            return result & 0xFFFFFFFFL;
        }
    }

    public static void int32ToBytes(long value, byte[] result, boolean isBigEndian) {
        if (result.length != 4) {
            throw new IllegalArgumentException("Illegal input argument, output must be exact 4 bytes long (output length = " + result.length + ")");
        } else {
            if (isBigEndian) {
                // Each cast keeps only the low 8 bits, and bits above 32 in value are dropped. For
                // example, 0x01020304 gives 01 02 03 04 here and 04 03 02 01 in little-endian
                // order.
                result[0] = (byte) (value >>> 24);
                result[1] = (byte) (value >>> 16);
                result[2] = (byte) (value >>> 8);
                result[3] = (byte) (value);
            } else {
                result[0] = (byte) (value);
                result[1] = (byte) (value >>> 8);
                result[2] = (byte) (value >>> 16);
                result[3] = (byte) (value >>> 24);
            }
        }
    }

    public static byte[] int32ToBytes(long value, boolean isBigEndian) {
        byte[] result = new byte[4];
        int32ToBytes(value, result, isBigEndian);
        return result;
    }

}
