/*
 * Fills one user row in the follow/fans list from a SearchUserData item: avatar, nickname, anchor
 * tag, live-info line, fan count and follow button. onBind first picks a rounded-corner background
 * and divider from the view types of the neighbouring rows, then sets the content. Padding and
 * margins change depending on whether a live-info line is shown. The follow button appears only
 * for users other than the current one, and only when the adapter enables it or the identity check
 * passes.
 */
package cn.sollator.com.app.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sollator.com.R;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.kit.bean.SearchUserData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.ConcernTextView;
import cn.sollator.com.kit.widgets.LivingCircleTagView;

public class friendItemViewHolder extends CommDataViewHolder {

    @BindView(R.id.rootView)
    LinearLayout rootView;//根布局
    @BindView(R.id.view_line)
    View view_line;//线

    @BindView(R.id.iv_user_photo)
    ImageView iv_user_photo;//头像
    @BindView(R.id.tv_nike_name)
    TextView tv_nike_name;//昵称
    @BindView(R.id.isAnchor)
    TextView isAnchor;//主播标签
    @BindView(R.id.content)
    LinearLayout content_LL;
    @BindView(R.id.liveInfo_TV)
    TextView liveInfo_TV;//直播信息
    @BindView(R.id.isInLive)
    LivingCircleTagView isInLive;

    @BindView(R.id.tv_concern)
    ConcernTextView tv_concern;//关注
    @BindView(R.id.fansNum_TV)
    TextView fansNum_TV;//粉丝数

    /**
     * Read in onBind for neighbouring view types, the item count and isConcernOpen.
     */
    protected ConcernOrFansListActivity.ConcernOrFansListAdapter adapter;
    public View itemView;
    Context context;

    public friendItemViewHolder(@NonNull Context context, ConcernOrFansListActivity.ConcernOrFansListAdapter adapter, View itemView) {
        super(context, adapter, itemView);
        this.context = context;
        this.itemView = itemView;
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void onBind(CommData commData, int pos) {
        SearchUserData userData = (SearchUserData) commData;
        // Item type 1 is a regular list row; the background depends on the neighbouring rows
        if (pos - 1 >= 0 && adapter.getItemViewType(pos - 1) != 1
                && (pos + 1 >= adapter.getItemCount() || adapter.getItemViewType(pos + 1) != 1)
        ) {
            // A run of one row: e.g. a row at pos 2 whose neighbour at 1 is not type 1 and which
            // is last or followed by a non-type-1 row gets all corners rounded and no divider.
            rootView.setBackgroundResource(R.drawable.selector_common_item_corner5);
            view_line.setVisibility(View.GONE);
        } else {
            // Otherwise the first row of a run gets top corners, a middle row the plain background
            // and the last row bottom corners, with the divider hidden only on the last. A row at
            // pos 0 never counts as first, since pos - 1 >= 0 fails, so it gets the plain or
            // bottom background.
            if (pos - 1 >= 0 && adapter.getItemViewType(pos - 1) != 1) {
                rootView.setBackgroundResource(R.drawable.selector_common_item_top5);
                view_line.setVisibility(View.VISIBLE);
            } else if (pos + 1 < adapter.getItemCount() && adapter.getItemViewType(pos + 1) == 1) {
                rootView.setBackgroundResource(R.drawable.selector_common_item);
                view_line.setVisibility(View.VISIBLE);
            } else {
                rootView.setBackgroundResource(R.drawable.selector_common_item_bottom5);
                view_line.setVisibility(View.GONE);
            }
        }

        GlideUtil.loadCircleImage(userData.getPortrait(), iv_user_photo);
        tv_nike_name.setText(userData.getUser_nickname());
        // The anchor tag needs both a chatroom id and isOpen.
        if (!TextUtils.isEmpty(userData.getChatroom_id()) && userData.isOpen()) {
            isAnchor.setVisibility(View.VISIBLE);
        } else {
            isAnchor.setVisibility(View.GONE);
        }
        tv_nike_name.requestLayout();
        // Reset first, because a recycled row may still show the circle from an earlier item.
        isInLive.setVisibility(View.GONE);//初始化
        String liveInfo = "";
        // Live info is built only for users with a chatroom id; an empty result hides the line.
        if (!TextUtils.isEmpty(userData.getChatroom_id())) {
            liveInfo = CommonUtils.spliceUserLiveInfo(userData.getStatus(), userData.getDay(), userData.getLive_end_time(),
                    userData.getSport_id(), userData.getRoom_title());
        }
        if (!TextUtils.isEmpty(liveInfo)) {
            liveInfo_TV.setVisibility(View.VISIBLE);
            // Only status 2 shows the live circle tag.
            if (userData.getStatus() == 2) {
                isInLive.setVisibility(View.VISIBLE);
            } else {
                isInLive.setVisibility(View.GONE);
            }
            liveInfo_TV.setText(liveInfo);
            // With the extra line the row uses 11dp vertical padding and a 5dp fan-count top
            // margin, otherwise 15dp and 10dp. The cast assumes fansNum_TV's parent is a
            // LinearLayout.
            content_LL.setPadding(0, UIUtils.dip2px(11), 0, UIUtils.dip2px(11));
            content_LL.requestLayout();
            ((LinearLayout.LayoutParams) fansNum_TV.getLayoutParams()).setMargins(0, UIUtils.dip2px(5), 0, 0);//linearlayout设置间距
            fansNum_TV.requestLayout();

        } else {
            isInLive.setVisibility(View.GONE);
            liveInfo_TV.setVisibility(View.GONE);
            content_LL.setPadding(0, UIUtils.dip2px(15), 0, UIUtils.dip2px(15));
            content_LL.requestLayout();
            ((LinearLayout.LayoutParams) fansNum_TV.getLayoutParams()).setMargins(0, UIUtils.dip2px(10), 0, 0);//linearlayout设置间距
            fansNum_TV.requestLayout();
        }

        int follow_status = userData.getFollow_status();

        fansNum_TV.setText(UIUtils.getString(R.string.fans) + "："
                + CommonUtils.convertNumber(userData.getFollow_num()));

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (!userData.getUserid().equals(SPUtil.getUserId())
                && (adapter.isConcernOpen
                || CommonUtils.checkIdentity(userData.getChatroom_id(), userData.getHigh_account(), userData.getOperate_account()))) {
            tv_concern.setLookStatus(follow_status);
            tv_concern.setRoomId(userData.getChatroom_id(), true);
            tv_concern.setVisibility(View.VISIBLE);
        } else {
            tv_concern.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onViewRecycled() {

    }

}
