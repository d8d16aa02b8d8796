/*
 * Connects the live room activity's views to its fields after inflation and wires three click
 * handlers, then undoes both in unbind. For each clickable view, the constructor finds it once,
 * casts it into the activity's field, keeps it in a private field and attaches a
 * DebouncingOnClickListener that calls the activity method. unbind can succeed only once: it nulls
 * every bound field and then detaches the three listeners through the kept views.
 */
package cn.sollator.com.app.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.widget.shadowLayout.ShadowLayout;
import cn.sollator.com.R;
import cn.sollator.com.giflibrary.widget.GiftView;
import cn.sollator.com.kit.widgets.AnchorNoticeView;
import cn.sollator.com.kit.widgets.LivePlayWindowView;
import cn.sollator.com.kit.widgets.MarqueeTextView;
import cn.sollator.com.kit.widgets.SmoothScrollLayoutH;
import cn.sollator.com.kit.widgets.TouchFrameLayout;
import cn.sollator.com.kit.widgets.TouchLinearLayout;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the live room's player frame, tabs, anchor bar, notice views, gift view and side window
 * into LivePlayActivity. Taps on the anchor portrait or name open the anchor's page
 * (gotoUserInfo), a tap on the group icon opens the fans panel (getFansGroup).
 */
public class LivePlayActivity_ViewBinding implements Unbinder {
    private LivePlayActivity target;

    /**
     * Kept so that unbind can detach the listener after the activity's own field has already been
     * nulled.
     */
    private View viewIvAnchorPhoto;

    private View viewTvAnchorName;

    private View viewIvGetFansGroup;

    @UiThread
    public LivePlayActivity_ViewBinding(final LivePlayActivity target, View source) {
        this.target = target;

        // One local variable reused for each of the three clickable views in turn.
        View view;
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
        target.playerFrameLayout = Utils.findRequiredViewAsType(source, R.id.playerFrameLayout, "field 'playerFrameLayout'", TouchFrameLayout.class);
        target.giftView = Utils.findRequiredViewAsType(source, R.id.giftView, "field 'giftView'", GiftView.class);
        target.llAnchorInfo = Utils.findRequiredViewAsType(source, R.id.ll_anchor_info, "field 'llAnchorInfo'", LinearLayout.class);
        // gotoUserInfo names its two views by number (2131297237, 2131297515): public.xml pins
        // iv_anchor_photo and tv_anchor_name to those values.
        view = Utils.findRequiredView(source, R.id.tv_anchor_name, "field 'tvAnchorName' and method 'gotoUserInfo'");
        // castView fails unless the view under tv_anchor_name is a MarqueeTextView.
        target.tvAnchorName = Utils.castView(view, R.id.tv_anchor_name, "field 'tvAnchorName'", MarqueeTextView.class);
        viewTvAnchorName = view;
        // DebouncingOnClickListener ignores taps that arrive in quick succession, so a fast double
        // tap does not call gotoUserInfo twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoUserInfo();
            }
        });
        target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_anchor_photo, "field 'ivAnchorPhoto' and method 'gotoUserInfo'");
        target.ivAnchorPhoto = Utils.castView(view, R.id.iv_anchor_photo, "field 'ivAnchorPhoto'", ImageView.class);
        viewIvAnchorPhoto = view;
        // The portrait calls the same method as the name, so both views lead to one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoUserInfo();
            }
        });
        target.slConcerned = Utils.findRequiredViewAsType(source, R.id.sl_concerned, "field 'slConcerned'", ShadowLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_get_fans_group, "field 'ivGetFansGroup' and method 'getFansGroup'");
        target.ivGetFansGroup = Utils.castView(view, R.id.iv_get_fans_group, "field 'ivGetFansGroup'", ImageView.class);
        viewIvGetFansGroup = view;
        // Tapping the group icon hands control to the activity's getFansGroup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getFansGroup();
            }
        });
        target.slideNotice_RL = Utils.findRequiredViewAsType(source, R.id.slideNotice_RL, "field 'slideNotice_RL'", RelativeLayout.class);
        target.smoothNotice = Utils.findRequiredViewAsType(source, R.id.smooth_scroll_layouth, "field 'smoothNotice'", SmoothScrollLayoutH.class);
        target.llNoticeContent = Utils.findRequiredViewAsType(source, R.id.fl_notice_content, "field 'llNoticeContent'", TouchLinearLayout.class);
        target.ll_Indicator = Utils.findRequiredViewAsType(source, R.id.ll_Indicator, "field 'll_Indicator'", TouchFrameLayout.class);
        target.viewAnchorNotice = Utils.findRequiredViewAsType(source, R.id.view_anchor_notice, "field 'viewAnchorNotice'", AnchorNoticeView.class);
        target.livePlayWindow = Utils.findRequiredViewAsType(source, R.id.live_play_window, "field 'livePlayWindow'", LivePlayWindowView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivePlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.viewpager = null;
        target.playerFrameLayout = null;
        target.giftView = null;
        target.llAnchorInfo = null;
        target.tvAnchorName = null;
        target.tvFansCount = null;
        target.ivAnchorPhoto = null;
        target.slConcerned = null;
        target.ivGetFansGroup = null;
        target.slideNotice_RL = null;
        target.smoothNotice = null;
        target.llNoticeContent = null;
        target.ll_Indicator = null;
        target.viewAnchorNotice = null;
        target.livePlayWindow = null;

        // The listeners are removed through the kept views, because the activity fields pointing
        // at them were nulled just above.
        viewIvAnchorPhoto.setOnClickListener(null);
        viewIvAnchorPhoto = null;
        viewTvAnchorName.setOnClickListener(null);
        viewTvAnchorName = null;
        viewIvGetFansGroup.setOnClickListener(null);
        viewIvGetFansGroup = null;
    }
}
