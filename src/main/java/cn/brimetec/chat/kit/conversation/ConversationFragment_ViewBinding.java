/*
 * Binds ConversationFragment's message list, input panel, unread banner, notice area and
 * multi-select controls to its fields, and routes clicks on four views to onViewClicked. Each
 * handler passes on the clicked view, so the fragment must tell the sources apart from the view it
 * receives, for example by id. The clicked views are also held in this object so unbind can remove
 * their listeners. tv_multi_des and iv_multi_icon are held only here and have no fragment field.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.widget.InputAwareLayout;
import cn.sollator.com.kit.widgets.PullLoadMoreRecycleView;
import cn.sollator.com.kit.widgets.SmoothScrollLayoutH;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  private View rlMoreUnreadView;

  private View llMultiContentView;

  private View tvMultiDesView;

  private View ivMultiIconView;

  @UiThread
  public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
    this.target = target;

    View view;
    target.tvMoreUnread = Utils.findRequiredViewAsType(source, R.id.tv_more_unread, "field 'tvMoreUnread'", TextView.class);
    target.ivUnreadTag = Utils.findRequiredViewAsType(source, R.id.iv_unread_tag, "field 'ivUnreadTag'", ImageView.class);
    // rlMoreUnread is stored as a plain View with no cast, so any view type with this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.rl_more_unread, "field 'rlMoreUnread' and method 'onViewClicked'");
    target.rlMoreUnread = view;
    rlMoreUnreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, which lets the shared onViewClicked know which of the four
        // controls fired.
        target.onViewClicked(p0);
      }
    });
    target.flNoticeContent = Utils.findRequiredViewAsType(source, R.id.fl_notice_content, "field 'flNoticeContent'", FrameLayout.class);
    target.smoothScrollLayoutH = Utils.findRequiredViewAsType(source, R.id.smooth_scroll_layouth, "field 'smoothScrollLayoutH'", SmoothScrollLayoutH.class);
    target.rootLinearLayout = Utils.findRequiredViewAsType(source, R.id.rootLinearLayout, "field 'rootLinearLayout'", InputAwareLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.msgRecyclerView, "field 'recyclerView'", PullLoadMoreRecycleView.class);
    target.inputPanel = Utils.findRequiredViewAsType(source, R.id.inputPanelFrameLayout, "field 'inputPanel'", ConversationInputPanel.class);
    view = Utils.findRequiredView(source, R.id.ll_multi_content, "field 'llMultiContent' and method 'onViewClicked'");
    // Unlike rlMoreUnread, this field needs a LinearLayout, and castView throws if the view is
    // another type.
    target.llMultiContent = Utils.castView(view, R.id.ll_multi_content, "field 'llMultiContent'", LinearLayout.class);
    llMultiContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for its click and gets no fragment field, but it must still be
    // present in source.
    view = Utils.findRequiredView(source, R.id.tv_multi_des, "method 'onViewClicked'");
    tvMultiDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_multi_icon, "method 'onViewClicked'");
    ivMultiIconView = view;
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
    ConversationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above instead of dereferencing the click
    // views, which are already null.
    this.target = null;

    target.tvMoreUnread = null;
    target.ivUnreadTag = null;
    target.rlMoreUnread = null;
    target.flNoticeContent = null;
    target.smoothScrollLayoutH = null;
    target.rootLinearLayout = null;
    target.recyclerView = null;
    target.inputPanel = null;
    target.llMultiContent = null;

    // Each listener is removed before its reference is dropped, so the four views stop calling
    // onViewClicked on a fragment whose fields are now null.
    rlMoreUnreadView.setOnClickListener(null);
    rlMoreUnreadView = null;
    llMultiContentView.setOnClickListener(null);
    llMultiContentView = null;
    tvMultiDesView.setOnClickListener(null);
    tvMultiDesView = null;
    ivMultiIconView.setOnClickListener(null);
    ivMultiIconView = null;
  }
}
