/*
 * Panel in the live-play window that hosts a diamond payment view. It refuses to show unless the
 * activity has a chat room id and checkLogin passes, then defers to the parent's check. Showing it
 * makes the payment view load its data, and hiding it clears that data and closes the input
 * dialog.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.sendgift.DiamondPayView;

public class LivePlayDiamondView extends LivePlayWindowChildParentView {

    @BindView(R.id.diamond_pay_LL)
    LinearLayout diamond_pay_LL;
    @BindView(R.id.view_diamond_pay)
    DiamondPayView view_diamond_pay;

    public LivePlayDiamondView(Context context) {
        super(context);
    }

    public LivePlayDiamondView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayDiamondView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void afterViews(View view) {

    }

    @Override
    public int getViewId() {
        return R.layout.view_live_play_diamond;
    }

    @Override
    protected boolean otherCheck() {
        // Both checks run before the parent's, and a missing room id returns before login is
        // checked.
        if(TextUtils.isEmpty(activity.chatRoomId)){
            return false;
        }
        if(!checkLogin()){
            return false;
        }
        return super.otherCheck();
    }

    @Override
    protected void showStart() {
        super.showStart();
        view_diamond_pay.getData();
    }

    @Override
    protected void hideStart() {
        super.hideStart();
        view_diamond_pay.clearData();
        view_diamond_pay.closeInputDialog();
    }

    @Override
    public View getRootContent() {
        return diamond_pay_LL;
    }
}
