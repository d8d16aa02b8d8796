/*
 * Connects an ES_AnalyseBattleDetailView to its four child views and later releases them. The
 * constructor finds title_LL, title_TV, titleList_LL and dataList_LL by id under source and writes
 * them into the view's package-private fields. unbind clears those fields, and a second unbind
 * throws.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class ES_AnalyseBattleDetailView_ViewBinding implements Unbinder {
  private ES_AnalyseBattleDetailView target;

  /**
   * Uses the view itself as the root to search, so the layout must already be inflated into it.
   */
  @UiThread
  public ES_AnalyseBattleDetailView_ViewBinding(ES_AnalyseBattleDetailView target) {
    this(target, target);
  }

  @UiThread
  public ES_AnalyseBattleDetailView_ViewBinding(ES_AnalyseBattleDetailView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or has another type,
    // so a layout missing any of the four ids cannot bind.
    target.title_LL = Utils.findRequiredViewAsType(source, R.id.title_LL, "field 'title_LL'", LinearLayout.class);
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.title_TV, "field 'title_TV'", TextView.class);
    target.titleList_LL = Utils.findRequiredViewAsType(source, R.id.titleList_LL, "field 'titleList_LL'", LinearLayout.class);
    target.dataList_LL = Utils.findRequiredViewAsType(source, R.id.dataList_LL, "field 'dataList_LL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ES_AnalyseBattleDetailView target = this.target;
    // target is cleared before the fields, which makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_LL = null;
    target.title_TV = null;
    target.titleList_LL = null;
    target.dataList_LL = null;
  }
}
