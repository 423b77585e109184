/*
 * Describes one archive fragment by its start time in milliseconds, its length in seconds and the
 * camera time zone, and keeps a derived end time.
 */
package ru.sybetra.ucamsmodule.Models;

public class ArchivePart {
    /**Время старта*/
    private long timeStartMs;
    /**Длительность фрагмента - в секундах*/
    private long durationSec;
    /**Время окончания фрагмента*/
    private long timeEndMs;
    /**Таймзона камеры (из модели)*/
    private String timezone;

    /**
     * The end time is derived once here: a start of 1000 ms with 60 s gives an end of 61000 ms.
     */
    public ArchivePart(long timeStartMs, long durationSec, String timezone) {
        this.timeStartMs = timeStartMs;
        this.durationSec = durationSec;
        this.timeEndMs = timeStartMs + (durationSec * 1000);
        this.timezone = timezone;
    }

    public long getTimeStartMs() {
        return timeStartMs;
    }

    public void setTimeStartMs(long timeStartMs) {
        this.timeStartMs = timeStartMs;
    }

    public long getTimeEndMs() {
        return timeEndMs;
    }

    public void setTimeEndMs(long timeEndMs) {
        this.timeEndMs = timeEndMs;
        // Duration is recomputed from the new end with integer division, so an end of 61500 ms
        // after a 1000 ms start gives 60 s.
        this.durationSec = (timeEndMs - timeStartMs) / 1000;
    }

    public long getDurationSec() {
        return durationSec;
    }

    /**
     * Only the duration changes here; timeEndMs keeps its old value.
     */
    public void setDurationSec(long durationSec) {
        this.durationSec = durationSec;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
