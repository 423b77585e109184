/*
 * Everything the app knows about an account's provider, stored as a Room entity and filled from
 * the server: support channels, social links, feature switches, theme and branding URLs, the
 * service list and the city contacts. ProviderClass writes the model together with its contacts,
 * and getDefaultContact picks the contact shown by default.
 */
package ru.sybetra.authmodule.Models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.util.ArrayList;
import java.util.List;

/**
 * The provider (operator organisation) of an account: contacts, links, services and app theme.
 */
@Entity
public class ProviderModel {

    @PrimaryKey
    private int id;
    private String title;
    private String phone;
    private String phoneSupport;
    private String emailSupport;
    private String vkSupport;
    private String address;
    private String email;
    private String site;
    /**
     * A feature switch kept as a plain boolean, false when never set.
     */
    private boolean hasDozor;
    private boolean isUserCanChangePassword;
    private int contractId;
    /**
     * Kept as the raw string; this class does not map it to any enum.
     */
    private String mobileContent;
    private boolean hasAdds;
    /**
     * The theme is kept as an int, and this class attaches no meaning to its value.
     */
    private int colorTheme;
    private boolean hasSharing;
    private String splashUrl;
    private String logoUrl;
    private String logoWhiteUrl;
    private String soc_vk;
    private String soc_fb;
    private String soc_inst;
    private String soc_ok;
    private String soc_ldin;
    private String cams_server;
    /**
     * Both lists start empty, so a fresh model returns empty lists rather than null until a setter
     * or the deserializer replaces them.
     */
    private List<String> services = new ArrayList<>();
    /**
     * ProviderClass.insertProvider also writes this list to the contact table. A null list there
     * leaves the stored contacts unchanged.
     */
    private List<Contact> contacts = new ArrayList<>();
    private String soc_telegram;
    private String chatBotUrl;
    private String blockingType;
    private boolean isPaymentEnabled;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneSupport() {
        return phoneSupport;
    }

    public void setPhoneSupport(String phoneSupport) {
        this.phoneSupport = phoneSupport;
    }

    public String getEmailSupport() {
        return emailSupport;
    }

    public void setEmailSupport(String emailSupport) {
        this.emailSupport = emailSupport;
    }

    public String getVkSupport() {
        return vkSupport;
    }

    public void setVkSupport(String vkSupport) {
        this.vkSupport = vkSupport;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public boolean isHasDozor() {
        return hasDozor;
    }

    public void setHasDozor(boolean hasDozor) {
        this.hasDozor = hasDozor;
    }

    public boolean isUserCanChangePassword() {
        return isUserCanChangePassword;
    }

    /**
     * The setter drops the "is" prefix: setUserCanChangePassword pairs with
     * isUserCanChangePassword.
     */
    public void setUserCanChangePassword(boolean isUserCanChangePassword) {
        this.isUserCanChangePassword = isUserCanChangePassword;
    }

    public int getContractId() {
        return contractId;
    }

    /**
     * Takes a boxed Integer, so a missing contract id can arrive as null; it is stored as 0. For
     * example, after setContractId(null), getContractId() returns 0.
     */
    public void setContractId(Integer contractId) {
        this.contractId = contractId == null ? 0 : contractId;
    }

    public String getMobileContent() {
        return mobileContent;
    }

    public void setMobileContent(String mobileContent) {
        this.mobileContent = mobileContent;
    }

    public boolean isHasAdds() {
        return hasAdds;
    }

    public void setHasAdds(boolean hasAdds) {
        this.hasAdds = hasAdds;
    }

    public int getColorTheme() {
        return colorTheme;
    }

    public void setColorTheme(int colorTheme) {
        this.colorTheme = colorTheme;
    }

    public boolean isHasSharing() {
        return hasSharing;
    }

    /**
     * The setter drops the "Has": setSharing pairs with isHasSharing.
     */
    public void setSharing(boolean hasSharing) {
        this.hasSharing = hasSharing;
    }

    public String getSplashUrl() {
        return splashUrl;
    }

    public void setSplashUrl(String splashUrl) {
        this.splashUrl = splashUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoWhiteUrl() {
        return logoWhiteUrl;
    }

    public void setLogoWhiteUrl(String logoWhiteUrl) {
        this.logoWhiteUrl = logoWhiteUrl;
    }

    public String getSoc_vk() {
        return soc_vk;
    }

    public void setSoc_vk(String soc_vk) {
        this.soc_vk = soc_vk;
    }

    public String getSoc_fb() {
        return soc_fb;
    }

    public void setSoc_fb(String soc_fb) {
        this.soc_fb = soc_fb;
    }

    public String getSoc_inst() {
        return soc_inst;
    }

    public void setSoc_inst(String soc_inst) {
        this.soc_inst = soc_inst;
    }

    public String getSoc_ok() {
        return soc_ok;
    }

    public void setSoc_ok(String soc_ok) {
        this.soc_ok = soc_ok;
    }

    public String getSoc_ldin() {
        return soc_ldin;
    }

    public void setSoc_ldin(String soc_ldin) {
        this.soc_ldin = soc_ldin;
    }

    public String getCams_server() {
        return cams_server;
    }

    public void setCams_server(String cams_server) {
        this.cams_server = cams_server;
    }

    public List<String> getServices() {
        return services;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    public String getSoc_telegram() {
        return soc_telegram;
    }

    public void setSoc_telegram(String soc_telegram) {
        this.soc_telegram = soc_telegram;
    }

    public String getChatBotUrl() {
        return chatBotUrl;
    }

    public void setChatBotUrl(String chatBotUrl) {
        this.chatBotUrl = chatBotUrl;
    }

    public String getBlockingType() {
        return blockingType;
    }

    public void setBlockingType(String blockingType) {
        this.blockingType = blockingType;
    }

    public boolean isPaymentEnabled() {
        return isPaymentEnabled;
    }

    public void setPaymentEnabled(boolean isPaymentEnabled) {
        this.isPaymentEnabled = isPaymentEnabled;
    }

    /**
     * The contact marked as default, or null when there is none.
     */
    public Contact getDefaultContact() {
        // A null list gives null instead of an exception.
        if (contacts == null) return null;
        for (Contact contact : contacts) {
            // The first match in list order wins, and Boolean.TRUE.equals treats a null flag as
            // false. For contacts flagged null, false, true and true, the third one is returned.
            if (Boolean.TRUE.equals(contact.getDefault())) return contact;
        }
        // Also reached for an empty list, or when no contact is flagged true.
        return null;
    }

}
