/*
 * Holds the two status bytes and optional data of an ISO 7816-4 response. The status can be set
 * either as separate bytes or as one 16-bit word. All constructors go through the setters, so
 * masking and the payload length check apply to every instance, including those Helper7816x4
 * builds from raw bytes.
 */
package com.valnovel.app.private_.nfc.helper7816x4;

/**
 * A simple ISO 7816-4 response APDU class.<br>
 * <br>
 * This class represents an ISO 7816-4 response APDU according to:<br>
 * <br>
 * body - SW1 and SW2 response status bytes and optional payload response data<br>
 * <br>
 * Supports short ("up to 256") and extended ("up to 65536") length APDU payload data.
 */
public class ResponseAPDU {

    /**
     * sw1 and sw2 always hold 0 to 255 because their setters mask them.
     */
    private int sw1;
    private int sw2;
    /**
     * Null when there is no data, and an empty array is never stored.
     */
    private byte[] payload;

    /**
     * Class constructor. <br>
     * Creates a response APDU instance with specified response status bytes and empty body.
     *
     * @param sw1 - SW1 response status byte
     * @param sw2 - SW2 response status byte
     */
    public ResponseAPDU(int sw1, int sw2) {
        this(sw1, sw2, null);
    }

    /**
     * Class constructor. <br>
     * Creates a response APDU instance with specified response status bytes and payload body.
     *
     * @param sw1     - SW1 response status byte
     * @param sw2     - SW2 response status byte
     * @param payload - response APDU payload body
     */
    public ResponseAPDU(int sw1, int sw2, byte[] payload) {
        setSw1(sw1);
        setSw2(sw2);
        setPayload(payload);
    }

    /**
     * Class constructor. <br>
     * Creates a response APDU instance with specified response status word and empty body.
     *
     * @param sw - response status word
     */
    public ResponseAPDU(int sw) {
        // The cast selects the status-word constructor rather than the one taking sw1 and sw2.
        this(sw, (byte[]) null);
    }

    /**
     * Class constructor. <br>
     * Creates a response APDU instance with specified response status word and payload body.
     *
     * @param sw      - response status word
     * @param payload - response APDU payload body
     */
    public ResponseAPDU(int sw, byte[] payload) {
        setSw(sw);
        setPayload(payload);
    }

    /**
     * Sets SW1 parameter.
     *
     * @param sw1 - response status byte
     */
    public void setSw1(int sw1) {
        this.sw1 = sw1 & 0xFF;
    }

    /**
     * Sets SW2 parameter.
     *
     * @param sw2 - response status byte
     */
    public void setSw2(int sw2) {
        this.sw2 = sw2 & 0xFF;
    }

    /**
     * Sets SW response status word.
     *
     * @param sw - response status word
     */
    public void setSw(int sw) {
        // The word is split into its high byte and then its low byte: 0x1234 gives sw1 0x12 and
        // sw2 0x34. Bits above 16 are discarded by the masks.
        setSw1(sw >>> 8);
        setSw2(sw);
    }

    /**
     * Sets payload for APDU payload body.
     *
     * @param payload - response APDU payload body
     */
    public void setPayload(byte[] payload) {
        // Up to 65536 bytes are allowed, one more than CommandAPDU's payload limit. An empty array
        // throws, so a response without data must pass null.
        if ((payload != null) && ((payload.length < 1) || (payload.length > 65536))) {
            throw new IllegalArgumentException("Illegal input argument, payload length must be between 1 and 65536");
        } else {
            if (payload != null) {
                // Cloned so that the caller's later writes do not alter this response.
                this.payload = payload.clone();
            } else {
                this.payload = null;
            }
        }
    }

    /**
     * Gets current payload data.
     *
     * @return current payload (null if payload body not set)
     */
    public byte[] getPayload() {
        // Returns the stored array, not a copy.
        return payload;
    }

    /**
     * Gets current SW1 response status byte.
     *
     * @return current SW1 response status byte
     */
    public int getSW1() {
        return sw1;
    }

    /**
     * Gets current SW2 response status byte.
     *
     * @return current SW2 response status byte
     */
    public int getSW2() {
        return sw2;
    }

    /**
     * Gets current response status word.
     *
     * @return current response status word
     */
    public int getSW() {
        // Recombines the word, so sw1 0x12 and sw2 0x34 give 0x1234. Calling setSw and then getSW
        // returns the low 16 bits of the input.
        return (sw1 << 8) | sw2;
    }

}
