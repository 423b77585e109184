package com.valnovel.app.private_.network.contracts.keys.family;

/** A price of the key service: an amount in a currency. */
public class KeyPrice {
    public double value;
    public String currency;
}
