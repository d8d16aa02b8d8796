/*
 * Fills and shows a prize draw result: an optional anchor row, one prize line and the winner list.
 * The views are found once in initView and reused. Because of that, every showDialog call sets
 * each part again, and it hides the anchor row when it is not wanted.
 */
package cn.sollator.com.kit.mydialogkit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.adapter.PrizeWinListAdapter;
import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.bean.PrizeDrawResultData;
import cn.sollator.com.kit.bean.PrizeDrawWinnerData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.MoneyUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The winners of a prize draw: the prize (type 1 coins, type 2 a coupon of the mall) and the
 * winner list. showType 1 (the draw of this room just ended, socket draw.lottery) also shows the
 * anchor who held it; showType 0 (opened from the draw records) does not.
 */
public class PrizeDrawResultDialog extends DialogBase {

    private View llAnchor;
    private ImageView ivAnchor;
    private TextView tvAnchorName, tvPrize;
    private RecyclerView recyclerView;

    public PrizeDrawResultDialog(ActivityIntentInterface intentInterface) {
        super(intentInterface);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_prize_draw_result);
        llAnchor = findViewById(R.id.ll_anchor);
        ivAnchor = findViewById(R.id.iv_anchor);
        tvAnchorName = findViewById(R.id.tv_anchor_name);
        tvPrize = findViewById(R.id.tv_prize);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The close icon dismisses only while the dialog is showing, so a second tap during
        // dismissal does nothing.
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /** Null data shows nothing. */
    public PrizeDrawResultDialog showDialog(PrizeDrawResultData data) {
        if (data == null) {
            return this;
        }
        // Any other showType hides the anchor row explicitly, so a row shown by an earlier call
        // does not carry over.
        if (data.showType == 1) {
            llAnchor.setVisibility(View.VISIBLE);
            GlideUtil.loadCircleImage(data.getAnchor_portrait(), ivAnchor);
            tvAnchorName.setText(data.getAnchor_name());
        } else {
            llAnchor.setVisibility(View.GONE);
        }
        // Every type other than 1 takes the coupon branch, not only type 2.
        if (data.getType() == 1) {
            tvPrize.setText(MoneyUtils.addComma(data.getCoin_num()) + UIUtils.getString(R.string.gold_coin));
        } else {
            // A null shop title becomes an empty string, since Java string concatenation would
            // otherwise print the word null before the coupon word.
            tvPrize.setText((data.getShop_title() == null ? "" : data.getShop_title()) + UIUtils.getString(R.string.securities));
        }
        // A null winner list becomes an empty one, so a new adapter is always set and replaces the
        // rows of an earlier result.
        List<PrizeDrawWinnerData> winners = data.getPrizeWinnerlist() != null ? data.getPrizeWinnerlist() : new ArrayList<>();
        recyclerView.setAdapter(new PrizeWinListAdapter(getContext(), winners));
        show();
        return this;
    }
}
