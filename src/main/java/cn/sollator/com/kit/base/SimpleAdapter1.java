/*
 * Binds a list of items to a ListView through one row layout. getView inflates a row only when the
 * list has none to recycle, stores a ViewHolder on it as its tag, and on reuse takes that holder
 * back from the tag. It then hands the holder, the item and its position to the subclass's
 * convert, which fills the row.
 */
package cn.sollator.com.kit.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over one row layout; a recycled row keeps its ViewHolder as tag.
 */
public abstract class SimpleAdapter1<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mData;
    protected int mItemLayoutId;

    public SimpleAdapter1(Context context, List<T> data, int itemLayoutId) {
        mContext = context;
        // A null list becomes an empty one, so getCount and getItem need no null check; any other
        // list is kept as given, not copied.
        mData = data != null ? data : new ArrayList<>();
        mItemLayoutId = itemLayoutId;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
            holder = new ViewHolder(mContext, convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row still carries the holder set when it was inflated, so its cached
            // child views are reused rather than looked up again.
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }
}
