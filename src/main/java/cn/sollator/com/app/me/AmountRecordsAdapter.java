/*
 * Builds view holders for the amount-record list from the adapter's view type codes, passing the
 * tab type through to record rows so they can pick their coin icon.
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
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;

public class AmountRecordsAdapter extends CommRecyclerViewAdapter {

    private Context context;
    private int type;

    public AmountRecordsAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        CommDataViewHolder view;
        View rootView;
        // Type 11 inflates a record row and 99 a blank spacer row; any other code gets a
        // BlankItemViewHolder with no inflated view.
        switch (i) {
            // amount record item
            case 11:
                rootView = LayoutInflater.from(context).inflate(R.layout.amount_record_item, viewGroup, false);
                view = new AmountRecordsItemViewHolder(context, this, rootView, type);
                break;
            // blank spacer item
            case 99:
                rootView = LayoutInflater.from(context).inflate(R.layout.item_blank, viewGroup, false);
                view = new BlankItemViewHolder(context, this, rootView);
                break;
            default:
                view = new BlankItemViewHolder(context, this, null);
        }
        return view;
    }
}
