package com.valnovel.app.private_.network.contracts.keys.family;

/** A subscription of the key service: its price, the price of each key beyond the included ones, and how many periods can be paid at once. */
public class SubscriptionDto {
    public String type;
    public KeyPrice price;
    public KeyPrice additionalKeyPrice;
    public int maxPaymentPeriodCount;
}
