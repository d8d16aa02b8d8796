/*
 * Lists active prize draws with the anchor, the prize, the number of copies and a live countdown,
 * and opens the draw's live room on tap when the context is a LivePlayActivity. One
 * CountDownHelper drives every row. changeDataUi drops all listeners and restarts counting from 0,
 * and each bind registers a listener that subtracts the elapsed count from the draw's
 * countdown_time. A draw that reaches zero is removed from mData, and the fragment's loading
 * layout shows its empty state once no draws remain.
 */
package cn.brimetec.chat.kit.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import cn.babalive.com.R;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.app.live.PrizeDrawTabFragment;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.PrizeDrawInfoData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CountDownHelper;
import cn.sollator.com.kit.utils.DateUtils;

import java.util.List;

public class PrizeDrawInfoAdapter extends SimpleAdapter3<PrizeDrawInfoData> {
    PrizeDrawTabFragment fragment;
    CountDownHelper countDownHelper;

    public PrizeDrawInfoAdapter(Context context, List<PrizeDrawInfoData> planList, PrizeDrawTabFragment fragment) {
        super(context, planList, R.layout.item_prize_draw_info);
        this.fragment = fragment;
        countDownHelper = new CountDownHelper();
    }

    @Override
    public void convert(ViewHolder holder, PrizeDrawInfoData item, int position) {
        holder.loadImHeadImage(R.id.anchorPortrait_IM, item.getPortrait());
        holder.setText(R.id.anchorName_TV, item.getUser_nickname());
        holder.setText(R.id.prizeInfo_TV, item.getDraw_name());
        // Type 1 uses the gold-coin label, type 2 the securities label, and any other type an
        // empty name. For example, type 1 with 3 copies shows the gold-coin label, then "*3", then
        // the pice string.
        String name = item.getType() == 1 ? UIUtils.getString(R.string.gold_coin) : item.getType() == 2 ? UIUtils.getString(R.string.securities_bracket_en) : "";
        holder.setText(R.id.prizeNum_TV, name + "*" + item.getCopies() + UIUtils.getString(R.string.pice));
        holder.setText(R.id.time_TV, "" + DateUtils.converTimeToHour_1(item.getCountdown_time()));

        holder.setOnClickListener(R.id.rootView, v -> {
            if (mContext instanceof LivePlayActivity)
                ((LivePlayActivity) mContext).gotoLiveRoom(item.getRoom_id());
        });

        // Every bind adds a listener to the shared helper, in place of the one the row had for the
        // draw it showed before. num is the count elapsed since startCountUp(0).
        View timeView = holder.getView(R.id.time_TV);
        // The view's tag holds the listener from this view's previous bind. On a first bind the
        // tag is null.
        countDownHelper.removeListener((SucceedCallBackListener) timeView.getTag(R.id.time_TV));
        SucceedCallBackListener<Integer> listener = new SucceedCallBackListener<Integer>() {
            @Override
            public void succeedCallBack(@Nullable Integer num) {
                // Ticks are posted to the UI thread only while anInterface yields an activity.
                // Otherwise the tick is dropped.
                if (anInterface != null && anInterface.getActivity() != null) {
                    anInterface.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: countdown_time 90 and num 30 leave 60 to show.
                            int time = item.getCountdown_time() - num;
                            //没有结束
                            if (time > 0) {
                                holder.setText(R.id.time_TV, DateUtils.converTimeToHour_1(time));
                            } else {
                                // Only remove while this draw is still in the list.
                                int index = mData.indexOf(item);
                                // The listener stays registered after its draw is removed, so
                                // later ticks find index -1 and skip the removal.
                                if (index >= 0) {
                                    mData.remove(index);
                                    notifyItemRemoved(index);
                                }
                                if ((mData == null || mData.size() < 1) && fragment.mLoadingLayout != null) {
                                    fragment.mLoadingLayout.showEmpty();
                                }
                            }
                        }
                    });
                }
            }
        };
        // Stored on the view so the next bind of this recycled view can unregister it.
        timeView.setTag(R.id.time_TV, listener);
        countDownHelper.addListener(listener);

    }

    @Override
    public void changeDataUi(List<PrizeDrawInfoData> data) {
        super.changeDataUi(data);
        // Counting restarts from 0 so that num lines up with the countdown_time values in the new
        // data.
        countDownHelper.removeAllListener();
        countDownHelper.startCountUp(0);
    }
}
