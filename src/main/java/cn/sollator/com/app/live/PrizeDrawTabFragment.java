/*
 * Shows prize draws for a room in one of two modes chosen by the type argument. Type 0 shows a
 * single draw in PrizeDrawInfoView; type 1 shows a list through PrizeDrawInfoAdapter. afterViews
 * reads the arguments, picks which container is visible and turns off refresh and load-more.
 * loadData builds the adapter once and calls refresh. refresh fetches the draw list in one request
 * and passes it to setData and loadDone. An EventBus notice that carries a room id reloads the
 * type 0 view on the main thread.
 */
package cn.sollator.com.app.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.kit.adapter.PrizeDrawInfoAdapter;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.bean.PrizeDrawDialogNoticeData;
import cn.sollator.com.kit.bean.PrizeDrawInfoData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.PrizeDrawInfoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrizeDrawTabFragment extends PageBaseFragment {
  /**
   * 0 selects the room's own draw and 1 selects the list; the request sends these as "1" and "2".
   */
  private int type;
  private int pageIndex;
  private String room_id;
  private List<PrizeDrawInfoData> list = new ArrayList<>();
  @BindView(R.id.prizeDrawInfoView)
  PrizeDrawInfoView prizeDrawInfoView;
  @BindView(R.id.recyclerView_prize_draw)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout_prize_draw)
  MySmartRefreshLayout refreshLayout;
  @BindView(R.id.loading_prize_draw)
  public LoadingLayout mLoadingLayout;
  @BindView(R.id.rootView)
  View rootView;
  @BindView(R.id.prizeDrawInfoContent_RL)
  RelativeLayout prizeDrawInfoContent_RL;
  @BindView(R.id.otherPrizeDrawList_LL)
  LinearLayout otherPrizeDrawList_LL;
  private PrizeDrawInfoAdapter adapter;

  @Override
  protected void afterViews() {
    Bundle bundle = getArguments();
    if (bundle == null) {
      if (getActivity() != null) {
        getActivity().finish();
      }
      return;
    }
    room_id = bundle.getString("room_id");
    type = bundle.getInt("type");
    // Both gestures are off, so data loads only through loadData, the retry listener and the draw
    // notice.
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setEnableLoadMore(false);
    if (type == 0) {
      prizeDrawInfoContent_RL.setVisibility(View.VISIBLE);
      otherPrizeDrawList_LL.setVisibility(View.GONE);
      mLoadingLayout.setEmptyText(UIUtils.getString(R.string.this_room_no_prize_draw));
    } else if (type == 1) {
      prizeDrawInfoContent_RL.setVisibility(View.GONE);
      otherPrizeDrawList_LL.setVisibility(View.VISIBLE);
      mLoadingLayout.setEmptyText(UIUtils.getString(R.string.no_anchor_prize_draw));
    }

    mLoadingLayout.setAllBackground(R.color.transparent);
    recyclerView.setBackgroundColor(UIUtils.getColor(R.color.transparent));
    isReload = true;
  }

  @Override
  protected void loadData() {
    if (adapter == null) {
      adapter = new PrizeDrawInfoAdapter(getContext(), list, this);
      recyclerView.setAdapter(adapter);
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      // Retry from the error state shows loading and reloads.
      mLoadingLayout.setRetryListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
          }
          refresh(true);
        }
      });
      refreshLayout.setOnRefreshListener(refreshLayout -> refresh(true));
      refreshLayout.setOnLoadMoreListener(refreshLayout -> refresh(false));
    }
    refresh(true);
  }

  @Override
  public void refresh(final boolean isRefresh) {
    // No request is sent when room_id is empty or equals "888888888". In that case the loading
    // layout is left as it was.
    if (TextUtils.isEmpty(room_id) || "888888888".equals(room_id)) {
      return;
    }
    if (isRefresh) {
      pageIndex = 0;
    }
    // Any type other than 0 sends "2", type 1 included.
    final String type_p = type == 0 ? "1" : "2";
    // Only room_id and type go to the server, with no page, so every call returns the full list.
    AppService.Instance().commonGetRequest(AppService.GET_PRIZE_DRAW_LIST, new HashMap<String, String>() {
      {
        put("room_id", room_id);
        put("type", type_p);
      }
    }, new AppService.CommonCallback() {
      @Override
      public void onUiSuccess(Object results) {
        if (results != null) {
          List<PrizeDrawInfoData> data = (List<PrizeDrawInfoData>) HandlerJsonUtils.handlerJson(results.toString(), PrizeDrawInfoData.class);
          setData(isRefresh, data);
          loadDone(isRefresh);
        }
      }

      @Override
      public void onUiFailure(int code, String e) {
        loadDone(isRefresh);

        if (CommonUtils.ListNotNull(list)) {
          toast(e);
        } else if (mLoadingLayout != null) {
          mLoadingLayout.showError();
        }
      }
    });
  }

  private void loadDone(boolean isRefresh) {
    if (refreshLayout != null) {
      openRefresh(refreshLayout, mLoadingLayout);
      if (isRefresh) {
        refreshLayout.finishRefresh();
        refreshLayout.resetNoMoreData();
      } else {
        refreshLayout.finishLoadMore();
      }
      // Both gestures are turned off again after every load, whatever state finishRefresh or
      // finishLoadMore left them in.
      refreshLayout.setEnableRefresh(false);
      refreshLayout.setEnableLoadMore(false);
    }
  }

  public void setData(boolean isRefresh, List<PrizeDrawInfoData> data) {
    if (type == 0) {
      // the room tab shows only the first prize draw in the info view
      if (CommonUtils.ListNotNull(data)) {
        // The host activity is cast to LivePlayActivity, so this tab must be hosted by that
        // activity.
        prizeDrawInfoView.setData(data.get(0), (LivePlayActivity)getActivity());
        prizeDrawInfoView.setListener(new SucceedCallBackListener<Integer>() {
          @Override
          public void succeedCallBack(@Nullable Integer value) {
            // A listener value of 0 switches the tab to its empty state. The change is posted with
            // runOnUiThread so it runs on the main thread, whichever thread calls back.
            if (value == 0 && getActivity() != null) {
              getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  mLoadingLayout.showEmpty();
                }
              });
            }
          }
        });
        mLoadingLayout.showContent();
      }
    } else if (type == 1) {
      // Type 1 replaces the whole list on every load, whatever isRefresh says, since one response
      // holds all the rows.
      list.clear();
      if (data != null) {
        list.addAll(data);
      }
      if (adapter != null) {
        adapter.changeDataUi(list);
      }
    }

    // Content or empty follows this response alone. For type 0, a null or empty response shows the
    // empty text. For type 1, the result matches the list just rebuilt.
    boolean dataONotnull = CommonUtils.ListNotNull(data);
    refreshLayout.setDataContent(dataONotnull);
    if (dataONotnull) {
      mLoadingLayout.showContent();
    } else {
      mLoadingLayout.showEmpty();
    }
  }

  /**
   * Clears the rows and shows loading without sending a request.
   */
  public void reSet() {
    if (recyclerView != null) {
      recyclerView.scrollToPosition(0);
    }
    if (list != null) {
      list.clear();
    }
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
    if (mLoadingLayout != null) {
      mLoadingLayout.showLoading();
    }
  }

  @Override
  public int getViewId() {
    return R.layout.fragment_prize_draw;
  }

  /**
   * Receives draw notices from EventBus on the main thread. Only the type 0 tab reloads, and only
   * when the notice has a non-empty room id; that id is not compared with room_id.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void drawNotice(PrizeDrawDialogNoticeData data) {
    if (data != null && !TextUtils.isEmpty(data.getRoom_id()) && type == 0) {
      refresh(true);
    }
  }
}
