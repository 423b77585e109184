/*
 * Stand-in for the date/time wheel of com.github.florent37:singledateandtimepicker, which Maven
 * Central does not serve. Only what the app touches exists: the picker handed to a dialog's
 * DisplayListener, holding the chosen date.
 */
package com.github.florent37.singledateandtimepicker;

import java.util.Date;

public class SingleDateAndTimePicker {

    private Date date;

    public SingleDateAndTimePicker(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public void setDefaultDate(Date date) {
        this.date = date;
    }
}
