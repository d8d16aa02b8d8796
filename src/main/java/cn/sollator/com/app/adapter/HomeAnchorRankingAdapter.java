/*
 * Grid adapter for the home anchor-ranking entries. The constructor works out one fixed cell size
 * from the screen width. Each bind sizes the cell, shows the portrait and a live marker, and picks
 * a background and title by position. A tap starts the ranking activity through the inherited
 * anInterface and passes the position as the string extra "index".
 */
package cn.sollator.com.app.adapter;

import android.content.Context;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.SearchUserData;
import cn.sollator.com.kit.third.utils.UIUtils;

import java.util.List;

public class HomeAnchorRankingAdapter extends SimpleAdapter3<SearchUserData> {

    private int itemW;
    private int itemH;

    public HomeAnchorRankingAdapter(Context context, List<SearchUserData> mData) {
        super(context,mData, R.layout.item_anchor_ranking);
        int w = UIUtils.getScreenWidth(context);
        int ls = (int) MyApp.getMyDimension(R.dimen.anchor_ranking_left);
        // Four cells and five gaps of anchor_ranking_left share the screen width. For example,
        // width 1080 and gap 12 give (1080 - 60) / 4 = 255, and dividing by 0.8947368 makes the
        // height 285, so each cell is taller than it is wide.
        itemW = (w - (ls * 5)) / 4;
        float h= 0.8947368f;
        itemH = (int) ((float)itemW / h);
    }

    @Override
    public void convert(ViewHolder holder, SearchUserData s, int position) {
        holder.setViewSize(R.id.rl_anchor_ranking_root,itemW,itemH);
        holder.setCircleImageView(R.id.portraitImageView,s.getPortrait());
        // The live marker shows only when room_status is exactly 2.
        holder.setVisible(R.id.isInLive,s.getRoom_status()==2);
        holder.setImageResource(R.id.iv_anchor_bg,getViewBG(position));
        holder.setText(R.id.tv_ranking_name,getViewName(position));
        holder.setRootOnClickListener(v -> {
            setOnClick(position);
        });
    }

    private void setOnClick(int index) {
        // With no anInterface set, the tap does nothing.
        if(anInterface!=null){
            anInterface.startClass(R.string.RankingAllActivity, IntentUtils.getHashObj(new String[]{"index",index+""}));
        }
    }

    /**
     * Positions 1 to 3 get the heat, gold and fans-group titles. Position 0 and any position above
     * 3 fall back to the follow title, and getViewBG maps backgrounds the same way.
     */
    private String getViewName(int positon){
        String str = MyApp.getMyString(R.string.anchor_ranking_follow);
        switch (positon){
            case 1:
                str = MyApp.getMyString(R.string.anchor_ranking_heat);
                break;
            case 2:
                str = MyApp.getMyString(R.string.anchor_ranking_gold);
                break;
            case 3:
                str = MyApp.getMyString(R.string.anchor_ranking_fans_group);
                break;
        }
        return str;
    }

    private int getViewBG(int positon){
        int raw = R.drawable.bg_anchor_ranking_follow;
        switch (positon){
            case 1:
                raw = R.drawable.bg_anchor_ranking_heat;
                break;
            case 2:
                raw = R.drawable.bg_anchor_ranking_gold;
                break;
            case 3:
                raw = R.drawable.bg_anchor_ranking_fans_group;
                break;
        }
        return raw;
    }
}
