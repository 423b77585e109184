package com.valnovel.app.private_.network.contracts.keys.family;

/** The tariff a key is served on: its subscription and the keys it includes. */
public class TariffDto {
    public SubscriptionDto subscription;
    public int includedKeys;
}
