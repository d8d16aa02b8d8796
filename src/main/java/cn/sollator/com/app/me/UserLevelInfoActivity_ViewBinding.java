/*
 * Binds UserLevelInfoActivity's level text, experience bar, loading and list views from a root
 * view. It also hooks the badge and level award rows to the activity's userBadge_LL and
 * userLevelAward_LL methods. The two clickable rows are kept so that unbind can detach their
 * listeners after clearing all eight activity fields. Unbind may be called only once.
 */
package cn.sollator.com.app.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;

public class UserLevelInfoActivity_ViewBinding implements Unbinder {
  private UserLevelInfoActivity target;

  private View userBadgeLLView;

  private View userLevelAwardLLView;

  @UiThread
  public UserLevelInfoActivity_ViewBinding(UserLevelInfoActivity target) {
    // Searches the activity window's decor view, so every id must be present in that window's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLevelInfoActivity_ViewBinding(final UserLevelInfoActivity target, View source) {
    this.target = target;

    View view;
    target.level_TV = Utils.findRequiredViewAsType(source, R.id.level_TV, "field 'level_TV'", TextView.class);
    // The two bar views are bound as plain View, so no type check is made for them.
    target.expProgress_V = Utils.findRequiredView(source, R.id.expProgress_V, "field 'expProgress_V'");
    target.expProgressAll_V = Utils.findRequiredView(source, R.id.expProgressAll_V, "field 'expProgressAll_V'");
    target.expProgress_TV = Utils.findRequiredViewAsType(source, R.id.expProgress_TV, "field 'expProgress_TV'", TextView.class);
    // One lookup serves both the field and the debounced click listener, which ignores taps in
    // quick succession.
    view = Utils.findRequiredView(source, R.id.userBadge_LL, "field 'userBadge_LL' and method 'userBadge_LL'");
    target.userBadge_LL = Utils.castView(view, R.id.userBadge_LL, "field 'userBadge_LL'", LinearLayout.class);
    userBadgeLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userBadge_LL();
      }
    });
    view = Utils.findRequiredView(source, R.id.userLevelAward_LL, "field 'userLevelAward_LL' and method 'userLevelAward_LL'");
    target.userLevelAward_LL = Utils.castView(view, R.id.userLevelAward_LL, "field 'userLevelAward_LL'", LinearLayout.class);
    userLevelAwardLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userLevelAward_LL();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLevelInfoActivity target = this.target;
    // Throws on a second call, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.level_TV = null;
    target.expProgress_V = null;
    target.expProgressAll_V = null;
    target.expProgress_TV = null;
    target.userBadge_LL = null;
    target.userLevelAward_LL = null;
    target.loadingLayout = null;
    target.recyclerView = null;

    // Clearing the listeners removes their references to the activity.
    userBadgeLLView.setOnClickListener(null);
    userBadgeLLView = null;
    userLevelAwardLLView.setOnClickListener(null);
    userLevelAwardLLView = null;
  }
}
