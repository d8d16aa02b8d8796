/*
 * Searches groups through the app's own server instead of the chat manager, shows them with
 * GroupViewHolder, and opens the group's conversation on tap. search sends the keyword as the
 * "content" parameter to AppService.URL_USER_SEARCH and parses the reply into
 * SearchContactAndGroupData. Each entry of the reply's group list then becomes one
 * GroupSearchResult; only the group part of the response is used here.
 */
package cn.brimetec.chat.kit.search.module;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.search.SearchableModule;
import cn.brimetec.chat.kit.search.viewHolder.GroupViewHolder;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupSearchResult;
import cn.sollator.com.app.AppService;
import cn.sollator.com.kit.bean.SearchContactAndGroupData;
import cn.sollator.com.kit.bean.SearchGroupData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;

import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupSearchViewModule extends SearchableModule<GroupSearchResult, GroupViewHolder> {
    @Override
    public GroupViewHolder onCreateViewHolder(Fragment fragment, @NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.search_item_group, viewGroup, false);
        return new GroupViewHolder(fragment, itemView);
    }

    @Override
    public void onBind(Fragment fragment, GroupViewHolder holder, GroupSearchResult groupSearchResult, boolean showTitle) {
        holder.onBind(keyword, groupSearchResult, showTitle);
    }

    @Override
    public void onClick(Fragment fragment, GroupViewHolder holder, View view, GroupSearchResult result) {
        // search set target from the server's group id, and that id alone is enough to open the
        // Group conversation.
        Conversation conversation = new Conversation(Conversation.ConversationType.Group, result.groupInfo.target, 0);
        StartActivityUtils.startActivity(fragment,ConversationActivity.buildIntent(fragment.getActivity(), conversation));
    }

    @Override
    public String[] category() {
        return new String[]{UIUtils.getString(R.string.group_chat)};
    }

    @Override
    public List<GroupSearchResult> search(String keyword) {
        // A null or empty keyword returns an empty list without sending a request.
        if (TextUtils.isEmpty(keyword))
            return new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("content", keyword);
        Object object = AppService.Instance().syncGetRequest(AppService.URL_USER_SEARCH, params);
        // A null response, or a null result from HandlerJsonUtils, falls through to a new empty
        // list, so this method returns a list rather than null on both paths.
        if (null != object) {
            SearchContactAndGroupData searchContactAndGroupData = HandlerJsonUtils.handlerJson(object.toString(), SearchContactAndGroupData.class);
            if (null != searchContactAndGroupData) {
                List<GroupSearchResult> list = new ArrayList<>();
                for (SearchGroupData group : searchContactAndGroupData.getGroup_list()) {
                    GroupSearchResult result = new GroupSearchResult();
                    // Builds the GroupInfo only from server fields (name, id as target, member
                    // count, portrait), and keeps the entry's user_name beside it in the result.
                    GroupInfo info = new GroupInfo();
                    info.name = group.getGroup_name();
                    info.target = group.getGroup_id();
                    info.memberCount = group.getMember_count();
                    info.portrait = group.getPortrait();

                    result.groupInfo = info;
                    result.user_name = group.getUser_name();
                    list.add(result);
                }
                return list;
            }
        }
        return new ArrayList<>();
    }

    private boolean hasKeyword(GroupInfo groupInfo, String key) {
        if (null != groupInfo && CommonUtils.StringNotNull(groupInfo.name, key)) {
            return groupInfo.name.contains(key);
        } else {
            return false;
        }
    }

    @Override
    public int getViewType(GroupSearchResult item) {
        return R.layout.search_item_group;
    }

    @Override
    public int priority() {
        // 90, just below the contact module's 100.
        return 90;
    }
}
