/*
 * A full-width dialog anchored to the bottom of the screen that lists earning tasks. Its four row
 * views are collected in a fixed order: bullet, share room, share match, then more. showDialog
 * reveals rows and sets their "+N" gold labels from the task list, then shows the dialog. It
 * relies on the list that initView fills, so initView must have run first. Tapping any row
 * dismisses the dialog and posts a GoDoTaskDialogData event through EventBusUtil, with a type from
 * 0 to 3 chosen by the row.
 */
package cn.sollator.com.app.sendgift.mydialog;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.sendgift.bean.GoDoTaskDialogData;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.bean.TaskItemData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物界面的去做任务
 */
public class GoDoTaskDialog extends DialogBase implements View.OnClickListener {

    /**
     * Gold reward labels for the three task rows; showDialog writes them as "+" followed by the
     * task's gold number.
     */
    private TextView tv_gold_bullet, tv_gold_room, tv_gold_match;

    /**
     * Rows by index: 0 bullet, 1 share room, 2 share match, 3 more. showDialog addresses them by
     * these indexes, so the order of the adds below must not change.
     */
    private List<View> list;

    public GoDoTaskDialog(ActivityIntentInterface activityIntentInterface) {
        super(activityIntentInterface);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_goto_task);
        list = new ArrayList<>();
        tv_gold_bullet = findViewById(R.id.tv_gold_bullet);
        tv_gold_room = findViewById(R.id.tv_gold_room);
        tv_gold_match = findViewById(R.id.tv_gold_match);
        list.add(findViewById(R.id.rl_task_bullet));
        list.add(findViewById(R.id.rl_task_share_room));
        list.add(findViewById(R.id.rl_task_share_match));
        list.add(findViewById(R.id.rl_task_more));
        // With four rows, only index 3 (the "more" row) starts visible; the others stay hidden
        // until showDialog finds a matching task.
        for (int i = 0; i < list.size(); i++) {
            View view = list.get(i);
            view.setVisibility(i==list.size()-1?View.VISIBLE:View.GONE);
            view.setOnClickListener(this);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void showDialog(GoDoTaskDialogData data) {
        // If there is no data or no usable task list, the method returns early and the dialog is
        // not shown at all.
        if (data == null || !CommonUtils.ListNotNull(data.task_list)) {
            return;
        }
        for (TaskItemData item : data.task_list) {
            if (item != null) {
                int number = item.getGold_num();
                // Icon type 12 reveals row 2, 13 reveals row 1 and 17 reveals row 0; other types
                // are ignored. Rows are never hidden again, so a row revealed by an earlier call
                // stays visible.
                switch (item.getIcon_type()) {
                    case 12:
                        list.get(2).setVisibility(View.VISIBLE);
                        // For example, gold_num 5 shows "+5".
                        tv_gold_match.setText("+" + number);
                        break;
                    case 13:
                        list.get(1).setVisibility(View.VISIBLE);
                        tv_gold_room.setText("+" + number);
                        break;
                    case 17:
                        list.get(0).setVisibility(View.VISIBLE);
                        tv_gold_bullet.setText("+" + number);
                        break;
                }
            }
        }
        show();
    }

    @Override
    protected int getWindowManagerWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the event goes out, whichever row was tapped.
        dismiss();
        GoDoTaskDialogData data = new GoDoTaskDialogData();
        // The posted type follows the list order: bullet 0, share room 1, share match 2, more 3.
        switch (v.getId()) {
            case R.id.rl_task_bullet:
                data.type = 0;
                break;
            case R.id.rl_task_share_room:
                data.type = 1;
                break;
            case R.id.rl_task_share_match:
                data.type = 2;
                break;
            case R.id.rl_task_more:
                data.type = 3;
                break;
        }
        EventBusUtil.post(data);
    }
}
