/*
 * Shows one prize draw with its name and copy count, an hours/minutes/seconds countdown, the join
 * conditions with reached/not-reached status, a rule notice and a join button. setData fills every
 * view from a PrizeDrawInfoData and then restarts a shared CountDownHelper. Each tick goes to the
 * optional listener and, through the activity's UI thread, into the countdown fields, until a
 * non-positive tick stops the helper. Tapping join posts a join request for the stored draw; a
 * failure with code 333 calls updataData, which fetches the room's draw list and passes the first
 * entry back to setData. The activity must come through the two-argument setData before joining or
 * on-screen ticking can happen.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.kit.bean.PrizeDrawInfoData;
import cn.sollator.com.kit.bean.SocketParams;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.CountDownHelper;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.SPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrizeDrawInfoView extends ViewBase {

    @BindView(R.id.name_TV)
    TextView name_TV;
    @BindView(R.id.name2_TV)
    TextView name2_TV;
    @BindView(R.id.hour_TV)
    TextView hour_TV;
    @BindView(R.id.min_TV)
    TextView min_TV;
    @BindView(R.id.second_TV)
    TextView second_TV;
    @BindView(R.id.joinCondition_TV)
    TextView joinCondition_TV;
    @BindView(R.id.condition_1_LL)
    LinearLayout condition_1_LL;
    @BindView(R.id.condition_1_TV)
    TextView condition_1_TV;
    @BindView(R.id.status_1_TV)
    TextView status_1_TV;
    @BindView(R.id.condition_2_LL)
    LinearLayout condition_2_LL;
    @BindView(R.id.condition_2_TV)
    TextView condition_2_TV;
    @BindView(R.id.status_2_TV)
    TextView status_2_TV;
    @BindView(R.id.notice_TV)
    TextView notice_TV;
    @BindView(R.id.join_Btn)
    Button join_Btn;
    /**
     * Set only by the two-argument setData and never reset there. While it is null, join_Btn does
     * nothing and countdown ticks never reach the text views.
     */
    LivePlayActivity livePlayActivity;
    /**
     * The last non-null draw given to setData. join_Btn sends its draw id, and the failure path
     * passes it back into updataData.
     */
    PrizeDrawInfoData data;
    /**
     * Created lazily in setData and reused by later calls. onDetachedFromWindow sets it to null,
     * so the next setData builds a fresh helper.
     */
    CountDownHelper countDownHelper;
    /**
     * Receives every countdown tick, including the final non-positive one, even when no activity
     * is set.
     */
    SucceedCallBackListener<Integer> listener;
    /**
     * The total number of join conditions (1 or 2) and how many of them are met. Both are
     * recomputed from scratch on each setData.
     */
    int all_C = 0, current_C = 0;

    public PrizeDrawInfoView(Context context) {
        super(context);
    }

    public PrizeDrawInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrizeDrawInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void afterViews(View view) {

    }

    public void setListener(SucceedCallBackListener<Integer> callBackListener) {
        listener = callBackListener;
    }

    public void setData(PrizeDrawInfoData dialogData, LivePlayActivity activity) {
        // A null activity keeps whatever activity an earlier call stored.
        if (activity != null) {
            livePlayActivity = activity;
        }
        setData(dialogData);
    }

    public void setData(PrizeDrawInfoData dialogData) {
        if (dialogData != null) {
            data = dialogData;
            // Type 1 puts the copy count into the name itself at 18dp. Any other type shows the
            // count on the second line and sets the name at 15dp.
            if (dialogData.getType() == 1) {
                //金币
                name_TV.setText(dialogData.getDraw_name() + String.format(UIUtils.getString(R.string.gold_coin_pice_num), dialogData.getCopies()));
                name_TV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                name2_TV.setVisibility(GONE);
            } else {
                //票券
                name_TV.setText(dialogData.getDraw_name());
                name_TV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                name2_TV.setVisibility(VISIBLE);
                name2_TV.setText(String.format(UIUtils.getString(R.string.certificate_pice_num), dialogData.getCopies()));
            }
            // Elements 0, 1 and 2 of the returned array fill the hour, minute and second fields.
            String[] times = DateUtils.converSecondToHour_0(dialogData.getCountdown_time());
            hour_TV.setText(times[0]);
            min_TV.setText(times[1]);
            second_TV.setText(times[2]);
            all_C = 0;
            current_C = 0;
            // A user_oriented value of 1 leaves only the draw-action condition; any other value
            // adds a targeting condition. For example, user_oriented 3 with oriented_complete 1
            // and draw_complete 0 gives current_C 1 of all_C 2.
            all_C = dialogData.getUser_oriented() == 1 ? 1 : 2;
            if (all_C != 1) {
                if (dialogData.getOriented_complete() == 1) {
                    current_C += 1;
                }
            }
            if (dialogData.getDraw_complete() == 1) {
                current_C += 1;
            }
            if (current_C > all_C) {
                current_C = all_C;
            }
            joinCondition_TV.setText(String.format(UIUtils.getString(R.string.join_condition), current_C, all_C));
            // With two conditions, row 1 holds the targeting condition and row 2 the draw action.
            // With one condition, row 2 is hidden and row 1 shows the draw action instead.
            if (all_C == 2) {
                condition_1_TV.setText(getConditionText1(dialogData));
                setConditionStatus(status_1_TV, dialogData.getOriented_complete());
                condition_2_LL.setVisibility(VISIBLE);
                condition_2_TV.setText(getConditionText2(dialogData));
                setConditionStatus(status_2_TV, dialogData.getDraw_complete());
            } else {
                condition_2_LL.setVisibility(GONE);
                condition_1_TV.setText(getConditionText2(dialogData));
                setConditionStatus(status_1_TV, dialogData.getDraw_complete());
            }
            // The notice is cleared first, so a rule/draw_type pair without a message leaves it
            // blank rather than showing the previous draw's text. For example, rule 2 with
            // draw_type 1 leaves it blank.
            notice_TV.setText("");
            if (dialogData.getRule() == 1) {
                if (dialogData.getDraw_type() == 1) {
                    notice_TV.setText(UIUtils.getString(R.string.win_rate_is_independent_of_danmu));
                } else if (dialogData.getDraw_type() == 2) {
                    notice_TV.setText(UIUtils.getString(R.string.win_rate_is_independent_of_gift));
                }
            } else if (dialogData.getRule() == 2) {
                if (dialogData.getDraw_type() == 2) {
                    notice_TV.setText(UIUtils.getString(R.string.win_rate_is_dependent_of_gift));
                }
            }
            // A participate value of 1 disables the button and gives it the joined background. Any
            // other value re-enables it, which also undoes an earlier disabled state.
            if (dialogData.getParticipate() == 1) {
                join_Btn.setBackgroundResource(R.drawable.prize_draw_have_join_button_bg);
                join_Btn.setEnabled(false);
            } else {
                join_Btn.setBackgroundResource(R.drawable.prize_draw_goto_join_button_bg);
                join_Btn.setEnabled(true);
            }
        }
        // This part runs even when dialogData is null. In that case the listener is replaced, but
        // no countdown is started.
        if (countDownHelper == null) {
            countDownHelper = new CountDownHelper();
        }
        // Removing the old listeners first keeps repeated setData calls from stacking several UI
        // updaters on one helper.
        countDownHelper.removeAllListener();
        countDownHelper.addListener(new SucceedCallBackListener<Integer>() {
            @Override
            public void succeedCallBack(@Nullable Integer seconds) {
                if (listener != null) {
                    listener.succeedCallBack(seconds);
                }
                if (livePlayActivity != null) {
                    livePlayActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A tick of zero or less, or unbound text views, removes the listeners
                            // and clears the timer. The fields then keep the last time they
                            // showed.
                            if (hour_TV != null && min_TV != null && second_TV != null && seconds > 0) {
                                String[] times = DateUtils.converSecondToHour_0(seconds);
                                hour_TV.setText(times[0]);
                                min_TV.setText(times[1]);
                                second_TV.setText(times[2]);
                            } else {
                                if (countDownHelper != null) {
                                    countDownHelper.removeAllListener();
                                    countDownHelper.clearTimer();
                                }
                            }
                        }
                    });
                }
            }
        });
        // The countdown starts only for non-null data, counting down from its countdown_time
        // seconds.
        if (dialogData != null) {
            countDownHelper.startCountDown(dialogData.getCountdown_time());
        }
    }

    @OnClick(R.id.join_Btn)
    void join_Btn(View view) {
        if (livePlayActivity != null) {
            // When checkLogin fails, nothing is posted. If the activity is in portrait, it is
            // taken out of full screen before returning.
            if (!livePlayActivity.checkLogin(view)) {
                if (livePlayActivity.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    livePlayActivity.setFullScreen(false);
                }
                return;
            }
            // A stored user room id stops the join with a toast, before any dialog is shown.
            if (!TextUtils.isEmpty(SPUtil.getUserRoomId())) {
                //主播
                livePlayActivity.toast(UIUtils.getString(R.string.anchor_cant_draw_prize));
                return;
            }
            // This dialog is closed in both callbacks below.
            livePlayActivity.showDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("room_id", livePlayActivity.chatRoomId);//直播间id
            map.put("draw_id", data.getDraw_id());
            // The socket client id is sent along with the room and draw ids.
            map.put(SocketParams.ParamsDataKey.client_id.key, SocketPresent.client_id);
            AppService.Instance().commonPostRequest(AppService.ONE_KEY_JOIN_PRIZE, map, new AppService.CommonCallback() {

                @Override
                public void onUiSuccess(Object obj) {
                    // On success only the dialog is closed; the button state is left as it was.
                    if (livePlayActivity != null) {
                        livePlayActivity.closeDialog();
                    }
                }

                @Override
                public void onUiFailure(int code, String msg) {
                    if (livePlayActivity != null) {
                        // Code 333 reloads the draw through updataData instead of toasting the
                        // message.
                        if (code == 333) {
                            updataData(data);
                        } else {
                            livePlayActivity.toast(msg);
                        }
                        livePlayActivity.closeDialog();
                    }
                }
            });
        }
    }

    /**
     * 重新获取抽奖信息
     */
    public void updataData(PrizeDrawInfoData dialogData) {
        // Returns without a request when there is no data, no room id, or a room id equal to the
        // literal "888888888".
        if (dialogData == null || TextUtils.isEmpty(dialogData.getRoom_id()) || "888888888".equals(dialogData.getRoom_id())) {
            return;
        }

        AppService.Instance()
                .commonGetRequest(AppService.GET_PRIZE_DRAW_LIST, new HashMap<String, String>() {{
                            put("room_id", dialogData.getRoom_id());
                            put("type", "1");
                        }}
                        , new AppService.CommonCallback() {
                            @Override
                            public void onUiSuccess(Object obj) {
                                if (obj != null) {
                                    List<PrizeDrawInfoData> dataList = (List<PrizeDrawInfoData>) HandlerJsonUtils.handlerJson(obj.toString(), PrizeDrawInfoData.class);
                                    if (CommonUtils.ListNotNull(dataList)) {
                                        // Only the first draw in the list is used, and only while
                                        // its countdown is above zero. Otherwise the view keeps
                                        // its current content.
                                        if (dataList.get(0).getCountdown_time() > 0) {
                                            setData(dataList.get(0));
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onUiFailure(int code, String msg) {
                            }
                        });
    }

    @Override
    public int getViewId() {
        return R.layout.view_prize_draw_info;
    }

    /**
     * A status of 1 shows the reached text in orange; any other value shows the not-reached text
     * in gray.
     */
    public void setConditionStatus(TextView textView, int status) {
        if (status == 1) {
            textView.setText(UIUtils.getString(R.string.already_reach));
            textView.setTextColor(UIUtils.getColor(R.color.orange5));
        } else {
            textView.setText(UIUtils.getString(R.string.not_reach));
            textView.setTextColor(UIUtils.getColor(R.color.gray56));
        }
    }

    /*
    参与抽奖的条件：2 关注主播 3 加入粉丝团 4 用户等级
     */
    String getConditionText1(PrizeDrawInfoData dialogData) {
        String text = "";
        // Any user_oriented value other than 2, 3 or 4 yields an empty string.
        switch (dialogData.getUser_oriented()) {
            case 2:
                text = UIUtils.getString(R.string.concern_anchor);
                break;
            case 3:
                text = UIUtils.getString(R.string.join_fans_group);
                break;
            case 4:
                text = String.format(UIUtils.getString(R.string.user_grade_num), dialogData.getUser_grade());
                break;
        }
        return text;
    }

    String getConditionText2(PrizeDrawInfoData dialogData) {
        String text = "";
        // draw_type 1 shows the join text. draw_type 2 shows the join text cut by handleText to
        // 14, plus the gift count. Any other type yields an empty string.
        switch (dialogData.getDraw_type()) {
            case 1:
                text = String.format(UIUtils.getString(R.string.send_danmu_string), dialogData.getJoin());
                break;
            case 2:
                text = String.format(UIUtils.getString(R.string.send_gift_name_num), CommonUtils.handleText(dialogData.getJoin(), 14), dialogData.getGift_num());
                break;
        }
        return text;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the timer here stops ticks after the view leaves the window.
        if (countDownHelper != null) {
            countDownHelper.clearTimer();
            countDownHelper = null;
        }
    }
}
