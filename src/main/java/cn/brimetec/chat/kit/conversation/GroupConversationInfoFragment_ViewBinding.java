/*
 * Binds the group conversation info screen's layout into fields of GroupConversationInfoFragment
 * and routes clicks from nine views to the fragment's handlers. The constructor looks up each
 * required view in source through Utils and casts it to its field's type. For each clickable view
 * it installs a DebouncingOnClickListener that forwards to target.onViewClicked, or to
 * target.qrCode_LL for the QR row, and keeps the view in a private field. unbind later uses those
 * private fields to detach the listeners, after nulling every fragment field it set. Only one
 * unbind is allowed; a second call throws IllegalStateException.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.SettingItemView;

import com.kyleduo.switchbutton.SwitchButton;

public class GroupConversationInfoFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the bindings. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private GroupConversationInfoFragment target;

    /**
     * Each clickable view is kept here only so unbind can remove its listener. Views bound without
     * a click handler are not stored.
     */
    private View view7f090808;
    private View view7f090a4c;
    private View view7f0907f1;
    private View view7f0907f2;
    private View view7f0907ef;
    private View view7f0906e9;
    private View view7f090770;
    private View view7f0909c2;
    private View view7f0907f3;

    /**
     * If source lacks any of these ids, the Utils lookups fail with an error that quotes the
     * description string, such as "field 'loadingLayout'". A layout change that drops an id
     * therefore breaks binding at construction, not later when the view is used.
     */
    @UiThread
    public GroupConversationInfoFragment_ViewBinding(final GroupConversationInfoFragment target, View source) {
        this.target = target;

        View view;
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
        // This view is both a field and a click source, so it is found once untyped, kept for the
        // listener, and cast separately for the field.
        view = Utils.findRequiredView(source, R.id.showAllMemberButton, "field 'showAllGroupMemberButton' and method 'onViewClicked'");
        target.showAllGroupMemberButton = Utils.castView(view, R.id.showAllMemberButton, "field 'showAllGroupMemberButton'", TextView.class);
        view7f090808 = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All of these handlers share onViewClicked and pass the clicked view, so the
                // fragment must tell the buttons apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quit_group, "field 'quitGroupButton' and method 'onViewClicked'");
        target.quitGroupButton = Utils.castView(view, R.id.tv_quit_group, "field 'quitGroupButton'", TextView.class);
        view7f090a4c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.memberReclerView = Utils.findRequiredViewAsType(source, R.id.memberRecyclerView, "field 'memberReclerView'", RecyclerView.class);
        target.stickTopSwitchButton = Utils.findRequiredViewAsType(source, R.id.stickTopSwitchButton, "field 'stickTopSwitchButton'", SwitchButton.class);
        target.silentSwitchButton = Utils.findRequiredViewAsType(source, R.id.silentSwitchButton, "field 'silentSwitchButton'", SwitchButton.class);
        target.nickSwitchButton = Utils.findRequiredViewAsType(source, R.id.nickSwitchButton, "field 'nickSwitchButton'", SwitchButton.class);
        target.markGroupSwitchButton = Utils.findRequiredViewAsType(source, R.id.markGroupSwitchButton, "field 'markGroupSwitchButton'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.sett_name, "field 'settName' and method 'onViewClicked'");
        target.settName = Utils.castView(view, R.id.sett_name, "field 'settName'", SettingItemView.class);
        view7f0907f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sett_portrait, "field 'settPortrait' and method 'onViewClicked'");
        target.settPortrait = Utils.castView(view, R.id.sett_portrait, "field 'settPortrait'", SettingItemView.class);
        view7f0907f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvGroupNotice = Utils.findRequiredViewAsType(source, R.id.tv_group_notice, "field 'tvGroupNotice'", TextView.class);
        target.noGroupNotice_TV = Utils.findRequiredViewAsType(source, R.id.noGroupNotice_TV, "field 'noGroupNotice_TV'", TextView.class);
        // notice_bottom_line is bound as a plain View with no cast, so any view type with this id
        // is accepted.
        target.notice_bottom_line = Utils.findRequiredView(source, R.id.notice_bottom_line, "field 'notice_bottom_line'");
        view = Utils.findRequiredView(source, R.id.sett_manage, "field 'settManage' and method 'onViewClicked'");
        target.settManage = Utils.castView(view, R.id.sett_manage, "field 'settManage'", SettingItemView.class);
        view7f0907ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.settMember = Utils.findRequiredViewAsType(source, R.id.sett_member, "field 'settMember'", SettingItemView.class);
        // Unlike the other clickable views, the QR row calls a no-argument method, qrCode_LL,
        // rather than onViewClicked.
        view = Utils.findRequiredView(source, R.id.qrCode_LL, "field 'qrCode_LL' and method 'qrCode_LL'");
        target.qrCode_LL = Utils.castView(view, R.id.qrCode_LL, "field 'qrCode_LL'", LinearLayout.class);
        view7f0906e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qrCode_LL();
            }
        });
        // This view and the next two are bound only for clicks and get no fragment field. The
        // private field here is therefore the only reference unbind has to clear their listeners.
        view = Utils.findRequiredView(source, R.id.rl_group_notice, "method 'onViewClicked'");
        view7f090770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear_messages, "method 'onViewClicked'");
        view7f0909c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sett_search_message, "method 'onViewClicked'");
        view7f0907f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupConversationInfoFragment target = this.target;
        // Fails fast if unbind already ran, because the fields and listeners below were cleared
        // then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingLayout = null;
        target.refreshLayout = null;
        target.showAllGroupMemberButton = null;
        target.quitGroupButton = null;
        target.memberReclerView = null;
        target.stickTopSwitchButton = null;
        target.silentSwitchButton = null;
        target.nickSwitchButton = null;
        target.markGroupSwitchButton = null;
        target.settName = null;
        target.settPortrait = null;
        target.tvGroupNotice = null;
        target.noGroupNotice_TV = null;
        target.notice_bottom_line = null;
        target.settManage = null;
        target.settMember = null;
        target.qrCode_LL = null;

        // Removing the listeners stops the views from keeping the anonymous listeners alive, since
        // each of those holds a reference to target.
        view7f090808.setOnClickListener(null);
        view7f090808 = null;
        view7f090a4c.setOnClickListener(null);
        view7f090a4c = null;
        view7f0907f1.setOnClickListener(null);
        view7f0907f1 = null;
        view7f0907f2.setOnClickListener(null);
        view7f0907f2 = null;
        view7f0907ef.setOnClickListener(null);
        view7f0907ef = null;
        view7f0906e9.setOnClickListener(null);
        view7f0906e9 = null;
        view7f090770.setOnClickListener(null);
        view7f090770 = null;
        view7f0909c2.setOnClickListener(null);
        view7f0909c2 = null;
        view7f0907f3.setOnClickListener(null);
        view7f0907f3 = null;
    }
}
