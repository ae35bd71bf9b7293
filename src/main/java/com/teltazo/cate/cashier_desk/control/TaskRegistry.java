/*
 * Holds one process-wide list of FrameBaseTask objects. The registry is created eagerly when the
 * class loads and is reached only through getInstance.
 */
package com.teltazo.cate.cashier_desk.control;

import info.brilezo.baseframework.control.interfaces.FrameBaseTask;

import java.util.ArrayList;

public class TaskRegistry {

    private static TaskRegistry instance = new TaskRegistry();
    private ArrayList<FrameBaseTask> tasks = new ArrayList<>();

    private TaskRegistry() {
    }

    public static TaskRegistry getInstance() {
        return instance;
    }

    /**
     * Returns the live list, not a copy, so anything a caller adds or removes changes the shared
     * registry.
     */
    public ArrayList<FrameBaseTask> getTasks() {
        return tasks;
    }
}
