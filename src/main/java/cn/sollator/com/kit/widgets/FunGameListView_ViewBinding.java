/*
 * Wires FunGameListView's annotated fields and click handlers to the views under a source view,
 * and undoes this in unbind. The constructor looks up each required view by id and casts it to the
 * field's type. It attaches debouncing listeners to the history and rule rows, and both forward to
 * onViewClicked, which tells them apart by view id. unbind nulls the target first, so a second
 * call throws, and then clears the fields and removes both listeners.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class FunGameListView_ViewBinding implements Unbinder {
  private FunGameListView target;

  private View llGameHistoryView;

  private View llGameRuleView;

  @UiThread
  public FunGameListView_ViewBinding(FunGameListView target) {
    this(target, target);
  }

  @UiThread
  public FunGameListView_ViewBinding(final FunGameListView target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type.
    target.llFunGameListContent = Utils.findRequiredViewAsType(source, R.id.ll_fun_game_list_content, "field 'llFunGameListContent'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_fun_game_list, "field 'recyclerView'", MyRecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout_fun_game_list, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_fun_game_list, "field 'refreshLayout'", MySmartRefreshLayout.class);
    // The history row is both stored on the target and listened to; the local reference lets
    // unbind remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_game_history, "field 'llGameHistory' and method 'onViewClicked'");
    target.llGameHistory = Utils.castView(view, R.id.ll_game_history, "field 'llGameHistory'", LinearLayout.class);
    llGameHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rule row gets a listener but no field on the target.
    view = Utils.findRequiredView(source, R.id.ll_game_rule, "method 'onViewClicked'");
    llGameRuleView = view;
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
    FunGameListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFunGameListContent = null;
    target.recyclerView = null;
    target.loadingLayout = null;
    target.refreshLayout = null;
    target.llGameHistory = null;

    // Removing the listeners leaves the views with no listener that refers to the released target.
    llGameHistoryView.setOnClickListener(null);
    llGameHistoryView = null;
    llGameRuleView.setOnClickListener(null);
    llGameRuleView = null;
  }
}
