/*
 * Wires the task center screen by looking up each required view in the activity's layout and
 * storing it in the matching TaskCenterActivity field. It also attaches click handlers that
 * forward four views to sign_Button, backClick, gotoDetailActivity and gotoStore. The constructor
 * must run after the layout is set, because every lookup is required and throws on a missing id or
 * a wrong type. unbind reverses the work once, nulling the same fields and detaching the four
 * listeners; a second call throws.
 */
package cn.sollator.com.app.me;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.CommTitle;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.NumberAnimTextViewTypeface;
import cn.sollator.com.kit.widgets.SimpleRoundProgress;
import cn.sollator.com.kit.widgets.SwitchButton;

import com.google.android.material.appbar.AppBarLayout;
import com.yy.mobile.rollingtextview.RollingTextView;

/**
 * (任务中心页 .
 */
public class TaskCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private TaskCenterActivity target;

  /**
   * Each of these four views received a click listener and is held so unbind can remove it; only
   * the sign button is also written to an activity field.
   */
  private View signButtonView;
  private View backView;
  private View gotoDetailView;
  private View storeButtonView;

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    // Searches from the window decor view, covering the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
    this.target = target;

    // The first lookup that fails throws and leaves every later field unset, so order only decides
    // which missing id is reported.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.topContent = Utils.findRequiredViewAsType(source, R.id.topContent, "field 'topContent'", RelativeLayout.class);
    target.taskTitle_FL = Utils.findRequiredViewAsType(source, R.id.taskTitle_FL, "field 'taskTitle_FL'", FrameLayout.class);
    target.taskTitle_TV = Utils.findRequiredViewAsType(source, R.id.taskTitle_TV, "field 'taskTitle_TV'", TextView.class);
    target.flTitleContent = Utils.findRequiredViewAsType(source, R.id.fl_title_content, "field 'flTitleContent'", LinearLayout.class);
    // The shared title bar is bound here too, so the activity's commTitle field comes from this
    // layout.
    target.commTitle = Utils.findRequiredViewAsType(source, R.id.comm_title, "field 'commTitle'", CommTitle.class);
    target.taskCenter_bg = Utils.findRequiredViewAsType(source, R.id.taskCenter_bg, "field 'taskCenter_bg'", ImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.roundProgress = Utils.findRequiredViewAsType(source, R.id.roundProgress, "field 'roundProgress'", SimpleRoundProgress.class);
    // The seven coin image views are bound one by one under ids coin_1 through coin_7, each to the
    // field of the same name.
    target.coin_1 = Utils.findRequiredViewAsType(source, R.id.coin_1, "field 'coin_1'", ImageView.class);
    target.coin_2 = Utils.findRequiredViewAsType(source, R.id.coin_2, "field 'coin_2'", ImageView.class);
    target.coin_3 = Utils.findRequiredViewAsType(source, R.id.coin_3, "field 'coin_3'", ImageView.class);
    target.coin_4 = Utils.findRequiredViewAsType(source, R.id.coin_4, "field 'coin_4'", ImageView.class);
    target.coin_5 = Utils.findRequiredViewAsType(source, R.id.coin_5, "field 'coin_5'", ImageView.class);
    target.coin_6 = Utils.findRequiredViewAsType(source, R.id.coin_6, "field 'coin_6'", ImageView.class);
    target.coin_7 = Utils.findRequiredViewAsType(source, R.id.coin_7, "field 'coin_7'", ImageView.class);
    target.awards_RL = Utils.findRequiredViewAsType(source, R.id.awards_RL, "field 'awards_RL'", RelativeLayout.class);
    target.awards_TV = Utils.findRequiredViewAsType(source, R.id.awards_TV, "field 'awards_TV'", TextView.class);
    // The same local is reused for every click target below; each value is copied into its own
    // field before the next reassignment.
    View view;
    // The sign button is both a field and a click target, so it is fetched once with
    // findRequiredView and then cast by castView, which throws if it is not a Button.
    view = Utils.findRequiredView(source, R.id.sign_Button, "field 'sign_Button' and method 'sign_Button'");
    target.sign_Button = Utils.castView(view, R.id.sign_Button, "field 'sign_Button'", Button.class);
    signButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on; sign_Button takes no argument.
        target.sign_Button();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sign_RL = Utils.findRequiredViewAsType(source, R.id.sign_RL, "field 'sign_RL'", RelativeLayout.class);
    target.coin_RL = Utils.findRequiredViewAsType(source, R.id.coin_RL, "field 'coin_RL'", RelativeLayout.class);
    // The layout must declare these exact custom widget types, RollingTextView here and
    // NumberAnimTextViewTypeface for coinNum_TV, or the typed lookup throws.
    target.continuousSign_TV = Utils.findRequiredViewAsType(source, R.id.continuousSign_TV, "field 'continuousSign_TV'", RollingTextView.class);
    target.signRemind_LL = Utils.findRequiredViewAsType(source, R.id.signRemind_LL, "field 'signRemind_LL'", LinearLayout.class);
    target.sign_switch = Utils.findRequiredViewAsType(source, R.id.sign_switch, "field 'sign_switch'", SwitchButton.class);
    target.twoDayAwards_LL = Utils.findRequiredViewAsType(source, R.id.twoDayAwards_LL, "field 'twoDayAwards_LL'", LinearLayout.class);
    target.todayAwards = Utils.findRequiredViewAsType(source, R.id.todayAwards, "field 'todayAwards'", TextView.class);
    target.tomorrowAwards = Utils.findRequiredViewAsType(source, R.id.tomorrowAwards, "field 'tomorrowAwards'", TextView.class);
    target.coinNum_TV = Utils.findRequiredViewAsType(source, R.id.coinNum_TV, "field 'coinNum_TV'", NumberAnimTextViewTypeface.class);
    target.newcomerTask_LL = Utils.findRequiredViewAsType(source, R.id.newcomerTask_LL, "field 'newcomerTask_LL'", LinearLayout.class);
    target.newcomerTitleText = Utils.findRequiredViewAsType(source, R.id.newcomerTitleText, "field 'newcomerTitleText'", TextView.class);
    target.newcomerTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.newcomerTaskRecyclerView, "field 'newcomerTaskRecyclerView'", RecyclerView.class);
    // The back, detail and store views are click-only; no activity field receives them, so the
    // fields in this class are their only references here.
    view = Utils.findRequiredView(source, R.id.back_IV, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gotoDetail_TV, "method 'gotoDetailActivity'");
    gotoDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDetailActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.store_Button, "method 'gotoStore'");
    storeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoStore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Every field the constructor set is nulled below in the same order, so any new binding has to
    // be added in both places.
    TaskCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.loadingLayout = null;
    target.nestedScrollView = null;
    target.topContent = null;
    target.taskTitle_FL = null;
    target.taskTitle_TV = null;
    target.flTitleContent = null;
    target.commTitle = null;
    target.taskCenter_bg = null;
    target.appbar = null;
    target.roundProgress = null;
    target.coin_1 = null;
    target.coin_2 = null;
    target.coin_3 = null;
    target.coin_4 = null;
    target.coin_5 = null;
    target.coin_6 = null;
    target.coin_7 = null;
    target.awards_RL = null;
    target.awards_TV = null;
    target.sign_Button = null;
    target.recyclerView = null;
    target.sign_RL = null;
    target.coin_RL = null;
    target.continuousSign_TV = null;
    target.signRemind_LL = null;
    target.sign_switch = null;
    target.twoDayAwards_LL = null;
    target.todayAwards = null;
    target.tomorrowAwards = null;
    target.coinNum_TV = null;
    target.newcomerTask_LL = null;
    target.newcomerTitleText = null;
    target.newcomerTaskRecyclerView = null;

    // Detaching the listeners matters because each anonymous listener captured target and would
    // otherwise keep referencing the activity.
    signButtonView.setOnClickListener(null);
    signButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
    gotoDetailView.setOnClickListener(null);
    gotoDetailView = null;
    storeButtonView.setOnClickListener(null);
    storeButtonView = null;
  }
}
