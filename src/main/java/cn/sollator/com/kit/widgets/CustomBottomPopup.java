/*
 * Shows a horizontal strip of text actions in an XPopup bottom popup, reusing the attach popup's
 * layout with its upper arrow shown and centred. The constructor stores the anchor, titles and
 * listener and fills the label-to-icon map. onCreate sets up the arrow, wraps each title in a
 * PopupItemData and binds the list through a CommRecyclerViewAdapter whose rows are drawn by
 * PopupItemViewHolder. Tapping a row's text reports its position and text to the listener and
 * dismisses the popup.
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

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CustomBottomPopup extends BottomPopupView {

    RecyclerView recyclerView;
    private List<CommData> dataList = new ArrayList<>();
    /**
     * Maps a localized action label to its icon drawable. Rows look it up by exact text, so a
     * title with no entry gets no icon.
     */
    private LinkedHashMap<String,Integer> icons = new LinkedHashMap<>();
    View atView;
    PopupPosition popupPosition;
    List<String> titles;
    OnSelectListener onSelectListener;


    /**
     * Fills the icon map at construction, before onCreate binds any row.
     */
    public CustomBottomPopup(@NonNull Context context,View atView,PopupPosition popupPosition,List<String> titles, OnSelectListener onSelectListener) {
        super(context);
        this.atView = atView;
        this.popupPosition= popupPosition;
        this.titles = titles;
        this.onSelectListener = onSelectListener;
        handlerIcon();
    }

    /**
     * Keys are resolved from string resources on each call. Clearing first keeps only the current
     * labels, and if two resources give the same text the later entry wins.
     */
    private void handlerIcon(){
        icons.clear();
        icons.put(UIUtils.getString(R.string.copy),R.drawable.icon_copy_msg);
        icons.put(UIUtils.getString(R.string.add_expression),R.drawable.icon_add_msg_expression);
        icons.put(UIUtils.getString(R.string.relay),R.drawable.icon_forward);
        icons.put(UIUtils.getString(R.string.delete),R.drawable.icon_delete_msg);
        icons.put(UIUtils.getString(R.string.recall),R.drawable.icon_recall_msg);
        icons.put(UIUtils.getString(R.string.multiple),R.drawable.icon_select_more);
    }

    @Override
    protected int getImplLayoutId() {
        // This is the same layout as CustomAttachPopup, so both arrow images exist and one of them
        // has to be hidden.
        return R.layout.custom_attach_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // With no titles, setup stops here: no adapter is attached and recyclerView stays null.
        if(titles == null || titles.size() == 0)return;
        int arrowMidMargin = UIUtils.dip2px(9);
        ImageView arrowIM_top = findViewById(R.id.arrow_IM_top);
        ImageView arrow_IM = findViewById(R.id.arrow_IM);
        ImageView arrowIM;
        // The upper arrow is always shown and the lower one hidden, whatever popupPosition holds.
        arrowIM_top.setVisibility(View.VISIBLE);
        arrow_IM.setVisibility(View.GONE);
        arrowIM = arrowIM_top;
        boolean leftAligin = false;
        // 添加弹窗是否左对齐
        if(popupInfo.touchPoint == null){
            //  非点击出现
            int[] location = new int[2];
            popupInfo.getAtView().getLocationOnScreen(location);
            Rect rect = new Rect(location[0], location[1], location[0] + popupInfo.getAtView().getMeasuredWidth(),
                    location[1] + popupInfo.getAtView().getMeasuredHeight());
            if((rect.left + rect.right)/2 >= XPopupUtils.getAppWidth(getContext())/2){
                leftAligin = false;
            }else{
                leftAligin = true;
            }
        }else{
            leftAligin = true;
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)arrowIM.getLayoutParams();
        // With an anchor the arrow is centred horizontally; without one it keeps the layout's
        // gravity.
        if(atView != null){
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            atView.requestLayout();
        }

        recyclerView = findViewById(R.id.recyclerView);
        // Builds rows by view type: 99 inflates a blank spacer and 100 a data row. Any other type
        // returns a null holder.
        CommRecyclerViewAdapter recyclerViewAdapter = new CommRecyclerViewAdapter(){
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                RecyclerView.ViewHolder viewHolder = null;
                switch (viewType){
                    case 99: // blank item
                        View blankView = LayoutInflater.from(CustomBottomPopup.this.getContext()).inflate(R.layout.item_blank,parent,false);
                        viewHolder = new BlankItemViewHolder(CustomBottomPopup.this.getContext(),this, blankView);
                        break;
                    case 100: // data item
                        View item = LayoutInflater.from(CustomBottomPopup.this.getContext()).inflate(R.layout.popup_item, parent, false);
                        viewHolder = new PopupItemViewHolder(CustomBottomPopup.this.getContext(), this, item);
                        break;
                }
                return viewHolder;
            }
        };
        // Each title becomes one PopupItemData, appended to dataList in list order.
        if(titles.size() > 0){
            for (String title:titles) {
                PopupItemData data = new PopupItemData();
                data.setText(title);
                dataList.add(data);
            }
        }
        recyclerViewAdapter.setData(dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Rows are placed side by side in a single horizontal strip.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerViewAdapter);
        // Only taps on a row's text view are reported. The listener gets the adapter position and
        // the item's text, and then the popup dismisses itself.
        recyclerViewAdapter.setOnItemClickListener(R.id.content_TV, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData obj) {
                PopupItemData data = (PopupItemData) obj;
                onSelectListener.onSelect(position,data.getText());
                dismiss();
            }
        });
    }

    /**
     * Declared as an inner class so that onBind can reach the popup's icon map and context.
     */
    class PopupItemViewHolder extends CommDataViewHolder {
        @BindView(R.id.item)
        LinearLayout item;
        @BindView(R.id.content_TV)
        TextView content_TV;

        protected RecyclerView.Adapter adapter;
        Context context;
        public View itemView;
        public PopupItemViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
            super(context,adapter,itemView);
            this.context = context;
            this.itemView = itemView;
            this.adapter = adapter;
            // Sets item and content_TV through the matching _ViewBinding class; both are null
            // until this call.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public void onBind(CommData data, int position) {
            super.onBind(data, position);
            PopupItemData itemData = (PopupItemData) data;
            // The background follows the row's place in the adapter. A single row gets the
            // one-item shape; otherwise the first row is left, the last is right and the others
            // are mid, so four rows give left, mid, mid, right.
            if(position == 0 && position == adapter.getItemCount()-1){
                content_TV.setBackgroundResource(R.drawable.selector_chat_item_one);
            }else{
                if(position == 0){//第一项
                    content_TV.setBackgroundResource(R.drawable.selector_chat_item_left);
                }else if(position == adapter.getItemCount()-1){// 最后项
                    content_TV.setBackgroundResource(R.drawable.selector_chat_item_right);
                }else{
                    content_TV.setBackgroundResource(R.drawable.selector_chat_item_mid);
                }
            }
            content_TV.setText(itemData.getText());

            // A row whose text has no icon entry ends without a top drawable. A matched row gets
            // its icon above the text, with a dip2px(5) gap.
            Integer resId = icons.get(itemData.getText());
            if(resId == null)return;
            UIUtils.setTopDrawable(CustomBottomPopup.this.getContext(),content_TV,resId);
            content_TV.setCompoundDrawablePadding(UIUtils.dip2px(5));
        }
    }
}
