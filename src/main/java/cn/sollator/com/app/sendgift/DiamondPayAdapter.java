/*
 * Binds diamond top-up packages into cells of a three-column grid. Each cell marks whether its
 * package is selected and shows a bonus multiplier badge and a first-payment bonus tag when they
 * apply. The final cell becomes a custom-amount entry when its price is not positive. Taps on the
 * cell root or on the first-pay tag go to the OnItemClickListener passed to the base adapter.
 */
package cn.sollator.com.app.sendgift;

import android.content.Context;

import cn.brimetec.chat.kit.bean.DiamondPayData;
import cn.sollator.com.R;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.interfaces.OnItemClickListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.MoneyUtils;
import cn.sollator.com.kit.utils.TypefaceUtils;
import cn.sollator.com.kit.widgets.SlantedTextView;

import java.util.List;

public class DiamondPayAdapter extends SimpleAdapter3<DiamondPayData.PayListBean> {

    public DiamondPayAdapter(Context context, List<DiamondPayData.PayListBean> list, OnItemClickListener listener) {
        super(context, list, R.layout.item_diamond_pay, listener);
    }

    @Override
    public void convert(ViewHolder holder, DiamondPayData.PayListBean data, int position) {
        // The gaps assume three columns: every cell after the first row gets a top gap, and every
        // cell except the first in its row gets a left gap, so position 4 shows both.
        holder.setVisible(R.id.view_gap_top, position >= 3);
        holder.setVisible(R.id.view_gap, position % 3 != 0);

        holder.setSelected(R.id.sl_item_root, data.isSelect());
        holder.setVisible(R.id.iv_select_pay, data.isSelect());
        // donate_mul is read as hundredths added to 1: 50 gives 0.5 + 1 = 1.5, while 0 gives 1.0,
        // which hides the badge.
        float payMul = data.getDonate_mul() * 1.0f / 100f + 1f;
        SlantedTextView stvPayMul = holder.getView(R.id.stv_pay_mul);
        holder.setVisible(R.id.stv_pay_mul, payMul > 1f);
        String mulStr = MoneyUtils.getIntMoneyText(payMul);
        stvPayMul.setTypeface(TypefaceUtils.getDINProMediumTypeface());
        stvPayMul.setText(mulStr + UIUtils.getString(R.string.again_time));
        // Text of four or more characters gets negative letter spacing so it fits the slanted
        // badge.
        if (mulStr.length() >= 4) {
            stvPayMul.setLetterSpacing(-0.075f);
        } else {
            stvPayMul.setLetterSpacing(0f);
        }

        int firstPayDonate = data.getFirst_pay_donate();
        // The first-pay tag shows only when the bonus is positive, but its text is set in every
        // case.
        holder.setVisible(R.id.sl_first_time_pay, firstPayDonate > 0);
        holder.setText(R.id.tv_first_time_pay, UIUtils.getString(R.string.first_time_pay) + MoneyUtils.rahToStrNum(firstPayDonate));

        int money = data.getPrice();
        int diamonds = data.getDiamond_num();
        // Only the last cell can turn into the custom-amount prompt, and only while its price is 0
        // or less; once a price is set it shows diamonds and price like the other cells.
        if (position == mData.size() - 1) {
            if (money <= 0) {
                holder.setText(R.id.tv_money_num, UIUtils.getString(R.string.any_number));
                holder.setText(R.id.tv_cny, UIUtils.getString(R.string.diy_money));
                holder.setVisible(R.id.tv_rmb, false);
            } else {
                holder.setText(R.id.tv_money_num, MoneyUtils.rahToStrNum(diamonds));
                holder.setText(R.id.tv_cny, String.valueOf(money));
                holder.setVisible(R.id.tv_rmb, true);
            }
        } else {
            holder.setText(R.id.tv_money_num, MoneyUtils.rahToStrNum(diamonds));
            holder.setText(R.id.tv_cny, String.valueOf(money));
            holder.setVisible(R.id.tv_rmb, true);
        }
        holder.setOnClickListeners(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        }, R.id.sl_item_root, R.id.sl_first_time_pay);
    }
}
