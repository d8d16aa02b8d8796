/*
 * Loads the fans club of the anchor of roomId, then the club's members. loadData asks
 * URL_GET_FANS_CLUB_INFO, fills the header through setClubData, and only after a successful
 * response calls getFansList for the first 50 members. getFansList refills the list shared with
 * LiveRankingListAdapter. clubData records that a club has been shown, so later reloads skip the
 * full-screen spinner and report failures with a toast instead of the error view. loadData does
 * nothing until the views are bound and roomId is set.
 */
package cn.sollator.com.app.live;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.adapter.LiveRankingListAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.bean.LiveRankingListData;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.BadgeImageUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.LivePlayFansView;
import cn.sollator.com.kit.widgets.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "Anchor's fans club" page of the room's fans panel: the club (GET URL_GET_FANS_CLUB_INFO) with
 * the user's level and intimacy or a join button, and the members by intimacy (GET
 * URL_FANS_LIST). One joins by sending a gift, so the join button closes the panel and opens the
 * gift panel.
 */
public class FansGroupFragment extends PageBaseFragment {
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.portrait)
    ImageView portrait;
    @BindView(R.id.anchorName_TV)
    TextView anchorName_TV;
    @BindView(R.id.badge_IM)
    ImageView badge_IM;
    @BindView(R.id.fansNum_TV)
    TextView fansNum_TV;
    @BindView(R.id.intimacy_TV)
    TextView intimacy_TV;
    @BindView(R.id.join_TV)
    TextView join_TV;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_TV)
    TextView empty_TV;

    /**
     * The room whose anchor's club is shown; set by the panel before the page loads.
     */
    public String roomId;
    private LivePlayFansView livePlayFansView;
    private LiveRankingListAdapter adapter;
    /**
     * Shared with the adapter, which receives it in its constructor and again in changeDataUi;
     * getFansList refills it in place and never reassigns it.
     */
    private List<LiveRankingListData> list = new ArrayList<>();
    /**
     * Last club response that parsed. Non-null means the header shows a club, which changes how
     * loadData reports loading and errors.
     */
    private FansClubData clubData;

    public void setLivePlayFansView(LivePlayFansView livePlayFansView) {
        this.livePlayFansView = livePlayFansView;
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_fans_group;
    }

    @Override
    protected void afterViews() {
        isReload = true;
        // The row click checks the position against list and skips rows without a user_id, so a
        // tap on a stale position opens nothing.
        adapter = new LiveRankingListAdapter(getContext(), list, 3, (view, position) -> {
            if (position >= 0 && position < list.size() && CommonUtils.StringNotNull(list.get(position).getUser_id())) {
                startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj(new String[]{"user_id", list.get(position).getUser_id()}));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        loadingLayout.setAllBackground(R.color.white);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showLoading();
                loadData();
            }
        });
        // Hidden until the club data shows whether the user is a member, so the button does not
        // appear briefly before loading.
        join_TV.setVisibility(View.GONE);
    }

    /**
     * Public: the room screen reloads the page when the user's level in this club changes.
     */
    @Override
    public void loadData() {
        // Callers such as loginSuccessEvent can run before afterViews has bound the views, or
        // before a room is set; either case returns without a request.
        if (loadingLayout == null || TextUtils.isEmpty(roomId)) {
            return;
        }
        if (clubData == null) {
            loadingLayout.showLoading();
        }
        Map<String, String> map = new HashMap<>();
        map.put("room_id", roomId);
        AppService.Instance().commonGetRequest(AppService.URL_GET_FANS_CLUB_INFO, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                // A response can arrive after the views are released; a null loadingLayout stops
                // the callback from touching them.
                if (loadingLayout == null) return;
                FansClubData data = object == null ? null : HandlerJsonUtils.handlerJson(object.toString(), FansClubData.class);
                // A null result or a failed parse shows the empty state, and no member request
                // follows.
                if (data == null) {
                    loadingLayout.setEmptyText(UIUtils.getString(R.string.no_content));
                    loadingLayout.showEmpty();
                    return;
                }
                clubData = data;
                setClubData(data);
                loadingLayout.showContent();
                // Members load only after the club request succeeds, so a failed club request
                // leaves the member list as it was.
                getFansList();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (loadingLayout == null) return;
                if (clubData == null) {
                    loadingLayout.setErrorText(code, msg);
                    loadingLayout.showError();
                } else {
                    toast(msg);
                }
            }
        });
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        super.loginSuccessEvent(event);
        // After login, the club reloads so the level, intimacy and join button match the signed-in
        // user.
        loadData();
    }

    /**
     * Joined (level above 0): the user's badge and intimacy toward the next level; otherwise the
     * join button.
     */
    void setClubData(FansClubData data) {
        GlideUtil.loadCircleImage(data.anchor_portrait, portrait);
        anchorName_TV.setText(CommonUtils.StringNotNull(data.anchor_nickname) ? data.anchor_nickname : "");
        fansNum_TV.setText(String.format(UIUtils.getString(R.string.fans_club_members), String.valueOf(data.fans_num)));
        // For example, fans_grade 0 shows only the join button. Grade 3 with intimacy 120 and
        // next_intimacy 200 hides the button and formats the intimacy text with "120" and "200",
        // plus a badge when fans_name is not empty.
        boolean joined = data.fans_grade > 0;
        join_TV.setVisibility(joined ? View.GONE : View.VISIBLE);
        intimacy_TV.setVisibility(joined ? View.VISIBLE : View.GONE);
        // The badge is built from the fans name, so it stays hidden when there is no name.
        badge_IM.setVisibility(joined && !TextUtils.isEmpty(data.fans_name) ? View.VISIBLE : View.GONE);
        if (joined) {
            intimacy_TV.setText(String.format(UIUtils.getString(R.string.fans_intimacy), String.valueOf(data.intimacy), String.valueOf(data.next_intimacy)));
            if (!TextUtils.isEmpty(data.fans_name)) {
                badge_IM.setImageDrawable(BadgeImageUtils.getFansBadgeDrawable(getContext(), false, data.fans_grade, data.fans_name));
            }
        }
    }

    void getFansList() {
        Map<String, String> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("page", "0");
        // Only the first 50 members are fetched; there is no further paging.
        map.put("page_size", "50");
        AppService.Instance().commonGetRequest(AppService.URL_FANS_LIST, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                if (loadingLayout == null) return;
                List<LiveRankingListData> data = object == null ? null : HandlerJsonUtils.handlerJson(object.toString(), LiveRankingListData.class);
                list.clear();
                if (CommonUtils.ListNotNull(data)) {
                    list.addAll(data);
                }
                // changeDataUi receives the same list the adapter already holds; the call serves
                // to refresh the rows.
                adapter.changeDataUi(list);
                // A separate empty text is used instead of the loading layout, so the club header
                // stays visible when the club has no members.
                empty_TV.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // On failure the previous members stay listed and only a toast is shown.
                toast(msg);
            }
        });
    }

    /** The gift panel keeps its own fast-click guard (a second check here would swallow the tap). */
    @OnClick(R.id.join_TV)
    void join_TV() {
        // Stops here when checkLogin fails, so the panels stay as they are.
        if (!checkLogin()) {
            return;
        }
        if (livePlayFansView != null) {
            // The fans panel is dismissed first so it does not cover the gift dialog.
            livePlayFansView.showView(false);
        }
        // The gift dialog opens only inside a LivePlayActivity with a chat room fragment;
        // elsewhere the tap only dismisses the panel.
        if (getActivity() instanceof LivePlayActivity) {
            LivePlayActivity activity = (LivePlayActivity) getActivity();
            if (activity.chatRoomFragment != null) {
                activity.chatRoomFragment.showGiftDialog();
            }
        }
    }

    /**
     * Response of URL_GET_FANS_CLUB_INFO. fans_grade is the user's level in the club, 0 when not
     * a member; intimacy counts toward next_intimacy.
     */
    static class FansClubData {
        String anchor_nickname;
        String anchor_portrait;
        String fans_name;
        int fans_num;
        int fans_grade;
        long intimacy;
        long next_intimacy;
    }
}
