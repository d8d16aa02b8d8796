/*
 * Plain holder for what a follow-prompt dialog shows: a nickname, a portrait, a grade, an anchor
 * id, a room id and a click listener.
 */
package cn.brimetec.chat.kit.bean;

import android.view.View;

// 关注提示的弹窗 数据
public class ConcernGuideDialogData {
    public String user_nickname;
    public String portrait;
    public int grade;
    public String anchor_id;
    public String room_id;
    public View.OnClickListener l;

    /**
     * The no-argument constructor leaves every reference field null and grade 0, so callers must
     * assign the public fields directly before use.
     */
    public ConcernGuideDialogData(){}
    public ConcernGuideDialogData(String user_nickname, String portrait, int grade,
                                  String anchor_id, String room_id, View.OnClickListener l) {
        this.user_nickname = user_nickname;
        this.portrait = portrait;
        this.grade = grade;
        this.anchor_id = anchor_id;
        this.room_id = room_id;
        this.l = l;
    }

}
