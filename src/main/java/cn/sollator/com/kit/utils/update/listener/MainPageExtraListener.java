/*
 * Single-method callback interface; the implementer supplies the prompt handling.
 */
package cn.sollator.com.kit.utils.update.listener;

public interface MainPageExtraListener {

    /**
     * android o 影响权限弹框提示
     */
    void applyAndroidOInstall();

}
