/*
 * Wires a ChatRoomFragment to the views of its inflated layout through Butter Knife. The
 * constructor looks up each view by resource id, stores it in a field of the fragment, and
 * attaches debounced click listeners that forward to the fragment's handler methods. The binding
 * also keeps its own reference to every clicked view. unbind() reverses the work: it nulls the
 * fragment's view fields, then detaches each listener. unbind() must run at most once, after the
 * constructor has completed.
 */
package cn.sollator.com.app.live;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.ActivityAdvertisingView;
import cn.sollator.com.kit.widgets.AutoFlowLayout;
import cn.sollator.com.kit.widgets.LiveFunGameFloatView;
import cn.sollator.com.kit.widgets.RRLoadView;
import cn.sollator.com.kit.widgets.SecurityEditText;
import cn.sollator.com.kit.widgets.TouchRecyclerView;

/**
 * Implements Unbinder so the owner can release views and listeners through one unbind() call when
 * the fragment's view is torn down.
 */
public class ChatRoomFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind(); its null value is what marks
     * the binding as already cleared.
     */
    private ChatRoomFragment target;

    /**
     * These fields keep each view that received a listener, including ll_send_content, which has
     * no field on the fragment, so unbind() can still reach and detach them after the fragment's
     * own fields are nulled.
     */
    private View ivGiftView;
    private View rlMoreUnreadView;
    private View actionView;
    private View ibFaceDeleteView;
    private View ibFaceSendView;
    private View noHotwordsTvView;
    private View fansBadgeImView;
    private View ivFansQrView;
    private View openAccountServiceIconView;
    private View rlFunGamesView;
    private View prizeDrawRlView;
    private View ivFansGroupView;
    private View llSendContentView;

    /**
     * Must run on the UI thread. The source view must contain every id looked up here, because all
     * lookups are required ones and any missing view aborts the binding.
     */
    @UiThread
    public ChatRoomFragment_ViewBinding(final ChatRoomFragment target, View source) {
        this.target = target;

        // Holds the view currently being bound; it is reused for every view that gets a listener.
        View view;
        // findRequiredViewAsType both finds and casts; a missing id or a view of another class
        // throws an IllegalStateException that names the field from the description string.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.message_recycler_View, "field 'recyclerView'", TouchRecyclerView.class);
        target.llRootContent = Utils.findRequiredViewAsType(source, R.id.ll_root_content, "field 'llRootContent'", LinearLayout.class);
        target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", SecurityEditText.class);
        target.gift_RL = Utils.findRequiredViewAsType(source, R.id.gift_RL, "field 'gift_RL'", RelativeLayout.class);
        // For a view that both fills a field and takes a click, the lookup and the cast are
        // separate steps, so the raw view can also be kept for listener cleanup.
        view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onViewClicked'");
        // castView checks that the found view really is an ImageView before it reaches the
        // fragment's typed field.
        target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        this.ivGiftView = view;
        // The debouncing listener drops a second click that arrives before the first one's
        // handling has cleared, which guards against double taps on the gift button and the others
        // below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on because iv_gift, rl_more_unread, action,
                // ib_face_delete, ib_face_send and ll_send_content all share onViewClicked, and
                // the view is the only thing that tells them apart there.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_more_unread, "field 'rlMoreUnread' and method 'onViewClicked'");
        // No cast here: the fragment's field takes the plain View, so any layout type at this id
        // is accepted.
        target.rlMoreUnread = view;
        this.rlMoreUnreadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.inputButtons_LL = Utils.findRequiredViewAsType(source, R.id.inputButtons_LL, "field 'inputButtons_LL'", LinearLayout.class);
        target.emotionBtn = Utils.findRequiredViewAsType(source, R.id.emotion_btn, "field 'emotionBtn'", ImageView.class);
        target.hotwords_IV = Utils.findRequiredViewAsType(source, R.id.hotwords_IV, "field 'hotwords_IV'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'onViewClicked'");
        target.action = view;
        this.actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_face_delete, "field 'ibFaceDelete' and method 'onViewClicked'");
        target.ibFaceDelete = Utils.castView(view, R.id.ib_face_delete, "field 'ibFaceDelete'", ImageButton.class);
        this.ibFaceDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_face_send, "field 'ibFaceSend' and method 'onViewClicked'");
        target.ibFaceSend = Utils.castView(view, R.id.ib_face_send, "field 'ibFaceSend'", ImageButton.class);
        this.ibFaceSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A required lookup without a type check, so the face panel may be any View subclass in
        // the layout.
        target.rlFaceContent = Utils.findRequiredView(source, R.id.rl_face_content, "field 'rlFaceContent'");
        target.hotwords_AFL = Utils.findRequiredViewAsType(source, R.id.hotwords_AFL, "field 'hotwords_AFL'", AutoFlowLayout.class);
        // Unlike the shared handler, noHotwords_TV and the handlers that follow each get their own
        // method with no arguments, so the view is not passed to them.
        view = Utils.findRequiredView(source, R.id.noHotwords_TV, "field 'noHotwords_TV' and method 'noHotwords_TV'");
        target.noHotwords_TV = Utils.castView(view, R.id.noHotwords_TV, "field 'noHotwords_TV'", TextView.class);
        this.noHotwordsTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.noHotwords_TV();
            }
        });
        target.hotwords_loading = Utils.findRequiredViewAsType(source, R.id.hotwords_loading, "field 'hotwords_loading'", RRLoadView.class);
        view = Utils.findRequiredView(source, R.id.fansBadge_IM, "field 'fansBadge_IM' and method 'fansBadge_IM'");
        target.fansBadge_IM = Utils.castView(view, R.id.fansBadge_IM, "field 'fansBadge_IM'", ImageView.class);
        this.fansBadgeImView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fansBadge_IM();
            }
        });
        // The colour picker container and its eight buttons are only stored. They get no listeners
        // here, so any click handling for them has to be set up by the fragment itself.
        target.textColor_RL = Utils.findRequiredViewAsType(source, R.id.textColor_RL, "field 'textColor_RL'", RelativeLayout.class);
        target.textColor_1 = Utils.findRequiredViewAsType(source, R.id.textColor_1, "field 'textColor_1'", ImageButton.class);
        target.textColor_2 = Utils.findRequiredViewAsType(source, R.id.textColor_2, "field 'textColor_2'", ImageButton.class);
        target.textColor_3 = Utils.findRequiredViewAsType(source, R.id.textColor_3, "field 'textColor_3'", ImageButton.class);
        target.textColor_4 = Utils.findRequiredViewAsType(source, R.id.textColor_4, "field 'textColor_4'", ImageButton.class);
        target.textColor_5 = Utils.findRequiredViewAsType(source, R.id.textColor_5, "field 'textColor_5'", ImageButton.class);
        target.textColor_6 = Utils.findRequiredViewAsType(source, R.id.textColor_6, "field 'textColor_6'", ImageButton.class);
        target.textColor_7 = Utils.findRequiredViewAsType(source, R.id.textColor_7, "field 'textColor_7'", ImageButton.class);
        target.textColor_8 = Utils.findRequiredViewAsType(source, R.id.textColor_8, "field 'textColor_8'", ImageButton.class);
        // Typed only as View; like rlFaceContent, its exact layout class is not checked.
        target.ll_fans_content = Utils.findRequiredView(source, R.id.ll_fans_content, "field 'll_fans_content'");
        view = Utils.findRequiredView(source, R.id.iv_fans_qr, "field 'iv_fans_qr' and method 'showFansQR'");
        target.iv_fans_qr = Utils.castView(view, R.id.iv_fans_qr, "field 'iv_fans_qr'", ImageView.class);
        this.ivFansQrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showFansQR();
            }
        });
        view = Utils.findRequiredView(source, R.id.openAccountService_ICON, "field 'openAccountService_ICON' and method 'openAccountService_ICON'");
        target.openAccountService_ICON = Utils.castView(view, R.id.openAccountService_ICON, "field 'openAccountService_ICON'", ImageView.class);
        this.openAccountServiceIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openAccountService_ICON();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fun_games, "field 'rl_fun_games' and method 'showFunGames'");
        target.rl_fun_games = Utils.castView(view, R.id.rl_fun_games, "field 'rl_fun_games'", RelativeLayout.class);
        this.rlFunGamesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showFunGames();
            }
        });
        view = Utils.findRequiredView(source, R.id.prizeDraw_RL, "field 'prizeDraw_RL' and method 'prizeDraw_RL'");
        target.prizeDraw_RL = Utils.castView(view, R.id.prizeDraw_RL, "field 'prizeDraw_RL'", RelativeLayout.class);
        this.prizeDrawRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.prizeDraw_RL();
            }
        });
        target.prizeDraw_IM = Utils.findRequiredViewAsType(source, R.id.prizeDraw_IM, "field 'prizeDraw_IM'", ImageView.class);
        target.prizeDraw_TV = Utils.findRequiredViewAsType(source, R.id.prizeDraw_TV, "field 'prizeDraw_TV'", TextView.class);
        target.tv_fun_games_num = Utils.findRequiredViewAsType(source, R.id.tv_fun_games_num, "field 'tv_fun_games_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_fans_group, "field 'iv_fans_group' and method 'getFansGroup'");
        target.iv_fans_group = Utils.castView(view, R.id.iv_fans_group, "field 'iv_fans_group'", ImageView.class);
        this.ivFansGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getFansGroup();
            }
        });
        target.viewActivityAd = Utils.findRequiredViewAsType(source, R.id.view_activity_ad, "field 'viewActivityAd'", ActivityAdvertisingView.class);
        target.viewFunGameFloat = Utils.findRequiredViewAsType(source, R.id.view_fun_game_float, "field 'viewFunGameFloat'", LiveFunGameFloatView.class);

        // This view is bound only for its click handler. The description names no field, and
        // nothing is stored on the fragment, only in llSendContentView.
        view = Utils.findRequiredView(source, R.id.ll_send_content, "method 'onViewClicked'");
        llSendContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Any subclass that overrides this must call super, or the fragment fields and listeners would
     * stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local so the field can be cleared before the fragment's members
        // are reset.
        ChatRoomFragment target = this.target;
        // A second call finds the target already null and fails here instead of dereferencing the
        // listener fields, which are already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so even if a later step throws, a repeat call is
        // still rejected by the check above.
        this.target = null;

        // Nulling every bound field stops the fragment from holding views of a destroyed layout;
        // any use of these fields after unbind() will see null.
        target.recyclerView = null;
        target.llRootContent = null;
        target.editMessage = null;
        target.gift_RL = null;
        target.ivGift = null;
        target.rlMoreUnread = null;
        target.inputButtons_LL = null;
        target.emotionBtn = null;
        target.hotwords_IV = null;
        target.action = null;
        target.ibFaceDelete = null;
        target.ibFaceSend = null;
        target.rlFaceContent = null;
        target.hotwords_AFL = null;
        target.noHotwords_TV = null;
        target.hotwords_loading = null;
        target.fansBadge_IM = null;
        target.textColor_RL = null;
        target.textColor_1 = null;
        target.textColor_2 = null;
        target.textColor_3 = null;
        target.textColor_4 = null;
        target.textColor_5 = null;
        target.textColor_6 = null;
        target.textColor_7 = null;
        target.textColor_8 = null;
        target.ll_fans_content = null;
        target.iv_fans_qr = null;
        target.openAccountService_ICON = null;
        target.rl_fun_games = null;
        target.prizeDraw_RL = null;
        target.prizeDraw_IM = null;
        target.prizeDraw_TV = null;
        target.tv_fun_games_num = null;
        target.iv_fans_group = null;
        target.viewActivityAd = null;
        target.viewFunGameFloat = null;

        // Each listener is an anonymous class that captures the fragment, so removing it breaks
        // the link from the view back to the fragment as well as stopping further clicks.
        ivGiftView.setOnClickListener(null);
        ivGiftView = null;
        rlMoreUnreadView.setOnClickListener(null);
        rlMoreUnreadView = null;
        actionView.setOnClickListener(null);
        actionView = null;
        ibFaceDeleteView.setOnClickListener(null);
        ibFaceDeleteView = null;
        ibFaceSendView.setOnClickListener(null);
        ibFaceSendView = null;
        noHotwordsTvView.setOnClickListener(null);
        noHotwordsTvView = null;
        fansBadgeImView.setOnClickListener(null);
        fansBadgeImView = null;
        ivFansQrView.setOnClickListener(null);
        ivFansQrView = null;
        openAccountServiceIconView.setOnClickListener(null);
        openAccountServiceIconView = null;
        rlFunGamesView.setOnClickListener(null);
        rlFunGamesView = null;
        prizeDrawRlView.setOnClickListener(null);
        prizeDrawRlView = null;
        ivFansGroupView.setOnClickListener(null);
        ivFansGroupView = null;
        // Clearing the binding's own references last leaves nothing in this object pointing at the
        // layout once unbind() returns.
        llSendContentView.setOnClickListener(null);
        llSendContentView = null;
    }
}
