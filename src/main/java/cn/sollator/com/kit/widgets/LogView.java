/*
 * An in-app log overlay that shows timestamped log lines in a scrolling list, which can be
 * collapsed and resized. Entries live in one static list shared by every instance and by addLog2.
 * addLog appends an entry on the UI thread when the view is visible and the source passes the
 * filter, then refreshes the adapter and can scroll to the newest line. The buttons toggle the
 * list, choose its height from a dialog, clear it, or save it to a text file once storage
 * permission is granted.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.live.ChatRoomFragment;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.base.WebSocketUtils;
import cn.sollator.com.kit.bean.SimpleDialogData2;
import cn.sollator.com.kit.bean.SimpleDialogData2Bean;
import cn.sollator.com.kit.bean.SocketParams;
import cn.sollator.com.kit.interfaces.OnItemClickListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.DeflaterUtils;
import cn.sollator.com.kit.utils.MyDataManager;
import cn.sollator.com.kit.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class LogView extends ViewBase {
    @BindView(R.id.btn_log)
    CheckBox btn_log;
    @BindView(R.id.ll_root_content1)
    LinearLayout llRootContent1;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.btn_bottom)
    CheckBox btnBottom;
    private MyAdapter adapter;
    /**
     * The adapter wraps this same static list, so entries added before afterViews or by another
     * instance show up once the list is refreshed.
     */
    public static List<String> list = new ArrayList<>();
    /**
     * Starts false, so the first close click sets it true and shows the list.
     */
    private boolean isShow;
    /**
     * Mirrors btnBottom; while true, each entry from addLog scrolls the list to its last position.
     */
    private boolean isChecked = true;

    /**
     * Mirrors btn_log; true keeps entries from every source, false keeps only the names in
     * filterString.
     */
    private boolean allLog = true;
    /**
     * Holds class simple names, which are matched exactly against the filter argument of addLog.
     */
    private ArrayList<String> filterString;

    public LogView(Context context) {
        super(context);
    }

    public LogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_log;
    }

    @Override
    public void afterViews(View view) {
        isChecked = true;
        filterString = new ArrayList<String>() {
            {
                add(SocketParams.class.getSimpleName());
                add(SocketPresent.class.getSimpleName());
                add(ChatRoomFragment.class.getSimpleName());
                add(WebSocketUtils.class.getSimpleName());
            }
        };
        // Position 1 selects half height, so the overlay opens at half of the screen height minus
        // the status bar.
        setHeight(1);
        btnBottom.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.isChecked = isChecked;
        });
        btn_log.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.allLog = isChecked;
        });
        // The adapter is only assigned here, which is why addLog and the clear button check it for
        // null.
        adapter = new MyAdapter(getContext(), list, R.layout.item_log_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public void addLog(String log, String filter) {
        // Entries that arrive while the view is not VISIBLE are dropped, not queued.
        if (getVisibility() != VISIBLE) {
            return;
        }
        // when not showing all logs, only the sources in filterString are kept
        if (!allLog) {
            if (!filterString.contains(filter)) {
                return;
            }
        }
        // The timestamp is taken inside the runnable, so it records when the UI thread ran the
        // append, not when addLog was called.
        getActivity().runOnUiThread(() -> {
            list.add(DateUtils.covertDateToString(System.currentTimeMillis(), DateUtils.DATE_FORMAT_HOURS) + "  " + log + "\n");
            if (adapter != null) {
                adapter.changeDataUi(list);
            }
            if (isChecked) {
                // The list has just grown, so the index is never negative.
                recyclerView.scrollToPosition(list.size() - 1);
            }
        });
    }

    /**
     * Appends to the shared static list on the UI thread, without the visibility check, the source
     * filter or an adapter refresh, so the entry only shows once some later refresh redraws the
     * list.
     */
    public static void addLog2(String log, String filter) {
        String entry = DateUtils.covertDateToString(System.currentTimeMillis(), DateUtils.DATE_FORMAT_HOURS) + "  " + log + "\n";
        new Handler(Looper.getMainLooper()).post(() -> list.add(entry));
    }

    @OnClick({R.id.btn_close, R.id.btn_height, R.id.btn_clear, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                // Only the recyclerView is hidden, so the buttons stay usable.
                isShow = !isShow;
                btnClose.setText(isShow ? "收起" : "打开");
                recyclerView.setVisibility(isShow ? VISIBLE : GONE);
                break;
            case R.id.btn_height:
                // The dialog position goes straight to setHeight, where 0 is full screen, 1 is
                // half and 2 is a third, matching the order of the three entries.
                OnItemClickListener onItemClickListener = (view1, position) -> {
                    setHeight(position);
                };
                SimpleDialogData2 simpleDialogData = new SimpleDialogData2(onItemClickListener,
                        new SimpleDialogData2Bean("全屏", UIUtils.getColor(R.color.black_333)),
                        new SimpleDialogData2Bean("半屏", UIUtils.getColor(R.color.black_333)),
                        new SimpleDialogData2Bean("三分之一", UIUtils.getColor(R.color.black_333))
                );
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog2, simpleDialogData);
                break;
            case R.id.btn_clear:
                // The list is static, so clearing it empties the log for every instance.
                list.clear();
                if (adapter != null) {
                    adapter.changeDataUi(list);
                }
                break;
            case R.id.btn_save:
                MyDataManager.getStoragePermission(getActivity(), aBoolean -> {
                    // Saves only when permission comes back as a non-null true and the list has
                    // entries. Each entry already ends in a newline, so they are joined without
                    // separators.
                    if (aBoolean != null && aBoolean && CommonUtils.ListNotNull(list)) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (String item : list) {
                            stringBuilder.append(item);
                        }
                        DeflaterUtils.writeFile(stringBuilder.toString(), "人人日志" + DateUtils.covertDateToString(System.currentTimeMillis(), DateUtils.DATE_NO_SEPARATOR_ALL) + ".txt");
                        toast("保存成功");
                    }
                });
                break;
        }
    }

    /**
     * The usable height is the screen height minus the status bar. With a 2400 screen and a 100
     * bar, position 1 gives 1150 and position 2 gives (int) 766.67 = 766. Any other position fills
     * the parent.
     */
    private void setHeight(int position) {
        ViewGroup.LayoutParams layoutParams = llRootContent1.getLayoutParams();
        if (position == 1) {
            layoutParams.height = (int) ((float) (UIUtils.getScreenHeight(getContext()) - StatusBarUtil.getStatusBarHeight(getContext())) / 2f);
        } else if (position == 2) {
            layoutParams.height = (int) ((float) (UIUtils.getScreenHeight(getContext()) - StatusBarUtil.getStatusBarHeight(getContext())) / 3f);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        llRootContent1.setLayoutParams(layoutParams);
    }

    /**
     * Binds each log string, timestamp included, to the tv_log text view of its row.
     */
    private static class MyAdapter extends SimpleAdapter3<String> {
        public MyAdapter(Context context, List<String> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder viewHolder, String bean, int position) {
            viewHolder.setText(R.id.tv_log, bean);
        }
    }
}
