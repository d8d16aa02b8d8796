/*
 * Builds four list entries, each with a title, an icon resource and a jump address. Titles and
 * icons come from static arrays, while addresses are built on each call from the app scheme plus
 * an activity name resource.
 */
package cn.brimetec.chat.kit.bean;

import android.content.Context;
import android.content.res.Resources;

import cn.babalive.com.R;
import cn.sollator.com.app.BaseApp;
import cn.sollator.com.kit.base.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class StartChatData {
    private String text;        //标题
    private int image;          //图标
    private String host;        //跳转的host

    /**
     * Read once when the class is initialised; every later call to getStartList reuses these same
     * strings.
     */
    static String []strings = new String[]{BaseApp.getMyString(R.string.createChat),
            BaseApp.getMyString(R.string.findFriend),
            BaseApp.getMyString(R.string.findGroup),
            BaseApp.getMyString(R.string.scan)
    };
    static int []images = new int[]{
            R.drawable.icon_chat_start_single,
            R.drawable.icon_chat_find_friends,
            R.drawable.icon_chat_start_group,
            R.drawable.icon_chat_scan_qr_code
    };

    public StartChatData(){}

    public StartChatData(String text, int image,String host) {
        this.text = text;
        this.image = image;
        this.host=host;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Entries are paired by index across strings, images and the host list, so all three must keep
     * the same length and order; the loop runs strings.length times, and a shorter images array or
     * host list throws.
     */
    public static List<StartChatData> getStartList(Context context) {
        List<StartChatData> list = new ArrayList<StartChatData>();
        List<String> hostList = getHost(context);
        for (int i = 0; i < strings.length; i++) {
            list.add(new StartChatData(strings[i], images[i], hostList.get(i)));
        }

        return list;
    }

    private static List<String> getHost(Context context){
        List<String> host=new ArrayList<>();
        // Each address is the scheme from IntentUtils followed by a name resource, added in the
        // same order as the titles.
        String scheme = IntentUtils.getScheme(context);
        Resources resources=context.getResources();
        host.add(scheme+resources.getString(R.string.CreateConversationActivity));
        host.add(scheme+resources.getString(R.string.FindFriendsActivity));
        host.add(scheme+resources.getString(R.string.FindGroupActivity));
        host.add(scheme+resources.getString(R.string.ScanQRCodeActivity));

        return host;
    }
}
