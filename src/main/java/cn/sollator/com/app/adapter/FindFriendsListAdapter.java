/*
 * Binds a recommended-user row in the find-friends list. It shows the avatar, nickname, an
 * optional live-status line built from the room data, a follower count and a follow button. The
 * row's divider and background depend on where the row sits in the list. Follow taps and row taps
 * go to the concern interface, together with the row position.
 */
package cn.sollator.com.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.bean.FindFriendsData;
import cn.brimetec.chat.kit.interfaces.IMineConcernInterface;
import cn.sollator.com.R;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.ConcernTextView;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

public class FindFriendsListAdapter implements ItemViewDelegate<FindFriendsData> {

    private IMineConcernInterface listener;

    private RecyclerView.Adapter adapter;

    public FindFriendsListAdapter(IMineConcernInterface listener, RecyclerView.Adapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public boolean isForViewType(FindFriendsData item, int position) {
        return item.getItemTypes() == 0;
    }

    @Override
    public void convert(ViewHolder holder, FindFriendsData model, int position) {
        // The model's background comes first. The bottom-card shape below may override it.
        holder.setBackgroundRes(R.id.rootView, model.itemBgResource);

        // A lastPosition of 1 marks the final row of a card, so it has no divider and gets rounded
        // bottom corners.
        if(model.getLastPosition() == 1){
            holder.setVisible(R.id.view_line, false);
            holder.setBackgroundRes(R.id.rootView,R.drawable.shape_comm_card_bottom);

        }else if(position == adapter.getItemCount() -1 || (position == adapter.getItemCount() -2 && model.getLastPosition() == 2)){
            holder.setVisible(R.id.view_line, false);

        }else {
            holder.setVisible(R.id.view_line, true);
        }

        ImageView photoIV = holder.itemView.findViewById(R.id.iv_user_photo);
        TextView fansNumTV = holder.itemView.findViewById(R.id.fansNum_TV);

        GlideUtil.loadImHeadImage(model.getPortrait(), photoIV);
        holder.setText(R.id.tv_nike_name, model.getUser_nickname());

        holder.setVisible(R.id.isAnchor, View.GONE);
        holder.setVisible(R.id.isInLive, View.GONE);

        LinearLayout contentLayout = holder.getView(R.id.content);
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        LinearLayout.LayoutParams fansTxtParams = (LinearLayout.LayoutParams) fansNumTV.getLayoutParams();

        //本地拼接的主播直播信息
        String txt = "";
        // Live info is built only for users who have a chat room. Everyone else gets the layout
        // with no live info.
        if(!TextUtils.isEmpty(model.getChatroom_id())){
            txt = CommonUtils.spliceUserLiveInfo(model.getStatus(), model.getDay(), model.getLive_end_time(), model.getSport_id(), model.getRoom_title());
        }
        if (!TextUtils.isEmpty(txt)) {
            // 0 is View.VISIBLE. Status 2 is the live state, which also shows the in-live marker.
            holder.setVisible(R.id.liveInfo_TV, 0);
            if (model.getStatus() == 2)//直播中
                holder.setVisible(R.id.isInLive, 0);
            else
                holder.setVisible(R.id.isInLive, View.GONE);
            holder.setText(R.id.liveInfo_TV, txt);
            // With a live line present, the spacing is tightened: content top margin 0 dp and fan
            // count 5 dp. Without it, the margins become 2 dp and 10 dp so the nickname and fan
            // count spread out.
            contentParams.topMargin = UIUtils.dip2px(0);
            contentLayout.requestLayout();
            fansTxtParams.topMargin = UIUtils.dip2px(5);
            fansNumTV.requestLayout();
        } else {
            //没有直播信息 调整昵称和粉丝数的间距
            holder.setVisible(R.id.isInLive, View.GONE);
            holder.setVisible(R.id.liveInfo_TV, View.GONE);
            contentParams.topMargin = UIUtils.dip2px(2);
            contentLayout.requestLayout();
            fansTxtParams.topMargin = UIUtils.dip2px(10);
            fansNumTV.requestLayout();
        }

        int followNum = model.getFollow_num();
        holder.setText(R.id.fansNum_TV, UIUtils.getString(R.string.fans) + "："+ CommonUtils.convertNumber(followNum));

        //关注主播
        ConcernTextView tvConcern = holder.getView(R.id.tv_concern);
        int lookStatus = model.getFollow_status();
        tvConcern.setLookStatus(lookStatus);
        tvConcern.setRoomId(model.getChatroom_id(),true);//id 空代表并为主播
        tvConcern.setOnClickListener(v -> {
            // A look status of -1 turns off following, so taps are ignored.
            if (listener != null && tvConcern.getLook_status() != -1) {
                //已关注时取消关注，否则关注
                int realStatus = (lookStatus == 1 || lookStatus == 3) ? 0 : 1;
                // If the view refuses to start the status change, the interface is not called.
                boolean canDo = tvConcern.startLookStatus();
                if (!canDo) return;
                listener.deleteConcern(position, realStatus);
            }
        });


        // A tap anywhere on the row opens that user. The trailing 0 is passed as is.
        holder.getConvertView().setOnClickListener(v -> {
            if (listener != null) {
                listener.checkUser(position, model.getUser_id(), 0);
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.items_view_find_friends;
    }
}
