/*
 * Connects SendGiftDialog's view fields and click handlers to a root view in the Butter Knife
 * style. The constructor looks up each required id in source and assigns it to the target's field,
 * checking the view's type where a type is given. Clickable views are also kept in private fields
 * so that unbind can remove their listeners later. Most taps go to target.onViewClicked with the
 * tapped view; a long press on combo_BT starts autoComboSend, and baseView has its own handler.
 * unbind may run only once: it clears every field and listener and throws if called again.
 */
package cn.sollator.com.app.sendgift.mydialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.giflibrary.widget.AnimGiftNumView;
import cn.sollator.com.kit.widgets.SimpleRoundProgress;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Created with a dialog and its inflated root view, and kept until unbind; the dialog must declare
 * each field assigned here with a compatible type.
 */
public class SendGiftDialog_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private SendGiftDialog target;

    /**
     * These fields hold every view that gets a listener, so unbind can detach them; they are not
     * exposed to the dialog.
     */
    private View uncollectRLView;

    private View collectBTView;

    private View tvGiftSendNumberView;

    private View comboBTView;

    private View llGoldView;

    private View llDiamondView;

    private View baseView;

    @UiThread
    public SendGiftDialog_ViewBinding(SendGiftDialog target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException, naming the field in the message, if
        // source has no view with this id. Every id below must therefore exist in the layout.
        target.giftContent_View = Utils.findRequiredView(source, R.id.giftContent_View, "field 'giftContent_View'");
        target.giftContent_RL = Utils.findRequiredView(source, R.id.giftContent_RL, "field 'giftContent_RL'");
        // The AsType variant also checks the class and throws if the view is not a MagicIndicator
        // (or the named type on later lines).
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
        target.tvMyGold = Utils.findRequiredViewAsType(source, R.id.tv_my_gold, "field 'tvMyGold'", TextView.class);
        target.tvMyDiamond = Utils.findRequiredViewAsType(source, R.id.tv_my_diamond, "field 'tvMyDiamond'", TextView.class);
        target.fl_gift_number_content = Utils.findRequiredViewAsType(source, R.id.fl_gift_number_content, "field 'fl_gift_number_content'", FrameLayout.class);
        target.gift_number_View = Utils.findRequiredView(source, R.id.gift_number_View, "field 'gift_number_View'");
        target.giftAnimName_TV = Utils.findRequiredViewAsType(source, R.id.giftAnimName_TV, "field 'giftAnimName_TV'", TextView.class);
        // This local is reused below for ll_gold, ll_diamond and baseView, which get listeners but
        // no dialog field.
        View view;
        view = Utils.findRequiredView(source, R.id.uncollect_RL, "field 'uncollect_RL' and method 'onViewClicked'");
        target.uncollect_RL = Utils.castView(view, R.id.uncollect_RL, "field 'uncollect_RL'", RelativeLayout.class);
        uncollectRLView = view;
        // DebouncingOnClickListener calls doClick for the first tap and ignores further taps until
        // the main thread re-enables it on its next frame, which stops double sends from rapid
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // uncollect_RL, collect_BT, tv_gift_send_number, combo_BT, ll_gold and ll_diamond
                // share onViewClicked, so the dialog tells them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.sendGift_LL = Utils.findRequiredViewAsType(source, R.id.sendGift_LL, "field 'sendGift_LL'", LinearLayout.class);
        target.configListBG_IM = Utils.findRequiredViewAsType(source, R.id.configListBG_IM, "field 'configListBG_IM'", ImageView.class);
        target.comboBtnWhiteBg_IM = Utils.findRequiredViewAsType(source, R.id.comboBtnWhiteBg_IM, "field 'comboBtnWhiteBg_IM'", ImageView.class);
        target.numRecyclerView = Utils.findRequiredViewAsType(source, R.id.numRecyclerView, "field 'numRecyclerView'", RecyclerView.class);
        View view2;
        view2 = Utils.findRequiredView(source, R.id.collect_BT, "field 'collect_BT' and method 'onViewClicked'");
        target.collect_BT = Utils.castView(view2, R.id.collect_BT, "field 'collect_BT'", Button.class);
        collectBTView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sendGift_RL = Utils.findRequiredView(source, R.id.sendGift_RL, "field 'sendGift_RL'");
        target.collapseArrow_IM = Utils.findRequiredViewAsType(source, R.id.collapseArrow_IM, "field 'collapseArrow_IM'", ImageView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        View view3;
        view3 = Utils.findRequiredView(source, R.id.tv_gift_send_number, "field 'tvGiftSendNumber' and method 'onViewClicked'");
        // castView checks that the found view is a Button and throws IllegalStateException
        // otherwise.
        target.tvGiftSendNumber = Utils.castView(view3, R.id.tv_gift_send_number, "field 'tvGiftSendNumber'", Button.class);
        tvGiftSendNumberView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.comboBtn_RL = Utils.findRequiredViewAsType(source, R.id.comboBtn_RL, "field 'comboBtn_RL'", RelativeLayout.class);
        View view4;
        view4 = Utils.findRequiredView(source, R.id.combo_BT, "field 'combo_BT', method 'onViewClicked', and method 'autoComboSend'");
        target.combo_BT = Utils.castView(view4, R.id.combo_BT, "field 'combo_BT'", Button.class);
        comboBTView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Returning true consumes the long press, so Android does not also deliver a click when
        // the finger lifts; a long press runs autoComboSend alone.
        view4.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                target.autoComboSend();
                return true;
            }
        });
        target.comboBtnText_IM = Utils.findRequiredViewAsType(source, R.id.comboBtnText_IM, "field 'comboBtnText_IM'", ImageView.class);
        target.countDownProgress = Utils.findRequiredViewAsType(source, R.id.countDownProgress, "field 'countDownProgress'", SimpleRoundProgress.class);
        target.comboText_LL = Utils.findRequiredViewAsType(source, R.id.comboText_LL, "field 'comboText_LL'", LinearLayout.class);
        target.comboNumView = Utils.findRequiredViewAsType(source, R.id.comboNumView, "field 'comboNumView'", AnimGiftNumView.class);
        target.comboHit_IM = Utils.findRequiredViewAsType(source, R.id.comboHit_IM, "field 'comboHit_IM'", ImageView.class);
        target.giftAnim_RL = Utils.findRequiredViewAsType(source, R.id.giftAnim_RL, "field 'giftAnim_RL'", RelativeLayout.class);
        // ll_gold and ll_diamond have no dialog field; they are kept here only so unbind can clear
        // their listeners.
        view = Utils.findRequiredView(source, R.id.ll_gold, "method 'onViewClicked'");
        llGoldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_diamond, "method 'onViewClicked'");
        llDiamondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // baseView calls target.baseView() rather than onViewClicked.
        view = Utils.findRequiredView(source, R.id.baseView, "method 'baseView'");
        baseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.baseView();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and this.target cleared at once, so a repeated unbind fails fast
        // instead of clearing twice.
        SendGiftDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the dialog's view fields drops its references to the layout; any later use of
        // them in the dialog sees null.
        target.giftContent_View = null;
        target.giftContent_RL = null;
        target.indicator = null;
        target.viewpager = null;
        target.tvMyGold = null;
        target.tvMyDiamond = null;
        target.fl_gift_number_content = null;
        target.gift_number_View = null;
        target.giftAnimName_TV = null;
        target.uncollect_RL = null;
        target.sendGift_LL = null;
        target.configListBG_IM = null;
        target.comboBtnWhiteBg_IM = null;
        target.numRecyclerView = null;
        target.collect_BT = null;
        target.sendGift_RL = null;
        target.collapseArrow_IM = null;
        target.tvNumber = null;
        target.tvGiftSendNumber = null;
        target.comboBtn_RL = null;
        target.combo_BT = null;
        target.comboBtnText_IM = null;
        target.countDownProgress = null;
        target.comboText_LL = null;
        target.comboNumView = null;
        target.comboHit_IM = null;
        target.giftAnim_RL = null;

        // Each anonymous listener captures the dialog, so removing the listeners breaks the links
        // from the views back to it.
        uncollectRLView.setOnClickListener(null);
        uncollectRLView = null;
        collectBTView.setOnClickListener(null);
        collectBTView = null;
        tvGiftSendNumberView.setOnClickListener(null);
        tvGiftSendNumberView = null;
        comboBTView.setOnClickListener(null);
        // combo_BT is the only view with a long-click listener, so it is the only one that needs a
        // second removal.
        comboBTView.setOnLongClickListener(null);
        comboBTView = null;
        llGoldView.setOnClickListener(null);
        llGoldView = null;
        llDiamondView.setOnClickListener(null);
        llDiamondView = null;
        baseView.setOnClickListener(null);
        baseView = null;
    }
}
