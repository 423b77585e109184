/*
 * Converts CommandAPDU and ResponseAPDU objects to and from ISO 7816-4 byte layouts. Command
 * encoding picks a case from whether a payload exists and whether ne is nonzero, then picks short
 * or extended lengths by size. Decoding walks the same cases in reverse, matching the array length
 * against the length byte it reads, and throws when no case fits. Responses put the payload first
 * and the two status bytes last.
 */
package com.valnovel.app.private_.nfc.helper7816x4;

import java.util.Arrays;

/**
 * A collection of useful ISO 7816-4 helpers.
 */
public class Helper7816x4 {

    /**
     * Encodes hold {@link CommandAPDU} object into a byte array.<br>
     * Supports both short and extended APDUs.<br>
     * This utility does no APDU structure validation.
     *
     * @param cmd - {@link CommandAPDU} object to be encoded
     * @return encoded {@link CommandAPDU} object as a byte array
     */
    public static byte[] encodeCommandAPDU(CommandAPDU cmd) {
        byte cla = (byte) cmd.getCla();
        byte ins = (byte) cmd.getIns();
        byte p1 = (byte) cmd.getP1();
        byte p2 = (byte) cmd.getP2();
        byte[] cmdBytes = new byte[4];
        cmdBytes[0] = cla;
        cmdBytes[1] = ins;
        cmdBytes[2] = p1;
        cmdBytes[3] = p2;

        byte[] data = cmd.getPayload();
        int ne = cmd.getNe();

        byte result[];

        if (data == null) {
            if (ne == 0) {    // Case 1
                result = new byte[4];
                System.arraycopy(cmdBytes, 0, result, 0, 4);
            } else if (ne <= 256) {   //Case 2S
                result = new byte[5];
                System.arraycopy(cmdBytes, 0, result, 0, 4);
                // A short Le of 0x00 stands for 256, so ne 256 encodes as 0 and ne 5 encodes as
                // 05.
                result[4] = ne < 256 ? (byte) ne : 0;
            } else {    // Case 2E
                // The layout is the header, then a 00 marker at index 4 left by the array's
                // zero-fill, then two big-endian Le bytes. ne 65536 encodes as 00 00.
                result = new byte[7];
                System.arraycopy(cmdBytes, 0, result, 0, 4);
                result[5] = (ne < 65536 ? (byte) (ne >> 8) : 0);
                result[6] = (ne < 65536 ? (byte) ne : 0);
            }
        } else {
            if (ne == 0) {    // Case 3
                // Example: a 3-byte payload with ne 0 gives 8 bytes, CLA INS P1 P2 03 followed by
                // the three data bytes.
                if (data.length <= 255) {   //Case 3S
                    result = new byte[5 + data.length];
                    System.arraycopy(cmdBytes, 0, result, 0, 4);
                    result[4] = (byte) (data.length);
                    System.arraycopy(data, 0, result, 5, data.length);
                } else {    //Case 3E
                    // A 00 marker followed by a two-byte big-endian Lc signals extended length,
                    // which is used once the payload exceeds 255 bytes.
                    result = new byte[7 + data.length];
                    System.arraycopy(cmdBytes, 0, result, 0, 4);
                    result[4] = 0;
                    result[5] = (byte) (data.length >> 8);
                    result[6] = (byte) data.length;
                    System.arraycopy(data, 0, result, 7, data.length);
                }
            } else {    // Case 4
                // Both lengths must fit short form. If either is too large, the branch below
                // writes both Lc and Le in extended form.
                if (data.length <= 255 && ne <= 256) { //Case 4S
                    result = new byte[6 + data.length];
                    System.arraycopy(cmdBytes, 0, result, 0, 4);
                    result[4] = (byte) (data.length);
                    System.arraycopy(data, 0, result, 5, data.length);
                    result[result.length - 1] = (ne < 256 ? (byte) ne : 0);
                } else {    //Case 4E
                    // The size is 4 header bytes, 3 for the marker and Lc, the data, and 2 for Le.
                    // A 300-byte payload with ne 16 gives 309 bytes.
                    result = new byte[9 + data.length];
                    System.arraycopy(cmdBytes, 0, result, 0, 4);
                    result[4] = 0;
                    result[5] = (byte) (data.length >> 8);
                    result[6] = (byte) data.length;
                    System.arraycopy(data, 0, result, 7, data.length);
                    result[result.length - 2] = (ne < 65536 ? (byte) (ne >> 8) : 0);
                    result[result.length - 1] = (ne < 65536 ? (byte) ne : 0);
                }
            }
        }

        return result;
    }

    /**
     * Decodes data byte array previously produced by {@link #encodeCommandAPDU(CommandAPDU)} into {@link CommandAPDU} object.
     *
     * @param data - data representing {@link CommandAPDU} object as a byte array
     * @return {@link CommandAPDU} object decoded from byte array
     */
    public static CommandAPDU decodeCommandAPDU(byte[] data) {
        if ((data == null) || (data.length < 4)) {
            throw new IllegalArgumentException("Illegal input argument, data must be at least 4 bytes long");
        } else {
            // Raw signed bytes are passed in, and the CommandAPDU setters mask them to 0 to 255.
            CommandAPDU cmd = new CommandAPDU(data[0], data[1], data[2], data[3]);

            // lcs reads byte 4, and lce reads bytes 5 and 6 as one big-endian value; each is 0
            // when the array is too short. The branches below decide which of them acts as Lc or
            // Le.
            int lcs = (data.length >= 5 ? data[4] & 0xFF : 0);
            int lce = (data.length < 7 ? 0 : (data[5] & 0xFF) << 8 | (data[6] & 0xFF));

            boolean rc = true;

            // The branches are tested in order. Arrays of 5 and 7 bytes settle as Case 2 before
            // the Case 3 and Case 4 length checks, and short forms are tried before extended ones.
            if (data.length == 4) {   //Case 1
            } else if ((data.length == 5) && (lcs != 0) && (lcs < 256)) {  // Case 2S with short Le != 256
                cmd.setNe(lcs);                                            // (using it as ne value)
            } else if ((data.length == 5) && (lcs == 0)) {  // Case 2S with Le = 256
                cmd.setNe(256);
            } else if ((data.length == 7) && (lcs == 0) && (lce != 0) && (lce < 65536)) {   //Case 2E with extended Le != 65536
                cmd.setNe(lce);                                                             // (using it as ne value)
            } else if ((data.length == 7) && (lcs == 0) && (lce == 0)) {    // Case 2E with Le = 65536
                cmd.setNe(65536);
            } else if ((lcs != 0) && (data.length - 5 == lcs)) {    // Case 3S
                cmd.setPayload(Arrays.copyOfRange(data, 5, data.length));
            } else if ((lcs == 0) && (data.length - 7 == lce)) {    // Case 3E
                cmd.setPayload(Arrays.copyOfRange(data, 7, data.length));
            } else if ((lcs != 0) && (data.length - 6 == lcs)) {    // Case 4S
                // Payload
                cmd.setPayload(Arrays.copyOfRange(data, 5, data.length - 1));
                // Le
                int le = data[data.length - 1] & 0xFF;
                // Example: 00 A4 04 00 02 3F 00 00 has 8 bytes and lcs 2. It fails Case 3S because
                // 8 - 5 is 3, then matches here, giving payload 3F 00 and, from the trailing 00,
                // ne 256.
                cmd.setNe(le != 0 ? le : 256);
            } else if ((lcs == 0) && (data.length > 9) && (data.length - 9 == lce)) {    // Case 4E
                // Payload
                cmd.setPayload(Arrays.copyOfRange(data, 7, data.length - 2));
                // Le
                lce = ((data[data.length - 2] & 0xFF) << 8) | (data[data.length - 1] & 0xFF);
                // lce is reused to hold the trailing two Le bytes, replacing the Lc value that was
                // already used to find the payload.
                cmd.setNe(lce != 0 ? lce : 65536);  // Le = 65536 if equals 0
            } else {
                // Any other shape, such as 6 bytes with lcs 0, leaves rc false and ends in the
                // exception below.
                rc = false;
            }

            if (!rc) {
                throw new IllegalArgumentException("Illegal input argument, data can not be decoded as valid command APDU");
            } else {
                return cmd;
            }
        }
    }

    /**
     * Encodes hold {@link ResponseAPDU} object into a byte array.
     *
     * @param rsp - {@link ResponseAPDU} object to be encoded
     * @return encoded {@link ResponseAPDU} object as a byte array
     */
    public static byte[] encodeResponseAPDU(ResponseAPDU rsp) {
        byte[] data = rsp.getPayload();
        // The size is the payload length plus 2, so a null payload gives just SW1 and SW2.
        byte[] result = new byte[(data != null ? data.length : 0) + 2];
        // status bytes follow the payload
        int index = (data != null ? data.length : 0);

        result[index++] = (byte) rsp.getSW1();
        result[index] = (byte) rsp.getSW2();

        if (data != null) {
            System.arraycopy(data, 0, result, 0, data.length);
        }

        return result;
    }

    /**
     * Decodes data byte array previously produced by {@link #encodeResponseAPDU(ResponseAPDU)} into {@link ResponseAPDU} object.
     *
     * @param data - data representing {@link ResponseAPDU} object as a byte array
     * @return {@link ResponseAPDU} object decoded from byte array
     */
    public static ResponseAPDU decodeResponseAPDU(byte[] data) {
        if ((data == null) || (data.length < 2)) {
            throw new IllegalArgumentException("Illegal input argument, data must be at least 2 bytes long");
        } else {
            byte[] rd = null;

            // A bare 2-byte response keeps rd null, which ResponseAPDU needs because it rejects an
            // empty payload.
            if (data.length > 2) {
                rd = new byte[data.length - 2];
                System.arraycopy(data, 0, rd, 0, rd.length);
            }

            // The last two bytes are SW1 and SW2, and ResponseAPDU's setters remove their sign.
            return new ResponseAPDU(data[data.length - 2], data[data.length - 1], rd);
        }
    }

}
