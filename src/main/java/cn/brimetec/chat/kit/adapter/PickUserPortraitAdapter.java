/*
 * Binds a picked user's avatar row (itemType 0). It loads the portrait through GlideUtil, dims it
 * to 0.3 alpha when deleteStatus is nonzero, and reports taps to an OnItemClickListener with the
 * row position.
 */
package cn.brimetec.chat.kit.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.interfaces.NoDoubleClickListener;
import cn.sollator.com.kit.interfaces.OnItemClickListener;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

public class PickUserPortraitAdapter implements ItemViewDelegate<UIUserInfo> {
    private OnItemClickListener onItemClickListener;
    /**
     * One value for the whole adapter. It is handed to every new NoDoubleClickListener and written
     * back after each accepted click, so the last click time is shared across all avatar rows and
     * rebinds.
     */
    private long lastClickTime;

    public PickUserPortraitAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public boolean isForViewType(UIUserInfo item, int position) {
        return item.itemType == 0;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pick_user_portrait;
    }

    @Override
    public void convert(ViewHolder holder, UIUserInfo uiUserInfo, int position) {
        ImageView imageView = holder.getView(R.id.iv_user_photo);
        imageView.setAlpha(uiUserInfo.deleteStatus == 0 ? 1.0f : 0.3f);
        String portrait = "";
        String uid = "";
        // Without user info, empty strings are passed as portrait and uid.
        if (uiUserInfo.getUserInfo() != null) {
            portrait = uiUserInfo.getUserInfo().portrait;
            uid = uiUserInfo.getUserInfo().uid;
        }
        GlideUtil.loadImHeadImageAdmin(portrait, imageView,uid);
        // A new listener is created on every bind, so it always reports the position this view
        // currently shows.
        imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                lastClickTime = getLastClickTime();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v,position);
                }
            }
        }.setLastClickTime(lastClickTime));

    }
}
