/*
 * Builds a RecyclerView grid where each position below members.size() is a member cell and the one
 * or two positions after it are the add and remove cells. getItemCount and getItemViewType derive
 * that layout from the member list and the two enable flags. onBindViewHolder fills the single
 * code-built view holder according to the type, and taps are passed to the OnMemberClickListener.
 * setMembers and setEnable only store new state and send no notification, so the caller must
 * notify or re-attach the adapter for the grid to change.
 */
package cn.brimetec.chat.kit.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a conversation's members (portrait over name; in a group the name the member has
 * there), followed by an "add" and a "remove" cell when those are enabled.
 */
public class ConversationMemberAdapter extends RecyclerView.Adapter<ConversationMemberAdapter.MemberViewHolder> {
    /**
     * onCreateViewHolder builds the same holder for all three types, so these values only steer
     * what onBindViewHolder puts in it.
     */
    private static final int TYPE_MEMBER = 0;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_REMOVE = 2;

    private final ConversationInfo conversationInfo;
    private boolean enableAddMember;
    private boolean enableRemoveMember;
    /**
     * Never null: setMembers replaces null with an empty list, so getItemCount and getItemViewType
     * call size() without checks.
     */
    private List<UserInfo> members = new ArrayList<>();
    private OnMemberClickListener onMemberClickListener;

    public interface OnMemberClickListener {
        void onUserMemberClick(UserInfo userInfo);

        void onAddMemberClick();

        void onRemoveMemberClick();
    }

    public ConversationMemberAdapter(ConversationInfo conversationInfo, boolean enableAddMember, boolean enableRemoveMember) {
        this.conversationInfo = conversationInfo;
        this.enableAddMember = enableAddMember;
        this.enableRemoveMember = enableRemoveMember;
    }

    /**
     * The given list is kept by reference, so the caller's later changes to it show on the next
     * bind.
     */
    public void setMembers(List<UserInfo> members) {
        this.members = members == null ? new ArrayList<>() : members;
    }

    public void setEnable(boolean enableAddMember, boolean enableRemoveMember) {
        this.enableAddMember = enableAddMember;
        this.enableRemoveMember = enableRemoveMember;
    }

    public void setOnMemberClickListener(OnMemberClickListener onMemberClickListener) {
        this.onMemberClickListener = onMemberClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: 13 members with both flags on give 15 cells, with the add cell at 13 and the
        // remove cell at 14.
        return members.size() + (enableAddMember ? 1 : 0) + (enableRemoveMember ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < members.size()) {
            return TYPE_MEMBER;
        }
        // The first slot after the members is add when add is enabled, and every other slot is
        // remove. With add off and remove on, position members.size() is the remove cell.
        return position == members.size() && enableAddMember ? TYPE_ADD : TYPE_REMOVE;
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is not used here: every cell has the same portrait-over-name layout, and
        // onBindViewHolder fills it by type.
        return new MemberViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MEMBER) {
            UserInfo userInfo = members.get(position);
            GlideUtil.loadImHeadImageAdmin(userInfo.portrait, holder.portrait, userInfo.uid);
            holder.name.setText(displayName(userInfo));
            // The listener field is read at click time, so a listener set after binding still
            // receives the tap.
            holder.itemView.setOnClickListener(v -> {
                if (onMemberClickListener != null) {
                    onMemberClickListener.onUserMemberClick(userInfo);
                }
            });
        } else {
            boolean add = type == TYPE_ADD;
            // Holders are reused across types, so both the portrait and the name are set here to
            // overwrite those of a member cell.
            holder.portrait.setImageResource(add ? R.drawable.ph_icon_green : R.drawable.ph_icon_red);
            holder.name.setText(add ? "+" : "-");
            holder.itemView.setOnClickListener(v -> {
                if (onMemberClickListener == null) {
                    return;
                }
                if (add) {
                    onMemberClickListener.onAddMemberClick();
                } else {
                    onMemberClickListener.onRemoveMemberClick();
                }
            });
        }
    }

    private String displayName(UserInfo userInfo) {
        // The group alias wins. Otherwise a group conversation asks the chat manager for the
        // member's name in the group named by its target. Any other conversation, or a missing
        // one, gets the user's general display name.
        Conversation conversation = conversationInfo == null ? null : conversationInfo.conversation;
        if (!TextUtils.isEmpty(userInfo.groupAlias)) {
            return userInfo.groupAlias;
        }
        if (conversation != null && conversation.type == Conversation.ConversationType.Group) {
            return ChatManagerHolder.getChatManager().getGroupMemberDisplayName(conversation.target, userInfo.uid);
        }
        return ChatManagerHolder.getChatManager().getUserDisplayName(userInfo);
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder {
        final ImageView portrait;
        final TextView name;

        /**
         * The root needs RecyclerView.LayoutParams with MATCH_PARENT width so that each cell fills
         * its grid column. Sizes are given in dp and turned into pixels with UIUtils.dip2px.
         */
        MemberViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = UIUtils.dip2px(context, 6);
            layout.setPadding(pad, pad, pad, pad);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            portrait = new ImageView(context);
            int size = UIUtils.dip2px(context, 48);
            layout.addView(portrait, new LinearLayout.LayoutParams(size, size));
            name = new TextView(context);
            name.setTextSize(12);
            name.setSingleLine(true);
            name.setEllipsize(TextUtils.TruncateAt.END);
            name.setGravity(Gravity.CENTER);
            layout.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
