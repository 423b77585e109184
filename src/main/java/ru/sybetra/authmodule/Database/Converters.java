/*
 * Converts between JSON array text and typed lists of strings, Contact objects and Office objects
 * with Gson. Each reader has a matching writer, so text written by one can be read back by its
 * partner, and every call builds its own Gson.
 */
package ru.sybetra.authmodule.Database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.sybetra.authmodule.Models.Contact;
import ru.sybetra.authmodule.Models.Office;

public class Converters {
    public static List<String> fromString(String value) {
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String fromArrayList(List<String> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    public static List<Contact> contactsFromString(String value) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Contact
        // objects instead of plain maps for each array element.
        Type listType = new TypeToken<ArrayList<Contact>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String contactFromArrayList(List<Contact> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    public static List<Office> officesFromString(String value) {
        Type listType = new TypeToken<ArrayList<Office>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String officesFromArrayList(List<Office> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
