/*
 * Attaches ConversationActivity's title-bar and live-room views to its fields and wires the back
 * and concern buttons to the activity methods of the same names. Views are found under either a
 * given root or the window's decor view. The two clickable views are also kept here, so unbind can
 * detach their listeners after it clears the activity's fields.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.sollator.com.kit.widgets.ConcernTextView;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  private View tvBackView;

  private View tvConcernView;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // The decor view covers the whole window, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is found once and then cast, because it serves both as a field and as a click
    // source; castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'tv_back'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back();
      }
    });
    target.num_TV = Utils.findRequiredViewAsType(source, R.id.num_TV, "field 'num_TV'", TextView.class);
    target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tvFunction'", TextView.class);
    target.titleEndView = Utils.findRequiredView(source, R.id.titleEndView, "field 'titleEndView'");
    view = Utils.findRequiredView(source, R.id.tv_concern, "field 'tv_concern' and method 'tv_concern'");
    // The same view is cast to ConcernTextView for the field, while the listener below sits on the
    // uncast reference.
    target.tv_concern = Utils.castView(view, R.id.tv_concern, "field 'tv_concern'", ConcernTextView.class);
    tvConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_concern();
      }
    });
    target.liveRoom_LL = Utils.findRequiredViewAsType(source, R.id.liveRoom_LL, "field 'liveRoom_LL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind stops at the check above, so the listeners below are never detached twice.
    this.target = null;

    target.tvTitle = null;
    target.tv_back = null;
    target.num_TV = null;
    target.tvFunction = null;
    target.titleEndView = null;
    target.tv_concern = null;
    target.liveRoom_LL = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvConcernView.setOnClickListener(null);
    tvConcernView = null;
  }
}
