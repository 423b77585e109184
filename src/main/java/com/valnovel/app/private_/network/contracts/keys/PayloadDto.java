package com.valnovel.app.private_.network.contracts.keys;

/** An extra of a key: its type ("cars", "administrator", "url") and its value (JSON or text). */
public class PayloadDto {
    public String type;
    public String value;
}
