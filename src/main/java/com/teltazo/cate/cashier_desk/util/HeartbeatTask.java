/*
 * TimerTask whose every run calls heartbeat() on the MainApplication instance, on the Timer's
 * background thread rather than the UI thread.
 */
package com.teltazo.cate.cashier_desk.util;

import com.teltazo.cate.cashier_desk.control.MainApplication;

import java.util.TimerTask;

/**
 * 此文件用于管理心跳任务
 */
class HeartbeatTask extends TimerTask {
    final HeartbeatManager manager;

    HeartbeatTask(HeartbeatManager manager) {
        this.manager = manager;
    }

    /**
     * 每次定时触发时执行
     */
    @Override
    public void run() {
        MainApplication.getInstance().heartbeat();
    }
}
