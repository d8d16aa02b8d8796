/*
 * Shows a full-width, bottom-anchored sheet of five options for a target user in a room: four mute
 * durations and a shield toggle. showDialog must be called with data first; it records the user id
 * and nickname and labels the fifth option shield or unshield from the local shield list. A click
 * on a duration sends a mute PATCH. A click on the fifth option updates the local shield store.
 * Any click, including cancel, dismisses the sheet.
 */
package cn.sollator.com.kit.mydialogkit;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.app.utils.UserInfoUtils;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.bean.UserShutUpDialogData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.UserShieldUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserShutUpDialog extends DialogCommBase implements View.OnClickListener {
    private List<View> views;
    private UserShutUpDialogData data;
    private String user_id;
    private String nickName;
    private TextView shield;
    private String two = UIUtils.getString(R.string.shielding);
    private String three = UIUtils.getString(R.string.cancel_shielding);
    /**
     * Holds either two or three, set in showDialog; the fifth option's click compares against it
     * to decide whether to shield or unshield.
     */
    private String confirm = "";

    public UserShutUpDialog(Context context) {
        super(context);
    }

    @Override
    protected int getWindowManagerWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_user_shut_up);
        views = new ArrayList<>();
        views.add(findViewById(R.id.tv_time_1));
        views.add(findViewById(R.id.tv_time_2));
        views.add(findViewById(R.id.tv_time_3));
        views.add(findViewById(R.id.tv_time_4));
        shield = findViewById(R.id.tv_time_5);
        // The shield option is kept both in views, so it gets the shared listener, and in shield,
        // so its label can change per target.
        views.add(shield);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // The sheet cannot be dismissed by back or outside touch, only through an option or
        // cancel.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setOnClickListener(this);
        }
    }

    public void showDialog(UserShutUpDialogData data) {
        if (data != null) {
            this.data = data;
            user_id = this.data.getUser_id();
            nickName = this.data.getNickName();
            // This local variable shadows the shield TextView field, so the label is set through
            // this.shield.
            boolean shield = UserShieldUtils.isShield(user_id, nickName);
            confirm = shield ? three : two;
            this.shield.setText(confirm);
            show();
        }
    }

    @Override
    public void onClick(View view) {
        if (data != null) {
            String room_id = data.getRoom_id();
            // Type stays 0 for the cancel and shield options, which skips the mute request;
            // tv_time_1 to tv_time_4 map to types 1 to 4.
            int type = 0;
            int id = view.getId();
            if (id == R.id.tv_time_1) {
                type = 1;
            } else if (id == R.id.tv_time_2) {
                type = 2;
            } else if (id == R.id.tv_time_3) {
                type = 3;
            } else if (id == R.id.tv_time_4) {
                type = 4;
            } else if (id == R.id.tv_time_5) {
                if (two.equals(confirm)) {
                    // For the user id "admin", the shield key is combined with the nickname, for
                    // example "admin_Bob", so different admin names are shielded separately.
                    if ("admin".equals(user_id)) UserShieldUtils.setShield(user_id + "_" + nickName, 0);
                    else UserShieldUtils.setShield(user_id, 0);
                    toast(UIUtils.getString(R.string.shielding_success));
                } else if (three.equals(confirm)) {
                    if ("admin".equals(user_id)) UserShieldUtils.cancelShield(user_id + "_" + nickName);
                    else UserShieldUtils.cancelShield(user_id);
                    toast(UIUtils.getString(R.string.cancel_shielding_already));
                }
            }
            if (type != 0) {
                setShutUp(user_id, room_id, type);
            }
        }
        if (isShowing()) {
            dismiss();
        }
    }

    private void setShutUp(String user_id, String room_id, int type) {
        // The request is sent only when CommonUtils.StringNotNull accepts both the user id and the
        // room id; otherwise the click just dismisses the sheet.
        if (CommonUtils.StringNotNull(user_id, room_id)) {
            AppService.Instance().commonPatchRequest(AppService.URL_SET_SHUT_UP_USER, new HashMap<String, Object>() {
                {
                    put("user_id", user_id);
                    put("room_id", room_id);
                    // type is always "1" here; the chosen duration goes in stype as its string
                    // form, for example "3".
                    put("type", "1");
                    put("platform", data.getPlatform());
                    put("stype", String.valueOf(type));
                }
            }, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object o) {
                    if (o != null)
                        toast(UIUtils.getString(R.string.forbid_chat_success));
                }

                @Override
                public void onUiFailure(int i, String s) {
                    toast(s);
                    // On failure, the user info is refreshed, and when the sheet sits on a
                    // LivePlayActivity with a live fragment, the room details are reloaded.
                    UserInfoUtils.getUserInfoUtils().updateUserInfo();
                    Context context = getContext();
                    if (context instanceof LivePlayActivity) {
                        LivePlayActivity livePlayActivity = (LivePlayActivity) context;
                        if (livePlayActivity.liveFragment != null)
                            livePlayActivity.liveFragment.getLiveRoomDetail();
                    }
                }
            });
        }
    }
}
