// Stand-in for cn.wildfirechat.remote.GeneralCallback of the wildfirechat IM client (customised fork, not served):
// the answer to a ChatManager request, given on the main thread.
package cn.wildfirechat.remote;

public interface GeneralCallback {
    void onSuccess();

    void onFail(int errorCode);
}
