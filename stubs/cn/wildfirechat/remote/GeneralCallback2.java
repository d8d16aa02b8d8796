// Stand-in for cn.wildfirechat.remote.GeneralCallback2 of the wildfirechat IM client (customised fork, not served):
// the answer to a ChatManager request that yields a string (such as the id of a new group), on the main thread.
package cn.wildfirechat.remote;

public interface GeneralCallback2 {
    void onSuccess(String result);

    void onFail(int errorCode);
}
