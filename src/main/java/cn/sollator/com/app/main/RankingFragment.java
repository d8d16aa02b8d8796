/*
 * Shows a weekly and a monthly ranking for one of four categories, chosen by the "type" argument.
 * afterViews reads that argument and styles the header through initView before it builds the list
 * adapter. loadData, setIndex, refreshData and the login event call getData once per period. Each
 * response fills weekRankList or monthRankList, a per-period user map and a per-period message,
 * and then redraws through setRankingData. That method shows the first three entries in the fixed
 * podium views and hands the rest to the RecyclerView, whose rows are drawn by RankingViewHolder.
 */
package cn.sollator.com.app.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.chat.kit.widget.shadowLayout.ShadowLayout;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.RankingData;
import cn.sollator.com.kit.events.FollowStatusEvent;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.ConcernTextView;
import cn.sollator.com.kit.widgets.LivingCircleTagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排行榜
 */
public class RankingFragment extends PageBaseFragment implements View.OnClickListener {

    String TAG = "RankingFragment";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backed by dataList, which holds only the entries ranked fourth and below.
     */
    CommRecyclerViewAdapter adapter;

    @BindView(R.id.ranking_RL)
    RelativeLayout ranking_RL;
    @BindView(R.id.rank_1_ll)
    LinearLayout rank_1_ll;
    @BindView(R.id.rank_2_ll)
    LinearLayout rank_2_ll;
    @BindView(R.id.rank_3_ll)
    LinearLayout rank_3_ll;

    @BindView(R.id.rankPortrait_1_Rl)
    RelativeLayout rankPortrait_1_Rl;
    @BindView(R.id.rankPortrait_2_Rl)
    RelativeLayout rankPortrait_2_Rl;
    @BindView(R.id.rankPortrait_3_Rl)
    RelativeLayout rankPortrait_3_Rl;

    @BindView(R.id.portrait1_IM)
    ImageView portrait1_IM;
    @BindView(R.id.userName1_TV)
    TextView userName1_TV;
    @BindView(R.id.desc1_TV)
    TextView desc1_TV;
    @BindView(R.id.isInLive1)
    LivingCircleTagView isInLive1;
    @BindView(R.id.desc1_LL)
    LinearLayout desc1_LL;


    @BindView(R.id.portrait2_IM)
    ImageView portrait2_IM;
    @BindView(R.id.userName2_TV)
    TextView userName2_TV;
    @BindView(R.id.desc2_LL)
    LinearLayout desc2_LL;
    @BindView(R.id.desc2_TV)
    TextView desc2_TV;
    @BindView(R.id.isInLive2)
    LivingCircleTagView isInLive2;

    @BindView(R.id.portrait3_IM)
    ImageView portrait3_IM;
    @BindView(R.id.userName3_TV)
    TextView userName3_TV;
    @BindView(R.id.desc3_LL)
    LinearLayout desc3_LL;
    @BindView(R.id.desc3_TV)
    TextView desc3_TV;
    @BindView(R.id.isInLive3)
    LivingCircleTagView isInLive3;


    @BindView(R.id.increaseIcon1_IV)
    ImageView increaseIcon1_IV;
    @BindView(R.id.increaseIcon2_IV)
    ImageView increaseIcon2_IV;
    @BindView(R.id.increaseIcon3_IV)
    ImageView increaseIcon3_IV;

    @BindView(R.id.description_TV)
    TextView description_TV;

    @BindView(R.id.errorText_TV)
    TextView errorText_TV;
    @BindView(R.id.line_V)
    View line_V;
    /**
     * Per-period message shown under the podium when a period has three or fewer entries:
     * errorText_1 for the week, errorText_2 for the month. It is empty after a successful
     * non-empty fetch.
     */
    String errorText_1 = "";
    String errorText_2 = "";

    @BindView(R.id.weekRanking_tv) //周榜
            TextView weekRanking_tv;
    @BindView(R.id.monthRanking_tv)//月榜
            TextView monthRanking_tv;

    @BindView(R.id.indicator)
    LinearLayout indicator;

    ShadowLayout weekRanking_sl; //周榜
    ShadowLayout monthRanking_sl;//月榜


    /**
     * A list stays null until its first successful fetch, and loadData, setIndex and refreshData
     * refetch only the lists that are still null.
     */
    public List<RankingData> weekRankList;  //本周榜
    public List<RankingData> monthRankList; //月榜
    /**
     * Keyed by user id and filled with the same RankingData objects as the lists, so a
     * follow-status change made through a map is also seen in the list. With duplicate user ids,
     * the later entry wins.
     */
    Map<String, RankingData> userMap1 = new HashMap<>();//周榜用户
    Map<String, RankingData> userMap2 = new HashMap<>();//月榜用户

    /**
     * Handed to the adapter once in afterViews. setRankingData clears and refills it, then
     * notifies the adapter.
     */
    public List<CommData> dataList;

    /**
     * type is the ranking category (1 to 4) from the fragment argument; rankType is the shown
     * period, 1 for week and 2 for month.
     */
    private int type = 1;
    private int rankType = 1;
    /**
     * dataReady becomes true after any successful response, so later tab switches only redraw.
     * needRefresh becomes true on any failure and stays true, which lets taps on the indicator or
     * error text retry.
     */
    boolean dataReady = false;
    boolean needRefresh = false;


    @Override
    protected void afterViews() {
        isReload = true;
        Bundle args = getArguments();
        if (args != null) {
            // Falls back to category 1 when there are no arguments or no "type" key.
            type = args.getInt("type", 1);
        }
        // Runs before the adapter exists; it only touches bound header views and sets
        // descriptionText, which is used again below.
        initView();
        dataList = new ArrayList<>();
        // The adapter inflates item_ranking without attaching it to the parent and wraps each row
        // in RankingViewHolder.
        adapter = new CommRecyclerViewAdapter(getContext()) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(RankingFragment.this.getContext()).inflate(R.layout.item_ranking, viewGroup, false);
                return new RankingViewHolder(RankingFragment.this.getContext(), this, view);
            }
        };

        adapter.setData(dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(R.id.tv_concern, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, CommData item) {
                RankingData data = (RankingData) item;
                ConcernTextView mTvConcern = (ConcernTextView) itemView;
                if (checkLogin(itemView) && data != null) {
                    // Puts the button into the -1 state while the request runs. If the callback
                    // reports false, the button goes back to the status the item still holds.
                    mTvConcern.setLookStatus(-1);
                    AppService.concern(data.getUser_id(), data.getFollow_status(), new SucceedCallBackListener<Boolean>() {
                        @Override
                        public void succeedCallBack(@Nullable Boolean aBoolean) {
                            if (!aBoolean) {
                                mTvConcern.setLookStatus(data.getFollow_status());
                            }
                        }
                    });
                }
            }
        });

        adapter.setOnItemClickListener(R.id.rootView, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, CommData item) {
                RankingData data = (RankingData) item;
                // Assumes the hosting activity is an RRActivity.
                if (data != null) {
                    ((RRActivity) getActivity()).gotoLiveRoom(data.getRoom_id(), null, null);
                }
            }
        });


        // Week is selected at start, matching the initial rankType of 1.
        weekRanking_tv.setSelected(true);
        monthRanking_tv.setSelected(false);
        description_TV.setText(UIUtils.getString(R.string.this_week) + descriptionText);

        // An empty list makes all three podium slots show the vacancy text until the first
        // response arrives.
        setThreeRankingData(new ArrayList<RankingData>());
    }

    String descriptionText = "";

    /**
     * Sets the header background, the podium icons and descriptionText for the category. A type
     * outside 1 to 4 matches no case, so the layout defaults stay and descriptionText stays empty.
     */
    void initView() {

        switch (type) {
            case 1://新增粉丝排行榜
                ranking_RL.setBackgroundResource(R.drawable.background_ranking_1);
                // Category 1 hides the three podium icons; categories 2 to 4 show their category
                // icon through setIncreaseIcon.
                increaseIcon1_IV.setVisibility(View.GONE);
                increaseIcon2_IV.setVisibility(View.GONE);
                increaseIcon3_IV.setVisibility(View.GONE);
                descriptionText = UIUtils.getString(R.string.new_fans_ranking);
                description_TV.setText(UIUtils.getString(R.string.this_week) + descriptionText);
                break;
            case 2://直播间人气排行榜
                ranking_RL.setBackgroundResource(R.drawable.background_ranking_2);
                setIncreaseIcon(R.drawable.icon_heat);
                descriptionText = UIUtils.getString(R.string.live_heat_ranking);
                description_TV.setText(UIUtils.getString(R.string.this_week) + descriptionText);
                break;
            case 3://直播间收入排行榜
                ranking_RL.setBackgroundResource(R.drawable.background_ranking_3);
                setIncreaseIcon(R.drawable.icon_gold_coin);
                descriptionText = UIUtils.getString(R.string.live_reward_ranking);
                description_TV.setText(UIUtils.getString(R.string.this_week) + descriptionText);
                break;
            case 4://主播新增粉丝排行榜
                ranking_RL.setBackgroundResource(R.drawable.background_ranking_4);
                setIncreaseIcon(R.drawable.icon_fans_anchor);
                descriptionText = UIUtils.getString(R.string.new_fans_group_ranking);
                description_TV.setText(UIUtils.getString(R.string.this_week) + descriptionText);
                break;
        }
    }

    @OnClick({
            R.id.indicator,
            R.id.errorText_TV
    })
    void refreshData() {
        // Retries only after a failure, and only for lists that are still null. For example, if
        // the week fetch succeeded and the month fetch failed, a tap requests only date_type 2.
        if (needRefresh) {
            if (weekRankList == null) {
                getData(1);
            }

            if (monthRankList == null) {
                getData(2);
            }
        }
    }

    @OnClick(R.id.weekRanking_tv)
    void weekRanking_tv() {
        setIndex(1);
    }

    @OnClick(R.id.monthRanking_tv)
    void monthRanking_tv() {
        setIndex(2);
    }

    /**
     * Updates the tab selection and the "this week" or "this month" prefix, then redraws. If no
     * response has succeeded yet, it fetches each list that is missing.
     */
    @Override
    public void setIndex(int selectIndex) {
        rankType = selectIndex;

        if (selectIndex == 1) {
            weekRanking_tv.setSelected(true);
            monthRanking_tv.setSelected(false);
            description_TV.setText(UIUtils.getString(R.string.this_week) + descriptionText);
        } else if (selectIndex == 2) {
            monthRanking_tv.setSelected(true);
            weekRanking_tv.setSelected(false);
            description_TV.setText(UIUtils.getString(R.string.this_month) + descriptionText);
        }

        // Once dataReady is true this only redraws, even if the other period's list is still null;
        // that period then draws as empty.
        if (dataReady) {
            setRankingData();
        } else {
            if (weekRankList == null) {
                getData(1);
            }
            if (monthRankList == null) {
                getData(2);
            }
        }
    }

    /**
     * Requests only the periods whose lists have not loaded yet.
     */
    @Override
    public void loadData() {
        if (weekRankList == null) {
            getData(1);
        }
        if (monthRankList == null) {
            getData(2);
        }
    }

    /**
     * Sends the category as "type" and the period as "date_type". Both periods can be in flight at
     * once, and each callback writes only its own period's state.
     */
    void getData(final int rankingType) {
        errorText_TV.setText("");
        // Each call opens the progress dialog, and each callback closes it on success or failure.
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("date_type", "" + rankingType);
        AppService.Instance().commonGetRequest(AppService.URL_getRankingList, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object ret) {
                closeDialog();
                dataReady = true;
                List<RankingData> list = (List<RankingData>) HandlerJsonUtils.handlerJson(ret.toString(), RankingData.class);
                if (rankingType == 1) {
                    // The map is cleared before being rebuilt, so users missing from the new list
                    // are no longer found by reserveFollowStatus.
                    userMap1.clear();
                    weekRankList = list;
                    if (weekRankList.size() > 0) {
                        for (RankingData item : weekRankList) {
                            userMap1.put(item.getUser_id(), item);
                        }
                        errorText_1 = "";
                    } else {
                        errorText_1 = UIUtils.getString(R.string.no_more_ranking_tobe_first);
                    }
                } else if (rankingType == 2) {
                    userMap2.clear();
                    monthRankList = list;
                    if (monthRankList.size() > 0) {
                        for (RankingData item : monthRankList) {
                            userMap2.put(item.getUser_id(), item);
                        }
                        errorText_2 = "";
                    } else {
                        errorText_2 = UIUtils.getString(R.string.no_more_ranking_tobe_first);
                    }
                }

                // Redraws the period currently selected, which may not be the one that just
                // loaded.
                setRankingData();
            }

            @Override
            public void onUiFailure(int errcode, String e) {
                closeDialog();
                String ret = UIUtils.getString(R.string.no_network_click_retry);
                // The list for this period is left as it was, so it stays null if it never loaded
                // and refreshData will request it again.
                needRefresh = true;
                if (rankingType == 1) {
                    errorText_1 = ret;
                } else if (rankingType == 2) {
                    errorText_2 = ret;
                }

                setRankingData();
            }
        });
    }

    /**
     * 设置排行榜数据
     */
    private void setRankingData() {
        // Copies the selected period's list (or nothing if it is null) and sends it to the podium.
        // Entries from index 3 on go to dataList. With ten entries, the podium shows three and the
        // list shows seven, ranked 4 to 10.
        dataList.clear();
        List<RankingData> list = new ArrayList<>();
        if (rankType == 1 && weekRankList != null) {
            list.addAll(weekRankList);
        } else if (rankType == 2 && monthRankList != null) {
            list.addAll(monthRankList);
        }
        setThreeRankingData(list);
        if (list.size() > 3) {
            dataList.addAll(list.subList(3, list.size()));
            errorText_TV.setVisibility(View.GONE);
        } else {
            // With three or fewer entries, the message for the selected period is shown. After a
            // successful non-empty fetch that message is empty, so two entries give two podium
            // slots, one vacancy and a visible but empty text.
            errorText_TV.setVisibility(View.VISIBLE);
            if (rankType == 1) {
                errorText_TV.setText(errorText_1);
            } else if (rankType == 2) {
                errorText_TV.setText(errorText_2);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills each podium slot that has an entry. Slots beyond the list size get INVISIBLE, which
     * keeps their space, and show the vacancy name.
     */
    private void setThreeRankingData(List<RankingData> list) {
        if (list.size() > 0) {
            setUserInfo(0, list.get(0));
        } else {
            rankPortrait_1_Rl.setVisibility(View.INVISIBLE);
            desc1_LL.setVisibility(View.INVISIBLE);
            userName1_TV.setText(UIUtils.getString(R.string.vacancy));
        }
        if (list.size() > 1) {
            setUserInfo(1, list.get(1));
        } else {
            rankPortrait_2_Rl.setVisibility(View.INVISIBLE);
            desc2_LL.setVisibility(View.INVISIBLE);
            userName2_TV.setText(UIUtils.getString(R.string.vacancy));
        }
        if (list.size() > 2) {
            setUserInfo(2, list.get(2));
        } else {
            rankPortrait_3_Rl.setVisibility(View.INVISIBLE);
            desc3_LL.setVisibility(View.INVISIBLE);
            userName3_TV.setText(UIUtils.getString(R.string.vacancy));
        }

    }


    /**
     * Starts from the first slot's views and switches to the second or third slot for index 1 or
     * 2. Any other index falls through to the first slot.
     */
    void setUserInfo(int index, final RankingData data) {
        ImageView portrait_IM = portrait1_IM;
        TextView userName_TV = userName1_TV;
        TextView desc_TV = desc1_TV;
        LivingCircleTagView isInLive = isInLive1;
        RelativeLayout rankPortrait_Rl = rankPortrait_1_Rl;
        LinearLayout desc_LL = desc1_LL;
        LinearLayout rank_ll = rank_1_ll;


        switch (index) {
            case 0:
                break;
            case 1:
                portrait_IM = portrait2_IM;
                userName_TV = userName2_TV;
                desc_TV = desc2_TV;
                isInLive = isInLive2;
                rankPortrait_Rl = rankPortrait_2_Rl;
                desc_LL = desc2_LL;
                rank_ll = rank_2_ll;
                break;
            case 2:
                portrait_IM = portrait3_IM;
                userName_TV = userName3_TV;
                desc_TV = desc3_TV;
                isInLive = isInLive3;
                rankPortrait_Rl = rankPortrait_3_Rl;
                desc_LL = desc3_LL;
                rank_ll = rank_3_ll;
                break;
        }

        // Shows default_header as the portrait placeholder.
        GlideUtil.loadCircleImage(data.getPortrait(), portrait_IM, R.drawable.default_header);
        userName_TV.setText(data.getUser_nickname());
        desc_TV.setText(getDescText(data));
        //直播状态 2为直播中
        isInLive.setVisibility(data.getRoom_status() == 2 ? View.VISIBLE : View.GONE);

        // Makes the slot visible again in case an earlier empty list hid it.
        rankPortrait_Rl.setVisibility(View.VISIBLE);
        desc_LL.setVisibility(View.VISIBLE);
        // Clicking the whole slot opens the user's live room. Each call replaces the previous
        // listener, so the slot always opens the user last drawn there.
        rank_ll.setOnClickListener(v -> {
            if (data != null) {
                ((RRActivity) getActivity()).gotoLiveRoom(data.getRoom_id(), null, null);
            }

        });
    }

    /**
     * Formats the entry's quantity with CommonUtils.convertNumber. Category 1 adds the new-fans
     * label in front, categories 2 to 4 show the number alone, and any other type gives an empty
     * string.
     */
    String getDescText(RankingData data) {
        switch (type) {
            case 1://新增粉丝排行榜
                return UIUtils.getString(R.string.new_fans) + CommonUtils.convertNumber(data.getQuantity());
            case 2://直播间人气排行榜
            case 3://直播间收入排行榜
            case 4://主播新增粉丝排行榜
                return "" + CommonUtils.convertNumber(data.getQuantity());
        }
        return "";
    }


    /**
     * Sets the same icon on all three podium slots and makes them visible.
     */
    void setIncreaseIcon(int resourceId) {
        increaseIcon1_IV.setImageResource(resourceId);
        increaseIcon2_IV.setImageResource(resourceId);
        increaseIcon3_IV.setImageResource(resourceId);
        increaseIcon1_IV.setVisibility(View.VISIBLE);
        increaseIcon2_IV.setVisibility(View.VISIBLE);
        increaseIcon3_IV.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void scrollTop() {
        // The null check covers calls that come while the view is not bound.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        // Empties both cached lists in place, without setting them to null, then requests both
        // periods whether or not they were loaded.
        super.loginSuccessEvent(event);
        if (weekRankList != null) {
            weekRankList.clear();
        }
        if (monthRankList != null) {
            monthRankList.clear();
        }
        getData(1);
        getData(2);
    }

    /**
     * Runs on the main thread. It acts only when dataList is non-empty, meaning the selected
     * period has more than three entries. It sets the new status on the matching entry in both
     * periods' maps and redraws; since the maps share objects with the lists, the redraw shows the
     * change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reserveFollowStatus(FollowStatusEvent event) {
        if (event != null && dataList != null && dataList.size() > 0) {
            RankingData data1 = userMap1.get(event.user_id);
            if (data1 != null) {
                data1.setFollow_status(event.follow_status);
                userMap1.put(event.user_id, data1);
            }
            RankingData data2 = userMap2.get(event.user_id);
            if (data2 != null) {
                data2.setFollow_status(event.follow_status);
                userMap2.put(event.user_id, data2);
            }
            setRankingData();
        }
    }

    /**
     * An inner class, so onBind reads the fragment's current type.
     */
    public class RankingViewHolder extends CommDataViewHolder {

        Context context;
        protected RecyclerView.Adapter adapter;
        public View itemView;


        @BindView(R.id.rank_TV)
        TextView rank_TV;
        @BindView(R.id.iv_user_photo)
        ImageView iv_user_photo;
        @BindView(R.id.name_TV)
        TextView name_TV;
        @BindView(R.id.rankType_IV)
        ImageView rankType_IV;
        @BindView(R.id.descInfo_TV)
        TextView descInfo_TV;
        @BindView(R.id.isInLive)
        LivingCircleTagView isInLive;
        @BindView(R.id.tv_concern)
        ConcernTextView tv_concern;


        public RankingViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View view) {
            super(context, adapter, view);
            this.context = context;
            this.itemView = view;
            this.adapter = adapter;
            // Fills the @BindView fields of this holder from the row view.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public void onBind(CommData data, int position) {
            final RankingData liveUser = (RankingData) data;
            // Adapter position 0 is the fourth-ranked entry, because ranks 1 to 3 are on the
            // podium.
            rank_TV.setText("" + (position + 4));
            GlideUtil.loadCircleImage(liveUser.getPortrait(), iv_user_photo);
            name_TV.setText(liveUser.getUser_nickname());

            //直播状态 2为直播中
            int status = liveUser.getRoom_status();
            if (status == 2) {
                isInLive.setVisibility(View.VISIBLE);
            } else {
                isInLive.setVisibility(View.GONE);
            }

            // The follow button is hidden for the logged-in user's own row and for follow_status 1
            // or 3. Otherwise it shows that status and the entry's room id.
            if (SPUtil.getUserId().equals(liveUser.getUser_id()) || liveUser.getFollow_status() == 1 || liveUser.getFollow_status() == 3) {
                tv_concern.setVisibility(View.INVISIBLE);
            } else {
                tv_concern.setLookStatus(liveUser.getFollow_status());
                tv_concern.setRoomId(liveUser.getRoom_id(), true);
                tv_concern.setVisibility(View.VISIBLE);
            }


            // The category icon is hidden for type 1. Types 2 to 4 set their own icon below, and
            // any other type hides it again in the default case.
            rankType_IV.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
            switch (type) {
                case 1://新增粉丝排行榜
                    descInfo_TV.setText(UIUtils.getString(R.string.new_fans) + CommonUtils.convertNumber(liveUser.getQuantity()));
                    break;
                case 2://直播间人气排行榜
                    rankType_IV.setImageResource(R.drawable.icon_heat_orange);
                    descInfo_TV.setText("" + CommonUtils.convertNumber(liveUser.getQuantity()));
                    break;
                case 3://直播间收入排行榜
                    rankType_IV.setImageResource(R.drawable.icon_gold_coin);
                    descInfo_TV.setText("" + CommonUtils.convertNumber(liveUser.getQuantity()));
                    break;
                case 4://主播新增粉丝排行榜
                    rankType_IV.setImageResource(R.drawable.icon_fans_anchor);
                    descInfo_TV.setText("" + CommonUtils.convertNumber(liveUser.getQuantity()));
                    break;
                default:
                    rankType_IV.setVisibility(View.GONE);
                    descInfo_TV.setText("");
                    break;
            }
        }

    }

    /**
     * Layout used by the base fragment for this page.
     */
    @Override
    public int getViewId() {
        return R.layout.fragment_ranking;
    }
}
