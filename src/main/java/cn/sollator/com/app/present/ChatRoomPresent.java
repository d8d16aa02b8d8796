/*
 * Presenter for the chat room screen. It fetches a chosen user's live-room info over a GET
 * request, copies that user's manage value into the held room detail, tells the view, and queues a
 * user-info dialog. setData must be called first, or both dialog paths return without doing
 * anything. It also measures message length, counting each bracketed span as one character, and
 * appends incoming messages to a buffer in which back-to-back MESSAGE_OTHERS items collapse into
 * the newest one.
 */
package cn.sollator.com.app.present;

import cn.sollator.com.app.AppService;
import cn.sollator.com.app.view.IChatRoom;
import cn.sollator.com.kit.base.ActivityPresent;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.ChatRoomData;
import cn.sollator.com.kit.bean.LiveRoomDetailData;
import cn.sollator.com.kit.bean.UserInfoDialogData;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ChatRoomPresent extends ActivityPresent{
    private IChatRoom anInterface;
    /**
     * Room detail supplied through setData; it receives the room_manage value on each dialog
     * request.
     */
    private LiveRoomDetailData data;

    public ChatRoomPresent(IChatRoom view) {
        super(view);
        anInterface = view;
    }

    public void setData(LiveRoomDetailData data) {
        this.data = data;
    }

    /**
     * Only user_id, user_nickname, room_id and platform are sent; sport_id and match_id are not
     * sent and are only copied onto the parsed result. A null or empty userId, or a missing room
     * detail, returns before any request.
     */
    public void showShotUpDialog(final String userId, final String nickName, final String platform, final String room_id, final String sport_id, final String match_id) {
        if (!CommonUtils.StringNotNull(userId))return;
        if (data == null)return;
        AppService.Instance().commonGetRequest(AppService.URL_GET_LIVE_ROOM_USER, new HashMap<String, String>() {
            {
                put("user_id", userId);
                put("user_nickname", nickName);
                put("room_id", room_id);
                put("platform", platform);
            }
        }, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                // This local data hides the room-detail field; it holds the parsed user info.
                UserInfoDialogData data = HandlerJsonUtils.handlerJson(object.toString(), UserInfoDialogData.class);
                data.setPlatform(platform);
                data.setSport_id(sport_id);
                data.setMatch_id(match_id);
                setShotUpDialog(data, room_id);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // On failure the server message is shown as a toast and no dialog opens.
                toast(msg);
            }
        });
    }

    /**
     * Entry point for callers that already hold user info, so no request is made.
     */
    public void showShotUpDialog(UserInfoDialogData data, String room_id) {
        setShotUpDialog(data, room_id);
    }

    private void setShotUpDialog(UserInfoDialogData data, String room_id) {
        if (data == null)return;
        if (this.data == null)return;
        // The view's manage state is updated before the dialog is queued, so it reflects the user
        // just fetched.
        if (anInterface != null) {
            this.data.setRoom_manage(data.getManage());
            anInterface.changeManage(this.data);
        }
        data.setRoom_id(room_id);
        // Rank comes from the room id together with the user's manage value.
        data.setMyRank(CommonUtils.getIdentity(room_id, data.getManage()));
        // The dialog is queued at level THREE rather than shown directly.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.UserInfoDialog, data);
    }

    //获取文字或表情的长度
    public int getStringLength(String str) {
        // Each bracketed span counts as one character. For example, "ab[smile]c" becomes "ab0c",
        // which gives 4. Spans are removed one at a time through recursion, always starting from
        // the first "[" and the first "]" after it.
        if (str.contains("[") && str.indexOf("]", str.indexOf("[")) >= 0) {
            String substring = str.substring(str.indexOf("["), str.indexOf("]", str.indexOf("[")) + 1);
            if (CommonUtils.StringNotNull(substring)) {
                String replace = str.replace(substring, "0");
                return getStringLength(replace);
            }else{
                return 0;
            }
        }else {
            return str.length();
        }
    }

    /**
     * Example: [text, other1] plus other2 gives [text, other2]; plus text2 gives [text, other1,
     * text2].
     */
    public static void addTempList(ChatRoomData result, ArrayList<ChatRoomData> tempList) {
        if (!CommonUtils.ListNotNull(tempList)){//当缓存的list为空时，让第一个数据直接插入
            tempList.add(result);
        }else{
            //当数据为系统消息时，移动到缓存列表的末尾
            if (result.getItemTypes() == ChatRoomData.Type.MESSAGE_OTHERS.getKey()){
                //检查列表最后的数据是否也是系统消息，为了防止多个系统信息堆积叠加，这里使用新的系统消息代替旧的
                if(tempList.get(tempList.size() - 1).getItemTypes() == ChatRoomData.Type.MESSAGE_OTHERS.getKey()){
                    tempList.set(tempList.size() - 1, result);
                }else{
                    tempList.add(result);
                }
            }else{
                //将消息信息直接插入到列表末尾
                tempList.add(result);
            }
        }
    }
}
