/*
 * Builds three equal-width columns in code (home logo and name; score, status and reminder icon;
 * away logo and name) and fills them from a MatchDetailData in setData. A tap on the reminder icon
 * sends a PATCH through AppService that flips the match's reserve status. On success it updates
 * the data object, redraws it if it is still shown, toasts and tells the stored listener. The
 * reminding flag lets only one request run at a time, and a context that does not implement
 * ActivityIntentInterface makes taps do nothing.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.kit.bean.MatchDetailData;
import cn.sollator.com.kit.events.ReserveStatusEvent;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.MSUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The head of a match page: both teams (logo and name) around the score, with the match state
 * (start time, playing stage, or finished) under it, and for a match not yet started its reminder
 * button (booking needs a login; the listener hears each change).
 */
public class MatchDetailView extends LinearLayout {

    private final ImageView ivHome;
    private final TextView tvHome;
    private final ImageView ivAway;
    private final TextView tvAway;
    private final TextView tvScore;
    private final TextView tvStatus;
    private final ImageView ivRemind;
    /**
     * Last object given to setData; remind reads and changes it.
     */
    private MatchDetailData data;
    private SucceedCallBackListener<ReserveStatusEvent> reserveListener;
    /**
     * True while a reminder request is in flight; both callbacks clear it.
     */
    private boolean reminding;

    public MatchDetailView(Context context) {
        this(context, null);
    }

    public MatchDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(15);
        setPadding(padding, padding, padding, padding);
        LinearLayout home = column(context);
        ivHome = logo(context, home);
        tvHome = text(context, home, 14);
        LinearLayout middle = column(context);
        tvScore = text(context, middle, 24);
        tvStatus = text(context, middle, 12);
        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.gray_999));
        // The reminder icon reuses logo, so it is 44 dp square under the status text.
        ivRemind = logo(context, middle);
        ivRemind.setId(R.id.remind_IB);
        ivRemind.setOnClickListener(v -> remind());
        LinearLayout away = column(context);
        ivAway = logo(context, away);
        tvAway = text(context, away, 14);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        // Zero width with weight 1 splits the row's width evenly among the three columns.
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return column;
    }

    private ImageView logo(Context context, LinearLayout column) {
        ImageView logo = new ImageView(context);
        column.addView(logo, new LayoutParams(dp(44), dp(44)));
        return logo;
    }

    private TextView text(Context context, LinearLayout column, int sp) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(ContextCompat.getColor(context, R.color.black_333));
        tv.setGravity(Gravity.CENTER);
        tv.setMaxLines(2);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(4);
        column.addView(tv, params);
        return tv;
    }

    /** Shows data; listener (kept when null) hears the reminder changes made here. */
    public void setData(MatchDetailData data, SucceedCallBackListener<ReserveStatusEvent> listener) {
        this.data = data;
        // A null listener keeps the old one, so the redraw from remind does not drop it.
        if (listener != null) reserveListener = listener;
        GlideUtil.loadImage(getContext(), data.getHome_logo(), ivHome, R.drawable.default_image_bg);
        GlideUtil.loadImage(getContext(), data.getAway_logo(), ivAway, R.drawable.default_image_bg);
        tvHome.setText(data.getHome_name());
        tvAway.setText(data.getAway_name());
        int status = data.getMatch_status();
        // Only a match not yet started shows the icon; reserve_status 1 picks the set icon, any
        // other value the unset one.
        ivRemind.setVisibility(MSUtils.noStart(status) ? VISIBLE : GONE);
        ivRemind.setImageResource(data.getReserve_status() == 1 ? R.drawable.icon_remind_y : R.drawable.icon_remind_n);
        if (MSUtils.noStart(status)) {
            tvScore.setText(R.string.vs);
            // match_time is in seconds; e.g. 90 becomes 90000 ms before formatting.
            tvStatus.setText(DateUtils.covertDateToString(data.getMatch_time() * 1000L, DateUtils.TIME_FORMAT_NORMAL_NOSS2));
        } else {
            // E.g. scores 2 and 1 give "2 - 1".
            tvScore.setText(data.getHome_score() + " - " + data.getAway_score());
            if (MSUtils.isEnd(status)) {
                tvStatus.setText(R.string.match_finish);
            } else {
                tvStatus.setText(data.getStages_name());
            }
        }
    }

    /** Books or cancels the reminder of the shown match (PATCH /v131/matchs/reserve, type 1 / 0). */
    private void remind() {
        ActivityIntentInterface ctrl = getContext() instanceof ActivityIntentInterface ? (ActivityIntentInterface) getContext() : null;
        // Returns without a request when nothing is shown, a request is running, the context
        // cannot check login, or checkLogin returns false.
        if (data == null || reminding || ctrl == null || !ctrl.checkLogin()) return;
        reminding = true;
        // Keeps the data the tap was made on; if setData swaps in another match meanwhile, the
        // reply still updates this object but skips the redraw.
        MatchDetailData shown = data;
        // A set reminder (1) sends type "0" to cancel; any other status sends "1" to book.
        int status = shown.getReserve_status() == 1 ? 0 : 1;
        Map<String, Object> params = new HashMap<>();
        params.put("match_id", shown.getMatch_id());
        params.put("sport_id", shown.getSport_id());
        params.put("type", String.valueOf(status));
        AppService.Instance().commonPatchRequest(AppService.URL_setMatchRemind, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                reminding = false;
                // Only a result whose text parses as true counts; anything else, null included,
                // leaves the status unchanged and shows no toast.
                if (result == null || !Boolean.parseBoolean(result.toString())) return;
                shown.setReserve_status(status);
                // Reference comparison: the redraw happens only if this object is still the shown
                // one.
                if (shown == data) setData(shown, null);
                ctrl.toast(UIUtils.getString(status == 1 ? R.string.order_sucess : R.string.order_cancel), -1);
                if (reserveListener != null) reserveListener.succeedCallBack(new ReserveStatusEvent(status, shown.getMatch_id(), shown.getSport_id()));
            }

            @Override
            public void onUiFailure(int code, String msg) {
                reminding = false;
                // Shows the server's message and leaves the status as it was.
                ctrl.toast(msg, -1);
            }
        });
    }
}
