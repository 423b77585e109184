/*
 * Holds the header bytes, optional data body and expected response length of an ISO 7816-4
 * command, which Helper7816x4 turns into bytes and back. Every constructor funnels into the
 * six-argument one, which runs each setter. The same masking and range checks therefore apply
 * whether values come from callers or from decoded bytes. A null payload and a zero ne mean those
 * body parts are absent, and the encoder picks its case from exactly these two values.
 */
package com.valnovel.app.private_.nfc.helper7816x4;

/**
 * A simple ISO 7816-4 command APDU class.<br>
 * <br>
 * This class represents an ISO 7816-4 command APDU according to:<br>
 * <br>
 * header - CLA, INS, P1, P2<br>
 * body - Nc bytes of data (payload) and Ne bytes of expected response data<br>
 * <br>
 * Supports short ("up to 256") and extended ("up to 65536") length APDUs.
 */
public class CommandAPDU {

    /**
     * The header fields always hold 0 to 255 because their setters mask them.
     */
    private int cla;
    private int ins;
    private int p1;
    private int p2;
    /**
     * Null when there is no data, and never an empty array, because setPayload rejects length 0.
     */
    private byte[] payload;
    /**
     * 0 means no Le field. 256 and 65536 are the largest short and extended values, and they
     * encode as all-zero Le bytes.
     */
    private int ne;

    /**
     * Class constructor. <br>
     * Creates a command APDU instance with empty body and specified APDU header.
     *
     * @param cla - CLA APDU header parameter
     * @param ins - INS APDU header parameter
     * @param p1  - P1 APDU header parameter
     * @param p2  - P2 APDU header parameter
     */
    public CommandAPDU(int cla, int ins, int p1, int p2) {
        this(cla, ins, p1, p2, null, 0);
    }

    /**
     * Class constructor. <br>
     * Creates a command APDU instance with ne field and specified APDU header.
     *
     * @param cla - CLA APDU header parameter
     * @param ins - INS APDU header parameter
     * @param p1  - P1 APDU header parameter
     * @param p2  - P2 APDU header parameter
     * @param ne  - ne
     */
    public CommandAPDU(int cla, int ins, int p1, int p2, int ne) {
        this(cla, ins, p1, p2, null, ne);
    }

    /**
     * Class constructor. <br>
     * Creates a command APDU instance with payload body and specified APDU header.
     *
     * @param cla     - CLA APDU header parameter
     * @param ins     - INS APDU header parameter
     * @param p1      - P1 APDU header parameter
     * @param p2      - P2 APDU header parameter
     * @param payload - command APDU payload body
     */
    public CommandAPDU(int cla, int ins, int p1, int p2, byte[] payload) {
        this(cla, ins, p1, p2, payload, 0);
    }

    /**
     * Class constructor. <br>
     * Creates a command APDU instance with payload body and specified APDU header.
     *
     * @param cla     - CLA APDU header parameter
     * @param ins     - INS APDU header parameter
     * @param p1      - P1 APDU header parameter
     * @param p2      - P2 APDU header parameter
     * @param payload - command APDU payload body
     * @param ne      - ne
     */
    public CommandAPDU(int cla, int ins, int p1, int p2, byte[] payload, int ne) {
        // A payload or ne that is out of range throws here, and no object is returned.
        setCla(cla);
        setIns(ins);
        setP1(p1);
        setP2(p2);
        setPayload(payload);
        setNe(ne);
    }

    /**
     * Sets CLA parameter.
     *
     * @param cla - CLA APDU header parameter
     */
    public void setCla(int cla) {
        // Masking accepts signed bytes from decoding: the data byte -92 becomes 164, and 0x1A4
        // also becomes 164.
        this.cla = cla & 0xFF;
    }

    /**
     * Sets INS parameter.
     *
     * @param ins - INS APDU header parameter
     */
    public void setIns(int ins) {
        this.ins = ins & 0xFF;
    }

    /**
     * Sets P1 parameter.
     *
     * @param p1 - P1 APDU header parameter
     */
    public void setP1(int p1) {
        this.p1 = p1 & 0xFF;
    }

    /**
     * Sets P2 parameter.
     *
     * @param p2 - P2 APDU header parameter
     */
    public void setP2(int p2) {
        this.p2 = p2 & 0xFF;
    }

    /**
     * Sets payload for APDU payload body.
     *
     * @param payload - command APDU payload body
     */
    public void setPayload(byte[] payload) {
        // The 65535 ceiling is the largest length that two extended Lc bytes can state. An empty
        // array is refused, so a missing body can only be expressed by null.
        if ((payload != null) && ((payload.length < 1) || (payload.length > 65535))) {
            throw new IllegalArgumentException("Illegal input argument, payload length must be between 1 and 65535");
        } else {
            if (payload != null) {
                // Cloning means later writes to the caller's array do not change this APDU.
                this.payload = payload.clone();
            } else {
                this.payload = null;
            }
        }
    }

    /**
     * Sets desired (expected) response data length.
     *
     * @param ne - response data length field
     */
    public void setNe(int ne) {
        // 65536 is allowed because the encoder writes it as an extended Le of 00 00 and the
        // decoder reads that back as 65536.
        if ((ne < 0) || (ne > 65536)) {
            throw new IllegalArgumentException("Illegal input argument, ne must be between 0 and 65536");
        } else {
            this.ne = ne;
        }
    }

    /**
     * Gets current CLA APDU header parameter.
     *
     * @return current CLA APDU header parameter
     */
    public int getCla() {
        return cla;
    }

    /**
     * Gets current INS APDU header parameter.
     *
     * @return current INS APDU header parameter
     */
    public int getIns() {
        return ins;
    }

    /**
     * Gets current P1 APDU header parameter.
     *
     * @return current P1 APDU header parameter
     */
    public int getP1() {
        return p1;
    }

    /**
     * Gets current P2 APDU header parameter.
     *
     * @return current P2 APDU header parameter
     */
    public int getP2() {
        return p2;
    }

    /**
     * Gets current payload.
     *
     * @return current payload (null if payload body not set)
     */
    public byte[] getPayload() {
        // Returns the stored array itself, so writes to the result change this APDU and what gets
        // encoded.
        return payload;
    }

    /**
     * Gets current desired (expected) response data length.
     *
     * @return current desired (expected) response data length.
     */
    public int getNe() {
        return ne;
    }

}
