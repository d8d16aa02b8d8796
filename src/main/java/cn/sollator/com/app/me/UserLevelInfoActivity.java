/*
 * Shows the user's level page: the current level, an experience bar with its numeric progress, and
 * a list of ways to level up, all fetched from the grade privilege endpoint. afterViews builds the
 * list adapter and the loading view, and onResume requests the data each time the page comes
 * forward. The success callback updates the header, replaces the list contents and picks the
 * loading view state. The badge and level award rows open dialogs through MyDialogManager; the
 * award row passes the gift list from the last response. LevelUpWayViewHolder renders each entry
 * with a title, a description and an icon chosen by type.
 */
package cn.sollator.com.app.me;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.commonData.BlankItemViewHolder;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.BlankItemData;
import cn.sollator.com.kit.bean.EventMatchData;
import cn.sollator.com.kit.bean.GradeDescData;
import cn.sollator.com.kit.bean.GradeInfoData;
import cn.sollator.com.kit.bean.UserExperienceData;
import cn.sollator.com.kit.bean.UserGradeGiftData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的等级页面
 */

public class UserLevelInfoActivity extends RRActivity {
    /**
     * These views are assigned by UserLevelInfoActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.level_TV)
    TextView level_TV;
    /**
     * expProgress_V is the filled part of the experience bar; getLevelInfo sets its width in
     * pixels.
     */
    @BindView(R.id.expProgress_V)            View             expProgress_V;
    @BindView(R.id.expProgressAll_V)         View             expProgressAll_V;
    @BindView(R.id.expProgress_TV)           TextView         expProgress_TV;
    @BindView(R.id.loadingLayout)            LoadingLayout    loadingLayout;
    @BindView(R.id.recyclerView)             RecyclerView     recyclerView;
    @BindView(R.id.userBadge_LL)             LinearLayout     userBadge_LL;
    @BindView(R.id.userLevelAward_LL)        LinearLayout     userLevelAward_LL;
    /**
     * Gift list from the latest successful response, handed to the gift dialog; it is null until a
     * response arrives.
     */
    ArrayList<UserGradeGiftData> UserGradeGiftList;

    @Override
    public int getViewId() {
        return R.layout.activity_user_level_info;
    }

    String TAG = this.getClass().getSimpleName();

    /**
     * Backing list shared with the adapter. getLevelInfo changes it in place, so it must stay the
     * same instance that was passed to setData.
     */
    private List<CommData> dataList;
    CommRecyclerViewAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.level_privileges));
        String url = SPUtil.getUserPhoto();
        String nickname = SPUtil.getUserAccount();

        dataList = new ArrayList<>();
        adapter = new CommRecyclerViewAdapter() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = null;

                // 100: level-up way item, 99: blank item
                switch (viewType) {
                    case 100:
                        view = LayoutInflater.from(UserLevelInfoActivity.this.getContext()).inflate(R.layout.level_up_way_item, parent, false);
                        // The holder receives the adapter and binds its own views in its
                        // constructor.
                        return new LevelUpWayViewHolder(UserLevelInfoActivity.this.getContext(), this, view);
                    case 99:
                        view = LayoutInflater.from(UserLevelInfoActivity.this.getContext()).inflate(R.layout.item_blank, parent, false);
                        return new BlankItemViewHolder(UserLevelInfoActivity.this.getContext(), this, view);
                        default: break;
                }
                // Any other view type returns null, and RecyclerView does not accept a null
                // holder, so every item in dataList must report one of the two handled types.
                return null;

            }
        };
        adapter.setData(dataList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadingLayout.showLoading();
        // Retry shows the spinner again and repeats the request; the null check skips the spinner
        // if loadingLayout has already been cleared.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingLayout != null)
                    loadingLayout.showLoading();
                getLevelInfo();
            }
        });
        // Clicks on the item_LL child cast the item to EventMatchData and open that match's detail
        // page.
        adapter.setOnItemClickListener(R.id.item_LL, (view, position, data) -> {
            EventMatchData frushData =   (EventMatchData) data;
            RRActivity activity = getActivity();
            if(activity instanceof RRActivity){
                ((RRActivity) activity).gotoMatchDetail(frushData.getMatch_id(),frushData.getSport_id());
            }
        });
        // The content state is shown straight away. The request started in onResume later switches
        // it to empty, content or error.
        loadingLayout.showContent();
        // Width of a full bar: 158 dp converted to pixels, used to scale the filled part.
        maxProgress = UIUtils.dip2px(158.0F);

    }



    @Override
    public void onResume() {
        super.onResume();
        onPageStart("等级特权");
        // Requested on every resume, so returning to the page refreshes both the level header and
        // the list.
        getLevelInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd("等级特权");
    }

    @OnClick(R.id.userBadge_LL)
    void userBadge_LL(){
        // Opens the grade award dialog through MyDialogManager under LEVEL_TYPE.THREE, with
        // argument 1.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.GradeAwardDialog, 1);
    }

    @OnClick(R.id.userLevelAward_LL)
    void userLevelAward_LL(){
        // Passes the gift list from the last successful fetch; before any fetch succeeds, this
        // list is null.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.GradeGiftDialog, UserGradeGiftList);
    }

    int maxProgress = 0;
    /**
     * 获取等级信息
     */
    private void getLevelInfo() {
        Map<String, String> param = new HashMap<>();
        // Requests the grade privilege info with no parameters; the response text is parsed into
        // GradeInfoData.
        AppService.Instance().commonGetRequest(AppService.URL_GET_GRADE_PRIVILEGE_INFO, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                GradeInfoData data = HandlerJsonUtils.handlerJson(obj.toString(), GradeInfoData.class);

                UserExperienceData userExperienceData = data.getUser_experience();

                level_TV.setText("LV"+userExperienceData.getGrade());

                int progress = userExperienceData.getExperience();


                // Caps the shown experience at the next-level threshold. For example, experience
                // 150 with next 100 shows 100/100 and a full bar; otherwise the raw value is kept.
                if(progress > userExperienceData.getNext_experience()){
                    progress = userExperienceData.getNext_experience();
                }else{
                    progress = userExperienceData.getExperience();
                }
                expProgress_TV.setText(progress+"/"+userExperienceData.getNext_experience());

                // Float division gives the filled fraction; for example, 250 of 1000 gives 0.25.
                float per = ((float) progress / userExperienceData.getNext_experience());

                // The fraction is scaled to pixels and rounded, and a small non-zero bar is raised
                // to 8 dp so it stays visible. At 2 px per dp, maxProgress is 316 and minProgress
                // is 16. Then 10 of 1000 gives round(3.16) = 3, which is raised to 16. And 1 of
                // 1000 gives round(0.316) = 0, which stays 0 and shows an empty bar.
                int finalProgress = Math.round(per * maxProgress);
                int minProgress = UIUtils.dip2px(8.0F);
                if(finalProgress > 0 && finalProgress < minProgress){
                    finalProgress = minProgress;
                }
                ViewGroup.LayoutParams p = expProgress_V.getLayoutParams();
                p.width = finalProgress;
                // After the width in the layout params changes, requestLayout is needed for the
                // bar to be laid out at the new size.
                expProgress_V.requestLayout();

                UserGradeGiftList = data.getUser_gift();

                ArrayList<GradeDescData> gradeDescList  = data.getGrade_desc();

                // An empty description list shows the empty state and leaves the previous list
                // contents untouched; a non-empty list replaces them.
                if(gradeDescList.size() < 1){
                    loadingLayout.showEmpty();
                }else{
                    loadingLayout.showContent();
                }
                if(gradeDescList.size() > 0){
                    dataList.clear();
                    dataList.addAll(gradeDescList);

                    // A blank item of height 10 is appended after the entries as trailing spacing.
                    BlankItemData blankItemData = new BlankItemData();
                    blankItemData.setHeight(10);
                    dataList.add(blankItemData);
                }

                // The adapter is notified even when the list was left unchanged.
                adapter.notifyDataSetChanged();



            }

            @Override
            public void onUiFailure(int code, String msg) {
                // Any failure code shows the error state, whose retry listener repeats this
                // request.
                loadingLayout.showError();
            }
        });


    }

    /**
     * Row holder for one GradeDescData entry; ButterKnife.bind fills the fields below through
     * LevelUpWayViewHolder_ViewBinding.
     */
    class LevelUpWayViewHolder extends CommDataViewHolder {

        Context context;
        @BindView(R.id.icon)             ImageView icon;
        @BindView(R.id.title)            TextView  title;
        @BindView(R.id.subtitle)         TextView  subtitle;
        protected RecyclerView.Adapter adapter;

        public LevelUpWayViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
            super(context, adapter, itemView);
            this.context = context;
            this.itemView = itemView;
            this.adapter = adapter;

            ButterKnife.bind(this, itemView);
        }

        /**
         * Holds the inflated row view that getItemView returns.
         */
        public View itemView;

        @Override
        public View getItemView(){
            return this.itemView;
        }

        /**
         * Icons are indexed by entry type minus one: type 1 maps to the first icon and type 6 to
         * the last.
         */
        int[] iconTypeList = new int[] { R.drawable.icon_sign,R.drawable.icon_share_2,R.drawable.icon_danmu,
                R.drawable.icon_watch,R.drawable.icon_invite,R.drawable.icon_gift};

        @Override
        public void onBind(CommData data, int position) {
            super.onBind(data, position);
            GradeDescData descData = (GradeDescData)data;
            title.setText(descData.getTitle());
            subtitle.setText(descData.getDesc());
            // Only types 1 to 6 set an icon, which keeps the index inside the six-entry array; any
            // other type leaves the icon view showing whatever it already had.
            if(descData.getType() > 0 && descData.getType() < 7){
                if(null != iconTypeList)
                    icon.setImageResource(iconTypeList[descData.getType()-1]);
            }

        }
    }

}
