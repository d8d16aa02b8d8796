package cn.brimetec.chat.kit.contact.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.contact.UserListAdapter;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.wildfirechat.model.UserInfo;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.SpannableStringUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

/**
 * A user row (contact_item_contact) of contact, pick and search lists: the category title when the
 * row starts a category, portrait, the name shown (friend alias, else name in the group, else user
 * name) with the search keyword in colour, and the user name below it when an alias hides it. The
 * last row of a card has the bottom card shape and no divider.
 */
public class UserViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_select)
    protected ImageView iv_select;
    @BindView(R.id.portraitImageView)
    protected ImageView portraitImageView;
    @BindView(R.id.nameTextView)
    protected TextView nameTextView;
    @BindView(R.id.name_TV)
    protected TextView name_TV;
    @BindView(R.id.name_LL)
    protected LinearLayout name_LL;
    @BindView(R.id.categoryTextView)
    protected TextView categoryTextView;
    @BindView(R.id.contactLinearLayout)
    protected View contactLinearLayout;
    @BindView(R.id.dividerLine)
    protected View dividerLine;

    protected Fragment fragment;
    protected UserListAdapter adapter;
    /** What the row is shown for, as the creating list tells it (0 by default). */
    protected int type;

    public UserViewHolder(Fragment fragment, UserListAdapter adapter, View itemView) {
        this(fragment, adapter, itemView, 0);
    }

    public UserViewHolder(Fragment fragment, UserListAdapter adapter, View itemView, int type) {
        super(itemView);
        this.fragment = fragment;
        this.adapter = adapter;
        this.type = type;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Binds the row. isLast: the row ends its card; keyword: the text to colour in the names (null or
     * empty for none).
     */
    public void onBind(UIUserInfo userInfo, boolean isLast, String keyword) {
        UserInfo user = userInfo.getUserInfo();
        iv_select.setVisibility(View.GONE);
        if (userInfo.isShowCategory()) {
            showCategoryTitle(userInfo.getCategory());
        } else {
            categoryTextView.setVisibility(View.GONE);
        }

        String name = !TextUtils.isEmpty(user.friendAlias) ? user.friendAlias
            : !TextUtils.isEmpty(user.groupAlias) ? user.groupAlias
            : !TextUtils.isEmpty(user.displayName) ? user.displayName : user.uid;
        setName(nameTextView, name, keyword);
        if (!TextUtils.isEmpty(user.displayName) && !user.displayName.equals(name)) {
            setName(name_TV, user.displayName, keyword);
            name_TV.setVisibility(View.VISIBLE);
        } else {
            name_TV.setText("");
            name_TV.setVisibility(View.GONE);
        }
        GlideUtil.loadImHeadImageAdmin(user.portrait, portraitImageView, user.uid);

        boolean last = isLast || userInfo.isLastPosition();
        dividerLine.setVisibility(last ? View.GONE : View.VISIBLE);
        contactLinearLayout.setBackgroundResource(last ? R.drawable.shape_comm_card_bottom : R.drawable.shape_comm_card_midd);
    }

    /** Shows title above the row, as the start of a category. */
    public void showCategoryTitle(String title) {
        categoryTextView.setText(title);
        categoryTextView.setVisibility(View.VISIBLE);
    }

    private static void setName(TextView textView, String name, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            textView.setText(name);
        } else {
            textView.setText(SpannableStringUtils.matcherSearchTitle(UIUtils.getColor(R.color.red5), name, keyword));
        }
    }
}
