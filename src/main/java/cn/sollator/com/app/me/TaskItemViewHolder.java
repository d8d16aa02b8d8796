/*
 * Fills one task row of the task list from a TaskItemData. The constructor keeps the context and
 * adapter and lets ButterKnife fill the annotated child views. onBind(data, position) asks the
 * adapter about the following row to choose the background and divider. It then sets the name,
 * progress text, description, icon and action button from the item's icon type and status. The
 * two-argument onBind casts data to TaskItemData, so the adapter must give this holder only that
 * type.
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

public class TaskItemViewHolder extends CommDataViewHolder {

    public View itemView;
    Context context;
    /**
     * Kept so onBind can read the item count and the view type of the next row.
     */
    protected RecyclerView.Adapter adapter;

    @BindView(R.id.item_LL)LinearLayout item_LL;
    @BindView(R.id.taskIcon) ImageView taskIcon;
    @BindView(R.id.taskName_TV) TextView taskName_TV;
    @BindView(R.id.taskProgress_TV)TextView taskProgress_TV;
    @BindView(R.id.taskDesc_TV)TextView taskDesc_TV;
    @BindView(R.id.toComplet_IB)Button toComplet_IB;
    @BindView(R.id.view_line)View viewLine;

    public TaskItemViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);

        this.context = context;
        this.itemView  = itemView;
        this.adapter = adapter;

        ButterKnife.bind(this, itemView);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void onBind(CommData data, int position) {
        super.onBind(data, position);

        context.getResources();
        TaskItemData entity = (TaskItemData) data;

        //region 实现点击背景为一体
        if (position + 1 < adapter.getItemCount() && adapter.getItemViewType(position + 1) == 7){
            item_LL.setBackgroundResource(R.color.white);
            viewLine.setVisibility(View.VISIBLE);
        }else{
            item_LL.setBackgroundResource(R.drawable.shape_bottomcorner5_white);
            viewLine.setVisibility(View.INVISIBLE);
        }
        //endregion

        taskName_TV.setText(entity.getName());

        // Type 14 shows only the invited count through a format string; the other types show a
        // bracketed done/total pair.
        if (entity.getIcon_type() == 14){
            taskProgress_TV.setText(UIUtils.getSpace() + String.format(UIUtils.getString(R.string.num_invited,entity.getInvit_num()+"")));
        }else if (entity.getIcon_type() == 15){
            // The numerator is the target people count once status is 1, else the invited count:
            // status 0, invit_num 2, people 5 gives (2/5); status 1, people 5 gives (5/5).
            StringBuilder builder = new StringBuilder();
            builder.append(UIUtils.getSpace() + "(");
            if (entity.getStatus() == 1){
                builder.append(entity.getPeople());
            }else{
                builder.append(entity.getInvit_num());
            }
            builder.append("/");
            builder.append(entity.getPeople());
            builder.append(")");

            taskProgress_TV.setText(builder.toString());
        }else{
            // Other task types are single-step tasks; a status other than 0 or 1 leaves the
            // progress text as it is.
            if (entity.getStatus() == 0){
                taskProgress_TV.setText(UIUtils.getSpace() + "(0/1)");
            }else if (entity.getStatus() == 1){
                taskProgress_TV.setText(UIUtils.getSpace() + "(1/1)");
            }
        }

        taskDesc_TV.setText(entity.getExplain());

        // Types 16 and 17 share one drawable; a type outside 11 to 17 keeps whatever icon the view
        // already shows.
        switch (entity.getIcon_type()){
            case 11:
                taskIcon.setImageResource(R.drawable.task_icon_login);
                break;
            case 12:
                taskIcon.setImageResource(R.drawable.task_icon_event);
                break;
            case 13:
                taskIcon.setImageResource(R.drawable.task_icon_match);
                break;
            case 14:
                taskIcon.setImageResource(R.drawable.task_icon_invite1);
                break;
            case 15:
                taskIcon.setImageResource(R.drawable.task_icon_invite2);
                break;
            case 16:
                taskIcon.setImageResource(R.drawable.task_icon_award2);
                break;
            case 17:
                taskIcon.setImageResource(R.drawable.task_icon_award2);
                break;
            default:
                break;
        }

        //status 0待完成 1已完成
        if (entity.getStatus() == 0){
            // Text, text color and background change together for each status, so the button shows
            // one consistent style.
            toComplet_IB.setText(UIUtils.getString(R.string.goto_complete));
            toComplet_IB.setTextColor(context.getResources().getColor(R.color.white));
            toComplet_IB.setBackgroundResource(R.drawable.shape_corner4_yellow_gradient);
        }else if (entity.getStatus() == 1){
            toComplet_IB.setText(UIUtils.getString(R.string.completed));
            toComplet_IB.setTextColor(context.getResources().getColor(R.color.gray7));
            toComplet_IB.setBackgroundResource(R.drawable.shape_corner4_white_stroke_grey);
        }
    }

    @Override
    public void onBind(CommData data) {

    }

    @Override
    public void onViewRecycled() {

    }


}
