package cn.sollator.com.kit.bean;

/**
 * 记录礼物的选择
 */
public class SendGiftIndexData {
    //选中的礼物ID
    public String[] selectIds = {"", "", ""};
    //滑动到的坐标
    public int[] slidePositions = {0, 0, 0};
    //滑动的offset
    public int[] offsets = {0, 0, 0};
    //选中的背包数据坐标
    public int position;
}
