/*
 * Renders one message search result in a RecyclerView row: sender portrait and name, a time label,
 * and the message digest with the search key highlighted. onBind sets the card styling from the
 * message's last-position flag and resolves the sender through a fragment-scoped UserViewModel. It
 * then passes non-notification text to setSearchText. The visible length is known only after the
 * TextView is laid out, so setSearchText posts a task that waits for a layout and reads the
 * ellipsized count from textCheckAll. That task then rebuilds the digest as a window around the
 * match.
 */
package cn.brimetec.chat.kit.search.viewHolder;

import android.text.Layout;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.user.UserViewModel;
import cn.brimetec.chat.kit.utils.TimeUtils;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.notification.NotificationMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.SpannableStringUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.emotion.EmojiSpanBuilder;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.portraitImageView)
    protected ImageView portraitImageView;
    @BindView(R.id.nameTextView)
    protected TextView nameTextView;
    @BindView(R.id.contentTextView)
    protected TextView contentTextView;
    @BindView(R.id.timeTextView)
    protected TextView timeTextView;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.dividerLine)
    View dividerLine;

    /**
     * Obtained from the fragment's ViewModelProvider, so every holder built for the same fragment
     * shares one UserViewModel instance.
     */
    private UserViewModel userViewModel;
    /**
     * Task last posted by setSearchText; onBind removes it so a task queued for a previous message
     * cannot overwrite the text of a recycled row.
     */
    private Runnable pendingSearchTask;

    public MessageViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        userViewModel = new ViewModelProvider(fragment).get(UserViewModel.class);
        // Fills the @BindView fields through MessageViewHolder_ViewBinding; they stay null until
        // this runs.
        ButterKnife.bind(this, itemView);
    }

    public void onBind(Message message, String key) {
        UserInfo userInfo = userViewModel.getUserInfo(message.sender, false);
        ViewGroup.LayoutParams baseParams = root.getLayoutParams();
        // The cast requires root to be the item view attached directly to the RecyclerView,
        // otherwise it throws ClassCastException.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) baseParams;
        // The last result gets the bottom-card shape, no divider and a 10dp gap below. Every other
        // row is explicitly reset to a middle card, because recycled views keep the previous row's
        // settings.
        if (message.isLastPosition) {
            dividerLine.setVisibility(View.GONE);
            root.setBackgroundResource(R.drawable.shape_comm_card_bottom);
            layoutParams.setMargins(0, 0, 0, UIUtils.dip2px(10));
            root.requestLayout();
        } else {
            root.setBackgroundResource(R.drawable.shape_comm_card_midd);
            dividerLine.setVisibility(View.VISIBLE);
            layoutParams.setMargins(0, 0, 0, 0);
            root.requestLayout();
        }
        if (userInfo != null) {
            String name;
            // In a group the name is the sender's group-specific display name for this
            // conversation; otherwise it is the user's own display name.
            if (message.conversation.type == Conversation.ConversationType.Group) {
                name = ChatManagerHolder.getChatManager().getGroupMemberDisplayName(message.conversation.target, userInfo.uid);
            } else {
                name = ChatManagerHolder.getChatManager().getUserDisplayName(userInfo);
            }
            nameTextView.setText(name);
            String portrait = "";
            String uid = "";
            if (userInfo != null) {
                portrait = userInfo.portrait;
                uid = userInfo.uid;
            }
            GlideUtil.loadImHeadImageAdmin(portrait, portraitImageView, uid);
        }


        // Cancel before setting any text, so only the current bind's task can run.
        if (pendingSearchTask != null) {
            contentTextView.removeCallbacks(pendingSearchTask);
            pendingSearchTask = null;
        }
        // Notification content is shown as formatted text without highlighting; other messages
        // show their digest, highlighted only when key is non-empty.
        if (message.content instanceof NotificationMessageContent) {
            contentTextView.setText(((NotificationMessageContent) message.content).formatNotification(message));
        } else {
            String digest = message.digest();
            if (CommonUtils.StringNotNull(key)) {
                setSearchText(digest, key);
            } else {
                contentTextView.setText(digest);
            }
        }
        timeTextView.setText(TimeUtils.getMsgFormatTimeLocal(2, message.serverTime));
    }


    private void setSearchText(String digest, String key) {
        // The plain digest is set first so the TextView lays it out in full, and its ellipsis
        // count then tells how many characters fit.
        contentTextView.setText(digest);
        pendingSearchTask = new Runnable() {
            @Override
            public void run() {
                // No layout yet means the view has not been measured; retry after 100 ms with the
                // same Runnable, so onBind can still cancel it.
                if (contentTextView.getLayout() == null) {
                    contentTextView.postDelayed(this, 100);
                    return;
                }
                int number = textCheckAll(contentTextView);
                String newDigest = digest;
                if (number > 0) {
                    // Visible character count, e.g. a 20-character digest with 8 characters
                    // ellipsized gives 12.
                    int newDigestLen = newDigest.length() - number;
                    // A key at least as long as the visible space leaves no room for context, so
                    // only the start of the key is shown, followed by an ellipsis.
                    if (key.length() >= newDigestLen) {
                        newDigest = key.substring(0, Math.max(0, newDigestLen - 3)) + "...";
                    } else {
                        int indexOf = newDigest.indexOf(key);
                        // Falls back to a case-insensitive search when the exact key is absent.
                        if (indexOf < 0) {
                            indexOf = newDigest.toUpperCase().indexOf(key.toUpperCase());
                        }
                        if (indexOf >= 0) {
                            String startSub = newDigest.substring(0, indexOf);
                            String endSub = "";
                            if ((indexOf + key.length()) < newDigest.length()) {
                                endSub = newDigest.substring(indexOf + key.length());
                            }
                            StringBuilder builder = new StringBuilder(newDigest.substring(indexOf, indexOf + key.length()));
                            int newBuilderMaxDiffLen = 0;
                            boolean start_finish = true;
                            boolean end_finish = true;
                            // Grow the match one character at a time on each side until the visible length is filled
                            do {
                                // The gap is measured before the builder grows. Example: for
                                // "hello world foo", key "world" and a visible length of 9, the
                                // builder becomes " world " and then "o world f". The loop then
                                // stops, because the gap it measured was 2 (at most 3) and both
                                // sides still have text, giving "...o world f...".
                                newBuilderMaxDiffLen = newDigestLen - builder.length();
                                if (newBuilderMaxDiffLen <= 0) {
                                    break;
                                }
                                //先插入前缀
                                if (startSub.length() > 0) {
                                    if (startSub.length() > 1) {
                                        builder.insert(0, startSub.substring(startSub.length() - 1));
                                        startSub = startSub.substring(0, startSub.length() - 1);
                                        start_finish = false;
                                    } else {
                                        builder.insert(0, startSub);
                                        start_finish = true;
                                        startSub = "";
                                    }
                                } else {
                                    start_finish = true;
                                }
                                if (endSub.length() > 0) {
                                    if (endSub.length() > 1) {
                                        builder.append(endSub.substring(0, 1));
                                        endSub = endSub.substring(1);
                                        end_finish = false;
                                    } else {
                                        builder.append(endSub);
                                        end_finish = true;
                                        endSub = "";
                                    }
                                } else {
                                    end_finish = true;
                                }

                            } while (!(start_finish && end_finish) && !(newBuilderMaxDiffLen <= 3 && !start_finish && !end_finish));

                            // An ellipsis marks each side that still had unused text when the loop
                            // ended.
                            newDigest = (start_finish ? "" : "...") + builder.toString() + (end_finish ? "" : "...");
                        } else {
                            // Key not found: show the start of the digest, trimmed to fit,
                            // followed by an ellipsis.
                            newDigest = digest.substring(0, Math.max(0, newDigestLen - 3)) + "...";
                        }
                    }
                }
                // Emoji text is converted to spans first, then the key is coloured red5 on the
                // resulting span.
                SpannableString spannableString = EmojiSpanBuilder.identifyFaceExpression(contentTextView.getContext(), contentTextView, newDigest, 0.48F
                );
                SpannableString spannableString1 = SpannableStringUtils.matcherSearchTitle(UIUtils.getColor(R.color.red5), spannableString, key);
                contentTextView.setText(spannableString1);
                contentTextView.requestLayout();
            }
        };
        // A zero delay still queues the task on the view's message queue, so it runs after onBind
        // returns, by which time layout has usually happened.
        contentTextView.postDelayed(pendingSearchTask, 0);
    }

    /**
     * 获取文本显示隐藏内容数量，需要在View绘制完成之后调用
     */
    private int textCheckAll(TextView textView) {
        // Reads only the last line's ellipsis count; returns -1 when there is no layout yet and 0
        // when nothing is hidden.
        int EllipsisCount = 0;
        if (textView.getLayout() != null) {
            if (textView.getLayout().getEllipsisCount(textView.getLayout().getLineCount() - 1) > 0) {
                EllipsisCount = textView.getLayout().getEllipsisCount(textView.getLayout().getLineCount() - 1);
            }
        } else {
            EllipsisCount = -1;
        }
        return EllipsisCount;
    }
}
