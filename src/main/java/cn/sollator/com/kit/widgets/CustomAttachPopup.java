/*
 * Shows a horizontal strip of text actions attached to an anchor view, with a pointer arrow and an
 * optional icon on each action. The constructor stores the anchor, side, titles and listener and
 * fills the label-to-icon map. onCreate finds the views of the layout from getImplLayoutId and
 * chooses and places one of two arrow images. It then wraps each title in a PopupItemData and
 * binds the list through a CommRecyclerViewAdapter whose rows are drawn by PopupItemViewHolder,
 * which reads the shared icon map. Tapping a row's text reports its position and text to the
 * listener and closes the popup.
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

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CustomAttachPopup extends AttachPopupView {

    RecyclerView recyclerView;
    /**
     * Holds one PopupItemData per title; it is filled in onCreate and handed to the adapter as its
     * data list.
     */
    private List<CommData> dataList = new ArrayList<>();
    /**
     * Maps a localized action label to its icon drawable. onBind looks items up by their exact
     * text, so a title with no entry shows text only.
     */
    private LinkedHashMap<String,Integer> icons = new LinkedHashMap<>();
    View atView;
    /**
     * Side of the anchor the popup opens on; it is read only to choose which arrow image is shown.
     */
    PopupPosition popupPosition;
    List<String> titles;
    OnSelectListener onSelectListener;


    /**
     * Builds the icon map right away, so it is ready before any row is bound.
     */
    public CustomAttachPopup(@NonNull Context context,View atView,PopupPosition popupPosition,List<String> titles, OnSelectListener onSelectListener) {
        super(context);
        this.atView = atView;
        this.popupPosition= popupPosition;
        this.titles = titles;
        this.onSelectListener = onSelectListener;
        handlerIcon();
    }

    /**
     * Keys come from string resources, so they match titles built from the same resources.
     * Clearing first drops old labels, and if two resources give the same text the later put wins.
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
        return R.layout.custom_attach_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // With no titles nothing below runs: the arrows keep their layout defaults, no adapter is
        // attached and recyclerView stays null.
        if(titles == null || titles.size() == 0)return;
        // Half the arrow's width and the smallest inset allowed between the arrow and the popup
        // edge, both run through dip2px and used below as pixel margins.
        int arrowHalfSize = UIUtils.dip2px(9);
        int arrowMinMargin = UIUtils.dip2px(6);
        ImageView arrowIM_top = findViewById(R.id.arrow_IM_top);
        ImageView arrow_IM = findViewById(R.id.arrow_IM);
        ImageView arrowIM;
        // Top shows the lower arrow and Bottom shows the upper one. Any other side leaves both
        // visibilities as the layout set them and positions the lower arrow.
        if(popupPosition == PopupPosition.Top){
            arrowIM_top.setVisibility(View.GONE);
            arrow_IM.setVisibility(View.VISIBLE);
            arrowIM = arrow_IM;
        }else if(popupPosition == PopupPosition.Bottom){
            arrowIM_top.setVisibility(View.VISIBLE);
            arrow_IM.setVisibility(View.GONE);
            arrowIM = arrowIM_top;
        }else{
            arrowIM = arrow_IM;
        }
        // Without a touch point, the anchor's on-screen centre decides the side. For an anchor
        // spanning x 100 to 300 in an app 1080 wide, the centre 200 is below 540, so the arrow
        // goes left; a centre at or past the middle puts it right. A touch point always gives
        // left.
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
        if(atView != null){
            // Only an anchor with a known width and more than two titles gets an edge-aligned
            // arrow; otherwise the arrow is centred. The margin puts the arrow's middle over the
            // anchor's middle: with a 60px anchor and a 27px half width, 30 - 27 = 3 is raised to
            // the minimum inset, for example 18px.
            if(atView != null && atView.getWidth()>0 && titles.size()>2) {
                int margin = atView.getWidth() / 2 - arrowHalfSize;
                if(margin < arrowMinMargin){
                    margin = arrowMinMargin;
                }
                if(leftAligin){
                    layoutParams.gravity = Gravity.LEFT;
                    layoutParams.leftMargin = margin;
                }else{
                    layoutParams.gravity = Gravity.RIGHT;
                    layoutParams.rightMargin = margin;
                }
            }else{
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            }
            atView.requestLayout();
        }

        recyclerView = findViewById(R.id.recyclerView);
        // Builds rows by view type: 99 inflates a blank spacer and 100 a data row. Any other type
        // gives a null holder.
        CommRecyclerViewAdapter recyclerViewAdapter = new CommRecyclerViewAdapter(){
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                RecyclerView.ViewHolder viewHolder = null;
                switch (viewType){
                    case 99: // blank item
                        View blankView = LayoutInflater.from(CustomAttachPopup.this.getContext()).inflate(R.layout.item_blank,parent,false);
                        viewHolder = new BlankItemViewHolder(CustomAttachPopup.this.getContext(),this, blankView);
                        break;
                    case 100: // data item
                        View item = LayoutInflater.from(CustomAttachPopup.this.getContext()).inflate(R.layout.popup_item, parent, false);
                        viewHolder = new PopupItemViewHolder(CustomAttachPopup.this.getContext(), this, item);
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
     * Declared as an inner class so that onBind can read the popup's icon map and context.
     */
    class PopupItemViewHolder extends CommDataViewHolder {
        @BindView(R.id.item)
        LinearLayout item;
        @BindView(R.id.content_TV)
        TextView content_TV;

        protected RecyclerView.Adapter adapter;
        Context context;
        public View itemView;
        public PopupItemViewHolder(@NonNull Context context,RecyclerView.Adapter adapter, View itemView) {
            super(context,adapter,itemView);
            this.context = context;
            this.itemView = itemView;
            this.adapter = adapter;
            // Fills item and content_TV through the matching _ViewBinding class; both are null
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
            // Picks the background from the row's place in the adapter. A single row gets the
            // one-item shape; otherwise the first, last and middle rows get the left, right and
            // mid shapes, so three rows give left, mid, right.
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

            // A row whose text has no icon entry stops here with no top drawable. A matched row
            // shows its icon above the text, with a dip2px(5) gap.
            Integer resId = icons.get(itemData.getText());
            if(resId == null)return;
            UIUtils.setTopDrawable(CustomAttachPopup.this.getContext(),content_TV,resId);
            content_TV.setCompoundDrawablePadding(UIUtils.dip2px(5));
        }
    }
}
