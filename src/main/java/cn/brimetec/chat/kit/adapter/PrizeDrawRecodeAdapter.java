/*
 * Lists past prize-draw records showing the room, time, prize and number of copies, with the prize
 * label chosen by type. Tapping the win-list view fetches that draw's winners through AppService
 * GET_PRIZE_WINNERS_LIST and shows the host RRActivity's progress dialog until the reply arrives.
 * On success the winners are parsed into a PrizeDrawResultData and queued as the prize result
 * dialog at level THREE through MyDialogManager. On failure the error is shown as a toast.
 */
package cn.brimetec.chat.kit.adapter;

import android.content.Context;

import cn.babalive.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.PrizeDrawRecordData;
import cn.sollator.com.kit.bean.PrizeDrawResultData;
import cn.sollator.com.kit.bean.PrizeDrawWinnerData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.MoneyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrizeDrawRecodeAdapter extends SimpleAdapter3<PrizeDrawRecordData> {
    public PrizeDrawRecodeAdapter(Context context, List<PrizeDrawRecordData> planList) {
        super(context, planList, R.layout.item_prize_draw_record);
    }

    @Override
    public void convert(ViewHolder holder, PrizeDrawRecordData item, int position) {
        holder.setText(R.id.anchorName_TV, item.getUser_nickname() + UIUtils.getString(R.string.live_room));
        holder.setText(R.id.time_TV, item.getCreate_time());

        // Type 1 draw names are coin amounts, passed through MoneyUtils.addComma and shown with
        // the gold-coin marker. Type 2 names are shown as they are, with the securities marker.
        if (item.getType() == 1) {
            holder.setText(R.id.prizeName_TV, MoneyUtils.addComma(item.getDraw_name()));
            holder.setVisible(R.id.goldCoin_TV, true);
            holder.setVisible(R.id.securities_TV, false);
        } else if (item.getType() == 2) {
            holder.setText(R.id.prizeName_TV, item.getDraw_name());
            holder.setVisible(R.id.goldCoin_TV, false);
            holder.setVisible(R.id.securities_TV, true);
        }
        // Asks for a new layout pass after the prize text and the visibility of the views next to
        // it change.
        holder.getView(R.id.prizeName_TV).requestLayout();

        holder.setText(R.id.prizeNum_TV, UIUtils.getString(R.string.prize_num) + item.getCopies());
        holder.setOnClickListener(R.id.winList_TV, v -> {
            // The context has to be an RRActivity, which supplies showDialog, closeDialog and
            // toast.
            RRActivity activity = (RRActivity) mContext;
            if (activity != null) {
                activity.showDialog();
                Map<String, String> params = new HashMap<>();
                // draw_id selects which draw's winners the server returns.
                params.put("draw_id", item.getDraw_id());
                AppService.Instance().commonGetRequest(AppService.GET_PRIZE_WINNERS_LIST, params, new AppService.CommonCallback() {
                    @Override
                    public void onUiSuccess(Object object) {
                        if (activity != null) {
                            activity.closeDialog();
                            // The reply's string form is parsed as a list of PrizeDrawWinnerData.
                            List<PrizeDrawWinnerData> plist = (List<PrizeDrawWinnerData>) HandlerJsonUtils.
                                    handlerJson(object.toString(), PrizeDrawWinnerData.class);
                            PrizeDrawResultData data = new PrizeDrawResultData();
                            data.showType = 0;
                            // The coin amount or the shop title follows the record type, so the
                            // dialog gets the same prize value the row shows.
                            if (item.getType() == 1) {
                                data.setCoin_num(item.getDraw_name());
                            } else if (item.getType() == 2) {
                                data.setShop_title(item.getDraw_name());
                            }
                            data.setType(item.getType());
                            data.setPrizeWinnerlist(plist);
                            // Queued through MyDialogManager at level THREE, not shown directly.
                            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.prizeDrawResultDialog, data);
                        }
                    }

                    @Override
                    public void onUiFailure(int code, String error) {
                        if (activity != null) {
                            // The progress dialog is closed before the toast so that it does not
                            // stay up after a failure.
                            activity.closeDialog();
                            activity.toast(error);
                        }
                    }
                });
            }
        });
    }


}
