/*
 * Bottom-anchored dialog where the user types a whole payment amount and sees, as they type, how
 * many diamonds it buys. showDialog copies the ratio and tier list from its
 * PayDiamondInputDialogData, clears the input and shows the window. Every text change runs
 * checkInput, which picks the matching tier, computes the diamond total and draws it with a
 * diamond icon in realGetNum. price, diamondNum, donate_mul and first_pay_donate hold the last
 * result and are reset together by setNullInput. complete passes those four values to the data's
 * listener and closes the dialog; the button and the keyboard's send action both call it.
 */
package cn.sollator.com.kit.mydialogkit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.brimetec.chat.kit.bean.DiamondPayData;
import cn.brimetec.chat.kit.bean.PayDiamondInputDialogData;
import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.SpannableStringUtils;
import cn.sollator.com.kit.utils.TypefaceUtils;
import cn.sollator.com.kit.widgets.backedittext.BackEditText;
import cn.sollator.com.kit.widgets.emotion.CenterImageSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class PayDiamondInputDialog extends DialogCommBase implements TextWatcher{

    private View view;
    private BackEditText editText;
    private TextView realGetNum;
    private Button btnInputComplete;
    private PayDiamondInputDialogData dialogData;
    /**
     * Diamonds per unit of price, taken from the pay data; checkInput multiplies it with price as
     * a long.
     */
    private int ratio;
    /**
     * Pay tiers that checkInput scans from the last entry down; an entry flagged isLast is never
     * matched.
     */
    private List<DiamondPayData.PayListBean> list;
    private Drawable diamondDrawable;
    /**
     * Set up in initView with RoundingMode.UP and used to format every computed total.
     */
    private DecimalFormat decimalFormat;
    //选择钻石
    private int price;
    //获赠的钻石
    private int diamondNum;
    //大额获赠系数
    private int donate_mul;
    //首次送的
    private int first_pay_donate ;

    public PayDiamondInputDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    public void initView() {
        //设置返回键，Dialog消失
        setCancelable(true);
        //设置点击屏幕，Dialog消失
        setCanceledOnTouchOutside(true);

        // Inflated here but set as the content view only in initWindow during onCreate, so this
        // must run before the dialog is first created.
        view= View.inflate(getContext(),R.layout.dialog_pay_diamond,null);
        initView(view);
        initListener();
        CommonUtils.setCommClickable(btnInputComplete,true,R.color.colorPrimary,R.color.orange11);

        diamondDrawable= MyApp.getMyDrawable(R.drawable.icon_diamond_coin);
        //必须给Drawable增加显示的区域
        diamondDrawable.setBounds(0,0, UIUtils.dip2px(13),UIUtils.dip2px(12));
        // Rounding up is applied on top of whatever pattern NumberUtils.DF_5 defines.
        decimalFormat=NumberUtils.getDecimalFormat(NumberUtils.DF_5);
        //向上取整
        decimalFormat.setRoundingMode(RoundingMode.UP);
    }

    public void showDialog(PayDiamondInputDialogData data){
        // Replaces any earlier data; data and its diamondPayData must be non-null here.
        this.dialogData=data;
        ratio=dialogData.diamondPayData.getRatio();
        list=dialogData.diamondPayData.getPay_list();
        // Zeroes the cached values first, so complete called before any typing reports four zeros.
        setNullInput();
        editText.setText("");
        editText.requestFocus();
        show();
    }

    /**
     * Draws "0 " plus the icon, skipping the icon if initView has not loaded it, and zeroes all
     * four cached results, so an empty or non-positive entry reports zeros.
     */
    private void setNullInput(){
        SpannableStringUtils spannable=new SpannableStringUtils();
        spannable.addText(14, UIUtils.getColor(R.color.black_333),"0 ");
        if(diamondDrawable!=null){
            spannable.addImg(new CenterImageSpan(diamondDrawable)," ");
        }
        if(realGetNum!=null){
            realGetNum.setText(spannable.toSpannableString());
        }
        price=0;
        diamondNum=0;
        donate_mul=0;
        first_pay_donate=0;
    }

    private void initListener() {
        editText.addTextChangedListener(this);

        // When the field gains focus, for example through requestFocus in showDialog, this clears
        // FLAG_ALT_FOCUSABLE_IM and asks for the soft keyboard to stay visible.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                //显示输入法
                if (getWindow() != null) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        // Whatever BackEditText reports through this callback dismisses the dialog without calling
        // complete, so the listener is not notified.
        editText.setCallBack(this::dismiss);

        // Returns true for every action, so all editor actions are consumed, but only
        // IME_ACTION_SEND completes.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                complete();
            }
            return true;
        });

        btnInputComplete.setOnClickListener(v -> complete());
    }

    private void complete(){
        // The listener receives the array in the order price, diamondNum, donate_mul,
        // first_pay_donate. Without data or a listener the dialog just closes.
        if ((dialogData!=null) && (dialogData.listener!=null)) {
            dialogData.listener.succeedCallBack(
                    new Integer[]
                            {price, diamondNum, donate_mul, first_pay_donate}
            );
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //适应控件大小
        initWindow();
    }

    private void initWindow() {
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window is full width, its height is fixed by the pay_diamond_input_height
            // dimension, and it is anchored to the bottom. dialogWindow is the same window object.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int)MyApp.getMyDimension(R.dimen.pay_diamond_input_height);
            Window dialogWindow = getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setAttributes(layoutParams);
        }
    }

    private void initView(View rootView) {
        editText = (BackEditText) rootView.findViewById(R.id.et_pay_num);
        editText.setTypeface(TypefaceUtils.getDINProMediumTypeface());
        editText.setText("");
        realGetNum = (TextView)rootView.findViewById(R.id.tv_real_get_num);
        btnInputComplete = (Button)rootView.findViewById(R.id.btn_input_complete);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkInput();
    }

    private void checkInput(){
        // Any parsed value of 0 or below takes the setNullInput branch.
        price= NumberUtils.stringToInt(editText.getText().toString().trim());
        if(price>0){
            DiamondPayData.PayListBean payBean=null;
            if(CommonUtils.ListNotNull(list)){
                // Stops at the first non-isLast tier, counting down from the end, whose price is
                // no more than the entered price. payBean is set back to null after each miss, so
                // it stays null when nothing matches. Example with tiers ordered 6, 30, 98 and an
                // input of 50: 98 misses, then 30 matches.
                for(int i=list.size()-1; i>=0; --i){
                    payBean=list.get(i);
                    if(!payBean.isLast()){
                        int fixedPrice=payBean.getPrice();
                        if(price>=fixedPrice){
                           break;
                        }
                    }
                    payBean=null;
                }
            }
            if(payBean!=null){
                donate_mul=payBean.getDonate_mul();
                first_pay_donate=payBean.getFirst_pay_donate();
                SpannableStringUtils spannable=new SpannableStringUtils();
                // The multiplier is 1 + donate_mul/100. price*ratio is computed as a long so large
                // inputs do not overflow an int. The product is rounded up to one decimal before
                // decimalFormat formats it. Example: price 50, ratio 10, donate_mul 5 gives 500 ×
                // 1.05 = 525.0.
                BigDecimal n1=new BigDecimal(Double.toString(1.0*donate_mul/100+1));
                BigDecimal n2=new BigDecimal(Long.toString((long)price*ratio));
                BigDecimal n3=n2.multiply(n1).setScale(1,BigDecimal.ROUND_UP);
                String str=decimalFormat.format(n3);
                diamondNum=NumberUtils.stringToInt(str);
                spannable.addText(14, UIUtils.getColor(R.color.black_333),str+" ");
                spannable.addImg(new CenterImageSpan(diamondDrawable)," ");
                // The first-pay bonus is shown as a separate "+ ... n" part after the total; it is
                // not added into diamondNum.
                if(first_pay_donate>0){
                    spannable.addText(14, UIUtils.getColor(R.color.gray_999)," + ");
                    spannable.addTextFace(13, UIUtils.getColor(R.color.black_333),null, UIUtils.getString(R.string.first_time_pay2));
                    spannable.addText(14, UIUtils.getColor(R.color.black_333),first_pay_donate+" ");
                    spannable.addImg(new CenterImageSpan(diamondDrawable)," ");
                }
                realGetNum.setText(spannable.toSpannableString());
            }else{
                SpannableStringUtils spannable=new SpannableStringUtils();
                // With no matching tier no bonus applies: the total is price × ratio, and both
                // bonus fields are zeroed so complete reports none.
                String str=decimalFormat.format((long)price*ratio);
                diamondNum=NumberUtils.stringToInt(str);
                spannable.addText(14, UIUtils.getColor(R.color.black_333),str+" ");
                spannable.addImg(new CenterImageSpan(diamondDrawable)," ");
                first_pay_donate=donate_mul=0;
                realGetNum.setText(spannable.toSpannableString());
            }
        }else{
            setNullInput();
        }
    }
}
