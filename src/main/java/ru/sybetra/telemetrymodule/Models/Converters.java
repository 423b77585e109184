/*
 * Turns telemetry fields to and from JSON text with one shared Gson so Room can store them in
 * single columns; null stays null both ways.
 */
package ru.sybetra.telemetrymodule.Models;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Room converters of the telemetry table: loosely typed fields and the readings, as JSON text. */
public class Converters {

    private static final Gson gson = new Gson();

    public static class ObjectConverter {
        @TypeConverter
        public String fromType(Object value) {
            return value == null ? null : gson.toJson(value);
        }

        @TypeConverter
        public Object toType(String value) {
            // Read back as Object, JSON numbers come out as Double and objects as maps, so a
            // stored 5 returns as 5.0.
            return value == null ? null : gson.fromJson(value, Object.class);
        }
    }

    public static class TelemetryReadOutModelConverter {
        @TypeConverter
        public String fromType(List<TelemetryReadOutModel> value) {
            return value == null ? null : gson.toJson(value);
        }

        @TypeConverter
        public List<TelemetryReadOutModel> toType(String value) {
            // The TypeToken keeps the element type, so entries come back as TelemetryReadOutModel
            // objects rather than maps.
            return value == null ? null : gson.fromJson(value, new TypeToken<List<TelemetryReadOutModel>>() {}.getType());
        }
    }
}
