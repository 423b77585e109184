package ru.sybetra.smarthomemodule.Models.Thermo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One temperature reading of a day; time is the server's "time" text. */
public class ThermoSingle {
    @SerializedName("temperature")
    @Expose
    private float temperature;
    private String time;

    public float getTemperature() {return temperature;}
    public void setTemperature(float temperature) {this.temperature = temperature;}

    public String getTime() {return time;}
    public void setTime(String time) {this.time = time;}
}
