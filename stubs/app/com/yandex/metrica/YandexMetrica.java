/*
 * Stand-in for AppMetrica (com.yandex.android:mobmetricalib), the analytics SDK, which is not
 * served on Maven Central: events go nowhere (the player reports an intercom rename).
 */
package com.yandex.metrica;

public final class YandexMetrica {

    private YandexMetrica() {
    }

    public static void reportEvent(String eventName) {
    }
}
