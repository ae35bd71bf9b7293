/*
 * Applies a date chosen in BookDialog's date picker to the dialog's calendar, date string and date
 * label, but only while the dialog's dateChanged flag is set.
 */
package com.teltazo.cate.cashier_desk.dialog.tableassign;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final BookDialog dialog;

    DateSetListener(BookDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (dialog.dateChanged) {
            dialog.calendar.set(Calendar.YEAR, year);
            dialog.calendar.set(Calendar.MONTH, month);
            dialog.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            dialog.date = BrilezoUtilsDateTime.date2String(dialog.calendar.getTimeInMillis(), "yyyy-MM-dd");
            dialog.dateText.setText(dialog.date);
            // Reset so that later callbacks are ignored until a label is clicked again.
            dialog.dateChanged = false;
        }
    }
}
