/*
 * Binds rows of game bet history: the title, chosen option, odds, stake, a result line chosen by
 * bet status, the anchor name and the time. Each bind whose status is not 3 records the row in
 * timeData under the key "quchai_id_createTime". notifyData later copies fresh list data into
 * those recorded rows by matching the id before the underscore, then rebinds everything.
 * clearNotify empties the record so a new page or session starts fresh. Tapping the appeal icon
 * asks the hosting live play activity's window to show an appeal for that row.
 */
package cn.brimetec.chat.kit.adapter;

import android.content.Context;
import android.view.View;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.bean.FunGameListData;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.FunGameHistoryData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.FunGameOddsManager;
import cn.sollator.com.kit.utils.MoneyUtils;
import cn.sollator.com.kit.widgets.LivePlayWindowView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FunGameHistoryAdapter extends SimpleAdapter3<FunGameHistoryData> {

    /**
     * Holds the row objects handed to convert, in bind order; binding the same row again
     * overwrites its entry rather than adding a new one.
     */
    private LinkedHashMap<String, FunGameHistoryData> timeData = new LinkedHashMap<>();

    public FunGameHistoryAdapter(Context context, List<FunGameHistoryData> datas) {
        super(context, datas, R.layout.item_fun_game_history);
    }

    @Override
    public void convert(ViewHolder holder, FunGameHistoryData data, int position) {
        holder.setPadding(R.id.ll_fun_game_history_content, 20, 0, 20, 0);

        holder.setText(R.id.tv_fun_game_title, data.getTheme());

        int is_appeal = data.getIs_appeal();
        holder.setVisible(R.id.tv_has_appeal, is_appeal == 1);

        holder.setText(R.id.tv_home_name, data.getOption_name());

        // A "-" from the odds manager is shown as it is; any other value gets an "@" prefix, so
        // "1.95" becomes "@1.95".
        String odds = FunGameOddsManager.getManager().getOdds(data.getOdds());
        holder.setText(R.id.tv_odds, "-".equals(odds) ? "-" : ("@" + odds));

        holder.setText(R.id.tv_bet_gold_coin, MoneyUtils.rahToStrNum(data.getAmount()));

        // Statuses 1 and 3 show "+" with the primary colour, 2 shows "-" with green2, and all
        // three show the appeal icon only while is_appeal is 0; any other status shows a grey dash
        // and no icon.
        switch (data.getBet_status()) {
            case 1:
                holder.setText(R.id.tv_profit_and_loss_status, UIUtils.getString(R.string.profit_and_loss));
                holder.setText(R.id.tv_profit_and_loss_num, "+" + MoneyUtils.rahToStrNum(data.getLoss_amount()));
                holder.setTextColor(R.id.tv_profit_and_loss_num, UIUtils.getColor(R.color.colorPrimary));

                holder.setVisible(R.id.iv_appeal, data.getIs_appeal() == 0);
                break;
            case 2:
                holder.setText(R.id.tv_profit_and_loss_status, UIUtils.getString(R.string.profit_and_loss));
                holder.setText(R.id.tv_profit_and_loss_num, "-" + MoneyUtils.rahToStrNum(data.getLoss_amount()));
                holder.setTextColor(R.id.tv_profit_and_loss_num, UIUtils.getColor(R.color.green2));

                holder.setVisible(R.id.iv_appeal, data.getIs_appeal() == 0);
                break;
            case 3:
                holder.setText(R.id.tv_profit_and_loss_status, UIUtils.getString(R.string.fun_game_flat_back));
                holder.setText(R.id.tv_profit_and_loss_num, "+" + MoneyUtils.rahToStrNum(data.getLoss_amount()));
                holder.setTextColor(R.id.tv_profit_and_loss_num, UIUtils.getColor(R.color.colorPrimary));

                holder.setVisible(R.id.iv_appeal, data.getIs_appeal() == 0);
                break;
            default:
                holder.setText(R.id.tv_profit_and_loss_status, UIUtils.getString(R.string.profit_and_loss));
                holder.setText(R.id.tv_profit_and_loss_num, "-");
                holder.setTextColor(R.id.tv_profit_and_loss_num, UIUtils.getColor(R.color.grey_666));
                holder.setVisible(R.id.iv_appeal, false);
                break;
        }

        // quchai_id "88" with create_time 1234 gives the key "88_1234"; rows already at status 3
        // are not tracked.
        if (data.getStatus() != 3) {
            timeData.put(data.getQuchai_id() + "_" + data.getCreate_time(), data);
        }

        holder.setText(R.id.tv_anchor_name, UIUtils.getString(R.string.anchor_colon) + data.getRoom_nickname());

        // create_time is in seconds, and multiplying by 1000L both converts it to milliseconds and
        // keeps the product in long arithmetic.
        holder.setText(R.id.tv_time, DateUtils.covertDateToString(data.getCreate_time() * 1000L, DateUtils.TIME_FORMAT_NORMAL_NOSS));

        holder.setOnClickListener(R.id.iv_appeal, v -> {
            goAppeal(data);
        });

    }

    /**
     * Empties the tracked rows only, without rebinding the list.
     */
    public void clearNotify() {
        if (timeData != null) {
            timeData.clear();
        }
    }

    /**
     * Does nothing unless both maps hold entries. Entries are never removed here, so a row keeps
     * getting updates until clearNotify runs.
     */
    public void notifyData(LinkedHashMap<String, FunGameListData.QuchaiListBean> newDataMap) {
        if (CommonUtils.MapNotNull(newDataMap) && CommonUtils.MapNotNull(timeData)) {
            Iterator<Map.Entry<String, FunGameHistoryData>> iterator = timeData.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, FunGameHistoryData> node = iterator.next();
                if (node != null) {
                    String dataKey = node.getKey();
                    if (CommonUtils.StringNotNull(dataKey) && dataKey.contains("_")) {
                        // Only the first segment is used as the lookup key: "88_1234" looks up
                        // "88" in newDataMap.
                        String quchai_id = dataKey.split("_")[0];
                        FunGameListData.QuchaiListBean quchaiListBean = newDataMap.get(quchai_id);
                        FunGameHistoryData funGameHistoryData = node.getValue();
                        if (quchaiListBean != null && funGameHistoryData != null) {
                            funGameHistoryData.setNewData(quchaiListBean);
                        }
                    }
                }
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Works only when the context is a LivePlayActivity with a window present; otherwise the tap
     * does nothing.
     */
    private void goAppeal(FunGameHistoryData funGameHistoryData) {
        if (mContext instanceof LivePlayActivity) {
            LivePlayWindowView livePlayWindowView = ((LivePlayActivity) mContext).livePlayWindow;
            if (livePlayWindowView != null) {
                livePlayWindowView.showFunGameAppeal(funGameHistoryData, true);
            }
        }
    }
}
