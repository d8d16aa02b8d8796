/*
 * A small popup, anchored at the bottom end of the window, that lists gift quantity options. The
 * first setDialogData call inflates the layout for the orientation and builds a ConfigListAdapter
 * with this dialog as its callback. Later calls only refresh the list, listeners and arrow before
 * showing. Choosing an item passes its position to the caller's listener and dismisses. Every
 * dismiss through this class also clears the arrow image's selected state.
 */
package cn.sollator.com.app.sendgift.mydialog;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.app.sendgift.ConfigListAdapter;
import cn.sollator.com.app.sendgift.bean.ConfigList;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.widgets.keyboardnumber.KeyboardNumberDialog;

import java.util.List;

/**
 * 礼物界面所有赠送数量选择
 */
public class SendGiftBatterDialog extends DialogBase implements View.OnClickListener, SucceedCallBackListener<Integer> {

    private List<ConfigList> list;
    private ConfigListAdapter adapter;
    /**
     * 0 selects the portrait layout and a 30dp horizontal offset; any other value selects the
     * landscape layout and 50dp. onClick treats 1 as landscape.
     */
    private int orientation;
    private SucceedCallBackListener<Integer> listener;
    private SucceedCallBackListener<KeyboardNumberDialog> listener1;
    private KeyboardNumberDialog keyboardNumberDialog;
    private ImageView ivArrow;

    public SendGiftBatterDialog(int orientation, ActivityIntentInterface activityIntentInterface) {
        super(activityIntentInterface, R.style.no_DimAmount_Anim);
        this.orientation = orientation;
    }

    @Override
    protected int getParamsX() {
        // dip2px converts dp to pixels for the current density, so the offset scales with the
        // screen.
        return UIUtils.dip2px(orientation == 0 ? 30 : 50);
    }

    @Override
    protected int getParamsY() {
        return UIUtils.dip2px(46);
    }

    @Override
    protected int getWindowManagerWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.END | Gravity.BOTTOM;
    }

    @Override
    protected int getWindowManagerHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void initView() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setDialogData(List<ConfigList> list, ImageView ivArrow, SucceedCallBackListener<Integer> listener,
                              SucceedCallBackListener<KeyboardNumberDialog> listener1) {
        // A null adapter marks the first call. The layout, click handler and adapter are built
        // once here, using whatever list was passed first, even an empty one.
        if (adapter == null) {
            setView(orientation == 0 ? R.layout.dialog_send_gift_number : R.layout.dialog_send_gift_number_landscape);
            findViewById(R.id.ll_other).setOnClickListener(this);
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getMyContext()));
            adapter = new ConfigListAdapter(getMyContext(), list, this);
            recyclerView.setAdapter(adapter);
            init();
        }
        // When the new list is empty, the method returns without storing the new listeners or
        // showing, so the previous listeners remain in place.
        if (!CommonUtils.ListNotNull(list)) {
            return;
        }
        this.listener = listener;
        this.listener1 = listener1;
        this.ivArrow = ivArrow;
        // The adapter receives this list through changeDataUi below, and the dialog is shown only
        // after the new listeners are stored.
        this.list = list;
        if (adapter != null) {
            adapter.changeDataUi(this.list);
        }
        show();
    }

    @Override
    public void onClick(View v) {
        // In landscape, tapping ll_other reports position 0 through succeedCallBack, which
        // dismisses the dialog itself; in portrait the tap only dismisses.
        if (orientation == 1) {
            succeedCallBack(0);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (ivArrow!=null){
            ivArrow.setSelected(false);
        }
    }

    @Override
    public void succeedCallBack(@Nullable Integer position) {
        if (listener!=null)  listener.succeedCallBack(position);
        dismiss();
    }
}
