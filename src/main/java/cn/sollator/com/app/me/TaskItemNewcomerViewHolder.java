/*
 * Shows one newcomer task row in a RecyclerView. The constructor binds the row's views with
 * ButterKnife. onBind(CommData, int) then writes the task's name, gold number, icon and button
 * state from a TaskItemData.
 */
package cn.sollator.com.app.me;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sollator.com.R;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.kit.bean.TaskItemData;
import cn.sollator.com.kit.third.utils.UIUtils;

/**
 * (任务item.
 */

public class TaskItemNewcomerViewHolder extends CommDataViewHolder {

    @BindView(R.id.taskIcon)
    ImageView taskIcon;
    @BindView(R.id.taskName_TV)
    TextView taskName_TV;
    @BindView(R.id.taskAward_TV)
    TextView taskAward_TV;
    @BindView(R.id.toComplet_IB)
    Button toComplet_IB;
    @BindView(R.id.item_LL)
    LinearLayout item_LL;
    Context context;
    protected RecyclerView.Adapter adapter;
    /**
     * Own reference to the row view; getItemView returns it.
     */
    public View itemView;

    public TaskItemNewcomerViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        this.context = context;
        this.itemView = itemView;
        this.adapter = adapter;
        // Binding runs last in the constructor, so the @BindView fields are set before any onBind
        // call.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void onBind(CommData commData, int position) {
        super.onBind(commData, position);
        context.getResources();
        // The cast assumes the adapter passes only TaskItemData here; any other CommData throws
        // ClassCastException.
        TaskItemData taskList = (TaskItemData) commData;
        taskName_TV.setText(taskList.getName());
        // Appending an empty string converts the gold number to a String before it reaches
        // setText.
        taskAward_TV.setText(taskList.getGold_num() + "");
        // 根据类型加载对应的图标
        switch (taskList.getIcon_type()) {
            case 11:
                taskIcon.setImageResource(R.drawable.task_icon_login2);
                break;
            case 16:
                taskIcon.setImageResource(R.drawable.task_icon_award);
                break;
        }
        //按钮变化 0去完成 1已完成
        if (taskList.getStatus() == 0) {
            toComplet_IB.setText(UIUtils.getString(R.string.goto_complete));
            toComplet_IB.setTextColor(context.getResources().getColor(R.color.brown4));
        } else if (taskList.getStatus() == 1) {
            toComplet_IB.setText(UIUtils.getString(R.string.completed));
            toComplet_IB.setTextColor(context.getResources().getColor(R.color.gray7));
        }
    }

    /**
     * All work is done by the two-argument onBind; this overload and onViewRecycled do nothing.
     */
    @Override
    public void onBind(CommData commData) {
    }

    @Override
    public void onViewRecycled() {
    }
}
