/*
 * Presenter for the live play screen. It shows or hides a scrolling notice bar and records in
 * hasNotice whether a notice is visible. It also starts gift animations for gift messages and
 * passes that flag along. Before each animation it looks up the gift by id and type and fills in
 * the gift's name, image URLs and coin price. The controller must be a LivePlayActivity, because
 * the gift callback reads its orientation field.
 */
package cn.sollator.com.app.present;

import android.view.View;

import cn.sollator.com.R;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.app.sendgift.SendGiftDataUtils;
import cn.sollator.com.app.sendgift.bean.ReceiveGiftData;
import cn.sollator.com.app.sendgift.bean.greedao.SendGiftData;
import cn.sollator.com.giflibrary.widget.GiftView;
import cn.sollator.com.kit.base.ActivityPresent;
import cn.sollator.com.kit.bean.ChatRoomData;
import cn.sollator.com.kit.bean.OriginalNoticeData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.widgets.SmoothScrollLayoutH;
import cn.sollator.com.kit.widgets.TouchLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class LivePlayPresent extends ActivityPresent {
    /**
     * Stays false until setNotice or setNoticeText runs. It is read when gifts are animated and
     * through isHasNotice.
     */
    private boolean hasNotice;

    public LivePlayPresent(ActivityIntentInterface view) {
        super(view);
    }

    /**
     * Only non-null items with non-empty content are kept. A null or empty list therefore hides
     * the bar.
     */
    public void setOriginalNotice(List<OriginalNoticeData> data, TouchLinearLayout llNotice, SmoothScrollLayoutH scrollLayoutH) {
        List<String> arrayList = new ArrayList<>();
        if (CommonUtils.ListNotNull(data)){
            for(OriginalNoticeData noticeData : data){
                if (noticeData != null && CommonUtils.StringNotNull(noticeData.getContent())){
                    arrayList.add(noticeData.getContent());
                }
            }
        }
        setNotice(arrayList, llNotice, scrollLayoutH);
    }

    public void setNotice(List<String> data, TouchLinearLayout llNotice, SmoothScrollLayoutH scrollLayoutH) {
        // With no notice layout, the method returns early and hasNotice keeps its previous value.
        if (llNotice == null)return;
        if (CommonUtils.ListNotNull(data)) {
            llNotice.setVisibility(View.VISIBLE);
            hasNotice = true;//有公告参数
            // The scroll row height is 44 dp, converted to pixels.
            scrollLayoutH.setTextColor(UIUtils.getColor(R.color.yellow17)).setData(data, UIUtils.dip2px(44), null);
        }else{
            llNotice.setVisibility(View.GONE);
            hasNotice = false;//无公告参数
        }
    }

    //不设置文字颜色
    public void setNoticeText(List<String> data, TouchLinearLayout llNotice, SmoothScrollLayoutH scrollLayoutH) {
        // Same visibility and flag rules as setNotice; only the colour call is left out.
        if (llNotice == null)return;
        if (CommonUtils.ListNotNull(data)) {
            llNotice.setVisibility(View.VISIBLE);
            hasNotice = true;//有公告参数
            scrollLayoutH.setData(data, UIUtils.dip2px(44), null);
        }else{
            llNotice.setVisibility(View.GONE);
            hasNotice = false;//无公告参数
        }
    }

    public void startNotice(boolean start, SmoothScrollLayoutH llNoticeText) {
        if (llNoticeText == null)return;
        // Returns early when the scroll layout reports notNull as false, so start and stop are
        // never called on it then.
        if (!llNoticeText.notNull())return;
        if (start) {
            llNoticeText.start();
        }else{
            llNoticeText.stop();
        }
    }

    public void handlerGiftEffects(GiftView mGiftView, ChatRoomData msg) {
        if (msg == null)return;
        if (msg.getItemTypes() != ChatRoomData.Type.MESSAGE_GIFT.getKey())return;
        ReceiveGiftData receiveGiftData = msg.getReceiveGiftData();
        if (receiveGiftData == null)return;
        String gift_id = receiveGiftData.getGift_id();
        // The lookup is asynchronous and only handles success, so a gift that cannot be resolved
        // is never animated.
        SendGiftDataUtils.getInstance().getGiftDataById(gift_id, receiveGiftData.getGiftType(), new SendGiftDataUtils.OnGetGiftData() {
            @Override
            public void onSuccess(SendGiftData sendGiftData) {
                if (receiveGiftData != null && sendGiftData != null){
                    receiveGiftData.setGift_name(sendGiftData.getGift_name());
                    receiveGiftData.setUrls(SendGiftDataUtils.getInstance().getGiftUrls(sendGiftData));
                    receiveGiftData.setCoin_price(sendGiftData.getCoin_price());
                    // Orientation and hasNotice are read when the callback runs, not when the
                    // message arrived.
                    if (mGiftView != null)mGiftView.start(receiveGiftData, sendGiftData, ((LivePlayActivity) getCtrl()).orientation, hasNotice);
                }
            }
        });
    }

    /**
     * Passes the chat flag to the gift view; a null view is ignored.
     */
    public void setGiftView(GiftView giftView, boolean chat) {
        if (giftView != null){
            giftView.setChat(chat);
        }
    }

    public boolean isHasNotice() {
        return hasNotice;
    }
}
