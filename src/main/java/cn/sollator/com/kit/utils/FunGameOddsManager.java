/*
 * Keeps one shared table of tracked game entries keyed by id, asks the server for their odds every
 * five seconds on a thread pool, and posts the entries whose data changed over the event bus.
 * addOdds fills the table and starts the polling loop the first time it adds an entry. Each loop
 * pass sends all tracked ids as one comma-separated list, and handlerResult merges the reply into
 * the table. Methods that touch the table are synchronized on the manager. The class also formats
 * a raw odds string for display.
 */
package cn.sollator.com.kit.utils;

import cn.brimetec.chat.kit.bean.FunGameListData;
import cn.sollator.com.app.AppService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 赔率管理类
 */
public class FunGameOddsManager {
    private LinkedHashMap<String, FunGameListData.QuchaiListBean> map = new LinkedHashMap<>();
    private final BigDecimal zeroBigDecimal = new BigDecimal("0");
    /**
     * Positive odds below this value are shown as the fixed text 1.00.
     */
    private final BigDecimal smallBigDecimal = new BigDecimal("1.01");

    private FunGameOddsManager() {}

    private static class OddsManagerHolder{
        private final static FunGameOddsManager INSTANCE=new FunGameOddsManager();
    }

    public static FunGameOddsManager getManager(){
        return OddsManagerHolder.INSTANCE;
    }

    //获取赔率
    public String getOdds(String odds){
        if (NumberUtils.stringToDouble(odds) <= 0) return "-"; //小于等于0或负数，显示中划线

        // For example "0.5" ends as "1.00", "-2" as "-", and text that BigDecimal cannot parse as
        // "-" through the catch.
        BigDecimal oddsBigDecimal; //赔率BigDecimal
        try {
            oddsBigDecimal = new BigDecimal(odds);
        }catch (Exception e){
            e.printStackTrace();
            return "-";
        }
        if (oddsBigDecimal.compareTo(zeroBigDecimal) <= 0) return "-"; //小于等于0或负数,显示中划线
        if (oddsBigDecimal.compareTo(smallBigDecimal) < 0) {//赔率大于0又小于1.01（不包括1.01），显示 1.00 固定值
            return "1.00";
        }

        // Values from 1.01 up are formatted with the DF_8 pattern and half-down rounding, so an
        // exact tie at the last kept digit rounds toward zero.
        final DecimalFormat decimalFormat =NumberUtils.getDecimalFormat(NumberUtils.DF_8);
        decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        return decimalFormat.format(oddsBigDecimal);
    }

    public synchronized void addOdds(String id, FunGameListData.QuchaiListBean bean){
        // Blank ids and null beans are ignored; an entry that is already tracked is kept rather
        // than replaced, so later updates come only from polling.
        if (!CommonUtils.StringNotNull(id) || bean == null || map == null) return;
        if (bean.getStatus() == 3) return; //游戏已开，不监听
        if (map.containsKey(id)) return; //已经存在监听，不重复添加
        map.put(id,bean);

        // The polling chain is started only once, and isLooping stays true until destroy.
        if (!isLooping){
            isLooping = true;
            threadRunnable();
        }
    }

    public void notifyNow(){
        // Fetches once straight away on the pool, separately from the five-second loop.
        ThreadManager.getThreadPool().execute(this::getOdds);
    }

    private boolean isLooping;
    private void threadRunnable(){
        ThreadManager.getThreadPool().execute(loopRunnable);
    }

    /**
     * Reaches the manager through getManager. Each pass sleeps five seconds, fetches, then
     * resubmits itself, so the gap between fetches is the sleep plus the time each pass takes. The
     * chain ends at the first wake after destroy clears isLooping.
     */
    private static class LoopRunnable implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(5000);
                if (getManager().isLooping){
                    getManager().getOdds();
                    getManager().threadRunnable();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    private final LoopRunnable loopRunnable = new LoopRunnable();
    //调用接口获取
    private void getOdds(){
        String oddsIds = getOddsIds();
        // With no tracked ids no request is sent, but the loop keeps running and tries again on
        // the next pass.
        if (!CommonUtils.StringNotNull(oddsIds)) return;

        // Request parameters; this local map is separate from the tracked-entry field of the same
        // name.
        Map<String, String> map = new HashMap<>();
        map.put("quchai_id",oddsIds);
        AppService.Instance().commonGetThreadRequest(AppService.GET_FUN_GAME_ODDS,map,null,true,new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object content) {
                // The reply is parsed as a list of entries; a failure callback does nothing, so
                // the table stays as it is until the next pass.
                List<FunGameListData.QuchaiListBean> result = (List<FunGameListData.QuchaiListBean>) HandlerJsonUtils.handlerJson(content.toString(),FunGameListData.QuchaiListBean.class);
                handlerResult(result); //处理结果
            }

            @Override
            public void onUiFailure(int code, String msg) { }
        });
    }

    //清理资源
    public synchronized void destroy(){
        // Clears tracking and stops the loop; a later addOdds starts a new loop.
        if (map != null) map.clear();
        ThreadManager.getThreadPool().cancel(loopRunnable);
        isLooping = false;
    }

    //根据id保留item 其它的全部清除
    public synchronized void keepIdAndRemoveAll(String quchai_id){
        // Keeps only the entry whose key equals quchai_id; a blank or unmatched id empties the
        // table.
        if (CommonUtils.MapNotNull(map)){
            Iterator<Map.Entry<String, FunGameListData.QuchaiListBean>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<String, FunGameListData.QuchaiListBean> next = iterator.next();
                String keyId = next.getKey();
                if (CommonUtils.StringNotNull(quchai_id) && quchai_id.equals(keyId)){
                    continue;
                }
                iterator.remove();
            }
        }
    }


    private synchronized String getOddsIds(){
        if (CommonUtils.MapNotNull(map)){
            StringBuilder builder = new StringBuilder();
            Set<Map.Entry<String, FunGameListData.QuchaiListBean>> entries = map.entrySet();
            for (Map.Entry<String, FunGameListData.QuchaiListBean> entry : entries) {
                String key = entry.getKey();
                if (CommonUtils.StringNotNull(key)) {
                    builder.append(key);
                    builder.append(",");
                }
            }
            // Drops the trailing comma, so keys a and b give "a,b".
            return builder.substring(0,builder.length()-1);
        }
        return "";
    }

    private synchronized void handlerResult(List<FunGameListData.QuchaiListBean> result){
        if (!CommonUtils.ListNotNull(result)) return;
        if (!CommonUtils.MapNotNull(map)) return;
        //取差异值
        LinkedHashMap<String, FunGameListData.QuchaiListBean> newMap = new LinkedHashMap<>();
        for (FunGameListData.QuchaiListBean bean : result) {
            if (bean == null ) continue;
            String quchai_id = bean.getQuchai_id(); //当前遍历到的id
            if (CommonUtils.StringNotNull(quchai_id)){
                FunGameListData.QuchaiListBean localeBean = map.get(quchai_id); //本地数据源
                int remoteStatus = bean.getStatus(); //远程状态
                // An unchanged entry is only checked for status 3, which ends its tracking. A
                // changed entry is stored and reported even at status 3, and that status also
                // posts a removal event; on the next poll the same data matches and the entry is
                // removed.
                if (bean.equals(localeBean)){
                    if (remoteStatus == 3){
                        LogUtils.d("remove qucaiyichu id = "+quchai_id);
                        map.remove(quchai_id);
                    }
                }else{
                    newMap.put(quchai_id,bean); //加入新的，方便后续通知页面
                    map.put(quchai_id,bean); //更新本地
                    if (remoteStatus == 3) {
                        LogUtils.d("remove update qucaiyichu id = "+quchai_id);
                        EventBusUtil.post(new FunGameListData.RemoveQuchaiBean());
                    }
                }
            }
        }

        // Only changed entries are posted, as a LinkedHashMap keyed by id in reply order.
        if (CommonUtils.MapNotNull(newMap)){
            LogUtils.d("send qucai  "+newMap.size());
            //有新数据，通知页面
            EventBusUtil.post(newMap);
        }
    }

}
