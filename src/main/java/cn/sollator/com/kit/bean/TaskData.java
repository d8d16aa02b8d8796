package cn.sollator.com.kit.bean;

import java.util.ArrayList;

/**
 * A group of tasks: type 3 holds the tasks of the gift panel; for the sign-in group sign_status 1
 * means signed today and explain is the number of days.
 */
public class TaskData {
    private int type;
    private String explain;
    private int sign_status;
    private ArrayList<TaskItemData> task_list;

    public int getType() {
        return type;
    }

    public String getExplain() {
        return explain;
    }

    public int getSign_status() {
        return sign_status;
    }

    public void setSign_status(int sign_status) {
        this.sign_status = sign_status;
    }

    public ArrayList<TaskItemData> getTask_list() {
        return task_list;
    }
}
