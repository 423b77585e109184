/*
 * Carries the state of one camera as read from the API through Gson, mapping snake_case JSON keys
 * onto fields and adding a few derived checks. Access rights are one integer compared with three
 * level constants, where a lower value allows more; canArchive, canPlay and isOwner read only that
 * number. Token validity is delegated to Utils.checkJWT on the live token, and
 * getTimeZoneDifference compares the camera zone ID with the device default zone.
 */
package ru.sybetra.ucamsmodule.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import ru.sybetra.ucamsmodule.Helpers.Utils;

public class CameraModel {
    /**
     * A lower number grants more rights. canArchive accepts values up to 20, and canPlay values up
     * to 30.
     */
    public static final int CAMERA_PERMISSION_OWNER = 10;
    /**
     * Archive level: passes canArchive and canPlay but not isOwner.
     */
    public static final int CAMERA_PERMISSION_ARCH = 20;
    /**
     * Play level and the default for permission: passes only canPlay.
     */
    public static final int CAMERA_PERMISSION_PLAY = 30;

    private String number;
    private String owner;
    private String address;
    private String title;
    private String tariffName;
    /**
     * Both tariff numbers start at -1 and keep that value when the data leaves them out.
     */
    private int tariffDvrSize = -1;
    private int tariffDvrHours = -1;
    private String timezone;
    private float longitude;
    private float latitude;
    /**
     * Gson reads the is_fav and is_public keys into these flags; missing keys leave them false.
     */
    @SerializedName("is_fav")
    private boolean isFav;
    @SerializedName("is_public")
    private boolean isPublic;
    /**Уровень разрешений для этой камеры, по умолчанию все разрешено*/
    private int permission = CAMERA_PERMISSION_PLAY;
    /**Это на бою в теории список*/
    private List<String> analytics = new ArrayList<>();
    /**Уровень блокировки*/
    private String blocking_lvl;
    /**
     * Read from marker_id; stays -1 when the key is absent.
     */
    @SerializedName("marker_id")
    /**ID привязанного маркера на карте*/
    private int markerId = -1;

    /**Токен для получения потока прямой*/
    @SerializedName("token_l")
    private String tokenLive;
    /**Токен для получения архива*/
    @SerializedName("token_r")
    private String tokenArch;
    /**Токен для скачивания*/
    @SerializedName("token_d")
    private String tokenDownload;
    /**
     * The JSON key is_sounding fills hasSound, and streams_count fills streamsCount below.
     */
    @SerializedName("is_sounding")
    private boolean hasSound;
    @SerializedName("streams_count")
    private int streamsCount;
    /**Время отключения камеры*/
    private long inactivityStart = -1;
    /**Причина отключения*/
    private String inactivityReason;
    /**Что нужно делать*/
    private String inactivityToDo;
    /**Домен камеры*/
    private String domain;
    /**Домен для скриншота*/
    private String domain_screenshot;

    /**Вендор камеры */
    private CameraVendor vendor = CameraVendor.OTHER;
    /**
     * Read from is_llhls_enabled; false when the key is absent.
     */
    @SerializedName("is_llhls_enabled")
    private boolean isLlhlsEnabled = false;

    public String getNumber() {
        return number;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        // A null owner is ignored, so an earlier value survives a later null.
        if (owner == null) return;
        this.owner = owner;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTariffName() {
        return tariffName;
    }

    public void setTariffName(String tariffName) {
        this.tariffName = tariffName;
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

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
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

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    /**
     * Returns the list held by the model, so changes made by the caller show up here; it starts
     * empty, but the setter may replace it with null.
     */
    public List<String> getAnalytics() {
        return analytics;
    }

    public void setAnalytics(List<String> analytics) {
        this.analytics = analytics;
    }

    public String getBlocking_lvl() {
        return blocking_lvl;
    }

    public void setBlocking_lvl(String blocking_lvl) {
        this.blocking_lvl = blocking_lvl;
    }

    public int getMarkerId() {
        return markerId;
    }

    public void setMarkerId(int markerId) {
        this.markerId = markerId;
    }

    public String getTokenLive() {
        return tokenLive;
    }

    public void setTokenLive(String tokenLive) {
        this.tokenLive = tokenLive;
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

    public boolean isHasSound() {
        return hasSound;
    }

    public void setHasSound(boolean hasSound) {
        this.hasSound = hasSound;
    }

    public int getStreamsCount() {
        return streamsCount;
    }

    public void setStreamsCount(int streamsCount) {
        this.streamsCount = streamsCount;
    }

    public long getInactivityStart() {
        return inactivityStart;
    }

    public void setInactivityStart(long inactivityStart) {
        this.inactivityStart = inactivityStart;
    }

    public String getInactivityReason() {
        return inactivityReason;
    }

    public void setInactivityReason(String inactivityReason) {
        this.inactivityReason = inactivityReason;
    }

    public String getInactivityToDo() {
        return inactivityToDo;
    }

    public void setInactivityToDo(String inactivityToDo) {
        this.inactivityToDo = inactivityToDo;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain_screenshot() {
        return domain_screenshot;
    }

    public void setDomain_screenshot(String domain_screenshot) {
        this.domain_screenshot = domain_screenshot;
    }

    /**Валидный ли токен к этой камере, срок не истек*/
    public boolean isTokenValid() {
        // True only when Utils.checkJWT returns a positive value for the live token; the archive
        // and download tokens are not checked.
        return Utils.checkJWT(tokenLive) > 0;
    }

    /**Есть ли доступ к архиву этой камеры*/
    public boolean canArchive() {
        // Permission 10 or 20 passes; the default 30 does not.
        return permission <= CAMERA_PERMISSION_ARCH;
    }

    /**Есть ли доступ к прямой этой камере*/
    public boolean canPlay() {
        // Any value up to 30 passes, including the default; a value above 30 fails.
        return permission <= CAMERA_PERMISSION_PLAY;
    }

    /**Это владелец камеры*/
    public boolean isOwner() {
        // Only an exact 10 counts; any smaller value passes canArchive and canPlay but not this
        // check.
        return permission == CAMERA_PERMISSION_OWNER;
    }

    /**Разница времени между текущей тайм зоной пользователя и зоной камеры*/
    public int getTimeZoneDifference() {
        // Starts at zero so that a failure below falls back to no difference.
        int diff = 0;
        try {
            // TimeZone.getTimeZone falls back to GMT for an ID it does not know, so a wrong ID
            // yields the user's offset negated rather than an error.
            TimeZone timeZoneCam = SimpleTimeZone.getTimeZone(timezone);
            TimeZone timeZoneUser = SimpleTimeZone.getDefault();
            // Raw offsets leave out daylight saving, so the result can differ by an hour from the
            // wall-clock gap during summer time.
            diff = timeZoneCam.getRawOffset() - timeZoneUser.getRawOffset();
            // Integer division truncates toward zero: a camera at +3 h and a user at +5:30 give
            // -9000000 ms, which becomes -2 rather than -2.5.
            diff = diff / 3600000;
        } catch (Exception e) {
            // Any exception is logged and the difference is reported as zero.
            Utils.printError("Cant calc timezones", e);
            diff = 0;
        }
        return diff;
    }

    public boolean isLlhlsEnabled() {
        return isLlhlsEnabled;
    }

    public void setLlhlsEnabled(boolean llhlsEnabled) {
        isLlhlsEnabled = llhlsEnabled;
    }

    public CameraVendor getVendor() {
        return vendor;
    }

    public void setVendor(CameraVendor vendor) {
        this.vendor = vendor;
    }

    /**Конечный список производителей камер*/
    public enum CameraVendor {
        /**
         * Each constant is given a display string, but the constructor discards it, so the enum
         * keeps no name beyond its constant name.
         */
        MANUL("UMS"), FLUSSONIC("Flussonic"), OTHER(null);

        CameraVendor(String name) {
        }
    }
}
