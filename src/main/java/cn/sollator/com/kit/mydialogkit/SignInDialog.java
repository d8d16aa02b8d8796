/*
 * Shows a seven-day sign-in calendar in a dialog that back and outside touches cannot close.
 * initView gathers the seven day views into dayList. setData maps the task list onto them, picks
 * the day to sign in curentNum, greys the button if today is already signed, stores a time through
 * SPUtil and shows the dialog. The sign button checks login, parking the data in the static
 * delayedData and loginFlag when logged out; otherwise it posts the day number and marks that day
 * signed on success.
 */
package cn.sollator.com.kit.mydialogkit;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.bean.TaskData;
import cn.sollator.com.kit.bean.TaskItemData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.SignInItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SignInDialog extends DialogBase {

    String TAG = getClass().getSimpleName();
    @BindView(R.id.day1)
    SignInItemView day1;
    @BindView(R.id.day2)
    SignInItemView day2;
    @BindView(R.id.day3)
    SignInItemView day3;
    @BindView(R.id.day4)
    SignInItemView day4;
    @BindView(R.id.day5)
    SignInItemView day5;
    @BindView(R.id.day6)
    SignInItemView day6;
    @BindView(R.id.day7)
    SignInItemView day7;
    @BindView(R.id.signButton)
    public Button signButton;
    @BindView(R.id.cancel_IB)
    ImageButton cancel_IB;
    /**
     * Day views in display order; index i shows task_list item i, so setData and the request
     * callback address a day by the same zero-based index.
     */
    ArrayList<SignInItemView> dayList;
    /**
     * Zero-based index of the day the button acts on, or -1 until setData finds one; the request
     * sends it one-based.
     */
    int curentNum = -1;

    TaskData data;

    /**
     * Static so they outlive this dialog: set when signing is tried while logged out, so the data
     * can be shown again after login; show() clears delayedData.
     */
    public static boolean loginFlag;
    public static TaskData delayedData;
    /**
     * Marks that setData restarted the cycle at day one; the success callback then clears every
     * day's marks before signing the first.
     */
    boolean newStart = false;

    public SignInDialog(ActivityIntentInterface context) {
        super(context);
    }

    @Override
    public void initView() {
        View view = setView(R.layout.dialog_sign_in);
        ButterKnife.bind(this, view);

        // Only the cancel button, the gotoSee link or the logged-out branch of the sign button
        // close this dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        dayList = new ArrayList<>();
        dayList.add(day1);
        dayList.add(day2);
        dayList.add(day3);
        dayList.add(day4);
        dayList.add(day5);
        dayList.add(day6);
        dayList.add(day7);

    }

    /**
     * The first day with status 0 becomes current. Example: statuses 1,1,0,... with sign_status 0
     * give curentNum 2, shown selected; with sign_status 1 today is done, so curentNum steps back
     * to 1 and that day shows signed. Returns this for chaining; null data changes nothing.
     */
    public SignInDialog setData(TaskData data) {
        curentNum = -1;
        this.data = data;
        if (data != null) {
            ArrayList<TaskItemData> taskList = data.getTask_list();
            for (int i = 0; i < dayList.size(); i++) {
                dayList.get(i).clearnSelected();
                if (taskList.get(i) != null) {
                    dayList.get(i).setData(taskList.get(i));
                    if (taskList.get(i).getStatus() == 0 && curentNum == -1) {
                        if (data.getSign_status() == 1 && i > 0) {
                            curentNum = i - 1;
                            dayList.get(curentNum).signThis();
                        } else {
                            curentNum = i;
                            dayList.get(curentNum).setSelected();
                        }
                    }
                }
            }


            // Every day signed and today not signed: start a new cycle at day one, setting all
            // statuses to 0 on the caller's own task items.
            if (data.getSign_status() == 0 && curentNum == -1) {
                curentNum = 0;
                newStart = true;
                TaskItemData item;
                for (int i = 0; i < dayList.size(); i++) {
                    item = taskList.get(i);
                    item.setStatus(0);
                    dayList.get(i).setData(item);
                }

                dayList.get(curentNum).setSelected();
            }


            // Already signed today: the button becomes an inert grey label whose count comes from
            // the data's explain field.
            if (data.getSign_status() == 1) {
                signButton.setClickable(false);
                signButton.setText(String.format(UIUtils.getString(R.string.continuous_sign_in_day), data.getExplain()));
                signButton.setTextColor(UIUtils.getColor(R.color.gray26));
                signButton.setBackgroundResource(R.drawable.shape_corner5_grey);
            }

            SPUtil.setTaskSignInTime();

            if (!isShowing()) {
                show();
            }

        }

        return this;
    }

    @Override
    public void show() {
        super.show();
        if (SignInDialog.delayedData != null) {
            SignInDialog.delayedData = null;
        }

    }

    @OnClick(R.id.signButton)
    public void signButton() {
        if (CommonUtils.isFastClick()) return;
        // Without a controller or a logged-in user the dialog closes and keeps its data in the
        // static fields for a later retry.
        if (getCtrl() == null || !getCtrl().checkLogin()) {
            if (isShowing()) dismiss();
            loginFlag = true;
            delayedData = data;
            return;
        }

        if(!TextUtils.isEmpty(SPUtil.getUserRoomId()))return; //正在直播，不能点击签到

        loginFlag = false;
        Map<String, Object> params = new HashMap<>();
        params.put("task_type", 1);
        // Server days are one-based: index 2 is sent as day 3.
        params.put("day", curentNum + 1);
        AppService.Instance().commonPostRequest(AppService.URL_getTask, params, new AppService.CommonCallback<Boolean>() {
            @Override
            public void onUiSuccess(Boolean aBoolean) {
                if (aBoolean) {

                    if (curentNum == 0 && newStart) {
                        for (int i = 0; i < dayList.size(); i++) {
                            dayList.get(i).clearnSelected();
                            dayList.get(i).clearnSigned();

                        }
                    }

                    dayList.get(curentNum).signThis();

                    signButton.setClickable(false);
                    signButton.setText(String.format(UIUtils.getString(R.string.continuous_sign_in_day), "" + (curentNum + 1)));
                    signButton.setTextColor(UIUtils.getColor(R.color.gray26));
                    signButton.setBackgroundResource(R.drawable.shape_corner5_grey);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // On failure the button stays clickable for a retry; only a non-empty message is
                // shown.
                if(!TextUtils.isEmpty(msg)){
                    toast(msg);
                }
            }
        });
    }


    /**
     * Steps back from the first unsigned day to the last signed one, e.g. statuses 1,1,1,0,...
     * give i 3, then 2. That item is swapped for an unsigned copy with sign_status 0, so setData
     * shows day 3 selected; 1300 ms later the original item and sign_status 1 are restored and
     * setData marks day 3 signed.
     */
    public void showSignedAnima(TaskData data) {
        int i = 0;
        for (i = 0; i < data.getTask_list().size(); i++) {
            if (data.getTask_list().get(i).getStatus() == 0) break;
        }
        // no unsigned day found: start from the first day
        if (i >= data.getTask_list().size()) {
            i = 0;
        }

        if (i > 0) {
            i = i - 1;
        }


        TaskItemData server = new TaskItemData();


        final TaskItemData tempItem = data.getTask_list().get(i);
        server.setStatus(0);
        server.setExplain(tempItem.getExplain());
        server.setGold_num(tempItem.getGold_num());
        server.setIcon_type(tempItem.getIcon_type());
        server.setName(tempItem.getName());


        final int finalSignIndex = i;
        data.getTask_list().set(i, server);
        data.setSign_status(0);
        setData(data);


        // The restore runs on the main thread only while the dialog is still showing; otherwise
        // data keeps the unsigned copy.
        MyApp.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SignInDialog.this != null && SignInDialog.this.isShowing()) {
                    data.getTask_list().set(finalSignIndex, tempItem);
                    data.setSign_status(1);
                    setData(data);

                }
            }
        }, 1300);

    }


    @OnClick(R.id.gotoSee)
    void gotoSee() {
        if (getCtrl() != null) {
            getCtrl().startClass(R.string.TaskCenterActivity);
            dismiss();
        }
    }


    @OnClick(R.id.cancel_IB)
    void cancel_IB() {
        dismiss();
    }
}
