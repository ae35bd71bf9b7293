/*
 * Polls the application's CPU usage once a minute and logs it. The first time a reading is below
 * 0.5, it clears the fastjson cache and finishes. The loop holds the timer thread until that
 * happens.
 */
package com.teltazo.cate.cashier_desk.control;

import android.util.Log;

import java.util.TimerTask;

class CpuMonitorTask extends TimerTask {

    final MainApplication application;

    @Override
    public void run() {
        boolean break_loop = false;
        while (!break_loop) {
            float cpuUsage = application.getCpuUsage();

            Log.e("mainApplication", "\u8ba1\u7b97 cpu \u4f7f\u7528\u7387\u4e3a\uff1a" + cpuUsage + "%");

            // After the cache is cleared, the sleep below still runs once, so the task returns
            // about a minute later.
            if (cpuUsage < 0.5) {
                Log.e("mainApplication", "\u6e05\u7a7a fastjson \u53cd\u5e8f\u5217\u7f13\u5b58");
                application.clearFastJsonCache();
                break_loop = true;
            }

            try {
                Thread.sleep(60000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    CpuMonitorTask(MainApplication mainApplication) {
        application = mainApplication;
    }
}
