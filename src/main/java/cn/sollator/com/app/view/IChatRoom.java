package cn.sollator.com.app.view;

import cn.sollator.com.kit.bean.LiveRoomDetailData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;

/**
 * The chat room page as its presenter sees it.
 */
public interface IChatRoom extends ActivityIntentInterface {

    /** The room's managers changed; data holds the new list. */
    void changeManage(LiveRoomDetailData data);
}
