package com.valnovel.app.private_.network.contracts.keys;

/** A car a key lets through: its model and number plate. */
public class CarDto {
    public String model;
    public String number;
}
