/*
 * A dialog with a date picker and a 24-hour time picker edits one Calendar, and the confirm button
 * writes it, formatted, into the given TextView. The dialog starts from that TextView's text
 * parsed with the same format, or from now if the text is empty. Days before today cannot be
 * picked. On today's date, the time listener raises times that are already past.
 */
package com.teltazo.cate.cashier_desk.custom_view;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.teltazo.cate.cashier_desk.R;

import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.util.Calendar;

public class DateTimePickerDialog implements  DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

    /**
     * Built once in the constructor, so show reopens this same dialog.
     */
    private AlertDialog dialog;
    /**
     * Both pickers write into this value and the positive button reads it. The pickers never set
     * seconds or milliseconds, so these keep the values they got at creation or from parsing.
     */
    private final Calendar calendar;

    public DateTimePickerDialog(final Activity activity, final TextView textView, final String format) {
        final LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_datetime_picker, null);
        final DatePicker datePicker = (DatePicker) layout.findViewById(R.id.dp_date);
        final TimePicker timePicker = (TimePicker) layout.findViewById(R.id.tp_time);
        calendar = Calendar.getInstance();
        String defaultTime = textView.getText().toString().trim();
        if (!defaultTime.isEmpty()) {
            // The text must parse with format, the same pattern used to write the result back.
            calendar.setTimeInMillis(BrilezoUtilsDateTime.string2LongDate(defaultTime, format));
        }
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        timePicker.setIs24HourView(true);
        datePicker.setMinDate(Calendar.getInstance().getTimeInMillis() - 1000);
        timePicker.setOnTimeChangedListener(this);
        this.dialog = new AlertDialog.Builder(activity)
                .setTitle("请选择时间日期")
                .setView(layout)
                .setPositiveButton("设置", (dialog, which) -> textView.setText(
                        BrilezoUtilsDateTime.date2String(calendar.getTimeInMillis(), format)))
                .setNegativeButton("取消", null)
                .create();
    }

    public void show() {
        this.dialog.show();
    }

    @Override
    public void onDateChanged(final DatePicker view, final int year, final int month, final int day) {
        // 每次回调都处理，重复的回调写入相同的值
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
    }

    @Override
    public void onTimeChanged(final TimePicker view, final int hour, final int minute) {
        // The picked date is compared with today. On a match, times before now are raised to
        // the current hour and minute.
        final Calendar now = Calendar.getInstance();
        if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            // Example with the clock at 14:30 and today picked: 13:45 becomes 14:45, because only
            // the hour is raised. 14:10 becomes 14:30, and 15:05 is kept.
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > hour) {
                calendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                calendar.set(Calendar.MINUTE, minute);
            }else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == hour){
                if (Calendar.getInstance().get(Calendar.MINUTE)>minute){
                    calendar.set(Calendar.MINUTE,Calendar.getInstance().get(Calendar.MINUTE));
                }else {
                    calendar.set(Calendar.MINUTE,minute);
                }
                calendar.set(Calendar.HOUR_OF_DAY,Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            }else {
                calendar.set(Calendar.HOUR_OF_DAY,hour);
                calendar.set(Calendar.MINUTE,minute);
            }
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
        }
        // Writes the possibly raised time back so the spinners show the stored value.
        view.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        view.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }
}
