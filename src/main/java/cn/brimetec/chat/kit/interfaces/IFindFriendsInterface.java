package cn.brimetec.chat.kit.interfaces;

/**
 * The "find friends / groups" page: its rows' actions plus the search and contacts entries of its
 * header.
 */
public interface IFindFriendsInterface extends IMineConcernInterface {

    void searchUser();

    void gotoContact();
}
