/*
 * Shows the prize-draw rules panel inside the live-play window, filling three rule lines with text
 * that each embed the app name. The parent view class drives the lifecycle: afterViews fills the
 * text once, showStart brings up the content and scrolls back to the top, and otherCheck refuses
 * to show the panel while the activity has no chat room id. The close icon asks the owning window
 * view to hide the rules panel.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.kit.third.utils.UIUtils;

/*
 * 奖品抽奖规则
 **/

public class PrizeDrawRuleView extends LivePlayWindowChildParentView {

    /**
     * These fields are filled by PrizeDrawRuleView_ViewBinding and set back to null on unbind.
     */
    @BindView(R.id.prize_draw_rule_rootView)
    LinearLayout rootView;
    @BindView(R.id.loadingLayout_prize_draw_rule)
    LoadingLayout loadingLayout;
    @BindView(R.id.rule1_TV)
    TextView rule1_TV;
    @BindView(R.id.rule2_TV)
    TextView rule2_TV;
    @BindView(R.id.rule3_TV)
    TextView rule3_TV;

    @BindView(R.id.scroll_view_prize_draw_rule)
    NestedScrollView scrollView;

    @Override
    public View getRootContent() {
        return rootView;
    }

    @Override
    public void init(LivePlayActivity activity, LivePlayWindowView livePlayWindowView) {
        super.init(activity, livePlayWindowView);
    }

    @Override
    public void afterViews(View view) {
        // Each rule resource is a format pattern that takes the app name as its argument, so the
        // three lines stay consistent with the app's display name.
        String appName = UIUtils.getString(R.string.app_name);
        rule1_TV.setText(String.format(UIUtils.getString(R.string.prize_draw_rule1), appName));
        rule2_TV.setText(String.format(UIUtils.getString(R.string.prize_draw_rule2), appName));
        rule3_TV.setText(String.format(UIUtils.getString(R.string.prize_draw_rule3), appName));
    }

    public PrizeDrawRuleView(Context context) {
        super(context);
    }

    public PrizeDrawRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrizeDrawRuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void showStart() {
        super.showStart();
        // Switches the loading layout to its content state on every show, so a reopened panel
        // never stays on a loading or empty state.
        showContentView();
    }

    void showContentView() {
        loadingLayout.showContent();
        // Scrolling to FOCUS_UP makes each opening start at the first rule; the null check skips
        // this once the bindings have been cleared.
        if (scrollView != null) {
            scrollView.fullScroll(NestedScrollView.FOCUS_UP);
        }
    }

    @Override
    protected void showDone() {
        super.showDone();
    }

    @Override
    protected void hideDone() {
        super.hideDone();
    }

    @Override
    protected boolean otherCheck() {
        // With an empty or null chat room id the panel cannot be shown; otherwise the parent's
        // checks decide.
        if (TextUtils.isEmpty(activity.chatRoomId)) {
            return false;
        }
        return super.otherCheck();
    }

    @OnClick(R.id.iv_close)
    public void closeBtnClicked() {
        if (livePlayWindowView != null) {
            // Passing false closes the panel through the window view rather than hiding this view
            // directly, so the window keeps track of which child is visible.
            livePlayWindowView.showPrizeDrawRules(false);
        }
    }

    @Override
    public int getViewId() {
        return R.layout.view_prize_draw_rule;
    }
}
