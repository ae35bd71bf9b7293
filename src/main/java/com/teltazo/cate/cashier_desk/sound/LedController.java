package com.teltazo.cate.cashier_desk.sound;

import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 补光灯控制：向设备 LED 的 sysfs 亮度文件写值，"1" 开 "0" 关
 */
public class LedController {

    /**
     * Waits delayMs, then writes the value to the file at path, trying again while the file
     * refuses until timeoutMs have passed. Returns whether it was written.
     */
    public static boolean write(String value, int delayMs, int timeoutMs, String path) {
        SystemClock.sleep(delayMs);
        long end = SystemClock.uptimeMillis() + timeoutMs;
        while (true) {
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(value.getBytes());
                return true;
            } catch (IOException e) {
                if (SystemClock.uptimeMillis() >= end) {
                    return false;
                }
                SystemClock.sleep(50);
            }
        }
    }

    public static boolean writeBrightness(String value, int delayMs, int timeoutMs, String path) {
        return write(value, delayMs, timeoutMs, path);
    }
}
