/*
 * Carries a group name and a code image string as public fields; the no-argument constructor
 * leaves both null.
 */
package cn.sollator.com.kit.bean;

public class AnchorGroupQRDialogData {
    public String group_name;
    public String code_img;

    public AnchorGroupQRDialogData() {
    }

    public AnchorGroupQRDialogData(String group_name, String code_img) {
        this.group_name = group_name;
        this.code_img = code_img;
    }
}
