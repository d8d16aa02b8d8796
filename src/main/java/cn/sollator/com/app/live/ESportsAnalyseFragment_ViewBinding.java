/*
 * Binds the analysis fragment's refresh layout, loading layout, top view and the history and
 * recent battle data and detail views from an inflated view tree into the fragment's fields, and
 * clears them again on unbind. The constructor must run after the layout is inflated, and unbind
 * must be called at most once because a second call throws.
 */
package cn.sollator.com.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.ES_AnalyseBattleDataView;
import cn.sollator.com.kit.widgets.ES_AnalyseBattleDetailView;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

public class ESportsAnalyseFragment_ViewBinding implements Unbinder {
  private ESportsAnalyseFragment target;

  @UiThread
  public ESportsAnalyseFragment_ViewBinding(ESportsAnalyseFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.historyData_AnalyseView = Utils.findRequiredViewAsType(source, R.id.historyData_AnalyseView, "field 'historyData_AnalyseView'", ES_AnalyseBattleDataView.class);
    target.historyDetailView = Utils.findRequiredViewAsType(source, R.id.historyDetailView, "field 'historyDetailView'", ES_AnalyseBattleDetailView.class);
    target.recentData_AnalyseView = Utils.findRequiredViewAsType(source, R.id.recentData_AnalyseView, "field 'recentData_AnalyseView'", ES_AnalyseBattleDataView.class);
    target.recentDetailView_home = Utils.findRequiredViewAsType(source, R.id.recentDetailView_home, "field 'recentDetailView_home'", ES_AnalyseBattleDetailView.class);
    target.recentDetailView_away = Utils.findRequiredViewAsType(source, R.id.recentDetailView_away, "field 'recentDetailView_away'", ES_AnalyseBattleDetailView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportsAnalyseFragment target = this.target;
    // Checking and then clearing this.target makes a second unbind fail fast instead of nulling
    // the fragment's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the destroyed view tree.
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.topView = null;
    target.historyData_AnalyseView = null;
    target.historyDetailView = null;
    target.recentData_AnalyseView = null;
    target.recentDetailView_home = null;
    target.recentDetailView_away = null;
  }
}
