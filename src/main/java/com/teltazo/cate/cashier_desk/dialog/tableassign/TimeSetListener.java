/*
 * Applies a time chosen in BookDialog's time picker to the dialog's calendar and time label,
 * refusing times earlier than the current clock.
 */
package com.teltazo.cate.cashier_desk.dialog.tableassign;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.teltazo.cate.cashier_desk.util.ToastUtils;

import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.util.Calendar;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final BookDialog dialog;

    TimeSetListener(BookDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Compares only the hour and minute with now, not the chosen date. At 14:30, picking 14:10
        // is rejected and 15:00 accepted; on rejection the calendar keeps its old time.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > hourOfDay) {
            ToastUtils.show(dialog.activity, "时间设置有误，请重新设置!");
        } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == hourOfDay) {
            if (Calendar.getInstance().get(Calendar.MINUTE) > minute) {
                ToastUtils.show(dialog.activity, "时间设置有误，请重新设置!");
            } else {
                dialog.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                dialog.calendar.set(Calendar.MINUTE, minute);
            }
        } else {
            dialog.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            dialog.calendar.set(Calendar.MINUTE, minute);
        }

        // Runs after both outcomes, so the label always shows the calendar's current time.
        dialog.time = BrilezoUtilsDateTime.date2String(dialog.calendar.getTimeInMillis(), "HH:mm");
        dialog.timeText.setText(dialog.time);
    }
}
