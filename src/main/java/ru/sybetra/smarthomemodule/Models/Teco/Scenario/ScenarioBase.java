/*
 * Shared base for scenario models, plus the value types and time arithmetic they use. ScenarioBase
 * holds the zone, enabled flag and optional name, range-checks time arguments, and supplies
 * default setPeriod, addPeriod and create methods for subclasses to override. ScenarioType maps
 * constants to wire names and display text, and DayOfWeek gives each day a short code. calcPeriod
 * turns a start plus a duration in seconds into a Period, and Period.getDuration goes back through
 * calcDuration, counting an end earlier than the start as the next day.
 */
package ru.sybetra.smarthomemodule.Models.Teco.Scenario;

import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

import ru.sybetra.smarthomemodule.Utils;

public class ScenarioBase {

    // номер зоны, где будет создан сценарий
    int deviceForScenario;
    // вкл/выкл сценарий
    boolean isEnabled = true;
    // название(опционально)
    String name;
    public final static int NO_DETECTOR = -1;

    public int getDeviceForScenario() {
        return deviceForScenario;
    }

    public void setDeviceForScenario(int deviceForScenario) {
        this.deviceForScenario = deviceForScenario;
    }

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
     * Accepts hours 0–23 and minutes 0–59 for both start and end. On a bad pair it logs through
     * Utils.printError and returns false; it stores nothing, so true only means the values are in
     * range.
     */
    boolean addPeriod(final int hour, final int minute, final int endHour, final int endMin) {

        if(hour < 0 | hour > 23 | minute > 59 | minute < 0){
            Utils.printError(":: Scenario addPeriod :: "  + " неверный период");
            return false;
        }

        if(endHour > 23 | endMin > 59 | endHour < 0 | endMin < 0){
            Utils.printError(":: Scenario addPeriod :: "  + " неверный период");
            return false;
        }

        return true;
    }

    /**
     * Checks only the start hour and minute, with the same ranges; the end arguments do not affect
     * the result.
     */
    boolean setPeriod1(final int hour, final int minute, final int endHour, final int endMin) {

        if(hour < 0 | hour > 23 | minute > 59 | minute < 0){
            Utils.printError(":: Scenario addPeriod1 :: "  + " неверный период");
            return false;
        }

        return true;
    }

    /**
     * Same start-only check as setPeriod1; day, endHour and endMin do not affect the result.
     */
    boolean addPeriod(final DayOfWeek day, final int hour, final int minute, final int endHour, final int endMin) {

        if(hour < 0 | hour > 23 | minute > 59 | minute < 0){
            Utils.printError(":: Scenario addPeriod1 :: "  + " неверный период");
            return false;
        }

        return true;
    }

    /**
     * Each constant pairs the wire name used as the scenario or alias string in JSON with a
     * user-facing description.
     */
    public enum ScenarioType{
        CORRIDOR_LAMP ("corridor_lamp",             "По срабатыванию датчика"),
        CORRIDOR_LAMP_2("corridor_lamp_2",          "По срабатыванию двух датчиков"),
        CRON_WEEK_SCHEDULE("cron_week_shedule",     "Недельное расписание"),
        CRON_DAILY("cron_daily",                    "Дневное расписание"),
        THERMOSTAT("thermostat",                    "По температуре"),
        THERMOSTAT_WITH_CALENDAR("thermostat_with_calendar","Термостат по недельному расписанию"),
        UNKNOWN("unknown",                          "Неизвестный тип");

        private String name;
        private String desc;

        public String getName(){
            return name;
        }
        public String getDesc(){
            return desc;
        }

        /**
         * Collects descriptions in declaration order, skipping UNKNOWN. The array size
         * values().length - 1 relies on exactly one constant being skipped, so with seven
         * constants it holds six entries, index 0 being the CORRIDOR_LAMP description.
         */
        public static String[] getDescArray(){

            final String [] desc = new String[values().length - 1];

            int counter = 0;
            for(ScenarioType type:values()){
                if(type != UNKNOWN){
                    desc[counter++] = type.getDesc();
                }
            }

            return desc;
        }

        /**
         * Возвращает тип сценария по переданной строке
         * @param type - тип сценария в строчном представлении
         * @return - тип сценария
         */
        public static ScenarioType getType(String type){

            // Exact, case-sensitive match on the wire name: "thermostat" gives THERMOSTAT, while
            // "Thermostat" gives UNKNOWN. A null argument throws NullPointerException.
            if(type.equals(ScenarioType.CORRIDOR_LAMP.getName())){
                return ScenarioType.CORRIDOR_LAMP;

            }else if(type.equals(ScenarioType.CORRIDOR_LAMP_2.getName())){
                return ScenarioType.CORRIDOR_LAMP_2;

            }else if(type.equals(ScenarioType.CRON_WEEK_SCHEDULE.getName())){
                return ScenarioType.CRON_WEEK_SCHEDULE;

            }else if  (type.equals(ScenarioType.CRON_DAILY.getName())){
                return ScenarioType.CRON_DAILY;

            }else if  (type.equals(ScenarioType.THERMOSTAT.getName())){
                return ScenarioType.THERMOSTAT;

            }else if  (type.equals(ScenarioType.THERMOSTAT_WITH_CALENDAR.getName())){
                return ScenarioType.THERMOSTAT_WITH_CALENDAR;
            }

            return ScenarioType.UNKNOWN;
        }

        ScenarioType(String val, String desc){
            name = val;
            this.desc = desc;
        }
    }

    /**
     * The constructor argument is the short code returned by getValue; it is kept in a private
     * field that is separate from Enum.name().
     */
    public enum DayOfWeek{
        Monday      ("mo"),
        Tuesday     ("tu"),
        Wednesday   ("we"),
        Thursday    ("th"),
        Friday      ("fr"),
        Saturday    ("sa"),
        Sunday      ("su"),
        Unknown     ("unknown");

        DayOfWeek(String val){
            this.name = val;
        }

        public String getValue(){
            return name;
        }

        /**
         * Compares against Enum.name(), the constant's identifier, not the short code:
         * getDay("Monday") returns Monday, while getDay("mo") returns Unknown. Matching is
         * case-sensitive and null throws.
         */
        public static DayOfWeek getDay(String day){
            if(day.equals(Monday.name()))           return Monday;
            else if(day.equals(Tuesday.name()))     return Tuesday;
            else if(day.equals(Wednesday.name()))   return Wednesday;
            else if(day.equals(Thursday.name()))    return Thursday;
            else if(day.equals(Friday.name()))      return Friday;
            else if(day.equals(Saturday.name()))    return Saturday;
            else if(day.equals(Sunday.name()))      return Sunday;
            else                                    return Unknown;
        }


        private String name;
    }

    /**
     * Default that reports success without storing anything; ScenarioDayScheduleModel overrides it
     * to keep the period.
     */
    boolean setPeriod(Period period) {

        return true;
    }

    boolean addPeriod(Period period) {

        return true;
    }

    /**
     * Default returns null; ScenarioDayScheduleModel overrides it to build the request JSON.
     */
    JsonObject create() {
        return null;
    }


    /**
     * Описывает данные о сценарии для термостата
     */
    public static class PeriodTermos{

        /**
         * tempDefDays is stored in tempOthDays; the other arguments go to the fields of the same
         * role.
         */
        public PeriodTermos(DayOfWeek dayOfWeek, int tempDefDays, int tempLo, int startHour, int endHour) {
            this.dayOfWeek = dayOfWeek;
            this.tempOthDays = tempDefDays;
            this.tempLo = tempLo;
            this.startHour = startHour;
            this.endHour = endHour;
        }

        /**
         * Leaves tempOthDays at 9999 and the other fields at zero or null until setters run.
         */
        public PeriodTermos() {
        }

        /**
         * All fields are ints or an enum constant, so the copy shares no mutable state with the
         * original.
         */
        public PeriodTermos copy(){

            final PeriodTermos copy = new PeriodTermos();

            copy.dayOfWeek = this.dayOfWeek;
            copy.tempOthDays = this.tempOthDays;
            copy.tempLo = this.tempLo;
            copy.startHour = this.startHour;
            copy.endHour = this.endHour;

            return copy;
        }

        // период недели
        private DayOfWeek dayOfWeek;
        // целевая температура в другие дни
        private int tempOthDays = 9999;
        // целевая температура
        private int tempLo;
        // час начала действия
        private int startHour;
        // час окончания действия
        private int endHour;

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

        public int getTempLo() {
            return tempLo;
        }

        public void setTempLo(int tempLo) {
            this.tempLo = tempLo;
        }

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

    /**
     * Returns the seconds from start to end on a 24-hour clock. Both times are placed on the epoch
     * date in the default time zone, and an end before the start moves one day forward: 22:00 to
     * 06:00 gives 28800, and equal times give 0.
     */
    public static int calcDuration(int hourStart, int minStart, int hourEnd, int minEnd){

        DateTime start = new DateTime().withMillis(0).withHourOfDay(hourStart).withMinuteOfHour(minStart);
        DateTime end = new DateTime().withMillis(0).withHourOfDay(hourEnd).withMinuteOfHour(minEnd);

        if(start.getMillis() > end.getMillis()){
            end = end.plusDays(1);
        }

        DateTime duration = end;

        final int seconds = Math.abs((int) (duration.getMillis() - start.getMillis())) / 1000;

        return seconds;
    }

    /**
     * LocalTime arithmetic wraps at midnight and only the result's hour and minute are kept. So
     * 23:30 plus 3600 ends at 00:30, 86400 ends where it starts, and 90 seconds from 10:00 ends at
     * 10:01. Every field of new LocalTime() is overwritten, so the current time does not matter.
     * Out-of-range hours or minutes throw, and dayOfWeek stays null.
     */
    public static Period calcPeriod(int hourStart, int minStart, int durationInSec){

        Period period = new Period();

        period.setHourStart(hourStart);
        period.setMinStart(minStart);

        // DateTime периода
        LocalTime start = new LocalTime()
                    .withHourOfDay(hourStart)
                    .withMinuteOfHour(minStart)
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0)
                    .plusSeconds(durationInSec);

        int endHour = start.getHourOfDay();
        int endMinute = start.getMinuteOfHour();

        period.setHourEnd(endHour);
        period.setMinEnd(endMinute);

        return period;
    }

    /**
     * Описывает период сценария
     */
    public static class Period{
        // час начала действия
        private int hourStart;
        // минута начала действия
        private int minStart;
        // час окончания действия
        private int hourEnd;
        // минута окончания действия
        private int minEnd;

        /**
         * использется в сценарии "недельное рассписание"
         */
        private DayOfWeek dayOfWeek;

        public Period(){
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

        /**
         * Получает длительность периода в секундах
         * @return - число секунд
         */
        public int getDuration(){
            // Because calcPeriod drops seconds, a round trip can lose time: calcPeriod(10, 0, 90)
            // reports 60 here. An end earlier than the start is measured across midnight.
            return calcDuration(hourStart, minStart, hourEnd, minEnd);
        }

        public Period copy(){

            final Period copy = new Period();

            copy.dayOfWeek = this.dayOfWeek;
            copy.hourStart = this.hourStart;
            copy.minStart = this.minStart;
            copy.hourEnd = this.hourEnd;
            copy.minEnd = this.minEnd;

            return copy;
        }
    }
}
