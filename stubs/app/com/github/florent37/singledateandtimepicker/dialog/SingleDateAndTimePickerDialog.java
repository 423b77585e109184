/*
 * Stand-in for the bottom-sheet date/time dialog of com.github.florent37:singledateandtimepicker,
 * which Maven Central does not serve. The builder keeps the calls the app makes; display() asks for
 * the date (when days, months or years are shown) with the platform DatePickerDialog, then for the
 * time (when hours or minutes are shown) with TimePickerDialog, and hands the result to the
 * listener. Colours and the sheet height are not applied.
 */
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Calendar;
import java.util.Date;

public class SingleDateAndTimePickerDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    public interface DisplayListener {
        void onDisplayed(SingleDateAndTimePicker picker);
    }

    public static class Builder {
        private final Context context;
        private boolean displayDays = true, displayMonth = true, displayYears = true;
        private boolean displayHours = true, displayMinutes = true, displayAmPm = false;
        private Date defaultDate, minDate, maxDate;
        private String title;
        private Listener listener;
        private DisplayListener displayListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder bottomSheet() { return this; }

        public Builder bottomSheetHeight(int height) { return this; }

        public Builder backgroundColor(int color) { return this; }

        public Builder mainColor(int color) { return this; }

        public Builder titleTextColor(int color) { return this; }

        public Builder displayDays(boolean value) { displayDays = value; return this; }

        public Builder displayMonth(boolean value) { displayMonth = value; return this; }

        public Builder displayYears(boolean value) { displayYears = value; return this; }

        public Builder displayHours(boolean value) { displayHours = value; return this; }

        public Builder displayMinutes(boolean value) { displayMinutes = value; return this; }

        public Builder displayAmPm(boolean value) { displayAmPm = value; return this; }

        public Builder defaultDate(Date date) { defaultDate = date; return this; }

        public Builder minDateRange(Date date) { minDate = date; return this; }

        public Builder maxDateRange(Date date) { maxDate = date; return this; }

        public Builder title(String title) { this.title = title; return this; }

        public Builder listener(Listener listener) { this.listener = listener; return this; }

        public Builder displayListener(DisplayListener listener) { displayListener = listener; return this; }

        public void display() {
            final Calendar calendar = Calendar.getInstance();
            if (defaultDate != null) calendar.setTime(defaultDate);
            // The listener gets a new picker holding only the start date, so calling
            // setDefaultDate on it changes nothing the dialogs show and later choices never reach
            // it, unlike the library, which hands over its own on-screen picker.
            if (displayListener != null) displayListener.onDisplayed(new SingleDateAndTimePicker(calendar.getTime()));
            if (displayDays || displayMonth || displayYears) {
                DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
                    calendar.set(year, month, day);
                    askTime(calendar);
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                if (minDate != null) dialog.getDatePicker().setMinDate(minDate.getTime());
                if (maxDate != null) dialog.getDatePicker().setMaxDate(maxDate.getTime());
                if (title != null) dialog.setTitle(title);
                dialog.show();
            } else {
                askTime(calendar);
            }
        }

        private void askTime(final Calendar calendar) {
            if (!displayHours && !displayMinutes) {
                deliver(calendar);
                return;
            }
            TimePickerDialog dialog = new TimePickerDialog(context, (view, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                deliver(calendar);
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), !displayAmPm);
            if (title != null) dialog.setTitle(title);
            dialog.show();
        }

        private void deliver(Calendar calendar) {
            if (listener != null) listener.onDateSelected(calendar.getTime());
        }
    }
}
