/*
 * A plain holder for one inbox notification: a title, the body text and a date, the date kept as
 * the string received, with no parsing.
 */
package ru.sybetra.authmodule.Models;


/**
 * A notification of the user's inbox.
 */
public class NotificationModel {

    private String title;
    private String body;
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


}
