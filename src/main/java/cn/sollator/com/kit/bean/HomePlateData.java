/*
 * Holds one home-page section and the rooms shown in it, as plain fields with a getter and setter
 * each and no checks or logic. The section's own fields say how it links and lays out. The rooms
 * come as a list of RoomsBean entries. The getters hand back the stored references, so a caller
 * that edits the list returned by getRooms() edits this object's list as well.
 */
package cn.sollator.com.kit.bean;

import java.util.List;

/**
 * 首页板块数据
 */
public class HomePlateData {
    /**
     * id is a String while channel_id and link_type are ints, so comparing ids across these fields
     * needs a conversion.
     */
    private String id;
    private String name;
    private String img;
    private int channel_id;
    /**
     * An int field starts at 0 on a new object, so a link_type that is never set reads as 0, which
     * its note gives as no link.
     */
    private int link_type;   //0无链接，1热门列表，2推荐列表，3轮播章节列表
    private String button;   //按钮文字
    private String url;
    /**
     * style also starts at 0, which matches neither listed style 1 nor style 2, so a section whose
     * style is never set falls outside both branches.
     */
    private int style;           //推荐列表样式：1推荐样式1【带下拉】，2推荐样式2【横向】
    private int exhibits_number; //样式2专用，横向滑动限制个数
    private int is_page;         //样式2专用，把数据都加载出来
    /**
     * rooms is null until setRooms is called, and a new object gets no empty list, so check for
     * null before iterating.
     */
    private List<RoomsBean> rooms;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public int getLink_type() {
        return link_type;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getExhibits_number() {
        return exhibits_number;
    }

    public void setExhibits_number(int exhibits_number) {
        this.exhibits_number = exhibits_number;
    }

    public int getIs_page() {
        return is_page;
    }

    public void setIs_page(int is_page) {
        this.is_page = is_page;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<RoomsBean> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomsBean> rooms) {
        this.rooms = rooms;
    }

    /**
     * One room entry in a section, kept as a static nested class so it can be created without a
     * HomePlateData instance. Its fields are those of LiveItemOneData minus follow_num, plus
     * sport_id, match_id and sort1, so copying between the two types must handle those four
     * fields.
     */
    public static class RoomsBean {
        private String label_url;
        private String sport_id;
        private String match_id;
        private String chatroom_id;
        private String room_title;
        private int status;
        /**
         * heat_number is a long, as in LiveItemOneData and LiveRoomDetailData, so heat values
         * beyond int range are kept whole.
         */
        private long heat_number;
        private String user_nickname;
        private String screenshot_url;
        private String user_id;
        private int sort1;
        private String match_screenshot_url;

        public String getLabel_url() {
            return label_url;
        }

        public void setLabel_url(String label_url) {
            this.label_url = label_url;
        }

        public String getSport_id() {
            return sport_id;
        }

        public void setSport_id(String sport_id) {
            this.sport_id = sport_id;
        }

        public String getMatch_id() {
            return match_id;
        }

        public void setMatch_id(String match_id) {
            this.match_id = match_id;
        }

        public String getChatroom_id() {
            return chatroom_id;
        }

        public void setChatroom_id(String chatroom_id) {
            this.chatroom_id = chatroom_id;
        }

        public String getRoom_title() {
            return room_title;
        }

        public void setRoom_title(String room_title) {
            this.room_title = room_title;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getHeat_number() {
            return heat_number;
        }

        public void setHeat_number(long heat_number) {
            this.heat_number = heat_number;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getScreenshot_url() {
            return screenshot_url;
        }

        public void setScreenshot_url(String screenshot_url) {
            this.screenshot_url = screenshot_url;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getSort1() {
            return sort1;
        }

        public void setSort1(int sort1) {
            this.sort1 = sort1;
        }

        public String getMatch_screenshot_url() {
            return match_screenshot_url;
        }

        public void setMatch_screenshot_url(String match_screenshot_url) {
            this.match_screenshot_url = match_screenshot_url;
        }
    }
}
