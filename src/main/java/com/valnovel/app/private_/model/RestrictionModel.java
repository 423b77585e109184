/*
 * Parses one key/value restriction from a RestrictionDto into a Type enum plus a boolean, an
 * integer or a time span, chosen by that Type.
 */
package com.valnovel.app.private_.model;

import com.valnovel.app.private_.network.contracts.keys.RestrictionDto;

public class RestrictionModel {

    private final RestrictionDto dto;
    private Type type;

    private int intValue;
    private int timeSpan;

    private boolean boolValue;

    public RestrictionModel() {
        dto = new RestrictionDto();
    }

    public RestrictionModel(RestrictionDto dto) {
        this.dto = dto;

        // Any failure here is swallowed, such as a key that matches no Type name, a null key or a
        // non-numeric value. If the key fails, type stays null; otherwise the parsed field keeps
        // its default of 0 or false.
        try {
            this.type = Type.valueOf(dto.key);

            switch (this.type) {

                case None:
                    break;

                case AutoOpenEnabled:
                case KeepOpenedEnabled:

                    this.boolValue = Boolean.parseBoolean(dto.value);
                    break;

                case MaxOpenedTime:
                case MinOpenedTime:

                    this.timeSpan = Integer.parseInt(dto.value);
                    break;

                case MaxActiveDistance:
                case MinActiveDistance:
                case MinGroundFloor:
                case MaxGroundFloor:

                    this.intValue = Integer.parseInt(dto.value);
                    break;
            }

        } catch (Exception e) {

        }
    }

    public int getIntValue() {
        return intValue;
    }

    public int getTimeSpan() {
        return timeSpan;
    }

    /**
     * Integer division truncates, so a time span of 5500 gives 5.
     */
    public int getTimeSpanInSeconds() {
        return timeSpan / 1000;
    }

    public boolean getBoolValue() {
        return boolValue;
    }

    public Type getType() {
        return type;
    }

    public enum Type {

        None, AutoOpenEnabled, KeepOpenedEnabled, MaxOpenedTime, MinOpenedTime,
        MaxActiveDistance, MinActiveDistance, MinGroundFloor, MaxGroundFloor
    }
}
