/*
 * Timer task that rewrites the main fragment's date-time label as a yyyy-MM-dd HH:mm timestamp
 * followed by the weekday name.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.annotation.SuppressLint;

import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.util.Date;
import java.util.TimerTask;

class ClockTimerTask extends TimerTask {
    final MainFragmentV3 mainFragment;

    ClockTimerTask(MainFragmentV3 mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void run() {
        // TimerTask.run executes on the Timer's own thread, and Android only allows view changes
        // on the UI thread, so the text update is posted there.
        this.mainFragment.getMainActivity().runOnUiThread(() -> {
            this.mainFragment.dateTimeText.setText(BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm") + " " + MainFragmentV3.getWeekdayName(new Date()));
        });
    }
}
