/*
 * Maps each view type of the task list to a layout and a holder: 99 gives a blank row, 80 a
 * section title and 7 a task row.
 */
package cn.sollator.com.app.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.app.commonData.BlankItemViewHolder;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;

public class TaskListAdapter extends CommRecyclerViewAdapter {

    private Context context;

    public TaskListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView;
        // Type 7 must match the value TaskItemViewHolder checks on the next row to pick its
        // background. Each holder receives this adapter, and TaskItemViewHolder uses it to query
        // neighbouring rows. An unknown type gets a blank holder built without an inflated view.
        switch (viewType) {
            case 99:
                // The parent is passed for layout parameters with attachToRoot false, because
                // RecyclerView attaches rows itself.
                itemView = LayoutInflater.from(context).inflate(R.layout.item_blank, parent, false);
                return new BlankItemViewHolder(context,this,itemView);
            case 80:
                itemView = LayoutInflater.from(context).inflate(R.layout.task_title, parent, false);
                return new TitleViewHolder(context,this,itemView);
            case 7:
                itemView = LayoutInflater.from(context).inflate(R.layout.task_item, parent, false);
                return new TaskItemViewHolder(context,this,itemView);
            default:
                return new BlankItemViewHolder(context,this,null);
        }
    }

}
