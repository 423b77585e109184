/*
 * Gson model for an account balance, where each field maps to the JSON key named in
 * @SerializedName. @Expose marks a field for serialization when Gson is configured to honor that
 * annotation. id has no @SerializedName, so it uses the key "id". Values are boxed, so keys
 * missing from the JSON leave fields null, except payment and current, which start at 0.0f.
 */
package ru.sybetra.authmodule.Models.balance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Balance {

    @SerializedName("expiry_date")
    @Expose
    private Long expires;
    @SerializedName("input_saldo")
    @Expose
    private Float saldoInput;
    @SerializedName("output_saldo")
    @Expose
    private Float saldoOutput;
    @SerializedName("charge")
    @Expose
    private Float charge;
    /**
     * Defaults to 0.0f rather than null, so a payment key missing from the JSON reads as zero.
     */
    @SerializedName("payment")
    @Expose
    private Float payment = 0.0f;
    /**
     * Field initializers run in textual order, so payment already holds 0.0f here. The two fields
     * are independent afterwards, and setPayment does not change current.
     */
    @SerializedName("current")
    @Expose
    private Float current = payment;
    @SerializedName("recommended")
    @Expose
    private Float recommended;
    @SerializedName("limit")
    @Expose
    private Float limit;

    @Expose
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Float getSaldoInput() {
        return saldoInput;
    }

    public void setSaldoInput(Float saldoInput) {
        this.saldoInput = saldoInput;
    }

    public Float getSaldoOutput() {
        return saldoOutput;
    }

    public void setSaldoOutput(Float saldoOutput) {
        this.saldoOutput = saldoOutput;
    }

    public Float getCharge() {
        return charge;
    }

    public void setCharge(Float charge) {
        this.charge = charge;
    }

    public Float getPayment() {
        return payment;
    }

    public void setPayment(Float payment) {
        this.payment = payment;
    }

    public Float getCurrent() {
        return current;
    }

    public void setCurrent(Float current) {
        this.current = current;
    }

    public Float getRecommended() {
        return recommended;
    }

    public void setRecommended(Float recommended) {
        this.recommended = recommended;
    }

    public Float getLimit() {
        return limit;
    }

    public void setLimit(Float limit) {
        this.limit = limit;
    }

    public Long getExpires() {
        return expires;
    }

    public void setExpires(Long expires) {
        this.expires = expires;
    }
}
