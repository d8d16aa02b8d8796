/*
 * An indicator bar built from a list of EventBaseData. The ViewBase parent inflates
 * view_indicator_collapse and binds its fields, then afterViews hides the sliding indicator.
 * setData rebuilds one clickable item per entry, and each item reports its own position to the
 * caller's callback. It then calls setIndex(0). setIndex shows that entry's sport icon and name on
 * the indicator and slides it to the entry's 72dp slot. setIndex reads dataList, so setData must
 * run first.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.kit.bean.EventBaseData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CollapseIndicatorView extends ViewBase{

    @BindView(R.id.bottomButton_LL)
    LinearLayout bottomButton_LL;
    @BindView(R.id.indicator_LL)
    LinearLayout indicator_LL;
    @BindView(R.id.icon_IM)
    ImageView icon_IM;
    @BindView(R.id.name_TV)
    TextView name_TV;

    /**
     * Parallel lists where position i holds the views of entry i; they are cleared and refilled on
     * each setData.
     */
    List<TextView> nameViewList = new ArrayList<>();
    List<ImageView> iconViewList = new ArrayList<>();
    List<LinearLayout> itemViewList = new ArrayList<>();

    List<EventBaseData> dataList;

    public CollapseIndicatorView(Context context) {
        super(context);
    }

    public CollapseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void afterViews(View viewSelf) {
        // Kept hidden until setData gets at least two entries.
        indicator_LL.setVisibility(GONE);
    }

    @Override
    public int getViewId() {
        return R.layout.view_indicator_collapse;
    }

    public void setData(List<EventBaseData> eventBaseDataList,SucceedCallBackListener<Integer> succeedCallBackListener){
        this.dataList = eventBaseDataList;
        // Null, empty or single-entry data hides and disables the view and returns before the old
        // items are removed.
        if (dataList == null || dataList.size() <= 1) {
            setVisibility(View.GONE);
            setEnabled(false);
            return;
        }else {
            setEnabled(true);
            // Visibility is only restored when fully opaque, so a view with partial alpha keeps
            // its current visibility.
            if (getAlpha() == 1) {
                setVisibility(VISIBLE);
            }
        }

        this.bottomButton_LL.removeAllViews();
        this.nameViewList.clear();
        this.iconViewList.clear();
        this.itemViewList.clear();


        for (int i = 0; i < dataList.size(); i++) {
            EventBaseData eventBaseData = dataList.get(i);
            // The view is the parent for layout params only (attachToRoot false); the item is then
            // added to bottomButton_LL.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_indicator_collapse_item,this,false);
            TextView nameTV = itemView.findViewById(R.id.name_TV);
            nameTV.setText(eventBaseData.getName());
            this.nameViewList.add(nameTV);
            ImageView iconIM = itemView.findViewById(R.id.icon_IM);
            this.iconViewList.add(iconIM);
            LinearLayout itemLL = itemView.findViewById(R.id.item_LL);
            // The callback gets this item's own position, not the final value of the loop index.
            int finalI = i;
            itemLL.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (succeedCallBackListener != null) {
                        succeedCallBackListener.succeedCallBack(finalI);
                    }
                }
            });
            this.itemViewList.add(itemLL);
            this.bottomButton_LL.addView(itemView);
        }
        indicator_LL.setVisibility(VISIBLE);
        setIndex(0);
    }

    public void setIndex(int index){

        // The index must be in 0..size-1 of the data given to setData.
        CommonUtils.setSportBigTag(dataList.get(index).getSport_id(), icon_IM);
        name_TV.setText(dataList.get(index).getName());

        // Slots are 72dp wide: index 2 moves the indicator to x = 144dp in px over 100 ms.
        int offset = index * UIUtils.dip2px(72);
        indicator_LL.animate().x(offset).setDuration(100).start();

    }

    public void collapse(boolean isCollapse){

    }

}
