/*
 * Represents one incident event of a match, extending CommData and tagged with content type 100.
 * It wraps an IncidentItemData payload together with its step order, sport and match ids and a
 * removal flag, all as plain accessors.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

@CommContentTag(type = 100)
public class IncidentEventData extends CommData {
    private int order;   //步骤
    private int sport_id;
    /**
     * sport_id and match_id are ints here but Strings in HomePlateData.RoomsBean, so passing
     * values between the two needs a conversion.
     */
    private int match_id;
    private int remove_status;  //是否删除
    /**
     * data is null until setData is called, so callers of getData() must handle null.
     */
    private IncidentItemData data;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getSport_id() {
        return sport_id;
    }

    public void setSport_id(int sport_id) {
        this.sport_id = sport_id;
    }

    public int getMatch_id() {
        return match_id;
    }

    public void setMatch_id(int match_id) {
        this.match_id = match_id;
    }

    public int getRemove_status() {
        return remove_status;
    }

    public void setRemove_status(int remove_status) {
        this.remove_status = remove_status;
    }

    public IncidentItemData getData() {
        return data;
    }

    public void setData(IncidentItemData data) {
        this.data = data;
    }
}
