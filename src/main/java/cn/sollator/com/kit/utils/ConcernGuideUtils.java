/*
 * Schedules a prompt, ten seconds after start, that invites the viewer to follow the anchor of the
 * current live room. When the delayed runnable fires, it reads the activity's live data and gives
 * up if any check fails. The room must not be the fixed id, the heed status must not be 1 or 3,
 * and the room must not be the user's own. No prompt may already have been recorded for the room
 * since init last cleared roomIds. A single lazy instance holds the activity and listener: start
 * supplies them, and destroy cancels the pending callback and drops both.
 */
package cn.sollator.com.kit.utils;

import android.content.res.Configuration;
import android.view.View;

import cn.brimetec.chat.kit.bean.ConcernGuideDialogData;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.AnchorDataForLive;

import java.util.HashSet;
import java.util.Set;

public class ConcernGuideUtils {

    private static ConcernGuideUtils instance;
    private ConcernGuideUtils(){

    }

    /**
     * The shared instance is created lazily, with no locking.
     */
    public static ConcernGuideUtils getInstance() {
        if (instance == null) {
            instance = new ConcernGuideUtils();
        }
        return instance;
    }

    // 房间id集合
    public static Set<String> roomIds = new HashSet<>();
    private LivePlayActivity liveActivity;
    private String room_id;
    private String anchor_id;
    private String nickname;
    private String portrait;
    private int grade;

    private View.OnClickListener clickListener;
    public void init()
    {
        if(roomIds != null)
        {
            roomIds.clear();
        }
    }
    public void destroy()
    {
        // Removing the pending runnable keeps it from firing after the activity has gone.
        MyApp.getMainHandler().removeCallbacks(runnable);
        liveActivity = null;
        clickListener = null;
    }

    public void start(LivePlayActivity liveActivity, View.OnClickListener clickListener)
    {
        this.liveActivity = liveActivity;
        this.clickListener = clickListener;
        // The earlier callback is removed before posting, so repeated start calls restart the
        // ten-second wait instead of queueing several prompts.
        MyApp.getMainHandler().removeCallbacks(runnable);
        MyApp.getMainHandler().postDelayed(runnable, DELAY_TIME);
    }

    // 十秒
    private final int DELAY_TIME = (10*1000);

    private Runnable runnable = ()->{
        if(liveActivity == null)
        {
            return;
        }

        if(liveActivity.liveData == null)
        {
            return;
        }

        room_id = liveActivity.liveData.getRoom_id();

        if("888888888".equals(room_id))
        {
            return;
        }

        int heed_status = liveActivity.liveData.getHeed_status();

        if((heed_status == 1) || (heed_status == 3))
        {
            return;
        }

        AnchorDataForLive anchor_info = liveActivity.liveData.getAnchor_info();

        if(anchor_info == null)
        {
            return;
        }

        // The anchor details are kept in fields because showMe builds the dialog data from them.
        anchor_id = anchor_info.getAnchor_id();
        nickname = anchor_info.getNickname();
        portrait = anchor_info.getPortrait();
        grade = anchor_info.getGrade();


        if(!CommonUtils.StringNotNull(room_id))
        {
            return;
        }

        if(room_id.equals(SPUtil.getUserRoomId()))
        {
            return;
        }

        if(roomIds.contains(room_id))
        {
            return;
        }
        showMe();
    };

    private void showMe()
    {
        if(liveActivity == null)
        {
            return;
        }
        // The room is recorded before the dialog is queued, so a later run for the same room stops
        // at the roomIds check.
        roomIds.add(room_id);
        KeyBoardUtils.hideSoftKeyboard(liveActivity);
        // In portrait, the full-screen controller's input dialog is dismissed if that whole chain
        // of objects exists.
        if(liveActivity.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
           if(  liveActivity.liveFragment != null)
           {
               if(liveActivity.liveFragment.playerView != null)
               {
                   if(liveActivity.liveFragment.playerView.mControllerFullScreen != null)
                   {
                       liveActivity.liveFragment.playerView.mControllerFullScreen.dismissInputDialog();
                   }
               }
           }
        }

        // The dialog is queued through MyDialogManager at level THREE rather than shown directly.
        MyDialogManager.getManager()
                .putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,MyDialogManager.ConcernGuideDialog,new ConcernGuideDialogData(nickname,portrait,grade,anchor_id,room_id,clickListener));
    }
}
