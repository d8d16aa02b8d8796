/*
 * Renders the group manager list: each row shows an optional category header, a card background
 * chosen by whether it is last, an optional footer "add manager" button, the avatar and display
 * name, and a right-side swipe drawer for removal. Taps are reported through
 * ISetGroupListInterface: add on the footer, clickOpenView on the drawer and checkUser on the row
 * content. Each item's openStatus drives the drawer on every bind: 0 closes it with the remove
 * label, 1 opens it with the confirm label. A two-step removal therefore depends on the caller
 * changing openStatus and rebinding.
 */
package cn.brimetec.chat.kit.group.manage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.brimetec.chat.kit.interfaces.ISetGroupListInterface;
import cn.wildfirechat.model.UserInfo;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.third.utils.UIUtils;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.consumer.SlidingConsumer;
import com.billy.android.swipe.listener.SimpleSwipeListener;

import java.util.HashMap;
import java.util.List;

public class GroupManagerListAdapter extends SimpleAdapter3<UIUserInfo> {

    /**
     * Keys are adapter positions, added when a row's drawer opens and removed when it closes.
     */
    public HashMap<Integer, Boolean> openPosition = new HashMap<>();
    ISetGroupListInterface listInterface;

    public GroupManagerListAdapter(Context context, List<UIUserInfo> dataSource, ISetGroupListInterface listInterface) {
        super(context, dataSource, R.layout.items_group_manager_list);
        this.listInterface = listInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Builds the subclass Holder so every row gets its own swipe consumer and drawer view.
        return new Holder(mContext, LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(ViewHolder viewHolder, UIUserInfo uiUserInfo, int position) {

        boolean isLastPosition = uiUserInfo.isLastPosition();
        boolean isShowCategory = uiUserInfo.isShowCategory();
        UserInfo userInfo = uiUserInfo.getUserInfo();

        // Both branches pick the background the same way: the last item gets the bottom-rounded
        // card and no divider, and every other item gets the middle card with a divider.
        if (isShowCategory) {
            viewHolder.setVisible(R.id.rl_category_text_view, true);
            viewHolder.setText(R.id.categoryTextView, uiUserInfo.getCategory());
            if (isLastPosition) {
                viewHolder.setVisible(R.id.dividerLine, false);
                viewHolder.setBackgroundRes(R.id.contactLinearLayout, R.drawable.shape_list_card_bottom);
            } else {
                viewHolder.setVisible(R.id.dividerLine, true);
                viewHolder.setBackgroundRes(R.id.contactLinearLayout, R.drawable.shape_comm_card_midd);
            }
        } else {
            viewHolder.setText(R.id.categoryTextView, "");
            viewHolder.setVisible(R.id.rl_category_text_view, false);
            if (isLastPosition) {
                viewHolder.setVisible(R.id.dividerLine, false);
                viewHolder.setBackgroundRes(R.id.contactLinearLayout, R.drawable.shape_list_card_bottom);
            } else {
                viewHolder.setVisible(R.id.dividerLine, true);
                viewHolder.setBackgroundRes(R.id.contactLinearLayout, R.drawable.shape_comm_card_midd);
            }
        }

        // Only items flagged isFoot show the add-manager button, whose tap calls addManage.
        viewHolder.setVisible(R.id.rl_add_manage, uiUserInfo.isFoot);

        viewHolder.loadImHeadImage(R.id.portraitImageView, userInfo.portrait);
        viewHolder.setText(R.id.nameTextView, ChatManagerHolder.getChatManager().getUserDisplayName(userInfo));

        viewHolder.setOnClickListener(R.id.rl_add_manage, (v) -> {
            if (listInterface != null) {
                listInterface.addManage();
            }
        });

        //滑动删除
        Holder holderSwipe = (Holder) viewHolder;
        // Holders are recycled, so the drawer state is rebuilt from openStatus on each bind
        // instead of trusting what the holder last showed.
        holderSwipe.consumer.disableRight();
        TextView tvRightMove = holderSwipe.getMoveView();
        if (uiUserInfo.openStatus == 0) {
            tvRightMove.setText(UIUtils.getString(R.string.remove_manager));
            if (holderSwipe.consumer.isOpened()) {
                // For openStatus 0 an open drawer is closed with animation, so a row that was
                // showing another item's drawer snaps back.
                holderSwipe.consumer.close(true);
            }
        } else if (uiUserInfo.openStatus == 1) {
            tvRightMove.setText(UIUtils.getString(R.string.confirm_delete_1));
            if (holderSwipe.consumer.isOpened()) {
                // For openStatus 1 any open state is closed without animation and then reopened
                // smoothly, so the confirm label always slides into view.
                holderSwipe.consumer.close(false);
            }
            holderSwipe.consumer.open(true, 2);
        }
        // The previous listener is removed first; otherwise a recycled holder would keep reporting
        // the position it had at an earlier bind.
        if (holderSwipe.swipeListener != null) {
            holderSwipe.consumer.removeListener(holderSwipe.swipeListener);
        }
        holderSwipe.swipeListener = new SimpleSwipeListener() {
            @Override
            public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
                // The position is captured when the row is bound, so the map uses that bind's
                // index.
                openPosition.put(position, false);
            }

            @Override
            public void onSwipeClosed(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
                openPosition.remove(position);
            }
        };
        holderSwipe.consumer.addListener(holderSwipe.swipeListener);

        // The drawer tap only passes the position on, and the caller decides whether to move the
        // item to the confirm state or to remove it.
        holderSwipe.getMoveView().setOnClickListener((v) -> {
            if (listInterface != null) {
                listInterface.clickOpenView(position);
            }
        });

        //点击item
        viewHolder.setOnClickListeners((v) -> {
            if (listInterface != null) {
                listInterface.checkUser(userInfo.uid, position);
            }
        }, R.id.ll_user_content, R.id.nameTextView, R.id.portraitImageView);

        viewHolder.getView(R.id.nameTextView).setOnClickListener((v) -> {
            if (listInterface != null) {
                listInterface.checkUser(userInfo.uid, position);
            }
        });

        viewHolder.getView(R.id.portraitImageView).setOnClickListener((v) -> {
            if (listInterface != null) {
                listInterface.checkUser(userInfo.uid, position);
            }
        });
    }

    /**
     * Keeps the swipe consumer and its current listener across binds so convert can reset them.
     */
    static class Holder extends ViewHolder {
        /**
         * This id marks the drawer TextView so getMoveView can find the one already attached
         * instead of creating another.
         */
        int TextViewID = 591751049;
        SwipeConsumer consumer;
        SimpleSwipeListener swipeListener;

        public Holder(Context context, View view) {
            super(context, view);
            // The content view is wrapped with a sliding consumer whose right drawer comes from
            // getMoveView; the consumer is still null at this point, so a fresh TextView is built.
            // The scrim is transparent, so the content is not dimmed while sliding.
            consumer = SmartSwipe.wrap(view.findViewById(R.id.main_ui_wrap_view)).addConsumer(new SlidingConsumer()).setRightDrawerView(getMoveView()).setScrimColor(UIUtils.getColor(R.color.transparent));
        }

        /**
         * Returns the drawer TextView found in the wrapper by TextViewID, or builds a new one
         * 110dp wide, full height, red with centred white text. The initial label is kept only
         * while the item's openStatus is neither 0 nor 1.
         */
        public TextView getMoveView() {
            if (consumer != null) {
                TextView textView = (TextView) consumer.getWrapper().findViewById(TextViewID);
                if (textView != null) return textView;
            }

            TextView textView = new TextView(mContext);
            textView.setLayoutParams(new LinearLayout.LayoutParams(UIUtils.dip2px(110), ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setBackgroundColor(UIUtils.getColor(R.color.red5));
            textView.setTextColor(UIUtils.getColor(com.king.zxing.R.color.white));
            textView.setTextSize(17f);
            textView.setGravity(Gravity.CENTER);
            textView.setText(UIUtils.getString(R.string.delete_blacklist));
            textView.setId(TextViewID);
            return textView;
        }

    }
}
