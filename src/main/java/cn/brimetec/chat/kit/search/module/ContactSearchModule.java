/*
 * Searches the user's friends and shows them as contact rows, and tapping a row opens a one-to-one
 * chat. search fetches matching friends from the chat manager, attaches each friend's alias, drops
 * some accounts by uid and sorts the rest. onBind wraps each UserInfo in a UIUserInfo before
 * handing it to UserViewHolder together with the current keyword. The type given to the
 * constructor is passed unchanged to every holder this module creates.
 */
package cn.brimetec.chat.kit.search.module;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.brimetec.chat.kit.contact.viewholder.UserViewHolder;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.search.SearchableModule;
import cn.wildfirechat.UIUtils;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;
import cn.sollator.com.kit.utils.CommonUtils;

import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactSearchModule extends SearchableModule<UserInfo, UserViewHolder> {
    int type = 0;

    public ContactSearchModule(int type) {
        this.type = type;
    }

    @Override
    public UserViewHolder onCreateViewHolder(Fragment fragment, @NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.contact_item_contact, viewGroup, false);
        return new UserViewHolder(fragment, null, itemView, type);
    }

    @Override
    public void onBind(Fragment fragment, UserViewHolder holder, UserInfo userInfo, boolean showTitle) {
        UIUserInfo uiUserInfo = new UIUserInfo(userInfo);
        // Turns off the per-row category label for rows built from search results.
        uiUserInfo.setShowCategory(false);
        holder.onBind(uiUserInfo, showTitle, keyword);
    }

    @Override
    public void onClick(Fragment fragment, UserViewHolder holder, View view, UserInfo result) {
        // Taps that CommonUtils.isFastClick reports as too quick are dropped, so a double tap does
        // not start the conversation screen twice.
        if (CommonUtils.isFastClick())
            return;
        // Builds a Single conversation whose target is the tapped friend's uid.
        Conversation conversation = new Conversation(Conversation.ConversationType.Single, result.uid, 0);
        StartActivityUtils.startActivity(fragment,ConversationActivity.buildIntent(fragment.getActivity(), conversation));
    }

    @Override
    public String[] category() {
        return new String[]{UIUtils.getString(R.string.concern_eachother_friend)};
    }

    @Override
    public List<UserInfo> search(String keyword) {
        List<UserInfo> list = ChatManagerHolder.getChatManager().searchFriends(keyword);
        if (CommonUtils.ListNotNull(list)) {
            for (int i = 0; i < list.size(); i++) {
                UserInfo userInfo = list.get(i);
                userInfo.friendAlias = ChatManagerHolder.getChatManager().getFriendAlias(userInfo.uid);
                // Uids containing this text are removed. Stepping i back after remove keeps the
                // element that shifted into slot i from being skipped: for [a, xiaomishu1, b], the
                // removal happens at i=1, i resets to 0, and the loop then visits b at i=1.
                if (userInfo != null && userInfo.uid.contains("xiaomishu")) {
                    list.remove(i);
                    i--;
                }
            }
        }
        // Orders results by the sort name UIUserInfo derives for each user, compared without
        // regard to case.
        Collections.sort(list, new Comparator<UserInfo>() {
            @Override
            public int compare(UserInfo lhs, UserInfo rhs) {
                return UIUserInfo.fromUserInfo(lhs).getSortName().compareToIgnoreCase(UIUserInfo.fromUserInfo(rhs).getSortName());
            }
        });
        return list;
    }

    @Override
    public int getViewType(UserInfo item) {
        return R.layout.contact_item_contact;
    }

    @Override
    public int priority() {
        // 100, the largest priority value among the modules in this package.
        return 100;
    }
}
