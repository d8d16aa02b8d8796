package cn.sollator.com.kit.bean;

/**
 * Quiz question announced over the socket (answer.ready). type 0 shows on the main screen only.
 */
public class AnswerReadyEventData {
    private int type;
    private String content;
    private String scene_text;
    private String active_stage_id;
    private String scene_id;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getScene_text() {
        return scene_text;
    }

    public String getActive_stage_id() {
        return active_stage_id;
    }

    public String getScene_id() {
        return scene_id;
    }
}
