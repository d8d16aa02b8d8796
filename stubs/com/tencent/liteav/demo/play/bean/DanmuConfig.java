// Stand-in for the player UI module's DanmuConfig (the Tencent SuperPlayer demo module): the bullet-comment
// settings. The app stores it as JSON (SPUtil.getDanmuConfig), so it is a plain bean.
package com.tencent.liteav.demo.play.bean;

public class DanmuConfig {
    /** 0 closed, 1 simple, 2 gorgeous (see LiveFragment's danmuType_IB). */
    private int type = 1;
    /** Text size in dp and in px. */
    private int textSize = 16;
    private int textSize_px;
    /** 0.1 to 1.0. */
    private float opacity = 1f;
    private boolean shieldingGiftMsg;
    private boolean shieldingJoinMsg;
    private boolean shieldingGiftAnimat;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextSize_px(int textSize_px) {
        this.textSize_px = textSize_px;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public boolean isShieldingGiftMsg() {
        return shieldingGiftMsg;
    }

    public void setShieldingGiftMsg(boolean shieldingGiftMsg) {
        this.shieldingGiftMsg = shieldingGiftMsg;
    }

    public boolean isShieldingJoinMsg() {
        return shieldingJoinMsg;
    }

    public void setShieldingJoinMsg(boolean shieldingJoinMsg) {
        this.shieldingJoinMsg = shieldingJoinMsg;
    }

    public boolean isShieldingGiftAnimat() {
        return shieldingGiftAnimat;
    }

    public void setShieldingGiftAnimat(boolean shieldingGiftAnimat) {
        this.shieldingGiftAnimat = shieldingGiftAnimat;
    }
}
