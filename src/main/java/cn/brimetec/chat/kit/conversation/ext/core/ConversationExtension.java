/*
 * Runs the extension buttons of a chat input panel: bind() takes the extension list from
 * ConversationExtManager, starts two async checks (red package permission, and for groups the
 * recreation website config) and sets the pager adapter only after both have reported back. A page
 * click is debounced, then the extension's methods marked with ExtContextMenuItem are found by
 * reflection: one is called at once after single-chat permission checks, several are offered in a
 * dialog. Request codes for activities started by an extension carry its list index, so
 * onActivityResult can route the result back to it.
 */
package cn.brimetec.chat.kit.conversation.ext.core;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.ExtContextMenuItem;
import cn.brimetec.chat.kit.conversation.ConversationInputPanel;
import cn.brimetec.chat.kit.conversation.ext.RecreationWebsiteExt;
import cn.brimetec.chat.kit.conversation.ext.RedPackageExt;
import cn.brimetec.chat.kit.viewmodel.MessageViewModel;
import cn.sollator.com.kit.widgets.ViewPagerFixed;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.BaseApp;
import cn.sollator.com.kit.bean.RecreationWebsiteConfig;
import cn.sollator.com.kit.bean.SendRedPackConfig;
import cn.sollator.com.kit.bean.UserViewInfo;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.SPUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yalantis.ucrop.util.StartActivityUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationExtension {
    /**
     * Bit 15 is set in every composed request code; after the decoder's shift by 7 it sits at bit
     * 8, which the 0xFF mask removes.
     */
    public static final int REQUEST_CODE_MIN = 32768;
    private ViewPagerFixed extViewPager;
    public FrameLayout containerLayout;
    private Fragment fragment;
    private Context context;
    private List<ConversationExt> exts;
    private Conversation conversation;
    public UserViewInfo userViewInfo;
    /**
     * Cleared by disableHideOnScroll() and set back to true only by reset().
     */
    private boolean hideOnScroll = true;

    /*防止快速双击*/
    private int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Time of the last accepted click; an ignored click leaves it unchanged.
     */
    private long lastClickTime = 0;

    public ConversationExtension(Fragment fragment, FrameLayout containerLayout, ViewPagerFixed extViewPager) {
        this.fragment = fragment;
        // getActivity() is null while the fragment is detached, so the fragment should be attached
        // when this object is built.
        this.context = fragment.getActivity();
        this.containerLayout = containerLayout;
        this.extViewPager = extViewPager;
    }

    /**
     * Collects every method of the extension's own class that carries ExtContextMenuItem;
     * getDeclaredMethods gives no fixed order, so the dialog order is not guaranteed. An extension
     * with no such method does nothing.
     */
    private void onConversationExtClick(ConversationExt ext) {
        List<ExtMenuItemWrapper> list = new ArrayList<>();
        Method[] methods = ext.getClass().getDeclaredMethods();
        for (Method method : methods) {
            if (method.isAnnotationPresent(ExtContextMenuItem.class)) {
                ExtContextMenuItem extContextMenuItem = method.getAnnotation(ExtContextMenuItem.class);
                list.add(new ExtMenuItemWrapper(extContextMenuItem, method));
            }
        }

        if (list.size() > 0) {
            if (list.size() == 1) {
                try {
                    // 单聊时按账号类型和好友关系限制可用的扩展
                    if (isSingle()) {
                        // A single chat with any target other than "admin" needs the peer's
                        // userViewInfo; without it the click ends with a network-failure toast.
                        if (!conversation.target.equals("admin") && userViewInfo == null) {
                            BaseApp.toast(UIUtils.getString(R.string.connect_network_fail));
                            return;
                        }

                        // High accounts may use every extension with non-friends except the red
                        // package; other accounts can use no extension at all until isFriend() is
                        // true.
                        if (SPUtil.isHighAccount()) {
                            if (!isFriend()) {
                                if (ext instanceof RedPackageExt) {
                                    BaseApp.toast(UIUtils.getString(R.string.high_account_red_package));
                                    return;
                                }
                            }
                        } else {
                            if (!isFriend()) {
                                BaseApp.toast(UIUtils.getString(R.string.send_msg_text_only));
                                return;
                            }
                        }
                    } else if (conversation.type == Conversation.ConversationType.Group) {
                        // In a group, opening the website extension hides the new-function marker
                        // on the panel.
                        if (ext instanceof RecreationWebsiteExt) {
                            ((ConversationInputPanel) containerLayout).initNewFunctionIcon(false);
                        }
                    }


                    // The annotated method must take (container view, Conversation); a mismatch
                    // raises an exception that is only printed.
                    list.get(0).method.invoke(ext, containerLayout, conversation);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } else {
                List<String> items = new ArrayList<>(list.size());
                for (ExtMenuItemWrapper wrapper : list) {
                    // A titleResId of 0 means no resource was given, so the literal title() is
                    // shown.
                    if (wrapper.extContextMenuItem.titleResId() != 0) {
                        items.add(context.getString(wrapper.extContextMenuItem.titleResId()));
                    } else {
                        items.add(wrapper.extContextMenuItem.title());
                    }
                }
                new MaterialDialog.Builder(context)
                        .items(items)
                        .itemsCallback((dialog, itemView, position, text) -> {
                            try {
                                list.get(position).method.invoke(ext, containerLayout, conversation);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        })
                        .show();
            }
        }
    }

    public void bind(MessageViewModel model, Conversation conversation) {
        // Must be stored before setupExtViewPager, which reads it for the extension list and the
        // config requests.
        this.conversation = conversation;

        this.setupExtViewPager(extViewPager);
        for (int i = 0; i < exts.size(); i++) {
            // The index i is what startActivityForResult packs into request codes to find this
            // extension again.
            exts.get(i).onBind(fragment, model, conversation, this, i);
        }
    }

    public void onDestroy() {
        if (exts != null && exts.size() > 0) {
            for (int i = 0; i < exts.size(); i++) {
                exts.get(i).onDestroy();
            }
        }
    }

    private static class ExtMenuItemWrapper {
        ExtContextMenuItem extContextMenuItem;
        Method method;

        ExtMenuItemWrapper(ExtContextMenuItem extContextMenuItem, Method method) {
            this.extContextMenuItem = extContextMenuItem;
            this.method = method;
        }
    }

    /**
     * Both async callbacks below end in initViewPager, which only proceeds once both flags are
     * true, so whichever request answers last builds the adapter.
     */
    private void setupExtViewPager(ViewPagerFixed extViewPager) {
        ConversationExtManager extManager = ConversationExtManager.getInstance();

        this.exts = extManager.getConversationExts(conversation);

        // With no extensions the method returns before resetting the flags or calling
        // initNewFunctionIcon, so no adapter is set.
        if (exts.isEmpty()) {
            return;
        }

        // Index 0 tracks the red package check and index 1 the website config; a new array on each
        // bind drops any earlier state.
        isRequestFinish = new boolean[]{false, false};

        redPackageExt = null;
        recreationWebsiteExt = null;
        getRedConfig(isHasRedPackage -> {
            isRequestFinish[0] = true;
            if (isHasRedPackage) {
                redPackageExt = ConversationExtManager.getInstance().getConversationExt(RedPackageExt.class);
                // Back-reference so the extension can use this object, for example to start
                // activities.
                redPackageExt.extension = this;
            }
            initViewPager(extViewPager);
        });

        ConversationInputPanel conversationInputPanel = ((ConversationInputPanel) containerLayout);
        if (conversation != null && conversation.type == Conversation.ConversationType.Group) {
            getRecreationWebSiteConfig(recreationWebsiteConfig -> {
                isRequestFinish[1] = true;
                // A null config from a failed request is handled like an empty list: no website
                // extension and no marker.
                if (recreationWebsiteConfig != null && CommonUtils.ListNotNull(recreationWebsiteConfig.getList())) {
                    recreationWebsiteExt = (RecreationWebsiteExt) ConversationExtManager.getInstance().getConversationExt(RecreationWebsiteExt.class);
                    recreationWebsiteExt.extension = ConversationExtension.this;
                    recreationWebsiteExt.setData(recreationWebsiteConfig);
                    conversationInputPanel.initNewFunctionIcon(true);
                } else {
                    conversationInputPanel.initNewFunctionIcon(false);
                }


                initViewPager(extViewPager);
            });
        } else {
            conversationInputPanel.initNewFunctionIcon(false);
            isRequestFinish[1] = true;
            initViewPager(extViewPager);
        }
    }

    RecreationWebsiteExt recreationWebsiteExt;
    ConversationExt redPackageExt;
    boolean[] isRequestFinish;

    void initViewPager(ViewPagerFixed extViewPager) {
        // Returns until both requests have answered.
        if (isRequestFinish == null || !(isRequestFinish[0] && isRequestFinish[1])) return;

        if (redPackageExt != null) {
            // The contains checks keep a repeated call from adding the same extension twice.
            if (!exts.contains(redPackageExt)) {
                exts.add(redPackageExt);
            }
        }

        if (recreationWebsiteExt != null) {
            if (!exts.contains(recreationWebsiteExt))
                exts.add(recreationWebsiteExt);
        }


        extViewPager.setAdapter(new ConversationExtPagerAdapter(exts, position -> {

            long currentTime = Calendar.getInstance().getTimeInMillis();
            // With a 500 ms gap, clicks at 1000 and 1400 ms: 400 is not greater than 500, so the
            // second is dropped; a click at 1501 is accepted.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onConversationExtClick(exts.get(position));
            }

        }));
    }

    private void getRedConfig(SucceedCallBackListener<Boolean> listener) {

        // High, operator and room-bound accounts skip this branch and get true at once; the rest,
        // or a null listener, are checked here.
        if (!SPUtil.isHighAccount() && !SPUtil.isOperateAccount() && !CommonUtils.StringNotNull(SPUtil.getUserRoomId()) || null == listener) {

            if (conversation != null && conversation.type == Conversation.ConversationType.Group) {
                GroupMember groupMember = ChatManager.Instance().getGroupMember(conversation.target, SPUtil.getImId());
                // Group owners and managers may send red packages without the server config.
                if ((groupMember.type == GroupMember.GroupMemberType.Owner || groupMember.type == GroupMember.GroupMemberType.Manager) && null != listener) {
                    listener.succeedCallBack(true);
                    return;
                }
            }


            AppService.Instance().commonGetRequest(AppService.GET_SEND_RED_PACK_CONFIG, null, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object result) {
                    // The server flags are read per chat type: group_red for groups, letter_red
                    // for single chats, each counting only when equal to 1; any other chat type,
                    // an unparsable reply or a failed request gives false.
                    SendRedPackConfig config = HandlerJsonUtils.handlerJson(result.toString(), SendRedPackConfig.class);
                    if (null != config) {
                        if (null != listener) {
                            if (conversation.type == Conversation.ConversationType.Group) {
                                int group_red = config.getGroup_red();
                                listener.succeedCallBack(group_red == 1);
                            } else if (conversation.type == Conversation.ConversationType.Single) {
                                int letter_red = config.getLetter_red();
                                listener.succeedCallBack(letter_red == 1);
                            } else {
                                listener.succeedCallBack(false);
                            }
                        }
                    } else {
                        if (null != listener)
                            listener.succeedCallBack(false);
                    }
                }

                @Override
                public void onUiFailure(int code, String msg) {
                    if (null != listener)
                        listener.succeedCallBack(false);
                }
            });
        } else {
            listener.succeedCallBack(true);
        }


    }

    private void getRecreationWebSiteConfig(SucceedCallBackListener<RecreationWebsiteConfig> listener) {
        Map<String, String> maps = new HashMap<>();
        // The group is identified by the conversation target, so this is only called for group
        // chats.
        maps.put("group_id", conversation.target);
        AppService.Instance().commonGetRequest(AppService.GET_RECREATION_WEBSITE_CONFIG, maps, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                RecreationWebsiteConfig data = HandlerJsonUtils.handlerJson(result.toString(), RecreationWebsiteConfig.class);

                if (null != listener)
                    listener.succeedCallBack(data);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // Failure reports null rather than skipping the callback, so the caller's flag is
                // still set and the pager can be built.
                if (null != listener)
                    listener.succeedCallBack(null);
            }
        });
    }

    public void reset() {
        // Removes every child except the first, going from the end so the remaining indices stay
        // valid.
        int childCount = containerLayout.getChildCount();
        for (int i = childCount - 1; i > 0; i--) {
            containerLayout.removeViewAt(i);
        }
        hideOnScroll = true;
    }

    public boolean canHideOnScroll() {
        return hideOnScroll;
    }

    public void disableHideOnScroll() {
        this.hideOnScroll = false;
    }

    // 扩展索引放在低7位，扩展自己的请求码放在其上
    public void startActivityForResult(Intent intent, int requestCode, int extIndex) {
        // For requestCode 3 and extIndex 2: 3 << 7 is 384, OR 32768 gives 33152, plus 2 gives
        // 33154. extIndex must stay below 128 or it spills into the request code bits.
        StartActivityUtils.startActivityForResult(fragment, intent, (requestCode << 7 | REQUEST_CODE_MIN) + extIndex);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Decoding 33154: the low 7 bits give index 2, and (33154 >> 7) & 0xFF gives 3. Extension
        // request codes above 255 lose their high bits here.
        int extIndex = requestCode & 0x7F;
        int extRequestCode = (requestCode >> 7) & 0xFF;
        exts.get(extIndex).onActivityResult(extRequestCode, resultCode, data);
    }

    public int getPageSize() {
        if (exts.isEmpty()) {
            return 1;
        } else {
            // Eight extensions per page: 9 extensions give ceil(1.125) = 2 pages. An empty list
            // still reports one page.
            return (int) Math.ceil(exts.size() / 8.0f);
        }
    }


    private boolean isFriend() {
        if (isSingle()) {
            // Only single chats can count as friends: either the "admin" target or a peer whose
            // follow_status is 3. Group chats always give false.
            if (conversation.target.equals("admin") || (userViewInfo != null && userViewInfo.getFollow_status() == 3)) {
                return true;
            }
        }
        return false;
    }

    private boolean isSingle() {
        return conversation.type == Conversation.ConversationType.Single;
    }
}
