package cn.brimetec.chat.kit.interfaces;

/**
 * Actions on a row of a user or group list.
 */
public interface IMineConcernInterface {

    /** Opens the user or group id of the row at position. */
    void checkUser(int position, String id, int to);

    /** Removes the follow (or membership) of the row at position. */
    void deleteConcern(int position, int to);
}
