package cn.brimetec.chat.kit;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.brimetec.chat.kit.contact.ContactViewModel;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.Config;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.utils.SPUtil;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * Starts the chat kit: sets up the IM client, the kit's media folders and, while the app login
 * lasts, reconnects the stored IM user; at each login it tells the IM client the user's own
 * profile and friends. MyApp calls init on every start attempt, so it may run
 * more than once.
 */
public class WfcUIKit {
    private static WfcUIKit wfcUIKit;

    /** The app's service the kit's screens may ask for app data. */
    private AppService appServiceProvider;

    private WfcUIKit() {
    }

    public static synchronized WfcUIKit getWfcUIKit() {
        if (wfcUIKit == null) {
            wfcUIKit = new WfcUIKit();
        }
        return wfcUIKit;
    }

    public void init(Application application) {
        ChatManager.init(application);
        initSaveDirs(application);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // AppService.LoginImService keeps the IM id and token in the "config" preferences; they are
        // used while the app login lasts.
        if (!SPUtil.isLogin()) {
            return;
        }
        SharedPreferences sp = application.getSharedPreferences("config", Application.MODE_PRIVATE);
        String id = sp.getString("id", null);
        String token = sp.getString("token", null);
        ChatManager chatManager = ChatManager.Instance();
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(token) && !id.equals(chatManager.getUserId())) {
            chatManager.connect(id, token);
        }
        putMyInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent event) {
        putMyInfo();
    }

    /**
     * Tells the IM client the connected user's own name and portrait and the user's friends (as the
     * IM server would at connect).
     */
    private static void putMyInfo() {
        ChatManager chatManager = ChatManager.Instance();
        if (chatManager.getUserId() == null || !chatManager.getUserId().equals(SPUtil.getImId())) {
            return;
        }
        UserInfo me = chatManager.getUserInfo(chatManager.getUserId(), false);
        me.displayName = SPUtil.getNickName();
        me.portrait = SPUtil.getUserPhoto();
        chatManager.putUserInfo(me);
        chatManager.getWorkHandler().post(ContactViewModel::syncFriends);
    }

    public void setAppServiceProvider(AppService appServiceProvider) {
        this.appServiceProvider = appServiceProvider;
    }

    /** The media folders under the app's external files dir (its internal one when there is none). */
    private static void initSaveDirs(Application application) {
        File base = application.getExternalFilesDir(null);
        if (base == null) {
            base = application.getFilesDir();
        }
        Config.VIDEO_SAVE_DIR = new File(base, "video").getPath();
        Config.AUDIO_SAVE_DIR = new File(base, "audio").getPath();
        Config.FILE_SAVE_DIR = new File(base, "file").getPath();
        Config.PHOTO_SAVE_DIR = new File(base, "photo").getPath();
    }
}
