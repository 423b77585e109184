package ru.sybetra.authmodule.Models;

import java.util.Locale;

/**
 * A country the service works in.
 */
public class CountryModel {

    private int id;
    private String name;
    private String name_en;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    /**
     * The local name when the device language is Russian, else the English one.
     */
    public String getNameWithDefaultLocale() {
        if (name != null && "ru".equals(Locale.getDefault().getLanguage())) return name;
        return name_en != null ? name_en : name;
    }

}
