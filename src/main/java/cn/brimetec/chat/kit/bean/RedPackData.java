package cn.brimetec.chat.kit.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A red packet the user has handled, kept in the local database (table RED_PACK_DATA) by its id.
 */
@Entity(generateConstructors = false)
public class RedPackData {
    @Id
    private String redPackId;

    public RedPackData() {
    }

    public RedPackData(String redPackId) {
        this.redPackId = redPackId;
    }

    public String getRedPackId() {
        return redPackId;
    }

    public void setRedPackId(String redPackId) {
        this.redPackId = redPackId;
    }
}
