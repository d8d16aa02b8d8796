/*
 * Callback that reports progress as a value out of a given maximum.
 */
package cn.sollator.com.kit.utils.update.listener;

public interface OnProgressBarListener {

    void onProgressChange(int progress, int max);

}
