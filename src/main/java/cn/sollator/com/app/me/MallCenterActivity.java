/*
 * Shows a paged list of shop items fetched from the server, under a header with the user's
 * portrait, nickname, greeting and coin count, and a price sort toggle. Every load goes through
 * getShopList, which reads the shared page, sort and needLoading fields and sends one request. On
 * success it either replaces the list (first page) or appends to it, and it advances page only
 * when items came back. Resume, pull-to-refresh, retry, sort clicks and login events reset page to
 * 0 before calling it, while load-more reuses the page already advanced. A scroll listener fades a
 * title bar in over the first 50 dp, and a handler loop moves the banner text up every 3.5
 * seconds.
 */
package cn.sollator.com.app.me;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.kit.bean.BlankItemData;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.ShopInfo;
import cn.sollator.com.kit.bean.ShopItem;
import cn.sollator.com.kit.constants.StringConstants;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.StatusBarUtil;
import cn.sollator.com.kit.utils.TextViewUtil;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallCenterActivity extends RRActivity implements View.OnClickListener {

    String TAG = getClass().getSimpleName();

    @BindView(R.id.topContent)
    RelativeLayout topContent;
    @BindView(R.id.bannerText_LL)
    LinearLayout bannerText_LL;
    @BindView(R.id.fliter_IV)
    ImageView fliter_IV;
    @BindView(R.id.price_TV)
    TextView price_TV;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.goldeCoinNum_TV)
    TextView goldeCoinNum_TV;
    @BindView(R.id.userWelcome_TV)
    TextView userWelcome_TV;
    @BindView(R.id.accountTextView)
    TextView accountTextView;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.portraitImageView)
    ImageView portraitImageView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.loadingLayout2)
    LoadingLayout loadingLayout2;
    @BindView(R.id.title_FL)
    RelativeLayout title_FL;
    @BindView(R.id.title_content_LL)
    LinearLayout title_content_LL;
    @BindView(R.id.exchangeRecord_IB)
    ImageButton exchangeRecord_IB;
    @BindView(R.id.login_TV)
    TextView login_TV;
    @BindView(R.id.golde_LL)
    LinearLayout golde_LL;
    //适配器
    MallListAdapter adapter;
    /**
     * Backing list shared with the adapter; getShopList clears and refills it in place, so the
     * adapter must be notified after each change.
     */
    private List<CommData> dataList;

    /**
     * Index of the next page to request; 0 means the first page and selects the replace-list path
     * in the success callback.
     */
    int page = 0;
    /**
     * Drives the repeating banner animation; onDestroy clears its queue and then sets it to null.
     */
    Handler handler = new Handler();
    /**
     * Sort mode sent as the "sort" parameter; fliter_LL cycles it through 0, 1 and 2.
     */
    int sort = 0;
    /**
     * When true, a first-page request that is not already pulling shows the full-screen loader;
     * resume, sort and login reloads set it false to refresh quietly.
     */
    boolean needLoading = true;
    boolean isHide = false;
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque; set to
     * 50 dp in afterViews.
     */
    int transHeight = 0;
    /**
     * Stays false until the first successful first-page load, which is the only load that forces
     * the title bar hidden.
     */
    boolean dataReady = false;

    private ShopInfo shopInfo;

    @Override
    public int getViewId() {
        return R.layout.activity_mall_center;
    }

    @Override
    public void afterViews() {
        accountTextView.setMaxWidth(UIUtils.getResource().getDimensionPixelSize(R.dimen.mallcenter_userName_max_width));

        commTitle.init(UIUtils.getString(R.string.exchange_mall), "", "", R.drawable.icon_customer_service, this);

        // Pushes both title bars down by the status bar height and enlarges the header by the same
        // amount, e.g. a 72 px status bar gives a header of 173 dp in pixels plus 72.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        UIUtils.setPadding(getContext(), title_FL, 0f, UIUtils.px2dip(statusBarHeight), 0f, 0f);
        UIUtils.setPadding(getContext(), title_content_LL, 0f, UIUtils.px2dip(statusBarHeight), 0f, 0f);
        topContent.getLayoutParams().height = UIUtils.dip2px(173) + statusBarHeight;
        topContent.requestLayout();

        dataList = new ArrayList<>();
        adapter = new MallListAdapter(this);
        adapter.setData(dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // The row and its buy button both open the detail screen, passing the clicked item under
        // the key "data".
        adapter.setOnItemClickListener(R.id.item_LL, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData commData) {
                ShopItem item = (ShopItem) commData;
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", item);
                startClass(UIUtils.getString(R.string.GoodsDetailActivity), null, true, bundle);
            }
        });

        adapter.setOnItemClickListener(R.id.buy_Button, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData commData) {
                ShopItem item = (ShopItem) commData;
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", item);
                startClass(UIUtils.getString(R.string.GoodsDetailActivity), null, true, bundle);
            }
        });

        // Retry after a first-page error restarts from page 0 with the full-screen loader.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 0;
                needLoading = true;
                getShopList();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                needLoading = true;
                getShopList();
            }
        });
        // Load-more keeps the current page, which the last successful load already advanced past
        // the pages shown.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                needLoading = false;
                getShopList();
            }
        });

        startBannerTextAnimate();

        title_content_LL.setVisibility(View.VISIBLE);
        transHeight = CommonUtils.dip2px(this, 50);

        //初始化数据
        loadingLayout.showLoading();
        sort = 0;
        fliter_IV.setImageResource(R.drawable.mall_fliter_default);
        price_TV.setTextColor(UIUtils.getColor(R.color.gray7));

        setScrollListener();
        setBlackText();

        // No request is sent here; onResume sends the first one.
        sort = 0;
        needLoading = true;
        page = 0;

        // Registers the ellipsis handling on the nickname view, whose maximum width was capped at
        // the top of this method.
        TextViewUtil.registHandleTextViewEllipsis(accountTextView);
    }

    @Override
    public void onResume() {
        super.onResume();
        hintStatusBar();

        // Before any data has arrived the text is always black; after that it follows the title
        // bar's visibility, as the scroll listener does.
        if (shopInfo == null) {
            setBlackText();
        } else {
            if (title_content_LL.getVisibility() == View.VISIBLE) {
                setBlackText();
            } else {
                setWhiteText();
            }
        }

        // Shows the cached coin count at once; the success callback overwrites it with the server
        // value.
        goldeCoinNum_TV.setText(SPUtil.getUserCoinNum() + "");
        // Every resume reloads the first page without the full-screen loader, so coins and items
        // refresh after returning from another screen.
        page = 0;
        needLoading = false;
        getShopList();
    }

    private void getShopList() {
        // The loader is shown only for an explicit first-page load while no pull or load-more is
        // in progress; any pending refresh or load-more animation is then ended.
        if (page == 0 && needLoading &&
                refreshLayout.getState() != RefreshState.Refreshing &&
                refreshLayout.getState() != RefreshState.Loading) {
            title_content_LL.setVisibility(View.VISIBLE);
            loadingLayout.showLoading();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        // Captured so the callbacks know which page the reply belongs to, even if page is reset
        // before the reply arrives.
        final int requestPage = page;
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("page_size", StringConstants.COMM_PAGE_SIZE);
        params.put("sort", sort + "");

        AppService.Instance().commonGetRequest(AppService.URL_getShopList, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object serviceData) {

                loadingLayout.showContent();
                closeDialog();

                // The response is parsed into shopInfo, which onResume later checks to decide the
                // text color.
                shopInfo = HandlerJsonUtils.handlerJson(serviceData.toString(), ShopInfo.class);
                ArrayList<ShopItem> shop_list = shopInfo.getShop_list();

                if (isLogin()) {
                    GlideUtil.loadCircleImage(SPUtil.getUserPhoto(), portraitImageView, R.drawable.default_header);
                    accountTextView.setText(SPUtil.getNickName());
                    // For language 1 the greeting is hidden; otherwise it is built from the server
                    // status through getTime.
                    if (MyApp.language == 1) {
                        userWelcome_TV.setVisibility(View.GONE);
                    } else {
                        userWelcome_TV.setVisibility(View.VISIBLE);
                        userWelcome_TV.setText("，" + getTime(shopInfo.getStatus()) + "！");
                    }
                    login_TV.setVisibility(View.GONE);
                    golde_LL.setVisibility(View.VISIBLE);
                    // Stores the server coin count so the next resume shows it before its own
                    // request returns.
                    SPUtil.setUserCoinNum(shopInfo.getCoin_num());
                    goldeCoinNum_TV.setText(shopInfo.getCoin_num() + "");
                } else {
                    portraitImageView.setImageResource(R.drawable.default_header);
                    accountTextView.setText(getString(R.string.login_and_regist));
                    userWelcome_TV.setVisibility(View.GONE);
                    login_TV.setVisibility(View.VISIBLE);
                    golde_LL.setVisibility(View.GONE);
                }

                // A first-page reply replaces the whole list; dataList is cleared here and
                // refilled below only if items came back.
                if (requestPage == 0) {
                    refreshLayout.finishRefresh();
                    dataList.clear();
                    if (shop_list.size() < 1) {
                        adapter.notifyDataSetChanged();
                        loadingLayout2.showEmpty();
                        refreshLayout.setDataContent(false);
                        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) loadingLayout2.getLayoutParams();
                        // Centers the empty view: with a 1600 px refresh area and 492 dp equal to
                        // 1476 px, the margin is (1600 - 1476) / 2 = 62 px; a shorter area gives a
                        // negative margin.
                        params2.topMargin = (refreshLayout.getHeight() - UIUtils.dip2px(492)) / 2;
                        loadingLayout2.setLayoutParams(params2);
                    } else {
                        refreshLayout.setDataContent(true);

                        // With items present the empty view gives way to content and its margin
                        // returns to 0.
                        loadingLayout2.showContent();
                        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) loadingLayout2.getLayoutParams();
                        params2.topMargin = 0;
                        loadingLayout2.setLayoutParams(params2);
                    }

                    // Only the first successful load hides the title bar so the header shows;
                    // later reloads keep whatever visibility scrolling has set.
                    if (!dataReady) {
                        title_content_LL.setVisibility(View.GONE);
                    }

                    if (title_content_LL.getVisibility() == View.VISIBLE) {
                        setBlackText();
                    } else {
                        setWhiteText();
                    }
                    dataReady = true;

                    openRefresh(refreshLayout, loadingLayout2);

                } else {
                    // An empty later page appends a 10-high blank spacer row and tells the refresh
                    // layout that there is no more data.
                    if (shop_list.size() < 1) {
                        BlankItemData blankItemData = new BlankItemData();
                        blankItemData.setHeight(10);
                        dataList.add(blankItemData);
                        adapter.notifyItemInserted(dataList.size() - 1);

                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                // page advances only past a page that returned items, e.g. requestPage 2 with
                // items sets page to 3; an empty reply leaves page unchanged.
                if (shop_list.size() > 0) {

                    page = requestPage + 1;
                    dataList.addAll(shop_list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A first-page failure shows the error screen, whose retry listener reloads, turns
                // on pure scroll mode and makes the title bar visible; later pages only show a
                // toast.
                if (requestPage == 0) {
                    title_content_LL.setVisibility(View.VISIBLE);
                    loadingLayout.showError();
                    refreshLayout.setEnablePureScrollMode(true);
                    setBlackText();
                } else {
                    toast(msg);
                }
            }
        });

    }

    /**
     * Maps status 1 to 4 to greeting strings; any other value yields an empty string.
     */
    String getTime(int status) {
        String showTime = "";
        switch (status) {
            case 1:
                showTime = UIUtils.getString(R.string.good_morning);
                break;
            case 2:
                showTime = UIUtils.getString(R.string.good_noon);
                break;
            case 3:
                showTime = UIUtils.getString(R.string.good_afternoon);
                break;
            case 4:
                showTime = UIUtils.getString(R.string.good_night);
                break;
        }
        return showTime;
    }

    @OnClick(R.id.fliter_LL)
    void fliter_LL() {
        // Cycles 0, 1, 2 and back to 0; modes 1 and 2 use distinct icons and a highlighted price
        // color, and mode 0 restores the defaults.
        switch (sort) {
            case 0:
                sort = 1;
                fliter_IV.setImageResource(R.drawable.mall_fliter_inverted);
                price_TV.setTextColor(UIUtils.getColor(R.color.gray15));
                break;
            case 1:
                sort = 2;
                fliter_IV.setImageResource(R.drawable.mall_fliter_positive);
                price_TV.setTextColor(UIUtils.getColor(R.color.gray15));
                break;
            case 2:
                sort = 0;
                fliter_IV.setImageResource(R.drawable.mall_fliter_default);
                price_TV.setTextColor(UIUtils.getColor(R.color.gray7));
                break;
        }

        // Clears the list at once and shows a dialog instead of the loader; both callbacks close
        // it.
        page = 0;
        needLoading = false;
        showDialog();
        dataList.clear();
        adapter.notifyDataSetChanged();
        getShopList();
    }

    private void setScrollListener() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
                // The fade rate is the scroll offset over transHeight, e.g. with transHeight 150
                // px, y 75 gives alpha 0.5 and y 300 gives 2, which is clamped to 1; at y 0 the
                // bar is hidden.
                float rate = y / (transHeight * 1f);
                if (rate == 0) {
                    title_content_LL.setVisibility(View.GONE);
                } else {
                    title_content_LL.setVisibility(View.VISIBLE);
                }
                if (rate <= 1.0) {
                    title_content_LL.setAlpha(rate);
                } else {
                    title_content_LL.setAlpha(1);
                }

                // Text color follows the bar: black while it is visible, white while it is gone.
                if (title_content_LL.getVisibility() == View.VISIBLE) {
                    setBlackText();
                } else {
                    setWhiteText();
                }
            }
        });
    }

    /**
     * Every 3.5 seconds animates the banner text's top margin 20 dp further up over 500 ms. Once
     * the value reaches the -60 dp limit it snaps to 0, so the margin cycles 0, -20, -40, then
     * back to 0.
     */
    void startBannerTextAnimate() {

        int maxTopMargin = UIUtils.dip2px(-60);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ValueAnimator valueAnimator = ValueAnimator.ofInt(((LinearLayout.LayoutParams) bannerText_LL.getLayoutParams()).topMargin,
                        ((LinearLayout.LayoutParams) bannerText_LL.getLayoutParams()).topMargin - UIUtils.dip2px(20));
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int margin = (int) animation.getAnimatedValue();
                        if (margin <= maxTopMargin) {
                            ((LinearLayout.LayoutParams) bannerText_LL.getLayoutParams()).topMargin = 0;
                        } else {
                            ((LinearLayout.LayoutParams) bannerText_LL.getLayoutParams()).topMargin = margin;
                        }
                        bannerText_LL.requestLayout();
                    }
                });
                valueAnimator.setDuration(500);
                valueAnimator.start();

                // The runnable reposts itself, so the loop runs until onDestroy removes all
                // callbacks.
                handler.postDelayed(this, 3000 + 500);
            }
        };

        handler.postDelayed(runnable, 3000 + 500);

    }

    @OnClick({R.id.portraitImageView, R.id.accountTextView, R.id.login_TV})
    void gotoLogin() {
        checkLogin();
    }

    @OnClick(R.id.exchangeRecord_IB)
    void exchangeRecord_IB() {
        // Ignores rapid repeated taps so the records screen is not opened twice.
        if (CommonUtils.isFastClick()) return;
        checkLogin(R.string.ExchangeRecordsActivity);
    }

    @OnClick(R.id.mallBanner)
    void mallBanner() {
        if (CommonUtils.isFastClick()) return;
        startClass(R.string.TaskCenterActivity);
        // Applies a slide transition when the task screen opens.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }


    @OnClick(R.id.back)
    void back() {
        finish();
    }


    @OnClick(R.id.customerService)
    void customerService() {
        AppService.Instance().customerService(this, 1, 0);
    }

    /**
     * Removing the queued callbacks stops the banner loop from running after the activity is
     * destroyed; only then is the handler released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * After logging in, the first page is reloaded quietly so the header switches to the user's
     * portrait, name and coins.
     */
    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        super.loginSuccessEvent(event);
        page = 0;
        needLoading = false;
        getShopList();
    }

    /**
     * This activity is the listener passed to commTitle.init, so clicks on tv_function arrive here
     * and open customer service.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_function:
                customerService();
                break;
        }
    }
}
