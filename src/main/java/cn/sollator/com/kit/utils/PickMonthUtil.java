/*
 * Holds the year and month lists shown on a two-wheel dialog picker and keeps the wheel positions
 * in fields. Each call to showPickTime works out the starting positions from its argument and
 * builds a new picker with a custom layout, whose buttons setViewEvent wires up. The confirm
 * lambda turns the chosen indices back into list entries for the listener. close dismisses the
 * last picker built.
 */
package cn.sollator.com.kit.utils;

import android.view.View;

import cn.sollator.com.R;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.widgets.pickerview.pickerview.builder.OptionsPickerBuilder;
import cn.sollator.com.kit.widgets.pickerview.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A dialog picker of a month (year and month wheels) for the records pages; the choice comes back
 * as year "2024" and month "03".
 */
public class PickMonthUtil {
    /** How many years back (this one included) can be picked. */
    private static final int YEARS = 3;

    private final ActivityIntentInterface anInterface;
    private final List<String> years = new ArrayList<>();
    private final List<String> months = new ArrayList<>();
    private OptionsPickerView<String> pickerView;
    private int yearIndex;
    private int monthIndex;

    public PickMonthUtil(ActivityIntentInterface anInterface) {
        this.anInterface = anInterface;
        int year = DateUtils.getCalendar().get(Calendar.YEAR);
        // In 2024 with YEARS at 3 the list is 2022, 2023, 2024, oldest first, so the last index is
        // the current year.
        for (int i = year - YEARS + 1; i <= year; i++) {
            years.add(String.valueOf(i));
        }
        for (int i = 1; i <= 12; i++) {
            // Index 2 holds i = 3, padded to "03".
            months.add(i < 10 ? "0" + i : String.valueOf(i));
        }
    }

    /** Shows the picker on selectMonth ("yyyy-MM", else this month); confirming calls the listener. */
    public void showPickTime(String selectMonth, OnSelectMonthListener listener) {
        if (CommonUtils.isFastClick()) return;
        Calendar now = DateUtils.getCalendar();
        // By default the picker opens on the newest year and this month; Calendar.MONTH is
        // zero-based, which matches the index into months.
        yearIndex = years.size() - 1;
        monthIndex = now.get(Calendar.MONTH);
        if (selectMonth != null && selectMonth.contains("-")) {
            String[] parts = selectMonth.split("-");
            int y = years.indexOf(parts[0]);
            int m = NumberUtils.stringToInt(parts[1]) - 1;
            // Each wheel falls back to its default on its own, so "2019-05" opened in 2024 starts
            // on 2024 and May.
            if (y >= 0) yearIndex = y;
            if (m >= 0 && m < 12) monthIndex = m;
        }
        pickerView = new OptionsPickerBuilder(anInterface.getContext(), (options1, options2, options3, v) -> {
            if (listener != null && options1 >= 0 && options2 >= 0) {
                listener.selectMonth(years.get(options1), months.get(options2));
            }
        }).setLayoutRes(R.layout.select_string_list_pickerview, this::setViewEvent)
                .setOptionsSelectChangeListener((options1, options2, options3) -> {
                    // These fields follow the wheels while the dialog is open; the confirm lambda
                    // uses the options it is given, not these fields.
                    yearIndex = options1;
                    monthIndex = options2;
                })
                .setOutSideCancelable(true).isDialog(true)
                .build();
        pickerView.setNPicker(years, months, null);
        pickerView.setSelectOptions(yearIndex, monthIndex, 0);
        pickerView.show();
    }

    private void setViewEvent(View view) {
        // Taps on the content stay there instead of closing the dialog.
        view.findViewById(R.id.ll_pick_content).setOnClickListener(v -> {
        });
        // Cancel only dismisses, while finish confirms through returnData, which ends in the
        // builder's lambda above.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> pickerView.dismiss());
        view.findViewById(R.id.tv_finish).setOnClickListener(v -> pickerView.returnData());
    }

    public void close() {
        if (pickerView != null) pickerView.dismiss();
    }

    public interface OnSelectMonthListener {
        void selectMonth(String year, String month);
    }
}
