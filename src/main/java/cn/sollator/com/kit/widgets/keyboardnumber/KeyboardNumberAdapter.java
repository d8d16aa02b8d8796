/*
 * Binds each key label to one grid cell and forwards clicks, with the cell's index, to the
 * listener. A one-character label shows as a digit, a two-character label as the delete icon, and
 * any longer label as the confirm text.
 */
package cn.sollator.com.kit.widgets.keyboardnumber;

import android.content.Context;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.interfaces.OnItemClickListener;

import java.util.List;

public class KeyboardNumberAdapter extends SimpleAdapter3<String> {
  private int orientation;

  public KeyboardNumberAdapter(Context mContext, List<String> datas, int orientation, OnItemClickListener listener) {
    super(mContext, datas, orientation == 0 ? R.layout.item_keyboard_number : R.layout.item_keyboard_number_landscape, listener);
    this.orientation=orientation;
  }

  @Override
  public void convert(ViewHolder holder, String s, int i) {
    // Orientation 0 draws a top line on every cell; otherwise the first row (indices 0 to 2) has
    // none.
    holder.setVisible(R.id.view_line_top,orientation==0||i>=3);

    if (s.length() == 1) {
      holder.setText(R.id.tv_number, s);
      holder.setVisible(R.id.tv_number, true);
      holder.setVisible(R.id.iv_delete, false);
      holder.setVisible(R.id.tv_confirm, false);
    } else {
      holder.setVisible(R.id.tv_number, false);
      if (s.length() == 2) {
        holder.setVisible(R.id.iv_delete, true);
        holder.setVisible(R.id.tv_confirm, false);
      } else {
        holder.setVisible(R.id.iv_delete, false);
        holder.setVisible(R.id.tv_confirm, true);
      }
    }
    // The left divider is hidden in the first column and the right divider in the last. For
    // example, index 5 keeps its left line (5 % 3 = 2) but drops its right one (6 % 3 = 0).
    holder.setVisible(R.id.view_l,i % 3 != 0);
    holder.setVisible(R.id.view_r,(i + 1) % 3 != 0);
    holder.getConvertView().setOnClickListener(v -> {
      if (listener != null) listener.onItemClick(v, i);
    });
  }


}
