/*
 * An EditText that shows a clear icon as its right compound drawable only while it is focused and
 * holds text. A TextWatcher and a focus listener, both installed in init, show or hide the icon.
 * Another path through showClearView hides it after a programmatic set or clearFocus. When the
 * needDin attribute is true, each text change switches the typeface between the DIN face and the
 * default, based on the trimmed text. Outside code gets focus changes through
 * MyFocusChangeListener, because the view keeps the platform focus listener for itself.
 */
package cn.sollator.com.kit.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import cn.sollator.com.R;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.TypefaceUtils;

/**
 * 带删除按钮的EditText
 */
@SuppressLint("AppCompatCustomView")
public class CleanBaseEditTextView extends EditText {
    int Dx = 0;
    int Dy = 0;
    private int padding;
    Rect rect1 = new Rect();
    /**
     * Icon side in px (18dp); when above zero the drawable gets these square bounds instead of its
     * intrinsic size.
     */
    private int guanbiSize;
    public onClickCleanListener clickCleanListener;
    boolean isShowClear;
    public MyFocusChangeListener focusChangeListener;
    protected Drawable guanbiDrawable;
    protected boolean needDin;//是否需要使字体变为din字体;
    public CleanBaseEditTextView(Context context) {
        super(context);
        init(context,null);
    }
    public CleanBaseEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }
    public CleanBaseEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    @SuppressLint("CustomViewStyleable")
    private void init(Context context,AttributeSet attributeSet){
        TypedArray a = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.CleanEditTextView);
        // Reads attribute index 0 of the CleanEditTextView styleable as the DIN flag, false if
        // unset.
        needDin =  a.getBoolean(0,false);
        guanbiDrawable = UIUtils.getDrawable(R.drawable.actionbar_search_reset);
        a.recycle();
        padding = UIUtils.dip2px(10);
        guanbiSize = UIUtils.dip2px(18);

        //监听EditText输入变化
        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                // Runs on every change, but setDINFace only acts when needDin is set.
                setDINFace(CommonUtils.StringNotNull(getEditText()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // An unfocused field returns without touching the icon, so an icon already hidden
                // stays hidden.
                if (hasFocus()) {
                    setDrawable();
                } else {
                    return;
                }
            }
        });

        // This takes the single OnFocusChangeListener slot, so callers must use
        // setMyFocusChangeListener; their callback runs before the icon update.
        this.setOnFocusChangeListener((view, hasFocus) -> {
            //将焦点变更
            if(focusChangeListener!=null){
                focusChangeListener.onFocusChange(view,hasFocus);
            }

            if (hasFocus) {
                setDrawable();
            } else {
                showClearView(false);
            }
        });

        // Sets the first state from any text present at construction, whether or not the field has
        // focus.
        setDrawable();
    }
    public void setDINFace(boolean isDin){
        if (needDin) {
            // A null typeface resets to the default face.
            setTypeface(isDin?getDiNTypeface():null);
        }
    }

    public Typeface getDiNTypeface(){
        return TypefaceUtils.getDINProMediumTypeface();
    }
    public void setDrawable() {
        // length() counts untrimmed characters, so text of only spaces still shows the icon even
        // though getEditText returns it trimmed.
        int length = this.length();
        showClearView(length > 0);
    }
    protected void showClearView(boolean isShow) {
        isShowClear = isShow;
        if (guanbiSize > 0) {
            guanbiDrawable.setBounds(0, 0, guanbiSize, guanbiSize);
            setCompoundDrawables(null, null, isShow?guanbiDrawable:null, null);
        }else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, isShow?guanbiDrawable:null, null);
        }
        // The gap between text and icon is only kept while the icon shows.
        setCompoundDrawablePadding(isShow?padding:0);
    }
    public interface MyFocusChangeListener{
        void onFocusChange(View v, boolean hasFocus);
    }

    public interface onClickCleanListener{
        void onClickClose();
    }

    public void setMyFocusChangeListener(MyFocusChangeListener listener){
        focusChangeListener = listener;
    }

    public void setClickCleanListener(onClickCleanListener clickCleanListener) {
        this.clickCleanListener = clickCleanListener;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public String getEditText(){
        return getText().toString().trim();
    }

    public void setEditText(CharSequence text){
        setText(text);
        // setText fires the watcher first, which may show the icon if focused; hiding it
        // afterwards means a programmatic set ends with no icon until the next edit.
        showClearView(false);
    }

    /**
     * This one-argument overload only stores the icon gap; it takes effect on the next
     * showClearView call.
     */
    public void setPadding(int padding) {
        this.padding = padding;
        requestLayout();
    }
    @Override
    public void clearFocus() {
        // The focus listener may not run for every clear, so the icon is hidden here directly too.
        super.clearFocus();
        showClearView(false);
    }
}
