package com.valnovel.app.private_.network.contracts.keys.payload;

import com.valnovel.app.private_.network.contracts.keys.CarDto;

import java.util.ArrayList;

/** The value of a "cars" payload entry. */
public class CarsPayloadDto {
    public ArrayList<CarDto> cars = new ArrayList<>();
}
