package cn.brimetec.chat.kit.conversation.forward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.conversation.forward.viewholder.ConversationViewHolder;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The recent chats of the forward screen (single and group chats, newest first); a tap forwards to
 * that chat.
 */
public class ForwardFragment2 extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The RecyclerView itself is the fragment's whole view.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Read once here; the adapter keeps serving this same list.
        List<ConversationInfo> conversations = ChatManagerHolder.getChatManager().getConversationList(
                Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group), Collections.singletonList(0));
        recyclerView.setAdapter(new RecyclerView.Adapter<ConversationViewHolder>() {
            @NonNull
            @Override
            public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forward_item_recent_conversation, parent, false);
                // The holder gets this fragment as well as the view.
                return new ConversationViewHolder(ForwardFragment2.this, view);
            }

            @Override
            public void onBindViewHolder(@NonNull ConversationViewHolder holder, int position) {
                ConversationInfo info = conversations.get(position);
                // The first row gets the card's top, the last its bottom, the others its middle.
                info.first = position == 0;
                // Worked example with three rows: row 0 gets first = true and 0, row 1 gets 0, and
                // row 2 gets 1. With a single row, position > 0 fails, so it gets first = true and
                // 0. first is written on every bind, so a reused holder never carries another
                // row's value.
                holder.onBind(info, position > 0 && position == conversations.size() - 1 ? 1 : 0);
                holder.itemView.setOnClickListener(v -> {
                    // getActivity() is null after detach, and instanceof is false for null, so a
                    // late tap does nothing.
                    if (getActivity() instanceof ForwardActivity2) {
                        ((ForwardActivity2) getActivity()).forward(info.conversation);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return conversations.size();
            }
        });
        return recyclerView;
    }
}
