/*
 * Process-wide singleton that runs a heartbeat on a java.util.Timer. start() schedules a
 * HeartbeatTask at once and every 30 seconds on the timer's background thread; stop() cancels the
 * task and the timer and clears both, so start() can build new ones. Both methods are synchronized
 * on the instance.
 */
package com.teltazo.cate.cashier_desk.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 此文件用于管理心跳间隔
 */
public class HeartbeatManager {

    /**
     * 定时任务间隔时间（毫秒）
     */
    private final static long TIME_INTERVAL_UPDATE = 30000 ;

    public boolean running = false;

    /**
     * 单例模式定时器
     */
    // 静态内部类实现单例
    public static final class InstanceHolder {
        /**
         * The holder class is loaded on the first getInstance call, so the instance is created
         * then, once, by class initialization.
         */
        private static final HeartbeatManager instance = new HeartbeatManager();
    }

    /**
     * 获取HeartbeatManager 实例
     * @return HeartbeatManager
     */
    public final static HeartbeatManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 定时器及定时任务
     */
    public java.util.Timer timer;
    public java.util.TimerTask heartbeatTask;

    /**
     * 停止定时任务
     */
    public synchronized void stop() {
        if (timer == null || heartbeatTask == null) {
            return;
        }
        // stop timer.
        heartbeatTask.cancel();
        heartbeatTask = null;
        // A cancelled Timer cannot schedule again, which is why start() always creates a new one.
        timer.cancel();
        timer = null;
    }

    /**
     * 启动定时任务
     */
    public synchronized void start() {
        // A start while already running is ignored, so at most one timer runs.
        if ((timer != null) || (heartbeatTask != null)) {
            return;
        }

        // create timer task
        timer = new Timer();
        heartbeatTask = new HeartbeatTask(this);
        timer.schedule(heartbeatTask, 0, TIME_INTERVAL_UPDATE);

    }


}
