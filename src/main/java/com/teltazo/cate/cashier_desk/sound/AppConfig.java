/*
 * Holds app-wide settings as mutable public static fields with default values, readable and
 * writable by any class without synchronization. screenSize stays null until some code assigns it.
 */
package com.teltazo.cate.cashier_desk.sound;

import android.graphics.Point;

/**
 * 应用配置类
 */
public class AppConfig {
    public static int printCopies = 1;
    public static boolean autoPrint = true;
    
    public static boolean enableSound = true;
    public static boolean showDialog = true;
    public static boolean debugMode = false;
    public static boolean offlineMode = false;
    public static boolean testMode = false;
    public static boolean confirmEnabled = true;
    
    public static int delayMs = 200;
    public static int timeoutMs = 500;
    
    public static boolean isRunning = false;
    public static Point screenSize = null;
}
