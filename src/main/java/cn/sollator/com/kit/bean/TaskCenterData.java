/*
 * Wraps the task centre reply as a single list of task groups, read through getTask.
 */
package cn.sollator.com.kit.bean;

import java.util.ArrayList;

/**
 * The task centre (URL_getTask).
 */
public class TaskCenterData {
    private ArrayList<TaskData> task;

    public ArrayList<TaskData> getTask() {
        return task;
    }
}
