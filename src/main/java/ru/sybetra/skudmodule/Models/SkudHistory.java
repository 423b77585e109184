package ru.sybetra.skudmodule.Models;

import org.joda.time.DateTime;

/**
 * One call of the intercom call history (GET /api/v1/skuds/call-history/), filled by
 * SkudManager.parseSkudHistory; preview and url come from the cctv history request.
 */
public class SkudHistory {

    private String id;
    private String uuid;
    private String address;
    private String timeZone;
    private long time;
    private String preview;
    private String url;
    private String cameraNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Milliseconds since the epoch.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Takes the ISO 8601 time of the server ("called_at").
     */
    public void setTime(String isoTime) {
        this.time = new DateTime(isoTime).getMillis();
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCameraNum() {
        return cameraNum;
    }

    public void setCameraNum(String cameraNum) {
        this.cameraNum = cameraNum;
    }
}
