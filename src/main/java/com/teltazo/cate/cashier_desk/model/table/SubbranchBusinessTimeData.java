/*
 * Holds one business-time period for a subbranch and makes periods sortable by start time.
 * compareTo passes the two start times to compareTime, which reads HH:mm strings into Calendar
 * instants on the current day and compares them.
 */
package com.teltazo.cate.cashier_desk.model.table;

import java.util.Calendar;

public class SubbranchBusinessTimeData extends CateTableData implements Comparable<SubbranchBusinessTimeData>
{
    private String moduleKey = "";
    private String name = "";
    private String startTime = "";
    private String endTime = "";
    private int nextDay = 0;
    private int type = 1;

    /**
     * Returns 0 unless both strings are exactly two digits, a colon and two digits. For a valid
     * pair it returns 1 when a is later and -1 otherwise, so "09:30" against "08:15" gives 1 and
     * "9:30" against anything gives 0.
     */
    private int compareTime(String a, String b)
    {
        if (a.matches("\\d{2}:\\d{2}") && b.matches("\\d{2}:\\d{2}"))
        {
            // Only hour and minute are overwritten, so each Calendar keeps the seconds and
            // milliseconds of its own getInstance call. A lenient Calendar rolls values such as
            // 25:00 into the next day.
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            c1.set(Calendar.HOUR_OF_DAY, Integer.valueOf(a.substring(0, 2)));
            c1.set(Calendar.MINUTE, Integer.valueOf(a.substring(3, 5)));
            c2.set(Calendar.HOUR_OF_DAY, Integer.valueOf(b.substring(0, 2)));
            c2.set(Calendar.MINUTE, Integer.valueOf(b.substring(3, 5)));

            if (c1.getTime().getTime() > c2.getTime().getTime())
            {
                return 1;
            }
            else
            {
                return -1;
            }
        }

        return 0;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public String getModuleKey()
    {
        return moduleKey;
    }

    public String getName()
    {
        return name;
    }

    public int getNextDay()
    {
        return nextDay;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public int getType()
    {
        return type;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public void setModuleKey(String moduleKey)
    {
        this.moduleKey = moduleKey;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNextDay(int nextDay)
    {
        this.nextDay = nextDay;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    @Override
    public int compareTo(SubbranchBusinessTimeData another)
    {
        // Returns 0 for the same object before any parsing. A null startTime on either side makes
        // matches throw NullPointerException.
        if (another == this)
        {
            return 0;
        }

        return compareTime(getStartTime(), another.getStartTime());
    }
}
