/*
 * Shows a dialog for an AnswerReadyEventData, picking its texts by the data's type and recording
 * either a show time or a joined stage and scene in SPUtil. initView binds the views through
 * ButterKnife, and showDialog writes to those bound views, so it depends on initView having run.
 * Each of the three click handlers only dismisses the dialog.
 */
package cn.sollator.com.kit.mydialogkit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.bean.AnswerReadyEventData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.SPUtil;

public class ActivityDialog extends DialogBase {

    @BindView(R.id.cancel_IB)
    ImageButton cancel_IB;

    @BindView(R.id.text1_TV)
    TextView text1_TV;

    @BindView(R.id.text2_TV)
    TextView text2_TV;


    AnswerReadyEventData data;

    @BindView(R.id.gotoDetail_Btn)
    Button gotoDetail_Btn;

    String TAG = getClass().getSimpleName();

    public ActivityDialog(ActivityIntentInterface activityIntentInterface) {
        super(activityIntentInterface);
    }

    @Override
    public void initView() {
        View view = setView(R.layout.dialog_activity);
        ButterKnife.bind(this, view);
        // Back presses and outside touches do not close it, so it is meant to be left through its
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public ActivityDialog showDialog(AnswerReadyEventData data1){
        this.data = data1;

        // Type 0 shows a fixed award text with a view-details button; any other type shows the
        // data's own content with an answer-now button.
        if (data1.getType() == 0){
            text1_TV.setText(UIUtils.getString(R.string.answer_emigrated_to_get_award));
            gotoDetail_Btn.setText(UIUtils.getString(R.string.view_detial));
        }else{
            text1_TV.setText(data1.getContent());
            gotoDetail_Btn.setText(UIUtils.getString(R.string.answer_now));
        }
        text2_TV.setText(data1.getScene_text());
        if (data1.getType() == 0){
            // Only type 0 records a time: SocketPresent.now multiplied by 1000, so a now of 1700
            // is stored as 1700000.
            SPUtil.setLongValue("last_activity_dialog_show", SocketPresent.now*1000L);//设置当前dialog显示时间
        }else {
            // Other types store the stage id, an underscore and the scene id, so stage 12 and
            // scene 3 give "12_3".
            SPUtil.setStringValue("joined_activity_id", data.getActive_stage_id() + "_" + data.getScene_id());
        }
        super.show();
        return this;
    }

    @OnClick({R.id.cancel_IB})
    void cancel_IB(){
        dismiss();
    }

    @OnClick({R.id.seeLater_TV})
    void seeLater_TV(){
        dismiss();
    }


    @OnClick({R.id.gotoDetail_Btn})
    void gotoDetail_Btn(){
        dismiss();
    }
}
