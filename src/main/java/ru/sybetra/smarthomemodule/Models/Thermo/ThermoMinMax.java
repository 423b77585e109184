package ru.sybetra.smarthomemodule.Models.Thermo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Lowest and highest temperature of one day of a period; time is the server's "date" text. */
public class ThermoMinMax {
    @SerializedName("min")
    @Expose
    private float min;
    @SerializedName("max")
    @Expose
    private float max;
    private String time;

    public float getMin() {return min;}
    public void setMin(float min) {this.min = min;}

    public float getMax() {return max;}
    public void setMax(float max) {this.max = max;}

    public String getTime() {return time;}
    public void setTime(String time) {this.time = time;}
}
