/*
 * Row delegate for group results in the FindGroupData list that takes items of type 0. Binding
 * picks the card background and divider from the item's lastPosition and loads the group portrait.
 * It shows the normalized name with keyword matches in red, the absolute member count in
 * parentheses, and the join status. A tap on either the join button or the whole row becomes a
 * checkUser call with the row position and group id.
 */
package cn.sollator.com.app.adapter;

import android.widget.ImageView;

import cn.brimetec.chat.kit.bean.FindGroupData;
import cn.brimetec.chat.kit.interfaces.IMineConcernInterface;
import cn.sollator.com.R;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.SpannableStringUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.AddGroupTextView;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

public class FindGroupListAdapter implements ItemViewDelegate<FindGroupData> {
    private IMineConcernInterface listener;

    public FindGroupListAdapter(IMineConcernInterface listener) {
        this.listener=listener;
    }

    @Override
    public boolean isForViewType(FindGroupData item, int position) {
        return item.getItemTypes()==0;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.items_view_find_group;
    }

    @Override
    public void convert(ViewHolder holder, FindGroupData s, int position) {
        // lastPosition 1 gets the bottom-card shape and 2 the middle shape, both without a
        // divider. Any other value shows the divider and uses the item's own itemBgResource when
        // it is positive; 0 or a negative value falls back to the middle shape.
        if (s.getLastPosition() == 1) {
                        holder.setVisible(R.id.view_line,false);
                        holder.setBackgroundRes(R.id.rootView,R.drawable.shape_comm_card_bottom);
                    } else if (s.getLastPosition() == 2) {
                        holder.setVisible(R.id.view_line,false);
                        holder.setBackgroundRes(R.id.rootView,R.drawable.shape_comm_card_midd);
                    } else {
                        holder.setVisible(R.id.view_line,true);
                        if(s.itemBgResource>0){
                            holder.setBackgroundRes(R.id.rootView,s.itemBgResource);
                        }else {
                            holder.setBackgroundRes(R.id.rootView,R.drawable.shape_comm_card_midd);
                        }

                    }
                    ImageView iv_user_photo = (ImageView) holder.itemView.findViewById(R.id.iv_user_photo);
                    GlideUtil.loadImGroupHeadImage(s.getPortrait(), iv_user_photo);
                    String nickName = s.getName();
                    // Math.abs shows a negative member count as positive, e.g. -12 is displayed as
                    // "(12)".
                    int count = Math.abs(s.getMember_count());
                    nickName = CommonUtils.CommHandleNikeName(nickName);
                    String keyword=s.getKeyword();
                    // Without a keyword the plain name is set, which also replaces any highlighted
                    // text left from a recycled row.
                    if(CommonUtils.StringNotNull(keyword)){
                        holder.setText(R.id.tv_group_name,
                                SpannableStringUtils.matcherSearchTitle(
                                        UIUtils.getColor(R.color.red5),nickName,keyword));
                    }else {
                         holder.setText(R.id.tv_group_name,nickName);
                    }
                    holder.setText(R.id.tv_group_name2,"(" + count + ")");
                    // Makes the name view measure again after its text has changed in this bind.
                    holder.getView(R.id.tv_group_name).requestLayout();
                    AddGroupTextView addGroupTextView = (AddGroupTextView) holder.getView(R.id.tv_concern);
                    addGroupTextView.setAddGroupStatus(s.getStatus());
                    // Both listeners send the same position, group id and a fixed 0, so the
                    // listener cannot tell a button tap from a row tap.
                    addGroupTextView.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.checkUser(position,s.getGid(),0);
                        }
                    });
                    holder.getConvertView().setOnClickListener(v -> {
                        if (listener != null) {
                            listener.checkUser(position,s.getGid(),0);
                        }
                    });


    }
}
