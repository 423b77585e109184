/*
 * Room entity for the "cameras" table, holding one camera's identity, location, tariff, access
 * tokens and inactivity details, plus a DiffUtil callback for list adapters. Text setters pass
 * their input through clearLeadingSpace, so after being set, address, title and the inactivity
 * strings have no leading whitespace and are never null. setTitle keeps title_lowcase in step, and
 * setTokenLive derives tokenExpires from the token, so a setTokenExpires call after setTokenLive
 * overrides the derived value. Tariff sizes and inactivityStart start at -1, and permission starts
 * at CAMERA_PERMISSION_PLAY, until they are set.
 */
package ru.sybetra.ucams_module.Models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

import ru.sybetra.ucams_module.Helpers.Utils;

@Entity(tableName = "cameras")
public class CameraModel {
    /**
     * Matches list items by camera number, so getNumber must not return null for the old item or
     * equals throws NullPointerException.
     */
    public static DiffUtil.ItemCallback<CameraModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<CameraModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull CameraModel oldItem, @NonNull CameraModel newItem) {
            return oldItem.getNumber().equals(newItem.getNumber());
        }

        @Override
        public boolean areContentsTheSame(@NonNull CameraModel oldItem, @NonNull CameraModel newItem) {
            // CameraModel declares no equals, so this holds only when both arguments are the same
            // instance, and a fresh copy with identical fields counts as changed.
            return oldItem.equals(newItem);
        }
    };

    /**
     * Values for the permission column, which defaults to CAMERA_PERMISSION_PLAY.
     */
    public static final int CAMERA_PERMISSION_OWNER = 10;
    public static final int CAMERA_PERMISSION_ARCH = 20;
    public static final int CAMERA_PERMISSION_PLAY = 30;

    /**
     * Starts at 0 so Room assigns a key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    @ColumnInfo(name = "sort")
    private int sort = 0;

    /**
     * Item identity for DIFF_CALLBACK. It is null until setNumber runs, so set it before the model
     * reaches a list diff.
     */
    @NonNull
    @ColumnInfo(name = "number")
    private String number;

    @ColumnInfo(name = "last_updated")
    private long lastUpdated;

    @ColumnInfo(name = "address")
    private String address;

    @ColumnInfo(name = "title")
    private String title;

    /**
     * Lowercase copy of the title, filled by setTitle and stored as its own column.
     */
    @ColumnInfo(name = "title_lowcase")
    private String title_lowcase;

    @ColumnInfo(name = "longitude")
    private float longitude;

    @ColumnInfo(name = "latitude")
    private float latitude;

    @Ignore
    @ColumnInfo(name = "markerId")
    private String markerId;

    @ColumnInfo(name = "isFav")
    private boolean isFav;

    /**
     * Stays -1 until setInactivityStart or setInactivityStartStr replaces it. When parsed from
     * text, it holds epoch milliseconds.
     */
    @ColumnInfo(name = "inactivity_start")
    private long inactivityStart = -1;

    @ColumnInfo(name = "inactivity_reason")
    private String inactivityReason;

    @ColumnInfo(name = "inactivity_todo")
    private String inactivityToDo;

    @ColumnInfo(name = "access_token_lv")
    private String tokenLive;

    @ColumnInfo(name = "access_token_download")
    private String tokenDownload;

    @ColumnInfo(name = "access_token_arch")
    private String tokenArch;

    /**
     * Filled from the token by setTokenLive or set directly, and the last of these calls wins.
     */
    @ColumnInfo(name = "access_token_expires")
    private long tokenExpires;

    @ColumnInfo(name = "server")
    private String server;

    @ColumnInfo(name = "domain_screenshot")
    private String domain_screenshot;

    @ColumnInfo(name = "timezone")
    private String timezone;

    @ColumnInfo(name = "isPublic")
    private boolean isPublic;

    @ColumnInfo(name = "tariff")
    private String tariff;
    /**
     * Both tariff values stay -1 until a setter runs.
     */
    @ColumnInfo(name = "tariff_dvr_size")
    private int tariffDvrSize = -1;
    @ColumnInfo(name = "tariff_dvr_hours")
    private int tariffDvrHours = -1;

    @ColumnInfo(name = "permission")
    private int permission = CAMERA_PERMISSION_PLAY;

    public String getMarkerId() {
        return markerId;
    }

    public void setMarkerId(String markerId) {
        this.markerId = markerId;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public String getTariff() {
        return tariff;
    }

    public void setTariff(String tariff) {
        this.tariff = tariff;
    }

    public int getTariffDvrSize() {
        return tariffDvrSize;
    }

    public void setTariffDvrSize(int tariffDvrSize) {
        this.tariffDvrSize = tariffDvrSize;
    }

    public int getTariffDvrHours() {
        return tariffDvrHours;
    }

    public void setTariffDvrHours(int tariffDvrHours) {
        this.tariffDvrHours = tariffDvrHours;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        // A null address is stored as an empty string.
        this.address = clearLeadingSpace(address);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = clearLeadingSpace(title);
        // Lowercases the raw argument, not the stripped one: " Gate" gives title "Gate" but
        // title_lowcase " gate". A null title sets title to "" and leaves title_lowcase unchanged.
        if (title != null) this.title_lowcase = title.toLowerCase();
    }

    public String getTitle_lowcase() {
        return title_lowcase;
    }

    public void setTitle_lowcase(String title_lowcase) {
        // Strips leading whitespace but does not change case.
        this.title_lowcase = clearLeadingSpace(title_lowcase);
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public boolean isFav() {
        return isFav;
    }

    public void setFav(boolean fav) {
        isFav = fav;
    }

    public long getInactivityStart() {
        return inactivityStart;
    }

    public void setInactivityStartStr(String inactivityStr) {
        // Parses the full ISO-8601 form that ISODateTimeFormat.dateTime() expects, moves it to UTC
        // and stores epoch milliseconds. Text that does not fit makes parseDateTime throw
        // IllegalArgumentException, which leaves the field unchanged.
        this.inactivityStart = ISODateTimeFormat.dateTime().withZone(DateTimeZone.UTC).parseDateTime(inactivityStr).getMillis();
    }

    public void setInactivityStart(long inactivityStart) {
        this.inactivityStart = inactivityStart;
    }

    public String getInactivityReason() {
        return inactivityReason;
    }

    public void setInactivityReason(String inactivityReason) {
        this.inactivityReason = clearLeadingSpace(inactivityReason);
    }

    public String getInactivityToDo() {
        return inactivityToDo;
    }

    public void setInactivityToDo(String inactivityToDo) {
        this.inactivityToDo = clearLeadingSpace(inactivityToDo);
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getDomain_screenshot() {
        return domain_screenshot;
    }

    public void setDomain_screenshot(String domain_screenshot) {
        this.domain_screenshot = domain_screenshot;
    }

    public String getTokenLive() {
        return tokenLive;
    }

    public void setTokenLive(String tokenLive) {
        this.tokenLive = tokenLive;
        // Replaces tokenExpires with whatever Utils.checkJWT returns for this token, so keeping an
        // expiry from elsewhere needs a setTokenExpires call afterwards.
        this.setTokenExpires(Utils.checkJWT(tokenLive));
    }

    public String getTokenArch() {
        return tokenArch;
    }

    public void setTokenArch(String tokenArch) {
        this.tokenArch = tokenArch;
    }

    public String getTokenDownload() {
        return tokenDownload;
    }

    public void setTokenDownload(String tokenDownload) {
        this.tokenDownload = tokenDownload;
    }

    public long getTokenExpires() {
        return tokenExpires;
    }

    public void setTokenExpires(long tokenExpires) {
        this.tokenExpires = tokenExpires;
    }

    private String clearLeadingSpace(String src) {
        // Removes only the leading run of whitespace, so "  Main st " becomes "Main st ". A null
        // input returns an empty string rather than null.
        return (src != null) ? src.replaceFirst("^\\s+", "") : "";
    }
}
