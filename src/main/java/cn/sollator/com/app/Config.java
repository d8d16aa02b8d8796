package cn.sollator.com.app;

import cn.sollator.com.kit.bean.ImConfigData;

/**
 * Global mutable settings. Every address starts empty and only holds a usable value once it is
 * assigned at runtime.
 */
public class Config {

    public static  String IM_LOGIN_SERVER_ADDRESS = "";//im登录地址
    public static  String APP_SERVER_ADDRESS = "";//接口服务器
    public static  String IM_SERVER_ADDRESS = "";

    public static String SOCKET_URL = "";
    public static String SOCKET_API = "";
    public static String PUBLIC_SOCKET_URL = "";
    public static ImConfigData imConfigData = new ImConfigData();//im配置

    /** Where the chat kit keeps IM media files; set by WfcUIKit.init under the app's files dir. */
    public static String VIDEO_SAVE_DIR = "";
    public static String AUDIO_SAVE_DIR = "";
    public static String FILE_SAVE_DIR = "";
    public static String PHOTO_SAVE_DIR = "";
}
