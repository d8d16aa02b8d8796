package cn.sollator.com.kit.bean;

/**
 * A customer service or account contact (GET_OPEN_ACCOUNT). type 1 chats in the IM (user_id,
 * im_uid), type 2 copies contact.
 */
public class CustomerInfo {
    private String user_id;
    private String im_uid;
    private String user_nickname;
    private String portrait;
    private String contact;
    private int star_grade;
    private int type;

    public String getUser_id() {
        return user_id;
    }

    public String getIm_uid() {
        return im_uid;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getContact() {
        return contact;
    }

    public int getStar_grade() {
        return star_grade;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
