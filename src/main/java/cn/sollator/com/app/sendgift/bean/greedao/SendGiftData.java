/*
 * Holds one gift record as a greenDAO entity. SendGiftDataDao writes and reads the persisted
 * fields as the sixteen columns of SEND_GIFT_DATA, and config_list is kept as a String through
 * ConfigListConverter. The transient fields, sequence and selectNum are never written by
 * SendGiftDataDao and hold only in-memory state, such as a loaded animation or whether the gift is
 * picked. The String id is the primary key that inserts, updates and deletes match on.
 */
package cn.sollator.com.app.sendgift.bean.greedao;

import cn.sollator.com.app.sendgift.bean.ConfigList;

import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 礼物实体类
 */
@Entity(generateConstructors = false)
public class SendGiftData {
    /**
     * The primary key, so insertOrReplace overwrites the row with the same id. The ID column is
     * NOT NULL, so a stored row needs a non-null id.
     */
    @Id
    private String id;                      //ID
    private String gift_name;               //礼物名
    private String cover_url;               //礼物缩略图地址
    private String preview_url;             //礼物预览图地址
    private String gift_url;                //礼物地址
    private int coin_price;                 //礼物价格
    private String version_code;            //礼物版本号
    /**
     * DbDaoSendGift.searchAll returns only rows whose status is 1.
     */
    private int status;                     //礼物状态，1上线
    /**
     * Defaults to 0 for objects built with the no-argument constructor. It is stored in its own
     * column, separate from giftType.
     */
    private int type = 0;                   //礼物类型
    private int gift_num;                   //礼物数量
    /**
     * No column exists for sequence, so objects read from the database carry the default 0.
     */
    private int sequence = 0;               //礼物排序
    /**
     * Stored as a single TEXT column: ConfigListConverter turns the list into a String on write
     * and back into a list on read. A null list is stored as NULL and read back as null without
     * calling the converter.
     */
    @Convert(converter = ConfigListConverter.class, columnType = String.class)
    private ArrayList<ConfigList> config_list;//配置
    private int config_position;          //展示的样式
    /**
     * The queries in DbDaoSendGift filter on this value, and deleteAll removes every row that
     * shares it.
     */
    private int giftType;                   //礼物属于发送主播，特效，还是通天礼物
    private int streamer_num;              //主播包
    private int effects_num;               //特效包的id
    private int world_num;                  //空间包id
    /**
     * Marked transient, so greenDAO and Java serialization both skip it. It is filled at run time
     * and is null on any object freshly read from the database.
     */
    private transient SVGAVideoEntity svgaVideoEntity;
    private transient boolean isSelect;     //是否被选中了
    /**
     * Not transient, but it still has no column, so like sequence it is lost on reload and reads
     * back as 0.
     */
    private int selectNum;                  //选择的个数
    private transient boolean isFinished;    //是否已经完成

    /**
     * Needed because generateConstructors is false; it lets callers build an empty object and fill
     * it with setters.
     */
    public SendGiftData() {
    }

    /**
     * SendGiftDataDao.readEntity calls this constructor with the columns in index order 0 to 15,
     * so the parameter order must match the Properties indices. Fields without a parameter, namely
     * sequence, selectNum and the transient ones, keep their defaults.
     */
    public SendGiftData(String id, String gift_name, String cover_url, String preview_url, String gift_url, int coin_price,
            String version_code, int status, int type, int gift_num, ArrayList<ConfigList> config_list, int config_position,
            int giftType, int streamer_num, int effects_num, int world_num) {
        this.id = id;
        this.gift_name = gift_name;
        this.cover_url = cover_url;
        this.preview_url = preview_url;
        this.gift_url = gift_url;
        this.coin_price = coin_price;
        this.version_code = version_code;
        this.status = status;
        this.type = type;
        this.gift_num = gift_num;
        this.config_list = config_list;
        this.config_position = config_position;
        this.giftType = giftType;
        this.streamer_num = streamer_num;
        this.effects_num = effects_num;
        this.world_num = world_num;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public ArrayList<ConfigList> getConfig_list() {
        return config_list;
    }

    public void setConfig_list(ArrayList<ConfigList> config_list) {
        this.config_list = config_list;
    }

    public SVGAVideoEntity getSvgaVideoEntity() {
        return svgaVideoEntity;
    }

    public void setSvgaVideoEntity(SVGAVideoEntity svgaVideoEntity) {
        this.svgaVideoEntity = svgaVideoEntity;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getPreview_url() {
        return preview_url;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public String getGift_url() {
        return gift_url;
    }

    public void setGift_url(String gift_url) {
        this.gift_url = gift_url;
    }

    public int getCoin_price() {
        return coin_price;
    }

    public void setCoin_price(int coin_price) {
        this.coin_price = coin_price;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getConfig_position() {
        return config_position;
    }

    public void setConfig_position(int config_position) {
        this.config_position = config_position;
    }

    public int getStreamer_num() {
        return streamer_num;
    }

    public void setStreamer_num(int streamer_num) {
        this.streamer_num = streamer_num;
    }

    public int getEffects_num() {
        return effects_num;
    }

    public void setEffects_num(int effects_num) {
        this.effects_num = effects_num;
    }

    public int getWorld_num() {
        return world_num;
    }

    public void setWorld_num(int world_num) {
        this.world_num = world_num;
    }
}
