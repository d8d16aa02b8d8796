/*
 * Shows a dialog with three wheel columns, each filled from its own string list, and reports the
 * chosen row indexes through OnSelectListener. setData supplies the lists, and showPickTime then
 * builds a fresh picker around them with a custom layout whose cancel and finish buttons are wired
 * in setViewEvent. The current choice is kept in selectedIndex. Both the builder's change listener
 * (through setRealData) and the per-wheel item listeners write to it, and selectData reads it when
 * the picker submits.
 */
package cn.sollator.com.kit.utils;

import android.text.TextUtils;
import android.view.View;

import cn.sollator.com.R;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.widgets.pickerview.contrarywind.listener.OnItemSelectedListener;
import cn.sollator.com.kit.widgets.pickerview.pickerview.builder.OptionsPickerBuilder;
import cn.sollator.com.kit.widgets.pickerview.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class PickStringListUtil {

    /**
     * Column data, empty until setData swaps in the caller's lists by reference; the wheel
     * listeners index straight into these same lists.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<String> options2Items = new ArrayList<>();
    private List<String> options3Items = new ArrayList<>();
    private OptionsPickerView<String> pvCustomOptions;
    private boolean isStart = true;
    String[] selectedString = new String[3];
    /**
     * -1 marks a column with no row chosen yet; selectData reports nothing while the first entry
     * is still negative.
     */
    int[] selectedIndex = new int[]{-1, -1, -1};
    String curentData;
    private OnSelectListener selectListener;

    private ActivityIntentInterface anInterface;

    public PickStringListUtil(ActivityIntentInterface anInterface) {
        this.anInterface = anInterface;
    }

    /**
     * Must run before showPickTime, because the picker is given these lists when it is built and
     * later changes to the fields do not reach an existing picker.
     */
    public void setData(List<String> options1Items, List<String> options2Items, List<String> options3Items){
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    /**
     * selects, when non-null, must hold at least three row indexes, which become the starting
     * rows. A call that CommonUtils treats as a fast repeat does nothing. Each accepted call
     * builds and shows a new picker, replacing the previous one.
     */
    public void showPickTime(int[] selects, OnSelectListener listener) {
        if (CommonUtils.isFastClick())
            return;

        this.selectListener = listener;
        PickStringListUtil util = this;
        // The submit callback ignores the positions it receives and reports from selectedIndex
        // through selectData.
        pvCustomOptions = new OptionsPickerBuilder(anInterface.getContext(), (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            selectData();
        }).setLayoutRes(R.layout.select_string_list_pickerview, v -> util.setViewEvent(v))
                .setOptionsSelectChangeListener((options1, options2, options3) ->
                        setRealData(options1, options2, options3))
                .setOutSideCancelable(true).isDialog(true)
                .build();

        // All three lists go to the picker, one per column.
        pvCustomOptions.setNPicker(options1Items, options2Items, options3Items);

        // The initial rows are also copied into selectedIndex, so submitting without touching a
        // wheel still reports them.
        if (selects!=null)
            setSelectOptions_index(selects);

        // Each wheel listener records the row's text and index for its own column; the index is
        // used unchecked against the matching list.
        pvCustomOptions.wheelOptions.wv_option1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedString[0] = options1Items.get(index);
                selectedIndex[0] = index;
                resetDate();
            }
        });
        pvCustomOptions.wheelOptions.wv_option2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedString[1] = options2Items.get(index);
                selectedIndex[1] = index;
                resetDate();
            }
        });

        pvCustomOptions.wheelOptions.wv_option3.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedString[2] = options3Items.get(index);
                selectedIndex[2] = index;
                resetDate();
            }
        });

        pvCustomOptions.show();
    }

    private void resetDate() {
    }

    private void setRealData(int options1, int options2, int options3) {
        selectedIndex[0] = options1;
        selectedIndex[1] = options2;
        selectedIndex[2] = options3;
    }

    /**
     * Reads indexes 0 to 2, so the array needs at least three elements.
     */
    private void setSelectOptions_index(int[] indexs) {
        setRealData(indexs[0], indexs[1], indexs[2]);
        pvCustomOptions.setSelectOptions(indexs[0], indexs[1], indexs[2]);
    }

    /**
     * Maps three display strings to rows; a missing or unmatched string selects row 0. For
     * example, with options1Items [A, B], nums {"B", null, "Z"} gives rows {1, 0, 0}.
     */
    private void setSelectOptions(String[] nums) {
        int[] indexs = new int[]{getIndex(options1Items, nums[0]), getIndex(options2Items, nums[1]),
                getIndex(options3Items, nums[2])};
        setRealData(indexs[0], indexs[1], indexs[2]);
        pvCustomOptions.setSelectOptions(indexs[0], indexs[1], indexs[2]);
    }

    /**
     * Returns the first position whose text equals time. A null or empty time, or no match, also
     * yields 0, so a miss looks the same as a match on the first item.
     */
    public int getIndex(List<String> items, String time) {
        if (TextUtils.isEmpty(time))
            return 0;
        for (int i = 0; i < items.size(); i++) {
            String num = items.get(i);
            if (time.equals(num))
                return i;
        }
        return 0;
    }

    /**
     * The content area gets an empty click handler, so taps on it do nothing. Cancel and finish
     * both reset isStart; only finish asks the picker to return its data.
     */
    private void setViewEvent(View vv) {
        vv.findViewById(R.id.ll_pick_content).setOnClickListener(v -> {
        });

        vv.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            pvCustomOptions.dismiss();
            isStart = true;
        });
        vv.findViewById(R.id.tv_finish).setOnClickListener(v -> {
            pvCustomOptions.returnData();
            isStart = true;
        });
    }

    /**
     * Reports only after a first-column row is known and the second wheel has stopped scrolling;
     * otherwise the submit is dropped without calling the listener. selectListener is set by
     * showPickTime, so this runs only after that call.
     */
    private void selectData() {
        if (selectedIndex == null || selectedIndex[0] < 0)
            return;
        if (pvCustomOptions.wheelOptions.wv_option2.isScrolling())
            return;
        selectListener.selectTime(selectedIndex[0], selectedIndex[1], selectedIndex[2]);
    }

    /**
     * Closes the host dialog and the picker. It can be called before showPickTime, because the
     * null check skips the dismiss.
     */
    public void close() {
        if (anInterface != null)
            anInterface.closeDialog();
        if (pvCustomOptions != null)
            pvCustomOptions.dismiss();
    }

    /**
     * Receives zero-based row indexes for the three columns in order.
     */
    public interface OnSelectListener{
        void selectTime(int selectedIndex1,int selectedIndex2,int selectedIndex3);
    }
}
