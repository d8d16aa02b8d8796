package cn.sollator.com.kit.bean;

/**
 * Reply when a private chat is opened: send_status 1 may chat; news_status goes to the chat.
 */
public class StrangerStatusData {
    private int send_status;
    private int news_status;

    public int getSend_status() {
        return send_status;
    }

    public int getNews_status() {
        return news_status;
    }
}
