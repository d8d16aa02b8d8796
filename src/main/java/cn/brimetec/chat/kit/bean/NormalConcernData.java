/*
 * Asks the server for the concern setting and hands the answer to a callback as a Boolean; the
 * response JSON is mapped onto concern_open.
 */
package cn.brimetec.chat.kit.bean;

import cn.sollator.com.app.AppService;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.utils.HandlerJsonUtils;

public class NormalConcernData {
    private int concern_open;

    /**
     * Only the value 1 counts as open; 0 or any other number is closed.
     */
    public boolean isOpen(){
        return concern_open ==1;
    }

    public int getConcern_open() {
        return concern_open;
    }

    public void setConcern_open(int concern_open) {
        this.concern_open = concern_open;
    }

    public static void getNormalConcern(SucceedCallBackListener<Boolean> listener){
        AppService.Instance().commonGetRequest(AppService.GET_NORMAL_CONCERN, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object tag) {
                // The listener is called only when the tag is non-null and parses; a failure, a
                // null tag or a null listener gives no callback at all.
                if(tag!=null){
                    NormalConcernData data = HandlerJsonUtils.handlerJson(tag.toString(),NormalConcernData.class);
                    if(data!=null && listener!=null){
                        listener.succeedCallBack(data.isOpen());
                    }
                }
            }

            @Override
            public void onUiFailure(int code, String error) {

            }
        });
    }
}
