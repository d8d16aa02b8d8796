/*
 * Shows one statistic comparing two players: names, shirt numbers, round portraits, both values,
 * and one bar per side whose height ranks the two values. init inflates the layout into this
 * vertical LinearLayout and binds the views. setValue then fills the views and sizes the bars from
 * the pixel sizes held in the fields.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sollator.com.R;
import cn.sollator.com.kit.bean.BasketballMaxPlayer;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

public class BestRecordPlayerItemView extends LinearLayout {


    @BindView(R.id.playerName1_TV)
    TextView playerName1_TV;
    @BindView(R.id.num1_TV)
    TextView num1_TV;
    @BindView(R.id.progress1_V)
    View progress1_V;
    @BindView(R.id.portrait1_IM)
    ImageView portrait1_IM;
    @BindView(R.id.type_TV)
    TextView type_TV;
    @BindView(R.id.point1_TV)
    TextView point1_TV;
    @BindView(R.id.point2_TV)
    TextView point2_TV;
    @BindView(R.id.portrait2_IM)
    ImageView portrait2_IM;
    @BindView(R.id.progress2_V)
    View progress2_V;
    @BindView(R.id.playerName2_TV)
    TextView playerName2_TV;
    @BindView(R.id.num2_TV)
    TextView num2_TV;




    /**
     * Bar height for a zero value.
     */
    private   int minHeight = UIUtils.dip2px(2);            //进度条高度（像素）
    /**
     * Bar height for the larger value, or for both when they are equal.
     */
    private   int maxHeight = UIUtils.dip2px(40);          //进度条最长高度（像素）.
    /**
     * Bar height for the smaller nonzero value.
     */
    private  int halfHeight = UIUtils.dip2px(23);
    private  int gapWidth = UIUtils.dip2px(14);;            //两个进度中间间隙距离（像素）


    public BestRecordPlayerItemView(Context context) {
        super(context);
        init();
    }

    public BestRecordPlayerItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BestRecordPlayerItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        int layoutId = R.layout.best_record_player_item_view_layout;
        // Inflated with no parent and then added, so ButterKnife binds the fields from this child
        // view.
        View view   = LayoutInflater.from(getContext()).inflate(layoutId,null);
        addView(view);
        ButterKnife.bind(this, view);
    }


    public  boolean setValue(String type, BasketballMaxPlayer player1,int num1, BasketballMaxPlayer player2,int num2){

        // Both zero: hide the row and return false so the caller knows nothing is shown. The early
        // return also keeps the total below from being zero.
        if(num1 == 0 && num2 == 0){
            setVisibility(View.GONE);
            return false;
        }else {
            setVisibility(View.VISIBLE);
        }


        // A null player leaves that side's name, number and portrait as they were. An empty name
        // shows the unknown string and an empty number shows "-".
        if(player1!=null) {
            if(!TextUtils.isEmpty(player1.getName_zh())) {
                playerName1_TV.setText(player1.getName_zh());
            }else{
                playerName1_TV.setText(UIUtils.getString(R.string.unknown));
            }
            if(!TextUtils.isEmpty(player1.getShirt_number())) {
                num1_TV.setText(player1.getShirt_number());
            }else{
                num1_TV.setText("-");
            }
        }

        if(player2!=null) {
            if(!TextUtils.isEmpty(player2.getName_zh())) {
                playerName2_TV.setText(player2.getName_zh());
            }else{
                playerName2_TV.setText(UIUtils.getString(R.string.unknown));
            }
            if(!TextUtils.isEmpty(player2.getShirt_number())) {
                num2_TV.setText(player2.getShirt_number());
            }else{
                num2_TV.setText("-");
            }
        }

        if(player1!=null) {
            // The default player header drawable is passed along with the logo.
            GlideUtil.loadCircleImage(player1.getLogo(),portrait1_IM,R.drawable.default_player_header);
        }
        if(player2!=null) {
            GlideUtil.loadCircleImage(player2.getLogo(),portrait2_IM,R.drawable.default_player_header);
        }

        type_TV.setText(type);

        point1_TV.setText(num1+"");
        point2_TV.setText(num2+"");

        // The total is a float so the divisions give fractions rather than integer results.
        float totalNum = num1+num2;
        float num1Percent = num1/totalNum;
        float num2Percent = num2/totalNum;
        // For example, 8 and 2 give 0.8 > 0.2, so bar 1 gets maxHeight and bar 2 gets halfHeight.
        // 5 and 0 give maxHeight and minHeight. 3 and 3 give maxHeight for both bars.
        if(num1Percent == num2Percent){
            progress1_V.getLayoutParams().height = num1Percent==0?minHeight:maxHeight;
            progress2_V.getLayoutParams().height = num2Percent==0?minHeight:maxHeight;
        }else if(num1Percent > num2Percent){
            progress1_V.getLayoutParams().height = maxHeight;
            progress2_V.getLayoutParams().height = num2Percent == 0?minHeight:halfHeight;
        }else if(num1Percent < num2Percent){
            progress1_V.getLayoutParams().height = num1Percent==0?minHeight:halfHeight;
            progress2_V.getLayoutParams().height = maxHeight;
        }

        // Needed because the heights were changed on LayoutParams in place.
        progress1_V.requestLayout();
        progress2_V.requestLayout();
        return true;
    }


    /**
     * 根据值来获取进度条的宽
     */
    int getPercentWidth(float value){
        // Scales maxHeight by value, rounds it and raises it to at least minHeight. For example,
        // with maxHeight at 80 px, a value of 0.25 gives 20 px.
        int width = 0;
        width = Math.round(maxHeight * value);
        if(width < minHeight){
            width = minHeight;
        }
        return width;
    }
}
