package com.teltazo.cate.cashier_desk.custom_view.calendar;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import java.util.Calendar;
import java.util.Collection;

@SuppressLint("ViewConstructor")
class WeekView extends CalendarPage {

    public WeekView(@NonNull MaterialCalendarView view, CalendarDay firstViewDay, int firstDayOfWeek) {
        super(view, firstViewDay, firstDayOfWeek);
    }

    @Override protected boolean isSameMonth(CalendarDay day) {
        return day.getFirstDay() == getFirstViewDay().getFirstDay();
    }

    // Fill 1 row of 7 days
    @Override protected void fillDays(Collection<CalendarCell> addTo, final Calendar calendar) {
        // Makes 1 × 7 = 7 addDay calls on the same calendar, so changing either bound changes how
        // many cells the page holds.
        for (int j = 0; j < 1; j++) {
            for (int i = 0; i < 7; i++) {
                addDay(addTo, calendar);
            }
        }
    }

    public CalendarDay getFirstDay() {
        return getFirstViewDay();
    }

    @Override
    protected int getRows() {
        return 2;
    }

}
