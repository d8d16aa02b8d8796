/*
 * Shows a numeric keypad dialog whose keys build an integer amount, capped at 9999, in a text
 * field. setListener must be called to inflate the layout and show the dialog. Every edit reports
 * the value through that listener with type 0, and confirming or dismissing reports it with type
 * 1. The last parsed value is kept in num for these reports.
 */
package cn.sollator.com.kit.widgets.keyboardnumber;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.interfaces.OnItemClickListener;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.TypefaceUtils;

import java.util.ArrayList;

public class KeyboardNumberDialog extends DialogBase implements OnItemClickListener {
  private TextView tvNumber;
  /**
   * Key labels in grid order: 0 to 8 are digits 1 to 9, 9 is delete, 10 is zero and 11 is confirm.
   * onItemClick relies on these positions and the adapter on the label lengths. The list is
   * static, so every dialog shares it.
   */
  private static ArrayList<String> list = new ArrayList<String>() {
    {
      add("1");
      add("2");
      add("3");
      add("4");
      add("5");
      add("6");
      add("7");
      add("8");
      add("9");
      add("de");
      add("0");
      add("con");
    }
  };
  private SucceedCallBackListener<NumFinishData> listener;
  private int num;
  /**
   * Placeholder shown while no digits are entered; onItemClick treats it as empty input.
   */
  private String def = UIUtils.getString(R.string.please_input_custom_amount);
  private int orientation;

  public KeyboardNumberDialog(int orientation,ActivityIntentInterface mActivity) {
    super(mActivity, R.style.no_DimAmount_Anim);
    this.orientation=orientation;
  }

  /**
   * A non-zero orientation offsets the dialog from the end-bottom corner by 25 dp and 75 dp.
   */
  @Override
  protected int getParamsX() {
    return orientation==0?0:UIUtils.dip2px(25);
  }

  @Override
  protected int getParamsY() {
    return orientation==0?0:UIUtils.dip2px(75);
  }

  @Override
  protected int getWindowManagerHeight() {
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  @Override
  protected int getWindowManagerWidth() {
    return orientation==0?ViewGroup.LayoutParams.MATCH_PARENT:ViewGroup.LayoutParams.WRAP_CONTENT;
  }
  @Override
  protected int getGravity() {
    return orientation==0?Gravity.BOTTOM:Gravity.END|Gravity.BOTTOM;
  }
  @Override
  public void initView() {
    setCancelable(true);
    setCanceledOnTouchOutside(true);
  }

  public KeyboardNumberDialog setListener(SucceedCallBackListener<NumFinishData> listener) {
    this.listener = listener;
    // The layout is inflated only on the first call; later calls just replace the listener and
    // show the same views again.
    if (tvNumber == null) {

      setView(orientation==0?R.layout.dialog_keyboard_number:R.layout.dialog_keyboard_number_landscape);
      tvNumber = (TextView) findViewById(R.id.tv_number);

      RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
      recyclerView.setLayoutManager(new GridLayoutManager(getMyContext(), 3));
      recyclerView.setAdapter(new KeyboardNumberAdapter(getMyContext(), list, orientation,this));
      init();
    }
    show();
    return this;
  }

  @Override
  public void onItemClick(View view, int position) {
    String tv = tvNumber.getText().toString();
    if (def.equals(tv)) tv = "";
    String text = list.get(position);
    if (position <= 8) {
      setTvNumber(tv + text);
    } else if (position == 9) {//删除
      setTvNumber(CommonUtils.StringNotNull(tv) ? tv.substring(0, tv.length() - 1) : tv);
    } else if (position == 10) {//0
      // Zero is appended only after another digit, so the amount never starts with 0.
      setTvNumber(CommonUtils.StringNotNull(tv) ? tv + text : "");
    } else {//确认
      num = NumberUtils.stringToInt(tv);
      if (listener != null)
        listener.succeedCallBack(new NumFinishData(num, 1));
      // super.dismiss skips the override below, so confirming sends a single type 1 callback.
      super.dismiss();
    }
  }

  @Override
  public void dismiss() {
    // Other closes, such as touching outside, also report the last value with type 1.
    super.dismiss();
    if (listener != null)
      listener.succeedCallBack(new NumFinishData(num, 1));
  }

  private void setTvNumber(String tv) {
    // Example: 9999 followed by key 5 gives 99995, which is replaced by 9999 after the toast.
    if (NumberUtils.stringToInt(tv) > 9999) {
      toast(String.format(UIUtils.getString(R.string.rich_most_only_input), "9999"));
      tv = String.valueOf(9999);
    }
    // Entered text and the placeholder get a different size, margin, colour and typeface.
    tvNumber.setTextSize(CommonUtils.StringNotNull(tv) ? 24 : 15);
    UIUtils.setMargins(MyApp.getContext(), tvNumber, CommonUtils.StringNotNull(tv) ? 15 : 12, 0, 0, 0);
    tvNumber.setTextColor(UIUtils.getColor(CommonUtils.StringNotNull(tv) ? R.color.black_333 : R.color.gray33));
    tvNumber.setTypeface(CommonUtils.StringNotNull(tv) ? TypefaceUtils.getDINProMediumTypeface() : null);
    tvNumber.setText(CommonUtils.StringNotNull(tv) ? tv : def);
    if (listener != null) {
      num = NumberUtils.stringToInt(tv);
      listener.succeedCallBack(new NumFinishData(num, 0));
    }
  }

  /**
   * Type 0 marks a value still being edited, type 1 a finished one.
   */
  public class NumFinishData {
    public int num = 0;
    public int type = 0;

    public NumFinishData(int num, int type) {
      this.num = num;
      this.type = type;
    }
  }


}
