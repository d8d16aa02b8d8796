/*
 * Hosts a DiamondPayView on a screen whose title bar has a detail action that opens the amount
 * records screen with type 1. The embedded view refetches its data on every resume. A main-thread
 * event carrying DiamondPayParentData makes it refresh again through diamondDone.
 */
package cn.sollator.com.app.sendgift;

import android.view.View;

import butterknife.BindView;

import cn.brimetec.chat.kit.bean.DiamondPayParentData;
import cn.sollator.com.R;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.third.utils.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiamondPayActivity extends RRActivity implements View.OnClickListener {
    @BindView(R.id.view_diamond_pay)
    DiamondPayView viewDiamondPay;

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.diamond_pay), "", UIUtils.getString(R.string.detail), 0, this);
        commTitle.getTvFunction().setTextColor(UIUtils.getColor(R.color.grey_666));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the balance and package list are fetched
        // again each time the screen comes back.
        viewDiamondPay.getData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_function) {
            startClass(R.string.AmountRecordsActivity, IntentUtils.getHashObj(new String[]{"type", "1"}));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void diamondChange(DiamondPayParentData data) {
        // The bound view is checked because unbinding sets it to null.
        if (data != null && viewDiamondPay != null) {
            viewDiamondPay.diamondDone();
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_diamond_pay;
    }
}
