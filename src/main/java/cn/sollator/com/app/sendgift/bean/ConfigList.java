package cn.sollator.com.app.sendgift.bean;

/**
 * A count option of a gift (how many to send at once): type 1 is the custom count.
 */
public class ConfigList {
    private int num;
    private String name;
    private int type;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
