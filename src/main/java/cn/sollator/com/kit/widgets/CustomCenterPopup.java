/*
 * Centred popup that shows a list of titles as a horizontal strip of tappable items above a bottom
 * arrow, and reports the picked item to the caller. The constructor only stores the anchor view,
 * position, titles and select listener. onCreate builds everything after the popup layout is
 * inflated: it sets up the arrows, turns each title into a PopupItemData, and hands them to a
 * CommRecyclerViewAdapter with a horizontal layout manager. It then wires taps on an item's text
 * to the listener and to dismiss. The inner holder styles each row by where it sits in the strip.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sollator.com.R;
import cn.sollator.com.app.commonData.BlankItemViewHolder;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.kit.bean.PopupItemData;
import cn.sollator.com.kit.third.utils.UIUtils;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomCenterPopup extends CenterPopupView {
    RecyclerView recyclerView;
    private List<CommData> dataList = new ArrayList<>();
    View atView;
    PopupPosition popupPosition;
    List<String> titles;
    OnSelectListener onSelectListener;

    public CustomCenterPopup(@NonNull Context context, View atView, PopupPosition popupPosition, List<String> titles, OnSelectListener onSelectListener) {
        super(context);
        this.atView = atView;
        this.popupPosition = popupPosition;
        this.titles = titles;
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // With a null or empty titles list the popup keeps its inflated layout, but no list,
        // adapter or click handler is set up.
        if (titles == null || titles.size() == 0)
            return;
        //设置箭头
        //上部箭头
        int arrowW = UIUtils.dip2px(9);
        ImageView arrowTop = findViewById(R.id.arrow_IM_top);
        ImageView arrow = findViewById(R.id.arrow_IM);
        // Only the lower arrow stays visible; the top one is hidden.
        arrowTop.setVisibility(GONE);
        arrow.setVisibility(VISIBLE);


        int arrowMarginLeft = 0;

        if (popupInfo.touchPoint == null) {
            int[] rectTemp = new int[2];
            popupInfo.getAtView().getLocationOnScreen(rectTemp);
            Rect rect = new Rect(rectTemp[0], rectTemp[1],
                    rectTemp[0] + popupInfo.getAtView().getMeasuredWidth(),
                    rectTemp[1] + popupInfo.getAtView().getMeasuredHeight());
            //扣背景与源箭头头的差距 - 目前直接整体显示居中部分
            arrowMarginLeft = (rect.left + rect.right) / 2 - (XPopupUtils.getAppWidth(getContext()) / 2);

        }

        LinearLayout.LayoutParams arrow_LP = (LinearLayout.LayoutParams) arrow.getLayoutParams();
        // With an anchor given, the arrow is centred horizontally in its row and the anchor is
        // asked to lay out again.
        if (atView != null) {//添加另一个view的情况
            arrow_LP.gravity = Gravity.CENTER_HORIZONTAL;
            atView.requestLayout();
        }
        recyclerView = findViewById(R.id.recyclerView);
        // The inline adapter inflates a text row for view type 100 and a blank row for view type
        // 99.
        CommRecyclerViewAdapter adapter = new CommRecyclerViewAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                switch (viewType) {
                    case 100:
                        View view = LayoutInflater.from(CustomCenterPopup.this.getContext()).inflate(R.layout.popup_item, parent, false);
                        return new PopupItemViewHolder(CustomCenterPopup.this.getContext(), this, view);
                    case 99:
                        view = LayoutInflater.from(CustomCenterPopup.this.getContext()).inflate(R.layout.item_blank, parent, false);
                        return new BlankItemViewHolder(CustomCenterPopup.this.getContext(), this, view);
                }
                return null;
            }
        };

        // Titles are only appended, so the items keep the order of titles with one entry per
        // title, duplicates included.
        if (titles.size() > 0) {
            for (String itemStr : titles) {
                PopupItemData data = new PopupItemData();
                data.setText(itemStr);
                dataList.add(data);
            }
        }

        adapter.setData(dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // The click is registered on the content_TV id inside each row, so only taps on the text
        // report. onSelectListener must be non-null when a tap arrives.
        adapter.setOnItemClickListener(R.id.content_TV, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData commData) {
                // The cast holds because this method filled dataList with PopupItemData objects
                // only.
                PopupItemData data = (PopupItemData) commData;
                onSelectListener.onSelect(position, data.getText());
                // Closing right after reporting means one tap selects once and the popup cannot
                // take a second choice.
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // Layout that must contain arrow_IM_top, arrow_IM and recyclerView, which onCreate looks
        // up without null checks.
        return R.layout.custom_attach_popup;
    }

    /**
     * Row holder for view type 100: it keeps its own adapter reference so onBind can read the item
     * count to decide edge styling.
     */
    class PopupItemViewHolder extends CommDataViewHolder {
        protected RecyclerView.Adapter adapter;
        public View itemView;
        Context context;
        @BindView(R.id.item)
        LinearLayout item;
        @BindView(R.id.content_TV)
        TextView content_TV;
        @BindView(R.id.bottom_line)
        View bottom_line;

        public PopupItemViewHolder(@NonNull Context mContext, RecyclerView.Adapter mAdapter, View itemView) {
            super(mContext, mAdapter, itemView);
            this.context = mContext;
            this.itemView = itemView;
            adapter = mAdapter;
            // Binding runs last, filling item, content_TV and bottom_line through the generated
            // binding class.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public void onBind(CommData commData, int index) {
            super.onBind(commData, index);
            PopupItemData data = (PopupItemData) commData;
            // With three items, index 0 gets the left background with its divider shown and index
            // 1 the middle one with its divider. Index 2 gets the right background with no
            // divider. A single item takes this first branch: the one-item background and no
            // divider.
            if (index == 0 && index == adapter.getItemCount() - 1) {//一个item
                content_TV.setBackgroundResource(R.drawable.selector_chat_item_one);
                //隐藏底线
                bottom_line.setVisibility(GONE);
            } else if (index == 0) {//最左端
                content_TV.setBackgroundResource(R.drawable.selector_chat_item_left);
                bottom_line.setVisibility(VISIBLE);
            } else if (index == adapter.getItemCount() - 1) {//最右端
                content_TV.setBackgroundResource(R.drawable.selector_chat_item_right);
                bottom_line.setVisibility(GONE);
            } else {
                content_TV.setBackgroundResource(R.drawable.selector_chat_item_mid);
                bottom_line.setVisibility(VISIBLE);
            }

            content_TV.setText(data.getText());

        }
    }
}
