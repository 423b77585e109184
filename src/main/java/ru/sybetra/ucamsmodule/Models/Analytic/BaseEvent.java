package ru.sybetra.ucamsmodule.Models.Analytic;

import com.google.gson.annotations.SerializedName;

/** Событие видеоаналитики камеры */
public class BaseEvent {
    /** Тип события, например "motion_alarm", "car_number" */
    private String type;
    @SerializedName("camera_number")
    private String cameraNumber;
    /** Время события, epoch ms */
    private long time;
    /** Длительность, с */
    private int duration;
    private String text;
    /** Протокол ссылки на скриншот ("http" / "https") */
    private String protocol;
    @SerializedName("full_screenshot")
    private String fullScreenshot;

    public String getType() {
        return type;
    }

    public String getCameraNumber() {
        return cameraNumber;
    }

    public long getTime() {
        return time;
    }

    public int getDuration() {
        return duration;
    }

    public String getText() {
        return text;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getFullScreenshot() {
        return fullScreenshot;
    }
}
