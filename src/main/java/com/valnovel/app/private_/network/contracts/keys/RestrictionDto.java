package com.valnovel.app.private_.network.contracts.keys;

/** One limit that the key's owner put on a key: its name (a RestrictionModel.Type) and its value as text. */
public class RestrictionDto {
    public String key = "None";
    public String value = "";
}
