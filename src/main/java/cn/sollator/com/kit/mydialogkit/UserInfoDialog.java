/*
 * Binds a UserInfoDialogData to a reusable profile popup and decides which action rows it shows:
 * mute or shield, follow, and home page. showDialog sets the data through setDialogData, which
 * computes visibility from the viewer's rank, the target's manage status and platform, and then
 * shows the popup. Clicks either open further dialogs through MyDialogManager, start the profile
 * activity, toggle a local shield, or send a follow PATCH through concern(). The field data is
 * shared by every handler. While a follow request is in flight, its follow status is held at -1.
 */
package cn.sollator.com.kit.mydialogkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brimetec.chat.kit.mm.MMPreviewActivity;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.BaseApp;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.FollowData;
import cn.sollator.com.kit.bean.SimpleDialogData;
import cn.sollator.com.kit.bean.UserInfoDialogData;
import cn.sollator.com.kit.bean.UserShutUpDialogData;
import cn.sollator.com.kit.events.FollowStatusEvent;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.BadgeImageUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.UserShieldUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import java.util.HashMap;
import java.util.Map;

public class UserInfoDialog extends DialogBase implements View.OnClickListener {
    /**
     * Current target; replaced on each setDialogData, so async callbacks compare against it to
     * tell if the popup has moved on.
     */
    private UserInfoDialogData data;
    private ImageView ivUserPhoto;
    private TextView tvName;
    private TextView tvShieldTime;
    /**
     * Label texts that also act as modes: confirm is set to one of them, and the tv_confirm click
     * compares against it to pick mute, shield or unshield.
     */
    private String one = UIUtils.getString(R.string.forbid_chat);
    private String two = UIUtils.getString(R.string.shielding);
    private String three = UIUtils.getString(R.string.cancel_shielding);
    private TextView tvConfirm;
    private TextView concern_TV;
    private TextView homePage_TV;
    private ImageView userBadge_IM;
    private ImageView fansBadge_IM;
    private String confirm = "";
    private LinearLayout banned_LL;
    private RelativeLayout badge_RL;
    private LinearLayout concern_LL;
    private View homePage_LL;
    private RelativeLayout buttons_RL;

    /**
     * Set when the follow click fails the login check; the next successful follow response
     * re-binds the dialog held by MyDialogManager and clears it.
     */
    private boolean noLogin;

    public UserInfoDialog(Context context) {
        // The context must implement ActivityIntentInterface, otherwise this cast throws
        // ClassCastException.
        super((ActivityIntentInterface) context, R.style.CenterDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_user_info);
        ivUserPhoto = findViewById(R.id.iv_user_photo);
        tvName = findViewById(R.id.tv_name);
        tvShieldTime = findViewById(R.id.tv_shield_time);
        concern_TV = findViewById(R.id.concern_TV);
        concern_TV.setOnClickListener(this);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        homePage_TV = findViewById(R.id.homePage_TV);
        homePage_TV.setOnClickListener(this);
        userBadge_IM = findViewById(R.id.userBadge_IM);
        fansBadge_IM = findViewById(R.id.fansBadge_IM);
        banned_LL = findViewById(R.id.banned_LL);
        buttons_RL = findViewById(R.id.buttons_RL);
        badge_RL = findViewById(R.id.badge_RL);
        concern_LL = findViewById(R.id.concern_LL);
        homePage_LL = findViewById(R.id.homePage_LL);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Zero dim leaves the screen behind the popup fully visible.
            window.setDimAmount(0);
        }
    }

    public void showDialog(UserInfoDialogData data) {
        if (data == null) return;
        setDialogData(data);
        show();
    }

    @SuppressLint("SetTextI18n")
    public void setDialogData(UserInfoDialogData data) {
        if (data == null) return;
        // The dialog instance is reused, so the orange colour set for the unshield label must be
        // reset to the default before each bind.
        tvConfirm.setTextColor(UIUtils.getColor(R.color.black_333));
        this.data = data;
        String user_id = this.data.getUser_id();
        String user_nickname = this.data.getUser_nickname();
        // The preview click listener is attached only after the portrait loads successfully; it
        // reads this.data at click time, so it previews whatever portrait is currently bound.
        GlideUtil.loadCircleImage(getMyContext(), this.data.getPortrait(), ivUserPhoto, R.drawable.default_header, loaded -> {
            if (loaded != null && loaded) if (ivUserPhoto != null) ivUserPhoto.setOnClickListener(view -> {
                if (this.data == null) {
                    return;
                }
                MMPreviewActivity.startSingleActivity(getCtrl().getActivity(), this.data.getPortrait());
            });
        });
        tvName.setText(CommonUtils.StringNotNull(user_nickname) ? user_nickname : "");
        tvShieldTime.setText(CommonUtils.StringNotNull(this.data.getExpire_date()) ? this.data.getExpire_date() + UIUtils.getString(R.string.remove_banned) : "");
        int manage_status = this.data.getManage_status();
        if (this.data.getGrade() > 0) {
            userBadge_IM.setVisibility(View.VISIBLE);
            userBadge_IM.setImageDrawable(BadgeImageUtils.getUserBadgeDrawable(getMyContext(), false, this.data.getGrade()));
        } else {
            userBadge_IM.setVisibility(View.GONE);
        }
        // A fans badge is shown only for a positive grade, and never when manage_status is 2.
        if (this.data.getFans_grade() > 0 && manage_status != 2) {
            fansBadge_IM.setVisibility(View.VISIBLE);
            fansBadge_IM.setImageDrawable(BadgeImageUtils.getFansBadgeDrawable(getMyContext(), false, this.data.getFans_grade(), this.data.getFans_name()));
        } else {
            fansBadge_IM.setVisibility(View.GONE);
        }
        int myRank = this.data.getMyRank();
        // The target counts as is_banned_user when its platform equals the app_platform string
        // resource or is the literal "public".
        boolean platform = BaseApp.getMyString(R.string.app_platform).equals(this.data.getPlatform());
        boolean platform_public = "public".equals(this.data.getPlatform());
        boolean is_banned_user = (platform || platform_public);
        boolean concern_open = this.data.isConcern_open();
        // These two overrides run in order, so an account flagged as both high and operate ends
        // with 3.
        if (this.data.isHighAccount()) {//超级管理员
            manage_status = 4;
        }
        if (this.data.isOperateAccount()) {//运营
            manage_status = 3;
        }
        // whether the current user may mute the shown user
        boolean is_can_forbid =
                switch (myRank) {
                    case 1 -> manage_status == 3 || manage_status == 0;
                    case 2 -> manage_status == 3 || manage_status <= 1;
                    case 4 -> manage_status <= 3;
                    default -> false;
                };
        // A viewer of rank 0 who has a stored room id is treated as rank 2 for the follow-button
        // decision.
        if (myRank == 0 && CommonUtils.StringNotNull(SPUtil.getUserRoomId())) myRank = 2;
        boolean is_concern =
                switch (myRank) {
                    case 0, 1 -> {
                        // && binds tighter than ||. The inner check passes for a target with no
                        // anchor status, a manage_status other than 2, and either a non-banned
                        // platform or a banned platform with status not 3 or 4. In that case the
                        // result is concern_open on a banned platform and false otherwise; every
                        // other target yields true.
                        if (!CommonUtils.StringNotNull(this.data.getAnchor_status()) && manage_status != 2 && (is_banned_user && manage_status != 3 && manage_status != 4 || !is_banned_user)) {
                            if (is_banned_user && concern_open) {
                                yield true;
                            } else {
                                yield false;
                            }
                        }
                        yield true;
                    }
                    case 2, 3, 4 -> {
                        // For ranks 2 to 4, the follow row is hidden only for a plain target: no
                        // anchor status, manage_status not 2, and not on a banned platform.
                        if (!CommonUtils.StringNotNull(this.data.getAnchor_status()) && manage_status != 2 && !is_banned_user) {
                            yield false;
                        }
                        yield true;
                    }
                    default -> false;
                };
        // Precedence is a || b || (is_banned_user && manage_status != 5). For example, a
        // banned-platform target with status 5 and no anchor status gets no home page link.
        boolean is_homePage = CommonUtils.StringNotNull(this.data.getAnchor_status()) || manage_status == 2 || is_banned_user && manage_status != 5;
        // The viewer's own profile never shows the mute or shield row. Otherwise, mute is offered
        // when allowed, and if not, shield or unshield, based on the local shield list.
        if (SPUtil.getUserId().equals(user_id)) {
            banned_LL.setVisibility(View.GONE);
        } else if (is_can_forbid) {
            banned_LL.setVisibility(View.VISIBLE);
            confirm = one;
        } else {
            banned_LL.setVisibility(View.VISIBLE);
            boolean shield = UserShieldUtils.isShield(user_id, user_nickname);
            if (!shield) {
                confirm = two;
            } else {
                confirm = three;
                tvConfirm.setTextColor(UIUtils.getColor(R.color.orange5));
            }
        }
        tvConfirm.setText(confirm);
        if (SPUtil.getUserId().equals(user_id) || !is_concern) {
            concern_LL.setVisibility(View.GONE);
        } else {
            concern_LL.setVisibility(View.VISIBLE);
            initFollowButton();
        }
        if (!is_homePage) {
            homePage_LL.setVisibility(View.GONE);
        } else {
            homePage_LL.setVisibility(View.VISIBLE);
        }
        // Status 5 always hides the whole button bar; otherwise the bar shows if at least one row
        // is visible.
        if (manage_status != 5 && (banned_LL.getVisibility() != View.GONE || concern_LL.getVisibility() != View.GONE || homePage_LL.getVisibility() != View.GONE))
            buttons_RL.setVisibility(View.VISIBLE);
        else buttons_RL.setVisibility(View.GONE);
    }

    @SuppressLint("ResourceAsColor")
    void initFollowButton() {
        // Follow status codes handled here: 0 none, 1 following, 2 followed by target, 3 mutual.
        // The followed states (1 and 3) are greyed. Other values, such as -1 while a request is
        // pending, leave the previous text.
        if (data.getFollow_status() == 1 || data.getFollow_status() == 3) {
            concern_TV.setTextColor(UIUtils.getColor(R.color.gray7));
        } else
            concern_TV.setTextColor(UIUtils.getColor(R.color.black_333));
        switch (data.getFollow_status()) {
            case 0 -> concern_TV.setText(BaseApp.getMyString(R.string.concern));
            case 1 -> concern_TV.setText(BaseApp.getMyString(R.string.concerned));
            case 2 -> concern_TV.setText(BaseApp.getMyString(R.string.concern_back));
            case 3 -> concern_TV.setText(BaseApp.getMyString(R.string.concern_each_other));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.concern_TV) {
            // Unfollowing a mutual follow, or a followed anchor that is open, needs confirmation.
            // The popup is dismissed first, and the confirm dialog is queued 100 ms later on the
            // main handler; its confirm action calls concern().
            if (data.getFollow_status() == 3 || (data.getFollow_status() == 1 && !TextUtils.isEmpty(data.getAnchor_status()) && data.isOpen())) {
                if (isShowing()) {
                    dismiss();
                }
                String title = "";
                if (!TextUtils.isEmpty(data.getAnchor_status()) && data.isOpen()) {
                    title = UIUtils.getString(R.string.cancel_concern_wont_receive_live);
                } else {
                    title = UIUtils.getString(R.string.cancel_concern_now_concern_eachother);
                }
                String finalTitle = title;
                MyApp.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog, new SimpleDialogData(finalTitle, UIUtils.getString(R.string.confirm), o -> {
                            concern();
                        }));
                    }
                }, 100);
                return;
            }
            // When not logged in, no request is sent; noLogin only marks that the next successful
            // follow response should refresh the dialog.
            if (getCtrl().checkLogin(concern_TV)) {
                concern();
            } else noLogin = true;

        } else if (id == R.id.homePage_TV) {
            if (getCtrl() != null)
                getCtrl().startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj("user_id", this.data.getUser_id()));
            if (isShowing()) {
                dismiss();
            }
        } else if (id == R.id.tv_confirm) {
            if (data != null) {
                String user_id = data.getUser_id();
                String user_nickname = data.getUser_nickname();
                if (one.equals(confirm)) {
                    String room_id = data.getRoom_id();
                    // For this fixed room id, the id sent to the mute dialog is extended to
                    // room_sport_match. For example, sport 1 and match 22 give "888888888_1_22".
                    if ("888888888".equals(room_id)) {
                        room_id = room_id + "_" + data.getSport_id() + "_" + data.getMatch_id();
                    }
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.UserShutUpDialog, new UserShutUpDialogData(user_id, room_id, user_nickname, data.getPlatform()));
                } else if (two.equals(confirm)) {
                    // Shielding is stored locally through UserShieldUtils; no request is sent
                    // here.
                    UserShieldUtils.setShield(user_id, 0);
                    toast(UIUtils.getString(R.string.shielding_success));
                } else if (three.equals(confirm)) {
                    UserShieldUtils.cancelShield(user_id);
                    toast(UIUtils.getString(R.string.cancel_shielding_already));
                }
            }
            // Every tv_confirm click closes the popup, including one with no data bound.
            if (isShowing()) {
                dismiss();
            }
        }
    }

    private void concern() {
        // A status of -1 means a request is already pending, so repeated taps are ignored until it
        // resolves.
        if (data.getFollow_status() == -1) return;
        int toFollow = 0;
        // Followed states (1 and 3) send type 0 (unfollow); statuses 0 and 2 send type 1 (follow).
        if (data.getFollow_status() == 1 || data.getFollow_status() == 3) toFollow = 0;
        else toFollow = 1;
        if (data != null) {
            int status = data.getFollow_status();
            // reqData pins the object that was sent, so the callback updates it even if the dialog
            // has since been re-bound to other data.
            final UserInfoDialogData reqData = data;
            // Marks the request as in flight; both the failure path and a false status restore the
            // saved status value.
            data.setFollow_status(-1);
            Map<String, Object> map = new HashMap<>();
            map.put("anchor_id", this.data.getUser_id());
            map.put("type", toFollow);
            int finalToFollow = toFollow;
            AppService.Instance().commonPatchRequest(AppService.URL_setFollowAnchor, map, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object o) {
                    FollowData data1 = HandlerJsonUtils.handlerJson(o.toString(), FollowData.class);
                    if (data1.isStatus()) {
                        // On success, reqData takes the status returned by the server. The button
                        // is redrawn only if this dialog still shows the same object, and a
                        // FollowStatusEvent carries the new status and follower count to other
                        // screens.
                        if (finalToFollow != reqData.getFollow_status()) {
                            reqData.setFollow_status(data1.getFollow_status());
                            if (finalToFollow == 1) toast(UIUtils.getString(R.string.concern_success));
                            else
                                toast(UIUtils.getString(R.string.concern_canceled));
                            if (reqData == data) initFollowButton();
                            EventBusUtil.post(new FollowStatusEvent(reqData.getUser_id(), reqData.getFollow_status(), data1.getFollow_num()));
                        }
                    } else {
                        reqData.setFollow_status(status);
                    }
                    if (noLogin) {
                        UserInfoDialog userInfoDialog = MyDialogManager.getManager().getUserInfoDialog();
                        // Re-binds the manager's dialog with the current data so its rows reflect
                        // the logged-in state after a login-gated follow.
                        if (userInfoDialog != null) userInfoDialog.setDialogData(data);
                    }
                    noLogin = false;
                }

                @Override
                public void onUiFailure(int code, String errMsg) {
                    toast(errMsg);
                    // Restores the status saved before the request, which releases the -1 guard so
                    // the user can retry.
                    reqData.setFollow_status(status);
                    noLogin = false;
                }
            });
        }
    }
}
