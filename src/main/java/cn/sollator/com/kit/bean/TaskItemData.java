/*
 * Holds one task row, tagged as content type 7. Its name, explanation, gold reward, icon type and
 * status can each be changed through a setter. invit_num and people have only getters.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

/**
 * A task: status 0 to do, 1 done; icon_type picks icon and action (14 invite count, 15 invite
 * target people).
 */
@CommContentTag(type = 7)
public class TaskItemData extends CommData {
    private String name;
    private String explain;
    private int gold_num;
    private int icon_type;
    /**
     * Only 0 and 1 are named, so setStatus(1) marks the task done in place without refetching it.
     */
    private int status;
    /**
     * invit_num and people have no setters. They go with icon types 14 and 15, the invite count
     * and the invite target.
     */
    private int invit_num;
    private int people;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getGold_num() {
        return gold_num;
    }

    public void setGold_num(int gold_num) {
        this.gold_num = gold_num;
    }

    public int getIcon_type() {
        return icon_type;
    }

    public void setIcon_type(int icon_type) {
        this.icon_type = icon_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getInvit_num() {
        return invit_num;
    }

    public int getPeople() {
        return people;
    }
}
