/*
 * Full-width bottom sheet listing tappable rows from SimpleDialogData2 in a list capped at
 * maxHeight that scrolls beyond it, above a cancel row. showDialog builds a new adapter per call
 * and passes the dialog itself as a SucceedCallBackListener. A row tap first closes the dialog
 * through succeedCallBack, then reports the position to the data's OnItemClickListener. Cancel,
 * back and outside taps also close it.
 */
package cn.sollator.com.kit.mydialogkit;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.brimetec.chat.kit.widget.RecyclerViewCornerRadius;
import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.SimpleDialogData2;
import cn.sollator.com.kit.bean.SimpleDialogData2Bean;
import cn.sollator.com.kit.interfaces.OnItemClickListener;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.widgets.MyMaxHeightRecyclerView;

import java.util.List;

/**
 * 可指定条目内容   可指定最大高度 (超出时可滑动)    点击条目时的回调
 */

public class SimpleDialog2 extends DialogCommBase implements View.OnClickListener , SucceedCallBackListener {

    private MyMaxHeightRecyclerView recyclerView;
    private TextView tvCancel;

    public SimpleDialog2(Context context) {
        super(context);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWindowManagerWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_simple2);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.closeDefaultAnimator();
        recyclerView.setLayoutManager(new LinearLayoutManager(getMyContext()));
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);

        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }


    public void showDialog(SimpleDialogData2 data) {
        if (data == null) return;


        SimpleDialog2Adapter adapter = new SimpleDialog2Adapter(getMyContext(), data.list, data.listener, this);

        recyclerView.setMyMaxHeight(data.maxHeight);
        recyclerView.setAdapter(adapter);
        // The list's top corners are rounded by 15 dp converted to pixels and the bottom ones stay
        // square, matching the first row's top-rounded background.
        int corner = UIUtils.dip2px(15.0F);
        RecyclerViewCornerRadius radius = new RecyclerViewCornerRadius(recyclerView);
        radius.setCornerRadius(corner, corner, 0, 0);
        recyclerView.addItemDecoration(radius);
        adapter.notifyDataSetChanged();
        // cancelColor is applied as a colour value, not a resource id.
        tvCancel.setTextColor(data.cancelColor);

        this.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                    close();
                break;
        }
    }

    private void close(){
        if (this.isShowing()) this.dismiss();
    }

    /**
     * Called by the adapter on each row tap; the argument is ignored.
     */
    @Override
    public void succeedCallBack(@Nullable Object obj) {
        close();
    }

    /**
     * Static, so it holds no hidden reference to the dialog; the dialog arrives explicitly as
     * callBackListener.
     */
    private static class SimpleDialog2Adapter extends SimpleAdapter3<SimpleDialogData2Bean> {

        private SucceedCallBackListener callBackListener;

        private SimpleDialog2Adapter(Context context, List<SimpleDialogData2Bean> list, OnItemClickListener listener, SucceedCallBackListener callBackListener) {
            super(context, list, R.layout.itmes_simple_dialog2, listener);
            this.callBackListener = callBackListener;
        }

        @Override
        public void convert(ViewHolder holder, SimpleDialogData2Bean bean, final int position) {
            holder.setText(R.id.tv_text, bean.text);
            holder.setTextColor(R.id.tv_text, bean.textColor);
            // Only row 0 gets the top-rounded selector, fitting the list's rounded top corners.
            holder.setBackgroundRes(R.id.tv_text, position == 0 ? R.drawable.selector_common_item_top15 : R.drawable.selector_common_item);
            // Divider under every row but the last; with three rows, rows 0 and 1 show one.
            holder.setVisible(R.id.view_line, position != mData.size() - 1);
            // Closes the dialog before passing the position on; each call is skipped when its
            // listener is null.
            holder.setOnClickListener(R.id.tv_text, v -> {

                if(callBackListener != null){
                    callBackListener.succeedCallBack(null);
                }

                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            });
        }


    }


}
