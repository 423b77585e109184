package com.valnovel.app.private_.network.contracts.keys.original;

/** A person or company to call, as the key server sends it. */
public class ContactDto {
    private String displayName;
    private String phoneNumber;

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public String getPhoneNumber() { return phoneNumber; }

    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
}
