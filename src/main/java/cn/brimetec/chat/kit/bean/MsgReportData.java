/*
 * Turns one resource string split on "、" into a list of report reasons, each holding its text and
 * a selection flag that starts false.
 */
package cn.brimetec.chat.kit.bean;

import cn.babalive.com.R;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MsgReportData {
    private String text;
    private boolean isSelect;

    public MsgReportData(){

    }

    public MsgReportData(String text){
        this.text = text;

    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Returns a new list on every call, so selection state is not shared between callers. An
     * absent string or one without the separator gives an empty list, and pieces that
     * CommonUtils.StringNotNull rejects are skipped.
     */
    public static List<MsgReportData> getMsgReportDataList(){
        List<MsgReportData> list = new ArrayList<MsgReportData>();
        String data = UIUtils.getString(R.string.report_type_string);
        if(CommonUtils.StringNotNull(data) && data.contains("、")){
            String[] strings = data.split("、");
            if(strings!=null && strings.length>0){
                for(String s:strings){
                    if(CommonUtils.StringNotNull(s)) {
                        list.add(new MsgReportData(s));
                    }
                }
            }
        }
        return list;
    }
}
