package cn.brimetec.chat.kit.bean;

/**
 * A list row whose background depends on its place in a card (top, middle, bottom, alone).
 */
public class ListItemBackground {
    public int itemBgResource;

    public void setItemBgResource(int itemBgResource) {
        this.itemBgResource = itemBgResource;
    }
}
