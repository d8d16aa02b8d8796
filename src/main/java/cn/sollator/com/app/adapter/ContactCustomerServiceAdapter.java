/*
 * Binds contact rows for customer service or assistants: avatar, name, a contact button, and an
 * optional star rating. showType controls the row height, the button text and whether stars are
 * shown. The item's own type picks where the name comes from and can change the button to a copy
 * action. Taps on the button are passed to the listener with the row position.
 */
package cn.sollator.com.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.CustomerInfo;
import cn.sollator.com.kit.interfaces.OnItemClickListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系客服
 */
public class ContactCustomerServiceAdapter extends SimpleAdapter3<CustomerInfo> {

    int showType  = 0 ;// 2 -> 显示联系助手，显示星级； 其他 -> 显示联系客服，隐藏星级

    public ContactCustomerServiceAdapter(Context context, List<CustomerInfo> datas, OnItemClickListener listener) {
        super(context, datas, R.layout.adapter_contact_customer_service, listener);
    }

    /**
     * The adapter does not refresh itself here, so rows already bound keep their old look until
     * they are bound again.
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    public void convert(final ViewHolder holder, final CustomerInfo model, final int position) {
        View itemView = holder.getView(R.id.item_view);
        LinearLayout starLL = holder.getView(R.id.star_LL);
        // The list is rebuilt on every bind, one entry for each star view, in display order.
        List<ImageView> starList = new ArrayList<ImageView>(){{//五颗星图片集
            add((ImageView) holder.getView(R.id.star_1));
            add((ImageView) holder.getView(R.id.star_2));
            add((ImageView) holder.getView(R.id.star_3));
            add((ImageView) holder.getView(R.id.star_4));
            add((ImageView) holder.getView(R.id.star_5));
        }};

        int star_grade = model.getStar_grade();
        // Only the first star_grade stars stay visible. For example, grade 3 shows stars 1 to 3
        // and hides 4 and 5; grade 5 or more shows all five. A grade of 0 or less hides the whole
        // row of stars.
        if(star_grade > 0 && showType == 2){
            starLL.setVisibility(View.VISIBLE);
            for(int i=0;i<starList.size();i++){
                starList.get(i).setVisibility(i<star_grade?View.VISIBLE:View.GONE);
            }
        }else {
            starLL.setVisibility(View.GONE);
        }

        if(showType == 2){
            // The layout params object is changed in place, so requestLayout is needed for the new
            // height to take effect.
            itemView.getLayoutParams().height = UIUtils.dip2px(55);
            holder.setText(R.id.tv_contact, UIUtils.getString(R.string.contact_assistant));
            itemView.requestLayout();
        }else {
            itemView.getLayoutParams().height = UIUtils.dip2px(44);
            holder.setText(R.id.tv_contact, UIUtils.getString(R.string.contact_customer_service2));
            itemView.requestLayout();
        }

        // Type 1 rows show the nickname. Other rows show the contact string and replace the button
        // text set above with "copy", so this step must come after the showType block.
        if (model.getType() == 1) {
            holder.setCircleImageView(R.id.iv_photo, model.getPortrait());
            holder.setText(R.id.tv_name, model.getUser_nickname());
        } else {
            ImageView iv_photo = holder.getView(R.id.iv_photo);
            GlideUtil.loadCircleImage(model.getPortrait(), iv_photo, R.color.no_color);
            holder.setText(R.id.tv_name, model.getContact());
            holder.setText(R.id.tv_contact, UIUtils.getString(R.string.copy));
        }
        // position is the one captured at bind time.
        holder.setOnClickListener(R.id.tv_contact, v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
    }
}
