package cn.sollator.com.kit.bean;

import com.google.gson.JsonArray;

import java.util.ArrayList;

/**
 * Text-moderation result. Fields missing from the payload keep Java defaults (0, false, null). Per
 * the sample, code is 200 on success and 500 on error.
 */
public class CheckTextResponse {

    /**
     * {
     * "msg":"", //返回消息
     * "code":200, //状态码 （正常请求 200 ，发生错误 500）
     * "result":{
     * "action":2, //建议业务采取的措施，0：不确定 1：建议拦截 2：建议审核 3：建议通过
     * "antispam":{
     * "suggestion":2  //机器建议 0是可以 1是irregular  2是需要文本人审 3是无法判定
     * //文本机器审核结果详细返回，查看文档介绍中的"|"详细介绍
     * "labels":[
     * {
     * "level":2,"label":200,"score":36,confidence":76,   //违规标签的分类和等级
     * "subLabels":[
     * {"label":200400,"details":{"hitTexts":["火拼"]}},
     * {"label":200411,}
     * ] //
     * }
     * ],
     * "dataId":"",  //上送的数据ID, 方便业务进行唯一性定位
     * "censorTime":"1212",//审核时间
     * "taskId":"v1:123xxxx",//网易易盾内部记录数据唯一Id
     * "isRelatedHit":false,//是否对上述应用结果有关联
     * "resultType:1,//判定类型。0:表示判定为通过;1:表示判定为不通过;2:表示判定为嫌疑(建议人工复核)。
     * "censorType":0  //审核类型，0表示机器审核结果，1表示人工二审结果，2表示管理后台处理结果
     * }
     * }
     * }
     */

    public String msg;
    public int code;
    public CheckTextResult result;

    /**
     * action follows the sample's scale: 0 uncertain, 1 block, 2 review, 3 pass.
     */
    public class CheckTextResult {
        public int action;
        public CheckTextAntispam antispam;
    }

    public class CheckTextAntispam {
        public int suggestion;
        public ArrayList<CheckTextLabel> labels;
        public String dataId;
        /**
         * Declared as a long, although the sample shows censorTime quoted.
         */
        public long censorTime;
        public String taskId;
        public boolean isRelatedHit;
        public int resultType;
        public int censorType;
        public int hitSource;
    }

    /**
     * "subLabels": [
     * {
     * "subLabel": "100100",//一级分类
     * "sublabels": [
     * {
     * "secExtensive": 1,
     * "subLabel": "100111",//二级分类
     * "category": "导入参数",
     * "secDesc": "测试描述",
     * "secLabel": "100111",
     * "secLevel": 1
     * }
     * ],
     * "category": "导入参数",
     * "suggestion": 1,
     * "desc": "aaa",
     * "invokeLevel": "A",
     * "hintWords": [],
     * "label": "100100",
     * "details": {
     * "hitInfos": [
     * {
     * "positions": [
     * {
     * "startPos": 6,
     * "endPos": 12
     * }
     * ],
     * "value": "bbbbbb"
     * }
     * ],
     * "hitTexts": [
     * "m3-1"
     * ]
     * }
     * }
     * ]
     */
    public class CheckTextLabel {
        public int label;
        public int level;
        public float rate;
        /**
         * Kept as a raw JsonArray, so its nested entries are not mapped to classes and callers
         * read them by key.
         */
        public JsonArray subLabels;
    }
}
