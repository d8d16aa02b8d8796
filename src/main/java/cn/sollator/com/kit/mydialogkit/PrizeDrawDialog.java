/*
 * Modal prize-draw dialog; neither the back key nor an outside tap closes it. The ids of draws
 * already shown are kept as a string set through SPUtil under a single key. showDialog first
 * adjusts the draw's countdown for time elapsed since its last update. When the host is a
 * LivePlayActivity it then passes the data to PrizeDrawInfoView. It records the draw id and shows
 * the dialog, and it schedules a close after 50 ms when no countdown time remains.
 */
package cn.sollator.com.kit.mydialogkit;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.bean.PrizeDrawInfoData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.PrizeDrawInfoView;

import java.util.Date;
import java.util.Set;

/*
 *  抽奖
 */
public class PrizeDrawDialog extends DialogBase {
    @BindView(R.id.prizeDrawInfoView)
    PrizeDrawInfoView prizeDrawInfoView;

    int countDownTime = 0;

    public PrizeDrawDialog(ActivityIntentInterface ctrl) {
        super(ctrl);
    }


    /**
     * addHaveShowDialog adds to the returned set directly and writes it back, so it relies on that
     * set being modifiable.
     */
    public static Set<String> getHaveShowDialog(){
        return SPUtil.getStringSetValue("HAVE_SHOWED_PRIZE_DRAW_DIALOG");
    }

    public static void addHaveShowDialog(String drawId){
        Set<String> set = getHaveShowDialog();
        set.add(drawId);
        SPUtil.setStringSetValue("HAVE_SHOWED_PRIZE_DRAW_DIALOG",set);
    }


    @Override
    public void initView() {
        // Binds the prizeDrawInfoView field and the close-button click to the inflated layout.
        ButterKnife.bind(this, setView(R.layout.prize_draw_dialog));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.closeButton)
    void closeButton() {
        myDismiss();
    }

    private void myDismiss(){
        if(isShowing()){
            dismiss();
        }
    }

    public PrizeDrawDialog showDialog(PrizeDrawInfoData data) {
        // Outside a LivePlayActivity, countDownTime keeps its previous value, 0 on first use, so
        // the dialog is shown and then closed 50 ms later.
        if(getCtrl().getActivity() instanceof LivePlayActivity){
            LivePlayActivity activity=(LivePlayActivity)getCtrl().getActivity();
            long nowTime = new Date().getTime();
            long updateTime = data.getUpdateTime();
            // 距上次更新超过1秒时，扣除已流逝的秒数
            if(nowTime-updateTime> 1000L){
                long diffMs = new Date().getTime()-data.getUpdateTime();
                countDownTime = (data.getCountdown_time() - (int)(diffMs/1000));
                data.setUpdateTime(nowTime);
                data.setCountdown_time(countDownTime);
            }else{
                countDownTime = data.getCountdown_time();
            }

            prizeDrawInfoView.setData(data, activity);
            prizeDrawInfoView.setListener(new SucceedCallBackListener<Integer>() {
                @Override public void succeedCallBack(@Nullable Integer result) {
                    // A result of 0 from the info view closes the dialog; other values are
                    // ignored.
                    if(result==0){
                        myDismiss();
                    }
                }
            });
        }

        // The draw id is recorded only when the dialog is newly shown, so calls made while it is
        // open only refresh the data.
        if(!super.isShowing()){
            addHaveShowDialog(data.getDraw_id());
            super.show();
        }

        // With no time left the dialog is still shown, then closed 50 ms later through
        // MyApp.postDelayed.
        if(countDownTime<=0){
            MyApp.postDelayed(new Runnable() {
                @Override public void run() {
                    myDismiss();
                }
            },50);
        }
        return this;
    }
}
