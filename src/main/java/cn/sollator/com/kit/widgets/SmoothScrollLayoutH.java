/*
 * A horizontal marquee: a FrameLayout around a RecyclerView whose content a Handler message
 * scrolls a few pixels at a time, reposting itself after each step. setData() joins the strings
 * with a wide blank gap and measures that text against the available width. When scrolling is
 * needed, the adapter reports Integer.MAX_VALUE items and wraps positions back onto the real list,
 * so the scroll never reaches an end. A touch pauses the loop and lifting the finger restarts it.
 * Taps report the real list index to the listener, and a single-item list with clickType 1 makes
 * the whole layout the tap target.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.interfaces.NoDoubleClickListener;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SmoothScrollLayoutH extends FrameLayout {
    //一次滚动多少距离
    public static int SMOOTH_X = 5;
    //间隔时间
    private static int DURING_TIME = 60;


    //设置recyclerView
    private RecyclerView recyclerView;
    private ScrollHandler mHandler;
    private MyAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Gates the scroll loop. smoothScroll() only reposts while this is true, so stop() ends the
     * loop at the next step.
     */
    private boolean isScroll = true;
    /**
     * Used between strings both for the width measurement and as the visible separator shown
     * before every item except the first.
     */
    private String gap = "　　　　　　　　　　　　　　　　　　　　";
    private int textColor = UIUtils.getColor(R.color.gray15);
    private int textSize = 12;
    private int scorllType = 0;// 0 按照默认大小，超出宽度才滚动   非0 一直滚动，1 时间隔占满屏宽
    private int clickType = 0; // 1 单条时整体可点击
    /**
     * Carries the last-click time across rebuilt NoDoubleClickListener instances, so the
     * one-second debounce still holds after listeners are recreated on rebind.
     */
    private long lastClickTime;
    /**
     * Inflation attaches to this layout, so the returned view is the layout itself. It serves as
     * the whole-area click target.
     */
    private View inflate;
    private TextView mTvNews;
    public SmoothScrollLayoutH(@NonNull Context context) {
        this(context, null);
    }

    public SmoothScrollLayoutH(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothScrollLayoutH(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate = View.inflate(context, R.layout.layout_smooth_scroll, this);
        mHandler = new ScrollHandler(this);
        mAdapter = new MyAdapter();
        mTvNews = findViewById(R.id.tv_content);
        recyclerView = findViewById(R.id.rvNews);
        recyclerView.setNestedScrollingEnabled(false);
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * Only rows bound after the call use the new colour. Rows already on screen keep theirs until
     * they are bound again.
     */
    public SmoothScrollLayoutH setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public SmoothScrollLayoutH setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public void setData(List<String> lists, final SucceedCallBackListener<Integer> listener) {
        setData(lists, 0, listener);
    }

    /**
     * 布局宽度未知时，显示宽度按屏幕宽度减去 showWidth 计算
     */
    public void setData(List<String> lists, int showWidth, final SucceedCallBackListener<Integer> listener) {
        // A null or empty list changes nothing.
        if (lists != null && lists.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < lists.size(); i++) {
                String s = lists.get(i);
                if (s != null) {
                    // Null entries are left out of the measured text, but they stay in the list
                    // handed to the adapter.
                    sb.append(i == 0 ? "" : gap).append(s);
                }

            }
            // When the contents match what is already shown, this only restarts the scroll loop
            // instead of rebinding.
            if (mAdapter != null && lists.equals(mAdapter.getList())){
                start();
                return;
            }
            boolean isScorll = false;
            // Before the first layout the manager width is 0, so the width falls back to display
            // width minus showWidth. For example, 1080 − 100 = 980 px, and text measuring 1200 px
            // would then scroll.
            int itemWidth = linearLayoutManager.getWidth();
            if(itemWidth<=0){
                itemWidth = UIUtils.getDisplayWidth() - showWidth;
            }
            float measureText = mTvNews.getPaint().measureText(sb.toString());
            if (scorllType != 0 || measureText>=itemWidth) {
                isScorll = true;
            }
            // A scrolling list gets an endless item count, while a fixed list shows each string
            // once.
            mAdapter.setList(lists, isScorll ? Integer.MAX_VALUE : lists.size(),listener);
            if (isScorll) {
                isScroll = true;
                if (mHandler != null) {
                    // Clearing pending messages first keeps only one loop alive. Otherwise each
                    // call would add another chain of steps and speed up the scroll.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessageDelayed(0, DURING_TIME);
                }
            }
            if (isSingleClick(lists)) {
                if (inflate != null) {
                    inflate.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View view) {
                            // Copies the debounce time back, so the next listener built here or in
                            // binding starts from it.
                            SmoothScrollLayoutH.this.lastClickTime = getLastClickTime();
                            isScroll = true;
                            if (listener != null){
                                listener.succeedCallBack(0);
                            }
                        }
                    }.setLastClickTime(lastClickTime).setMinClickDelayTime(1000));
                }
            }
        }
    }

    /**
     * One step scrolls SMOOTH_X (5) px and reposts after DURING_TIME (60) ms, which is about 83 px
     * per second.
     */
    public void smoothScroll() {
        if (isScroll) {
            recyclerView.smoothScrollBy(SMOOTH_X, 0);
            mHandler.sendEmptyMessageDelayed(0, DURING_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending steps so none run against a detached view.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch down pauses the scroll and up or cancel restarts it, so a held finger keeps the
        // marquee still. The event is still passed on to super.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                start();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Starts the loop after clearing any pending step, so repeated calls never stack several
     * loops.
     */
    public void start() {
        isScroll = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(0, DURING_TIME);
        }
    }

    /**
     * Only clears the flag and halts the current smooth scroll. The step already queued still
     * runs, sees the flag false, and does not repost.
     */
    public void stop() {
        isScroll = false;
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
    }

    private static class ScrollHandler extends Handler {
        /**
         * Held weakly so delayed messages do not keep the layout alive. A cleared reference simply
         * ends the loop.
         */
        private WeakReference<SmoothScrollLayoutH> view;

        public ScrollHandler(SmoothScrollLayoutH view) {
            this.view = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.what == 0) {
                SmoothScrollLayoutH smoothScrollLayoutH = view.get();
                if (smoothScrollLayoutH != null)
                    smoothScrollLayoutH.smoothScroll();
            }
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        private int mItemCount = Integer.MAX_VALUE;
        private List<String> list = new ArrayList<>();
        private SucceedCallBackListener<Integer> listener;
        public MyAdapter() {
        }

        public void setList(List<String> list, int mItemCount,final SucceedCallBackListener<Integer> listener) {
            this.list.clear();
            this.list.addAll(list);
            this.mItemCount = mItemCount;
            this.listener = listener;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ViewHolder.createViewHolder(parent, R.layout.item_smooth_scroll_h);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Wraps the virtual position onto the real list: with 3 strings, position 7 binds item
            // 7 % 3 = 1. getItemCount returns 0 for an empty list, so this never divides by zero.
            int myPosition = position % this.list.size();
          final   String s = list.get(myPosition);
                holder.setText(R.id.tv_gap, gap);
                View view = holder.getView(R.id.tv_gap);
                // Type 0 sizes the gap to its text. Type 1 widens it to the screen width, so items
                // sit a full screen apart. Other types leave the width unchanged.
                if (scorllType == 0) {
                    view.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                } else if (scorllType == 1) {
                    view.getLayoutParams().width = UIUtils.getScreenWidth(getContext());
                }
                view.requestLayout();

            // Hides the gap only before the very first item.
            holder.setVisible(R.id.tv_gap, position != 0);
            holder.setText(R.id.tv_content, s);
            holder.setTextColor(R.id.tv_content, textColor);
            TextView tvTitile = (TextView) holder.getView(R.id.tv_content);
            tvTitile.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            // For a single clickable item, raw touches on the list go to the outer layout's
            // onTouchEvent, so its click listener fires anywhere on the layout.
            if (isSingleClick(list)) {
                recyclerView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                       return inflate.onTouchEvent(event);
                    }
                });
            }else {
                holder.setOnClickListener(R.id.tv_content, new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        SmoothScrollLayoutH.this.lastClickTime = getLastClickTime();
                        isScroll = true;
                        if (listener != null){
                            // Reports the real list index, not the virtual adapter position.
                            listener.succeedCallBack(myPosition);
                        }
                    }
                }.setLastClickTime(lastClickTime).setMinClickDelayTime(1000));
            }
        }

        @Override
        public int getItemCount() {
            if (this.list.size() > 0) {
                return mItemCount;
            }
            return 0;
        }

        public List<String> getList() {
            return list;
        }
    }


    /**
     * Returns the adapter count, which is Integer.MAX_VALUE while scrolling, not the number of
     * strings.
     */
    public int getListSize() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    public boolean notNull() {
        return mAdapter != null && mAdapter.getItemCount() > 0;
    }

    public void setScorllType(int type) {
        this.scorllType = type;
    }
    public void setClickType(int type) {
        this.clickType = type;
    }

    /**
     * True only for a list of exactly one string when clickType is 1.
     */
    private boolean isSingleClick(List<String> lists) {
        return CommonUtils.ListNotNull(lists) && lists.size() == 1 && clickType == 1;
    }
}
