package cn.sollator.com.kit.bean;

/**
 * What the landscape input dialog hands back to the chat room: type 0 mirrors text and colour,
 * 1 sends string, 2 opens the gift panel.
 */
public class BackInputDialogData {
    public int type;
    public String string;
    public int curentColorIndex;
}
