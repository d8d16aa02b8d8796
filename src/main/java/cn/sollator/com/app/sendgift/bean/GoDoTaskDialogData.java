package cn.sollator.com.app.sendgift.bean;

import cn.sollator.com.kit.bean.TaskItemData;

import java.util.List;

/**
 * Tasks offered by the "go do a task" dialog; the chosen one is posted back with type (0 share,
 * 1 watch, 2 chat, 3 follow).
 */
public class GoDoTaskDialogData {
    public int type;
    public List<TaskItemData> task_list;

    public GoDoTaskDialogData() {
    }

    public GoDoTaskDialogData(List<TaskItemData> task_list) {
        this.task_list = task_list;
    }
}
