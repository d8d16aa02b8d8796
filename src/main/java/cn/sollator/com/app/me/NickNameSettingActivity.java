/*
 * Lets the signed-in user rename themselves: it loads the stored nickname, checks typing live, and
 * enables save only for a changed, non-blank name. The name is sent in two steps. A PATCH to the
 * app server comes first; when it succeeds, the chat profile is renamed through UserViewModel. If
 * that second step fails, updataUserInfo is called again with the old name and the server's
 * update_time, which rolls the server back. The field nickName holds the starting name from load
 * until the activity ends, and both the save check and the rollback rely on it.
 */
package cn.sollator.com.app.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.user.UserViewModel;
import cn.wildfirechat.model.ModifyMyInfoEntry;
import cn.wildfirechat.model.ModifyMyInfoType;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.utils.ChineseEnInputFilter;
import cn.sollator.com.kit.bean.UserUpdateData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.EmojiFilter;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.KeyBoardUtils;
import cn.sollator.com.kit.utils.SPUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NickNameSettingActivity extends RRActivity {
    /**
     * Both TAG and userId are assigned, but nothing in this class reads them.
     */
    String TAG = "NickNameSettingActivity";
    @BindView(R.id.nickNameSetting_et)
    EditText nickNameSetting_et;
    @BindView(R.id.settingMaxNum_tv)
    TextView settingMaxNum_tv;
    @BindView(R.id.save_tv)
    TextView save_tv;
    @BindView(R.id.nickNameDesc_TV)
    TextView nickNameDesc_TV;
    String userId = "";
    /**
     * Starts as "" and is set from SPUtil in afterViews; the watcher compares against it, and
     * changeMyName restores it on rollback.
     */
    String nickName = "";
    private UserViewModel userViewModel;

    @Override
    public int getViewId() {
        return R.layout.activity_user_info_nickname_setting;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this activity; it must be set here, before any save can reach changeMyName.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

    }

    @Override
    public void afterViews() {

        // The description string takes the user_name_length integer resource as its format
        // argument, so the stated limit follows the resource.
        nickNameDesc_TV.setText(String.format(UIUtils.getString(R.string.nickname_max_10_word_modify_every_30_day), UIUtils.getInteger(R.integer.user_name_length)));
        userId = SPUtil.getUserId();
        nickName = SPUtil.getNickName();
        if (!TextUtils.isEmpty(nickName)) {
            nickNameSetting_et.setText(nickName);
            // Puts the cursor after the prefilled name and drops focus so the keyboard does not
            // pop up; a tap on the field asks for focus again.
            KeyBoardUtils.setCursorRight(nickNameSetting_et);
            nickNameSetting_et.clearFocus();
            nickNameSetting_et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nickNameSetting_et.requestFocus();
                }
            });
        }
        // The first length filter allows the longer of the stored name and the limit, so an old
        // name over the limit is not cut when shown. For example, with a limit of 10 and a stored
        // name of 14 characters, the filter allows 14.
        int length = 0;
        if (nickName.length() > UIUtils.getInteger(R.integer.user_name_length)) {
            length = nickName.length();
        } else {
            length = UIUtils.getInteger(R.integer.user_name_length);
        }
        // Language 0 adds ChineseEnInputFilter; both branches block emoji and cap the length.
        if (MyApp.language == 0) {
            nickNameSetting_et.setFilters(new InputFilter[]{new EmojiFilter(), new ChineseEnInputFilter(), new InputFilter.LengthFilter(length)});
        } else {
            nickNameSetting_et.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(length)});
        }

        // 用户名
        nickNameSetting_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Runs only when language is not 0. Each run of characters matched by
                // pattern_multiple_space becomes one space. Calling setText fires this watcher
                // again, but the second pass finds nothing to replace, so it stops. The cursor
                // then moves back one place to make up for the removed character.
                if (MyApp.language != 0) {

                    String str = text.toString();
                    String updatestr = CommonUtils.pattern_multiple_space.matcher(str).replaceAll(" ");
                    int cursornum = nickNameSetting_et.getSelectionStart();

                    if (!nickNameSetting_et.getText().toString().equals(updatestr)) {
                        nickNameSetting_et.setText(updatestr);
                        KeyBoardUtils.setCursorIndex(nickNameSetting_et, cursornum - 1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String updatestr = s.toString();

                // Text over the limit (for example, 11 characters after one is deleted from a
                // stored 12) is cut to the limit. The filters are then reset to the plain limit,
                // so the wider allowance from load is dropped after the first edit. The nested
                // setText fires this method again with the cut text, which refreshes the counter
                // and the save state.
                if (updatestr.length() > UIUtils.getInteger(R.integer.user_name_length)) {
                    String str = updatestr.substring(0, UIUtils.getInteger(R.integer.user_name_length));
                    nickNameSetting_et.setText(str);
                    updatestr = str;
                    if (MyApp.language == 0) {
                        nickNameSetting_et.setFilters(new InputFilter[]{new EmojiFilter(), new ChineseEnInputFilter(), new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.user_name_length))});
                    } else {
                        nickNameSetting_et.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(UIUtils.getInteger(R.integer.user_name_length))});
                    }
                    KeyBoardUtils.setCursorRight(nickNameSetting_et);
                }
                settingMaxNum_tv.setText( "" +updatestr.length());

                // The untrimmed text is compared with the stored name, but a name that is blank
                // after trimming never enables save.
                if (!nickName.equals(updatestr) && !"".equals(updatestr.trim())) {
                    save_tv.setTextColor(UIUtils.getColor(R.color.orange5));
                    save_tv.setClickable(true);
                } else {
                    save_tv.setTextColor(UIUtils.getColor(R.color.gray22));
                    save_tv.setClickable(false);
                }
            }
        });

        // Save starts disabled; only the watcher enables it. The initial setText ran before the
        // watcher was added, so it did not trigger it.
        save_tv.setTextColor(UIUtils.getColor(R.color.gray22));
        save_tv.setClickable(false);
    }

    /*****
     * 修改用户名
     *
     *****/
    @OnClick(R.id.save_tv)
    void save() {
        // Fast repeat taps are ignored. An updateTime of 0 marks this as the forward rename, not a
        // rollback.
        if (CommonUtils.isFastClick()) return;
        showDialog();
        String newNickName = nickNameSetting_et.getText().toString().trim();

        updataUserInfo(newNickName, 0);
    }

    /**
     * An updateTime above 0 means this is a rollback call. In that case update_time is sent with
     * the name, and even a successful reply ends with the failure toast, because the chat rename
     * did not happen.
     */
    private void updataUserInfo(final String nickName, final long updateTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", nickName);
        if (updateTime > 0) {
            map.put("update_time",updateTime);
        }
        AppService.Instance().commonPatchRequest(AppService.URL_updateUser, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object response) {
                // The reply is parsed as UserUpdateData, and its status decides the outcome. On a
                // forward call with a true status, the returned update_time is passed on for a
                // later rollback.
                UserUpdateData userBean = HandlerJsonUtils.handlerJson(response.toString(), UserUpdateData.class);
                if (userBean.isStatus()) {
                    if (updateTime>0){
                        closeDialog();
                        toast(UIUtils.getString(R.string.set_fail_please_try_again));
                    }else {
                        changeMyName(nickName, userBean.getUpdate_time());
                    }
                } else {
                    closeDialog();
                    toast(UIUtils.getString(R.string.set_fail_please_try_again));
                }
            }

            @Override
            public void onUiFailure(int errorCode, String msg) {
                closeDialog();
                toast(msg);
            }
        });
    }

    /**
     * The nickName parameter hides the field; this.nickName below is the name loaded at start. The
     * observer is tied to this activity's lifecycle. A null result counts as failure, the same as
     * an unsuccessful one.
     */
    private void changeMyName(String nickName, long updateTime){
        showDialog();
        userViewModel.modifyMyInfo(Collections.singletonList(new ModifyMyInfoEntry(ModifyMyInfoType.Modify_DisplayName, nickName))).observe(this, result -> {
            if (result == null || !result.isSuccess()){
                // Restore the previous nickname on the server
                if (this.nickName != null){
                    updataUserInfo(this.nickName, updateTime);
                }
            } else {
                // The dialog closes and the screen finishes only after both the server rename and
                // the chat profile rename succeed.
                closeDialog();
                finish();
            }
        });
    }

    @OnClick(R.id.back_ib)
    void back() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, using the same label, so each visible
        // stretch is recorded as a pair.
        onPageStart("修改昵称");
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd("修改昵称");
    }

}
