package cn.brimetec.chat.kit.interfaces;

/**
 * Actions of the group manager list.
 */
public interface ISetGroupListInterface {

    /** The "add manager" row was clicked. */
    void addManage();

    /** The row at position was opened or closed. */
    void clickOpenView(int position);

    /** The member uid at position was clicked. */
    void checkUser(String uid, int position);
}
