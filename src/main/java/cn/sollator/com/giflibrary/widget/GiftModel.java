package cn.sollator.com.giflibrary.widget;

/**
 * One gift sent in a room, as the gift bar shows it: who sent which gift, how many at a time
 * (giftCount) and the combo step (hitCombo). Two models with the same sender and gift id are one
 * combo: GiftControl counts them on the bar already showing instead of queuing a second one.
 */
public class GiftModel {

    /**
     * Told when the bar of a gift carrying a full-screen effect (maxEffects) starts, and again on
     * each combo step that carries one.
     */
    public interface Interface {
        void onStart(String url);

        void comBoStart(String url);
    }

    private String giftId;
    private int giftCount;
    private String giftPic;
    private String sendUserId;
    private String giftName;
    private String sendUserName;
    private String sendUserPic;
    private long sendGiftTime;
    private boolean currentStart;
    private int giftType;
    private int giftPrice;
    private int batter_num;
    private boolean showGiftBar = true;
    private int hitCombo;
    private String videoItem;
    private String maxEffects;
    private Interface listener;

    public GiftModel setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public GiftModel setGiftCount(int giftCount) {
        this.giftCount = giftCount;
        return this;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public GiftModel setGiftPic(String giftPic) {
        this.giftPic = giftPic;
        return this;
    }

    public GiftModel setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
        return this;
    }

    public String getGiftName() {
        return giftName;
    }

    public GiftModel setGiftName(String giftName) {
        this.giftName = giftName;
        return this;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public GiftModel setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
        return this;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public GiftModel setSendUserPic(String sendUserPic) {
        this.sendUserPic = sendUserPic;
        return this;
    }

    public GiftModel setSendGiftTime(long sendGiftTime) {
        this.sendGiftTime = sendGiftTime;
        return this;
    }

    /** True while the model is on a bar of the gift layout. */
    public boolean isCurrentStart() {
        return currentStart;
    }

    public GiftModel setCurrentStart(boolean currentStart) {
        this.currentStart = currentStart;
        return this;
    }

    public GiftModel setGiftType(int giftType) {
        this.giftType = giftType;
        return this;
    }

    public GiftModel setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
        return this;
    }

    public GiftModel setBatter_num(int batter_num) {
        this.batter_num = batter_num;
        return this;
    }

    /** False when the gift is below the bar threshold: only its effect (if any) is played. */
    public boolean isShowGiftBar() {
        return showGiftBar;
    }

    public GiftModel setShowGiftBar(boolean showGiftBar) {
        this.showGiftBar = showGiftBar;
        return this;
    }

    public int getHitCombo() {
        return hitCombo;
    }

    public GiftModel setHitCombo(int hitCombo) {
        this.hitCombo = hitCombo;
        return this;
    }

    /** Animated (SVGA) picture of the gift for the bar; the static giftPic is used without it. */
    public String getVideoItem() {
        return videoItem;
    }

    public GiftModel setVideoItem(String videoItem) {
        this.videoItem = videoItem;
        return this;
    }

    /** Full-screen effect handed to the listener; null when the gift has none to play. */
    public String getMaxEffects() {
        return maxEffects;
    }

    public GiftModel setMaxEffects(String maxEffects) {
        this.maxEffects = maxEffects;
        return this;
    }

    public Interface getListener() {
        return listener;
    }

    public GiftModel setListener(Interface listener) {
        this.listener = listener;
        return this;
    }

    /** Same sender and same gift: the two belong to one combo. */
    public boolean isSameCombo(GiftModel other) {
        return other != null && equal(giftId, other.giftId) && equal(sendUserId, other.sendUserId);
    }

    /** Number shown on the bar: the count sent each time times the combo step (at least 1). */
    public int getShowNum() {
        return Math.max(1, giftCount) * Math.max(1, hitCombo);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
