/*
 * Lets Room store SkudModel's relay list in its relays TEXT column as a Gson JSON string.
 */
package ru.sybetra.skudmodule.Database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import ru.sybetra.skudmodule.Models.SkudRelayDto;

/**
 * Room type converters of the module: the relay list of SkudModel is stored as JSON text.
 */
public class Converters {

    /**
     * Built once; the TypeToken keeps the element type, so Gson returns SkudRelayDto objects
     * rather than generic maps.
     */
    private static final Type RELAYS_TYPE = new TypeToken<List<SkudRelayDto>>() {
    }.getType();

    @TypeConverter
    public static String relaysToString(List<SkudRelayDto> relays) {
        if (relays == null)
            return null;
        return new Gson().toJson(relays, RELAYS_TYPE);
    }

    @TypeConverter
    public static List<SkudRelayDto> relaysFromString(String value) {
        // A null column reads back as an empty list, so a list stored as null comes back empty,
        // not null.
        if (value == null)
            return Collections.emptyList();
        return new Gson().fromJson(value, RELAYS_TYPE);
    }
}
