/*
 * Logs in a seeded user, signs in once at the task centre, then opens the amount records from the
 * coin detail link. It checks this month's coin entries, expects the diamond tab to load nothing,
 * and then uses the month picker dialog to step back one month, where the coin tab must also come
 * up empty.
 */
package cn.sollator.com.app.me;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.sollator.com.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The amount records: by kind (coins, diamonds) and by month, from the task centre's coin detail. */
public class AmountRecordsTest extends WalletTestBase {

    @Test
    public void recordsByMonthAndKind() {
        TaskCenterActivity task = taskCenter(loginHome("13817000004"));
        waitShown(task, "签到");
        tap(task.findViewById(R.id.sign_Button));
        waitShown(task, "已连续签到1天");
        AmountRecordsActivity records = (AmountRecordsActivity) open(task, task.findViewById(R.id.gotoDetail_TV));

        // This month's coins: the sign-in and the first-login reward; no diamonds moved.
        waitShown(records, "金币记录", "每日签到", "（连续签到第1天）", "+5", "任务奖励", "+20");
        tap(target(records.getWindow().getDecorView(), "钻石记录"));
        // The diamond records are the second page of fragmentList, so index 1 is used here; it
        // passes once that page's loading layout settles on its empty state.
        waitUntil(() -> page(records, 1).loadingLayout.isEmpty(), 10000);

        // Last month: no coin records either.
        tap(target(records.getWindow().getDecorView(), "金币记录"));
        // The month label reads as year/month, and the previous month is worked out from it.
        String[] shown = ((TextView) records.findViewById(R.id.month_TV)).getText().toString().split("/");
        int year = Integer.parseInt(shown[0]), month = Integer.parseInt(shown[1]);
        tap(records.findViewById(R.id.monthSelect_RL));
        waitUntil(() -> dialog() != null, 5000);
        Dialog picker = dialog();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        // The years end with this one; the months run 01-12.
        if (month == 1) wheels.get(0).setValue(wheels.get(0).getMaxValue() - 1);
        // The month wheel is indexed from 0 for 01, so month - 2 picks the previous month: for
        // March that is index 1, shown as 02. For January it is index 11, which is December.
        wheels.get(1).setValue(month == 1 ? 11 : month - 2);
        tap(picker.findViewById(R.id.tv_finish));
        // The expected label pads single-digit months with a zero, so March gives year/02 and
        // January gives the previous year with /12.
        String last = month == 1 ? (year - 1) + "/12" : year + "/" + (month - 1 < 10 ? "0" : "") + (month - 1);
        waitShown(records, last);
        waitUntil(() -> page(records, 0).loadingLayout.isEmpty(), 10000);
    }

    private static AmountRecordsFragment page(AmountRecordsActivity records, int index) {
        return (AmountRecordsFragment) records.fragmentList.get(index);
    }

    /**
     * Collects only the number pickers on screen, depth-first in view-tree order, so index 0 is
     * the year wheel and index 1 the month wheel.
     */
    private static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker && v.isShown()) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        return out;
    }
}
