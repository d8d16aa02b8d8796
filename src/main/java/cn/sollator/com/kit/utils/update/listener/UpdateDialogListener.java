/*
 * Callback with four user actions that an update dialog can report.
 */
package cn.sollator.com.kit.utils.update.listener;

public interface UpdateDialogListener {

    void cancelUpdate();

    void downFromBrowser();

    void updateDownLoad();

    void updateRetry();
}
