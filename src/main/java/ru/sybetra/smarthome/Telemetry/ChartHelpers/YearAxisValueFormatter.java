/*
 * Formats chart X-axis values as their whole-number part and does not use its month abbreviations.
 * The private helpers compute month lengths with leap-year rules, a clamped month index, a day
 * offset within a month and a year chosen from a running day total.
 */
package ru.sybetra.smarthome.Telemetry.ChartHelpers;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class YearAxisValueFormatter implements IAxisValueFormatter
{
    protected String[] mMonths = new String[] {
            "янв", "фев", "мар", "апр", "май", "июн", "июл", "авг", "сент", "окт", "нояб", "дек"
    };

    private BarLineChartBase<?> chart;

    public YearAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis)
    {
        // The cast truncates toward zero, so 3.7 gives "3" and -0.5 gives "0".
        int monthOfYear = (int) value;

        return String.valueOf(monthOfYear);
    }

    /**
     * Month is 0-based: indexes 3, 5, 8 and 10 get 30 days, February gets 28 or 29, and all others
     * get 31.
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
     * Values from 0 to 11 pass through, while 12 or more and all negatives become 0.
     */
    private int determineMonth(int dayOfMonth)
    {

        int month = 0;

        if ( dayOfMonth < 12) {
            month = dayOfMonth;
        }

        return Math.max(month, 0);
    }

    /**
     * Subtracts the days of months 0 to month - 1 from dayOfYear, so month 2 gives 70 - (31 + 29)
     * = 10.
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
