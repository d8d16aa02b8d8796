/*
 * Builds a view holder for each row type of the schedule list, chosen by the type code. The base
 * adapter keeps the list. Every holder gets this adapter, so match rows can read the two goal
 * settings stored in its public fields. The settings are loaded once in the constructor and again
 * whenever goalSettingChange is called.
 */
package cn.sollator.com.app.matchs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.bean.GoalSettingData;
import cn.sollator.com.R;
import cn.sollator.com.app.commonData.BlankItemViewHolder;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.app.search.ReserveRecommendHolder;
import cn.sollator.com.kit.bean.DateTitleData;

/**
 * The match list of the schedule: date titles (type 4), matches (type 3), the head of the
 * recommended matches (type 103) and spacers (type 99). Match rows read the goal settings of
 * football and basketball kept here; goalSettingChange reloads them after the user changed them.
 */
public class MatchsListAdapter extends CommRecyclerViewAdapter {
    /**
     * Public so that holders built with this adapter can read them when binding.
     */
    public GoalSettingData footballSetting;
    public GoalSettingData basketballSetting;

    public MatchsListAdapter(Context context) {
        super(context);
        // Loads the settings before any row is bound, so match rows never see null fields on first
        // draw.
        goalSettingChange();
    }

    public void goalSettingChange() {
        // Only replaces the two fields; rows already on screen keep their old look until they are
        // bound again.
        footballSetting = GoalSettingData.getFootballSetting();
        basketballSetting = GoalSettingData.getBasketballSetting();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each case inflates the layout for one row type; the codes must match the type codes of
        // the data items.
        switch (viewType) {
            case 3:
                return new EventMatchViewHolder(context, this, inflater.inflate(R.layout.match_info_item2, parent, false));
            case 4:
                // Its bind casts the data to DateTitleData, so type 4 items must be of that class.
                return new DateTitleViewHolder(context, this, inflater.inflate(R.layout.item_match_date_title, parent, false));
            case 103:
                return new ReserveRecommendHolder(context, this, inflater.inflate(R.layout.item_reserve_recommend, parent, false));
            case 99:
                return new BlankItemViewHolder(context, this, inflater.inflate(R.layout.item_blank, parent, false));
            default:
                return new BlankItemViewHolder(context, this, null);
        }
    }

    /** The date above the matches of that day. */
    static class DateTitleViewHolder extends CommDataViewHolder {
        private final TextView titleText;

        DateTitleViewHolder(Context context, RecyclerView.Adapter adapter, View itemView) {
            super(context, adapter, itemView);
            titleText = itemView.findViewById(R.id.titleText);
        }

        @Override
        protected void onBind(CommData data) {
            // getTitle holds the finished text; no date formatting happens here.
            titleText.setText(((DateTitleData) data).getTitle());
        }
    }
}
