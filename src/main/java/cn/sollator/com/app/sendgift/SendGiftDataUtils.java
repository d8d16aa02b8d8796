/*
 * Loads gift lists from the server, stores them in the local gift table tagged with their list
 * type, and answers lookups by id from that table, falling back to a fresh download. It also keeps
 * one in-memory map of decoded SVGA animations, keyed by URL or asset file name, shared by all
 * callers through the single instance. Network results reach callers through
 * SucceedCallBackListener, which is called with a LoadData object or null on failure rather than
 * through a separate error path; release empties the animation map.
 */
package cn.sollator.com.app.sendgift;

import androidx.annotation.NonNull;

import cn.sollator.com.app.AppService;
import cn.sollator.com.app.sendgift.bean.ConfigList;
import cn.sollator.com.app.sendgift.bean.SendGiftParentData;
import cn.sollator.com.app.sendgift.bean.greedao.DbDaoSendGift;
import cn.sollator.com.app.sendgift.bean.greedao.SendGiftData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SendGiftDataUtils {

    /**
     * Created on the first getInstance call and kept for the life of the process, together with
     * svgaMap.
     */
    private static SendGiftDataUtils instance;

    public static SendGiftDataUtils getInstance() {
        if (instance == null) {
            instance = new SendGiftDataUtils();
        }
        return instance;
    }

    private SendGiftDataUtils() {

    }

    /**
     * Entries stay until release; network URLs and asset names share this one map, so a URL and a
     * file name with the same text would collide.
     */
    private HashMap<String, SVGAVideoEntity> svgaMap = new HashMap<>();

    /**
     * Callback for getGiftDataById that receives the gift as onSuccess.
     */
    public abstract static class OnGetGiftData implements SucceedCallBackListener<SendGiftData> {
        public abstract void onSuccess(SendGiftData sendGiftData);

        @Override
        public void succeedCallBack(SendGiftData result) {
            onSuccess(result);
        }
    }

    /**
     * The no-argument form leaves status 0, list null and both counts 0, which is how a failed
     * request is reported.
     */
    public static class LoadData {
        public LoadData() {

        }

        public LoadData(int status, List<SendGiftData> list, int coinNum, int diamondNum) {
            this.status = status;
            this.list = list;
            this.coin_num = coinNum;
            this.diamond_num = diamondNum;
        }

        public int status;//1.成功，0.失败
        public List<SendGiftData> list;
        public int coin_num;
        public int diamond_num;
    }

    /**
     * The numbers sent as the type request parameter and stored on each gift; they match the
     * adapter's 0, 1, 2 list types.
     */
    public enum Type {
        GOLD_GIFT(0),//金币礼物
        LUXURY_GIFT(1),//豪华礼物
        BAG_GIFT(2);//礼包

        public int type;

        Type(int type) {
            this.type = type;
        }

    }

    /**
     * Gift bags are not included; they come from loadGiftBagList and are never written to the
     * table.
     */
    public void loadAllList() {
        loadList(Type.GOLD_GIFT.type, null);
        loadList(Type.LUXURY_GIFT.type, null);
    }

    /**
     * 请求网络，获得所有礼物数据
     *
     * @param type        Type.GOLD_GIFT/Type.LUXURY_GIFT
     * @param callBackListener 回调
     */
    public void loadList(int type, SucceedCallBackListener<LoadData> callBackListener) {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));

        AppService.Instance().commonGetRequest(AppService.URL_GET_SEND_GIFT_LIST, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                SendGiftParentData sendGiftParentData = HandlerJsonUtils.handlerJson(object.toString(), SendGiftParentData.class);

                //加载网络成功时，每次对礼物属性的数据进行一次排序
                if (sendGiftParentData != null) {
                    // Each gift's config options are sorted by ascending num before storing, so
                    // callers read them in quantity order.
                    for (final SendGiftData sendGiftData : sendGiftParentData.getGift_list()) {
                        Collections.sort(sendGiftData.getConfig_list(), new Comparator<ConfigList>() {
                            @Override
                            public int compare(ConfigList c1, ConfigList c2) {
                                //按数量升序排列
                                return c1.getNum() - c2.getNum();
                            }
                        });
                    }
                    // The list is written to the table before the callback runs, so a lookup from
                    // inside the callback already sees it.
                    setData(sendGiftParentData, type);
                }
                if (callBackListener != null) {
                    if (sendGiftParentData != null) {
                        callBackListener.succeedCallBack(new LoadData(1, sendGiftParentData.getGift_list(), sendGiftParentData.getCoin_num(),
                                sendGiftParentData.getDiamond_num()));
                    } else {
                        // An unparsable body still reports status 1, but with a null list and zero
                        // counts.
                        callBackListener.succeedCallBack(new LoadData(1, null, 0,
                                0));
                    }
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (callBackListener != null) {
                    callBackListener.succeedCallBack(new LoadData());
                }
            }
        });
    }

    /**
     * 礼包
     *
     * @param callBackListener 回调
     */
    public void loadGiftBagList(SucceedCallBackListener<List<SendGiftData>> callBackListener) {
        // No query parameters are sent, and the result is passed back without being stored.
        AppService.Instance().commonGetRequest(AppService.URL_GET_SEND_GIFT_BAG_LIST, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                // The parsed value is cast to a list of gifts, so the parser is relied on to
                // return a list for this endpoint.
                List<SendGiftData> sendGiftParentData = (List<SendGiftData>) HandlerJsonUtils.handlerJson(object.toString(), SendGiftData.class);

                //加载网络成功时，每次对礼物属性的数据进行一次排序
                if (sendGiftParentData != null) {
                    for (final SendGiftData sendGiftData : sendGiftParentData) {
                        Collections.sort(sendGiftData.getConfig_list(), new Comparator<ConfigList>() {
                            @Override
                            public int compare(ConfigList c1, ConfigList c2) {
                                //按数量升序排列
                                return c1.getNum() - c2.getNum();
                            }
                        });
                    }
                }

                if (callBackListener != null) {
                    callBackListener.succeedCallBack(sendGiftParentData);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (callBackListener != null) {
                    // Failure is signalled by passing null to the same success callback.
                    callBackListener.succeedCallBack(null);
                }
            }
        });
    }

    /**
     * Tags each gift with the list type so later queries by type find it; an empty or null list
     * writes nothing.
     */
    private void setData(SendGiftParentData sendGiftParentData, int type) {
        if (sendGiftParentData != null && CommonUtils.ListNotNull(sendGiftParentData.getGift_list())) {
            List<SendGiftData> giftDataList = sendGiftParentData.getGift_list();
            for (SendGiftData data : giftDataList) {
                if (data != null) {
                    data.setGiftType(type);
                }
            }
            DbDaoSendGift.getInstance().insertOrReplaceInTx(giftDataList);
        }
    }

    /**
     * A table hit answers at once; otherwise the whole list for that type is downloaded and the
     * table queried again. If the download fails or the id is still absent, the callback is never
     * called.
     */
    public void getGiftDataById(String id, int type, final SucceedCallBackListener<SendGiftData> callBackListener) {
        SendGiftData data = getDataById(id, type);
        if (data != null) {//数据库中存在
            if (callBackListener != null) {
                callBackListener.succeedCallBack(data);
            }
        } else {//从网络获取数据
            loadList(type, data1 -> {
                if (data1 != null && CommonUtils.ListNotNull(data1.list)) {
                    SendGiftData data2 = getDataById(id, type);
                    if (data2 != null && callBackListener != null) {//全部获取数据后，再次进行查询匹配
                        callBackListener.succeedCallBack(data2);
                    }
                }
            });
        }
    }

    /**
     * Order is fixed: cover, preview, then gift animation URL.
     */
    public String[] getGiftUrls(@NonNull SendGiftData data) {
        return new String[]{
                data.getCover_url(),
                data.getPreview_url(),
                data.getGift_url()
        };
    }

    private SendGiftData getDataById(String id, int type) {
        return DbDaoSendGift.getInstance().searchByWhere(id, type);
    }

    public List<SendGiftData> getAllList(int type) {
        return DbDaoSendGift.getInstance().searchAll(type);
    }

    public void update(SendGiftData sendGiftData) {
        DbDaoSendGift.getInstance().update(sendGiftData);
    }

    /**
     * 清空该类型的礼物信息列表
     */
    public void cleanAllList(int type) {
        // Removes only rows of the given type; other lists stay stored.
        DbDaoSendGift.getInstance().deleteAll(type);
    }

    /**
     * @param giftUrl  礼物的网络地址
     * @param listener 加载之后的回调
     */
    public void getSVGAVideoEntity(String giftUrl, SucceedCallBackListener<SVGAVideoEntity> listener) {
        // A cached entity is delivered synchronously, before this method returns; a decode answers
        // later through the parser.
        SVGAVideoEntity videoEntity = getSvgaMap().get(giftUrl);
        if (videoEntity != null) {
            if (listener != null) {
                listener.succeedCallBack(videoEntity);
            }
        } else {
            SVGAParser svgaParser = SVGAParser.Companion.shareParser();
            try {
                svgaParser.decodeFromURL(new URL(giftUrl), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        // Only successful decodes are cached, so a failed URL is retried on the
                        // next request.
                        getSvgaMap().put(giftUrl, svgaVideoEntity);
                        if (listener != null) {
                            listener.succeedCallBack(svgaVideoEntity);
                        }
                    }

                    @Override
                    public void onError() {
                        if (listener != null) {
                            listener.succeedCallBack(null);
                        }
                    }
                });
            } catch (Exception e) {
                // Covers failures raised before decoding starts, such as a malformed URL; the
                // listener still gets null so callers can fall back.
                e.printStackTrace();
                if (listener != null) {
                    listener.succeedCallBack(null);
                }
            }
        }
    }

    /**
     * @param fileName   assets目录下的svga礼物资源文件名字
     * @param listener   加载之后的回调
     */
    public void getSVGAVideoEntityLocal(String fileName, SucceedCallBackListener<SVGAVideoEntity> listener) {
        // Same flow as getSVGAVideoEntity, but decoding from the app's assets by file name.
        SVGAVideoEntity videoEntity = getSvgaMap().get(fileName);
        if (videoEntity != null) {
            if (listener != null) {
                listener.succeedCallBack(videoEntity);
            }
        } else {
            SVGAParser svgaParser = SVGAParser.Companion.shareParser();
            try {
                svgaParser.decodeFromAssets(fileName, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        getSvgaMap().put(fileName, svgaVideoEntity);
                        if (listener != null) {
                            listener.succeedCallBack(svgaVideoEntity);
                        }
                    }

                    @Override
                    public void onError() {
                        if (listener != null) {
                            listener.succeedCallBack(null);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.succeedCallBack(null);
                }
            }
        }
    }

    /**
     * @param url 礼物的网络地址
     * @return 是否缓存
     */
    public boolean hasCache(String url) {
        // Asks the parser's own cache, not svgaMap, so it can be true while this object holds
        // nothing for the URL.
        return SVGAParser.Companion.shareParser().hasCaChe(url);
    }

    /**
     * 释放资源
     */
    public void release() {
        // Each entity is cleared before the map is emptied; later requests decode again.
        if (CommonUtils.MapNotNull(svgaMap)) {
            for (Map.Entry<String, SVGAVideoEntity> item : svgaMap.entrySet()) {
                if (item != null) {
                    SVGAVideoEntity entity = item.getValue();
                    if (entity != null) {
                        entity.clear();
                    }
                }
            }
            svgaMap.clear();
        }
    }

    /**
     * Recreates the map if it is null so the lookups and puts above never see null.
     */
    private HashMap<String, SVGAVideoEntity> getSvgaMap() {
        if (svgaMap == null) {
            svgaMap = new HashMap<>();
        }
        return svgaMap;
    }
}
