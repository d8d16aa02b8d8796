/*
 * Presents up to three string wheels inside the builder's layout in a Dialog. The constructor
 * inflates layoutRes, adds three WheelViews to its optionspicker, passes the finished layout to
 * customListener, and then sizes the window. setNPicker fills the wheels, and a wheel without
 * items stays hidden and reports 0. A value change goes to that wheel's OnItemSelectedListener and
 * then to WheelOptions.onChanged, which sends all three positions to the builder's change
 * listener. Nothing in this class calls returnData or dismiss, so confirming and closing are left
 * to the code that holds the picker.
 */
package cn.sollator.com.kit.widgets.pickerview.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.pickerview.contrarywind.listener.OnItemSelectedListener;
import cn.sollator.com.kit.widgets.pickerview.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * A picker of up to three independent string columns (one wheel each) in the builder's layout,
 * shown in a dialog at the bottom of the screen (in the middle with isDialog).
 */
public class OptionsPickerView<T> {

    public final WheelOptions wheelOptions;
    private final OptionsPickerBuilder builder;
    private final Dialog dialog;
    private final View contentView;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        // Inflating with a null root drops the layout's own root layout attributes; the dialog's
        // content sizing applies instead.
        contentView = View.inflate(context, builder.layoutRes, null);
        // The layout must contain a LinearLayout with id optionspicker, because WheelOptions adds
        // its wheels to it.
        LinearLayout optionsPicker = contentView.findViewById(R.id.optionspicker);
        wheelOptions = new WheelOptions(context, optionsPicker);
        // Runs after the wheels are added, so the view passed to customLayout is complete.
        if (builder.customListener != null) {
            builder.customListener.customLayout(contentView);
        }
        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // In dialog mode the width is 80% of the screen, for example 864 px on a 1080 px wide
            // display.
            lp.width = builder.isDialog ? (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f)
                    : WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = builder.isDialog ? Gravity.CENTER : Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    /** The columns' items; a null or empty list hides its wheel. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        // Each call resets a visible wheel to item 0.
        wheelOptions.wv_option1.setItems(options1);
        wheelOptions.wv_option2.setItems(options2);
        wheelOptions.wv_option3.setItems(options3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        // Call this after setNPicker: setItems resets the position, hidden wheels ignore it, and
        // indexes are clamped into range, so 9 on a 5-item wheel selects 4.
        wheelOptions.wv_option1.setCurrentItem(option1);
        wheelOptions.wv_option2.setCurrentItem(option2);
        wheelOptions.wv_option3.setCurrentItem(option3);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Hands the wheels' positions to the builder's select listener. */
    public void returnData() {
        if (builder.optionsSelectListener != null) {
            // The inflated content view is passed as the View argument.
            builder.optionsSelectListener.onOptionsSelect(wheelOptions.wv_option1.getCurrentItem(),
                    wheelOptions.wv_option2.getCurrentItem(), wheelOptions.wv_option3.getCurrentItem(), contentView);
        }
    }

    /** The three wheels, side by side in the layout's optionspicker. */
    public class WheelOptions {
        public final WheelView wv_option1;
        public final WheelView wv_option2;
        public final WheelView wv_option3;

        WheelOptions(Context context, LinearLayout parent) {
            wv_option1 = new WheelView(context);
            wv_option2 = new WheelView(context);
            wv_option3 = new WheelView(context);
            // Zero width with weight 1 makes the visible wheels share the width equally; GONE
            // wheels take no space, so two visible wheels get half each.
            parent.addView(wv_option1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            parent.addView(wv_option2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            parent.addView(wv_option3, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        void onChanged() {
            if (builder.optionsSelectChangeListener != null) {
                builder.optionsSelectChangeListener.onOptionsSelectChanged(wv_option1.getCurrentItem(),
                        wv_option2.getCurrentItem(), wv_option3.getCurrentItem());
            }
        }
    }

    /** One column: a wheel of strings. */
    public class WheelView extends NumberPicker {
        private OnItemSelectedListener onItemSelectedListener;
        private boolean scrolling;

        WheelView(Context context) {
            super(context);
            // Keeps NumberPicker's inner text field from taking focus and opening the keyboard.
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            // The wheel stops at its first and last items instead of wrapping around.
            setWrapSelectorWheel(false);
            // Hidden until setItems gives it items.
            setVisibility(GONE);
            setOnScrollListener((view, scrollState) -> scrolling = scrollState != OnScrollListener.SCROLL_STATE_IDLE);
            setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(newVal);
                }
                // wheelOptions is still unassigned while the wheels are being constructed; it is
                // only read here when a value changes, which happens after construction.
                wheelOptions.onChanged();
            });
        }

        void setItems(List<T> items) {
            // NumberPicker rejects a labels array shorter than its range, so the old labels are
            // cleared before the range changes, and the new ones are set only after setMaxValue.
            setDisplayedValues(null);
            if (items == null || items.isEmpty()) {
                setVisibility(GONE);
                return;
            }
            String[] values = new String[items.size()];
            for (int i = 0; i < values.length; i++) {
                // String.valueOf shows a null item as "null" and any other item through its
                // toString.
                values[i] = String.valueOf(items.get(i));
            }
            setMinValue(0);
            setMaxValue(values.length - 1);
            setDisplayedValues(values);
            setValue(0);
            setVisibility(VISIBLE);
        }

        public void setOnItemSelectedListener(OnItemSelectedListener listener) {
            this.onItemSelectedListener = listener;
        }

        public int getCurrentItem() {
            // A hidden wheel reports 0, so returnData and onChanged send 0 for unused columns.
            return getVisibility() == VISIBLE ? getValue() : 0;
        }

        void setCurrentItem(int index) {
            if (getVisibility() == VISIBLE) {
                setValue(Math.max(getMinValue(), Math.min(getMaxValue(), index)));
            }
        }

        public boolean isScrolling() {
            return scrolling;
        }
    }
}
