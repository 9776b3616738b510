/*
 * Checks DateUtils' week and month ranges counted back from today: each week runs Monday 00:00:00
 * to Sunday 23:59:59, and each month runs from its first to its last day. Neighbouring ranges must
 * meet with no gap or overlap. The loops go far enough back to cross year boundaries whatever
 * today's date is. The helpers calendar and plus read and shift the results with a default-zone
 * Calendar.
 */
package com.fenribex.healthyplatform.landscape;

import com.fenribex.healthyplatform.utils.DateUtils;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The week and month ranges the landscape pages step through (DateUtils), over year boundaries. */
public class PeriodArithmeticTest {

    /**
     * Uses the default time zone and locale, so day-of-week and day-of-month checks read the dates
     * as local time.
     */
    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Calendar.add carries into larger fields, so adding -1 second to a Monday 00:00:00 lands on
     * the previous Sunday 23:59:59.
     */
    private static Date plus(Date date, int field, int amount) {
        Calendar calendar = calendar(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    @Test
    public void weeksRunMondayToSundayAndFollowEachOther() {
        Date now = new Date();
        // The current week must contain now: its start may equal now but not follow it, and its
        // end must lie strictly after it.
        assertTrue(!DateUtils.getWeekStartDate(0).after(now) && DateUtils.getWeekLastDate(0).after(now));
        assertEquals(DateUtils.DateToString(DateUtils.getWeekStartDate(0)), DateUtils.getCurrentWeekStart());
        // Sixty weeks is more than a year, so at least one change of year is crossed.
        for (int back = 0; back < 60; back++) {
            Calendar start = calendar(DateUtils.getWeekStartDate(back));
            assertEquals(Calendar.MONDAY, start.get(Calendar.DAY_OF_WEEK));
            assertTrue(DateUtils.DateToString(start.getTime()).endsWith(" 00:00:00"));
            Date last = DateUtils.getWeekLastDate(back);
            assertEquals(Calendar.SUNDAY, calendar(last).get(Calendar.DAY_OF_WEEK));
            // The first ten characters are the date part, so the end must fall on start plus six
            // days with the time 23:59:59.
            assertEquals(DateUtils.DateToString(plus(start.getTime(), Calendar.DAY_OF_MONTH, 6)).substring(0, 10) + " 23:59:59",
                    DateUtils.DateToString(last));
            // the next week back ends the second before this one starts
            assertEquals(DateUtils.DateToString(plus(start.getTime(), Calendar.SECOND, -1)),
                    DateUtils.DateToString(DateUtils.getWeekLastDate(back + 1)));
        }
    }

    @Test
    public void monthsRunFirstToLastDayAndFollowEachOther() {
        Date now = new Date();
        assertTrue(!DateUtils.getMonthStartDate(0).after(now) && DateUtils.getMonthLastDate(0).after(now));
        assertEquals(DateUtils.DateToString(DateUtils.getMonthStartDate(0)), DateUtils.getCurrentMonthStart());
        // Twenty-six months always cross two changes of year.
        for (int back = 0; back < 26; back++) {
            Date start = DateUtils.getMonthStartDate(back);
            assertTrue(DateUtils.DateToString(start).endsWith("-01 00:00:00"));
            Calendar last = calendar(DateUtils.getMonthLastDate(back));
            assertEquals(calendar(start).get(Calendar.MONTH), last.get(Calendar.MONTH));
            // getActualMaximum gives the real length of that month, so for example a February 2024
            // range must end on the 29th.
            assertEquals(last.getActualMaximum(Calendar.DAY_OF_MONTH), last.get(Calendar.DAY_OF_MONTH));
            assertTrue(DateUtils.DateToString(last.getTime()).endsWith(" 23:59:59"));
            assertEquals(DateUtils.DateToString(plus(start, Calendar.SECOND, -1)),
                    DateUtils.DateToString(DateUtils.getMonthLastDate(back + 1)));
        }
        // twelve months back is the same month of the year before
        Calendar yearAgo = calendar(DateUtils.getMonthStartDate(12));
        // Month index 12 back must keep the month and lower the year by exactly one.
        assertEquals(calendar(now).get(Calendar.YEAR) - 1, yearAgo.get(Calendar.YEAR));
        assertEquals(calendar(now).get(Calendar.MONTH), yearAgo.get(Calendar.MONTH));
    }
}
