/*
 * Shows the chat tab's conversation list and keeps it in step with the login state. afterViews
 * builds the list, the two header buttons and the view model, whose LiveData feeds
 * showConversations. loadData, onResume, a login event and a token timeout all call
 * showLoginState, which toggles the login prompt and asks the view model to reload. The inner
 * adapter picks each row's holder class by matching the conversation's type and line against
 * HOLDERS, and creates the holder by reflection.
 */
package cn.brimetec.chat.kit.conversationlist;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.ConversationInfoType;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.conversationlist.viewholder.ConversationViewHolder;
import cn.brimetec.chat.kit.conversationlist.viewholder.GroupConversationViewHolder;
import cn.brimetec.chat.kit.conversationlist.viewholder.SingleConversationViewHolder;
import cn.brimetec.chat.kit.search.SearchPortalActivity;
import cn.brimetec.chat.kit.widget.ScrollNotLoginLayout;
import cn.brimetec.chat.kit.widget.StartChatPopWindow;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.utils.SPUtil;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;

import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The chat tab: the user's single and group conversations, newest first (ConversationListViewModel),
 * each row by the holder whose @ConversationInfoType names its type and line; a tap opens the
 * conversation. "+" opens the start-chat menu and the search bar searches contacts, groups and
 * messages. Without a login the tab asks the user to log in.
 */
public class ConversationListFragment extends PageBaseFragment {
    private static final List<Class<? extends ConversationViewHolder>> HOLDERS = Arrays.asList(
            SingleConversationViewHolder.class, GroupConversationViewHolder.class);

    /**
     * The adapter's data, replaced in place by showConversations.
     */
    private final List<ConversationInfo> conversations = new ArrayList<>();
    private ConversationListViewModel viewModel;
    private RecyclerView.Adapter<ConversationViewHolder> adapter;
    private TextView emptyView;
    private ScrollNotLoginLayout notLoginLayout;

    @Override
    public int getViewId() {
        return R.layout.conversationlist_fragment;
    }

    @Override
    protected void afterViews() {
        // Drafts and silent flags change in the conversation screens: the list is read again
        // whenever the tab is chosen or shown again.
        isReload = true;
        emptyView = view.findViewById(R.id.empty_TV);
        notLoginLayout = view.findViewById(R.id.notLogin_layout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ConversationAdapter();
        recyclerView.setAdapter(adapter);
        View startChat = view.findViewById(R.id.startChat_TV);
        startChat.setOnClickListener(v -> {
            // Both header actions run only when checkLogin returns true.
            if (checkLogin()) {
                new StartChatPopWindow(getActivity()).showAsDropDown(startChat);
            }
        });
        view.findViewById(R.id.search_TV).setOnClickListener(v -> {
            if (checkLogin()) {
                StartActivityUtils.startActivity(this, new Intent(getContext(), SearchPortalActivity.class));
            }
        });
        viewModel = new ViewModelProvider(this, new ConversationListViewModelFactory(
                Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group),
                Collections.singletonList(0))).get(ConversationListViewModel.class);
        // Observed with the view's lifecycle, so updates stop once the view is destroyed.
        viewModel.conversationListLiveData().observe(getViewLifecycleOwner(), this::showConversations);
        showLoginState();
    }

    @Override
    protected void loadData() {
        showLoginState();
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoginState();
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        super.loginSuccessEvent(event);
        showLoginState();
    }

    @Override
    public void tokenTimeOut() {
        showLoginState();
    }

    private void showLoginState() {
        // loadData, onResume and the login callbacks can arrive before afterViews has created the
        // view model; in that case they do nothing.
        if (viewModel == null) {
            return;
        }
        notLoginLayout.setVisibility(SPUtil.isLogin() ? View.GONE : View.VISIBLE);
        // Reloads even when logged out; showConversations then discards the result.
        viewModel.reloadConversationList();
    }

    private void showConversations(List<ConversationInfo> list) {
        conversations.clear();
        // A logged-out user sees an empty list and the empty view, whatever the view model
        // delivers.
        if (SPUtil.isLogin() && list != null) {
            conversations.addAll(list);
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static int holderIndex(Conversation conversation) {
        for (int i = 0; i < HOLDERS.size(); i++) {
            ConversationInfoType type = HOLDERS.get(i).getAnnotation(ConversationInfoType.class);
            // Both the type and the line must match; when no holder matches, the result is -1.
            if (type.type() == conversation.type && type.line() == conversation.line) {
                return i;
            }
        }
        return -1;
    }

    private class ConversationAdapter extends RecyclerView.Adapter<ConversationViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return holderIndex(conversations.get(position).conversation);
        }

        @NonNull
        @Override
        public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversationlist_item_conversation, parent, false);
            try {
                // getConstructor finds only public constructors with exactly these parameter
                // types. Any reflection failure becomes an IllegalStateException naming the class.
                return HOLDERS.get(viewType).getConstructor(androidx.fragment.app.Fragment.class, RecyclerView.Adapter.class, View.class)
                        .newInstance(ConversationListFragment.this, this, itemView);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can not create " + HOLDERS.get(viewType).getName(), e);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ConversationViewHolder holder, int position) {
            ConversationInfo info = conversations.get(position);
            holder.onBind(info);
            // Set on every bind, so the tap opens the conversation now shown in this row.
            holder.itemView.setOnClickListener(v -> StartActivityUtils.startActivity(ConversationListFragment.this,
                    ConversationActivity.buildIntent(getContext(), info.conversation)));
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
