/*
 * Binds AnchorNoticeView's tvContent and rlContent fields to views found in a source view; the
 * one-argument constructor uses the target itself as the source. unbind nulls both fields again.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class AnchorNoticeView_ViewBinding implements Unbinder {
  private AnchorNoticeView target;

  @UiThread
  public AnchorNoticeView_ViewBinding(AnchorNoticeView target) {
    this(target, target);
  }

  @UiThread
  public AnchorNoticeView_ViewBinding(AnchorNoticeView target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorNoticeView target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.rlContent = null;
  }
}
