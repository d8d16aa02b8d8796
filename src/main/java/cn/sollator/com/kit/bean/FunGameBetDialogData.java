/*
 * Holds the config, room id, selected QuchaiListBean and side flag for a bet dialog. Each setter
 * returns this so that calls chain, for example new
 * FunGameBetDialogData().setRoom_id(id).setHome(true).setConfig(c). Reference fields left unset
 * stay null, and isHome starts false.
 */
package cn.sollator.com.kit.bean;

import cn.brimetec.chat.kit.bean.FunGameListData;
import cn.brimetec.chat.kit.bean.FunGamesConfig;

public class FunGameBetDialogData {

    private FunGamesConfig config;
    private String room_id;
    private FunGameListData.QuchaiListBean quchaiListBean;
    private boolean isHome;
    public String getRoom_id() {
        return room_id;
    }

    public FunGameBetDialogData setRoom_id(String room_id) {
        this.room_id = room_id;
        return this;
    }

    public FunGameListData.QuchaiListBean getQuchaiListBean() {
        return quchaiListBean;
    }

    public FunGameBetDialogData setQuchaiListBean(FunGameListData.QuchaiListBean quchaiListBean) {
        this.quchaiListBean = quchaiListBean;
        return this;
    }

    public boolean isHome() {
        return isHome;
    }

    /**
     * Returns this, so it can sit anywhere in a setter chain; calling it twice keeps the last
     * value.
     */
    public FunGameBetDialogData setHome(boolean home) {
        isHome = home;
        return this;
    }


    public FunGameBetDialogData setConfig(FunGamesConfig config) {
        this.config = config;
        return this;
    }

    public FunGamesConfig getConfig() {
        return config;
    }
}
