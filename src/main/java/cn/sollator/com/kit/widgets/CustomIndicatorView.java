/*
 * Horizontal tab indicator: setData turns a list of labels into fixed-width text tabs inside
 * indicatorList_LL, and setIndex highlights one tab and slides indicatorView under it. A tab click
 * only reports its index to the listener, so the caller must call setIndex to move the highlight.
 * lastIndex carries the previously highlighted tab between calls, so only that one is reset to
 * grey.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomIndicatorView extends ViewBase {
    @BindView(R.id.indicatorList_LL)
    LinearLayout indicatorList_LL;
    @BindView(R.id.indicatorView)
    View indicatorView;
    List<String> dataList;
    List<TextView> nameViewList = new ArrayList<>();
    int lastIndex = 0;

    public CustomIndicatorView(Context context) {
        super(context);
    }

    public CustomIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void afterViews(View view) {

    }

    @Override
    public int getViewId() {
        return R.layout.view_indicator_custom;
    }


    public void collapse(boolean isExpand) {
    }

    public void setData(List<String> dataList, SucceedCallBackListener<Integer> listener) {
        this.dataList = dataList;
        // Old tabs and their references are dropped so nameViewList indexes always match the
        // children of indicatorList_LL.
        indicatorList_LL.removeAllViews();
        nameViewList.clear();

        for (int i = 0; i < dataList.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(dataList.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(UIUtils.getColor(R.color.gray_999));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            // Each tab is 55dp wide, the same width setIndex uses to place the indicator, so the
            // two values must change together.
            textView.setLayoutParams(new LinearLayout.LayoutParams(UIUtils.dip2px(55), ViewGroup.LayoutParams.MATCH_PARENT));
            int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.succeedCallBack(finalI);
                    }
                }
            });
            nameViewList.add(textView);
            indicatorList_LL.addView(textView);
        }
        // With an empty list setIndex does nothing, because of its size check.
        setIndex(0);
        // The view is shown only with two or more labels.
        if (dataList.size() > 1) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setIndex(int index) {
        if (nameViewList.size() > 0) {
            // lastIndex can point past the end after setData installs a shorter list, so it is
            // checked before resetting. index itself is not checked and must lie in 0..size-1.
            if (lastIndex < nameViewList.size()) {
                nameViewList.get(lastIndex).setTextColor(UIUtils.getColor(R.color.gray_999));
            }
            nameViewList.get(index).setTextColor(UIUtils.getColor(R.color.white));

            lastIndex = index;
            //移动指示动画
            int w = UIUtils.dip2px(55);
            // If 55dp comes out as 110px, index 2 animates the indicator to x = 220 over 100ms.
            int moveTo = index * w;
            indicatorView.animate().x(moveTo).setDuration(100).start();

        }
    }

}
