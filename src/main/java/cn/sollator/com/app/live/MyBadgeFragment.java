/*
 * Fetches the logged-in user's fans badges for a room's panel and splits them into the worn badge,
 * shown in the top card, and a list of the rest. afterViews sets up the list and hides the card
 * and the no-badge hint until the first reply. loadData sends the request, and setData fills the
 * card, the list and the hint from the reply. wear sends the wear or take-off request, copies the
 * result into the activity's room data and reloads. The loaded flag decides whether a failure
 * replaces the screen or only shows a toast.
 */
package cn.sollator.com.app.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.utils.BadgeImageUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "My badges" page of the room's fans panel: the fans badge the user wears (with a button to take
 * it off) above the other badges the user owns (each with a button to wear it), from GET
 * URL_GET_MY_BADGE_LIST; wearing goes through PATCH URL_WEAR_MY_BADGE. Without any badge a hint
 * and a button back to the live show.
 */
public class MyBadgeFragment extends PageBaseFragment {
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.currentWear_LL)
    LinearLayout currentWear_LL;
    @BindView(R.id.portrait)
    ImageView portrait;
    @BindView(R.id.anchorName_TV)
    TextView anchorName_TV;
    @BindView(R.id.wearBadge_TV)
    TextView wearBadge_TV;
    @BindView(R.id.gotoLive_TV)
    TextView gotoLive_TV;
    @BindView(R.id.noBadge_RL)
    RelativeLayout noBadge_RL;

    /**
     * The room the panel belongs to; its badge is listed first.
     */
    public String roomId;
    private CommRecyclerViewAdapter adapter;
    private List<CommData> list = new ArrayList<>();
    /**
     * Badge shown in the top card, null when none is worn. wearBadge_TV takes this one off.
     */
    private BadgeData wearing;
    /**
     * Becomes true after the first successful reply. From then on loading happens without the
     * loading screen, and failures only toast.
     */
    private boolean loaded;

    @Override
    public int getViewId() {
        return R.layout.fragment_my_badge;
    }

    @Override
    protected void afterViews() {
        isReload = true;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every row is inflated from item_my_badge into a BadgeViewHolder, whatever its view type.
        adapter = new CommRecyclerViewAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                Context context = MyBadgeFragment.this.getContext();
                return new BadgeViewHolder(context, this, LayoutInflater.from(context).inflate(R.layout.item_my_badge, viewGroup, false));
            }
        };
        // A tap on wear_TV inside a row wears that row's badge, with type 1.
        adapter.setOnItemClickListener(R.id.wear_TV, (view, pos, data) -> wear((BadgeData) data, 1));
        adapter.setData(list);
        recyclerView.setAdapter(adapter);
        loadingLayout.setAllBackground(R.color.white);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showLoading();
                loadData();
            }
        });
        // Both stay hidden until setData decides from the first reply, so neither flashes before
        // data arrives.
        currentWear_LL.setVisibility(View.GONE);
        noBadge_RL.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        // Nothing is requested before the views are bound or while logged out. loginSuccessEvent
        // calls again after login.
        if (loadingLayout == null || !isLogin()) {
            return;
        }
        if (!loaded) {
            loadingLayout.showLoading();
        }
        Map<String, String> map = new HashMap<>();
        // Without a room id the request carries no room. setData then finds no badge matching
        // roomId, and the list keeps the server order.
        if (!TextUtils.isEmpty(roomId)) {
            map.put("room_id", roomId);
        }
        AppService.Instance().commonGetRequest(AppService.URL_GET_MY_BADGE_LIST, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                if (loadingLayout == null) return;
                loaded = true;
                // A null reply reaches setData as null, which leaves no worn badge and an empty
                // list, so the hint shows.
                List<BadgeData> data = object == null ? null : HandlerJsonUtils.handlerJson(object.toString(), BadgeData.class);
                setData(data);
                loadingLayout.showContent();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (loadingLayout == null) return;
                if (!loaded) {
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
        // Reloads because loadData skipped its request while the user was logged out.
        loadData();
    }

    /**
     * The worn badge (status 1) goes to the top card, the others to the list with this room's
     * first.
     */
    void setData(List<BadgeData> data) {
        wearing = null;
        list.clear();
        if (data != null) {
            for (BadgeData badge : data) {
                // Only the first badge with status 1 goes to the card; a later one falls into the
                // list. Example: [A status 1, B status 1 of roomId, C] gives card A and list [B,
                // C].
                if (badge.status == 1 && wearing == null) {
                    wearing = badge;
                } else if (badge.room_id != null && badge.room_id.equals(roomId)) {
                    // Badges of this room are inserted at the front. Example: [X, R of roomId, Y]
                    // gives [R, X, Y]. Two badges of this room would end up in reverse order.
                    list.add(0, badge);
                } else {
                    list.add(badge);
                }
            }
        }
        if (wearing != null) {
            currentWear_LL.setVisibility(View.VISIBLE);
            GlideUtil.loadCircleImage(wearing.anchor_portrait, portrait);
            anchorName_TV.setText(CommonUtils.StringNotNull(wearing.anchor_nickname) ? wearing.anchor_nickname : "");
        } else {
            currentWear_LL.setVisibility(View.GONE);
        }
        // The hint shows only when there is no worn badge and the list is empty.
        noBadge_RL.setVisibility(wearing == null && list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Takes the worn badge off.
     */
    void wearBadge_TV() {
        // Rapid repeat taps pass the fast-click check only once, so only one take-off request is
        // sent.
        if (wearing != null && !CommonUtils.isFastClick()) {
            wear(wearing, 0);
        }
    }

    /**
     * Back to the live show: closes the panel.
     */
    void gotoLive_TV() {
        // Only LivePlayActivity has a play window to close; under another host this does nothing.
        if (getActivity() instanceof LivePlayActivity) {
            LivePlayActivity activity = (LivePlayActivity) getActivity();
            if (activity.livePlayWindow != null) {
                activity.livePlayWindow.closeAllView();
            }
        }
    }

    /**
     * type 1 wears the badge of badge.room_id, 0 takes it off. On success the room's own data
     * takes the worn badge at once (the chat shows it) and the list is reloaded.
     */
    void wear(BadgeData badge, int type) {
        if (badge == null) {
            return;
        }
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", badge.room_id);
        map.put("type", String.valueOf(type));
        AppService.Instance().commonPatchRequest(AppService.URL_WEAR_MY_BADGE, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                closeDialog();
                if (getActivity() instanceof LivePlayActivity) {
                    LivePlayActivity activity = (LivePlayActivity) getActivity();
                    if (activity.liveData != null) {
                        // Wearing copies this badge's grade and fans name into the room data;
                        // taking off sets grade 0 and an empty name. setLiveData then hands the
                        // changed data back to the activity.
                        activity.liveData.setWear_grade(type == 1 ? badge.grade : 0);
                        activity.liveData.setFans_name(type == 1 ? badge.fans_name : "");
                        activity.setLiveData(activity.liveData);
                    }
                }
                // Reloads so the card and the list show the new worn state. Since loaded is
                // already true, a failure here only toasts.
                loadData();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                // The dialog is closed on both paths before anything else, so a failed request
                // never leaves it open.
                toast(msg);
            }
        });
    }

    /**
     * One owned fans badge: the anchor's room and the user's level there; status 1 is worn.
     */
    @CommContentTag(type = 101)
    public static class BadgeData extends CommData {
        String room_id;
        String anchor_nickname;
        String anchor_portrait;
        String fans_name;
        int grade;
        int status;
    }

    /**
     * Row for one badge: portrait, anchor name and badge image. The wear button in the row is
     * handled by the adapter's click listener on wear_TV.
     */
    static class BadgeViewHolder extends CommDataViewHolder {
        ImageView portrait;
        TextView anchorName_TV;
        ImageView badge_IM;
        Context context;

        BadgeViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
            super(context, adapter, itemView);
            this.context = context;
            portrait = itemView.findViewById(R.id.portrait);
            anchorName_TV = itemView.findViewById(R.id.anchorName_TV);
            badge_IM = itemView.findViewById(R.id.badge_IM);
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public void onBind(CommData data, int position) {
            super.onBind(data, position);
            BadgeData badge = (BadgeData) data;
            GlideUtil.loadCircleImage(badge.anchor_portrait, portrait);
            anchorName_TV.setText(CommonUtils.StringNotNull(badge.anchor_nickname) ? badge.anchor_nickname : "");
            // The badge image shows only with a positive grade and a non-empty fans name.
            // Otherwise it is hidden, so a recycled row drops the previous badge.
            if (badge.grade > 0 && !TextUtils.isEmpty(badge.fans_name)) {
                badge_IM.setVisibility(View.VISIBLE);
                badge_IM.setImageDrawable(BadgeImageUtils.getFansBadgeDrawable(context, false, badge.grade, badge.fans_name));
            } else {
                badge_IM.setVisibility(View.GONE);
            }
        }
    }
}
