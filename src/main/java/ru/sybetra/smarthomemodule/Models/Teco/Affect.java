/*
 * Holds one hub alarm event as Gson maps it from server JSON, plus millisecond copies of its two
 * ISO timestamps. The string setters for the creation and update times parse through parseISO and
 * store the millis. Gson fills fields directly, so the stamps stay zero unless the JSON itself
 * carries them. Priority is a stored flag that is recomputed from the detector code only when
 * setPriorityHigh runs. getDeviceModel resolves the device field through DbManager.
 */
package ru.sybetra.smarthomemodule.Models.Teco;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import ru.sybetra.smarthomemodule.Database.DbManager;
import ru.sybetra.smarthomemodule.Utils;

public class Affect {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("date_created")
    @Expose
    private String dateCreated;
    private long dateCreatedStamp;
    @SerializedName("last_update")
    @Expose
    private String lastUpdate;
    private long lastUpdateStamp;
    @SerializedName("e_class")
    @Expose
    private int eClass;
    @SerializedName("e_reason")
    @Expose
    private int reason;
    @SerializedName("detector")
    @Expose
    private int detector;
    @SerializedName("is_active")
    @Expose
    private boolean isActive;
    @SerializedName("msg")
    @Expose
    private String message;
    @SerializedName("zone")
    @Expose
    private int device;
    @Expose
    private boolean isPriorityHigh = false;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
        // An unparseable string makes parseISO return the epoch, whose millis are 0, so the stamp
        // setter keeps the previous stamp instead of zeroing it.
        setDateCreatedStamp(Affect.parseISO(dateCreated).getMillis());
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public long getDateCreatedStamp() {
        return dateCreatedStamp;
    }

    public void setDateCreatedStamp(long dateCreatedStamp) {
        // Zero means no value here, so a real timestamp at exactly the epoch is never stored.
        if (dateCreatedStamp == 0)
            return;

        this.dateCreatedStamp = dateCreatedStamp;
    }

    public void setLastUpdateStamp(long lastUpdateStamp) {
        if (lastUpdateStamp == 0)
            return;

        this.lastUpdateStamp = lastUpdateStamp;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
        setLastUpdateStamp(Affect.parseISO(lastUpdate).getMillis());
    }

    public long getLastUpdateStamp() {
        return lastUpdateStamp;
    }

    public int getEClass() {
        return eClass;
    }

    public void setEClass(int eClass) {
        this.eClass = eClass;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public int getDetector() {
        return detector;
    }

    public void setDetector(int detector) {
        this.detector = detector;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean active) {
        isActive = active;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    // the argument is ignored; the flag is derived from the detector
    public void setPriorityHigh(boolean priorityHigh) {
        // Call this after detector is set: the stored flag reflects the detector at call time and
        // does not follow later setDetector calls.
        isPriorityHigh = _isPriorityHigh();
    }

    public boolean isPriorityHigh() {
        return isPriorityHigh;
    }

    private boolean _isPriorityHigh() {
        // Eight detector codes count as high priority; every other value, including unknown ones,
        // is normal.
        switch (detector) {
            case 0:
            case 1:
            case 42:
            case 40:
            case 41:
            case 5:
            case 3:
            case 4:
                return true;
            default:
                return false;
        }
    }

    public Device getDeviceModel() {
        // Each call queries DbManager with nothing cached here, so the result is whatever that
        // store holds for this device id at the time.
        return DbManager.get().getDeviceTecoById(device);
    }

    public DateTime getTime(boolean isCreated) {
        // Parses the stored string on every call rather than using the stamp; true selects the
        // creation time and false the last update.
        return parseISO((isCreated? dateCreated:lastUpdate));
    }

    public static DateTime parseISO(String date) {
        DateTimeFormatter formatter = ISODateTimeFormat.dateTimeParser();
        // Starting at the epoch means a parse exception, logged below, still returns a non-null
        // DateTime that callers cannot tell from a real epoch value.
        DateTime outDate = new DateTime(0L);

        try {
            outDate = formatter.parseDateTime(date);

        } catch (Exception e) {
            Utils.printError("::  " + "Affect" + " :: Cant get DATE");
        }

        return outDate;
    }
}
