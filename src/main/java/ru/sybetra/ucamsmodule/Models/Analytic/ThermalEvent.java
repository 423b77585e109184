/*
 * Holds one thermal-camera event read from JSON on top of the common BaseEvent fields: a
 * temperature reading, an alarm flag and a face screenshot link taken from the face_screenshot_url
 * key.
 */
package ru.sybetra.ucamsmodule.Models.Analytic;

import com.google.gson.annotations.SerializedName;

/**Событие тепловизора*/
public class ThermalEvent extends BaseEvent {
    /**Текущая температура*/
    private float temperature;
    /**Сигнализация*/
    private boolean alarm = false;
    /**Лицо*/
    @SerializedName("face_screenshot_url")
    private String faceUrl;

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    /**
     * False unless it is set or present in the data.
     */
    public boolean isAlarm() {
        return alarm;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
