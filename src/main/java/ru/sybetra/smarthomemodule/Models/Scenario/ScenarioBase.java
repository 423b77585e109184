/*
 * Holds the state and helpers that every scenario class shares: a target device id, an enabled
 * flag and a name, plus static time arithmetic and small value types. calcDuration turns a start
 * and end clock time into seconds, and treats an end earlier than the start as falling on the next
 * day. calcPeriod goes the other way, from a start time and a length in seconds. Period feeds its
 * own times back through calcDuration. The subclasses override create to serialize Period,
 * PeriodTermos and the enum keys into Gson objects.
 */
package ru.sybetra.smarthomemodule.Models.Scenario;

import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

import ru.sybetra.smarthomemodule.Helpers.Utils;

public class ScenarioBase {

    public static final int NO_DETECTOR = -1;

    /**
     * Both times are built on the same base date, so only hour and minute differ, and an end
     * before the start is moved one day forward. Example: 22:00 to 06:00 has the end earlier than
     * the start, so the end becomes 06:00 on the next day and the result is 8 h = 28800 s. Equal
     * times give 0.
     */
    public static int calcDuration(int h1, int m1, int h2, int m2) {
        // withMillis(0) moves to the epoch instant before hour and minute are set, so both values
        // sit on the same date whatever the current clock says.
        DateTime startTime = new DateTime().withMillis(0).withHourOfDay(h1).withMinuteOfHour(m1);
        DateTime toTime = new DateTime().withMillis(0).withHourOfDay(h2).withMinuteOfHour(m2);
        if (startTime.getMillis() > toTime.getMillis()) {
            toTime = toTime.plusDays(1);
        }
        // The difference is at most about one day (86 400 000 ms), which fits in an int before it
        // is divided down to whole seconds.
        long duration = (long) Math.abs((int) (toTime.getMillis() - startTime.getMillis())) / 1000;
        return (int) duration;
    }

    /**
     * LocalTime wraps past midnight, so start 23:30 with 3600 s gives an end of 00:30. Any
     * leftover seconds under a minute are dropped, because only hour and minute are stored.
     * dayOfWeek stays null.
     */
    public static Period calcPeriod(int startHour, int startMin, int durationSeconds) {
        Period period = new Period();
        period.setHourStart(startHour);
        period.setMinStart(startMin);
        LocalTime startTime = new LocalTime(startHour, startMin);
        startTime = startTime.plusSeconds(durationSeconds);
        period.setHourEnd(startTime.getHourOfDay());
        period.setMinEnd(startTime.getMinuteOfHour());
        return period;
    }

    public int getDeviceForScenario() {
        return deviceForScenario;
    }

    public void setDeviceForScenario(int deviceForScenario) {
        this.deviceForScenario = deviceForScenario;
    }

    /**
     * These fields are package-private, and the subclasses read isEnabled and name directly in
     * create.
     */
    int deviceForScenario;
    /**
     * A new scenario starts out enabled.
     */
    boolean isEnabled = true;
    String name;

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Checks that both times lie within hours 0–23 and minutes 0–59. If either is out of range it
     * prints an error and returns false. True only means that the values passed these range
     * checks.
     */
    boolean addPeriod(int h1, int m1, int h2, int m2) {
        if (h1 < 0 | h1 > 23 | m1 > 59 | m1 < 0) {  //проверка входных данных
            Utils.printError(":: Scenario addPeriod ::  неверный период");
            return false;
        }
        if (h2 > 23 | m2 > 59 | h2 < 0 | m2 < 0) {  //проверка входных данных
            Utils.printError(":: Scenario addPeriod ::  неверный период");
            return false;
        }
        return true;
    }

    boolean setPeriod(Period period) {
        return true;
    }

    /**
     * Checks only the start hour and minute against the same ranges.
     */
    boolean setPeriod1(int h1, int m1, int h2, int m2) {
        if (h1 < 0 | h1 > 23 | m1 > 59 | m1 < 0) {  //проверка входных данных
            Utils.printError(":: Scenario addPeriod1 ::  неверный период");
            return false;
        }
        return true;
    }

    boolean addPeriod(Period period) {
        return true;
    }

    /**
     * Checks only the start time ranges; the day argument is not examined.
     */
    boolean addPeriod(DayOfWeek day, int h1, int m1, int h2, int m2) {
        if (h1 > 23 | m1 > 59 | h1 < 0 | m1 < 0) {  //проверка входных данных
            Utils.printError(":: Scenario addPeriod1 ::  неверный период");
            return false;
        }
        return true;
    }

    /**
     * Subclasses override this to build their Gson payload; the base version returns null.
     */
    JsonObject create() {
        return null;
    }

    /**
     * Each day carries a two-letter code, returned by getValue, and Unknown is the fallback.
     */
    public enum DayOfWeek {
        Monday("mo"),
        Tuesday("tu"),
        Wednesday("we"),
        Thursday("th"),
        Friday("fr"),
        Saturday("sa"),
        Sunday("su"),
        Unknown("unknown")
        ;

        private String name;

        DayOfWeek(String name) {
            this.name = name;
        }

        public String getValue() {
            return name;
        }

        /**
         * Matches against the constant name, such as "Monday", not the short code from getValue,
         * so "mo" maps to Unknown. A null argument throws NullPointerException.
         */
        public static DayOfWeek getDay(String day) {

            if (day.equals(Monday.name())) return Monday;
            if (day.equals(Tuesday.name())) return Tuesday;
            if (day.equals(Wednesday.name())) return Wednesday;
            if (day.equals(Thursday.name())) return Thursday;
            if (day.equals(Friday.name())) return Friday;
            if (day.equals(Saturday.name())) return Saturday;
            if (day.equals(Sunday.name())) return Sunday;

            return Unknown;
        }
    }

    /**
     * Each type pairs the key that create writes as "scenario" with a readable description, which
     * is also the default scenario name.
     */
    public enum ScenarioType {
        CORRIDOR_LAMP("corridor_lamp", "По срабатыванию датчика"),
        CORRIDOR_LAMP_2("corridor_lamp_2", "По срабатыванию двух датчиков"),
        CRON_WEEK_SCHEDULE("cron_week_shedule", "Недельное расписание"),
        CRON_DAILY("cron_daily", "Дневное расписание"),
        THERMOSTAT("thermostat", "По температуре"),
        THERMOSTAT_WITH_CALENDAR("thermostat_with_calendar", "Термостат по недельному расписанию"),
        UNKNOWN("unknown", "Неизвестный тип")
        ;

        private String name;
        private String desc;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * The array is one shorter than values() and the loop stops there, so the last constant,
         * UNKNOWN, is left out. Index i holds the description of values()[i].
         */
        public static String[] getDescArray() {
            String[] dsc = new String[values().length - 1];
            for (int i = 0; i < values().length - 1; i++) {
                dsc[i] = values()[i].desc;
            }
            return dsc;
        }

        /**
         * Unlike DayOfWeek.getDay, this matches the lowercase key from getName. Any other string,
         * including UNKNOWN's own key, yields UNKNOWN, and null throws NullPointerException.
         */
        public static ScenarioType getType(String type) {
            if (type.equals(CORRIDOR_LAMP.getName())) return CORRIDOR_LAMP;
            if (type.equals(CORRIDOR_LAMP_2.getName())) return CORRIDOR_LAMP_2;
            if (type.equals(CRON_WEEK_SCHEDULE.getName())) return CRON_WEEK_SCHEDULE;
            if (type.equals(CRON_DAILY.getName())) return CRON_DAILY;
            if (type.equals(THERMOSTAT.getName())) return THERMOSTAT;
            if (type.equals(THERMOSTAT_WITH_CALENDAR.getName())) return THERMOSTAT_WITH_CALENDAR;

            return UNKNOWN;
        }

        private ScenarioType(String name, String desc) {
            this.name = name;
            this.desc = desc;
        }

    }

    /**
     * Mutable start and end clock time, optionally tied to a day. An end earlier than the start
     * means an overnight span.
     */
    public static class Period {

        public Period() {
        }

        public Period(DayOfWeek dayOfWeek, int hourStart, int minStart, int hourEnd, int minEnd) {
            this.dayOfWeek = dayOfWeek;
            this.hourStart = hourStart;
            this.minStart = minStart;
            this.hourEnd = hourEnd;
            this.minEnd = minEnd;
        }

        public Period(int hourStart, int minStart, int hourEnd, int minEnd) {
            this.hourStart = hourStart;
            this.minStart = minStart;
            this.hourEnd = hourEnd;
            this.minEnd = minEnd;
        }

        public DayOfWeek getDayOfWeek() {
            return dayOfWeek;
        }

        public void setDayOfWeek(DayOfWeek dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        private int hourStart;

        public int getHourStart() {
            return hourStart;
        }

        public void setHourStart(int hourStart) {
            this.hourStart = hourStart;
        }

        public int getMinStart() {
            return minStart;
        }

        public void setMinStart(int minStart) {
            this.minStart = minStart;
        }

        public int getHourEnd() {
            return hourEnd;
        }

        public void setHourEnd(int hourEnd) {
            this.hourEnd = hourEnd;
        }

        public int getMinEnd() {
            return minEnd;
        }

        public void setMinEnd(int minEnd) {
            this.minEnd = minEnd;
        }

        private int minStart;
        private int hourEnd;
        private int minEnd;
        private DayOfWeek dayOfWeek;

        /**
         * Seconds from start to end, worked out by calcDuration; for example, 08:00–09:30 gives
         * 5400.
         */
        public int getDuration() {
            return calcDuration(hourStart, minStart, hourEnd, minEnd);
        }

        /**
         * Copies field by field so that callers can edit the result without touching this
         * instance. dayOfWeek is an enum constant and needs no deeper copy.
         */
        public Period copy() {
            Period period1 = new Period();
            period1.dayOfWeek = dayOfWeek;
            period1.hourStart = hourStart;
            period1.minStart = minStart;
            period1.hourEnd = hourEnd;
            period1.minEnd = minEnd;
            return period1;
        }
    }

    /**
     * Thermostat settings: a day, a temperature for other days, a target temperature tempLo, and a
     * start and end hour. ScenarioThermo writes these as def, temp, from and to.
     */
    public static class PeriodTermos {

        private DayOfWeek dayOfWeek;
        private int tempOthDays;

        public PeriodTermos(DayOfWeek dayOfWeek, int tempOthDays, int tempLo, int startHour, int endHour) {
            this.dayOfWeek = dayOfWeek;
            this.tempOthDays = tempOthDays;
            this.tempLo = tempLo;
            this.startHour = startHour;
            this.endHour = endHour;
        }

        /**
         * A new instance gets tempOthDays 9999 rather than 0, and the other fields keep Java
         * defaults.
         */
        public PeriodTermos() {
            tempOthDays = 9999;
        }

        /**
         * Starts from the no-arg constructor and then overwrites every field, so the 9999 default
         * does not survive the copy.
         */
        public PeriodTermos copy() {
            PeriodTermos period1 = new PeriodTermos();
            period1.dayOfWeek = this.dayOfWeek;
            period1.tempOthDays = this.tempOthDays;
            period1.tempLo = this.tempLo;
            period1.startHour = this.startHour;
            period1.endHour = this.endHour;
            return period1;
        }

        public DayOfWeek getDayOfWeek() {
            return dayOfWeek;
        }

        public void setDayOfWeek(DayOfWeek dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        public int getTempOthDays() {
            return tempOthDays;
        }

        public void setTempOthDays(int tempOthDays) {
            this.tempOthDays = tempOthDays;
        }

        private int tempLo;

        public int getTempLo() {
            return tempLo;
        }

        public void setTempLo(int tempLo) {
            this.tempLo = tempLo;
        }

        private int startHour;
        private int endHour;

        public int getStartHour() {
            return startHour;
        }

        public void setStartHour(int startHour) {
            this.startHour = startHour;
        }

        public int getEndHour() {
            return endHour;
        }

        public void setEndHour(int endHour) {
            this.endHour = endHour;
        }
    }
}
