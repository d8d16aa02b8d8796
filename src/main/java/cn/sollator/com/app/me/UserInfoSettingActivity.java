/*
 * Shows and edits the signed-in user's profile: portrait, nickname, masked phone number and level
 * badge. Display values come from SPUtil through setData. getUserInfo fetches the profile from the
 * server, writes it to SPUtil and redraws. A new portrait goes from the picker result through an
 * upload, a server patch and a UserViewModel update; if that last step fails, the old portrait is
 * patched back. A non-empty room id blocks nickname, portrait and phone edits.
 */
package cn.sollator.com.app.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.qrcode.MyQRCodeActivity;
import cn.brimetec.chat.kit.user.UserViewModel;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.kit.bean.UserUpdateData;
import cn.sollator.com.kit.events.TokenTimeOutEvent;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.BadgeImageUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.PickImageUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.util.StartActivityUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserInfoSettingActivity extends RRActivity {

    @BindView(R.id.portraitImageView)
    ImageView portraitImageView;
    @BindView(R.id.nickName_tv)
    TextView nickName_tv;
    @BindView(R.id.phoneNum_tv)
    TextView phoneNum_tv;

    @BindView(R.id.userBadge_LL)
    LinearLayout userBadge_LL;
    @BindView(R.id.userBadge_IV)
    ImageView userBadge_IV;
    @BindView(R.id.userBadge_TV)
    TextView userBadge_TV;

    @BindView(R.id.phoneNum_LL)
    LinearLayout phoneNum_LL;
    @BindView(R.id.iv_phone_arrow)
    ImageView ivPhoneArrow;

    /**
     * Set in onCreate and used only by changeMyPortrait.
     */
    private UserViewModel userViewModel;

    String TAG = "UserInfoSettingActivity";

    String nickname = "";
    /**
     * Holds the last known portrait URL; changeMyPortrait patches this value back when the view
     * model update fails.
     */
    String portrait = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_user_info_setting;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.personal_information));
        setData();
    }

    private void setData(){
        nickname = SPUtil.getNickName();
        portrait = SPUtil.getUserPhoto();
        String phoneNum = SPUtil.getUserAccount();
        int level = SPUtil.getUserLevel();


        // A user with a room id gets a grey phone row with no arrow, and phoneNum_LL ignores
        // clicks in that case.
        if (CommonUtils.StringNotNull(SPUtil.getUserRoomId())) {
            phoneNum_tv.setTextColor(MyApp.getMyColor(R.color.gray28));
            ivPhoneArrow.setVisibility(View.INVISIBLE);
        }

        GlideUtil.loadCircleImage(portrait, portraitImageView);
        nickName_tv.setText(nickname);

        // Numbers longer than 8 characters show the first three, four asterisks, then everything
        // from index 7: 12345678901 becomes 123****8901. Null or shorter numbers leave the view's
        // text unchanged.
        if (phoneNum != null && phoneNum.length() > 8) {
            String hidePhone = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length());
            phoneNum_tv.setText(hidePhone);
        }

        // Badges exist for levels 1 to 35; single digits are padded, so level 5 shows 05. The
        // phone row's background selector depends on whether the badge row is shown.
        if (level > 0 && level < 36) {
            userBadge_LL.setVisibility(View.VISIBLE);
            userBadge_IV.setImageBitmap(BadgeImageUtils.getUserBadgeImageBackground(getActivity().getApplicationContext(),level));

            String levelStr = level + "";
            if(levelStr.length() == 1){
                levelStr = "0" + levelStr;
            }
            userBadge_TV.setText(levelStr);

            phoneNum_LL.setBackgroundResource(R.drawable.selector_common_item);
        } else {
            userBadge_LL.setVisibility(View.GONE);
            phoneNum_LL.setBackgroundResource(R.drawable.selector_common_item_bottom5);
        }
    }

    @OnClick(R.id.nickName_LL)
    void setNickName() {
        if (!TextUtils.isEmpty(SPUtil.getUserRoomId())){
            toast(UIUtils.getString(R.string.please_goto_anchor_client_to_modify));
            return;
        }
        // onActivityResult matches request code 300 to refresh the profile.
        startClassForResult(getString(R.string.NickNameSettingActivity), null, 300);
    }

    @OnClick(R.id.portrait_LL)
    void setPortrait() {
        if (!TextUtils.isEmpty(SPUtil.getUserRoomId())){
            toast(UIUtils.getString(R.string.please_goto_anchor_client_to_modify));
            return;
        }
        // onActivityResult handles request code 188 as this picker's result.
        PickImageUtils.selectCirclePic(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Cancelled or data-less results do nothing here and only reach the superclass call.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 300) {
                getUserInfo();
            } else if (requestCode == 188) {
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);

                if (CommonUtils.ListNotNull(localMediaList)) {
                    // Only the first item's cropped path is used; without a crop path no dialog
                    // opens and nothing is uploaded.
                    LocalMedia media = localMediaList.get(0);
                    if (media != null && CommonUtils.StringNotNull(media.getCutPath())) {
                        showDialog();
                        getCosConfig(media.getCutPath());
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    // 上传图片
    private void getCosConfig(final String localPath) {

        File file = new File(localPath);
        String md5 = CommonUtils.getUploadFileName(file);
        // The key is portrait, platform, date, user id and md5 joined with File.separator; the
        // 1000L literal makes the multiplication run in long arithmetic.
        String serverPath = "portrait" + File.separator + UIUtils.getString(R.string.app_platform) + File.separator + DateUtils.covertDateToString(SocketPresent.now * 1000L, DateUtils.DATE_NO_SEPARATOR) + File.separator + SPUtil.getUserId() + File.separator + md5;
        Log.e("uploadPic", "serverPath  1 =" + serverPath);

        Map<String, String> params = new HashMap<>();
        params.put("type", "2");

        AppService.Instance().getUploadToken(localPath, serverPath, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                // The success object is passed on as the uploaded image's path string for the
                // profile patch.
                updateUserPortrait(false,(String) object,localPath);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                toast(msg);
                closeDialog();
            }
        });

    }

    /**
     * isReopen marks the rollback call: a successful rollback only shows the set-failed toast and
     * returns. A first call goes on to changeMyPortrait. A false status only closes the dialog.
     */
    private void updateUserPortrait(boolean isReopen,String imagePath,String localPath){
        Map<String, Object> map = new HashMap<>();
        map.put("portrait",imagePath);
        AppService.Instance().commonPatchRequest(AppService.URL_updateUser, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                // handlerJson parses the response text into UserUpdateData; isStatus decides
                // whether the patch took effect.
                UserUpdateData userUpdateData = HandlerJsonUtils.handlerJson(object.toString(), UserUpdateData.class);
                if(userUpdateData.isStatus()){
                    if (isReopen){
                        toast(UIUtils.getString(R.string.set_fail_please_try_again));
                        return;
                    }
                    //修改头像
                    changeMyPortrait(imagePath,localPath);
                }
                closeDialog();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                toast(msg);
                closeDialog();
            }
        });
    }

    private void changeMyPortrait(String portraitUrl,String localPath) {
        // An empty localPath skips the view model update entirely.
        if (!TextUtils.isEmpty(localPath)) {

            // Observed with this activity as lifecycle owner, so the callback runs only while the
            // activity is active.
            userViewModel.updateUserPortrait_2(portraitUrl).observe(this, user -> {
                if (user != null && user.isSuccess()){
                    closeDialog();
                    GlideUtil.loadCircleImage(portraitUrl, portraitImageView);
                }else{
                    // Rollback needs the previous URL; if portrait is empty, nothing is patched
                    // back.
                    if (CommonUtils.StringNotNull(portrait)){
                        //修改头像为原来头像
                        updateUserPortrait(true,portrait,localPath);
                    }
                }
            });
        }
    }

    /**
     * Runs from onResume and from the nickname result, so returning from the nickname screen
     * triggers two fetches.
     */
    public void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        AppService.Instance().commonGetRequest(AppService.URL_getUserInfo, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(final Object response) {
                try {
                    // A non-JSONObject response or a missing key throws, the error is only logged,
                    // and the remaining updates are skipped.
                    JSONObject jsonObject = (JSONObject) response;

                    portrait = jsonObject.getString("portrait");

                    nickName_tv.setText(jsonObject.getString("user_nickname"));

                    SPUtil.setUserId(jsonObject.getString("userid"));
                    SPUtil.setNickName(jsonObject.getString("user_nickname"));
                    SPUtil.setUserPhoto(portrait);

                    // setData reads the profile back from SPUtil, so it runs after the writes.
                    setData();

                } catch (Exception e) {
                    LogUtils.e(TAG, "getUserInfo e = " + e.toString());
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // Code 28 posts a TokenTimeOutEvent; any other failure is ignored here.
                if (code == 28){
                    EventBusUtil.post(new TokenTimeOutEvent(true,true,"\u8be5\u8d26\u53f7\u5df2\u88ab\u7981\u7528\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458"));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same label, so they form a matching
        // pair.
        onPageStart("个人资料");
        getUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd("个人资料");
    }

    @OnClick(R.id.userBadge_LL) void userBadge_LL(){
        startClass(getString(R.string.UserLevelInfoActivity));
    }

    @OnClick(R.id.phoneNum_LL) void phoneNum_LL(){
        // 主播不可编辑手机号
        if (CommonUtils.StringNotNull(SPUtil.getUserRoomId())) {
            return;
        }
        startClass(getString(R.string.ChangePhoneActivity));
    }

    @OnClick(R.id.myQRcode_LL) void myQRcode_LL(){
        // Id, nickname and photo are read from SPUtil at click time, so they include the latest
        // completed getUserInfo.
        StartActivityUtils.startActivity(UserInfoSettingActivity.this,
                MyQRCodeActivity.buildQRCodeIntent(getActivity(),
                        SPUtil.getUserId(),
                        SPUtil.getNickName(),
                        SPUtil.getUserPhoto(),1));
    }

}
