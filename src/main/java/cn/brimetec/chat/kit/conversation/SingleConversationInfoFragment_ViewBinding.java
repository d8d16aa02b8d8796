/*
 * Binds views from a fragment's layout root to fields of SingleConversationInfoFragment, and sends
 * clicks on four of them to the fragment's handler methods. The constructor looks up each view by
 * id in source and casts it to the field's type. Four views get click listeners, and they are also
 * kept here so unbind can detach them. unbind reverses every binding and can succeed only once per
 * instance.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.sollator.com.kit.widgets.ConcernTextView;
import cn.sollator.com.kit.widgets.LoadingLayout;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * Between construction and unbind this holds the fragment and the four clickable views; a null
 * target marks the binding as already cleared.
 */
public class SingleConversationInfoFragment_ViewBinding implements Unbinder {
    private SingleConversationInfoFragment target;

    /**
     * Kept only so unbind can remove the click listener set on this view in the constructor.
     */
    private View userInfoView;
    private View createGroupChatView;
    private View clearMessagesView;
    private View searchMessageView;
    /**
     * Must run on the UI thread. Each findRequired call throws if source has no view with that id,
     * so every id used here must exist in the layout.
     */
    @UiThread
    public SingleConversationInfoFragment_ViewBinding(final SingleConversationInfoFragment target, View source) {
        this.target = target;

        View view;
        // The quoted text serves only in the exception message, naming which field failed to bind.
        target.memberReclerView = Utils.findRequiredViewAsType(source, R.id.memberRecyclerView, "field 'memberReclerView'", RecyclerView.class);
        target.stickTopSwitchButton = Utils.findRequiredViewAsType(source, R.id.stickTopSwitchButton, "field 'stickTopSwitchButton'", SwitchButton.class);
        target.silentSwitchButton = Utils.findRequiredViewAsType(source, R.id.silentSwitchButton, "field 'silentSwitchButton'", SwitchButton.class);
        target.iv_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_user_photo'", ImageView.class);
        target.tv_nike_name = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'tv_nike_name'", TextView.class);
        target.relationship_TV = Utils.findRequiredViewAsType(source, R.id.relationship_TV, "field 'relationship_TV'", TextView.class);
        target.tv_concern = Utils.findRequiredViewAsType(source, R.id.tv_concern, "field 'tv_concern'", ConcernTextView.class);

        // This uses findRequiredView plus castView instead of findRequiredViewAsType because the
        // plain View is also needed here to attach the listener and to keep for unbind.
        view = Utils.findRequiredView(source, R.id.userInfo_LL, "field 'userInfo_LL' and method 'userInfo_LL'");
        target.userInfo_LL = Utils.castView(view, R.id.userInfo_LL, "field 'userInfo_LL'", LinearLayout.class);
        userInfoView = view;
        // DebouncingOnClickListener ignores a repeat click that comes right after an accepted one,
        // so a quick double tap calls userInfo_LL once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userInfo_LL();
            }
        });
        view = Utils.findRequiredView(source, R.id.createGroupChat_RL, "field 'createGroupChat_RL' and method 'createGroupChat_RL'");
        target.createGroupChat_RL = Utils.castView(view, R.id.createGroupChat_RL, "field 'createGroupChat_RL'", LinearLayout.class);
        createGroupChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createGroupChat_RL();
            }
        });
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        // This view and the next only get click handlers and have no field on target, so the local
        // reference is the only one kept.
        view = Utils.findRequiredView(source, R.id.tv_clear_messages, "method 'clearMessage'");
        clearMessagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearMessage();
            }
        });
        view = Utils.findRequiredView(source, R.id.sett_search_message, "method 'searchGroupMessage'");
        searchMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchGroupMessage();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SingleConversationInfoFragment target = this.target;
        // A second call throws here, because the line below nulls target after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the fragment from holding views from its layout after
        // unbind.
        target.memberReclerView = null;
        target.stickTopSwitchButton = null;
        target.silentSwitchButton = null;
        target.iv_user_photo = null;
        target.tv_nike_name = null;
        target.relationship_TV = null;
        target.tv_concern = null;
        target.userInfo_LL = null;
        target.createGroupChat_RL = null;
        target.loadingLayout = null;
        // The listeners are removed because each anonymous listener references target, so the
        // views would otherwise keep the fragment reachable.
        userInfoView.setOnClickListener(null);
        userInfoView = null;
        createGroupChatView.setOnClickListener(null);
        createGroupChatView = null;
        clearMessagesView.setOnClickListener(null);
        clearMessagesView = null;
        searchMessageView.setOnClickListener(null);
        searchMessageView = null;

    }
}
