/*
 * Shows a month calendar in a drop-down popup and, when a day is chosen, passes that day's time in
 * epoch milliseconds to an optional listener and then closes. The constructor inflates the layout
 * and wires the handlers once. Callers then register a listener with setDateListener, may
 * preselect a day with selectDate, and open or close the popup against an anchor view with toggle.
 * The left-arrow view only closes the popup.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import info.brilezo.baseframework.R;

import java.util.Calendar;

public class CalendarPopupWindow extends PopupWindow implements View.OnClickListener {
    private OnDateSelectedListener dateListener;

    private MaterialCalendarView calendarView;

    public CalendarPopupWindow(Activity context) {
        super();

        View layout = context.getLayoutInflater().inflate(R.layout.window_calendar, null);
        setContentView(layout);

        // 设置宽高自适应内容
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        update();

        // A background drawable is set so that the outside-touch setting above can dismiss the
        // popup on platform versions that require one.
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));

        calendarView = layout.findViewById(R.id.calendar_view);
        layout.findViewById(R.id.arr_left).setOnClickListener(this);
        // Dismisses after every date change, whether or not a listener is set, so one tap both
        // reports the day and closes the popup.
        calendarView.setOnDateChangedListener((widget, date, selected) -> {
            if (dateListener != null) {
                dateListener.onDateSelected(date.getCalendar().getTimeInMillis());
            }
            dismiss();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arr_left:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 选中一个日期
     */
    public void selectDate(Calendar calendar) {
        calendarView.setCurrentDate(calendar);
        calendarView.setDateSelected(calendar, true);
    }

    /**
     * 显示或隐藏菜单
     */
    public void toggle(View anchor) {
        if (!isShowing()) {
            showAsDropDown(anchor);
        } else {
            dismiss();
        }
    }

    public void setDateListener(OnDateSelectedListener dateListener) {
        this.dateListener = dateListener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(long time);
    }
}
