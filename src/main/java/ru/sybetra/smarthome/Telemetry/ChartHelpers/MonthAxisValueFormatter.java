/*
 * Turns chart X-axis positions into month labels from the app's month string array, with position
 * 1 showing the first label. Only determineMonth feeds the label lookup. The calendar helpers
 * build on each other to compute month lengths, a year for a running day total and a day offset
 * from them.
 */
package ru.sybetra.smarthome.Telemetry.ChartHelpers;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;

public class MonthAxisValueFormatter implements IAxisValueFormatter
{
    /**
     * Read from app resources when the formatter is built, so BaseApp's instance must already
     * exist.
     */
    protected String[] mMonths = BaseApp.getInstance().getResources().getStringArray(R.array.months);
    private BarLineChartBase<?> chart;

    public MonthAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        int monthOfYear = determineMonth((int)value -1); // Текущая ось начинается с единицы. А не с нуля.

        // Floor modulo also wraps negative positions: with 12 labels, position 0 gives -1, which
        // maps to index 11, the last label.
        return mMonths[((monthOfYear % mMonths.length) + mMonths.length) % mMonths.length];
    }

    /**
     * Month is 0-based, and year 1582 always gets a 28-day February.
     */
    private int getDaysForMonth(int month, int year)
    {

        // month is 0-based

        if (month == 1) {
            boolean is29Feb = false;

            if (year < 1582)
                is29Feb = (year < 1 ? year + 1 : year) % 4 == 0;
            else if (year > 1582)
                is29Feb = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);

            return is29Feb ? 29 : 28;
        }

        if (month == 3 || month == 5 || month == 8 || month == 10)
            return 30;
        else
            return 31;
    }

    /**
     * Always returns its argument unchanged.
     */
    private int determineMonth(int dayOfMonth)
    {

        int month = dayOfMonth;

        if ( dayOfMonth >= 12) {
            determineMonth((dayOfMonth - 12));
        }

        return month;
    }

    /**
     * For dayOfYear 70 and month 2 it subtracts 31 + 29 = 60 and returns 10.
     */
    private int determineMonthOfYear(int dayOfYear, int month)
    {

        int i = 0;
        int daysInPrevMonthsOfYear = 0;

        while (i < month) {
            int year = determineYear(daysInPrevMonthsOfYear);
            daysInPrevMonthsOfYear += getDaysForMonth(i % 12, year);
            i++;
        }

        return dayOfYear - daysInPrevMonthsOfYear;
    }

    private int determineYear(int days)
    {

        if (days <= 366)
            return 2016;
        else if (days <= 730)
            return 2017;
        else if (days <= 1094)
            return 2018;
        else if (days <= 1458)
            return 2019;
        else
            return 2020;

    }
}
