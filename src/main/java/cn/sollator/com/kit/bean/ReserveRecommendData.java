package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

/**
 * 预约直播推荐数据
 */
@CommContentTag(type = 103)
public class ReserveRecommendData extends CommData {
}
