/*
 * Holds one hub record as Gson maps it from server JSON: contract, address object, guard and
 * online state, signal level, firmware, alarm list and sections. The last-online time is kept as
 * the raw ISO string and converted on demand. getLastOnlineDateTime returns it as a DateTime, and
 * getLastOnlineString formats it for display. Both fall back to the epoch on bad input, but only
 * the display path logs the failure.
 */
package ru.sybetra.smarthomemodule.Models.Teco;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import ru.sybetra.smarthomemodule.Utils;

public class HubTecoModel {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("contract")
    @Expose
    private Contract contract;

    @SerializedName("c_obj")
    @Expose
    private AddressModel addressModel;

    @SerializedName("guard")
    @Expose
    private boolean guard;

    @SerializedName("last_online")
    @Expose
    private String lastOnline;

    @SerializedName("gsm_level")
    @Expose
    private int gsmLevel;

    @SerializedName("firmware")
    @Expose
    private String firmware;

    @SerializedName("is_virtual")
    @Expose
    private boolean isVirtual;

    @SerializedName("is_online")
    @Expose
    private boolean isOnline;

    private int addressId;

    /**
     * Stays null rather than empty when the JSON omits affects, and sections behaves the same way,
     * so callers must check before iterating.
     */
    @SerializedName("affects")
    @Expose
    private List<Affect> affects = null;

    @SerializedName("sections")
    @Expose
    private List<Section> sections = null;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public AddressModel getAddressModel() {
        return addressModel;
    }

    public void setAddressModel(AddressModel addressModel) {
        this.addressModel = addressModel;
    }

    public boolean getGuard() {
        return guard;
    }

    public void setGuard(boolean guard) {
        this.guard = guard;
    }

    public String getLastOnline() {
        return lastOnline;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public DateTime getLastOnlineDateTime() {
        // Starts at the epoch and swallows parse errors without logging, so a missing or malformed
        // lastOnline quietly reads as the epoch.
        DateTime date = new DateTime(0L);

        try {
            date = ISODateTimeFormat.dateTimeParser().parseDateTime(lastOnline);

        } catch (Exception ignored) {
        }

        return date;
    }

    public void setLastOnline(String lastOnline) {
        this.lastOnline = lastOnline;
    }

    public int getGsmLevel() {
        return gsmLevel;
    }

    public void setGsmLevel(int gsmLevel) {
        this.gsmLevel = gsmLevel;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public boolean isVirtual() {
        return isVirtual;
    }

    public void setVirtual(boolean virtual) {
        isVirtual = virtual;
    }

    public List<Section> getSections() {
        return sections;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

    public List<Affect> getAffects() {
        return affects;
    }

    public void setAffects(List<Affect> affects) {
        this.affects = affects;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getLastOnlineString() {
        // Formats as dd.MM.yy HH:mm in the DateTime's own zone; on a parse failure it shows the
        // epoch in that zone.
        return parseISO(lastOnline).toString("dd.MM.yy HH:mm");
    }

    private static DateTime parseISO(String date) {
        // Behaves like Affect.parseISO but logs under HUB; it is private, so only the display
        // formatter here uses it.
        DateTimeFormatter formatter = ISODateTimeFormat.dateTimeParser();
        DateTime outDate = new DateTime(0L);

        try {
            outDate = formatter.parseDateTime(date);

        } catch (Exception e) {
            Utils.printError("::  " + "HUB" + " :: Cant get DATE");
        }

        return outDate;
    }

}
