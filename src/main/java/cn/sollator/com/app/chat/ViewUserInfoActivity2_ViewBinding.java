/*
 * Binds the user-profile activity's fields to views found under a root view, and sends clicks on
 * thirteen of those views to the activity's handler methods through debouncing listeners. The
 * constructor looks up each view and casts it to the field type where a field exists. It also
 * keeps every clickable view in a private field of its own. unbind clears the activity's fields,
 * then detaches each stored listener. It may run once, because the cleared target marks the
 * binding as spent.
 */
package cn.sollator.com.app.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.widget.shadowLayout.ShadowLayout;
import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.ConcernTextView;
import cn.sollator.com.kit.widgets.LivingCircleTag1View;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ViewUserInfoActivity2_ViewBinding implements Unbinder {
  private ViewUserInfoActivity2 target;

  /**
   * These clickable views are kept so that unbind can remove their listeners. Five of them (back,
   * top back, go-live, followed list and fans list) have no matching activity field.
   */
  private View gotoDetailView;
  private View gotoDetailImView;
  private View notInLiveView;
  private View chatView;
  private View concernView;
  private View becomeFanView;
  private View tConcernView;
  private View editInfoView;
  private View backView;
  private View tBackView;
  private View gotoLiveView;
  private View concernedListView;
  private View fansListView;

  @UiThread
  public ViewUserInfoActivity2_ViewBinding(ViewUserInfoActivity2 target) {
    // Searches from the window's decor view, so the content view must be set before this runs; a
    // missing required id throws instead of leaving a field null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewUserInfoActivity2_ViewBinding(final ViewUserInfoActivity2 target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the raw lookup until the cast, the stored field
    // and the listener have all been set from it.
    View view;
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
    target.accountTextView = Utils.findRequiredViewAsType(source, R.id.accountTextView, "field 'accountTextView'", TextView.class);
    target.userBadge_IM = Utils.findRequiredViewAsType(source, R.id.userBadge_IM, "field 'userBadge_IM'", ImageView.class);
    target.remark_TV = Utils.findRequiredViewAsType(source, R.id.remark_TV, "field 'remark_TV'", TextView.class);
    target.notice_TV = Utils.findRequiredViewAsType(source, R.id.notice_TV, "field 'notice_TV'", TextView.class);
    target.concernNum_TV = Utils.findRequiredViewAsType(source, R.id.concernNum_TV, "field 'concernNum_TV'", TextView.class);
    target.fansNum_TV = Utils.findRequiredViewAsType(source, R.id.fansNum_TV, "field 'fansNum_TV'", TextView.class);
    // Found as a plain View first, so the same instance can be cast for the field and also receive
    // the click listener; the description string names both the field and the method in any error.
    view = Utils.findRequiredView(source, R.id.gotoDetail_TV, "field 'gotoDetail_TV' and method 'gotoDetail'");
    target.gotoDetail_TV = Utils.castView(view, R.id.gotoDetail_TV, "field 'gotoDetail_TV'", TextView.class);
    gotoDetailView = view;
    // Calls the activity's method on the target captured at construction, which is why that
    // parameter is final; the debouncing listener filters repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDetail();
      }
    });
    // The text and the icon both lead to gotoDetail, so tapping either one starts the same detail
    // action.
    view = Utils.findRequiredView(source, R.id.gotoDetail_IM, "field 'gotoDetail_IM' and method 'gotoDetail'");
    target.gotoDetail_IM = Utils.castView(view, R.id.gotoDetail_IM, "field 'gotoDetail_IM'", ImageView.class);
    gotoDetailImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDetail();
      }
    });
    // gotoLivePage is reached from this layout and again from gotoLive_SL further down.
    view = Utils.findRequiredView(source, R.id.notInLive_RL, "field 'notInLive_RL' and method 'gotoLivePage'");
    target.notInLive_RL = Utils.castView(view, R.id.notInLive_RL, "field 'notInLive_RL'", RelativeLayout.class);
    notInLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLivePage();
      }
    });
    target.screenShot_IM = Utils.findRequiredViewAsType(source, R.id.screenShot_IM, "field 'screenShot_IM'", ImageView.class);
    target.livedMatch_TV = Utils.findRequiredViewAsType(source, R.id.livedMatch_TV, "field 'livedMatch_TV'", TextView.class);
    target.nextLive_TV = Utils.findRequiredViewAsType(source, R.id.nextLive_TV, "field 'nextLive_TV'", TextView.class);
    target.cv_live = Utils.findRequiredViewAsType(source, R.id.cv_live, "field 'cv_live'", CardView.class);
    // The chat shadow layout calls a handler that has the same name as its field, chat_SL.
    view = Utils.findRequiredView(source, R.id.chat_SL, "field 'chat_SL' and method 'chat_SL'");
    target.chat_SL = Utils.castView(view, R.id.chat_SL, "field 'chat_SL'", ShadowLayout.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat_SL();
      }
    });
    view = Utils.findRequiredView(source, R.id.concern_TV, "field 'concern_TV' and method 'concern_TV'");
    target.concern_TV = Utils.castView(view, R.id.concern_TV, "field 'concern_TV'", ConcernTextView.class);
    concernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.concern_TV();
      }
    });
    // This button's handler is gotoLivePageAndBecomeFan, not gotoLivePage.
    view = Utils.findRequiredView(source, R.id.becomeFan_IB, "field 'becomeFan_IB' and method 'gotoLivePageAndBecomeFan'");
    target.becomeFan_IB = Utils.castView(view, R.id.becomeFan_IB, "field 'becomeFan_IB'", ImageButton.class);
    becomeFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLivePageAndBecomeFan();
      }
    });
    // Bound as a plain View without a cast, so a view of any type with this id is accepted.
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    // The layout id is viewPager while the field is viewpager; the error text names the field.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
    target.taskTitle_FL = Utils.findRequiredViewAsType(source, R.id.taskTitle_FL, "field 'taskTitle_FL'", FrameLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ll_topView = Utils.findRequiredViewAsType(source, R.id.ll_topView, "field 'll_topView'", LinearLayout.class);
    target.topHideView_LL = Utils.findRequiredViewAsType(source, R.id.topHideView_LL, "field 'topHideView_LL'", LinearLayout.class);
    target.title_LL = Utils.findRequiredViewAsType(source, R.id.title_LL, "field 'title_LL'", LinearLayout.class);
    target.t_userName_TV = Utils.findRequiredViewAsType(source, R.id.t_userName_TV, "field 't_userName_TV'", TextView.class);
    // This is a second follow control, in the top title bar, with its own handler t_concern_TV
    // separate from concern_TV.
    view = Utils.findRequiredView(source, R.id.t_concern_TV, "field 't_concern_TV' and method 't_concern_TV'");
    target.t_concern_TV = Utils.castView(view, R.id.t_concern_TV, "field 't_concern_TV'", ConcernTextView.class);
    tConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.t_concern_TV();
      }
    });
    target.t_liveRoom_LL = Utils.findRequiredViewAsType(source, R.id.t_liveRoom_LL, "field 't_liveRoom_LL'", LinearLayout.class);
    target.t_isInLive_TagView = Utils.findRequiredViewAsType(source, R.id.t_isInLive_TagView, "field 't_isInLive_TagView'", LivingCircleTag1View.class);
    view = Utils.findRequiredView(source, R.id.sl_edit_info, "field 'sl_edit_info' and method 'editInfo'");
    target.sl_edit_info = Utils.castView(view, R.id.sl_edit_info, "field 'sl_edit_info'", ShadowLayout.class);
    editInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editInfo();
      }
    });
    // No field receives this view; it is looked up only to attach the back handler, and the top
    // bar's back icon below uses the same method.
    view = Utils.findRequiredView(source, R.id.back_IV, "method 'back_IV'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back_IV();
      }
    });
    view = Utils.findRequiredView(source, R.id.t_back_IV, "method 'back_IV'");
    tBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back_IV();
      }
    });
    view = Utils.findRequiredView(source, R.id.gotoLive_SL, "method 'gotoLivePage'");
    gotoLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLivePage();
      }
    });
    // The followed-list and fans-list rows open their lists through their own handlers and, like
    // the back icons, keep no activity field.
    view = Utils.findRequiredView(source, R.id.concernedList_RL, "method 'concernedList_RL'");
    concernedListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.concernedList_RL();
      }
    });
    view = Utils.findRequiredView(source, R.id.fansList_LL, "method 'fansList_LL'");
    fansListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fansList_LL();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewUserInfoActivity2 target = this.target;
    // A second unbind throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the link first makes the check above fail on any later call.
    this.target = null;

    // Every bound field is nulled so the activity stops referencing the bound views after unbind.
    target.mLoadingLayout = null;
    target.refreshLayout = null;
    target.portraitImageView = null;
    target.accountTextView = null;
    target.userBadge_IM = null;
    target.remark_TV = null;
    target.notice_TV = null;
    target.concernNum_TV = null;
    target.fansNum_TV = null;
    target.gotoDetail_TV = null;
    target.gotoDetail_IM = null;
    target.notInLive_RL = null;
    target.screenShot_IM = null;
    target.livedMatch_TV = null;
    target.nextLive_TV = null;
    target.cv_live = null;
    target.chat_SL = null;
    target.concern_TV = null;
    target.becomeFan_IB = null;
    target.view_status_bar = null;
    target.indicator = null;
    target.viewpager = null;
    target.taskTitle_FL = null;
    target.appbar = null;
    target.ll_topView = null;
    target.topHideView_LL = null;
    target.title_LL = null;
    target.t_userName_TV = null;
    target.t_concern_TV = null;
    target.t_liveRoom_LL = null;
    target.t_isInLive_TagView = null;
    target.sl_edit_info = null;

    // Listeners are detached after the fields are nulled. The private view fields still hold the
    // views, so each one can be reached here, and removing the listeners drops the anonymous
    // listeners that capture the activity.
    gotoDetailView.setOnClickListener(null);
    gotoDetailView = null;
    gotoDetailImView.setOnClickListener(null);
    gotoDetailImView = null;
    notInLiveView.setOnClickListener(null);
    notInLiveView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    concernView.setOnClickListener(null);
    concernView = null;
    becomeFanView.setOnClickListener(null);
    becomeFanView = null;
    tConcernView.setOnClickListener(null);
    tConcernView = null;
    editInfoView.setOnClickListener(null);
    editInfoView = null;
    // The two back views share the back_IV handler but hold separate listeners, so both must be
    // cleared.
    backView.setOnClickListener(null);
    backView = null;
    tBackView.setOnClickListener(null);
    tBackView = null;
    gotoLiveView.setOnClickListener(null);
    gotoLiveView = null;
    concernedListView.setOnClickListener(null);
    concernedListView = null;
    fansListView.setOnClickListener(null);
    fansListView = null;
  }
}
