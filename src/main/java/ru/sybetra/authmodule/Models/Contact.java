/*
 * A provider's contact for one city, read from JSON by Gson and stored as a Room entity. It
 * carries a phone, a mail address, social links, its offices and a flag that marks the default
 * contact.
 */
package ru.sybetra.authmodule.Models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A city contact of the provider with its offices.
 */
@Entity
public class Contact {

    /**
     * A boxed Integer, so a contact may arrive with no id.
     */
    @PrimaryKey
    private Integer id;
    private List<Office> offices;
    private String title;
    private String tel;
    /**
     * The JSON key "email" maps onto this field.
     */
    @SerializedName("email")
    private String eMail;
    private String vk;
    private String facebook;
    private String od;
    private String instagram;
    private String site;
    /**
     * Mapped from the key "default", which is a Java keyword and cannot name a field. The Boolean
     * may be null, and getDefaultContact in ProviderModel treats null as not default.
     */
    @SerializedName("default")
    private Boolean _default;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<Office> getOffices() {
        return offices;
    }

    public void setOffices(List<Office> offices) {
        this.offices = offices;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEMail() {
        return eMail;
    }

    public void setEMail(String eMail) {
        this.eMail = eMail;
    }

    public String getVk() {
        return vk;
    }

    public void setVk(String vk) {
        this.vk = vk;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getOd() {
        return od;
    }

    public void setOd(String od) {
        this.od = od;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    /**
     * Returns the raw Boolean, so a caller that unboxes it must handle null.
     */
    public Boolean getDefault() {
        return _default;
    }

    public void setDefault(Boolean _default) {
        this._default = _default;
    }


}
