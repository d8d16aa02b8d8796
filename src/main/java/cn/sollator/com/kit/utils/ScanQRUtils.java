/*
 * Turns a scanned QR string into either navigation or a status reported to a
 * SucceedCallBackListener as ScanQRCodeData. Text containing a link opens that link in the default
 * browser. Anything else is decrypted, must begin with the app scheme and must have a host. The
 * "ope" host dispatches on the "type" parameter to scan login or a friend or group lookup, and
 * other hosts open the screen they name. Unusable input reports an empty ScanQRCodeData. The
 * network paths first report status 2 and later report a further result, so one scan can call the
 * listener more than once.
 */
package cn.sollator.com.kit.utils;

import android.content.Intent;
import android.text.SpannableString;

import androidx.lifecycle.ViewModelProvider;

import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupMember;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.login.model.ScanLoginPresent;
import cn.sollator.com.app.scanrqr.ScanQRCodeActivity;
import cn.sollator.com.kit.base.BaseNetUtil;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.bean.ScanQRCodeData;
import cn.sollator.com.kit.bean.SpannableLinkData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.utils.aes.AESCipher;

import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScanQRUtils {

    /**
     * Used for context, navigation, ViewModel lookup and finishing; a null activity makes every
     * scan report an empty result.
     */
    private ScanQRCodeActivity activity;
    private ScanLoginPresent scanLoginPresent;

    public ScanQRUtils(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * With no listener there is nobody to report to, so the scan is ignored.
     */
    public void handlerQr(String qrStr, SucceedCallBackListener<ScanQRCodeData> listener) {
        if (listener == null) return;
        if (activity == null) {
            listener.succeedCallBack(new ScanQRCodeData());
            return;
        }

        if (!CommonUtils.StringNotNull(qrStr)) {
            listener.succeedCallBack(new ScanQRCodeData());
            return;
        }

        // Only the first detected link is used; the activity finishes and the listener is not
        // called.
        SpannableString spanString = new SpannableString(qrStr);
        ArrayList<SpannableLinkData> list = SpannableStringUtils.handlerLinkString(spanString);
        if (list.size() > 0) {
            String url = list.get(0).url;
            IntentUtils.gotoDefaultWeb(activity, CommonUtils.getFinallyUrl(url));
            activity.finish();
            return;
        }

        // Text without a link is treated as an encrypted app URL; an empty decryption result is
        // reported as empty data.
        String url = AESCipher.getDecrypt(qrStr, false);
        if (!CommonUtils.StringNotNull(url)) {
            listener.succeedCallBack(new ScanQRCodeData());
            return;
        }

        if (!url.startsWith(MyApp.getMyString(R.string.scheme))) {
            listener.succeedCallBack(new ScanQRCodeData());
            return;
        }

        String host = PushMessageUtils.getHost(url, activity.getContext());
        if (!CommonUtils.StringNotNull(host)) {
            listener.succeedCallBack(new ScanQRCodeData());
            return;
        }

        // Non-"ope" hosts must resolve to an intent through IntentUtils before startClass opens
        // that URL.
        if (OPE.equals(host)) {
            handlerOpe(url, listener);
        } else {
            Intent intent = IntentUtils.getIntent(activity, url, null);
            if (intent == null) {
                listener.succeedCallBack(new ScanQRCodeData());
                return;
            }
            activity.startClass(url);
            activity.finish();
        }

    }

    /**
     * Values expected in the "type" query parameter of an "ope" URL.
     */
    private static final String OPE = "ope";
    private static final int PRE_ADD_FRIEND = 1;
    private static final int PRE_ADD_GROUP = 2;
    private static final int PRE_SCAN_LOGIN = 3;

    /**
     * A missing or unrecognised type reports empty data.
     */
    private void handlerOpe(String url, SucceedCallBackListener<ScanQRCodeData> listener) {
        HashMap<String, String> urlParam = IntentUtils.getUrlParam(url);
        if (!urlParam.containsKey("type")) {
            listener.succeedCallBack(new ScanQRCodeData());
            return;
        }
        int type = NumberUtils.stringToInt(urlParam.get("type"));
        switch (type) {
            case PRE_SCAN_LOGIN://扫码登陆
                scanLogin(urlParam, listener);
                break;
            case PRE_ADD_FRIEND://添加好友
            case PRE_ADD_GROUP:
                checkUserOrGroup(type, urlParam, listener);
                break;
            default:
                listener.succeedCallBack(new ScanQRCodeData());
                break;
        }
    }

    /**
     * Needs a non-empty "code". Status 2 is reported before the request. The presenter is created
     * on first use and reused, and the code is sent with status 1.
     */
    private void scanLogin(HashMap<String, String> map, SucceedCallBackListener<ScanQRCodeData> listener) {
        String code = map.get("code");
        if (!CommonUtils.StringNotNull(code)) {
            listener.succeedCallBack(new ScanQRCodeData());
            return;
        }

        if (listener != null) {
            listener.succeedCallBack(new ScanQRCodeData(2));
        }
        if (scanLoginPresent == null)
            scanLoginPresent = new ScanLoginPresent(activity);
        scanLoginPresent.setQRStatus(code, 1, result -> {
            if (result == null) {
                if (listener != null) {
                    listener.succeedCallBack(new ScanQRCodeData());
                }
                return;
            }
            // A result of 1 opens the scan-login screen with the code and finishes. A result of 2
            // reports status 3, 0 reports status 1, and any other value reports empty data.
            switch (result) {
                case 1:
                    if (activity != null) {
                        activity.startClass(R.string.ScanLoginActivity, IntentUtils.getHashObj(new String[]{"code", code}));
                        activity.finish();
                    }
                    break;
                case 2:
                    if (listener != null) {
                        listener.succeedCallBack(new ScanQRCodeData(3));
                    }
                    break;
                case 0:
                    if (listener != null) {
                        listener.succeedCallBack(new ScanQRCodeData(1));
                    }
                    break;
                default:
                    if (listener != null) {
                        listener.succeedCallBack(new ScanQRCodeData());
                    }
                    break;
            }

        });
    }

    /**
     * Needs a "code" plus a user_id for a friend QR or a group_id for a group QR; missing parts
     * report empty data. Status 2 is reported before the lookup request is sent.
     */
    private void checkUserOrGroup(int type, HashMap<String, String> map, SucceedCallBackListener<ScanQRCodeData> listener) {
        String code = map.get("code");
        String userId = map.get("user_id");
        String groupId = map.get("group_id");
        if (!CommonUtils.StringNotNull(code)
                || (type == PRE_ADD_FRIEND && !CommonUtils.StringNotNull(userId))
                || (type == PRE_ADD_GROUP && !CommonUtils.StringNotNull(groupId))) {
            listener.succeedCallBack(new ScanQRCodeData());
            return;
        }
        if (listener != null) {
            listener.succeedCallBack(new ScanQRCodeData(2));
        }
        HashMap<String, String> params = new HashMap<>();
        BaseNetUtil.putStringParams(params, "code", code);
        BaseNetUtil.putStringParams(params, "user_id", userId);
        BaseNetUtil.putStringParams(params, "group_id", groupId);
        AppService.Instance().commonGetRequest(AppService.URL_GET_USER_ID_BY_CODE, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // The listener first gets null, then the Boolean result picks the screen; false
                // reports status 3.
                if (listener != null)
                    listener.succeedCallBack(null);
                Boolean isSucc = (Boolean) obj;
                if (isSucc) {
                    switch (type) {
                        case PRE_ADD_FRIEND:
                            if (activity != null) {
                                activity.startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj(new String[]{"user_id", userId}));
                                activity.finish();
                            }
                            break;
                        case PRE_ADD_GROUP:
                            if (activity != null) {
                                // The app checks whether the signed-in IM id is in the group's
                                // member list. A member goes straight to the group conversation,
                                // and anyone else sees the group detail page.
                                GroupViewModel groupViewModel = new ViewModelProvider(activity)
                                        .get(GroupViewModel.class);
                                boolean isGroupMember = false;
                                List<GroupMember> groupMembers = groupViewModel.getGroupMembers(groupId, true);
                                for (GroupMember member : groupMembers) {
                                    if (member.memberId.equals(SPUtil.getImId())) {
                                        isGroupMember = true;
                                        break;
                                    }
                                }

                                if (isGroupMember) {
                                    Conversation conversation = new Conversation(Conversation.ConversationType.Group, groupId, 0);
                                    Intent intent = ConversationActivity.buildIntent(activity, conversation);
                                    StartActivityUtils.startActivity(activity, intent);
                                    activity.finish();
                                } else {
                                    activity.startClass(R.string.FindGroupDetailActivity, IntentUtils.getHashObj(new String[]{"group_id", groupId}));
                                    activity.finish();
                                }
                            }
                            break;
                        default:
                            if (listener != null)
                                listener.succeedCallBack(new ScanQRCodeData());
                            break;
                    }
                } else {
                    if (listener != null)
                        listener.succeedCallBack(new ScanQRCodeData(3));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (listener != null)
                    listener.succeedCallBack(new ScanQRCodeData(1));
            }
        });
    }

}
