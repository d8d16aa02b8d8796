/*
 * Gathers the settings for one loading dialog: a message, a list-loading mode, whether cancelling
 * is allowed, the Context and a listener. All five fields are public and are filled by the single
 * constructor.
 */
package cn.sollator.com.kit.bean;

import android.content.Context;

import cn.sollator.com.kit.interfaces.SucceedCallBackListener;

/**
 * 加载框数据
 */
public class LoadingDialogData {

    public boolean cancel;
    public boolean isListLoading;
    public String msg;
    public Context context;
    /**
     * The listener's argument is itself a SucceedCallBackListener typed on Integer, not a plain
     * value.
     */
    public SucceedCallBackListener<SucceedCallBackListener<Integer>> listener;  //取消时回调

    /**
     * The parameter order differs from the field order: isListLoading comes before cancel, and
     * both are booleans, so swapped arguments still compile but flip the two settings.
     */
    public LoadingDialogData(String msg, boolean isListLoading, boolean cancel, Context context, SucceedCallBackListener<SucceedCallBackListener<Integer>> listener) {
        this.msg = msg;
        this.isListLoading = isListLoading;
        this.cancel = cancel;
        this.context = context;
        this.listener = listener;
    }
}
