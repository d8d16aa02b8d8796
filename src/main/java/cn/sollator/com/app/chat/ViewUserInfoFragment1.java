/*
 * Shows three horizontal lists on a user profile page: badges, contribution portraits and anchor
 * portraits, plus header rows that open the full list screens. afterViews gives each RecyclerView
 * a horizontal LinearLayoutManager and its own ViewUserInfoAdapter backed by one of the three list
 * fields. setUserInfoView later refills those lists from a UserViewInfo, resizes each RecyclerView
 * and notifies its adapter. The adapter picks a holder class from the view type, and each holder's
 * onBind casts the CommData to the matching UserViewInfo type. Taps on header rows and on badge or
 * contribution items go through the same three navigation methods, which do nothing until userInfo
 * is set.
 */
package cn.sollator.com.app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.commonData.BlankItemViewHolder;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.bean.UserViewInfo;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.BadgeImageUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.LivingCircleTagView;

import java.util.ArrayList;
import java.util.List;

public class ViewUserInfoFragment1 extends PageBaseFragment {

    @BindView(R.id.contribution_LL)
    LinearLayout contribution_LL;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @Override
    protected void loadData() {

    }


    @BindView(R.id.haveBadge_RV)
    RecyclerView haveBadge_RV;

    @BindView(R.id.contribution_RV)
    RecyclerView contribution_RV;

    @BindView(R.id.loveAnchor_RV)
    RecyclerView loveAnchor_RV;


    /**
     * The three adapters are all the same ViewUserInfoAdapter class, so which holder gets built
     * depends only on the viewType passed to onCreateViewHolder, not on which list the item sits
     * in.
     */
    private CommRecyclerViewAdapter badgeAdapter;


    private CommRecyclerViewAdapter contributeAdapter;


    private CommRecyclerViewAdapter anchorAdapter;



    /**
     * These lists are never reassigned. afterViews hands them to setData once, and setUserInfoView
     * clears and refills them in place before notifying the adapter.
     */
    private List<CommData> badgeList = new ArrayList<>();

    private List<CommData> contributeList = new ArrayList<>();

    private List<CommData> anchorList = new ArrayList<>();

    /**
     * Null until setUserInfoView receives non-null data; the navigation methods return early while
     * it is null.
     */
    private UserViewInfo userInfo;

    @Override
    protected void afterViews() {
        isReload = false;
        FragmentActivity activity = getActivity();

        // Each RecyclerView gets its own manager instance because a LayoutManager can be attached
        // to only one RecyclerView at a time.
        LinearLayoutManager haveBadgeManager = new LinearLayoutManager(activity);
        haveBadgeManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        haveBadge_RV.setLayoutManager(haveBadgeManager);

        LinearLayoutManager contributionManager = new LinearLayoutManager(activity);
        contributionManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        contribution_RV.setLayoutManager(contributionManager);

        LinearLayoutManager loveAnchorManager = new LinearLayoutManager(activity);
        loveAnchorManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        loveAnchor_RV.setLayoutManager(loveAnchorManager);

        badgeAdapter = new ViewUserInfoAdapter();
        contributeAdapter = new ViewUserInfoAdapter();
        anchorAdapter = new ViewUserInfoAdapter();

        badgeAdapter.setData(badgeList);
        contributeAdapter.setData(contributeList);
        anchorAdapter.setData(anchorList);

        // Only the anchor list gets an adapter-level click listener, on the view with id rootView
        // in each item. Badge and contribution holders set their own click listeners in onBind
        // instead.
        anchorAdapter.setOnItemClickListener(R.id.rootView, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData data) {
                // The cast assumes every anchor-list item is an AnchorData. The live room opens
                // only when the host activity is a ViewUserInfoActivity2; in any other host the
                // tap is ignored.
                UserViewInfo.AnchorData anchorData = (UserViewInfo.AnchorData) data;
                if (anchorData != null) {
                    if (activity instanceof ViewUserInfoActivity2) {
                        ((ViewUserInfoActivity2) activity).gotoLiveRoom(anchorData.getChatroom_id());
                    }
                }
            }
        });

        haveBadge_RV.setAdapter(badgeAdapter);
        contribution_RV.setAdapter(contributeAdapter);
        loveAnchor_RV.setAdapter(anchorAdapter);
    }

    /**
     * Must run after afterViews, because it uses the RecyclerViews and adapters set up there. A
     * null argument returns at once and leaves the previous data and sizes untouched.
     */
    void setUserInfoView(UserViewInfo userViewInfo) {
        if (userViewInfo == null) return;
        userInfo = userViewInfo;

        badgeList.clear();

        // Each section follows the same pattern: fill the list, give the RecyclerView its content
        // height and show it, or else shrink it to 20dp and make it INVISIBLE so it still reserves
        // that gap. For example, a user with no badges gets a 20dp blank strip instead of the 38dp
        // badge row.
        if (userViewInfo.getBadge() != null && userViewInfo.getBadge().size() > 0) {
            badgeList.addAll(userViewInfo.getBadge());
            haveBadge_RV.getLayoutParams().height = UIUtils.dip2px(38);
            haveBadge_RV.setVisibility(View.VISIBLE);
        } else {
            haveBadge_RV.getLayoutParams().height = UIUtils.dip2px(20);
            haveBadge_RV.setVisibility(View.INVISIBLE);
        }
        // requestLayout is needed because writing LayoutParams.height directly does not by itself
        // start a new layout pass.
        haveBadge_RV.requestLayout();
        badgeAdapter.notifyDataSetChanged();

        contributeList.clear();

        // Contributions arrive as plain portrait strings, so each one is wrapped in a
        // UserViewInfo.Contribute to fit the CommData list. The list order becomes the ranking
        // order that UserContributeViewHolder shows.
        if (userViewInfo.getWeek_contribution() != null && userViewInfo.getWeek_contribution().size() > 0) {
            for (String portrait : userViewInfo.getWeek_contribution()) {
                contributeList.add(new UserViewInfo.Contribute(portrait));
            }
            contribution_RV.getLayoutParams().height = UIUtils.dip2px(60);
            contribution_RV.setVisibility(View.VISIBLE);
        } else {
            contribution_RV.getLayoutParams().height = UIUtils.dip2px(20);
            contribution_RV.setVisibility(View.INVISIBLE);
        }
        contribution_RV.requestLayout();
        contributeAdapter.notifyDataSetChanged();


        anchorList.clear();

        if (userViewInfo.getLately_anchor() != null && userViewInfo.getLately_anchor().size() > 0) {
            anchorList.addAll(userViewInfo.getLately_anchor());
            loveAnchor_RV.getLayoutParams().height = UIUtils.dip2px(76);
            loveAnchor_RV.setVisibility(View.VISIBLE);
        } else {
            loveAnchor_RV.getLayoutParams().height = UIUtils.dip2px(20);
            loveAnchor_RV.setVisibility(View.INVISIBLE);
        }
        loveAnchor_RV.requestLayout();
        anchorAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.badge_LL)
    void gotToBadge() {
        // Returns early until setUserInfoView has stored data, so a tap before loading does
        // nothing. Otherwise it starts the screen named by the string resource, passing the
        // "user_id" key and the viewed user's id through IntentUtils.getHashObj.
        if (userInfo == null) return;
        startClass(R.string.UserOwnBadgeListActivity, IntentUtils.getHashObj(new String[]{"user_id", userInfo.getUser_id()}));
    }

    @OnClick(R.id.contribution_LL)
    void gotToContribution() {
        // Uses the same guard and argument as gotToBadge but opens the contribution list.
        // Contribution item taps reach it too.
        if (userInfo == null) return;
        startClass(R.string.UserContributionListActivity, IntentUtils.getHashObj(new String[]{"user_id", userInfo.getUser_id()}));
    }

    @OnClick(R.id.loveAnchor_LL)
    void goToloveAnchor() {
        // Same pattern for the anchor list screen. Taps on single anchor items go to the live room
        // instead of coming here.
        if (userInfo == null) return;
        startClass(R.string.UserLoveAnchorListActivity, IntentUtils.getHashObj(new String[]{"user_id", userInfo.getUser_id()}));
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_view_user_info;
    }

    /**
     * Builds holders for the view types used on this page. It always inflates with the fragment's
     * context and passes itself to the holder as its adapter.
     */
    public class ViewUserInfoAdapter extends CommRecyclerViewAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            switch (viewType) {
                // blank item
                case 99:
                    return new BlankItemViewHolder(ViewUserInfoFragment1.this.getContext(), this, LayoutInflater.from(ViewUserInfoFragment1.this.getContext()).inflate(R.layout.item_blank, viewGroup, false));
                // badge item
                case 101:
                    return new UserBadgeViewHolder(ViewUserInfoFragment1.this.getContext(), this, LayoutInflater.from(ViewUserInfoFragment1.this.getContext()).inflate(R.layout.item_badge, viewGroup, false));
                // contribution item
                case 102:
                    return new UserContributeViewHolder(ViewUserInfoFragment1.this.getContext(), this, LayoutInflater.from(ViewUserInfoFragment1.this.getContext()).inflate(R.layout.item_contribuite, viewGroup, false));
                // anchor item
                case 100:
                    return new UserAnchorViewHolder(ViewUserInfoFragment1.this.getContext(), this, LayoutInflater.from(ViewUserInfoFragment1.this.getContext()).inflate(R.layout.item_anchor_portrait, viewGroup, false));
                default:
                    return null;
            }
        }
    }

    /**
     * Shows one badge image. Tapping any badge opens the full badge list through gotToBadge.
     */
    public class UserBadgeViewHolder extends CommDataViewHolder {

        @BindView(R.id.badge_IM)
        ImageView badge_IM;
        Context context;
        /**
         * This field hides RecyclerView.ViewHolder's own itemView but is set to the same view, and
         * getItemView returns it.
         */
        public View itemView;
        protected RecyclerView.Adapter adapter;

        public UserBadgeViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View view) {
            super(context, adapter, view);
            this.context = context;
            itemView = view;
            this.adapter = adapter;
            // ButterKnife.bind fills badge_IM from the row's view; until it runs, the field is
            // null.
            ButterKnife.bind(this, view);
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public void onBind(CommData data, int position) {
            UserViewInfo.Badge badgeData = (UserViewInfo.Badge) data;

            // The badge drawable is built by BadgeImageUtils from the badge's grade and fans name,
            // then loaded into badge_IM by GlideUtil.
            GlideUtil.loadImage(BadgeImageUtils.getFansBadgeDrawable(ViewUserInfoFragment1.this.getContext(), true, badgeData.getGrade(), badgeData.getFans_name()), badge_IM, R.drawable.toumingtu_head);

            // The action does not depend on the item, so every badge opens the same list for the
            // viewed user.
            itemView.setOnClickListener(v -> {
                gotToBadge();
            });
        }
    }


    /**
     * Shows one contribution portrait, with a ring and a ranking icon for the first three
     * positions only.
     */
    public class UserContributeViewHolder extends CommDataViewHolder {

        @BindView(R.id.iv_user_photo)
        ImageView iv_user_photo;

        @BindView(R.id.circle_IM)
        ImageView circle_IM;

        @BindView(R.id.ranking_IM)
        ImageView ranking_IM;

        @BindView(R.id.portrait_RL)
        RelativeLayout portrait_RL;

        Context context;
        public View itemView;
        protected RecyclerView.Adapter adapter;

        public UserContributeViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View view) {
            super(context, adapter, view);
            this.context = context;
            itemView = view;
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public void onBind(CommData data, int position) {
            UserViewInfo.Contribute contributeData = (UserViewInfo.Contribute) data;

            GlideUtil.loadCircleImage(contributeData.getPortrait(), iv_user_photo);

            // Visibility is reset on every bind because holders are recycled. For example, a
            // holder that last showed position 1 and is rebound at position 5 must hide the ring
            // and icon it still carries.
            if (position == 0 || position == 1 || position == 2) {
                circle_IM.setVisibility(View.VISIBLE);
                ranking_IM.setVisibility(View.VISIBLE);
            } else {
                circle_IM.setVisibility(View.GONE);
                ranking_IM.setVisibility(View.GONE);
            }

            // Positions 0, 1 and 2 each get their own ring and ranking drawables. Positions from 3
            // on fall through this chain, since both views were already set to GONE above.
            if (position == 0) {
                circle_IM.setImageResource(R.drawable.shape_corner99_stroke_yellow);
                ranking_IM.setImageResource(R.drawable.icon_ranking_one);
            } else if (position ==1){
                circle_IM.setImageResource(R.drawable.shape_corner99_stroke_silver);
                ranking_IM.setImageResource(R.drawable.icon_ranking_two);
            }else if (position == 2){
                circle_IM.setImageResource(R.drawable.shape_corner99_stroke_yellow2);
                ranking_IM.setImageResource(R.drawable.icon_ranking_three);
            }

            // Any contribution tap opens the full contribution list for the viewed user.
            itemView.setOnClickListener(v -> {
                gotToContribution();
            });

        }
    }


    /**
     * Shows an anchor's portrait, nickname and live tag. Taps are handled by the adapter listener
     * set in afterViews, not by this holder.
     */
    public class UserAnchorViewHolder extends CommDataViewHolder {

        @BindView(R.id.iv_user_photo)
        ImageView iv_user_photo;

        @BindView(R.id.anchorName_TV)
        TextView anchorName_TV;

        @BindView(R.id.isInLive)
        LivingCircleTagView isInLive;


        Context context;
        public View itemView;
        protected RecyclerView.Adapter adapter;

        public UserAnchorViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View view) {
            super(context, adapter, view);
            this.context = context;
            itemView = view;
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public void onBind(CommData data, int position) {
            UserViewInfo.AnchorData contributeData = (UserViewInfo.AnchorData) data;

            GlideUtil.loadCircleImage(contributeData.getPortrait(), iv_user_photo);

            anchorName_TV.setText(contributeData.getUser_nickname());

            // Only a status of exactly 2 shows the live tag. Any other value hides it, which also
            // clears a tag left on a recycled holder.
            if (contributeData.getStatus() == 2){
                isInLive.setVisibility(View.VISIBLE);
            }else {
                isInLive.setVisibility(View.GONE);
            }


        }
    }

}
