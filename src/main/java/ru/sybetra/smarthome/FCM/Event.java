/*
 * Turns a Firebase push message into a plain holder of its title, reason, group, data entries and
 * a separate "data" value. getEvent builds the whole object in one pass over the message's data
 * map, and the getters then expose the result.
 */
package ru.sybetra.smarthome.FCM;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class Event {
    public static final String PUSH_REASON_SIP = "sip";
    public static final String PUSH_REASON_INFO = "info";

    /**
     * Group 1 is used only for the "sip" reason and any other reason gets 2. Without a "reason"
     * key the group keeps its default of 0 and the event stays null.
     */
    public static final int GROUP_PUSH_DOMOFON = 1;
    public static final int GROUP_PUSH_SMARTHOME = 2;

    private Map<String, String> payload;
    private String event;
    private String title;
    private String data;
    private int group;



    public static Event getEvent(RemoteMessage rm) {
        Event e = new Event();

        // The fixed title is used only if this lookup throws. A missing "title" key leaves the
        // title null.
        try {
            e.setTitle((String) rm.getData().get("title"));
        } catch (Exception ex) {
            e.setTitle("Умный дом");
        }

        if (rm.getData().containsKey("reason")) {
            e.setEvent((String) rm.getData().get("reason"));

            switch (e.getEvent()) {
                case PUSH_REASON_SIP:
                    e.setGroup(GROUP_PUSH_DOMOFON);
                    break;
                default:
                    e.setGroup(GROUP_PUSH_SMARTHOME);
                    break;
            }


        }


        // The payload stays null when the message carries no data entries.
        if (rm.getData() != null && !rm.getData().isEmpty()) {
            e.setPayload(rm.getData());
        }


        // A "data" key that is present but null gives "0". When the key is absent, data stays
        // null.
        if (rm.getData().containsKey("data")) {
            if (rm.getData().get("data") != null) {
                e.setData((String) rm.getData().get("data"));
            } else {
                e.setData("0");
            }
        }


        return e;
    }


    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public Map<String, String> getPayload() {
        return payload;
    }

    public void setPayload(Map<String, String> payload) {
        this.payload = payload;
    }
}
