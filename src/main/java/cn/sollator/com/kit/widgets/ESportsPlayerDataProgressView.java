/*
 * Shows one statistic compared between two sides: a title, each side's value as text, and two
 * progress bars whose fill and drawable reflect the values. setData chooses text size, bar height,
 * text format and bar scale from type. getPerCent reads the stored type and adds a percent sign
 * for types 0 and 2.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.kit.bean.ESportsPlayerProgressData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.SpannableStringUtils;

public class ESportsPlayerDataProgressView extends ViewBase {

    @BindView(R.id.name_TV)
    TextView name_TV;
    @BindView(R.id.data1_TV)
    TextView data1_TV;
    @BindView(R.id.progressBar_1)
    ProgressBar progressBar_1;
    @BindView(R.id.progressBar_2)
    ProgressBar progressBar_2;
    @BindView(R.id.data2_TV)
    TextView data2_TV;
    ESportsPlayerProgressData data;
    int type = 0;

    public ESportsPlayerDataProgressView(Context context) {
        super(context);
    }

    public ESportsPlayerDataProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ESportsPlayerDataProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_esports_player_data_grogress;
    }

    @Override
    public void afterViews(View rootView) {

    }

    /**
     * Null data returns before anything changes, so the earlier content stays. Types 0 and 2 treat
     * the values as percentages out of 100, while type 1 and any other type show them as shares of
     * their sum. Type 0 uses a 12dp name and 5dp bars; every other type uses a 10dp name and 4dp
     * bars.
     */
    public void setData(ESportsPlayerProgressData data, int type) {
        if (data == null) {
            return;
        }
        this.data = data;
        // Stored before the text is built, because getPerCent reads this field.
        this.type = type;
        if (type == 0) {
            name_TV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            name_TV.setTextColor(UIUtils.getColor(R.color.grey_666));
            progressBar_1.getLayoutParams().height = UIUtils.dip2px(5);
            progressBar_2.getLayoutParams().height = UIUtils.dip2px(5);
        } else {
            name_TV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            name_TV.setTextColor(UIUtils.getColor(R.color.gray_999));
            progressBar_1.getLayoutParams().height = UIUtils.dip2px(4);
            progressBar_2.getLayoutParams().height = UIUtils.dip2px(4);
        }
        name_TV.setText(data.title);
        if (type == 0) {
            SpannableStringUtils spannableStringUtils1 = new SpannableStringUtils();
            spannableStringUtils1.addText(14, UIUtils.getColor(R.color.black_333), data.data1 + getPerCent());
            data1_TV.setText(spannableStringUtils1.toSpannableString());

            SpannableStringUtils spannableStringUtils2 = new SpannableStringUtils();
            spannableStringUtils2.addText(14, UIUtils.getColor(R.color.black_333), data.data2 + getPerCent());
            data2_TV.setText(spannableStringUtils2.toSpannableString());
        } else if (type == 1) {
            SpannableStringUtils spannableStringUtils1 = new SpannableStringUtils();
            spannableStringUtils1.addText(12, UIUtils.getColor(R.color.grey_666), data.data1 + "    ");
            spannableStringUtils1.addText(10, UIUtils.getColor(R.color.gray_999), data.subData1);
            data1_TV.setText(spannableStringUtils1.toSpannableString());

            SpannableStringUtils spannableStringUtils2 = new SpannableStringUtils();
            spannableStringUtils2.addText(10, UIUtils.getColor(R.color.gray_999), data.subData2 + "    ");
            spannableStringUtils2.addText(12, UIUtils.getColor(R.color.grey_666), data.data2 + "");
            data2_TV.setText(spannableStringUtils2.toSpannableString());
        } else {
            data1_TV.setText(data.data1 + getPerCent());
            data2_TV.setText(data.data2 + getPerCent());
        }
        float value1 = data.data1;
        float value2 = data.data2;
        // Percent values are truncated to int, so 45.7 fills 45 of 100.
        if (type == 0 || type == 2) {
            progressBar_1.setMax(100);
            progressBar_2.setMax(100);
            progressBar_1.setProgress((int) value1);
            progressBar_2.setProgress((int) value2);
        } else {
            // Both bars share a max equal to the scaled sum, so each shows its share: 0.6 and 0.4
            // give max 100 with progress 60 and 40, and 3 and 1 give max 400 with 300 and 100. Two
            // zero values give max 0.
            progressBar_1.setMax((int) (value1 * 100f + value2 * 100f));
            progressBar_2.setMax((int) (value1 * 100f + value2 * 100f));
            progressBar_1.setProgress((int) (value1 * 100f));
            progressBar_2.setProgress((int) (value2 * 100f));
        }

        // Equal values put drawable 0 on both bars. Otherwise the larger side gets its own
        // drawable (1 on bar 1, 2 on bar 2) and the smaller side gets drawable 0.
        if (value1 == value2) {
            progressBar_1.setProgressDrawable(UIUtils.getDrawable(R.drawable.progress_bar_player_0));
            progressBar_2.setProgressDrawable(UIUtils.getDrawable(R.drawable.progress_bar_player_0));
        } else if (value1 > value2) {
            progressBar_1.setProgressDrawable(UIUtils.getDrawable(R.drawable.progress_bar_player_1));
            progressBar_2.setProgressDrawable(UIUtils.getDrawable(R.drawable.progress_bar_player_0));
        } else if (value1 < value2) {
            progressBar_1.setProgressDrawable(UIUtils.getDrawable(R.drawable.progress_bar_player_0));
            progressBar_2.setProgressDrawable(UIUtils.getDrawable(R.drawable.progress_bar_player_2));
        }
    }

    /**
     * Returns "%" only for types 0 and 2, the types whose bars are scaled to 100.
     */
    String getPerCent() {
        if (type == 0 || type == 2) {
            return "%";
        }
        return "";
    }
}
